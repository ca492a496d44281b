/*
 * Activity whose creation only calls the base onCreate, with no layout or state.
 */
package nari.mip.console.testx5;

import android.app.Activity;
import android.os.Bundle;

public class FileBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
