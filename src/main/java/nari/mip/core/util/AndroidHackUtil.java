/*
 * Switches an EditText between editable and a grey read-only look by flipping its background,
 * cursor and focusability together.
 */
package nari.mip.core.util;

import android.graphics.Color;
import android.widget.EditText;

public class AndroidHackUtil {
	//设置edittext 只读
    public static void setEditTextReadonly(EditText editText, boolean readonly) {
        if (editText != null) {
            editText.setBackgroundColor(readonly ? Color.LTGRAY : Color.WHITE);
            editText.setCursorVisible(!readonly);
            // Clearing both focus flags keeps the field from taking input; a null field is
            // ignored.
            editText.setFocusable(!readonly);
            editText.setFocusableInTouchMode(!readonly);
        }
    }
}
