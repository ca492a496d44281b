/*
 * Collection of tasks keyed by their ID. A task with no ID gets a new GUID when its key is first
 * taken.
 */
package nari.mip.util.task;

import nari.mip.core.KeyedCollection;

/**
 * 任务集合
 */
public class TaskCollection extends KeyedCollection<String, Task> {
	private static final long serialVersionUID = -7600679586951504626L;

	public TaskCollection() {
		super();
    }

	public TaskCollection(int p_initialCapacity) {
		super(p_initialCapacity);
    }
	
	@Override
	protected String getKeyForItem(Task p_item) {
		// Reading the key fixes the task's generated ID.
		return p_item.getID();
	}
}
