/*
 * Streams the archive once, entry by entry, through one 8 KB buffer reused for every file. An
 * IOException on any entry ends the unpack, and files already written stay.
 */
package com.veldarex.client.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, keeping its folders; a file that is there is replaced.
 */
public class ZipUtils {

    public static void unzipFile(String zipPath, String destDir) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            // getNextEntry returns null after the last entry, ending the loop, and positions read
            // at the start of that entry's data.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made because a file entry can come before, or without, its folder
                // entry.
                out.getParentFile().mkdirs();
                try (OutputStream file = new FileOutputStream(out)) {
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this copies one file.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        file.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
