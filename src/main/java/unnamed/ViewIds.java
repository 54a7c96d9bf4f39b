/*
 * Holds a flat table of public static final int constants with no methods or state. Each
 * initializer is a compile-time constant, so javac copies the value into every class that reads
 * it. Changing a value therefore needs those classes recompiled as well. In the listed order the
 * names run alphabetically and the values rise strictly, so no two names share a value. The values
 * have gaps, so no id can be computed by adding an offset to a neighbour.
 */
package unnamed;

public final class ViewIds
{
    /**
     * Sits one below the first numbered entry, so 2131361807 precedes the 2131361808 start of that
     * run.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 numbered entries fill 2131361808 to 2131361839 without a gap. They are ordered by
     * name as text, not by number, so suffix 10 follows suffix 1 directly.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * Worked check: suffix 2 holds 2131361808 + 12 = 2131361820, not + 2, because suffixes 10
     * through 19 sort before it. Any loop that maps a number to base plus that number picks the
     * wrong entry.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * The run jumps from 2131361839 to 2131361844 here, leaving four unused values.
     */
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361851;
    public static final int action_context_bar = 2131361852;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_menu_divider = 2131361855;
    public static final int action_menu_presenter = 2131361856;
    public static final int action_mode_bar = 2131361857;
    public static final int action_mode_bar_stub = 2131361858;
    public static final int action_mode_close_button = 2131361859;
    /**
     * 2131361860 is skipped between the previous entry and this one.
     */
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int activity_chooser_view_content = 2131361863;
    /**
     * Jumps ten values from 2131361863. From here on the gaps vary widely, so neighbouring names
     * say nothing about each other's values.
     */
    public static final int add = 2131361873;
    public static final int alertTitle = 2131361877;
    public static final int async = 2131361913;
    public static final int blocking = 2131361951;
    public static final int bottom = 2131361953;
    public static final int buttonPanel = 2131361996;
    public static final int checkbox = 2131362023;
    public static final int chronometer = 2131362032;
    public static final int content = 2131362082;
    public static final int contentPanel = 2131362083;
    public static final int custom = 2131362092;
    public static final int customPanel = 2131362093;
    public static final int decor_content_parent = 2131362100;
    public static final int default_activity_button = 2131362101;
    public static final int dialog_button = 2131362110;
    public static final int edit_query = 2131362140;
    public static final int end = 2131362152;
    public static final int expand_activities_button = 2131362208;
    public static final int expanded_menu = 2131362210;
    public static final int forever = 2131362254;
    public static final int fragment_container_view_tag = 2131362255;
    public static final int ghost_view = 2131362289;
    public static final int ghost_view_holder = 2131362290;
    public static final int group_divider = 2131362296;
    public static final int home = 2131362307;
    public static final int icon = 2131362311;
    public static final int icon_group = 2131362313;
    public static final int image = 2131362318;
    public static final int info = 2131362326;
    public static final int italic = 2131362373;
    public static final int left = 2131362476;
    public static final int line1 = 2131362481;
    public static final int line3 = 2131362482;
    public static final int listMode = 2131362489;
    public static final int list_item = 2131362491;
    public static final int message = 2131362554;
    public static final int multiply = 2131362592;
    public static final int none = 2131362638;
    public static final int normal = 2131362639;
    public static final int notification_background = 2131362641;
    public static final int notification_main_column = 2131362642;
    public static final int notification_main_column_container = 2131362643;
    public static final int parentPanel = 2131362665;
    public static final int parent_matrix = 2131362667;
    public static final int progress_circular = 2131362690;
    public static final int progress_horizontal = 2131362691;
    public static final int radio = 2131362692;
    public static final int right = 2131362710;
    public static final int right_icon = 2131362712;
    public static final int right_side = 2131362713;
    public static final int save_non_transition_alpha = 2131362742;
    public static final int save_overlay_view = 2131362743;
    public static final int screen = 2131362746;
    public static final int scrollIndicatorDown = 2131362748;
    public static final int scrollIndicatorUp = 2131362749;
    public static final int scrollView = 2131362750;
    /**
     * These ten search_ entries are contiguous, from 2131362753 through 2131362762.
     */
    public static final int search_badge = 2131362753;
    public static final int search_bar = 2131362754;
    public static final int search_button = 2131362755;
    public static final int search_close_btn = 2131362756;
    public static final int search_edit_frame = 2131362757;
    public static final int search_go_btn = 2131362758;
    public static final int search_mag_icon = 2131362759;
    public static final int search_plate = 2131362760;
    public static final int search_src_text = 2131362761;
    public static final int search_voice_btn = 2131362762;
    public static final int select_dialog_listview = 2131362766;
    public static final int shortcut = 2131362772;
    public static final int spacer = 2131362801;
    public static final int split_action_bar = 2131362808;
    public static final int src_atop = 2131362814;
    public static final int src_in = 2131362815;
    public static final int src_over = 2131362816;
    public static final int start = 2131362823;
    public static final int submenuarrow = 2131362833;
    public static final int submit_area = 2131362834;
    public static final int tabMode = 2131362840;
    /**
     * The tag_ entries are not contiguous. They run 2131362841 to 2131362844, then skip to
     * 2131362851, then run 2131362854 to 2131362856.
     */
    public static final int tag_accessibility_actions = 2131362841;
    public static final int tag_accessibility_clickable_spans = 2131362842;
    public static final int tag_accessibility_heading = 2131362843;
    public static final int tag_accessibility_pane_title = 2131362844;
    public static final int tag_screen_reader_focusable = 2131362851;
    public static final int tag_transition_group = 2131362854;
    public static final int tag_unhandled_key_event_manager = 2131362855;
    public static final int tag_unhandled_key_listeners = 2131362856;
    /**
     * text is 2131362862 and text2 is 2131362863, adjacent in both name order and value.
     */
    public static final int text = 2131362862;
    public static final int text2 = 2131362863;
    public static final int textSpacerNoButtons = 2131362865;
    public static final int textSpacerNoTitle = 2131362866;
    public static final int time = 2131362879;
    public static final int title = 2131362880;
    public static final int titleDividerNoCustom = 2131362881;
    public static final int title_template = 2131362882;
    public static final int top = 2131362887;
    public static final int topPanel = 2131362888;
    /**
     * Five contiguous entries, from 2131362893 through 2131362897.
     */
    public static final int transition_current_scene = 2131362893;
    public static final int transition_layout_save = 2131362894;
    public static final int transition_position = 2131362895;
    public static final int transition_scene_layoutid_cache = 2131362896;
    public static final int transition_transform = 2131362897;
    /**
     * The largest gap in the table falls here: 2131363285 minus 2131362897 is 388.
     */
    public static final int uniform = 2131363285;
    public static final int up = 2131363288;
    public static final int visible_removing_fragment_view_tag = 2131363326;
    /**
     * The highest value in the table; a new name that sorts after it would, by the table's order,
     * need a larger value.
     */
    public static final int wrap_content = 2131363341;
}
