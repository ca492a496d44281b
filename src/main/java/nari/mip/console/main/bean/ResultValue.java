/*
 * Serializable middle layer of the version response that holds an operation result, an error
 * message and the VersionEntity payload; it has no logic beyond getters and setters.
 */
package nari.mip.console.main.bean;

import java.io.Serializable;

public class ResultValue  implements Serializable {

    private String oprst;
    private String errmsg;
    /**
     * This stays null until setData is called, so callers must check it before reading version
     * fields.
     */
    private VersionEntity data;

    public void setOprst(String oprst) {
         this.oprst = oprst;
     }
     public String getOprst() {
         return oprst;
     }

    public void setErrmsg(String errmsg) {
         this.errmsg = errmsg;
     }
     public String getErrmsg() {
         return errmsg;
     }

    public void setData(VersionEntity data) {
         this.data = data;
     }
     public VersionEntity getData() {
         return data;
     }

}
