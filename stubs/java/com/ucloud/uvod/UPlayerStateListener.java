package com.ucloud.uvod;

/**
 * Stand-in for the UCloud player's state listener: state changes, information and errors.
 */
public interface UPlayerStateListener {

    enum State {
        IDLE, PREPARING, PREPARED, START, PAUSE, STOP, COMPLETED, RELEASED
    }

    enum Info {
        BUFFERING_START, BUFFERING_END, VIDEO_RENDERING_START
    }

    enum Error {
        IOERROR, PREPARE_TIMEOUT, READ_FRAME_TIMEOUT, UNKNOWN
    }

    void onPlayerStateChanged(State newState, int oldState, Object extra);

    void onPlayerInfo(Info info, int extra1, Object extra2);

    void onPlayerError(Error error, int extra1, Object extra2);
}
