/*
 * Declares a callback that reports a workflow id when a type is clicked.
 */
package nari.app.newclientservice.listener;

public class CustomerService_Listener {

    public interface YeWu_Type_Selector_Listener{
        //从哪个图形跳转到下一阶段
        void typeClick(int workflowId);
    }
}
