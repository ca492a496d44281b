/*
 * Shows an about screen: the action bar gets its title and back handlers, and a text view shows
 * the app's version name read from PackageManager.
 */
package nari.mip.console.wode;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;

public class MyAboutActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout Laytitle;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvBack;
    private TextView wo_tv_platForm;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.wo_gy);
        initActionBar();
    }
    /**
     * Besides the action bar, it also fills the version text first; both the back icon and the
     * back text finish the screen.
     */
    private void initActionBar(){
        wo_tv_platForm= (TextView) findViewById(R.id.wo_tv_platForm);
        wo_tv_platForm.setText(getVersion());
        Laytitle= (RelativeLayout) findViewById(R.id.password_title_layout);
        tvTitle= (TextView) Laytitle.findViewById(R.id.actionbar_wo_title_tv);
        tvTitle.setText("关于");
        ivBack= (ImageView) Laytitle.findViewById(R.id.actionbar_wo_title_iv);
       tvBack= (TextView) findViewById(R.id.actionbar_wo_title_back);
        ivBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return "";
        }
    }
}
