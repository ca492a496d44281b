/*
 * Hides the window title and shows the clbx_danjushenpi layout; the title feature is requested
 * before setContentView, as Android requires.
 */
package nari.app.chailvbaoxiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.example.nari.app.chailvbaoxiao.R;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clbx_danjushenpi);
	}


}
