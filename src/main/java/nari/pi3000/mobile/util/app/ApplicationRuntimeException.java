/*
 * Unchecked exception thrown by AppUrl.parse, ApplicationManager.execute and
 * UserMenuManager.loadFromJSONString. Its four constructors pass message and cause straight to
 * MobileRuntimeException.
 */
package nari.pi3000.mobile.util.app;

import nari.mip.core.exception.MobileRuntimeException;

public class ApplicationRuntimeException extends MobileRuntimeException
{
  private static final long serialVersionUID = -2495480327633599837L;

  public ApplicationRuntimeException()
  {
    super();
  }
  
  public ApplicationRuntimeException(String p_message)
  {
    super(p_message);
  }
  
  public ApplicationRuntimeException(Throwable p_throwable)
  {
    super(p_throwable);
  }
  
  public ApplicationRuntimeException(String p_message, Throwable p_throwable)
  {
    super(p_message, p_throwable);
  }
}
