package nari.mip.console.testx5.player.ui;

import android.content.Context;
import android.widget.MediaController;

import com.ucloud.uvod.IMediaController;

/**
 * The platform's play/pause bar handed to the UCloud player.
 */
public class AndroidMediaController extends MediaController implements IMediaController {

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
