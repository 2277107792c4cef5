// Stand-in for the com.downloader.core library, which no registry serves: it saves the request's URI
// into its folder under its title over HTTP on a background thread and reports on the main thread.
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    private static Downloader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    /**
     * Downloads on a thread named after the tag.
     */
    public void download(final Request request, String tag, final DownloadCallback callback) {
        new Thread(() -> {
            mainHandler.post(callback::onStarted);
            try {
                mainHandler.post(callback::onConnecting);
                HttpURLConnection connection = (HttpURLConnection) new URL(request.uri).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new Exception("HTTP " + connection.getResponseCode());
                }
                final long total = connection.getContentLengthLong();
                final boolean resumable = "bytes".equals(connection.getHeaderField("Accept-Ranges"));
                mainHandler.post(() -> callback.onConnected(total, resumable));
                long downloaded = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(request.folder, request.title))) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        downloaded += n;
                        final long done = downloaded;
                        mainHandler.post(() -> callback.onProgress(done, total, total > 0 ? (int) (100 * done / total) : 0));
                    }
                }
                mainHandler.post(callback::onCompleted);
            } catch (final Exception e) {
                mainHandler.post(() -> callback.onFailed(new DownloadError(e.toString())));
            }
        }, tag).start();
    }
}
