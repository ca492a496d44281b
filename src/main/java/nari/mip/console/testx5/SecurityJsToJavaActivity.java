/*
 * Activity whose creation only runs the base onCreate, setting no layout or field.
 */
package nari.mip.console.testx5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class SecurityJsToJavaActivity extends Activity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
