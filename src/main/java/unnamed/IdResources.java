/*
 * Declares a fixed table of named int id constants; every value but one is a compile-time
 * constant.
 */
package unnamed;

public final class IdResources {
   public static final int accessibility_action_clickable_span = 2131361807;
   /**
    * Ids in this run follow the string order of the names, not numeric order: _0 is 2131361808 and
    * _1 is 2131361809, then _10 through _19 take 2131361810 through 2131361819, and _2 is
    * 2131361820. So action n is not _0 plus n; _0 plus 2 gives the value of _10. Refer to these
    * constants by name.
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
   /**
    * _30 and _31 fall between _3 and _4 for the same reason.
    */
   public static final int accessibility_custom_action_30 = 2131361832;
   public static final int accessibility_custom_action_31 = 2131361833;
   public static final int accessibility_custom_action_4 = 2131361834;
   public static final int accessibility_custom_action_5 = 2131361835;
   public static final int accessibility_custom_action_6 = 2131361836;
   public static final int accessibility_custom_action_7 = 2131361837;
   public static final int accessibility_custom_action_8 = 2131361838;
   public static final int accessibility_custom_action_9 = 2131361839;
   /**
    * Values jump from 2131361839 to 2131361851 here and leave further gaps below, so no constant
    * can be derived from a neighbour by offset.
    */
   public static final int action_container = 2131361851;
   public static final int action_divider = 2131361853;
   public static final int action_image = 2131361854;
   public static final int action_text = 2131361861;
   public static final int actions = 2131361862;
   public static final int async = 2131361913;
   public static final int blocking = 2131361951;
   public static final int chronometer = 2131362032;
   public static final int dialog_button = 2131362110;
   public static final int forever = 2131362254;
   public static final int icon = 2131362311;
   public static final int icon_group = 2131362313;
   public static final int info = 2131362326;
   public static final int italic = 2131362373;
   /**
    * Declared without an initializer, so it is a blank final rather than a constant expression: it
    * cannot serve as a switch case label, and other classes read it at run time instead of having
    * the value compiled into them.
    */
   public static final int item_touch_helper_previous_elevation;
   public static final int line1 = 2131362481;
   public static final int line3 = 2131362482;
   public static final int normal = 2131362639;
   public static final int notification_background = 2131362641;
   public static final int notification_main_column = 2131362642;
   public static final int notification_main_column_container = 2131362643;
   public static final int right_icon = 2131362712;
   public static final int right_side = 2131362713;
   public static final int tag_accessibility_actions = 2131362841;
   public static final int tag_accessibility_clickable_spans = 2131362842;
   public static final int tag_accessibility_heading = 2131362843;
   public static final int tag_accessibility_pane_title = 2131362844;
   public static final int tag_screen_reader_focusable = 2131362851;
   public static final int tag_transition_group = 2131362854;
   public static final int tag_unhandled_key_event_manager = 2131362855;
   public static final int tag_unhandled_key_listeners = 2131362856;
   public static final int text = 2131362862;
   public static final int text2 = 2131362863;
   public static final int time = 2131362879;
   public static final int title = 2131362880;

   static {
      // Java requires exactly this one assignment for the blank final; removing it or adding a
      // second one fails compilation.
      item_touch_helper_previous_elevation = 2131362389;
   }
}
