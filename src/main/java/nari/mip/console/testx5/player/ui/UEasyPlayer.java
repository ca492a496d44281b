package nari.mip.console.testx5.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ucloud.uvod.widget.UVideoView;

/**
 * The UCloud video view as placed in the easy player's layout.
 */
public class UEasyPlayer extends UVideoView {

    public UEasyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
