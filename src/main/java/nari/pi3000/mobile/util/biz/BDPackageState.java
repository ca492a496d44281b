package nari.pi3000.mobile.util.biz;

/**
 * 枚举业务数据包的状态。
 * 
 */
@SuppressWarnings("javadoc")
public enum BDPackageState
{
  /**
   * 无。
   */
  NONE(0),

  /**
   * 未下载。
   */
  UNDOWNLOADED(1),

  /**
   * 正在下载。
   */
  DOWNLOADING(2),

  /**
   * 下载完成。
   */
  DOWNLOADED(3),

  /**
   * 正在处理中。
   */
  HANDLING(4),

  /**
   * 处理完成。
   */
  HANDLED(5),

  /**
   * 已上传。
   */
  UPLOADED(6),

  /**
   * 已取消。
   */
  CANCELED(7);

  /**
   * The integer is persisted in the package JSON "state" key and in the STATE column. Renumbering
   * would change the meaning of stored packages.
   */
  private int _value = 0;

  BDPackageState(int p_value)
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
   * 将指定的整型值转换为 BDPackageState 的实例。
   * 
   * @param p_value 指定的整型值。
   * @return 返回转换后的 BDPackageState 实例。如果指定值无效，则返回 NONE。
   */
  public static BDPackageState valueOf(int p_value)
  {
    // Every value outside 1 to 7 maps to NONE, so an unknown stored state reads as NONE rather
    // than throwing.
    return (
      p_value == UNDOWNLOADED.value() ? UNDOWNLOADED :
        p_value == DOWNLOADING.value() ? DOWNLOADING :
          p_value == DOWNLOADED.value() ? DOWNLOADED :
            p_value == HANDLING.value() ? HANDLING :
              p_value == HANDLED.value() ? HANDLED :
                p_value == UPLOADED.value() ? UPLOADED :
                  p_value == CANCELED.value() ? CANCELED : NONE);
  }
}
