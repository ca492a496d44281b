package console.nari.mylibrary.bean;

/**
 * A phone contact offered by the contact picker; sortLetters is the index letter it is listed
 * under ("#" when the name starts with no letter).
 */
public class ContactInfo {

    private String name;
    private String phone;
    private String sortLetters;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
        String first = name == null || name.length() == 0 ? "" : name.substring(0, 1).toUpperCase();
        this.sortLetters = first.matches("[A-Z]") ? first : "#";
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
