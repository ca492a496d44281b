package nari.app.restpassword.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;

/**
 * Shows the employees of a look-up as a list to pick one from; the pick is handed to the listener
 * by its position and closes the list.
 */
public class RuZhuRenSelector_ListDialog {

    public interface DialogClickListener {
        void OnDialogItemClickListener(int position);
    }

    public RuZhuRenSelector_ListDialog(Context context, String title, BaseAdapter adapter,
                                       final DialogClickListener dialogClickListener) {
        new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogClickListener.OnDialogItemClickListener(which);
            }
        }).show();
    }
}
