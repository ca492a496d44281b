package nari.mip.console.login.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import nari.mip.console.login.ApplicationItem;
import nari.mip.console.login.ApplicationItemCollection;
import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.util.DownloadManagerPro;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.mip.core.util.PreferencesUtils;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.model.DataTable;

/**
 * Manages the current user's downloadable applications: it keeps the list of the user's apps,
 * downloads their packages through Android's DownloadManager, tracks download progress and
 * launches installation. A single instance, created on the first getCurrent call, picks storage
 * folders on external storage when it is mounted, or under the platform temp directory otherwise.
 * downloadApp enqueues a request and records the app id to download id mapping both ways in two
 * preference stores; pause, resume, reason, remove and updateAppsStatus look the download id back
 * up from there. The app list comes either from loadCurrentUserApps, which queries the local
 * MS_APP and MS_USER_APP tables, or from setUserApps. downloadApp and installApplication both look
 * apps up in that list by id.
 */
public class UserApplicationManager {
	
	// 应用下载路径
	private static final String DOWNLOAD_APP_URL_PATH = "rest/mobile/app/download/{id}";
	
	// 单例持有者
	private static class Holder {
		/**
		 * Initialized by the JVM when Holder is first touched, which happens in getCurrent, so
		 * construction runs once and only when first needed.
		 */
		public final static UserApplicationManager instance = new UserApplicationManager();
	}
	
	private DownloadManagerPro _downloadManagerPro = null;
	private Context _context = null;
	// 安装文件存放地址
	private String _apksFilePath = null;
	private String _zipFilePath = null;
	private String _iconsFilePath = null;
	private String _imagesFilePath = null;
	// 用户应用列表
	private ApplicationItemCollection _allApps = new ApplicationItemCollection();
	// 用户已选应用列表
	private ApplicationItemCollection _selectedApps = new ApplicationItemCollection();
	// 用户其他应用列表
	private ApplicationItemCollection _otherApps = new ApplicationItemCollection();
	
	/**
	 * Name of the preference store mapping app id to download id; KEY_NAME_DOWNLOADID_APPID holds
	 * the reverse map, keyed by the download id written as a decimal string, and the two are
	 * written and removed together.
	 */
	private static final String KEY_NAME_APPID_DOWNLOADID = "appid_downloadid";
	private static final String KEY_NAME_DOWNLOADID_APPID = "downloadid_appid";
	
	private UserApplicationManager() {
		
		// Each folder is the chosen root plus MIP/APPS and a fixed subfolder name, for example the
		// external storage root followed by MIP/APPS/APKS.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
		if(sdCardExist){
			_apksFilePath = PathUtil.combine(Environment.getExternalStorageDirectory().getPath(), "MIP", "APPS", "APKS");
			_zipFilePath = PathUtil.combine(Environment.getExternalStorageDirectory().getPath(), "MIP", "APPS", "ZIP");
			_iconsFilePath = PathUtil.combine(Environment.getExternalStorageDirectory().getPath(), "MIP", "APPS", "ICONS");
			_imagesFilePath = PathUtil.combine(Environment.getExternalStorageDirectory().getPath(), "MIP", "APPS", "IMAGES");
		}else{					
			_apksFilePath = PathUtil.combine(Platform.getCurrent().getEnvironment().getTempDirectory(), "MIP", "APPS", "APKS");
			_zipFilePath = PathUtil.combine(Platform.getCurrent().getEnvironment().getTempDirectory(), "MIP", "APPS", "ZIP");
			_iconsFilePath = PathUtil.combine(Platform.getCurrent().getEnvironment().getTempDirectory(), "MIP", "APPS", "ICONS");
			_imagesFilePath = PathUtil.combine(Platform.getCurrent().getEnvironment().getTempDirectory(), "MIP", "APPS", "IMAGES");
		}
		
		if(!FileUtil.exists(_apksFilePath)){
			FileUtil.createDirectory(_apksFilePath);
		}
		if(!FileUtil.exists(_iconsFilePath)){
			FileUtil.createDirectory(_iconsFilePath);
		}
		if(!FileUtil.exists(_imagesFilePath)){
			FileUtil.createDirectory(_imagesFilePath);
		}
		
		_context = Platform.getCurrent().getAppContext();
		// The download methods depend on both _context and _downloadManagerPro, so the platform
		// must supply an application context before getCurrent is first called.
		if(_context != null){
			_downloadManagerPro = new DownloadManagerPro((DownloadManager)_context.getSystemService(Context.DOWNLOAD_SERVICE));
		}
	}
	
	/**
	 * 清空安装包下载键值对
	 */
	public void clearDownloadPreferences() {
		PreferencesUtils.clearPreferences(_context, KEY_NAME_APPID_DOWNLOADID);
		PreferencesUtils.clearPreferences(_context, KEY_NAME_DOWNLOADID_APPID);
	}
	
	/**
	 * 删除安装包下载键值对
	 * @param p_id
	 */
	public void removeDownloadPreferences(String p_id) {
		// The download id is read before either entry is removed because it forms the key of the
		// reverse entry.
		long _downloadID = PreferencesUtils.getLong(_context, KEY_NAME_APPID_DOWNLOADID, p_id);
		PreferencesUtils.removePreferences(_context, KEY_NAME_APPID_DOWNLOADID, p_id);
		PreferencesUtils.removePreferences(_context, KEY_NAME_DOWNLOADID_APPID, ""+_downloadID);
	}
	
	/**
	 * 获取已下载应用所在路径
	 * @param p_app
	 * @return
	 */
	public String getAppStorePath(ApplicationItem p_app) {
		// Type 0 maps to an .apk and type 1 to a .zip under the matching root plus the app's store
		// folder, and any other type gives an empty string; for example, type 0, folder "tools"
		// and id "42" give the APK root plus tools/42.apk.
		return p_app.getAppType() == 0 ? PathUtil.combine(getCurrent().getApksFilePath(), p_app.getAppStoreDir(),
				p_app.getID() + ".apk") : p_app.getAppType() == 1 ? PathUtil.combine(getCurrent()
				.getZIPFilePath(), p_app.getAppStoreDir(), p_app.getID()
				+ ".zip") : "";
	}
	
	/**
	 * 获取已下载应用所在的文件夹路径
	 * @param p_app
	 * @return
	 */
	public String getAppStoreDir(ApplicationItem p_app) {
		return p_app.getAppType() == 0 ? PathUtil.combine(getCurrent().getApksFilePath(),
				p_app.getAppStoreDir()) : p_app.getAppType() == 1 ? PathUtil.combine(getCurrent()
				.getZIPFilePath(), p_app.getAppStoreDir()) : "";
	}
	
	/**
	 * 根据应用ID获取下载ID
	 * @param p_id 应用ID
	 * @return 返回下载ID，未找到时返回Long.MIN_VALUE
	 */
	public long getDownloadID(String p_id) {
		// Long.MIN_VALUE is the not-found marker here; other methods read the same store with
		// defaults of 0 or -1, so the marker depends on the caller.
		return PreferencesUtils.getLong(_context, KEY_NAME_APPID_DOWNLOADID, p_id, Long.MIN_VALUE);
	}
	
	/**
	 * 根据下载ID获取应用ID
	 * @return 返回应用ID，返回null：获取失败；返回其他字符串：获取成功
	 */
	public String getID(String p_downloadID) {
		return PreferencesUtils.getString(_context, KEY_NAME_DOWNLOADID_APPID, p_downloadID, null);
	}
	
	/**
	 * 下载指定应用ID的应用
	 * @param p_id
	 */
	public void downloadApp(String p_id) {
		ApplicationItem app = _allApps.get(p_id);
		
        // Requires p_id to be present in _allApps; the source URL is the console service URL
        // followed by "clientdownload/?" and the app's own URL text as the query.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString()+"clientdownload/?" + app.getAppUrl()));
        if(app.getAppType() == 0){
        	// Creates the per-app store folder under the local APK root if it is missing; the
        	// request destination itself is given relative to the public external storage
        	// directory, under the same MIP/APPS/APKS layout.
        	if(!FileUtil.exists(PathUtil.combine(getApksFilePath(),app.getAppStoreDir()))){
        		FileUtil.createDirectory(PathUtil.combine(getApksFilePath(),app.getAppStoreDir()));
        	}
        	request.setDestinationInExternalPublicDir("MIP/APPS/APKS/"+ app.getAppStoreDir(), app.getID()+".apk");
        }else{
        	// Any app type other than 0, not only type 1, is saved as a .zip under the ZIP folder.
        	if(!FileUtil.exists(PathUtil.combine(getZIPFilePath(),app.getAppStoreDir()))){
        		FileUtil.createDirectory(PathUtil.combine(getZIPFilePath(),app.getAppStoreDir()));
        	}
        	request.setDestinationInExternalPublicDir("MIP/APPS/ZIP/" + app.getAppStoreDir(), app.getID() + ".zip");
        }
        request.setTitle("下载应用"+app.getAppName());
        request.setDescription(app.getAppDescription());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // Visibility of the
                                                            // download
                                                            // Notification
        request.setVisibleInDownloadsUi(false);
        // Sends the current membership token as a SessionId header with the download request.
        request.addRequestHeader("SessionId", Platform.getCurrent().getMembership().getToken()); 

        // The id returned for the enqueued download is stored under the app id and also mapped
        // back to the app id; a second download of the same app overwrites the first forward
        // entry.
        long _currentDownloadID = _downloadManagerPro.download(request);
        PreferencesUtils.putLong(_context, KEY_NAME_APPID_DOWNLOADID, app.getID(), _currentDownloadID);
        PreferencesUtils.putString(_context, KEY_NAME_DOWNLOADID_APPID, ""+_currentDownloadID, app.getID());
	}
	
	/**
	 * 下载指定平台ID的平台客户端
	 * @param p_id
	 */
	public void downloadPlatformClient(String p_id) {
	}
	
	/**
	 * 暂停指定应用ID的下载
	 * @param p_id
	 */
	public void pauseDownload(String p_id) {
		long downloadID = PreferencesUtils.getLong(_context, KEY_NAME_APPID_DOWNLOADID, p_id, Long.MIN_VALUE);
		_downloadManagerPro.pauseDownload(downloadID);
	}
	
	/**
	 * 删除指定应用ID的下载
	 * @param p_id
	 */
	public void removeDownload(String p_id) {
		// Uses 0 as the fallback id, unlike the Long.MIN_VALUE used by pause and resume, then
		// drops both preference entries for the app.
		long downloadID = PreferencesUtils.getLong(_context, KEY_NAME_APPID_DOWNLOADID, p_id, 0);
		_downloadManagerPro.removeDownload(downloadID);
		removeDownloadPreferences(p_id);
	}
	
	/**
	 * 继续指定应用ID的下载
	 * @param p_id
	 */
	public void resumeDownload(String p_id) {
		long downloadID = PreferencesUtils.getLong(_context, KEY_NAME_APPID_DOWNLOADID, p_id, Long.MIN_VALUE);
		_downloadManagerPro.resumeDownload(downloadID);
	}
	
	/**
	 * 获取指定应用ID的下载的暂停原因
	 * @param p_id
	 * @return
	 */
	public int getReason(String p_id) {
		long downloadID = PreferencesUtils.getLong(_context, KEY_NAME_APPID_DOWNLOADID, p_id, Long.MIN_VALUE);
		return _downloadManagerPro.getReason(downloadID);
	}
	
	/**
	 * 更新app的下载信息，当前状态、下载大小、总大小
	 * @param p_appCollection
	 */
	public synchronized void updateAppsStatus(ApplicationItemCollection p_appCollection){	
		// Only apps with a stored download id are touched, with -1 marking a missing one; the
		// result array is read as downloaded bytes, total bytes and status at indexes 0, 1 and 2,
		// and the method holds this manager's lock, so two calls never update items at the same
		// time.
		for (ApplicationItem app : p_appCollection){
			long downloadId = PreferencesUtils.getLong(_context, KEY_NAME_APPID_DOWNLOADID,
					app.getID(), -1);
			
			if(downloadId != -1) {
				int[] bytesAndStatus = _downloadManagerPro.getBytesAndStatus(downloadId);
		    	app.setDownloadState(bytesAndStatus[2]);
		    	// Writes the status code to the error log on every call for every tracked app.
		    	Log.e(UserApplicationManager.class.getName(), bytesAndStatus[2]+"");
		    	app.setDownloadedBytes(bytesAndStatus[0]);
		    	app.setTotalBytes(bytesAndStatus[1]);
			}
		}
	}
	
	/**
	 * 安装指定应用Id的应用
	 * @param p_id
	 */
    public void installApplication(String p_id){
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	ApplicationItem app = _allApps.get(p_id);
    	// Opens the file at getAppStorePath with the package-archive MIME type, which asks Android
    	// to show its installer for that file.
    	intent.setDataAndType(Uri.fromFile(new File(
				UserApplicationManager.getCurrent().getAppStorePath(app))),
				  "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // required when starting an activity from a non-activity context
        _context.startActivity(intent);
    }
    
    /**
	 * 安装指定应用平台ID的平台客户端
	 * @param p_id
	 */
    public void installPlatformClient(String p_id){
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	// The client file is expected directly under the APK root with the name
    	// platformclient_<id>_.apk; for example, id "7" gives platformclient_7_.apk.
    	intent.setDataAndType(Uri.fromFile(new File(
				PathUtil.combine(UserApplicationManager.getCurrent().getApksFilePath(),
						"platformclient_" + p_id + "_.apk"))),
				  "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // required when starting an activity from a non-activity context
        _context.startActivity(intent);
    }

	public static UserApplicationManager getCurrent() {
		return Holder.instance;
	}

	public String getApksFilePath() {
		return _apksFilePath;
	}
	
	public String getZIPFilePath() {
		return _zipFilePath;
	}

	public String getIconsFilePath() {
		return _iconsFilePath;
	}

	public String getImagesFilePath() {
		return _imagesFilePath;
	}
	
	public ApplicationItemCollection getAllUserApps(){
		return _allApps;
	}
	
	public ApplicationItemCollection getSelectedApps(){
		return _selectedApps;
	}
	
	public ApplicationItemCollection getOtherApps(){
		return _otherApps;
	}
	
	public void loadCurrentUserApps(){
		// Empties the collection currently held, which after setUserApps is the caller's own
		// instance; with an empty or null user name it stays empty.
		_allApps.clear();
		String userName = Platform.getCurrent().getMembership().getCurrentUser().getUserName();
		// 从本地获取应用
		DataAccessManager dam = DataAccessManager.getDefault();
		if(StringUtil.notNullOrEmpty(userName)){
			DataTable table = dam.executeQuery("SELECT * FROM MS_APP WHERE APP_ID IN (SELECT APP_ID FROM MS_USER_APP WHERE USER_NAME = ?)", userName);
			int count = table.getRows().size();
			for (int i = 0; i < count; i++) {
				// Rows that fromDataRow turns into null are skipped, so the list may be shorter
				// than the query result.
				ApplicationItem app = ApplicationItem.fromDataRow(table.getRows().get(i));
				if (app != null) {
					_allApps.add(app);
				}
			}
		}
	}
	
	public void setUserApps(ApplicationItemCollection appCollection) {
		// Replaces the reference without copying; later loadCurrentUserApps calls clear and refill
		// this same instance, and _selectedApps and _otherApps are left unchanged.
		_allApps = appCollection;
	}
}
