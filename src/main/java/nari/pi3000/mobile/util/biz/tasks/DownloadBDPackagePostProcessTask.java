/*
 * A background task run after a business data package has been downloaded. It first parses the
 * package's META file, and a successful parse is taken as proof the package format is valid.
 * Packages that are not reusable have their zip deleted. It then records the package against the
 * current user in the MS_BDPACKAGE table inside one transaction. Each failure is reported through
 * onFailed instead of being thrown, and cancel, pause and resume do nothing.
 */
package nari.pi3000.mobile.util.biz.tasks;

import java.sql.Timestamp;
import java.util.Date;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.util.biz.BDPackage;
import nari.pi3000.mobile.util.biz.BDPackageManager;
import nari.pi3000.mobile.util.biz.BDPackageState;
import nari.pi3000.mobile.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

/**
 * 业务数据包下载后期处理，包括：<br>
 * 1、校验业务数据包<br>
 * 2、更新业务数据包状态<br>
 * 
 */
public class DownloadBDPackagePostProcessTask extends Task
{
    /**
     * 业务数据包ID
     */
    private String _packageID = null;

    /**
     * 创建下载后处理任务
     * @param p_packageID 包ID值
     */
    public DownloadBDPackagePostProcessTask(String p_packageID)
    {
        this._packageID = p_packageID;
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#getName()
     */
    @Override
    public String getName()
    {
        return "入库业务数据包";
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#cancel()
     */
    @Override
    public void cancel() {}

    /*
     * @see nari.pi3000.mobile.util.task.Task#pause()
     */
    @Override
    public void pause() {}

    /*
     * @see nari.pi3000.mobile.util.task.Task#resume()
     */
    @Override
    public void resume() {}

    /*
     * @see nari.pi3000.mobile.util.task.Task#doInBackground(nari.pi3000.mobile.util.task.TaskContext[])
     */
    @Override
    protected Void doInBackground(TaskContext... p_params)
    {
        // Announces the start before any work, so listeners get a status event even when parsing
        // fails straight away.
        this.onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));

        // 根据当前业务数据包管理的环境的不同，任务的实现将有所差异
        BDPackageManager manager = BDPackageManager.getCurrent();
        // bdPackage stays null only when the block below throws, and then the method returns before the
        // registry step reads it.
        BDPackage bdPackage = null;
        // Parse and zip cleanup share one catch, so a failed delete is reported as a bad package
        // format as well.
        try {
            // 解析业务包META文件，若解析通过，说明业务数据包格式正确
            bdPackage = BDPackage.fromMETA(manager.getBDPackageMETAFilePath(this._packageID));

            // 检查是否为可复用包
            if (!bdPackage.isReusable()) {
                // 若不可复用，删除
                String zip = manager.getBDPackageZipPath(this._packageID);
                // The zip path is taken from the manager for this package ID; reusable packages
                // keep their zip.
                FileUtil.delete(zip);
            }
        }
        catch (Exception e) {
            this.onFailed(this,
                new FailedEventArgs(this.getName() + "时发生错误。业务数据包格式不正确。请参考: " + e.getMessage()));
            // Returning here skips the registry step entirely, so an unparsable package is never
            // written to MS_BDPACKAGE.
            return null;
        }

        // Declared outside the try so the outer finally can dispose it; it stays null only if
        // getDefault itself throws.
        DataAccessManager dam = null;
        try {
            // 下载后处理，记录业务数据包到注册表
            dam = DataAccessManager.getDefault();
            dam.beginTransaction();
            try {
                // Deleting the same package and user row first makes a repeated download replace
                // the record instead of adding a second one.
                dam.executeNonQuery("DELETE FROM MS_BDPACKAGE WHERE PKG_ID=? AND USER_NAME=?", bdPackage.getPackageID(), Platform
                    .getCurrent().getMembership().getCurrentUser().getUserName());
                // DOWNLOAD_TIME is the device's clock at this moment, STATE is set to DOWNLOADED,
                // and ISREUSABLE is stored as "T" or "F".
                dam.executeNonQuery(
                    "INSERT INTO MS_BDPACKAGE "
                        + " (PKG_ID, PKG_NAME, REG_ID, USER_NAME, APP_URL, CREATE_TIME, DOWNLOAD_TIME, STATE, ISREUSABLE) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    bdPackage.getPackageID(), bdPackage.getPackageName(), bdPackage.getRegulationID(), Platform.getCurrent().getMembership()
                        .getCurrentUser().getUserName(), bdPackage.getAppUrl(), bdPackage.getCreateTime(), new Timestamp(new Date().getTime()),
                    BDPackageState.DOWNLOADED.value(), bdPackage.isReusable() ? "T" : "F");
                // Reached only after both statements succeed, so a failure in either leaves the
                // transaction unmarked when endTransaction runs.
                dam.setTransactionSuccessful();
            }
            catch (Exception e) {
                // Rethrown so the outer catch reports the failure; the inner finally still ends
                // the transaction first.
                throw e;
            }
            finally {
                dam.endTransaction();
            }
        }
        catch (Exception e) {
            this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误。请参考: " + e.getMessage()));
            return null;
        }
        finally {
            // Runs on the success path and after either failure return alike.
            if (dam != null) {
                dam.dispose();
            }
        }

        return null;
    }
}
