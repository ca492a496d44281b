/*
 * Holds one process-wide list of Mail objects in a static field, read and replaced through static
 * accessors; instances carry no state.
 */
package nari.com.mail.Inbox;

import java.util.ArrayList;

import nari.com.mail.bean.Mail;

public class BigDataBean {
    private static ArrayList<Mail> mailslist = new ArrayList<>();

    public BigDataBean() {
    }

    public static ArrayList<Mail> getMailslist() {
        return mailslist;
    }

    public static void setMailslist(ArrayList<Mail> mailslist) {
        BigDataBean.mailslist = mailslist;
    }
}
