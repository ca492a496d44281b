/*
 * Collects a notice's title, content, start and end dates and up to three photos, then posts the
 * notice as JSON to the server. Photos come from the TakePhoto picker or camera into listItem,
 * whose index 0 is a placeholder add tile. On submit, preSendAd writes each compressed photo as
 * Base64 text into a file under PICTURE_PATH and hands it to uploadPicture. Each upload callback
 * either stores a returned URL in list_bxnrfj or counts a failure in UploadFileCount. The callback
 * that makes URLs plus failures equal the photo count builds the request, wrapping content in HTML
 * with img tags via string2html, and calls sendAd, which closes the host activity when the server
 * reports success.
 */
package nari.app.realtimebus.fragment;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nari.app.realtimebus.R;
import nari.app.realtimebus.adapter.GridView_Image_upload_Adapter;
import nari.app.realtimebus.bean.BaseEntity;
import nari.app.realtimebus.bean.SendAdRequestEnity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.ActionSheetDialog;
import nari.com.baselibrary.view.MyGridView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends TakePhotoFragment so that takeSuccess and takeFail receive picker results, and listens
 * for clicks and picked dates on the start and end date fields.
 */
public class CreateNoticeFragment extends TakePhotoFragment implements View.OnClickListener
        ,PickTimeDialog.OnTimePickedListener{

    private View v;
    private TextView et_title;
    private TextView et_content;
    private TextView stimeTv;
    private TextView etimeTv;
    private TextView faburiqiTv;
    private PickTimeDialog pickTimeDialog;
    private GridView_Image_upload_Adapter adapter;
    /**
     * Index 0 always holds the placeholder added in onCreateView and real images start at index 1,
     * so the image count is size() minus 1.
     */
    private ArrayList<TImage> listItem = new ArrayList<>();
    private MyGridView imageGridView;
    private Uri imageUri;
    private TakePhoto takePhoto;
    private String url;
    /**
     * Directory that receives the Base64 text copies of the photos before upload; bitmap2Image64
     * creates it when missing.
     */
    public String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
    private ProgressDialog proDia;
    /**
     * Message code for handler; arg1 picks the toast: 1 for success, 2 for a missing file,
     * anything else for failure.
     */
    private static final int UPLOAD_FILE = 6;
    /**
     * Reset to 0 on each submit and raised both by exceptions caught in preSendAd and by the
     * asynchronous upload callbacks.
     */
    private int UploadFileCount = 0;//记录上传失败的图片个数
    /**
     * Cleared on each submit; URLs are added in the order responses arrive, which need not match
     * the image order.
     */
    private ArrayList<String> list_bxnrfj = new ArrayList<>();//上传成功后返回的图片url集合
    /**
     * Form values captured by preSendAd and read later by the upload callbacks when they build the
     * request.
     */
    private String title;
    private String content;
    private String stime;
    private String etime;
    public static CreateNoticeFragment newInstance() {
        CreateNoticeFragment fragment = new CreateNoticeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_creat_notice_, container, false);
        //初始化控件
        et_title = (EditText)v.findViewById(R.id.bus_creat_et_title);
        et_content = (EditText)v.findViewById(R.id.bus_creat_et_content);
        stimeTv = (TextView)v.findViewById(R.id.creat_notice_stime);
        etimeTv = (TextView)v.findViewById(R.id.creat_notice_etime);
        faburiqiTv = (TextView)v.findViewById(R.id.creat_notice_faburiqi);
        Calendar calendar=Calendar.getInstance(); //得到日历
        // The publish date shows today's date for display only; it is never put into the request.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        String time2 = sdf2.format(calendar.getTime());
        faburiqiTv.setText(time2);
        stimeTv.setOnClickListener(this);
        etimeTv.setOnClickListener(this);
        imageGridView = (MyGridView)v.findViewById(R.id.repair_service_ygbx_gridview);
        // The placeholder makes grid position 0 act as the add button, and every real image is
        // appended after it.
        listItem.add(TImage.of("dd",null));
        // Tile width is the screen width minus 75dp, split four ways; on a 1080px screen where
        // 75dp is 225px this gives (1080 - 225) / 4 = 213.75, truncated to 213.
        int with = (int) ((DensityUtil.getWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 75.0F))/ 4.0F);
        adapter = new GridView_Image_upload_Adapter(getActivity(), listItem,0,with);
        imageGridView.setAdapter(adapter);
        imageGridView.setOnItemClickListener(new ItemClickListener());

        // Kept in a field because ItemClickListener reconfigures it and launches the picker on
        // every click.
        takePhoto = getTakePhoto();

        return v;
    }
    @Override
    public void onClick(View v) {
        // Views are matched by identity, so only the two date fields open a picker.
        if (v == stimeTv) {
            showTimePickerDialog(1);
        }else if(v==etimeTv){
            showTimePickerDialog(2);
        }
    }

    //显示时间选择对话框
    public void showTimePickerDialog(int flag) {
        // Flag 1 edits the start date and flag 2 the end date; the same flag comes back in
        // onPicked, which uses it to choose the field to fill.
        if(flag==1){
            pickTimeDialog = new PickTimeDialog(getActivity(), R.style.ldrc_dialog,1,0)
                    .buliders();
        }else if(flag==2){
            pickTimeDialog = new PickTimeDialog(getActivity(), R.style.ldrc_dialog,2,0)
                    .buliders();
        }
        pickTimeDialog.setOnPickerListener(this);
        pickTimeDialog.show();
    }
    @Override
    public void onPicked(int flag,int pos, String time) {
        // Both dates are reduced to yyyy-MM-dd so only the day is compared; before() is strict, so
        // today is accepted and yesterday is rejected.
        try {
            Calendar calendar=Calendar.getInstance();
            Date curDate = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String curTime = sdf.format(curDate);
            Date cur_Date = sdf.parse(curTime);
            Date pickedDate = sdf.parse(time);
            if(pickedDate.before(cur_Date)){
                // The toast is posted with runOnUiThread, so it still shows if the picker reports
                // from another thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        android.widget.Toast.makeText(getActivity(),"日期选择不正确",android.widget.Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
        }catch (Exception e){
            // If either date fails to parse, the exception is printed and the date is still
            // accepted below.
            e.printStackTrace();
        }
        // The dialog is dismissed only for an accepted date; after a rejection it stays open for
        // another choice.
        if(flag==1){
            pickTimeDialog.dismiss();
            stimeTv.setText(time);
        }else if(flag==2){
            pickTimeDialog.dismiss();
            etimeTv.setText(time);
        }

    }
    /**
     * The dialog is built once, so the message from the first call stays; later calls only show it
     * again.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }
    //点击提交按钮
    public void preSendAd(){
        // Fields are checked in order and only the first empty one is reported, so nothing is sent
        // until all four are filled.
        title = et_title.getText().toString();
        content = et_content.getText().toString();
        stime = stimeTv.getText().toString();
        etime = etimeTv.getText().toString();
        if(title.isEmpty()){
            Toast.makeText(getActivity(),"请填写公告标题",1500).show();
        }else if(content.isEmpty()){
            Toast.makeText(getActivity(),"请填写公告内容",1500).show();
        }else if(stime.isEmpty()){
            Toast.makeText(getActivity(),"请选择开始时间",1500).show();
        }else if(etime.isEmpty()){
            Toast.makeText(getActivity(),"请选择结束时间",1500).show();
        }else {
            // A size above 1 means at least one real image sits after the placeholder.
            if(listItem.size()>1){
                //如果集合大于1就说明图片存在，那么就上传图片
                list_bxnrfj.clear();
                UploadFileCount = 0;
                // Starting at 1 skips the placeholder. uploadPicture only queues a request, so the
                // loop finishes before any response; if bitmap2Image64 fails it returns null,
                // f.exists() then throws, and the catch counts that image as failed.
                for(int i=1;i<listItem.size();i++) {
                    String compressPath = listItem.get(i).getCompressPath();
                    String name = getFileName(compressPath);
                    try {
                        shouwDialog("图片上传中...");
                        uploadPicture(bitmap2Image64(compressPath, PICTURE_PATH, name));
                    } catch (Exception e) {
                        UploadFileCount++;
                    }
                }
                // Covers the case where every image failed at this point: for example 2 images
                // that both fail to write give a count of 2, which equals 3 - 1, so the notice
                // goes out without images.
                if(UploadFileCount==listItem.size()-1){   //所有图片均未能上传
                    proDia.dismiss();
                    SendAdRequestEnity sendAdRequestEnity = new SendAdRequestEnity();
                    sendAdRequestEnity.setNoticeTitle(title);
                    sendAdRequestEnity.setNoticeContent(content);
                    sendAdRequestEnity.setNoticeStime(stime);
                    sendAdRequestEnity.setNoticeEtime(etime);
                    Gson gson = new Gson();
                    sendAd(gson.toJson(sendAdRequestEnity));
                }
            }else {
                //反之就说明不存在图片
                SendAdRequestEnity sendAdRequestEnity = new SendAdRequestEnity();
                sendAdRequestEnity.setNoticeTitle(title);
                sendAdRequestEnity.setNoticeContent(content);
                sendAdRequestEnity.setNoticeStime(stime);
                sendAdRequestEnity.setNoticeEtime(etime);
                Gson gson = new Gson();
                sendAd(gson.toJson(sendAdRequestEnity));
            }
        }

    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * The base class is called first, and then the returned images are added after the existing
     * entries.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }
    /**
     * Entries are removed from the end until six remain, keeping the placeholder and the earliest
     * images; for example, 8 entries lose indices 7 and 6.
     */
    private void showImg(ArrayList<TImage> images) {
        listItem.addAll(images);
        for (int i = listItem.size(); i > 6; i--) {
            listItem.remove(i - 1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Position 0 opens the choice between gallery and camera; any other position opens the
     * full-screen viewer on that image.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long rowid)
        {
            // A fresh file named by the current time in milliseconds is made under external
            // storage's temp folder; it is used only as the camera's output target.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis()+ ".jpg");
            if (!file.getParentFile().exists()) {
                //mkdirs 可以创建多层目录   mkdir 只能创建一层目录
                file.getParentFile().mkdirs();
            }
            //拍照文件路径
            imageUri = Uri.fromFile(file);

            // Compression and picker options are applied again on each click, before any picker is
            // launched.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);

            switch (position) {
                case 0:
                    // A size of 4 is the placeholder plus three images, which is the cap.
                    if(listItem.size()>= 4){
                        Toast.makeText(getActivity(),"最多上传3张图片！",3000).show();
                    }else{
                        new ActionSheetDialog(getActivity())
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("选择图片", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Remaining slots are 4 minus the size; with one
                                                // image (size 2) up to 2 more can be picked.
                                                int selectedSize = 4-listItem.size();
                                                if(selectedSize>=1){
                                                    // selectedSize 最多选取几张图片
                                                    takePhoto.onPickMultiple(selectedSize);
                                                }
                                            }
                                        })
                                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                takePhoto.onPickFromCapture(imageUri);
                                            }
                                        }).show();
                    }

                    break;
                default:
                    // The viewer gets a copy without the placeholder, so listItem itself is
                    // unchanged.
                    Intent intent = new Intent(getActivity(),ImagePagerActivity.class);
                    ArrayList<TImage> urlsList = new ArrayList<TImage>();
                    urlsList.addAll(listItem);
                    urlsList.remove(0);

                    intent.putExtra("image_urls",urlsList);
                    // 去掉第一个占位项后的索引
                    intent.putExtra("image_index",position-1);
                    startActivity(intent);
                    break;
            }
        }

    }
    /**
     * Makes the picker use TakePhoto's own gallery screen instead of the system one.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //使用TakePhoto自带的相册
        builder.setWithOwnGallery(true);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    //压缩
    private void configCompress(TakePhoto takePhoto) {
        //是否显示压缩进度条
        boolean showProgressBar = true;
        // 是否携带原图的处理 true:携带原图的处理  false: 原图进行删除
        boolean enableRawFile = true;
        //压缩图片的最大值  以K为单位   200K
        int maxSize = Integer.parseInt("1024") * 200;
        //压缩后的宽
        int width = Integer.parseInt("480");
        //压缩后的高
        int height = Integer.parseInt("800");

        // The size limit is 200 * 1024 = 204800 bytes, and the pixel limit is the larger of 480
        // and 800, which is 800; the raw file is kept.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)  //是否携带原图
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }


    /**
     * Posts the file as form field "upload" to the server's IP and PORT preferences, which have
     * defaults, plus the upload path. A missing or empty file sends a toast message only and is
     * not counted as a failure.
     */
    private void uploadPicture(File f)throws Exception{
        if(f.exists()&&f.length()>0){
            final Object obj = new Object();
            PostRequest  request = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.UPLOAD_FILE)
                    .tag(this)
                    .params("upload",f);
            request.execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    // A transport error counts as a failure, posts a failure toast through handler
                    // (arg1 0), and then runs the same completion check as onResponse.
                    super.onError(isFromCache, call, response, e);
                    UploadFileCount++;
                    synchronized (obj) {
                        obj.notify();
                    }
                    Message msg = Message.obtain();
                    msg.what = UPLOAD_FILE;
                    msg.arg1 = 0 ;
                    handler.sendMessage(msg);
                    // Completion rule: URLs collected must equal real images minus failures. For
                    // example, with 3 images and 1 failure the notice goes out once 2 URLs are in.
                    // This path sends the plain content only when no image URL was collected.
                    if(list_bxnrfj.size()==listItem.size()-1-UploadFileCount){
                        proDia.dismiss();
                        SendAdRequestEnity sendAdRequestEnity = new SendAdRequestEnity();
                        sendAdRequestEnity.setNoticeTitle(title);
                        // Unlike onResponse, this path leaves the content field as it was and
                        // wraps only the value that is sent.
                        sendAdRequestEnity.setNoticeContent(list_bxnrfj.isEmpty() ? content : string2html(content));
                        sendAdRequestEnity.setNoticeStime(stime);
                        sendAdRequestEnity.setNoticeEtime(etime);
                        Gson gson = new Gson();
                        sendAd(gson.toJson(sendAdRequestEnity));
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    // The body is the returned URL itself; the completion check below runs after
                    // every response, whether it succeeded or not.
                    try{
                        // Only a body containing "http" is taken as an uploaded image URL; any
                        // other body is counted as a failed upload.
                        if(t.contains("http")){
                            String resultValue = t;
                            list_bxnrfj.add(resultValue);
                        }else{
                            UploadFileCount++;
                        }

                            if(list_bxnrfj.size()==listItem.size()-1-UploadFileCount){
                                proDia.dismiss();
                                SendAdRequestEnity sendAdRequestEnity = new SendAdRequestEnity();
                                sendAdRequestEnity.setNoticeTitle(title);
                                // The content field itself is replaced by its HTML form, so the
                                // text after this point is what was sent.
                                content = list_bxnrfj.isEmpty() ? content : string2html(content);
                                sendAdRequestEnity.setNoticeContent(content);
                                sendAdRequestEnity.setNoticeStime(stime);
                                sendAdRequestEnity.setNoticeEtime(etime);
                                Gson gson = new Gson();
                                sendAd(gson.toJson(sendAdRequestEnity));
                            }
                    }catch (Exception e){

                    }
                    synchronized (obj) {
                        obj.notify();
                    }
                    // Logs the raw response body, whatever it contains.
                    Log.e("图片路径",t);
                }
            });
        }else{
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 2 ;
            handler.sendMessage(msg);
        }
    }
    /**
     * Turns UPLOAD_FILE messages into toasts; because it uses a Handler, the upload callbacks
     * never show toasts directly.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE:
                    int result = msg.arg1;
                    if(1==result){
                        Toast.makeText(getActivity(),"图片上传成功",1500).show();
                    }else if(2==result){
                        Toast.makeText(getActivity(),"文件不存在",1500).show();
                    }else {
                        Toast.makeText(getActivity(),"图片上传失败",1500).show();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Posts the JSON to the shuttle notice path. On an HTTP success the body is parsed as
     * BaseEntity: a successful result closes the host activity, otherwise the server's hint is
     * shown, and an unparsable body shows a data error toast.
     */
    private void sendAd(String params){
        try {
            PostRequest requestNG = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.BUS_addShuttleNotice)
                    .postJson(params);
            requestNG.execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    if(response.isSuccessful()){
                        Gson gson = new Gson();
                        BaseEntity result;
                        try {
                            result = gson.fromJson(t, BaseEntity.class);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "服务器返回数据异常");
                            return;
                        }
                        if (result.isSuccessful()) {
                            getActivity().finish();

                        } else {
                            Toast.makeText(getActivity(), result.getResultHint());
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returns the text after the last '/', for example "/a/b/c.jpg" gives "c.jpg"; a string with
     * no '/' is returned whole.
     */
    private String getFileName(String url) {

        int separatorIndex = url.lastIndexOf("/");
        String webName = separatorIndex < 0 ? url : (url.substring(
                separatorIndex + 1, url.length()));
        return webName;

    }
    /**
     * Keeps the parent folder and the file name: for "/a/b/c.jpg" the last '/' gives "/c.jpg", the
     * rest "/a/b" gives "b", and the result is "b/c.jpg". A string with no '/' comes back
     * unchanged.
     */
    private String getSecondFileName(String url) {

        int separatorIndex = url.lastIndexOf("/");
        if(separatorIndex>=0){
            String sonUrl = url.substring(separatorIndex,url.length());//最后一级名称（含"/"）：/****.jpg
            String s_url = url.substring(0,separatorIndex);
            int ss_separatorIndex = s_url.lastIndexOf("/");
            if(ss_separatorIndex>=0){
                s_url = s_url.substring(ss_separatorIndex+1,s_url.length());//上一级文件夹的名称
            }
            url = s_url + sonUrl;
        }

        return url;
    }
    /**
     * 将图片文件以Base64文本写入sdCard
     * @return 写入的文件，失败时为null
     */
    public File bitmap2Image64(String compressPath,String picPath,String picName) {

        // The folder under PICTURE_PATH is created when missing so the file below can be made.
        File dir = new File(picPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, picName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            // The file receives Base64 text of the compressed image, not the image bytes, so the
            // server gets text; any exception sets f to null for the caller.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(f));
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write(encodeBase64File(compressPath));
            bw.close();
            osw.close();
        } catch (Exception e) {
            f = null;
        }
        return f;
    }
    /**
     * Reads the whole file into a buffer sized to the file's length with a single read, then
     * encodes it with BASE64Encoder.
     */
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int)file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return (new BASE64Encoder()).encode(buffer);
    }
    /**
     * Content is HTML-escaped (null becomes empty) and indented by four non-breaking spaces. Each
     * URL becomes an img tag followed by a line break, its quotes also escaped so they can't end
     * the src attribute. For example, "a<b" with one URL becomes a div holding "a&lt;b" followed
     * by a single img and br.
     */
    public String string2html(String con){
        StringBuilder sb = new StringBuilder("");
        String encodedCon = con == null ? "" : TextUtils.htmlEncode(con);
        // With no URLs only the text wrapper is built; the upload callbacks call this only when at
        // least one URL has been collected.
        if(list_bxnrfj.isEmpty()){
            sb.append("<html><head></head><body><div>")
                    .append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(encodedCon)
                    .append("</div>")
                    .append("</body></html>");
        }else{
            sb.append("<html><head></head><body><div>")
                    .append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(encodedCon)
                    .append("</div>");
            for(int i = 0 ;i<list_bxnrfj.size();i++){
                String imageietm = list_bxnrfj.get(i);
                sb.append("<img src='")
                        .append(TextUtils.htmlEncode(imageietm))
                        .append("'/>")
                        .append("<br/>");
            }
            sb.append("</body></html>");
        }
        return sb.toString();
    }
}
