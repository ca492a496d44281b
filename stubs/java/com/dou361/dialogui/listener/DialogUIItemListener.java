package com.dou361.dialogui.listener;

/**
 * Stand-in for dialogui's list item listener: the picked item's text and position.
 */
public abstract class DialogUIItemListener {

    public abstract void onItemClick(CharSequence text, int position);
}
