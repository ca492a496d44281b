/*
 * Shows an attachment-source prompt whose first three buttons each post their own MailMessage
 * event (FileEvent, ChosePhotoEvent, TakePhotoEvent) on the default EventBus and then close it.
 * The prompt starts no picker itself, so whichever subscriber receives the event must act on it.
 * Cancel, or any touch event that reaches the activity, simply closes the prompt without posting
 * anything.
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

public class PopFileActivity extends BaseActivity implements View.OnClickListener {
    int width;

    int height;
    TextView pop_file_chose_pic, pop_file_file, pop_file_take_photo, pop_file_cancle;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.pop_file);
        pop_file_file = (TextView) findViewById(R.id.pop_file_file);
        pop_file_chose_pic = (TextView) findViewById(R.id.pop_file_chose_pic);
        pop_file_take_photo = (TextView) findViewById(R.id.pop_file_take_photo);
        pop_file_cancle = (TextView) findViewById(R.id.pop_file_cancle);
        pop_file_file.setOnClickListener(this);
        pop_file_chose_pic.setOnClickListener(this);
        pop_file_take_photo.setOnClickListener(this);
        pop_file_cancle.setOnClickListener(this);
        width = CommonUtil.getWidth(this);
        height = CommonUtil.getHeight(this);
        // Same clamp as the exit prompt: width becomes 640 and integer division rounds height down
        // to a multiple of 640, e.g. 1500 gives 1500 / 640 = 2, times 640 = 1280.
        if (width > 640) {
            width = 640;
            height = height / width * 640;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch posts its event before finish, so the event is on the bus before this
        // activity goes away.
        if (v.getId() == R.id.pop_file_file) {
            EventBus.getDefault().post(new MailMessage.FileEvent());
            finish();
        }
        if (v.getId() == R.id.pop_file_chose_pic) {
            EventBus.getDefault().post(new MailMessage.ChosePhotoEvent());
            finish();
        }
        if (v.getId() == R.id.pop_file_take_photo) {
            EventBus.getDefault().post(new MailMessage.TakePhotoEvent());
            finish();
        }
        if (v.getId() == R.id.pop_file_cancle) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
