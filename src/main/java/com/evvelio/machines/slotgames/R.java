package com.evvelio.machines.slotgames;

public final class R {
  public static final class attr {
    public static final int adSize = 0x7f01000c;
    public static final int adSizes = 0x7f01000d;
    public static final int adUnitId = 0x7f01000e;
    public static final int cameraBearing = 0x7f010010;
    public static final int cameraTargetLat = 0x7f010011;
    public static final int cameraTargetLng = 0x7f010012;
    public static final int cameraTilt = 0x7f010013;
    public static final int cameraZoom = 0x7f010014;
    public static final int com_facebook_auxiliary_view_position = 0x7f010004;
    public static final int com_facebook_confirm_logout = 0x7f010006;
    public static final int com_facebook_foreground_color = 0x7f010000;
    public static final int com_facebook_horizontal_alignment = 0x7f010005;
    public static final int com_facebook_is_cropped = 0x7f01000b;
    public static final int com_facebook_login_text = 0x7f010007;
    public static final int com_facebook_logout_text = 0x7f010008;
    public static final int com_facebook_object_id = 0x7f010001;
    public static final int com_facebook_object_type = 0x7f010002;
    public static final int com_facebook_preset_size = 0x7f01000a;
    public static final int com_facebook_style = 0x7f010003;
    public static final int com_facebook_tooltip_mode = 0x7f010009;
    public static final int mapType = 0x7f01000f;
    public static final int uiCompass = 0x7f010015;
    public static final int uiRotateGestures = 0x7f010016;
    public static final int uiScrollGestures = 0x7f010017;
    public static final int uiTiltGestures = 0x7f010018;
    public static final int uiZoomControls = 0x7f010019;
    public static final int uiZoomGestures = 0x7f01001a;
    public static final int useViewLifecycle = 0x7f01001b;
    public static final int zOrderOnTop = 0x7f01001c;
  }
  public static final class color {
    public static final int com_facebook_blue = 0x7f050000;
    public static final int com_facebook_button_background_color = 0x7f050001;
    public static final int com_facebook_button_background_color_disabled = 0x7f050002;
    public static final int com_facebook_button_background_color_focused = 0x7f050003;
    public static final int com_facebook_button_background_color_focused_disabled = 0x7f050004;
    public static final int com_facebook_button_background_color_pressed = 0x7f050005;
    public static final int com_facebook_button_background_color_selected = 0x7f050006;
    public static final int com_facebook_button_border_color_focused = 0x7f050007;
    public static final int com_facebook_button_login_silver_background_color = 0x7f050008;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f050009;
    public static final int com_facebook_button_send_background_color = 0x7f05000a;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f05000b;
    public static final int com_facebook_button_text_color = 0x7f05001c;
    public static final int com_facebook_device_auth_text = 0x7f05000c;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f05000d;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f05000e;
    public static final int com_facebook_likeview_text_color = 0x7f05000f;
    public static final int com_facebook_messenger_blue = 0x7f050010;
    public static final int com_facebook_send_button_text_color = 0x7f05001d;
    public static final int com_facebook_share_button_text_color = 0x7f050011;
    public static final int common_action_bar_splitter = 0x7f05001b;
    public static final int common_signin_btn_dark_text_default = 0x7f050012;
    public static final int common_signin_btn_dark_text_disabled = 0x7f050014;
    public static final int common_signin_btn_dark_text_focused = 0x7f050015;
    public static final int common_signin_btn_dark_text_pressed = 0x7f050013;
    public static final int common_signin_btn_default_background = 0x7f05001a;
    public static final int common_signin_btn_light_text_default = 0x7f050016;
    public static final int common_signin_btn_light_text_disabled = 0x7f050018;
    public static final int common_signin_btn_light_text_focused = 0x7f050019;
    public static final int common_signin_btn_light_text_pressed = 0x7f050017;
    public static final int common_signin_btn_text_dark = 0x7f05001e;
    public static final int common_signin_btn_text_light = 0x7f05001f;
  }
  public static final class dimen {
    public static final int com_facebook_auth_dialog_corner_radius = 0x7f060000;
    public static final int com_facebook_auth_dialog_corner_radius_oversized = 0x7f060001;
    public static final int com_facebook_button_corner_radius = 0x7f060002;
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f060003;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f060004;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f060005;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f060006;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f060007;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f060008;
    public static final int com_facebook_likeview_edge_padding = 0x7f060009;
    public static final int com_facebook_likeview_internal_padding = 0x7f06000a;
    public static final int com_facebook_likeview_text_size = 0x7f06000b;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f06000c;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f06000d;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f06000e;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f06000f;
    public static final int com_facebook_share_button_padding_bottom = 0x7f060010;
    public static final int com_facebook_share_button_padding_left = 0x7f060011;
    public static final int com_facebook_share_button_padding_right = 0x7f060012;
    public static final int com_facebook_share_button_padding_top = 0x7f060013;
    public static final int com_facebook_share_button_text_size = 0x7f060014;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f060015;
  }
  public static final class drawable {
    public static final int com_facebook_auth_dialog_background = 0x7f020000;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f020001;
    public static final int com_facebook_auth_dialog_header_background = 0x7f020002;
    public static final int com_facebook_button_background = 0x7f020003;
    public static final int com_facebook_button_icon = 0x7f020004;
    public static final int com_facebook_button_icon_blue = 0x7f020005;
    public static final int com_facebook_button_icon_white = 0x7f020006;
    public static final int com_facebook_button_like_background = 0x7f020007;
    public static final int com_facebook_button_like_icon_selected = 0x7f020008;
    public static final int com_facebook_button_login_silver_background = 0x7f020009;
    public static final int com_facebook_button_send_background = 0x7f02000a;
    public static final int com_facebook_button_send_icon_blue = 0x7f02000b;
    public static final int com_facebook_button_send_icon_white = 0x7f02000c;
    public static final int com_facebook_close = 0x7f02000d;
    public static final int com_facebook_favicon_white = 0x7f02000e;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f02000f;
    public static final int com_facebook_profile_picture_blank_square = 0x7f020010;
    public static final int com_facebook_send_button_icon = 0x7f020011;
    public static final int com_facebook_tooltip_black_background = 0x7f020012;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f020013;
    public static final int com_facebook_tooltip_black_topnub = 0x7f020014;
    public static final int com_facebook_tooltip_black_xout = 0x7f020015;
    public static final int com_facebook_tooltip_blue_background = 0x7f020016;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020017;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f020018;
    public static final int com_facebook_tooltip_blue_xout = 0x7f020019;
    public static final int common_signin_btn_icon_dark = 0x7f02001a;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02001b;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02001c;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02001d;
    public static final int common_signin_btn_icon_disabled_light = 0x7f02001e;
    public static final int common_signin_btn_icon_focus_dark = 0x7f02001f;
    public static final int common_signin_btn_icon_focus_light = 0x7f020020;
    public static final int common_signin_btn_icon_light = 0x7f020021;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020022;
    public static final int common_signin_btn_icon_normal_light = 0x7f020023;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020024;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020025;
    public static final int common_signin_btn_text_dark = 0x7f020026;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020027;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020028;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f020029;
    public static final int common_signin_btn_text_disabled_light = 0x7f02002a;
    public static final int common_signin_btn_text_focus_dark = 0x7f02002b;
    public static final int common_signin_btn_text_focus_light = 0x7f02002c;
    public static final int common_signin_btn_text_light = 0x7f02002d;
    public static final int common_signin_btn_text_normal_dark = 0x7f02002e;
    public static final int common_signin_btn_text_normal_light = 0x7f02002f;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020030;
    public static final int common_signin_btn_text_pressed_light = 0x7f020031;
    public static final int ic_plusone_medium_off_client = 0x7f020032;
    public static final int ic_plusone_small_off_client = 0x7f020033;
    public static final int ic_plusone_standard_off_client = 0x7f020034;
    public static final int ic_plusone_tall_off_client = 0x7f020035;
    public static final int icon = 0x7f020036;
    public static final int messenger_bubble_large_blue = 0x7f020037;
    public static final int messenger_bubble_large_white = 0x7f020038;
    public static final int messenger_bubble_small_blue = 0x7f020039;
    public static final int messenger_bubble_small_white = 0x7f02003a;
    public static final int messenger_button_blue_bg_round = 0x7f02003b;
    public static final int messenger_button_blue_bg_selector = 0x7f02003c;
    public static final int messenger_button_send_round_shadow = 0x7f02003d;
    public static final int messenger_button_white_bg_round = 0x7f02003e;
    public static final int messenger_button_white_bg_selector = 0x7f02003f;
  }
  public static final class id {
    public static final int automatic = 0x7f09000c;
    public static final int bottom = 0x7f090006;
    public static final int box_count = 0x7f090003;
    public static final int button = 0x7f090004;
    public static final int cancel_button = 0x7f09001b;
    public static final int center = 0x7f090009;
    public static final int com_facebook_body_frame = 0x7f09001d;
    public static final int com_facebook_button_xout = 0x7f09001f;
    public static final int com_facebook_device_auth_instructions = 0x7f090018;
    public static final int com_facebook_device_dialog_title = 0x7f090017;
    public static final int com_facebook_fragment_container = 0x7f090016;
    public static final int com_facebook_login_activity_progress_bar = 0x7f09001c;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090021;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090020;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f09001e;
    public static final int confirmation_code = 0x7f090019;
    public static final int display_always = 0x7f09000d;
    public static final int hybrid = 0x7f090012;
    public static final int inline = 0x7f090007;
    public static final int large = 0x7f09000f;
    public static final int left = 0x7f09000a;
    public static final int messenger_send_button = 0x7f090022;
    public static final int never_display = 0x7f09000e;
    public static final int none = 0x7f090013;
    public static final int normal = 0x7f090010;
    public static final int open_graph = 0x7f090000;
    public static final int page = 0x7f090001;
    public static final int progress_bar = 0x7f09001a;
    public static final int right = 0x7f09000b;
    public static final int satellite = 0x7f090014;
    public static final int small = 0x7f090011;
    public static final int standard = 0x7f090005;
    public static final int terrain = 0x7f090015;
    public static final int top = 0x7f090008;
    public static final int unknown = 0x7f090002;
  }
  public static final class integer {
    public static final int google_play_services_version = 0x7f080000;
  }
  public static final class layout {
    public static final int com_facebook_activity_layout = 0x7f030000;
    public static final int com_facebook_device_auth_dialog_fragment = 0x7f030001;
    public static final int com_facebook_login_fragment = 0x7f030002;
    public static final int com_facebook_tooltip_bubble = 0x7f030003;
    public static final int messenger_button_send_blue_large = 0x7f030004;
    public static final int messenger_button_send_blue_round = 0x7f030005;
    public static final int messenger_button_send_blue_small = 0x7f030006;
    public static final int messenger_button_send_white_large = 0x7f030007;
    public static final int messenger_button_send_white_round = 0x7f030008;
    public static final int messenger_button_send_white_small = 0x7f030009;
  }
  public static final class string {
    public static final int action_not_allowed = 0x7f040035;
    public static final int admob_ad_id = 0x7f040045;
    public static final int alert = 0x7f04002e;
    public static final int app_name = 0x7f04003f;
    public static final int auth_client_needs_enabling_title = 0x7f040027;
    public static final int auth_client_needs_installation_title = 0x7f040028;
    public static final int auth_client_needs_update_title = 0x7f040029;
    public static final int auth_client_play_services_err_notification_msg = 0x7f04002a;
    public static final int auth_client_requested_by_msg = 0x7f04002b;
    public static final int auth_client_using_bad_version_title = 0x7f040026;
    public static final int auth_error = 0x7f040038;
    public static final int chartboot_appSignature = 0x7f040049;
    public static final int chartboot_app_id = 0x7f040048;
    public static final int com_facebook_device_auth_instructions = 0x7f040000;
    public static final int com_facebook_image_download_unknown_error = 0x7f040001;
    public static final int com_facebook_internet_permission_error_message = 0x7f040002;
    public static final int com_facebook_internet_permission_error_title = 0x7f040003;
    public static final int com_facebook_like_button_liked = 0x7f040004;
    public static final int com_facebook_like_button_not_liked = 0x7f040005;
    public static final int com_facebook_loading = 0x7f040006;
    public static final int com_facebook_loginview_cancel_action = 0x7f040007;
    public static final int com_facebook_loginview_log_in_button = 0x7f040008;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f040009;
    public static final int com_facebook_loginview_log_out_action = 0x7f04000a;
    public static final int com_facebook_loginview_log_out_button = 0x7f04000b;
    public static final int com_facebook_loginview_logged_in_as = 0x7f04000c;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f04000d;
    public static final int com_facebook_send_button_text = 0x7f04000e;
    public static final int com_facebook_share_button_text = 0x7f04000f;
    public static final int com_facebook_tooltip_default = 0x7f040010;
    public static final int common_google_play_services_enable_button = 0x7f040018;
    public static final int common_google_play_services_enable_text = 0x7f040017;
    public static final int common_google_play_services_enable_title = 0x7f040016;
    public static final int common_google_play_services_install_button = 0x7f040015;
    public static final int common_google_play_services_install_text_phone = 0x7f040013;
    public static final int common_google_play_services_install_text_tablet = 0x7f040014;
    public static final int common_google_play_services_install_title = 0x7f040012;
    public static final int common_google_play_services_invalid_account_text = 0x7f04001e;
    public static final int common_google_play_services_invalid_account_title = 0x7f04001d;
    public static final int common_google_play_services_network_error_text = 0x7f04001c;
    public static final int common_google_play_services_network_error_title = 0x7f04001b;
    public static final int common_google_play_services_unknown_issue = 0x7f04001f;
    public static final int common_google_play_services_unsupported_date_text = 0x7f040022;
    public static final int common_google_play_services_unsupported_text = 0x7f040021;
    public static final int common_google_play_services_unsupported_title = 0x7f040020;
    public static final int common_google_play_services_update_button = 0x7f040023;
    public static final int common_google_play_services_update_text = 0x7f04001a;
    public static final int common_google_play_services_update_title = 0x7f040019;
    public static final int common_signin_button_text = 0x7f040024;
    public static final int common_signin_button_text_long = 0x7f040025;
    public static final int consume_error = 0x7f040039;
    public static final int error = 0x7f04002f;
    public static final int facebook_app_id = 0x7f040040;
    public static final int fb_ad_id = 0x7f040044;
    public static final int fb_has_logined = 0x7f04004a;
    public static final int fb_login_cancelled = 0x7f04004c;
    public static final int fb_login_new_user = 0x7f04004f;
    public static final int fb_login_processing = 0x7f04004b;
    public static final int fb_login_succeed = 0x7f04004e;
    public static final int fb_signed_up_and_login = 0x7f04004d;
    public static final int flurry_id = 0x7f040041;
    public static final int location_client_powered_by_google = 0x7f04002c;
    public static final int messenger_send_button_text = 0x7f040011;
    public static final int no_item_find = 0x7f040034;
    public static final int no_item_init = 0x7f040033;
    public static final int notify_info = 0x7f040057;
    public static final int notify_title = 0x7f040056;
    public static final int notreadyinfo = 0x7f040051;
    public static final int notreadytitle = 0x7f040050;
    public static final int parse_app_id = 0x7f040042;
    public static final int parse_client_id = 0x7f040043;
    public static final int purchase_error = 0x7f040036;
    public static final int purchase_error_prefix = 0x7f040037;
    public static final int purchase_id = 0x7f04002d;
    public static final int purchase_success = 0x7f04003b;
    public static final int query_inventroy_error = 0x7f04003a;
    public static final int query_item_detail_error = 0x7f04003e;
    public static final int readytoshowinfo = 0x7f040055;
    public static final int readytoshowtitle = 0x7f040054;
    public static final int rewardinfo = 0x7f040053;
    public static final int rewardtitle = 0x7f040052;
    public static final int setup_inapp_error = 0x7f040030;
    public static final int setup_inapp_error_dispose = 0x7f040031;
    public static final int setup_inapp_success = 0x7f040032;
    public static final int success = 0x7f04003c;
    public static final int tapjoy_app_id = 0x7f040046;
    public static final int tapjoy_secretkey = 0x7f040047;
    public static final int waiting = 0x7f04003d;
  }
  public static final class style {
    public static final int MessengerButton = 0x7f070000;
    public static final int MessengerButtonText = 0x7f070007;
    public static final int MessengerButtonText_Blue = 0x7f070008;
    public static final int MessengerButtonText_Blue_Large = 0x7f070009;
    public static final int MessengerButtonText_Blue_Small = 0x7f07000a;
    public static final int MessengerButtonText_White = 0x7f07000b;
    public static final int MessengerButtonText_White_Large = 0x7f07000c;
    public static final int MessengerButtonText_White_Small = 0x7f07000d;
    public static final int MessengerButton_Blue = 0x7f070001;
    public static final int MessengerButton_Blue_Large = 0x7f070002;
    public static final int MessengerButton_Blue_Small = 0x7f070003;
    public static final int MessengerButton_White = 0x7f070004;
    public static final int MessengerButton_White_Large = 0x7f070005;
    public static final int MessengerButton_White_Small = 0x7f070006;
    public static final int com_facebook_auth_dialog = 0x7f07000e;
    public static final int com_facebook_button = 0x7f07000f;
    public static final int com_facebook_button_like = 0x7f070010;
    public static final int com_facebook_button_send = 0x7f070011;
    public static final int com_facebook_button_share = 0x7f070012;
    public static final int com_facebook_loginview_default_style = 0x7f070013;
    public static final int com_facebook_loginview_silver_style = 0x7f070014;
    public static final int tooltip_bubble_text = 0x7f070015;
  }
  public static final class styleable {
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;
    public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
    public static final int com_facebook_like_view_com_facebook_object_id = 1;
    public static final int com_facebook_like_view_com_facebook_object_type = 2;
    public static final int com_facebook_like_view_com_facebook_style = 3;
    public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
    public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
    public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
    public static final int com_facebook_login_view_com_facebook_login_text = 1;
    public static final int com_facebook_login_view_com_facebook_logout_text = 2;
    public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
    public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
    public static final int[] AdsAttrs = {
      0x7f01000c, 0x7f01000d, 0x7f01000e
    };
    public static final int[] MapAttrs = {
      0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
      0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
      0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
      0x7f01001b, 0x7f01001c
    };
    public static final int[] com_facebook_like_view = {
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
      0x7f010004, 0x7f010005
    };
    public static final int[] com_facebook_login_view = {
      0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
    };
    public static final int[] com_facebook_profile_picture_view = {
      0x7f01000a, 0x7f01000b
    };
  }
}
