// Stand-in for the com.downloader.core library, which no registry serves: why a download failed.
package com.downloader.core;

public class DownloadError {
    private final String message;

    public DownloadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
