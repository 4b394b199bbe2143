/*
 * Computes MD5 digests as 32 lowercase hex characters, either of a string's UTF-8 bytes or of a
 * file read in 8 KB chunks.
 */
package com.veldarex.client.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex: of a text, of a file's content.
 */
public class MD5Util {

    public static String MD5(String text) {
        MessageDigest md5 = md5();
        return hex(md5.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * "" when the file can't be read.
     */
    public static String getFileMD5(File file) {
        MessageDigest md5 = md5();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return "";
        }
        return hex(md5.digest());
    }

    /**
     * Each call makes a new digest, so calls on different threads share nothing. Every Java
     * platform must offer MD5, so this exception is not expected.
     */
    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // Formatting a byte with %02x always gives two digits, even for negative values: -1
            // gives "ff" and 10 gives "0a".
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
