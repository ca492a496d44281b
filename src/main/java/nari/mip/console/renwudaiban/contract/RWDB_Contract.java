/*
 * Groups the interfaces that link a model, its result callbacks and a view for five kinds of data.
 * Each request method on RWDB_Model takes a JSON body, an instance string and a Response callback.
 * Response has one success method for each bean type, plus a failure method that takes a string.
 * DoView gives the view side matching success methods.
 */
package nari.mip.console.renwudaiban.contract;

import nari.mip.console.renwudaiban.bean.CGGL_ListData;
import nari.mip.console.renwudaiban.bean.ChaiLvBean;
import nari.mip.console.renwudaiban.bean.KaoQinBuLuBean;
import nari.mip.console.renwudaiban.bean.QingJiaChuChaiBean;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;

public class RWDB_Contract {
    public interface RWDB_Model {
        void requestChailvData(String jsonBody, String instance, Response response);

        void requestKQBLData(String jsonBody, String instance, Response response);

        void requestTZGGData(String jsonBody, String instance, Response response);

        void requestQJCCData(String jsonBody, String instance, Response response);

        void requestCGGLData(String jsonBody, String instance, Response response);
    }

    public interface Response {
        void ChaiLvResponse(ChaiLvBean messageBean);

        void KQBLResponse(KaoQinBuLuBean messageBean);

        void TZGGResponse(TongZhiGongGaoBean messageBean);

        void QJCCResponse(QingJiaChuChaiBean messageBean);

        void CGGLResponse(CGGL_ListData messageBean);

        void FailResponse(String e);
    }

    public interface loadDialog {
        void showDialog();

        void cancleDialog();

        void FailResponse(String msg);
    }

    /**
     * A view implementing this must also supply the showDialog, cancleDialog and FailResponse
     * methods inherited from loadDialog.
     */
    public interface DoView extends loadDialog {
        void CLResponse(ChaiLvBean messageBean);

        void KQResponse(KaoQinBuLuBean messageBean);

        void TZGGResponse(TongZhiGongGaoBean messageBean);

        void QJResponse(QingJiaChuChaiBean messageBean);

        void CGResponse(CGGL_ListData messageBean);
    }
}
