package com.example.ptgapi;

public final class R {
    public static final class styleable {
        public static final int[] LinearLayoutCompat_Layout = com.torvalia.adsdk.R.styleable.LinearLayoutCompat_Layout;
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = com.torvalia.adsdk.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
        public static final int LinearLayoutCompat_Layout_android_layout_height = com.torvalia.adsdk.R.styleable.LinearLayoutCompat_Layout_android_layout_height;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = com.torvalia.adsdk.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
        public static final int LinearLayoutCompat_Layout_android_layout_width = com.torvalia.adsdk.R.styleable.LinearLayoutCompat_Layout_android_layout_width;

        public static final int[] ListPopupWindow = com.torvalia.adsdk.R.styleable.ListPopupWindow;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = com.torvalia.adsdk.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = com.torvalia.adsdk.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;

        public static final int[] MenuGroup = com.torvalia.adsdk.R.styleable.MenuGroup;
        public static final int MenuGroup_android_enabled = com.torvalia.adsdk.R.styleable.MenuGroup_android_enabled;
        public static final int MenuGroup_android_id = com.torvalia.adsdk.R.styleable.MenuGroup_android_id;
        public static final int MenuGroup_android_menuCategory = com.torvalia.adsdk.R.styleable.MenuGroup_android_menuCategory;
        public static final int MenuGroup_android_orderInCategory = com.torvalia.adsdk.R.styleable.MenuGroup_android_orderInCategory;
        public static final int MenuGroup_android_checkableBehavior = com.torvalia.adsdk.R.styleable.MenuGroup_android_checkableBehavior;
        public static final int MenuGroup_android_visible = com.torvalia.adsdk.R.styleable.MenuGroup_android_visible;

        public static final int[] MenuItem = com.torvalia.adsdk.R.styleable.MenuItem;
        public static final int MenuItem_android_icon = com.torvalia.adsdk.R.styleable.MenuItem_android_icon;
        public static final int MenuItem_android_enabled = com.torvalia.adsdk.R.styleable.MenuItem_android_enabled;
        public static final int MenuItem_android_id = com.torvalia.adsdk.R.styleable.MenuItem_android_id;
        public static final int MenuItem_android_checked = com.torvalia.adsdk.R.styleable.MenuItem_android_checked;
        public static final int MenuItem_android_visible = com.torvalia.adsdk.R.styleable.MenuItem_android_visible;
        public static final int MenuItem_android_menuCategory = com.torvalia.adsdk.R.styleable.MenuItem_android_menuCategory;
        public static final int MenuItem_android_orderInCategory = com.torvalia.adsdk.R.styleable.MenuItem_android_orderInCategory;
        public static final int MenuItem_android_title = com.torvalia.adsdk.R.styleable.MenuItem_android_title;
        public static final int MenuItem_android_titleCondensed = com.torvalia.adsdk.R.styleable.MenuItem_android_titleCondensed;
        public static final int MenuItem_android_alphabeticShortcut = com.torvalia.adsdk.R.styleable.MenuItem_android_alphabeticShortcut;
        public static final int MenuItem_android_numericShortcut = com.torvalia.adsdk.R.styleable.MenuItem_android_numericShortcut;
        public static final int MenuItem_android_checkable = com.torvalia.adsdk.R.styleable.MenuItem_android_checkable;
        public static final int MenuItem_android_onClick = com.torvalia.adsdk.R.styleable.MenuItem_android_onClick;
        public static final int MenuItem_showAsAction = com.torvalia.adsdk.R.styleable.MenuItem_showAsAction;
        public static final int MenuItem_actionLayout = com.torvalia.adsdk.R.styleable.MenuItem_actionLayout;
        public static final int MenuItem_actionViewClass = com.torvalia.adsdk.R.styleable.MenuItem_actionViewClass;
        public static final int MenuItem_actionProviderClass = com.torvalia.adsdk.R.styleable.MenuItem_actionProviderClass;
        public static final int MenuItem_alphabeticModifiers = com.torvalia.adsdk.R.styleable.MenuItem_alphabeticModifiers;
        public static final int MenuItem_contentDescription = com.torvalia.adsdk.R.styleable.MenuItem_contentDescription;
        public static final int MenuItem_tooltipText = com.torvalia.adsdk.R.styleable.MenuItem_tooltipText;
        public static final int MenuItem_iconTint = com.torvalia.adsdk.R.styleable.MenuItem_iconTint;
        public static final int MenuItem_iconTintMode = com.torvalia.adsdk.R.styleable.MenuItem_iconTintMode;
        public static final int MenuItem_numericModifiers = com.torvalia.adsdk.R.styleable.MenuItem_numericModifiers;

        public static final int[] MenuView = com.torvalia.adsdk.R.styleable.MenuView;
        public static final int MenuView_android_headerBackground = com.torvalia.adsdk.R.styleable.MenuView_android_headerBackground;
        public static final int MenuView_android_horizontalDivider = com.torvalia.adsdk.R.styleable.MenuView_android_horizontalDivider;
        public static final int MenuView_android_itemBackground = com.torvalia.adsdk.R.styleable.MenuView_android_itemBackground;
        public static final int MenuView_android_itemIconDisabledAlpha = com.torvalia.adsdk.R.styleable.MenuView_android_itemIconDisabledAlpha;
        public static final int MenuView_android_itemTextAppearance = com.torvalia.adsdk.R.styleable.MenuView_android_itemTextAppearance;
        public static final int MenuView_android_verticalDivider = com.torvalia.adsdk.R.styleable.MenuView_android_verticalDivider;
        public static final int MenuView_android_windowAnimationStyle = com.torvalia.adsdk.R.styleable.MenuView_android_windowAnimationStyle;
        public static final int MenuView_preserveIconSpacing = com.torvalia.adsdk.R.styleable.MenuView_preserveIconSpacing;
        public static final int MenuView_subMenuArrow = com.torvalia.adsdk.R.styleable.MenuView_subMenuArrow;

        public static final int[] PercentLayout_Layout = com.torvalia.adsdk.R.styleable.PercentLayout_Layout;
        public static final int PercentLayout_Layout_layout_widthPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_widthPercent;
        public static final int PercentLayout_Layout_layout_heightPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_heightPercent;
        public static final int PercentLayout_Layout_layout_marginPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_marginPercent;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_marginLeftPercent;
        public static final int PercentLayout_Layout_layout_marginTopPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_marginTopPercent;
        public static final int PercentLayout_Layout_layout_marginRightPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_marginRightPercent;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_marginBottomPercent;
        public static final int PercentLayout_Layout_layout_marginStartPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_marginStartPercent;
        public static final int PercentLayout_Layout_layout_marginEndPercent = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_marginEndPercent;
        public static final int PercentLayout_Layout_layout_aspectRatio = com.torvalia.adsdk.R.styleable.PercentLayout_Layout_layout_aspectRatio;

        public static final int[] PopupWindow = com.torvalia.adsdk.R.styleable.PopupWindow;
        public static final int PopupWindow_android_popupBackground = com.torvalia.adsdk.R.styleable.PopupWindow_android_popupBackground;
        public static final int PopupWindow_overlapAnchor = com.torvalia.adsdk.R.styleable.PopupWindow_overlapAnchor;
        public static final int PopupWindow_android_popupAnimationStyle = com.torvalia.adsdk.R.styleable.PopupWindow_android_popupAnimationStyle;

        public static final int[] PopupWindowBackgroundState = com.torvalia.adsdk.R.styleable.PopupWindowBackgroundState;
        public static final int PopupWindowBackgroundState_state_above_anchor = com.torvalia.adsdk.R.styleable.PopupWindowBackgroundState_state_above_anchor;

        public static final int[] PtgCircleImageView = com.torvalia.adsdk.R.styleable.PtgCircleImageView;
        public static final int PtgCircleImageView_ptg_civ_border_width = com.torvalia.adsdk.R.styleable.PtgCircleImageView_ptg_civ_border_width;
        public static final int PtgCircleImageView_ptg_civ_border_color = com.torvalia.adsdk.R.styleable.PtgCircleImageView_ptg_civ_border_color;
        public static final int PtgCircleImageView_ptg_civ_border_overlay = com.torvalia.adsdk.R.styleable.PtgCircleImageView_ptg_civ_border_overlay;
        public static final int PtgCircleImageView_ptg_civ_circle_background_color = com.torvalia.adsdk.R.styleable.PtgCircleImageView_ptg_civ_circle_background_color;

        public static final int[] PtgFlipMarqueeView = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_direction = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_direction;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_text_size = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_text_size;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_text_color = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_text_color;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_interval = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_interval;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_anim_duration = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_anim_duration;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_font = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_font;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_single_line = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_single_line;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_gravity = com.torvalia.adsdk.R.styleable.PtgFlipMarqueeView_ptg_flip_marquee_gravity;

        public static final int[] PtgRoundRectLayout = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_corner;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_top_to_left = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_corner_top_to_left;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_top_to_right = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_corner_top_to_right;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_bottom_to_left = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_corner_bottom_to_left;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_bottom_to_right = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_corner_bottom_to_right;
        public static final int PtgRoundRectLayout_ptg_round_rect_circle = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_circle;
        public static final int PtgRoundRectLayout_ptg_round_rect_stroke_width = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_stroke_width;
        public static final int PtgRoundRectLayout_ptg_round_rect_stroke_color = com.torvalia.adsdk.R.styleable.PtgRoundRectLayout_ptg_round_rect_stroke_color;

        public static final int[] PtgScrollMarqueeView = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_size = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee_text_size;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_color = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee_text_color;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_distance = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee_text_distance;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_speed = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee_text_speed;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee__is_reset_location = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee__is_reset_location;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_repeat_type = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee_repeat_type;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_start_location_distance = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee_text_start_location_distance;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_is_click_stop = com.torvalia.adsdk.R.styleable.PtgScrollMarqueeView_ptg_scroll_marquee_is_click_stop;

        public static final int[] RecycleListView = com.torvalia.adsdk.R.styleable.RecycleListView;
        public static final int RecycleListView_paddingBottomNoButtons = com.torvalia.adsdk.R.styleable.RecycleListView_paddingBottomNoButtons;
        public static final int RecycleListView_paddingTopNoTitle = com.torvalia.adsdk.R.styleable.RecycleListView_paddingTopNoTitle;

        public static final int[] RoundFrameLayout = com.torvalia.adsdk.R.styleable.RoundFrameLayout;
        public static final int RoundFrameLayout_round_as_circle = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_as_circle;
        public static final int RoundFrameLayout_round_corner = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_corner;
        public static final int RoundFrameLayout_round_corner_top_left = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_corner_top_left;
        public static final int RoundFrameLayout_round_corner_top_right = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_corner_top_right;
        public static final int RoundFrameLayout_round_corner_bottom_left = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_corner_bottom_left;
        public static final int RoundFrameLayout_round_corner_bottom_right = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_corner_bottom_right;
        public static final int RoundFrameLayout_round_stroke_width = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_stroke_width;
        public static final int RoundFrameLayout_round_stroke_color = com.torvalia.adsdk.R.styleable.RoundFrameLayout_round_stroke_color;
        public static final int RoundFrameLayout_clip_background = com.torvalia.adsdk.R.styleable.RoundFrameLayout_clip_background;
        public static final int RoundFrameLayout_clip_padding = com.torvalia.adsdk.R.styleable.RoundFrameLayout_clip_padding;

        public static final int[] SearchView = com.torvalia.adsdk.R.styleable.SearchView;
        public static final int SearchView_android_focusable = com.torvalia.adsdk.R.styleable.SearchView_android_focusable;
        public static final int SearchView_android_maxWidth = com.torvalia.adsdk.R.styleable.SearchView_android_maxWidth;
        public static final int SearchView_android_inputType = com.torvalia.adsdk.R.styleable.SearchView_android_inputType;
        public static final int SearchView_android_imeOptions = com.torvalia.adsdk.R.styleable.SearchView_android_imeOptions;
        public static final int SearchView_queryBackground = com.torvalia.adsdk.R.styleable.SearchView_queryBackground;
        public static final int SearchView_submitBackground = com.torvalia.adsdk.R.styleable.SearchView_submitBackground;
        public static final int SearchView_searchIcon = com.torvalia.adsdk.R.styleable.SearchView_searchIcon;
        public static final int SearchView_queryHint = com.torvalia.adsdk.R.styleable.SearchView_queryHint;
        public static final int SearchView_defaultQueryHint = com.torvalia.adsdk.R.styleable.SearchView_defaultQueryHint;
        public static final int SearchView_goIcon = com.torvalia.adsdk.R.styleable.SearchView_goIcon;
        public static final int SearchView_iconifiedByDefault = com.torvalia.adsdk.R.styleable.SearchView_iconifiedByDefault;
        public static final int SearchView_layout = com.torvalia.adsdk.R.styleable.SearchView_layout;
        public static final int SearchView_searchHintIcon = com.torvalia.adsdk.R.styleable.SearchView_searchHintIcon;
        public static final int SearchView_closeIcon = com.torvalia.adsdk.R.styleable.SearchView_closeIcon;
        public static final int SearchView_suggestionRowLayout = com.torvalia.adsdk.R.styleable.SearchView_suggestionRowLayout;
        public static final int SearchView_commitIcon = com.torvalia.adsdk.R.styleable.SearchView_commitIcon;
        public static final int SearchView_voiceIcon = com.torvalia.adsdk.R.styleable.SearchView_voiceIcon;

        public static final int[] Spinner = com.torvalia.adsdk.R.styleable.Spinner;
        public static final int Spinner_android_entries = com.torvalia.adsdk.R.styleable.Spinner_android_entries;
        public static final int Spinner_android_prompt = com.torvalia.adsdk.R.styleable.Spinner_android_prompt;
        public static final int Spinner_android_dropDownWidth = com.torvalia.adsdk.R.styleable.Spinner_android_dropDownWidth;
        public static final int Spinner_popupTheme = com.torvalia.adsdk.R.styleable.Spinner_popupTheme;
        public static final int Spinner_android_popupBackground = com.torvalia.adsdk.R.styleable.Spinner_android_popupBackground;

        public static final int[] StateListDrawable = com.torvalia.adsdk.R.styleable.StateListDrawable;
        public static final int StateListDrawable_android_visible = com.torvalia.adsdk.R.styleable.StateListDrawable_android_visible;
        public static final int StateListDrawable_android_variablePadding = com.torvalia.adsdk.R.styleable.StateListDrawable_android_variablePadding;
        public static final int StateListDrawable_android_constantSize = com.torvalia.adsdk.R.styleable.StateListDrawable_android_constantSize;
        public static final int StateListDrawable_android_dither = com.torvalia.adsdk.R.styleable.StateListDrawable_android_dither;
        public static final int StateListDrawable_android_enterFadeDuration = com.torvalia.adsdk.R.styleable.StateListDrawable_android_enterFadeDuration;
        public static final int StateListDrawable_android_exitFadeDuration = com.torvalia.adsdk.R.styleable.StateListDrawable_android_exitFadeDuration;

        public static final int[] StateListDrawableItem = com.torvalia.adsdk.R.styleable.StateListDrawableItem;
        public static final int StateListDrawableItem_android_drawable = com.torvalia.adsdk.R.styleable.StateListDrawableItem_android_drawable;

        public static final int[] SwitchCompat = com.torvalia.adsdk.R.styleable.SwitchCompat;
        public static final int SwitchCompat_android_thumb = com.torvalia.adsdk.R.styleable.SwitchCompat_android_thumb;
        public static final int SwitchCompat_thumbTextPadding = com.torvalia.adsdk.R.styleable.SwitchCompat_thumbTextPadding;
        public static final int SwitchCompat_switchTextAppearance = com.torvalia.adsdk.R.styleable.SwitchCompat_switchTextAppearance;
        public static final int SwitchCompat_switchMinWidth = com.torvalia.adsdk.R.styleable.SwitchCompat_switchMinWidth;
        public static final int SwitchCompat_switchPadding = com.torvalia.adsdk.R.styleable.SwitchCompat_switchPadding;
        public static final int SwitchCompat_splitTrack = com.torvalia.adsdk.R.styleable.SwitchCompat_splitTrack;
        public static final int SwitchCompat_showText = com.torvalia.adsdk.R.styleable.SwitchCompat_showText;
        public static final int SwitchCompat_android_textOn = com.torvalia.adsdk.R.styleable.SwitchCompat_android_textOn;
        public static final int SwitchCompat_android_textOff = com.torvalia.adsdk.R.styleable.SwitchCompat_android_textOff;
        public static final int SwitchCompat_thumbTint = com.torvalia.adsdk.R.styleable.SwitchCompat_thumbTint;

    }
}
