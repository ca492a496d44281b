/*
 * Uploads pending data-change logs for the current user in batches and applies the server's
 * verdict for each log. uploadIncrementData reads the logs through SyncService's DataLogManager.
 * startSync probes the server, then locks each batch of up to NUM logs and fills in entity JSON
 * through generateIncrementData. It posts the compressed JSON and deletes or marks each log from
 * the decompressed reply. Each batch that is posted is unlocked afterward, and uploadIncrementData
 * is synchronized so calls on one engine never overlap.
 */
package nari.mip.util.sync.engine;

import java.util.ArrayList;
import java.util.List;

import nari.mip.core.Platform;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.core.util.JsonUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.core.util.ZipUtil;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.orm.DataAccessorFactory;
import nari.mip.util.orm.db.DataLogManager;
import nari.pi3000.mobile.util.orm.db.DatabaseAccessException;
import nari.mip.util.orm.db.IDataAccessor;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataLog;
import nari.mip.util.orm.model.DataLogVO;
import nari.mip.util.rpc.MobileService;
import nari.mip.util.sync.PlatformService;
import nari.mip.util.sync.SyncException;
import nari.mip.util.sync.SyncService;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步引擎。功能：根据日志记录上传日志记录到服务器端。
 * 
 */
public final class SyncEngine {
    /**
     * 上传日志的放置列表，定义大小，可以修改
     */
    private static int NUM = 20;

    /**
     * 定时上传的入口函数
     */
    public void execute() {
        // The count returned by uploadIncrementData is discarded here.
        uploadIncrementData();
    }

    /**
     *把数据库数据更新到后台,并更新购数据库相关表
     * 
     * @return
     */
    public synchronized int uploadIncrementData() {
        // Returns the number of logs the server rejected; it stays 0 when there are no logs, when
        // the server probe fails, or when an exception is caught here.
        int error = 0;
        try {
            DataLogManager dataLogManager = SyncService.getInstance().getDataLogManager();
            // Only the current user's logs are read; a null result means there is nothing to send.
            List<DataLog> changelog = dataLogManager.readChangeLogByLimit(SyncService.getCurrentUserName());
            if (changelog == null) {
                error = 0;
                return error;
            } else {
                error = startSync(changelog);
            }
        } catch (Exception e) {
            ErrorHandler.getInstance().handle(e);
        }

        return error;
    }

    /**
     * 上传同步数据 实现:以limit方式批量上传，一次数据个数为NUM
     *
     * @param p_changelog
     * @return 提交不成功的changelog数量
     */
    public int startSync(List<DataLog> p_changelog) {
        int error =0;
        if (p_changelog == null || p_changelog.isEmpty()) {
            error = 0;
            return error;
        }

        DataLogManager dataLogManager = SyncService.getInstance().getDataLogManager();
        int listlength = p_changelog.size();
        if (listlength == 0) {
            error = 0;
            return error;
        }
        try {
            IRestClient restClient = MobileService.createPlatformClient();
            // 检查服务器端状态
            if (!validateRESTService(restClient)) {
                // A failed probe returns before anything is locked or posted, so every log waits
                // for the next call.
                error = 0;
                return error; // 如不正常直接返回
            }
            // Set after validateRESTService, which lowered the shared client's timeout to 1500 ms
            // for the probe; without this reset every upload would use the short timeout.
            restClient.setTimeout(12000);
            // limit遍历上传
            for (int index = 0; index < listlength; index += NUM) {
                // 获取token头标记
                String token = Platform.getCurrent().getMembership().getToken();
                // In debug model no token is checked or sent; otherwise an empty token skips the
                // batch before any log is locked, leaving those logs for a later run.
                if (!PlatformService.getInstance().isDebugModel()) {
                    if (StringUtil.isNullOrEmpty(token)) {
                        continue;
                    }
                    restClient.addHeader("Token", token);
                }
                // 生成上传的journal json
                List<DataLogVO> data = generateIncrementData(p_changelog.get(index).getTargetPath(), p_changelog
                        .subList(index, ((NUM + index) > listlength) ? listlength : (NUM + index)));
                // Batches span [index, min(index+NUM, size)): with 45 logs they are 0-19, 20-39
                // and 40-44, each using its first log's target path. An empty list means nothing
                // was locked and kept, so nothing is posted.
                if (data.size() == 0) {
                    continue;
                }
                try {// 上传
                    RestResult result = restClient.post("rpc/sync/offline/entities", new BasicNameValuePair("data",
                            ZipUtil.compress(JsonUtil.toJSONString(data))));
                    // A failed result deletes nothing; the finally block only unlocks the batch,
                    // so those logs are sent again next time.
                    if (result.isSuccessful()) {
                        // 同步当前循环log的结果
                        // 根据服务端返回的对应Log的状态来解锁或者删除
                        JSONArray jsonArray = new JSONArray(ZipUtil.decompress(result.getText()));
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String logID = jsonObject.getString("logID");
                            String status = null;
                            if (jsonObject.has("status")) {
                                status = jsonObject.getString("status");
                            }
                            // Example: successful "false" with status "505" is deleted and not
                            // counted, while successful "false" with no status is counted and
                            // marked. A missing logID or successful field throws JSONException and
                            // ends the remaining batches.
                            if (!jsonObject.getString("successful").equals("true")
                                    && !"505".equalsIgnoreCase(status)) {
                                error += 1;
                                // 标记log实体进行为error操作
                                dataLogManager.handelErrorChangeLog(logID);
                            } else {
                                // 根据logID进行删除操作
                                dataLogManager.deleteEntry(logID);
                            }

                        }

                    }

                } finally {
                    // 任何情况下都解锁本次上传的日志
                    dataLogManager.unlockChangeLog(data);
                }
            }
        } catch (Exception e) {
            ErrorHandler.getInstance().handle(e);
            // Reported, then rethrown wrapped, so the caller gets no count; batches already
            // handled have been deleted, marked or unlocked.
            throw new SyncException(e);

        }
        return error;
    }

    /**
     * 检查服务器端REST服务是否可用
     *
     * @param p_restClient
     * @return
     * @throws Exception
     */
    private boolean validateRESTService(IRestClient p_restClient) throws Exception {
        // A short timeout makes an unreachable server fail fast.
        p_restClient.setTimeout(1500);
        RestResult result = p_restClient.get("state");
        return result.isSuccessful();
    }

    /**
     * 把用户原始数据库根据日志形成数据同步的实体对象列表
     *
     * @param p_dataSourcePath
     * @param p_list
     * @return
     */
    private static List<DataLogVO> generateIncrementData(String p_dataSourcePath, List<DataLog> p_list) {
        List<DataLogVO> listDataLogs = new ArrayList<DataLogVO>();
        DataLogManager logManager = SyncService.getInstance().getDataLogManager();
        DataLog pending = null;
        try {
            for (DataLog dataLog : p_list) {
                // A log whose lock fails is neither sent nor unlocked here.
                if (!logManager.lockChangeLog(dataLog)) {
                    continue;
                }
                // pending holds a log that is locked but not yet in the result list, so the catch
                // block can still unlock it.
                pending = dataLog;
                // 判断是否存在日志值，不存在则查询
                if (StringUtil.isNullOrEmpty(dataLog.getValue()) && dataLog.getAction() != 'D') {
                    IDataAccessor dataAccessor = DataAccessorFactory.create(p_dataSourcePath,
                            false);
                    BusinessEntity businessEntity = (BusinessEntity) dataAccessor.queryForId(
                            Class.forName(dataLog.getTargetClass()), dataLog.getEntityID());
                    // A missing entity has its log deleted instead of sent, and that log is not
                    // added to the list that gets unlocked.
                    if (businessEntity != null) {
                        dataLog.setValue(businessEntity.toJSONString());
                        listDataLogs.add(DataLogVO.formDatalog(dataLog));
                    } else {
                        // 查不到实体可能是已经删除 直接删除
                        logManager.deleteEntry(dataLog.getId());
                    }
                } else {
                    listDataLogs.add(DataLogVO.formDatalog(dataLog));
                }
                pending = null;
            }

            return listDataLogs;
        } catch (Exception e) {
            // Every log locked so far is unlocked, including the one being processed, before the
            // error is rethrown as DatabaseAccessException.
            if (pending != null) {
                listDataLogs.add(DataLogVO.formDatalog(pending));
            }
            logManager.unlockChangeLog(listDataLogs);
            throw new DatabaseAccessException("无法执行上传操作，请参考: " + e.getMessage(), e);
        }
    }

}
