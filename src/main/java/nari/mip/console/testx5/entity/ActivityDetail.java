/*
 * Holds one vote activity's details as plain Serializable fields: text, times, vote limits,
 * grouping with a list of ShowList groups, and colour strings for the page. No accessor validates,
 * parses or copies anything; each setter stores its argument and each getter returns it unchanged.
 * There is no explicit serialVersionUID, so Java derives one from the class shape, and adding
 * fields or public methods makes copies serialized earlier unreadable.
 */
package nari.mip.console.testx5.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetail implements Serializable {
    private String activityId;//活动ID

    private String activityTitle;//活动标题

    private String activitySubtitle;//活动副标题

    private String activityContent;//活动内容

    private String activityRule;//活动规则

    private String activityMethod;//投票方式

    /**
     * Kept exactly as given, with no host added and no check of its form.
     */
    private String titlePicUrl;//标题图片

    private String videoUrl;//视频地址

    /**
     * Times are kept as text, and nothing here parses them or checks that begin comes before end.
     */
    private String beginTime;//开始时间

    private String endTime;//结束时间

    private String publishTime;//发布时间

    /**
     * A string, not a boolean, so callers have to compare its text.
     */
    private String isGroup;//活动是否分组

    /**
     * Primitive ints read as 0 when never set, and that cannot be told apart from a real 0.
     */
    private int groupCount;

    /**
     * Has the same 0 default, and the class does not relate it to groupCount.
     */
    private int everyShowCount;

    /**
     * Nothing here checks that minCount is at most maxCount or that either is positive.
     */
    private int minCount;

    private int maxCount;

    private String templateType;//模板类型

    /**
     * Stored as text, and this class defines no set of values for it.
     */
    private String statusCode;

    /**
     * Reached through getIsVoted and setIsVoted, so by JavaBeans naming the property is called
     * isVoted rather than voted.
     */
    private boolean isVoted;

    /**
     * Null until setGroups is called, and the list is kept by reference.
     */
    private List<ShowList> groups;  //分组List

    private String bannerClr;//活动顶部banner颜色

    /**
     * Every colour field is a string, and its format is left to whatever code turns it into a
     * colour.
     */
    private String titleClr;

    private String orderTextClr;

    private String orderBgClr;

    private String videoBannerClr;//视频外框颜色

    private String videoBtnClr;//播放视频按钮颜色

    private String voteBtnTextClr;//投票按钮文字颜色

    private String voteBtnBgClr;//投票按钮背景色

    private String voteBtnReadonlyClr;//已投票按钮颜色


    private String voteCountTextClr;

    private String voteTipTextClr;


    public String getVoteCountTextClr() {
        return voteCountTextClr;
    }

    public void setVoteCountTextClr(String voteCountTextClr) {
        this.voteCountTextClr = voteCountTextClr;
    }

    public String getVoteTipTextClr() {
        return voteTipTextClr;
    }

    public void setVoteTipTextClr(String voteTipTextClr) {
        this.voteTipTextClr = voteTipTextClr;
    }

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

    public void setActivityMethod(String activityMethod) {
        this.activityMethod = activityMethod;
    }

    public String getActivityMethod() {
        return activityMethod;
    }

    public void setTitlePicUrl(String titlePicUrl) {
        this.titlePicUrl = titlePicUrl;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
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

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setEveryShowCount(int everyShowCount) {
        this.everyShowCount = everyShowCount;
    }

    public int getEveryShowCount() {
        return everyShowCount;
    }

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

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    /**
     * Returns false for an instance where setIsVoted was never called.
     */
    public boolean getIsVoted() {
        return isVoted;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getGroups.
     */
    public void setGroups(List<ShowList> groups) {
        this.groups = groups;
    }

    public List<ShowList> getGroups() {
        return groups;
    }

}
