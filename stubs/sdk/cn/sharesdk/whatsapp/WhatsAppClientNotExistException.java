// Stand-in for ShareSDK (social share service, not served by any registry): reported when WhatsApp
// is not installed.
package cn.sharesdk.whatsapp;

public class WhatsAppClientNotExistException extends Exception {

    public WhatsAppClientNotExistException() {
        super("WhatsApp client is not installed");
    }
}
