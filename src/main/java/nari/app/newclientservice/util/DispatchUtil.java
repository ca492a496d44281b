/*
 * Loads choice lists and order data from a backend and hands them to the calling screen. Each
 * public method builds a JSON body whose "url" key names the endpoint, sends it through
 * ModelImpl.post_Request, parses the reply with Gson, and in most cases fills a pair of public
 * name/id lists before passing them to ShowChooseDialogListener together with the TextView the
 * choice is for. One shared loading dialog is shown before each request and cancelled in each
 * callback. Both constructors immediately request the current user's person info, which getDep
 * needs. Order details go instead to GetDispatchDetailListener, which only the three-argument
 * constructor sets.
 */
package nari.app.newclientservice.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.bean.CalculateLevelBean;
import nari.app.newclientservice.bean.Department1Bean;
import nari.app.newclientservice.bean.DepartmentBean;
import nari.app.newclientservice.bean.DispatchDetailBean;
import nari.app.newclientservice.bean.PersonInfoBean;
import nari.app.newclientservice.bean.TypeInfoBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ModelImpl;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.CustomToast;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class DispatchUtil {
    /**
     * Single dialog reused by every request: the first request builds it and later requests reshow
     * the same instance. Each callback cancels it, so overlapping requests share one dialog and
     * the first reply to arrive hides it.
     */
    public Dialog loadingDialog;
    private Context mContext;
    private ShowChooseDialogListener showChooseDialogListener;
    private GetDispatchDetailListener getDispatchDetailListener;
    /**
     * Set by the success callback of getPersonInfo and null until then, or for good if that reply
     * fails to parse; getDep refuses to run while it is null.
     */
    public PersonInfoBean personInfoBean;

    /**
     * Use this form when only pickers are needed; getOrderDetail calls getDispatchDetailListener,
     * which this constructor leaves null.
     */
    public DispatchUtil(Context mContext, ShowChooseDialogListener showChooseDialogListener) {
        this.mContext = mContext;
        this.showChooseDialogListener = showChooseDialogListener;
        getPersonInfo();
    }

    /**
     * Use this form when getOrderDetail will be called, since only here is
     * getDispatchDetailListener set. Both forms start the person-info request before returning.
     */
    public DispatchUtil(Context mContext, ShowChooseDialogListener showChooseDialogListener, GetDispatchDetailListener getDispatchDetailListener) {
        this.mContext = mContext;
        this.showChooseDialogListener = showChooseDialogListener;
        this.getDispatchDetailListener = getDispatchDetailListener;
        getPersonInfo();
    }

    /**
     * Requests the person record for BaseActivity.WorkID and stores the parsed bean in
     * personInfoBean; nothing else is updated and no listener is told.
     */
    private void getPersonInfo() {
        final ModelImpl model = new ModelImpl();
        try {
            // Lazy creation: the first call builds the dialog through DialogUIUtils.showLoading
            // and shows it, and later calls only reshow the existing dialog. The same block
            // repeats in every request method below.
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            // The "url" entry selects the endpoint; the remaining keys are that endpoint's
            // parameters, and the whole object is sent as one JSON string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_PRESON);
            jsonObject.put("userId", BaseActivity.WorkID);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    // A reply that does not parse shows a toast and leaves personInfoBean as it
                    // was, null on the first attempt, so getDep will keep refusing.
                    try {
                        Gson gson = new Gson();
                        personInfoBean = gson.fromJson(object.toString(), PersonInfoBean.class);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "数据解析出错", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    // The dialog is cancelled before the toast so that a failed request never
                    // leaves it on screen.
                    cancleLoadingDialog();
                    // Prefixing "" keeps the toast from receiving a null message; a null ErrMsg is
                    // shown as the text "null".
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }

    /**
     * Display texts and their value ids for the yes/no pickers, stored at matching indices; both
     * pickers in getTrueOrFalseByTag share this one pair.
     */
    public ArrayList<String> boolenList = new ArrayList<>();
    public ArrayList<String> boolenIdList = new ArrayList<>();

    /**
     * Four name/id pairs, one for each type code "1" to "4" accepted by getTypeByTag. Index i of a
     * name list always matches index i of its id list, because both are filled in the same loop
     * step.
     */
    public ArrayList<String> zxlxList = new ArrayList<>();
    public ArrayList<String> zxlxIdList = new ArrayList<>();
    public ArrayList<String> gzlxList = new ArrayList<>();
    public ArrayList<String> gzlxIdList = new ArrayList<>();
    public ArrayList<String> tslxList = new ArrayList<>();
    public ArrayList<String> tslxIdList = new ArrayList<>();
    public ArrayList<String> fwlxList = new ArrayList<>();
    public ArrayList<String> fwlxIdList = new ArrayList<>();

    /**
     * Fetches the option list for one category code and shows a picker for it. The code both goes
     * to the server as "type" and picks which list pair is refilled and which title the picker
     * gets.
     */
    public void getTypeByTag(final String type, final TextView typeView) {
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_KID_TYPE);
            jsonObject.put("type", type);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    TypeInfoBean typeInfoBean = gson.fromJson(object.toString(), TypeInfoBean.class);
                    // Only the pair for the requested code is cleared, so lists already loaded for
                    // other codes are kept. A code other than "1" to "4" clears nothing, stores
                    // nothing and shows no picker, though the dialog is still cancelled.
                    switch (type) {
                        case "1":
                            zxlxList.clear();
                            zxlxIdList.clear();
                            break;
                        case "2":
                            gzlxList.clear();
                            gzlxIdList.clear();
                            break;
                        case "3":
                            tslxList.clear();
                            tslxIdList.clear();
                            break;
                        case "4":
                            fwlxList.clear();
                            fwlxIdList.clear();
                            break;
                    }
                    // Each result entry adds its text to the name list and its value to the id
                    // list; the "" prefix turns values into strings. An entry with text "A" and
                    // value 7 becomes name "A" and id "7".
                    for (int i = 0; i < typeInfoBean.getResultValue().size(); i++) {
                        TypeInfoBean.ResultValueBean resultValueBean = typeInfoBean.getResultValue().get(i);
                        switch (type) {
                            case "1":
                                zxlxList.add("" + resultValueBean.getText());
                                zxlxIdList.add("" + resultValueBean.getValue());
                                break;
                            case "2":
                                gzlxList.add("" + resultValueBean.getText());
                                gzlxIdList.add("" + resultValueBean.getValue());
                                break;
                            case "3":
                                tslxList.add("" + resultValueBean.getText());
                                tslxIdList.add("" + resultValueBean.getValue());
                                break;
                            case "4":
                                fwlxList.add("" + resultValueBean.getText());
                                fwlxIdList.add("" + resultValueBean.getValue());
                                break;
                        }
                    }
                    // The listener is given the field lists themselves, not copies, so a later
                    // fetch for the same code clears and refills the lists it already holds.
                    switch (type) {
                        case "1":
                            showChooseDialogListener.showChooseView("请选择咨询类型", zxlxList, zxlxIdList, typeView);
                            break;
                        case "2":
                            showChooseDialogListener.showChooseView("请选择故障类型", gzlxList, gzlxIdList, typeView);
                            break;
                        case "3":
                            showChooseDialogListener.showChooseView("请选择投诉类型", tslxList, tslxIdList, typeView);
                            break;
                        case "4":
                            showChooseDialogListener.showChooseView("请选择服务类型", fwlxList, fwlxIdList, typeView);
                            break;
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }


    /**
     * Loads a yes/no style option list. No parameter is sent besides the url; the type only picks
     * the picker title, "0" for one title and "1" for the other.
     */
    public void getTrueOrFalseByTag(final String type, final TextView textView) {
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_TRUE_OR_FALSE);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    TypeInfoBean typeInfoBean = gson.fromJson(object.toString(), TypeInfoBean.class);
                    // Both pickers share one pair, so this refill replaces whatever the other
                    // picker last loaded. A type other than "0" or "1" still refills the lists but
                    // shows nothing.
                    boolenList.clear();
                    boolenIdList.clear();
                    for (int i = 0; i < typeInfoBean.getResultValue().size(); i++) {
                        TypeInfoBean.ResultValueBean resultValueBean = typeInfoBean.getResultValue().get(i);
                        boolenList.add("" + resultValueBean.getText());
                        boolenIdList.add("" + resultValueBean.getValue());
                    }
                    switch (type) {
                        case "0":
                            showChooseDialogListener.showChooseView("请选择是否保密", boolenList, boolenIdList, textView);
                            break;
                        case "1":
                            showChooseDialogListener.showChooseView("请选择是否回访", boolenList, boolenIdList, textView);
                            break;
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }

    /**
     * Name/id pair filled by getRange, and only when it is called with type "2".
     */
    public ArrayList<String> yxfwList = new ArrayList<>();
    public ArrayList<String> yxfwIdList = new ArrayList<>();

    /**
     * Sends type to the server, but only "2" is handled here. For any other value the lists are
     * neither cleared nor filled and no picker appears, so the request only shows and hides the
     * dialog.
     */
    public void getRange(final String type, final TextView textView) {
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_RANGE);
            jsonObject.put("type", type);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    TypeInfoBean typeInfoBean = gson.fromJson(object.toString(), TypeInfoBean.class);
                    // Clearing is limited to type "2" to match the loop and picker below, which
                    // also act only on "2".
                    if ("2".equals(type)) {
                        yxfwList.clear();
                        yxfwIdList.clear();
                    }
                    for (int i = 0; i < typeInfoBean.getResultValue().size(); i++) {
                        TypeInfoBean.ResultValueBean resultValueBean = typeInfoBean.getResultValue().get(i);
                        switch (type) {
                            case "2":
                                yxfwList.add("" + resultValueBean.getText());
                                yxfwIdList.add("" + resultValueBean.getValue());
                                break;
                        }
                    }
                    switch (type) {
                        case "2":
                            showChooseDialogListener.showChooseView("请选择影响范围", yxfwList, yxfwIdList, textView);
                            break;
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }

    /**
     * Name/id pair filled by getDegree, and only when it is called with type "2".
     */
    public ArrayList<String> jjcdList = new ArrayList<>();
    public ArrayList<String> jjcdIdList = new ArrayList<>();

    /**
     * Follows the same pattern as getRange, for a different endpoint and picker title: type "2"
     * clears, refills and shows the list, and any other type does nothing beyond the request.
     */
    public void getDegree(final String type, final TextView textView) {
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_DEGREE);
            jsonObject.put("type", type);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    TypeInfoBean typeInfoBean = gson.fromJson(object.toString(), TypeInfoBean.class);
                    if ("2".equals(type)) {
                        jjcdList.clear();
                        jjcdIdList.clear();
                    }
                    for (int i = 0; i < typeInfoBean.getResultValue().size(); i++) {
                        TypeInfoBean.ResultValueBean resultValueBean = typeInfoBean.getResultValue().get(i);
                        switch (type) {
                            case "2":
                                jjcdList.add("" + resultValueBean.getText());
                                jjcdIdList.add("" + resultValueBean.getValue());
                                break;
                        }
                    }
                    switch (type) {
                        case "2":
                            showChooseDialogListener.showChooseView("请选择紧急程度", jjcdList, jjcdIdList, textView);
                            break;
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }

    /**
     * Sends range and degree to the server and writes the result straight into the TextView, with
     * no picker. The shown text is the reply's msg and the view's tag holds its code as a string,
     * so a reply with msg "X" and code 2 leaves text "X" and tag "2" for later reading.
     */
    public void calculateLevel(String range, String degree, final TextView textView) {
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.CALCULATE_LEVEL);
            jsonObject.put("range", range);
            jsonObject.put("degree", degree);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    CalculateLevelBean calculateLevelBean = gson.fromJson(object.toString(), CalculateLevelBean.class);
                    // Both values go through the "" prefix, so a missing msg or code appears as
                    // "null" rather than leaving the view empty.
                    textView.setText("" + calculateLevelBean.getResultValue().getMsg());
                    textView.setTag("" + calculateLevelBean.getResultValue().getCode());
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }

    /**
     * Name/id pair filled by getLevelByTag, and only when it is called with type "3".
     */
    public ArrayList<String> tsdjList = new ArrayList<>();
    public ArrayList<String> tsdjIdIdList = new ArrayList<>();

    /**
     * Same shape as getRange, except that the only handled type is "3": that value clears, refills
     * and shows the list, and other values send the request but change nothing locally.
     */
    public void getLevelByTag(final String type, final TextView textView) {
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_LEVEL);
            jsonObject.put("type", type);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    TypeInfoBean typeInfoBean = gson.fromJson(object.toString(), TypeInfoBean.class);
                    if ("3".equals(type)) {
                        tsdjList.clear();
                        tsdjIdIdList.clear();
                    }
                    for (int i = 0; i < typeInfoBean.getResultValue().size(); i++) {
                        TypeInfoBean.ResultValueBean resultValueBean = typeInfoBean.getResultValue().get(i);
                        switch (type) {
                            case "3":
                                tsdjList.add("" + resultValueBean.getText());
                                tsdjIdIdList.add("" + resultValueBean.getValue());
                                break;
                        }
                    }
                    switch (type) {
                        case "3":
                            showChooseDialogListener.showChooseView("请选择投诉等级", tsdjList, tsdjIdIdList, textView);
                            break;
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }

    /**
     * One pair shared by getDep and getDepById, so whichever reply arrives last decides what both
     * lists hold.
     */
    public ArrayList<String> departmentNameList = new ArrayList<>();
    public ArrayList<String> departmentIdList = new ArrayList<>();

    /**
     * Lists the departments that can receive an order, scoped by the user's orgId and status taken
     * from personInfoBean. If the person-info reply has not arrived or failed to parse, only a
     * toast is shown and no request is sent.
     */
    public void getDep(String type, final TextView textView) {
        if (null == personInfoBean) {
            CustomToast.showToast(mContext, "orgId不能为空", 1000);
        } else {
            final ModelImpl model = new ModelImpl();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", ClientService_Url.CS_QUERY_ACCEPT_DEPARTMENT);
                // The JSON is built before the dialog is shown, so a failure while reading
                // personInfoBean here goes to the outer catch and is logged without a dialog ever
                // appearing.
                jsonObject.put("orgId", "" + personInfoBean.getResultValue().getOrgId());
                jsonObject.put("status", "" + personInfoBean.getResultValue().getStatus());
                jsonObject.put("type", type);
                if (loadingDialog == null) {
                    loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
                } else {
                    loadingDialog.show();
                }
                model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                    @Override
                    public void onLoadSuccess(Object object) {
                        // The dialog is cancelled directly, not through cancleLoadingDialog. It
                        // cannot be null here because the code above set or reused it before
                        // sending the request.
                        loadingDialog.cancel();
                        Gson gson = new Gson();
                        // The TypeToken form gives Gson the same non-generic type that
                        // DepartmentBean.class would.
                        DepartmentBean departmentBean = gson.fromJson(object.toString(), new TypeToken<DepartmentBean>() {
                        }.getType());
                        List<DepartmentBean.ResultValueBean> resultValueBeanList = departmentBean.getResultValue();
                        departmentNameList.clear();
                        departmentIdList.clear();
                        for (int i = 0; i < resultValueBeanList.size(); i++) {
                            departmentNameList.add(resultValueBeanList.get(i).getName());
                            departmentIdList.add(resultValueBeanList.get(i).getId());
                        }
                        // An empty result shows a toast in place of an empty picker. With entries
                        // present, names and ids keep matching indices because each loop step adds
                        // one of each.
                        if (departmentNameList.size() < 1) {
                            Toast.makeText(mContext, "暂无部门信息", Toast.LENGTH_SHORT).show();
                        } else {
                            showChooseDialogListener.showChooseView("请选择接收部门", departmentNameList, departmentIdList, textView);
                        }
                    }

                    @Override
                    public void onError(String ErrMsg) {
                        loadingDialog.cancel();
                        Toast.makeText(mContext, ErrMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception exception) {
                Log.e(exception.toString());
            }
        }
    }

    /**
     * Looks up the single department tied to one order id and offers it as the only choice in the
     * same receiving-department picker. A null id only shows a toast, with the same text getDep
     * uses.
     */
    public void getDepById(String orderId, final TextView textView) {
        if (null == orderId) {
            CustomToast.showToast(mContext, "orgId不能为空", 1000);
        } else {
            final ModelImpl model = new ModelImpl();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", ClientService_Url.CS_GET_DEPT_OF_ASC);
                // The id is sent as "id" alongside the current user's WorkID; the "" prefix turns
                // a null WorkID into the text "null".
                jsonObject.put("id", "" + orderId);
                jsonObject.put("userId", "" + BaseActivity.WorkID);
                if (loadingDialog == null) {
                    loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
                } else {
                    loadingDialog.show();
                }
                model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                    @Override
                    public void onLoadSuccess(Object object) {
                        loadingDialog.cancel();
                        try {
                            Gson gson = new Gson();
                            Department1Bean department1Bean = gson.fromJson(object.toString(), new TypeToken<Department1Bean>() {
                            }.getType());
                            // Only a reply marked successful touches the lists. This endpoint
                            // returns one department object, not a list, so on success both lists
                            // hold exactly one entry. Otherwise the server's resultHint is shown
                            // as a toast.
                            if (department1Bean.isSuccessful()) {
                                departmentNameList.clear();
                                departmentIdList.clear();
                                Department1Bean.resultValueBean resultValueBean = department1Bean.getResultValue();
                                departmentNameList.add(resultValueBean.getName());
                                departmentIdList.add(resultValueBean.getId());
                                if (departmentNameList.size() < 1) {
                                    Toast.makeText(mContext, "暂无部门信息", Toast.LENGTH_SHORT).show();
                                } else {
                                    showChooseDialogListener.showChooseView("请选择接收部门", departmentNameList, departmentIdList, textView);
                                }
                            } else {
                                Toast.makeText(mContext, "" + department1Bean.getResultHint(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String ErrMsg) {
                        loadingDialog.cancel();
                        Toast.makeText(mContext, ErrMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception exception) {
                Log.e(exception.toString());
            }
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void cancleLoadingDialog() {
        // The null check lets this run before any request has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Callback that every picker method ends with. It receives the title, the name and id lists at
     * matching indices, and the TextView the choice belongs to.
     */
    public interface ShowChooseDialogListener {
        void showChooseView(String tag, ArrayList<String> nameList, ArrayList<String> idList, final TextView textView);
    }

    /**
     * Receives the parsed order detail from getOrderDetail; it is supplied only through the
     * three-argument constructor.
     */
    public interface GetDispatchDetailListener {
        void getDispatchDetailListenerSuccess(DispatchDetailBean dispatchDetailBean);
    }

    /**
     * 获取Order详情
     *
     * @param orderId
     */
    public void getOrderDetail(String busiType, String orderId) {
        // Fetches one order by id and business type and passes the whole parsed bean to
        // getDispatchDetailListener. No lists are filled here and no picker is shown.
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            // The server expects the order id under the key "wkOrderId", not "id" as getDepById
            // uses.
            jsonObject.put("url", ClientService_Url.GET_ORDER_DETAIL);
            jsonObject.put("wkOrderId", orderId);
            jsonObject.put("busiType", busiType);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    DispatchDetailBean dispatchDetailBean = gson.fromJson(object.toString(), DispatchDetailBean.class);
                    // The bean goes to the listener unchecked, so the listener must handle a reply
                    // whose content is empty or unsuccessful.
                    getDispatchDetailListener.getDispatchDetailListenerSuccess(dispatchDetailBean);
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }


    /**
     * Business type names and the ids derived from them, kept at matching indices.
     */
    public ArrayList<String> typeList = new ArrayList<>();
    public ArrayList<String> typeIdList = new ArrayList<>();

    /**
     * 获取业务类型
     *
     * @param textView
     */
    public void getType(final TextView textView) {
        // Loads business types for a picker. The ids are not taken from the server's values; each
        // one is derived from the entry's text.
        final ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_BUSI_TYPE);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    cancleLoadingDialog();
                    Gson gson = new Gson();
                    TypeInfoBean typeInfoBean = gson.fromJson(object.toString(), TypeInfoBean.class);
                    typeList.clear();
                    typeIdList.clear();
                    for (int i = 0; i < typeInfoBean.getResultValue().size(); i++) {
                        TypeInfoBean.ResultValueBean resultValueBean = typeInfoBean.getResultValue().get(i);
                        typeList.add("" + resultValueBean.getText());
                        // The checks run in order and the first substring match wins, giving "1"
                        // to "5". An entry whose text contains "投诉" gets "3". These are the same
                        // strings as the type codes getTypeByTag switches on.
                        if (resultValueBean.getText().contains("业务咨询")) {
                            typeIdList.add("1");
                        } else if (resultValueBean.getText().contains("故障报修")) {
                            typeIdList.add("2");
                        } else if (resultValueBean.getText().contains("投诉")) {
                            typeIdList.add("3");
                        } else if (resultValueBean.getText().contains("服务申请")) {
                            typeIdList.add("4");
                        } else if (resultValueBean.getText().contains("客户催办")) {
                            typeIdList.add("5");
                        } else {
                            // An unmatched text still adds an empty id, so typeIdList stays the
                            // same length as typeList and indices stay aligned.
                            typeIdList.add("");
                        }

                    }
                    // The picker is shown even when typeList is empty, unlike getDep, which shows
                    // a toast for an empty result.
                    showChooseDialogListener.showChooseView("请选择业务类型", typeList, typeIdList, textView);
                }

                @Override
                public void onError(String ErrMsg) {
                    cancleLoadingDialog();
                    Toast.makeText(mContext, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            Log.e(exception.toString());
        }
    }
}
