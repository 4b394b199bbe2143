package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter's launcher (com.alibaba:arouter-api). The served one finds its routes by
 * reading the APK's dex files and starts screens through android.support.v4 classes, neither of
 * which exists under Robolectric. Here the app registers its route targets by class name; each
 * one's @Route(path) is its path. A path with no registered target finds nothing.
 */
public final class ARouter {

    private static final ARouter instance = new ARouter();
    private static Context context;
    private final Map<String, Class<?>> routes = new HashMap<>();

    public static ARouter getInstance() {
        return instance;
    }

    public static void init(Application application) {
        context = application;
    }

    /**
     * Adds the @Route target of each class that loads; a class that is not in the build is
     * skipped.
     */
    public void register(String... classNames) {
        for (String name : classNames) {
            try {
                Class<?> type = Class.forName(name);
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    routes.put(route.path(), type);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // not in this build
            }
        }
    }

    public Class<?> find(String path) {
        return routes.get(path);
    }

    public Context getContext() {
        return context;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}
