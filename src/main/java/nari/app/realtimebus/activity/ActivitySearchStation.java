/*
 * Station search screen. Each text change either clears the station list, when the box is empty,
 * or builds a form-style request body with the typed text as the match condition. That body goes
 * to the presenter, and results come back through onGetStationSuccess. The refresh, load-more and
 * progress callbacks are empty, so every search asks for page 1 with page size 100.
 */
package nari.app.realtimebus.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import nari.app.realtimebus.R;
import nari.app.realtimebus.adapter.NariStationAdapter;
import nari.app.realtimebus.bean.NariStationResponseEntity;
import nari.app.realtimebus.presenter.Bus_Map_Presenter;
import nari.app.realtimebus.view.IBus_Search_View;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.xlistview.XListView;

public class ActivitySearchStation extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener,IBus_Search_View {

    private ListView addressXlv;
    private TextView cancleTv;
    private EditText searchEt;
    private NariStationAdapter nariStationAdapter;
    private Bus_Map_Presenter bus_Map_presenter;
    private int pageNo = 1;
    private static final int pageCount = 20;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_station);
        addressXlv = (ListView) findViewById(R.id.xlv);
        cancleTv = (TextView) findViewById(R.id.cancle_tv);
        searchEt = (EditText) findViewById(R.id.search_et);
        listener();
        nariStationAdapter=new NariStationAdapter(this,null);
        // The presenter gets this activity as its view, so its results come back through the
        // IBus_Search_View methods below.
        bus_Map_presenter=new Bus_Map_Presenter(this);
        addressXlv.setAdapter(nariStationAdapter);
    }

    private void listener() {
        searchEt.addTextChangedListener(new MyTextWatcher());
        cancleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==cancleTv){
            finish();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showLoadFailMsg(String errMsg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onGetStationSuccess(NariStationResponseEntity.ResultValueBean resultValueBean) {
        // Replaces the whole list with the items of the latest reply.
        nariStationAdapter.refreshList(resultValueBean.getItems());
    }
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String body ;
            // Empty text clears the list and sends no request.
            if(s.length()<=0){
                nariStationAdapter.refreshList(null);
            }else {
                String key=s.toString();
                // The body is params= followed by JSON whose filter value is itself a JSON string,
                // which is why the escaping is doubled. With key "ab" the filter decodes to
                // {"lineFlag":"","linePark":"","matchedCondition":"ab"}.
                body = "params={\"filter\":\"{\\\"lineFlag\\\":\\\"\\\",\\\"linePark\\\":\\\"\\\",\\\"matchedCondition\\\":\\\""+key+"\\\"}\",\"pageIndex\":1,\"pageSize\":100}";
                bus_Map_presenter.getNariStations(body);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
