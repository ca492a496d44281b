/*
 * Screen showing the app download QR layout, with a back control that closes it and a label that
 * shows the installed version name.
 */
package nari.mip.console.wode;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;

//app下载二维码界面
public class DownloadQRCode_Activity extends BaseActivity {

    private LinearLayout llBack;
    private TextView tvVersions;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_qr);
        initView();
    }


    private void initView() {

        tvVersions = (TextView) findViewById(R.id.tv_app_versions);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the package lookup fails, getVersion returns the fixed no-version text, and that
        // text blanks the label instead of being shown; a versionName of 2.1 shows as （版本号V2.1）.
        if (!"暂无版本信息".equals(getVersion())){
            tvVersions.setText("（版本号V"+getVersion()+"）");
        }else {
            tvVersions.setText("");

        }


    }


    /**
     * Reads versionName from this app's own package through the PackageManager.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();

            return "暂无版本信息";
        }
    }
}
