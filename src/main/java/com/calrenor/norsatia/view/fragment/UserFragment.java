/*
 * Drives the user profile page. initView fills static text and creates the presenter,
 * updateUserInfo copies the application's UserBean into the text views, and onResume reloads the
 * photo and, when the host BottomNavigateActivity reports isExecutable, asks the presenter for
 * user info and sign state. setSign arms the sign button, whose click runs a shrink-then-grow
 * animation, greys the button after 600 ms through userHandler and calls writeSign. Most click
 * handlers open HttpConfig.Html5 pages through navigator; toRanking checks the user's agent type
 * and status first, and gotoInviteContact requests the contacts permission first.
 */
package com.calrenor.norsatia.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.UserPresent;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.interaction.user.UserView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class UserFragment extends BaseFragment implements UserView {
    /**
     * Fields below are filled by UserFragment$$ViewBinder and nulled on unbind, so touching them
     * after unbind throws.
     */
    @BindView(R.id.my_photo_img)
    SimpleDraweeView myPhoto;
    @BindView(R.id.my_friend_root_layout)
    View friendLay;
    @BindView(R.id.user_name)
    TextView name;
    @BindView(R.id.user_phone)
    TextView phone;
    @BindView(R.id.user_address)
    TextView address;
    @BindView(R.id.my_tongqian)
    TextView tongqian;
    @BindView(R.id.my_yuanbao)
    TextView yuanbao;
    @BindView(R.id.my_bank)
    TextView bank;
    @BindView(R.id.my_sign)
    TextView sign;
    @BindView(R.id.my_sign_btn)
    TextView signBtn;
    @BindView(R.id.my_wallet_layout)
    View walletLay;
    @BindView(R.id.my_money_layout)
    View moneyLay;
    @BindView(R.id.user_copy_right)
    TextView copyRight;
    @BindView(R.id.maya_layout)
    View maya;
    @BindView(R.id.my_income_layout)
    View income;
    @BindView(R.id.app_sys_version)
    TextView appVersion;

    /**
     * Created in initView; onResume checks it for null, while toInvite uses it directly.
     */
    UserPresent present;
    /**
     * Cached by updateUserInfo from the application; door, member, toAccount, rank and toInvite
     * read it, whereas toRanking fetches its own copy.
     */
    UserBean bean;
    /**
     * Assigned in onResume only when the host activity is a BottomNavigateActivity.
     */
    BottomNavigateActivity bottomNavigateActivity;

    /**
     * Loaded in setSign only when the bean's flag is false; the click uses toSmall's duration to
     * schedule toBig.
     */
    Animation toSmall, toBig;
    SignBean signBean;

    /**
     * Pairs the request in gotoInviteContact with the branch in onRequestPermissionsResult.
     */
    private final int CONTACT_PERMISSION_REQUEST_CODE = 1101;

    /**
     * Bound to the looper of the thread that creates the fragment; message 1, sent 600 ms after a
     * sign click, greys the button through disSign, and any other what value is ignored.
     */
    Handler userHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    disSign();
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_user_layout;
    }

    @Override
    public void initTitle() {
        // head_title and head_back come from the base fragment, hence the null checks before use.
        if(head_title!= null){
            head_title.setText(getString(R.string.my_user_title));
        }
        if(head_back!= null){
            head_back.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // On Malaysia builds maya and income are shown and, a few lines below, the wallet and
        // money rows hidden; other builds keep the layout's visibility.
        if(BuildUtils.isMalaysia(getContext())){
            maya.setVisibility(View.VISIBLE);
            income.setVisibility(View.VISIBLE);
        }
        Uri imgUri = Uri.parse("res:///" + R.mipmap.default_head);
        myPhoto.setImageURI(imgUri);

        if(BuildUtils.isMalaysia(getContext())){
            walletLay.setVisibility(View.GONE);
            moneyLay.setVisibility(View.GONE);
        }
        // Needs only the application's bean, so it can run before the presenter exists.
        updateUserInfo();
        present = PresenterFactory.createPresenter(UserPresent.class);
        present.setUserView(this);
        present.setpContext(getContext());

        String copyr = getString(R.string.app_copyright);
        if(getApp()!= null && getApp().getLoginBean()!= null && !StringUtils.isBlank(getApp().getLoginBean().getVersionCopyRight())) {
            copyr = getApp().getLoginBean().getVersionCopyRight();
        }
        copyRight.setText(copyr);

        //获取系统版本号
        try {
            // Flag 0 asks for basic package info; a versionName of 2.1 would show as V2.1, and
            // NameNotFoundException is only logged, leaving the text as laid out.
            PackageInfo sysinfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            appVersion.setText("V" + sysinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(">>>>获取系统版本出错：" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity fa = getActivity();
        String imgUrl = getApp().getUserBean().getHeadImg();
        // A blank URL keeps whatever image was set before, such as the default head from initView.
        if(!StringUtils.isBlank(imgUrl)) {
            Uri imgUri = Uri.parse(imgUrl);
            myPhoto.setImageURI(imgUri);
        }
        if(fa instanceof BottomNavigateActivity){
            bottomNavigateActivity = (BottomNavigateActivity)fa;
        }
        // A host that is not executable turns the phone row into a red click-to-login prompt.
        if(!bottomNavigateActivity.isExecutable()){
            phone.setText(getString(R.string.my_user_click_to_login));
            phone.setTextColor(getResources().getColor(R.color.red));
        }
        // User info and sign state are fetched only with a presenter and an executable host.
        if(present != null && (bottomNavigateActivity!= null && bottomNavigateActivity.isExecutable())){
            present.getUserInfo();
            present.readSign();
        }
    }

    private void member(){
        // For agentType 2 the address row reads the invite tip, a space, then the invite code.
        address.setText(getString(R.string.my_user_invite_tip) + " " + bean.getInviteCode());
    }

    private void door(){
        // For agentType 1 the friend section is hidden, and the address row shows the store name
        // only when status is 3, otherwise it is emptied.
        friendLay.setVisibility(View.GONE);

        if(bean.getStatus() == 3) {
            address.setText(bean.getStoreName());
        }else{
            address.setText("");
        }
    }

    @OnClick({R.id.my_user_layout, R.id.my_user_arrow})
    void toAccount(){
        // The account screen opens only when the host allows continuing; it receives the bean
        // cached by updateUserInfo.
        if(bottomNavigateActivity!= null && bottomNavigateActivity.isContinueProcess()){
            navigator.navigateToMyAccountActivity(getActivity(), bean);
        }
    }

    @OnClick(R.id.my_sign)
    void toSign(){
        navigator.navigateToSignActivity(getActivity());
    }

    @OnClick(R.id.my_wallet_layout)
    void toWallet(){
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_WALLET);
    }

    @OnClick(R.id.my_tongqian_layout)
    void tq(){
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_EXCHANGE);
    }

    @OnClick(R.id.my_yuanbao_layout)
    void yb(){
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_WALLET_ACER);
    }

    @OnClick(R.id.my_bank_layout)
    void bank(){
        // Reads the count back from the text updateUserInfo wrote: blank or "0" opens
        // MY_UNBIND_BANK, anything else, e.g. "2", opens MY_BAND_BANK.
        String bankCount = UIUtils.getViewText(bank);
        if(StringUtils.isBlank(bankCount) || "0".equals(bankCount)){
            navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_UNBIND_BANK);
        }else {
            navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_BAND_BANK);
        }
    }

    @OnClick(R.id.my_income_layout)
    void income(){
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_INCOME_DETAIL);
    }

    @OnClick(R.id.my_ranking_layout)
    void toRanking(){
        // For agentType 1, status 2 shows an info-only store_audit dialog, any status other than 2
        // or 3 shows an attach_store dialog whose button opens the attach-store screen, and status
        // 3 goes on to rank; other agent types go straight to rank.
        UserBean bean = getApp().getUserBean();
        if(bean.getAgentType().intValue() == 1){
            if(bean.getStatus() == 2){
                NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, getString(R.string.dialog_warm_tip), getString(R.string.improve_person_door_body_audit),
                    getString(R.string.dialog_know_btn), false, "");
                if (getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // When the dialog is a DialogFragment it is handed to
                    // VdsAgent.showDialogFragment with the same tag; otherwise show is called
                    // directly; no dialog appears without an activity.
                    if (!(dailog instanceof DialogFragment)) {
                        dailog.show(fm, "store_audit");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dailog, fm, "store_audit");
                    }
                }
            }else if(bean.getStatus() != 3) {
                NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, getString(R.string.dialog_warm_tip), getString(R.string.improve_person_door_body),
                        getString(R.string.improve_person_door_btn), true, getString(R.string.dialog_btn_cancel));
                dailog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
                    @Override
                    public void OnBtnClickCallback(View view) {
                        navigator.navigateToAttachStoreActivity(getContext());
                    }
                });
                if (getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (!(dailog instanceof DialogFragment)) {
                        dailog.show(fm, "attach_store");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dailog, fm, "attach_store");
                    }
                }
            }else{
                rank();
            }
        }else{
            rank();
        }
    }

    void rank(){
        String rank = HttpConfig.Html5.MY_DOOR_RANKING;
        // Uses the field bean: agentType 2 selects MY_MEMBER_RANKING, while a null bean or any
        // other type keeps MY_DOOR_RANKING.
        if(bean != null && bean.getAgentType().intValue() == 2){
            rank = HttpConfig.Html5.MY_MEMBER_RANKING;
        }
        navigator.navigateToWebViewActivity(getContext(), rank);
    }

    @OnClick(R.id.my_statistics_layout)
    void toStatistics(){
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_STATISTICS);
    }

    @OnClick(R.id.my_property_layout)
    void toProperty(){
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_FAVORITE_PROPERTY);
    }

    @OnClick(R.id.my_faq_layout)
    void toFaq(){
        String lan = Locale.getDefault().getLanguage();
        String h5url = HttpConfig.Html5.MY_FAQ;
        // getLanguage gives "zh" for every Chinese locale, so both zh-CN and zh-TW select
        // MY_FAQ_ZH; any other language gets MY_FAQ.
        if("zh".equals(lan)) {
            h5url = HttpConfig.Html5.MY_FAQ_ZH;
        }
        navigator.navigateToWebViewActivity(getContext(), h5url);
    }

    @OnClick(R.id.my_friend_layout)
    void toFriends(){
        navigator.navigateToMyFriendsActivity(getContext());
    }

    @OnClick({R.id.user_invite_facebook, R.id.user_invite_whatsapp, R.id.user_invite_twitter, R.id.user_invite_weixin, R.id.user_invite_pengyouquan})
    void toInvite(View view){
        // Passes the tapped share view together with the cached invite code, so the presenter
        // receives which of the five buttons was used.
        present.inviteShare(view, bean.getInviteCode());
    }

    /**
     * 通讯录邀请
     */
    @OnClick(R.id.user_invite_contact)
    void gotoInviteContact(){
        // From API 23 contacts access is asked at run time and the screen opens only from
        // onRequestPermissionsResult; earlier versions open it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, CONTACT_PERMISSION_REQUEST_CODE);
        }else{
            navigator.navigateToInviteContactActivity(getContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CONTACT_PERMISSION_REQUEST_CODE: {
                // Only the first result, READ_CONTACTS given the request order, decides; an empty
                // results array counts as refused.
                boolean contactsAccepted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ? true : false;
                if (contactsAccepted) {
                    // The grant is stored under ALLOW_OPEN_ADDRESS_BOOK before the invite screen
                    // opens.
                    SharedPreferenceUtil.getInstance(getContext()).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                    navigator.navigateToInviteContactActivity(getContext());
                } else {
                    LogUtil.i(">>>>用户取消查看联系人的权限！！！");
                }
            }
        }
    }

    @OnClick({R.id.my_set_layout, R.id.my_set_arrow})
    void set(){
        navigator.navigateToSetActivity(getContext());
    }

    @Override
    public void updateUserInfo() {
        NorsatiaApplication app = getApp();
        // Without an application or bean the views keep their previous text; agentType 1 runs
        // door, 2 runs member, and null or any other value leaves the address row alone.
        if(app != null){
            bean = app.getUserBean();
            if(bean != null) {
                Integer agentType = bean.getAgentType();
                if(agentType != null) {
                    if (agentType.intValue() == 1) {
                        door();
                    } else if (agentType.intValue() == 2) {
                        member();
                    }
                }
                if(!StringUtils.isBlank(bean.getHeadImg())) {
                    myPhoto.setImageURI(Uri.parse(bean.getHeadImg()));
                }
                name.setText("" + bean.getNickName());
                phone.setText(bean.getPhone());
                // Concatenation with "" turns the numeric counts into text, e.g. a straw of 120
                // shows as "120".
                tongqian.setText("" + bean.getStraw());
                yuanbao.setText("" + bean.getGrain());
                // bank's text is read back later by the bank click handler to pick the bound or
                // unbound page.
                bank.setText("" + bean.getBankCards());
            }
        }
    }

    @Override
    public void setSign(SignBean bean) {
        if(bean!= null){
            this.signBean = bean;
            int tq = 0;
            // Days 1 to 7 select the matching dayN value, e.g. days 3 gives "+" plus getDay3();
            // any other value leaves tq at 0 and shows "+0".
            switch (bean.getDays()){
                case 1:
                    tq = bean.getDay1();break;
                case 2:
                    tq = bean.getDay2();break;
                case 3:
                    tq = bean.getDay3();break;
                case 4:
                    tq = bean.getDay4();break;
                case 5:
                    tq = bean.getDay5();break;
                case 6:
                    tq = bean.getDay6();break;
                case 7:
                    tq = bean.getDay7();break;
            }
            signBtn.setText("+" + tq);
            // A true flag disables the button at once; otherwise animations are loaded and a click
            // listener attached.
            if(bean.isFlag()){
                disSign();
                signBtn.setClickable(false);
            }else{
                Context context = getContext();
                // getContext is null once the fragment is detached, so the application's global
                // context loads the animations instead.
                if(context == null){
                    context = NorsatiaApplication.getGolbalContext();
                }
                toSmall = AnimationUtils.loadAnimation(context, R.anim.sign_scale_to_small);
                toBig = AnimationUtils.loadAnimation(context, R.anim.sign_scale_to_big);
                // Replaces any earlier listener on signBtn; this is separate from the my_sign
                // listener the binder attached.
                signBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        signBtn.startAnimation(toSmall);
                        // The button grows back once it has shrunk.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v.startAnimation(toBig);
                            }
                        }, toSmall.getDuration());
                        // The greying arrives after 600 ms whatever writeSign's outcome.
                        userHandler.sendEmptyMessageDelayed(1,600);
                        present.writeSign();
                    }
                });
            }
        }
    }

    @Override
    public void signWrite(SignBean bean) {
        // Updates both balances from the returned bean, then reruns setSign so the reward text and
        // button state follow it.
        this.signBean = bean;
        tongqian.setText("" + bean.getStraw());
        yuanbao.setText("" + bean.getGrain());
        setSign(bean);
    }

    /**
     * Reached from setSign when the flag is true and from userHandler message 1; clearing
     * clickable stops further taps.
     */
    void disSign(){
        signBtn.setBackgroundResource(R.drawable.my_sign_disable_bg);
        signBtn.setTextColor(getResources().getColor(R.color.default_six_gray_color));
        signBtn.setClickable(false);
    }
}
