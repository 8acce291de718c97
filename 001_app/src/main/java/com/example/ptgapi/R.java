package com.example.ptgapi;

// Styleable and style constant tables, which copy values from the com.torvalia.adsdk resource class.
// Nested resource-constant classes (style, string, mipmap, layout, interpolator, integer, id)
// that mirror constants from the ads SDK's resource class.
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

        public static final int SwitchCompat_thumbTintMode = com.torvalia.adsdk.R.styleable.SwitchCompat_thumbTintMode;
        public static final int SwitchCompat_track = com.torvalia.adsdk.R.styleable.SwitchCompat_track;
        public static final int SwitchCompat_trackTint = com.torvalia.adsdk.R.styleable.SwitchCompat_trackTint;
        public static final int SwitchCompat_trackTintMode = com.torvalia.adsdk.R.styleable.SwitchCompat_trackTintMode;
        public static final int[] TextAppearance = com.torvalia.adsdk.R.styleable.TextAppearance;
        public static final int TextAppearance_android_fontFamily = com.torvalia.adsdk.R.styleable.TextAppearance_android_fontFamily;
        public static final int TextAppearance_android_shadowColor = com.torvalia.adsdk.R.styleable.TextAppearance_android_shadowColor;
        public static final int TextAppearance_android_shadowDx = com.torvalia.adsdk.R.styleable.TextAppearance_android_shadowDx;
        public static final int TextAppearance_android_shadowDy = com.torvalia.adsdk.R.styleable.TextAppearance_android_shadowDy;
        public static final int TextAppearance_android_shadowRadius = com.torvalia.adsdk.R.styleable.TextAppearance_android_shadowRadius;
        public static final int TextAppearance_android_textColor = com.torvalia.adsdk.R.styleable.TextAppearance_android_textColor;
        public static final int TextAppearance_android_textColorHint = com.torvalia.adsdk.R.styleable.TextAppearance_android_textColorHint;
        public static final int TextAppearance_android_textColorLink = com.torvalia.adsdk.R.styleable.TextAppearance_android_textColorLink;
        public static final int TextAppearance_android_textFontWeight = com.torvalia.adsdk.R.styleable.TextAppearance_android_textFontWeight;
        public static final int TextAppearance_android_textSize = com.torvalia.adsdk.R.styleable.TextAppearance_android_textSize;
        public static final int TextAppearance_android_textStyle = com.torvalia.adsdk.R.styleable.TextAppearance_android_textStyle;
        public static final int TextAppearance_android_typeface = com.torvalia.adsdk.R.styleable.TextAppearance_android_typeface;
        public static final int TextAppearance_fontFamily = com.torvalia.adsdk.R.styleable.TextAppearance_fontFamily;
        public static final int TextAppearance_fontVariationSettings = com.torvalia.adsdk.R.styleable.TextAppearance_fontVariationSettings;
        public static final int TextAppearance_textAllCaps = com.torvalia.adsdk.R.styleable.TextAppearance_textAllCaps;
        public static final int TextAppearance_textLocale = com.torvalia.adsdk.R.styleable.TextAppearance_textLocale;
        public static final int[] Toolbar = com.torvalia.adsdk.R.styleable.Toolbar;
        public static final int Toolbar_android_gravity = com.torvalia.adsdk.R.styleable.Toolbar_android_gravity;
        public static final int Toolbar_android_minHeight = com.torvalia.adsdk.R.styleable.Toolbar_android_minHeight;
        public static final int Toolbar_buttonGravity = com.torvalia.adsdk.R.styleable.Toolbar_buttonGravity;
        public static final int Toolbar_collapseContentDescription = com.torvalia.adsdk.R.styleable.Toolbar_collapseContentDescription;
        public static final int Toolbar_collapseIcon = com.torvalia.adsdk.R.styleable.Toolbar_collapseIcon;
        public static final int Toolbar_contentInsetEnd = com.torvalia.adsdk.R.styleable.Toolbar_contentInsetEnd;
        public static final int Toolbar_contentInsetEndWithActions = com.torvalia.adsdk.R.styleable.Toolbar_contentInsetEndWithActions;
        public static final int Toolbar_contentInsetLeft = com.torvalia.adsdk.R.styleable.Toolbar_contentInsetLeft;
        public static final int Toolbar_contentInsetRight = com.torvalia.adsdk.R.styleable.Toolbar_contentInsetRight;
        public static final int Toolbar_contentInsetStart = com.torvalia.adsdk.R.styleable.Toolbar_contentInsetStart;
        public static final int Toolbar_contentInsetStartWithNavigation = com.torvalia.adsdk.R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static final int Toolbar_logo = com.torvalia.adsdk.R.styleable.Toolbar_logo;
        public static final int Toolbar_logoDescription = com.torvalia.adsdk.R.styleable.Toolbar_logoDescription;
        public static final int Toolbar_maxButtonHeight = com.torvalia.adsdk.R.styleable.Toolbar_maxButtonHeight;
        public static final int Toolbar_menu = com.torvalia.adsdk.R.styleable.Toolbar_menu;
        public static final int Toolbar_navigationContentDescription = com.torvalia.adsdk.R.styleable.Toolbar_navigationContentDescription;
        public static final int Toolbar_navigationIcon = com.torvalia.adsdk.R.styleable.Toolbar_navigationIcon;
        public static final int Toolbar_popupTheme = com.torvalia.adsdk.R.styleable.Toolbar_popupTheme;
        public static final int Toolbar_subtitle = com.torvalia.adsdk.R.styleable.Toolbar_subtitle;
        public static final int Toolbar_subtitleTextAppearance = com.torvalia.adsdk.R.styleable.Toolbar_subtitleTextAppearance;
        public static final int Toolbar_subtitleTextColor = com.torvalia.adsdk.R.styleable.Toolbar_subtitleTextColor;
        public static final int Toolbar_title = com.torvalia.adsdk.R.styleable.Toolbar_title;
        public static final int Toolbar_titleMargin = com.torvalia.adsdk.R.styleable.Toolbar_titleMargin;
        public static final int Toolbar_titleMarginBottom = com.torvalia.adsdk.R.styleable.Toolbar_titleMarginBottom;
        public static final int Toolbar_titleMarginEnd = com.torvalia.adsdk.R.styleable.Toolbar_titleMarginEnd;
        public static final int Toolbar_titleMarginStart = com.torvalia.adsdk.R.styleable.Toolbar_titleMarginStart;
        public static final int Toolbar_titleMarginTop = com.torvalia.adsdk.R.styleable.Toolbar_titleMarginTop;
        public static final int Toolbar_titleMargins = com.torvalia.adsdk.R.styleable.Toolbar_titleMargins;
        public static final int Toolbar_titleTextAppearance = com.torvalia.adsdk.R.styleable.Toolbar_titleTextAppearance;
        public static final int Toolbar_titleTextColor = com.torvalia.adsdk.R.styleable.Toolbar_titleTextColor;
        public static final int[] View = com.torvalia.adsdk.R.styleable.View;
        public static final int View_android_focusable = com.torvalia.adsdk.R.styleable.View_android_focusable;
        public static final int View_android_theme = com.torvalia.adsdk.R.styleable.View_android_theme;
        public static final int View_paddingEnd = com.torvalia.adsdk.R.styleable.View_paddingEnd;
        public static final int View_paddingStart = com.torvalia.adsdk.R.styleable.View_paddingStart;
        public static final int View_theme = com.torvalia.adsdk.R.styleable.View_theme;
        public static final int[] ViewBackgroundHelper = com.torvalia.adsdk.R.styleable.ViewBackgroundHelper;
        public static final int ViewBackgroundHelper_android_background = com.torvalia.adsdk.R.styleable.ViewBackgroundHelper_android_background;
        public static final int ViewBackgroundHelper_backgroundTint = com.torvalia.adsdk.R.styleable.ViewBackgroundHelper_backgroundTint;
        public static final int ViewBackgroundHelper_backgroundTintMode = com.torvalia.adsdk.R.styleable.ViewBackgroundHelper_backgroundTintMode;
        public static final int[] ViewStubCompat = com.torvalia.adsdk.R.styleable.ViewStubCompat;
        public static final int ViewStubCompat_android_id = com.torvalia.adsdk.R.styleable.ViewStubCompat_android_id;
        public static final int ViewStubCompat_android_inflatedId = com.torvalia.adsdk.R.styleable.ViewStubCompat_android_inflatedId;
        public static final int ViewStubCompat_android_layout = com.torvalia.adsdk.R.styleable.ViewStubCompat_android_layout;
        public static final int[] ptg_PtgCoverFlow = com.torvalia.adsdk.R.styleable.ptg_PtgCoverFlow;
        public static final int ptg_PtgCoverFlow_ptg_actionDistance = com.torvalia.adsdk.R.styleable.ptg_PtgCoverFlow_ptg_actionDistance;
        public static final int ptg_PtgCoverFlow_ptg_maxRotation = com.torvalia.adsdk.R.styleable.ptg_PtgCoverFlow_ptg_maxRotation;
        public static final int ptg_PtgCoverFlow_ptg_scaleDownGravity = com.torvalia.adsdk.R.styleable.ptg_PtgCoverFlow_ptg_scaleDownGravity;
        public static final int ptg_PtgCoverFlow_ptg_unselectedAlpha = com.torvalia.adsdk.R.styleable.ptg_PtgCoverFlow_ptg_unselectedAlpha;
        public static final int ptg_PtgCoverFlow_ptg_unselectedSaturation = com.torvalia.adsdk.R.styleable.ptg_PtgCoverFlow_ptg_unselectedSaturation;
        public static final int ptg_PtgCoverFlow_ptg_unselectedScale = com.torvalia.adsdk.R.styleable.ptg_PtgCoverFlow_ptg_unselectedScale;
        public static final int[] ptg_RoundAngleImageView = com.torvalia.adsdk.R.styleable.ptg_RoundAngleImageView;
        public static final int ptg_RoundAngleImageView_roundHeight = com.torvalia.adsdk.R.styleable.ptg_RoundAngleImageView_roundHeight;
        public static final int ptg_RoundAngleImageView_roundWidth = com.torvalia.adsdk.R.styleable.ptg_RoundAngleImageView_roundWidth;
        public static final int[] ptg_SplashGalleryView = com.torvalia.adsdk.R.styleable.ptg_SplashGalleryView;
        public static final int ptg_SplashGalleryView_ptg_funcbarBackColor = com.torvalia.adsdk.R.styleable.ptg_SplashGalleryView_ptg_funcbarBackColor;
        public static final int ptg_SplashGalleryView_ptg_funcbarRightText = com.torvalia.adsdk.R.styleable.ptg_SplashGalleryView_ptg_funcbarRightText;
        public static final int ptg_SplashGalleryView_ptg_splashImg1 = com.torvalia.adsdk.R.styleable.ptg_SplashGalleryView_ptg_splashImg1;
        public static final int ptg_SplashGalleryView_ptg_splashImg2 = com.torvalia.adsdk.R.styleable.ptg_SplashGalleryView_ptg_splashImg2;
        public static final int[] ptg_SplashSlidingView = com.torvalia.adsdk.R.styleable.ptg_SplashSlidingView;
        public static final int ptg_SplashSlidingView_img1 = com.torvalia.adsdk.R.styleable.ptg_SplashSlidingView_img1;
    }

    public static final class style {
        public static final int AlertDialog_AppCompat = com.torvalia.adsdk.R.style.AlertDialog_AppCompat;
        public static final int AlertDialog_AppCompat_Light = com.torvalia.adsdk.R.style.AlertDialog_AppCompat_Light;
        public static final int Animation_AppCompat_Dialog = com.torvalia.adsdk.R.style.Animation_AppCompat_Dialog;
        public static final int Animation_AppCompat_DropDownUp = com.torvalia.adsdk.R.style.Animation_AppCompat_DropDownUp;
        public static final int Animation_AppCompat_Tooltip = com.torvalia.adsdk.R.style.Animation_AppCompat_Tooltip;
        public static final int AppBaseTheme = com.torvalia.adsdk.R.style.AppBaseTheme;
        public static final int App_Threme = com.torvalia.adsdk.R.style.App_Threme;
        public static final int Base_AlertDialog_AppCompat = com.torvalia.adsdk.R.style.Base_AlertDialog_AppCompat;
        public static final int Base_AlertDialog_AppCompat_Light = com.torvalia.adsdk.R.style.Base_AlertDialog_AppCompat_Light;
        public static final int Base_Animation_AppCompat_Dialog = com.torvalia.adsdk.R.style.Base_Animation_AppCompat_Dialog;
        public static final int Base_Animation_AppCompat_DropDownUp = com.torvalia.adsdk.R.style.Base_Animation_AppCompat_DropDownUp;
        public static final int Base_Animation_AppCompat_Tooltip = com.torvalia.adsdk.R.style.Base_Animation_AppCompat_Tooltip;
        public static final int Base_DialogWindowTitleBackground_AppCompat = com.torvalia.adsdk.R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static final int Base_DialogWindowTitle_AppCompat = com.torvalia.adsdk.R.style.Base_DialogWindowTitle_AppCompat;
        public static final int Base_TextAppearance_AppCompat = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat;
        public static final int Base_TextAppearance_AppCompat_Body1 = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Body1;
        public static final int Base_TextAppearance_AppCompat_Body2 = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Body2;
        public static final int Base_TextAppearance_AppCompat_Button = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Button;
        public static final int Base_TextAppearance_AppCompat_Caption = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Caption;
        public static final int Base_TextAppearance_AppCompat_Display1 = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Display1;
        public static final int Base_TextAppearance_AppCompat_Display2 = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Display2;
        public static final int Base_TextAppearance_AppCompat_Display3 = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Display3;
        public static final int Base_TextAppearance_AppCompat_Display4 = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Display4;
        public static final int Base_TextAppearance_AppCompat_Headline = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Headline;
        public static final int Base_TextAppearance_AppCompat_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Inverse;
        public static final int Base_TextAppearance_AppCompat_Large = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Large;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Large_Inverse;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Medium = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Medium;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
        public static final int Base_TextAppearance_AppCompat_Menu = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Menu;
        public static final int Base_TextAppearance_AppCompat_SearchResult = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_SearchResult;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
        public static final int Base_TextAppearance_AppCompat_Small = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Small;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Small_Inverse;
        public static final int Base_TextAppearance_AppCompat_Subhead = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Subhead;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
        public static final int Base_TextAppearance_AppCompat_Title = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Title;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Tooltip = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Tooltip;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_Button;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_Switch;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.torvalia.adsdk.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.torvalia.adsdk.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.torvalia.adsdk.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = com.torvalia.adsdk.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static final int Base_ThemeOverlay_AppCompat = com.torvalia.adsdk.R.style.Base_ThemeOverlay_AppCompat;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = com.torvalia.adsdk.R.style.Base_ThemeOverlay_AppCompat_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dark = com.torvalia.adsdk.R.style.Base_ThemeOverlay_AppCompat_Dark;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = com.torvalia.adsdk.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;


        public static final int TextAppearance_Compat_Notification_Line2 =
                com.torvalia.adsdk.R.style.TextAppearance_Compat_Notification_Line2;

        public static final int TextAppearance_Compat_Notification_Time =
                com.torvalia.adsdk.R.style.TextAppearance_Compat_Notification_Time;

        public static final int TextAppearance_Compat_Notification_Title =
                com.torvalia.adsdk.R.style.TextAppearance_Compat_Notification_Title;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Light_SearchResult_Title;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

        public static final int TextAppearance_Compat_Notification_Info =
                com.torvalia.adsdk.R.style.TextAppearance_Compat_Notification_Info;

        public static final int TextAppearance_AppCompat_Widget_Button =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_Button;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle =
                com.torvalia.adsdk.R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title =
                com.torvalia.adsdk.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title;

        public static final int TextAppearance_AppCompat_Widget_Button_Colored =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_Button_Colored;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;

        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;

        public static final int TextAppearance_AppCompat_Widget_Button_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_Button_Inverse;

        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored;

        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item =
                com.torvalia.adsdk.R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header;

        public static final int TextAppearance_AppCompat_Widget_Switch =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_Switch;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;

        public static final int TextAppearance_AppCompat_Widget_DropDownItem =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_DropDownItem;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

        public static final int Widget_AppCompat_DropDownItem_Spinner =
                com.torvalia.adsdk.R.style.Widget_AppCompat_DropDownItem_Spinner;

        public static final int TextAppearance_AppCompat_Medium =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Medium;

        public static final int TextAppearance_AppCompat_Menu =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Menu;

        public static final int TextAppearance_AppCompat_Large_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Large_Inverse;

        public static final int TextAppearance_AppCompat_Tooltip =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Tooltip;

        public static final int TextAppearance_AppCompat_Medium_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Medium_Inverse;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_SearchResult_Subtitle;

        public static final int TextAppearance_Compat_Notification =
                com.torvalia.adsdk.R.style.TextAppearance_Compat_Notification;

        public static final int TextAppearance_AppCompat_SearchResult_Title =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_SearchResult_Title;

        public static final int Widget_AppCompat_PopupMenu_Overflow =
                com.torvalia.adsdk.R.style.Widget_AppCompat_PopupMenu_Overflow;

        public static final int TextAppearance_AppCompat_Small_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Small_Inverse;

        public static final int TextAppearance_AppCompat_Subhead =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Subhead;

        public static final int TextAppearance_AppCompat_Subhead_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Subhead_Inverse;

        public static final int TextAppearance_AppCompat_Title =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Title;

        public static final int TextAppearance_AppCompat_Small =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Small;

        public static final int TextAppearance_AppCompat_Title_Inverse =
                com.torvalia.adsdk.R.style.TextAppearance_AppCompat_Title_Inverse;

        public static final int Widget_AppCompat_ListPopupWindow =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ListPopupWindow;

        public static final int Widget_AppCompat_ListView_Menu =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ListView_Menu;

        public static final int Widget_AppCompat_ListView_DropDown =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ListView_DropDown;

        public static final int Widget_AppCompat_PopupMenu =
                com.torvalia.adsdk.R.style.Widget_AppCompat_PopupMenu;

        public static final int Widget_AppCompat_EditText =
                com.torvalia.adsdk.R.style.Widget_AppCompat_EditText;

        public static final int Widget_AppCompat_ListMenuView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ListMenuView;

        public static final int Widget_AppCompat_Light_ListPopupWindow =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ListPopupWindow;

        public static final int Widget_AppCompat_ActionButton =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionButton;

        public static final int Widget_AppCompat_Light_ListView_DropDown =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ListView_DropDown;

        public static final int Widget_AppCompat_ProgressBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ProgressBar;

        public static final int ThemeOverlay_AppCompat_Light =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_Light;

        public static final int ThemeOverlay_AppCompat_Dark =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_Dark;

        public static final int ThemeOverlay_AppCompat =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat;

        public static final int ThemeOverlay_AppCompat_ActionBar =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_ActionBar;

        public static final int ThemeOverlay_AppCompat_Dark_ActionBar =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_Dark_ActionBar;

        public static final int ThemeOverlay_AppCompat_DayNight =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_DayNight;

        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_DayNight_ActionBar;

        public static final int Widget_AppCompat_ActionButton_Overflow =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionButton_Overflow;

        public static final int Theme_AppCompat = com.torvalia.adsdk.R.style.Theme_AppCompat;

        public static final int Theme_AppCompat_CompactMenu =
                com.torvalia.adsdk.R.style.Theme_AppCompat_CompactMenu;

        public static final int Theme_AppCompat_DayNight_DarkActionBar =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DayNight_DarkActionBar;

        public static final int Theme_AppCompat_Dialog_Alert =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Dialog_Alert;

        public static final int Theme_AppCompat_Empty = com.torvalia.adsdk.R.style.Theme_AppCompat_Empty;

        public static final int Theme_AppCompat_Light = com.torvalia.adsdk.R.style.Theme_AppCompat_Light;

        public static final int Theme_AppCompat_Light_DarkActionBar =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Light_DarkActionBar;

        public static final int Theme_AppCompat_Light_Dialog_Alert =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Light_Dialog_Alert;

        public static final int Theme_AppCompat_Light_Dialog_MinWidth =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Light_Dialog_MinWidth;

        public static final int Theme_AppCompat_Light_NoActionBar =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Light_NoActionBar;

        public static final int Theme_AppCompat_Light_DialogWhenLarge =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Light_DialogWhenLarge;

        public static final int Theme_AppCompat_Light_Dialog =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Light_Dialog;

        public static final int Theme_AppCompat_DayNight =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DayNight;

        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DayNight_Dialog_MinWidth;

        public static final int Theme_AppCompat_DialogWhenLarge =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DialogWhenLarge;

        public static final int Theme_AppCompat_NoActionBar =
                com.torvalia.adsdk.R.style.Theme_AppCompat_NoActionBar;

        public static final int Theme_AppCompat_Dialog_MinWidth =
                com.torvalia.adsdk.R.style.Theme_AppCompat_Dialog_MinWidth;

        public static final int Theme_AppCompat_DayNight_DialogWhenLarge =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DayNight_DialogWhenLarge;

        public static final int Theme_AppCompat_DayNight_NoActionBar =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DayNight_NoActionBar;

        public static final int Theme_AppCompat_DayNight_Dialog =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DayNight_Dialog;

        public static final int Theme_AppCompat_DayNight_Dialog_Alert =
                com.torvalia.adsdk.R.style.Theme_AppCompat_DayNight_Dialog_Alert;

        public static final int Theme_AppCompat_Dialog = com.torvalia.adsdk.R.style.Theme_AppCompat_Dialog;

        public static final int ThemeOverlay_AppCompat_Dialog_Alert =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_Dialog_Alert;

        public static final int Widget_AppCompat_PopupWindow =
                com.torvalia.adsdk.R.style.Widget_AppCompat_PopupWindow;

        public static final int ThemeOverlay_AppCompat_Dialog =
                com.torvalia.adsdk.R.style.ThemeOverlay_AppCompat_Dialog;

        public static final int Widget_AppCompat_Button_Small =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Button_Small;

        public static final int Widget_AppCompat_CompoundButton_Switch =
                com.torvalia.adsdk.R.style.Widget_AppCompat_CompoundButton_Switch;

        public static final int Widget_AppCompat_ActionBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionBar;

        public static final int Widget_AppCompat_ActionBar_Solid =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionBar_Solid;

        public static final int Widget_AppCompat_ActionBar_TabBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionBar_TabBar;

        public static final int Widget_AppCompat_ActionBar_TabText =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionBar_TabText;

        public static final int Widget_AppCompat_ActionBar_TabView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionBar_TabView;

        public static final int Widget_AppCompat_ActionButton_CloseMode =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionButton_CloseMode;

        public static final int Widget_AppCompat_ActionMode =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActionMode;

        public static final int Widget_AppCompat_ActivityChooserView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ActivityChooserView;

        public static final int Widget_AppCompat_AutoCompleteTextView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_AutoCompleteTextView;

        public static final int Widget_AppCompat_Button =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Button;

        public static final int Widget_AppCompat_ButtonBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ButtonBar;

        public static final int Widget_AppCompat_ButtonBar_AlertDialog =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ButtonBar_AlertDialog;

        public static final int Widget_AppCompat_Button_Borderless =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Button_Borderless;

        public static final int Widget_AppCompat_Button_Borderless_Colored =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Button_Borderless_Colored;

        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;

        public static final int Widget_AppCompat_Button_Colored =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Button_Colored;

        public static final int Widget_AppCompat_CompoundButton_CheckBox =
                com.torvalia.adsdk.R.style.Widget_AppCompat_CompoundButton_CheckBox;

        public static final int Widget_AppCompat_CompoundButton_RadioButton =
                com.torvalia.adsdk.R.style.Widget_AppCompat_CompoundButton_RadioButton;

        public static final int Widget_AppCompat_DrawerArrowToggle =
                com.torvalia.adsdk.R.style.Widget_AppCompat_DrawerArrowToggle;

        public static final int Widget_AppCompat_ImageButton =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ImageButton;

        public static final int Widget_AppCompat_Light_ActionBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar;

        public static final int Widget_AppCompat_Light_ActionBar_Solid =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_Solid;

        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_TabBar;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;

        public static final int Widget_AppCompat_Light_ActionBar_TabText =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_TabText;

        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;

        public static final int Widget_AppCompat_Light_ActionBar_TabView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_TabView;

        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;

        public static final int Widget_AppCompat_Light_ActionButton =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionButton;

        public static final int Widget_AppCompat_Light_ActionButton_CloseMode =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionButton_CloseMode;

        public static final int Widget_AppCompat_Light_ActionButton_Overflow =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionButton_Overflow;

        public static final int Widget_AppCompat_Light_ActionMode_Inverse =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActionMode_Inverse;

        public static final int Widget_AppCompat_Light_ActivityChooserView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_ActivityChooserView;

        public static final int Widget_AppCompat_Light_AutoCompleteTextView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_AutoCompleteTextView;

        public static final int Widget_AppCompat_Light_DropDownItem_Spinner =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_DropDownItem_Spinner;

        public static final int Widget_AppCompat_Light_PopupMenu =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_PopupMenu;

        public static final int Widget_AppCompat_Light_PopupMenu_Overflow =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_PopupMenu_Overflow;

        public static final int Widget_AppCompat_Light_SearchView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_SearchView;

        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;

        public static final int Widget_AppCompat_ListView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ListView;

        public static final int Widget_AppCompat_ProgressBar_Horizontal =
                com.torvalia.adsdk.R.style.Widget_AppCompat_ProgressBar_Horizontal;

        public static final int Widget_AppCompat_RatingBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_RatingBar;

        public static final int Widget_AppCompat_RatingBar_Indicator =
                com.torvalia.adsdk.R.style.Widget_AppCompat_RatingBar_Indicator;

        public static final int Widget_AppCompat_RatingBar_Small =
                com.torvalia.adsdk.R.style.Widget_AppCompat_RatingBar_Small;

        public static final int Widget_AppCompat_SearchView =
                com.torvalia.adsdk.R.style.Widget_AppCompat_SearchView;

        public static final int Widget_AppCompat_SearchView_ActionBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_SearchView_ActionBar;

        public static final int Widget_AppCompat_SeekBar =
                com.torvalia.adsdk.R.style.Widget_AppCompat_SeekBar;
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
        public static final int tag_accessibility_clickable_spans=com.torvalia.adsdk.R.id.tag_accessibility_clickable_spans;
        public static final int tag_accessibility_heading=com.torvalia.adsdk.R.id.tag_accessibility_heading;
        public static final int tag_accessibility_pane_title=com.torvalia.adsdk.R.id.tag_accessibility_pane_title;
        public static final int tag_on_apply_window_listener=com.torvalia.adsdk.R.id.tag_on_apply_window_listener;
        public static final int tag_on_receive_content_listener=com.torvalia.adsdk.R.id.tag_on_receive_content_listener;
        public static final int tag_on_receive_content_mime_types=com.torvalia.adsdk.R.id.tag_on_receive_content_mime_types;
        public static final int tag_screen_reader_focusable=com.torvalia.adsdk.R.id.tag_screen_reader_focusable;
        public static final int tag_state_description=com.torvalia.adsdk.R.id.tag_state_description;
        public static final int tag_transition_group=com.torvalia.adsdk.R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager=com.torvalia.adsdk.R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners=com.torvalia.adsdk.R.id.tag_unhandled_key_listeners;
        public static final int tag_window_insets_animation_callback=com.torvalia.adsdk.R.id.tag_window_insets_animation_callback;
        public static final int text=com.torvalia.adsdk.R.id.text;
        public static final int text2=com.torvalia.adsdk.R.id.text2;
        public static final int textSpacerNoButtons=com.torvalia.adsdk.R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle=com.torvalia.adsdk.R.id.textSpacerNoTitle;
        public static final int text_content=com.torvalia.adsdk.R.id.text_content;
        public static final int time=com.torvalia.adsdk.R.id.time;
        public static final int title=com.torvalia.adsdk.R.id.title;
        public static final int titleBar=com.torvalia.adsdk.R.id.titleBar;
        public static final int titleDividerNoCustom=com.torvalia.adsdk.R.id.titleDividerNoCustom;
        public static final int title_template=com.torvalia.adsdk.R.id.title_template;
        public static final int top=com.torvalia.adsdk.R.id.top;
        public static final int topPanel=com.torvalia.adsdk.R.id.topPanel;
        public static final int top_to_bottom=com.torvalia.adsdk.R.id.top_to_bottom;
        public static final int unchecked=com.torvalia.adsdk.R.id.unchecked;
        public static final int uniform=com.torvalia.adsdk.R.id.uniform;
        public static final int up=com.torvalia.adsdk.R.id.up;
        public static final int viedoView=com.torvalia.adsdk.R.id.viedoView;
        public static final int view_tree_lifecycle_owner=com.torvalia.adsdk.R.id.view_tree_lifecycle_owner;
        public static final int view_tree_saved_state_registry_owner=com.torvalia.adsdk.R.id.view_tree_saved_state_registry_owner;
        public static final int view_tree_view_model_store_owner=com.torvalia.adsdk.R.id.view_tree_view_model_store_owner;
        public static final int visible_removing_fragment_view_tag=com.torvalia.adsdk.R.id.visible_removing_fragment_view_tag;
        public static final int webView=com.torvalia.adsdk.R.id.webView;
        public static final int wrap_content=com.torvalia.adsdk.R.id.wrap_content;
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

    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static final int abc_action_bar_item_background_material=com.torvalia.adsdk.R.drawable.abc_action_bar_item_background_material;
        public static final int abc_btn_borderless_material=com.torvalia.adsdk.R.drawable.abc_btn_borderless_material;
        public static final int abc_btn_check_material=com.torvalia.adsdk.R.drawable.abc_btn_check_material;
        public static final int abc_btn_check_material_anim=com.torvalia.adsdk.R.drawable.abc_btn_check_material_anim;
        public static final int abc_btn_check_to_on_mtrl_000=com.torvalia.adsdk.R.drawable.abc_btn_check_to_on_mtrl_000;
        public static final int abc_btn_check_to_on_mtrl_015=com.torvalia.adsdk.R.drawable.abc_btn_check_to_on_mtrl_015;
        public static final int abc_btn_colored_material=com.torvalia.adsdk.R.drawable.abc_btn_colored_material;
        public static final int abc_btn_default_mtrl_shape=com.torvalia.adsdk.R.drawable.abc_btn_default_mtrl_shape;
        public static final int abc_btn_radio_material=com.torvalia.adsdk.R.drawable.abc_btn_radio_material;
        public static final int abc_btn_radio_material_anim=com.torvalia.adsdk.R.drawable.abc_btn_radio_material_anim;
        public static final int abc_btn_radio_to_on_mtrl_000=com.torvalia.adsdk.R.drawable.abc_btn_radio_to_on_mtrl_000;
        public static final int abc_btn_radio_to_on_mtrl_015=com.torvalia.adsdk.R.drawable.abc_btn_radio_to_on_mtrl_015;
        public static final int abc_btn_switch_to_on_mtrl_00001=com.torvalia.adsdk.R.drawable.abc_btn_switch_to_on_mtrl_00001;
        public static final int abc_btn_switch_to_on_mtrl_00012=com.torvalia.adsdk.R.drawable.abc_btn_switch_to_on_mtrl_00012;
        public static final int abc_cab_background_internal_bg=com.torvalia.adsdk.R.drawable.abc_cab_background_internal_bg;
        public static final int abc_cab_background_top_material=com.torvalia.adsdk.R.drawable.abc_cab_background_top_material;
        public static final int abc_cab_background_top_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_cab_background_top_mtrl_alpha;
        public static final int abc_control_background_material=com.torvalia.adsdk.R.drawable.abc_control_background_material;
        public static final int abc_dialog_material_background=com.torvalia.adsdk.R.drawable.abc_dialog_material_background;
        public static final int abc_edit_text_material=com.torvalia.adsdk.R.drawable.abc_edit_text_material;
        public static final int abc_ic_ab_back_material=com.torvalia.adsdk.R.drawable.abc_ic_ab_back_material;
        public static final int abc_ic_arrow_drop_right_black_24dp=com.torvalia.adsdk.R.drawable.abc_ic_arrow_drop_right_black_24dp;
        public static final int abc_ic_clear_material=com.torvalia.adsdk.R.drawable.abc_ic_clear_material;
        public static final int abc_ic_commit_search_api_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        public static final int abc_ic_go_search_api_material=com.torvalia.adsdk.R.drawable.abc_ic_go_search_api_material;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=com.torvalia.adsdk.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        public static final int abc_ic_menu_cut_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_ic_menu_cut_mtrl_alpha;
        public static final int abc_ic_menu_overflow_material=com.torvalia.adsdk.R.drawable.abc_ic_menu_overflow_material;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=com.torvalia.adsdk.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        public static final int abc_ic_menu_selectall_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        public static final int abc_ic_menu_share_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_ic_menu_share_mtrl_alpha;
        public static final int abc_ic_search_api_material=com.torvalia.adsdk.R.drawable.abc_ic_search_api_material;
        public static final int abc_ic_voice_search_api_material=com.torvalia.adsdk.R.drawable.abc_ic_voice_search_api_material;
        public static final int abc_item_background_holo_dark=com.torvalia.adsdk.R.drawable.abc_item_background_holo_dark;
        public static final int abc_item_background_holo_light=com.torvalia.adsdk.R.drawable.abc_item_background_holo_light;
        public static final int abc_list_divider_material=com.torvalia.adsdk.R.drawable.abc_list_divider_material;
        public static final int abc_list_divider_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_list_divider_mtrl_alpha;
        public static final int abc_list_focused_holo=com.torvalia.adsdk.R.drawable.abc_list_focused_holo;
        public static final int abc_list_longpressed_holo=com.torvalia.adsdk.R.drawable.abc_list_longpressed_holo;
        public static final int abc_list_pressed_holo_dark=com.torvalia.adsdk.R.drawable.abc_list_pressed_holo_dark;
        public static final int abc_list_pressed_holo_light=com.torvalia.adsdk.R.drawable.abc_list_pressed_holo_light;
        public static final int abc_list_selector_background_transition_holo_dark=com.torvalia.adsdk.R.drawable.abc_list_selector_background_transition_holo_dark;
        public static final int abc_list_selector_background_transition_holo_light=com.torvalia.adsdk.R.drawable.abc_list_selector_background_transition_holo_light;
        public static final int abc_list_selector_disabled_holo_dark=com.torvalia.adsdk.R.drawable.abc_list_selector_disabled_holo_dark;
        public static final int abc_list_selector_disabled_holo_light=com.torvalia.adsdk.R.drawable.abc_list_selector_disabled_holo_light;
        public static final int abc_list_selector_holo_dark=com.torvalia.adsdk.R.drawable.abc_list_selector_holo_dark;
        public static final int abc_list_selector_holo_light=com.torvalia.adsdk.R.drawable.abc_list_selector_holo_light;
        public static final int abc_menu_hardkey_panel_mtrl_mult=com.torvalia.adsdk.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        public static final int abc_popup_background_mtrl_mult=com.torvalia.adsdk.R.drawable.abc_popup_background_mtrl_mult;
        public static final int abc_ratingbar_indicator_material=com.torvalia.adsdk.R.drawable.abc_ratingbar_indicator_material;
        public static final int abc_ratingbar_material=com.torvalia.adsdk.R.drawable.abc_ratingbar_material;
        public static final int abc_ratingbar_small_material=com.torvalia.adsdk.R.drawable.abc_ratingbar_small_material;
        public static final int abc_scrubber_control_off_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_scrubber_control_off_mtrl_alpha;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=com.torvalia.adsdk.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=com.torvalia.adsdk.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        public static final int abc_scrubber_primary_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_scrubber_primary_mtrl_alpha;
        public static final int abc_scrubber_track_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_scrubber_track_mtrl_alpha;
        public static final int abc_seekbar_thumb_material=com.torvalia.adsdk.R.drawable.abc_seekbar_thumb_material;
        public static final int abc_seekbar_tick_mark_material=com.torvalia.adsdk.R.drawable.abc_seekbar_tick_mark_material;
        public static final int abc_seekbar_track_material=com.torvalia.adsdk.R.drawable.abc_seekbar_track_material;
        public static final int abc_spinner_mtrl_am_alpha=com.torvalia.adsdk.R.drawable.abc_spinner_mtrl_am_alpha;
        public static final int abc_spinner_textfield_background_material=com.torvalia.adsdk.R.drawable.abc_spinner_textfield_background_material;
        public static final int abc_star_black_48dp=com.torvalia.adsdk.R.drawable.abc_star_black_48dp;
        public static final int abc_star_half_black_48dp=com.torvalia.adsdk.R.drawable.abc_star_half_black_48dp;
        public static final int abc_switch_thumb_material=com.torvalia.adsdk.R.drawable.abc_switch_thumb_material;
        public static final int abc_switch_track_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_switch_track_mtrl_alpha;
        public static final int abc_tab_indicator_material=com.torvalia.adsdk.R.drawable.abc_tab_indicator_material;
        public static final int abc_tab_indicator_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_tab_indicator_mtrl_alpha;
        public static final int abc_text_cursor_material=com.torvalia.adsdk.R.drawable.abc_text_cursor_material;
        public static final int abc_text_select_handle_left_mtrl=com.torvalia.adsdk.R.drawable.abc_text_select_handle_left_mtrl;
        public static final int abc_text_select_handle_middle_mtrl=com.torvalia.adsdk.R.drawable.abc_text_select_handle_middle_mtrl;
        public static final int abc_text_select_handle_right_mtrl=com.torvalia.adsdk.R.drawable.abc_text_select_handle_right_mtrl;
        public static final int abc_textfield_activated_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_textfield_activated_mtrl_alpha;
        public static final int abc_textfield_default_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_textfield_default_mtrl_alpha;
        public static final int abc_textfield_search_activated_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_textfield_search_activated_mtrl_alpha;
        public static final int abc_textfield_search_default_mtrl_alpha=com.torvalia.adsdk.R.drawable.abc_textfield_search_default_mtrl_alpha;
        public static final int abc_textfield_search_material=com.torvalia.adsdk.R.drawable.abc_textfield_search_material;
        public static final int abc_vector_test=com.torvalia.adsdk.R.drawable.abc_vector_test;
        public static final int bg_button_ok=com.torvalia.adsdk.R.drawable.bg_button_ok;
        public static final int btn_checkbox_checked_mtrl=com.torvalia.adsdk.R.drawable.btn_checkbox_checked_mtrl;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=com.torvalia.adsdk.R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
        public static final int btn_checkbox_unchecked_mtrl=com.torvalia.adsdk.R.drawable.btn_checkbox_unchecked_mtrl;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=com.torvalia.adsdk.R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
        public static final int btn_radio_off_mtrl=com.torvalia.adsdk.R.drawable.btn_radio_off_mtrl;
        public static final int btn_radio_off_to_on_mtrl_animation=com.torvalia.adsdk.R.drawable.btn_radio_off_to_on_mtrl_animation;
        public static final int btn_radio_on_mtrl=com.torvalia.adsdk.R.drawable.btn_radio_on_mtrl;
        public static final int btn_radio_on_to_off_mtrl_animation=com.torvalia.adsdk.R.drawable.btn_radio_on_to_off_mtrl_animation;
        public static final int notification_action_background=com.torvalia.adsdk.R.drawable.notification_action_background;
        public static final int notification_bg=com.torvalia.adsdk.R.drawable.notification_bg;
        public static final int notification_bg_low=com.torvalia.adsdk.R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal=com.torvalia.adsdk.R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed=com.torvalia.adsdk.R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal=com.torvalia.adsdk.R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed=com.torvalia.adsdk.R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background=com.torvalia.adsdk.R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg=com.torvalia.adsdk.R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg=com.torvalia.adsdk.R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg=com.torvalia.adsdk.R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg=com.torvalia.adsdk.R.drawable.notify_panel_notification_icon_bg;
        public static final int ptg_ad_hot_area_btn_bg=com.torvalia.adsdk.R.drawable.ptg_ad_hot_area_btn_bg;
        public static final int ptg_ad_logo=com.torvalia.adsdk.R.drawable.ptg_ad_logo;
        public static final int ptg_ad_shake_bg=com.torvalia.adsdk.R.drawable.ptg_ad_shake_bg;
        public static final int ptg_ad_skip_btn_bg=com.torvalia.adsdk.R.drawable.ptg_ad_skip_btn_bg;
        public static final int ptg_bg_change_clarity_checked=com.torvalia.adsdk.R.drawable.ptg_bg_change_clarity_checked;
        public static final int ptg_bg_change_clarity_normal=com.torvalia.adsdk.R.drawable.ptg_bg_change_clarity_normal;
        public static final int ptg_bg_dialog_white=com.torvalia.adsdk.R.drawable.ptg_bg_dialog_white;
        public static final int ptg_bg_main=com.torvalia.adsdk.R.drawable.ptg_bg_main;
        public static final int ptg_bg_radius_4=com.torvalia.adsdk.R.drawable.ptg_bg_radius_4;
        public static final int ptg_bg_retry=com.torvalia.adsdk.R.drawable.ptg_bg_retry;
        public static final int ptg_bg_video_bar=com.torvalia.adsdk.R.drawable.ptg_bg_video_bar;
        public static final int ptg_bg_video_button_ok=com.torvalia.adsdk.R.drawable.ptg_bg_video_button_ok;
        public static final int ptg_bg_video_finished_bar=com.torvalia.adsdk.R.drawable.ptg_bg_video_finished_bar;
        public static final int ptg_bottom_solid_dark=com.torvalia.adsdk.R.drawable.ptg_bottom_solid_dark;
        public static final int ptg_bottom_solid_white=com.torvalia.adsdk.R.drawable.ptg_bottom_solid_white;
        public static final int ptg_browser_download_selector=com.torvalia.adsdk.R.drawable.ptg_browser_download_selector;
        public static final int ptg_browser_progress_style=com.torvalia.adsdk.R.drawable.ptg_browser_progress_style;
        public static final int ptg_clip_drawable=com.torvalia.adsdk.R.drawable.ptg_clip_drawable;
        public static final int ptg_download_corner_bg=com.torvalia.adsdk.R.drawable.ptg_download_corner_bg;
        public static final int ptg_ic_download=com.torvalia.adsdk.R.drawable.ptg_ic_download;
        public static final int ptg_ic_palyer_brightness=com.torvalia.adsdk.R.drawable.ptg_ic_palyer_brightness;
        public static final int ptg_ic_palyer_share=com.torvalia.adsdk.R.drawable.ptg_ic_palyer_share;
        public static final int ptg_ic_palyer_volume=com.torvalia.adsdk.R.drawable.ptg_ic_palyer_volume;
        public static final int ptg_ic_player_back=com.torvalia.adsdk.R.drawable.ptg_ic_player_back;
        public static final int ptg_ic_player_center_start=com.torvalia.adsdk.R.drawable.ptg_ic_player_center_start;
        public static final int ptg_ic_player_enlarge=com.torvalia.adsdk.R.drawable.ptg_ic_player_enlarge;
        public static final int ptg_ic_player_pause=com.torvalia.adsdk.R.drawable.ptg_ic_player_pause;
        public static final int ptg_ic_player_replay=com.torvalia.adsdk.R.drawable.ptg_ic_player_replay;
        public static final int ptg_ic_player_shrink=com.torvalia.adsdk.R.drawable.ptg_ic_player_shrink;
        public static final int ptg_ic_player_start=com.torvalia.adsdk.R.drawable.ptg_ic_player_start;
        public static final int ptg_icon_arrow=com.torvalia.adsdk.R.drawable.ptg_icon_arrow;
        public static final int ptg_icon_close=com.torvalia.adsdk.R.drawable.ptg_icon_close;
        public static final int ptg_icon_point=com.torvalia.adsdk.R.drawable.ptg_icon_point;
        public static final int ptg_icon_rotating=com.torvalia.adsdk.R.drawable.ptg_icon_rotating;
        public static final int ptg_icon_rotating2=com.torvalia.adsdk.R.drawable.ptg_icon_rotating2;
        public static final int ptg_insert_close_bg=com.torvalia.adsdk.R.drawable.ptg_insert_close_bg;
        public static final int ptg_leftbackbutton_titlebar_photo_preview=com.torvalia.adsdk.R.drawable.ptg_leftbackbutton_titlebar_photo_preview;
        public static final int ptg_leftbackicon_selector=com.torvalia.adsdk.R.drawable.ptg_leftbackicon_selector;
        public static final int ptg_leftbackicon_selector_for_dark=com.torvalia.adsdk.R.drawable.ptg_leftbackicon_selector_for_dark;
        public static final int ptg_lefterbackicon_titlebar=com.torvalia.adsdk.R.drawable.ptg_lefterbackicon_titlebar;
        public static final int ptg_lefterbackicon_titlebar_for_dark=com.torvalia.adsdk.R.drawable.ptg_lefterbackicon_titlebar_for_dark;
        public static final int ptg_lefterbackicon_titlebar_press=com.torvalia.adsdk.R.drawable.ptg_lefterbackicon_titlebar_press;
        public static final int ptg_lefterbackicon_titlebar_press_for_dark=com.torvalia.adsdk.R.drawable.ptg_lefterbackicon_titlebar_press_for_dark;
    }
}
