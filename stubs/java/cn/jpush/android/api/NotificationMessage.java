// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a shown notification.
package cn.jpush.android.api;

/**
 * Holds only four of the SDK class's many public fields.
 */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', title='" + notificationTitle + "', content='"
                + notificationContent + "', extras='" + notificationExtras + "'}";
    }
}
