package fi.iki.elonen;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.util.LogUtil;

import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地服务器，解析H5代码包，并加载显示
 */
public class HttpServer extends NanoHTTPD {

    public static final String HOST_NAME = "127.0.0.1";
    public static int PORT;
    public static HttpServer instance;
    public static final String ROOT_DIRS = "ROOT";
    int versionCode;
    protected File root;

    private HttpServer() {
        super(HOST_NAME, PORT);
    }

    public static HttpServer getInstance(String port) {
        if (instance == null) {
            // PORT must be set before the constructor reads it; later port arguments are ignored,
            // and a non-numeric string throws NumberFormatException.
            PORT = Integer.parseInt(port);
            instance = new HttpServer();
        }
        return instance;
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (root == null) {
            root = new File(NorsatiaApplication.getGolbalContext().getExternalFilesDir(null), "wuling/File/" + ROOT_DIRS + "/" + getVersionCode());
            LogUtil.i(">>>html5 root path:" + root.getAbsolutePath());
        }
        Response res = null;
        String mime = MIME_HTML;
        InputStream is = null;
        int len = 0;
        // Stripping the leading '/' turns "/" into "", which is served as index.html.
        String f_name = session.getUri().substring(1);
        if (f_name.equalsIgnoreCase("")) {
            f_name = "index.html";
        }
        if (f_name.equals("favicon.ico")) {
            res = newFixedLengthResponse("");
        } else {
            File wf = null;
            try {
                wf = new File(root, f_name);
                LogUtil.v("tmpFile>>>>>>>>>>>>>" + wf.getAbsolutePath());
                if (!isInsideRoot(root, wf)) {
                    throw new FileNotFoundException(f_name);
                }
                is = new FileInputStream(wf);
                len = is.available();
            } catch (Exception e) {
                LogUtil.i(">>>>加载解析h5失败：" + e.getMessage());
            }

            // With no dot, lastIndexOf gives -1 and the whole name is looked up as the extension.
            String end = f_name.substring(f_name.lastIndexOf(".") + 1);
            if (mimeTypes().containsKey(end)) {
                mime = mimeTypes().get(end);
            }

            // A file that is missing or outside root answers 404.
            res = is == null ? newFixedLengthResponse(Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found")
                    : newFixedLengthResponse(Status.OK, mime, is, len);
        }
        return res;
    }

    private static boolean isInsideRoot(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Appending the separator keeps a sibling such as ROOT/30 from passing for base ROOT/3.
        return filePath.equals(basePath) || filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setRoot(File root) {
        this.root = root;
    }
}
