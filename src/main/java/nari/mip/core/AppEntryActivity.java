/*
 * Abstract launch activity that holds back the app's own start until the user is signed in through
 * the platform's sign-on service. onCreate keeps the saved state and calls platform.start, which
 * binds the service; when it connects, the proxy is stored on the platform and the activity either
 * calls onReady straight away or opens the sign-in screen by intent action. onActivityResult uses
 * a flag to spot that sign-in result and then calls onReady or finishes; any other result goes to
 * onAppActivityResult. onCreate and onActivityResult are final, so subclasses hook in only through
 * those two methods.
 */
package nari.mip.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import nari.mip.core.service.ISSOService;

/**
 * 表示应用启动窗口。
 * <p>
 * 必须在应用的 AndroidManifest.xml 中进行 nari.mip.sso.login 注册，这是统一身份验证服务。
 */
public abstract class AppEntryActivity extends Activity {

    /**
     * [私有]是否需要请求进行平台登录
     */
    private boolean _requestPlatformFlag = false;

    /**
     * [私有]最后一次保存的实例状态
     */
    private Bundle _savedInstanceState = null;

    @Override
    protected final void onCreate(android.os.Bundle p_savedInstanceState) {
        super.onCreate(p_savedInstanceState);

        // Must be stored before _init, because onReady runs later from the service callback and
        // receives this field.
        _savedInstanceState = p_savedInstanceState;

        _init();
    }

    /**
     * [私有]初始化
     */
    private void _init() {
        final IPlatform platform = Platform.getCurrent();

        // The application context is passed, not the activity, so the platform keeps a context
        // that is not this activity.
        platform.start(this.getApplicationContext(), new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the proxy so callers of getSSOService see null while the service is gone.
                platform.setSSOService(null);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                platform.setSSOService(ISSOService.Stub.asInterface(service));
                // 当前用户是否已认证
                if (platform.getMembership().isAuthenticated()) {
                    AppEntryActivity.this.onReady(_savedInstanceState);
                } else {
                    // Set before launching so that onActivityResult treats the next result as the
                    // sign-in outcome, whatever request code it carries.
                    _requestPlatformFlag = true;
                    Intent intent = new Intent();
                    intent.setAction("nari.mip.sso.login");
                    AppEntryActivity.this.startActivityForResult(intent, 0);
                }
            }

        });
    }

    @Override
    protected final void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data) {
        super.onActivityResult(p_requestCode, p_resultCode, p_data);
        if (_requestPlatformFlag) {
            // 是否成功登录
            if (p_resultCode == Activity.RESULT_OK && Platform.getCurrent().getMembership().isAuthenticated()) {
                this.onReady(_savedInstanceState);
            } else {
                // Ends the launch when sign-in was cancelled or the membership still reports no
                // authenticated user.
                this.finish();
            }
            // Reset so that later results reach onAppActivityResult instead of being taken as
            // sign-in results.
            _requestPlatformFlag = false;
        } else {
            this.onAppActivityResult(p_requestCode, p_resultCode, p_data);
        }
    }

    /**
     * 当应用程序的结果挂钩触发执行
     *
     * @param p_requestCode 请求代码。
     * @param p_resultCode  结果代码。
     * @param p_data        一个意图，其中包括结果数据。
     */
    protected void onAppActivityResult(int p_requestCode, int p_resultCode, Intent p_data) {
    }

    /**
     * [抽象]当平台与应用程序信息交换准备就绪时触发执行
     *
     * @param savedInstanceState 如果窗口被重新初始化，则包含 {@link #onSaveInstanceState} 保存的状态，否则为 null
     * @see Activity#onSaveInstanceState(Bundle)
     */
    protected abstract void onReady(Bundle savedInstanceState);
}
