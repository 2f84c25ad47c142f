/*
 * Gathers the server address, the relative API paths and the addresses of HTML5 pages served from
 * a local HTTP server. Static fields are set in text order when the class is first used.
 * RELEASE_URL picks one of two hosts from BuildUtils.isMalaysia on the global application context.
 * The static block then sets SERVER_URL from the system property norsatia.server, falling back to
 * RELEASE_URL for a release build and DEBUG_URL otherwise. The endpoint constants start with a
 * slash and carry no host, and the Html5 interface builds its page addresses from H5_URL.
 */
package com.calrenor.norsatia.config;

import com.calrenor.norsatia.BuildConfig;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.util.BuildUtils;

import fi.iki.elonen.HttpServer;

/**
 * The first use of this class runs the region check behind RELEASE_URL, so the application context
 * that check reads has to be in place by then. The static block comes after RELEASE_URL and
 * DEBUG_URL, so both are already set when it picks SERVER_URL.
 */
public class HttpConfig {
    /**
     * Being static final and set from a literal, this is a compile-time constant, so other classes
     * get its value inlined.
     */
    public static final String DATA = "data";

    //后台给的密匙
    public static String APPKey = "YOUR_APP_KEY";

    /**
     * APPKey and APPTOKEN are public, non-final statics, so any class can read them, and
     * reassigning one changes it for every later reader.
     */
    public static String APPTOKEN = "YOUR_APP_SECRET";
    //服务器根域名
    public static String SERVER_URL="";
    //正式服务器URL

    public static String RELEASE_URL = BuildUtils.isMalaysia(NorsatiaApplication.getGolbalContext()) ? "https://api-agent.alt.example" : "https://api-agent.main.example";
    //测试服务器URL
    public static String DEBUG_URL = "https://agent.api.dev.example";

    //Html5
    public static String H5_URL = "http://127.0.0.1:"+ HttpServer.PORT+"/#/";

    static {
        // The property points the app at another server, e.g. the local replacement in tests.
        SERVER_URL = System.getProperty("norsatia.server", isApkReleaseable()? RELEASE_URL : DEBUG_URL);
    }

    /**
     * 获取国家list
     */
    public static final String REGISTER_ROLES = "/login/v1/config";

    /**
     * 获取验证码
     */
    public static final String GET_REG_CAPTCHA_CODE = "/reg/v1/get_reg_captcha_role";

    /**
     * 注册
     */
    public static final String REGISTER = "/reg/v1/register_role";

    /**
     * 获取登录验证码
     */
    public static final String GET_LOGIN_CODE = "/login/v1/get_login_captcha";

    /**
     * 密码登录
     */
    public static final String LOGIN_PASSWORD = "/login/v1/login_password";

    /**
     * 验证码登录
     */
    public static final String LOGIN_CODE = "/login/v1/login";

    /**
     * 自动登录
     */
    public static final String AUTO_LOGIN = "/login/v1/auto_login";

    /**
     * 上传图片接口
     */
    public static final String UPLOAD_IMG = "/upload/v1/img";

    /**
     * 重置密码接口
     */
    public static final String SET_PASSWORD = "/agent/v1/password_reset";

    /**
     * 修改头像接口
     */
    public static final String CHANGE_HEAD_IMAGE = "/agent/v1/change_head_image";

    /**
     * 修改性别接口
     */
    public static final String USER_SEX_CHANGE = "/agent/v1/sex_change";

    /**
     * 修改昵称接口
     */
    public static final String USER_NICK_NAME_CHANGE = "/agent/v1/nick_name_change";

    /**
     * 修改密码 && 设置密码
     */
    public static final String NICK_PASSWORD = "/agent/v1/nick_password";

    /**
     * 修改密码 && 设置密码(按角色)
     */
    public static final String NICK_ROLE_PASSWORD = "/agent/v1/role_nick_password";

    /**
     * 通讯录
     */
    public static final String CONTACTS_REG_INDEX = "/agent/v1/to_invite";

    /**
     * 公司列表
     */
    public static final String COMPANY_LIST = "/firm/v1/firm";

    /**
     * 门店列表
     */
    public static final String STORE_LIST = "/firm/v1/store";

    /**
     * 从通讯录发送短信邀请
     */
    public static final String INVITE_FRIENDS = "/agent/v1/invite";

    /**
     * 取消偏好公司
     */
    public static final String CANCEL_ATTACH = "/firm/v1/cancel_attach";


    /**
     * 绑定公司&门店
     */
    public static final String STORE_BINDING = "/firm/v1/firm_store_binding";

    /**
     * 获取个人信息
     */
    public static final String PERSONAL_DETAIL = "/agent/v1/personal_details";


    /**
     * 邀请的好友列表
     */
    public static final String FRIENDS_LIST = "/agent/v1/friends_list";


    /**
     * supp 城市列表
     */
    public static final String CITY_LIST = "/city/v1/list";

    /**
     * supp 获取城市id
     */
    public static final String GET_CITYID_FROM_NAME = "/city/v1/city_name";

    /**
     * 登录注册 热门开通城市列表
     */
    public static final String HOT_START_CITY_LIST = "/loginFrontData/v1/city";

    /**
     * 登录注册 获取热门开通城市id
     */
    public static final String GET_HOT_START_CITYID_FROM_NAME = "/loginFrontData/v1/city_name";

    /**
     * supp 地区列表
     */
    public static final String CITY_AREA_LIST = "/city/v1/area_list";

    /**
     * supp 搜索项目
     */
    public static final String SEARCH_PROJECT = "/project/v1/search_project";

    /**
     * supp 分享文字
     */
    public static final String WEI_XIN_INVITE = "/reg/v1/wei_xin_invite";


    /**
     * supp 邀请——微信分享
     */
    public static final String WEI_XIN_INVITE_HTML = "/agent/v1/invite_register";


    /**
     * supp 批量推介客户
     */
    public static final String BATCH_SAVE_CUSTOMER = "/customer/v1/batch_filing_customer";

    /**
     * supp 推介结果查询
     */
    public static final String CUSTOMER_ALREADY_FILLING = "/customer/v1/already_filing_customer";

    /**
     * supp 推介人员报备
     */
    public static final String REPORT_CUSTOMER = "/customer/v1/report_customer";

    /**
     * supp 带看详情保存与更新
     */
    public static final String REMIND_UPDATE = "/customer/v1/remind_update";


    /**
     * supp 客户添加带看
     */
    public static final String REMIND_ADD = "/customer/v1/remind_add";

    /**
     * supp 带看列表
     */
    public static final String REMIND_LIST = "/customer/v1/remind_custintent_agent_list";

    /**
     * supp 带看列表——删除
     */
    public static final String REMIND_DELETE = "/customer/v1/remind_delete";

    /**
     * supp 今日带看
     */
    public static final String REMIND_ALL_LIST = "/customer/v1/remind_list";

    /**
     * supp 报备银行卡状态信息
     */
    public static final String BANK_CARD_STATUS = "/agent/v1/card_status";


    /**
     * supp 报备扫码签到写入
     */
    public static final String SIGN_WRITE = "/agent/v1/sign_write";


    /**
     * supp 报备扫码签到读取
     */
    public static final String SIGN_READ = "/agent/v1/sign_read";


    /**
     * supp 意见反馈
     */
    public static final String FEEDBACK_APPEND = "/feedback/v1/append";


    /**
     * Path for the tenant list; like the other endpoints it holds no host.
     */
    public static final String TENANT_LIST = "/login/v1/tenant/list";

    /**
     * 是否是正式包
     */
    public static boolean isApkReleaseable() {
        // Calling equals on the literal means a null BUILD_TYPE gives false; any build type other
        // than release, debug included, selects DEBUG_URL in the static block.
        return "release".equals(BuildConfig.BUILD_TYPE);
    }


    public static interface Html5{
        //客户
        String CUSTOMER = H5_URL + "customer";

        //楼盘
        String PROPERTY = H5_URL + "houses";

        //楼盘列表
        String PROPERTY_LIST = H5_URL + "houses-list";

        //消息列表
        String MESSAGE = H5_URL + "message";

        //我的 钱包
        String MY_WALLET = H5_URL + "my/wallet";

        //我的 实名认证
        String MY_REAL_NAME = H5_URL + "my/realname";

        //我的 实名认证类型
        String MY_REAL_NAME_TYPE = H5_URL + "my/realname-type";

        //我的 楼盘排行
        String MY_DOOR_RANKING = H5_URL + "my/ranking-city";

        //客户一级代理好友推广排行
        String MY_MEMBER_RANKING = H5_URL + "my/ranking-friends";

        //业绩概览
        String MY_STATISTICS = H5_URL + "my/statistics";

        //楼盘（我的收藏的楼盘）
        String MY_FAVORITE_PROPERTY = H5_URL + "my/favoriteshouses";

        //常见问题FAQ
        String MY_FAQ = H5_URL + "my/faq";
        //常见问题FAQ
        String MY_FAQ_ZH = H5_URL + "my/faq-zh";

        //兑换铜币
        String MY_EXCHANGE = H5_URL + "my/wallet/copper";

        //兑换钂币
        String MY_WALLET_ACER = H5_URL + "my/wallet/acer";

        //解绑银行卡
        String MY_UNBIND_BANK = H5_URL + "my/card/bindbank";

        //我的银行卡
        String MY_BAND_BANK = H5_URL + "my/card/mybank";

        //收益明细
        String MY_INCOME_DETAIL = H5_URL + "my/wallet/incomeDetail";
        //查看消息
        String SEE_MESSAGE = H5_URL + "message/";

    }
}
