package nari.com.mail.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import nari.com.mail.R;

/**
 * The login progress shown while the mailbox is being opened: an animation, a text and a cancel
 * button; on success the login screen swaps in the success picture and text.
 */
public class LoadingDialog extends Dialog {

    public AnimationDrawable AniDraw;
    public ImageView activity_login_loading_image;
    public TextView activity_login_loading_tx;
    public Button cancleLogin;
    public TextView activity_login_bt_cancle_alpha_login;

    private Dialogcallback dialogcallback;

    public interface Dialogcallback {
        void dialogdo();
    }

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mail_login_loading);
        setCancelable(false);
        activity_login_loading_image = (ImageView) findViewById(R.id.activity_login_loading_image);
        activity_login_loading_tx = (TextView) findViewById(R.id.activity_login_loading_tx);
        cancleLogin = (Button) findViewById(R.id.activity_login_bt_cancle_login);
        activity_login_bt_cancle_alpha_login = (TextView) findViewById(R.id.activity_login_bt_cancle_alpha_login);
        AniDraw = new AnimationDrawable();
        AniDraw.addFrame(new ColorDrawable(context.getResources().getColor(R.color.color_009afc)), 300);
        AniDraw.addFrame(new ColorDrawable(context.getResources().getColor(R.color.mail_loading_light)), 300);
        AniDraw.setOneShot(false);
        cancleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogcallback != null) {
                    dialogcallback.dialogdo();
                }
            }
        });
    }

    public void setDialogCallback(Dialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    @Override
    public void show() {
        activity_login_loading_image.setBackground(AniDraw);
        activity_login_loading_tx.setText(R.string.mail_login_loading);
        cancleLogin.setVisibility(View.VISIBLE);
        activity_login_bt_cancle_alpha_login.setVisibility(View.GONE);
        super.show();
        AniDraw.start();
    }
}
