/*
 * Holds the ids and names of a user's employee record, department and job, each id beside its
 * name.
 */
package nari.app.shangjiguanli.util;

public class User_result {
    private String userId;
    private String empId;
    private String empName;
    private String depId;
    private String depName;
    private String jobId;
    private String jobName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * jobName has a getter but no setter here.
     */
    public String getJobName() {
        return jobName;
    }
}
