/*
 * Shows a centered alert dialog with an account's name, number and amount as soon as it is
 * constructed. dismiss() closes it.
 */
package nari.app.chailvbaoxiao.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

public class AccountDialog {

	private AlertDialog ad;
	private TextView account_name;
	private TextView account_num;
	private TextView account_money;
	private Context context;
	
	public AccountDialog(Context context,String name,String num,String money){
		
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		// show() comes before setContentView so the AlertDialog builds its own content first and
		// the custom layout then replaces it rather than being overwritten.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.chailv_account_dialog);
		window.setGravity(Gravity.CENTER);
		
		account_name = (TextView) window.findViewById(R.id.account_name);
		account_num = (TextView) window.findViewById(R.id.account_num);
		account_money = (TextView) window.findViewById(R.id.account_money);
		
		account_name.setText(name);
		account_num.setText(num);
		// The amount is not formatted, only prefixed, so "12.5" appears as "￥12.5".
		account_money.setText("￥"+money);
		
	}

	public void dismiss(){
		ad.dismiss();
	}
}
