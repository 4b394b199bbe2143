/*
 * Launches the system file picker, then copies the picked file and reports the copy or a failure
 * through the options' callbacks. The result listener is registered before the picker opens and
 * removes itself on the first result that carries its request code.
 */
package uts.sdk.modules.ytUtils

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.toString

import java.io.File

/**
 * Opens the system file picker and copies the chosen file into the work's homework directory.
 */
class FileChooser {
	private val REQUEST_CODE = 0x5954

	fun chooseFile(options: ChooseFileOptions) {
		val activity = UTSAndroid.getUniActivity()
		if (activity == null) {
			options.fail?.invoke("无法获取当前页面")
			return
		}
		lateinit var onResult: (Int, Int, Intent?) -> Unit
		// Results for other request codes are ignored and leave the listener registered; lateinit
		// lets the lambda name itself for removal.
		onResult = fun(requestCode: Int, resultCode: Int, data: Intent?) {
			if (requestCode != REQUEST_CODE) return
			UTSAndroid.offAppActivityResult(onResult)
			val uri = data?.data
			if (resultCode != Activity.RESULT_OK || uri == null) {
				options.fail?.invoke("cancel")
				return
			}
			val path = getFilePathByUri(activity, uri)
			// An empty path skips the copy and is reported the same way as a failed copy.
			val saved = if (path.isEmpty()) "" else saveFile(getHomeworkFileDir(activity, options.workId.toString(10)), path)
			if (saved.isEmpty()) {
				options.fail?.invoke("复制文件失败: " + uri)
				return
			}
			options.success(ChooseFileSuccessCallbackResult(saved, getFileName(saved), getFileSizes(File(saved))))
		}
		UTSAndroid.onAppActivityResult(onResult)
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		// An extension with no known MIME type falls back to every file type.
		intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(options.extension) ?: "*/*")
		activity.startActivityForResult(intent, REQUEST_CODE)
	}
}
