/*
 * Shows a centered two-option dialog as soon as it is constructed; setTexts then fills the two
 * option labels and the title and attaches click handlers. The first option opens
 * NewBusinessActivity with a flag extra and the second opens NewCustomActivity. Each handler
 * dismisses the dialog before starting its screen.
 */
package nari.app.shangjiguanli.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.activity.NewBusinessActivity;
import nari.app.shangjiguanli.activity.NewCustomActivity;

public class AddNewDialog {
	Context context;
	AlertDialog ad;
	TextView tvUpdayteInfo;
	private TextView addOne, addTwo;
	TextView dialog_title;

	public AddNewDialog(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		// show() runs before setContentView because an AlertDialog installs its own content when
		// first shown, and that would replace a layout set earlier.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.sjgl_add_new_dialog);
		window.setGravity(Gravity.CENTER);
		addOne = (TextView) window.findViewById(R.id.dialog_text1);
		addTwo = (TextView) window.findViewById(R.id.dialog_text2);
		dialog_title = (TextView) window.findViewById(R.id.dialog_title);
	}

	/**
	 * Until this is called, the labels keep their layout text and have no click handlers; text4
	 * becomes the title.
	 */
	public void setTexts(String text1,String text2,String text4){
		addOne.setText(text1);
		addTwo.setText(text2);
		dialog_title.setText(text4);
		addOne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
				Intent intent = new Intent(context, NewBusinessActivity.class);
				intent.putExtra("flag", "SJGLMainActivity");
				context.startActivity(intent);
			}
		});
		addTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
				context.startActivity(new Intent(context, NewCustomActivity.class));
			}
		});
	}

	public void dismiss() {
		ad.dismiss();
	}

}
