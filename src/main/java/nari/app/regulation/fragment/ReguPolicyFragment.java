/*
 * Shows policy question-and-answer entries in a list. Creating the view hides the layout's action
 * bar, shows a spinner and posts a JSON body carrying a fixed tableType to the regulation HTML
 * endpoint. PolicyHttpsCallBack closes the spinner, and when the reply's "successful" flag is
 * true, getlist turns its "resultValue" array into title/content rows that MedicalAdapter binds to
 * the ListView. getHTML creates the spinner field and closeProgress dismisses and clears it.
 */
package nari.app.regulation.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.regulation.R;
import nari.app.regulation.adapter.MedicalAdapter;
import nari.app.regulation.util.Constant;
import nari.app.regulation.util.Stringutil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReguPolicyFragment extends Fragment {

    private MedicalAdapter myAdapter;
    /**
     * Reused across replies: getlist clears and refills this same list object, and this object is
     * handed to each new adapter.
     */
    private List<Map<String, String>> operaterList = new ArrayList<>();
    private ListView mListView;
    /**
     * Set when the view is created; the response handler logs the milliseconds elapsed since then.
     */
    long start;
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.regu_medical_activity, container, false);
        mListView = view.findViewById(R.id.listview);
        RelativeLayout relativeLayout = view.findViewById(R.id.actionbar);
        relativeLayout.setVisibility(View.GONE);
        start = System.currentTimeMillis();
        getHTML("政策问答");
        return view;
    }

    public static ReguPolicyFragment newInstance() {
        ReguPolicyFragment fragment = new ReguPolicyFragment();
        return fragment;
    }

    private void getHTML(String tabletype) {
        // A new dialog is built for each request and stays up until closeProgress runs from a
        // callback.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("tableType", tabletype);
            // The address is the IP preference, the PORT preference and the API path joined with
            // no separator, so a stored IP must end with ":" as the default does.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_HTML)
                    .postJson(jsonObj.toString())
                    .execute(new PolicyHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到toDoList数据
     */
    private List<Map<String, String>> getlist(JSONObject data) {
        // A missing "title" or "content" key makes getString throw, which ends the loop; rows
        // added before that item stay in the list. Values that Stringutil.isEmpty treats as empty,
        // such as the text "null", become Constant.DEFAULT_NULL, so {"title":"null"} gives a row
        // titled "-".
        try {
            // Clearing first keeps a second reply from appending to the rows of the first.
            operaterList.clear();
            JSONArray array = data.getJSONArray("resultValue");
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> row = new HashMap<String, String>();
                JSONObject jsonObject = array.getJSONObject(i);
                if (Stringutil.isEmpty(jsonObject.getString("title"))) {
                    row.put("title", Constant.DEFAULT_NULL);
                } else {
                    row.put("title", jsonObject.getString("title"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("content"))) {
                    row.put("content", Constant.DEFAULT_NULL);
                } else {
                    row.put("content", jsonObject.getString("content"));
                }
                operaterList.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operaterList;
    }

    /**
     * A second call does nothing because the field is set to null after the dialog is dismissed.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    class PolicyHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            // The fragment may have been detached before the reply arrives, leaving no activity
            // for the toast.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            if (getActivity() == null) {
                return;
            }
            if (t != null) {
                try {
                    JSONObject data = new JSONObject(t.toString());
                    Log.i("政策问答", t.toString());
                    Log.i("政策问答时间", "" + (System.currentTimeMillis() - start));
                    // A body without a boolean "successful" key throws here and ends in the catch
                    // below, leaving the list unchanged.
                    if (data.getBoolean("successful")) {
                        myAdapter = new MedicalAdapter(getActivity(), getlist(data));
                        mListView.setAdapter(myAdapter);
                    } else {
                        closeProgress();
                        Toast.makeText(getActivity(), "failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
