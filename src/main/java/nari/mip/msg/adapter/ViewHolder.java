/*
 * Holds the child views of one message row so MsgAdapter can refill a recycled row without
 * searching its layout again.
 */
package nari.mip.msg.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public ImageView itemIcon;
	public TextView newTitle;
	public TextView newContent;
	public TextView paopao;
	public TextView newDate;
	public CheckBox itemCB;
	public TextView tvDelete;
}
