/*
 * Binds a list of person maps to rows that show a round default avatar built from userName, plus
 * the name. It reuses the attendance row layout with its remark icon hidden. The list is kept by
 * reference, so changes made by the caller appear after notifyDataSetChanged.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import nari.com.baselibrary.utils.Utility;
import nari.mip.console.R;

/**
 * The people who have not read a notice: avatar and name (rows of WeiChaKan_Activity).
 */
@SuppressLint("InflateParams")
public class WeiChaKanAdapter extends BaseAdapter {
    private List<Map<String, String>> list;

    public WeiChaKanAdapter(Context context, List<Map<String, String>> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tzgg_weicanjia_item, null);
            // The remark icon is hidden only when a row is first inflated; recycled rows keep it
            // hidden because nothing shows it again.
            convertView.findViewById(R.id.iv_BeiZhu).setVisibility(View.GONE);
        }
        ImageView iv_Name = (ImageView) convertView.findViewById(R.id.iv_Name);
        // Concatenating with "" turns a missing userName into the text "null" instead of a null
        // reference.
        String userName = "" + list.get(position).get("userName");
        // The avatar is rebuilt by Utility from userName each time a row is bound, so recycled
        // rows never keep an old person's image.
        iv_Name.setImageDrawable(new BitmapDrawable(parent.getContext().getResources(),
                Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(parent.getContext(), userName, iv_Name, 14f))));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(userName);
        return convertView;
    }
}
