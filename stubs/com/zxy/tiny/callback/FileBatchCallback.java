package com.zxy.tiny.callback;

/**
 * Stand-in for Tiny's batch result callback: whether every file was compressed, and the new
 * files' paths in the order of the sources.
 */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
