/*
 * Ordered, optionally named list of tasks. TaskManager runs them in this order.
 */
package nari.mip.util.task;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 任务列表
 */
public class TaskList extends ArrayList<Task> {
	private static final long serialVersionUID = -5702845485371941325L;
	private String _name = null;
	
	public TaskList() {
		
	}
	
	public TaskList(Task... p_tasks) {
		// A list built this way has a null name.
		this(null, p_tasks);
	}
	
	public TaskList(String p_name, Task... p_tasks) {
		this._name = p_name;
		merge(p_tasks);
	}
	
	public String getName() {
		return _name;
	}
	
	public void setName(String p_name) {
		this._name = p_name;
	}
	
	public void merge(Task... p_tasks) {
		// Appends in the given order and keeps duplicates.
		addAll(Arrays.asList(p_tasks));
	}
	
	public void merge(TaskList p_taskList) {
		addAll(p_taskList);
	}
}
