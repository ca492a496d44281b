/*
 * Holds one document-center folder's id, name and creation time as private strings, set through
 * setters only.
 */
package com.welmerex.mobileark.export.mcm;

/**
 * 文档中心的文件夹条目。
 */
public class FolderList {

    private String folderid;

    private String foldername;

    private String createtime;

    public void setFolderid(String folderid) {
        this.folderid = folderid;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
