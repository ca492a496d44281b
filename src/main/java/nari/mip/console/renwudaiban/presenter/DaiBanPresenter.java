/*
 * Drives the pending-task screen. Each get method passes the caller's JSON to the model together
 * with a pending-list endpoint suffix, and registers itself as the callback. Every callback first
 * dismisses the view's loading dialog through cancleDialog and then forwards the bean or failure
 * message to the matching DoView method.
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
 * 待办事宜
 */
public class DaiBanPresenter implements RWDB_Contract.Response{
    private RWDB_Contract.RWDB_Model rwdbModel;
    private RWDB_Contract.DoView daiBanView;
    public DaiBanPresenter(RWDB_Contract.DoView view){
        this.daiBanView = view;
        // Each presenter creates its own model, so this presenter's requests carry that model
        // instance as their tag.
        rwdbModel = new RWDB_ModelImpl();
    }
    //差旅
    public void getChailvDaiBan(String jsonBody){
        rwdbModel.requestChailvData(jsonBody,"todo",this);
    }
    //通知公告
    public void getTongZhiGGDaiBan(String jsonBody){
        rwdbModel.requestTZGGData(jsonBody,"daibanQuery",this);
    }
    //考勤补录
    public void getKQBLDaiBan(String jsonBody){
        rwdbModel.requestKQBLData(jsonBody,"getBqDaibanList",this);
    }
    //请假出差
    public void getQJCCDaiBan(String jsonBody){
        rwdbModel.requestQJCCData(jsonBody,"getQjccjbDaibanList",this);
    }
    //采购管理
    public void getCGGLDaiBan(String jsonBody){
        // The empty suffix is unused by the model for purchasing, so the JSON body alone
        // distinguishes pending from completed records.
        rwdbModel.requestCGGLData(jsonBody,"",this);
    }

    @Override
    public void TZGGResponse(TongZhiGongGaoBean bean) {
        daiBanView.cancleDialog();
        daiBanView.TZGGResponse(bean);
    }
    @Override
    public void FailResponse(String msg) {
        // The dialog is dismissed before the message is forwarded, so a failure also ends the
        // loading state.
        daiBanView.cancleDialog();
        daiBanView.FailResponse(msg);
    }
    @Override
    public void ChaiLvResponse(ChaiLvBean chaiLvBean) {
        daiBanView.cancleDialog();
        daiBanView.CLResponse(chaiLvBean);
    }
    @Override
    public void KQBLResponse(KaoQinBuLuBean kaoQinBuLuBean) {
        daiBanView.cancleDialog();
        daiBanView.KQResponse(kaoQinBuLuBean);
    }
    @Override
    public void QJCCResponse(QingJiaChuChaiBean qingJiaChuChaiBean) {
        daiBanView.cancleDialog();
        daiBanView.QJResponse(qingJiaChuChaiBean);
    }
    @Override
    public void CGGLResponse(CGGL_ListData cggl_listData) {
        daiBanView.cancleDialog();
        daiBanView.CGResponse(cggl_listData);
    }
}
