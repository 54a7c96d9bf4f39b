/*
 * Holds integer IDs for dimension resources used for browser action menus, compat buttons and
 * notifications. Most fields are initialized inline with constant values, so Java copies them into
 * referencing classes at compile time. The two browser action fields are assigned in the static
 * block instead, so they are not compile-time constants and are read from this class when it
 * initializes.
 */
package unnamed;

public final class DimenResIds {
    /**
     * Assigned in the static initializer below, not inline; the same holds for the next field.
     */
    public static final int   browser_actions_context_menu_max_width;
    public static final int   browser_actions_context_menu_min_padding;
    /**
     * The values from here on are plain constants; never compute or compare them other than by
     * equality with resource IDs.
     */
    public static final int   compat_button_inset_horizontal_material = 2131165331;
    public static final int   compat_button_inset_vertical_material   = 2131165332;
    public static final int   compat_button_padding_horizontal_material = 2131165333;
    public static final int   compat_button_padding_vertical_material = 2131165334;
    public static final int   compat_control_corner_material          = 2131165335;
    public static final int   compat_notification_large_icon_max_height = 2131165336;
    public static final int   compat_notification_large_icon_max_width = 2131165337;
    public static final int   notification_action_icon_size           = 2131166098;
    public static final int   notification_action_text_size           = 2131166099;
    public static final int   notification_big_circle_margin          = 2131166100;
    public static final int   notification_content_margin_start       = 2131166101;
    public static final int   notification_large_icon_height          = 2131166102;
    public static final int   notification_large_icon_width           = 2131166103;
    public static final int   notification_main_column_padding_top    = 2131166104;
    public static final int   notification_media_narrow_margin        = 2131166105;
    public static final int   notification_right_icon_size            = 2131166106;
    public static final int   notification_right_side_padding_top     = 2131166107;
    public static final int   notification_small_icon_background_padding = 2131166108;
    public static final int   notification_small_icon_size_as_large   = 2131166109;
    public static final int   notification_subtext_size               = 2131166110;
    public static final int   notification_top_pad                    = 2131166111;
    public static final int   notification_top_pad_large_text         = 2131166112;

    static {
        browser_actions_context_menu_max_width = 2131165307;
        browser_actions_context_menu_min_padding = 2131165308;
    }

    /**
     * Instances carry no state, because every member is static.
     */
    public DimenResIds()
    {
    }
}
