/*
 * Shows an exit prompt with three choices. Save and delete each post their MailMessage event on
 * the default EventBus for whichever registered subscriber handles it, then close the prompt.
 * Cancel only closes it, and so does any touch event that reaches the activity itself.
 */
package nari.com.mail.sendingbox.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.CommonUtil;
import nari.com.mail.Message.MailMessage;
import nari.com.mail.R;

public class PopExitActivity extends BaseActivity implements View.OnClickListener{
    int width;

    int height;
    TextView pop_exit_save, pop_exit_delete, pop_exit_cancle;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.pop_exit);
        pop_exit_save = (TextView) findViewById(R.id.pop_exit_save);
        pop_exit_delete = (TextView) findViewById(R.id.pop_exit_delete);
        pop_exit_cancle = (TextView) findViewById(R.id.pop_exit_cancle);
        pop_exit_cancle.setOnClickListener(this);
        pop_exit_delete.setOnClickListener(this);
        pop_exit_save.setOnClickListener(this);
        width = CommonUtil.getWidth(this);
        height = CommonUtil.getHeight(this);
        // Caps width at 640; because width is already 640 at the division, integer math turns
        // height into height / 640 * 640, so 1000 becomes 640 while 1920 stays 1920.
        if (width > 640) {
            width = 640;
            height = height / width * 640;
        }
    }
    @Override
    public void onClick(View v) {
        // The ids are checked one after another, but each view matches at most one of them, so a
        // click posts at most one event.
        if (v.getId() == R.id.pop_exit_save) {
            EventBus.getDefault().post(new MailMessage.WriteSaveEvent());
            finish();
        }
        if (v.getId() == R.id.pop_exit_delete) {
            EventBus.getDefault().post(new MailMessage.WriteDeleteEvent());
            finish();
        }
        if (v.getId() == R.id.pop_exit_cancle) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks the touch as consumed after the prompt is closed.
        finish();
        return true;
    }
}
