/*
 * An activity that only runs the default creation and sets no layout.
 */
package nari.mip.mdm.base;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
