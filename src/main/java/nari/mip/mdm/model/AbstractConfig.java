/*
 * A policy that is parsed from a JSON string with from and later applied to the device with apply.
 */
package nari.mip.mdm.model;

import android.content.Context;

public abstract class AbstractConfig {
    public abstract void from(String json);

    public abstract void apply(Context context);
}
