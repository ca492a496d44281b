/*
 * Wraps the two-way callback that ModelImpl reports each request's outcome through.
 */
package nari.app.restpassword.listener;

public class ResetPassword_Listener {

    public interface RequestListener {
        void onLoadSuccess(Object data);

        void onError(String result);
    }
}
