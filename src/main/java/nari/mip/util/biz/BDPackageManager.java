/*
 * Manages a user's business data packages: where each package lives on disk, its rows in the local
 * MS_BDPACKAGE table, server queries for new packages, and the task lists that download, upload or
 * locally package them. Every local path derives from getBDPackageDirectory, and every table query
 * or delete is scoped to the current user's name, bound as a parameter. Uploading has two steps:
 * generateIncrementDataTable writes data.xml from the package's own change-log table, then
 * generateIncrementModel merges sync change logs into data.json. Both files go into the package's
 * "upload" folder, which deleteBDPackagesInfo keeps. One shared instance is reached through
 * getCurrent.
 */
package nari.mip.util.biz;

import nari.pi3000.mobile.util.biz.BusinessRuntimeException;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.core.util.FileUtil;
import nari.mip.core.util.JsonUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.core.util.UrlUtil;
import nari.mip.util.biz.tasks.DownloadBDPackagePostProcessTask;
import nari.mip.util.biz.tasks.GenerateIncrementBDPackageTask;
import nari.mip.util.biz.tasks.QueryBDPackagesDetailsTask;
import nari.mip.util.biz.tasks.QueryBDPackagesTask;
import nari.mip.util.biz.tasks.UploadBDPackagePostProcessTask;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.log.LogManager;
import nari.mip.util.net.tasks.DownloadTask;
import nari.mip.util.net.tasks.UploadTask;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.db.DataLogManager;
import nari.mip.util.orm.model.DataColumn;
import nari.mip.util.orm.model.DataLogVO;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DataTable;
import nari.mip.util.orm.model.DataType;
import nari.mip.util.orm.model.DbNull;
import nari.mip.util.rpc.MobileService;
import nari.mip.util.sync.SyncService;
import nari.mip.util.task.TaskList;
import nari.mip.util.zip.tasks.CompressZipTask;
import nari.mip.util.zip.tasks.DecompressZipTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 移动应用业务数据包管理类
 */
public final class BDPackageManager {
	/**
	 * Paths are relative to MobileService's base service URI. Brace segments are placeholders
	 * filled by UrlUtil.mapUrl before use, as createDownloadBDPackageTaskList does with packageID.
	 */
	public static final String UPLOAD_ATTACHMENT_URL_PATH = "rest/0/attachment/upload";
	public static final String DOWNLOAD_ATTACHMENT_URL_PATH = "rest/0/attachment/{attachmentID}";
	public static final String UPLOAD_BDPACKAGE_URL_PATH = "rest/0/package/upload";
	public static final String DOWNLOAD_BDPACKAGE_URL_PATH = "rest/0/package/{packageID}";
	public static final String QUERY_BDPACKAGE_URL_PATH = "rest/1/user/{userName}/packages";
	public static final String QUERY_BDPACKAGE_DETAILS_URL_PATH = "rest/0/user/package/details";
	
	/**
	 * A private constructor plus the nested holder means the only instance is the one Holder
	 * creates. The JVM builds it once, on the first getCurrent call.
	 */
	private BDPackageManager(){}
	public static BDPackageManager getCurrent(){
		return Holder.instance;
	}
	
	private static class Holder{
		public static final BDPackageManager instance = new BDPackageManager();
	}

	/**
	 * 函数名称：getBDPackageDirectory
	 * 功能描述：获取业务数据包目录
	 * 输入参数：p_packageID - 业务数据包编号
	 * 返回类型：String
	 */
	public String getBDPackageDirectory(String p_packageID){
		// Root of every per-package path that the getters below build. For packageID "P1" this is
		// <user DATA dir>/P1, so the zip is <user DATA dir>/P1/package.zip and the metadata file
		// is P1/META-INF/META.MF.
		IPlatformEnvironment env = Platform.getCurrent().getEnvironment();
		//获取用户数据目录下的业务数据包目录
		return PathUtil.combine(env.getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), p_packageID);
	}
	
	/*
	 * 获取业务数据包数据上传目录
	 */
	/**
	 * 函数名称：getBDPackageUploadDirectory
	 * 功能描述：获取业务数据包上传目录
	 * 输入参数：packageID 业务数据包编号
	 */
	public String getBDPackageUploadDirectory(String packageID){
		return PathUtil.combine(getBDPackageDirectory(packageID), "upload");
	}
	
	/*
	 * 获取业务数据包附件目录
	 */
	/**
	 * 函数名称：getBDPackageAttachmentDirectory
	 * 功能描述：获取业务数据包附件目录
	 * 输入参数：p_packageID - 业务数据包编号
	 * 返回类型：String 
	 */
	public String getBDPackageAttachmentDirectory(String p_packageID){
		return PathUtil.combine(getBDPackageDirectory(p_packageID), "Attachments");
	}
	
	/*
	 * 获取业务数据包压缩包路径
	 */
	/**
	 * 函数名称：getBDPackageZipPath
	 * 功能描述：获取业务数据包压缩包路径
	 * 输入参数：p_packageID - 业务数据包编号
	 * 返回类型：String
	 */
	public String getBDPackageZipPath(String p_packageID){
		return PathUtil.combine(getBDPackageDirectory(p_packageID), "package.zip");
	}
	
	/*
	 * 获取业务数据包数据库路径
	 */
	/**
	 * 函数名称：getBDPackageDatabasePath
	 * 功能描述：获取业务数据包数据库路径
	 * 输入参数：p_packageID - 业务数据包编号
	 * 返回类型：String
	 */
	public String getBDPackageDatabasePath(String p_packageID){
		return PathUtil.combine(getBDPackageDirectory(p_packageID), "data.db3");
	}
	
	/*
	 * 获取业务数据包元数据目录
	 */
	/**
	 * 函数名称：getBDPackageMETADirectory
	 * 功能描述：获取业务数据包元数据目录
	 * 输入参数：p_packageID - 业务数据包编号
	 * 返回类型：String
	 */
	public String getBDPackageMETADirectory(String p_packageID){
		return PathUtil.combine(getBDPackageDirectory(p_packageID), "META-INF");
	}	
	
	/*
	 * 获取业务数据包元数据文件路径
	 */
	/**
	 * 函数名称：getBDPackageMETAFilePath
	 * 功能描述：获取业务数据包元数据文件路径
	 * 输入参数：p_packageID - 业务数据包编号
	 * 返回类型：String
	 */
	public String getBDPackageMETAFilePath(String p_packageID){
		return PathUtil.combine(getBDPackageMETADirectory(p_packageID), "META.MF");
	}
	
	/**
	 * 加载业务数据包
	 * @param 	packageID 业务数据包编号
	 * @return 	移动应用业务数据包对象
	 */
	public BDPackage loadBDPackage(String packageID){
		// Looks up a single ID through the array loader and returns null when no row matches.
		BDPackage[] bdPackages = loadBDPackagesByPackageIDs(new String[]{packageID});
		return bdPackages == null || bdPackages.length == 0 ? null : bdPackages[0];
	}
	
	/*
	 * 根据业务数据包编号数组加载对应业务数据包
	 */
	/**
	 * 函数名称：loadBDPackagesByPackageIDs
	 * 功能描述：根据业务数据包编号加载对应业务数据包
	 * 输入参数：packageIDs 业务数据包编号数组
	 * @return 	移动应用业务数据包对象列表
	 */
	public BDPackage[] loadBDPackagesByPackageIDs(String[] packageIDs){
		// A null or empty ID array returns an empty array, not null. Otherwise the result holds
		// only rows that BDPackage.fromDataRow could convert.
		BDPackage[] result = null;
		
		if(packageIDs != null && packageIDs.length != 0){
			// 加载当前用户的对应业务数据包
			StringBuilder sb = new StringBuilder();
			ArrayList<String> params = new ArrayList<String>();
			// The user name is always the first bound parameter, ahead of the package IDs.
			params.add(Platform.getCurrent().getMembership().getCurrentUser().getUserName());
			// One ID uses an equality test. More IDs build one placeholder each: for three IDs the
			// SQL ends "PKG_ID IN(?,?,?)" with params [user, id1, id2, id3].
			if(packageIDs.length == 1){
				sb.append("SELECT * FROM MS_BDPACKAGE WHERE USER_NAME=? AND PKG_ID=?");
				params.add(packageIDs[0]);
			}
			else{
				sb.append("SELECT * FROM MS_BDPACKAGE WHERE USER_NAME=? AND  PKG_ID IN(");
				for(int i = 0; i < packageIDs.length; i++){
					sb.append("?");
					if(i != packageIDs.length - 1){
						sb.append(",");
					}
					else{
						sb.append(")");
					}
					params.add(packageIDs[i]);
				}
			}
			
			DataAccessManager dam = DataAccessManager.getDefault();
			try{
				DataTable dt = dam.executeQuery(sb.toString(), params.toArray(new String[0]));
				BDPackageCollection col = new BDPackageCollection(dt.getRows().size());
				for(DataRow dr : dt.getRows()){
					BDPackage busiPkg = BDPackage.fromDataRow(dr);
					if(busiPkg != null){
						col.add(busiPkg);
					}
				}
				
				result = col.toArray(new BDPackage[0]);
			}
			finally{
				try {
					dam.dispose();
				} 
				catch (Exception e) {}
			}
		}
		else{
			result = new BDPackage[0];
		}
		
		return result;
	}
	
	/**
	 * 根据传入的移动应用的URL，加载属于当前用户的所有业务数据包
	 * @param appURLs
	 */
	public BDPackage[] loadBDPackages(String... appURLs){
		// With no URLs, this returns all of the user's packages, newest first. For two URLs the
		// filter becomes "APP_URL IN(?,?)", and the URLs themselves are passed as the filter
		// parameters.
		if(appURLs == null || appURLs.length <= 0){
			return this.loadBDPackages(null, null, "CREATE_TIME DESC");
		}
		else{
			StringBuilder strAppUrls = new StringBuilder();
			strAppUrls.append("APP_URL IN(");
			for(int i = 0; i < appURLs.length; i++){
				strAppUrls.append("?");
				if(i != appURLs.length - 1){
					strAppUrls.append(",");
				}
				else{
					strAppUrls.append(")");
				}
			}
			
			return this.loadBDPackages(strAppUrls.toString(), appURLs, "CREATE_TIME DESC");
		}
	}
	
	/**
	 * 加载所有未上传的业务数据包
	 * @param p_appURL
	 */
	public BDPackage[] loadUnUploadedBDPackages(String p_appURL){
		// The state is compared as the string form of its numeric value, because all parameters
		// here are strings. With an app URL the filter is also narrowed to that URL.
		if(StringUtil.notNullOrEmpty(p_appURL)){
			return this.loadBDPackages("STATE!=? AND APP_URL=?", new String[]{String.valueOf(BDPackageState.UPLOADED.value()), p_appURL}, "CREATE_TIME DESC");
		}
		else{
			return this.loadBDPackages("STATE!=?", new String[]{String.valueOf(BDPackageState.UPLOADED.value())}, "CREATE_TIME DESC");
		}
	}
	
	/**
	 * 加载本地业务数据包
	 * @param 	p_filter 过滤条件
	 * @param 	p_params 过滤条件参数数据
	 * @param 	p_order 排序条件
	 * @return 	数据包列表
	 */
	public BDPackage[] loadBDPackages(String p_filter, String[] p_params, String p_order){
		
		// The filter and order strings are appended to the SQL as given, so any value in them must
		// use "?" and go in p_params. Placeholders in the filter are bound after the user name.
		String userName = Platform.getCurrent().getMembership().getCurrentUser().getUserName();
		String strSql = "SELECT * FROM MS_BDPACKAGE WHERE USER_NAME=?";
		if(StringUtil.notNullOrEmpty(p_filter)){
			strSql += " AND " + p_filter;
		}
		
		if(StringUtil.notNullOrEmpty(p_order)){
			strSql += " ORDER BY " + p_order;
		}
		
		// 用户名作为首个参数，其后为过滤条件参数
		String[] params = new String[p_params == null ? 1 : p_params.length + 1];
		params[0] = userName;
		if(p_params != null){
			System.arraycopy(p_params, 0, params, 1, p_params.length);
		}
		
		DataAccessManager dam = DataAccessManager.getDefault();
		DataTable dt = dam.executeQuery(strSql, params);
		dam.dispose();
		
		BDPackageCollection cBDPackages = new BDPackageCollection(dt.getRows().size());
		for(DataRow dr : dt.getRows()){
			BDPackage busiPkg = BDPackage.fromDataRow(dr);
			if(busiPkg!=null){
				cBDPackages.add(busiPkg);
			}
		}
		
		return cBDPackages.toArray(new BDPackage[0]);
	}
	
	/*
	 * 从服务端查询业务数据包列表
	 */
	/**
	 * 从服务端查询业务数据包
	 * @param appURLs 移动应用Url
	 * @param regulationIDs 移动应用业务规则编号
	 * @param filter 待查询业务数据包编号
	 * @return 移动应用业务数据包
	 */
	public BDPackage[] queryBDPackages(String[] appURLs, String[] regulationIDs, String... filter){
		// The Token header carries the current session's token. A bad service address is turned
		// into a BusinessRuntimeException before any request is made.
		IRestClient rest;
		try{
			rest = MobileService.createBaseClient();
			rest.addHeader("Token", Platform.getCurrent().getMembership().getToken());
		}
		catch(URISyntaxException ex){
			throw new BusinessRuntimeException("无法请求服务，请检查“移动应用服务”的地址是否正确。");
		}
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userName", Platform.getCurrent().getMembership().getCurrentUser().getUserName()));
		// Each optional filter is sent only when non-empty, encoded as a JSON array string.
		if(regulationIDs != null && regulationIDs.length > 0){
			params.add(new BasicNameValuePair("regulationID", JsonUtil.toJSONString(regulationIDs)));
		}
		
		if(appURLs != null && appURLs.length > 0){
			params.add(new BasicNameValuePair("appURL", JsonUtil.toJSONString(appURLs)));
		}
			
		if(filter != null && filter.length > 0){
			params.add(new BasicNameValuePair("filter", JsonUtil.toJSONString(filter)));
		}
		
		RestResult res = rest.post(QUERY_BDPACKAGE_URL_PATH, params);
		if(res.isSuccessful()){
			try{
				// The response object must hold a "packages" array whose items are JSON strings.
				// Entries that fail to parse, or that have no app URL, are dropped, and the rest
				// are marked UNDOWNLOADED.
				JSONArray jsonArray =  res.getJSONObject().getJSONArray("packages");
				int length = jsonArray.length();
				BDPackageCollection theInitPackages = new BDPackageCollection(length);
				List<String> pkgIDs = new ArrayList<String>();
				
				for(int i = 0 ; i < length ; i++){
					BDPackage aPkg = BDPackage.fromJSONString(jsonArray.getString(i));
					if(aPkg != null && aPkg.getAppUrl() != null){
						aPkg.setState(BDPackageState.UNDOWNLOADED);
						theInitPackages.add(aPkg);
						pkgIDs.add(aPkg.getPackageID());
					}
				}
				
				List<BDPackage> packages = new ArrayList<BDPackage>();
				if(theInitPackages.size() > 0){
					// The server list is checked against locally stored packages by package ID.
					// Only packages not yet in MS_BDPACKAGE are returned, so a second query after
					// a download no longer lists that package.
					BDPackageCollection theLocalPackages = new BDPackageCollection(this.loadBDPackagesByPackageIDs(pkgIDs.toArray(new String[0])));
					for(BDPackage pkg : theInitPackages){
						if(!theLocalPackages.containsKey(pkg.getPackageID())){
							packages.add(pkg);
						}
					}
				}
				
				return packages.toArray(new BDPackage[0]);
			}
			catch(JSONException e){
				throw new BusinessRuntimeException("服务端返回的业务数据包列表格式不正确。");
			}
		}
		else{
			// A failed REST result surfaces the server's message as the exception text.
			throw new BusinessRuntimeException(res.getMessage());
		}
	}
	
	/*
	 * 从服务端查询业务数据包详细信息列表
	 */
	/**
	 * 从服务端查询业务数据包详细信息列表
	 * @param packageIDs 包编号列表
	 * @return 业务数据包
	 */
	public BDPackage[] queryBDPackagesDetails(String... packageIDs){
		// An empty request returns an empty array without contacting the server. Unlike
		// queryBDPackages, the response is expected to be a top-level JSON array, and no local
		// filtering is applied.
		if(packageIDs == null || packageIDs.length == 0){
			return new BDPackage[0];
		}
		else{
			IRestClient rest;
			try{
				rest = MobileService.createBaseClient();
				rest.addHeader("Token", Platform.getCurrent().getMembership().getToken());
			}
			catch(URISyntaxException ex){
				throw new BusinessRuntimeException("无法请求服务，请检查“移动应用服务”的地址是否正确。");
			}
			
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", Platform.getCurrent().getMembership().getCurrentUser().getUserName()));
			params.add(new BasicNameValuePair("packageID", JsonUtil.toJSONString(packageIDs)));
			RestResult res = rest.post(QUERY_BDPACKAGE_DETAILS_URL_PATH, params);
			if(res.isSuccessful()){
				try{
					JSONArray jsonArray =  res.getJSONArray();
					int length = jsonArray.length();
					BDPackageCollection packages = new BDPackageCollection(length);
					
					for(int i = 0 ; i < length ; i++){
						BDPackage aPkg = BDPackage.fromJSONString(jsonArray.getString(i));
						packages.add(aPkg);
					}
					
					return packages.toArray(new BDPackage[0]);
				}
				catch(JSONException e){
					throw new BusinessRuntimeException("服务端返回的业务数据包信息列表格式不正确。");
				}
			}
			else{
				throw new BusinessRuntimeException(res.getMessage());
			}
		}
	}
	
	/*
	 * 删除业务数据包
	 */
	/**
	 * 删除业务数据包
	 * @param ids
	 */
	public void deleteBDPackages(String... ids){
		// Each package's database is released first, so its files are no longer held open by a
		// data access manager when the directory is deleted.
		if(ids.length == 0){
			return;
		}
		
		this.releaseBDPackages(ids);
		
		// A failed directory delete for one package does not stop the others or the table delete.
		for(String packageID : ids){
			try{
				//业务数据包文件刪除失败也不影响退出
				FileUtil.delete(this.getBDPackageDirectory(packageID));	
			}
			catch(Exception ex){}
		}
		
		DataAccessManager dam = null;
		try{
			dam = DataAccessManager.getDefault();
			
			// 包编号逐个作为参数绑定，最后一个参数为用户名
			String[] args = new String[ids.length + 1];
			StringBuilder marks = new StringBuilder();
			for(int i = 0; i < ids.length; i++){
				marks.append(i == 0 ? "?" : ",?");
				args[i] = ids[i];
			}
			args[ids.length] = Platform.getCurrent().getMembership().getCurrentUser().getUserName();
			String strSql = "DELETE FROM MS_BDPACKAGE WHERE PKG_ID IN (" + marks + ") AND USER_NAME=?";
			dam.executeNonQuery(strSql, args);
		}
		catch(Exception e){
			
		}
		finally{
			if(dam != null){
				dam.dispose();
			}
		}
	}
	
	/**
	 * 删除业务数据包信息，保留上传目录
	 * @param ids
	 */
	public void deleteBDPackagesInfo(String... ids){
		// Same as deleteBDPackages, except that the package's "upload" child is kept. Incremental
		// files written there (data.xml, data.json, data.zip) survive while every other child of
		// the package directory is deleted.
		if(ids.length == 0){
			return;
		}
		
		this.releaseBDPackages(ids);
		
		for(String packageID : ids){
			String bdPackagePath = this.getBDPackageDirectory(packageID);
			File bdPackageFolder = new File(bdPackagePath);
			if (bdPackageFolder.exists() && bdPackageFolder.isDirectory()) {
				String[] children = bdPackageFolder.list();
				for (String childname : children) {
					if(childname.equals("upload"))
						continue;
					try{
						//业务数据包文件刪除失败也不影响退出
						FileUtil.delete(bdPackagePath + "/" + childname);	
					}
					catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}
		}
		
		DataAccessManager dam = null;
		try{
			dam = DataAccessManager.getDefault();
			
			// 包编号逐个作为参数绑定，最后一个参数为用户名
			String[] args = new String[ids.length + 1];
			StringBuilder marks = new StringBuilder();
			for(int i = 0; i < ids.length; i++){
				marks.append(i == 0 ? "?" : ",?");
				args[i] = ids[i];
			}
			args[ids.length] = Platform.getCurrent().getMembership().getCurrentUser().getUserName();
			String strSql = "DELETE FROM MS_BDPACKAGE WHERE PKG_ID IN (" + marks + ") AND USER_NAME=?";
			dam.executeNonQuery(strSql, args);
		}
		catch(Exception e){
			
		}
		finally{
			if(dam != null){
				dam.dispose();
			}
		}
	}
	
	/**
	 * 更新业务数据包对应的本地数据库字段的状态信息
	 * @param packageID
	 * @param state
	 * @return 更新成功返回true，否则返回false
	 */
	public boolean updateBDPackageState(String packageID, BDPackageState state){
		// True means the update ran without throwing. The affected row count is not checked, so an
		// unknown package ID still returns true. A null or empty ID returns false without touching
		// the database.
		boolean result = false;
		
		if(StringUtil.notNullOrEmpty(packageID)){
			DataAccessManager dam = null;
			try{
				dam = DataAccessManager.getDefault();
				dam.executeNonQuery("UPDATE MS_BDPACKAGE SET STATE=? WHERE PKG_ID=? AND USER_NAME=?", state.value(), packageID, Platform.getCurrent().getMembership().getCurrentUser().getUserName());
				result = true;
			}
			catch(Exception e){
				
			}
			finally{
				if(dam != null){
					dam.dispose();
				}
			}
		}
		
		return result;
	}
	
	/*
	 * 创建获取业务数据包列表任务
	 */
	/**
	 * 创建查询业务数据包任务
	 * @param appURLs 移动应用Url
	 * @param regulationIDs 移动应用业务规则编号
	 * @return 获取业务数据包列表任务
	 */
	public QueryBDPackagesTask createQueryBDPackagesTask(String[] appURLs, String[] regulationIDs, String... filter){
		// Only wraps the arguments in a task; nothing runs until the task is executed.
		return new QueryBDPackagesTask(appURLs, regulationIDs, filter);
	}
	
	/**
	 * 创建获取业务数据包详细信息任务
	 * @return 获取业务数据包详细信息任务
	 */
	public QueryBDPackagesDetailsTask createQueryBDPackagesDetailsTask(String... packageIDs){
		return new QueryBDPackagesDetailsTask(packageIDs);
	}
	
	/**
	 * 创建下载业务数据包任务列表
	 * @param packageID
	 */
	public TaskList createDownloadBDPackageTaskList(String packageID){
		// The three tasks must run in order: download the zip to package.zip, unpack it into the
		// package directory, then post-process. Any exception while building is swallowed, so the
		// returned list can be empty or partial.
		TaskList taskList = new TaskList("下载业务数据包");
		try{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("packageID", packageID);
		
			// The packageID placeholder is filled first, and the result is then resolved against
			// the base service URI to form an absolute download URL.
			String url = URIUtils.resolve(MobileService.getBaseServiceUri(), UrlUtil.mapUrl(BDPackageManager.DOWNLOAD_BDPACKAGE_URL_PATH, params)).toString();
			String dest = this.getBDPackageZipPath(packageID);
			
			//下载业务数据包压缩文件
			taskList.add(new DownloadTask(url, dest, 2));
			
			//解压业务数据包压缩文件
			taskList.add(new DecompressZipTask(dest, this.getBDPackageDirectory(packageID)));
			
			//解压缩完成后进行后期处理
			taskList.add(new DownloadBDPackagePostProcessTask(packageID));
		}
		catch(Exception e){}
		
		return taskList;
	}
	
	/**
	 * 创建上传业务数据包任务列表
	 * @param packageID
	 */
	public TaskList createUploadBDPackageTaskList(String packageID){
		// If the package is not stored locally, an empty task list is returned. Otherwise the
		// steps are: generate incremental data, zip it, upload, then post-process. Each step
		// depends on files the step before it wrote.
		TaskList taskList = new TaskList("上传业务数据包");
		try{
			BDPackage bdPackage = BDPackageManager.getCurrent().loadBDPackage(packageID);
			if(bdPackage != null){
				taskList.add(new GenerateIncrementBDPackageTask(packageID));
				
				//压缩增量数据
				String uploadPath = this.getBDPackageUploadDirectory(packageID);
				String xmlPath = PathUtil.combine(uploadPath, "data.xml");
				String jsonPath = PathUtil.combine(uploadPath, "data.json");
				String zipPath = PathUtil.combine(uploadPath, "data.zip");
				// Each map entry pairs a directory with files under it. The zip gets the package's
				// Attachments folder plus data.xml and data.json from the upload folder, written
				// to upload/data.zip.
				HashMap<String, File[]> zipFiles = new HashMap<String, File[]>();
				zipFiles.put(this.getBDPackageDirectory(packageID), new File[]{new File(this.getBDPackageAttachmentDirectory(packageID))});
				zipFiles.put(uploadPath, new File[]{new File(xmlPath),new File(jsonPath)});
				
				taskList.add(new CompressZipTask(zipFiles, zipPath));
				
				//上传zip包
				String url = URIUtils.resolve(MobileService.getBaseServiceUri(), BDPackageManager.UPLOAD_BDPACKAGE_URL_PATH).toString();
				ArrayList<NameValuePair> files = new ArrayList<NameValuePair>();
				files.add(new BasicNameValuePair("packageFile", zipPath));
				
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("packageID", packageID));
				// The server gets a packageType of "reusable" only for reusable packages;
				// otherwise the parameter is left out.
				if (bdPackage.isReusable()){
					params.add(new BasicNameValuePair("packageType", "reusable"));
				}
				taskList.add(new UploadTask(url,files,params));
				
				//上传完成后对相关数据进行后期处理
				taskList.add(new UploadBDPackagePostProcessTask(packageID));
			}
		}
		catch(Exception e){}
		
		return taskList;
	}
	
	/**
	 * 创建本地上传业务数据包任务列表
	 * @param p_packageID
	 */
	public TaskList createLocalUploadBDPackageTaskList(String p_packageID){
		// Builds the same generate-and-compress steps as the upload list, without the upload and
		// post-processing steps. Errors while building go to ErrorHandler instead of being
		// silently dropped.
		TaskList taskList = new TaskList("本地上传业务数据包");
		try{
			BDPackage bdPackage = BDPackageManager.getCurrent().loadBDPackage(p_packageID);
			if(bdPackage != null){
				taskList.add(new GenerateIncrementBDPackageTask(p_packageID));
				
				//压缩增量数据
				String uploadPath = this.getBDPackageUploadDirectory(p_packageID);
				String xmlPath = PathUtil.combine(uploadPath, "data.xml");
				String jsonPath = PathUtil.combine(uploadPath, "data.json");
				String zipPath = PathUtil.combine(uploadPath, "data.zip");
				HashMap<String, File[]> zipFiles = new HashMap<String, File[]>();
				zipFiles.put(this.getBDPackageDirectory(p_packageID), new File[]{new File(this.getBDPackageAttachmentDirectory(p_packageID))});
				zipFiles.put(uploadPath, new File[]{new File(xmlPath),new File(jsonPath)});
				
				taskList.add(new CompressZipTask(zipFiles, zipPath));
			}
		}
		catch(Exception e){
			ErrorHandler.getInstance().handle(e);
		}
		
		return taskList;
	}
	
	/**
	 * 释放业务数据包数据库，关闭并释放相应的数据访问管理器
	 * @param packageIDs
	 */
	public void releaseBDPackages(String... packageIDs){
		// Fetching the per-package data access manager and disposing it closes that package's
		// database. A failure to obtain the manager for one ID is ignored, and the loop continues.
		for(String id : packageIDs){
			DataAccessManager dam = null;
			try{
				dam = DataAccessManager.getInstance(id);
			}
			catch(Exception e){
				
			}
			finally{
				if(dam != null){
					dam.dispose();
				}
			}
		}
	}
	
	/**
	 * 通过逻辑模型生成业务数据包增量数据
	 * @param packageID 业务数据包编号
	 * @param p_logicModels 逻辑模型集合
	 */
	public void generateIncrementBDPackage(String packageID, HashMap<String, String[]> p_logicModels){
		// data.xml is written before data.json. The logic model keys become the model filter for
		// the JSON step; an empty or null map passes null, which means all models.
		this.generateIncrementDataTable(packageID, p_logicModels);
		this.generateIncrementModel(packageID, p_logicModels != null && p_logicModels.size() > 0 ? p_logicModels.keySet().toArray() : null);
	}

	/**
	 * 函数名称：generateIncrementModel
	 * 功能描述：根据数据表和文件增量数据生成业务增量数据
	 * 输入参数：p_packageID - 业务数据包编号
	 * 			p_models - 用于指定业务模块信息，为null时代表全部业务模块
	 */
	public void generateIncrementModel(String p_packageID, Object... p_models){
		// Creates the upload directory if needed, since this may run before any other step has
		// made it.
		String packageDirectory = this.getBDPackageUploadDirectory(p_packageID);
		FileUtil.createDirectory(packageDirectory);
		//指定文件绝对路径
		String jsonPath = PathUtil.combine(packageDirectory, "data.json");
		
		try{
			List<DataLogVO> dataLogs = new ArrayList<DataLogVO>();
			File fJson = new File(jsonPath);
			
			//创建jsonFile
			if(!fJson.exists()){
				FileUtil.createFile(jsonPath);
			}
			else{
				// Existing data.json content is kept and appended to. If it cannot be parsed,
				// dataLogs becomes null, so the file is rewritten with only the new logs.
				try{
					String jsonText = FileUtil.readAllText(jsonPath);
					if(!StringUtil.isNullOrEmpty(jsonText)){
						dataLogs = JsonUtil.parseArray(jsonText, DataLogVO.class);
					}
				}
				catch(Exception e){
					e.printStackTrace();
					dataLogs = null;
				}
			}
			
			DataLogManager dataLogManager = SyncService.getInstance().getDataLogManager();
			String userName = SyncService.getCurrentUserName();
			
			//获取上传的增量信息
			List<DataLogVO> modelIncrement = dataLogManager.getUploadChangeLog(userName, p_models);
			if(modelIncrement == null || modelIncrement.size() == 0){
				return;
			}
			
			//判断当前业务数据包中模型日志信息是否为空，拼接后覆盖原有增量数据json文件
			if(dataLogs == null || dataLogs.size() == 0){
				dataLogs = modelIncrement;
			}
			else{
				dataLogs.addAll(modelIncrement);
			}
			
			// The merged list overwrites data.json before any log entry is deleted. If the write
			// throws, the change logs stay in the store.
			FileUtil.writeAllText(jsonPath, JsonUtil.toJSONString(dataLogs));
			
			//增量数据文件写入后，删除已写入的增量日志信息
			for(DataLogVO log : dataLogs){
				dataLogManager.deleteEntry(log.getLogID());
			}
		}
		catch(Exception ex){
			ErrorHandler.getInstance().handle(ex);
			throw new BusinessRuntimeException("创建增量数据文件时发生错误。请参考: " + ex.getMessage(), ex);
		}	
	}
	
	/**
	 * 函数名称：generateIncrementDataTable
	 * 功能描述：根据日志表生成数据表增量数据文件
	 * 输入参数：p_packageID - 业务数据包编号
	 * 			p_logicModels - 用于指定业务模块信息，为null时代表全部业务模块
	 */
	public void generateIncrementDataTable(String p_packageID, HashMap<String, String[]> p_logicModels){
		FileOutputStream fos = null;
		
		String packageDirectory = this.getBDPackageUploadDirectory(p_packageID);
		FileUtil.createDirectory(packageDirectory);
		// Any non-empty map turns on filtering. Target IDs from all map values are gathered,
		// skipping null or empty ones. For {T1:[a,b], T2:[c]} the SQL gets " WHERE TARGET_ID IN
		// (?,?,?)" with params [a,b,c].
		boolean isFullDownloadModel = p_logicModels != null && p_logicModels.size() > 0;
		
		String strSql = "SELECT * FROM MWT_MS_BDLOG";
		String[] sqlParams = new String[0];
		if(isFullDownloadModel){
			ArrayList<String> strIDs = new ArrayList<String>();
			
			for(String key:p_logicModels.keySet()){
				String[] ids = p_logicModels.get(key);
				for(String id:ids){
					if(id != null && StringUtil.notNullOrEmpty(id))
						strIDs.add(id);
				}
			}
			
			// If every ID was empty, no WHERE clause is added. Rows are then still filtered by
			// table-name prefix inside the loop.
			if(strIDs.size() != 0){
				// 每个编号对应一个参数占位符
				String[] marks = new String[strIDs.size()];
				Arrays.fill(marks, "?");
				strSql += " WHERE TARGET_ID IN (" + StringUtil.join(",", marks) + ")";
				sqlParams = strIDs.toArray(new String[0]);
			}
		}
				
		//指定文件绝对路径
		String xmlPath = PathUtil.combine(packageDirectory, "data.xml");
		
		try {
			//创建XML序列化器
			XmlSerializer xmlSerial = Xml.newSerializer();
			//创建xmlFile
			File fXML = FileUtil.createFile(xmlPath);
			//创建文件输出流对象
			fos = new FileOutputStream(fXML);
			//指定xml的输出流  
            xmlSerial.setOutput(fos, "UTF-8");
            //创建Entries
            xmlSerial.startTag(null, "Entries");
            
            DataAccessManager dam = null;
			try{
				// The log table is read from the package's own database, named by the package ID.
				dam = DataAccessManager.getInstance(p_packageID);
				DataTable dt = dam.executeQuery(strSql, sqlParams);
				
				for(DataRow theRow : dt.getRows()){
					//日志列表
					String targetType = theRow.getValue("TARGET_TYPE").toString();  
					// TARGET_TYPE is a slash path whose first segment is the table name. For
					// "T/COL/a.jpg" the split gives ["T","COL","a.jpg"]; a file entry needs
					// exactly these three parts.
					String[] theTargetType = targetType.split("/");
					
					// With a model filter, a row is kept only if its table segment matches one of
					// the map's keys.
					if(isFullDownloadModel){
						boolean isExist = false;
						for(String key : p_logicModels.keySet()){
							if(StringUtil.isEqual(key, theTargetType[0], false)){
								isExist = true;
								break;
							}
						}
						if(!isExist)
							continue;
					}
					
					boolean isFileOperation = false; //文件类型操作
					String sAction = null;  
					// OPT_TYPE is parsed as an integer and mapped to the enum. The three file
					// variants reuse the I/U/D action letters and set isFileOperation.
					BusinessDataOperationType dataOperationType = BusinessDataOperationType.valueOf(Integer.parseInt(theRow.getValue("OPT_TYPE").toString()));
					switch(dataOperationType){ //操作类型
					case INSERT:
						sAction = "I"; break;
					case UPDATE:
						sAction = "U"; break;
					case DELETE:
						sAction = "D"; break;
					case INSERT_FILE:
						sAction = "I"; isFileOperation = true; break;
					case UPDATE_FILE:
						sAction = "U"; isFileOperation = true; break;
					case DELETE_FILE:
						sAction = "D"; isFileOperation = true; break;
					default:
						break;
					}
					
					if(isFileOperation){
						try{
							// A file operation is written only if the same target also has a log
							// row with OPT_TYPE at most 3 and the target type has three segments.
							// A failed lookup also skips the row.
							DataTable logTables = dam.executeQuery("SELECT * FROM MWT_MS_BDLOG WHERE TARGET_ID=? AND OPT_TYPE<=3",theRow.getValue("TARGET_ID").toString());
							if(logTables.getRows().size() == 0 || theTargetType.length != 3){
								continue;
							}
						}
						catch (Exception e) {
							continue;
						}
						
						//FileEntry
						xmlSerial.startTag(null, "FileEntry");
						xmlSerial.attribute(null, "action", sAction);  //I  U  D
						xmlSerial.attribute(null, "tableName", theTargetType[0]);
						xmlSerial.attribute(null, "modifyUserName", theRow.getValue("OPERATOR").toString());
						//PrimaryKey
						xmlSerial.startTag(null, "PrimaryKey");
						xmlSerial.text(theRow.getValue("TARGET_ID").toString().toUpperCase());
						xmlSerial.endTag(null, "PrimaryKey");
						//ColumnName
						xmlSerial.startTag(null, "ColumnName");
						xmlSerial.text(theTargetType[1].toUpperCase());
						xmlSerial.endTag(null, "ColumnName");
						//FileName
						xmlSerial.startTag(null, "FileName");
						xmlSerial.text(theTargetType[2]);
						xmlSerial.endTag(null, "FileName");
						//FileEntry
						xmlSerial.endTag(null, "FileEntry");
					}
					else{
						String tablename = theRow.getValue("TARGET_TYPE").toString();
						// The first primary key reported for the table is used, falling back to
						// OBJ_ID when the table reports none.
						String pkName = "OBJ_ID";
						String[] pks = dam.getPrimaryKeys(tablename);
						if(pks != null && pks.length>=1){
							pkName = pks[0];
						}
						
						// A delete entry carries only the key, since the business row may no
						// longer exist. Entry is closed here because addEntity leaves it open.
						if(dataOperationType == BusinessDataOperationType.DELETE){
							this.addEntity(xmlSerial, theRow.getValue("OPERATOR").toString(), sAction, tablename);
							
							xmlSerial.startTag(null, pkName);
							xmlSerial.text(theRow.getValue("TARGET_ID").toString());
							xmlSerial.endTag(null, pkName);

							xmlSerial.endTag(null, "Entry");
							continue;
						}
						
						//查询表的值，然后输出到增量包
						DataTable bdTable = dam.executeQuery("SELECT * FROM " + tablename + " WHERE " + pkName + "=?",theRow.getValue("TARGET_ID").toString());
						// A log row whose business row is missing is logged as invalid and
						// skipped, so no empty Entry is written.
						if(bdTable.getRows().size() == 0){
							//日志表中有记录，但业务数据表中无对应数据
							LogManager.e("日志表中存在无效数据，业务数据表“"+tablename+"”中无法查找到主键名为“"+pkName+"”，值为“"+theRow.getValue("TARGET_ID")+"”的记录。");
							continue;
						}
						this.addEntity(xmlSerial, theRow.getValue("OPERATOR").toString(), sAction, tablename);
						//Columns
						DataRow row = bdTable.getRows().get(0);
						for(DataColumn column : bdTable.getColumns()){
							// Display-value columns ending in _DSPVALUE are left out of the entry.
							if(column.getColumnName().toUpperCase().endsWith("_DSPVALUE")){
								continue;
							}
							
							xmlSerial.startTag(null, column.getColumnName());
							// A null or DbNull value is marked with isEmpty="true" and has no
							// text. DATE columns are cast to Timestamp and written in its toString
							// form.
							if(row.getValue(column) == null || DbNull.VALUE.equals(row.getValue(column))){
								xmlSerial.attribute(null, "isEmpty", "true");
							}
							else if(column.getDataType() == DataType.DATE){
								xmlSerial.text(((Timestamp)row.getValue(column)).toString());
							}
							else{
								xmlSerial.text(row.getValue(column).toString());
							}
							xmlSerial.endTag(null, column.getColumnName());
						}
						//Entry
						xmlSerial.endTag(null, "Entry");
					}
				}
			}
			finally{
				// The package's data access manager is disposed before the closing tags are
				// written, whether or not the loop threw.
				if(dam != null){
					dam.dispose();
				}
			}
			//Entries
			xmlSerial.endTag(null, "Entries");
			//end
			xmlSerial.endDocument();
        }
		catch (Exception e) {
			// Any failure while writing is reported to ErrorHandler and rethrown, so a
			// half-written data.xml may remain on disk.
			ErrorHandler.getInstance().handle(e);
			throw new BusinessRuntimeException("创建增量数据文件时发生错误。请参考: " + e.getMessage(), e);
		}
		finally{
			// The stream is flushed and closed even after a failure. A close error is also
			// rethrown as a BusinessRuntimeException.
			if(fos != null){
				try {
	            	fos.flush();
	                fos.close();
				}
				catch (IOException e) {
					throw new BusinessRuntimeException("关闭增量数据文件时发生错误。请参考: " + e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * 函数名称：addEntity
	 * 功能描述：添加Entry节点
	 * 输入参数：xs - xml序列化对象
	 * 			modifyUserName - 修改人用户名
	 * 			action - 操作类型
	 * 			tableName - 数据表名称
	 */
	private final void addEntity(XmlSerializer xs, String modifyUserName, String action, String tableName) throws IOException{
		// Opens an Entry element with its three attributes but does not close it. The caller must
		// write the column or key children and then call endTag for "Entry".
		xs.startTag(null, "Entry");
		xs.attribute(null, "action", action);  //I  U  D
		xs.attribute(null, "tableName", tableName);
		xs.attribute(null, "modifyUserName", modifyUserName);
	}
}
