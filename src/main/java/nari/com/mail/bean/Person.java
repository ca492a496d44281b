package nari.com.mail.bean;

import java.io.Serializable;

/**
 * A recipient or sender of a mail: display name and address.
 */
public class Person implements Serializable {
    private String name = "";
    private String emailAddress = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
