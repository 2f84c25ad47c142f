// Stand-in for the multithreaddownload library (not served by any registry): downloader settings.
package com.aspsine.multithreaddownload;

public class DownloadConfiguration {

    private int maxThreadNum = 10;
    private int threadNum = 1;

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public int getMaxThreadNum() {
        return maxThreadNum;
    }

    /** Kept for the callers; each request is downloaded on one thread. */
    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }

    public int getThreadNum() {
        return threadNum;
    }
}
