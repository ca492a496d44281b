/*
 * Guards form input before it is used; a true result means the user has been told and the field
 * focused, so the caller should stop.
 */
package nari.mip.msg.util;

import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入校验。
 */
public class ValidateUtil {

    /**
     * 输入为空（或只有空白）时提示“名称不能为空”并返回 true。
     */
    public static boolean isEmpty(EditText p_input, String p_name) {
        if (p_input.getText().toString().trim().length() == 0) {
            Toast.makeText(p_input.getContext(), p_name + "不能为空", Toast.LENGTH_SHORT).show();
            p_input.requestFocus();
            return true;
        }
        return false;
    }
}
