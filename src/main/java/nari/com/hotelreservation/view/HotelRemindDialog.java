/*
 * Shows a full-screen alert with a title and message given at construction, and confirm and cancel
 * buttons that both simply dismiss it. The views are looked up in onCreate, so the button setters
 * work only after the dialog has been created, which happens on its first show; before that, their
 * fields are null.
 */
package nari.com.hotelreservation.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import nari.com.baselibrary.utils.ScreenUtil;
import nari.com.hotelreservation.R;

public class HotelRemindDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private String title;
    private String content;
    private TextView dialogCancelBn;
    private TextView dialogConfirmBn;
    private TextView titleText;
    private TextView contentText;

    public HotelRemindDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotel_remind);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is sized to the full screen width and height reported by ScreenUtil.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = ScreenUtil.getScreenHeight(context);
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    private void initView() {
        dialogConfirmBn = (TextView) findViewById(R.id.dialog_confirm_bn);
        dialogCancelBn = (TextView) findViewById(R.id.dialog_cancel_bn);
        titleText = (TextView) findViewById(R.id.dialog_title);
        contentText = (TextView) findViewById(R.id.dialog_content);
        titleText.setText(title);
        contentText.setText(content);
        // Both buttons share onClick below, which does not tell them apart.
        dialogConfirmBn.setOnClickListener(this);
        dialogCancelBn.setOnClickListener(this);
    }

    public void setConfirmBtnText(String text){
        dialogConfirmBn.setText(text);
    }

    public void setCancelBtnText(String text){
        dialogCancelBn.setText(text);
    }

    public void setConfirmBtnTextColor(int color){
        dialogConfirmBn.setTextColor(color);
    }

    public void setCancelBtnTextColor(int color){
        dialogCancelBn.setTextColor(color);
    }

    /**
     * GONE removes the cancel button from the layout instead of leaving an empty gap.
     */
    public void setCancelBtnHiden(){
        dialogCancelBn.setVisibility(View.GONE);
    }

    /**
     * Controls whether the back key can close the dialog.
     */
    public void setCancel(boolean isCanCancel){
        setCancelable(isCanCancel);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
