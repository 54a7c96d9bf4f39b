/*
 * Builds the foreground-download channel settings: a fixed channel id and name, a down-arrow
 * system icon, recreateChannel set, and no prebuilt notification.
 */
package unnamed;

public final class NotificationChannelFactory {
    public final ForegroundConfig createChannel() {
        ForegroundConfig config = new ForegroundConfig();
        config.channelId = "filedownloader_channel";
        config.channelName = "Filedownloader";
        config.iconRes = android.R.drawable.arrow_down_float;
        config.recreateChannel = true;
        config.notification = null;
        return config;
    }
}
