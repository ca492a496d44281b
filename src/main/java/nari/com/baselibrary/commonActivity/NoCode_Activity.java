/*
 * Shows the help screen for a user who receives no verification code: init inflates the
 * regist_no_code layout, then initTitleView sets the title text and makes both the title icon and
 * the title text close the screen.
 */
package nari.com.baselibrary.commonActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.R;

/**
 * 收不到验证码
 */
public class NoCode_Activity extends BaseActivity {
	private ImageView actionbar_register_title_iv;
	private TextView actionbar_register_title_back;
    @Override
    public void init(Bundle savedInstanceState) {
		setContentView(R.layout.regist_no_code);

		// Must follow setContentView, because the findViewById lookups below only find views in
		// the inflated layout.
		initTitleView();
    }
	private void initTitleView() {
		actionbar_register_title_iv=(ImageView) findViewById(R.id.actionbar_register_title_iv);
		actionbar_register_title_back=(TextView) findViewById(R.id.actionbar_register_title_back);
		actionbar_register_title_back.setText("收不到验证码");
		actionbar_register_title_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		actionbar_register_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
