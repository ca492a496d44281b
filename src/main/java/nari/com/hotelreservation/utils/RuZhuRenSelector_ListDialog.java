/*
 * Builds and shows a titled list dialog of guests. The caller supplies the adapter and gets back
 * only the tapped row's position.
 */
package nari.com.hotelreservation.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nari.com.hotelreservation.R;

/**
 * Shows the guests found by a lookup as soon as it is created; a tap reports the row and closes it.
 */
public class RuZhuRenSelector_ListDialog {

    public interface DialogClickListener {
        void OnDialogItemClickListener(int position);
    }

    /**
     * Creating the object shows the dialog. No reference to the Dialog is kept, so the caller
     * cannot close it from outside.
     */
    public RuZhuRenSelector_ListDialog(Context context, String title, BaseAdapter adapter,
                                       final DialogClickListener dialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_ruzhuren_selector);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ListView listView = (ListView) dialog.findViewById(R.id.hotel_lv_rzr_selector);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the listener can open another dialog without
                // this one still on screen.
                dialog.dismiss();
                dialogClickListener.OnDialogItemClickListener(position);
            }
        });
        dialog.show();
    }
}
