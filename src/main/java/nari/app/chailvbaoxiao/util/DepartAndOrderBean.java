package nari.app.chailvbaoxiao.util;

/**
 * One row of the department, internal-order or expense-type lists: its code and its text.
 */
public class DepartAndOrderBean {

    private String code;
    private String ms;

    public DepartAndOrderBean(String code, String ms) {
        this.code = code;
        this.ms = ms;
    }

    public String getCode() {
        return code;
    }

    public String getMs() {
        return ms;
    }
}
