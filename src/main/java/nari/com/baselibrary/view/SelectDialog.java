/*
 * Shows a reusable single-choice picker dialog and reports the confirmed choice and its matching
 * id through a callback. The dialog and its views are built on the first call and kept in fields,
 * so later calls only refresh the title, data and listeners before showing it again. Scrolling the
 * picker stores a pending choice in the temp fields, and the Sure button copies it into the
 * selected fields. If the user never scrolls, Sure reports the middle item.
 */
package nari.com.baselibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import nari.com.baselibrary.R;
import nari.com.baselibrary.diaologView.Ugly_Select_Dialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;

public class SelectDialog {
    private Ugly_Select_Dialog unitSelectDialog;
    private PickerView pv_1;
    private Button btn_sure;
    private Button btn_cancel;
    private String selectedType;
    /**
     * Pending choice from the picker, held until Sure is pressed; empty means the user has not
     * scrolled yet.
     */
    private String tempSelectedType;
    private String dialogTitle;
    TextView title;
    private String tempSelectedTypeId;
    /**
     * Id confirmed with selectedType; it is taken from the same index in the id list.
     */
    private String selectedTypeId;

    //单个选择
    public void selectDialog(final Context context, String dialogTitle, final ArrayList<String> types, final ArrayList<String> typesId, final SelectDialogListener selectDialogListener) {
        // The dialog is inflated once per SelectDialog instance, and each later call reuses the
        // same views.
        if (unitSelectDialog == null) {
            View viewDialog = LayoutInflater.from(context).inflate(R.layout.ugly_dialog_choose, null);
            unitSelectDialog = new Ugly_Select_Dialog(context, 0, 0, viewDialog, R.style.dialog);
            pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
            btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
            btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
            title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        }
        title.setText(dialogTitle);
        // The pending choice is cleared so a pick from an earlier showing cannot leak into this
        // one.
        tempSelectedType = "";
        tempSelectedType = "";
        // The default is the middle entry: 5 items gives index 2, and 4 items also gives index 2.
        // An empty list makes the get call throw, and typesId must be at least as long as types.
        int mCurrentSelected = types.size() / 2;
        selectedType = types.get(mCurrentSelected);
        selectedTypeId = typesId.get(mCurrentSelected);
        pv_1.setData(types, typesId);
        // Each call replaces the listeners, so they always capture the current lists and callback.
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
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap skips the callback but still dismisses the dialog.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Only a non-empty pending choice overrides the middle default.
                    if (!TextUtils.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    }
                    selectDialogListener.onSelect(selectedType, selectedTypeId);
                }
                unitSelectDialog.dismiss();
            }
        });
        // Cancel dismisses without calling back, which leaves the selected fields as they were.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitSelectDialog.dismiss();

            }
        });
        unitSelectDialog.show();
    }


    /**
     * Receives the confirmed label and the id at the same index.
     */
    public interface SelectDialogListener {
        void onSelect(String type, String typeId);
    }


}
