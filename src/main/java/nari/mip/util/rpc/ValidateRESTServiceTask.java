/*
 * Checks a configured REST server by sending one GET to rest/mobile/state with a 6000 ms timeout,
 * and records whether it succeeded; isValid returns false until doInBackground has set the flag.
 */
package nari.mip.util.rpc;

import java.net.URI;

import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestClient;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 验证配置的REST服务器地址。耗时操作，需要异步进行。
 */
public class ValidateRESTServiceTask extends Task {

	private URI _consoleServiceUrl = null;
	private boolean _isValid = false;

	public ValidateRESTServiceTask(URI consoleServiceUrl) {
		_consoleServiceUrl = consoleServiceUrl;
	}

	@Override
	public String getName() {
		return "检查服务器配置";
	}

	@Override
	public void cancel() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	public boolean isValid() {
		return _isValid;
	}

	@Override
	protected Void doInBackground(TaskContext... params) {
		onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));
		long start = System.nanoTime();
		try {
			IRestClient restClient = RestClient.createDefault(_consoleServiceUrl.toString());
			restClient.setTimeout(6000);
			// Any exception from creating the client or sending the request leaves the flag at its
			// previous value, which is false for a new task.
			_isValid = restClient.get("rest/mobile/state").isSuccessful();
		} catch (Exception ex) {
			// 不处理
		}
		// 已耗时（毫秒）不足6000时，额外等待剩余时间的一半
		long delta = 6000 - (System.nanoTime() - start) / 1000 / 1000;
		if (delta > 0) {
			try {
				// For example, a check that ends after 2000 ms gives delta 4000 and a 2000 ms
				// sleep, while one that takes 6000 ms or more skips the sleep.
				Thread.sleep(delta / 2);
			} catch (Exception ex) {
				// 不处理
			}
		}
		return null;
	}
}
