/*
 * Callback interfaces for async request results and for a value/ID pair chosen in a selection
 * dialog.
 */
package nari.app.purchasing_management.listener;

public class Purchasing_Listener {

    public interface RequestListener{

        void onLoadSuccess(Object object);

        void onError(String errorMsg);

    }

    public interface SelectDialogListener{
        void onSelect(String selectValue,String selectValueID);
    }
}
