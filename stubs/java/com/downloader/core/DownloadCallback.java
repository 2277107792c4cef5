// Stand-in for the com.downloader.core library, which no registry serves: the callback of one download.
package com.downloader.core;

public interface DownloadCallback {
    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean resumable);

    void onProgress(long downloaded, long total, int percent);

    void onCompleted();

    void onPaused();

    void onCanceled();

    void onFailed(DownloadError error);
}
