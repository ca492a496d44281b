/*
 * Holds the metadata of one business data package as key/value pairs inherited from SimpleObject,
 * with typed accessors over keys such as packageID, regulationID, createTime and state. Four
 * static factories build it from a JSON string, a JSONTokener, a database row or a META.MF text
 * file. Read and parse errors in each factory give null. The first three factories also give null
 * when packageID, regulationID or createTime is missing. The package directory and its data.db3
 * path are derived from the package ID under the current user's data directory and cached in
 * fields after first use.
 */
package nari.pi3000.mobile.util.biz;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;

import nari.pi3000.mobile.core.IPlatformEnvironment;
import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.SimpleObject;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataRow;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * 业务数据包。
 * 
 */
@SuppressWarnings("javadoc")
public class BDPackage extends SimpleObject
{

  private static final long serialVersionUID = -1031268936363746809L;
  /**
   * These lazily filled caches are not stored among the JSON keys. Once set, they are not
   * recomputed, even if the package ID changes later.
   */
  private String _directory = null;
  private String _databaseFilePath = null;

  private BDPackage()
  {
    // do nothing
  }

  private BDPackage(String p_jsonString) throws JSONException
  {
    super(p_jsonString);
  }

  private BDPackage(JSONTokener p_from) throws JSONException
  {
    super(p_from);
  }

  /**
   * 获取业务数据包的全局唯一标识。
   * 
   * @return 返回业务数据包的全局唯一标识。
   */
  public String getPackageID()
  {
    // optString with a null fallback yields null when the key is absent, and the factories treat
    // that as an invalid package.
    Object id = this.optString("packageID", null);

    if(id != null)
      id = id.toString();

    return (String)id;
  }

  private void setPackageID(String p_id)
  {
    this.set("packageID", p_id);
  }

  /**
   * 获取业务数据包的名称。
   * 
   * @return 返回业务数据包的名称。
   */
  public String getPackageName()
  {
    return this.optString("packageName", null);
  }

  /**
   * 设置业务数据包的名称。
   * 
   * @param p_name 指定的业务数据包名称。
   */
  public void setPackageName(String p_name)
  {
    this.set("packageName", p_name);
  }

  /**
   * 获取业务数据包对应的模板标识。
   * 
   * @return 返回业务数据的模板标识。
   */
  public String getRegulationID()
  {
    return this.optString("regulationID", null);
  }

  private void setRegulationID(String p_id)
  {
    this.set("regulationID", p_id);
  }

  /**
   * 获取业务数据包创建时所在的业务 URL。
   * 
   * @return 返回业务数据包创建时所在的业务 URL。
   */
  public String getAppUrl()
  {
    return this.optString("appUrl", null);
  }

  /**
   * 设置业务数据包的来源 URL。
   * 
   * @param p_appUrl 指定的业务数据包来源 URL。
   */
  public void setAppUrl(String p_appUrl)
  {
    this.set("appUrl", p_appUrl);
  }

  /**
   * 获取业务数据包所在的目录。
   * 
   * @return 返回业务数据包所在的目录。
   */
  public String getDirectory()
  {
    // The directory stays null, and is retried on the next call, until a package ID exists. For
    // example, ID p1 gives the user's data directory combined with p1.
    if((this._directory == null) && (this.getPackageID() != null))
      this._directory = PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), this.getPackageID());

    return this._directory;
  }

  /**
   * 获取业务数据包对应的数据库文件路径。
   * 
   * @return 返回业务数据包对应的数据库文件路径。
   */
  public String getDatabaseFilePath()
  {
    // This depends on getDirectory, so it is null under the same condition. With a directory D it
    // becomes D combined with data.db3.
    if((this._databaseFilePath == null) && (this.getDirectory() != null))
      this._databaseFilePath = PathUtil.combine(this.getDirectory(), "data.db3");

    return this._databaseFilePath;
  }

  /**
   * 获取业务数据包的状态。
   * 
   * @return 返回业务数据包的状态。
   */
  public BDPackageState getState()
  {
    // optInt gives 0 for a missing key, and BDPackageState.valueOf maps 0 or any unknown number to
    // NONE.
    return BDPackageState.valueOf(this.optInt("state"));
  }

  /**
   * 设置业务数据包的状态。
   * 
   * @param p_state 指定的业务数据包状态。
   */
  public void setState(BDPackageState p_state)
  {
    // The state is stored as the enum's integer value, the same form getState reads back. A null
    // state throws NullPointerException here.
    this.set("state", p_state.value());
  }

  /**
   * 获取业务数据包的创建时间。
   * 
   * @return 返回业务数据包的创建时间。
   */
  public Timestamp getCreateTime()
  {
    // createTime is kept as the Timestamp string form yyyy-mm-dd hh:mm:ss[.f...]. A malformed
    // value makes Timestamp.valueOf throw IllegalArgumentException.
    String createTime = this.optString("createTime", null);
    return (createTime != null ? Timestamp.valueOf(createTime) : null);
  }

  private void setCreateTime(Timestamp p_timestamp)
  {
    this.set("createTime", (p_timestamp == null ? null : p_timestamp.toString()));
  }

  /**
   * 获取业务数据包是否可以重新执行。
   * 
   * @return 如果业务数据包可以重新执行，则返回 true。
   */
  public boolean isReusable()
  {
    // optBoolean gives false when the key is missing.
    return this.optBoolean("isReusable");
  }

  private void setIsReusable(boolean p_isReusable)
  {
    this.set("isReusable", p_isReusable);
  }

  /**
   * 从指定的 JSON 字符串中解析出一个 BDPackage 类型的实例。
   * 
   * @param p_jsonString 要进行解析的 JSON 字符串。
   * @return 返回一个 BDPackage 类型的实例。
   */
  public static BDPackage fromJSONString(String p_jsonString)
  {
    try
    {
      // JSON errors are caught below and turn into null. A missing packageID, regulationID or
      // createTime also gives null. A createTime that cannot be parsed throws inside getCreateTime
      // and ends in null as well.
      BDPackage bdp = new BDPackage(p_jsonString);

      if(bdp.getPackageID() == null)
        return null;

      if(bdp.getRegulationID() == null)
        return null;

      if(bdp.getCreateTime() == null)
        return null;

      return bdp;
    }

    catch(Exception ex)
    {
      return null;
    }
  }

  /**
   * 从指定的 JSONTokener 中解析出一个 BDPackage 类型的实例。
   * 
   * @param p_jsonTokener 要进行解析的 JSONTokener。
   * @return 返回一个 BDPackage 类型的实例。
   */
  public static BDPackage fromJSONTokener(JSONTokener p_jsonTokener)
  {
    try
    {
      // This applies the same checks and null results as fromJSONString, but reads from a tokener.
      BDPackage bdp = new BDPackage(p_jsonTokener);

      if(bdp.getPackageID() == null)
        return null;

      if(bdp.getRegulationID() == null)
        return null;

      if(bdp.getCreateTime() == null)
        return null;

      return bdp;
    }

    catch(Exception ex)
    {
      return null;
    }
  }

  /**
   * 从指定的 DataRow 中解析出一个 BDPackage 类型的实例。
   * 
   * @param p_row 要进行解析的 DataRow。
   * @return 返回一个 BDPackage 类型的实例。
   */
  public static BDPackage fromDataRow(DataRow p_row)
  {
    try
    {
      BDPackage bdp = new BDPackage();
      // Each column value is read through toString, so a null value throws NullPointerException,
      // which the catch turns into null. ISREUSABLE becomes true when it matches T through
      // StringUtil.isEqual with its flag set.
      bdp.setAppUrl(p_row.getValue("APP_URL").toString());
      bdp.setCreateTime(Timestamp.valueOf(p_row.getValue("CREATE_TIME").toString()));
      bdp.setIsReusable(StringUtil.isEqual(p_row.getValue("ISREUSABLE").toString(), "T", true));
      bdp.setPackageName(p_row.getValue("PKG_NAME").toString());
      bdp.setPackageID(p_row.getValue("PKG_ID").toString());
      bdp.setRegulationID(p_row.getValue("REG_ID").toString());
      // STATE must hold a decimal integer, or parseInt throws and the whole row yields null. An
      // integer that matches no state becomes NONE.
      bdp.setState(BDPackageState.valueOf(Integer.parseInt(p_row.getValue("STATE").toString())));

      if(bdp.getPackageID() == null)
        return null;

      if(bdp.getRegulationID() == null)
        return null;

      if(bdp.getCreateTime() == null)
        return null;

      return bdp;
    }

    catch(Exception ex)
    {
      return null;
    }
  }

  /**
   * 从指定的 META.MF 文件中解析出一个 BDPackage 类型的实例。
   * 
   * @param p_filePath 指定的 META.MF 文件路径。
   * @return 返回一个 BDPackage 类型的实例。
   */
  public static BDPackage fromMETA(String p_filePath)
  {
    // Unlike the other factories, this one has no required-field checks. A read or parse error
    // gives null.
    BDPackage result = null;
    BufferedReader br = null;

    try
    {
      result = new BDPackage();
      String line = null;
      // Lines are read as key=value. For example, packageName = Survey splits at the first '='
      // into packageName and Survey after trimming. Lines without '=' and unrecognised keys are
      // skipped.
      br = new BufferedReader(new FileReader(p_filePath));

      while((line = br.readLine()) != null)
      {
        if(StringUtil.notNullOrEmpty(line))
        {
          int index = line.indexOf("=");

          if(index != -1)
          {
            String left = line.substring(0, index).trim();
            String right = line.substring(index + 1).trim();

            // templateID fills regulationID and handler fills appUrl, so META.MF key names differ
            // from the JSON keys.
            if(StringUtil.isEqual(left, "createTime", true))
              result.setCreateTime(Timestamp.valueOf(right));

            else if(StringUtil.isEqual(left, "packageName", true))
              result.setPackageName(right);

            else if(StringUtil.isEqual(left, "isReusable", true))
              result.setIsReusable(Boolean.parseBoolean(right));

            else if(StringUtil.isEqual(left, "templateID", true))
              result.setRegulationID(right);

            else if(StringUtil.isEqual(left, "packageID", true))
              result.setPackageID(right);

            else if(StringUtil.isEqual(left, "handler", true))
              result.setAppUrl(right);
          }
        }
      }
    }

    catch(Exception ex)
    {
      result = null;
    }

    finally
    {
      if(br != null)
      {
        try
        {
          br.close();
        }

        catch(IOException ie)
        {
          // A failure to close is not swallowed like read errors. It escapes from the finally
          // block as a BusinessRuntimeException, and no result is returned.
          throw new BusinessRuntimeException("关闭 META.MF 文件“" + p_filePath + "”时发生错误，请参考: " + ie.getMessage(), ie);
        }
      }
    }

    return result;
  }
}
