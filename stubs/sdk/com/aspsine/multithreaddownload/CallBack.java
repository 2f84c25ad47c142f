// Stand-in for the multithreaddownload library (not served by any registry): download events, all
// called on the download thread.
package com.aspsine.multithreaddownload;

public interface CallBack {

    void onStarted();

    void onConnecting();

    /** total is -1 when the server sends no length. */
    void onConnected(long total, boolean isRangeSupport);

    /** progress is a percentage, 0 while total is unknown. */
    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
