/*
 * Shows the detail of one notice item that the host activity passed in its intent. The title and
 * send time are filled straight from that item. An HTTP GET keyed by the item's business id then
 * fetches the body and the publisher. Each returned item is rendered into the WebView, sets the
 * publisher label, and is copied into a map that is handed to the callback stored by newInstance.
 * newInstance must therefore run before the view is created, so that the callback is set when the
 * response arrives.
 */
package nari.mip.console.renwudaiban.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通知公告->详情界面
 */
public class RWDB_XiangQing_Fragment extends Fragment {

    /**
     * Rebuilt for each returned item, so after the loop it holds the last item's values, which is
     * the map last passed to the callback.
     */
    public HashMap<String, String> formsItem = null;
    private View v;
    private TextView dbxq_tv_title;
    private TextView dbxq_tv_fasongshijian;
    private WebView dbxq_wv_xiangqing;
    private TextView dbxq_tv_faburen;
    private TextView dbxq_tv_xiangqing;
    /**
     * Read from the host intent in onCreateView, and its business id is appended to the detail
     * request URL.
     */
    private TongZhiGongGaoBean.ResultValueBean.ItemsBean itemList;

    /**
     * Static, so each newInstance call replaces the callback for every instance of this fragment,
     * not only the one it returns.
     */
    private static RenyuanXinxiCallBack callback;

    public static RWDB_XiangQing_Fragment newInstance(RenyuanXinxiCallBack mcallback) {

        RWDB_XiangQing_Fragment fragment = new RWDB_XiangQing_Fragment();
        callback = mcallback;
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.renwudaiban_dbxq, container, false);
        dbxq_tv_title = (TextView) v.findViewById(R.id.dbxq_tv_title);
        dbxq_tv_fasongshijian = (TextView) v.findViewById(R.id.dbxq_tv_fasongshijian);
        dbxq_wv_xiangqing = (WebView) v.findViewById(R.id.dbxq_wv_xiangqing);

        dbxq_tv_faburen = (TextView) v.findViewById(R.id.dbxq_tv_faburen);
        // The host activity must put this item into its intent under "itemList" as a Serializable
        // before this fragment is shown.
        itemList = (TongZhiGongGaoBean.ResultValueBean.ItemsBean) getActivity().getIntent().getSerializableExtra("itemList");
        String title = itemList.getProcessInstName();
        String fasongshijian = itemList.getCreateTime();
        dbxq_tv_title.setText(title);
        dbxq_tv_fasongshijian.setText("发送时间："+fasongshijian);
        // Only the label prefix for now; the publisher name is appended once the detail response
        // arrives.
        dbxq_tv_faburen.setText("发布人：");
        // Failures while starting the request are only printed, so the view is still returned with
        // the title and time filled in.
        try{
            initGGData();
        }catch (Exception e){
            e.printStackTrace();
        }

        return v;
    }
    private void initGGData() throws Exception {
        // The URL is the stored IP plus the stored PORT (each with a default), then the detail API
        // path, then the business id. Tagging with this fragment lets the request be cancelled by
        // tag.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP__RWDB_renwudaibanXQ
                +itemList.getBusinessId()).tag(this).execute(new StringCallback() {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try{
                    com.alibaba.fastjson.JSONObject jObject = JSONObject.parseObject(s);
                    // getBoolean yields a Boolean, so a missing "successful" key fails on unboxing
                    // and ends in the catch below, as does any parse error.
                    boolean successful = jObject.getBoolean("successful");

                    if (successful){
                        JSONObject resultValue = jObject.getJSONObject("resultValue");
                        JSONArray items = resultValue.getJSONArray("items");
                        // Each item overwrites the publisher label and the WebView content, so
                        // with several items the last one stays visible. The callback fires once
                        // per item.
                        for (int i = 0; i < items.size(); i++) {
                            formsItem = new HashMap<>();
                            JSONObject itemobj = (JSONObject)items.get(i);
                            String noticeContent = itemobj.getString("noticeContent");
                            String createCorpName = itemobj.getString("createCorpName");
                            dbxq_tv_faburen.setText("发布人："+createCorpName);
                            String createDeptName = itemobj.getString("createDeptName");//createDeptName创建部门的名称
                            formsItem.put("noticeContent",noticeContent);
                            // With a null base URL and null history URL, the HTML string is
                            // rendered directly as UTF-8 text.
                            dbxq_wv_xiangqing.loadDataWithBaseURL(null, noticeContent, "text/html", "utf-8", null);

                            formsItem.put("createUserId",itemobj.getString("createUserId"));//创建人员id
                            formsItem.put("createDeptId",itemobj.getString("createDeptId"));//createDeptId创建部门ID
                            formsItem.put("createCorpId",itemobj.getString("createCorpId"));//createCorpId创建单位id

                            callback.Renyuaxinxin(formsItem);
                        }
                    }

                }catch (Exception e){
                    Log.e("任务详情",e.toString());
                }
            }
        });
    }
    /**
     * Implemented by the host to receive, once per returned item, the notice content and the
     * creator's user, department and corp ids.
     */
    public interface RenyuanXinxiCallBack{
        void Renyuaxinxin(HashMap<String,String> formsItem);
    }
}
