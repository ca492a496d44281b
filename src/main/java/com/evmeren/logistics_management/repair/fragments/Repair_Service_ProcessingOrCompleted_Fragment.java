/*
 * Shows one repair request and, for frag_type 3 or 4, lets the repairer attach photos and submit
 * feedback on it. onCreateView reads the request id and the type, then asks RevokeRepairPresenter
 * for the details, which arrive in onLoadSuccess. The check button uploads each local photo as a
 * Base64 text file. Server paths collect in wxnrfj and failures in UploadFileCount. Once successes
 * plus failures match the photo count, wxg_Submit posts the JSON through the presenter, and
 * wxg_Submit_LoadSuccess closes the activity.
 */
package com.evmeren.logistics_management.repair.fragments;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.adapter.GridView_Image_Loaded_Adapter;
import com.evmeren.logistics_management.repair.adapter.GridView_Image_upload_Adapter;
import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;
import com.evmeren.logistics_management.repair.presenter.RevokeRepairPresenter;
import com.evmeren.logistics_management.repair.view.IInitDataView_Revoke;
import nari.com.baselibrary.view.ActionSheetDialog;
import nari.com.baselibrary.view.MyGridView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the view for RevokeRepairPresenter, which calls back showProgress, hideProgress,
 * onLoadSuccess, showLoadFailMsg and wxg_Submit_LoadSuccess; TakePhotoFragment supplies the camera
 * and gallery results through takeSuccess.
 */
public class Repair_Service_ProcessingOrCompleted_Fragment extends TakePhotoFragment implements View
        .OnClickListener, AdapterView.OnItemClickListener, IInitDataView_Revoke {
    private TextView formnomber, name, company, phone, yuanqu, address, subtime, rateTv;
    private EditText bx_content, wx_content;
    private MyGridView bx_attachment, wx_attachment;
    private LinearLayout ygbx_bxxq_ll_wxfk;
    private ImageView isCpmplete;
    private ImageView phoneCall;

    private String TAG = "Repair_Service_ProcessingOrCompleted_Fragment";
    private View v;

    private TakePhoto takePhoto;
    private Uri imageUri;
    private RevokeRepairPresenter revokeRepairPresenter;
    private ProgressDialog mProgressDialog;

    /**
     * Repair feedback photos; in types 3 and 4 index 0 holds a placeholder "add" tile, so real
     * photos start at index 1 and the list is capped at 6 entries.
     */
    private ArrayList<TImage> listItem = new ArrayList<TImage>(); //照片集
    /**
     * Request attachments built from server paths in onLoadSuccess, shown read-only in the upper
     * grid.
     */
    private ArrayList<TImage> bxfjnr = new ArrayList<>();

    /**
     * Server-side names collected during one submit round and sent as wxnrfj; cleared each time
     * the check button starts a new round.
     */
    private ArrayList<String> wxnrfj = new ArrayList<>();

    /**
     * Sent as wxzt: true gives "2", false gives "1"; flipped by the switch image and reset from
     * the loaded status.
     */
    private boolean bt_isCompleted = false;
    private RelativeLayout rl_wx_content;
    private Button check;

    /**
     * Overwritten in onCreateView with the activity's frag_type extra, which defaults to 0 when
     * the extra is absent.
     */
    private int type = 2;
    private GridView_Image_Loaded_Adapter bx_GridViewAdapter;
    private GridView_Image_upload_Adapter wx_GridViewAdapter;

    /**
     * Formats the submit time placed in bxsj.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String bxId;
    private ProgressDialog proDia;
    /**
     * Counts photos that failed in the current submit round; each completion check subtracts it so
     * failures don't block the submit.
     */
    private int UploadFileCount = 0;
    /**
     * Folder on external storage where the Base64 text copies of photos are written before upload.
     */
    public String PICTURE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/mip/tzgg/image/";
    private View rataLayout;
    private RatingBar rateRb;

    /**
     * The id travels in the arguments bundle so onCreateView can read it back as bxId.
     */
    public static Repair_Service_ProcessingOrCompleted_Fragment newInstance(String bxId) {
        Bundle bundle = new Bundle();
        bundle.putString("bxId", bxId);
        Repair_Service_ProcessingOrCompleted_Fragment fragment = new Repair_Service_ProcessingOrCompleted_Fragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view first, because the type checks below and onLoadSuccess both expect
        // these fields to be set.
        v = inflater.inflate(R.layout.fragment_repair_service_details_hasinitiated, container, false);
        rataLayout = v.findViewById(R.id.rate_llayout);
        rateTv = (TextView) v.findViewById(R.id.rate_content_tv);
        rateRb = (RatingBar) v.findViewById(R.id.rate_rb);
        formnomber = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_formnomber);
        name = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_name);
        company = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_company);
        phone = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_phone);
        yuanqu = (TextView) v.findViewById(R.id.ygbx_xjbx_et_yuanqu);
        address = (EditText) v.findViewById(R.id.ygbx_xjbx_et_address);
        bx_content = (EditText) v.findViewById(R.id.ygbx_xjbx_et_content);
        subtime = (TextView) v.findViewById(R.id.ygbx_xjbx_tv_subtime);

        ygbx_bxxq_ll_wxfk = (LinearLayout) v.findViewById(R.id.ygbx_bxxq_ll_wxfk);
        ygbx_bxxq_ll_wxfk.setVisibility(View.VISIBLE);
        isCpmplete = (ImageView) v.findViewById(R.id.ygbx_bxxq_iv_sfywxwc);
        wx_content = (EditText) v.findViewById(R.id.ygbx_xjbx_et_repair_content);
        // Without arguments bxId stays null and that null is what initRepairDetail receives.
        if (getArguments() != null) {
            bxId = getArguments().getString("bxId");
            formnomber.setText(bxId);
        }
        type = getActivity().getIntent().getIntExtra("frag_type", 0);
        // Types 3 and 4 let the repairer edit and submit the repair feedback
        if (type == 3 || type == 4) {
            rl_wx_content = (RelativeLayout) v.findViewById(R.id.ygbx_wxnr_rl);
            rl_wx_content.setOnClickListener(this);
            check = (Button) v.findViewById(R.id.repair_wxfw_bv_check);
            check.setVisibility(View.VISIBLE);
            check.setOnClickListener(this);
            bx_content.setEnabled(true);
            wx_content.setEnabled(true);
            isCpmplete.setOnClickListener(this);
            // Seeds the placeholder tile at index 0 that opens the photo picker; every index shift
            // by one elsewhere depends on it.
            listItem.add(TImage.of("dd", null));
            wx_GridViewAdapter = new GridView_Image_upload_Adapter(getActivity(), listItem, type);
        } else {
            // Only types 2 and 5 show the rating block; other view-only types get an adapter over
            // the initially empty photo list.
            if (type == 2 || type == 5) {
                rataLayout.setVisibility(View.VISIBLE);
            }
            wx_GridViewAdapter = new GridView_Image_upload_Adapter(getActivity(), listItem, type);
        }
        if (type == 3 || type == 4 || type == 4) {
            phoneCall = (ImageView) v.findViewById(R.id.repair_button_call);
            phoneCall.setVisibility(View.VISIBLE);
            phoneCall.setOnClickListener(this);
        }
        bx_attachment = (MyGridView) v.findViewById(R.id.repair_service_ygbx_gridview);
        wx_attachment = (MyGridView) v.findViewById(R.id.repair_service_wx_gridview);
        wx_attachment.setAdapter(wx_GridViewAdapter);
        wx_attachment.setOnItemClickListener(this);
        takePhoto = getTakePhoto();
        if (revokeRepairPresenter == null) {
            revokeRepairPresenter = new RevokeRepairPresenter(this);
        }
        // Detail loading is asynchronous; the fields are filled later in onLoadSuccess.
        revokeRepairPresenter.initRepairDetail(bxId);
        return v;
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Adds the picked or captured photos to the feedback grid.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        // Appends first, then trims from the end; e.g. 4 entries plus 4 new gives 8, indices 7 and
        // 6 are removed, leaving 6 (placeholder plus 5 photos).
        listItem.addAll(images);
        for (int i = listItem.size(); i > 6; i--) {
            listItem.remove(i - 1);
        }
        wx_GridViewAdapter.notifyDataSetChanged();
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery for multi-pick.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // Target size is 1024 × 200 = 204800; the longest side is capped at the larger of 480 and
        // 800, i.e. 800 pixels.
        int maxSize = Integer.parseInt("1024") * 200;
        int width = Integer.parseInt("480");
        int height = Integer.parseInt("800");
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config;
            // Reserving the raw file keeps the original alongside the compressed copy whose path
            // is read at upload time.
            config = new CompressConfig.Builder()
                    .setMaxSize(maxSize)
                    .setMaxPixel(width >= height ? width : height)
                    .enableReserveRaw(enableRawFile)
                    .create();

        takePhoto.onEnableCompress(config, showProgressBar);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the feedback area focuses the text field and opens the keyboard.
        if (v == rl_wx_content) {
            showSoftInputFromWindow(wx_content);
        } else if (id == R.id.repair_wxfw_bv_check) {
            String wxnr = wx_content.getText().toString();
            // Feedback text is required; nothing is uploaded or submitted while it is empty.
            if (wxnr.isEmpty()) {
                Toast.makeText(getActivity(), "请输入维修内容", Toast.LENGTH_LONG).show();
            }
            else if (listItem.size() > 1) {
                UploadFileCount = 0;
                wxnrfj.clear();
                // Starts at 1 to skip the placeholder; each photo either uploads or, if it came
                // from the server, reuses its file name.
                for (int i = 1; i < listItem.size(); i++) {
                    String compressPath = listItem.get(i).getCompressPath();
                    boolean isFromInternet = listItem.get(i).isFromInternet();
                    // Local photos go through upload; the completion check then runs in the upload
                    // callbacks.
                    if (!isFromInternet) {
                        String name = getFileName(compressPath);
                        try {
                            shouwDialog("图片上传中...");
                            // Each photo is written out as Base64 text before upload. A photo
                            // whose conversion or upload call throws is counted as a failed upload.
                            uploadPicture(bitmap2Image64(compressPath, PICTURE_PATH, name));
                        } catch (Exception e) {
                            // A null file from bitmap2Image64 or any thrown error lands here and
                            // counts as one failed photo.
                            UploadFileCount++;
                            proDia.dismiss();
                            // Completion test: successes must equal photos minus failures; e.g.
                            // size 4 (3 photos) with 1 failure submits once wxnrfj holds 2.
                            if (wxnrfj.size() == listItem.size() - 1-UploadFileCount) {
                                wxg_Submit();
                            }
                            continue;
                        }
                    }
                    else {
                        // Server photos are not re-uploaded; only the last path segment of their
                        // URL is sent.
                        wxnrfj.add(getFileName(compressPath));
                        if (wxnrfj.size() == listItem.size() - 1-UploadFileCount) {
                            wxg_Submit();
                        }
                    }
                }
            }
            else {
                // No photos to handle, so the feedback is submitted straight away with an empty
                // wxnrfj.
                wxg_Submit();
            }
        } else if (id == R.id.ygbx_bxxq_iv_sfywxwc) {
            // The switch image toggles the completed flag sent later as wxzt.
            bt_isCompleted = !bt_isCompleted;
            isCpmplete.setImageResource(bt_isCompleted ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);
        } else if (v == phoneCall && !TextUtils.isEmpty(phone.getText().toString())) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.getText().toString()));
            // Exceptions from starting the call are ignored, so a failed call start shows nothing.
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }

    }

    private void wxg_Submit() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bxId", bxId);
        // bxsj holds the submit moment, formatted as yyyy-MM-dd HH:mm:ss.
        jsonObject.put("bxsj", dateFormat.format(new Date()));
        jsonObject.put("wxr", BaseActivity.userName);
        jsonObject.put("wxrgh", BaseActivity.WorkID);
        String wxnr = wx_content.getText().toString();
        jsonObject.put("wxnr", wxnr);
        // Completed maps to "2", otherwise "1", matching the values onLoadSuccess reads from wxzt.
        if (bt_isCompleted) {
            jsonObject.put("wxzt", "2");
        } else {
            jsonObject.put("wxzt", "1");
        }
        // Carries whatever names succeeded in this round; failed photos are simply absent.
        jsonObject.put("wxnrfj", wxnrfj);
        if (revokeRepairPresenter == null) {
            revokeRepairPresenter = new RevokeRepairPresenter(this);
        }
        revokeRepairPresenter.initWxgSubmit(jsonObject);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        // The request attachment grid opens the pager at the tapped index over bxfjnr.
        switch (parent.getId()) {
            case R.id.repair_service_ygbx_gridview:
                intent.putExtra("image_urls", bxfjnr);
                intent.putExtra("image_index", position);
                startActivity(intent);
                break;
            case R.id.repair_service_wx_gridview:
                if (type == 3 || type == 4) {
                    // A real photo tile opens the pager without the placeholder.
                    if (position != 0) {
                        ArrayList<TImage> wx_urlsList = new ArrayList<>();
                        wx_urlsList.addAll(listItem);
                        wx_urlsList.remove(0);
                        Toast.makeText(getActivity(), Build.BRAND, Toast.LENGTH_LONG).show();
                        intent.putExtra("image_urls", wx_urlsList);
                        // Index drops by one because the placeholder was removed; e.g. tapping
                        // position 2 opens image 1.
                        intent.putExtra("image_index", position - 1);
                        getActivity().startActivity(intent);
                    } else {
                        // Creates a fresh timestamped capture target under external storage's temp
                        // folder before showing the picker.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System
                                .currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        imageUri = Uri.fromFile(file);
                        configCompress(takePhoto);
                        configTakePhotoOption(takePhoto);
                        switch (position) {
                            case 0:
                                // Size 6 means the placeholder plus 5 photos, the most allowed, so
                                // the picker is not opened.
                                if (listItem.size() >= 6) {
                                    Toast.makeText(getActivity(), "最多上传5张图片！", Toast
                                            .LENGTH_LONG).show();
                                    return;
                                }
                                new ActionSheetDialog(getActivity())
                                        .builder()
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .addSheetItem("选择图片", ActionSheetDialog.SheetItemColor.Blue,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        int limit;
                                                        // Multi-pick allows up to 5 regardless of how many
                                                        // photos exist; showImg trims any excess.
                                                        limit = 5;
                                                        if (limit > 1) {
                                                            takePhoto.onPickMultiple(limit);
                                                        }
                                                    }
                                                })
                                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        // The camera writes to the temp file chosen above,
                                                        // and the result comes back through takeSuccess.
                                                        takePhoto.onPickFromCapture(imageUri);
                                                    }
                                                })
                                        .show();
                                break;
                        }
                    }
                } else {
                    // Other types have no placeholder, so the grid position maps directly to the
                    // list index.
                    intent.putExtra("image_urls", listItem);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Message code used between the upload paths and the handler.
     */
    private static final int UPLOAD_FILE = 6;

    /**
     * Runs on the main thread: dismisses the upload dialog and toasts by arg1 (1 success, 2
     * missing file, anything else failure).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE:
                    proDia.dismiss();
                    int flag = msg.arg1;
                    if (1 == flag) {
                        Toast.makeText(getActivity(), "图片上传成功", Toast.LENGTH_SHORT).show();
                    } else if (2 == flag) {
                        Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void uploadPicture(File f) throws Exception {
        // An empty or missing Base64 file is treated as a failure without any network call.
        if (f.exists() && f.length() > 0) {

            final Object obj = new Object();
            // Server base comes from saved IP and PORT preferences, with defaults when unset.
            String ipport = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081");
            OkHttpUtils.post(ipport + HttpAPI.Repair_Image_uploadFileByBlob)//
                    .tag(this)//
                    .params("upload", f)//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable
                                Exception e) {
                            super.onError(isFromCache, call, response, e);

                            // A network error counts as one failed photo, then reruns the
                            // completion test so the remaining photos can still trigger the
                            // submit.
                            UploadFileCount++;
                            synchronized (obj) {
                                obj.notify();
                            }
                            Log.e(TAG, "维修工图片上传" + e);
                            Message msg = Message.obtain();
                            msg.what = UPLOAD_FILE;
                            msg.arg1 = 0;
                            handler.sendMessage(msg);
                            proDia.dismiss();
                            // The same completion test as in onClick; whichever callback brings
                            // the counts level triggers wxg_Submit.
                            if (wxnrfj.size() == listItem.size() - 1-UploadFileCount) {
                                wxg_Submit();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            try {
                                JSONObject responseJson = JSONObject.parseObject(t);
                                // Only a true "successful" adds resultValue to wxnrfj; a false
                                // value shows resultHint and counts a failure.
                                if (responseJson.getBoolean("successful")) {
                                    String resultValue = responseJson.getString("resultValue");
                                    wxnrfj.add(resultValue);
                                    if (wxnrfj.size() == listItem.size() - 1-UploadFileCount) {
                                        wxg_Submit();
                                    }
                                } else {
                                    String resultHint = responseJson.getString("resultHint");
                                    Toast.makeText(BaseApplication.getInstance(), resultHint, Toast.LENGTH_LONG)
                                            .show();
                                    UploadFileCount++;
                                    if (wxnrfj.size() == listItem.size() - 1-UploadFileCount) {
                                        wxg_Submit();
                                    }
                                }
                            } catch (Exception e) {
                                // Unparseable responses count as failures so the round can still
                                // finish.
                                UploadFileCount++;
                                Log.e(TAG + "Repair_BX_List", e.toString());
                                if (wxnrfj.size() == listItem.size() - 1-UploadFileCount) {
                                    wxg_Submit();
                                }
                            }
                            proDia.dismiss();
                            synchronized (obj) {
                                obj.notify();
                            }
                            Log.i("图路径", t);
                        }
                    });
        } else {
            // Reports the missing file through the handler and counts one failure.
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 2;
            handler.sendMessage(msg);
            UploadFileCount++;
            if (wxnrfj.size() == listItem.size() - 1-UploadFileCount) {
                wxg_Submit();
            }
        }
    }

    public File bitmap2Image64(String compressPath, String picPath, String picName) {
        File file = null;

        File dir = new File(picPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The text copy keeps the photo's file name, so uploadPicture posts a file named like the
        // original.
        file = new File(dir, picName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Writes the whole photo as one Base64 string.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file));
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write(encodeBase64File(compressPath));
            bw.close();
            osw.close();
        } catch (Exception e) {
            // Any error yields null, which makes uploadPicture throw in onClick and count as a
            // failure.
            file = null;
        }
        return file;
    }

    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer holds the whole file at once, sized by its length.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return new BASE64Encoder().encode(buffer);
    }

    public void shouwDialog(String content) {
        // The dialog and its message are created once; later calls reuse the first text.
        if (proDia == null) {
            proDia = new ProgressDialog(getActivity());
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    private String getFileName(String path) {
        // Returns the text after the last slash, e.g. "/a/b/c.jpg" gives "c.jpg"; a path without a
        // slash comes back unchanged.
        int start = path.lastIndexOf("/");
        if (start >= 0) {
            return path.substring(start + 1, path.length());
        } else {
            return path;
        }
    }

    @Override
    public void showProgress() {
        // Progress dialog for presenter work, separate from the upload dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        mProgressDialog.show();
    }

    @Override
    public void showLoadFailMsg(String loadFailMsg) {
        Toast.makeText(getActivity(), loadFailMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadSuccess(Repair_Form_Detail_Response repair_Form_Detail_Response) {
        try {
            name.setText(repair_Form_Detail_Response.getBxr());
            company.setText(repair_Form_Detail_Response.getBxdw());
            phone.setText(repair_Form_Detail_Response.getLxdh());
            yuanqu.setText(repair_Form_Detail_Response.getZone());
            address.setText(repair_Form_Detail_Response.getWxdz());
            bx_content.setText(repair_Form_Detail_Response.getBxnr());
            // A non-empty time is shown with no formatting.
            if (!repair_Form_Detail_Response.getBxsj().isEmpty()) {
                subtime.setText("" + repair_Form_Detail_Response.getBxsj());
            }
            // The switch image reflects the stored status, and bt_isCompleted is set to match it.
            bt_isCompleted = "2".equals(repair_Form_Detail_Response.getWxzt());
            if ("2".equals(repair_Form_Detail_Response.getWxzt())) {
                isCpmplete.setBackgroundResource(R.drawable.ios7_switch_on);
            } else {
                isCpmplete.setBackgroundResource(R.drawable.ios7_switch_off);
            }
            String[] bxfjnr_str = repair_Form_Detail_Response.getBxnrfj();
            String[] wxnrfj_str = repair_Form_Detail_Response.getWxnrfj();
            // Each server path is prefixed with the IP and PORT base and flagged as from the
            // internet so the grid loads it remotely.
            for (int i = 0; i < bxfjnr_str.length; i++) {
                bxfjnr.add(TImage.of("dd",null));
                // Marking server photos lets the submit loop reuse their names instead of
                // uploading them again.
                bxfjnr.get(i).setFromInternet(true);
                bxfjnr.get(i).setCompressPath(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081") + bxfjnr_str[i]);
            }
            for (int i = 0; i < wxnrfj_str.length; i++) {
                listItem.add(TImage.of("dd",null));
                if (type == 2 || type == 5 || type == 12) {
                    listItem.get(i).setCompressPath(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                            + PreferenceUtil.getSharedPreference("PORT", "8081") + wxnrfj_str[i]);
                    listItem.get(i).setFromInternet(true);
                } else {
                    // Other types keep the "add photo" placeholder at index 0
                    listItem.get(i + 1).setCompressPath(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                            + PreferenceUtil.getSharedPreference("PORT", "8081") + wxnrfj_str[i]);
                    listItem.get(i + 1).setFromInternet(true);
                }
            }
            wx_content.setText(repair_Form_Detail_Response.getWxnr());
            if (TextUtils.isEmpty(repair_Form_Detail_Response.getPjnr())) {
                rateTv.setHint("暂无评价内容!");
            } else {
                rateTv.setText(repair_Form_Detail_Response.getPjnr());
            }
            // An unparsable or missing star value leaves the rating at 0.
            float xj = 0;
            try {
                xj = Float.parseFloat(repair_Form_Detail_Response.getPjxj());
            } catch (Exception e) {
            }
            rateRb.setRating(xj);
            // The attachment grid adapter is created only now that bxfjnr is filled.
            bx_GridViewAdapter = new GridView_Image_Loaded_Adapter(getActivity(), bxfjnr);
            bx_attachment.setAdapter(bx_GridViewAdapter);
            bx_attachment.setOnItemClickListener(this);
            wx_GridViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("repair_form_detail",e.toString());
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();

            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        } finally {
            // Clearing the field makes the next showProgress build a new dialog.
            mProgressDialog = null;
        }
    }

    @Override
    public void wxg_Submit_LoadSuccess(String successmsg) {
        Toast.makeText(getActivity(), successmsg, Toast.LENGTH_LONG).show();
        // A successful submit closes the hosting activity.
        getActivity().finish();
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Focus is requested first so the keyboard attaches to this field.
        imm.showSoftInput(editText, 0);
    }
}
