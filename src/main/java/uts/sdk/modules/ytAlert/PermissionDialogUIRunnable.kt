/*
 * Builds and shows an explanatory dialog about why Android permissions are needed, from a list of
 * permission name strings given at construction. When run() executes, it turns that list into two
 * texts. One is a message naming the app features that use these permissions, followed by the
 * permission categories. The other is a short category list, handed to a PermissionDialogListener
 * on the positive button. The shown dialog is kept in a field, so dismissPermissionDialog() only
 * closes something after run() has shown it.
 */
package uts.sdk.modules.ytAlert

import android.app.AlertDialog
import android.view.Gravity
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

/**
 * Instances are Runnables, so the dialog is built only when run() is called, not at construction
 * time.
 */
class PermissionDialogUIRunnable(permissionList:UTSArray<String>) : Runnable {

    /**
     * Null until run() shows the dialog, and reset to null by dismissPermissionDialog().
     */
    var dialog: AlertDialog? = null
    /**
     * Raw Android permission names such as "android.permission.CAMERA"; both text builders read
     * this list every time run() executes.
     */
    var permissionList:UTSArray<String>
    init {
        this.permissionList = permissionList;
        console.log(permissionList)
    }
    /**
     * Maps each permission to a category label, each ending with the "、" list separator, and
     * returns them joined without the final separator. An empty list returns an empty string.
     */
    private fun changeToPermissionText(permissions:UTSArray<String>):String{
        if (permissions.length > 0){
            var str = StringBuilder()
            for (i in permissions){
                when (i){
                    "android.permission.READ_CALENDAR"->{
                        // The duplicate check includes the separator, so READ_CALENDAR followed by
                        // WRITE_CALENDAR still yields a single calendar label.
                        if(!str.toString().contains("日历权限、")){
                            str.append("日历权限、")
                        }
                    }
                    "android.permission.WRITE_CALENDAR"->{
                        if(!str.toString().contains("日历权限、")){
                            str.append("日历权限、")
                        }
                    }
                    "android.permission.READ_EXTERNAL_STORAGE"->{
                        // All five storage and media permissions share one storage label, so any
                        // mix of them contributes it once.
                        if(!str.toString().contains("存储权限、")){
                            str.append("存储权限、")
                        }
                    }
                    "android.permission.READ_MEDIA_IMAGES"->{
                        if(!str.toString().contains("存储权限、")){
                            str.append("存储权限、")
                        }
                    }

                    "android.permission.READ_MEDIA_VIDEO"->{
                        if(!str.toString().contains("存储权限、")){
                            str.append("存储权限、")
                        }
                    }
                    "android.permission.READ_MEDIA_AUDIO"->{
                        if(!str.toString().contains("存储权限、")){
                            str.append("存储权限、")
                        }
                    }
                    "android.permission.WRITE_EXTERNAL_STORAGE"->{
                        if(!str.toString().contains("存储权限、")){
                            str.append("存储权限、")
                        }
                    }
                    "android.permission.CAMERA"->{
                        str.append("相机权限、")
                    }
                    "android.permission.RECORD_AUDIO"->{
                        str.append("录音权限、")
                    }
                    else ->{
                        str.append("对应权限、")
                    }
                }
            }
            // Every branch appends a label ending in "、", so dropping the last character removes
            // exactly that trailing separator.
            if (str.length > 0){
                return str.substring(0,str.length - 1)
            }
        }
        return ""
    }
    /**
     * Composes the dialog message in three parts: a fixed lead-in, the feature names that use the
     * requested permissions, then "时访问" plus the category list from changeToPermissionText and a
     * fixed closing sentence. For example, [CAMERA, READ_CALENDAR] gives the features
     * "资料编辑、举报、直播课、学习提醒" and the categories "相机权限、日历权限".
     */
    private fun changeToPermissionTextForDialog(permissions:UTSArray<String>):String{
        val str = StringBuilder()
        str.append("当您使用APP时，会在")
        for (i in permissions){
            when (i){
                "android.permission.READ_EXTERNAL_STORAGE"->{
                    // Each feature name is added only if not already present, so several storage
                    // and media permissions still list each feature once. Order follows first
                    // appearance.
                    if(!str.toString().contains("影子跟读、")){
                        str.append("影子跟读、")
                    }
                    if(!str.toString().contains("口语机经、")){
                        str.append("口语机经、")
                    }
                    if(!str.toString().contains("打卡计划、")){
                        str.append("打卡计划、")
                    }
                    if(!str.toString().contains("写作精批、")){
                        str.append("写作精批、")
                    }
                    if(!str.toString().contains("举报、")){
                        str.append("举报、")
                    }
                    if(!str.toString().contains("直播课、")){
                        str.append("直播课、")
                    }
                    if(!str.toString().contains("资料编辑、")){
                        str.append("资料编辑、")
                    }
                    if(!str.toString().contains("更新APP、")){
                        str.append("更新APP、")
                    }
                }
                "android.permission.READ_MEDIA_AUDIO"->{
                    if(!str.toString().contains("影子跟读、")){
                        str.append("影子跟读、")
                    }
                    if(!str.toString().contains("口语机经、")){
                        str.append("口语机经、")
                    }
                    if(!str.toString().contains("打卡计划、")){
                        str.append("打卡计划、")
                    }
                    if(!str.toString().contains("写作精批、")){
                        str.append("写作精批、")
                    }
                    if(!str.toString().contains("举报、")){
                        str.append("举报、")
                    }
                    if(!str.toString().contains("直播课、")){
                        str.append("直播课、")
                    }
                    if(!str.toString().contains("资料编辑、")){
                        str.append("资料编辑、")
                    }
                    if(!str.toString().contains("更新APP、")){
                        str.append("更新APP、")
                    }
                }
                "android.permission.READ_MEDIA_VIDEO"->{
                    if(!str.toString().contains("影子跟读、")){
                        str.append("影子跟读、")
                    }
                    if(!str.toString().contains("口语机经、")){
                        str.append("口语机经、")
                    }
                    if(!str.toString().contains("打卡计划、")){
                        str.append("打卡计划、")
                    }
                    if(!str.toString().contains("写作精批、")){
                        str.append("写作精批、")
                    }
                    if(!str.toString().contains("举报、")){
                        str.append("举报、")
                    }
                    if(!str.toString().contains("直播课、")){
                        str.append("直播课、")
                    }
                    if(!str.toString().contains("资料编辑、")){
                        str.append("资料编辑、")
                    }
                    if(!str.toString().contains("更新APP、")){
                        str.append("更新APP、")
                    }
                }
                "android.permission.READ_MEDIA_IMAGES"->{
                    if(!str.toString().contains("影子跟读、")){
                        str.append("影子跟读、")
                    }
                    if(!str.toString().contains("口语机经、")){
                        str.append("口语机经、")
                    }
                    if(!str.toString().contains("打卡计划、")){
                        str.append("打卡计划、")
                    }
                    if(!str.toString().contains("写作精批、")){
                        str.append("写作精批、")
                    }
                    if(!str.toString().contains("举报、")){
                        str.append("举报、")
                    }
                    if(!str.toString().contains("直播课、")){
                        str.append("直播课、")
                    }
                    if(!str.toString().contains("资料编辑、")){
                        str.append("资料编辑、")
                    }
                    if(!str.toString().contains("更新APP、")){
                        str.append("更新APP、")
                    }
                }
                "android.permission.WRITE_EXTERNAL_STORAGE"->{
                    if(!str.toString().contains("影子跟读、")){
                        str.append("影子跟读、")
                    }
                    if(!str.toString().contains("口语机经、")){
                        str.append("口语机经、")
                    }
                    if(!str.toString().contains("打卡计划、")){
                        str.append("打卡计划、")
                    }
                    if(!str.toString().contains("写作精批、")){
                        str.append("写作精批、")
                    }
                    if(!str.toString().contains("举报、")){
                        str.append("举报、")
                    }
                    if(!str.toString().contains("直播课、")){
                        str.append("直播课、")
                    }
                    if(!str.toString().contains("资料编辑、")){
                        str.append("资料编辑、")
                    }
                    if(!str.toString().contains("更新APP、")){
                        str.append("更新APP、")
                    }
                }
                "android.permission.CAMERA"->{
                    if(!str.toString().contains("资料编辑、")){
                        str.append("资料编辑、")
                    }
                    if(!str.toString().contains("举报、")){
                        str.append("举报、")
                    }
                    if(!str.toString().contains("直播课、")){
                        str.append("直播课、")
                    }
                }
                "android.permission.RECORD_AUDIO"->{
                    if(!str.toString().contains("影子跟读、")){
                        str.append("影子跟读、")
                    }
                    if(!str.toString().contains("口语机经、")){
                        str.append("口语机经、")
                    }
                    if(!str.toString().contains("打卡计划、")){
                        str.append("打卡计划、")
                    }
                    if(!str.toString().contains("直播课、")){
                        str.append("直播课、")
                    }
                }
                "android.permission.READ_CALENDAR"->{
                    if(!str.toString().contains("学习提醒、")){
                        str.append("学习提醒、")
                    }
                }
                "android.permission.WRITE_CALENDAR"->{
                    if(!str.toString().contains("学习提醒、")){
                        str.append("学习提醒、")
                    }
                }
            }
        }
        // drop the trailing list separator
        if(str.toString().endsWith("、")){
            // Replaces the whole buffer with itself minus its last character, removing the final
            // "、" before the suffix is appended.
            str.replace(0,str.length,str.substring(0,str.length - 1))
        }
        str.append("时访问").append(changeToPermissionText(permissions)).append("。不授权上述权限，不影响APP其他功能使用。")
        return str.toString()
    }

    /**
     * Closes the dialog and drops the reference, so a second call does nothing until run() creates
     * a new dialog.
     */
    fun dismissPermissionDialog() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Builds the dialog on the activity returned by UTSAndroid.getUniActivity(), because an
     * AlertDialog needs an activity context. show() is chained, so the dialog is visible when the
     * field is assigned. The positive button's listener receives the category text, for example
     * "相机权限、日历权限". The negative button has no listener and only closes the dialog.
     */
    override fun run() {
        dialog = AlertDialog.Builder(UTSAndroid.getUniActivity())
            .setTitle("权限使用说明")
            .setMessage(this.changeToPermissionTextForDialog(permissionList))
            .setIcon(android.R.drawable.ic_dialog_info)
            .setPositiveButton("去设置", PermissionDialogListener(this.changeToPermissionText(permissionList)))
            .setNegativeButton("取消", null)
            .show();
        // The window exists only once the dialog has been shown, which is why it is adjusted after
        // show().
        if (dialog != null){
            var window = dialog?.getWindow();
            console.log("dialogWindow");
            if (window != null) {
                console.log("p");
                // Changing gravity to TOP and writing the attributes back moves the shown dialog
                // from the default centre to the top of the screen.
                var lp = window.getAttributes();
                lp.gravity = Gravity.TOP
                window.setAttributes(lp);
            }
        }

    }

}
