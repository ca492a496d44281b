package nari.mip.console.testx5.player.ui;

import android.support.v4.app.Fragment;

import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Track choice of the playing stream; its holder owns the player.
 */
public class TracksFragment extends Fragment {

    public interface ITrackHolder {
        ITrackInfo[] getTrackInfo();

        void selectTrack(int stream);

        void deselectTrack(int stream);

        int getSelectedTrack(int trackType);
    }
}
