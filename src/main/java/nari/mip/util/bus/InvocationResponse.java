/*
 * Wraps one handler result, fixed at construction and possibly null.
 */
package nari.mip.util.bus;

/**
 * 调用处理者返回的结果。
 */
public class InvocationResponse {

    private final Object result;

    public InvocationResponse(Object p_result) {
        this.result = p_result;
    }

    public Object getResult() {
        return result;
    }
}
