/*
 * Collects a six-digit payment password from an on-screen keypad in a focusable PopupWindow, which
 * is shown at the bottom of the anchor's window as soon as it is constructed. Keypad taps arrive
 * in onItemClick, which edits the shared digit buffer, redraws the six boxes from it through
 * refresh, and hands the digits to the callback once the buffer reaches six. payFailed resets the
 * same buffer, so a new attempt can fire the callback again.
 */
package com.evmeren.shoppingmall.View.InputPwdView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;

/**
 * The pay password pad: six boxes over a number keypad. It shows itself at the bottom of the
 * anchor's window; the sixth digit hands the password to the callback. Subclasses handle the
 * "no password pay" and "forgot password" links in onClick; the close icon dismisses it.
 */
public class PassValitationPopwindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Length of the password: it sets both how many boxes are built and the buffer length at which
     * the callback fires.
     */
    private static final int NUMBER_COUNT = 6;
    /**
     * Keypad grid positions with their own meaning. Every other position p enters the digit p + 1,
     * so positions 0 to 8 give 1 to 9.
     */
    private static final int NUMBER_BUTTON_CLEAR = 9;
    private static final int NUMBER_BUTTON_ZERO = 10;
    private static final int NUMBER_BUTTON_DELETE = 11;

    public interface OnInputNumberCodeCallback {
        void onInputComplete(String inputNumber);
    }

    private final OnInputNumberCodeCallback callback;
    /**
     * Digits entered so far, never longer than NUMBER_COUNT. The boxes mirror only its length; the
     * digits themselves are never put on screen.
     */
    private final StringBuilder number = new StringBuilder();
    private final TextView[] boxes = new TextView[NUMBER_COUNT];
    private final TextView hintTv;

    public PassValitationPopwindow(Context context, View anchor, OnInputNumberCodeCallback callback, boolean cancelable) {
        // Passing true as the last argument makes the window focusable, so it takes touches and
        // the back key while open.
        super(LayoutInflater.from(context).inflate(R.layout.pop_pass_validation, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.callback = callback;
        View root = getContentView();
        LinearLayout boxLayout = (LinearLayout) root.findViewById(R.id.layout_pwd_boxes);
        for (int i = 0; i < NUMBER_COUNT; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundResource(R.drawable.whitebg_dark_gray_border_rectangle);
            // Width 0 with weight 1 gives each box an equal share of the row.
            boxLayout.addView(boxes[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        hintTv = (TextView) root.findViewById(R.id.pwd_hint_tv);
        ExpandGridView keypad = (ExpandGridView) root.findViewById(R.id.numbers_gridView);
        keypad.setAdapter(new NumberAdapter(context));
        keypad.setOnItemClickListener(this);
        root.findViewById(R.id.no_pwd_pay_tv).setOnClickListener(this);
        root.findViewById(R.id.forgot_pwd_tv).setOnClickListener(this);
        root.findViewById(R.id.iv_pop_dismiss).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // cancelable decides whether a touch outside the pad closes it.
        setOutsideTouchable(cancelable);
        // Shown from inside the constructor, so creating the object is enough to display it.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remembered before editing so that the callback fires only on the tap that fills the
        // sixth box. Taps while the buffer is already full change nothing and do not fire it
        // again.
        boolean wasComplete = number.length() == NUMBER_COUNT;
        if (position == NUMBER_BUTTON_CLEAR) {
            number.setLength(0);
        } else if (position == NUMBER_BUTTON_DELETE) {
            if (number.length() > 0) {
                number.deleteCharAt(number.length() - 1);
            }
        } else if (number.length() < NUMBER_COUNT) {
            // Example: position 4 appends 5 and position 10 appends 0. Once six digits are held,
            // digit taps are ignored until clear or delete frees a slot.
            number.append(position == NUMBER_BUTTON_ZERO ? 0 : position + 1);
        }
        refresh();
        // Deleting one digit and entering another fires the callback again with the new six
        // digits.
        if (!wasComplete && number.length() == NUMBER_COUNT) {
            callback.onInputComplete(number.toString());
        }
    }

    /** The payment was refused: empties the boxes for another try. */
    public void payFailed() {
        // Emptying the buffer first means the next sixth digit counts as a fresh completion.
        number.setLength(0);
        refresh();
        hintTv.setText(R.string.mall_pay_pwd_failed);
    }

    private void refresh() {
        for (int i = 0; i < NUMBER_COUNT; i++) {
            // One dot for each entered digit from the left, and blanks for the rest.
            boxes[i].setText(i < number.length() ? "●" : "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_pop_dismiss) {
            dismiss();
        }
    }
}
