/*
 * Shows a reusable picker dialog of options and returns the chosen label and its parallel id
 * through SelectDialogListener. The first call inflates the dialog and its views and keeps them in
 * fields. Later calls on the same instance only refresh the title, data and listeners. Scrolling
 * the picker updates temporary fields, and the sure button commits them. If nothing was scrolled,
 * sure keeps the preselected middle item. Cancel only dismisses the dialog.
 */
package nari.app.newclientservice.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.newclientservice.R;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.com.baselibrary.diaologView.Ugly_Select_Dialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.view.PickerView;

public class SelectDialog {
    private Ugly_Select_Dialog unitSelectDialog;
    private String selectedType;
    private String selectedTypeId;
    /**
     * These hold the picker's latest reported choice until sure is pressed. An empty label means
     * the picker was not touched since the dialog opened.
     */
    private String tempSelectedType;
    private String tempSelectedTypeId;
    private String dialogTitle;
    private PickerView pv_1;
    private Button btn_sure, btn_cancel;
    TextView title;

    /**
     * types and typesId must be non-empty parallel lists, because the same index is read from
     * both.
     */
    public void selectDialog(Context context, String dialogTitle, ArrayList<String> types,ArrayList<String>typesId,
                             final ClientService_Listener.SelectDialogListener selectDialogListener) {
        if (unitSelectDialog == null) {
            View viewDialog = LayoutInflater.from(context).inflate(R.layout.ugly_dialog_choose, null);
            unitSelectDialog = new Ugly_Select_Dialog(context, 0, 0, viewDialog, R.style.dialog);
            pv_1 =  viewDialog.findViewById(R.id.pickerview);
            btn_sure =  viewDialog.findViewById(R.id.btn_sure);
            btn_cancel = viewDialog.findViewById(R.id.btn_cancel);
            title = viewDialog.findViewById(R.id.tv_choose_dialog_title);
        }
        title.setText(dialogTitle);
        tempSelectedType = "";
        tempSelectedType = "";
        // The default is the middle item. With 5 types, 5/2 = 2 selects the third. With 4 types,
        // 4/2 = 2 also selects the third.
        int mCurrentSelected = types.size() / 2;
        selectedType = types.get(mCurrentSelected);
        selectedTypeId=typesId.get(mCurrentSelected);
        pv_1.setData(types,typesId);

        pv_1.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {

            }

            @Override
            public void onSelect(String text,String num) {
                tempSelectedType = text;
                tempSelectedTypeId=num;
            }
        });
        // setOnClickListener replaces the previous listener, so each call binds the current
        // selectDialogListener.
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A rapid repeat click skips the callback but still dismisses the dialog.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!TextUtils.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId=tempSelectedTypeId;
                    }
                    selectDialogListener.onSelect(selectedType,selectedTypeId);
                }
                unitSelectDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unitSelectDialog.dismiss();
            }
        });
        unitSelectDialog.show();
    }

}
