// Stand-in for the multithreaddownload library (not served by any registry): why a download failed.
package com.aspsine.multithreaddownload;

public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
