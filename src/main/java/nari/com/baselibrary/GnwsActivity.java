package nari.com.baselibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** The page of a function that has no screen yet: shows the title it is given and a notice. */
public class GnwsActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.base_activity_gnws);
        ((TextView) findViewById(R.id.base_gnws_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.base_gnws_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
