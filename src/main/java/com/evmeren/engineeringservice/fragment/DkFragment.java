/*
 * Captures a sign-in record. The screen shows the time and place passed in through newInstance,
 * and the user can attach photos in a grid and type a remark before pressing the button to post
 * the record. When photos are attached, each one is Base64-encoded into a text file under
 * PICTURE_PATH and uploaded in its own request. The callbacks count successes in list_bxnrfj and
 * failures in UploadFileCount, and whichever callback brings successes plus failures up to the
 * photo count calls doDk. A successful sign-in shows a summary dialog, and mHandler finishes the
 * host activity two seconds later.
 */
package com.evmeren.engineeringservice.fragment;

import Decoder.BASE64Encoder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.GridView_Image_upload_Adapter;
import com.evmeren.engineeringservice.bean.BaseResponseBean;
import com.evmeren.engineeringservice.util.Utils;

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

public class DkFragment extends TakePhotoFragment implements View.OnClickListener {
    private View v;
    private TextView timeTv;
    private TextView locTv;
    private MyGridView imageView;
    private GridView_Image_upload_Adapter adapter;
    /**
     * Grid contents: index 0 holds the add-photo placeholder inserted in onCreateView, so photos
     * sit at index 1 onward and the photo count is size() - 1.
     */
    private ArrayList<TImage> listItem = new ArrayList<>();
    private ProgressDialog proDia;
    /**
     * Folder for the Base64 text files built before upload; each text file keeps the photo's file
     * name.
     */
    public String PICTURE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/mip/tzgg/image/";
    /**
     * Message code for upload toasts; arg1 picks the text: 1 for success, 2 for a missing or empty
     * file, anything else for failure.
     */
    private static final int UPLOAD_FILE = 6;
    /**
     * 记录上传失败的图片个数
     */
    private int UploadFileCount = 0;
    /**
     * 记录图片上传后后台的返回值
     */
    private ArrayList<String> list_bxnrfj = new ArrayList<>();
    private TextView okTv;
    private Button dkBtn;
    private String time;
    private String loc;
    /**
     * lat and longgitude are sent to the server as dkzb_x and dkzb_y.
     */
    private String lat;
    private String longgitude;
    private String locdetail;
    private EditText contentEt;

    private TakePhoto takePhoto;
    private String province = "";
    private String city = "";
    private String district = "";


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE:
                    int uploadResult = msg.arg1;
                    if (1 == uploadResult) {
                        Toast.makeText(getActivity(), "图片上传成功", 1500).show();
                    } else if (2 == uploadResult) {
                        Toast.makeText(getActivity(), "文件不存在", 1500).show();
                    } else {
                        Toast.makeText(getActivity(), "图片上传失败", 1500).show();
                    }

                    break;
                // Message 4 is sent by doDk 2000 ms after a successful sign-in and closes the host
                // activity; the null check covers a fragment already detached by then.
                case 4:
                    try {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } catch (Exception e) {

                    }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Target file for camera capture, recreated on every grid tap.
     */
    private Uri imageUri;

    /**
     * Packs the sign-in values into arguments for onCreate; longitude is stored under the key
     * "long", not under the parameter name.
     */
    public static DkFragment newInstance(String time, String loc, String lat, String longgitude, String locdetail, String province, String city, String district) {
        DkFragment fragment = new DkFragment();
        Bundle args = new Bundle();
        args.putString("time", time);
        args.putString("loc", loc);
        args.putString("lat", lat);
        args.putString("long", longgitude);
        args.putString("locdetail", locdetail);
        args.putString("province", province);
        args.putString("city", city);
        args.putString("district", district);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            time = getArguments().getString("time");
            loc = getArguments().getString("loc");
            lat = getArguments().getString("lat");
            longgitude = getArguments().getString("long");
            locdetail = getArguments().getString("locdetail");
            province = getArguments().getString("province");
            city = getArguments().getString("city");
            district = getArguments().getString("district");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_dk_, container, false);
        timeTv = (TextView) v.findViewById(R.id.cur_date_tv);
        locTv = (TextView) v.findViewById(R.id.cur_loc_tv);
        contentEt = (EditText) v.findViewById(R.id.ordercomment_content_et);
        dkBtn = (Button) v.findViewById(R.id.engSer_button_select);
        dkBtn.setOnClickListener(this);
        timeTv.setText(time);
        locTv.setText(loc);

        imageView = (MyGridView) v.findViewById(R.id.ordercomment_gridview);
        // Placeholder entry that acts as the add-photo tile at grid position 0; ItemClickListener
        // and onClick both count real photos from index 1.
        listItem.add(TImage.of("dd", null));
        int imgWidth = (int) ((DensityUtil.getWidth(getActivity()) - DensityUtil.dip2px(
                getActivity(), 65.0F)) / 4.0F);
        adapter = new GridView_Image_upload_Adapter(getActivity(), listItem, 0);
        imageView.setAdapter(adapter);
        imageView.setOnItemClickListener(new ItemClickListener());
        takePhoto = getTakePhoto();
        return v;
    }

    /**
     * The dialog is built only once, so its message stays the one given on the first call; later
     * calls just show it again.
     */
    public void shouwDialog(String content) {
        if (null == proDia) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Picked or captured images are appended after the ones already in the grid.
        showImg(result.getImages());
    }


    private void showImg(ArrayList<TImage> images) {
        listItem.addAll(images);
        //再次判断，控制5张以内
        for (int i = listItem.size(); i > 6; i--) {
            listItem.remove(i - 1);
        }
        adapter.notifyDataSetChanged();
    }

    class ItemClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
            // Each tap prepares a fresh timestamp-named file under /temp on external storage for a
            // possible camera capture, and reapplies the compression and picker options before any
            // picker opens.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            imageUri = Uri.fromFile(file);
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            switch (position) {
                case 0:
                    // Size 4 means the placeholder plus three photos, which is the cap this branch
                    // enforces.
                    if (listItem.size() >= 4) {
                        Toast.makeText(getActivity(), "最多上传3张图片！", 3000).show();
                    } else {
                        new ActionSheetDialog(getActivity()).builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("选择图片",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // 系统相册
                                                int count = 4 - listItem.size();
                                                if (count >= 1) {
                                                    takePhoto.onPickMultiple(count);
                                                }
                                            }
                                        })
                                .addSheetItem("拍照",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                takePhoto.onPickFromCapture(imageUri);
                                            }
                                        }).show();
                    }
                    break;
                // Any other position is a photo; the viewer gets a copy without the placeholder,
                // so grid position 3 opens at viewer index 2.
                default:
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

    @Override
    public void onClick(View v) {
        if (v == dkBtn) {
            // More than the placeholder means photos must be uploaded first, and doDk then runs
            // from the upload callbacks; the counters are reset so each press starts a fresh
            // tally.
            if (listItem.size() > 1) {
                list_bxnrfj.clear();
                UploadFileCount = 0;
                // Starts at 1 to skip the placeholder; each upload is started without waiting for
                // the previous one to finish.
                for (int i = 1; i < listItem.size(); i++) {
                    String url = listItem.get(i).getCompressPath();
                    String imgName = getFileName(url);
                    try {
                        shouwDialog("图片上传中...");
                        // If the text file could not be written, bitmap2Image64 returns null and
                        // uploadPicture throws on it, so the catch records that photo as a
                        // failure.
                        uploadPicture(
                                bitmap2Image64(
                                        url, PICTURE_PATH, imgName));
                        //上传图片
                    } catch (Exception e) {
                        countUploadFailure();
                    }
                }

            } else {
                // With no photos attached, the record is posted straight away with no picture
                // fields.
                doDk(time, loc, lat, longgitude, contentEt.getText().toString(), null);
            }
        }
    }
    /**
     * Returns the part after the last slash, so "/a/b/c.jpg" gives "c.jpg"; a string with no slash
     * is returned whole.
     */
    private String getFileName(String pathandname){
        int start=pathandname.lastIndexOf("/");
        if(start >=0){
            return pathandname.substring(start+1, pathandname.length());
        }else{
            return pathandname;
        }
    }
    /**
     * Writes the Base64 text of the image at url into picPath/picName, creating the folder and
     * file as needed, and returns that text file. Any exception yields null. An existing file of
     * the same name is overwritten, because FileOutputStream opens it without append.
     */
    public File bitmap2Image64(String url, String picPath, String picName) {
        File file = null;
        //将图片文件转换成base64文本
        //1.新建文件夹
        File parentFilePath = new File(picPath);
        if (!parentFilePath.exists()) {
            parentFilePath.mkdirs();
        }
        //2.根据文件名创建文件
        file = new File(parentFilePath, picName);
        //3.写入
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream(file));
            BufferedWriter writer = new BufferedWriter(write);
            writer.write(encodeBase64File(url));
            writer.close();
            write.close();
        } catch (Exception e) {
            file = null;
        }
        return file;

    }

    /**
     * Reads the file into a buffer sized to its length and returns the Base64 text of those bytes;
     * a missing file throws, which bitmap2Image64 turns into null.
     */
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return new BASE64Encoder().encode(buffer);
    }

    /**
     * Shows a 250 by 250 dp confirmation with the sign-in time and place; tapping the acknowledge
     * text closes it.
     */
    private void alertdialog(String message) {
        final Dialog dg = new Dialog(getActivity(), R.style.Alert_dialog);
        View v = View.inflate(getActivity(), R.layout.fragment_dk_dialog_normal, null);

        TextView showtime = (TextView) v.findViewById(R.id.daka_time);
        TextView showpos = (TextView) v.findViewById(R.id.home_position_tv);
        //只显示打卡时间中日期之后的部分
        showtime.setText(time.substring(11));
        showpos.setText(loc);

        final TextView zhidaole = (TextView) v.findViewById(R.id.wozhidaole);
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dg.dismiss();
                dg.cancel();
            }
        });
        dg.setContentView(v);

        WindowManager.LayoutParams lp = dg.getWindow().getAttributes();
        lp.width = Utils.dip2px(getActivity(), 250.0F);
        lp.height = Utils.dip2px(getActivity(), 250.0F);
        dg.getWindow().setAttributes(lp);
        dg.show();
    }

    /**
     * Posts the sign-in record as JSON to the engineeringService address, built from the IP and
     * PORT preferences (defaults are used when they are unset). The endpoint path travels inside
     * the body under "url". Picture references become pic1, pic2 and so on, in list order.
     */
    public void doDk(String dksj, String dkddjc, String dkzb_x, String dkzb_y
            , String bz, ArrayList<String> urlsList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/sign");
        jsonObject.put("dkr_id", BaseActivity.isc_Login_Id);
        jsonObject.put("dksj", dksj);
        jsonObject.put("dkr_name", BaseActivity.userName);
        jsonObject.put("dkddjc", dkddjc);
        jsonObject.put("dkddxx", "");
        jsonObject.put("dkzb_x", dkzb_x);
        jsonObject.put("dkzb_y", dkzb_y);
        jsonObject.put("dkprovince", province);
        jsonObject.put("dkcity", city);
        jsonObject.put("dkdistrict", district);
        jsonObject.put("bz", bz);
        // The list is in the order the upload responses arrived, not in grid order.
        if (urlsList != null && urlsList.size() > 0) {
            for (int i = 0; i < urlsList.size(); i++) {
                jsonObject.put("pic" + (i + 1), urlsList.get(i));
            }
        }
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                +
                PreferenceUtil.getSharedPreference("PORT", "8081") +
                HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Errors are only logged; the screen stays open and the user can press the
                        // button again.
                        Log.e("doDk", "异常:" + e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        Log.e("doDk", "成功返回 : " + s);
                        Gson gson = new Gson();
                        BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                        // Only a successful reply opens the dialog and schedules message 4, which
                        // finishes the activity after 2000 ms so the dialog is seen first.
                        if (baseResponseBean.isSuccessful() == true) {
                            //打卡弹窗
                            alertdialog(baseResponseBean.getResultValue());
                            mHandler.sendEmptyMessageDelayed(4, 2000);
                        }
                    }
                });
    }
    /**
     * 上传图片文件
     *
     * @param f
     * @throws Exception
     */
    private void uploadPicture(File f) throws Exception {

        // A missing or empty file counts as a failure at once and sends the file-missing toast, so
        // the completion check still runs for this photo.
        if (!f.exists() || f.length() <= 0) {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 2;
            mHandler.sendMessage(msg);
            countUploadFailure();
            return;
        }

        final Object obj = new Object();
        // Sends the file as the "upload" parameter to the image upload service for the engineering
        // module; the response body is kept as the picture reference.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                +
                PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/common/rest/fileUpload/uploadImgForModule?moduleName=engineering"
        )
                .tag(this)
                .params("upload", f)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The failure is counted before the check, so the remaining uploads can
                        // still close the batch; for example, with three photos and one failure,
                        // doDk runs once two references have arrived.
                        UploadFileCount++;
                        synchronized (obj) {
                            obj.notify();
                        }

                        Message msg = Message.obtain();
                        msg.what = UPLOAD_FILE;
                        msg.arg1 = 0;
                        mHandler.sendMessage(msg);
                        // The progress dialog is dismissed on any failure, even while other
                        // uploads are still running.
                        proDia.dismiss();
                        if (list_bxnrfj.size() == (listItem.size() - 1 - UploadFileCount)) {
                            doDk(time, loc, lat, longgitude, contentEt.getText().toString(), list_bxnrfj);
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        if (t != null) {
                            String resultValue = t;
                            try {
                                // Each response body is stored as-is as a picture reference.
                                list_bxnrfj.add(resultValue);
                                // Photos number listItem.size() - 1; the batch is done when the
                                // references equal the photos minus the failures.
                                if (list_bxnrfj.size() == (listItem.size() - 1 - UploadFileCount)) {
                                    proDia.dismiss();

                                    doDk(time, loc, lat, longgitude, contentEt.getText().toString(), list_bxnrfj);
                                }

                            } catch (Exception e) {


                            }
                        }
                        synchronized (obj) {
                            obj.notify();
                        }
                        Log.e("图片路径", t);
                    }
                });

    }

    /**
     * Records a failure that happened before any request was sent and runs the same completion
     * check as the callbacks. If every photo fails, the check matches on the last failure and the
     * record is posted with an empty picture list.
     */
    private void countUploadFailure() {
        UploadFileCount++;
        if (list_bxnrfj.size() == (listItem.size() - 1 - UploadFileCount)) {
            proDia.dismiss();
            doDk(time, loc, lat, longgitude, contentEt.getText().toString(), list_bxnrfj);
        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);//使用自带图片选择
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // The size limit is 1024 * 200 = 204800, and the pixel limit is the larger of 480 and 800,
        // i.e. 800. The raw file is kept, and a progress bar shows while compressing.
        int maxSize = Integer.parseInt("1024") * 200;
        int width = Integer.parseInt("480");
        int height = Integer.parseInt("800");
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }
}
