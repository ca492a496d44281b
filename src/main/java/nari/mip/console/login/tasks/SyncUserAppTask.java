/*
 * Loads from the local database the apps that the current user is linked to in MS_USER_APP, leaves
 * out the platform's home app, and hands the result to UserApplicationManager. All the work runs
 * in doInBackground, which reports a starting status, then either onCompleted or onFailed. Any
 * exception in the lookup, query or row conversion is caught and turned into a failure message
 * rather than thrown. The private version parser is not called from anywhere in this class.
 */
package nari.mip.console.login.tasks;

import android.content.Context;

import nari.mip.console.login.ApplicationItem;
import nari.mip.console.login.ApplicationItemCollection;
import nari.mip.console.login.manager.UserApplicationManager;
import nari.mip.core.Platform;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.model.DataTable;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 
 * 类描述：同步用户应用列表任务
 */
public class SyncUserAppTask extends Task
{

	/**
	 * The no-argument constructor takes the platform's context.
	 */
	private Context	context;

	public SyncUserAppTask(Context context)
	{
		this.context = context;
	}

	public SyncUserAppTask()
	{
		this.context = Platform.getCurrent().getPlatformContext();
	}
	@Override
	public String getName()
	{
		return "同步用户应用列表";
	}

	/**
	 * Cancel, pause and resume have empty bodies, so calling them has no effect on a running
	 * doInBackground.
	 */
	@Override
	public void cancel()
	{

	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	/**
	 * Always returns null; success or failure reaches listeners only through the onCompleted and
	 * onFailed callbacks.
	 */
	@Override
	protected Void doInBackground(TaskContext... params)
	{
		onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));
		try
		{
			// The user name is the only filter for the query below, so an exception here skips
			// straight to onFailed.
			String currUser = Platform.getCurrent().getMembership().getCurrentUser().getUserName();

			// 获取系统包信息
			context.getPackageManager();
			// 获取本地保存的所有当前用户已办理的业务
			DataAccessManager dam=DataAccessManager.getDefault();
			ApplicationItemCollection oldApps = new ApplicationItemCollection();
			
			// The subquery picks the APP_ID values linked to this user, and the user name is bound
			// to the ? placeholder; with no rows, oldApps stays empty and the manager still
			// receives it.
			DataTable oldAppInfo = dam.executeQuery("SELECT * FROM MS_APP WHERE MS_APP.APP_ID IN (SELECT APP_ID FROM MS_USER_APP WHERE USER_NAME=?)", currUser);
			if (oldAppInfo.getRows().size() > 0)
			{						
				int count=oldAppInfo.getRows().size();
				for (int i=0;i<count;i++)
				{
					// A row that converts to null is skipped by the null check below instead of
					// being added.
					ApplicationItem oldApp=ApplicationItem.fromDataRow(oldAppInfo.getRows().get(i));
					// 跳过平台首页应用
					if (oldApp != null && !oldApp.getAppID().equals(Platform.getCurrent().getEnvironment().getPlatformAppID()))
					{
						oldApps.add(oldApp);
					}
				}
			}
			// The list is handed over only after every row has been read, so a failure part way
			// through leaves the manager untouched.
			UserApplicationManager.getCurrent().setUserApps(oldApps);
			onCompleted(null, null);
		} catch (Exception e)
		{
			onFailed(this, new FailedEventArgs(getName() + "时发生错误，" + e.getMessage()));
		}
		return null;
	}

	/**
	 * 将版本号去掉"."后解析为整数；为空或不含"."时返回-1，解析失败时返回0
	 * 
	 * @param versionName
	 * @return
	 */
	private int getVersion(String versionName)
	{
		int i = -1;
		if (versionName != null && !versionName.equals("") && versionName.contains("."))
		{
			String verStr = versionName.replace(".", "");
			// Set to 0 before parsing so that a failed parse returns 0 rather than -1, for example
			// "1.2-beta" becomes "12-beta" and fails.
			i = 0;
			try
			{
				// Dots are simply removed, so "1.2.3" parses to 123 and "2.10" to 210.
				i = Integer.parseInt(verStr);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return i;
	}
}
