/*
 * Same flow as the pending-task presenter, but for completed tasks. The get methods pass done-list
 * suffixes (havedo, yibanQuery, getBqYibanList, getQjccjbYibanList) to the model. Each success
 * callback dismisses the view's dialog and then hands the bean to the matching DoView method.
 */
package nari.mip.console.renwudaiban.presenter;

import nari.mip.console.renwudaiban.bean.CGGL_ListData;
import nari.mip.console.renwudaiban.bean.ChaiLvBean;
import nari.mip.console.renwudaiban.bean.KaoQinBuLuBean;
import nari.mip.console.renwudaiban.bean.QingJiaChuChaiBean;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;
import nari.mip.console.renwudaiban.contract.RWDB_Contract;
import nari.mip.console.renwudaiban.model.RWDB_ModelImpl;

/**
 * 已办事宜
 */
public class YiBanPresenter implements RWDB_Contract.Response{
    private RWDB_Contract.RWDB_Model rwdbModel;
    private RWDB_Contract.DoView yiBanView;

    public YiBanPresenter(RWDB_Contract.DoView view){
        this.yiBanView = view;
        // Its own model instance, which also serves as the tag on the requests this presenter
        // sends.
        rwdbModel = new RWDB_ModelImpl();
    }
    //差旅
    public void getChailvData(String jsonBody){
        rwdbModel.requestChailvData(jsonBody,"havedo",this);
    }
    //通知公告
    public void getTongZhiGGData(String jsonBody){
        rwdbModel.requestTZGGData(jsonBody,"yibanQuery",this);
    }
    //考勤补录
    public void getKQBLData(String jsonBody){
        rwdbModel.requestKQBLData(jsonBody,"getBqYibanList",this);
    }
    //请假出差
    public void getQJCCData(String jsonBody){
        rwdbModel.requestQJCCData(jsonBody,"getQjccjbYibanList",this);
    }
    //采购
    public void getCGGLData(String jsonBody){
        // Purchasing uses the same URL as the pending screen; only the caller's jsonBody tells the
        // server to return completed records.
        rwdbModel.requestCGGLData(jsonBody,"",this);
    }

    @Override
    public void TZGGResponse(TongZhiGongGaoBean bean) {
        yiBanView.cancleDialog();
        yiBanView.TZGGResponse(bean);
    }
    @Override
    public void FailResponse(String msg) {
        // Failures here only dismiss the dialog. The message, including any server result hint, is
        // not passed to the view.
        yiBanView.cancleDialog();
    }
    @Override
    public void ChaiLvResponse(ChaiLvBean chaiLvBean) {
        yiBanView.cancleDialog();
        yiBanView.CLResponse(chaiLvBean);
    }
    @Override
    public void KQBLResponse(KaoQinBuLuBean kaoQinBuLuBean) {
        yiBanView.cancleDialog();
        yiBanView.KQResponse(kaoQinBuLuBean);
    }

    @Override
    public void QJCCResponse(QingJiaChuChaiBean qingJiaChuChaiBean) {
        yiBanView.cancleDialog();
        yiBanView.QJResponse(qingJiaChuChaiBean);
    }

    @Override
    public void CGGLResponse(CGGL_ListData cggl_listData) {
        // Dismisses the dialog before delivering the purchasing list, matching every other success
        // callback in this class.
        yiBanView.cancleDialog();
        yiBanView.CGResponse(cggl_listData);
    }
}
