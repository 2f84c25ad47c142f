// Stand-in for ShareSDK (social share service, not served by any registry): reported when Twitter
// is not installed.
package cn.sharesdk.twitter;

public class TwitterClientNotExistException extends Exception {

    public TwitterClientNotExistException() {
        super("Twitter client is not installed");
    }
}
