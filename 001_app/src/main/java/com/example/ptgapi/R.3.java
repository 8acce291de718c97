package com.example.ptgapi;

public final class R {
    public static final class style {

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
    }

}
