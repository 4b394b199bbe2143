/*
 * Top-level functions for the script layer cover SDK-version checks, permission checks and a
 * permission explanation dialog. Each ...ByJs function only delegates to its plain counterpart.
 * showPermissionAlert stores its runnable in globalUiRunnable, which lets dismissPermissionDialog
 * reach that dialog later.
 */
package uts.sdk.modules.ytAlert

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.resolveUTSValueIterator

/**
 * 当前显示的权限弹窗
 */
var globalUiRunnable: PermissionDialogUIRunnable? = null

/**
 * 获取安卓 SDK 版本
 */
fun getAndroidSDKVersion(): Number {
	// SDK_INT is an Int, which is cast to Number for the script side.
	return Build.VERSION.SDK_INT as Number
}

fun getAndroidSDKVersionByJs(): Number {
	return getAndroidSDKVersion()
}

/**
 * 判断是否大于等于 Android13
 */
fun isTiramisuVersion(): Boolean {
	return Build.VERSION.SDK_INT >= 33
}

fun isTiramisuVersionByJs(): Boolean {
	return isTiramisuVersion()
}

/**
 * 判断是否拥有某个或多个权限
 */
fun isPermissionGranted(permissions : UTSArray<String>): Boolean  {
	val appContext = UTSAndroid.getAppContext()
	//判断是否拥有权限
	for (permission in resolveUTSValueIterator(permissions)) {
		val status : Int = ContextCompat.checkSelfPermission(appContext as Context,permission);
		if (status == PackageManager.PERMISSION_DENIED) {
			//有一个没有就返回false
			return false
		}
	}
	//都有就返回true
	return true
}

fun isPermissionGrantedByJs(permissions : UTSArray<String>): Boolean {
	return isPermissionGranted(permissions)
}

/**
 * 显示权限说明弹窗
 */
fun showPermissionAlert(permissionList: UTSArray<String>) {
	// This overwrites any earlier runnable, so a later dismiss call acts only on this newest one.
	globalUiRunnable = PermissionDialogUIRunnable(permissionList)
	
	// 获取当前 Activity 实例
	val activity = UTSAndroid.getUniActivity() as Activity;
	
	// 切换到主线程
	activity.runOnUiThread(globalUiRunnable);
}

fun showPermissionAlertByJs(permissionList: UTSArray<String>) {
	showPermissionAlert(permissionList)
}

fun dismissPermissionDialog() {
	if (globalUiRunnable != null) {
		globalUiRunnable?.dismissPermissionDialog()
		// Clearing the field after dismissing makes a second dismiss call do nothing.
		globalUiRunnable=null;
	}
}

fun dismissPermissionDialogByJs() {
	dismissPermissionDialog()
}
