/*
 * Reads app_list_type and apps from a JSON object into fields, keeping the earlier values for
 * absent keys. apply is empty, so these values are stored but not acted on here.
 */
package nari.mip.mdm.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationConfig extends AbstractConfig {
    private int app_list_type;
    private String apps;


    public ApplicationConfig() {

    }

    @Override
    public void from(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("app_list_type")) {
                app_list_type = obj.getInt("app_list_type");
            }
            if (obj.has("apps")) {
                apps = obj.getString("apps");
            }
        } catch (JSONException e) {
            // On malformed JSON or a wrongly typed value, fields read before the failure keep
            // their new values and the rest are unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void apply(Context context) {
    }
}
