package com.calrenor.norsatia;

import com.calrenor.norsatia.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;

import fi.iki.elonen.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    private static final String PORT = "18790";

    /** GETs the path from the app's H5 server: {content type, body}, or null while it is down. */
    private static String[] get(String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
            // A new connection each time, so a server that stopped accepting shows.
            conn.setRequestProperty("Connection", "close");
            conn.setReadTimeout(5000);
            return new String[]{conn.getContentType(), new String(conn.getInputStream().readAllBytes(), "UTF-8")};
        } catch (Exception e) {
            return null;
        }
    }

    /** The status the app's H5 server answers for the path, or -1 while it is down. */
    private static int status(String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
            conn.setRequestProperty("Connection", "close");
            return conn.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void startExtractsTheH5BundleAndServesIt() throws Exception {
        assertEquals(PORT, TestSupport.app().getString(R.string.h5_server_port));
        assertTrue(HttpConfig.Html5.PROPERTY.startsWith("http://127.0.0.1:" + PORT + "/#/"));
        File files = new File(TestSupport.app().getExternalFilesDir(null), "wuling/File");
        TestSupport.await(() -> new File(files, "ROOT/1/index.html").isFile() && get("/") != null);
        assertTrue(get("/")[1].contains("location.hash"));
        String[] file = get("/index.html");
        assertTrue(file[0].startsWith("text/html"));
        assertEquals(get("/")[1], file[1]);

        // A file beside the root exists but is not served.
        Files.write(new File(files, "secret.txt").toPath(), "secret".getBytes());
        assertEquals(404, status("/../../secret.txt"));

        // A start after an extraction that never finished still brings the server up.
        HttpServer.instance.stop();
        assertTrue(new File(files, "ROOT").renameTo(new File(files, "ROOT.old")));
        TestSupport.app().initH5();
        TestSupport.await(() -> status("/") == 404);
    }
}
