// Stand-in for ShareSDK (social share service, not served by any registry): reported when WeChat
// is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {

    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
