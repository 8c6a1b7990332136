/*
 * Maps each layout name to a fixed int resource ID, the kind of value Android's
 * Activity.setContentView and LayoutInflater.inflate accept in place of the layout file itself.
 * The class holds only public static final int fields and an empty constructor, so nothing is
 * computed at run time and there is no shared state beyond the constants. Fields are declared in
 * name order, and their values rise by one each line, from 2130903040 for the first to 2130903214
 * for the last, which gives 175 distinct layout IDs.
 */
package com.ixmevia.android;

/**
 * Being final, the class cannot be subclassed, and every member is read through the class name
 * without an instance.
 */
public final class R$layout {
   /**
    * Each field is a compile-time constant, so the Java compiler copies its value into every class
    * that reads it, and changing a number here has no effect on those callers until they are
    * compiled again. The value must also match the resource table packaged with the app, or a
    * lookup fetches a different layout or fails with Resources.NotFoundException.
    */
   public static final int abc_action_bar_title_item = 2130903040;
   public static final int abc_action_bar_up_container = 2130903041;
   public static final int abc_action_bar_view_list_nav_layout = 2130903042;
   public static final int abc_action_menu_item_layout = 2130903043;
   public static final int abc_action_menu_layout = 2130903044;
   public static final int abc_action_mode_bar = 2130903045;
   public static final int abc_action_mode_close_item_material = 2130903046;
   public static final int abc_activity_chooser_view = 2130903047;
   public static final int abc_activity_chooser_view_list_item = 2130903048;
   public static final int abc_alert_dialog_material = 2130903049;
   public static final int abc_dialog_title_material = 2130903050;
   public static final int abc_expanded_menu_layout = 2130903051;
   public static final int abc_list_menu_item_checkbox = 2130903052;
   public static final int abc_list_menu_item_icon = 2130903053;
   public static final int abc_list_menu_item_layout = 2130903054;
   public static final int abc_list_menu_item_radio = 2130903055;
   public static final int abc_popup_menu_item_layout = 2130903056;
   public static final int abc_screen_content_include = 2130903057;
   public static final int abc_screen_simple = 2130903058;
   public static final int abc_screen_simple_overlay_action_mode = 2130903059;
   public static final int abc_screen_toolbar = 2130903060;
   public static final int abc_search_dropdown_item_icons_2line = 2130903061;
   public static final int abc_search_view = 2130903062;
   public static final int abc_select_dialog_material = 2130903063;
   public static final int abc_simple_dropdown_hint = 2130903064;
   /**
    * about_soda is 2130903065, exactly 25 above the first field's 2130903040, because 25 names
    * sort before it and each earlier name takes one step.
    */
   public static final int about_soda = 2130903065;
   public static final int about_view06 = 2130903066;
   public static final int account_binding = 2130903067;
   public static final int activity_pager = 2130903068;
   public static final int activity_plaza_detail = 2130903069;
   public static final int activity_plaza_floor = 2130903070;
   public static final int activity_plaza_info = 2130903071;
   public static final int activity_search_shop = 2130903072;
   public static final int activity_select_city = 2130903073;
   public static final int activity_shop_info = 2130903074;
   public static final int activity_shop_list = 2130903075;
   public static final int activity_splash = 2130903076;
   /**
    * No value repeats inside this class, so a switch on a layout ID can use any of these constants
    * as case labels without a duplicate-label compile error.
    */
   public static final int alert_dialog = 2130903077;
   public static final int alert_dialog_double_btn = 2130903078;
   public static final int alert_dialog_main_title = 2130903079;
   public static final int alert_dialog_update = 2130903080;
   public static final int attention_people_myself = 2130903081;
   public static final int attention_people_myself_item = 2130903082;
   public static final int bg_define_dialog = 2130903083;
   public static final int cancel_fans_attention = 2130903084;
   public static final int change_headiamge = 2130903085;
   public static final int change_myself_image = 2130903086;
   public static final int changepassword = 2130903087;
   public static final int choose_avatart = 2130903088;
   public static final int comment = 2130903089;
   public static final int comment_item = 2130903090;
   public static final int comments_head = 2130903091;
   public static final int commit_opinion = 2130903092;
   public static final int contact_brand_attention_list = 2130903093;
   public static final int contact_brand_attention_list_item = 2130903094;
   public static final int contact_list = 2130903095;
   public static final int contact_list_item = 2130903096;
   public static final int contact_my_fans_list = 2130903097;
   public static final int contact_my_fans_list_item = 2130903098;
   public static final int contact_people_attention_list = 2130903099;
   public static final int contact_people_attention_list_item = 2130903100;
   public static final int control_tab = 2130903101;
   public static final int define_bg = 2130903102;
   public static final int dialog_delete_tag = 2130903103;
   public static final int discovery = 2130903104;
   public static final int discovery_item = 2130903105;
   public static final int discovery_rlv = 2130903106;
   public static final int empty_head = 2130903107;
   public static final int filter_view_layput = 2130903108;
   public static final int find_nearfriends_type = 2130903109;
   public static final int findpwd = 2130903110;
   public static final int findshop = 2130903111;
   public static final int findshop_basepager = 2130903112;
   public static final int findshop_layout = 2130903113;
   public static final int findshop_search_empty = 2130903114;
   public static final int findshop_shoplist = 2130903115;
   public static final int fragment_main = 2130903116;
   public static final int gridview_share_state = 2130903117;
   public static final int guide_layout = 2130903118;
   public static final int guide_view01 = 2130903119;
   public static final int guide_view02 = 2130903120;
   public static final int guide_view03 = 2130903121;
   public static final int guide_view04 = 2130903122;
   public static final int guide_view05 = 2130903123;
   public static final int guide_view06 = 2130903124;
   public static final int ibeacon_info = 2130903125;
   public static final int ibeacon_item = 2130903126;
   public static final int ibeaconmap_head = 2130903127;
   public static final int item_activity = 2130903128;
   public static final int item_citylist = 2130903129;
   public static final int item_findshop = 2130903130;
   public static final int item_nearby_plaza = 2130903131;
   /**
    * The four spread entries hold consecutive values 2130903132 to 2130903135 only because their
    * names sort next to each other; a new name sorting between them would shift the later ones, so
    * adding an offset to spread0 to reach another entry is not a stable rule.
    */
   public static final int item_nearby_spread0 = 2130903132;
   public static final int item_nearby_spread1 = 2130903133;
   public static final int item_nearby_spread2 = 2130903134;
   public static final int item_nearby_spread3 = 2130903135;
   public static final int item_plaza_category = 2130903136;
   public static final int item_plaza_child = 2130903137;
   public static final int item_plaza_floor = 2130903138;
   public static final int item_plaza_shop = 2130903139;
   public static final int item_red_packet = 2130903140;
   public static final int item_shoplist = 2130903141;
   public static final int item_tab_findshop = 2130903142;
   public static final int label = 2130903143;
   public static final int list_dir = 2130903144;
   public static final int list_dir_item = 2130903145;
   public static final int listview_blur_header = 2130903146;
   public static final int listview_item_history_tags = 2130903147;
   public static final int loading_dialog = 2130903148;
   public static final int loading_layout = 2130903149;
   public static final int login = 2130903150;
   public static final int login_dialog = 2130903151;
   public static final int login_layout = 2130903152;
   /**
    * main here is 2130903153, while R$menu.main is 2131492864. The same name in two classes stands
    * for different resources with different ints, and passing one where the other is expected
    * still compiles, then loads a different resource or fails at run time.
    */
   public static final int main = 2130903153;
   public static final int modified_phone_number = 2130903154;
   public static final int more_image_grid_item = 2130903155;
   public static final int more_image_item = 2130903156;
   public static final int more_image_preview_item = 2130903157;
   public static final int moreiamge_post = 2130903158;
   public static final int my_fans_myself = 2130903159;
   public static final int my_fans_myself_item = 2130903160;
   public static final int my_fans_myself_nobottom = 2130903161;
   public static final int my_notification = 2130903162;
   public static final int my_self_head = 2130903163;
   public static final int myself = 2130903164;
   public static final int myself_brlv = 2130903165;
   public static final int myself_item = 2130903166;
   public static final int nearby = 2130903167;
   public static final int nearby_boy_pager = 2130903168;
   public static final int nearby_citylist = 2130903169;
   public static final int nearby_girl_pager = 2130903170;
   public static final int nearby_plaza_base = 2130903171;
   public static final int nearby_plaza_category = 2130903172;
   public static final int nearby_plaza_floor = 2130903173;
   public static final int nearby_rlv = 2130903174;
   public static final int nearyusers_list_item = 2130903175;
   public static final int new_alerts = 2130903176;
   public static final int others = 2130903177;
   public static final int pager_empty = 2130903178;
   public static final int pager_error = 2130903179;
   public static final int pager_loading = 2130903180;
   public static final int popup_window_select_tag_type = 2130903181;
   public static final int popup_window_set_text_tag = 2130903182;
   public static final int posting = 2130903183;
   public static final int red_packet_pager = 2130903184;
   /**
    * Position follows name order, not screen position, which is why footer (2130903185) comes one
    * below header (2130903186).
    */
   public static final int refresh_footer_layout = 2130903185;
   public static final int refresh_header_layout = 2130903186;
   public static final int register = 2130903187;
   public static final int report = 2130903188;
   /**
    * These three share a suffix with several abc_ entries but sort under s, so they hold
    * 2130903189 to 2130903191 rather than joining the abc_ block at 2130903040 to 2130903064.
    */
   public static final int select_dialog_item_material = 2130903189;
   public static final int select_dialog_multichoice_material = 2130903190;
   public static final int select_dialog_singlechoice_material = 2130903191;
   public static final int setup_list = 2130903192;
   public static final int shareordelete_post = 2130903193;
   public static final int shop = 2130903194;
   public static final int shopattention = 2130903195;
   public static final int shopattention_item = 2130903196;
   public static final int sniffer = 2130903197;
   public static final int subscribe_brand_item = 2130903198;
   public static final int subscribe_brand_pager = 2130903199;
   public static final int subscribe_list = 2130903200;
   public static final int subscribe_mall_item = 2130903201;
   public static final int subscribe_mall_pager = 2130903202;
   public static final int subscribe_myfans_item = 2130903203;
   public static final int subscribe_myfans_pager = 2130903204;
   public static final int subscribe_people_item = 2130903205;
   public static final int subscribe_people_pager = 2130903206;
   public static final int support_simple_spinner_dropdown_item = 2130903207;
   public static final int tab_register_pager = 2130903208;
   public static final int tag = 2130903209;
   public static final int take_photo = 2130903210;
   public static final int tell_friends = 2130903211;
   public static final int third_login_register = 2130903212;
   public static final int update_gender = 2130903213;
   /**
    * update_nick closes the block: 2130903214 minus 2130903040 is 174, and adding one for the
    * first entry gives the 175 fields declared above.
    */
   public static final int update_nick = 2130903214;

   /**
    * The empty constructor stores nothing, and since every field is static, no instance is ever
    * needed to read one.
    */
   public R$layout() {
   }
}
