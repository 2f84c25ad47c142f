/*
 * Runs the in-app update flow: checkUpdate shows an update dialog built from the server's update
 * data, the dialog's confirm button starts a multi-thread download into the app's external
 * Downloads folder, and the finished APK goes to the system installer. When storage permission is
 * missing, the dialog, context and config are kept in fields and a runtime request is made; the
 * host activity must pass the result to onRequestPermissionsResult, which reads those fields to
 * resume. One shared instance keeps the isShowUpdate and isFirstConnect flags across calls, and
 * progress, completion and failure reach the dialog's handler as message codes 3, 4 and 5.
 */
package com.calrenor.norsatia.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.UpdateConfigBean;
import com.calrenor.norsatia.dialog.UpdateDailog;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;

public class DownloadUtils {

    /**
     * onRequestPermissionsResult acts only on this value, so the host activity must forward the
     * result with this code unchanged.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 1002;//存储卡权限
    private static DownloadUtils instance;
    private UpdateConfigBean configBean;
    private Context context;
    private UpdateDailog dailog;
    private final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Set when the dialog is shown, and cleared on cancel, on completion or when an existing file
     * is installed; while it is true, checkUpdate shows no second dialog.
     */
    private boolean isShowUpdate = false;
    /**
     * Stays true until the first progress callback of a download, which is the point where an
     * already downloaded file of the full size is detected.
     */
    private boolean isFirstConnect = true;

    public static DownloadUtils getInstance() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    /**
     * 检测App更新
     */
    public void checkUpdate(final Context context, final UpdateConfigBean configBean) {
        // A null context, a null config or a config without data makes the call do nothing.
        if (context != null && configBean != null && configBean.getData() != null) {
            LogUtil.i(">>>>原生是否有升级文件：" + configBean.getData().isNeedUpdate());
            // The context must be a BaseActivity, because it is cast here for the application and
            // below for the fragment manager.
            final NorsatiaApplication app = ((BaseActivity) context).getApp();
            //如果存在文件更新，跳出升级选项框
            if (configBean.getData().isNeedUpdate() && !app.isIngoreUpdate()) {
                UpdateDailog dailog = null;
                // The mandatory dialog gets no cancel button or cancel text, so the user can only
                // confirm; the optional dialog adds a cancel button.
                if (configBean.getData().isMandatoryUpgrade()) {//是否强制升级
                    dailog = UpdateDailog.newInstance(false, context.getString(R.string.dialog_update_title),
                            configBean.getData().getUpgradeDescription(), context.getString(R.string.dialog_update_ok_btn),
                            false, null, true);
                } else {
                    dailog = UpdateDailog.newInstance(false, context.getString(R.string.dialog_update_title),
                            configBean.getData().getUpgradeDescription(), context.getString(R.string.dialog_update_ok_btn),
                            true, context.getString(R.string.dialog_btn_cancel), true);
                    // Cancelling sets the app-wide ignore flag, so later checkUpdate calls skip
                    // the dialog for as long as app.isIngoreUpdate() returns true.
                    dailog.setCancelListener(new UpdateDailog.onBtnCancelListener() {
                        @Override
                        public void onBtnCancelCallback(View v) {
                            isShowUpdate = false;
                            app.setIngoreUpdate(true);
                        }
                    });
                }
                // A final copy lets the anonymous listener capture whichever dialog either branch
                // built.
                final UpdateDailog dailog1 = dailog;
                dailog.setOnBtnClickListener(new UpdateDailog.OnBtnClickListener() {
                    @Override
                    public void OnBtnClickCallback(View v) {
                        // Only the read permission is checked, although both read and write are
                        // requested; if it is missing and the context is not an Activity, the
                        // click does nothing.
                        if (hasPermission(context, READ_EXTERNAL_STORAGE)) {//存储卡读取权限
                            LogUtil.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>有权限");
                            download(dailog1, context, configBean.getData().getUpgradeURL());
                        } else if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            LogUtil.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>没有权限");
                            // These fields carry the pending request to
                            // onRequestPermissionsResult; a later click overwrites them, so only
                            // the latest request is resumed.
                            DownloadUtils.this.context = context;
                            DownloadUtils.this.dailog = dailog1;
                            DownloadUtils.this.configBean = configBean;
                            ((Activity) context).requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                                    STORAGE_PERMISSION_REQUEST_CODE);
                        }
                    }
                });
                // isShowUpdate stops a repeated checkUpdate from stacking another dialog while one
                // is already on screen.
                if (!dailog.isAdded() && !isShowUpdate) {
                    isShowUpdate = true;
                    FragmentManager supportFragmentManager = ((BaseActivity) context).getSupportFragmentManager();
                    // VdsAgent.showDialogFragment is the GrowingIO SDK's wrapper for showing a
                    // DialogFragment; the plain show call runs only for dialogs that are not
                    // DialogFragments.
                    if (!(dailog instanceof DialogFragment)) {
                        dailog.show(supportFragmentManager, "update");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dailog, supportFragmentManager, "update");
                    }
                }
            }
        }
    }

    /**
     * 判断是否有权限
     *
     * @return true:有权限
     */
    private boolean hasPermission(Context mContext, String permission) {
        // Runtime permissions exist only from API 23 (M); earlier versions grant them at install
        // time, so true is returned without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 下载任务
     */
    private void download(final UpdateDailog dailog, final Context context, final String downUrl) {
        // A new thread keeps folder creation and the download setup off the caller's thread, which
        // is the UI thread when the dialog click triggers it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //解析出文件名
                final String downFileName = downUrl.substring(downUrl.lastIndexOf("/") + 1);
                // The app's own folder, where no other app can leave a file under the update's name.
                final String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
                LogUtil.i(">>>>apk地址：" + downUrl);
                final File storeFile = new File(path);
                if (!storeFile.exists()) {//判断文件夹目录是否存在
                    // The folder tree is created before the request names it as the target folder.
                    storeFile.mkdirs();
                }

                DownloadRequest request = new DownloadRequest.Builder()
                        .setTitle(downFileName)
                        .setUri(downUrl)
                        .setFolder(storeFile)
                        .build();

                // The URL doubles as the download tag; cancel(downUrl) below must pass the same
                // string to stop this task.
                DownloadManager.getInstance().download(request, downUrl, new CallBack() {
                    @Override
                    public void onStarted() {
                        LogUtil.i(">>>>开始下载");
                    }

                    @Override
                    public void onConnecting() {
                        LogUtil.i(">>>>下载连接中");
                    }

                    @Override
                    public void onConnected(long total, boolean isRangeSupport) {

                    }

                    @Override
                    public void onProgress(long finished, long total, int progress) {
                        //首次连接，先判断文件是否存在
                        if (isFirstConnect) {
                            isFirstConnect = false;
                            //文件存在
                            File downFile = new File(storeFile, downFileName);
                            if (downFile.exists() && downFile.length() == total) {
                                dailog.dismiss();
                                isShowUpdate = false;
                                DownloadManager.getInstance().cancel(downUrl);
                                startInstall(context, "file://" + path + "/" + downFileName);
                                // Resetting the flag lets the next download repeat the
                                // existing-file check.
                                isFirstConnect = true;
                                LogUtil.i(">>>>直接安装下载好的apk");
                            }
                        }
                        // Code 3 carries the callback's progress value in obj; the dialog's
                        // handler decides how it is shown.
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = progress;
                        dailog.getHandler().sendMessage(msg);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.i(">>>>下载完成");
                        isShowUpdate = false;
                        // Code 4 reports completion to the dialog, and clearing isShowUpdate lets
                        // a later checkUpdate show a dialog again.
                        dailog.getHandler().sendEmptyMessage(4);
                        //解析出缓存文件，按地址解析
                        startInstall(context, "file://" + path + "/" + downFileName);
                    }

                    @Override
                    public void onDownloadPaused() {
                        LogUtil.i(">>>>下载暂停");
                    }

                    @Override
                    public void onDownloadCanceled() {
                        LogUtil.i(">>>>下载取消");
                    }

                    @Override
                    public void onFailed(DownloadException e) {
                        LogUtil.i(">>>>下载失败" + e.getMessage());
                        // Code 5 is the failure message, also sent when the storage permission is
                        // refused.
                        dailog.getHandler().sendEmptyMessage(5);
                        e.printStackTrace();
                    }
                });
            }
        }).start();
    }

    /**
     * 开始安装项目
     */
    private void startInstall(Context context, String apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse(apkUri), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 请求权限回调处理
     */
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        switch (permsRequestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE://存储卡权限申请
                // Only the first result decides, which is READ_EXTERNAL_STORAGE because it is
                // first in the requested array; an empty array, which an interrupted request can
                // return, counts as refused.
                granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted) {//许可了，开始下载
                    // Relies on the context, dailog and configBean saved before the request, so
                    // this call must only follow a request made by the confirm click.
                    download(dailog, context, configBean.getData().getUpgradeURL());
                } else {
                    dailog.getHandler().sendEmptyMessage(5);
                    LogUtil.i(">>>>用户取消读取存储卡权限！！！");
                }
                break;
        }
    }

}
