/*
 * Shows one rating-and-comment row for each item of an order, lets the user attach photos to each
 * row, and submits all rows as one comment. setOrderNo fetches the order detail, and its callback
 * builds the rows, either from the flat detail list (dispatch type "1") or from the goods lists of
 * all packages. Building each row adds one entry at the same index to etList, startList,
 * totalListPic and totallistItem, so index i means the same row in all four lists. Tapping submit
 * posts the comment at once when no photos were added. Otherwise it Base64-encodes each photo into
 * a file, uploads it, and calls submitIfUploadsDone after each result until URLs plus failures
 * account for every photo.
 */
package com.evmeren.shoppingmall.fragment;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.OrderDetailActivity;
import com.evmeren.shoppingmall.adapter.GridView_Image_upload_Adapter;
import com.evmeren.shoppingmall.adapter.OrderCommentAdapter;
import com.evmeren.shoppingmall.javabean.OrderDetailBean;
import com.evmeren.shoppingmall.javabean.UploadCommentBean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.ActionSheetDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OrderCommentFragment extends TakePhotoFragment implements View.OnClickListener{


    private View v;
    private LinearLayout lv_Back;
    private TextView tv_title;
    private LinearLayout goodsLv;
    private OrderCommentAdapter commentAdapter;
    /**
     * One content EditText per row, added in row order, so submission reads row i's text with
     * etList.get(i).
     */
    private List<EditText> etList = new ArrayList<>();
    /**
     * Rating per row, added as 1 when the row is built and overwritten with 1, 2 or 3 by the row's
     * three choice views; it is sent as the estimate result.
     */
    private List<Integer> startList = new ArrayList<>();
    private TextView commentTv;
    private String orderNo;
    /**
     * Directory under external storage that receives the Base64 text files made before upload;
     * bitmap2Image64 creates it if it is missing.
     */
    public String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
    /**
     * Number of photos in the current upload batch that failed, either in the upload error
     * callback or through an exception while preparing the file; the completion check subtracts it
     * from the expected URL count.
     */
    private int UploadFileCount = 0;
    /**
     * Batch counter raised on every submit with photos; each upload callback captures its value
     * and ignores itself if a newer submit has started, so late answers cannot change the new
     * batch's counters or URL lists.
     */
    private int uploadBatch = 0;

    /**
     * Assigned while rows are built and used by ItemClickListener to pick or capture photos, so
     * grid clicks rely on at least one row having been built.
     */
    private TakePhoto takePhoto;
    /**
     * Camera output target, replaced on every grid click with a new file named by the current time
     * in milliseconds.
     */
    private Uri imageUri;
    /**
     * The adapter and list of the row whose grid was tapped last; showImg adds picked photos
     * there, so a result always goes to the most recently tapped row.
     */
    GridView_Image_upload_Adapter curAdapter;
    private ArrayList<TImage> curListItem;
    /**
     * Created by the first shouwDialog call and reused after that, so its message stays the one
     * given first; submitIfUploadsDone dismisses it when the batch completes.
     */
    private ProgressDialog proDia;
    /***
     * 图片上传结果的消息类型
     */
    private static final int UPLOAD_FILE = 3;
    /***
     * 存放每个评论的图片，每个评论下面又可以有多张图片集合
     */
    private List<List<String>> totalListPic = new ArrayList<>();
    /**
     * Photo list per row. Entry 0 of each list is a placeholder that acts as the grid's add cell,
     * so a row's real photo count is size minus 1, and the sum of all sizes minus orderCount is
     * the total number of photos.
     */
    private List<List<TImage>> totallistItem = new ArrayList<>();

    /**
     * Stores the number and starts the detail request at once. The response callback adds rows to
     * goodsLv, so the view should be created before the answer arrives.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        getOrderDetail(orderNo);
    }

    /**
     * Takes no arguments; the order number comes later through setOrderNo.
     */
    public static OrderCommentFragment newInstance() {
        OrderCommentFragment fragment = new OrderCommentFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page and routes both the back area and the submit text to this fragment's
        // onClick, which tells them apart by reference.
        v = inflater.inflate(R.layout.fragment_ordercomment,container,false);
        lv_Back = (LinearLayout) v.findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        goodsLv = (LinearLayout) v.findViewById(R.id.goods_lv);
        commentTv = (TextView) v.findViewById(R.id.comment_tv);
        tv_title.setText("发表评论");
        commentTv.setOnClickListener(this);
        return v;
    }

    /**
     * Posts {"orderNo": …} to a URL made by joining the stored IP preference, the PORT preference
     * and the detail path with no separator. Any stored IP therefore needs to carry the scheme and
     * trailing colon, as the default does.
     */
    public void getOrderDetail(String orderNo){
        JSONObject params  = new JSONObject();
        params.put("orderNo", orderNo);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ORDER_DETAIL)
                .postJson(params.toString())
                .execute(new OrderDetailCallBack());
    }

    /**
     * Kept after the response because both submit paths read its dispatch type again to decide
     * which list supplies goods and detail ids.
     */
    private OrderDetailBean orderDetailBean;
    class OrderDetailCallBack extends StringCallback {
        /**
         * Only delegates, so a failed request leaves the page with no rows.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache,String body, Request request, Response response) {
            super.onResponse(isFromCache,body, request, response);
            // Any exception during parsing or row building, such as a missing result value, is
            // only printed, and the page stays as it was.
            try{
                Gson gson = new Gson();
                orderDetailBean = gson.fromJson(body, OrderDetailBean.class);
                if(orderDetailBean.isSuccessful()){
                    // Dispatch type "1" uses the flat detail list. Any other value flattens the
                    // goods of every package into goodList in package order. For example, packages
                    // holding 2 and 1 goods give three rows.
                    if("1".equals(orderDetailBean.getResultValue().getDispatchType())){
                        orderDetailList = orderDetailBean.getResultValue().getOrderDetailList();
                        initGoodList(orderDetailList,null,orderDetailBean.getResultValue().getDispatchType());
                    }else{
                        List<OrderDetailBean.ResultValueBean.OrderPackageListBean> orderPackageList = orderDetailBean.getResultValue().getOrderPackageList();
                        for(int i=0; i<orderPackageList.size(); i++){
                            OrderDetailBean.ResultValueBean.OrderPackageListBean packageBean = orderPackageList.get(i);
                            for(int j=0; j<packageBean.getGoodsList().size(); j++){
                                goodList.add(packageBean.getGoodsList().get(j));
                            }
                        }
                        initGoodList(null,goodList,orderDetailBean.getResultValue().getDispatchType());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Goods of all packages in order, used when the dispatch type is not "1"; submission indexes
     * it by row.
     */
    List<OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean> goodList = new ArrayList<>();
    /**
     * Detail list used when the dispatch type is "1"; submission indexes it by row.
     */
    List<OrderDetailBean.ResultValueBean.OrderDetailListBean> orderDetailList = null;
    /**
     * Number of rows built, which is also the number of placeholder entries across totallistItem;
     * both completion checks subtract it.
     */
    private int orderCount =0;

    /**
     * Builds one row per item and appends it to goodsLv. The list matching the dispatch type must
     * be non-null, because only that one is read. Calling it again appends more rows and more
     * entries to the shared per-row lists.
     */
    private void initGoodList(List<OrderDetailBean.ResultValueBean.OrderDetailListBean> orderDetailList, List<OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean> goodList, String dispathType) {
        if(dispathType.equals("1")){
            orderCount = orderDetailList.size();
            for(int i = 0; i <orderDetailList.size(); i++){
                // Captured by the choice listeners so that each row writes only its own startList
                // slot.
                final int index = i;

                // Empty URL list for this row; it is filled during upload and sent as the row's
                // image URLs.
                List<String> picUrlList = new ArrayList<>();
                totalListPic.add(picUrlList);

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_evaluate_comment,null,false);
                ImageView expressIv = (ImageView) view.findViewById(R.id.ordercomment_expres_iv);
                TextView expressTv = (TextView) view.findViewById(R.id.ordercomment_express_tv);
                SimpleDraweeView goodIv = (SimpleDraweeView) view.findViewById(R.id.ordercomment_good_iv);
                TextView nameTv = (TextView) view.findViewById(R.id.ordercomment_name_tv);
                TextView speTv = (TextView) view.findViewById(R.id.ordercomment_specification_tv);
                TextView countTv = (TextView) view.findViewById(R.id.ordercomment_count_tv);
                TextView priceTv = (TextView) view.findViewById(R.id.ordercomment_price_tv);
                expressIv.setImageResource(R.drawable.orderloc);
                expressTv.setText("自提");

                View commentView1 = view.findViewById(R.id.comment1_layout);
                View commentView2 = view.findViewById(R.id.comment2_layout);
                View commentView3 = view.findViewById(R.id.comment3_layout);
                final TextView commentTv1 = (TextView) view.findViewById(R.id.ordercomment_comment1_tv);
                final ImageView commentIv1 = (ImageView) view.findViewById(R.id.ordercomment_comment1_iv);
                final TextView commentTv2 = (TextView) view.findViewById(R.id.ordercomment_comment2_tv);
                final ImageView commentIv2 = (ImageView) view.findViewById(R.id.ordercomment_comment2_iv);
                final TextView commentTv3 = (TextView) view.findViewById(R.id.ordercomment_comment3_tv);
                final ImageView commentIv3 = (ImageView) view.findViewById(R.id.ordercomment_comment3_iv);
                // The three choice views act as a single choice. Each writes its rating 1, 2 or 3
                // and colours itself with the accent colour and the other two grey.
                commentView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startList.set(index,1);
                        commentTv1.setTextColor(Color.parseColor("#ff8989"));
                        commentIv1.setImageResource(R.drawable.comment1);
                        commentTv2.setTextColor(Color.parseColor("#666666"));
                        commentIv2.setImageResource(R.drawable.comment2_n);
                        commentTv3.setTextColor(Color.parseColor("#666666"));
                        commentIv3.setImageResource(R.drawable.comment3_n);
                    }
                });
                commentView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startList.set(index,2);
                        commentTv1.setTextColor(Color.parseColor("#666666"));
                        commentIv1.setImageResource(R.drawable.comment1_n);
                        commentTv2.setTextColor(Color.parseColor("#ff8989"));
                        commentIv2.setImageResource(R.drawable.comment2);
                        commentTv3.setTextColor(Color.parseColor("#666666"));
                        commentIv3.setImageResource(R.drawable.comment3_n);
                    }
                });
                commentView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startList.set(index,3);
                        commentTv1.setTextColor(Color.parseColor("#666666"));
                        commentIv1.setImageResource(R.drawable.comment1_n);
                        commentTv2.setTextColor(Color.parseColor("#666666"));
                        commentIv2.setImageResource(R.drawable.comment2_n);
                        commentTv3.setTextColor(Color.parseColor("#ff8989"));
                        commentIv3.setImageResource(R.drawable.comment3);
                    }
                });
                final EditText contentEt = (EditText) view.findViewById(R.id.ordercomment_content_et);
                etList.add(contentEt);

                // Rating 1 stays in place until one of the choices is tapped.
                startList.add(1);

                final GridView imageView = (GridView) view.findViewById(R.id.ordercomment_gridview);

                final ArrayList<TImage> listItem = new ArrayList<TImage>();

                totallistItem.add(listItem);

                // Placeholder shown as the grid's first cell; ItemClickListener treats position 0
                // as "add photo" and later positions as previews.
                TImage tImage = TImage.of("dd", null);
                listItem.add(tImage);

                final int itemWidth = (int) ((DensityUtil.getWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 65)) / 4f);
                final GridView_Image_upload_Adapter adapter = new GridView_Image_upload_Adapter(getActivity(),
                        listItem, 0);
                imageView.setAdapter(adapter);

                // Each grid gets its own listener bound to this row's adapter and list, which is
                // how a later photo result finds its row.
                imageView.setOnItemClickListener(new ItemClickListener(adapter, listItem));

                takePhoto = getTakePhoto();

                OrderDetailBean.ResultValueBean.OrderDetailListBean orderDetailListBean = orderDetailList.get(i);
                String picurl = orderDetailListBean.getGoodsUrl();
                // Skips null, empty and the literal text "null", leaving the image view as it is.
                if(picurl != null && !"".equals(picurl) && !"null".equals(picurl)){
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    goodIv.setImageURI(uri);
                }
                nameTv.setText(orderDetailListBean.getGoodsName());
                // Shows specification as "standard/units".
                speTv.setText(orderDetailListBean.getStandard() + "/" +orderDetailListBean.getUnits());
                // This branch shows the detail's output price, while the package branch shows the
                // goods' total price.
                priceTv.setText("¥"+orderDetailListBean.getOutputPrice());
                countTv.setText("X"+orderDetailListBean.getQuantity());

                goodsLv.addView(view);
            }
        }else{
            // Mirrors the branch above for goods gathered from packages. Only the icon, the
            // delivery label and the price field differ.
            orderCount = goodList.size();
            for(int i = 0; i <goodList.size(); i++){
                final int index = i;

                List<String> picUrlList = new ArrayList<>();
                totalListPic.add(picUrlList);

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_evaluate_comment,null,false);
                ImageView expressIv = (ImageView) view.findViewById(R.id.ordercomment_expres_iv);
                TextView expressTv = (TextView) view.findViewById(R.id.ordercomment_express_tv);
                SimpleDraweeView goodIv = (SimpleDraweeView) view.findViewById(R.id.ordercomment_good_iv);
                TextView nameTv = (TextView) view.findViewById(R.id.ordercomment_name_tv);
                TextView speTv = (TextView) view.findViewById(R.id.ordercomment_specification_tv);
                TextView countTv = (TextView) view.findViewById(R.id.ordercomment_count_tv);
                TextView priceTv = (TextView) view.findViewById(R.id.ordercomment_price_tv);
                // Package rows get the package icon and the delivery label instead of the pick-up
                // ones.
                expressIv.setImageResource(R.drawable.order_package);
                expressTv.setText("物流配送");

                View commentView1 = view.findViewById(R.id.comment1_layout);
                View commentView2 = view.findViewById(R.id.comment2_layout);
                View commentView3 = view.findViewById(R.id.comment3_layout);
                final TextView commentTv1 = (TextView) view.findViewById(R.id.ordercomment_comment1_tv);
                final ImageView commentIv1 = (ImageView) view.findViewById(R.id.ordercomment_comment1_iv);
                final TextView commentTv2 = (TextView) view.findViewById(R.id.ordercomment_comment2_tv);
                final ImageView commentIv2 = (ImageView) view.findViewById(R.id.ordercomment_comment2_iv);
                final TextView commentTv3 = (TextView) view.findViewById(R.id.ordercomment_comment3_tv);
                final ImageView commentIv3 = (ImageView) view.findViewById(R.id.ordercomment_comment3_iv);
                commentView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startList.set(index,1);
                        commentTv1.setTextColor(Color.parseColor("#ff8989"));
                        commentIv1.setImageResource(R.drawable.comment1);
                        commentTv2.setTextColor(Color.parseColor("#666666"));
                        commentIv2.setImageResource(R.drawable.comment2_n);
                        commentTv3.setTextColor(Color.parseColor("#666666"));
                        commentIv3.setImageResource(R.drawable.comment3_n);
                    }
                });
                commentView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startList.set(index,2);
                        commentTv1.setTextColor(Color.parseColor("#666666"));
                        commentIv1.setImageResource(R.drawable.comment1_n);
                        commentTv2.setTextColor(Color.parseColor("#ff8989"));
                        commentIv2.setImageResource(R.drawable.comment2);
                        commentTv3.setTextColor(Color.parseColor("#666666"));
                        commentIv3.setImageResource(R.drawable.comment3_n);
                    }
                });
                commentView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startList.set(index,3);
                        commentTv1.setTextColor(Color.parseColor("#666666"));
                        commentIv1.setImageResource(R.drawable.comment1_n);
                        commentTv2.setTextColor(Color.parseColor("#666666"));
                        commentIv2.setImageResource(R.drawable.comment2_n);
                        commentTv3.setTextColor(Color.parseColor("#ff8989"));
                        commentIv3.setImageResource(R.drawable.comment3);
                    }
                });
                final EditText contentEt = (EditText) view.findViewById(R.id.ordercomment_content_et);
                etList.add(contentEt);

                startList.add(1);

                final GridView imageView = (GridView) view.findViewById(R.id.ordercomment_gridview);

                final ArrayList<TImage> listItem = new ArrayList<TImage>();

                totallistItem.add(listItem);

                TImage tImage = TImage.of("dd", null);
                listItem.add(tImage);

                final int itemWidth = (int) ((DensityUtil.getWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 65)) / 4f);
                final GridView_Image_upload_Adapter adapter = new GridView_Image_upload_Adapter(getActivity(),
                        listItem, 0);
                imageView.setAdapter(adapter);

                imageView.setOnItemClickListener(new ItemClickListener(adapter, listItem));

                takePhoto = getTakePhoto();

                OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean goodBean = goodList.get(i);
                String picurl = goodBean.getGoodsUrl();
                if(picurl != null && !"".equals(picurl) && !"null".equals(picurl)){
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    goodIv.setImageURI(uri);
                }
                nameTv.setText(goodBean.getGoodsName());
                speTv.setText(goodBean.getStandard() + "/" +goodBean.getUnits());
                priceTv.setText("¥"+goodBean.getTotalPrice());
                countTv.setText("X"+goodBean.getQuantity());

                goodsLv.addView(view);
            }
        }
    }

    /**
     * Only delegates; a failed pick or capture leaves the current row's photos unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Hands the picked or captured images to the row that was tapped last.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());

    }
    /**
     * Appends to the current row and then trims it to 6 entries by removing from the end. For
     * example, 8 entries lose indices 7 and 6. The placeholder counts toward the 6.
     */
    private void showImg(ArrayList<TImage> images) {

        curListItem.addAll(images);

        for (int i = curListItem.size(); i > 6; i--) {
            curListItem.remove(i - 1);
        }
        curAdapter.notifyDataSetChanged();
    }
    /**
     * Makes the picker use the library's own gallery; it is set again before every pick.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
    /**
     * Limits compressed output to 1024 × 200 = 204800 bytes and to the larger of 480 and 800, that
     * is 800 pixels, keeps the raw file, and shows a progress bar while compressing.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = Integer.parseInt("1024") * 200;
        int width = Integer.parseInt("480");
        int height = Integer.parseInt("800");
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize).setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }
    /**
     * Bound to one row's adapter and photo list, so tapping a cell acts on that row and marks it
     * as the target for the next photo result.
     */
    class ItemClickListener implements  AdapterView.OnItemClickListener{
        private ArrayList<TImage> listItem;
        private GridView_Image_upload_Adapter adapter;

        public ItemClickListener(
                GridView_Image_upload_Adapter adapter, ArrayList<TImage> listItem) {
            this.listItem = listItem;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
            // Recording the row here is what lets showImg, which only gets images, add them to the
            // right row.
            curAdapter = adapter;
            curListItem = listItem;
            // A new temporary file per click, so each capture writes to its own path; the parent
            // directory is created if needed.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/"
                    + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            imageUri = Uri.fromFile(file);

            // Compression and picker options are applied on each click, before either pick method
            // runs.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);

            switch (position) {
                case 0:
                    // Four entries mean the placeholder plus 3 photos, which is the limit the
                    // toast states.
                    if (listItem.size() >= 4) {
                        Toast.makeText(getActivity(), "最多上传3张图片！", 3000).show();
                    } else {
                        new ActionSheetDialog(
                                getActivity())
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("选择图片",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Asks only for the remaining room. For example,
                                                // placeholder plus 1 photo gives 4 − 2 = 2 more.
                                                int limit = 4 - listItem.size();
                                                if (limit >= 1) {
                                                    takePhoto.onPickMultiple(limit);
                                                }
                                            }
                                        })
                                .addSheetItem("拍照",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                takePhoto
                                                        .onPickFromCapture(imageUri);
                                            }
                                        }).show();
                    }
                    break;
                default:
                    // Preview path: copies the row list and drops the placeholder, so grid
                    // position p maps to index p − 1. For example, position 2 opens image index 1.
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    ArrayList<TImage> urlsList = new ArrayList<>();
                    urlsList.addAll(listItem);
                    urlsList.remove(0);
                    intent.putExtra("image_urls", urlsList);
                    intent.putExtra("image_index", position - 1);
                    startActivity(intent);
                    break;
            }
        }
    }

    /***
     * 上传图片，全部上传完毕后提交评论
     * @param picUrlList
     * @param file
     * @throws Exception
     */
    private void uploadPicture(final List<String> picUrlList,final File file) throws  Exception{
        // When bitmap2Image64 returned null, the call to exists throws NullPointerException, which
        // onClick catches and counts as a failure. An existing but empty file goes to the handler,
        // which shows the file-not-found toast.
        if (file.exists() && file.length() > 0) {

            final Object lock = new Object();
            // Captures the batch this upload belongs to, so stale callbacks can recognise
            // themselves.
            final int batch = uploadBatch;
            // Sends the Base64 text file as the multipart field "upload", tagged with this
            // fragment.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.UPLOAD_ORDER_COMMENT_PIC)
                    .tag(this)
                    .params("upload", file)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Ignores callbacks from an earlier submit, so they cannot change the
                            // current batch's failure count.
                            if (batch != uploadBatch) {
                                return;
                            }
                            // A failed upload counts against the expected URLs, so the batch can
                            // still complete with fewer images.
                            UploadFileCount++;
                            submitIfUploadsDone();
                            synchronized (lock) {
                                lock.notify();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache,String body, Request request, Response response) {
                            super.onResponse(isFromCache,body, request, response);
                            if (batch != uploadBatch) {
                                return;
                            }
                            try{
                                Gson gson = new Gson();

                                // Stores the raw response body as this photo's URL in its row's
                                // list, then checks whether the whole batch is done.
                                if (!TextUtils.isEmpty(body)) {
                                    picUrlList.add(body);
                                    submitIfUploadsDone();
                                }
                            }catch(Exception e){

                            }finally{
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }

                            // Logs the body after the lock is released, whatever happened in the
                            // try block.
                            Log.e("图片路径", body);
                        }
                    });
        } else {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 2;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Submits the comment once every expected picture has returned a URL or been counted as failed.
     */
    private void submitIfUploadsDone() {
        Gson gson = new Gson();
        // sizeUrl sums the URLs received so far, and sizePic sums every row's grid entries,
        // placeholders included.
        int sizeUrl = 0;
        int sizePic = 0;
//                                判断一下，当前图片的意见是否是上传完毕的
        for (int i = 0; i <totalListPic.size(); i++) {
            List<String> childUrlList = totalListPic.get(i);
            int childeSizeUrl = childUrlList.size();
            sizeUrl += childeSizeUrl;
        }
        for (int i = 0; i <totallistItem.size(); i++) {
            List<TImage> childPicList = totallistItem.get(i);
            int childSizePic = childPicList.size();
            sizePic += childSizePic;
        }

        // Complete when URLs equal photos minus failures. For example, with rows holding 2 and 1
        // photos, sizePic is 3 + 2 = 5 and orderCount is 2, giving 3 photos. After one failure,
        // the check passes at 2 URLs.
        if (sizeUrl == (sizePic - orderCount - UploadFileCount)) {
            proDia.dismiss();
            UploadCommentBean uploadBean  = new UploadCommentBean();
            uploadBean.setOrderNo(orderNo);
            // The user id comes from the static BaseActivity.WorkID, read at submit time.
            uploadBean.setUserId(BaseActivity.WorkID);

            List<UploadCommentBean.EstimateListBean> estiBeans = new ArrayList<UploadCommentBean.EstimateListBean>();

            // Builds one estimate per row, using index i in etList, startList, the
            // dispatch-specific goods list and totalListPic.
            for(int i = 0; i < totalListPic.size(); i++){
                UploadCommentBean.EstimateListBean estiBean = new UploadCommentBean.EstimateListBean();
                EditText contentEt = etList.get(i);
                String content = null;
                // Blank or whitespace-only text is replaced by the field's hint, so every estimate
                // carries some content.
                if(TextUtils.isEmpty(contentEt.getText().toString().trim())){
                    content = contentEt.getHint().toString();
                }else{
                    content = contentEt.getText().toString();
                }
                estiBean.setEstimateContent(content);
                estiBean.setEstimateResult(startList.get(i));
                // Reads the dispatch type again to choose the list the rows were built from, so
                // goods id and detail id match the row's position.
                if("1".equals(orderDetailBean.getResultValue().getDispatchType())) {
                    String goodId = orderDetailList.get(i).getGoodsId();
                    estiBean.setGoodsId(goodId);
                    estiBean.setOrderDetailId(orderDetailList.get(i).getOrderDetailId());
                }else{
                    String goodId = goodList.get(i).getGoodsId();
                    estiBean.setGoodsId(goodId);
                    estiBean.setOrderDetailId(goodList.get(i).getOrderDetailId());
                }
                // A row's URLs are only those returned so far, so failed uploads simply leave no
                // entry.
                estiBean.setImgUrl(totalListPic.get(i));
                estiBeans.add(estiBean);
            }
            uploadBean.setEstimateList(estiBeans);
            uploadComment(gson.toJson(uploadBean));
        }
    }
    @Override
    public void onClick(View v) {
        // Back finishes the host activity without submitting.
        if(v==lv_Back){
            getActivity().finish();
        }
        else if(v == commentTv){
            // Counts every grid entry, including the placeholder of each row.
            int sizePic = 0;
            for (int i = 0; i <totallistItem.size(); i++) {
                List<TImage> childPicList = totallistItem.get(i);
                int childSizePic = childPicList.size();
                sizePic += childSizePic;
            }

            // A count equal to orderCount means only placeholders, so no photos exist. The comment
            // is built and posted at once, with each row's URL list as it is and without a
            // progress dialog.
            if(sizePic - orderCount == 0){
                Gson gson = new Gson();
                UploadCommentBean uploadBean  = new UploadCommentBean();
                uploadBean.setOrderNo(orderNo);
                uploadBean.setUserId(BaseActivity.WorkID);

                List<UploadCommentBean.EstimateListBean> estiBeans = new ArrayList<UploadCommentBean.EstimateListBean>();

                for(int i = 0; i < totalListPic.size(); i++){
                    UploadCommentBean.EstimateListBean estiBean = new UploadCommentBean.EstimateListBean();
                    EditText contentEt = etList.get(i);
                    String content = null;
                    if(TextUtils.isEmpty(contentEt.getText().toString().trim())){
                        content = contentEt.getHint().toString();
                    }else{
                        content = contentEt.getText().toString();
                    }
                    estiBean.setEstimateContent(content);
                    estiBean.setEstimateResult(startList.get(i));
                    if("1".equals(orderDetailBean.getResultValue().getDispatchType())) {
                        String goodId = orderDetailList.get(i).getGoodsId();
                        estiBean.setGoodsId(goodId);
                        estiBean.setOrderDetailId(orderDetailList.get(i).getOrderDetailId());
                    }else{
                        String goodId = goodList.get(i).getGoodsId();
                        estiBean.setGoodsId(goodId);
                        estiBean.setOrderDetailId(goodList.get(i).getOrderDetailId());
                    }
                    estiBean.setImgUrl(totalListPic.get(i));
                    estiBeans.add(estiBean);
                }
                uploadBean.setEstimateList(estiBeans);
                uploadComment(gson.toJson(uploadBean));
            }else{
                // Reset before every batch, because the completion check after each upload
                // subtracts failures counted only from this batch.
                UploadFileCount = 0;
                // Makes every callback from an earlier submit stale before the new uploads start.
                uploadBatch++;
                for (int i = 0; i < totallistItem.size(); i++) {
                    List<TImage> childList = totallistItem.get(i);
                    List<String> childUrlList = totalListPic.get(i);
                    // Clears the row's URLs so that a repeated submit does not keep URLs from an
                    // earlier attempt.
                    childUrlList.clear();
                    // Starts at 1 to skip the placeholder, and uploads the compressed path of each
                    // real photo.
                    for (int j = 1; j < childList.size(); j++) {
                        String compressPath = childList.get(j).getCompressPath();
                        String name = getFileName(compressPath);
                        try {
                            // Shows the shared dialog before each upload; it keeps the message it
                            // was first created with.
                            shouwDialog("图片上传中...");
                            // Each photo becomes a Base64 text file under PICTURE_PATH with the
                            // source file's name, and its upload starts without waiting for the
                            // others. Completion is detected in the callbacks.
                            uploadPicture(childUrlList, bitmap2Image64(compressPath, PICTURE_PATH,name));
                        } catch (Exception e) {
                            // Preparation failures count as failed uploads and trigger the same
                            // completion check as a network error.
                            UploadFileCount++;
                            submitIfUploadsDone();
                        }
                    }
                }
            }



        }
    }

    /**
     * Posts the comment JSON. On an HTTP success, the body is parsed as a BaseResponse. A parse
     * error shows a toast. A successful result broadcasts, shows the result value, opens the order
     * detail and finishes. Otherwise the result hint is shown. A non-success HTTP status or a
     * transport error has no visible effect.
     */
    private void uploadComment(String params){
        try{
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.UPLOAD_ORDER_COMMENT)
                    .postJson(params)
            .execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                }

                @Override
                public void onResponse(boolean isFromCache,String body, Request request, Response response) {
                    super.onResponse(isFromCache,body, request, response);
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        BaseResponse result;
                        try {
                            result = gson.fromJson(body, BaseResponse.class);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "服务器返回数据异常");
                            return;
                        }
                        if (result.getSuccessful()) {
                            // Broadcasts the action "COMMENT_SUC" so that receivers registered for
                            // it can react before this screen closes.
                            getActivity().sendBroadcast(new Intent("COMMENT_SUC"));
                            android.widget.Toast.makeText(getActivity(),result.getResultValue(),android.widget.Toast.LENGTH_LONG).show();
                            // Reopens the order detail for the same order number and then finishes
                            // the host activity.
                            Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
                            intent.putExtra("orderNo",orderNo);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else {
                            android.widget.Toast.makeText(getActivity(), result.getResultHint(), android.widget.Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /***
     * 获取每个file截取的图片名称,以方便上传
     * @param path
     * @return
     */
    private String getFileName(String path) {
        // Returns the text after the last slash, for example "/x/y/p.jpg" gives "p.jpg". A path
        // with no slash is returned unchanged.
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. It handles only UPLOAD_FILE,
     * where arg1 1 shows success, 2 shows file missing, and any other value shows failure.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE:
                    if (1 == msg.arg1) {
                        Toast.makeText(getActivity(),"图片上传成功", 1500).show();
                    } else if (2 == msg.arg1) {
                        Toast.makeText(getActivity(), "文件不存在", 1500).show();
                    } else {
                        Toast.makeText(getActivity(), "图片上传失败", 1500).show();
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Creates the spinner dialog lazily, so the message is set only on first creation. Later calls
     * just show the same dialog again.
     */
    public void shouwDialog(String context){
        if (proDia == null) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(context);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    /***
     * 将图片转成Base64文本写入文件并返回该文件，失败时返回null
     * @param compressPath
     * @param picPath
     * @param picName
     * @return
     */
    public File bitmap2Image64(String compressPath, String picPath,
                               String picName) {

        // Creates the output directory if needed and names the file after the source photo, so the
        // Base64 text takes the photo's file name.
        String outPutPath = picPath;
        File dir = new File(outPutPath);
        //文件夹不存在则创建
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, picName);

        try {
            if (!f.exists()) {
                f.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a repeated submit rewrites the same
            // name with fresh content.
            OutputStreamWriter osw = new OutputStreamWriter(
                    new FileOutputStream(f));
            BufferedWriter bw = new BufferedWriter(osw);
            // Writes the whole encoded text of the compressed image in one call.
            bw.write(encodeBase64File(compressPath));
            bw.close();
            osw.close();

        } catch (Exception e) {
            // Any failure while encoding or writing returns null instead of a file.
            f = null;
        }
        return f;
    }

    /***
     * 转码
     * @param path
     * @return
     * @throws Exception
     */
    public String encodeBase64File(String path) throws Exception {
        // Reads the whole file into a buffer sized to its length with a single read call, and
        // returns the BASE64Encoder text of that buffer.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(buffer);
    }
}
