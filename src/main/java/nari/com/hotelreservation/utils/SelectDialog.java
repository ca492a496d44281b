/*
 * Shows a picker dialog for choosing one entry from parallel lists of labels and ids, then passes
 * the chosen label and id to the caller's listener. The dialog and its views are built on the
 * first call and kept in fields, so later calls only refresh the title, data and button listeners.
 * The picker's callback stores a pending pick, and the confirm button promotes it to the selection
 * before reporting.
 */
package nari.com.hotelreservation.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import nari.com.baselibrary.diaologView.Ugly_Select_Dialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.view.PickerView;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;

public class SelectDialog {


    private String selectedType;
    private String selectedTypeId;
    private String tempSelectedType;
    private String tempSelectedTypeId;
    private String dialogTitle;

    private Button btn_sure;
    private Button btn_cancel;
    private PickerView pv_1;
    private Ugly_Select_Dialog unitSelectDialog;

    TextView title;


    public void selectDialog(Context context, String dialogTitle, ArrayList<String> types, ArrayList<String> typesId, final Hotel_Interface.SelectDialogListener selectDialogListener) {

        // Inflation happens once per SelectDialog instance; later calls reuse the same views and
        // dialog.
        if (unitSelectDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.ugly_dialog_choose, null);
            unitSelectDialog = new Ugly_Select_Dialog(context, 0, 0, view, R.style.dialog);
            pv_1 = (PickerView) view.findViewById(R.id.pickerview);
            btn_sure = (Button) view.findViewById(R.id.btn_sure);
            btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            title = (TextView) view.findViewById(R.id.tv_choose_dialog_title);
        }
        title.setText(dialogTitle);
        // Clearing the pending label makes confirm fall back to the default below unless the
        // picker reports a choice during this showing.
        tempSelectedType = "";
        tempSelectedType = "";
        // Defaults to the middle entry: 5 items give index 2, and 4 items also give index 2. An
        // empty list makes get(0) throw, and typesId must be at least as long as types.
        int mCurrentSelected = types.size() / 2;
        selectedType = types.get(mCurrentSelected);
        selectedTypeId = typesId.get(mCurrentSelected);
        pv_1.setData(types, typesId);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {


            @Override
            public void onSelect(String text) {
            }

            @Override
            public void onSelect(String text, String num) {
                tempSelectedType = text;
                tempSelectedTypeId = num;

            }
        });
        // Each call installs fresh listeners, so the buttons report to the listener passed on the
        // latest call.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap skips the report, but the dialog is still dismissed below.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!TextUtils.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    }
                    selectDialogListener.onSelect(selectedType, selectedTypeId);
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
