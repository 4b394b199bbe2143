package com.veldarex.client.utils;

import android.webkit.MimeTypeMap;

/**
 * The media type of a file, told by its name's extension.
 */
public class MediaFileUtil {

    public static class MediaFileType {
        public final String mimeType;

        public MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /**
     * null when the name has no extension or the extension is not a known type.
     */
    public static MediaFileType getFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return mimeType == null ? null : new MediaFileType(mimeType);
    }
}
