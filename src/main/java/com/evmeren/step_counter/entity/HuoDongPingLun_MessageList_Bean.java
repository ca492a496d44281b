/*
 * Serializable bean for one message in a list: its id, the author's id, name, logo and department,
 * the text, its time, a list of URLs and an int type. userDeptName, messageTime and urlArr have
 * getters only, so they stay null unless filled other than through setters, for example by
 * reflection.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;
import java.util.List;

public class HuoDongPingLun_MessageList_Bean implements Serializable {
    private String pkId;
    private String userId;
    private String userName;
    private String userLogo;
    private String userDeptName;
    private String messageContent;
    private String messageTime;
    /**
     * getUrlArr returns the stored list itself, or null when none was filled, so callers test for
     * null before iterating.
     */
    private List<String> urlArr;
    /**
     * A primitive int, so it reads 0 until set, while the String fields stay null.
     */
    private int type;

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserDeptName() {
        return userDeptName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public List<String> getUrlArr() {
        return urlArr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
