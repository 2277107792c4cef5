// Stand-in for the com.downloader.core library, which no registry serves: what to download and where.
package com.downloader.core;

import java.io.File;

public class Request {
    final String title;
    final String uri;
    final File folder;

    private Request(Builder builder) {
        title = builder.title;
        uri = builder.uri;
        folder = builder.folder;
    }

    public static class Builder {
        private String title;
        private String uri;
        private File folder;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
