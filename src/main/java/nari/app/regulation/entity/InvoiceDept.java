/*
 * Holds one department node of a tree: its name and id, a flag for whether it has children, a list
 * of child nodes of the same type and an attached JSON array. It is a plain serializable bean, and
 * nothing here keeps the flag and the child list in agreement.
 */
package nari.app.regulation.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class InvoiceDept implements Serializable {
    private String deptName;

    private String deptId;

    private Boolean isBranch; //是否有子级

    private List<InvoiceDept> leafList;

    private JSONArray tempInfo;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public Boolean getBranch() {
        return isBranch;
    }

    public void setBranch(Boolean branch) {
        isBranch = branch;
    }

    public List<InvoiceDept> getLeafList() {
        return leafList;
    }

    public void setLeafList(List<InvoiceDept> leafList) {
        this.leafList = leafList;
    }

    public JSONArray getTempInfo() {
        return tempInfo;
    }

    public void setTempInfo(JSONArray tempInfo) {
        this.tempInfo = tempInfo;
    }
}
