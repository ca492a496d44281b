/*
 * An abstract fragment base whose subclasses redraw themselves when outside code calls updateUI.
 */
package nari.mip.console;

import android.support.v4.app.Fragment;

/**
 * 可由外部通知刷新界面的Fragment基类
 */
public abstract class FragmentUpdateUI extends Fragment {
    public abstract void updateUI(String mkrq,boolean varControl);
}
