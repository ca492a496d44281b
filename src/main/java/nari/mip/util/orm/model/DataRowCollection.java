/*
 * Keeps a table's rows in an ordered, synchronized list and reports each add or delete to the
 * owning DataTable. Each add or remove builds one DataRowChangeEventArgs. It passes that object to
 * onRowChanging before the list changes and to onRowChanged after it changes, so a changing
 * listener that throws stops the operation. When the table is null the list works without events.
 * Reads and iteration go straight to the list.
 */
package nari.mip.util.orm.model;

import nari.pi3000.mobile.util.orm.model.DataRowAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * 
 * @ClassName: DataRowCollection
 * 
 * @Description: 表示数据行的集合。
 * 
 */
public class DataRowCollection implements Iterable<DataRow>, RandomAccess,
		Serializable {
	private static final long serialVersionUID = 2367066626380664921L;
	
	private List<DataRow> _list = null;

	private DataTable _table = null;

	public DataRowCollection(DataTable p_dataTable) {
		_table = p_dataTable;
		_list = Collections.synchronizedList(new ArrayList<DataRow>());

	}

	public DataTable getTable() {
		return _table;
	}

	public void add(DataRow p_row) {
		add(_list.size(), p_row);
	}

	/**
	 * The row's table is not checked here. An out-of-range index throws from the list after the
	 * changing event has fired, and the changed event is then skipped.
	 */
	public void add(int p_index, DataRow p_row) {

		DataRowChangeEventArgs args = new DataRowChangeEventArgs(p_row,
				DataRowAction.ADD);

		if (_table != null) {
			_table.onRowChanging(this, args);
		}
		_list.add(p_index, p_row);
		if (_table != null) {
			_table.onRowChanged(this, args);
		}

	}

	/**
	 * Empties the list without raising any row events, unlike the remove methods.
	 */
	public void clear() {
		_list.clear();
	}

	public boolean contains(DataRow p_row) {
		return _list.contains(p_row);
	}

	public DataRow get(int p_index) {
		return _list.get(p_index);
	}

	public int indexOf(DataRow p_row) {
		return _list.indexOf(p_row);
	}

	public boolean isEmpty() {
		return _list.isEmpty();
	}

	/**
	 * get runs first, so an out-of-range index throws before any listener is called.
	 */
	public DataRow removeAt(int p_index) {
		DataRowChangeEventArgs args = new DataRowChangeEventArgs(get(p_index),
				DataRowAction.DELETE);
		if (_table != null) {
			_table.onRowChanging(this, args);
		}

		DataRow result = _list.remove(p_index);

		if (_table != null) {
			_table.onRowChanged(this, args);
		}

		return result;
	}

	/**
	 * The changing event fires even when the row is not in the list. The changed event follows
	 * only when a row was actually removed.
	 */
	public boolean remove(DataRow p_row) {
		DataRowChangeEventArgs args = new DataRowChangeEventArgs(p_row,
				DataRowAction.DELETE);
		if (_table != null) {
			_table.onRowChanging(this, args);
		}

		boolean result = _list.remove(p_row);

		if (result && _table != null) {
			_table.onRowChanged(this, args);
		}

		return result;
	}

	public int size() {
		return _list.size();
	}

	@Override
	public Iterator<DataRow> iterator() {
		return _list.iterator();
	}

	public DataRow[] toArray() {
		return _list.toArray(new DataRow[0]);
	}
}
