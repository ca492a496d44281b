/*
 * Reads the data_encrypt, audit, camera and bluetooth integers from a JSON object into fields,
 * keeping the earlier values for absent keys. The fields start at 0, so an absent key cannot be
 * told apart from an explicit 0. apply is empty, so nothing is enforced on the device.
 */
package nari.mip.mdm.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityConfig extends AbstractConfig {
    private int audit;
    private int bluetooth;
    private int camera;
    private int data_encrypt;

    public SecurityConfig() {

    }

    @Override
    public void from(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("data_encrypt")) {
                data_encrypt = obj.getInt("data_encrypt");
            }
            if (obj.has("audit")) {
                audit = obj.getInt("audit");
            }
            if (obj.has("camera")) {
                camera = obj.getInt("camera");
            }
            if (obj.has("bluetooth")) {
                bluetooth = obj.getInt("bluetooth");
            }
        } catch (JSONException e) {
            // Keys are read in the order data_encrypt, audit, camera, bluetooth, so on a parse
            // error the keys read before the failing one keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    public void apply(Context context) {
    }
}
