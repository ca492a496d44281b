/*
 * Holds one document-center file entry, filled through setters. Every field except the preview URL
 * array is a string, including the size, time and flags. The fields are private and no getters
 * exist here.
 */
package com.welmerex.mobileark.export.mcm;

/**
 * 文档中心的文件条目。
 */
public class FileList {

    private String fileid;

    private String filename;

    private String fileurl;

    private String aesflag;

    private String createtime;

    /**
     * The size stays text, e.g. "1024"; no number parsing happens here.
     */
    private String filesize;

    private String filetype;

    private String transmissionmode;

    private String folderid;

    private String ftype;

    private String[] filepreviewurl;

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setAesflag(String aesflag) {
        this.aesflag = aesflag;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setTransmissionmode(String transmissionmode) {
        this.transmissionmode = transmissionmode;
    }

    public void setFolderid(String folderid) {
        this.folderid = folderid;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setFilepreviewurl(String[] filepreviewurl) {
        // Stores the caller's array itself, not a copy, so later changes to it by the caller show
        // here.
        this.filepreviewurl = filepreviewurl;
    }
}
