// Stand-in for the multithreaddownload library (not served by any registry): what to download and
// where to.
package com.aspsine.multithreaddownload;

import java.io.File;

public class DownloadRequest {

    private final CharSequence title;
    private final String uri;
    private final File folder;

    private DownloadRequest(Builder builder) {
        this.title = builder.title;
        this.uri = builder.uri;
        this.folder = builder.folder;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public File getFolder() {
        return folder;
    }

    public static class Builder {
        private CharSequence title;
        private String uri;
        private File folder;

        public Builder setTitle(CharSequence title) {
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

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
