/*
 * Serializable holder for one department entry: identifiers, name, counts of child departments and
 * persons, parent id and link id, plus the full path and two marker strings that only setters
 * fill. Equality and hashing work from depId, with depName as a second check, so instances can be
 * compared by department id.
 */
package nari.mip.console.contact.bean;

import java.io.Serializable;

public class ResultDep implements Serializable {

    private static final long serialVersionUID = 1L;

    private String depId;
    private int depOId;
    private String depName;
    private int depSubDepCount;
    private int depPersonCount;
    private String depParentDepId;
    private String depLinkid;
    private String depFull; // 完整路径
    private String depIscom;//判断是否为单位
    private String depLevel;//单位标记

    public ResultDep() {

    }

    /**
     * Fills the seven core fields; depFull, depIscom and depLevel stay null until their setters
     * are called.
     */
    public ResultDep(String depId, int depOId, String depName,
                     int depSubDepCount, int depPersonCount, String depParentDepId,
                     String depLinkid) {
        this.depId = depId;
        this.depOId = depOId;
        this.depName = depName;
        this.depSubDepCount = depSubDepCount;
        this.depPersonCount = depPersonCount;
        this.depParentDepId = depParentDepId;
        this.depLinkid = depLinkid;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public int getDepOId() {
        return depOId;
    }

    public void setDepOId(int depOId) {
        this.depOId = depOId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public int getDepSubDepCount() {
        return depSubDepCount;
    }

    public void setDepSubDepCount(int depSubDepCount) {
        this.depSubDepCount = depSubDepCount;
    }

    public int getDepPersonCount() {
        return depPersonCount;
    }

    public void setDepPersonCount(int depPersonCount) {
        this.depPersonCount = depPersonCount;
    }

    public String getDepParentDepId() {
        return depParentDepId;
    }

    public String getDepFull() {
        return depFull;
    }

    public void setDepFull(String depFull) {
        this.depFull = depFull;
    }

    public void setDepParentDepId(String depParentDepId) {
        this.depParentDepId = depParentDepId;
    }

    public String getDepLinkid() {
        return depLinkid;
    }

    public void setDepLinkid(String depLinkid) {
        this.depLinkid = depLinkid;
    }

    public String getDepIscom() {
        return depIscom;
    }

    public void setDepIscom(String depIscom) {
        this.depIscom = depIscom;
    }

    public String getDepLevel() {
        return depLevel;
    }

    public void setDepLevel(String depLevel) {
        this.depLevel = depLevel;
    }

    @Override
    public String toString() {
        // An int plus a String concatenates with no separator, so depOId 12 and depName "Sales"
        // give "12Sales".
        return getDepOId() + getDepName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ResultDep rd = (ResultDep) o;

        // When this depId is null the id check is skipped entirely; a non-null id must equal the
        // other object's id.
        if (depId != null && !depId.equals(rd.depId))
            return false;

        // A null depName here accepts any name on the other side; otherwise the two names must be
        // equal.
        return depName == null || depName.equals(rd.depName);

    }

    @Override
    public int hashCode() {
        // Hashes only depId, giving 0 when it is null; depName does not feed the hash.
        return depId != null ? depId.hashCode() : 0;
    }

}
