/*
 * Shows a picker dialog over parallel lists of labels and IDs and reports the confirmed label/ID
 * pair to a listener. The dialog's views are built on the first call and reused on later ones.
 * Each call resets the title, data, and click handlers. A picker selection is held temporarily and
 * only replaces the default (middle) entry when the user confirms.
 */
package nari.app.purchasing_management.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.com.baselibrary.diaologView.Ugly_Select_Dialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.view.PickerView;

public class SelectDialog{
	private String tempSelectedType;
	private String tempSelectedTypeId;
	private String selectedType;
	private String selectedTypeId;
	private Button btn_sure,btn_cancel;
	private PickerView pv_1;
	private Ugly_Select_Dialog unitSelectDialog;
	private String dialogTitle;
	TextView title;

	public void selectDialog(Context context, String dialogTitle, final ArrayList<String> types, final ArrayList<String> typesId, final Purchasing_Listener.SelectDialogListener selectDialogListener) {
		// The view tree is inflated only once, so later calls reuse the dialog made with the first
		// call's context.
		if (unitSelectDialog == null){
			View viewDialog = LayoutInflater.from(context).inflate(R.layout.ugly_dialog_choose, null);
			unitSelectDialog = new Ugly_Select_Dialog(context, 0, 0, viewDialog, R.style.dialog);
			pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
			btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
			btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
			title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
		}
		title.setText(dialogTitle);
		tempSelectedType = "";//初始化临时存储字段
		tempSelectedType = "";//初始化临时存储字段

		// The default is the middle entry: 5 items give index 2, 4 items also give index 2. An
		// empty list makes the get below throw IndexOutOfBoundsException, and typesId must be at
		// least as long as types.
		int mCurrentSelected = types.size()/2;

		selectedType = types.get(mCurrentSelected);
		selectedTypeId = typesId.get(mCurrentSelected);

		// Both lists go to the picker together, so a label and its ID share the same position.
		pv_1.setData(types,typesId);
		//设置选择的值
		pv_1.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String  text) { }
			@Override
			public void onSelect(String mMedcineSelected,String mMedcineSelectedId) {
				// The choice is only stored here; the confirm button decides whether it replaces
				// the default.
				tempSelectedType = mMedcineSelected; //存储当前选择值
				tempSelectedTypeId = mMedcineSelectedId; //存储当前选择值
			}
		});
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fast repeated tap skips the listener call, but the dialog is still dismissed
				// below.
				if(!NoDoubleClickUtils.isDoubleClick()){
					//如果临时选择值不为空,则作为当前选择值
					if (!TextUtils.isEmpty(tempSelectedType)){
						selectedType = tempSelectedType;//确定时候将临时存储中的值赋值给当前选择值
						selectedTypeId = tempSelectedTypeId;//确定时候将临时存储中的值赋值给当前选择值
					}
					// If the user confirms without moving the picker, the middle-entry default is
					// reported.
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
