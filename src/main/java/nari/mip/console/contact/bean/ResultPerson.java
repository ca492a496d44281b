package nari.mip.console.contact.bean;

import java.io.Serializable;

/**
 * Person entry of the contact tree (ContactSecondActivity keeps a list of them).
 */
public class ResultPerson implements Serializable {

    private static final long serialVersionUID = 1L;
}
