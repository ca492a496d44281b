/*
 * Wraps JavaMail for a single account through a lazily created singleton that holds a POP3 Store
 * and an SMTP Transport, using credentials read from shared preferences with the password
 * AES-decrypted. getINBOX connects through init when the store is absent or disconnected, then
 * opens INBOX read-only. send builds a multipart HTML message with optional attachments and sends
 * it over a fresh SMTP connection that it always closes. If credentials are missing or the POP3
 * login fails, the current Activity is replaced by LoginActivity. The Context used is whichever
 * one was passed to getInstance most recently.
 */
package nari.com.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.event.TransportListener;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.utils.AESUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.bean.Attachment;
import nari.com.mail.login.activity.LoginActivity;

public class MailTools {
    /**
     * Shared by init, connect and getINBOX; connect overwrites it, so a later getINBOX reuses that
     * connection if it is still open.
     */
    private Store store;
    /**
     * Reassigned on each send and closed at its end, so it is open only while a send runs.
     */
    private Transport transport;

    /**
     * Static and overwritten by every getInstance call; init casts it to Activity, so callers must
     * pass an Activity.
     */
    private static Context context;

    private MailTools() {

    }

    /**
     * The holder class is initialized on the first getInstance call, so the singleton is created
     * lazily and exactly once under JVM class-initialization rules.
     */
    private static class MailToolsHolder {
        private final static MailTools INSTANCE = new MailTools();
    }


    public final static MailTools getInstance(Context content) {
        context = content;
        return MailToolsHolder.INSTANCE;
    }


    private void init(Context context) {
        // Only whether a password is stored is logged; a non-empty one appears as asterisks.
        Log.d("MailTools", "userName = " + PreferenceUtil.getSharedPreference("un", "") + " passWord = " + (PreferenceUtil.getSharedPreference("pwd", "").equals("") ? "" : "******"));
        // If either credential is missing, setup stops and store is left unchanged; unless the
        // caller is already LoginActivity, it is finished and LoginActivity is started.
        if (PreferenceUtil.getSharedPreference("un", "").equals("") || PreferenceUtil.getSharedPreference("pwd", "").equals("")) {
            if (!context.getClass().getSimpleName().equalsIgnoreCase("LoginActivity")) {  //如果不是登录页面
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
            return;
        }
        Properties properties = new Properties();
        properties.put("mail.host", "pop3.corp.example");
        properties.put("mail.transport.protocol", "pop");
        properties.put("mail.pop.auth", "true");
        Session inSession = Session.getInstance(properties);
        try {
            store = inSession.getStore("pop3");
            // The stored password is AES-decrypted with the application key right before login.
            store.connect("pop3.corp.example", PreferenceUtil.getSharedPreference("un", ""), AESUtils.detrypt(PreferenceUtil.getSharedPreference("pwd", ""), BaseApplication.key));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("pop3登陆异常！" + e.getMessage());
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "请求失败，请重新登陆邮箱", 6000).show();
                }
            });
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }


    private void initSmtp(Context context) {

    }


    /**
     * 获取收件箱
     * connect连接pop服务器之后，就可以根据folder来指定收件箱了，如果是其它箱子直接修改“INBOX”就行了
     * 返回收件箱
     *
     * @return
     */
    public Folder getINBOX() {
        Folder folder;
        // When init does not produce a connected store, opening the folder fails, the error is
        // logged, and null is returned.
        if (store == null || !store.isConnected()) {
            init(context);
            try {
                folder = store.getFolder("INBOX");
                // The folder is opened read-only and is not closed here, so the caller owns
                // closing it.
                folder.open(Folder.READ_ONLY);
                return folder;
            } catch (Exception e) {
                Log.e("打开收件箱异常！" + e.getMessage());
            }
        } else if (store != null && store.isConnected()) {
            try {
                folder = store.getFolder("INBOX");
                folder.open(Folder.READ_ONLY);
                return folder;
            } catch (Exception e) {
                Log.e("打开收件箱异常！" + e.getMessage());
            }
        }
        return null;
    }





    /**
     * 添加附件的方法
     * fileList:文件列表
     * mp:传入的multipart
     *
     * @throws MessagingException
     * @throws UnsupportedEncodingException
     */
    public void addTach(ArrayList<Attachment> fileList, Multipart mp)
            throws MessagingException, UnsupportedEncodingException {
        // Each Attachment with a non-empty path becomes one body part, appended to mp in list
        // order; entries without a path add nothing.
        for (int index = 0; index < fileList.size(); index++) {
            FileDataSource fds = null;
            MimeBodyPart mailArchieve = new MimeBodyPart();
            if (fileList.get(index).getAttachmentPath() != null && !fileList.get(index).getAttachmentPath().equals("")) {// 添加附件路径

                fds = new FileDataSource(fileList.get(index).getAttachmentPath());
                mailArchieve.setDataHandler(new DataHandler(fds));
            }
            // 没有路径的附件跳过
            if (fds == null) {
                continue;
            }
            // 乱码处理
            mailArchieve.setFileName(MimeUtility.encodeText(fds.getName(), "GBK", "B"));
            mp.addBodyPart(mailArchieve);
        }
    }

    /**
     * 邮件POP连接
     * 这里调用POP服务器
     * return
     */
    public Store connect(String userName, String passWord) {
        // Unlike init, this uses the given plain credentials and never redirects; a failure is
        // only printed and the store field is returned anyway, so callers must check isConnected.
        Properties properties = new Properties();
        properties.put("mail.host", "pop3.corp.example");
        properties.put("mail.transport.protocol", "pop");
        properties.put("mail.pop.auth", "true");
        Session inSession = Session.getInstance(properties);
        try {
            store = inSession.getStore("pop3");
            store.connect("pop3.corp.example", userName, passWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return store;

    }

    /**
     * param to:收件人
     * param cs：抄送人
     * param ms：密送人
     * param subject ：邮件主题
     * param content：邮件内容
     * param formEmail :发送人
     * param fileList: 添加附件的地址列表
     * param transportListener：发送监听
     */
    public void send(String to, String cs, String ms, String subject, String content, String formEmail, ArrayList<Attachment> fileList, TransportListener transportListener) throws MessagingException, UnsupportedEncodingException {
        //1、连接邮件服务器的参数配置
        Properties propertiesSmtp = new Properties();
        //设置SMTP服务器地址
        propertiesSmtp.put("mail.smtp.host", "smtp.corp.example");
        //设置传输协议
        propertiesSmtp.put("mail.transport.protocol", "smtp");
        //设置用户是否通过认证操作
        propertiesSmtp.put("mail.smtp.auth", "true");
        //设置连接超时和读取超时
        propertiesSmtp.setProperty("mail.smtp.connectiontimeout", "80000");
        // Both timeouts are in milliseconds, so 80 seconds each.
        propertiesSmtp.setProperty("mail.smtp.timeout", "80000");
        Session sessionSMTP = Session.getInstance(propertiesSmtp);
        try {
            transport = sessionSMTP.getTransport();
            // The listener is attached before connecting and receives the delivery results of
            // sendMessage.
            transport.addTransportListener(transportListener);
            transport.connect("smtp.corp.example", PreferenceUtil.getSharedPreference("un", ""), AESUtils.detrypt(PreferenceUtil.getSharedPreference("pwd", ""), BaseApplication.key));
        } catch (Exception e) {
            e.printStackTrace();
            // Any connect failure, including a decryption error, is rethrown with its cause; the
            // finally below is not reached in that case, since the transport was never connected.
            throw new MessagingException(e.getMessage(), e);
        }
        try {
            //2、创建定义整个邮件的信息
            //设置消息体的MimeMessage对象
            Message msg = new MimeMessage(sessionSMTP);
            //设置正文和资源内容
            BodyPart messageBodyPart = new MimeBodyPart();
            Multipart mp = new MimeMultipart();


            //设置发件人
            msg.setFrom(new InternetAddress(formEmail));
            //设置收件人、抄送人和密送人
            if (to != null && !to.equals("")) {
                // Semicolons become commas and the last character is dropped, so the list is
                // expected to end with a separator: "a@b;c@d;" parses to two addresses.
                InternetAddress[] iaToList = new InternetAddress().parse(to.replace(";", ",").substring(0, to.length() - 1));
                msg.setRecipients(Message.RecipientType.TO, iaToList);
            }
            // CC and BCC lists are trimmed the same way, each one only when non-empty.
            if (cs != null && !cs.equals("")) {
                InternetAddress[] iaToListcs = new InternetAddress().parse(cs.replace(";", ",").substring(0, cs.length() - 1));
                msg.setRecipients(Message.RecipientType.CC, iaToListcs);
            }
            if (ms != null && !ms.equals("")) {
                InternetAddress[] iaToListms = new InternetAddress().parse(ms.replace(";", ",").substring(0, ms.length() - 1));
                msg.setRecipients(Message.RecipientType.BCC, iaToListms);
            }
            msg.setSentDate(new Date());

            //设置邮件主题
            msg.setSubject(subject);
            // The HTML body is declared as GBK and is always the first part, placed ahead of any
            // attachments.
            messageBodyPart.setContent(content, "text/html;charset=gbk");
            mp.addBodyPart(messageBodyPart);

            // 添加附件
            if (fileList != null && fileList.size() != 0) {
                addTach(fileList, mp);
            }
            msg.setContent(mp);
            //解决收到的邮件是application/octet-stream类型的文件格式，无法访问内容
            MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
            mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
            mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
            mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
            mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
            mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
            CommandMap.setDefaultCommandMap(mc);
            //3、进行邮件发送
            transport.sendMessage(msg, msg.getAllRecipients());
        } finally {
            // Closing in finally releases the SMTP connection even when building or sending fails;
            // those exceptions still reach the caller.
            transport.close();
        }

    }

}
