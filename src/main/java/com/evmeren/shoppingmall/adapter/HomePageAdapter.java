/*
 * Renders a home page list in which each HomePageBean row picks one of five layouts by its view
 * type: a banner carousel, rows showing one, two or three goods, and a horizontally scrolling
 * new-goods strip. getView inflates a row, or reuses it through a view holder kept in its tag, and
 * hands the row's bean to a filler for that layout. Each filler binds text and images through
 * showPic and sets click handlers that either switch a tab on the hosting Mall_MainActivity or
 * open GoodsDisplayActivity with a goods id. The banner path builds one page and one indicator dot
 * per banner entry, then starts a single-thread scheduler that advances currentItem every five
 * seconds and posts to handler, which moves the pager. currentItem, viewPager and dots are shared
 * by the scheduler task, the handler and the page listener, and showPics replaces all three each
 * time it runs.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;
import com.evmeren.shoppingmall.activity.H5MainActivity;
import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;
import com.evmeren.shoppingmall.javabean.HomePageBean;
import com.evmeren.shoppingmall.javabean.HomePageViewType;
import com.evmeren.shoppingmall.utils.LoadImgUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.StringUtil;

public class HomePageAdapter extends BaseAdapter{

    /**
     * Periodic scroller for the banner; null until the first banner is bound, replaced by
     * startTime and shut down by stopTime.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Index of the banner page to show. The scroll task writes it on the scheduler thread,
     * onPageSelected writes it on a swipe, and showPics resets it to 0.
     */
    private int currentItem = 0;
    private View view1, view2, view3;
    /**
     * Pager most recently passed to showPics; handler and ScrollTask act on this one only.
     */
    private ViewPager viewPager;
    /**
     * Page views for the current banner, rebuilt on every showPics call and handed to MyAdapter.
     */
    private ArrayList<View> Views;
    /**
     * Indicator dots, one per banner entry; its length is the modulus ScrollTask uses to wrap back
     * to the first page.
     */
    private ImageView[] dots;
    /**
     * Rows indexed by list position; the constructor and refreshData replace it.
     */
    List<HomePageBean> listData = new ArrayList<HomePageBean>();
    Context context;
    LayoutInflater inflater;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so the
     * page change runs there rather than on the scheduler thread.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            // The message carries no data; the target page is whatever currentItem holds when the
            // message is handled.
            viewPager.setCurrentItem(currentItem);

        }

    };

    public HomePageAdapter(List<HomePageBean> listData, Context context) {
        super();
        this.listData = listData;
        this.context = context;
        // Inflater used for every row layout in getView.
        this.inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {

        // The row's bean decides its layout, so the holder cast in getView matches the recycled
        // view's type.
        HomePageBean bean = listData.get(position);
        return bean.getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to fall in 0..4 for recycling; a new row
        // layout needs this count raised.
        return 5;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position, so ids are not stable across refreshData.
        return i;
    }

    public void refreshData(List<HomePageBean> listData) {
        // Only swaps the backing list; the list redraws once the caller also calls
        // notifyDataSetChanged.
        this.listData=listData;
    }

    /**
     * ListView passes back a convertView of the same view type as this position, which is why
     * casting its tag to the matching holder works in each branch.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // banner auto-scroll stops once the list is far past the banner row
        if(position>6) {
            // For example, binding position 7 shuts the scheduler down; it starts again only when
            // a banner row is bound and showPics runs.
            stopTime();
        }
        switch (getItemViewType(position)) {
            case HomePageViewType.VIEW_FOR_BANNDER: {
                ViewHolderForBannder viewHolderForBannder;
                if (convertView == null) {
                    convertView =inflater.inflate(R.layout.layout_homepage_banner, null);
                    viewHolderForBannder = new ViewHolderForBannder();
                    viewHolderForBannder.default_iv = (ImageView) convertView.findViewById(R.id.default_iv);
                    viewHolderForBannder.vp = (ViewPager) convertView.findViewById(R.id.vp);

                    // The holder is kept in the tag so a reused row skips the findViewById
                    // lookups.
                    convertView.setTag(viewHolderForBannder);
                } else {
                    viewHolderForBannder = (ViewHolderForBannder)convertView.getTag();
                }
                final HomePageBean bean = listData.get(position);

                // Reset to visible first because a recycled banner row may have had the
                // placeholder hidden; it is hidden again only when there are banner entries.
                viewHolderForBannder.default_iv.setVisibility(View.VISIBLE);
                if (bean.getBannerList().size()>0) {
                    viewHolderForBannder.default_iv.setVisibility(View.GONE);
                }
                // Runs on every bind of the banner row, so pages, dots and the timer are rebuilt
                // whenever the row is redrawn.
                showPics(convertView,viewHolderForBannder.vp,bean.getBannerList());

                break;
            }
            case HomePageViewType.VIEW_FOR_ONE:
                ViewHolderForOne viewHolderForOne;
                if (convertView == null) {
                    convertView =inflater.inflate(R.layout.layout_homepage_type1, null);
                    viewHolderForOne = new ViewHolderForOne();
                    viewHolderForOne.layoutDisplayItem = (LinearLayout) convertView.findViewById(R.id.layout_display_item);
                    viewHolderForOne.layoutGoodsType = (LinearLayout) convertView.findViewById(R.id.layout_goods_type);
                    viewHolderForOne.layoutCatalog = (LinearLayout) convertView.findViewById(R.id.layout_catalog);
                    viewHolderForOne.ivCatalogPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_catalog_pic);
                    viewHolderForOne.ivTypePic = (SimpleDraweeView) convertView.findViewById(R.id.iv_type_pic);
                    viewHolderForOne.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                    viewHolderForOne.tvGoodsUnit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
                    viewHolderForOne.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
                    viewHolderForOne.ivGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic);
                    convertView.setTag(viewHolderForOne);
                } else {
                    viewHolderForOne = (ViewHolderForOne)convertView.getTag();
                }

                // Fills the single-goods row; the bean must hold at least one goods entry.
                showData(position,viewHolderForOne);

                break;
            case HomePageViewType.VIEW_FOR_TWO:
                ViewHolderForTwo viewHolderForTwo;
                if (convertView == null) {
                    convertView =inflater.inflate(R.layout.layout_homepage_type2, null);
                    viewHolderForTwo = new ViewHolderForTwo();
                    viewHolderForTwo.layoutDisplayItem = (LinearLayout) convertView.findViewById(R.id.layout_display_item);
                    viewHolderForTwo.layoutDisplayItem1 = (LinearLayout) convertView.findViewById(R.id.layout_display_item1);
                    viewHolderForTwo.layoutGoodsType = (LinearLayout) convertView.findViewById(R.id.layout_goods_type);
                    viewHolderForTwo.layoutCatalog = (LinearLayout) convertView.findViewById(R.id.layout_catalog);
                    viewHolderForTwo.ivCatalogPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_catalog_pic);
                    viewHolderForTwo.ivTypePic = (SimpleDraweeView) convertView.findViewById(R.id.iv_type_pic);
                    viewHolderForTwo.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                    viewHolderForTwo.tvGoodsUnit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
                    viewHolderForTwo.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
                    viewHolderForTwo.ivGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic);

                    viewHolderForTwo.tvGoodsName2 = (TextView) convertView.findViewById(R.id.tv_goods_name1);
                    viewHolderForTwo.tvGoodsUnit2 = (TextView) convertView.findViewById(R.id.tv_goods_unit1);
                    viewHolderForTwo.tvGoodsPrice2 = (TextView) convertView.findViewById(R.id.tv_goods_price1);
                    viewHolderForTwo.ivGoodsPic2 = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic1);
                    convertView.setTag(viewHolderForTwo);
                } else {
                    viewHolderForTwo = (ViewHolderForTwo)convertView.getTag();
                }

                // Fills the two-goods row; the bean must hold at least two goods entries.
                showDataForTWO(position,viewHolderForTwo);

                break;
            case HomePageViewType.VIEW_FOR_THREE:

                ViewHolderForThree viewHolderForThree;
                if (convertView == null) {
                    convertView =inflater.inflate(R.layout.layout_homepage_type3, null);
                    viewHolderForThree = new ViewHolderForThree();
                    viewHolderForThree.layoutDisplayItem = (LinearLayout) convertView.findViewById(R.id.layout_display_item);
                    viewHolderForThree.layoutDisplayItem1 = (LinearLayout) convertView.findViewById(R.id.layout_display_item1);
                    viewHolderForThree.layoutDisplayItem2 = (LinearLayout) convertView.findViewById(R.id.layout_display_item2);
                    viewHolderForThree.layoutGoodsType = (LinearLayout) convertView.findViewById(R.id.layout_goods_type);
                    viewHolderForThree.layoutCatalog = (LinearLayout) convertView.findViewById(R.id.layout_catalog);
                    viewHolderForThree.ivCatalogPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_catalog_pic);
                    viewHolderForThree.ivTypePic = (SimpleDraweeView) convertView.findViewById(R.id.iv_type_pic);
                    viewHolderForThree.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                    viewHolderForThree.tvGoodsUnit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
                    viewHolderForThree.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
                    viewHolderForThree.ivGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic);

                    viewHolderForThree.tvGoodsName2 = (TextView) convertView.findViewById(R.id.tv_goods_name1);
                    viewHolderForThree.tvGoodsUnit2 = (TextView) convertView.findViewById(R.id.tv_goods_unit1);
                    viewHolderForThree.tvGoodsPrice2 = (TextView) convertView.findViewById(R.id.tv_goods_price1);
                    viewHolderForThree.ivGoodsPic2 = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic1);

                    viewHolderForThree.tvGoodsName3 = (TextView) convertView.findViewById(R.id.tv_goods_name2);
                    viewHolderForThree.tvGoodsUnit3 = (TextView) convertView.findViewById(R.id.tv_goods_unit2);
                    viewHolderForThree.tvGoodsPrice3 = (TextView) convertView.findViewById(R.id.tv_goods_price2);
                    viewHolderForThree.ivGoodsPic3 = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic2);

                    convertView.setTag(viewHolderForThree);
                } else {
                    viewHolderForThree = (ViewHolderForThree)convertView.getTag();
                }

                // Fills the three-goods row; the bean must hold at least three goods entries.
                showDataForThree(position,viewHolderForThree);


                break;
            case HomePageViewType.VIEW_FOR_NEW_GOODS: {

                ViewHolderForNewGoods viewHolderForNewGoods;

                if (convertView == null) {
                    convertView =inflater.inflate(R.layout.layout_homepage_newgoods, null);
                    viewHolderForNewGoods = new ViewHolderForNewGoods();
                    viewHolderForNewGoods.iv = (SimpleDraweeView) convertView.findViewById(R.id.iv_type_pic);
                    viewHolderForNewGoods.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerview);

                    convertView.setTag(viewHolderForNewGoods);
                } else {
                    viewHolderForNewGoods = (ViewHolderForNewGoods)convertView.getTag();
                }


                // A fresh horizontal LinearLayoutManager and a new NewGoodsAdapter are installed
                // on every bind, so a recycled strip always shows this bean's goods list.
                final HomePageBean bean = listData.get(position);
                showPic(bean.getPicUrl(),viewHolderForNewGoods.iv);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolderForNewGoods.recyclerView.setLayoutManager(linearLayoutManager);

                NewGoodsAdapter adapter = new NewGoodsAdapter(context,bean.getGoodsList());

                viewHolderForNewGoods.recyclerView.setAdapter(adapter);


                break;
            }



            default:
                break;
        }


        // For a view type outside the handled cases, convertView is returned as it was passed in.
        return convertView;
    }

    /**
     * Shows the catalog header unless the previous row's type is "2". For example, a row after a
     * type "2" row has the header hidden, while a row after any other type shows it. At position 0
     * the header's visibility is not set here, so it keeps what the inflated or recycled view had.
     */
    private void showData(int position, ViewHolderForOne viewHolderForOne) {

       final HomePageBean bean = listData.get(position);
        if(position>0){
            HomePageBean previousBean = listData.get(position - 1);
            if(!previousBean.getType().equals("2")){
                viewHolderForOne.layoutCatalog.setVisibility(View.VISIBLE);
                // The catalog picture is loaded only when a model pic exists; if none exists, the
                // view keeps the image it already had.
                if(bean.getModelPic()!=null) {
                    showPic(bean.getModelPic(),viewHolderForOne.ivCatalogPic);
                }
            }else{
                viewHolderForOne.layoutCatalog.setVisibility(View.GONE);
            }

        }

        // get(0) throws if the goods list is empty.
        final GoodsInfoBean infoBean = bean.getGoodsList().get(0);

       viewHolderForOne.tvGoodsName.setText(infoBean.getGoodsName());
        viewHolderForOne.tvGoodsPrice.setText(infoBean.getGoodsPrice());
        viewHolderForOne.tvGoodsUnit.setText(infoBean.getStandardUnits());

        showPic(bean.getPicUrl(),viewHolderForOne.ivTypePic);

        String picurl = infoBean.getGoodsPic();

        showPic(picurl,viewHolderForOne.ivGoodsPic);

        // Stores the catalog id on the host activity before switching to tab index 1. That tab
        // reads the id, so the order matters, and context must be a Mall_MainActivity or the cast
        // throws.
        viewHolderForOne.layoutGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((Mall_MainActivity) context).catalogId = bean.getCatalogId();

                ((Mall_MainActivity) context).mTabHost.setCurrentTab(1);


            }
        });

        // Listeners are replaced on each bind, so a reused row opens the goods it currently shows,
        // not the one it showed before.
        viewHolderForOne.layoutDisplayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context,GoodsDisplayActivity.class);
                // GoodsDisplayActivity receives the goods id under the key "goodsId".
                intent.putExtra("goodsId",infoBean.getGoodsId());
                context.startActivity(intent);

            }
        });

    }

    /**
     * A null value, an empty string or the literal text "null" shows the load_imaging placeholder.
     * Any other value is parsed as a Uri and handed to the SimpleDraweeView to load.
     */
    private void showPic(String picurl, SimpleDraweeView imageView) {
        if (picurl!=null&&!"".equals(picurl)&&!"null".equals(picurl)) {

            String imageUrl= picurl;
            Uri uri = Uri.parse(imageUrl);

           imageView.setImageURI(uri);

        }else{
            imageView.setImageResource(R.drawable.load_imaging);
        }
    }

    /**
     * Same header and first-slot logic as showData, plus a second goods slot filled from entry 1.
     */
    private void showDataForTWO(int position, ViewHolderForTwo viewHolderForTwo) {
        final HomePageBean bean = listData.get(position);
        if(position>0){
            HomePageBean previousBean = listData.get(position - 1);
            if(!previousBean.getType().equals("2")){
                viewHolderForTwo.layoutCatalog.setVisibility(View.VISIBLE);
                if(bean.getModelPic()!=null) {
                    showPic(bean.getModelPic(),viewHolderForTwo.ivCatalogPic);
                }
            }else{
                viewHolderForTwo.layoutCatalog.setVisibility(View.GONE);
            }

        }
        final GoodsInfoBean infoBean = bean.getGoodsList().get(0);

        viewHolderForTwo.tvGoodsName.setText(infoBean.getGoodsName());
        viewHolderForTwo.tvGoodsPrice.setText(infoBean.getGoodsPrice());
        viewHolderForTwo.tvGoodsUnit.setText(infoBean.getStandardUnits());

        showPic(bean.getPicUrl(),viewHolderForTwo.ivTypePic);

        String picurl = infoBean.getGoodsPic();

        showPic(picurl,viewHolderForTwo.ivGoodsPic);

        // get(1) throws if the bean holds fewer than two goods.
        final GoodsInfoBean infoBean2 = bean.getGoodsList().get(1);

        viewHolderForTwo.tvGoodsName2.setText(infoBean2.getGoodsName());
        viewHolderForTwo.tvGoodsPrice2.setText(infoBean2.getGoodsPrice());
        viewHolderForTwo.tvGoodsUnit2.setText(infoBean2.getStandardUnits());

        String picurl2 = infoBean2.getGoodsPic();
        showPic(picurl2,viewHolderForTwo.ivGoodsPic2);

        viewHolderForTwo.layoutGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Mall_MainActivity) context).catalogId = bean.getCatalogId();

                ((Mall_MainActivity) context).mTabHost.setCurrentTab(1);

            }
        });

        viewHolderForTwo.layoutDisplayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,GoodsDisplayActivity.class);
                intent.putExtra("goodsId",infoBean.getGoodsId());
                context.startActivity(intent);
            }
        });
        // The second slot opens its own goods, captured as infoBean2 when the row was bound.
        viewHolderForTwo.layoutDisplayItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GoodsDisplayActivity.class);
                intent.putExtra("goodsId",infoBean2.getGoodsId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Same as showDataForTWO, plus a third slot filled from entry 2 of the goods list.
     */
    private void showDataForThree(int position, ViewHolderForThree viewHolderForThree) {
        final HomePageBean bean = listData.get(position);

        if(position>0){
            HomePageBean previousBean = listData.get(position - 1);
            if(!previousBean.getType().equals("2")){
                viewHolderForThree.layoutCatalog.setVisibility(View.VISIBLE);
                if(bean.getModelPic()!=null) {
                    showPic(bean.getModelPic(),viewHolderForThree.ivCatalogPic);
                }
            }else{
                viewHolderForThree.layoutCatalog.setVisibility(View.GONE);
            }

        }
        final GoodsInfoBean infoBean = bean.getGoodsList().get(0);

        viewHolderForThree.tvGoodsName.setText(infoBean.getGoodsName());
        viewHolderForThree.tvGoodsPrice.setText(infoBean.getGoodsPrice());
        viewHolderForThree.tvGoodsUnit.setText(infoBean.getStandardUnits());

        showPic(bean.getPicUrl(),viewHolderForThree.ivTypePic);

        String picurl = infoBean.getGoodsPic();

        showPic(picurl,viewHolderForThree.ivGoodsPic);

        final GoodsInfoBean infoBean2 = bean.getGoodsList().get(1);

        viewHolderForThree.tvGoodsName2.setText(infoBean2.getGoodsName());
        viewHolderForThree.tvGoodsPrice2.setText(infoBean2.getGoodsPrice());
        viewHolderForThree.tvGoodsUnit2.setText(infoBean2.getStandardUnits());

        String picture2=infoBean2.getGoodsPic();
        showPic(picture2,viewHolderForThree.ivGoodsPic2);

        // get(2) throws if the bean holds fewer than three goods.
        final GoodsInfoBean infoBean3 = bean.getGoodsList().get(2);
        viewHolderForThree.tvGoodsName3.setText(infoBean3.getGoodsName());
        viewHolderForThree.tvGoodsPrice3.setText(infoBean3.getGoodsPrice());
        viewHolderForThree.tvGoodsUnit3.setText(infoBean3.getStandardUnits());
        String picurl3 = infoBean3.getGoodsPic();
        showPic(picurl3,viewHolderForThree.ivGoodsPic3);

        viewHolderForThree.layoutGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((Mall_MainActivity) context).catalogId = bean.getCatalogId();

                ((Mall_MainActivity) context).mTabHost.setCurrentTab(1);

            }
        });

        viewHolderForThree.layoutDisplayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GoodsDisplayActivity.class);
                intent.putExtra("goodsId",infoBean.getGoodsId());
                context.startActivity(intent);
            }
        });

        viewHolderForThree.layoutDisplayItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GoodsDisplayActivity.class);
                intent.putExtra("goodsId",infoBean2.getGoodsId());
                context.startActivity(intent);
            }
        });

        // Each of the three slot listeners captures its own goods bean, so taps map to slots 0, 1
        // and 2 in order.
        viewHolderForThree.layoutDisplayItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GoodsDisplayActivity.class);
                intent.putExtra("goodsId",infoBean3.getGoodsId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Rebinds the banner. The pager field is replaced first, even when picList is empty; in that
     * case nothing else happens, no adapter is set and the timer is not started. With three
     * entries, this builds three pages and three dots with the first one focused, sets the
     * offscreen limit to 3, and starts the timer.
     */
    private void showPics(View view, ViewPager viewPager, List<JSONObject> picList) {

        this.viewPager=viewPager;
        if (picList.size() > 0) {
            String imgUrl = "";

            Views = new ArrayList<View>();
            LayoutInflater inflater = LayoutInflater.from(context);

            dots = new ImageView[picList.size()];
            // The indicator container is cleared so dots from an earlier bind do not pile up
            // beside the new ones.
            View v_indicator = view.findViewById(R.id.indicator);
            ((ViewGroup) v_indicator).removeAllViews();
            currentItem = 0;
            for (int i = 0; i < picList.size(); i++) {

                // Each banner entry's image address is read from its "titlePicUrl" field.
                imgUrl = picList.get(i).getString("titlePicUrl");

                ImageView pointImgView = new ImageView(context);
                // LayoutParams values are raw pixels: a 10 by 10 dot with 7 px side margins and 10
                // px top and bottom margins.
                LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);
                params_linear.setMargins(7, 10, 7, 10);
                pointImgView.setLayoutParams(params_linear);
                dots[i] = pointImgView;
                // The first dot starts focused to match currentItem, which was reset to 0 above.
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.homepage_dot_focuse);
                } else {
                    dots[i].setBackgroundResource(R.drawable.homepage_dot_normal);
                }

                view1 = inflater.inflate(R.layout.mall_imageview_pager, null);
                SimpleDraweeView imageView = (SimpleDraweeView) view1.findViewById(R.id.viewpager_image);

                // Each page's image view gets its page index as its id.
                imageView.setId(i);
                LoadImgUtil.showPic(context,imgUrl,imageView);
                Views.add(view1);
                ((ViewGroup) v_indicator).addView(dots[i]);
            }

           // Pages and banner entries share indices, so MyAdapter can look up a tapped page's link
           // data by position.
           viewPager.setAdapter(new MyAdapter(Views,picList));

            if (picList.size() > 1) {
                // Keeps every page attached instead of the pager's default of one neighbour on
                // each side, so the prebuilt page views are not removed while scrolling.
                viewPager.setOffscreenPageLimit(picList.size());
            }
            // The listener is replaced on each bind; its oldPosition starts at 0, which matches
            // the freshly reset dots.
            viewPager.setOnPageChangeListener(new MyPageChangeListener());

            // Restarts auto-scroll with the new dot count.
            startTime();

        }
    }


    /**
     * Stops any earlier scheduler first so only one ScrollTask is running. The first tick comes 5
     * seconds after the call and then every 5 seconds.
     */
    public void startTime() {
        stopTime();
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,
                TimeUnit.SECONDS);

    }

    /**
     * shutdown stops further periodic runs. The field is not cleared, so repeated calls are
     * harmless.
     */
    public void stopTime() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Runs on the scheduler thread and only computes the next index, while the page change itself
     * goes through handler. With three dots, currentItem 2 becomes (2 + 1) % 3 = 0, wrapping to
     * the first page.
     */
    public class ScrollTask implements Runnable {

        public void run() {

            if (viewPager != null) {

                // Locks on the current pager object while the index is updated and the message is
                // sent.
                synchronized (viewPager) {

                    currentItem = (currentItem + 1) % dots.length;
                    handler.obtainMessage().sendToTarget();
                }
            }
        }
    }

    ;

    /**
     * Serves prebuilt page views rather than creating them. instantiateItem attaches the stored
     * view and returns it as its key, destroyItem detaches the same view, and isViewFromObject is
     * an identity check.
     */
    private class MyAdapter extends PagerAdapter {

        private ArrayList<View> Views;
        private List<JSONObject> pagesMsgList;

        public int getCount() {
            return Views.size();
        }

        public MyAdapter(ArrayList<View> views,List<JSONObject> pagesMsgList) {
            Views = views;
            this.pagesMsgList=pagesMsgList;
        }

        public Object instantiateItem(View container, final int position) {
            View view=Views.get(position);
            ((ViewPager) container).addView(view);

            // The tap looks up the banner entry at this page's position. Only linkType "h5" with a
            // non-empty sourceUrl opens H5MainActivity, passing the address as "h5_url"; every
            // other entry does nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        JSONObject obj=pagesMsgList.get(position);
                        String linkType= obj.getString("linkType");
                        String sourceUrl =obj.getString("sourceUrl");

                        if("h5".equals(linkType)){

                            if(!StringUtil.empty(sourceUrl)){
                                Intent intent=new Intent();
                                intent.putExtra("h5_url", sourceUrl);
                                intent.setClass(context,H5MainActivity.class);
                                context.startActivity(intent) ;
                            }

                        }
                    } catch (Exception e) {
                        // Any failure while reading the entry or starting the activity is logged
                        // instead of being thrown out of the click.
                        Log.e("工作台轮播图点击异常",e.toString());
                    }

                }
            });

            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(Views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Keeps the dots and currentItem in step with the visible page. After a swipe from page 0 to
     * page 2, dot 0 turns normal, dot 2 turns focused, and oldPosition and currentItem both become
     * 2. With three pages, the next timer tick then goes to page 0.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            // Writing currentItem here makes auto-scroll continue from a page the user swiped to
            // instead of jumping back.
            currentItem = position;
            dots[oldPosition].setBackgroundResource(R.drawable.homepage_dot_normal);
            dots[position].setBackgroundResource(R.drawable.homepage_dot_focuse);
            oldPosition = position;
        }

        public void onPageScrollStateChanged(int state) {
        }
    }



    /**
     * Holds the banner row's pager and the placeholder image shown when there are no banner
     * entries.
     */
    class ViewHolderForBannder {
        private ViewPager vp;
        private ImageView default_iv;
    }

    /**
     * Holds the new-goods row's header picture and horizontal list.
     */
    class ViewHolderForNewGoods {
        private SimpleDraweeView iv;
        private RecyclerView recyclerView;
    }

    /**
     * Views of the single-goods row, looked up once when the row is inflated.
     */
    class ViewHolderForOne {
        LinearLayout layoutDisplayItem;
        LinearLayout layoutGoodsType;
        LinearLayout layoutCatalog;
        SimpleDraweeView ivCatalogPic;
        SimpleDraweeView ivTypePic;
        TextView tvGoodsName;
        TextView tvGoodsUnit;
        TextView tvGoodsPrice;
        SimpleDraweeView ivGoodsPic;
    }

    /**
     * Adds the second goods slot to the single-goods holder; the two-goods layout reuses the first
     * slot's view ids.
     */
    class ViewHolderForTwo extends  ViewHolderForOne{
        LinearLayout layoutDisplayItem1;
        TextView tvGoodsName2;
        TextView tvGoodsUnit2;
        TextView tvGoodsPrice2;
        SimpleDraweeView ivGoodsPic2;

    }

    /**
     * Adds a third slot on top of the two-slot holder, looked up from the ids suffixed 2.
     */
    class ViewHolderForThree extends  ViewHolderForTwo{
        LinearLayout layoutDisplayItem2;
        private TextView tvGoodsName3;
        private TextView tvGoodsUnit3;
        private TextView tvGoodsPrice3;
        private SimpleDraweeView ivGoodsPic3;

    }
}
