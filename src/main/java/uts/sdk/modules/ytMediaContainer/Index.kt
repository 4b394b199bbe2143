/*
 * Validates the options and then mixes audio tracks or dubs a video by running FFmpeg command
 * lines one at a time. In video mode three runs are chained through success callbacks: strip the
 * audio from the source video, mix the tracks into an mp3, then mux that mp3 with the silent
 * video. In audio mode only the mixing run happens. Track 0 is always the background and every
 * later track is a dubbing overlay. Results come back only through options.success and
 * options.fail, usually on the UI thread once FFmpeg has finished.
 */
package uts.sdk.modules.ytMediaContainer

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.microshow.rxffmpeg.RxFFmpegInvoke

/**
 * Scale factor that turns a dubbing track's volume into a dB gain. For example, volume 0.5 becomes
 * 0.5 × 6 = 3dB in the volume filter.
 */
val VOLUME_MULTIPLE : Number  = 6
/**
 * Scale factor for the background track's volume. For example, volume 3 becomes 3 × 2 = 6dB.
 */
val BACKGROUD_VOLUME_MULTIPLE : Number = 2



/**
 * 音频/视频合成
 */
val exportMedia = fun(options: MediaContainerOptions) {
	// This try only covers the synchronous checks and command setup. The FFmpeg runs and their
	// callbacks execute later on another thread, outside this catch.
	try {
		RxFFmpegInvoke.getInstance().setDebug(true)
		
		val source = options.source
		val kind = options.kind
		val tracks = options.tracks
		
		// 输入验证
		if (source.isEmpty()) {
			options.fail(MediaContainerFail(errMsg = "source 参数不能为空"))
			return
		}
		
		if (tracks.isEmpty()) {
			options.fail(MediaContainerFail(errMsg = "tracks 参数不能为空"))
			return
		}
		
		// Any kind other than these two values is rejected. Past this point the if/else below
		// relies on kind being exactly one of them.
		if (kind != "video" && kind != "audio") {
			options.fail(MediaContainerFail(errMsg = "kind 参数必须是 'video' 或 'audio'"))
			return
		}
		
		// 检查源文件是否存在
		if (!checkFileExists(source)) {
			options.fail(MediaContainerFail(errMsg = "源文件不存在: ${source}"))
			return
		}
		
		// 检查所有音轨文件是否存在
		var i: Number = 0
		while (i < tracks.length) {
			val track = tracks[i]
			if (track.src.isEmpty()) {
				options.fail(MediaContainerFail(errMsg = "音轨文件路径不能为空，索引: ${i}"))
				return
			}
			if (!checkFileExists(track.src)) {
				options.fail(MediaContainerFail(errMsg = "音轨文件不存在: ${track.src}，索引: ${i}"))
				return
			}
			i++
		}

		if(kind == "video"){
			// 检查必须包含一个音轨（背景音轨）
			if (tracks.length < 1) {
				options.fail(MediaContainerFail(errMsg = "至少需要一个音轨（背景音轨）"))
				return
			}
			// 检查 AppContext
			val appContext = UTSAndroid.getAppContext()
			if (appContext == null) {
				options.fail(MediaContainerFail(errMsg = "无法获取应用上下文"))
				return
			}
			
			// 生成唯一的文件名（使用时间戳）
			val timestamp = System.currentTimeMillis()
			val tempUuid = "dub_silent_video_${timestamp}"
			val uuid = "dub_audio_record_compose_${timestamp}"
			val resultUuid = "dub_compose_result_${timestamp}"
			

			//构建字符串，可修改为自己想要保存的文件夹
			val saveFolder = "/storage/emulated/0/Android/data/com.example.app/apps/__UNI__APPID/doc/record"
			
			val tempOutputPath = "${saveFolder}/${tempUuid}.mp4"
			val audioOutputPath = "${saveFolder}/${uuid}.mp3"
			val resultOutputPath = "${saveFolder}/${resultUuid}.mp4"
			
			// 确保输出目录存在
			if (!ensureOutputDirectory(tempOutputPath)) {
				options.fail(MediaContainerFail(errMsg = "无法创建输出目录: ${tempOutputPath}"))
				return
			}
			
			if (!ensureOutputDirectory(audioOutputPath)) {
				options.fail(MediaContainerFail(errMsg = "无法创建输出目录: ${audioOutputPath}"))
				return
			}
			
			if (!ensureOutputDirectory(resultOutputPath)) {
				options.fail(MediaContainerFail(errMsg = "无法创建输出目录: ${resultOutputPath}"))
				return
			}
			
			
			// 分离背景音轨和配音音轨
			val track = tracks[0]
			val aurlSet = UTSArray<MediaContainerTrack>()
			var j: Number = 1
			while (j < tracks.length) {
				aurlSet.push(tracks[j] as MediaContainerTrack)
				j++
			}
			
			// 步骤 1: 提取视频（去除音频）
			val extractCommand = buildExtractVideoCommand(source, tempOutputPath)
			console.log("1:" + extractCommand)
			// Each step reads the file the previous step wrote, so steps run only from the prior
			// success callback. The silent video and the mixed audio are removed from saveFolder
			// once the merge step finishes.
			executeFFmpegCommand(extractCommand, {
				console.log("2: 开始合成音频")
				// 步骤 2: 合成音频（背景音 + 配音音）
				val audioCommand = buildComposeAudioCommand(track.src, aurlSet, track.volume, audioOutputPath)
				console.log("3:" + audioCommand)
				executeFFmpegCommand(audioCommand, {
					console.log("4: 开始合并视频和音频")
					// 步骤 3: 合并视频和音频
					val composeCommand = buildComposeVideoCommand(tempOutputPath, audioOutputPath, resultOutputPath)
					console.log("5:" + composeCommand)
					executeFFmpegCommand(composeCommand, {
						console.log("6: 合成完成")
						java.io.File(tempOutputPath).delete()
						java.io.File(audioOutputPath).delete()
						options.success(MediaContainerResult(outputUrl = resultOutputPath))
					}, { error ->
						java.io.File(tempOutputPath).delete()
						java.io.File(audioOutputPath).delete()
						options.fail(MediaContainerFail(errMsg = "视频和音频合成失败: ${error}"))
					})
				}, { error ->
					options.fail(MediaContainerFail(errMsg = "音频合成失败: ${error}"))
				})
			}, { error ->
				options.fail(MediaContainerFail(errMsg = "提取无声视频失败: ${error}"))
			})
		}else{
			
			// 检查必须包含一个音轨（背景音轨）
			if (tracks.length < 1) {
				options.fail(MediaContainerFail(errMsg = "至少需要一个音轨（背景音轨）"))
				return
			}
			// 检查 AppContext
			val appContext = UTSAndroid.getAppContext()
			if (appContext == null) {
				options.fail(MediaContainerFail(errMsg = "无法获取应用上下文"))
				return
			}
			
			// 生成唯一的文件名（使用时间戳）
			val timestamp = System.currentTimeMillis()
			val uuid = "dub_audio_compose_${timestamp}"
			
			//音轨混合
			val saveFolder: String =  appContext.filesDir.getAbsolutePath() + "/com.example.app/video"
			
			val audioOutputPath = "${saveFolder}/${uuid}.mp3"
						
			// 确保输出目录存在
			if (!ensureOutputDirectory(audioOutputPath)) {
				options.fail(MediaContainerFail(errMsg = "无法创建输出目录: ${audioOutputPath}"))
				return
			}
			
			// 分离背景音轨和配音音轨
			val track = tracks[0]
			val aurlSet = UTSArray<MediaContainerTrack>()
			var j: Number = 1
			while (j < tracks.length) {
				aurlSet.push(tracks[j] as MediaContainerTrack)
				j++
			}
			
			// A single FFmpeg run. Success hands back the mp3 path, and no intermediate files are
			// created.
			val composeCommand = buildComposeAudioCommand(track.src, aurlSet, track.volume, audioOutputPath)
			
			executeFFmpegCommand(composeCommand, {
				options.success(MediaContainerResult(outputUrl = audioOutputPath))
			}, { error ->
				options.fail(MediaContainerFail(errMsg = "音频合成失败: ${error}"))
			})
		}
	} catch (error: UTSError) {
		options.fail(MediaContainerFail(errMsg = "执行失败: ${error.message}"))
	}
}




/**
 * 构造多个音轨合成，然后混合的命令
 * 
 * @param audio1 背景音轨文件路径
 * @param tracks 多个配音音轨列表
 * @param backgroundVolume 背景音轨音量
 * @param outputUrl 输出文件路径
 * @return ffmpeg命令数组
 */
fun buildComposeAudioCommand(audio1: String, tracks: UTSArray<MediaContainerTrack>, backgroundVolume: Number, outputUrl: String): UTSArray<String>{
    // Inputs are pushed as the background first and then each track in order. This makes FFmpeg
    // input index 0 the background and index j+1 the track tracks[j], which the filter labels
    // below depend on.
    var array = UTSArray<String>()
    array.push("ffmpeg")

    //输入
    array.push("-i")
    array.push(audio1)

    var i: Number = 0
    while (i < tracks.length) {
        array.push("-i")
        array.push(tracks[i].src)
        i++
    }

    array.push("-filter_complex")
    // 第一部分，调节音量;
    var finish = "[0]volume=volume=" + (if(backgroundVolume <=0) "0" else backgroundVolume * BACKGROUD_VOLUME_MULTIPLE + "dB") + ":precision=double[del0];" //注意多个命令之间需要;分号

    var j: Number = 0
    while (j < tracks.length) {
        val item : MediaContainerTrack = tracks[j]
		var startTime : Number = item.startTime
		// A start time of zero or less is raised to 1. The value goes into adelay twice,
		// "start|start", which delays the first two channels by that many milliseconds.
		if(startTime <= 0){
			startTime = 1
		}
        var ss = if (item.volume <= 0) "0" else item.volume * VOLUME_MULTIPLE + "dB"
        // 也可以通过调节通道等；
        finish += "[" + (j + 1) + "]volume=volume=" + ss + ":precision=double,adelay=" + startTime + "|" + startTime + "[del" + (j + 1) + "];" //注意多个命令之间需要;分号
        j++
    }

    //第三部分，合并;
    finish += "[del" +  0 + "]"
    var k: Number = 0
    while (k < tracks.length) {
        finish += "[del" +  (k + 1) + "]"
        k++
    }
    finish += "amix=" + (tracks.length + 1)
    array.push(finish)

    //输出部分;
    array.push("-y")
    array.push("-c:a")
    array.push("mp3")
    array.push("-ac")
    array.push("2")
    array.push(outputUrl)

    return array

}


/**
 * 构造合成视频的命令
 *
 * @param videoUrl 无声视频文件路径
 * @param audioUrl 合成的音频文件路径
 * @param outputUrl 输出文件路径
 * @return ffmpeg命令数组
 */
fun buildComposeVideoCommand(videoUrl: String, audioUrl: String, outputUrl: String): UTSArray<String> {
    var array = UTSArray<String>()
    array.push("ffmpeg")
    
    //输入
    array.push("-i")
    array.push(videoUrl)
    array.push("-i")
    array.push(audioUrl)
    
    // The silent video stream is copied unchanged and the mixed mp3 is re-encoded to AAC for the
    // mp4 container.
    array.push("-vcodec")
    array.push("copy")
    array.push("-acodec")
    array.push("aac")
    array.push("-strict")
    array.push("experimental")
    array.push("-preset")
    array.push("ultrafast")

    //输出
    array.push("-y")
    // The output path stays last so that executeFFmpegCommand can verify the file after the run.
    array.push(outputUrl)
    
    return array
}


/**
 * 构造提取无声视频的命令（去除音频）
 *
 * @param videoUrl 输入视频文件路径
 * @param outUrl 输出无声视频文件路径
 * @return ffmpeg命令数组
 */
fun buildExtractVideoCommand(videoUrl: String, outUrl: String): UTSArray<String> {
    var array = UTSArray<String>()
    array.push("ffmpeg")
    
    //输入
    array.push("-i")
    array.push(videoUrl)
    
    //直接复制视频流，去除音频
    array.push("-vcodec")
    array.push("copy")
    array.push("-an")  //去除音频流
    
    //输出
    array.push("-y")
    // Again the output path is last, matching what executeFFmpegCommand expects.
    array.push(outUrl)
    
    return array
}


/**
 * 检查文件是否存在
 * 
 * @param filePath 文件路径
 * @return 是否存在
 */
fun checkFileExists(filePath: String): Boolean {
	// An empty path returns false. A path that exists but is a directory also returns false,
	// because isFile must be true as well.
	if (filePath.isEmpty()) {
		return false
	}
	
	val file = java.io.File(filePath)
	return file.exists() && file.isFile
}


/**
 * 删除目录下的所有文件
 * 
 * @param dirPath 目录路径
 */
fun deleteDirectoryFiles(dirPath: String) {
	// Deletes only regular files directly inside dirPath. Subdirectories and their contents are
	// left in place, and a failed delete is simply not counted.
	if (dirPath.isEmpty()) {
		return
	}
	
	val dir = java.io.File(dirPath)
	if (dir.exists() && dir.isDirectory) {
		val files = dir.listFiles()
		if (files != null) {
			var deletedCount = 0
			for (file in files) {
				if (file.isFile) {
					val deleted = file.delete()
					if (deleted) {
						deletedCount++
						console.log("删除文件:", file.absolutePath)
					}
				}
			}
			console.log("清理目录完成:", dirPath, "删除文件数:", deletedCount)
		}
	} else {
		console.log("目录不存在或不是目录:", dirPath)
	}
}


/**
 * 确保输出目录存在
 * 
 * @param outputPath 输出文件路径
 * @return 是否成功创建目录
 */
fun ensureOutputDirectory(outputPath: String): Boolean {
	// Returns true when the parent directory already exists or the path has no parent. Otherwise
	// it returns whatever mkdirs reports.
	if (outputPath.isEmpty()) {
		return false
	}
	
	val file = java.io.File(outputPath)
	val parentDir = file.getParentFile()
	if (parentDir != null && !parentDir.exists()) {
		return parentDir.mkdirs()
	}
	return true
}


/**
 * 执行 FFmpeg 命令
 * 
 * @param commands FFmpeg 命令数组
 * @param onSuccess 成功回调
 * @param onError 错误回调
 */
fun executeFFmpegCommand(
	commands: UTSArray<String>,
	onSuccess: () -> Unit,
	onError: (String) -> Unit
) {
	// 在新线程中执行，避免阻塞主线程
	Thread {
		// Every call starts its own thread, and the FFmpeg call below blocks that thread until the
		// command ends.
		try {
			// 将 UTSArray<String> 转换为 Array<String> 并复制一份
			val commandArray = commands.toTypedArray()
			val commandMutableArray = java.util.Arrays.copyOf(commandArray, commandArray.size)
			console.log("执行 FFmpeg 命令，参数数量:" + commandMutableArray.size)
			console.log("命令:", commands)
			
			// 使用 RxFFmpegInvoke 执行命令
			val result = RxFFmpegInvoke.getInstance().runCommand(commandMutableArray, null)
			
			console.log("FFmpeg 执行完成，返回码:", result)
			
			// 获取预期的输出文件路径（命令的最后一个参数）
			val expectedOutputPath = commands[commands.length - 1]
			console.log("预期输出文件:", expectedOutputPath)
			
			// 给文件系统一点时间来刷新缓存
			Thread.sleep(500)
			
			// 在主线程中执行回调
			UTSAndroid.uniActivity?.runOnUiThread {
				if (result == 0) {
					// 验证输出文件是否真的生成了
					if (checkFileExists(expectedOutputPath)) {
						console.log("输出文件已生成，路径:", expectedOutputPath, "大小:", java.io.File(expectedOutputPath).length(), "字节")
						onSuccess()
					} else {
						console.error("输出文件未生成或不存在，路径:", expectedOutputPath)
						onError("命令执行成功但输出文件未生成: ${expectedOutputPath}")
					}
				} else {
					console.error("FFmpeg 命令执行失败，返回码:", result)
					onError("命令执行失败，返回码: ${result}")
				}
			} ?: run {
				// 如果 Activity 为空，直接在当前线程执行
				if (result == 0) {
					if (checkFileExists(expectedOutputPath)) {
						console.log("输出文件已生成:", expectedOutputPath)
						onSuccess()
					} else {
						console.error("输出文件未生成:", expectedOutputPath)
						onError("命令执行成功但输出文件未生成: ${expectedOutputPath}")
					}
				} else {
					console.error("FFmpeg 命令执行失败，返回码:", result)
					onError("命令执行失败，返回码: ${result}")
				}
			}
		} catch (e: UTSError) {
			console.error("FFmpeg 执行异常:", e.message)
			val errorCallback = onError
			val errorMessage = "执行异常: ${e.message}"
			// Exceptions are routed the same way as normal results, through the UI thread when an
			// activity exists and on the worker thread otherwise.
			UTSAndroid.uniActivity?.runOnUiThread {
				errorCallback(errorMessage)
			} ?: run {
				// 如果 Activity 为空，直接在当前线程执行
				errorCallback(errorMessage)
			}
		}
	}.start()
}



// 供 JS 侧调用的入口，转换为 MediaContainerOptions 后执行 exportMedia
fun exportMediaByJs(options: MediaContainerOptionsJSONObject) {
	// Wraps the JS options' success and fail into plain callbacks and passes them, along with
	// source, kind and tracks, to exportMedia.
	exportMedia(MediaContainerOptions(options.source, options.kind, options.tracks, { res: MediaContainerResult ->
		options.success(res)
	}, { err: MediaContainerFail ->
		options.fail(err)
	}))
}
