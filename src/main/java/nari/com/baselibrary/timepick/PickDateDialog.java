package nari.com.baselibrary.timepick;

import android.content.Context;

import nari.com.baselibrary.R;

/**
 * Picks a date ("yyyy-MM-dd") or, with isSelectDate false, a time of day ("HH:mm"):
 * new PickDateDialog(ctx, flag, isSelectDate).buliders(), then setOnPickerListener and show.
 */
public class PickDateDialog extends BasePickDialog {

    public interface OnTimePickedListener {
        void onPicked(int flag, String time);
    }

    private final int flag;
    private final boolean isSelectDate;
    private OnTimePickedListener listener;

    public PickDateDialog(Context context, int flag, boolean isSelectDate) {
        super(context, R.style.base_alert_dialog);
        this.flag = flag;
        this.isSelectDate = isSelectDate;
    }

    public PickDateDialog buliders() {
        setUp(isSelectDate);
        return this;
    }

    public void setOnPickerListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onSure(String picked) {
        if (listener != null) {
            listener.onPicked(flag, picked);
        }
    }
}
