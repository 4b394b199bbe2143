package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs an action once the user has granted permissions. Permissions already held run it at once;
 * otherwise they are asked for, and the screen hands the answer to onRequestPermissionsResult,
 * which runs the action when all were granted and the denied action otherwise.
 */
public class PermissionHelper {

    private static final SparseArray<Runnable[]> PENDING = new SparseArray<>();
    private static int nextRequestCode = 0x1100;

    public static void runOnPermissionGranted(Activity activity, Runnable granted, Runnable denied, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            granted.run();
            return;
        }
        int requestCode = nextRequestCode++ & 0xffff;
        PENDING.put(requestCode, new Runnable[]{granted, denied});
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable[] actions = PENDING.get(requestCode);
        if (actions == null) return;
        PENDING.remove(requestCode);
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        Runnable action = allGranted ? actions[0] : actions[1];
        if (action != null) action.run();
    }
}
