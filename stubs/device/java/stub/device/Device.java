package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.utils.PreferenceUtil;
import stub.server.AppServer;

/**
 * Stand-in for the phone the app runs on, under Robolectric: it starts the app server stand-in and saves the
 * app's server settings (PreferenceUtil "IP", "PORT", "_txtServiceIP", "_txtServicePort") as a set-up device
 * holds them, with its HTTP proxy set to the stand-in and the app's permissions granted; it runs the app's
 * services when they are started or bound, keeps the stack of activities (following each start, finish and
 * result, and the launch modes; the ActivityManager reports it as the running task), draws only the shown screen,
 * answers permission requests and lets a user tap, type, drag, hold, go back and read the screen. Its camera and
 * gallery answer the app ({@link Gallery}), its messages app shows the SMS the server's gateway sends, and
 * broadcasts (the system's, the push service's), step-counter readings and turns of the phone come in from outside.
 */
public class Device {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** Creates the app's service when the app first asks the bound binder for its interface. */
    private class BoundService extends Binder {
        private final ComponentName name;

        BoundService(ComponentName name) {
            this.name = name;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            IBinder binder = service(new Intent().setComponent(name)).onBind(new Intent().setComponent(name));
            return binder == null ? null : binder.queryLocalInterface(descriptor);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppServer server;
    private final List<Screen> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<String> messages = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();
    private int toastsSeen;
    private Gallery gallery;
    private int smsSeen;
    private int startIds;

    private Device(AppServer server) {
        this.server = server;
    }

    /**
     * Starts the server stand-in, points the app's server setting at it, routes the device's web traffic
     * through it (its HTTP proxy setting, so the server addresses that the app writes itself reach this
     * machine too) and makes services bindable.
     */
    public static Device start() throws Exception {
        Device device = new Device(new AppServer().start());
        device.saveServerSetting();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + device.server.port());
        device.installServices();
        device.reportTasks(null);
        // view animations move only as a shown window is drawn (see drawFrame)
        ShadowView.setUseRealViewAnimations(true);
        device.installHardware();
        // a new phone: no tap of an earlier run counts as this user's last tap
        Class.forName("nari.com.baselibrary.utils.NoDoubleClickUtils").getMethod("initLastClickTime").invoke(null);
        return device;
    }

    public AppServer server() {
        return server;
    }

    /**
     * Lets the app's calls still on their way end against this server, their answers reaching this phone, before the
     * server stops. The proxy setting stays: a late call (a timer's) reaches this machine, never an address that the
     * app names itself, until the next start points it at the next server.
     */
    public void stop() {
        long end = System.currentTimeMillis() + 30_000; // the message server's login waits up to 30 s for an answer
        while (callsOnTheirWay() && System.currentTimeMillis() < end) {
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        ShadowView.setUseRealViewAnimations(false);
        server.stop();
    }

    /**
     * Whether an OkHttp call runs (its thread is named after the URL while it does), or an AsyncTask's background work
     * (a login to the message server, the user's apps): the next test's tasks would wait behind it in the serial queue.
     */
    private static boolean callsOnTheirWay() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("OkHttp http")) {
                return true;
            }
            if (thread.getKey().getName().startsWith("AsyncTask #")) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getMethodName().equals("doInBackground")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void saveServerSetting() {
        PreferenceUtil.setSharedPreference("IP", "http://127.0.0.1:");
        PreferenceUtil.setSharedPreference("PORT", "" + server.port());
        // the device-management (console) server's address, read by the login
        PreferenceUtil.setSharedPreference("_txtServiceIP", "127.0.0.1");
        PreferenceUtil.setSharedPreference("_txtServicePort", "" + server.port());
    }

    /** Makes the app's services bindable, and grants the permissions it asks for, as its user did. */
    private void installServices() throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES | PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        // unbinding leaves the connection as it is: onServiceDisconnected comes only when a service dies
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
            ComponentName name = new ComponentName(app.getPackageName(), service.name);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, new BoundService(name));
        }
    }

    /** The phone's external storage (mounted), camera and gallery, contacts, installed apps (phone.apps), and step counter. */
    private void installHardware() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        gallery = new Gallery(app);
        Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        for (String name : System.getProperty("phone.apps", "").split(";")) {
            if (!name.trim().isEmpty()) {
                PackageInfo installed = new PackageInfo();
                installed.packageName = name.trim();
                shadowOf(app.getPackageManager()).installPackage(installed);
            }
        }
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                controller = Robolectric.buildService(type, intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no service class " + name, e);
            }
            services.put(name, controller);
        }
        return controller.get();
    }

    // ---- activities

    /** Starts an activity as `am start` does; null starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch(String className, Intent intent) {
        if (className == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
            if (launcher == null) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
            className = launcher.activityInfo.name;
            intent = main;
        }
        open(intent.setComponent(new ComponentName(app.getPackageName(), className)), -1);
        settle(20);
        return current();
    }

    /** The activity on top, or null when all have finished. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void open(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) {
            answerPermissions(intent, requestCode);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
                if (answeredByGallery(intent, requestCode)) {
                    return;
                }
                messages.add("Started outside the app: " + intent);
                return;
            }
            component = new ComponentName(app.getPackageName(), resolved.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            messages.add("No activity class " + component.getClassName());
            return;
        }
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        boolean clearTask = (intent.getFlags() & newTask) == newTask;
        if (!clearTask && broughtForward(intent, component)) {
            started.add(intent);
            return;
        }
        if (!stack.isEmpty()) {
            Screen top = stack.get(stack.size() - 1);
            if (!top.stopped && !top.controller.get().isFinishing()) {
                top.controller.pause().stop();
                top.stopped = true;
            }
        }
        for (int i = 0; clearTask && i < stack.size(); i++) {
            // NEW_TASK with CLEAR_TASK: the task's activities finish before the new one starts it again
            stack.get(i).controller.get().finish();
        }
        started.add(intent);
        intent = delivered(intent);
        reportTasks(component);
        try {
            stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
            firstFrame(current());
        } catch (RuntimeException crash) {
            crash.printStackTrace();
            messages.add("Crash: " + type.getName() + " did not start: " + crash);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.restart().resume();
                stack.get(stack.size() - 1).stopped = false;
            }
        }
    }

    /**
     * As the system starts an activity whose launch mode (singleTop, singleTask) or the intent's flags (SINGLE_TOP,
     * CLEAR_TOP) name an instance already in the stack: the activities above it finish (singleTask, CLEAR_TOP), and
     * the instance gets the intent through onNewIntent, or with CLEAR_TOP alone is finished and built anew.
     */
    private boolean broughtForward(Intent intent, ComponentName component) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean reuse = mode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        int top = stack.size() - 1;
        while (top >= 0 && stack.get(top).controller.get().isFinishing()) {
            top--;
        }
        for (int i = top; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing() || !component.getClassName().equals(screen.controller.get().getClass().getName())) {
                continue;
            }
            if (!clearTop && (i < top || !reuse)) {
                return false;
            }
            for (int j = stack.size() - 1; j > i; j--) {
                stack.get(j).controller.get().finish();
            }
            if (!reuse) {
                screen.controller.get().finish();
                return false;
            }
            if (screen.stopped) {
                screen.controller.newIntent(delivered(intent));
            } else {
                screen.controller.pause().newIntent(delivered(intent)).resume();
            }
            return true;
        }
        return false;
    }

    /**
     * The phone's camera or gallery app answers its intent with a picture, to the activity that asked (the top one
     * that is not finishing), which is stopped while that app is shown and gets the result before it resumes.
     */
    private boolean answeredByGallery(Intent intent, int requestCode) {
        Intent result = gallery.answer(intent);
        if (result == null) {
            return false;
        }
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        messages.add(camera ? "Camera: took a picture" : "Gallery: picked " + result.getData());
        for (int i = stack.size() - 1; i >= 0 && requestCode >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.controller.get().isFinishing()) {
                if (!screen.stopped) {
                    screen.controller.pause().stop();
                    screen.stopped = true;
                }
                shadowOf(screen.controller.get()).receiveResult(intent, Activity.RESULT_OK, delivered(result));
                break;
            }
        }
        return true;
    }

    /** As the system hands an intent to another activity: a copy, its extras written out and read back. */
    private Intent delivered(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(app.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** As the system does: what the app holds (the permissions in its manifest) is granted, the rest denied. */
    private void answerPermissions(Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = app.checkSelfPermission(names[i]);
        }
        current().onRequestPermissionsResult(requestCode, names, results);
    }

    /** The activities that the app started since the last call, in order. */
    public List<Intent> started() {
        List<Intent> list = new ArrayList<>(started);
        started.clear();
        return list;
    }

    /** Follows what the app did: activities and services started, activities finished (with results). */
    private void follow() {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            open(next.intent, next.requestCode);
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() != null && app.getPackageName().equals(service.getComponent().getPackageName())) {
                // each start, also of a service that already runs, is handed to its onStartCommand
                service(service);
                services.get(service.getComponent().getClassName()).withIntent(service).startCommand(0, ++startIds);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (activity.isFinishing()) {
                stack.remove(i);
                if (!activity.isDestroyed()) {
                    if (!screen.stopped) {
                        screen.controller.pause().stop();
                    }
                    screen.controller.destroy();
                }
                if (screen.requestCode >= 0 && i > 0) {
                    ShadowActivity child = shadowOf(activity);
                    shadowOf(stack.get(i - 1).controller.get()).receiveResult(screen.intent, child.getResultCode(), delivered(child.getResultIntent()));
                }
            }
        }
        if (!stack.isEmpty()) {
            Screen top = stack.get(stack.size() - 1);
            if (top.stopped) {
                top.stopped = false;
                top.controller.restart().resume();
            }
        }
        reportTasks(null);
    }

    /**
     * What the phone's ActivityManager reports of its running tasks: the app's one task (its stack, with an
     * activity being opened on top), or, when no activity of the app runs, the home screen's.
     */
    private void reportTasks(ComponentName opening) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        List<ComponentName> activities = new ArrayList<>();
        for (Screen screen : stack) {
            activities.add(screen.controller.get().getComponentName());
        }
        if (opening != null) {
            activities.add(opening);
        }
        if (activities.isEmpty()) {
            activities.add(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"));
        }
        task.baseActivity = activities.get(0);
        task.topActivity = activities.get(activities.size() - 1);
        task.numActivities = activities.size();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Lets the app work: runs the main looper 100 ms (of its clock) a step, with a little real time for I/O,
     * and goes on while the app is still talking to the server (up to 20 s).
     */
    public void settle(int steps) {
        for (int i = 0; i < steps || server.idleMillis() < 300 && i < steps + 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            drawFrame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Lays out a new screen at once, as a phone draws it on the next frame, before the answers to the requests it made
     * come in (here the server answers within the same frame): pagers add their pages' fragments as they are measured.
     */
    private static void firstFrame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.util.DisplayMetrics display = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, display.widthPixels, display.heightPixels);
    }

    /** Lets scrolls and page turns in progress move on, as each drawn frame does on the display. */
    private void drawFrame() {
        Activity activity = current();
        if (activity != null && activity.getWindow() != null) {
            computeScroll(activity.getWindow().getDecorView());
        }
        for (View root : roots(false)) {
            animate(root);
        }
    }

    /** Moves the view animations of a shown window to the frame's time; a stopped screen is not drawn, so its wait. */
    private static void animate(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            View parent = view.getParent() instanceof View ? (View) view.getParent() : view;
            if (!animation.isInitialized()) {
                animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
            }
            if (!animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation())
                    && !animation.getFillAfter()) {
                view.clearAnimation();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                animate(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // ---- from outside the app

    /** An intent sent as the system or the push service sends it, to the receivers that take its action. */
    public void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        settle(20);
    }

    /** A reading of the phone's step counter (its steps since the phone started), to the sensor's listeners. */
    public void steps(int count) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[]{count}).setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), counter);
        settle(20);
    }

    /**
     * The phone turned clockwise by this many degrees from upright, as its accelerometer reads it (gravity in the
     * screen's x and y), for the sensor's listeners (an OrientationEventListener reports these degrees).
     */
    public void turn(int degrees) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        double angle = Math.toRadians(degrees);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{(float) (-SensorManager.GRAVITY_EARTH * Math.sin(angle)),
                    (float) (SensorManager.GRAVITY_EARTH * Math.cos(angle)), 0})
                .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), accelerometer);
        settle(20);
    }

    // ---- the user's actions

    /**
     * Taps the shown view with this id name, else with this text (whole, then part): the finger on the middle of its shown
     * part taps the view under it that takes a touch there, as the window dispatches it (a view drawn over it first); a
     * tab's label switches its TabHost; `marker[#N]` a map's marker; else an image or link of a shown web page.
     */
    public boolean tap(String target) {
        if (tapMarker(target)) {
            settle(20);
            return true;
        }
        View view = find(target);
        if (view == null && tapPage(target)) {
            settle(20);
            return true;
        }
        if (view == null) {
            messages.add("Nothing to tap: " + target);
            return false;
        }
        for (View label = view; label.getParent() instanceof View && !label.isClickable(); label = (View) label.getParent()) {
            if (label.getParent() instanceof TabHost && switchTab((TabHost) label.getParent(), label)) {
                settle(20);
                return true;
            }
        }
        Rect shownPart = new Rect();
        View taker = view.getGlobalVisibleRect(shownPart) ? under(view.getRootView(), shownPart.exactCenterX(), shownPart.exactCenterY()) : null;
        if (taker != null && !(taker instanceof AdapterView)) {
            view = taker;
        }
        View child = view;
        for (ViewParent parent = view.getParent(); ; parent = parent.getParent()) {
            if (child.isClickable()) {
                if (!child.isEnabled()) {
                    messages.add("Not enabled, the tap does nothing: " + target);
                    return false;
                }
                child.performClick();
                break;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                break;
            }
            if (!(parent instanceof View)) {
                view.performClick();
                break;
            }
            child = (View) parent;
        }
        settle(20);
        return true;
    }

    /** A finger on an image or link of a shown web page (the screens a tap reaches), see {@link WebPage#tap}. */
    private boolean tapPage(String target) {
        for (View root : roots(true)) {
            if (WebPage.tap(root, target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view that a touch at x, y (in the view's own place) goes to: the topmost shown child there that takes it, else the
     * view itself when it takes touches (clickable, or a list for its rows); null when none does.
     */
    private static View under(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getX();
                float childY = y + group.getScrollY() - child.getY();
                if (child.getVisibility() == View.VISIBLE && childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                    View taker = under(child, childX, childY);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return view.isClickable() || view instanceof AdapterView ? view : null;
    }

    /** Types into the shown field with this id name (or this hint): focus, then text. */
    public boolean type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) {
            messages.add("No field to type in: " + target);
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle(5);
        return true;
    }

    /** As a finger on a tab's label: TabHost switches to that tab (Robolectric's keeps the labels without a listener). */
    private static boolean switchTab(TabHost host, View label) {
        try {
            java.lang.reflect.Field specs = ShadowTabHost.class.getDeclaredField("tabSpecs");
            specs.setAccessible(true);
            List<?> tabs = (List<?>) specs.get(org.robolectric.shadow.api.Shadow.extract(host));
            for (int i = 0; i < tabs.size(); i++) {
                if (((ShadowTabHost.ShadowTabSpec) org.robolectric.shadow.api.Shadow.extract(tabs.get(i))).getIndicatorAsView() == label) {
                    host.setCurrentTab(i);
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger drag from the centre of the shown view with this id name or text by dx, dy dp: down, moves, a rest, up. */
    public boolean drag(String target, float dx, float dy) {
        View view = find(target);
        if (view == null) {
            messages.add("Nothing to drag: " + target);
            return false;
        }
        float density = view.getResources().getDisplayMetrics().density;
        float[] at = centre(view);
        long down = SystemClock.uptimeMillis();
        touch(view.getRootView(), down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        for (int step = 1; step <= 10; step++) {
            idle(16);
            touch(view.getRootView(), down, MotionEvent.ACTION_MOVE, at[0] + dx * density * step / 10, at[1] + dy * density * step / 10);
        }
        idle(100); // the finger rests before it lifts: a drag, not a fling
        touch(view.getRootView(), down, MotionEvent.ACTION_UP, at[0] + dx * density, at[1] + dy * density);
        settle(20);
        return true;
    }

    /** A long press on the shown view with this id name or text: the finger rests on its centre past the long-press time. */
    public boolean hold(String target) {
        View view = find(target);
        if (view == null) {
            messages.add("Nothing to hold: " + target);
            return false;
        }
        float[] at = centre(view);
        long down = SystemClock.uptimeMillis();
        touch(view.getRootView(), down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        idle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        touch(view.getRootView(), down, MotionEvent.ACTION_UP, at[0], at[1]);
        settle(20);
        return true;
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** One touch event to the window, as the screen hands it over. */
    private static void touch(View window, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The back key: closes a shown popup window or dialog, else goes back in the activity. */
    public void back() {
        Dialog dialog = shownDialog();
        PopupWindow popup = shownPopup();
        if (popup != null && popup.isFocusable()) {
            popup.dismiss();
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle(20);
    }

    /** The dialog shown last of the top activity's (another activity's, also a finished one's, is behind it). */
    private Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && onTop(dialogs.get(i).getContext())) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The popup window shown last, while it is shown over the top activity (another activity's is behind it). */
    private PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup == null || !popup.isShowing() || popup.getContentView() == null) {
            return null;
        }
        return onTop(popup.getContentView().getContext()) ? popup : null;
    }

    /** Whether a window of this context is over the top activity: it is the top activity's, or no activity's. */
    private boolean onTop(Context context) {
        Context owner = context;
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return !(owner instanceof Activity) || owner == current();
    }

    /** The shown windows, top first; touched: those a tap reaches (a shown dialog keeps taps from the screen under it). */
    private List<View> roots(boolean touched) {
        List<View> roots = new ArrayList<>();
        if (shownPopup() != null) {
            roots.add(shownPopup().getContentView().getRootView());
        }
        Dialog dialog = shownDialog();
        boolean dialogShown = dialog != null && dialog.getWindow() != null;
        if (dialogShown) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null && !(touched && dialogShown)) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String target) {
        View found = findShown(target);
        // as a user waits for a shown dialog (one that loads) to go before he reaches what is under it
        for (int wait = 0; found == null && shownDialog() != null && wait < 20; wait++) {
            settle(5);
            found = findShown(target);
        }
        return found;
    }

    private View findShown(String target) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(target);
        for (int pass = 0; pass < 9; pass++) {
            // the shown screen, then below the fold, then a pager's other pages
            belowFold = pass >= 3 && pass < 6;
            // <id>#N: the Nth of the shown views with this id
            skip = pass % 3 == 0 && nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : 0;
            for (View root : roots(true)) {
                View found = find(root, pass % 3 == 0 && nth.matches() ? nth.group(1) : target, pass % 3, pass >= 6);
                if (found != null) {
                    if (belowFold) {
                        // as a user scrolls a form down to a field below the fold, or swipes a row sideways
                        found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                        belowFold = false;
                        settle(1);
                    }
                    return found;
                }
            }
        }
        belowFold = false;
        return null;
    }

    /** While looking below the fold: views in a scroll view (also a sideways one) count though they are not on screen. */
    private boolean belowFold;

    /** How many more views with the id to pass over (for <id>#N). */
    private int skip;

    /** Finds a shown view; with pages, also one on a pager's other page, and turns the pager to it. */
    private View find(View view, String target, int pass, boolean pages) {
        if (belowFold ? !view.isShown() || otherPage(view) : !shown(view)) {
            return null;
        }
        if ((!belowFold || inScrollView(view)) && (pass == 0 && target.equals(idName(view)) && skip-- == 0
                || pass == 1 && view instanceof TextView && (target.equals(text((TextView) view)) || target.equals(hint(view)))
                || pass == 2 && view instanceof TextView && text((TextView) view).contains(target))) {
            return view;
        }
        if (belowFold && view instanceof AbsListView && !inScrollView(view)) {
            return rows((AbsListView) view, target, pass);
        }
        if (pages && view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            int shownItem = pager.getCurrentItem();
            for (int item = 0; item < pager.getAdapter().getCount(); item++) {
                pager.setCurrentItem(item, false);
                settle(1);
                View found = children(pager, target, pass, false);
                if (found != null) {
                    return found;
                }
            }
            pager.setCurrentItem(shownItem, false);
            settle(1);
            return null;
        }
        return view instanceof ViewGroup ? children((ViewGroup) view, target, pass, pages) : null;
    }

    /** A page of a pager that its pager does not show. */
    private static boolean otherPage(View view) {
        if (!(view.getParent() instanceof ViewPager)) {
            return false;
        }
        ViewPager pager = (ViewPager) view.getParent();
        return view.getRight() <= pager.getScrollX() || view.getLeft() >= pager.getScrollX() + pager.getWidth();
    }

    /**
     * Scrolls a list down, a screen at a time as a user does, to the row with the target (each row looked at once it is
     * wholly shown: a row cut off at the top or bottom is brought into view first); else, at its end or where it scrolls
     * no further, back to where it was.
     */
    private View rows(AbsListView list, String target, int pass) {
        int first = list.getFirstVisiblePosition();
        int top = list.getChildCount() > 0 ? list.getChildAt(0).getTop() : 0;
        belowFold = false;
        try {
            if (top < list.getPaddingTop()) {
                list.setSelection(first);
                settle(1);
            }
            for (int seen = first - 1; ; ) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getFirstVisiblePosition() + i > seen) {
                        View found = find(list.getChildAt(i), target, pass, false);
                        if (found != null) {
                            return found;
                        }
                    }
                }
                int last = list.getLastVisiblePosition();
                View lastRow = list.getChildAt(last - list.getFirstVisiblePosition());
                // the last row wholly shown (a row taller than the list counts once it is at the top)
                int whole = Math.max(lastRow != null && lastRow.getBottom() > list.getHeight() - list.getPaddingBottom() ? last - 1 : last,
                        list.getFirstVisiblePosition());
                if (last < 0 || whole >= list.getCount() - 1 || whole <= seen) {
                    break;
                }
                seen = whole;
                list.setSelection(whole + 1);
                settle(1);
            }
        } finally {
            belowFold = true;
        }
        list.setSelectionFromTop(first, top);
        settle(1);
        return null;
    }

    private View children(ViewGroup group, String target, int pass, boolean pages) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i), target, pass, pages);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- the screen

    /** The text of a plain toast, which Robolectric's shadow keeps. */
    public static String toastText(Toast toast) {
        try {
            java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(org.robolectric.shadow.api.Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the user sees: the top activity, a shown dialog and popup window, new toasts and what the device noticed. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (String message : messages) {
            out.append(message).append('\n');
        }
        messages.clear();
        // the phone's messages app: each SMS the server's gateway sent since
        com.alibaba.fastjson.JSONArray sms = server.list("sms");
        for (; smsSeen < sms.size(); smsSeen++) {
            out.append("SMS to ").append(sms.getJSONObject(smsSeen).getString("to")).append(": ")
                    .append(sms.getJSONObject(smsSeen).getString("text")).append('\n');
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            StringBuilder text = new StringBuilder();
            if (toast.getView() != null) {
                texts(toast.getView(), text);
            } else {
                text.append(toastText(toast));
            }
            out.append("Toast: ").append(text.toString().trim()).append('\n');
        }
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no activity: the app has ended)" : activity.getClass().getName()).append('\n');
        if (shownPopup() != null) {
            out.append("-- popup window --\n");
            print(shownPopup().getContentView().getRootView(), out);
            out.append("-- under the popup window --\n");
        }
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.getWindow() != null) {
            out.append("-- dialog --\n");
            print(dialog.getWindow().getDecorView(), out);
            out.append("-- under the dialog --\n");
        }
        if (activity != null) {
            print(activity.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void print(View view, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        String id = idName(view);
        String line = null;
        if (view instanceof TextView) {
            String text = text((TextView) view);
            if (view instanceof CompoundButton) {
                line = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            } else if (view instanceof EditText) {
                line = text.isEmpty() ? "(" + hint(view) + ")" : text;
            } else if (!text.isEmpty()) {
                line = text;
            } else if (id != null && view.getBackground() != null) {
                line = colour(view);
            }
        } else if (view instanceof android.webkit.WebView) {
            line = WebPage.text((android.webkit.WebView) view);
        } else if (view instanceof com.ucloud.uvod.widget.UVideoView) {
            line = view.toString();
        } else if (view instanceof android.widget.RatingBar) {
            line = ((android.widget.RatingBar) view).getRating() + " ★";
        } else if (id != null && view.isClickable() && !(view instanceof AdapterView) && !inList(view) && !hasText(view)) {
            line = "(tap)";
        }
        if (line != null) {
            out.append("  ").append(view instanceof android.webkit.WebView ? "WebView" : view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            out.append(": ").append(line.replace('\n', ' ')).append('\n');
        }
        if (view instanceof MapView) {
            // the map draws its markers: each is printed as the Nth `marker`, with what its image shows and its place
            for (Marker marker : markers((MapView) view)) {
                BitmapDescriptor icon = marker.getIcon();
                out.append("  Marker #marker: ").append(!icon.getText().isEmpty() ? icon.getText() : icon.getResourceId() != 0
                        ? view.getResources().getResourceEntryName(icon.getResourceId()) : "(picture)")
                        .append(" at ").append(marker.getPosition().latitude).append(',').append(marker.getPosition().longitude).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!covered((ViewGroup) view, i)) {
                    print(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }

    /** Whether a later shown child of a frame, with a solid colour, hides this child wholly (an empty list's message layer). */
    private static boolean covered(ViewGroup parent, int index) {
        View child = parent.getChildAt(index);
        for (int i = index + 1; parent instanceof android.widget.FrameLayout && i < parent.getChildCount(); i++) {
            View over = parent.getChildAt(i);
            if (over.getVisibility() == View.VISIBLE && over.getWidth() > 0 && over.getHeight() > 0 && over.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && over.getBackground().getAlpha() == 255 && over.getLeft() <= child.getLeft() && over.getTop() <= child.getTop()
                    && over.getRight() >= child.getRight() && over.getBottom() >= child.getBottom()) {
                return true;
            }
        }
        return false;
    }

    private static List<Marker> markers(MapView map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** A finger on the Nth marker (`marker#N`, `marker` the first) of the shown maps, as printed: the map's marker click. */
    private boolean tapMarker(String target) {
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("marker(?:#(\\d+))?").matcher(target);
        if (!named.matches()) {
            return false;
        }
        int skip = named.group(1) == null ? 0 : Integer.parseInt(named.group(1)) - 1;
        for (View root : roots(true)) {
            for (MapView map : maps(root)) {
                List<Marker> markers = markers(map);
                if (skip < markers.size()) {
                    map.getMap().performMarkerClick(markers.get(skip));
                    return true;
                }
                skip -= markers.size();
            }
        }
        return false;
    }

    private static List<MapView> maps(View view) {
        List<MapView> maps = new ArrayList<>();
        if (view instanceof MapView && shown(view)) {
            maps.add((MapView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            maps.addAll(maps(((ViewGroup) view).getChildAt(i)));
        }
        return maps;
    }

    /** A mark without text (a badge): its own colour. */
    private static String colour(View view) {
        return view.getBackground() instanceof android.graphics.drawable.ColorDrawable
                ? String.format("(colour #%08X)", ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor()) : "(coloured)";
    }

    private static boolean inScrollView(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof android.widget.ScrollView || parent instanceof android.support.v4.widget.NestedScrollView
                    || parent instanceof android.widget.HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    private static boolean inList(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View view) {
        StringBuilder text = new StringBuilder();
        texts(view, text);
        return text.toString().trim().length() > 0;
    }

    /** Shown and at least partly on screen (skips e.g. a ViewPager's off-screen pages). */
    private static boolean shown(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static String text(TextView view) {
        return String.valueOf(view.getText());
    }

    private static String hint(View view) {
        return view instanceof TextView && ((TextView) view).getHint() != null ? ((TextView) view).getHint().toString() : "";
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return null;
        }
    }
}
