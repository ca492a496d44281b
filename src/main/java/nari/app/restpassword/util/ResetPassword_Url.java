package nari.app.restpassword.util;

/**
 * Server paths of the password reset.
 */
public class ResetPassword_Url {
    /** Resets the target user's portal password: {currentUserId, targetUserId, phoneId}. */
    public static final String RESET_PASSWORD = "/jlxmsh/common/rest/commonController/resetPassword";
}
