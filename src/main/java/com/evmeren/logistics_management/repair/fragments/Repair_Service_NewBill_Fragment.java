/*
 * Screen for filling in and submitting a repair request. It handles a new request, or an edit of
 * an existing one when the host activity's intent carries one. On creation it fills the reporter
 * fields from the logged-in user, starts a location client and asks the presenter for the zone
 * list. Whichever of the location fix and the zone data arrives second runs the 500 m vertex test
 * that picks a zone name. Images are collected through the TakePhoto base class into listItem,
 * behind an add tile at index 0. On submit, local images are Base64-encoded to files and uploaded
 * one request each, remote ones reuse their names, and newBill_Submit posts the JSON form once
 * every image has produced a name or been counted as failed.
 */
package com.evmeren.logistics_management.repair.fragments;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.activity.RepairService_Record_MainActivity;
import com.evmeren.logistics_management.repair.adapter.GridView_Image_upload_Adapter;
import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;
import com.evmeren.logistics_management.repair.bean.Repair_ZoneBean;
import com.evmeren.logistics_management.repair.bean.Repair_ZonePointBean;
import com.evmeren.logistics_management.repair.presenter.YuanQvPresenter;
import com.evmeren.logistics_management.repair.view.IInitDataVeiw;
import nari.com.baselibrary.view.ActionSheetDialog;
import nari.com.baselibrary.view.MyGridView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.diaologView.dailog_list;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves as the click listener for the zone row, the content row and the submit button, and as the
 * view that YuanQvPresenter reports zone data back to.
 */
public class Repair_Service_NewBill_Fragment extends TakePhotoFragment implements View.OnClickListener, IInitDataVeiw {

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View v;
    private TextView name, company;
    private TextView yuanqu;
    private EditText content, phone, address;
    private Button submit;
    private MyGridView imageView;
    private GridView_Image_upload_Adapter adapter;
    private RelativeLayout rl_content;
    private RelativeLayout new_rv_yuanqu;
    /**
     * Zone picker dialog, kept so that a tap while it is showing does not build another one.
     */
    dailog_list dialog;

    /**
     * 图片Base64编码文件的存储位置
     */
    public String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/mip/tzgg/image/";
    /**
     * The what code of messages the upload path sends to handler; arg1 in those messages selects
     * which toast is shown.
     */
    private static final int UPLOAD_FILE = 6;
    private String TAG = "Repair_Service_NewBill_Fragment";
    private TakePhoto takePhoto;
    private Uri imageUri;
    private ProgressDialog mProgressDialog;
    /**
     * Grid items. Index 0 is always the placeholder add tile, created in onCreateView and re-added
     * after a successful submit; indexes 1 and up are images. The list is capped at six entries,
     * that is five images.
     */
    private ArrayList<TImage> listItem = new ArrayList<>();
    /**
     * Server-side attachment names collected during one submit, sent as the bxnrfj array; they are
     * appended in the order the upload responses arrive.
     */
    private ArrayList<String> list_bxnrfj = new ArrayList<>();
    /**
     * Zone names in the order the presenter returned them, so a picker position matches the same
     * index in yuanQvData; empty until onLoadSuccess runs.
     */
    private ArrayList<String> yuanQvNameList = new ArrayList<>();
    private YuanQvPresenter yuanQvPresenter;
    /**
     * Stays null until zones load; the location listener checks it before running the zone test.
     */
    private ArrayList<Repair_ZoneBean> yuanQvData;
    /**
     * Number of images counted as failed in the current submit. A submit fires when
     * list_bxnrfj.size() equals listItem.size() - 1 - UploadFileCount, meaning every image is
     * either named or failed.
     */
    private int UploadFileCount = 0;
    /**
     * Radius in metres of the circle around the current position that a zone vertex must fall
     * inside.
     */
    public static final int radis = 500;//园区半径（m）

    /***
     * 百度定位
     */
    private BDLocationListener myLocationListener;
    private LocationClient mLocClient = null;
    /**
     * Stays 0 until the first fix; onLoadSuccess treats a 0 coordinate as no fix yet.
     */
    private double longitude;
    private double latitude;
    /**
     * Stays empty for a new request and is set from the passed-in record in edit mode; it is sent
     * as bxId in either case.
     */
    private String bxId = "";//报修单ID

    /**
     * Takes no arguments; edit data is read from the host activity's intent in onCreateView
     * instead.
     */
    public static Repair_Service_NewBill_Fragment newInstance() {
        Repair_Service_NewBill_Fragment fragment =
                new Repair_Service_NewBill_Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_repair_service_new_bill, container, false);
        name = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_name);
        company = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_company);
        phone = (EditText) v.findViewById(R.id.ygbx_xjbx_et_phone);
        new_rv_yuanqu = (RelativeLayout) v.findViewById(R.id.repair_new_rv_yuanqu);
        new_rv_yuanqu.setOnClickListener(this);
        yuanqu = (TextView) v.findViewById(R.id.ygbx_xjbx_et_yuanqu);
        address = (EditText) v.findViewById(R.id.ygbx_xjbx_et_address);
        rl_content = (RelativeLayout) v.findViewById(R.id.repair_rl_content);
        rl_content.setOnClickListener(this);
        content = (EditText) v.findViewById(R.id.ygbx_xjbx_et_content);

        name.setText(BaseActivity.userName); //获取登陆人姓名
        // Keeps the last two segments of the department path, e.g. "a/b/c" becomes "b/c".
        company.setText(getSecondFileName(BaseActivity.depFull));
        phone.setText(BaseActivity.personMobile);


        submit = (Button) v.findViewById(R.id.repair_service_bv_newbill);
        submit.setOnClickListener(this);
        imageView = (MyGridView) v.findViewById(R.id.repair_service_ygbx_gridview);
        // The add tile must be first, because the click listener treats position 0 as "add images"
        // and submit skips index 0.
        listItem.add(TImage.of("dd", null));
        adapter = new GridView_Image_upload_Adapter(getActivity(), listItem, 0);
        imageView.setAdapter(adapter);
        imageView.setOnItemClickListener(new ItemClickListener());
        // The base class provides the photo helper, which delivers its results to takeSuccess.
        takePhoto = getTakePhoto();
        /***
         * 定位初始化
         */
        myLocationListener = new MyLocationListener();
        // The listener is registered before start() so the first fix reaches it;
        // setLocationOptions needs mLocClient to exist already.
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myLocationListener);
        setLocationOptions();
        mLocClient.start();
        yuanqu.setHint("园区定位中...");
        // The zone list loads asynchronously and arrives in onLoadSuccess.
        yuanQvPresenter = new YuanQvPresenter(this);
        yuanQvPresenter.loadYuanQvData();
        /**
         * 判断是否有报修单数据传过来
         */
        Bundle bundle = getActivity().getIntent().getBundleExtra("repair_Form_Detail_Response");
        if (bundle != null) {
            repair_Form_Detail_Response = (Repair_Form_Detail_Response) bundle.getSerializable("repair_Form_Detail_Response");
            if (repair_Form_Detail_Response != null) {
                ((TextView) getActivity().findViewById(R.id.tv_title)).setText("修改报修单");
                getActivity().findViewById(R.id.rv_right).setVisibility(View.GONE);
                bxId = repair_Form_Detail_Response.getBxId();
                name.setText(repair_Form_Detail_Response.getBxr());
                company.setText(repair_Form_Detail_Response.getBxdw());
                phone.setText(repair_Form_Detail_Response.getLxdh());
                yuanqu.setText(repair_Form_Detail_Response.getZone());
                address.setText(repair_Form_Detail_Response.getWxdz());
                content.setText(repair_Form_Detail_Response.getBxnr());
                // Each stored attachment path becomes a remote grid entry whose address is the
                // saved IP, then the port, then the path. For example, two paths fill indexes 1
                // and 2, both flagged fromInternet so that submit reuses them instead of
                // uploading.
                String[] bxfjnr_str = repair_Form_Detail_Response.getBxnrfj();
                for (int i = 0; i < bxfjnr_str.length; i++) {
                    listItem.add(TImage.of("dd", null));
                    listItem.get(i + 1).setFromInternet(true);
                    listItem.get(i + 1).setCompressPath(
                            PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                                    bxfjnr_str[i]);
                }
                adapter.notifyDataSetChanged();
            }
        }
        return v;
    }

    @Override
    public void showProgress() {
        // The dialog is created lazily and shared with newBill_Submit; it is created at most once.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.show();
    }

    @Override
    public void showLoadFailMsg() {

    }

    @Override
    public void onLoadSuccess(ArrayList<Repair_ZoneBean> yuanQvData) {
        Log.i("yuanQvData", yuanQvData.toString());
        // For each zone, builds its LatLng region from the zone's points and adds its name to the
        // picker list in the same order.
        for (int i = 0; i < yuanQvData.size(); i++) {
            List<Repair_ZonePointBean> zonePointBeen = yuanQvData.get(i).getPoints();
            yuanQvNameList.add(yuanQvData.get(i).getZoneName());
            ArrayList<LatLng> region = new ArrayList<>();
            for (int j = 0; j < zonePointBeen.size(); j++) {
                LatLng ll = new LatLng(zonePointBeen.get(j).getLat(), zonePointBeen.get(j).getLng());
                region.add(ll);
                // The same list object is assigned on every pass, so the zone ends up holding all
                // of its points.
                yuanQvData.get(i).setRegion(region);
            }
        }
        this.yuanQvData = yuanQvData;
        /**
         * 判断当前用户所在园区
         */
        if (latitude != 0 && longitude != 0) {
            LatLng latlng = new LatLng(latitude, longitude);
            isInsidePolygon(latlng, yuanQvData);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        // Removes entries from the end until at most six remain. For example, the add tile plus 3
        // images plus 4 newly picked gives 8 entries; indexes 7 and 6 are removed, leaving 6.
        listItem.addAll(images);
        for (int i = listItem.size(); i > 6; i--) {
            listItem.remove(i - 1);
        }
        adapter.notifyDataSetChanged();
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //设置自定义相册
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // Caps compressed images at 1024 * 200 = 204800 and the longer side at max(480, 800) = 800
        // pixels, keeping the raw file and showing a progress bar during compression.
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

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (v == rl_content) {
            // 获取焦点，并弹出键盘
            showSoftInputFromWindow(content);

        } else if (v == new_rv_yuanqu) {
            // If zones are not loaded yet, or the load returned nothing, a tap retries the load
            // instead of opening the picker.
            if (yuanQvNameList == null || yuanQvNameList.size() == 0) {
                yuanQvPresenter.loadYuanQvData();
            } else {
                // Builds a new picker only when there is none or the previous one is no longer
                // showing; choosing an item writes its name into the zone field.
                if (dialog == null || dialog.isShowing() == false) {
                    dialog = new dailog_list(getActivity(),
                            "园区选择",
                            15,
                            yuanQvNameList, new dailog_list.DialogClickListener() {

                        @Override
                        public void OnDialogItemClickListener(String data, int position) {
                            yuanqu.setText(data);
                        }
                    });
                }
            }
        } else if (id == R.id.repair_service_bv_newbill) {
            /**
             * 获取报修内容
             */
            String bxnr = content.getText().toString();
            String wxdz = address.getText().toString();
            String lxdh = phone.getText().toString();
            // Checks phone, then address, then content; the first empty field shows a toast and
            // nothing is sent.
            if (lxdh.isEmpty()) {
                Toast.makeText(getActivity(), "请填写联系电话", Toast.LENGTH_SHORT).show();

            } else if (wxdz.isEmpty()) {
                Toast.makeText(getActivity(), "请填写报修地址", Toast.LENGTH_SHORT).show();

            } else if (bxnr.isEmpty()) {
                Toast.makeText(getActivity(), "请填写报修内容", Toast.LENGTH_SHORT).show();

            } else if (listItem.size() > 1) {
                // Resets the per-submit counters, so a repeated tap starts the completion count
                // from zero.
                UploadFileCount = 0;
                list_bxnrfj.clear();
                // Starts at 1 to skip the add tile.
                for (int i = 1; i < listItem.size(); i++) {
                    String compressPath = listItem.get(i).getCompressPath();
                    boolean isFromInternet = listItem.get(i).isFromInternet();
                    if (!isFromInternet) {
                        String name = getFileName(compressPath);
                        try {
                            shouwDialog("图片上传中...");
                            // If encoding fails, bitmap2Image64 returns null and uploadPicture
                            // throws, which the catch below counts as a failed image.
                            uploadPicture(bitmap2Image64(compressPath, PICTURE_PATH, name));


                        } catch (Exception e) {
                            // Counts the image as failed, then submits if all others are already
                            // accounted for. For example, with 3 images, 1 failed and 2 named, 2
                            // == 4 - 1 - 1 holds.
                            UploadFileCount++;
                            proDia.dismiss();
                            if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {
                                newBill_Submit();
                            }
                        }
                    } else {
                        // A remote image contributes only the last path segment of its address,
                        // with no upload.
                        list_bxnrfj.add(getFileName(compressPath));
                        // If every image is remote, the last one added meets the completion rule
                        // and the form is sent synchronously within this loop.
                        if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {
                            newBill_Submit();
                        }
                    }
                }

            } else {
                // With no images the form is sent at once with an empty attachment list.
                newBill_Submit();
            }
        }
    }

    /**
     * 获取文件名
     *
     * @param pathandname
     * @return
     */
    private String getFileName(String pathandname) {

        // Returns the text after the last '/', or the whole string if there is none; e.g.
        // "x/y/z.jpg" becomes "z.jpg".
        int start = pathandname.lastIndexOf("/");
        if (start >= 0) {
            pathandname = pathandname.substring(start + 1, pathandname.length());
        }
        return pathandname;
    }

    /**
     * 获取次文件名
     *
     * @param pathandname
     * @return
     */
    private String getSecondFileName(String pathandname) {
        // Expects a non-null path. It returns the last two '/'-separated segments: "a/b/c" gives
        // temp "/c" and prefix "a/b", which reduces to "b", so the result is "b/c". A path with
        // one slash or none comes back unchanged.
        int start = pathandname.lastIndexOf("/");
        if (start >= 0) {
            String temp = pathandname.substring(start, pathandname.length());
            pathandname = pathandname.substring(0, start);
            start = pathandname.lastIndexOf("/");
            if (start >= 0) {
                pathandname = pathandname.substring(start + 1, pathandname.length());
            }
            pathandname = pathandname + temp;
        }
        return pathandname;
    }

    /**
     * 执行上传图片方法
     *
     * @param f 要上传的文件
     * @throws Exception
     */
    private void uploadPicture(File f) throws Exception {

        // A missing or zero-length file sends the "file not found" message (arg1 2), counts as
        // failed and may complete the submit without any request.
        if (!f.exists() || f.length() <= 0) {
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 2;
            handler.sendMessage(msg);
            UploadFileCount++;
            if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {
                newBill_Submit();
            }
            return;
        }
        final Object obj = new Object();
        // The upload address is the saved IP, then the port, then the endpoint constant, as used
        // for all requests in this class.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Repair_Image_uploadFileByBlob);
        // Sends the file as the multipart field "upload"; the request is tagged with this
        // fragment.
        postRequest.tag(this).params("upload", f)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A network error counts as failed, sends the upload-failed message (arg1
                        // 0) and may complete the submit.
                        UploadFileCount++;
                        synchronized (obj) {
                            obj.notify();
                        }
                        Log.e(TAG, "图片上传" + e);
                        Message msg = Message.obtain();
                        msg.what = UPLOAD_FILE;
                        msg.arg1 = 0;
                        handler.sendMessage(msg);
                        proDia.dismiss();
                        if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {
                            newBill_Submit();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            // Expects a JSON reply with a boolean "successful", the stored name in
                            // "resultValue" on success and a message in "resultHint" otherwise.
                            JSONObject resultjson = JSONObject.parseObject(t);
                            boolean success = resultjson.getBoolean("successful");
                            if (success == true) {
                                String resultValue = resultjson.getString("resultValue");
                                list_bxnrfj.add(resultValue);
                                if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {
                                    newBill_Submit();
                                }

                            } else {
                                // A server rejection counts as failed and shows the server's hint.
                                UploadFileCount++;
                                String resultHint = resultjson.getString("resultHint");
                                Toast.makeText(BaseApplication.getInstance(), resultHint, Toast.LENGTH_LONG).show();
                                if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {
                                    newBill_Submit();
                                }
                            }

                        } catch (Exception e) {
                            // An unparsable reply also counts as failed, so the completion rule
                            // can still be met.
                            UploadFileCount++;
                            Log.e(TAG + "Repair_BX_List", e.toString());
                            if (list_bxnrfj.size() == listItem.size() - 1 - UploadFileCount) {
                                newBill_Submit();
                            }
                        }
                        proDia.dismiss();
                        synchronized (obj) {
                            obj.notify();
                        }
                        Log.e("图片路径", t);
                    }
                });

    }

    /**
     * 读取图片文件，Base64编码后写入指定目录下的文件
     *
     * @param picPath 图片路径
     * @param absPath 输出目录
     * @param picName 输出文件名
     * @return 写入的文件，失败时为null
     */
    public File bitmap2Image64(String picPath, String absPath, String picName){

        // Creates the output directory if needed and writes the Base64 text of the image, not its
        // bytes, into a file named picName. Returns that file, or null on any exception.
        File file = new File(absPath);
        if (!file.exists()){
            file.mkdirs();
        }

        File f = new File(file, picName);

        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(f));
            BufferedWriter buffOut = new BufferedWriter(out);
            buffOut.write(encodeBase64File(picPath));
            buffOut.close();
            out.close();
            return f;

        } catch (Exception e) {
            return null;

        }
    }

    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // Reads the whole file into one buffer sized to its length and encodes that buffer in one
        // call.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return new BASE64Encoder().encode(buffer);
    }


    /**
     * 提交新建报修单
     */
    private void newBill_Submit() {
        // Created here too, because newBill_Submit can run before showProgress was ever called.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        /**
         * 获取报修人姓名
         */
        String bxr = name.getText().toString();
        /**
         * 获取报修单位
         */
        String bxdw = company.getText().toString();
        /**
         * 获取报修联系电话
         */
        String lxdh = phone.getText().toString();
        /**
         * 获取报修地址
         */
        String wxdz = address.getText().toString();
        /**
         * 获取报修内容
         */
        String bxnr = content.getText().toString();
        String yuanqv = yuanqu.getText().toString();
        // Checked again because this method is also reached from upload callbacks, not only after
        // the click validation.
        if (bxnr.isEmpty()) {
            Toast.makeText(getActivity(), "请填写报修内容", Toast.LENGTH_SHORT).show();

        } else {
            // Disables the button while the request runs; both callbacks re-enable it.
            submit.setClickable(false);
            mProgressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bxId", bxId);
            jsonObject.put("bxr", bxr);
            jsonObject.put("bxrgh", BaseActivity.WorkID);
            jsonObject.put("bxdw", bxdw);
            jsonObject.put("lxdh", lxdh);
            jsonObject.put("wxdz", wxdz);
            jsonObject.put("bxnr", bxnr);
            jsonObject.put("zone", yuanqv);
            // The collected attachment names are serialized as a JSON array.
            jsonObject.put("bxnrfj", list_bxnrfj);
            PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Repair_newBill_Submit);
            postRequest.tag(this).postJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            mProgressDialog.cancel();
                            submit.setClickable(true);

                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            mProgressDialog.cancel();
                            submit.setClickable(true);
                            try {
                                JSONObject resultjson = JSONObject.parseObject(t);
                                boolean success = resultjson.getBoolean("successful");
                                if (success == true) {
                                    String resultValue = resultjson.getString("resultValue");
                                    // On success, clears the attachments, resets the grid to just
                                    // the add tile, and empties content and address. Name,
                                    // company, phone and zone are kept.
                                    list_bxnrfj.clear();
                                    listItem.clear();
                                    listItem.add(TImage.of("dd", null));
                                    adapter.notifyDataSetChanged();
                                    //清空报修内容
                                    content.setText("");
                                    address.setText("");
                                    Toast.makeText(BaseApplication.getInstance(), resultValue, Toast.LENGTH_LONG).show();
                                    // In edit mode it clears the record and closes the activity;
                                    // for a new request it opens the record list, flagged as
                                    // coming from creation.
                                    if (repair_Form_Detail_Response != null) {
                                        repair_Form_Detail_Response = null;
                                        getActivity().finish();
                                    } else {
                                        Intent intent = new Intent(getActivity(),
                                                RepairService_Record_MainActivity.class);
                                        intent.putExtra("isFromCreat", true);
                                        startActivity(intent);
                                    }
                                } else {
                                    String resultHint = resultjson.getString("resultHint");
                                    Toast.makeText(BaseApplication.getInstance(), resultHint, Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                Log.e(TAG + "Repair_BX_List", e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Progress dialog for image uploads, separate from mProgressDialog; its message is set only
     * when shouwDialog first creates it.
     */
    ProgressDialog proDia;

    public void shouwDialog(String content) {

        if (proDia == null) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    private Repair_Form_Detail_Response repair_Form_Detail_Response;
    /**
     * A no-argument Handler, bound to the looper of the thread that constructs the fragment; it
     * turns upload results into toasts.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE:
                    proDia.dismiss();
                    // arg1 1 means upload succeeded, 2 means the file does not exist, and any
                    // other value means upload failed.
                    int i = msg.arg1;
                    if (1 == i) {
                        Toast.makeText(getActivity(),
                                "图片上传成功",
                                Toast.LENGTH_SHORT).show();
                    } else if (2 == i) {
                        Toast.makeText(getActivity(),
                                "文件不存在",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(),
                                "图片上传失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 判断当前位置是否在某个园区范围内（园区顶点在radis半径内），并设置园区名称
     *
     * @param latlng       当前经纬度坐标
     * @param Positionlist 园区集合
     */
    public void isInsidePolygon(final LatLng latlng, final ArrayList<Repair_ZoneBean> Positionlist) {
        // Rather than a polygon test, this checks whether any zone vertex lies within radis metres
        // of the current position. The first zone in list order with such a vertex wins. The work
        // is posted to the UI thread because it writes the zone TextView, and nothing runs if the
        // fragment has no activity.
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("判断当前位置是否在考勤地标内", "开始判断当前位置是否在考勤地标内");
                        for (int i = 0; i < Positionlist.size(); i++) {
                            List<LatLng> region = Positionlist.get(i).getRegion();
                            for (int j = 0; j < region.size(); j++) {
                                // Tests whether the vertex lies in a circle of radis metres
                                // centred on the current position.
                                boolean isin =  SpatialRelationUtil.isCircleContainsPoint(latlng, radis, region.get(j));
                                if (isin) {
                                    yuanqu.setText(Positionlist.get(i).getZoneName());
                                    Log.i("判断当前位置是否在考勤地标内", "true");
                                    return;
                                } else {
                                    Log.i("判断当前位置是否在考勤地标内", "false");
                                }
                            }
                        }
                        // No zone matched; the hint shows only while the field has no text, so a
                        // manual choice stays visible.
                        yuanqu.setHint("请手动选择园区");
                    }
                });
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters and stops the location client so that no fix arrives after the views are
        // gone.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myLocationListener);
            mLocClient.stop();
        }
        super.onDestroyView();
    }

    public class MyLocationListener implements BDLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix asks the user to pick a zone manually and shows a failure toast.
            if (location == null) {
                yuanqu.setHint("请手动选择园区");
                Toast.makeText(getActivity(),
                        "获取位置信息失败", Toast.LENGTH_LONG).show();
            } else {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                Log.i("BDLocation location", "longitude:"
                        + longitude + "+++++latitude:"
                        + latitude);
                LatLng latlng = new LatLng(latitude, longitude);
                // If zones have not loaded yet, onLoadSuccess runs the test later using the
                // coordinates stored here.
                if (yuanQvData != null) {
                    isInsidePolygon(latlng, yuanQvData);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }

    }

    /**
     * 位置定位参数设置
     */
    private void setLocationOptions() {

        // Asks for bd09ll latitude/longitude, GPS enabled, location descriptions and nearby POIs,
        // with simulated GPS and caching left as shown.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//设置返回值的坐标类型
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);//设置定位SDK在SDK内部是否监听进程
        option.SetIgnoreCacheException(false);//设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);//设置是否开启模拟定位GPS功能
        option.disableCache(false);//设置是否禁止缓存定位结果;
        mLocClient.setLocOption(option);
    }

    /**
     * 弹出键盘
     *
     * @param editText
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Makes the field focusable and focused before asking the input method to show the
        // keyboard for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Position 0 is the add tile; any other position previews the images.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Prepares a fresh capture target under external storage /temp/, named by the current
            // time in milliseconds, creating the folder if needed.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            imageUri = Uri.fromFile(file);
            // Compression and gallery options are set on every tap, before any pick or capture
            // starts.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            switch (position) {
                case 0:
                    // Six entries means the add tile plus five images, the limit.
                    if (listItem.size() >= 6) {
                        Toast.makeText(getActivity(),
                                "最多上传5张图片！", Toast.LENGTH_LONG).show();
                    } else {
                        new ActionSheetDialog(getActivity())
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem(
                                        "选择图片",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Always allows five picks whatever the current
                                                // count; showImg trims any excess. For example, 3
                                                // images plus 5 picked gives 9 entries, cut back to
                                                // 6.
                                                int limit = 5;
                                                if (limit > 1) {
                                                    takePhoto.onPickMultiple(limit);
                                                }
                                            }
                                        })
                                .addSheetItem(
                                        "拍照",
                                        ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                takePhoto.onPickFromCapture(imageUri);
                                            }
                                        })
                                .show();
                    }
                    break;
                default:
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    ArrayList<TImage> urlslist = new ArrayList<TImage>();
                    urlslist.addAll(listItem);
                    // Drops the add tile, so the index shifts by one: tapping grid position 2
                    // opens image index 1.
                    urlslist.remove(0);
                    intent.putExtra("image_urls", urlslist);
                    intent.putExtra("image_index", position - 1);
                    startActivity(intent);
                    break;
            }
        }
    }
}
