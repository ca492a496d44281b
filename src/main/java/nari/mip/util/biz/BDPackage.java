/*
 * Holds a business package's metadata as named JSON-style fields on a SimpleObject, and derives
 * its on-device data directory and database path from the package ID. Instances come only from the
 * static factories, which read a JSON string or tokener, a database row, or a key=value META file.
 * The JSON and row factories return null on any exception, or when package ID, regulation ID or
 * create time is missing. fromMETA returns null only on exceptions. The path getters compute
 * lazily and cache their result in instance fields.
 */
package nari.mip.util.biz;

import nari.pi3000.mobile.util.biz.BusinessRuntimeException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;

import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.SimpleObject;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.model.DataRow;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * 业务包信息。
 */
public class BDPackage extends SimpleObject {
	/**
	 * 初始化类型的新实例。
	 */
	private BDPackage() {

	}

	/**
	 * 初始化类型的新实例。
	 * 
	 * @param p_jsonString
	 *            业务包的 JSON 格式字符串。
	 * @throws JSONException
	 *             无法将指定的字符串解析成业务包。
	 */
	private BDPackage(String p_jsonString) throws JSONException {
		super(p_jsonString);
	}

	/**
	 * 初始化类型的新实例。
	 * 
	 * @param p_from
	 *            业务包的 JSON 格式 Tokener。
	 * @throws JSONException
	 *             无法将指定的 Tokener 解析成业务包。
	 */
	private BDPackage(JSONTokener p_from) throws JSONException {
		super(p_from);
	}

	private static final long serialVersionUID = -1031268936363746809L;

	/**
	 * 私有字段：业务包所在的数据目录。
	 */
	private String _directory = null;

	/**
	 * 私有字段：业务包所指向的数据库文件路径。
	 */
	private String _databaseFilePath = null;

	/**
	 * 获取业务包 ID。
	 * 
	 * @return 业务包 ID。
	 */
	public String getPackageID() {
		// A missing key yields null, which also keeps getDirectory and getDatabaseFilePath
		// returning null.
		String id = this.optString("packageID", null);
		if (id != null) {
			id = id.toString();
		}
		return id;
	}

	/**
	 * 设置业务包ID。
	 * 
	 * @param p_id
	 *            业务包ID。
	 */
	private void setPackageID(String p_id) {
		this.set("packageID", p_id);
	}

	/**
	 * 获取业务包名称。
	 * 
	 * @return 业务包名称。
	 */
	public String getPackageName() {
		return this.optString("packageName", null);
	}

	/**
	 * 设置业务包名称。
	 * 
	 * @param p_name
	 *            业务包名称。
	 */
	public void setPackageName(String p_name) {
		this.set("packageName", p_name);
	}

	/**
	 * 获取规范 ID。
	 * 
	 * @return 规范 ID。
	 */
	public String getRegulationID() {
		return this.optString("regulationID", null);
	}

	/**
	 * 设置规范 ID。
	 * 
	 * @param p_id
	 *            规范 ID。
	 */
	private void setRegulationID(String p_id) {
		this.set("regulationID", p_id);
	}

	/**
	 * 获取业务包的应用地址。
	 * 
	 * @return 业务包的应用地址。
	 */
	public String getAppUrl() {
		return this.optString("appUrl", null);
	}

	/**
	 * 设置业务包的应用地址。
	 * 
	 * @param p_appUrl
	 *            业务包的应用地址。
	 */
	public void setAppUrl(String p_appUrl) {
		this.set("appUrl", p_appUrl);
	}

	/**
	 * 获取业务包所在的数据目录。
	 * 
	 * @return 业务包所在的数据目录。
	 */
	public String getDirectory() {
		/**
		 * 使用懒加载模式，在需要的时候进行初始化。
		 */
		if (_directory == null && this.getPackageID() != null) {
			// Cached on first success: the user's DATA directory combined with the package ID, so
			// each package gets its own folder.
			_directory = PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), this.getPackageID());
		}
		return _directory;
	}

	/**
	 * 获取业务包所指向的数据库文件路径。
	 * 
	 * @return 业务包所指向的数据库文件路径。
	 */
	public String getDatabaseFilePath() {
		if (_databaseFilePath == null && this.getDirectory() != null) {
			// The database file is always named data.db3 inside the package directory. It stays
			// null while the directory is still unknown.
			_databaseFilePath = PathUtil.combine(this.getDirectory(), "data.db3");
		}
		return _databaseFilePath;
	}

	/**
	 * 获取业务包状态。
	 * 
	 * @return 业务包状态。
	 */
	public BDPackageState getState() {
		// Any stored number outside 1 to 7 maps to NONE through BDPackageState.valueOf.
		return BDPackageState.valueOf(this.optInt("state"));
	}

	/**
	 * 设置业务包状态。
	 * 
	 * @param p_state
	 *            业务包状态。
	 */
	public void setState(BDPackageState p_state) {
		this.set("state", p_state.value());
	}

	/**
	 * 获取业务包的创建时间。
	 * 
	 * @return 业务包的创建时间。
	 */
	public Timestamp getCreateTime() {
		String createTime = this.optString("createTime", null);
		// Timestamp.valueOf needs the JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
		// IllegalArgumentException otherwise. The factories catch that and return null.
		return (createTime != null) ? Timestamp.valueOf(createTime) : null;
	}

	/**
	 * 设置业务包的创建时间。
	 * 
	 * @param p_timestamp
	 *            业务包的创建时间。
	 */
	private void setCreateTime(Timestamp p_timestamp) {
		// Stored as Timestamp.toString, which is the same form getCreateTime parses, so values
		// round-trip.
		this.set("createTime", (p_timestamp == null) ? null : p_timestamp.toString());
	}

	/**
	 * 获取业务包是否可以重复使用。
	 * 
	 * @return 业务包是否可以重复使用。
	 */
	public boolean isReusable() {
		return this.optBoolean("isReusable");
	}

	/**
	 * 设置业务包是否可以重复使用。
	 * 
	 * @param p_isReusable
	 *            业务包是否可以重复使用。
	 */
	private void setIsReusable(boolean p_isReusable) {
		this.set("isReusable", p_isReusable);
	}

	/**
	 * 将指定的字符串转换成 BDPackage 实例。
	 * 
	 * @param p_jsonString
	 *            包含业务包信息的 JSON 格式字符串。
	 * @return BDPackage 实例。
	 */
	public static BDPackage fromJSONString(String p_jsonString) {
		try {
			BDPackage bdp = new BDPackage(p_jsonString);
			// This calls getCreateTime, so createTime text that cannot be parsed also leads to
			// null here.
			if (bdp.getPackageID() != null && bdp.getRegulationID() != null && bdp.getCreateTime() != null) {
				return bdp;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 将指定的 JSONTokener 转换成 BDPackage 实例。
	 * 
	 * @param p_jsonTokener
	 *            包含业务包信息的 JSONTokener。
	 * @return BDPackage 实例。
	 */
	public static BDPackage fromJSONTokener(JSONTokener p_jsonTokener) {
		try {
			BDPackage bdp = new BDPackage(p_jsonTokener);
			if (bdp.getPackageID() != null && bdp.getRegulationID() != null && bdp.getCreateTime() != null) {
				return bdp;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 将指定的数据行转换成 BDPackage 实例。
	 * 
	 * @param p_row
	 *            DataRow。
	 * @return BDPackage 实例。
	 */
	public static BDPackage fromDataRow(DataRow p_row) {
		try {
			BDPackage bdp = new BDPackage();
			// Each column value is converted with toString, so a null value in any of these
			// columns throws and the catch returns null.
			bdp.setAppUrl(p_row.getValue("APP_URL").toString());
			bdp.setCreateTime(Timestamp.valueOf(p_row.getValue("CREATE_TIME").toString()));
			// The package is reusable only when ISREUSABLE matches "T"; any other text, such as
			// "F", gives false.
			bdp.setIsReusable(StringUtil.isEqual(p_row.getValue("ISREUSABLE").toString(), "T", true));
			bdp.setPackageName(p_row.getValue("PKG_NAME").toString());
			bdp.setPackageID(p_row.getValue("PKG_ID").toString());
			bdp.setRegulationID(p_row.getValue("REG_ID").toString());
			// Integer.parseInt throws on non-numeric text, which ends in null. Numbers with no
			// matching state become NONE.
			bdp.setState(BDPackageState.valueOf(Integer.parseInt(p_row.getValue("STATE").toString())));
			if (bdp.getPackageID() != null && bdp.getRegulationID() != null && bdp.getCreateTime() != null) {
				return bdp;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 将指定 META 格式文件中的信息转换成 BDPackage 实例。
	 * 
	 * @param p_filePath
	 *            包含业务包信息的 META 格式文件文件路径。
	 * @return BDPackage 实例。
	 */
	public static BDPackage fromMETA(String p_filePath) {
		BDPackage result = null;
		BufferedReader br = null;
		try {
			result = new BDPackage();
			br = new BufferedReader(new FileReader(p_filePath));
			String line = null;
			// Each non-empty line is split at its first "=", and both sides are trimmed. For
			// example, "handler = a=b" gives key "handler" and value "a=b". Lines without "=" and
			// unrecognised keys are skipped, and a repeated key keeps its last value.
			while ((line = br.readLine()) != null) {
				if (StringUtil.notNullOrEmpty(line)) {
					int index = line.indexOf("=");
					if (index != -1) {
						String left = line.substring(0, index).trim();
						String right = line.substring(index + 1).trim();
						if (StringUtil.isEqual(left, "createTime", true)) {
							result.setCreateTime(Timestamp.valueOf(right));
							continue;
						}
						if (StringUtil.isEqual(left, "packageName", true)) {
							result.setPackageName(right);
							continue;
						}
						if (StringUtil.isEqual(left, "isReusable", true)) {
							result.setIsReusable(Boolean.parseBoolean(right));
							continue;
						}
						// The META key templateID fills regulationID, and handler below fills
						// appUrl.
						if (StringUtil.isEqual(left, "templateID", true)) {
							result.setRegulationID(right);
							continue;
						}
						if (StringUtil.isEqual(left, "packageID", true)) {
							result.setPackageID(right);
							continue;
						}
						if (StringUtil.isEqual(left, "handler", true)) {
							result.setAppUrl(right);
							continue;
						}
					}
				}
			}
		} catch (Exception e) {
			// A missing file, a read error or a bad createTime discards any fields already read.
			// No check for required fields follows, so a file lacking packageID still yields an
			// instance.
			result = null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e1) {
					// A close failure is rethrown as a runtime exception. That exception replaces
					// any result, including one already built.
					throw new BusinessRuntimeException(new StringBuilder().append("关闭 META.MF 文件“").append(p_filePath).append("”时发生错误，请参考: ").append(e1.getMessage()).toString(), e1);
				}
			}
		}
		return result;
	}
}
