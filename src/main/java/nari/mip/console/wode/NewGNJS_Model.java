/*
 * Sends a string body and reports its outcome through the listener.
 */
package nari.mip.console.wode;

/**
 * Desc : 新功能介绍
 */

public interface NewGNJS_Model {

    void post_Request(String params, NewGNJS_Listener.RequestListener requestListener);
}
