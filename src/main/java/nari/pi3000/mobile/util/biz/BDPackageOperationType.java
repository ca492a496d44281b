package nari.pi3000.mobile.util.biz;

/**
 * 枚举业务数据包的操作类型。
 * 
 */
@SuppressWarnings("javadoc")
public enum BDPackageOperationType
{
  /**
   * 无。
   */
  NONE(0),

  /**
   * 取消。
   */
  CANCEL(1),

  /**
   * 删除。
   */
  DELETE(2),

  /**
   * 执行。
   */
  EXECUTE(3),

  /**
   * 重新执行。
   */
  REUSE(4),

  /**
   * 上传。
   */
  UPLOAD(5),

  /**
   * 查看。
   */
  VIEW(6);

  /**
   * The integer is what gets stored and compared, so existing values must not be renumbered.
   */
  private int _value = 0;

  BDPackageOperationType(int p_value)
  {
    this._value = p_value;
  }

  /**
   * 获取对应的整型值。
   * 
   * @return 返回对应的整型值。
   */
  public int value()
  {
    return this._value;
  }

  /**
   * 将指定的整型值转换为 BDPackageOperationType 的实例。
   * 
   * @param p_value 指定的整型值。
   * @return 返回转换后的 BDPackageOperationType 实例。如果指定值无效，则返回 NONE。
   */
  public static BDPackageOperationType valueOf(int p_value)
  {
    // Every value outside 1 to 6 maps to NONE, including 0, negatives and anything larger. Each
    // code must stay unique, since the first match wins.
    return (
      p_value == CANCEL.value() ? CANCEL :
        p_value == DELETE.value() ? DELETE :
          p_value == EXECUTE.value() ? EXECUTE :
            p_value == REUSE.value() ? REUSE :
              p_value == UPLOAD.value() ? UPLOAD :
                p_value == VIEW.value() ? VIEW : NONE);
  }
}
