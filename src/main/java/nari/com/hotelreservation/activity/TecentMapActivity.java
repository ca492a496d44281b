/*
 * Shows a driving route to a hotel in a WebView. It reads the hotel's name and coordinates from
 * the launching intent, converts the coordinates with MapTranslateUtils.map_bd2hx, and loads a
 * route-planning web page built from the result. It closes itself as soon as it is paused.
 */
package nari.com.hotelreservation.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.utils.MapTranslateUtils;

public class TecentMapActivity extends FragmentActivity {

    private String checkedLangitude;
    private String checkedLonggitude;
    private String checkedHotelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tecentmap);

        //获取上个页面传递过来的酒店信息
        checkedLangitude = getIntent().getStringExtra("checkedLangitude");
        checkedLonggitude = getIntent().getStringExtra("checkedLonggitude");
        checkedHotelName = getIntent().getStringExtra("checkedHotelName");

        WebView detailsWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = detailsWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        detailsWebView.requestFocus(View.FOCUS_DOWN);
        webSettings.setUserAgentString("User-Agent");

        /**
         * 百度坐标转火星坐标
         */
        double[] zbs = MapTranslateUtils.map_bd2hx(Double.parseDouble(checkedLangitude), Double.parseDouble(checkedLonggitude));

        /**
         * 腾讯map
         */
        detailsWebView.loadUrl("http://apis.map.qq.com/uri/v1/routeplan?type=drive&to=" + checkedHotelName + "&tocoord=" + zbs[0] + "," + zbs[1] + "&policy=1&referer=myapp");
    }

    @Override
    protected void onPause() {
        // Calling finish here means the page never survives leaving the screen; coming back
        // requires launching it again with fresh extras.
        super.onPause();
        finish();
    }
}
