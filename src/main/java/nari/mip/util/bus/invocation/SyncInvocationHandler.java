/*
 * Registers itself on the bus when started. For each invocation it reads sync parameters from the
 * invocation's map and picks a step by the numeric "type": 6 records a change log and schedules
 * sync for it, 9 only records it, 11 records it and syncs it at once, and 10 schedules sync with
 * no log list. Failures go to the error handler rather than being thrown, and the response is
 * always null.
 */
package nari.mip.util.bus.invocation;

import java.util.ArrayList;
import java.util.List;

import nari.mip.util.bus.Bus;
import nari.mip.util.bus.Invocation;
import nari.mip.util.bus.InvocationHandler;
import nari.mip.util.bus.InvocationResponse;
import nari.mip.util.exception.BaseException;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.orm.model.DataLog;
import nari.mip.util.orm.model.DataOperationType;
import nari.mip.util.service.IService;
import nari.mip.util.sync.SyncException;
import nari.mip.util.sync.SyncService;
import nari.mip.util.sync.schedule.Scheduler;
import nari.mip.util.sync.schedule.SynchronousSync;

public class SyncInvocationHandler extends IService implements InvocationHandler {
	@Override
	public void start() {
		try {
			// Any failure to register is rethrown as a BaseException carrying the cause's message,
			// so start fails instead of leaving the handler off the bus.
			Bus.getInstance().register(this);
		} catch (Exception e) {
			throw new BaseException(this.getClass().getName(), "start", new Object[] { e.getMessage() });
		}
	}

	@Override
	public void stop() {

	}

	@Override
	public String getUri() {
		// The namespace is the fully qualified class name, so a subclass gets its own.
		return this.getClass().getName();
	}

	/**
	 * "type" must be a numeric string, because parseInt runs outside the try blocks. "operation"
	 * must be stored as an Integer; it is only unboxed by the cases that use it.
	 */
	@Override
	public InvocationResponse handleInvocation(Invocation p_item) {

		// 接收参数
		int syncType = Integer.parseInt(p_item.getValue("type"));
		p_item.getValue("service");
		String data = p_item.getValue("data");
		String targetClass = p_item.getValue("targetClass");
		String dataSource = p_item.getValue("dataSource");
		String recordId = p_item.getValue("recordId");
		String status = p_item.getValue("backgroundSync");
		if (status != null && status.equalsIgnoreCase("true")) {
		}
		Integer operation = p_item.getValue("operation", Integer.class);
		DataLog dataLog;

		// Unknown type values do nothing; in the other cases data, targetClass, recordId and
		// dataSource go to the sync service as read, with blank ones already turned into null by
		// getValue.
		switch (syncType) {
		case 6:
			// 表变化日志更新
			try {
				dataLog = SyncService.getInstance().updateChangeLog(data, targetClass,
						DataOperationType.valueOf(operation), recordId, dataSource);
				scheduleSyncInitiation(dataLog);
			} catch (SyncException e) {
				ErrorHandler.getInstance().handle(e);
			} catch (Exception e) {
				// Exceptions other than SyncException are reported as a new BaseException holding
				// only this class name and the step name, with no parameters.
				ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "数据同步", new Object[] {}));
			}
			break;
		case 9:
			// 主动下载日志更新
			try {
				SyncService.getInstance().updateChangeLog(data, targetClass, DataOperationType.valueOf(operation),
						recordId, dataSource);
			} catch (SyncException e) {
				ErrorHandler.getInstance().handle(e);
			} catch (Exception e) {
				ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "数据同步", new Object[] {}));
			}
			break;
		case 11:
			// 主动上报日志更新
			try {
				dataLog = SyncService.getInstance().updateChangeLog(data, targetClass,
						DataOperationType.valueOf(operation), recordId, dataSource);
				synchronousSync(dataLog);
			} catch (SyncException e) {
				ErrorHandler.getInstance().handle(e);
			} catch (Exception e) {
				ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "数据同步", new Object[] {}));
			}
			break;
		case 10:
			// 协调节点初始化成功
			try {
				// Passes null instead of a log list, unlike cases 6 and 11.
				Scheduler.getInstance().scheduleSyncInitiation(null);
			} catch (SyncException e) {
				ErrorHandler.getInstance().handle(e);
			} catch (Exception e) {
				ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "数据同步", new Object[] {}));
			}
			break;
		default:
			break;
		}
		return null;
	}

	private final void scheduleSyncInitiation(DataLog p_dataLog) {
		// A null log from updateChangeLog means nothing is scheduled; otherwise the single log is
		// wrapped in a one-element list, the form the scheduler takes.
		if (p_dataLog != null) {
			List<DataLog> p_logs = new ArrayList<DataLog>();
			p_logs.add(p_dataLog);
			Scheduler.getInstance().scheduleSyncInitiation(p_logs);
		}
	}

	private final void synchronousSync(DataLog p_dataLog) {
		// Same null check and one-element list as scheduleSyncInitiation, but the list goes to
		// SynchronousSync instead of the scheduler.
		if (p_dataLog != null) {
			List<DataLog> p_logs = new ArrayList<DataLog>();
			p_logs.add(p_dataLog);
			SynchronousSync.getInstance().sync(p_logs);
		}
	}
}
