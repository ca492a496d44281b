/*
 * Carries the row and the action that DataRowCollection reports to DataTable's row-changing and
 * row-changed listeners. The action defaults to NONE.
 */
package nari.mip.util.orm.model;

import nari.pi3000.mobile.util.orm.model.DataRowAction;

import nari.pi3000.mobile.core.event.EventArgs;

public class DataRowChangeEventArgs extends EventArgs {
	private DataRow _row = null;
	private DataRowAction _action = DataRowAction.NONE;

	public DataRowChangeEventArgs(DataRow p_row, DataRowAction p_action) {
		_row = p_row;
		_action = p_action;
	}

	public DataRow getRow() {
		return _row;
	}

	public DataRowAction getAction() {
		return _action;
	}
}
