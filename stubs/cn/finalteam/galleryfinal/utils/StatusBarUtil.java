package cn.finalteam.galleryfinal.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the status bar helper in the app's copy of GalleryFinal: colours the status bar
 * and picks dark or light icons on it.
 */
public class StatusBarUtil {

    public static void setMode(Activity activity, boolean darkIcons, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
