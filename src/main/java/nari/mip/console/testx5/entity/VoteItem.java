/*
 * Holds one voting activity as a serializable bean of display settings and content: nine colour
 * strings, text and picture links, time and status strings, and four int counts. Every accessor
 * just reads or writes its field with no checks, so unset strings stay null and unset counts stay
 * 0. In the activity list, each row reads the publish time, cover digest, cover picture, status
 * code and status text. A tap passes the whole object as a Serializable intent extra, along with
 * its id and title.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;

/**
 * 投票表决信息
 */

public class VoteItem implements Serializable{

    /**
     * The nine colour fields are stored exactly as received; nothing in this class checks their
     * format or fills a default, so any of them may be null.
     */
    private String    bannerClr;
    private String    videoBannerClr;
    private String    videoBtnClr;
    private String    orderBgClr;
    private String    orderTextClr;
    private String    titleClr;
    private String    voteBtnTextClr;
    private String    voteBtnBgClr;
    private String    voteBtnReadonlyClr;
    /**
     * activityId is also sent on its own as the "activityId" extra in the detail intent, besides
     * travelling inside the serialized item.
     */
    private String activityId;
    private String titlePicUrl;
    private String activityTitle;
    private String activitySubtitle;
    private String activityContent;
    private String activityRule;
    /**
     * The three time fields are plain strings and are never parsed here; the list only shortens
     * publishTime when it is exactly 19 characters long, dropping its last three.
     */
    private String beginTime;
    private String endTime;
    private String publishTime;
    /**
     * statusCode is compared as text: the list maps "0", "1" and "2" to three status icons, and a
     * null or empty code makes the cover tap do nothing.
     */
    private String statusCode;
    private String statusText;
    private String coverPicUrl;
    private String coverDigest;
    private String h5SourceUrl;
    /**
     * minCount and maxCount are plain ints with no check that the minimum is at most the maximum;
     * a key absent from the parsed JSON leaves them at 0.
     */
    private int minCount;
    private int maxCount;
    /**
     * isGroup is a String, not a boolean, so callers compare its text rather than test it.
     */
    private String isGroup;
    private String templateType;
    /**
     * groupCount and everyShowCount are ints like the limits above and also default to 0.
     */
    private int groupCount;
    private int everyShowCount;

    public String getBannerClr() {
        return bannerClr;
    }

    public void setBannerClr(String bannerClr) {
        this.bannerClr = bannerClr;
    }

    public String getVideoBannerClr() {
        return videoBannerClr;
    }

    public void setVideoBannerClr(String videoBannerClr) {
        this.videoBannerClr = videoBannerClr;
    }

    public String getVideoBtnClr() {
        return videoBtnClr;
    }

    public void setVideoBtnClr(String videoBtnClr) {
        this.videoBtnClr = videoBtnClr;
    }

    public String getOrderBgClr() {
        return orderBgClr;
    }

    public void setOrderBgClr(String orderBgClr) {
        this.orderBgClr = orderBgClr;
    }

    public String getOrderTextClr() {
        return orderTextClr;
    }

    public void setOrderTextClr(String orderTextClr) {
        this.orderTextClr = orderTextClr;
    }

    public String getTitleClr() {
        return titleClr;
    }

    public void setTitleClr(String titleClr) {
        this.titleClr = titleClr;
    }

    public String getVoteBtnTextClr() {
        return voteBtnTextClr;
    }

    public void setVoteBtnTextClr(String voteBtnTextClr) {
        this.voteBtnTextClr = voteBtnTextClr;
    }

    public String getVoteBtnBgClr() {
        return voteBtnBgClr;
    }

    public void setVoteBtnBgClr(String voteBtnBgClr) {
        this.voteBtnBgClr = voteBtnBgClr;
    }

    public String getVoteBtnReadonlyClr() {
        return voteBtnReadonlyClr;
    }

    public void setVoteBtnReadonlyClr(String voteBtnReadonlyClr) {
        this.voteBtnReadonlyClr = voteBtnReadonlyClr;
    }


    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getActivityId() {
        return activityId;
    }
    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }
    public String getActivityTitle() {
        return activityTitle;
    }
    public void setActivitySubtitle(String activitySubtitle) {
        this.activitySubtitle = activitySubtitle;
    }
    public String getActivitySubtitle() {
        return activitySubtitle;
    }
    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }
    public String getActivityContent() {
        return activityContent;
    }
    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }
    public String getActivityRule() {
        return activityRule;
    }
    public void setTitlePicUrl(String titlePicUrl) {
        this.titlePicUrl = titlePicUrl;
    }
    public String getTitlePicUrl() {
        return titlePicUrl;
    }
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
    public String getBeginTime() {
        return beginTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
    public String getPublishTime() {
        return publishTime;
    }
    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }
    public String getCoverPicUrl() {
        return coverPicUrl;
    }
    public void setCoverDigest(String coverDigest) {
        this.coverDigest = coverDigest;
    }
    public String getCoverDigest() {
        return coverDigest;
    }
    public void setH5SourceUrl(String h5SourceUrl) {
        this.h5SourceUrl = h5SourceUrl;
    }
    public String getH5SourceUrl() {
        return h5SourceUrl;
    }
    /**
     * Stores the value as given; zero and negative numbers are accepted.
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }
    public int getMinCount() {
        return minCount;
    }
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    public int getMaxCount() {
        return maxCount;
    }
    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }
    public String getIsGroup() {
        return isGroup;
    }
    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
    public String getTemplateType() {
        return templateType;
    }
    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }
    public int getGroupCount() {
        return groupCount;
    }
    /**
     * No link to groupCount is enforced when this is set.
     */
    public void setEveryShowCount(int everyShowCount) {
        this.everyShowCount = everyShowCount;
    }
    public int getEveryShowCount() {
        return everyShowCount;
    }

}
