/*
 * The exception raised by BusinessData and BusinessDataCollection for invalid rows, tables and
 * column access. Its four constructors pass the message and cause straight to
 * MobileRuntimeException.
 */
package nari.pi3000.mobile.util.biz;

import nari.mip.core.exception.MobileRuntimeException;

/**
 * 表示业务数据方面的异常。
 * 
 */
public class BusinessDataException extends MobileRuntimeException
{

  private static final long serialVersionUID = -3091185150601967164L;

  public BusinessDataException()
  {
    super();
  }

  public BusinessDataException(String p_message)
  {
    super(p_message);
  }

  public BusinessDataException(Throwable p_throwable)
  {
    super(p_throwable);
  }

  public BusinessDataException(String p_message, Throwable p_throwable)
  {
    super(p_message, p_throwable);
  }

}
