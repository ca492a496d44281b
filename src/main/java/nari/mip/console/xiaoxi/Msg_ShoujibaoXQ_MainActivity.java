package nari.mip.console.xiaoxi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ListIterator;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Msg_ShoujibaoXQ_MainActivity extends BaseActivity {
    private RelativeLayout r_back;
    private WebView xiaoxi_wv_xiangqing_shoujibao;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.xiaoxi_shoujibaoxiangqing_main);
        String msgContent = getIntent().getStringExtra("msgContent");
        r_back = (RelativeLayout) findViewById(R.id.r_back);
        xiaoxi_wv_xiangqing_shoujibao = (WebView) findViewById(R.id.xiaoxi_wv_xiangqing_shoujibao);
        Document doc = Jsoup.parse(msgContent);
        Elements imgs = doc.select("img");
        for (ListIterator<Element> iter = imgs.listIterator(); iter.hasNext(); ) {
            Element img = iter.next();
            String value = img.attr("style");
            // An image with no style gets width and height attributes. An image with any style has
            // it replaced wholesale, which drops its other declarations.
            if ("".equals(value) || value == null || value.equals(null)) {
                img.attr("width", "100%");
                img.attr("height", "auto");
            } else {
                value = "width:100%; height: auto";
                img.attr("style", value);
            }
        }
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            //解析网页重将http替换成https
            msgContent = doc.toString().replace("http://", "https://");
        } else {//vpn代表开启了vpn模式
            msgContent = doc.toString();
        }
        // Loads the rewritten markup with no base URL.
        xiaoxi_wv_xiangqing_shoujibao.loadDataWithBaseURL(null, msgContent, "text/html", "utf-8", null);
        r_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
