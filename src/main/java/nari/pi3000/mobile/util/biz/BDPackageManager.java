/*
 * Manages the current user's business data packages. It maps each package ID to a folder layout
 * under the user's data directory. It reads and updates package records in the MS_BDPACKAGE table
 * of the default database, fetches the server's package list over REST and merges local states
 * into it, and writes an incremental data.xml from a package's own log table. Download and upload
 * are not run here; they are assembled as ordered TaskLists whose steps depend on files the
 * earlier steps produce. All MS_BDPACKAGE queries are filtered by the current user's name.
 */
package nari.pi3000.mobile.util.biz;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import nari.pi3000.mobile.core.IPlatformEnvironment;
import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.rpc.IRestClient;
import nari.pi3000.mobile.core.rpc.RestClient;
import nari.pi3000.mobile.core.rpc.RestResult;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.core.util.UrlUtil;
import nari.pi3000.mobile.util.biz.tasks.DownloadBDPackagePostProcessTask;
import nari.pi3000.mobile.util.biz.tasks.GenerateIncrementBDPackageTask;
import nari.pi3000.mobile.util.biz.tasks.QueryBDPackagesTask;
import nari.pi3000.mobile.util.biz.tasks.UploadBDPackagePostProcessTask;
import nari.pi3000.mobile.util.log.LogManager;
import nari.pi3000.mobile.util.net.tasks.DownloadTask;
import nari.pi3000.mobile.util.net.tasks.UploadTask;
import nari.pi3000.mobile.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataColumn;
import nari.pi3000.mobile.util.orm.model.DataRow;
import nari.pi3000.mobile.util.orm.model.DataTable;
import nari.pi3000.mobile.util.orm.model.DataType;
import nari.mip.util.orm.model.DbNull;
import nari.pi3000.mobile.util.task.TaskList;
import nari.pi3000.mobile.util.zip.tasks.CompressZipTask;
import nari.pi3000.mobile.util.zip.tasks.DecompressZipTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 表示一个业务数据包的管理器。
 */
public final class BDPackageManager
{
    /**
     * Resolved against the base service URL in createUploadBDPackageTaskList; the upload posts
     * data.zip in the packageFile form field.
     */
    public static final String UPLOAD_BDPACKAGE_URL_PATH = "package/upload"; // 上传业务数据包。

    /**
     * UrlUtil.mapUrl fills the {packageID} placeholder from a map keyed "packageID" before the
     * path is resolved against the base service URL.
     */
    public static final String DOWNLOAD_BDPACKAGE_URL_PATH = "package/{packageID}"; // 下载业务数据包。

    public static final String UPLOAD_ATTACHMENT_URL_PATH = "attachment/upload"; // 上传附件数据包。

    public static final String DOWNLOAD_ATTACHMENT_URL_PATH = "attachment/{attachmentID}"; // 下载附件数据包。

    /**
     * Used by queryBDPackages, which sends the user name, and the regulationID when one is given,
     * as request parameters with this path.
     */
    public static final String QUERY_BDPACKAGE_URL_PATH = "user/{userName}/packages"; // 查询业务数据包。

    /*
     * 私有构造函数。
     */
    private BDPackageManager()
    {

    }

    /**
     * 获取当前的业务数据包管理器。
     * 
     * @return 当前的业务数据包管理器。
     */
    public static BDPackageManager getCurrent()
    {
        // The JVM initializes the nested Holder class on first access, so the single instance is
        // created lazily on the first call here.
        return Holder.instance;
    }

    /**
     * 获取指定业务数据包的存放目录。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 指定业务数据包的存放目录。
     */
    public String getBDPackageDirectory(String p_packageID)
    {
        // Every other path getter builds on this one, so a package's zip, database, META-INF,
        // upload and Attachments paths all sit under <user data dir>/<packageID>. For example,
        // package P1 gives <data dir>/P1/package.zip.
        return PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), p_packageID);
    }

    /**
     * 获取指定业务数据包的上传目录。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 指定业务数据包的上传目录。
     */
    public String getBDPackageUploadDirectory(String p_packageID)
    {
        // Target folder for the data.xml written by generateIncrementBDPackage and for the
        // data.zip built by the upload task list.
        return PathUtil.combine(getBDPackageDirectory(p_packageID), "upload");
    }

    /**
     * 获取指定业务数据包的附件目录。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 指定业务数据包的附件目录。
     */
    public String getBDPackageAttachmentDirectory(String p_packageID)
    {
        // In createUploadBDPackageTaskList this folder is compressed together with data.xml into
        // the upload zip.
        return PathUtil.combine(getBDPackageDirectory(p_packageID), "Attachments");
    }

    /**
     * 获取指定业务数据包的数据包文件路径。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 指定业务数据包的数据包文件路径。
     */
    public String getBDPackageZipPath(String p_packageID)
    {
        // The download task list writes the fetched package here, and the decompress step extracts
        // it into the package directory.
        return PathUtil.combine(getBDPackageDirectory(p_packageID), "package.zip");
    }

    /**
     * 获取指定业务数据包的数据库文件路径。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 指定业务数据包的数据库文件路径。
     */
    public String getBDPackageDatabasePath(String p_packageID)
    {
        return PathUtil.combine(getBDPackageDirectory(p_packageID), "data.db3");
    }

    /**
     * 获取指定业务数据包文件中META.MF文件的目录。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 指定业务数据包文件中META.MF文件的目录。
     */
    public String getBDPackageMETADirectory(String p_packageID)
    {
        return PathUtil.combine(getBDPackageDirectory(p_packageID), "META-INF");
    }

    /**
     * 获取指定业务数据包文件中META.MF文件的路径。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 指定业务数据包文件中META.MF文件的路径。
     */
    public String getBDPackageMETAFilePath(String p_packageID)
    {
        // Nested under the META-INF directory, giving <package dir>/META-INF/META.MF.
        return PathUtil.combine(getBDPackageMETADirectory(p_packageID), "META.MF");
    }

    /**
     * 从本地数据库中载入一个业务数据包对象。
     * 
     * @param p_packageID 业务数据包的ID。
     * @return 读取到的业务数据包对象（如果业务数据包不存在，则返回null）。
     */
    public BDPackage loadBDPackage(String p_packageID)
    {
        DataAccessManager dam = DataAccessManager.getDefault();
        // The row must match both the ID and the current user's name, so a record with the same ID
        // that belongs to another user is not returned.
        DataTable dt = dam.executeQuery("SELECT * FROM MS_BDPACKAGE WHERE PKG_ID=? AND USER_NAME=?", p_packageID, Platform.getCurrent().getMembership()
                .getCurrentUser().getUserName());
        // The data access object is disposed right after the query; only the returned DataTable is
        // read afterwards.
        dam.dispose();

        // Only the first matching row is used; an empty result yields null.
        return dt.getRows().size() == 0 ? null : BDPackage.fromDataRow(dt.getRows().get(0));
    }

    /**
     * 从本地数据库中载入所有业务数据包。
     * 
     * @param p_appURL 业务数据包所属应用的地址（如果为空，则返回所有应用的业务数据包）。
     * @return 读取到的业务数据包数组。
     */
    public BDPackage[] loadBDPackages(String p_appURL)
    {
        // Both branches sort newest first by CREATE_TIME. A null or empty URL drops the APP_URL
        // filter, so all of the user's packages come back.
        return StringUtil.notNullOrEmpty(p_appURL) ? loadBDPackages("APP_URL=?", new String[] { p_appURL }, "CREATE_TIME DESC") : loadBDPackages(null,
                null, "CREATE_TIME DESC");
    }

    /**
     * 从本地数据库中载入所有未上传的业务数据包。
     * 
     * @param p_appURL 业务数据包所属应用的地址（如果为空，则返回所有应用的业务数据包）。
     * @return 读取到的业务数据包数组。
     */
    public BDPackage[] loadUnUploadedBDPackages(String p_appURL)
    {
        // Keeps rows whose STATE differs from UPLOADED, passing the enum's numeric value as a
        // string parameter. This is the same numeric form that updateBDPackageState stores.
        return StringUtil.notNullOrEmpty(p_appURL) ? loadBDPackages("STATE!=? AND APP_URL=?", new String[] { String.valueOf(BDPackageState.UPLOADED.value()),
                p_appURL }, "CREATE_TIME DESC") : loadBDPackages("STATE!=?", new String[] { String.valueOf(BDPackageState.UPLOADED.value()) },
                "CREATE_TIME DESC");
    }

    /**
     * 从本地数据库中载入所有业务数据包。
     * 
     * @param p_filter 数据库过滤条件（如“NAME=?”）。
     * @param p_params 数据库参数（数组中元素的顺序必须与“p_filter”条件中元素的顺序对应）。
     * @param p_order 指定数据的排序字段（如“APP_URL,CREATE_TIME DESC”）。
     * @return 读取到的业务数据包数组。
     */
    public BDPackage[] loadBDPackages(String p_filter, String[] p_params, String p_order)
    {
        // The user filter always comes first, so the current user name can be parameter 0 ahead of
        // the caller's parameters.
        String filter = "USER_NAME=?";

        if (StringUtil.notNullOrEmpty(p_filter))
        {
            // The caller's filter is joined with AND; e.g. p_filter "REG_ID=?" yields "USER_NAME=?
            // AND REG_ID=?".
            filter += " AND " + p_filter;
        }

        String sql = "SELECT * FROM MS_BDPACKAGE WHERE " + filter;

        if (StringUtil.notNullOrEmpty(p_order))
        {
            // The order clause is appended as given; a null or empty value adds no ORDER BY.
            sql += " ORDER BY " + p_order;
        }

        // 当前用户名作为第一个参数，其后为调用方提供的参数。
        String[] params = new String[(p_params == null ? 0 : p_params.length) + 1];
        params[0] = Platform.getCurrent().getMembership().getCurrentUser().getUserName();

        if (p_params != null)
        {
            // Caller parameters shift one place to the right; e.g. {"X"} becomes {user, "X"},
            // matching the placeholder order built above.
            System.arraycopy(p_params, 0, params, 1, p_params.length);
        }

        DataAccessManager dam = DataAccessManager.getDefault();
        DataTable dt = dam.executeQuery(sql, params);
        dam.dispose();

        // Sized to the row count. Rows for which fromDataRow returns null are skipped, so the
        // array can be shorter than the result set.
        BDPackageCollection bdPackages = new BDPackageCollection(dt.getRows().size());

        for (DataRow r : dt.getRows())
        {
            BDPackage bdPackage = BDPackage.fromDataRow(r);

            if (bdPackage != null)
            {
                bdPackages.add(bdPackage);
            }
        }

        return bdPackages.toArray(new BDPackage[0]);
    }

    /**
     * 从服务端查询当前用户的业务数据包（可按标准规范过滤），并根据本地记录设置其状态。
     * 
     * @param p_appURL 本地业务数据包所属应用的地址（仅在未指定标准规范时用于匹配本地状态；如果为空，则匹配所有应用的业务数据包）。
     * @param p_regulationID 业务数据包所属标准规范的ID（如果为空，则指定所有标准规范下的业务数据包）。
     * @return 读取到的业务数据包数组。
     */
    public BDPackage[] queryBDPackages(String p_appURL, String p_regulationID)
    {
        // The client is built from the base service URL and carries the session token header. A
        // malformed URL is reported as a BusinessRuntimeException.
        IRestClient restClient = null;

        try
        {
            restClient = RestClient.createDefault(Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl().toString());
            restClient.addHeader("Token", Platform.getCurrent().getMembership().getToken());
        }
        catch (URISyntaxException ex)
        {
            throw new BusinessRuntimeException("无法请求服务，请检查“移动应用服务”的地址是否正确。");
        }

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userName", Platform.getCurrent().getMembership().getCurrentUser().getUserName()));

        if (StringUtil.notNullOrEmpty(p_regulationID))
        {
            params.add(new BasicNameValuePair("regulationID", p_regulationID));
        }

        RestResult result = restClient.get(QUERY_BDPACKAGE_URL_PATH, params);

        // A failed request is rethrown with the server's message.
        if (!result.isSuccessful())
        {
            throw new BusinessRuntimeException(result.getMessage());
        }

        try
        {
            // Expects a top-level "packages" array; each element is read with getString and parsed
            // by BDPackage.fromJSONString. Any mismatch in the JSON shape ends in the catch below.
            JSONArray bdPackagesInJSON = result.getJSONObject().getJSONArray("packages");
            int len = bdPackagesInJSON.length();
            BDPackageCollection bdPackages = new BDPackageCollection(len);

            for (int i = 0; i < len; i++)
            {
                BDPackage bdPackage = BDPackage.fromJSONString(bdPackagesInJSON.getString(i));

                if (bdPackage != null)
                {
                    // Every server package starts as UNDOWNLOADED; only those also present locally
                    // get their stored state in the loop below.
                    bdPackage.setState(BDPackageState.UNDOWNLOADED);
                    bdPackages.add(bdPackage);
                }
            }

            BDPackageCollection localBDPackages = null;

            // Without a regulation ID, local records are matched by app URL (all apps if it is
            // empty). With one, they are matched by REG_ID and the app URL is ignored.
            if (StringUtil.isNullOrEmpty(p_regulationID))
            {
                localBDPackages = new BDPackageCollection(this.loadBDPackages(p_appURL));
            }
            else
            {
                localBDPackages = new BDPackageCollection(this.loadBDPackages("REG_ID=?", new String[] { p_regulationID }, null));
            }

            for (BDPackage bp : bdPackages)
            {
                // Matching is by package ID through the collection's key lookup; server entries
                // with no local record keep UNDOWNLOADED.
                if (localBDPackages.containsKey(bp.getPackageID()))
                {
                    bp.setState(localBDPackages.get(bp.getPackageID()).getState());
                }
            }

            return bdPackages.toArray(new BDPackage[0]);
        }
        catch (JSONException ex)
        {
            throw new BusinessRuntimeException("服务端返回的业务数据包列表格式不正确。");
        }
    }

    /**
     * 生成业务数据包的增量包。
     * 
     * @param p_packageID 业务数据包的ID。
     * @param p_data 指定要加入增量包的业务数据对象（如果为空，则加入所有业务数据对象）。
     */
    public void generateIncrementBDPackage(String p_packageID, HashMap<String, String[]> p_data)
    {
        // Selection mode is on only for a non-null, non-empty map. Keys are compared with the
        // table name from TARGET_TYPE; values are target IDs.
        boolean isSelectedRows = (p_data != null && p_data.size() > 0) ? true : false;

        // 构造查询日志表的语句。
        String logSelectSql = "SELECT * FROM MWT_MS_BDLOG";

        if (isSelectedRows)
        {
            ArrayList<String> targets = new ArrayList<String>();

            for (String key : p_data.keySet())
            {
                for (String value : p_data.get(key))
                {
                    if (StringUtil.notNullOrEmpty(value))
                    {
                        // IDs are inlined as SQL string literals with single quotes doubled; e.g.
                        // O'Neil becomes 'O''Neil'.
                        targets.add("'" + value.replace("'", "''") + "'");
                    }
                }
            }

            // If every ID was null or empty, no WHERE clause is added and all log rows are read.
            // The table-name check in the loop still filters them.
            if (targets.size() != 0)
            {
                logSelectSql += " WHERE TARGET_ID IN (" + StringUtil.join(",", targets.toArray(new String[0])) + ")";
            }
        }

        // 建立必要的目录。
        String dir = this.getBDPackageUploadDirectory(p_packageID);
        // The upload directory must exist before data.xml is created inside it.
        FileUtil.createDirectory(dir);

        // 创建data.xml文件的输出流。
        String dataXmlPath = PathUtil.combine(dir, "data.xml");
        FileOutputStream dataFileStream = null;

        try
        {
            XmlSerializer xmls = Xml.newSerializer();
            dataFileStream = new FileOutputStream(FileUtil.createFile(dataXmlPath));
            xmls.setOutput(dataFileStream, "UTF-8");
            // Root element; each log row adds at most one Entry or FileEntry child, in the order
            // the log query returns the rows.
            xmls.startTag(null, "Entries");

            // Opened on the package's own database rather than the default one holding
            // MS_BDPACKAGE. It is disposed in the finally below even when a row fails.
            DataAccessManager dam = null;

            try
            {
                // 获取业务数据包的数据访问对象。
                dam = DataAccessManager.getInstance(p_packageID);

                // 查询业务数据操作的日志。
                DataTable operationLogs = dam.executeQuery(logSelectSql);

                // 遍历所有业务日志，依次处理每一个操作。
                for (DataRow r : operationLogs.getRows())
                {
                    // 取出操作记录的目标类型。
                    String logTableName = r.getValue("TARGET_TYPE").toString();

                    // 按“/”拆分目标类型，得到表名（文件操作时还包括列名和文件名）。
                    String[] logTableNameParts = logTableName.split("/");

                    // 如果指定了要加入增量包的业务数据对象（即选定了要取哪些业务数据），则判断本次操作是否属于选定的业务数据。
                    if (isSelectedRows)
                    {
                        boolean isSelected = false;

                        for (String key : p_data.keySet())
                        {
                            // A row is kept only if the first "/" segment of its TARGET_TYPE
                            // equals some key of p_data, so an ID listed under one table does not
                            // admit rows of another.
                            if (StringUtil.isEqual(key, logTableNameParts[0], false))
                            {
                                isSelected = true;
                                break;
                            }
                        }

                        // 如果操作不是选定的业务数据，则忽略该操作，直接进行下一个日志操作的处理。
                        if (!isSelected)
                        {
                            continue;
                        }
                    }

                    // 是否为二进制对象的操作。
                    boolean isBinaryTarget = false;

                    // 得到操作类型（“I”表示新增，“U”表示更新，“D”表示删除）。
                    String operationType = null;

                    // 得到当前日志记录的操作类型。
                    BusinessDataOperationType bdot = BusinessDataOperationType.valueOf(Integer.parseInt(r.getValue("OPT_TYPE").toString()));

                    // File operations map to the same I/U/D letters as row operations but also set
                    // isBinaryTarget; any other value leaves operationType null.
                    switch (bdot)
                    {
                    case INSERT:
                        operationType = "I";
                        break;
                    case UPDATE:
                        operationType = "U";
                        break;
                    case DELETE:
                        operationType = "D";
                        break;
                    case INSERT_FILE:
                        operationType = "I";
                        isBinaryTarget = true;
                        break;
                    case UPDATE_FILE:
                        operationType = "U";
                        isBinaryTarget = true;
                        break;
                    case DELETE_FILE:
                        operationType = "D";
                        isBinaryTarget = true;
                        break;
                    default:
                        break;
                    }

                    if (isBinaryTarget)
                    {
                        // 查询同一对象中操作类型不大于3的日志记录，不存在时不写入FileEntry。
                        int previousOperationCount;

                        try
                        {
                            DataTable previousOperations = dam.executeQuery("SELECT * FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND OPT_TYPE<=3", r.getValue(
                                    "TARGET_ID").toString());
                            previousOperationCount = previousOperations.getRows().size();
                        }
                        catch (Exception ex)
                        {
                            // A failed lookup skips only this log row instead of aborting the
                            // whole file.
                            continue;
                        }

                        // TARGET_TYPE must split into exactly three parts (table, column, file
                        // name). For example, "T_DOC/PHOTO/a.jpg" gives tableName T_DOC,
                        // columnName PHOTO and fileName a.jpg; other shapes write nothing.
                        if (previousOperationCount != 0 && logTableNameParts.length == 3)
                        {
                            xmls.startTag(null, "FileEntry");
                            xmls.attribute(null, "action", operationType);
                            xmls.attribute(null, "tableName", logTableNameParts[0]);
                            xmls.attribute(null, "modifyUserName", r.getValue("OPERATOR").toString());
                            xmls.startTag(null, "primaryKey");
                            // The primary key and the column name are upper-cased; the file name
                            // keeps its case.
                            xmls.text(r.getValue("TARGET_ID").toString().toUpperCase());
                            xmls.endTag(null, "primaryKey");
                            xmls.startTag(null, "columnName");
                            xmls.text(logTableNameParts[1].toUpperCase());
                            xmls.endTag(null, "columnName");
                            xmls.startTag(null, "fileName");
                            xmls.text(logTableNameParts[2]);
                            xmls.endTag(null, "fileName");
                            xmls.endTag(null, "FileEntry");
                        }
                    }
                    else
                    {
                        // Unlike file rows, the whole TARGET_TYPE is used as the table name here,
                        // and it is also inlined into the SELECT below.
                        String tableName = r.getValue("TARGET_TYPE").toString();

                        xmls.startTag(null, "Entry");
                        xmls.attribute(null, "action", operationType);
                        xmls.attribute(null, "tableName", tableName);
                        xmls.attribute(null, "modifyUserName", r.getValue("OPERATOR").toString());

                        // 取业务数据表的第一个主键字段。
                        String primaryKey = dam.getPrimaryKeys(tableName)[0];

                        // Deletes write only the key element, named after the primary key column,
                        // and the business table is not read.
                        if (bdot == BusinessDataOperationType.DELETE)
                        {
                            xmls.startTag(null, primaryKey);
                            xmls.text(r.getValue("TARGET_ID").toString());
                            xmls.endTag(null, primaryKey);
                        }
                        else
                        {
                            // Inserts and updates read the row as it is now, by its first primary
                            // key column. The entry therefore carries current values, not those at
                            // the time of the log entry.
                            DataTable bdTable = dam.executeQuery("SELECT * FROM " + tableName + " WHERE " + primaryKey + "=?",
                                    r.getValue("TARGET_ID").toString());

                            // A missing row is only logged, and an empty Entry element is still
                            // written for it.
                            if (bdTable.getRows().size() == 0)
                            {
                                LogManager.e(
                                        "日志表中存在无效数据，业务数据表“" + tableName + "”中无法查找到主键名为“" + primaryKey + "”，值为“" + r.getValue("TARGET_ID")
                                                + "”的记录。");
                            }
                            else
                            {
                                DataRow bdRow = bdTable.getRows().get(0);

                                for (DataColumn c : bdTable.getColumns())
                                {
                                    // Columns ending in _DSPVALUE, compared upper-cased, are left
                                    // out of the entry.
                                    if (!c.getColumnName().toUpperCase().endsWith("_DSPVALUE"))
                                    {
                                        // Each remaining column becomes an element named after the
                                        // column, with its value as text.
                                        xmls.startTag(null, c.getColumnName());

                                        // Null and DbNull both become an empty element marked
                                        // isEmpty="true", which keeps them distinct from an
                                        // empty-string value.
                                        if (bdRow.getValue(c) == null || DbNull.VALUE.equals(bdRow.getValue(c)))
                                        {
                                            xmls.attribute(null, "isEmpty", "true");
                                        }
                                        else
                                        {
                                            // 数据类型8为时间戳。
                                            if (c.getDataType() == DataType.DATE)
                                            {
                                                // DATE values are cast to Timestamp and written in
                                                // Timestamp.toString's yyyy-mm-dd hh:mm:ss.fffffffff
                                                // form.
                                                xmls.text(((Timestamp) bdRow.getValue(c)).toString());
                                            }
                                            else
                                            {
                                                xmls.text(bdRow.getValue(c).toString());
                                            }
                                        }

                                        xmls.endTag(null, c.getColumnName());
                                    }
                                }
                            }
                        }

                        xmls.endTag(null, "Entry");
                    }
                }
            }
            catch (Exception ex)
            {
                throw ex;
            }
            finally
            {
                if (dam != null)
                {
                    dam.dispose();
                }
            }

            // The root is closed and the document ended only after the loop finishes and the
            // database is disposed. An earlier failure skips this and is wrapped by the outer
            // catch.
            xmls.endTag(null, "Entries");
            xmls.endDocument();
        }
        catch (Exception ex)
        {
            // Any failure, whether from a query, the serializer or a missing primary key, is
            // wrapped with the original exception as the cause. data.xml may then be left partly
            // written.
            throw new BusinessRuntimeException("创建增量数据文件时发生错误。请参考: " + ex.getMessage(), ex);
        }
        finally
        {
            if (dataFileStream != null)
            {
                try
                {
                    // Flush and close run on both success and failure. If closing throws, that
                    // exception is the one the method raises.
                    dataFileStream.flush();
                    dataFileStream.close();
                }
                catch (IOException ex)
                {
                    throw new BusinessRuntimeException("关闭增量数据文件时发生错误。请参考: " + ex.getMessage(), ex);
                }
            }
        }
    }

    /*
     * 内部静态类，用于提供BDPackageManager的唯一实例。
     */
    private static class Holder
    {
        /*
         * 提供BDPackageManager的唯一实例。
         */
        public static final BDPackageManager instance = new BDPackageManager();
    }

    /**
     * 删除指定的业务数据包。
     * 
     * @param p_packageIDs 业务数据包的ID。
     */
    public void deleteBDPackages(String... p_packageIDs)
    {
        // An empty ID list returns before touching the databases or files.
        if (p_packageIDs.length == 0)
        {
            return;
        }

        // 首先尝试释放指定的数据包。
        releaseBDPackages(p_packageIDs);

        // 然后删除本地数据包目录。
        for (String packageID : p_packageIDs)
        {
            // A failed directory deletion is ignored per package, so the remaining directories and
            // the database records are still processed.
            try
            {
                // 删除数据包所在目录。
                FileUtil.delete(this.getBDPackageDirectory(packageID));
            }
            catch (Exception ex)
            {

            }
        }

        // 最后删除存储在MS_BDPACKAGE中的数据包信息。
        DataAccessManager dam = null;

        try
        {
            dam = DataAccessManager.getDefault();
            // One placeholder is made per ID; e.g. three IDs give "PKG_ID IN (?,?,?) AND
            // USER_NAME=?".
            String[] placeholders = new String[p_packageIDs.length];
            Arrays.fill(placeholders, "?");
            String sql = "DELETE FROM MS_BDPACKAGE WHERE PKG_ID IN (" + StringUtil.join(",", placeholders) + ") AND USER_NAME=?";

            // 参数依次为各数据包ID，最后为当前用户名。
            String[] params = Arrays.copyOf(p_packageIDs, p_packageIDs.length + 1);
            // The user name goes last, after the IDs, to match the placeholder order in the SQL.
            params[p_packageIDs.length] = Platform.getCurrent().getMembership().getCurrentUser().getUserName();
            dam.executeNonQuery(sql, params);
        }
        catch (Exception ex)
        {

        }
        finally
        {
            if (dam != null)
            {
                dam.dispose();
            }
        }
    }

    /**
     * 修改业务数据包的状态。
     * 
     * @param p_packageID 业务数据包的ID。
     * @param p_state 业务数据包的新状态。
     * @return 一个值，该值指示是否执行成功。
     */
    public boolean updateBDPackageState(String p_packageID, BDPackageState p_state)
    {
        // A null or empty ID returns false without touching the database. True means the statement
        // ran, even if no row matched.
        if (StringUtil.notNullOrEmpty(p_packageID))
        {
            DataAccessManager dam = null;

            try
            {
                dam = DataAccessManager.getDefault();

                // The state is stored as its numeric value, the same form that
                // loadUnUploadedBDPackages compares against.
                dam.executeNonQuery("UPDATE MS_BDPACKAGE SET STATE=? WHERE PKG_ID=? AND USER_NAME=?", p_state.value(), p_packageID, Platform.getCurrent()
                        .getMembership().getCurrentUser().getUserName());

                return true;
            }
            catch (Exception ex)
            {
                return false;
            }
            finally
            {
                if (dam != null)
                {
                    dam.dispose();
                }
            }
        }

        return false;
    }

    /**
     * 创建一个查询业务数据包的任务。
     * 
     * @param p_appURL 业务数据包所属应用的地址。
     * @param p_regulationID 业务数据包所属标准规范的ID。
     * @return 创建的任务对象。
     */
    public QueryBDPackagesTask createQueryBDPackagesTask(String p_appURL, String p_regulationID)
    {
        // Nothing is queried here; the arguments are only handed to the task.
        return new QueryBDPackagesTask(p_appURL, p_regulationID);
    }

    /**
     * 创建一个下载业务数据包的任务链。
     * 
     * @param p_packageID 要下载的业务数据包编号。
     * @return 创建的任务链对象。
     */
    public TaskList createDownloadBDPackageTaskList(String p_packageID)
    {
        // The list is returned even if building it failed midway; it then holds only the tasks
        // added before the error.
        TaskList taskList = new TaskList("下载业务数据包");

        try
        {
            // 构建请求字符串。
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("packageID", p_packageID);
            // mapUrl puts the ID into the path template, and the result is resolved against the
            // base service URL; e.g. ID P1 gives <base>/package/P1.
            String url = URIUtils.resolve(Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl(), UrlUtil.mapUrl(
                    DOWNLOAD_BDPACKAGE_URL_PATH, params))
                    .toString();
            String packageFilePath = this.getBDPackageZipPath(p_packageID);

            // 下载业务数据包。
            DownloadTask downloadTask = new DownloadTask(url, packageFilePath, 2);
            // The order matters: download writes package.zip, decompression reads it into the
            // package directory, and the post-process task runs last.
            taskList.add(downloadTask);

            // 解压业务数据包。
            DecompressZipTask decompressZipTask = new DecompressZipTask(packageFilePath, this.getBDPackageDirectory(p_packageID));
            taskList.add(decompressZipTask);

            // 下载业务数据包后处理。
            DownloadBDPackagePostProcessTask processTask = new DownloadBDPackagePostProcessTask(p_packageID);
            taskList.add(processTask);
        }
        catch (Exception exx)
        {

        }

        return taskList;
    }

    /**
     * 创建一个上传业务数据包的任务链。
     * 
     * @param p_packageID 要上传的业务数据包编号。
     * @return 创建的任务链对象。
     */
    public TaskList createUploadBDPackageTaskList(String p_packageID)
    {
        TaskList taskList = new TaskList("上传业务数据包");

        try
        {
            // If the current user has no local record for this ID, no tasks are added and the
            // returned list is empty.
            BDPackage bdPackage = BDPackageManager.getCurrent().loadBDPackage(p_packageID);

            if (bdPackage != null)
            {
                // 增量包处理。
                GenerateIncrementBDPackageTask igpTask = new GenerateIncrementBDPackageTask(p_packageID);
                // Added first, so data.xml exists before the compress task reads it.
                taskList.add(igpTask);

                // 上传业务数据包目录。
                String uploadDirectory = this.getBDPackageUploadDirectory(p_packageID);

                // 上传的数据文件路径。
                String dataFilePath = PathUtil.combine(uploadDirectory, "data.xml");

                // 压缩包文件路径。
                String zipFilePath = PathUtil.combine(uploadDirectory, "data.zip");

                // 1、压缩附件和data.xml。
                HashMap<String, File[]> filesToCompress = new HashMap<String, File[]>();
                // Keyed by directory: the package directory maps to its Attachments folder, and
                // the upload directory maps to data.xml.
                filesToCompress.put(this.getBDPackageDirectory(p_packageID), new File[] { new File(this.getBDPackageAttachmentDirectory(p_packageID)) });
                filesToCompress.put(uploadDirectory, new File[] { new File(dataFilePath) });

                CompressZipTask compressTask = new CompressZipTask(filesToCompress, zipFilePath);
                taskList.add(compressTask);

                // 构造上传地址。
                String url = URIUtils.resolve(Platform.getCurrent().getDevice().getServiceStatus().getBaseServiceUrl(), UPLOAD_BDPACKAGE_URL_PATH)
                        .toString();

                // 待上传文件。
                ArrayList<NameValuePair> files = new ArrayList<NameValuePair>();
                files.add(new BasicNameValuePair("packageFile", zipFilePath));

                // 要提交的表单数据。
                ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("packageID", p_packageID));

                // Reusable packages add packageType=reusable to the form; other packages send only
                // packageID.
                if (bdPackage.isReusable())
                {
                    pairs.add(new BasicNameValuePair("packageType", "reusable"));
                }

                // 2、上传压缩包。
                UploadTask uploadTask = new UploadTask(url, files, pairs);
                // Posts data.zip in the packageFile field, with the form pairs, to the resolved
                // upload URL.
                taskList.add(uploadTask);

                // 3、上传数据包后处理。
                UploadBDPackagePostProcessTask ubpTask = new UploadBDPackagePostProcessTask(p_packageID);
                taskList.add(ubpTask);
            }
        }
        catch (Exception ex)
        {

        }

        return taskList;
    }

    /**
     * 释放应用已占用的业务数据包。
     * 
     * @param p_packageIDs 要释放的业务数据包ID。
     */
    public void releaseBDPackages(String... p_packageIDs)
    {
        // Each ID is handled on its own: its data access object is obtained and disposed at once.
        // An error from getInstance is ignored, so the loop goes on to the next ID.
        for (String packageID : p_packageIDs)
        {
            DataAccessManager dam = null;

            try
            {
                dam = DataAccessManager.getInstance(packageID);
            }
            catch (Exception ex)
            {

            }
            finally
            {
                if (dam != null)
                {
                    dam.dispose();
                }
            }
        }
    }
}
