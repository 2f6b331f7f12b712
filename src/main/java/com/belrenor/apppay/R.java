package com.belrenor.apppay;

public final class R {

    public static final class anim {

        public static final int umeng_socialize_fade_in = 0x7f05001e;

        public static final int umeng_socialize_fade_out = 0x7f05001f;

        public static final int umeng_socialize_shareboard_animation_in = 0x7f050020;

        public static final int umeng_socialize_shareboard_animation_out = 0x7f050021;

        public static final int umeng_socialize_slide_in_from_bottom = 0x7f050022;

        public static final int umeng_socialize_slide_out_from_bottom = 0x7f050023;
    }

    public static final class color {

        public static final int black = 0x7f0d0015;

        public static final int blue = 0x7f0d0016;

        public static final int darkgrey = 0x7f0d002f;

        public static final int green = 0x7f0d004e;

        public static final int grey = 0x7f0d004f;

        public static final int lightgrey = 0x7f0d0057;

        public static final int lightransparent = 0x7f0d0058;

        public static final int navpage = 0x7f0d0065;

        public static final int orange = 0x7f0d0066;

        public static final int pink = 0x7f0d0069;

        public static final int red = 0x7f0d0092;

        public static final int semitransparent = 0x7f0d009f;

        public static final int toasterro = 0x7f0d00ac;

        public static final int transparent = 0x7f0d00ae;

        public static final int umeng_socialize_color_group = 0x7f0d00b1;

        public static final int umeng_socialize_comments_bg = 0x7f0d00b2;

        public static final int umeng_socialize_divider = 0x7f0d00b3;

        public static final int umeng_socialize_edit_bg = 0x7f0d00b4;

        public static final int umeng_socialize_grid_divider_line = 0x7f0d00b5;

        public static final int umeng_socialize_list_item_bgcolor = 0x7f0d00b6;

        public static final int umeng_socialize_list_item_textcolor = 0x7f0d00b7;

        public static final int umeng_socialize_text_friends_list = 0x7f0d00b8;

        public static final int umeng_socialize_text_share_content = 0x7f0d00b9;

        public static final int umeng_socialize_text_time = 0x7f0d00ba;

        public static final int umeng_socialize_text_title = 0x7f0d00bb;

        public static final int umeng_socialize_text_ucenter = 0x7f0d00bc;

        public static final int umeng_socialize_ucenter_bg = 0x7f0d00bd;

        public static final int white = 0x7f0d00c1;

        public static final int yellow = 0x7f0d00c2;

    }

    public static final class dimen {

        public static final int alphabet_size = 0x7f09004d;

        public static final int umeng_socialize_pad_window_height = 0x7f09009b;

        public static final int umeng_socialize_pad_window_width = 0x7f09009c;
    }

    public static final class drawable {

        public static final int gradient = 0x7f020061;
        public static final int ic_launcher = 0x7f020065;
        public static final int ic_logo = 0x7f020066;
        public static final int sina_web_default = 0x7f020131;

        public static final int umeng_socialize_action_back = 0x7f0201c2;

        public static final int umeng_socialize_action_back_normal = 0x7f0201c3;

        public static final int umeng_socialize_action_back_selected = 0x7f0201c4;

        public static final int umeng_socialize_at_button = 0x7f0201c5;

        public static final int umeng_socialize_at_normal = 0x7f0201c6;

        public static final int umeng_socialize_at_selected = 0x7f0201c7;

        public static final int umeng_socialize_bind_bg = 0x7f0201c8;

        public static final int umeng_socialize_button_blue = 0x7f0201c9;

        public static final int umeng_socialize_button_grey = 0x7f0201ca;

        public static final int umeng_socialize_button_grey_blue = 0x7f0201cb;

        public static final int umeng_socialize_button_login = 0x7f0201cc;

        public static final int umeng_socialize_button_login_normal = 0x7f0201cd;

        public static final int umeng_socialize_button_login_pressed = 0x7f0201ce;

        public static final int umeng_socialize_button_red = 0x7f0201cf;

        public static final int umeng_socialize_button_red_blue = 0x7f0201d0;

        public static final int umeng_socialize_button_white = 0x7f0201d1;

        public static final int umeng_socialize_button_white_blue = 0x7f0201d2;

        public static final int umeng_socialize_default_avatar = 0x7f0201d3;

        public static final int umeng_socialize_douban_off = 0x7f0201d4;

        public static final int umeng_socialize_douban_on = 0x7f0201d5;

        public static final int umeng_socialize_facebook = 0x7f0201d6;

        public static final int umeng_socialize_fetch_image = 0x7f0201d7;

        public static final int umeng_socialize_follow_check = 0x7f0201d8;

        public static final int umeng_socialize_follow_off = 0x7f0201d9;

        public static final int umeng_socialize_follow_on = 0x7f0201da;

        public static final int umeng_socialize_google = 0x7f0201db;

        public static final int umeng_socialize_light_bar_bg = 0x7f0201dc;

        public static final int umeng_socialize_light_bar_bg_pad = 0x7f0201dd;

        public static final int umeng_socialize_location_ic = 0x7f0201de;

        public static final int umeng_socialize_location_off = 0x7f0201df;

        public static final int umeng_socialize_location_on = 0x7f0201e0;

        public static final int umeng_socialize_nav_bar_bg = 0x7f0201e1;

        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0201e2;

        public static final int umeng_socialize_oauth_check = 0x7f0201e3;

        public static final int umeng_socialize_oauth_check_off = 0x7f0201e4;

        public static final int umeng_socialize_oauth_check_on = 0x7f0201e5;

        public static final int umeng_socialize_qq_off = 0x7f0201e6;

        public static final int umeng_socialize_qq_on = 0x7f0201e7;

        public static final int umeng_socialize_qzone_off = 0x7f0201e8;

        public static final int umeng_socialize_qzone_on = 0x7f0201e9;

        public static final int umeng_socialize_refersh = 0x7f0201ea;

        public static final int umeng_socialize_renren_off = 0x7f0201eb;

        public static final int umeng_socialize_renren_on = 0x7f0201ec;

        public static final int umeng_socialize_search_icon = 0x7f0201ed;

        public static final int umeng_socialize_shape_solid_black = 0x7f0201ee;

        public static final int umeng_socialize_shape_solid_grey = 0x7f0201ef;

        public static final int umeng_socialize_share_music = 0x7f0201f0;

        public static final int umeng_socialize_share_pic = 0x7f0201f1;

        public static final int umeng_socialize_share_to_button = 0x7f0201f2;

        public static final int umeng_socialize_share_transparent_corner = 0x7f0201f3;

        public static final int umeng_socialize_share_video = 0x7f0201f4;

        public static final int umeng_socialize_shareboard_item_background = 0x7f0201f5;

        public static final int umeng_socialize_sidebar_normal = 0x7f0201f6;

        public static final int umeng_socialize_sidebar_selected = 0x7f0201f7;

        public static final int umeng_socialize_sidebar_selector = 0x7f0201f8;

        public static final int umeng_socialize_sina_off = 0x7f0201f9;

        public static final int umeng_socialize_sina_on = 0x7f0201fa;

        public static final int umeng_socialize_title_back_bt = 0x7f0201fb;

        public static final int umeng_socialize_title_back_bt_normal = 0x7f0201fc;

        public static final int umeng_socialize_title_back_bt_selected = 0x7f0201fd;

        public static final int umeng_socialize_title_right_bt = 0x7f0201fe;

        public static final int umeng_socialize_title_right_bt_normal = 0x7f0201ff;

        public static final int umeng_socialize_title_right_bt_selected = 0x7f020200;

        public static final int umeng_socialize_title_tab_button_left = 0x7f020201;

        public static final int umeng_socialize_title_tab_button_right = 0x7f020202;

        public static final int umeng_socialize_title_tab_left_normal = 0x7f020203;

        public static final int umeng_socialize_title_tab_left_pressed = 0x7f020204;

        public static final int umeng_socialize_title_tab_right_normal = 0x7f020205;

        public static final int umeng_socialize_title_tab_right_pressed = 0x7f020206;

        public static final int umeng_socialize_twitter = 0x7f020207;

        public static final int umeng_socialize_tx_off = 0x7f020208;

        public static final int umeng_socialize_tx_on = 0x7f020209;

        public static final int umeng_socialize_wechat = 0x7f02020a;

        public static final int umeng_socialize_wechat_gray = 0x7f02020b;

        public static final int umeng_socialize_window_shadow_pad = 0x7f02020c;

        public static final int umeng_socialize_wxcircle = 0x7f02020d;

        public static final int umeng_socialize_wxcircle_gray = 0x7f02020e;

        public static final int umeng_socialize_x_button = 0x7f02020f;
    }

    public static final class layout {

        public static final int umeng_socialize_base_alert_dialog = 0x7f04011a;

        public static final int umeng_socialize_base_alert_dialog_button = 0x7f04011b;

        public static final int umeng_socialize_failed_load_page = 0x7f04011c;

        public static final int umeng_socialize_full_alert_dialog = 0x7f04011d;

        public static final int umeng_socialize_full_alert_dialog_item = 0x7f04011e;

        public static final int umeng_socialize_full_curtain = 0x7f04011f;

        public static final int umeng_socialize_oauth_dialog = 0x7f040120;

        public static final int umeng_socialize_post_share = 0x7f040121;

        public static final int umeng_socialize_shareboard_item = 0x7f040122;

        public static final int umeng_socialize_simple_spinner_item = 0x7f040123;

        public static final int umeng_socialize_titile_bar = 0x7f040124;
    }

    public static final class style {

        public static final int ACPLDialog = 0x7f0a008b;

        public static final int AppBaseTheme = 0x7f0a000c;

        public static final int AppTheme = 0x7f0a0038;

        public static final int Theme_UMDefault = 0x7f0a011c;

        public static final int Theme_UMDialog = 0x7f0a011d;

        public static final int umeng_socialize_action_bar_item_im = 0x7f0a017c;

        public static final int umeng_socialize_action_bar_item_tv = 0x7f0a017d;

        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a017e;

        public static final int umeng_socialize_dialog_anim_fade = 0x7f0a017f;

        public static final int umeng_socialize_dialog_animations = 0x7f0a0180;

        public static final int umeng_socialize_divider = 0x7f0a0181;

        public static final int umeng_socialize_edit_padding = 0x7f0a0182;

        public static final int umeng_socialize_list_item = 0x7f0a0183;

        public static final int umeng_socialize_popup_dialog = 0x7f0a0184;

        public static final int umeng_socialize_popup_dialog_anim = 0x7f0a0185;

        public static final int umeng_socialize_shareboard_animation = 0x7f0a0186;
    }

    public static final class string {

        public static final int app_name = 0x7f0700f8;

        public static final int pull_to_refresh_pull_label = 0x7f07017b;

        public static final int pull_to_refresh_refreshing_label = 0x7f07017c;

        public static final int pull_to_refresh_release_label = 0x7f07017d;

        public static final int pull_to_refresh_tap_label = 0x7f07017e;

        public static final int umeng_example_home_btn_plus = 0x7f0701a5;

        public static final int umeng_socialize_back = 0x7f0701a6;

        public static final int umeng_socialize_cancel_btn_str = 0x7f0701a7;

        public static final int umeng_socialize_comment = 0x7f0701a8;

        public static final int umeng_socialize_comment_detail = 0x7f0701a9;

        public static final int umeng_socialize_content_hint = 0x7f0701aa;

        public static final int umeng_socialize_friends = 0x7f0701ab;

        public static final int umeng_socialize_img_des = 0x7f0701ac;

        public static final int umeng_socialize_login = 0x7f0701ad;

        public static final int umeng_socialize_login_qq = 0x7f0701ae;

        public static final int umeng_socialize_mail = 0x7f0701af;

        public static final int umeng_socialize_msg_hor = 0x7f0701b0;

        public static final int umeng_socialize_msg_min = 0x7f0701b1;

        public static final int umeng_socialize_msg_sec = 0x7f0701b2;

        public static final int umeng_socialize_near_At = 0x7f0701b3;

        public static final int umeng_socialize_network_break_alert = 0x7f0701b4;

        public static final int umeng_socialize_send = 0x7f0701b5;

        public static final int umeng_socialize_send_btn_str = 0x7f0701b6;

        public static final int umeng_socialize_share = 0x7f0701b7;

        public static final int umeng_socialize_share_content = 0x7f0701b8;

        public static final int umeng_socialize_sina = 0x7f0701b9;

        public static final int umeng_socialize_sms = 0x7f0701ba;

        public static final int umeng_socialize_text_add_custom_platform = 0x7f0701bb;

        public static final int umeng_socialize_text_alipay_key = 0x7f0701bc;

        public static final int umeng_socialize_text_authorize = 0x7f0701bd;

        public static final int umeng_socialize_text_choose_account = 0x7f0701be;

        public static final int umeng_socialize_text_comment_hint = 0x7f0701bf;

        public static final int umeng_socialize_text_douban_key = 0x7f0701c0;

        public static final int umeng_socialize_text_evernote_key = 0x7f0701c1;

        public static final int umeng_socialize_text_facebook_key = 0x7f0701c2;

        public static final int umeng_socialize_text_flickr_key = 0x7f0701c3;

        public static final int umeng_socialize_text_foursquare_key = 0x7f0701c4;

        public static final int umeng_socialize_text_friend_list = 0x7f0701c5;

        public static final int umeng_socialize_text_googleplus_key = 0x7f0701c6;

        public static final int umeng_socialize_text_instagram_key = 0x7f0701c7;

        public static final int umeng_socialize_text_kakao_key = 0x7f0701c8;

        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0701c9;

        public static final int umeng_socialize_text_line_key = 0x7f0701ca;

        public static final int umeng_socialize_text_linkedin_key = 0x7f0701cb;

        public static final int umeng_socialize_text_loading_message = 0x7f0701cc;

        public static final int umeng_socialize_text_login_fail = 0x7f0701cd;

        public static final int umeng_socialize_text_pinterest_key = 0x7f0701ce;

        public static final int umeng_socialize_text_pocket_key = 0x7f0701cf;

        public static final int umeng_socialize_text_qq_key = 0x7f0701d0;

        public static final int umeng_socialize_text_qq_zone_key = 0x7f0701d1;

        public static final int umeng_socialize_text_renren_key = 0x7f0701d2;

        public static final int umeng_socialize_text_sina_key = 0x7f0701d3;

        public static final int umeng_socialize_text_tencent_key = 0x7f0701d4;

        public static final int umeng_socialize_text_tencent_no_connection = 0x7f0701d5;

        public static final int umeng_socialize_text_tencent_no_install = 0x7f0701d6;

        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0701d7;

        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0701d8;

        public static final int umeng_socialize_text_tumblr_key = 0x7f0701d9;

        public static final int umeng_socialize_text_twitter_key = 0x7f0701da;

        public static final int umeng_socialize_text_ucenter = 0x7f0701db;

        public static final int umeng_socialize_text_unauthorize = 0x7f0701dc;

        public static final int umeng_socialize_text_visitor = 0x7f0701dd;

        public static final int umeng_socialize_text_waitting = 0x7f0701de;

        public static final int umeng_socialize_text_waitting_message = 0x7f0701df;

        public static final int umeng_socialize_text_waitting_qq = 0x7f0701e0;

        public static final int umeng_socialize_text_waitting_qzone = 0x7f0701e1;

        public static final int umeng_socialize_text_waitting_redirect = 0x7f0701e2;

        public static final int umeng_socialize_text_waitting_share = 0x7f0701e3;

        public static final int umeng_socialize_text_waitting_weixin = 0x7f0701e4;

        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0701e5;

        public static final int umeng_socialize_text_waitting_yixin = 0x7f0701e6;

        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0701e7;

        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0701e8;

        public static final int umeng_socialize_text_weixin_key = 0x7f0701e9;

        public static final int umeng_socialize_text_whatsapp_key = 0x7f0701ea;

        public static final int umeng_socialize_text_ydnote_key = 0x7f0701eb;

        public static final int umeng_socialize_text_yixin_key = 0x7f0701ec;

        public static final int umeng_socialize_text_yixincircle_key = 0x7f0701ed;

        public static final int umeng_socialize_tip_blacklist = 0x7f0701ee;

        public static final int umeng_socialize_tip_loginfailed = 0x7f0701ef;

        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0701f0;

        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0701f1;
    }

    public static final class id {

        public static final int progress_bar_parent = 0x7f0e037e;

        public static final int umeng_socialize_alert_body = 0x7f0e036d;

        public static final int umeng_socialize_alert_button = 0x7f0e036f;

        public static final int umeng_socialize_alert_footer = 0x7f0e036e;

        public static final int umeng_socialize_first_area = 0x7f0e0373;

        public static final int umeng_socialize_first_area_title = 0x7f0e0372;

        public static final int umeng_socialize_follow = 0x7f0e037b;

        public static final int umeng_socialize_follow_check = 0x7f0e037c;

        public static final int umeng_socialize_follow_layout = 0x7f0e0382;

        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0e0379;

        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0e0376;

        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0e0378;

        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0e0377;

        public static final int umeng_socialize_location_ic = 0x7f0e0384;

        public static final int umeng_socialize_location_progressbar = 0x7f0e0385;

        public static final int umeng_socialize_second_area = 0x7f0e0375;

        public static final int umeng_socialize_second_area_title = 0x7f0e0374;

        public static final int umeng_socialize_share_at = 0x7f0e0386;

        public static final int umeng_socialize_share_bottom_area = 0x7f0e0381;

        public static final int umeng_socialize_share_edittext = 0x7f0e038b;

        public static final int umeng_socialize_share_image = 0x7f0e0387;

        public static final int umeng_socialize_share_location = 0x7f0e0383;

        public static final int umeng_socialize_share_previewImg = 0x7f0e0388;

        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0e038a;

        public static final int umeng_socialize_share_previewImg_remove = 0x7f0e0389;

        public static final int umeng_socialize_share_root = 0x7f0e037f;

        public static final int umeng_socialize_share_titlebar = 0x7f0e0380;

        public static final int umeng_socialize_share_word_num = 0x7f0e038c;

        public static final int umeng_socialize_shareboard_image = 0x7f0e038d;

        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0e038e;

        public static final int umeng_socialize_spinner_img = 0x7f0e038f;

        public static final int umeng_socialize_spinner_txt = 0x7f0e0390;

        public static final int umeng_socialize_tipinfo = 0x7f0e036c;

        public static final int umeng_socialize_title = 0x7f0e0370;

        public static final int umeng_socialize_title_bar_leftBt = 0x7f0e0391;

        public static final int umeng_socialize_title_bar_middleTv = 0x7f0e0392;

        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0e0393;

        public static final int umeng_socialize_title_bar_rightBt = 0x7f0e0396;

        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0e0397;

        public static final int umeng_socialize_title_middle_left = 0x7f0e0394;

        public static final int umeng_socialize_title_middle_right = 0x7f0e0395;

        public static final int umeng_socialize_titlebar = 0x7f0e037a;

        public static final int umeng_xp_ScrollView = 0x7f0e0371;

        public static final int webView = 0x7f0e037d;

    }
}
