/*
 * Collects the string and number constants used across the app: module request codes and keys
 * grouped in nested classes, HTTP method names, response codes, map keys, date patterns and the
 * location of the bundled city database. All values are final static, so nothing depends on call
 * order, except that the database paths are computed once from Environment.getDataDirectory() when
 * the class first loads.
 */
package nari.app.shangjiguanli.util;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

public class Constant {
	
	/**
	 * 服务参数KEY
	 */
	public final static class Service{

		public static final String AZRY="3";
		public static final String YWRY="2";
		public static final String FPRY="1";
		
		/**
		 * Six-digit codes here share the prefix 002 and the five-digit ones below share 003.
		 */
		public static final String CLZCODE="002003";
		public static final String DFBCODE="002001";
		public static final String FWLRCODE = "002000" ;
		public static final String FWZTFPCODE = "002002";
		public static final String GBCODE = "002005";
		public static final String WCCODE = "002004";
		public static final String YIBANCODE = "00304";
		public static final String QUERYCODE = "00301";
		public static final String DAIBANCODE = "00303";
		
		/**
		 * The five *_VALUE strings below, 001 through 005, are all distinct.
		 */
		public static final String KEY_DAIBAI="key_yiban";
		public static final String KEY_DAIBAI_VALUE="001";
		public static final String KEY_YIBAI_VALUE="002";
		public static final String KEY_CHAXUN_VALUE="003";
		public static final String KEY_Static_VALUE="004";
		public static final String KEY_FWTJMX_VALUE="005";
	}
	
	/**
	 * http请求方式
	 */
	public final static class HttpMethod{
	    /**
	     * Lower-case method names; any comparison must match this case exactly.
	     */
	    public static final String POST="post";
		public static final String GET="get";
	}
	public final static class SJMgr{
		/**
		 * OK is an int, unlike the string codes around it, so it compares with == rather than
		 * equals.
		 */
		public static final int OK=101;
		public static final String SJMgr_CODE_QUERY="00601";
		public static final String CODE_JZX="300101";
		public static final String CODE_PCL="300102";
		public static final String CODE_ZJQD="300103";
		public static final String KEY_SJ="sj";
		public static final String KEY_KEHU="kehu";
		public static final String KEY_SJMC="sjmc";
		public static final String KEY_SJLX="sjlx";
	}
	/**
	 * 告警管理
	 */
	public final static class GJgr{
		public static final String CODE_GJ="200";
	}
	/**
	 * 产品模块
	 */
	public final static class CPMgr{
		public static final String CODE_CPBK="007";
	}
	/**
	 * 活动管理
	 */
	public final static class ActMgr {
		public static final String CODE_ACT="001";
		public static final String CODE_DMMC="00104";
		public static final String CODE_CE="00202";
		public static final String CODE_DEL="00203";
		public static final String CODE_QUERY="00201";
		public static final String CODE_QINGJIA="001020";
		public static final String CODE_STATUS_1="0100";
		public static final String CODE_STATUS_2="0101";
	}
	public final static class XMPP {	
	}

	public final static class APK_UPDATE {
		/**
		 * SuppressLint only silences the lint check on the hard-coded /sdcard path; the path is
		 * used as written.
		 */
		@SuppressLint("SdCardPath")
		public final static String PATH = "/sdcard/CrmAPK/";
		/**
		 * Built at class load by concatenation, giving /sdcard/CrmAPK/UpdateDemoRelease.apk; PATH
		 * already ends in a slash, so none is added.
		 */
		public final static String NEW_APK_PATH = PATH + "UpdateDemoRelease.apk";
	}
	public static final String CODE_GETSUCESEED = "1000";//表示请求成功
	/**
	 * Like CODE_GETSUCESEED this is a string, so response codes such as "1004" must be compared as
	 * text.
	 */
	public static final String TOKEN_TIME_OUT_NO = "1004";
	public static final String CODE_GETUSERINFO = "00102";// crmLogin获取员工信息

	/**
	 * These four are text markers rather than numeric codes, unlike TOKEN_TIME_OUT_NO above.
	 */
	public static final String TOKEN_FAIL = "token_fail";
	public static final String TOKEN_TIME_OUT_BD = "bd_token";
	public static final String TOKEN_TIME_OUT_BD_NULL = "null_error";
	public static final String TOKEN_TIME_OUT_BD_TOKEN_ERROR= "token_error";

	public final static String ACT_GETLIST_SERVICE_NAME = "getListAct" ;// 查询活动
	public final static String ACT_COMMIT_SERVICE_NAME = "commitAct" ;// 活动营销
	public static final String CAOGAOXIANG = "caogaoxiang";
	public static final String CAOGAO = "caogao_key";
	public static final String DAIBAN = "daiban";
	public static final String DAIBANKEY = "daiban_key";

	/**
	 * Several keys repeat the same text: CITY_KEY_NAME, HTDW_KEY_NAME, KeHu_KEY_NAME and KEY_NAME
	 * are all "name", and both *_BMID keys are "objId", so maps built with them share entries.
	 */
	public final static String CITY_KEY_NAME = "name";
	public final static String CITY_KEY_POSID = "posid";
	public final static String GGDM_KEY_NAME = "dmmc";
	public final static String GGDM_KEY_BMID = "dmbm";
	public final static String HTDW_KEY_NAME = "name";//合同单位
	public final static String HTDW_KEY_BMID = "objId";
	public final static String KeHu_KEY_NAME = "name";//客户
	public final static String KeHu_KEY_BMID = "objId";
	public final static String KeHu_KEY_HYID = "hyId";

	public static final String SERFP= "fp";
	public static final String SERFP1= "fp1";
	public static final String SERFP2= "fp2";
	public static final String REMIND = "remind";
	public static final String REMINDKEY = "remind_key";
	public static final String SET = "setting";
	public static final String SETKEY = "setting_key";
	/**
	 * This field and the nested class XMPP share a name; Java keeps fields and types in separate
	 * namespaces, so Constant.XMPP in an expression is this string.
	 */
	public static final String XMPP = "xmppdt";
	public static final String XMPPKEY = "xmppdt_key";
	public final static String KEY_ROWID = "_id";
	public final static String KEY_NAME = "name";
	public final static String KEY_POSID = "posID";
	public final static String KEY_PINYIN = "pinyin";
	public final static String KEY_PARENT = "parent";
	public final static String KEY_ROOT = "root";
	/**
	 * Same patterns as the fields in DateForMat; NYRSFM is the one DBUtil and DateForMat use for
	 * full timestamps.
	 */
	public final static String NYR = "yyyy-MM-dd";
	/**
	 * NY is protected, so it is visible only within this package and to subclasses, unlike the
	 * public patterns.
	 */
	protected final static String NY = "yyyy-MM";
	public final static String NYRSFM = "yyyy-MM-dd HH:mm:ss";
	public final static String NYRSF = "yyyy-MM-dd HH:mm";

	public final static String DATABASE_FILENAME = "city.db";
	/**
	 * city.db with "-journal" appended, the name SQLite gives its rollback journal beside the
	 * database file.
	 */
	public final static String DATABASE_JBNAME = DATABASE_FILENAME+"-journal";
	/**
	 * Evaluated once when Constant loads; with the usual data directory /data this gives
	 * /data/data/nari.mip.console.
	 */
	public final static String DATABASE_PATH =
			("/data"+ Environment.getDataDirectory().getAbsolutePath()+ File.separator+"nari.mip.console");
	/**
	 * Full file paths, DATABASE_PATH plus a separator plus the file name; DBUtil joins the same
	 * parts itself.
	 */
	public final static String DATABASE_ABPATH=Constant.DATABASE_PATH +File.separator+DATABASE_FILENAME;
	public final static String DATABASE_JBPATH=Constant.DATABASE_PATH +File.separator+DATABASE_JBNAME;
}
