/*
 * Provides file and path helpers: it builds folders under the app's external files directory, or
 * internal storage when that is missing, and copies content or file URIs into them. It also
 * resolves a URI to a local path, deletes folder trees and checks whether a string is numeric.
 * Script-side JSON options are re-packed and handed to a shared file chooser and a shared
 * WaveformPlugin; the plugin's JSON replies are turned into success or fail callbacks. A top-level
 * initializer loads a native library before any of these functions run. Each function ending in
 * ByJs forwards to the function named without that suffix.
 */
package uts.sdk.modules.ytUtils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import com.example.audiowaveform.WaveformPlugin
import io.dcloud.uts.*
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.regex.Pattern

/**
 * This runs when the file's top-level properties are initialized, so the native library named
 * msaoaidsec is loaded before any function here is used. System.loadLibrary throws
 * UnsatisfiedLinkError when the library cannot be found.
 */
val runBlock1 = run {
    System.loadLibrary("msaoaidsec")
}

/**
 * Passing null asks for the app-specific external files root. The result is null when shared
 * storage is unavailable, and getDefaultBasePath handles that case.
 */
fun getExternalFilesDir(context: Context): java.io.File? {
	return context.getExternalFilesDir(null)
}

/**
* 获取公共路径
*/
fun getDefaultBasePath(context: Context): String {
	// Builds "/<package>/". With an external directory of /x/files and package pkg, the result is
	// /x/files/pkg/. The trailing separator lets callers append folder names directly.
	val root = android.text.TextUtils.concat(
			File.separator, context.getPackageName(), File.separator,
	).toString()
	val externalFilesDir = getExternalFilesDir(context);
	if (externalFilesDir != null) {
		return externalFilesDir.getAbsolutePath() + root;
	} else {
		return context.getFilesDir().getAbsolutePath() + root;
	}
}

/**
* 获取作业文件目录，不存在时创建
*/
fun getHomeworkFileDir(context: Context, id: String?): String {
	// The result is base + "homework/", plus id + "/" when an id is given; for example, id "7"
	// gives .../homework/7/. Every returned path ends with a separator.
	var root = getDefaultBasePath(context);
	root = android.text.TextUtils.concat(root, "homework", File.separator).toString();
	if (id != null) {
		root = android.text.TextUtils.concat(root, id, File.separator).toString();
	}
	val file = File(root);
	if (!file.exists()) {
		file.mkdirs();
	}
	return root;
}

/**
 * This follows the same layout as getHomeworkFileDir with a fixed "uri-import/" folder, and
 * getFilePathByUri copies content URIs into it.
 */
fun getUriImportDir(context: Context): String {
	var  root = getDefaultBasePath(context);
	root = android.text.TextUtils.concat(root, "uri-import", File.separator).toString();
	val file = File(root);
	if (!file.exists()) {
		file.mkdirs();
	}
	return root;
}

/**
 * The content resolver is asked for the display name of the first row. Failures are logged rather
 * than thrown, and the cursor is closed in every case. Without a name, the function falls back to
 * the last path segment, so /a/b/c.txt gives c.txt. It returns "temp_file" when the URI has no
 * path.
 */
fun getFileNameFromUri(context: Context, fileUri: Uri): String {
	var fileName = "";
	var cursor: Cursor? = null;
	try {
		var err: Exception? = null;
		try {
			cursor = context.getContentResolver().query(fileUri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null);
			cursor?.let {
				if (it.moveToFirst()) {
					// This literal equals OpenableColumns.DISPLAY_NAME, the only projected column,
					// so the index is 0 whenever the column is present.
					val index = it.getColumnIndex("_display_name");
					if (index > -1) {
						val nameCur = it.getString(index);
						if(!TextUtils.isEmpty(nameCur) && nameCur != null){
							fileName = nameCur 
						}
					}
				}
			}
		} catch (e: Exception) {
			err = e
		}
		if (err != null) {
			console.error("读取文件名失败！" + err);
		}
	} finally {
		if (cursor != null) {
			cursor.close();
		}
	}
	if (!TextUtils.isEmpty(fileName)) return fileName;
	val path = fileUri.getPath();
	if (path == null) return "temp_file";
	val lastSlash =  path.lastIndexOf(File.separator);
	return if (lastSlash != -1) path.substring(lastSlash + 1) else path;
}

/**
 * File.getName keeps only the text after the last separator, so "x/y.pdf" becomes "y.pdf". Empty,
 * "." and ".." names would point at the folder itself or its parent, so they become "temp_file".
 */
private fun toLocalFileName(name: String): String {
	val base = File(name).getName();
	return if (base.isEmpty() || base == "." || base == "..") "temp_file" else base;
}

/**
 * Copies the URI's bytes into dirPath under the cleaned display name, overwriting any file with
 * the same name. The function returns "" only when the resolver gives no stream. If the copy
 * throws, the error is logged and the target path is still returned.
 */
fun saveFileByUri(context: Context, dirPath: String, fileUri: Uri): String {
	val path = dirPath;
	val file = File(path, toLocalFileName(getFileNameFromUri(context, fileUri)));
	try {
		val stream = context.getContentResolver().openInputStream(fileUri);
		if(stream == null){
			return ""
		}
        val outStream = FileOutputStream(file);
        val buffer = ByteArray(1024);
        var let: Int;
        while ((stream.read(buffer).also {let = it}) != -1)
            outStream.write(buffer, 0, let);
        outStream.flush();
        outStream.close();
        stream.close();
	} catch (e: Exception) {
		console.error("保存文件失败！" + e);
	}
	return file.getPath();
}

/**
 * Copies a local file into dirPath under its own name, and returns "" before opening anything when
 * the source does not exist.
 */
fun saveFile(dirPath: String, filePath: String): String {
	val path = dirPath;
	val file = File(path, getFileName(filePath));
	val sFile = File(filePath);
	if(!sFile.exists()){
		return ""
	}
	try {
		val stream = FileInputStream(sFile);
        val outStream = FileOutputStream(file);
        val buffer = ByteArray(1024);
        var let: Int;
        while ((stream.read(buffer).also {let = it}) != -1)
            outStream.write(buffer, 0, let);
        outStream.flush();
        outStream.close();
        stream.close();
	} catch (e: Exception) {
		console.error("保存文件失败！" + e);
	}
	return file.getPath();
}

/**
 * Returns the length in bytes of an existing file. A missing file is created empty and 0 is
 * returned; 0 is also returned when an exception is logged.
 */
fun getFileSizes(f: File): Number {
	var size: Number = 0;
	try {
		if (f.exists()) {
			size = f.length();
		} else {
			f.createNewFile();
		}
	} catch (e: Exception) {
		console.error("获取文件大小失败！" + e);
	}
	return size;
}

/**
 * The literal string "null" is treated like an empty path and gives "". Otherwise the result is
 * the last path component.
 */
fun getFileName(filePath: String): String {
	if ("null" == filePath || filePath.length == 0) {
		return "";
	}
	return File(filePath).getName();
}

fun saveFileByJs(dirPath: String, filePath: String): String {
	val f = saveFile(dirPath, filePath);
	return f;
}

/**
 * Empty input is rejected first because "[0-9]*" would match it. matches() must cover the whole
 * string, so "123" passes while "12a" and "-1" fail.
 */
fun isNumeric(str: String): Boolean {
	if (TextUtils.isEmpty(str)) {
	  return false;
	}
	val pattern = Pattern.compile("[0-9]*");
	val isNum = pattern.matcher(str);
	if (!isNum.matches()) {
	  return false;
	}
	return true;
  }

/* 是否是整数或小数*/
fun isDecimal(str: String): Boolean {
	if (TextUtils.isEmpty(str)) {
	  return false;
	}
	// Accepts digits with an optional fractional part: "3" and "3.14" match, while ".5", "3." and
	// "-1" do not.
	val pattern = Pattern.compile("\\d+(\\.\\d+)?");
	return pattern.matcher(str).matches();
  }

  fun isNumber(str: String): Boolean {
	if (TextUtils.isEmpty(str)) {
	  return  false;
	}
	// Every string isNumeric accepts also matches the isDecimal pattern, so the result equals
	// isDecimal alone.
	return isNumeric(str) || isDecimal(str);
}


/**
 * A single instance is shared by every chooseFile call.
 */
val fileChooser = FileChooser()

val chooseFile = fun(options: ChooseFileOptions) {
	fileChooser.chooseFile(options)
}

fun chooseFileByJs(
    options: ChooseFileOptionsJSONObject
) {
    // Re-packs the JSON options into ChooseFileOptions and wraps the callbacks, so fail is skipped
    // when the caller supplied none.
    chooseFile(ChooseFileOptions(options.extension, options.workId, fun(result: ChooseFileSuccessCallbackResult){
        options.success.invoke(result);
    }, fun(error: String){
		options.fail?.invoke(error);
    }
    ));
}

/**
 * One plugin instance serves both generateWaveform and getOaidString.
 */
val waveformPlugin = WaveformPlugin()

val generateWaveform = fun(options: GenerateWaveformOptions) {
	console.log(options);
	// samples is truncated to Int before it reaches the plugin, so 200.9 becomes 200. The callback
	// receives the plugin's result as a JSON string.
	waveformPlugin.generateWaveform(options.path, options.samples.toInt(), fun(result: String){
		console.log(result);
		// Empty output and a parse failure reach success with "[]"; a reported error reaches fail.
		if(android.text.TextUtils.isEmpty(result)){
			options.success("[]");
			return;
		}
		try {
			val obj = JSON.parseObject(result);
			val err = obj!!.get("error") as String;
			if(!android.text.TextUtils.isEmpty(err)){
				console.error("生成波形数据失败:", err)
				options.fail?.invoke(err);
				return;
			}
			// The non-empty array is serialized back to text, so success always receives a JSON
			// array string.
			val lis = obj.get("waveformData") as UTSArray<Number>
			if(lis.length > 0){
				console.log("波形数据:", lis);
				options.success(JSON.stringify(lis) ?: "[]");
			} else {
				options.success("[]");
			}
		} catch (e: Throwable) {
			console.error("解析结果失败:", e)
			options.success("[]");
		}
	})
};

fun generateWaveformByJs(
	options: GenerateWaveformOptionsJSONObject
) {
	generateWaveform(
		GenerateWaveformOptions(options.path, options.samples, fun(result: String){
			options.success.invoke(result);
		}, fun(error: String){
			options.fail?.invoke(error);
		})
	);
}

/**
 * Fails at once with "context is null" when no app context is available. Otherwise it passes the
 * context to the plugin and decodes the plugin's JSON reply.
 */
val getOaidString = fun(options: OAIDOptions) {
	console.log("getOaidString called")
	val appContext = UTSAndroid.getAppContext()
	if (appContext == null) {
		options.fail?.invoke("context is null")
		return
	}
	waveformPlugin.getOaid(appContext, fun(result: String) {
		console.log("getOaidString result:", result)
		try {
			val obj = JSON.parseObject(result) as UTSJSONObject
			val oaid = obj.get("oaid") as String
			val error = obj.get("error") as String

			// fail is chosen only when there is an error and no oaid. An error alongside a
			// non-empty oaid still reports success with the oaid, and when neither is present
			// success receives "".
			if (!android.text.TextUtils.isEmpty(error) && android.text.TextUtils.isEmpty(oaid)) {
				console.log("getOaidString error:", error)
				options.fail?.invoke(error)
				return
			}

			if (!android.text.TextUtils.isEmpty(oaid)) {
				options.success(oaid)
			} else {
				options.success("")
			}
		} catch (e: Exception) {
			// A parse or cast failure is only logged, so neither callback is called.
			console.error("getOaidString exception:", e)
		}
	})
}

fun getOaidStringByJs(
	options: OAIDOptionsJSONObject
) {
	getOaidString(
		OAIDOptions(
			fun(result: String){
				options.success.invoke(result);
			}, fun(error: String){
				options.fail?.invoke(error);
			}

		),
	)
}

/**
 * 解析Uri文件路径
 */
fun getFilePathByUri(context: Context, uri: Uri): String{
	// No-scheme and file URIs return their path unchanged. Content URIs are copied into
	// getUriImportDir and the copy's path is returned. Other schemes, and any thrown exception,
	// give "".
	var fileFullPath: String? = null;
	try {
		val scheme = uri.getScheme();
		if (scheme == null) {
			fileFullPath = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE == scheme) {
			fileFullPath = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT == scheme) {
			fileFullPath = saveFileByUri(context, getUriImportDir(context), uri);
			// 复制失败时，下载目录中 "raw:" 开头的文档 id 直接带有文件路径
			if (android.text.TextUtils.isEmpty(fileFullPath) && DocumentsContract.isDocumentUri(context, uri)
				&& isDownloadsDocument(uri)) {
				val id = DocumentsContract.getDocumentId(uri);
				if(!android.text.TextUtils.isEmpty(id) && id.contains(":")){
					// For example, "raw:/storage/a.pdf" splits into "raw" and "/storage/a.pdf".
					// Only the text between the first and second colon is kept.
					val split = id.split(":");
					if(split.length > 1 && !android.text.TextUtils.isEmpty(split[0])
						&&"raw" == split[0]){
						fileFullPath = split[1];
					}
				}
			}
		}
	} catch (e: Exception) {
		e.printStackTrace()
	}
	return fileFullPath ?: "";
}

/**
 * @param uri the Uri to check
 * @return Whether the Uri authority is ExternalStorageProvider.
 */
fun isExternalStorageDocument(uri: Uri): Boolean {
	// The authority is compared exactly, and a null authority gives false; the two checks below
	// work the same way.
	return "com.android.externalstorage.documents" == uri.getAuthority();
}

/**
 * 获取 _data 字段
 * @param context
 * @param uri
 * @param selection
 * @param selectionArg
 * @return 字段值，查询失败时为空字符串
 */
fun getDataColumn(context: Context, uri:Uri, selection: String?, selectionArg: String?): String {
	// Reads MediaStore's _data column from the first matching row. selectionArg is always passed
	// as a one-element array, even when it is null.
	var cursor: Cursor? = null;
	val column = MediaStore.MediaColumns.DATA;
	val projection = arrayOf(column);
	try {
		cursor = context.getContentResolver().query(uri, projection, selection, arrayOf(selectionArg), null);
		if (cursor != null && cursor.moveToFirst()) {
			val index = cursor.getColumnIndexOrThrow(projection[0]);
			return cursor.getString(index);
		}
	}catch (e: Exception){
		// 查询失败时返回空字符串
	} finally {
		if(cursor != null){
			cursor.close();
		}
	}
	return ""
}

/**
 * @param uri The Uri to query.
 * @return whether the Uri authority is MediaProvider
 */
fun isMediaDocument(uri: Uri): Boolean {
	return "com.android.providers.media.documents" == uri.getAuthority();
}

/**
 * @param uri The Uri to check.
 * @return whether the Uri authority is DownloadsProvider
 */
fun isDownloadsDocument(uri: Uri): Boolean {
	return "com.android.providers.downloads.documents" == uri.getAuthority();
}

/**
 * This and the other ByJs functions below pass their arguments unchanged to the function without
 * the suffix.
 */
fun isExternalStorageDocumentByJs(uri: Uri): Boolean {
	return isExternalStorageDocument(uri)
}

fun isMediaDocumentByJs(uri: Uri): Boolean {
	return isMediaDocument(uri)
}

fun isDownloadsDocumentByJs(uri: Uri): Boolean {
	return isDownloadsDocument(uri)
}

fun getFilePathByUriByJs(
	context: Context,
	uri: Uri
):String{
	return getFilePathByUri(context,uri)
}

fun getDataColumnByJs(
	context: Context, uri: Uri, selection: String?, 
	selectionArg: String?
):String{
	return getDataColumn(context,uri,selection,selectionArg)
}

fun getFileNameFromUriByJs(
	context: Context, 
	fileUri: Uri
): String{
	return getFileNameFromUri(context,fileUri)
}

fun saveFileByUriByJs(
	context: Context, 
	dirPath: String, 
	fileUri: Uri): String{ 
		return saveFileByUri(context,dirPath,fileUri)
}

fun getFileNameByJs(
	filePath: String
):String{
	return getFileName(filePath)
}

fun getFileSizesByJs(
	f: File
):Number{
	return getFileSizes(f)
}

fun getHomeworkFileDirByJs(
	context: Context, 
	id: String?
): String{
	return getHomeworkFileDir(context,id)
}

//获取默认路径
fun getDefaultBasePathByJs(
	context: Context
):String{
	return getDefaultBasePath(context)
}

fun getExternalFilesDirByJs(context: Context): File? {
return getExternalFilesDir(context)
}


fun isNumberByJs(str: String) : Boolean{
	return isNumber(str);
}

fun isDecimalByJs(str: String): Boolean{
	return isDecimal(str)
}

fun isNumericByJs(str: String): Boolean {
	return isNumeric(str)
}

fun deleteFile(path: String) {
	deleteFile2(File(path))
}

fun deleteFileByJs(path: String) {
	deleteFile(path)
}

/**
 * Deletion is depth-first: children go before their folder because File.delete cannot remove a
 * non-empty directory. Results from the children are ignored. The function returns the top-level
 * delete's result, or false when the file is missing.
 */
fun deleteFile2(file: File): Boolean{
	console.log("deleteFile2")
	if (!file.exists())
		return false
	if (file.isDirectory) {
		file.listFiles()?.forEach { child ->
            deleteFile2(child)
        }
	}

	return file.delete()
}

fun deleteFile2ByJs(
	file: File
):Boolean{
	return deleteFile2(file)
}

/**
 * 删除作业目录及其中的所有文件
 * @param workId 作业 id
 */
fun deleteLocalFile(workId: Number){
	console.log("deleteLocalFile")
	// getHomeworkFileDir creates the folder if it is missing, and then it is deleted. workId is
	// rendered in base 10. getAppContext()!! throws when no context is available.
	deleteFile(getHomeworkFileDir(UTSAndroid.getAppContext()!!, workId.toString(10)))
}

fun deleteLocalFileByJs(
	workId: Number
){
	deleteLocalFile(workId)
}
