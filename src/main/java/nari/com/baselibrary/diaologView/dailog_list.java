/*
 * Builds a dialog with a title over a ListView of data's strings, each row drawn in the given text
 * size. The constructor also shows the dialog, so creating it is enough. A tap reports the tapped
 * string and its index to the listener, then closes the dialog.
 */
package nari.com.baselibrary.diaologView;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import nari.com.baselibrary.R;

/** A titled list to pick one entry from; shown as soon as it is made, closed by the pick. */
public class dailog_list extends Dialog {

    /**
     * Gets the tapped entry's text and its index in data.
     */
    public interface DialogClickListener {
        void OnDialogItemClickListener(String data, int position);
    }

    public dailog_list(Context context, String title, final float textSize, final List<String> data,
                       final DialogClickListener listener) {
        super(context, R.style.base_alert_dialog);
        LinearLayout root = (LinearLayout) View.inflate(context, R.layout.base_dialog_list, null);
        ((TextView) root.findViewById(R.id.base_dialog_list_title)).setText(title);
        ListView listView = (ListView) root.findViewById(R.id.base_dialog_list);
        // The ArrayAdapter puts each string into base_dialog_list_text inside a
        // base_dialog_list_item row.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.base_dialog_list_item, R.id.base_dialog_list_text, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The size is set on every getView call, so recycled rows keep it too; textSize is
                // in sp.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener must not be null. It runs before the dismiss.
                listener.OnDialogItemClickListener(data.get(position), position);
                dismiss();
            }
        });
        setContentView(root);
        show();
    }
}
