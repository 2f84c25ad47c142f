/*
 * Starts the app's shared services once, in the main process only, and then holds login, user,
 * location and update state that other code reaches through the static instance. The order in
 * onCreate matters: spUtil must exist before initAppData and initHttpParam read it, and
 * initHttpParam must run before initBugtag, which checks the token it sets in HttpUtils.
 * initAppData sends version, channel and keys to WulingManager and asks it for config. initH5
 * copies and unzips the bundled HTML5 package from assets on a background thread, then starts the
 * local HttpServer with the version named by the extracted folder.
 */
package com.calrenor.norsatia;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.aspsine.multithreaddownload.DownloadConfiguration;
import com.aspsine.multithreaddownload.DownloadManager;
import com.bugtags.library.Bugtags;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.calrenor.norsatia.bean.LocationBean;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.UpdateConfigBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.gesture.LockScreenReceiver;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.location.BaiduLocation;
import com.calrenor.norsatia.location.ILocation;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.WulingManager;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

import fi.iki.elonen.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NorsatiaApplication extends Application {

	private boolean isShowNotifycation = false;

	private LoginBean loginBean;

	private UserBean userBean;

	private ILocation iLocation;

	private String session;

	SharedPreferenceUtil spUtil;

	private boolean isLocked;

	private LocationBean locationBean;

	LockScreenReceiver receiver;

	/**
	 * Set only in the main process's onCreate, so it stays null in any other process; webserver()
	 * dereferences it.
	 */
	public static NorsatiaApplication golbalContext;

	private boolean isSyncRemind;

	private boolean isIngoreUpdate;

	private UpdateConfigBean configBean;

	@Override
	public void onCreate() {
		super.onCreate();
		// 仅在主进程中初始化，否则多进程时会初始化多次
		if (getString(R.string.applicationid).equals(
				getCurProcessName(this))) {
			setGolbalContext(this);
			spUtil = SharedPreferenceUtil.getInstance(this);
			// Sets HttpServer.PORT before HttpConfig first loads and builds H5_URL from it.
			HttpServer.getInstance(getString(R.string.h5_server_port));
			initAppData();
			initH5();
			initLocation();
			initHttpParam();
			initBugtag();
			initJpush();
			initFresco();

			ShareSDK.initSDK(this);

			initGesture();
			initDownloader();
			// 配置采集参数
			GrowingIO.startWithConfiguration(this,
					new Configuration().useID()
							.trackAllFragments().setChannel(getString(R.string.publish_channel)));
			setSyncRemind(false);
		}

	}

	/**
	 * Hands these thread settings to the DownloadManager singleton, which is initialized once here
	 * with the application context.
	 */
	private void initDownloader() {
		DownloadConfiguration configuration = new DownloadConfiguration();
		configuration.setMaxThreadNum(10);
		configuration.setThreadNum(3);
		DownloadManager.getInstance().init(getApplicationContext(),configuration);
	}



	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext so the secondary dex files are loaded before onCreate or any
		// class that lives in them.
		MultiDex.install(this);
	}

	/**
	 * When the package info can't be read, WulingManager.init is skipped but UPDATE_VERSION is
	 * still reset to 0 and both config requests are still made.
	 */
	private void initAppData() {
		String versionName = "";
		String versionCode = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode + "";
			versionName = info.versionName;
			// Stays "00000" for the edition that BuildUtils.isCommunistEdition reports. Other
			// editions use the release or test company code, chosen by the same isApkRelease check
			// that picks the live or beta app key.
			String channel = "00000";
			if(!BuildUtils.isCommunistEdition(this)){
				if(BuildUtils.isApkRelease()){
					channel = getString(R.string.company_code);
				}else {
					channel = getString(R.string.company_code_test);
				}

			}
			if(BuildUtils.isApkRelease()){
				WulingManager.init(getString(R.string.sys_config_live_app_key), getString(R.string.sys_config_live_app_sercert),versionCode,versionName,channel);
			}else {
				WulingManager.init(getString(R.string.sys_config_beta_app_key), getString(R.string.sys_config_beta_app_sercert),versionCode,versionName, channel);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Reset on every launch in the main process, before the config requests.
		spUtil.setInt(SharedPreferenceUtil.UPDATE_VERSION,0);
		WulingManager.getConfig();
		WulingManager.getUpdateConfig();
	}

	/**
	 * Static so the init thread can call it. It takes the port from the global instance, so it
	 * must not run before setGolbalContext. A failure to start is only printed.
	 */
	public static void webserver(int versionCode){
		HttpServer server = HttpServer.getInstance(NorsatiaApplication.getGolbalContext().getString(R.string.h5_server_port));
		server.setRoot(null);
		server.setVersionCode(versionCode);
		try {
			server.start();
			LogUtil.i(">>>>>>>>>>server.start>>>>>>>>>");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whether wuling/File exists decides whether this is a first run. On a first run the first
	 * asset under ROOT is copied into wuling/File, unzipped into wuling/File/ROOT/<name>, and then
	 * the server starts. Later runs only start the server. Both paths run on a new thread so
	 * onCreate does not wait on file I/O.
	 */
	void initH5(){
		final File root = new File(getApplicationContext().getExternalFilesDir(null),"wuling/File");
		if(!root.exists()){
			LogUtil.i(">>>>应用初始化HTML5...");
			root.mkdirs();
			new Thread(new Runnable() {
				@Override
				public void run() {
					long lb = System.currentTimeMillis();
					String file = CopyAssets("ROOT", root.getAbsolutePath());
					unZip(new File(file));
					LogUtil.i(">>>>应用初始化HTML5完成,耗时："+(System.currentTimeMillis() - lb)+"毫秒!");
					webserver(getHtml5Version());
				}
			}).start();
		}else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					webserver(getHtml5Version());
				}
			}).start();
		}

	}

	/**
	 * The version is the name of the first entry under ROOT, so folder "12" gives 12. It is read
	 * from assets when nothing has been extracted yet, where the entry is the zip ("1.zip" gives
	 * 1), and defaults to 1 when the list is empty. Names are expected to be plain integers.
	 */
	private int getHtml5Version(){
		int versionCode = 1;
		File file = new File(getApplicationContext().getExternalFilesDir(null),"wuling/File/ROOT");
		if(file.exists()){
			File[] tmpFile = file.listFiles();
			if(tmpFile!=null && tmpFile.length>0){
				versionCode =Integer.parseInt(tmpFile[0].getName());
			}
		}else {
			try {
				String[] tmp = getAssets().list("ROOT");
				if(tmp!=null && tmp.length>0){
					versionCode = Integer.parseInt(tmp[0].split("\\.")[0]);
				}
			} catch (IOException e) {
				LogUtil.i(">>>>获取h5加载版本失败："+e.getMessage());
			}
		}
		return versionCode;
	}


	/**
	 * Copies only the first entry listed under assetDir, replacing any existing file of the same
	 * name. It returns null when the folder is empty or listing fails. An IOException after the
	 * target path is known still returns that path.
	 */
	private String CopyAssets(String assetDir, String dir) {
		String targetFileName = null;
		try {
			String[] files = getResources().getAssets().list(assetDir);
			if (files != null && files.length > 0) {
				InputStream is = getAssets().open(assetDir + "/"+files[0]);
				File targetFile = new File(dir+ "/" + files[0]);
				targetFileName = targetFile.getAbsolutePath();
				if (targetFile.exists()) {
					targetFile.delete();
				}
				// Both streams are closed however the copy ends.
				try (InputStream in = is; OutputStream os = new FileOutputStream(targetFile)) {
					byte[] buffer = new byte[8192];
					int count = 0;
					while ((count = in.read(buffer)) != -1) {
						os.write(buffer, 0, count);
					}
				}
				return targetFileName;
			}

		} catch (IOException e) {
			LogUtil.i(">>>>拷贝文件失败:"+e.getMessage());
		}
		return targetFileName;
	}

	/**
	 * The folder name is the zip name up to its last dot, so "12.zip" extracts into
	 * wuling/File/ROOT/12/, which is the name getHtml5Version parses. A name without a dot makes
	 * substring throw, which the catch below logs. The zip is deleted in finally whether or not
	 * extraction succeeded.
	 */
	private void unZip(File zipFile) {
		ZipFile zip = null;
		OutputStream out = null;
		try {
			String tmp = zipFile.getName();
			String versionCode = tmp.substring(0,tmp.lastIndexOf("."));
			File dirFile = new File(getApplicationContext().getExternalFilesDir(null),"wuling/File/ROOT/"+versionCode+"/");
			// 根据ZIP文件创建ZipFile对象
			zip = new ZipFile(zipFile);
			ZipEntry entry = null;
			String zipEntryName = null;

			InputStream in = null;
			Enumeration<?> entries = zip.entries();
			while (entries.hasMoreElements()) {
				// 获取一个ZIP文件条目对象
				entry = (ZipEntry) entries.nextElement();
				zipEntryName = entry.getName();

				in = zip.getInputStream(entry);
				String outPath = (dirFile + "/" + zipEntryName);
				// The parent directory is taken up to the last '/': entry "css/a.css" creates
				// ROOT/12/css. A directory entry "css/" ends in '/', so its own folder is created
				// and then skipped as a directory.
				File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));

				if (!file.exists()) {
					file.mkdirs();
				}
				if (new File(outPath).isDirectory()) {
					continue;
				}
				out = new FileOutputStream(outPath);
				byte[] buf1 = new byte[1024];
				int len;
				while ((len = in.read(buf1)) > 0) {
					out.write(buf1, 0, len);
				}
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(">>>>解压文件时出错了!");
		} finally {
			// Closing the zip also closes the entry streams it opened, skipped directories' too.
			try {
				if (out != null) out.close();
				if (zip != null) zip.close();
			} catch (IOException e) {
				LogUtil.e(">>>>关闭解压文件出错了!");
			}
			if (zipFile.exists()) {
				zipFile.delete();
			}
		}
	}

	private void initHttpParam() {
		// Defaults to "" when no session is saved, which makes isLogin false and gives HttpUtils
		// an empty token.
		session = spUtil.getString(SharedPreferenceUtil.SESSION, "");
		HttpUtils.setToken(session);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			HttpUtils.setVersion_name(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initLocation() {
		iLocation = new BaiduLocation();
		iLocation.init(this);
		iLocation.onReceiveLocation();
	}

	private void initFresco() {
		Fresco.initialize(this);
	}
	 
	/**
	 * Does nothing on develop builds. Release builds pass mode 0 and the live key, other builds
	 * pass 2 and the beta key. User data is attached only when initHttpParam has already set a
	 * token.
	 */
	private void initBugtag(){
		if(!BuildUtils.isApkDevelop()){
			int bugtags;
			if(BuildUtils.isApkRelease()){
				bugtags = 0;
			}else {
				bugtags = 2;
			}
			LogUtil.v(">>>>bugtags:"+bugtags);
			Bugtags.start(BuildUtils.isApkRelease()?getString(R.string.bugtag_live_app_key):getString(R.string.bugtag_beta_app_key), this, bugtags);
			if(!StringUtils.isBlank(HttpUtils.getToken())) {
				Bugtags.setUserData(spUtil.getString(SharedPreferenceUtil.LOGIN_PHONE, ""), spUtil.getString(SharedPreferenceUtil.OPERATOR_CODE, ""));
			}
		}

	}

	private void initJpush(){
		// Only non-release builds call setDebugMode(false); release builds leave JPush's default.
		if (!BuildUtils.isApkRelease()){
			JPushInterface.setDebugMode(false);
		}
		JPushInterface.init(this);
	}

	/**
	 * Scans the running processes for this pid and returns its name, or null when none matches.
	 */
	public String getCurProcessName(Context context)
	{
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	private void initGesture(){
		// Registered on the application, so it lives as long as the process does. The free.start
		// broadcast sent right after registration reaches this same receiver.
		receiver = new LockScreenReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("com.calrenor.norsatia.free.start");
		filter.addAction("com.calrenor.norsatia.ACTION_LOCK_TIME");
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(receiver, filter);
		sendBroadcast(new Intent("com.calrenor.norsatia.free.start"));
	}

	public static NorsatiaApplication getGolbalContext() {
		return golbalContext;
	}

	public static void setGolbalContext(NorsatiaApplication golbalContext) {
		NorsatiaApplication.golbalContext = golbalContext;
	}

	/**
	 * Reads only the session field, which initHttpParam loads from preferences. setSession changes
	 * only this field, not the token in HttpUtils.
	 */
	public boolean isLogin() {
		return !StringUtils.isBlank(getSession());
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	/**
	 * Never returns null: a null bean, including one set through setLoginBean(null), is replaced
	 * by a new empty LoginBean. getUserBean works the same way.
	 */
	public LoginBean getLoginBean() {
		if(loginBean==null) loginBean = new LoginBean();
		return loginBean;
	}


	public void setLoginBean(LoginBean loginBean) {
		this.loginBean = loginBean;
	}

	public UserBean getUserBean() {
		if(userBean==null) userBean = new UserBean();
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean locked) {
		isLocked = locked;
	}

	public boolean isSyncRemind() {
		return isSyncRemind;
	}

	public void setSyncRemind(boolean syncRemind) {
		isSyncRemind = syncRemind;
	}

	/**
	 * Null until setLocationBean is first called.
	 */
	public LocationBean getLocationBean() {
		return locationBean;
	}

	/**
	 * Passes the coordinates to HttpUtils before storing the bean. A null argument throws before
	 * the field changes.
	 */
	public void setLocationBean(LocationBean locationBean) {
		HttpUtils.setLatitude(locationBean.getLatitude());
		HttpUtils.setLontitude(locationBean.getLongitude());

		this.locationBean = locationBean;
	}

	public UpdateConfigBean getConfigBean() {
		return configBean;
	}

	public void setConfigBean(UpdateConfigBean configBean) {
		this.configBean = configBean;
	}

	public boolean isIngoreUpdate() {
		return isIngoreUpdate;
	}

	public void setIngoreUpdate(boolean ingoreUpdate) {
		isIngoreUpdate = ingoreUpdate;
	}

	public boolean isShowNotifycation() {
		return isShowNotifycation;
	}

	public void setShowNotifycation(boolean showNotifycation) {
		isShowNotifycation = showNotifycation;
	}
}
