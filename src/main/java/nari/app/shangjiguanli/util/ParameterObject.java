/*
 * A serializable record of three strings; type and name have a getter and a setter, while vaule,
 * under that spelling, has only a setter.
 */
package nari.app.shangjiguanli.util;

public class ParameterObject implements java.io.Serializable {
    private String type;
    private String name;
    private String vaule;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVaule(String vaule) {
        this.vaule = vaule;
    }
}
