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
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the phone's camera and gallery apps and its media store, for the device's pictures in
 * DCIM/Camera on its external storage. The camera (ACTION_IMAGE_CAPTURE) takes a picture: a plain image file
 * (a JPEG of one colour) that it writes to EXTRA_OUTPUT when asked, else keeps in the gallery and answers with
 * a thumbnail in extra "data". The gallery (ACTION_PICK of images, ACTION_GET_CONTENT of image/*) answers
 * with its newest picture as content://media/external/images/media/&lt;n&gt; (the camera takes one first when
 * it holds none): the media store (authority "media") answers its columns _id, _data, _display_name,
 * mime_type and _size, and the content resolver opens its file.
 */
class Gallery {

    private final Context context;

    Gallery(Context context) {
        this.context = context;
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
                File[] pictures = pictures();
                if (pictures.length == 0) {
                    takePicture();
                    pictures = pictures();
                }
                File picture = pictures[pictures.length - 1];
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + pictures.length);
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
        File picture = takePicture();
        if (output == null) {
            Bitmap full = BitmapFactory.decodeFile(picture.getPath());
            return new Intent().putExtra("data", Bitmap.createScaledBitmap(full, 160, 120, true));
        }
        if ("file".equals(output.getScheme())) {
            new File(output.getPath()).getParentFile().mkdirs();
            Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
                Files.copy(picture.toPath(), out);
            }
        }
        picture.delete();
        return new Intent();
    }

    /** The gallery's pictures, oldest first: IMG_1.jpg, IMG_2.jpg ... */
    private static File[] pictures() {
        List<File> pictures = new ArrayList<>();
        for (File next; (next = new File(folder(), "IMG_" + (pictures.size() + 1) + ".jpg")).exists(); ) {
            pictures.add(next);
        }
        return pictures.toArray(new File[0]);
    }

    private static File folder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        return folder;
    }

    /** A new picture in the gallery: 640 x 480, one colour (a new shade each time). */
    private static File takePicture() throws IOException {
        int n = pictures().length + 1;
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(40 * n % 256, 120, 200));
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        File picture = new File(folder(), "IMG_" + n + ".jpg");
        ImageIO.write(image, "jpg", picture);
        return picture;
    }

    /** The phone's media store, for the gallery's pictures. */
    public static class MediaProvider extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        private static File picture(Uri uri) {
            try {
                int n = Integer.parseInt(uri.getLastPathSegment());
                return n >= 1 && n <= pictures().length ? pictures()[n - 1] : null;
            } catch (NumberFormatException all) {
                return null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            File one = picture(uri);
            File[] pictures = pictures();
            for (int n = 1; n <= pictures.length; n++) {
                if (one == null || one.equals(pictures[n - 1])) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        row[i] = MediaStore.Images.Media._ID.equals(columns[i]) ? n
                                : MediaStore.Images.Media.DATA.equals(columns[i]) ? pictures[n - 1].getPath()
                                : MediaStore.Images.Media.DISPLAY_NAME.equals(columns[i]) ? pictures[n - 1].getName()
                                : MediaStore.Images.Media.MIME_TYPE.equals(columns[i]) ? "image/jpeg"
                                : MediaStore.Images.Media.SIZE.equals(columns[i]) ? pictures[n - 1].length() : null;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return picture(uri) == null ? null : "image/jpeg";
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
