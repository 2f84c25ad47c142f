/*
 * Runs the user screen's requests: it loads the profile, reads and writes the sign record, and
 * shares an invite to a chosen platform. A loaded profile is stored on the app and then handed to
 * the BankService singleton, whose callback refreshes the view once card count and binding status
 * are filled in. Invites first fetch a page path from the server and then share it through
 * ShareSDK, or through the Facebook dialog. Share results come back through the handler as toasts.
 * Callbacks check getContext() because they can arrive after the screen is gone, and setUserView
 * must be called before any request whose callback touches the view.
 */
package com.calrenor.norsatia.presentation.user;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import com.alibaba.fastjson.JSON;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.service.BankService;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.UserView;

import java.util.HashMap;
import java.util.Map;

public class UserPresent extends Presenter {
    /**
     * Dereferenced without a null check by the profile, bank and sign callbacks, so it has to be
     * set before getUserInfo, readSign or writeSign runs.
     */
    UserView userView;

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

    public void getUserInfo() {
        // The profile request carries no parameters.
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        HttpUtils.exec(HttpConfig.PERSONAL_DETAIL, paramMap, getUserInfoListener);
    }

    RequestListener getUserInfoListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                if (getContext() == null) {
                    // The screen has gone meanwhile, and its views with it.
                    return;
                }
                // The parsed bean is stored on the app before the bank request starts, because
                // BankService.setBank edits the app's current UserBean in place and does nothing
                // while it is null.
                UserBean bean = JSON.parseObject(resultInfo.getData(), UserBean.class);
                getContext().getApp().setUserBean(bean);


                BankService bankService = BankService.getInstance();
                // The singleton keeps one listener, so this replaces any earlier one. It has to be
                // registered before getBankCardStatus so that the response finds it.
                bankService.setBankServiceResultListener(new BankService.BankServiceResultListener() {
                    @Override
                    public void onResult(UserBean bean) {
                        //银行卡状态与绑定状态同步更新
                        userView.updateUserInfo();
                    }
                });


                // Runs only after a successful profile load, so the card count and binding status
                // always land on the bean just stored.
                bankService.getBankCardStatus();

            } else {
                if (getContext() != null) {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        }
    };

    public void inviteShare(View view, String inviteCode) {
        // Fetches the invite page path, prefixes it with SERVER_URL (a returned path p becomes
        // SERVER_URL followed by p), and shares it only on a 200 status. Any other status shows
        // the server's error text instead.
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        HttpUtils.exec(HttpConfig.WEI_XIN_INVITE_HTML, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (resultInfo.getStatus() == 200) {
                    String url = resultInfo.getData();
                    url = HttpConfig.SERVER_URL + url;
                    LogUtil.i(">>>>微信邀请路径：" + url);
                    sendInvite(view, inviteCode, url);
                } else {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        });
    }

    public void sendInvite(View view, String inviteCode, String shareUrl) {
        if (getContext() != null) {
            LogUtil.i("shareurl>>>>>>>>" + shareUrl);
            // One set of share params serves every ShareSDK platform: the app name as title, the
            // formatted invite text with the code, the server page URL, the logo image and the
            // web-page share type.
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(getContext().getString(R.string.app_name));
            sp.setText(String.format(getContext().getString(R.string.invite_friend_share_content), getContext().getString(R.string.app_name), inviteCode));
            sp.setUrl(shareUrl);
            sp.setImageUrl(getContext().getString(R.string.logo_url));
            sp.setShareType(Platform.SHARE_WEBPAGE);

            Platform p = null;
            // The clicked view's id picks the target. The Facebook id and any unknown id leave p
            // null, so the ShareSDK block below is skipped.
            switch (view.getId()) {
                case R.id.user_invite_facebook:
                    // Facebook bypasses ShareSDK and its listener, so its outcome never reaches
                    // the handler.
                    p = null;
                    fbInvite(inviteCode);

                    break;

                case R.id.user_invite_weixin:
                    p = ShareSDK.getPlatform(getContext(), Wechat.NAME);

                    break;

                case R.id.user_invite_pengyouquan:
                    // For Moments the title is replaced by the full invite text, which is the same
                    // string set as the body.
                    sp.setTitle(String.format(getContext().getString(R.string.invite_friend_share_content), getContext().getString(R.string.app_name), inviteCode));
                    p = ShareSDK.getPlatform(getContext(), WechatMoments.NAME);

                    break;

                case R.id.user_invite_twitter:
                    p = ShareSDK.getPlatform(getContext(), Twitter.NAME);
                    break;
                case R.id.user_invite_whatsapp:
                    p = ShareSDK.getPlatform(getContext(), WhatsApp.NAME);
                    break;
            }

            if (p != null) {
                // Each outcome maps to a handler code and is posted with a one-second delay,
                // except the not-installed cases, which go at once.
                p.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        LogUtil.i("invite friend success");
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtil.i("invite friend cancel");
                        handler.sendEmptyMessageDelayed(3, 1000);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                        throwable.printStackTrace();
                        // Errors are told apart by the exception's simple class name. Any name not
                        // listed here falls to the generic failure code 1.
                        String name = throwable.getClass().getSimpleName();
                        LogUtil.i("Platform : " + platform.toString() + ", arg1 : " + i + ", arg2 : " + throwable + "      name," + name);
                        if ("WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name) || "WechatFavoriteNotSupportedException".equals(name)) {
                            // Code 4 carries the ready-made message in obj, which the handler
                            // shows as it is.
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = getContext().getString(R.string.invite_wx_not_install);
                            handler.sendMessage(msg);
                        } else if ("WhatsAppClientNotExistException".equals(name)) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = getContext().getString(R.string.invite_whatapp_not_install);
                            handler.sendMessage(msg);
                        } else
                            handler.sendEmptyMessageDelayed(1, 1000);
                    }
                });

                // 执行图文分享
                p.share(sp);
            }
        }
    }

    private void fbInvite(String inviteCode) {
        // Initialises the SDK on every call. If the share dialog cannot show link content, nothing
        // happens and no toast appears. The link comes from the share_url resource, not from the
        // server page that inviteShare fetched.
        FacebookSdk.sdkInitialize(getContext().getApplicationContext());
        CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(getContext());
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(getContext().getString(R.string.app_name))
                    .setContentDescription(String.format(getContext().getString(R.string.invite_friend_share_content), getContext().getString(R.string.app_name), inviteCode))
                    .setContentUrl(Uri.parse(getContext().getString(R.string.share_url)))
                    .setImageUrl(Uri.parse(getContext().getString(R.string.logo_url)))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * Message codes: 1 failure, 2 success, 3 cancel, 4 shows msg.obj as text. Other codes, and
     * every code once the screen is gone, are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (getContext() == null) {
                // The screen was closed while the result waited.
                return;
            }
            switch (msg.what) {
                case 1:
                    UIUtils.showToast(getContext(), getContext().getString(R.string.invite_friend_share_failue));
                    break;
                case 2:
                    UIUtils.showToast(getContext(), getContext().getString(R.string.invite_friend_share_success));
                    break;
                case 3:
                    UIUtils.showToast(getContext(), getContext().getString(R.string.invite_friend_share_cancel));
                    break;
                case 4:
                    UIUtils.showToast(getContext(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Parses the sign record first and passes it to the view only while the screen still exists.
     * Failures show the server's error text.
     */
    RequestListener readSignListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                //更新
                SignBean signBean = JSON.parseObject(resultInfo.getData(), SignBean.class);
                if (getContext() != null) {
                    userView.setSign(signBean);
                }

            } else {
                if (getContext() != null) {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        }
    };

    RequestListener writeSignListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                if (getContext() != null) {
                    UIUtils.showToast(getContext(), getContext().getString(R.string.sign_success));
                }

                SignBean signBean = JSON.parseObject(resultInfo.getData(), SignBean.class);
                if (getContext() != null) {
                    userView.signWrite(signBean);
                }

            } else {
                if (getContext() != null) {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                }
            }
        }
    };

    /**
     * Both sign calls send no parameters. Which listener receives the result tells a read apart
     * from a write.
     */
    public void readSign() {
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        HttpUtils.exec(HttpConfig.SIGN_READ, paramMap, readSignListener);
    }

    public void writeSign() {
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        HttpUtils.exec(HttpConfig.SIGN_WRITE, paramMap, writeSignListener);
    }
}
