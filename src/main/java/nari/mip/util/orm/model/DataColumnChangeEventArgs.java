/*
 * Carries the row, the column and the new value of one column change. The new value can be
 * replaced after construction through setNewValue.
 */
package nari.mip.util.orm.model;

import nari.pi3000.mobile.core.event.EventArgs;

public class DataColumnChangeEventArgs extends EventArgs{
	
	private DataRow _row = null;
	private Object _newValue = null;
	
	public DataColumnChangeEventArgs(DataRow p_row,DataColumn p_column, Object p_newValue) {
		this._row = p_row;
		this._column = p_column;
		this._newValue = p_newValue;
	}
	
	/**
	 * 取发生数据变更的行对象。

	 * @return 行对象。
	 */
	public DataRow getRow(){
		return this._row;
	}
	
	/**
	 * Set only by the constructor.
	 */
	private DataColumn _column;
	
	/**
	 * 取发生数据变更的列对象。

	 * @return 列对象。
	 */
	public DataColumn getColumn(){
		return this._column;
	}
	
	/**
	 * 取一个对象，新值。

	 * @return 新值。
	 */
	public Object getNewValue(){
		return this._newValue;
	}
	
	public void setNewValue(Object p_value){
		this._newValue = p_value;
	}
}
