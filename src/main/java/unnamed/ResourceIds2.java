/*
 * Integer resource id constants; as compile-time constants they are inlined wherever they are
 * used.
 */
package unnamed;

public final class ResourceIds2 {
    public static final int cancel_button_image_alpha = 2131427332;
    public static final int status_bar_notification_info_maxnum = 2131427385;
    public static final int viewfinder_border_length = 2131427387;
    public static final int viewfinder_border_width = 2131427388;
}
