package nari.mip.console.tongzhigonggao.bean;

/**
 * One attachment of a notice (fileList of queryNoticeDetailById): its name and its path on the server.
 */
public class ExtraBean {

    private String fileName;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
