/*
 * Shows a full-screen quantity picker for one product and reports the chosen amount through
 * ChooseGoodsNumListener. onCreate sizes the window to the display width and to the display height
 * minus the status bar, clears the background, then initView fills in the name, price and picture
 * from the GoodsInfoBean. chooseNum starts at 1. The add and reduce buttons change it, the bottom
 * bar sends it to the listener and cancels, and a tap on the empty area cancels. The context must
 * be an Activity because onCreate casts it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;

public class ChooseGoodsNumDialog extends AlertDialog implements View.OnClickListener{
    private Context context;
    private TextView tvGoodsName,tvGoodsPrice,tvGoodsNum,tvChooseGoodsNum;
    private LinearLayout layouyBottom,layoutEmpty;
    /**
     * Current quantity. onClick never lets it fall below 1.
     */
    private int chooseNum = 1;
    private GoodsInfoBean mGoodsInfoBean;
    private ImageView img,ivAdd,ivReduce;

    private ChooseGoodsNumListener chooseGoodsNumListener;
    public ChooseGoodsNumDialog(Context context, GoodsInfoBean mGoodsInfoBean, ChooseGoodsNumListener chooseGoodsNumListener) {
        super(context);
        this.context = context;
        this.mGoodsInfoBean = mGoodsInfoBean;
        this.chooseGoodsNumListener = chooseGoodsNumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_goods_num_);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int statebarHeight =  getStateBarHeight(context);
        lp.width = dm.widthPixels;
        // Example: a 1920 px display with a 72 px status bar gives a 1848 px window height.
        lp.height = dm.heightPixels - statebarHeight;
        getWindow().setAttributes(lp);
        // A ColorDrawable with no colour is transparent, so the default dialog background no
        // longer shows behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        initView();
    }
    private void initView() {
        layouyBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layouyBottom.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img_goods_pic);
        tvGoodsName = (TextView)findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView)findViewById(R.id.tv_goods_price);
        tvGoodsNum = (TextView)findViewById(R.id.tv_goods_num);
        tvChooseGoodsNum = (TextView)findViewById(R.id.tv_choose_num);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        ivReduce = (ImageView) findViewById(R.id.ivReduce);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);
        ivAdd.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        layoutEmpty.setOnClickListener(this);
        // With a null bean no product text or image is set, and the views keep their layout
        // defaults.
        if(mGoodsInfoBean!=null) {
            tvGoodsPrice.setText("\uffe5"+mGoodsInfoBean.getGoodsPrice());
            // Shown as name, a space, then standard/units.
            tvGoodsName.setText(mGoodsInfoBean.getGoodsName()+" "+mGoodsInfoBean.getStandard()+"/"+mGoodsInfoBean.getUnits());
            String picurl = mGoodsInfoBean.getGoodsPic();
            // Placeholder and error both use load_imaging. DiskCacheStrategy.ALL keeps both the
            // source and the transformed image on disk.
            DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(context).from(ImageFid.class)
                    .fitCenter()
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.load_imaging)
                    .error(R.drawable.load_imaging);
            ImageFid fid = new ImageFid(null);
            // An image is requested only when picurl is non-null, non-empty and not the literal
            // text "null". Otherwise img keeps its layout image. The same string is used as both
            // fid and url.
            if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                String imageUrl = picurl;
                fid.setFid(imageUrl);
                fid.setUrl(imageUrl);
                mGlideBuilder.load(fid).into(img);
            }
        }
    }
    public static int getStateBarHeight(Context context) {
        // 20 px is the fallback when the platform has no "status_bar_height" dimension, in which
        // case getIdentifier returns 0.
        int statusBarHeight1 = 20;
        int resourceId  = context.getResources().getIdentifier("status_bar_height","dimen", "android");
        if (resourceId  > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = context.getResources().getDimensionPixelSize(resourceId );
        }
        return statusBarHeight1;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivAdd){
            // Increments with no upper limit and refreshes both quantity labels.
            chooseNum++;
            tvGoodsNum.setText("购买数量： "+chooseNum+"");
            tvChooseGoodsNum.setText(""+chooseNum);
        }else if (view.getId() == R.id.ivReduce){
            // Floors at 1: from 1, the decrement gives 0, which resets to 1.
            chooseNum--;
            if (chooseNum<=0){
                chooseNum = 1;
            }
            tvGoodsNum.setText("购买数量： "+chooseNum+"");
            tvChooseGoodsNum.setText(""+chooseNum);
        }else if (view.getId()==R.id.layout_bottom){
            // The listener gets the quantity before the dialog closes.
            chooseGoodsNumListener.OnChooseGoodsNumListener(chooseNum);
            cancel();
        }else{
            // Covers the remaining registered view, layout_empty, which closes the dialog without
            // calling the listener.
            cancel();
        }
    }

    /**
     * Callback for the confirmed quantity, which is at least 1 as onClick keeps it.
     */
    public interface ChooseGoodsNumListener{
        void OnChooseGoodsNumListener(int numChoose);
    }
}
