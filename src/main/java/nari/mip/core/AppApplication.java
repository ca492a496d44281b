/*
 * Stores itself in a static field on create, so getApp returns null until onCreate has run. It
 * also initialises the image loader with its default configuration and keeps the activities passed
 * to addActivity. getActivities returns that list itself, not a copy.
 */
package nari.mip.core;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseApplication;

/** The application class: keeps the opened activities and sets up the image loader. */
public class AppApplication extends BaseApplication {
    private static AppApplication app;
    private final List<Activity> activities = new ArrayList<>();

    public static AppApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Application.onCreate runs before any activity starts, so the loader is ready before the
        // first screen asks it to display an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public List<Activity> getActivities() {
        return activities;
    }
}
