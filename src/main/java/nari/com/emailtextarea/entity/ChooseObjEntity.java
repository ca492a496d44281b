package nari.com.emailtextarea.entity;

import nari.com.emailtextarea.drawable.TextDrawable;

/**
 * Mutable holder for one chosen entry in the text, tracking its character span, its edit and
 * selection state, the drawable drawn for it and a key.
 */
public class ChooseObjEntity
{
	public String name = null;
	// 开始位置
	public int start = 0;
	// 结束位置
	public int end = 0;
	// 是否可编辑状态
	public boolean isDirty = false;
	// 是否处于选择镶嵌类状态
	public boolean isSelected = false;
	public TextDrawable drawable = null;
	public String outKey = null;
}
