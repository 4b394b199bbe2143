package io.dcloud.media.video.ijkplayer;

/** Stand-in for the uni-app video component's resource ids (a host's constants class). */
public class VideoR {
    public static int VIDEO_IJK_LAYOUT_PLAYER_VIEW = 0;
}
