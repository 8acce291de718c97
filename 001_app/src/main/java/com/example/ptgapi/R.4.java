package com.example.ptgapi;

// Nested resource-constant classes (style, string, mipmap, layout, interpolator, integer, id)
// that mirror constants from the ads SDK's resource class.
public final class R {
	
	public static final class id {
    		public static final int accessibility_action_clickable_span = com.torvalia.adsdk.R.id.accessibility_action_clickable_span;
    		public static final int accessibility_custom_action_0 = com.torvalia.adsdk.R.id.accessibility_custom_action_0;
    		public static final int accessibility_custom_action_1 = com.torvalia.adsdk.R.id.accessibility_custom_action_1;
    		public static final int accessibility_custom_action_10 = com.torvalia.adsdk.R.id.accessibility_custom_action_10;
    		public static final int accessibility_custom_action_11 = com.torvalia.adsdk.R.id.accessibility_custom_action_11;
    		public static final int accessibility_custom_action_12 = com.torvalia.adsdk.R.id.accessibility_custom_action_12;
    		public static final int accessibility_custom_action_13 = com.torvalia.adsdk.R.id.accessibility_custom_action_13;
    		public static final int accessibility_custom_action_14 = com.torvalia.adsdk.R.id.accessibility_custom_action_14;
    		public static final int accessibility_custom_action_15 = com.torvalia.adsdk.R.id.accessibility_custom_action_15;
    		public static final int accessibility_custom_action_16 = com.torvalia.adsdk.R.id.accessibility_custom_action_16;
    		public static final int accessibility_custom_action_17 = com.torvalia.adsdk.R.id.accessibility_custom_action_17;
    		public static final int accessibility_custom_action_18 = com.torvalia.adsdk.R.id.accessibility_custom_action_18;
    		public static final int accessibility_custom_action_19 = com.torvalia.adsdk.R.id.accessibility_custom_action_19;
    		public static final int accessibility_custom_action_2 = com.torvalia.adsdk.R.id.accessibility_custom_action_2;
    		public static final int accessibility_custom_action_20 = com.torvalia.adsdk.R.id.accessibility_custom_action_20;
    		public static final int accessibility_custom_action_21 = com.torvalia.adsdk.R.id.accessibility_custom_action_21;
    		public static final int accessibility_custom_action_22 = com.torvalia.adsdk.R.id.accessibility_custom_action_22;
    		public static final int accessibility_custom_action_23 = com.torvalia.adsdk.R.id.accessibility_custom_action_23;
    		public static final int accessibility_custom_action_24 = com.torvalia.adsdk.R.id.accessibility_custom_action_24;
    		public static final int accessibility_custom_action_25 = com.torvalia.adsdk.R.id.accessibility_custom_action_25;
    		public static final int accessibility_custom_action_26 = com.torvalia.adsdk.R.id.accessibility_custom_action_26;
    		public static final int accessibility_custom_action_27 = com.torvalia.adsdk.R.id.accessibility_custom_action_27;
    		public static final int accessibility_custom_action_28 = com.torvalia.adsdk.R.id.accessibility_custom_action_28;
    		public static final int accessibility_custom_action_29 = com.torvalia.adsdk.R.id.accessibility_custom_action_29;
    }
	
	public static final class integer {
    		public static final int abc_config_activityDefaultDur = com.torvalia.adsdk.R.integer.abc_config_activityDefaultDur;
    		public static final int abc_config_activityShortDur = com.torvalia.adsdk.R.integer.abc_config_activityShortDur;
    		public static final int cancel_button_image_alpha = com.torvalia.adsdk.R.integer.cancel_button_image_alpha;
    		public static final int config_tooltipAnimTime = com.torvalia.adsdk.R.integer.config_tooltipAnimTime;
    		public static final int status_bar_notification_info_maxnum = com.torvalia.adsdk.R.integer.status_bar_notification_info_maxnum;
    }
	
	public static final class interpolator {
    		public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = com.torvalia.adsdk.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    		public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = com.torvalia.adsdk.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    		public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = com.torvalia.adsdk.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    		public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = com.torvalia.adsdk.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    		public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = com.torvalia.adsdk.R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    		public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = com.torvalia.adsdk.R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    		public static final int fast_out_slow_in = com.torvalia.adsdk.R.interpolator.fast_out_slow_in;
    }
	
	public static final class layout {
    		public static final int abc_action_bar_title_item = com.torvalia.adsdk.R.layout.abc_action_bar_title_item;
    		public static final int abc_action_bar_up_container = com.torvalia.adsdk.R.layout.abc_action_bar_up_container;
    		public static final int abc_action_menu_item_layout = com.torvalia.adsdk.R.layout.abc_action_menu_item_layout;
    		public static final int abc_action_menu_layout = com.torvalia.adsdk.R.layout.abc_action_menu_layout;
    		public static final int abc_action_mode_bar = com.torvalia.adsdk.R.layout.abc_action_mode_bar;
    		public static final int abc_action_mode_close_item_material = com.torvalia.adsdk.R.layout.abc_action_mode_close_item_material;
    		public static final int abc_activity_chooser_view = com.torvalia.adsdk.R.layout.abc_activity_chooser_view;
    		public static final int abc_activity_chooser_view_list_item = com.torvalia.adsdk.R.layout.abc_activity_chooser_view_list_item;
    		public static final int abc_alert_dialog_button_bar_material = com.torvalia.adsdk.R.layout.abc_alert_dialog_button_bar_material;
    		public static final int abc_alert_dialog_material = com.torvalia.adsdk.R.layout.abc_alert_dialog_material;
    		public static final int abc_alert_dialog_title_material = com.torvalia.adsdk.R.layout.abc_alert_dialog_title_material;
    		public static final int abc_cascading_menu_item_layout = com.torvalia.adsdk.R.layout.abc_cascading_menu_item_layout;
    		public static final int abc_dialog_title_material = com.torvalia.adsdk.R.layout.abc_dialog_title_material;
    		public static final int abc_expanded_menu_layout = com.torvalia.adsdk.R.layout.abc_expanded_menu_layout;
    		public static final int abc_list_menu_item_checkbox = com.torvalia.adsdk.R.layout.abc_list_menu_item_checkbox;
    		public static final int abc_list_menu_item_icon = com.torvalia.adsdk.R.layout.abc_list_menu_item_icon;
    		public static final int abc_list_menu_item_layout = com.torvalia.adsdk.R.layout.abc_list_menu_item_layout;
    		public static final int abc_list_menu_item_radio = com.torvalia.adsdk.R.layout.abc_list_menu_item_radio;
    		public static final int abc_popup_menu_header_item_layout = com.torvalia.adsdk.R.layout.abc_popup_menu_header_item_layout;
    		public static final int abc_popup_menu_item_layout = com.torvalia.adsdk.R.layout.abc_popup_menu_item_layout;
    		public static final int abc_screen_content_include = com.torvalia.adsdk.R.layout.abc_screen_content_include;
    		public static final int abc_screen_simple = com.torvalia.adsdk.R.layout.abc_screen_simple;
    		public static final int abc_screen_simple_overlay_action_mode = com.torvalia.adsdk.R.layout.abc_screen_simple_overlay_action_mode;
    		public static final int abc_screen_toolbar = com.torvalia.adsdk.R.layout.abc_screen_toolbar;
    		public static final int abc_search_dropdown_item_icons_2line = com.torvalia.adsdk.R.layout.abc_search_dropdown_item_icons_2line;
    		public static final int abc_search_view = com.torvalia.adsdk.R.layout.abc_search_view;
    		public static final int abc_select_dialog_material = com.torvalia.adsdk.R.layout.abc_select_dialog_material;
    		public static final int abc_tooltip = com.torvalia.adsdk.R.layout.abc_tooltip;
    		public static final int custom_dialog = com.torvalia.adsdk.R.layout.custom_dialog;
    		public static final int notification_action = com.torvalia.adsdk.R.layout.notification_action;
    		public static final int notification_action_tombstone = com.torvalia.adsdk.R.layout.notification_action_tombstone;
    		public static final int notification_template_custom_big = com.torvalia.adsdk.R.layout.notification_template_custom_big;
    		public static final int notification_template_icon_group = com.torvalia.adsdk.R.layout.notification_template_icon_group;
    		public static final int notification_template_part_chronometer = com.torvalia.adsdk.R.layout.notification_template_part_chronometer;
    		public static final int notification_template_part_time = com.torvalia.adsdk.R.layout.notification_template_part_time;
    		public static final int ptg_activity_landingpage = com.torvalia.adsdk.R.layout.ptg_activity_landingpage;
    		public static final int ptg_activity_r = com.torvalia.adsdk.R.layout.ptg_activity_r;
    		public static final int ptg_activity_r_fullr = com.torvalia.adsdk.R.layout.ptg_activity_r_fullr;
    		public static final int ptg_activity_reward_video = com.torvalia.adsdk.R.layout.ptg_activity_reward_video;
    		public static final int ptg_activity_reward_video_bar_landscape = com.torvalia.adsdk.R.layout.ptg_activity_reward_video_bar_landscape;
    		public static final int ptg_activity_reward_video_bar_portrait = com.torvalia.adsdk.R.layout.ptg_activity_reward_video_bar_portrait;
    		public static final int ptg_activity_reward_video_landscape = com.torvalia.adsdk.R.layout.ptg_activity_reward_video_landscape;
    		public static final int ptg_activity_reward_video_portrait = com.torvalia.adsdk.R.layout.ptg_activity_reward_video_portrait;
    		public static final int ptg_activity_web = com.torvalia.adsdk.R.layout.ptg_activity_web;
    		public static final int ptg_ad_activity_launcher = com.torvalia.adsdk.R.layout.ptg_ad_activity_launcher;
    		public static final int ptg_advert_logo = com.torvalia.adsdk.R.layout.ptg_advert_logo;
    		public static final int ptg_browser_download_layout = com.torvalia.adsdk.R.layout.ptg_browser_download_layout;
    		public static final int ptg_browser_titlebar = com.torvalia.adsdk.R.layout.ptg_browser_titlebar;
    		public static final int ptg_browser_titlebar_for_dark = com.torvalia.adsdk.R.layout.ptg_browser_titlebar_for_dark;
    		public static final int ptg_dialog_close_video = com.torvalia.adsdk.R.layout.ptg_dialog_close_video;
    		public static final int ptg_dialog_interaction = com.torvalia.adsdk.R.layout.ptg_dialog_interaction;
    		public static final int ptg_dlg_dislike_custom = com.torvalia.adsdk.R.layout.ptg_dlg_dislike_custom;
    		public static final int ptg_download_progress = com.torvalia.adsdk.R.layout.ptg_download_progress;
    		public static final int ptg_feed_view = com.torvalia.adsdk.R.layout.ptg_feed_view;
    		public static final int ptg_layout_web_view_left = com.torvalia.adsdk.R.layout.ptg_layout_web_view_left;
    		public static final int ptg_layout_web_view_right = com.torvalia.adsdk.R.layout.ptg_layout_web_view_right;
    		public static final int ptg_native_banner = com.torvalia.adsdk.R.layout.ptg_native_banner;
    		public static final int ptg_native_img = com.torvalia.adsdk.R.layout.ptg_native_img;
    		public static final int ptg_native_img_bottom = com.torvalia.adsdk.R.layout.ptg_native_img_bottom;
    		public static final int ptg_native_img_bottom_float = com.torvalia.adsdk.R.layout.ptg_native_img_bottom_float;
    		public static final int ptg_native_img_float = com.torvalia.adsdk.R.layout.ptg_native_img_float;
    		public static final int ptg_native_img_left = com.torvalia.adsdk.R.layout.ptg_native_img_left;
    		public static final int ptg_native_img_right = com.torvalia.adsdk.R.layout.ptg_native_img_right;
    		public static final int ptg_native_img_top = com.torvalia.adsdk.R.layout.ptg_native_img_top;
    		public static final int ptg_native_img_top_float = com.torvalia.adsdk.R.layout.ptg_native_img_top_float;
    		public static final int ptg_native_threeimg = com.torvalia.adsdk.R.layout.ptg_native_threeimg;
    		public static final int ptg_news_item_bot1 = com.torvalia.adsdk.R.layout.ptg_news_item_bot1;
    		public static final int ptg_news_item_bot2 = com.torvalia.adsdk.R.layout.ptg_news_item_bot2;
    		public static final int ptg_reward_top_view = com.torvalia.adsdk.R.layout.ptg_reward_top_view;
    		public static final int ptg_splash_image_layout = com.torvalia.adsdk.R.layout.ptg_splash_image_layout;
    		public static final int ptg_splash_img_view = com.torvalia.adsdk.R.layout.ptg_splash_img_view;
    		public static final int ptg_splash_video_view = com.torvalia.adsdk.R.layout.ptg_splash_video_view;
    		public static final int ptg_splash_view = com.torvalia.adsdk.R.layout.ptg_splash_view;
    		public static final int ptg_video_palyer_controller = com.torvalia.adsdk.R.layout.ptg_video_palyer_controller;
    		public static final int select_dialog_item_material = com.torvalia.adsdk.R.layout.select_dialog_item_material;
    		public static final int select_dialog_multichoice_material = com.torvalia.adsdk.R.layout.select_dialog_multichoice_material;
    		public static final int select_dialog_singlechoice_material = com.torvalia.adsdk.R.layout.select_dialog_singlechoice_material;
    		public static final int support_simple_spinner_dropdown_item = com.torvalia.adsdk.R.layout.support_simple_spinner_dropdown_item;
    }
	
	public static final class mipmap {
    		public static final int ptg_api_logo = com.torvalia.adsdk.R.mipmap.ptg_api_logo;
    		public static final int ptg_icon_close_home = com.torvalia.adsdk.R.mipmap.ptg_icon_close_home;
    		public static final int ptg_icon_reward = com.torvalia.adsdk.R.mipmap.ptg_icon_reward;
    		public static final int ptg_img_back_arrow = com.torvalia.adsdk.R.mipmap.ptg_img_back_arrow;
    		public static final int ptg_img_loading = com.torvalia.adsdk.R.mipmap.ptg_img_loading;
    		public static final int ptg_img_video_close = com.torvalia.adsdk.R.mipmap.ptg_img_video_close;
    		public static final int ptg_img_web_close = com.torvalia.adsdk.R.mipmap.ptg_img_web_close;
    		public static final int ptg_video_preview_play_normal = com.torvalia.adsdk.R.mipmap.ptg_video_preview_play_normal;
    }
	    
    public static final class string {
    		public static final int abc_action_bar_home_description = com.torvalia.adsdk.R.string.abc_action_bar_home_description;
    		public static final int abc_action_bar_up_description = com.torvalia.adsdk.R.string.abc_action_bar_up_description;
    		public static final int abc_action_menu_overflow_description = com.torvalia.adsdk.R.string.abc_action_menu_overflow_description;
    		public static final int abc_action_mode_done = com.torvalia.adsdk.R.string.abc_action_mode_done;
    		public static final int abc_activity_chooser_view_see_all = com.torvalia.adsdk.R.string.abc_activity_chooser_view_see_all;
    		public static final int abc_activitychooserview_choose_application = com.torvalia.adsdk.R.string.abc_activitychooserview_choose_application;
    		public static final int abc_capital_off = com.torvalia.adsdk.R.string.abc_capital_off;
    		public static final int abc_capital_on = com.torvalia.adsdk.R.string.abc_capital_on;
    		public static final int abc_menu_alt_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_alt_shortcut_label;
    		public static final int abc_menu_ctrl_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_ctrl_shortcut_label;
    		public static final int abc_menu_delete_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_delete_shortcut_label;
    		public static final int abc_menu_enter_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_enter_shortcut_label;
    		public static final int abc_menu_function_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_function_shortcut_label;
    		public static final int abc_menu_meta_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_meta_shortcut_label;
    		public static final int abc_menu_shift_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_shift_shortcut_label;
    		public static final int abc_menu_space_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_space_shortcut_label;
    		public static final int abc_menu_sym_shortcut_label = com.torvalia.adsdk.R.string.abc_menu_sym_shortcut_label;
    		public static final int abc_prepend_shortcut_label = com.torvalia.adsdk.R.string.abc_prepend_shortcut_label;
    		public static final int abc_search_hint = com.torvalia.adsdk.R.string.abc_search_hint;
    		public static final int abc_searchview_description_clear = com.torvalia.adsdk.R.string.abc_searchview_description_clear;
    		public static final int abc_searchview_description_query = com.torvalia.adsdk.R.string.abc_searchview_description_query;
    		public static final int abc_searchview_description_search = com.torvalia.adsdk.R.string.abc_searchview_description_search;
    		public static final int abc_searchview_description_submit = com.torvalia.adsdk.R.string.abc_searchview_description_submit;
    		public static final int abc_searchview_description_voice = com.torvalia.adsdk.R.string.abc_searchview_description_voice;
    		public static final int abc_shareactionprovider_share_with = com.torvalia.adsdk.R.string.abc_shareactionprovider_share_with;
    		public static final int abc_shareactionprovider_share_with_application = com.torvalia.adsdk.R.string.abc_shareactionprovider_share_with_application;
    		public static final int abc_toolbar_collapse_description = com.torvalia.adsdk.R.string.abc_toolbar_collapse_description;
    		public static final int ptg_ad_logo_txt = com.torvalia.adsdk.R.string.ptg_ad_logo_txt;
    		public static final int ptg_buynow = com.torvalia.adsdk.R.string.ptg_buynow;
    		public static final int ptg_comment_num = com.torvalia.adsdk.R.string.ptg_comment_num;
    		public static final int ptg_comment_num_backup = com.torvalia.adsdk.R.string.ptg_comment_num_backup;
    		public static final int ptg_comment_score = com.torvalia.adsdk.R.string.ptg_comment_score;
    		public static final int ptg_hint_left = com.torvalia.adsdk.R.string.ptg_hint_left;
    		public static final int ptg_key_render_module = com.torvalia.adsdk.R.string.ptg_key_render_module;
    		public static final int ptg_playable_btn_play = com.torvalia.adsdk.R.string.ptg_playable_btn_play;
    		public static final int ptg_reward_screen_skip_tx = com.torvalia.adsdk.R.string.ptg_reward_screen_skip_tx;
    		public static final int ptg_video_bytesize = com.torvalia.adsdk.R.string.ptg_video_bytesize;
    		public static final int ptg_video_bytesize_M = com.torvalia.adsdk.R.string.ptg_video_bytesize_M;
    		public static final int ptg_video_bytesize_MB = com.torvalia.adsdk.R.string.ptg_video_bytesize_MB;
    		public static final int ptg_video_continue_play = com.torvalia.adsdk.R.string.ptg_video_continue_play;
    		public static final int ptg_video_dial_phone = com.torvalia.adsdk.R.string.ptg_video_dial_phone;
    		public static final int ptg_video_download_apk = com.torvalia.adsdk.R.string.ptg_video_download_apk;
    		public static final int ptg_video_mobile_go_detail = com.torvalia.adsdk.R.string.ptg_video_mobile_go_detail;
    		public static final int ptg_video_retry_des_txt = com.torvalia.adsdk.R.string.ptg_video_retry_des_txt;
    		public static final int ptg_video_without_wifi_tips = com.torvalia.adsdk.R.string.ptg_video_without_wifi_tips;
    		public static final int ptg_will_play = com.torvalia.adsdk.R.string.ptg_will_play;
    		public static final int search_menu_title = com.torvalia.adsdk.R.string.search_menu_title;
    		public static final int status_bar_notification_info_overflow = com.torvalia.adsdk.R.string.status_bar_notification_info_overflow;
    }
    
    public static final class style {
    		public static final int Widget_AppCompat_SeekBar_Discrete = com.torvalia.adsdk.R.style.Widget_AppCompat_SeekBar_Discrete;
    		public static final int Widget_AppCompat_Spinner = com.torvalia.adsdk.R.style.Widget_AppCompat_Spinner;
    		public static final int Widget_AppCompat_Spinner_DropDown = com.torvalia.adsdk.R.style.Widget_AppCompat_Spinner_DropDown;
    		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = com.torvalia.adsdk.R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
    		public static final int Widget_AppCompat_Spinner_Underlined = com.torvalia.adsdk.R.style.Widget_AppCompat_Spinner_Underlined;
    		public static final int Widget_AppCompat_TextView = com.torvalia.adsdk.R.style.Widget_AppCompat_TextView;
    		public static final int Widget_AppCompat_TextView_SpinnerItem = com.torvalia.adsdk.R.style.Widget_AppCompat_TextView_SpinnerItem;
    		public static final int Widget_AppCompat_Toolbar = com.torvalia.adsdk.R.style.Widget_AppCompat_Toolbar;
    		public static final int Widget_AppCompat_Toolbar_Button_Navigation = com.torvalia.adsdk.R.style.Widget_AppCompat_Toolbar_Button_Navigation;
    		public static final int Widget_Compat_NotificationActionContainer = com.torvalia.adsdk.R.style.Widget_Compat_NotificationActionContainer;
    		public static final int Widget_Compat_NotificationActionText = com.torvalia.adsdk.R.style.Widget_Compat_NotificationActionText;
    		public static final int ptg_alert_dialog = com.torvalia.adsdk.R.style.ptg_alert_dialog;
    		public static final int ptg_dialog = com.torvalia.adsdk.R.style.ptg_dialog;
    		public static final int ptg_progress_bar = com.torvalia.adsdk.R.style.ptg_progress_bar;
    }
   
}
