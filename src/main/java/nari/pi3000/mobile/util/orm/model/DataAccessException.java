package nari.pi3000.mobile.util.orm.model;

import nari.mip.core.exception.MobileRuntimeException;

/**
 * Exception thrown for failures in the data access layer. The constructors cover a message, a
 * cause, or both.
 */
public class DataAccessException extends MobileRuntimeException{

    /**
     * Kept fixed so serialized instances stay compatible. Change it only when the serialized form
     * changes.
     */
    private static final long serialVersionUID = -6015468391803154336L;

    /** <p>
     * 构造一个新的 DataAccessException 类的实例。
     * <p> */
    public DataAccessException(){}
    
    /** <p>
     * 构造一个新的 DataAccessException 类的实例。
     * <p>
     * @param p_message 描述此异常的消息。 */
    public DataAccessException(String p_message){
        super(p_message);
    }
    
    /** <p>
     * 构造一个新的 DataAccessException 类的实例。
     * <p>
     * @param p_throwable 导致当前异常的原始异常。 */
    public DataAccessException(Throwable p_throwable){
        super(p_throwable);
    }
    
    /** <p>
     * 构造一个新的 DataAccessException 类的实例。
     * <p>
     * @param p_message 描述此异常的消息。
     * <p>
     * @param p_throwable 导致当前异常的原始异常。 */
    public DataAccessException(String p_message,Throwable p_throwable){
        super(p_message,p_throwable);
    }
}
