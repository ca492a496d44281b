/*
 * Launches the device's camera or the system picker and turns the answer into TImage results,
 * compressing them in onActivityResult on the calling thread before takeSuccess runs. Unlike
 * TakePhoto, which can also crop, pick from its own gallery and show a progress dialog while
 * compressing, this stub does none of these.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.image.TImage;

/**
 * Stand-in for TakePhoto's picker implementation. The camera and the gallery are the device's: a
 * capture asks the camera app (ACTION_IMAGE_CAPTURE, writing to the given file) and a multiple pick
 * asks the system picker (ACTION_GET_CONTENT for images, several allowed), both for a result. Their
 * answer comes back through onActivityResult: a cancel calls takeCancel; otherwise each picture
 * (content is copied to a cache file) is compressed, when compression is on, to at most the
 * configured longest side and size (JPEG) into the cache, and takeSuccess gets them, with
 * each TImage's compress path set (the original path when it cannot be decoded).
 */
public class TakePhotoImpl implements TakePhoto {

    static final int REQUEST_CAPTURE = 1001;
    static final int REQUEST_PICK_MULTIPLE = 1002;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private TakePhotoOptions options;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The options are stored but never read, so withOwnGallery does not switch to the
        // library's own gallery here.
        this.options = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no dialog appears while pictures are compressed.
        this.compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<String> paths = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CAPTURE) {
                paths.add(toPath(outPutUri));
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && paths.size() < limit; i++) {
                        paths.add(toPath(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(toPath(data.getData()));
                }
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), e.toString());
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (String path : paths) {
            if (path == null || !new File(path).exists()) {
                listener.takeFail(new TResult(images), "没有获取到照片");
                return;
            }
            TImage image = new TImage(path);
            image.setCompressPath(compressConfig == null ? path : compress(path));
            images.add(image);
        }
        if (images.isEmpty()) {
            listener.takeFail(new TResult(images), "没有选择照片");
        } else {
            listener.takeSuccess(new TResult(images));
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), e.toString());
        }
    }

    private Context context() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    /** The file behind a picture's uri; content is copied into the cache first. */
    private String toPath(Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        File dir = new File(context().getCacheDir(), "takephoto");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment() + ".jpg");
        try (InputStream in = context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    private String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int maxPixel = Math.max(1, compressConfig.getMaxPixel());
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longest / (decode.inSampleSize * 2) >= maxPixel) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return path;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxPixel) {
            float scale = maxPixel / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dir = new File(context().getCacheDir(), "takephoto_compress");
        dir.mkdirs();
        File out = new File(dir, new File(path).getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        } catch (IOException e) {
            return path;
        }
        if (!compressConfig.isEnableReserveRaw()) {
            new File(path).delete();
        }
        return out.getPath();
    }
}
