/*
 * Lets the user pick one pickup address from a list of maps supplied by the caller. onCreate sizes
 * the window to the Activity's display minus the status bar and builds the list in initView.
 * Tapping a row marks only that row's map as checked and copies its name and number into fields
 * that the caller reads through the getters. The maps are edited in place, so the caller's list
 * keeps the isChecked flags after the dialog closes. Taps on the bottom layout and the empty
 * layout cancel the dialog.
 */
package com.evmeren.shoppingmall.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.PickUpAddressAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地址选择对话框
 */
public class PickUpAddressDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private PickUpAddressAdapter addressAdapter;
    private List<Map<String,Object>> pickUpAddressList=new ArrayList<Map<String,Object>>();
    /**
     * Both stay empty strings until a row is tapped or a setter is called, so an empty result
     * means no choice was made.
     */
    private String selectedAddress="",selectedAddressNo="";
    private ListView listView;
    private LinearLayout layouyBottom;
    private LinearLayout layoutEmpty;

    /**
     * The context must be an Activity, since onCreate casts it. The list is stored by reference,
     * and the adapter and click handler work on that same list.
     */
    public PickUpAddressDialog(Context context, List<Map<String,Object>> pickUpAddressList) {
        super(context);
        this.context = context;
        this.pickUpAddressList = pickUpAddressList;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pickup_address);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 获取状态栏高度
        int statebarHeight = getStateBarHeight(context);
        lp.width = dm.widthPixels; // 设置宽度 //除去状态栏
        lp.height = dm.heightPixels-statebarHeight;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    private void initView() {
        layouyBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layouyBottom.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        addressAdapter = new PickUpAddressAdapter(pickUpAddressList, context);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);
        layoutEmpty.setOnClickListener(this);
        listView.setAdapter(addressAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Every row is reset to false before the tapped row is set, so exactly one map is
                // checked. For example, tapping position 2 in a four-row list leaves only map 2
                // true. The name and number values must be Strings, or the casts throw.
                for (int i=0;i<pickUpAddressList.size();i++){
                    Map<String,Object> map= pickUpAddressList.get(i);
                    map.put("isChecked",false);
                    if(i==pos){
                        map.put("isChecked",true);
                        selectedAddress=(String) map.get("pickupAddressName");
                        selectedAddressNo=(String) map.get("pickupAddressNo");
                    }
                }
                // Redraws the rows so the adapter shows the new flags.
                addressAdapter.notifyDataSetChanged();
            }

        });
    }

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public String getSelectedAddressNo() {
        return selectedAddressNo;
    }

    public void setSelectedAddressNo(String selectedAddressNo) {
        this.selectedAddressNo = selectedAddressNo;
    }

    public static int getStateBarHeight(Context context) {
        // 20 pixels is the fallback when the platform has no status_bar_height dimension, because
        // getIdentifier then returns 0.
        int result = 20;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // This uses cancel rather than dismiss, so a cancel listener set on the dialog fires for
        // these taps.
        this.cancel();
    }


}
