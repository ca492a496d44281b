package android.app.enterprise.license;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Samsung's enterprise SDK licence manager. The licence server is not rebuilt: every
 * activation is refused. The refusal is reported as the SDK reports outcomes, by a
 * "edm.intent.action.license.status" broadcast whose "edm.intent.extra.license.errorcode" is never
 * 0 (success).
 */
public class EnterpriseLicenseManager {

    /** The code every activation gets: refused. */
    public static final int ERROR_LICENSE_REFUSED = 201;

    private final Context context;

    private EnterpriseLicenseManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static EnterpriseLicenseManager getInstance(Context context) {
        return new EnterpriseLicenseManager(context);
    }

    public void activateLicense(String licenseKey) {
        Intent intent = new Intent("edm.intent.action.license.status");
        intent.putExtra("edm.intent.extra.license.errorcode", ERROR_LICENSE_REFUSED);
        context.sendBroadcast(intent);
    }
}
