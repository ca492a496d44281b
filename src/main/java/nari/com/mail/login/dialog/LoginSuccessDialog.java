package nari.com.mail.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import nari.com.mail.R;

/**
 * A plain dialog that says the mailbox login succeeded.
 */
public class LoginSuccessDialog extends Dialog {

    public LoginSuccessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView textView = new TextView(context);
        textView.setText(R.string.mail_login_success);
        setContentView(textView);
    }
}
