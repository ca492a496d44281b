/*
 * Shows the invoicing details of a company chosen from a company tree sent by the server. onCreate
 * builds the views and posts the company-list request. BmHttpsCallBack parses the reply into
 * InvoiceDept objects, using getLeafs and bindChildByParent to attach nested branches, then picks
 * a default company and calls getInvoice. InvoiceHttpsCallBack turns the first invoice record into
 * six label/value rows in ticketList, which the list adapter displays. Both requests are
 * asynchronous, and their callbacks write the fields that the click handlers read.
 */
package nari.app.regulation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.regulation.R;
import nari.app.regulation.adapter.TickteAdapter;
import nari.app.regulation.dialog.BasicInvoceDialog;
import nari.app.regulation.entity.InvoiceDept;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReguInfoTicketActivity extends Activity {
	
	private ListView mListView;
	private TickteAdapter myAdapter;
	private RelativeLayout companyLay;
	private TextView company;
	private Button query;
	private LinearLayout layBack;
	private TextView tvTitle;
	/**
	 * Replaced by a new list on every company-list response, so the dialog opened from companyLay
	 * sees whatever the latest response produced, including a partly filled list when parsing
	 * stops midway.
	 */
	private List<InvoiceDept> companyList = new ArrayList<InvoiceDept>(); //公司列表
    /**
     * Filled only when the response names a default company; the fallback to the first list entry
     * leaves it empty.
     */
    private InvoiceDept companyInfo = new InvoiceDept(); // 默认公司信息
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned; each filled state is six maps with "key" and "value" entries.
     */
    private List<Map<String,String>> ticketList = new ArrayList<Map<String,String>>();
    /**
     * Null until setDeptType is called; while it is null the query button does nothing.
     */
    private String deptType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regu_ticket_activity);
		// Views must exist before the request is sent, because the response handler writes to
		// company and myAdapter.
		initView();
		getDeptList(); // 获取公司列表
	}
	
	public void setDeptType(String deptType) {
        this.deptType = deptType;
    }
	
	private void initView(){
		mListView = (ListView)findViewById(R.id.listview);
		companyLay = (RelativeLayout)findViewById(R.id.company_lay);
		company = (TextView)findViewById(R.id.company);
		query = (Button)findViewById(R.id.regu_btn_query);
		layBack = (LinearLayout) findViewById(R.id.layBack);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_tv);
        tvTitle.setText("开票信息");
        
        // Requests invoice data again for deptType, not for the company currently shown in the
        // company label.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deptType != null) {
                    getInvoice(deptType);
                }
            }
        });
		
        /**
         * 点击公司，弹出选择公司列表
         */
        companyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (companyList != null) {
                    // One company or none leaves nothing to choose, so only a toast is shown; the
                    // picker opens only with two or more entries.
                    if (companyList.size() <= 1) {
                        Toast.makeText(ReguInfoTicketActivity.this, "暂无更多公司信息",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        new BasicInvoceDialog(ReguInfoTicketActivity.this, company, "公司选择", companyList, 1);
                    }
                }
            }
        });
        
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        // listview
        myAdapter = new TickteAdapter(ticketList);
        mListView.setAdapter(myAdapter);
	}
	
	/**
	 * 获取编码接口信息
	 */
	private void getDeptList() {
	    try {
	        
	        JSONObject jsonObj = new JSONObject();

	        // The URL is the stored IP and PORT preferences plus the endpoint path, joined as-is
	        // with no separator added; the body is an empty JSON object and the reply goes to
	        // BmHttpsCallBack.
	        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_INVOICE_BM)
	        .postJson(jsonObj.toString())
	        .execute(new BmHttpsCallBack());
	        
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	class BmHttpsCallBack extends StringCallback {
	    @Override
	    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
	        // Only the base handling runs: no message is shown and companyList keeps its previous
	        // contents.
	        super.onError(isFromCache, call, response, e);
	    }
	    
	    @Override
	    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
	        super.onResponse(isFromCache, body, request, response);
	        try {
	            // Fresh objects on each response, so a repeated reply replaces the earlier
	            // companies rather than adding to them.
	            companyInfo = new InvoiceDept();
	            companyList = new ArrayList<InvoiceDept>();
	            JSONObject data = new JSONObject(body);
	            // A missing "successful", "resultValue", "defaultDeptInfo" or "allDeptInfoList"
	            // key throws JSONException and ends the whole parse at the catch below.
	            boolean successful = data.getBoolean("successful");
	            if (successful) {
	                JSONObject resultValue = data.getJSONObject("resultValue");
	                JSONObject defaultDeptInfo = resultValue.getJSONObject("defaultDeptInfo");
	                JSONArray allDeptInfoList = resultValue.getJSONArray("allDeptInfoList");

	                int length = allDeptInfoList.length();
	                // Reset for every entry, so an entry without "isBranch" counts as "0".
	                String isBranch = "0";
	                
	                for (int i = 0; i < length; i++) {
	                    isBranch = "0";
	                    JSONObject deptInfo = allDeptInfoList.getJSONObject(i);
	                    
	                    // deptName and deptId are required; if either is missing the loop aborts,
	                    // leaving only the companies read so far in companyList.
	                    String deptnames = deptInfo.getString("deptName");
	                    String deptids = deptInfo.getString("deptId");
	                    // Only this top level tolerates a missing "isBranch"; getLeafs treats its
	                    // absence as an error.
	                    try {
	                        isBranch = deptInfo.getString("isBranch"); // 0 或 1
	                    } catch (JSONException e) {
	                        Log.e("ReguInfoTicketActivity", e.getMessage());
	                    }
	                    InvoiceDept dep = new InvoiceDept();
	                    dep.setDeptName(deptnames);
	                    dep.setDeptId(deptids);
	                    // Only the exact text "1" marks a branch, whose "leafs" array is then
	                    // required and expanded recursively; "0", "true" or an absent value all
	                    // make a leaf.
	                    if ("1".equals(isBranch)) {
	                        dep.setBranch(true);
	                        JSONArray leafs = deptInfo.getJSONArray("leafs");
	                        bindChildByParent(dep, leafs);
	                    } else {
	                        dep.setBranch(false);
	                    }
	                    companyList.add(dep);
	                }
	                String deptname = String.valueOf(defaultDeptInfo.getString("deptName")); // 部门名字
	                String deptid = String.valueOf(defaultDeptInfo.getString("deptId")); // 部门id
	                // getString reads a JSON null as the text "null", which is how an absent
	                // default company is detected here.
	                if (!"null".equals(deptname)) {
	                    companyInfo.setDeptName(deptname);
	                    companyInfo.setDeptId(deptid);
	                    company.setText(deptname);
	                    getInvoice(deptid); // 获取开票信息
	                } else if (length > 0) { // 默认公司不存在，则使用list中的第一个
	                    String name = companyList.get(0).getDeptName();
	                    String id = companyList.get(0).getDeptId();
	                    // The first entry is skipped if its name is the text "null", and later
	                    // entries are not tried.
	                    if (!"null".equals(name)) {
	                        company.setText(name);
	                        getInvoice(id); // 获取开票信息
	                    }
	                }
	            } else {
	                Toast.makeText(ReguInfoTicketActivity.this, "请求失败",Toast.LENGTH_LONG).show();
	            }
	        } catch (JSONException e) {
	            Log.e("ReguInfoTicketActivity", e.getMessage());
	        }
	    }
	}
	
	/**
     * 递归遍历接口数组
     * @param parentNode
     * @param deptInfo
     */
    public void bindChildByParent(InvoiceDept parentNode, JSONArray deptInfo) {
         // Builds one level of children; branch children keep their raw "leafs" array in tempInfo,
         // and the loop below recurses into each one. For leafs A (isBranch "1", leafs [A1]) and B
         // ("0"), parentNode gets [A, B] and A gets [A1]; recursion depth follows the JSON
         // nesting.
         List<InvoiceDept> leafsList = getLeafs(deptInfo);
         parentNode.setLeafList(leafsList);
         for(InvoiceDept dv : leafsList){
             boolean isBranch = dv.getBranch();
             if (isBranch) {
                 JSONArray tempInfo = dv.getTempInfo();
                 bindChildByParent(dv, tempInfo);
             }
         }
    }

    /**
     * 遍历接口数组
     * @param deptInfo
     * @return
     */
    public List<InvoiceDept> getLeafs(JSONArray deptInfo) {
        List<InvoiceDept> res = new ArrayList<InvoiceDept>();
        // Each entry needs deptName, deptId and isBranch. The first entry lacking one, or not
        // being an object, stops the loop: with three entries where the second has no isBranch,
        // only the first is returned.
        int length = deptInfo.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject info = deptInfo.getJSONObject(i);
                String deptnames = info.getString("deptName");
                String deptids = info.getString("deptId");
                String isBranch = info.getString("isBranch");
                InvoiceDept dep = new InvoiceDept();
                dep.setDeptName(deptnames);
                dep.setDeptId(deptids);
                if ("1".equals(isBranch)) {
                    dep.setBranch(true);
                    // The children are not parsed here; bindChildByParent later reads this stored
                    // array.
                    JSONArray leafs = info.getJSONArray("leafs");
                    dep.setTempInfo(leafs);
                } else {
                    dep.setBranch(false);
                }
                res.add(dep);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return res;
    }
    
    /**
     * 获取开票信息接口
     */
    private void getInvoice(String companyId) {
        try {
            
            JSONObject jsonObj = new JSONObject();
            // Posts {"companyId": id} and hands the reply to InvoiceHttpsCallBack; each call
            // starts a separate request, and the list shows whichever reply is handled last.
            jsonObj.put("companyId", companyId);

            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_INVOICE)
                .postJson(jsonObj.toString())
                .execute(new InvoiceHttpsCallBack());
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	class InvoiceHttpsCallBack extends StringCallback {
	    @Override
	    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
	        super.onError(isFromCache, call, response, e);
	    }
	    
	    @Override
	    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
	        super.onResponse(isFromCache, body, request, response);
	        // Clearing and notifying first means a false success flag, an empty result or a parse
	        // error all leave the list empty instead of showing the previous company.
	        ticketList.clear();
	        myAdapter.notifyDataSetChanged();
            try {
                JSONObject data = new JSONObject(body);
                boolean successful = data.getBoolean("successful");
                if (successful) {
                    JSONArray resultValue = data.getJSONArray("resultValue");
                    int length = resultValue.length();
                    // Only the first record is shown, and further elements are ignored. Rows are
                    // built in this separate list and added in one step, so a missing field throws
                    // before ticketList changes and the list stays empty.
                    List<Map<String,String>> item = new ArrayList<Map<String,String>>();
                    if (length > 0) {
                        JSONObject itemobj = (JSONObject) resultValue.get(0);
                        Map<String,String> w1 = new HashMap<String,String>();
                        w1.put("key", "发票抬头");
                        w1.put("value", itemobj.getString("companyName"));
                        item.add(w1);
                        Map<String,String> w2 = new HashMap<String,String>();
                        w2.put("key", "税号");
                        w2.put("value", itemobj.getString("taxNumber"));
                        item.add(w2);
                        Map<String,String> w3 = new HashMap<String,String>();
                        w3.put("key", "开户行");
                        w3.put("value", itemobj.getString("depositBank"));
                        item.add(w3);
                        Map<String,String> w4 = new HashMap<String,String>();
                        w4.put("key", "银行账号");
                        w4.put("value", itemobj.getString("bankAccount"));
                        item.add(w4);
                        Map<String,String> w5 = new HashMap<String,String>();
                        w5.put("key", "地址");
                        w5.put("value", itemobj.getString("address"));
                        item.add(w5);
                        Map<String,String> w6 = new HashMap<String,String>();
                        w6.put("key", "电话");
                        w6.put("value", itemobj.getString("telephone"));
                        item.add(w6);
                        
                        ticketList.addAll(item);
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(ReguInfoTicketActivity.this, "请求失败",Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
	    }
	}
	
}
