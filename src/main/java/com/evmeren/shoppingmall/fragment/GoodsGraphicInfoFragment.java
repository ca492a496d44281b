/*
 * Shows a product's detail content: a parameter table in tableWebView, an HTML introduction in
 * webView, and up to twelve detail pictures loaded with Glide. The host must call setGoodsInfoBean
 * after onCreateView, because it uses the views found there, and after onAttach, because showPic
 * and getNewContent read mContext. When a parameter table exists it loads first, and the
 * introduction is loaded only from tableWebView's onPageFinished, so the two pages load one after
 * the other. Without a table the introduction loads directly. Introduction HTML passes through
 * getNewContent so that every image is sized to the screen width.
 */
package com.evmeren.shoppingmall.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.ScreenUtil;
import nari.com.baselibrary.utils.StringUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * A simple {@link Fragment} subclass. Use the {@link GoodsGraphicInfoFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class GoodsGraphicInfoFragment extends Fragment {
    /**
     * Argument keys for newInstance. onCreate reads them back into mParam1 and mParam2, and no
     * other method in this class reads those fields.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Twelve fixed picture slots. setGoodsInfoBean fills them in list order, and any picture after
     * the twelfth has no slot.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, img10, img11, img12;
    private Context mContext;
    private List<String> dataList = new ArrayList<>();
    /**
     * onPageFinished reads this field, so it must be set before tableWebView finishes a page.
     * setGoodsInfoBean assigns it before starting that load.
     */
    private GoodsInfoBean goodsInfoBean;
    private WebView webView, tableWebView;
    private LinearLayout layoutContent;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GoodsGraphicInfoFragment.
     */
    public static GoodsGraphicInfoFragment newInstance(String param1, String param2) {
        // Both strings travel in the arguments Bundle, so the framework can hand them back to
        // onCreate when it recreates the fragment.
        GoodsGraphicInfoFragment fragment = new GoodsGraphicInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public GoodsGraphicInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @TargetApi(21)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_graphic_info, container, false);
        layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);
        webView = (WebView) view.findViewById(R.id.webView);
        // Both WebViews get the same settings: JavaScript on, single-column layout so content
        // reflows to the view width, zoom off, and network images allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBlockNetworkImage(false);
        tableWebView = (WebView) view.findViewById(R.id.tableWebView);
        tableWebView.getSettings().setJavaScriptEnabled(true);
        tableWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tableWebView.getSettings().setSupportZoom(false);
        tableWebView.getSettings().setBlockNetworkImage(false);

        // The client chains the loads: once the parameter table has rendered, onPageFinished
        // decides what goes into the second WebView.
        tableWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }

            // When the bean has an introduction it is loaded only now, after the table page has
            // finished. Without one, the content area is shrunk instead.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!StringUtil.empty(goodsInfoBean.getAppintroduce())) {
                    webView.loadDataWithBaseURL(null, getNewContent(goodsInfoBean.getAppintroduce()), "text/html", "UTF-8", null);
                } else {
                    // no introduction: shrink the content area to a quarter of the screen height
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
                    // Example: a screen height of 1920 px gives a content area 480 px tall.
                    float nn = ScreenUtil.getScreenHeight(mContext) / 4;
                    linearParams.height = (int) nn;
                    layoutContent.setLayoutParams(linearParams);
                }
            }
        });
        // Layout ids iv_pic1 to iv_pic12 map in order to img1 to img12, which is the order
        // setGoodsInfoBean fills them in.
        img1 = (ImageView) view.findViewById(R.id.iv_pic1);
        img2 = (ImageView) view.findViewById(R.id.iv_pic2);
        img3 = (ImageView) view.findViewById(R.id.iv_pic3);
        img4 = (ImageView) view.findViewById(R.id.iv_pic4);
        img5 = (ImageView) view.findViewById(R.id.iv_pic5);
        img6 = (ImageView) view.findViewById(R.id.iv_pic6);
        img7 = (ImageView) view.findViewById(R.id.iv_pic7);
        img8 = (ImageView) view.findViewById(R.id.iv_pic8);
        img9 = (ImageView) view.findViewById(R.id.iv_pic9);
        img10 = (ImageView) view.findViewById(R.id.iv_pic10);
        img11 = (ImageView) view.findViewById(R.id.iv_pic11);
        img12 = (ImageView) view.findViewById(R.id.iv_pic12);
        return view;
    }

    /**
     * A null bean is stored and nothing else happens. Views already showing content keep it.
     */
    public void setGoodsInfoBean(GoodsInfoBean goodsInfoBean) {
        this.goodsInfoBean = goodsInfoBean;
        if (this.goodsInfoBean != null) {
            List<String> pic = this.goodsInfoBean.getGoodsDetailPicUrl();
            // If there is a parameter table, only the table is loaded here, and the introduction
            // follows from onPageFinished. If there is only an introduction, it goes straight into
            // webView. With neither, nothing loads, and layoutContent keeps its height, because
            // the shrink happens only in onPageFinished.
            if (!StringUtil.empty(goodsInfoBean.getParam())) {
                tableWebView.loadDataWithBaseURL(null, goodsInfoBean.getParam(), "text/html", "UTF-8", null);
            } else if (!StringUtil.empty(goodsInfoBean.getAppintroduce())) {
                webView.loadDataWithBaseURL(null, getNewContent(goodsInfoBean.getAppintroduce()), "text/html", "UTF-8", null);
            }

            // A null or empty picture list leaves every ImageView as it was.
            if (pic != null) {
                for (int i = 0; i < pic.size(); i++) {
                    // Example: a list of 3 URLs fills img1 to img3 and leaves img4 to img12
                    // untouched. An index of 12 or more matches no case and is skipped.
                    switch (i) {
                        case 0:
                            showPic(pic.get(i), img1);
                            break;
                        case 1:
                            showPic(pic.get(i), img2);
                            break;
                        case 2:
                            showPic(pic.get(i), img3);
                            break;
                        case 3:
                            showPic(pic.get(i), img4);
                            break;
                        case 4:
                            showPic(pic.get(i), img5);
                            break;
                        case 5:
                            showPic(pic.get(i), img6);
                            break;
                        case 6:
                            showPic(pic.get(i), img7);
                            break;
                        case 7:
                            showPic(pic.get(i), img8);
                            break;
                        case 8:
                            showPic(pic.get(i), img9);
                            break;
                        case 9:
                            showPic(pic.get(i), img10);
                            break;
                        case 10:
                            showPic(pic.get(i), img11);
                            break;
                        case 11:
                            showPic(pic.get(i), img12);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Builds a Glide request keyed by an ImageFid model rather than a plain string. It fits the
     * picture to the view, cross-fades it in, caches on disk, and shows load_imaging while loading
     * and on error.
     */
    private void showPic(String picurl, ImageView imageView) {
        DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide
                    .with(mContext)
                    .from(ImageFid.class)
                    .fitCenter()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.load_imaging)
                    .error(R.drawable.load_imaging);


        // fid and url are both set to the same picture string, so the model's loader gets the
        // address either way.
        ImageFid fid = new ImageFid(null);
        // Null, empty and the literal text "null" are skipped before load is called. The ImageView
        // keeps whatever it already showed and gets no placeholder.
        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
            String url = picurl;
            fid.setFid(url);
            fid.setUrl(url);
            mGlideBuilder
                    .load(fid)
                    .into(imageView);

        }

    }

    /**
     * Parses the HTML with Jsoup, which wraps a fragment in a full html/head/body document. It
     * sets every img tag's width to the screen width in pixels and its height to auto. Example: on
     * a 1080 px wide screen, each image becomes width="1080" height="auto". The whole serialized
     * document is returned.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", ("" + ScreenUtil.getScreenWidth(mContext))).attr("height", "auto");
        }
        // Logs the full rewritten HTML under the tag VACK.
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept for Glide in showPic and for the ScreenUtil calls, so those methods
        // only work once the fragment is attached.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
