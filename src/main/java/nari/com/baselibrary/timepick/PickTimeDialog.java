package nari.com.baselibrary.timepick;

import android.content.Context;

/**
 * Picks a date ("yyyy-MM-dd"): new PickTimeDialog(ctx, style, flag, position).buliders(), then
 * setOnPickerListener and show. The listener gets flag and position back with the date.
 */
public class PickTimeDialog extends BasePickDialog {

    public interface OnTimePickedListener {
        void onPicked(int flag, int position, String time);
    }

    private final int flag;
    private final int position;
    private OnTimePickedListener listener;

    public PickTimeDialog(Context context, int theme, int flag, int position) {
        super(context, theme);
        this.flag = flag;
        this.position = position;
    }

    public PickTimeDialog buliders() {
        setUp(true);
        return this;
    }

    public void setOnPickerListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onSure(String picked) {
        if (listener != null) {
            listener.onPicked(flag, position, picked);
        }
    }
}
