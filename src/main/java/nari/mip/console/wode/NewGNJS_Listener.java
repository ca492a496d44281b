/*
 * Holds the callback through which request results or error messages return.
 */
package nari.mip.console.wode;

/**
 * Desc : 新功能介绍网络回调
 */

public class NewGNJS_Listener {

    public interface RequestListener {

        void onLoadSuccess(Object object);

        void onError(String ErrMsg);
    }
}
