// Stand-in for the multithreaddownload library (not served by any registry): a small downloader
// that fetches each request with one HTTP GET on its own background thread.
package com.aspsine.multithreaddownload;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

    private static final int BUFFER_SIZE = 8192;
    // Reports while the total is unknown come at most once per this many bytes.
    private static final long UNKNOWN_TOTAL_REPORT_STEP = 64 * 1024;

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Task> tasks = new HashMap<>();
    private Context context;
    private DownloadConfiguration configuration = new DownloadConfiguration();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The library sizes its thread pool from maxThreadNum, but this stub only stores the
     * configuration; neither thread count changes how a download runs.
     */
    public synchronized void init(Context context, DownloadConfiguration configuration) {
        this.context = context == null ? null : context.getApplicationContext();
        if (configuration != null) {
            this.configuration = configuration;
        }
    }

    /**
     * Starts the download on a new thread. The file goes to the request's folder, named by its title
     * (or, without a title, by the last path segment of the uri). While a download with the same tag
     * runs, another request with that tag is ignored.
     */
    public void download(DownloadRequest request, String tag, CallBack callBack) {
        Task task = new Task(request, tag, callBack);
        synchronized (this) {
            if (tasks.containsKey(tag)) {
                return;
            }
            tasks.put(tag, task);
        }
        // Each request gets its own new daemon thread with no pool or limit, so any number of tags
        // can download at once.
        Thread thread = new Thread(task, "download-" + tag);
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the download with this tag; its callback then gets onDownloadCanceled. */
    public synchronized void cancel(String tag) {
        Task task = tasks.get(tag);
        if (task != null) {
            task.canceled = true;
        }
    }

    // For tests.

    public synchronized boolean isRunning(String tag) {
        return tasks.containsKey(tag);
    }

    public synchronized DownloadConfiguration getConfiguration() {
        return configuration;
    }

    private synchronized void remove(Task task) {
        if (tasks.get(task.tag) == task) {
            tasks.remove(task.tag);
        }
    }

    static String fileName(DownloadRequest request) {
        CharSequence title = request.getTitle();
        if (title != null && title.length() > 0 && title.toString().indexOf('/') < 0) {
            return title.toString();
        }
        String path = request.getUri();
        int end = path.length();
        for (char c : new char[] {'?', '#'}) {
            int i = path.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        path = path.substring(0, end);
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }

    private class Task implements Runnable {
        final DownloadRequest request;
        final String tag;
        final CallBack callBack;
        volatile boolean canceled;

        Task(DownloadRequest request, String tag, CallBack callBack) {
            this.request = request;
            this.tag = tag;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            DownloadException failure = null;
            boolean completed = false;
            try {
                completed = fetch();
            } catch (DownloadException e) {
                failure = e;
            } catch (IOException e) {
                failure = new DownloadException(e.toString(), e);
            } catch (RuntimeException e) {
                remove(this);
                throw e;
            }
            // Removed before the last event so that the callback can start the same tag again.
            remove(this);
            if (failure != null) {
                callBack.onFailed(failure);
            } else if (completed) {
                callBack.onCompleted();
            } else {
                callBack.onDownloadCanceled();
            }
        }

        /** Returns true when the file is complete, false when canceled. */
        private boolean fetch() throws IOException, DownloadException {
            callBack.onStarted();
            if (canceled) {
                return false;
            }
            callBack.onConnecting();
            if (request.getUri() == null || request.getFolder() == null) {
                throw new DownloadException("Request needs a uri and a folder");
            }
            URLConnection urlConnection = new URL(request.getUri()).openConnection();
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new DownloadException("Not an http(s) uri: " + request.getUri());
            }
            HttpURLConnection connection = (HttpURLConnection) urlConnection;
            File tmp = null;
            try {
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int status = connection.getResponseCode();
                if (status >= 400) {
                    throw new DownloadException("HTTP " + status + " " + connection.getResponseMessage());
                }
                long total = contentLength(connection);
                callBack.onConnected(total, "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges")));
                File folder = request.getFolder();
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new DownloadException("Cannot create folder " + folder);
                }
                File target = new File(folder, fileName(request));
                // Written beside the target and renamed at the end, so an earlier file stays intact.
                tmp = new File(folder, target.getName() + ".tmp");
                long finished = 0;
                int progress = 0;
                long lastReported = 0;
                callBack.onProgress(0, total, 0);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int n;
                    while (!canceled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        finished += n;
                        if (total > 0) {
                            int now = (int) (finished * 100 / total);
                            if (now != progress) {
                                progress = now;
                                callBack.onProgress(finished, total, progress);
                            }
                        } else if (finished - lastReported >= UNKNOWN_TOTAL_REPORT_STEP) {
                            lastReported = finished;
                            callBack.onProgress(finished, total, 0);
                        }
                    }
                }
                if (canceled) {
                    return false;
                }
                if (total >= 0 && finished != total) {
                    throw new DownloadException("Got " + finished + " of " + total + " bytes");
                }
                if (total < 0 && finished != lastReported) {
                    callBack.onProgress(finished, total, 0);
                }
                if ((target.exists() && !target.delete()) || !tmp.renameTo(target)) {
                    throw new DownloadException("Cannot write " + target);
                }
                tmp = null;
                return true;
            } finally {
                // A canceled or failed download deletes its partial file, and the next request for
                // it starts again at byte 0; the library instead keeps each thread's progress so
                // that a download can resume.
                connection.disconnect();
                if (tmp != null) {
                    tmp.delete();
                }
            }
        }

        private long contentLength(HttpURLConnection connection) {
            String value = connection.getHeaderField("Content-Length");
            try {
                return value == null ? -1 : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
