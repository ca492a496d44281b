package nari.com.baselibrary.image;

import java.io.Serializable;

/**
 * A picture picked, taken or fetched: its path (compressPath once compressed), whether it is a
 * server URL, and an extra text shown with it (such as its date).
 */
public class TImage implements Serializable {
    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    private String compressPath;
    private FromType fromType;
    private boolean fromInternet;
    private String extra;

    public TImage(String path) {
        this.originalPath = path;
        this.compressPath = path;
    }

    private TImage(String path, FromType fromType) {
        this(path);
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public FromType getFromType() {
        return fromType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isFromInternet() {
        return fromInternet;
    }

    public void setFromInternet(boolean fromInternet) {
        this.fromInternet = fromInternet;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
