package nari.com.baselibrary.glide.customglidemodelloaderdemo.model;

/**
 * A Glide model for a picture: fid is the JSON naming a person ({"userId": ...}) whose avatar
 * the server gives, url a picture's address; url wins when both are set.
 */
public class ImageFid {
    private String fid;
    private String url;

    public ImageFid(String url) {
        this.url = url;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
