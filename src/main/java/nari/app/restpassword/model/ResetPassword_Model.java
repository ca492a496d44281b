package nari.app.restpassword.model;

import nari.app.restpassword.listener.ResetPassword_Listener;

/**
 * jsonObj is sent unchanged as the JSON request body to the server path url.
 */
public interface ResetPassword_Model {
    void post_Request(String jsonObj, ResetPassword_Listener.RequestListener requestListener, String url);
}
