/*
 * Declares int style identifiers as static final fields; seven have inline constant values, while
 * Widget_Support_CoordinatorLayout is a blank final set in the static block.
 */
package unnamed;

public final class StyleRes {
    public static final int TextAppearance_Compat_Notification = 2131952157;
    public static final int TextAppearance_Compat_Notification_Info = 2131952158;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952160;
    public static final int TextAppearance_Compat_Notification_Time = 2131952163;
    public static final int TextAppearance_Compat_Notification_Title = 2131952165;
    public static final int Widget_Compat_NotificationActionContainer = 2131952725;
    public static final int Widget_Compat_NotificationActionText = 2131952726;
    public static final int Widget_Support_CoordinatorLayout;

    static {
        // Set at class initialization, so callers read 2131952999 at run time instead of having it
        // inlined.
        Widget_Support_CoordinatorLayout = 2131952999;
    }
}
