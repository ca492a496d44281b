package nari.com.mail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One mail as the lists, the database and the compose screens keep it. Texts start empty, not
 * null, because the database binds them as strings.
 */
public class Mail implements Serializable {
    private String uid = "";
    private String messageID = "";
    private String from = "";
    private String fromName = "";
    private String fromAddress = "";
    private ArrayList<Person> to = new ArrayList<>();
    private ArrayList<Person> cc = new ArrayList<>();
    private ArrayList<Person> bcc = new ArrayList<>();
    private String subject = "";
    private String content = "";
    private String htmlContent = "";
    private boolean html;
    private String charset = "";
    private String date = "";
    private String time = "";
    private String sentdata = "";
    private ArrayList<Attachment> attachments = new ArrayList<>();
    private String isAttachments = "";
    private boolean news;
    private boolean read;
    private boolean checked;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public ArrayList<Person> getTo() {
        return to;
    }

    public void setTo(ArrayList<Person> to) {
        this.to = to;
    }

    public ArrayList<Person> getCc() {
        return cc;
    }

    public void setCc(ArrayList<Person> cc) {
        this.cc = cc;
    }

    public ArrayList<Person> getBcc() {
        return bcc;
    }

    public void setBcc(ArrayList<Person> bcc) {
        this.bcc = bcc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public boolean isHtml() {
        return html;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSentdata() {
        return sentdata;
    }

    public void setSentdata(String sentdata) {
        this.sentdata = sentdata;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getIsAttachments() {
        return isAttachments;
    }

    public void setIsAttachments(String isAttachments) {
        this.isAttachments = isAttachments;
    }

    public boolean isNews() {
        return news;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
