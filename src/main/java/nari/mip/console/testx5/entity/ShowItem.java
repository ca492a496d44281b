/*
 * Describes one candidate in a vote activity as string fields with plain accessors. Nothing is
 * validated, parsed or derived.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;

public class ShowItem implements Serializable {

    /**
     * Plain text, with no uniqueness check here.
     */
    private String candidateId;

    private String candidateTitle;

    private String candidateSubtitle;

    private String candidateLogo1;

    private String candidateIntroduction;

    /**
     * Kept exactly as given, with no host added and no check of its form.
     */
    private String videoUrl;

    /**
     * Links the candidate to an activity only by value; no reference to ActivityDetail is held.
     */
    private String activityId;

    private String remark;

    /**
     * A string flag kept apart from url. The class does not keep the two consistent, so a caller
     * may see a url while hasUrl says otherwise.
     */
    private String hasUrl;

    private String url;

    /**
     * The vote count is text, so adding or comparing counts needs parsing first, and it is null
     * when never set.
     */
    private String voteNumber;

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getCandidateId() {
        return this.candidateId;
    }

    public void setCandidateTitle(String candidateTitle) {
        this.candidateTitle = candidateTitle;
    }

    public String getCandidateTitle() {
        return this.candidateTitle;
    }

    public void setCandidateSubtitle(String candidateSubtitle) {
        this.candidateSubtitle = candidateSubtitle;
    }

    public String getCandidateSubtitle() {
        return this.candidateSubtitle;
    }

    public void setCandidateLogo1(String candidateLogo1) {
        this.candidateLogo1 = candidateLogo1;
    }

    public String getCandidateLogo1() {
        return this.candidateLogo1;
    }

    public void setCandidateIntroduction(String candidateIntroduction) {
        this.candidateIntroduction = candidateIntroduction;
    }

    public String getCandidateIntroduction() {
        return this.candidateIntroduction;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setHasUrl(String hasUrl) {
        this.hasUrl = hasUrl;
    }

    public String getHasUrl() {
        return this.hasUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setVoteNumber(String voteNumber) {
        this.voteNumber = voteNumber;
    }

    public String getVoteNumber() {
        return this.voteNumber;
    }

}
