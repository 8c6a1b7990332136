/*
 * Maps string resource names to int IDs that Android calls such as Context.getString resolve to
 * text for the current configuration. All 133 fields are static compile-time constants, and there
 * is no other state. Declaration order is by name, but the values form two runs: 118 names use
 * 2131034112 through 2131034229, and 15 others, spread through the list, use 2131034230 through
 * 2131034244. A field's position therefore says nothing about its number.
 */
package com.ixmevia.android;

/**
 * Like the other resource classes, it is final and needs no instance. Looking up an int that has
 * no entry in the packaged resource table throws Resources.NotFoundException, so these numbers
 * must stay in step with that table.
 */
public final class R$string {
   public static final int abc_action_bar_home_description = 2131034112;
   /**
    * This value, 2131034230, is one above the last field's 2131034229, in the second run. It
    * cannot be inferred from the 2131034112 on the line above.
    */
   public static final int abc_action_bar_home_description_format = 2131034230;
   public static final int abc_action_bar_home_subtitle_description_format = 2131034231;
   public static final int abc_action_bar_up_description = 2131034113;
   public static final int abc_action_menu_overflow_description = 2131034114;
   public static final int abc_action_mode_done = 2131034115;
   public static final int abc_activity_chooser_view_see_all = 2131034116;
   public static final int abc_activitychooserview_choose_application = 2131034117;
   /**
    * abc_search_hint is 2131034232, also from the second run, although its neighbours are
    * 2131034117 and 2131034118.
    */
   public static final int abc_search_hint = 2131034232;
   public static final int abc_searchview_description_clear = 2131034118;
   public static final int abc_searchview_description_query = 2131034119;
   public static final int abc_searchview_description_search = 2131034120;
   public static final int abc_searchview_description_submit = 2131034121;
   public static final int abc_searchview_description_voice = 2131034122;
   public static final int abc_shareactionprovider_share_with = 2131034123;
   public static final int abc_shareactionprovider_share_with_application = 2131034124;
   public static final int abc_toolbar_collapse_description = 2131034233;
   public static final int action_settings = 2131034125;
   public static final int after_auth = 2131034126;
   public static final int app_name = 2131034127;
   public static final int auth_cancel = 2131034128;
   public static final int auth_complete = 2131034129;
   public static final int auth_error = 2131034130;
   /**
    * The auth_ names split across the runs: auth_cancel, auth_complete and auth_error are
    * 2131034128 to 2131034130, while auth_failed jumps to 2131034234. Stepping from one auth
    * string to the next by adding one does not work.
    */
   public static final int auth_failed = 2131034234;
   public static final int btn_network_not_open = 2131034235;
   public static final int btn_time_out = 2131034236;
   public static final int cancel = 2131034131;
   public static final int dialog_network_not_open = 2131034237;
   public static final int dialog_time_out = 2131034238;
   public static final int douban = 2131034132;
   public static final int dropbox = 2131034133;
   public static final int email = 2131034134;
   public static final int evernote = 2131034135;
   public static final int facebook = 2131034136;
   public static final int finish = 2131034137;
   public static final int flickr = 2131034138;
   public static final int foursquare = 2131034139;
   /**
    * The three generic_ strings sit together in the second run at 2131034239 to 2131034241.
    */
   public static final int generic_error = 2131034239;
   public static final int generic_server_down = 2131034240;
   public static final int generic_server_timeout = 2131034241;
   public static final int google_plus_client_inavailable = 2131034140;
   public static final int googleplus = 2131034141;
   public static final int hello_world = 2131034142;
   public static final int hellosoda = 2131034143;
   public static final int if_register_needed = 2131034144;
   public static final int instagram = 2131034145;
   public static final int instagram_client_inavailable = 2131034146;
   public static final int kaixin = 2131034147;
   public static final int left_arraw = 2131034148;
   public static final int linkedin = 2131034149;
   public static final int list_friends = 2131034150;
   public static final int login_with_msg = 2131034151;
   public static final int login_with_other_plat = 2131034152;
   public static final int login_with_qzone = 2131034153;
   public static final int login_with_sina_weibo = 2131034154;
   public static final int login_with_weixin = 2131034155;
   public static final int logining = 2131034156;
   public static final int multi_share = 2131034157;
   public static final int neteasemicroblog = 2131034158;
   /**
    * These three take 2131034242 to 2131034244, and parsing_failed holds the highest value in the
    * class.
    */
   public static final int no_internet = 2131034242;
   public static final int no_network_connection = 2131034243;
   public static final int parsing_failed = 2131034244;
   public static final int pinterest = 2131034159;
   public static final int pinterest_client_inavailable = 2131034160;
   public static final int pull_to_refresh = 2131034161;
   public static final int qq = 2131034162;
   public static final int qq_client_inavailable = 2131034163;
   public static final int qzone = 2131034164;
   public static final int refreshing = 2131034165;
   public static final int release_to_refresh = 2131034166;
   public static final int renren = 2131034167;
   public static final int right_arraw = 2131034168;
   public static final int select_one_plat_at_least = 2131034169;
   public static final int share = 2131034170;
   public static final int share_canceled = 2131034171;
   public static final int share_completed = 2131034172;
   public static final int share_failed = 2131034173;
   public static final int share_to = 2131034174;
   public static final int share_to_qzone = 2131034175;
   public static final int sharing = 2131034176;
   public static final int shortmessage = 2131034177;
   public static final int signup_failed = 2131034178;
   public static final int signup_success = 2131034179;
   public static final int sinaweibo = 2131034180;
   public static final int sohumicroblog = 2131034181;
   public static final int sohusuishenkan = 2131034182;
   /**
    * The eight title_activity_ suffixes are the same eight names R$menu declares, but nothing here
    * links them. Each pair is separate: title_activity_shop_list is 2131034190, while menu
    * shop_list is 2131492871.
    */
   public static final int title_activity_main = 2131034183;
   public static final int title_activity_plaza_detail = 2131034184;
   public static final int title_activity_plaza_floor = 2131034185;
   public static final int title_activity_plaza_info = 2131034186;
   public static final int title_activity_search_shop = 2131034187;
   public static final int title_activity_select_city = 2131034188;
   public static final int title_activity_shop_info = 2131034189;
   public static final int title_activity_shop_list = 2131034190;
   /**
    * The 24 tpl_ fields are consecutive, from 2131034191 here to 2131034214 at
    * tpl_verify_code_hint.
    */
   public static final int tpl_boy = 2131034191;
   public static final int tpl_camera = 2131034192;
   public static final int tpl_cancel = 2131034193;
   public static final int tpl_change_user_name_title = 2131034194;
   public static final int tpl_change_user_note_title = 2131034195;
   public static final int tpl_get_verify_code = 2131034196;
   public static final int tpl_girl = 2131034197;
   public static final int tpl_input_user_name_hint = 2131034198;
   public static final int tpl_input_user_note_hint = 2131034199;
   public static final int tpl_key_user_gender = 2131034200;
   public static final int tpl_key_user_icon = 2131034201;
   public static final int tpl_key_user_name = 2131034202;
   public static final int tpl_key_user_note = 2131034203;
   public static final int tpl_msg_login_hint = 2131034204;
   public static final int tpl_no_sdcard = 2131034205;
   public static final int tpl_ok = 2131034206;
   public static final int tpl_picture = 2131034207;
   public static final int tpl_send_verify_code = 2131034208;
   public static final int tpl_sign_up = 2131034209;
   public static final int tpl_sign_user_info = 2131034210;
   public static final int tpl_value_user_gender = 2131034211;
   public static final int tpl_value_user_name = 2131034212;
   public static final int tpl_value_user_note = 2131034213;
   public static final int tpl_verify_code_hint = 2131034214;
   public static final int tumblr = 2131034215;
   public static final int twitter = 2131034216;
   public static final int userid_found = 2131034217;
   public static final int vkontakte = 2131034218;
   public static final int website = 2131034219;
   public static final int wechat = 2131034220;
   public static final int wechat_client_inavailable = 2131034221;
   public static final int wechatfavorite = 2131034222;
   public static final int wechatmoments = 2131034223;
   public static final int weibo_oauth_regiseter = 2131034224;
   public static final int weibo_upload_content = 2131034225;
   public static final int yixin = 2131034226;
   public static final int yixin_client_inavailable = 2131034227;
   public static final int yixinmoments = 2131034228;
   /**
    * This field's 2131034229 is the top of the first run, and every value above it belongs to the
    * 15 second-run names.
    */
   public static final int youdao = 2131034229;

   /**
    * The constructor stores nothing, since all data lives in the static fields.
    */
   public R$string() {
   }
}
