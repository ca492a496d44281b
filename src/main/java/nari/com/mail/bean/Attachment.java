package nari.com.mail.bean;

import java.io.Serializable;

/**
 * A mail attachment: file name, local path (empty until the file is on the device) and size in
 * bytes as text.
 */
public class Attachment implements Serializable {
    private String attachmentName = "";
    private String attachmentPath = "";
    private String size;

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
