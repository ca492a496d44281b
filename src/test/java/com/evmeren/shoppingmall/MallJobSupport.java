package com.evmeren.shoppingmall;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the mall job tests: the device with the app server stand-in, a logged-in user and what
 * the stand-in holds (mall.json).
 */
public abstract class MallJobSupport {

    static final String ZHANG_WEI = "4600000001";

    protected Device device;

    @Before
    public void logIn() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = ZHANG_WEI;
        BaseActivity.userName = "张伟";
        BaseActivity.personMobile = "13800000001";
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /** Opens the mall; its tabs come once the server says whether the JD area shows. */
    protected void openMall() {
        device.launch(Mall_MainActivity.class.getName(), new Intent());
        waitForScreen("订单中心");
    }

    /** Shows a tab of the main screen (Robolectric's TabHost keeps its tabs unclickable). */
    protected void tab(int index) {
        ((TabHost) device.current().findViewById(android.R.id.tabhost)).setCurrentTab(index);
        device.settle(20);
    }

    /** Taps the n-th (from 0) shown view with this id, for rows that repeat their ids. */
    protected void tapNth(String idName, int n) {
        int id = device.current().getResources().getIdentifier(idName, "id", device.current().getPackageName());
        List<View> found = new ArrayList<>();
        collect(device.current().getWindow().getDecorView(), id, found);
        found.get(n).performClick();
        device.settle(20);
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The content of the popup window shown last. */
    protected View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected void tapInPopup(String idName) {
        popup().findViewById(popup().getResources().getIdentifier(idName, "id", popup().getContext().getPackageName()))
                .performClick();
        device.settle(20);
    }

    /** Types the six digits on the pay password pad (keys 1-9, then clear, 0, delete). */
    protected void typePayPassword(String digits) {
        typeOn((GridView) popup().findViewById(R.id.numbers_gridView), digits);
    }

    /** Taps the keys of the password step screen's pad, as a finger does. */
    protected void typeOnStep(String digits) {
        for (char digit : digits.toCharArray()) {
            assertTrue("key " + digit, device.tap(String.valueOf(digit)));
        }
    }

    private void typeOn(GridView keys, String digits) {
        for (char digit : digits.toCharArray()) {
            int position = digit == '0' ? 10 : digit - '1';
            keys.performItemClick(null, position, position);
        }
        device.settle(20);
    }

    /** Puts goods in the user's cart, as an earlier visit left them. */
    protected void inCart(String goodsId, String dispatchType, String place, int quantity) {
        JSONObject row = new JSONObject();
        row.put("userId", ZHANG_WEI);
        row.put("goodsId", goodsId);
        row.put("dispatchType", dispatchType);
        row.put("quantity", quantity);
        row.put("pickupAddressNo", "1".equals(dispatchType) ? place : "");
        row.put("addressId", "2".equals(dispatchType) ? place : "");
        table("carts").add(row);
    }

    protected JSONArray table(String name) {
        return device.server().object("mall").getJSONArray(name);
    }

    protected JSONObject row(String table, String field, String value) {
        for (Object row : table(table)) {
            if (value.equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** Lets the app work until the screen shows text. */
    protected String waitForScreen(String text) {
        String screen = "";
        for (int i = 0; i < 30; i++) {
            screen = device.screen();
            if (screen.contains(text)) {
                return screen;
            }
            device.settle(5);
        }
        assertTrue("no \"" + text + "\" on the screen:\n" + screen, false);
        return screen;
    }
}
