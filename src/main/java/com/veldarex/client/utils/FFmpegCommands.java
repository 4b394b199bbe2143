package com.veldarex.client.utils;

/**
 * FFmpeg command lines for RxFFmpegInvoke.
 */
public class FFmpegCommands {

    /**
     * Burns the picture into the video's top-left corner, keeping the audio as it is.
     */
    public static String[] addWaterMark(String videoPath, String imagePath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-i", imagePath,
                "-filter_complex", "overlay=20:20", "-codec:a", "copy", "-preset", "ultrafast", outputPath};
    }
}
