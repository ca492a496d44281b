/*
 * Switches an EditText between read-only and editable by changing its background, cursor and
 * focusability together; a null control is ignored.
 */
package nari.pi3000.mobile.core.util;

import android.widget.EditText;

public class AndroidHackUtil {
	/**
	 * 设置是否只读。
	 * 
	 * @param p_edtText
	 *            文本编辑控件。
	 * @param p_readonly
	 *            只读状态。
	 */
	public static void setEditTextReadonly(EditText p_edtText, boolean p_readonly) {
		if (p_edtText != null) {
			// Opaque ARGB colours: light grey when read-only, white when writable.
			int readonlyColor = 0xFFCCCCCC;
			int writableColor = 0xFFFFFFFF;
			p_edtText.setBackgroundColor(p_readonly ? readonlyColor : writableColor);
			p_edtText.setCursorVisible(!p_readonly);
			p_edtText.setFocusable(!p_readonly);
			p_edtText.setFocusableInTouchMode(p_readonly ? false : true);
		}
	}
}
