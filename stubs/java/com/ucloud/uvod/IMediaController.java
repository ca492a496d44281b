package com.ucloud.uvod;

/**
 * Stand-in for the UCloud player's media controller (play/pause bar) interface.
 */
public interface IMediaController {

    boolean isShowing();

    void hide();
}
