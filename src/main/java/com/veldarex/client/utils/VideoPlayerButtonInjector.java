/*
 * Adds a CustomButtonContainer overlay to video player views found by walking each live activity's
 * view tree, then keeps those overlays in step with video URL and fullscreen changes. init waits
 * two seconds and then starts an 800 ms main-looper loop. Each tick reads the activity map held by
 * the internal ActivityThread through reflection, injects into new players, then checks each
 * injected player's URL. Each injection also starts its own 500 ms loop that polls the player's
 * isFullscreen method. All state lives in static maps keyed by player object or Activity, and the
 * loops read and write them on the main looper without locking.
 */
package com.veldarex.client.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VideoPlayerButtonInjector {
    private static final String TAG = "VideoPlayerInjector";
    /**
     * Checked inside the delayed runnable, so two init calls close together still start only one
     * scan loop.
     */
    private static boolean isInjected = false;
    /**
     * Player view to its overlay. A player already present here is skipped by the scan, and the
     * fullscreen monitor empties the whole map before it rescans.
     */
    private static Map<Object, CustomButtonContainer> injectedPlayers = new HashMap<>();

    /**
     * Main-looper handler created in the static block and shared by the 800 ms scan loop.
     */
    private static Handler monitorHandler;
    private static Runnable monitorRunnable;
    /**
     * Only read by getCurrentVideoPath and emptied by clearAllVideoPaths in this class.
     */
    private static Map<Object, String> currentVideoPaths = new HashMap<>();

    /**
     * Whether each activity had a player at its last check, so a change from true to false can be
     * detected.
     */
    private static Map<Activity, Boolean> activityVideoStates = new HashMap<>();
    /**
     * Last known non-null URL per activity. It is the fallback when a player's mUrl field is null.
     */
    private static Map<Activity, String> activityVideoUrls = new HashMap<>();
    /**
     * URL last passed to onVideoSwitched for each player, used to detect a change.
     */
    private static Map<Object, String> lastVideoUrls = new HashMap<>();
    static {
        monitorHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * Returns the live raw map rather than a copy, so a caller that clears it resets injection
     * tracking.
     */
    public static Map getInjectedPlayers() {
        return injectedPlayers;
    }
    public static Handler getMonitorHandler() {
        return monitorHandler;
    }
    /**
     * Null or finishing activities count as having no player, and any failure reaching the window
     * is logged and also gives false.
     */
    private static boolean checkActivityHasVideoPlayer(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        try {
            View decorView = activity.getWindow().getDecorView();
            return findVideoPlayerInView(decorView);
        } catch (Exception e) {
            Log.e(TAG, "Check activity video player failed: " + e.getMessage());
            return false;
        }
    }
    /**
     * For each activity record, compares whether a player is present now with the stored state. On
     * a change from present to absent it clears that activity's caches, then prunes finished or
     * destroyed activities. A reflection failure on any record aborts the rest of the pass.
     */
    private static void checkActivityVideoStates() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);

            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Object activities = activitiesField.get(activityThread);
            if (activities instanceof Map) {
                for (Object activityRecord : ((Map<?, ?>) activities).values()) {
                    Field activityField = activityRecord.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);

                    boolean hasVideoPlayer = checkActivityHasVideoPlayer(activity);
                    // getOrDefault makes a newly seen activity count as never having had a player,
                    // so its first check never triggers a clear.
                    boolean hadVideoPlayer = activityVideoStates.getOrDefault(activity, false);

                    if (hadVideoPlayer && !hasVideoPlayer) {
                        Log.d(TAG, "Activity lost video player: " + activity.getClass().getSimpleName());
                        clearVideoPathForActivity(activity);
                    }

                    activityVideoStates.put(activity, hasVideoPlayer);
                }
                cleanupDestroyedActivities();
            }
        } catch (Exception e) {
            Log.e(TAG, "Check activity video states failed: " + e.getMessage());
        }
    }
    /**
     * Example: lastUrl "a" and currentUrl "b" call onVideoSwitched("b") and store "b". An
     * unchanged URL or a null URL with nothing cached does nothing. All failures are logged and
     * skipped.
     */
    private static void checkVideoUrlChanged(Object videoPlayer, CustomButtonContainer buttonContainer) {
        try {
            String currentUrl = getCurrentVideoUrl(videoPlayer);
            String lastUrl = lastVideoUrls.get(videoPlayer);

            // 获取Activity引用
            Activity activity = getActivityFromVideoPlayer(videoPlayer);

            // 更新Activity的视频URL缓存
            if (activity != null && currentUrl != null) {
                // The activity cache is refreshed on every tick with a non-null URL, even when the
                // URL has not changed.
                activityVideoUrls.put(activity, currentUrl);
                Log.d(TAG, "Updated activity video URL: " + activity.getClass().getSimpleName() + " -> " + currentUrl);
            }

            // equals returns false for a null lastUrl, so the first non-null URL for a player also
            // takes this branch.
            if (currentUrl != null && !currentUrl.equals(lastUrl)) {
                buttonContainer.onVideoSwitched(currentUrl);
                lastVideoUrls.put(videoPlayer, currentUrl);
                Log.d(TAG, "Video URL changed: " + currentUrl);
            } else if (lastUrl == null && currentUrl != null) {
                buttonContainer.onVideoSwitched(currentUrl);
                lastVideoUrls.put(videoPlayer, currentUrl);
                Log.d(TAG, "Initial video URL set: " + currentUrl);
            }
            // 特殊情况：当前URL为null但Activity有缓存的URL，且不同于lastUrl
            else if (currentUrl == null && activity != null) {
                // Runs only when no URL could be read and the player's activity is known.
                String cachedUrl = activityVideoUrls.get(activity);
                if (cachedUrl != null && !cachedUrl.equals(lastUrl)) {
                    Log.d(TAG, "Using cached video URL for new player instance: " + cachedUrl);
                    buttonContainer.onVideoSwitched(cachedUrl);
                    lastVideoUrls.put(videoPlayer, cachedUrl);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Check video URL change failed: " + e.getMessage());
        }
    }
    private static void cleanupDestroyedActivities() {
        // Removes through the iterator to avoid ConcurrentModificationException.
        // clearVideoPathForActivity changes only the other maps, so calling it mid-loop does not
        // disturb this iterator.
        Iterator<Map.Entry<Activity, Boolean>> iterator = activityVideoStates.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Activity, Boolean> entry = iterator.next();
            Activity activity = entry.getKey();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Log.d(TAG, "Cleaning up destroyed activity: " + (activity != null ? activity.getClass().getSimpleName() : "null"));
                iterator.remove();
                clearVideoPathForActivity(activity);
            }
        }
    }
    /**
     * Leaves activityVideoUrls and injectedPlayers untouched, so fallback URLs and recorded
     * overlays survive the call.
     */
    public static void clearAllVideoPaths() {
        currentVideoPaths.clear();
        lastVideoUrls.clear();
        activityVideoStates.clear();
    }
    /**
     * Matches by identity: an overlay whose context is this activity, and a player View whose
     * context is this activity. Player keys in lastVideoUrls that are not Views are kept.
     */
    private static void clearVideoPathForActivity(Activity activity) {
        Log.d(TAG, "Clearing video path for activity: " + activity.getClass().getSimpleName());

        // 清除URL缓存
        activityVideoUrls.remove(activity);

        Iterator<Map.Entry<Object, CustomButtonContainer>> iterator = injectedPlayers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, CustomButtonContainer> entry = iterator.next();
            CustomButtonContainer container = entry.getValue();
            // Dropping the entry lets a later scan treat the player as new, though
            // injectButtonsToVideoPlayer still returns early if the tagged overlay is still inside
            // it.
            if (container.getContext() == activity) {
                iterator.remove();
            }
        }
        Iterator<Map.Entry<Object, String>> urlIterator = lastVideoUrls.entrySet().iterator();
        while (urlIterator.hasNext()) {
            Map.Entry<Object, String> entry = urlIterator.next();
            Object videoPlayer = entry.getKey();
            if (videoPlayer instanceof View) {
                View view = (View) videoPlayer;
                if (view.getContext() == activity) {
                    urlIterator.remove();
                }
            }
        }
    }
    /**
     * 运行增强监控逻辑
     */
    public static void runEnhancedMonitoring() {
        enhancedVideoMonitoring();
    }

    /**
     * 执行扫描逻辑
     */
    public static void scanActivities() {
        findAndInjectVideoPlayerViews();
    }
    /**
     * checkVideoUrlChanged changes lastVideoUrls and activityVideoUrls but not injectedPlayers, so
     * iterating this map while it runs is allowed. Per-player failures are caught inside it.
     */
    private static void enhancedVideoMonitoring() {
        try {
            for (Map.Entry<Object, CustomButtonContainer> entry : injectedPlayers.entrySet()) {
                Object videoPlayer = entry.getKey();
                CustomButtonContainer buttonContainer = entry.getValue();

                // 检查视频路径变化
                checkVideoUrlChanged(videoPlayer, buttonContainer);
            }
        } catch (Exception e) {
            Log.e(TAG, "Enhanced video monitoring failed: " + e.getMessage());
        }
    }
    /**
     * 将指定 View 作为根布局（View）扫描，并尝试定位视频播放器
     */
    public static void scanView(View rootView) {
        findAndInjectVideoPlayerViews(rootView);
    }
    /**
     * 在视图层次结构中查找 CustomButtonContainer 对象
     * @param view 开始搜索的根视图
     * @return 是否找到了 CustomButtonContainer
     */
    private static boolean findAndInjectCustomButtonContainerViews(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup rootView = (ViewGroup) view;
                for (int i = 0; i < rootView.getChildCount(); i++) {
                    View childView = rootView.getChildAt(i);
                    if (isCustomButtonContainerView(childView)) {
                        return true;
                    }
                    if (childView instanceof ViewGroup) {
                        if (findAndInjectCustomButtonContainerViews(childView)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Find CustomButtonContainer in view failed: " + e.getMessage());
        }
        return false;
    }
    /**
     * 通过反射遍历所有Activity并尝试注入
     */
    private static void findAndInjectVideoPlayerViews() {
        // Uses the same reflective path as checkActivityVideoStates and passes each Activity to
        // injectToActivity. A failure on one record ends the pass for the remaining activities
        // until the next tick.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Object activities = activitiesField.get(activityThread);
            if (activities instanceof Map) {
                for (Object activityRecord : ((Map<?, ?>) activities).values()) {
                    Field activityField = activityRecord.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Object activity = activityField.get(activityRecord);

                    if (activity instanceof Activity) {
                        injectToActivity((Activity) activity);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Find VideoPlayerViews failed: " + e.getMessage());
        }
    }

    /**
     * 递归检查视图是否包含视频播放器
     */
    private static boolean findVideoPlayerInView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);

                // 检查是否是视频播放器视图
                if (isVideoPlayerView(child) || isIJKVideoPlayerView(child)) {
                    return true;
                }

                // 递归检查子视图
                if (child instanceof ViewGroup) {
                    if (findVideoPlayerInView(child)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 在全屏状态改变时更新按钮容器
     * @param buttonContainer 需要更新的按钮容器
     * @param player 新的播放器实例
     * @param isFullscreen 当前是否处于全屏状态
     */
    public static void updateFullscreenState(CustomButtonContainer buttonContainer, Object player, boolean isFullscreen) {
        updateButtonContainerForFullscreen(buttonContainer, player, isFullscreen);
    }
    /**
     * 从视频播放器获取对应的Activity
     * @param videoPlayer 视频播放器实例
     * @return Activity引用，如果获取失败返回null
     */
    private static Activity getActivityFromVideoPlayer(Object videoPlayer) {
        try {
            // 通过视图获取Context
            if (videoPlayer instanceof View) {
                View view = (View) videoPlayer;
                Context context = view.getContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }

            // 通过反射获取mAttachActivity字段
            Field activityField = videoPlayer.getClass().getDeclaredField("mAttachActivity");
            activityField.setAccessible(true);
            Object activityObj = activityField.get(videoPlayer);
            if (activityObj instanceof Activity) {
                return (Activity) activityObj;
            }

        } catch (Exception e) {
            Log.e(TAG, "Get activity from video player failed: " + e.getMessage());
        }

        return null;
    }

    /**
     * 获取指定播放器当前的视频路径
     */
    public static String getCurrentVideoPath(Object videoPlayer) {
        return currentVideoPaths.get(videoPlayer);
    }

    /**
     * 从视频播放器获取当前视频URL
     * @param videoPlayer 视频播放器实例
     * @return 当前视频URL，如果获取失败返回null
     */
    private static String getCurrentVideoUrl(Object videoPlayer) {
        // getDeclaredField looks only at the runtime class itself, not its superclasses. A
        // non-String value throws ClassCastException, which is caught and gives null.
        try {
            Field urlField = videoPlayer.getClass().getDeclaredField("mUrl");
            urlField.setAccessible(true);
            String url = (String) urlField.get(videoPlayer);

            if (url != null) {
                return url;
            }
            // 如果当前URL为null，尝试从Activity缓存中获取
            Activity activity = getActivityFromVideoPlayer(videoPlayer);
            if (activity != null) {
                return activityVideoUrls.get(activity);
            }
        } catch (Exception e) {
            Log.e(TAG, "Get current video URL failed: " + e.getMessage());
        }

        return null;
    }

    /**
     * 初始化自动注入功能
     */
    public static void init(Application application) {
        // The 2000 ms delay moves the first scan past application startup. Any exception while
        // posting is swallowed, and the loop then never starts.
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (!isInjected) {
                    startVideoPlayerViewMonitor();
                    isInjected = true;
                }
            }, 2000);
        } catch (Exception e) {
            // 忽略初始化异常
        }
    }

    /**
     * 向视频播放器注入自定义按钮
     */
    public static void injectButtonsToVideoPlayer(Object playerObject) {
        // Steps: reject non-Views, stop if the overlay tag or a container is already present,
        // resolve the inner player, read its activity and fullscreen state, build and attach the
        // overlay, record it, then start the fullscreen monitor. Any failure aborts silently.
        try {
            if (!(playerObject instanceof View)) {
                return;
            }

            View playerView = (View) playerObject;

            // 检查是否已注入过
            if (playerView.findViewWithTag("custom_buttons_injected") != null) {
                return;
            }
            // 如果已经在 playerView 中找到了 CustomButtonContainer，则直接返回
            // 避免重复注入按钮
            if (findAndInjectCustomButtonContainerViews(playerView)) {
                return;
            }

            Object realPlayer = playerObject;
            // For this class the inner mPlayerView object is the one queried for mAttachActivity
            // and isFullscreen. For the other recognised class the view itself is queried.
            if (isVideoPlayerView(playerView)) {
                Field playerField = playerView.getClass().getDeclaredField("mPlayerView");
                playerField.setAccessible(true);
                realPlayer = playerField.get(playerView);
            }

            // 获取Activity和全屏状态
            Object attachActivity = null;
            boolean isFullscreen = false;

            // If either the field or the method fails, both values fall back, even a successfully
            // read activity. That fallback is the view's context and not fullscreen.
            try {
                Field activityField = realPlayer.getClass().getDeclaredField("mAttachActivity");
                activityField.setAccessible(true);
                attachActivity = activityField.get(realPlayer);

                // 检查全屏状态
                Method isFullscreenMethod = realPlayer.getClass().getMethod("isFullscreen");
                isFullscreen = (boolean) isFullscreenMethod.invoke(realPlayer);

            } catch (Exception e) {
                Log.e(TAG, "Get activity or fullscreen state failed: " + e.getMessage());
                // 失败时使用默认值
                attachActivity = playerView.getContext();
                isFullscreen = false;
            }

            Log.d(TAG, "injectButtonsToVideoPlayer: fullscreen=" + isFullscreen);

            // 创建按钮容器
            Context context = playerView.getContext();

            // 获取当前视频URL（优先使用播放器中的，如果为null则使用缓存的）
            String currentUrl = getCurrentVideoUrl(playerObject);
            if (currentUrl == null && attachActivity instanceof Activity) {
                currentUrl = activityVideoUrls.get((Activity) attachActivity);
                Log.d(TAG, "Using cached video URL for injection: " + currentUrl);
            }

            CustomButtonContainer buttonContainer = new CustomButtonContainer(context, playerObject, isFullscreen, currentUrl);
            // This tag is what the check at the start of this method finds on later calls.
            buttonContainer.setTag("custom_buttons_injected");

            // 如果是FrameLayout，直接添加到顶部
            if (playerView instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );

                FrameLayout frameLayout = (FrameLayout) playerView;
                frameLayout.addView(buttonContainer, params);

                // 记录注入信息
                injectedPlayers.put(playerObject, buttonContainer);

                // 记录当前视频URL
                if (currentUrl != null) {
                    lastVideoUrls.put(playerObject, currentUrl);
                }

                Log.d(TAG, "Successfully injected custom buttons to " + playerView.getClass().getSimpleName() +
                        ", fullscreen: " + isFullscreen + ", video URL: " + currentUrl);
            }

            // 启动全屏状态监控
            startFullscreenMonitor(realPlayer, buttonContainer, attachActivity);

        } catch (Exception e) {
            // 忽略
        }
    }

    /**
     * 向Activity注入
     */
    private static void injectToActivity(Activity activity) {
        try {
            // Finishing activities are skipped. A missing window throws and is logged.
            if (activity != null && !activity.isFinishing()) {
                View decorView = activity.getWindow().getDecorView();
                findAndInjectVideoPlayerViews(decorView);
            }
        } catch (Exception e) {
            Log.e(TAG, "Inject to activity failed: " + e.getMessage());
        }
    }
    /**
     * 判断视图是否为CustomButtonContainer
     */
    private static boolean isCustomButtonContainerView(View view) {
        // Compares the exact runtime class name with the given string, so subclasses of the class
        // do not match. The FrameLayout check is required as well.
        try {
            if (view != null && view.getClass().getName().equals("CustomButtonContainer")
                    && view instanceof android.widget.FrameLayout) {
                return true;
            }
        } catch (Exception e) {
            // 忽略
        }
        return false;
    }
    /**
     * 判断视图是否为IJKPlayerView
     */
    private static boolean isIJKVideoPlayerView(View view) {
        try {
            // Exact class-name match plus FrameLayout. A subclass with another name is not treated
            // as a player.
            if (view != null && view.getClass().getName().equals("io.dcloud.media.video.ijkplayer.media.IjkPlayerView")
                    && view instanceof android.widget.FrameLayout) {
                return true;
            }
        } catch (Exception e) {
            // 忽略
        }
        return false;
    }

    /**
     * 判断视图是否为VideoPlayerView
     */
    private static boolean isVideoPlayerView(View view) {
        try {
            // Exact class-name match plus FrameLayout. Views matching here go through the
            // mPlayerView lookup during injection.
            if (view != null && view.getClass().getName().equals("io.dcloud.media.video.ijkplayer.VideoPlayerView")
                    && view instanceof android.widget.FrameLayout) {
                return true;
            }
        } catch (Exception e) {
            // 忽略
        }
        return false;
    }
    /**
     * 启动全屏状态监控
     */
    private static void startFullscreenMonitor(Object ijkPlayerView, CustomButtonContainer buttonContainer,Object attachActivity) {
        // Each call makes its own handler and loop that polls every 500 ms. The loop ends only
        // when an argument is null or a call throws, because the repost sits inside the try block.
        Handler monitorHandler = new Handler(Looper.getMainLooper());

        Runnable monitorRunnable = new Runnable() {
            // Starts false, so a player already fullscreen when injected is treated as a change on
            // the first tick. Example: a true reading updates the overlay and schedules a rescan.
            private boolean lastFullscreenState = false;

            @Override
            public void run() {
                try {
                    if (ijkPlayerView == null || buttonContainer == null) {
                        return;
                    }

                    // 通过反射调用isFullscreen方法
                    Method isFullscreenMethod = ijkPlayerView.getClass().getMethod("isFullscreen");
                    boolean currentFullscreen = (boolean) isFullscreenMethod.invoke(ijkPlayerView);

                    // 如果全屏状态发生了变化
                    if (currentFullscreen != lastFullscreenState) {
                        Log.d(TAG, "Fullscreen state changed: " + currentFullscreen);
                        lastFullscreenState = currentFullscreen;

                        // 更新按钮容器状态
                        VideoPlayerButtonInjector.updateFullscreenState(buttonContainer, ijkPlayerView, currentFullscreen);

                        // 重新调用 scanView 以确保按钮容器正确显示
                        monitorHandler.postDelayed(() -> {
                            try {
                                if (attachActivity instanceof Activity) {
                                    Activity activity = (Activity) attachActivity;
                                    ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                                    VideoPlayerButtonInjector.getInjectedPlayers().clear();
                                    VideoPlayerButtonInjector.scanView(rootView);
                                }
                            } catch (Exception e) {
                                // 忽略
                            }
                        }, 300); // 延迟 300ms 再次调用
                    }

                    // 继续监控
                    monitorHandler.postDelayed(this, 500);

                } catch (Exception e) {
                    Log.e(TAG, "Fullscreen monitor error: " + e.getMessage());
                }
            }
        };

        monitorHandler.post(monitorRunnable);
    }

    /**
     * 启动监控，每800ms扫描一次所有Activity
     */
    private static void startVideoPlayerViewMonitor() {
        // Scans before checking URLs, so a player injected on this tick is URL-checked on the same
        // tick. As with the fullscreen monitor, a thrown exception skips the repost and ends the
        // 800 ms loop.
        monitorRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    VideoPlayerButtonInjector.scanActivities();
                    VideoPlayerButtonInjector.runEnhancedMonitoring();
                    VideoPlayerButtonInjector.getMonitorHandler().postDelayed(this, 800);
                } catch (Exception e) {
                    // 忽略
                }
            }
        };

        monitorHandler.post(monitorRunnable);
    }
    /**
     * 更新按钮容器以适应全屏状态
     */
    private static void updateButtonContainerForFullscreen(CustomButtonContainer buttonContainer, Object ijkPlayerView, boolean isFullscreen) {
        // Errors from updatePlayerReference are swallowed, so one failed update does not stop the
        // fullscreen monitor that calls it.
        try {
            buttonContainer.updatePlayerReference(ijkPlayerView, isFullscreen);
            Log.d(TAG, "Updated button container for fullscreen: " + isFullscreen);
        } catch (Exception e) {
            // 忽略错误
        }
    }
    /**
     * 递归查找视图中的视频播放器
     */
    private static void findAndInjectVideoPlayerViews(View view) {
        // Depth first over children. Recursing into a child group does not end the parent's loop,
        // but meeting a player, injected or not, stops that group's remaining siblings. Example:
        // children [A, player, B] recurse into A, handle the player and never reach B.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);

                    // 检查是否是视频播放器视图
                    if (isVideoPlayerView(child) || isIJKVideoPlayerView(child)) {
                        // 防止重复注入
                        if (!injectedPlayers.containsKey(child)) {
                            injectButtonsToVideoPlayer(child);
                        }
                        // 找到一个就停止
                        break;
                    }

                    // 递归查找子视图
                    if (child instanceof ViewGroup) {
                        findAndInjectVideoPlayerViews(child);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Find VideoPlayerViews in view failed: " + e.getMessage());
        }
    }
}
