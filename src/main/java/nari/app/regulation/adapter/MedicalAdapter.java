/*
 * Shows each map as a title row with a body, inflating rows from the stored context or reusing
 * recycled ones. The title is set as plain text, while the content is passed through Html.fromHtml
 * so the server's markup appears as styled text.
 */
package nari.app.regulation.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import nari.app.regulation.R;

/**
 * Rules of one topic (or policy questions and answers): the "title" and its "content", which the
 * server sends as HTML.
 */
public class MedicalAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> list;

    public MedicalAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Html.fromHtml turns tags into spans, so content "<b>A</b>" shows a bold A; the title is not
     * parsed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.regu_medical_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.regu_medical_title)).setText(list.get(position).get("title"));
        ((TextView) convertView.findViewById(R.id.regu_medical_content)).setText(Html.fromHtml(list.get(position).get("content")));
        return convertView;
    }
}
