/*
 * Holds one past evaluation entry, with plain accessors and no validation, parsing or derived
 * values. Every field is a String, so all of them are null until set.
 */
package nari.app.realtimebus.bean;

/**
 * Description 历史评价
 */

public class ComHistoryBean {

    /**
     * The estimate fields name the line and system number being rated, the rating, its text, who
     * gave it and when.
     */
    private String estimateLineId;
    private String estimateSystemNo;
    /**
     * Kept as text, not a number, so any star count must be parsed by the reader, and it may be
     * null or not numeric.
     */
    private String estimateStars;
    private String estimateContent;
    private String estimatePerson;
    /**
     * Stored as it was received, with no date parsing or format check in this class.
     */
    private String estimateTime;
    /**
     * A URL string for a photo; nothing here checks that it is well formed or loads it.
     */
    private String photoUrl;
    /**
     * These three name the person and their company and department, next to estimatePerson, which
     * holds the rater's value.
     */
    private String personName;
    private String comName;
    private String depName;

    public String getEstimateLineId() {
        return estimateLineId;
    }

    public void setEstimateLineId(String estimateLineId) {
        this.estimateLineId = estimateLineId;
    }

    public String getEstimateSystemNo() {
        return estimateSystemNo;
    }

    public void setEstimateSystemNo(String estimateSystemNo) {
        this.estimateSystemNo = estimateSystemNo;
    }

    public String getEstimateStars() {
        return estimateStars;
    }

    public void setEstimateStars(String estimateStars) {
        this.estimateStars = estimateStars;
    }

    public String getEstimateContent() {
        return estimateContent;
    }

    public void setEstimateContent(String estimateContent) {
        this.estimateContent = estimateContent;
    }

    public String getEstimatePerson() {
        return estimatePerson;
    }

    public void setEstimatePerson(String estimatePerson) {
        this.estimatePerson = estimatePerson;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }
}
