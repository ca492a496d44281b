package nari.app.chailvbaoxiao.util;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map through a Bundle: the per-line city-traffic entries (row to text) or the
 * basic-info fields (key to text).
 */
public class SerializableMap implements Serializable {

    private Map<Integer, String> map;
    private Map<String, String> stringMap;

    public Map<Integer, String> getMap() {
        return map;
    }

    public void setMap(Map<Integer, String> map) {
        this.map = map;
    }

    public Map<String, String> getStringMap() {
        return stringMap;
    }

    public void setStringMap(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }
}
