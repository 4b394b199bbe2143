/*
 * Exercises the permission alert module through its JS entry points. showPermissionAlertByJs
 * builds an AlertDialog from a list of permission names, and isPermissionGrantedByJs checks a list
 * against the app's granted permissions. The dialog and the button's action are both handled
 * through the main looper, so each step idles it before reading the dialog or the started intent.
 */
package uts.sdk.modules.ytAlert

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import io.dcloud.uts.UTSArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class YtAlertTest {

    /** The dialog names the features and the asked permissions once each; 去设置 opens this app's settings. */
    @Test
    fun dialogListsTheAskedPermissionsAndOpensSettings() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Four permissions are asked but the message names three, because READ_CALENDAR and
        // WRITE_CALENDAR both come out as the single 日历权限.
        showPermissionAlertByJs(UTSArray("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("权限使用说明", shadowOf(dialog).title)
        assertEquals("当您使用APP时，会在资料编辑、举报、直播课、影子跟读、口语机经、打卡计划、学习提醒时访问相机权限、录音权限、日历权限。" +
            "不授权上述权限，不影响APP其他功能使用。", shadowOf(dialog).message.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings intent is found on the activity built above, the only activity started in
        // this test.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        // The package: URI names this app, so the settings screen opened is this app's details
        // page.
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun permissionCheckNeedsEveryPermission() {
        // Only CAMERA is granted, so one ungranted permission in the list is enough to get false.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        assertTrue(isPermissionGrantedByJs(UTSArray("android.permission.CAMERA")))
        assertFalse(isPermissionGrantedByJs(UTSArray("android.permission.CAMERA", "android.permission.RECORD_AUDIO")))
    }
}
