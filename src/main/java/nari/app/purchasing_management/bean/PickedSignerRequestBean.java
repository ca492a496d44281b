/*
 * Carries three strings, userCode, belongId and moduleNo, as a request value that is either built
 * empty and filled by setters or built in one step by the three-argument constructor.
 */
package nari.app.purchasing_management.bean;

import java.io.Serializable;

public class PickedSignerRequestBean implements Serializable {

    private String userCode;
    private String belongId;
    private String moduleNo;

    public PickedSignerRequestBean() {
    }

    /**
     * All three parameters are Strings, so passing them in the wrong order compiles without error;
     * keep the order userCode, belongId, moduleNo.
     */
    public PickedSignerRequestBean(String userCode, String belongId, String moduleNo) {
        this.userCode = userCode;
        this.belongId = belongId;
        this.moduleNo = moduleNo;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getBelongId() {
        return belongId;
    }

    public void setBelongId(String belongId) {
        this.belongId = belongId;
    }

    public String getModuleNo() {
        return moduleNo;
    }

    public void setModuleNo(String moduleNo) {
        this.moduleNo = moduleNo;
    }
}
