/*
 * Collects a text comment and up to three photos for an activity and posts them to the server.
 * Grid position 0 is a placeholder tile that opens a picker or the camera through TakePhoto,
 * takeSuccess appends the chosen images, and other positions open a full-screen preview. preSendAd
 * turns each image into a Base64 text file and uploads it, recording successes in list_bxnrfj and
 * failures in UploadFileCount. The upload callback that finds both totals matching the image count
 * joins the returned paths and calls liuYan. liuYan posts the comment as JSON and, when the server
 * reports success, broadcasts a refresh and closes the hosting activity.
 */
package com.evmeren.step_counter.fragment;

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

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.GridView_Image_upload_Adapter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.ActionSheetDialog;
import nari.com.baselibrary.view.MyGridView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends TakePhotoFragment so that getTakePhoto and the takeSuccess and takeFail callbacks come
 * from that base class.
 */
public class ActiviryCommentFragment extends TakePhotoFragment implements View.OnClickListener
{
    /**
     * Returns a fragment with no arguments; the activity id is supplied afterwards through
     * setActivityId.
     */
    public static ActiviryCommentFragment newInstance() {
        ActiviryCommentFragment fragment = new ActiviryCommentFragment();
        return fragment;
    }

    private TakePhoto takePhoto;//图片 初始化路径等
    /**
     * Entry 0 is the placeholder "dd" tile added in onCreateView and real images start at index 1,
     * so the image count is size() - 1 throughout the upload logic.
     */
    private ArrayList<TImage> listItem=new ArrayList<>();
    private MyGridView imageView;//图片列表
    private TextView et_content;//留言内容
    private View v;
    private String activityId;
    private String content;

    private GridView_Image_upload_Adapter adapter;//图片适配器
    /**
     * Directory on external storage that receives the Base64 text copy of each image before it is
     * uploaded.
     */
    public String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
    private ProgressDialog proDia;
    /**
     * Number of uploads in the current batch that failed; it is reset to 0 whenever a
     * new batch starts.
     */
    private int UploadFileCount = 0;
    private Uri imageUri;//图片路径
    /**
     * Server replies containing "http" from the successful uploads of the current batch; when its
     * size plus UploadFileCount reaches the image count, the batch is finished.
     */
    private ArrayList<String> list_bxnrfj=new ArrayList<>();

    /**
     * The id set here goes into the activityId field of the comment that liuYan builds; if it is
     * never set, that field is null.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment_activitycomment,container,false);
        et_content = (EditText) v.findViewById(R.id.bus_creat_et_content);
        imageView = (MyGridView) v.findViewById(R.id.repair_service_ygbx_gridview);
        // Puts the placeholder tile at position 0, which ItemClickListener treats as the add
        // button.
        listItem.add(TImage.of("dd", null));
        // Splits the screen width, less a 45 dp margin, into four columns; for example, a width of
        // 1080 and a margin of 135 pixels give (1080 - 135) / 4 = 236 pixels per cell.
        int dp = (DensityUtil.getWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 45)) / 4;
        adapter = new GridView_Image_upload_Adapter(getActivity(), listItem, 0, dp);
        imageView.setAdapter(adapter);
        imageView.setOnItemClickListener(new ItemClickListener());
        takePhoto = getTakePhoto();
        return v;

    }


    @Override
    public void onClick(View v)
    {

    }

    /**
     * 弹出对话框
     *
     * @param content 标语
     */
    public void shouwDialog(String content) {
        // The dialog is built only once, so the message from the first call stays in use;
        // preSendAd calls this once per image while the same dialog is already showing.
        if (null == proDia) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }



    /**
     * Empty text stops here with a toast and text without images goes straight to liuYan; with
     * images, the comment is posted only after the upload callbacks have accounted for every
     * image.
     */
    public void preSendAd(){
        content = et_content.getText().toString();
        if(content.isEmpty()){
            Toast.makeText(getActivity(), "留言不能为空哦", 1500).show();
        }else {
            //有图的话，上传图片
            if (listItem.size() > 1) {
                // Both must be cleared before the loop, because the completion check in the
                // callbacks compares them.
                UploadFileCount = 0;
                list_bxnrfj.clear();
                for (int i = 1; i < listItem.size(); i++) {
                    // Uses the compressed copy produced by TakePhoto, and its file name is reused
                    // for the Base64 text file.
                    String imagePath = listItem.get(i).getCompressPath();
                    String fileName = getFileName(imagePath);
                    try {
                        shouwDialog("图片上传中...");
                        // A null return from bitmap2Image64 makes uploadPicture throw when it
                        // calls exists(), so conversion failures end in the catch block below and
                        // are counted there.
                        File image64File = bitmap2Image64(imagePath, PICTURE_PATH, fileName);
                        uploadPicture(image64File);
                    } catch (Exception e) {
                        // Counts this image as failed, because no upload callback will arrive for
                        // it.
                        UploadFileCount++;
                    }
                }
                // Every image failed before upload, so no callback will post the comment.
                if (UploadFileCount == listItem.size() - 1) {
                    proDia.dismiss();
                    liuYan(content, null);
                }
            }else{//没有图
                //发布留言
                liuYan(content,null);
            }
        }
    }

    /**
     * 失败回调
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * 获取成功调用这个返回图片
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Hands the picked or captured images to showImg, which appends them after the placeholder
        // and refreshes the grid.
        showImg(result.getImages());
    }

    /**
     * 显示图片
     */
    private void showImg(ArrayList<TImage> LISTItem) {
        // Appends the new images, then trims from the end until at most six entries remain; for
        // example, four entries plus three new ones make seven, and the loop removes index 6.
        listItem .addAll(LISTItem);
        for (int i = listItem.size(); i > 6; i--) {
            listItem.remove(i - 1);                       //如果拍摄和选取大于6个 去掉多出来的
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 配置
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Makes TakePhoto use its own gallery screen for multiple picking.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 压缩设置
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // Compressed images are limited to 1024 * 200 = 204800 bytes and to the larger of 480 and
        // 800, that is 800 pixels on the long side; enableReserveRaw keeps the uncompressed
        // original.
        int maxSize = 1024 * 200;
        int width = 480;
        int height = 800;
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }


    /**
     * 选择图片开启功能
     *
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // A new capture path under the external temp folder is made, and the options are
            // applied again, on every click, including clicks that only open a preview.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            //在指点目录下创建文件保存相片
            imageUri = Uri.fromFile(file);
            //压缩
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            switch (i){
                case 0:
                    // A size of 4 means the placeholder plus three images, which is the upload
                    // limit.
                    if (listItem.size()>=4){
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
                                                // Requests only the free slots; with one image the
                                                // size is 2, so up to 4 - 2 = 2 more can be picked.
                                                int leavesize = 4 - listItem.size();
                                                if (leavesize >= 1) {
                                                    takePhoto.onPickMultiple(leavesize);
                                                }
                                            }
                                        })
                                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // The camera writes to the file chosen at the start
                                                // of this click, and the result comes back through
                                                // takeSuccess.
                                                takePhoto.onPickFromCapture(imageUri);
                                            }
                                        }).show();
                    }

                    break;
                default:
                    // Opens the preview with a copy of the list minus the placeholder, so grid
                    // position i maps to preview index i - 1.
                    Intent imageIntent = new Intent(getActivity(), ImagePagerActivity.class);
                    ArrayList<TImage> urlsList = new ArrayList<>();
                    urlsList.addAll(listItem);
                    urlsList.remove(0);
                    imageIntent.putExtra("image_urls", urlsList);
                    imageIntent.putExtra("image_index", i-1);
                    startActivity(imageIntent);
                    break;
            }

        }
    }

    /**
     * The what value of the upload status messages sent to handler.
     */
    private static final int UPLOAD_FILE = 6;

    /**
     * 上传图片
     */
    private void uploadPicture(final File f) throws Exception {
        // An empty or missing file is reported and counted as a failed upload.
        if(!f.exists()||f.length()<=0){
            UploadFileCount++;
            Message message = Message.obtain();
            message.what = UPLOAD_FILE;
            message.arg1 = 2;
            // Posts the missing-file toast and returns without a request, so the caller sees no
            // exception for this image.
            handler.sendMessage(message);
            return;
        }
        final Object obj = new Object();
        // Builds the endpoint from the stored IP and PORT preferences, with built-in defaults, and
        // sends the Base64 text file as the parameter named upload.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.UPLOAD_FILE)
                .tag(this)
                .params("upload", f)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The failed request counts against the batch before the completion check
                        // below, so the last callback to arrive can still post the comment with
                        // the paths gathered so far.
                        UploadFileCount++;
                        synchronized (obj) {
                            obj.notify();
                        }
                        Message message = Message.obtain();
                        message.what = UPLOAD_FILE;
                        message.arg1 = 0;
                        handler.sendMessage(message);
                        proDia.dismiss();
                        // The batch is complete when the stored URLs equal the image count minus
                        // failures; with three images, two URLs and one failure give 2 == 4 - 1 -
                        // 1.
                        if (list_bxnrfj.size() == listItem.size()-1 - UploadFileCount) {
                            //全部提交
                            String content = et_content.getText().toString();
                            StringBuilder pic = new StringBuilder();
                            for (int i = 0; i < list_bxnrfj
                                    .size(); i++) {
                                if (i != 0 && i != list_bxnrfj
                                        .size()) {
                                    pic.append(",");
                                }

                                // Keeps each URL from the /jlxmsh segment onward and joins them
                                // with commas, so replies ending in /jlxmsh/a.jpg and
                                // /jlxmsh/b.jpg become /jlxmsh/a.jpg,/jlxmsh/b.jpg.
                                int url_start = list_bxnrfj.get(i).indexOf("/jlxmsh");
                                String substring = list_bxnrfj.get(i).substring(url_start, list_bxnrfj.get(i)
                                        .length());
                                pic.append(substring);
                            }
                            // If every upload failed, pic is empty and liuYan sends the comment
                            // without a url field.
                            liuYan(content,pic.toString());
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, result, request, response);
                        try {
                            // Only a reply containing "http" is taken as an uploaded URL. Any
                            // other reply adds nothing and counts as a failure.
                            if (result.contains("http")) {
                                String resultValue = result;
                                list_bxnrfj.add(resultValue);
                            } else {
                                UploadFileCount++;
                            }
                                // The same completion check as in onError, so the callback that
                                // settles the last image is the one that posts the comment.
                                if (list_bxnrfj.size() == listItem.size()-1 - UploadFileCount) {
                                    proDia.dismiss();
                                    //全部提交
                                    String content = et_content.getText().toString();
                                    StringBuilder pic = new StringBuilder();
                                    for (int i = 0; i < list_bxnrfj
                                            .size(); i++) {
                                        if (i != 0 && i != list_bxnrfj
                                                .size()) {
                                            pic.append(",");
                                        }

                                        int url_start = list_bxnrfj.get(i).indexOf("/jlxmsh");
                                        String substring = list_bxnrfj.get(i).substring(url_start, list_bxnrfj.get(i)
                                                .length());
                                        pic.append(substring);
                                    }
                                    liuYan(content,pic.toString());
                                }
                        }catch (Exception e){
                            // An exception from the parsing above is only printed, and the method
                            // goes on, so the dialog is still dismissed below.
                            e.printStackTrace();
                        }
                        proDia.dismiss();
                        synchronized (obj) {
                            obj.notify();
                        }
                        Log.e("图片路径",result);
                    }
                });
    }

    /**
     * 发布留言
     * @param str
     */
    public void liuYan(String str,String picUrl) {
        // Builds the request body from the static user fields on BaseActivity, the activity id and
        // the text; userLogo is sent as an empty string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("userName", BaseActivity.userName);
        jsonObject.put("userLogo", "");
        jsonObject.put("userDeptId",BaseActivity.depId);
        jsonObject.put("userDeptName",BaseActivity.depName);
        jsonObject.put("activityId",activityId);
        jsonObject.put("messageContent", str);
        // url is added only for a non-empty path list, so a null or empty picUrl posts a text-only
        // comment.
        if(!TextUtils.isEmpty(picUrl)){
            jsonObject.put("url",picUrl);
        }
        // Removing spaces first rejects text made only of spaces, which passes the isEmpty check
        // in preSendAd; here it gets a centered toast instead of a request.
        if (TextUtils.isEmpty(str.replace(" ", ""))) {
            DialogUIUtils.showToastCenterLong("留言不能为空哦");
        } else {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.JB_POST_newActivityMessage)
                    .tag("YDJB").postJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            Log.e("JB_POST_newActivityMessage", String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            try {
                                JSONObject responseJson = JSONObject.parseObject(t);
                                // On success, broadcasts REFRESH_ACTIVITYCOMMENTLIST and closes
                                // the hosting activity; otherwise the server's resultHint is
                                // logged and shown as a toast.
                                if (responseJson.getBoolean("successful")) {
                                    getActivity().sendBroadcast(new Intent("REFRESH_ACTIVITYCOMMENTLIST"));
                                    getActivity().finish();
                                } else {

                                    String resultHint = responseJson.getString("resultHint");
                                    Log.e("JB_POST_newActivityMessage", resultHint);
                                    Toast.makeText(ActiviryCommentFragment.this.getActivity(),resultHint).show();
                                }
                            } catch (Exception e) {
                                // A reply that is not JSON, or that has no usable successful flag,
                                // ends here and is only logged.
                                Log.e("JB_POST_newActivityMessage", e.toString());
                            }
                        }
                    });
        }
    }


    /**
     * 获取图片名称
     *
     * @param path
     * @return
     */
    private String getFileName(String path) {
        // Returns the text after the last slash, so /a/b/c.jpg gives c.jpg; a path without a slash
        // is returned whole.
        int start = path.lastIndexOf("/");
        if (start >= 0) {
            return path.substring(start + 1, path.length());
        }
        return path;
    }

    /**
     * 获取二级名称（上级目录名 + 文件名）
     *
     * @param path
     * @return
     */
    private String getSecondFileName(String path) {
        // For /a/b/c.jpg, end is /c.jpg and begin shrinks from /a/b to b, giving b/c.jpg; a path
        // with no slash is returned unchanged.
        int start = path.lastIndexOf("/");
        if (start >= 0) {
            String end = path.substring(start, path.length());
            String begin = path.substring(0, start);
            int start1 = begin.lastIndexOf("/");
            if (start1 >= 0) {
                begin = begin.substring(start1 + 1, begin.length());
            }
            return begin + end;
        }
        return path;
    }

    /**
     * 转换图片为base64 的文件
     *
     * @param imgPath 源文件路径
     * @return 失败时返回 null
     */
    public File bitmap2Image64(String imgPath, String Img64Path, String fileName) {

        // Creates the directory if needed and writes the Base64 text of the source image into a
        // file with the given name, replacing any earlier content.
        File imgDir = new File(Img64Path);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        File file = new File(imgDir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            OutputStreamWriter outPut = new OutputStreamWriter(
                    new FileOutputStream(file));
            BufferedWriter bufferedWriter = new BufferedWriter(
                    outPut);
            String image64 = encodeBase64File(imgPath);
            bufferedWriter.write(image64);
            bufferedWriter.close();
            outPut.close();
        } catch (Exception e) {
            // A read or write failure yields null, which preSendAd counts as a failed image.
            file = null;
        }
        return file;
    }


    /**
     * 读取文件，以base64获取
     *
     * @param filePath
     * @return
     */
    public String encodeBase64File(String filePath) throws Exception {
        File file = new File(filePath);
        FileInputStream inputFile = new FileInputStream(file);
        // Sizes the buffer from file.length() and fills it with one read call before encoding it
        // as Base64 text.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return new BASE64Encoder().encode(buffer);
    }


    /***将留言内容和图片地址转换为html**/
    public String string2html(String con) {

        StringBuilder allimage = new StringBuilder("");
        // With at most one stored URL, only the text is wrapped, indented by four non-breaking
        // spaces; with two or more, each URL follows as an img tag and a line break.
        if (list_bxnrfj
                .size() <= 1) {
            allimage.append("<html><head></head><body><div>")
                    .append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(con)
                    .append("</div>")
                    .append("</body></html>");

        } else {
            allimage.append("<html><head></head><body><div>");
            allimage.append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    .append(con)
                    .append("</div>");
            for (int i = 0; i < list_bxnrfj
                    .size(); i++) {
                String imageietm = list_bxnrfj
                        .get(i);
                allimage.append("<img src='")
                        .append(imageietm)
                        .append("'/>")
                        .append("<br/>");
            }
            allimage.append("</body></html>");
        }
        return allimage.toString();
    }


    /***********************************************handler*******************************************************************/

    private Handler handler = new Handler() {
        // The no-argument Handler runs these messages on the looper of the thread that built the
        // fragment, so the toasts appear there even when the upload code sends the messages.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE: {
                    // An arg1 of 1 means success, 2 means a missing file, and any other value
                    // means a failed upload.
                    int state = msg.arg1;
                    if (1 == state) {
                        Toast.makeText(getActivity(), "图片上传成功", 1500).show();
                    } else if (2 == state) {
                        Toast.makeText(getActivity(), "文件不存在", 1500).show();
                    } else {
                        Toast.makeText(getActivity(), "图片上传失败", 1500).show();
                    }
                }
                break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
