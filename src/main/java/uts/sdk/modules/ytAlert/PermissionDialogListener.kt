/*
 * Handles clicks on the permission dialog: any button shows a long toast naming the missing
 * permissions, then opens this app's system details settings page. The permission text is fixed at
 * construction.
 */
package uts.sdk.modules.ytAlert

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import io.dcloud.uts.UTSAndroid

public open class PermissionDialogListener : DialogInterface.OnClickListener {
    
    open lateinit var permissionStr : String;
    
    constructor(permissionStr: String) {
        this.permissionStr = permissionStr
    }
    
    private fun toSelfSetting() {
        val context = UTSAndroid.getAppContext()!!;
        val localIntent = Intent();
        // The intent is started without waiting for a result, and the flag lets it start as a new
        // task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package:<name> URI, which tells the settings screen which app to
        // show.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        UTSAndroid.getUniActivity()!!.startActivity(localIntent);
    }
    
    /**
     * The button index i is not checked, so every button shows the toast and opens settings.
     */
    public override fun onClick(_dialog : DialogInterface, i : Int) {
        if (this.permissionStr != null) {
            Toast.makeText(UTSAndroid.getUniActivity() ,"有部分必要权限没有允许，请打开“设置”允许" + this.permissionStr + "。谢谢！", Toast.LENGTH_LONG).show();
        }
        this.toSelfSetting();
    }
}
