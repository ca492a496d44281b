/*
 * Represents one pushed message, built from JSON by fromJSONString and ordered newest first by
 * compareTo. It is Serializable so it can be carried as an Intent extra. Missing fields get
 * defaults, and unreadable input gives null instead of an exception.
 */
package nari.mip.msg.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条推送消息。消息体以 JSON 传送：id、title、content、sender、receivers（数组）、
 * date（毫秒数或 yyyy-MM-dd HH:mm:ss）、level、state（0 未读，1 已读）、category（1 为消息类）、type。
 * 排序时新消息在前。
 */
public class MipMsg implements Serializable, Comparable<MipMsg> {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String content;
    private String sender;
    private List<String> receivers;
    private Timestamp date;
    private int level;
    private int state;
    private int category;
    private int type;

    public static MipMsg fromJSONString(String p_json) {
        try {
            JSONObject json = new JSONObject(p_json);
            MipMsg msg = new MipMsg();
            // With no "id" key the id stays null, while title, content and sender fall back to
            // empty text.
            msg.setId(json.optString("id", null));
            msg.setTitle(json.optString("title", ""));
            msg.setContent(json.optString("content", ""));
            msg.setSender(json.optString("sender", ""));
            List<String> receivers = new ArrayList<String>();
            JSONArray array = json.optJSONArray("receivers");
            // A missing receivers array leaves an empty list rather than null.
            for (int i = 0; array != null && i < array.length(); i++) {
                receivers.add(array.getString(i));
            }
            msg.setReceivers(receivers);
            Object date = json.opt("date");
            // A number is read as epoch milliseconds; any other non-null value must have the
            // yyyy-mm-dd hh:mm:ss form that Timestamp.valueOf reads, or the parse fails and null
            // is returned. A missing or JSON null date becomes the current time.
            if (date instanceof Number) {
                msg.setDate(new Timestamp(((Number) date).longValue()));
            } else if (date != null && !JSONObject.NULL.equals(date)) {
                msg.setDate(Timestamp.valueOf(date.toString()));
            } else {
                msg.setDate(new Timestamp(System.currentTimeMillis()));
            }
            msg.setLevel(json.optInt("level"));
            msg.setState(json.optInt("state"));
            // Category defaults to 1 when absent, while level, state and type default to 0.
            msg.setCategory(json.optInt("category", 1));
            msg.setType(json.optInt("type"));
            return msg;
        } catch (Exception e) {
            // Any failure, such as malformed JSON or an unreadable date text, yields null, so
            // callers must check the result.
            return null;
        }
    }

    @Override
    public int compareTo(MipMsg p_other) {
        // A null date counts as time 0.
        long mine = date == null ? 0 : date.getTime();
        long other = p_other.date == null ? 0 : p_other.date.getTime();
        // The order is reversed: with times 2000 and 1000 the 2000 message returns -1 and sorts
        // first. Comparing the values instead of subtracting them avoids overflowing the int
        // result.
        return mine > other ? -1 : (mine < other ? 1 : 0);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public Timestamp getDate() {
        return date;
    }

    public void setDate(Timestamp date) {
        this.date = date;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
