/*
 * Shows a single-choice picker dialog and reports the chosen text and its id through a listener.
 * The dialog views are built on the first call and reused on every later call. Each call resets
 * the title and the default choice and rebinds the picker and button listeners. The default choice
 * is the middle item. Confirm reports the item the picker last selected, or that default if
 * nothing was picked. Cancel only dismisses.
 */
package com.evmeren.engineeringservice.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.listener.Listener;

import java.util.ArrayList;

import nari.com.baselibrary.diaologView.Ugly_Select_Dialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.view.PickerView;

public class SelectDialog {
    private Ugly_Select_Dialog unitSelectDialog;
    private Button btn_cancel;
    private Button btn_sure;
    private PickerView pv_1;//单位选择器
    TextView title;

    private String dialogTitle;
    /**
     * Filled by the picker's select callback and copied into selectedType only when confirm is
     * pressed.
     */
    private String tempSelectedType;//临时选中结果
    private String selectedType;//选中结果
    private String tempSelectedTypeId;//临时选中结果的id
    private String selectedTypeId;//选中结果的id


    public void selectDialog(final Context context, String dialogTitle, ArrayList<String> types, ArrayList<String> typesId,
                             final Listener.SelectDialogListener selectDialogListener) {
        //加载界面
        if (unitSelectDialog==null){
            // Runs only on the first call. Later calls reuse these views, so they keep the context
            // and layout from that first call.
            View viewDialog = LayoutInflater.from(context).inflate(
                    R.layout.ugly_dialog_choose, null);
            // 实例化对话框
            unitSelectDialog = new Ugly_Select_Dialog(context,
                    0,
                    0, viewDialog,
                    R.style.dialog);

            // 获取按钮
            pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
            btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
            btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
            title =(TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        }

        title.setText(dialogTitle);
        // Clearing the temporary text makes confirm fall back to the middle default unless the
        // picker reports a selection during this showing.
        tempSelectedType = "";
        tempSelectedType = "";
        // The middle index is size/2: 5 items give index 2, and 4 items also give index 2. An
        // empty types list makes the next line throw. typesId needs an entry at the same index.
        int mCurrentSelected = types.size() / 2;
        selectedType = types.get(mCurrentSelected);
        selectedTypeId = typesId.get(mCurrentSelected);

        pv_1.setData(types,typesId);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }

            @Override
            public void onSelect(String text, String num) {
                // The second argument is taken as the id paired with the displayed text.
                tempSelectedType = text;
                tempSelectedTypeId = num;
            }
        });

        // 点击确定按钮
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click flagged as a double click skips the listener but still falls through to
                // dismiss.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!TextUtils.isEmpty(tempSelectedType)){//选择了值的情况
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    }
                    selectDialogListener.onSelect(selectedType,selectedTypeId);
                }
                // 取消弹出框
                unitSelectDialog.dismiss();
            }
        });

        // 点击取消按钮事件
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消弹出框
                unitSelectDialog.dismiss();
            }
        });

        // 显示选择界面
        unitSelectDialog.show();
    }

}
