/*
 * Shows the user's account screen (head image, nickname, phone, sex, real-name state, store
 * binding, bank cards) and routes taps on its rows to other screens. initView fills the labels
 * from a UserBean passed in the intent and hides the store row or the invite row by agent type;
 * onResume asks the presenter for user info, and the presenter answers through the MyAccountView
 * callbacks updateUserInfo, setSex, bandCard and updateHeadImg. Changing the head image is a chain
 * of activity results: a camera shot or gallery pick, then CropImageActivity, then decoding the
 * cropped file and passing the bitmap to the presenter's updateHeadImage.
 */
package com.calrenor.norsatia.view.activity.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.dialog.GetImageTypeDialogFragment;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.MyAccountPresent;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.MyAccountView;
import com.calrenor.norsatia.widget.imagecrop.CropImageActivity;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public class MyAccountActivity extends BaseActivity implements MyAccountView {

    /**
     * Request codes for the head-image chain; onActivityResult switches on them, so they must stay
     * distinct from each other and from the codes 16 and 17 handled there.
     */
    private static final int FLAG_CHOOSE_IMG = 5;
    private static final int FLAG_CHOOSE_PHONE = 6;
    private static final int FLAG_MODIFY_FINISH = 7;
    /**
     * Code for the storage permission request made before launching the camera; matched in
     * onRequestPermissionsResult.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 0x386;//存储
    @BindView(R.id.my_account_img)
    SimpleDraweeView myImg;

    @BindView(R.id.my_account_sex)
    TextView mySex;

    @BindView(R.id.my_account_store_layout)
    View storeLay;
    @BindView(R.id.my_account_invite_code_layout)
    View inviteLay;

    @BindView(R.id.my_account_nickname)
    TextView nickName;

    @BindView(R.id.my_account_phone)
    TextView phone;

    @BindView(R.id.my_account_invite_code)
    TextView inviteCode;

    @BindView(R.id.my_account_realname)
    TextView realName;

    @BindView(R.id.my_account_store)
    TextView accountStore;

    @BindView(R.id.my_account_bank)
    TextView myBank;

    /**
     * Holds the decoded cropped image most recently handed to the presenter.
     */
    private Bitmap bitmap;
    private Bitmap circleBimap;

    /**
     * Static so the file name chosen in doGoToPhone is still there when the camera result arrives
     * in onActivityResult; kept in the saved state too, for a process the system ended meanwhile.
     * Empty until the first camera launch.
     */
    private static String localTempImageFileName = "";
    public static final String IMAGE_PATH = "norsatia";//模块的本地路径
    /**
     * The camera photo is written to <external storage>/norsatia/images/photo/<millis>.png.
     */
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
            "images/photo");

    /**
     * Created in initPresenter; onResume skips its refresh while this is still null.
     */
    MyAccountPresent present;
    /**
     * Set from the intent extra "userBean" in initView and read by initPresenter and member();
     * bank() reads the user from the application object instead.
     */
    UserBean bean;

    @Override
    protected void initPresenter() {
        present = PresenterFactory.createPresenter(MyAccountPresent.class);
        present.setAccountView(this);

        // With no bean, or a bean without a sex, the label falls back to the presenter's text for
        // value 2.
        if (bean == null) {
            mySex.setText(present.getSex(2));
        } else {
            Integer sex = bean.getSex();
            if (sex != null) {
                mySex.setText(present.getSex(sex));
            } else {
                mySex.setText(present.getSex(2));
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.my_account_title));
    }

    @Override
    public void initView() {
        super.initView();
        // Placeholder head from the app's resources, shown until updateUserInfo sets a non-blank
        // headImg URL.
        Uri uri = Uri.parse("res:///" + R.mipmap.default_head);
        myImg.setImageURI(uri);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable userBeanExtra = intent.getSerializableExtra("userBean");
            if (userBeanExtra != null) {
                bean = (UserBean) userBeanExtra;
                Integer agentType = bean.getAgentType();
                // agentType 1 hides the invite row, 2 hides the store row and shows the invite
                // code; null or any other value leaves both rows visible.
                if (agentType != null) {
                    if (agentType == 1) {//门店
                        door();
                    } else if (agentType == 2) {//会员
                        member();
                    }
                }
                // Labels are filled even when agentType is null.
                updateUserInfo(bean);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (present != null) {
            // Runs on every resume, so coming back from any screen opened here triggers a new
            // user-info request.
            present.getUserInfo();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera file name lives outside the activity instance, so it is saved here to survive
        // the process being ended while the camera app is in front.
        outState.putString("localTempImageFileName", localTempImageFileName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The current value is the default, so a bundle without the key leaves the name unchanged.
        localTempImageFileName = savedInstanceState.getString("localTempImageFileName", localTempImageFileName);
    }

    @Override
    public void updateUserInfo(UserBean bean) {
        // A null bean leaves every label as it was.
        if (bean != null) {
            if (!StringUtils.isBlank(bean.getHeadImg())) {
                myImg.setImageURI(Uri.parse(bean.getHeadImg()));
            }
            nickName.setText(bean.getNickName());
            phone.setText(bean.getPhone());
            String name = "";
            // Auth status -1, 0 and 1 show fixed texts and 2 shows the verified name; any other
            // value leaves the label empty. toRealname later compares this label to the status-0
            // text to pick its page.
            switch (bean.getAuthStatus()) {
                case -1:
                    name = getString(R.string.my_account_real_name_audit_failure);
                    break;
                case 0:
                    name = getString(R.string.my_account_real_name_tip);
                    break;
                case 1:
                    name = getString(R.string.my_account_real_name_auditing);
                    break;
                case 2:
                    name = bean.getName();
                    break;
            }
            realName.setText(name);

            String status = "";
            // Status 1 and 5 both show the attach-store button text and 3 shows the store name;
            // any other value clears the label.
            switch (bean.getStatus()) {
                case 1:
                    status = getString(R.string.attach_store_ok_btn);
                    break;
                case 2:
                    status = getString(R.string.attach_store_audit);
                    break;
                case 3:
                    status = bean.getStoreName();
                    break;
                case 4:
                    status = getString(R.string.attach_store_cancel_audit);
                    break;
                case 5:
                    status = getString(R.string.attach_store_ok_btn);
                    break;
                case 6:
                    status = getString(R.string.attach_store_refuse_audit);
                    break;
            }
            accountStore.setText(status);

            // A positive card count shows the count plus a unit, e.g. 2 cards gives "2" followed
            // by bank_unit; with no cards, binding 2 shows auditing, 4 shows failure and anything
            // else the prompt to add a card.
            if (bean.getBankCards() > 0) {
                myBank.setText(bean.getBankCards() + getString(R.string.bank_unit));
            } else {
                switch (bean.getBinding()) {
                    case 2:
                        myBank.setText(getString(R.string.bank_auditing));
                        break;
                    case 4:
                        myBank.setText(getString(R.string.bank_auditing_failure));
                        break;
                    default:
                        myBank.setText(getString(R.string.improve_person_bank_btn));
                        break;
                }
            }
        }
    }

    /**
     * 普通会员
     */
    private void member() {
        storeLay.setVisibility(View.GONE);
        inviteCode.setText(bean.getInviteCode());
    }

    /**
     * 门店
     */
    private void door() {
        inviteLay.setVisibility(View.GONE);
    }

    @OnClick(R.id.my_account_bank_layout)
    void bank() {
        // The user here comes from the application object, not from the intent's bean, so its
        // status can differ from the labels on screen.
        UserBean bean = getApp().getUserBean();
        // Auth status 1 only shows an information dialog, since verification is still pending.
        if (bean.getAuthStatus() == 1) {
            NorsatiaDailog dailog = NorsatiaDailog.newInstance(getString(R.string.improve_person_realname_body_audit), getString(R.string.dialog_know_btn));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (!(dailog instanceof DialogFragment)) {
                dailog.show(supportFragmentManager, "real_audit");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dailog, supportFragmentManager, "real_audit");
            }
        } else if (bean.getAuthStatus() != 2) {
            NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, getString(R.string.my_account_not_allow_bank_title), getString(R.string.my_account_not_allow_bank), getString(R.string.my_account_real_name_tip), true, getString(R.string.dialog_btn_cancel));
            dailog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
                @Override
                public void OnBtnClickCallback(View v) {
                    toRealname();
                }
            });
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (!(dailog instanceof DialogFragment)) {
                dailog.show(supportFragmentManager, "dialog_bank");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dailog, supportFragmentManager, "dialog_bank");
            }
        } else {
            // Only a verified user reaches here: binding 3 goes to the presenter's yzPwd, and any
            // other binding opens the bind-bank web page.
            if (bean.getBinding() == 3) {
                present.yzPwd();
            } else {
                navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_BAND_BANK);
            }
        }
    }

    /**
     * View callback that opens the unbind-bank web page.
     */
    @Override
    public void bandCard() {
        navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_UNBIND_BANK);
    }

    @Override
    public void setBankStatus(int cardNum, int status) {
    }

    @OnClick({R.id.my_account_sex_layout, R.id.my_account_sex_arrow})
    void chooseSex() {
        // The current label text goes to the presenter, which reports the chosen value back
        // through setSex.
        present.chooseSex(UIUtils.getViewText(mySex));
    }

    @OnClick({R.id.my_account_store_layout, R.id.my_account_store_arrow})
    void toAttach() {
        navigator.navigateToAttachStoreActivity(mContext);
    }

    @Override
    public void setSex(String sex) {
        mySex.setText(sex);
    }

    @OnClick(R.id.my_account_realname_layout)
    void toRealname() {
        // Example: after updateUserInfo with auth status 0 the label equals the tip text, so
        // MY_REAL_NAME opens; any other label, including a verified name, opens MY_REAL_NAME_TYPE.
        if (UIUtils.getViewText(realName).equals(getString(R.string.my_account_real_name_tip))) {
            navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_REAL_NAME);
        } else {
            navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_REAL_NAME_TYPE);
        }
    }

    @OnClick({R.id.my_account_nickname_layout, R.id.my_account_nickname_arrow})
    void updateNickname() {
        // The current nickname text is passed to the editing screen.
        navigator.navigateToSetNicknameActivity(mContext, UIUtils.getViewText(nickName));
    }

    @OnClick({R.id.my_account_img_layout, R.id.my_account_img_arrow})
    void chooseHead() {
        FragmentManager fm = getSupportFragmentManager();
        GetImageTypeDialogFragment dialog = GetImageTypeDialogFragment.newInstance();
        dialog.setOnItemClickListener(new GetImageTypeDialogFragment.OnActionSheetItemClickListener() {
            @Override
            public void OnActionSheetItemClick(View v) {
                switch (v.getId()) {
                    case R.id.btnFromCamera:
                        // From API 23 the camera waits for the permission answer, and
                        // onRequestPermissionsResult then calls doGoToPhone; below that,
                        // permissions are granted at install, so the camera starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
                        } else {
                            doGoToPhone();
                        }
                        break;
                    case R.id.btnFromAlbum:
                        doGoToImg();
                        break;
                }
            }
        });
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fm, "fragment_getimagetype");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "fragment_getimagetype");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE:
                // an interrupted permission request delivers empty results
                boolean readAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (readAccepted) {
                    doGoToPhone();
                } else {
                    LogUtil.i(">>>>用户取消读写存储卡权限！！！");
                }
                break;
        }
        // Passed to the superclass for every request code, so results for other codes still reach
        // it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void doGoToPhone() {
        // Without mounted external storage nothing happens, since the photo file could not be
        // written.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                localTempImageFileName = "";
                // The file name is the current time in milliseconds, e.g. 12345 ms gives
                // "12345.png".
                localTempImageFileName = String.valueOf(new Date().getTime()) + ".png";
                File filePath = FILE_PIC_SCREENSHOT;
                if (!filePath.exists()) {
                    // mkdirs also creates the missing parent folders of norsatia/images/photo.
                    filePath.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(filePath, localTempImageFileName);
                Uri u = Uri.fromFile(f);
                intent.putExtra("orientation", 0);
                // With EXTRA_OUTPUT the camera writes the photo to this file, which is why the
                // FLAG_CHOOSE_PHONE result rebuilds the path from the saved name instead of
                // reading the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, FLAG_CHOOSE_PHONE);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public void doGoToImg() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image's URI comes back as the intent data under FLAG_CHOOSE_IMG.
        startActivityForResult(intent, FLAG_CHOOSE_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FLAG_CHOOSE_PHONE:
                    // Relies on localTempImageFileName still holding the name set in doGoToPhone
                    // or restored from saved state.
                    File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", f.getAbsolutePath());
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                    break;
                case FLAG_CHOOSE_IMG:
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    // A URI with an authority is resolved to a file path through the DATA column;
                    // one without an authority uses its own path directly.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(uri,
                                new String[]{MediaStore.Images.Media.DATA},
                                null, null, null);
                        if (null == cursor) {
                            UIUtils.showToast(mContext, getString(R.string.choose_head_img_not_found));
                            return;
                        }
                        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // An empty cursor or a missing DATA column gives a null path, which leads
                        // to the not-found toast.
                        String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                        // Closed before the null check so that no return path leaves the cursor
                        // open.
                        cursor.close();
                        if (path == null) {
                            UIUtils.showToast(mContext, getString(R.string.choose_head_img_not_found));
                            return;
                        }

                        LogUtil.i("####1path=" + path);

                        Intent cropIntent = new Intent(this, CropImageActivity.class);
                        cropIntent.putExtra("path", path);
                        startActivityForResult(cropIntent, FLAG_MODIFY_FINISH);
                    } else {
                        LogUtil.i("####2path=" + uri.getPath());

                        Intent cropIntent = new Intent(this, CropImageActivity.class);
                        cropIntent.putExtra("path", uri.getPath());
                        startActivityForResult(cropIntent, FLAG_MODIFY_FINISH);
                    }
                    break;
                case FLAG_MODIFY_FINISH:
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        LogUtil.i(">>>截取到的图片路径是 = " + path);
                        // The crop screen returns the cropped file's path in "path"; the whole
                        // file is decoded and handed with the progress bar to the presenter.
                        bitmap = BitmapFactory.decodeFile(path);
                        present.updateHeadImage(bitmap, progressBar);
                    }
                    break;
                // Results under codes 16 and 17 carry the new nickname or store status text and
                // update those labels directly, without a new request.
                case 16:
                    if (data != null) {
                        nickName.setText(data.getStringExtra("nickname"));
                    }
                    break;
                case 17:
                    if (data != null) {
                        accountStore.setText(data.getStringExtra("status"));
                    }
                    break;
            }
        }
    }

    @Override
    public void updateHeadImg(String url) {
        // View callback with the URL of the new head image.
        myImg.setImageURI(Uri.parse(url));
    }
}
