/*
 * Holds one application entry (identity, name, description, URLs, version, ratings, and install or
 * download progress) as plain mutable fields behind getters and setters. fromDataRow turns a data
 * row into an item: it reads named columns and parses the numeric ones with fallbacks. It returns
 * null when the row has no app ID or when any read or parse throws. getAppStoreDir combines the
 * app ID and version name into a relative path, and toString yields the app name.
 */
package nari.mip.console.login;

import nari.mip.core.app.AppBase;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.model.DataRow;

public class ApplicationItem extends AppBase {
    /**
     * Evaluates to 262 (258 | 4). It is the default installState of a new item and also the
     * fallback fromDataRow uses when APP_STATE is empty. Because it is not final, reassigning it
     * changes the default for items created afterwards.
     */
    public static int STATE_UNINSTALLED = 258 | 4;

    private String _id = null;
    private String _appID = null;
    private int _type = 0;
    private int _downloadCount = 0;
    private int _appType = 0;
    private int _urlInstalled = 0;
    private String _appName = null;
    private long _publishionTime = 0L;
    private String _screenShots = null;
    private int _downloadProgress = 0;
    private String _appDescription = "";
    /**
     * These comment defaults only survive on items built with new; fromDataRow always overwrites
     * them, with 0 when the column is empty.
     */
    private int _commentCount = 6;
    private float _commentScore = 85.0F;
    private float _myCommentScore = 0.0F;
    private String _myComment = null;
    private String _iconURL = null;
    private int installState = STATE_UNINSTALLED;
    /**
     * Stays -1 until setDownloadState is called; fromDataRow never sets it.
     */
    private int downloadState = -1;

    private String _resourceURL = null;

    private String _appUrl;
    private String homePage;
    /**
     * -1 marks a version code that was never set, but fromDataRow stores 0 when VERSION_CODE is
     * empty, so items built from rows hold 0 rather than -1 for a missing code.
     */
    private int _versionCode = -1;
    private String _versionName = null;
    private String _category = null;
    private int _downloadedBytes = 0;
    private int _totalBytes = 0;
    private int _taskCount = 0;

    public String getID() {
        return this._id;
    }

    public void setID(String p_ID) {
        this._id = p_ID;
    }

    public String getAppID() {
        return this._appID;
    }

    public void setAppID(String p_appID) {
        this._appID = p_appID;
    }

    public int getType() {
        return this._type;
    }

    public void setType(int p_type) {
        this._type = p_type;
    }

    public int getDownloadCount() {
        return this._downloadCount;
    }

    public void setDownloadCount(int p_downloadCount) {
        this._downloadCount = p_downloadCount;
    }

    public int getAppType() {
        return this._appType;
    }

    public void setAppType(int p_appType) {
        this._appType = p_appType;
    }

    public int getURLInstalled() {
        return this._urlInstalled;
    }

    public void setURLInstalled(int p_urlInstalled) {
        this._urlInstalled = p_urlInstalled;
    }

    public String getAppName() {
        return this._appName;
    }

    public void setAppName(String p_appName) {
        this._appName = p_appName;
    }

    public long getPublishionTime() {
        return this._publishionTime;
    }

    public void setPublishionTime(long p_publishionTime) {
        this._publishionTime = p_publishionTime;
    }

    public String getScreenShots() {
        return this._screenShots;
    }

    public void setScreenShots(String p_screenShots) {
        this._screenShots = p_screenShots;
    }

    public int getDownloadProgress() {
        return this._downloadProgress;
    }

    public void setDownloadProgress(int p_downloadProgress) {
        this._downloadProgress = p_downloadProgress;
    }

    public String getAppDescription() {
        return this._appDescription;
    }

    public void setAppDescription(String p_appDescription) {
        this._appDescription = p_appDescription;
    }

    public int getCommentCount() {
        return this._commentCount;
    }

    public void setCommentCount(int p_commentCount) {
        this._commentCount = p_commentCount;
    }

    public float getCommentScore() {
        return this._commentScore;
    }

    public void setCommentScore(float p_commentScore) {
        this._commentScore = p_commentScore;
    }

    public float getMyCommentScore() {
        return this._myCommentScore;
    }

    public void setMyCommentScore(float p_myCommentScore) {
        this._myCommentScore = p_myCommentScore;
    }

    public String getMyComment() {
        return this._myComment;
    }

    public void setMyComment(String p_myComment) {
        this._myComment = p_myComment;
    }

    public String getIconURL() {
        return this._iconURL;
    }

    public void setIconURL(String p_iconURl) {
        this._iconURL = p_iconURl;
    }

    public int getInstalledState() {
        return this.installState;
    }

    public void setInstalledState(int p_state) {
        this.installState = p_state;
    }

    public String getResourceURL() {
        return this._resourceURL;
    }

    public void setResourceURL(String p_resourceURl) {
        this._resourceURL = p_resourceURl;
    }

    public int getVersionCode() {
        return this._versionCode;
    }

    public void setVersionCode(int p_versionCode) {
        this._versionCode = p_versionCode;
    }

    public String getVersionName() {
        return this._versionName;
    }

    public void setVersionName(String p_versionName) {
        this._versionName = p_versionName;
    }

    public String getAppCategory() {
        return this._category;
    }

    public void setAppCategory(String p_category) {
        this._category = p_category;
    }

    public int getDownloadedBytes() {
        return this._downloadedBytes;
    }

    public void setDownloadedBytes(int p_downloadedBytes) {
        this._downloadedBytes = p_downloadedBytes;
    }

    public int getTotalBytes() {
        return this._totalBytes;
    }

    public void setTotalBytes(int p_totalBytes) {
        this._totalBytes = p_totalBytes;
    }

    public int getTaskCount() {
        return this._taskCount;
    }

    public void setTaskCount(int p_taskCount) {
        this._taskCount = p_taskCount;
    }

    public void setAppUrl(String url) {
        this._appUrl = url;
    }

    public String getAppUrl() {
        return this._appUrl;
    }

    public String getHomePage() {
        return this.homePage;
    }

    public void setHomePage(String value) {
        this.homePage = value;
    }

    /**
     * Joins the app ID and version name with a slash, e.g. ID "abc" and version "1.0" give
     * "abc/1.0". An unset part appears as the text "null" through string concatenation.
     */
    public String getAppStoreDir() {
        return getAppID() + "/" + getVersionName();
    }

    /**
     * Every getValue(...).toString() and parse runs inside the try. Any exception, such as a
     * NumberFormatException from a TYPE of "x", is swallowed and the method returns null, so
     * callers must treat null as an unusable row.
     */
    public static ApplicationItem fromDataRow(DataRow p_row) {
        try {
            ApplicationItem result = new ApplicationItem();

            // Text columns are copied as they are, so an empty column value stays an empty string.
            result.setID(p_row.getValue("ID").toString());
            result.setAppID(p_row.getValue("APP_ID").toString());
            result.setAppName(p_row.getValue("APP_NAME").toString());
            result.setAppDescription(p_row.getValue("APP_DESC").toString());
            result.setAppUrl(p_row.getValue("APP_URL").toString());

            result.setHomePage(p_row.getValue("HOME_PAGE").toString());

            // Each numeric column follows one pattern: if StringUtil.isNullOrEmpty reports the
            // string as empty, the fallback is kept; otherwise parseInt is applied. E.g. TYPE ""
            // gives 0, TYPE "3" gives 3, and TYPE " 3" throws and drops the whole row.
            int type = 0;
            String typeStr = p_row.getValue("TYPE").toString();
            if (!StringUtil.isNullOrEmpty(typeStr))
                type = Integer.parseInt(typeStr);
            result.setType(type);

            int appType = 0;
            String appTypeStr = p_row.getValue("APP_TYPE").toString();
            if (!StringUtil.isNullOrEmpty(appTypeStr))
                appType = Integer.parseInt(appTypeStr);
            result.setAppType(appType);

            // The fallback here is STATE_UNINSTALLED (262) rather than 0, so a row without
            // APP_STATE keeps the same state as a newly constructed item.
            int appState = ApplicationItem.STATE_UNINSTALLED;
            String appStateStr = p_row.getValue("APP_STATE").toString();
            if (!StringUtil.isNullOrEmpty(appStateStr))
                appState = Integer.parseInt(appStateStr);
            result.setInstalledState(appState);

            int appCommentCount = 0;
            String appCommentCountStr = p_row.getValue("APP_COMMENT_COUNT").toString();
            if (!StringUtil.isNullOrEmpty(appCommentCountStr))
                appCommentCount = Integer.parseInt(appCommentCountStr);
            result.setCommentCount(appCommentCount);

            int appDownloadCount = 0;
            String appDownloadCountStr = p_row.getValue("APP_DOWNLOAD_COUNT").toString();
            if (!StringUtil.isNullOrEmpty(appDownloadCountStr))
                appDownloadCount = Integer.parseInt(appDownloadCountStr);
            result.setDownloadCount(appDownloadCount);

            // Parsed as a double and then narrowed to float, so "4.5" gives 4.5f while very
            // precise values lose digits. The fallback is 0, not the field's 85.0F default.
            float appCommentScore = 0;
            String appCommentScoreStr = p_row.getValue("APP_COMMENT_Score").toString();
            if (!StringUtil.isNullOrEmpty(appCommentScoreStr))
                appCommentScore = (float) Double.parseDouble(appCommentScoreStr);
            result.setCommentScore(appCommentScore);

            int versionCode = 0;
            String versionCodeStr = p_row.getValue("VERSION_CODE").toString();
            if (!StringUtil.isNullOrEmpty(versionCodeStr))
                versionCode = Integer.parseInt(versionCodeStr);
            result.setVersionCode(versionCode);

            result.setVersionName(p_row.getValue("VERSION_NAME").toString());
            result.setIconURL(p_row.getValue("ICON_URL").toString());
            result.setAppCategory(p_row.getValue("APP_CATEGORY").toString());

            // The item is returned only when APP_ID is non-empty; otherwise the fully built item
            // is discarded and null is returned.
            if (StringUtil.notNullOrEmpty(result.getAppID()))
                return result;
            return null;
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * Returns the app name, so anything that calls toString shows the name; the result is null
     * when no name was set.
     */
    public String toString() {
        return getAppName();
    }

    /**
     * downloadState is separate from installState and is not derived from the byte counters;
     * callers must set it themselves.
     */
    public int getDownloadState() {
        return this.downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}
