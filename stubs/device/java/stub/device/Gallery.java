package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the phone's camera and gallery apps and its media store. The camera (ACTION_IMAGE_CAPTURE) takes
 * a picture, a plain image file (a JPEG of one colour): into EXTRA_OUTPUT when asked, else into the gallery
 * (DCIM/Camera on the external storage), answering with a thumbnail in extra "data". The gallery (ACTION_PICK of
 * images, ACTION_GET_CONTENT of image/*) answers with its newest picture as content://media/external/images/media/
 * &lt;id&gt; (the camera takes one first when it holds none). The media store (authority "media") holds the
 * gallery's pictures and the files scanned into it (as the system does with a file:// EXTRA_OUTPUT), answers
 * their columns _id, _data, _display_name, mime_type and _size, and the content resolver opens them.
 */
class Gallery {

    /** The media store's files; the id of each is its place + 1. */
    private static final List<File> STORE = new ArrayList<>();

    private final Context context;

    Gallery(Context context) {
        this.context = context;
        STORE.clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** The result the camera or gallery gives for this intent, or null when it is none of theirs. */
    Intent answer(Intent intent) {
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                return capture(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            }
            boolean images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(intent.getData())
                    || intent.getType() != null && intent.getType().startsWith("image/");
            if (images && (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction()))) {
                if (STORE.isEmpty()) {
                    takePicture(null);
                }
                File picture = STORE.get(STORE.size() - 1);
                Uri uri = uri(picture);
                shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                    try {
                        return new FileInputStream(picture);
                    } catch (FileNotFoundException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                return new Intent().setData(uri);
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("the camera could not write its picture", e);
        }
    }

    private Intent capture(Uri output) throws IOException {
        if (output == null) {
            Bitmap full = BitmapFactory.decodeFile(takePicture(null).getPath());
            return new Intent().putExtra("data", Bitmap.createScaledBitmap(full, 160, 120, true));
        }
        File file = "file".equals(output.getScheme()) ? new File(output.getPath()) : MediaProvider.file(output);
        if (file == null) {
            throw new IOException("no file for " + output);
        }
        takePicture(file);
        return new Intent();
    }

    private static Uri uri(File file) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + (STORE.indexOf(file) + 1));
    }

    /** A picture, 640 x 480 of one colour (a new shade each time), into this file or else a new one of the gallery. */
    private static File takePicture(File file) throws IOException {
        if (file == null) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            file = new File(folder, "IMG_" + (STORE.size() + 1) + ".jpg");
            STORE.add(file);
        }
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(40 * STORE.size() % 256, 120, 200));
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The phone's media store. */
    public static class MediaProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The file with this uri's id, or null. */
        static File file(Uri uri) {
            try {
                int id = Integer.parseInt(uri.getLastPathSegment());
                return id >= 1 && id <= STORE.size() ? STORE.get(id - 1) : null;
            } catch (NumberFormatException all) {
                return null;
            }
        }

        /** "scan_file": a file joins the store; answers its uri in Intent.EXTRA_STREAM. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!"scan_file".equals(method)) {
                return null;
            }
            File file = new File(arg);
            if (!STORE.contains(file)) {
                STORE.add(file);
            }
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uri(file));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            File one = file(uri);
            for (int id = 1; id <= STORE.size(); id++) {
                File file = STORE.get(id - 1);
                if (one == null || one.equals(file)) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        row[i] = MediaStore.Images.Media._ID.equals(columns[i]) ? id
                                : MediaStore.Images.Media.DATA.equals(columns[i]) ? file.getPath()
                                : MediaStore.Images.Media.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                                : MediaStore.Images.Media.MIME_TYPE.equals(columns[i]) ? "image/jpeg"
                                : MediaStore.Images.Media.SIZE.equals(columns[i]) ? file.length() : null;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return file(uri) == null ? null : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
