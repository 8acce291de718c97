/*
 * Gives typed access to the views of the module_fragment_main_personal2 layout, so callers read
 * final fields instead of calling findViewById again and again. There are two ways in: inflate
 * builds the tree from that layout and then passes its root to bind, or a caller runs bind
 * directly on a tree built elsewhere. bind looks up each id in a fixed order and casts each hit to
 * its expected widget class. Only when every lookup succeeds does it call the private constructor,
 * which stores the root and each reference once. If any id is absent, no object is created and a
 * NullPointerException names the first missing id; the binding holds no other state.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.personal.view.PersonListCellView;
import com.evveza.adreader.ui.main.personal.view.PersonListLineView;
import com.evveza.adreader.ui.main.personal.view.PersonalMatrixCellView;
import com.evveza.adreader.view.ScrollRecyclerView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;

/**
 * Implements ViewBinding, whose only contract is getRoot. The fields are public and final, so a
 * binding stays tied to the one tree it was bound to for its whole life, and a freshly built tree
 * needs a fresh bind call rather than reuse of an old binding.
 */
public final class ModuleFragmentMainPersonal2Binding implements ViewBinding {
   /**
    * Private and exposed only through getRoot. bind fills it by casting the view it was given, so
    * it is always the top of the bound tree and never a descendant found by id.
    */
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Declared as a plain View because bind looks it up without a cast. line1 and personUiContainer
    * are handled the same way, so only View methods are available on these three without a cast
    * where they are used.
    */
   @NonNull
   public final View accountBgV;
   /**
    * A ConstraintLayout Group. In that library a group's visibility is applied to every view it
    * references, so a visibility set directly on one of those member views can be replaced by the
    * group's own setting on a later layout pass.
    */
   @NonNull
   public final Group accountGroup;
   /**
    * adFloatingGroupView, bookPersonalFloatingIconGroup and personalFloatingIconGroup are three
    * separate ids resolved separately. They are distinct FrameLayouts, and changing one has no
    * effect on the others through this class.
    */
   @NonNull
   public final FrameLayout adFloatingGroupView;
   /**
    * avatarBack, headBgV, imageHeadBack and imageVipText are plain ImageView fields.
    * AppCompatImageView is a subclass of ImageView, so the cast in bind passes whichever of the
    * two the layout produces for these ids.
    */
   @NonNull
   public final ImageView avatarBack;
   @NonNull
   public final FrameLayout bookPersonalFloatingIconGroup;
   /**
    * Typed as AppCompatTextView, the class bind casts to. If a layout change made this id inflate
    * a plain TextView, the cast in bind would throw ClassCastException before the null check was
    * reached. clearCacheTv follows the same rule.
    */
   @NonNull
   public final AppCompatTextView cacheSizeTv;
   @NonNull
   public final AppCompatTextView clearCacheTv;
   @NonNull
   public final ImageView headBgV;
   @NonNull
   public final RelativeLayout historyContainer;
   @NonNull
   public final ImageView imageHeadBack;
   @NonNull
   public final ImageView imageVipText;
   /**
    * ivBoxClose and ivTreasureBox share a prefix with rlTreasureBox and tvTreasureBoxNotice
    * further down, but each is found by its own id. Hiding rlTreasureBox hides these only if they
    * sit inside it in the layout.
    */
   @NonNull
   public final ImageView ivBoxClose;
   @NonNull
   public final ImageView ivTreasureBox;
   @NonNull
   public final View line1;
   /**
    * Unlike line1, which is held as View, line2 is held as TextView. Despite the shared naming
    * pattern, only line2 can be given text without a cast.
    */
   @NonNull
   public final TextView line2;
   @NonNull
   public final TextView myMessage;
   /**
    * Kept apart from the myMessage TextView above. Showing or hiding one never changes the other
    * through this class.
    */
   @NonNull
   public final ImageView myMessagePoint;
   @NonNull
   public final TextView nightModeTv;
   /**
    * personBanner is the RelativeLayout container. personBannerPager and personBannerPagerBi are
    * looked up by their own ids, so the binding does not connect the pager to its indicator, and
    * any wiring between them is left to the caller.
    */
   @NonNull
   public final RelativeLayout personBanner;
   @NonNull
   public final BannerPager personBannerPager;
   @NonNull
   public final BannerIndicator personBannerPagerBi;
   /**
    * personCellFeedBack, personCellSetting and personReadingPreference are the PersonListCellView
    * fields. For each of those ids the layout must declare that class or a subclass, or bind fails
    * at its cast.
    */
   @NonNull
   public final PersonListCellView personCellFeedBack;
   @NonNull
   public final PersonListCellView personCellSetting;
   @NonNull
   public final RelativeLayout personCellUserPush;
   @NonNull
   public final TextView personCellUserPushTip;
   @NonNull
   public final AppCompatTextView personCellUserPushTitle;
   /**
    * Typed as AppCompatImageView, which is narrower than the ImageView fields. Here the inflated
    * view must be that class or a subclass for bind to succeed; a plain ImageView would not pass.
    */
   @NonNull
   public final AppCompatImageView personCellUserRecom;
   @NonNull
   public final TextView personGotoLoginTv;
   /**
    * Fields are sorted by name, matching the lookup order in bind. That is why personListZeroV
    * comes after personListThreeV here. The order says nothing about where these five
    * PersonListLineView views sit in the layout.
    */
   @NonNull
   public final PersonListLineView personListFiveV;
   @NonNull
   public final PersonListLineView personListFourV;
   @NonNull
   public final PersonListLineView personListLinePreference;
   @NonNull
   public final PersonListLineView personListThreeV;
   @NonNull
   public final PersonListLineView personListZeroV;
   /**
    * The personLoginU fields are referenced one by one. readTimeGroup, a ConstraintLayout Group,
    * may also control the visibility of some of them, depending on the ids it lists in the layout.
    */
   @NonNull
   public final TextView personLoginUName;
   @NonNull
   public final AppCompatImageView personLoginUPhoto;
   @NonNull
   public final TextView personLoginUReadAllTime;
   @NonNull
   public final TextView personLoginUReadTime;
   @NonNull
   public final AppCompatImageView personPushOpenClose;
   @NonNull
   public final PersonListCellView personReadingPreference;
   /**
    * A TextView separate from the personReadingPreference cell. Its text and visibility are
    * managed on their own through this field.
    */
   @NonNull
   public final TextView personReadingPreferenceText;
   /**
    * personRec is a ConstraintLayout, and personRec0 and personRec1 are LinearLayouts found by
    * their own ids. The binding does not record which of them contains the matrix cells that
    * follow.
    */
   @NonNull
   public final ConstraintLayout personRec;
   @NonNull
   public final LinearLayout personRec0;
   @NonNull
   public final LinearLayout personRec1;
   /**
    * personRecAd0 to personRecAd7 are eight individual fields, not an array. Code that walks them
    * as a list must build that list itself. Changing their number means changing the layout, these
    * fields, the constructor parameters and the lookups in bind together.
    */
   @NonNull
   public final PersonalMatrixCellView personRecAd0;
   @NonNull
   public final PersonalMatrixCellView personRecAd1;
   @NonNull
   public final PersonalMatrixCellView personRecAd2;
   @NonNull
   public final PersonalMatrixCellView personRecAd3;
   @NonNull
   public final PersonalMatrixCellView personRecAd4;
   @NonNull
   public final PersonalMatrixCellView personRecAd5;
   @NonNull
   public final PersonalMatrixCellView personRecAd6;
   @NonNull
   public final PersonalMatrixCellView personRecAd7;
   @NonNull
   public final TextView personRecMore;
   /**
    * personRecOther, a FrameLayout, and personRecOtherLayout, a LinearLayout, are separate views
    * with separate ids, even though their names differ only by a suffix.
    */
   @NonNull
   public final FrameLayout personRecOther;
   @NonNull
   public final LinearLayout personRecOtherLayout;
   @NonNull
   public final TextView personRecTitle;
   @NonNull
   public final View personUiContainer;
   @NonNull
   public final TextView personUserAccount;
   /**
    * personUserGold and personUserGoldUnit are separate TextViews, as are personUserYyGold and
    * personUserYyGoldUnit. A value and its unit are set independently, so updating one leaves the
    * other's text as it was.
    */
   @NonNull
   public final TextView personUserGold;
   @NonNull
   public final TextView personUserGoldUnit;
   @NonNull
   public final ImageView personUserGoldUnitArrow;
   @NonNull
   public final ImageView personUserGoldUnitArrow2;
   @NonNull
   public final TextView personUserInfo;
   @NonNull
   public final TextView personUserLike;
   @NonNull
   public final TextView personUserYyGold;
   @NonNull
   public final TextView personUserYyGoldUnit;
   /**
    * The three personWelfare fields are AppCompatTextView like cacheSizeTv, so their ids must
    * inflate to that class. welfarePlate at the end of the field list is a separate
    * RelativeLayout.
    */
   @NonNull
   public final AppCompatTextView personWelfareBtn;
   @NonNull
   public final AppCompatTextView personWelfareContent;
   @NonNull
   public final AppCompatTextView personWelfareTitle;
   /**
    * personalFloatingClose and personalFloatingIcon are both cast to YYImageView in bind, so the
    * layout must declare that class for both ids.
    */
   @NonNull
   public final YYImageView personalFloatingClose;
   @NonNull
   public final YYImageView personalFloatingIcon;
   @NonNull
   public final FrameLayout personalFloatingIconGroup;
   /**
    * Held by its concrete SmartRefreshLayout class from the smart refresh library, so that
    * library's own methods can be called on it without a cast.
    */
   @NonNull
   public final SmartRefreshLayout personalScrollviewRefreshLayout;
   @NonNull
   public final FrameLayout personalTopView;
   @NonNull
   public final AppCompatTextView personalityCustomTv;
   /**
    * A second ConstraintLayout Group. Like accountGroup and vipGroup, it applies its visibility to
    * the views it references in the layout.
    */
   @NonNull
   public final Group readTimeGroup;
   @NonNull
   public final ScrollRecyclerView recycleHistory;
   @NonNull
   public final RelativeLayout rlTreasureBox;
   /**
    * Read from the tree by id, like the other fields. See the lookup in bind for how it relates to
    * rootView.
    */
   @NonNull
   public final ConstraintLayout rootCl;
   @NonNull
   public final TextView textCash;
   @NonNull
   public final TextView textHistoryMore;
   @NonNull
   public final TextView textTitle;
   @NonNull
   public final TextView textYuan;
   /**
    * topBack, a FrameLayout, and topBackShadow, an ImageView, are resolved separately. Moving or
    * hiding one does not carry over to the other unless the layout nests them.
    */
   @NonNull
   public final FrameLayout topBack;
   @NonNull
   public final ImageView topBackShadow;
   @NonNull
   public final TextView tvTreasureBoxNotice;
   @NonNull
   public final TextView tvVipTagAd;
   @NonNull
   public final TextView tvVipTagGift;
   @NonNull
   public final TextView tvVipTagListen;
   /**
    * A NestedScrollView, which by the platform rule holds a single direct child. It and
    * personalScrollviewRefreshLayout are found independently, so the binding does not encode which
    * one wraps the other.
    */
   @NonNull
   public final NestedScrollView viewScroll;
   @NonNull
   public final AppCompatTextView vipDetailTv;
   /**
    * vipGroup is a Group, so its visibility spreads to the views it references. The vip fields
    * around it can still be changed directly, but the group may override their visibility on the
    * next layout pass.
    */
   @NonNull
   public final Group vipGroup;
   @NonNull
   public final AppCompatImageView vipLabelIv;
   @NonNull
   public final TextView vipOptTv;
   /**
    * The last field, and also the last lookup in bind. Its success is the final condition before a
    * binding is built.
    */
   @NonNull
   public final RelativeLayout welfarePlate;

   /**
    * Private, so only bind creates instances, and every argument has already been checked for
    * null. The parameter order must match bind's final call exactly. Many adjacent parameters
    * share a type, such as the eight PersonalMatrixCellView ones, so a swap there would still
    * compile but would attach views to the wrong fields.
    */
   private ModuleFragmentMainPersonal2Binding(@NonNull ConstraintLayout rootView, @NonNull View accountBgV, @NonNull Group accountGroup, @NonNull FrameLayout adFloatingGroupView, @NonNull ImageView avatarBack, @NonNull FrameLayout bookPersonalFloatingIconGroup, @NonNull AppCompatTextView cacheSizeTv, @NonNull AppCompatTextView clearCacheTv, @NonNull ImageView headBgV, @NonNull RelativeLayout historyContainer, @NonNull ImageView imageHeadBack, @NonNull ImageView imageVipText, @NonNull ImageView ivBoxClose, @NonNull ImageView ivTreasureBox, @NonNull View line1, @NonNull TextView line2, @NonNull TextView myMessage, @NonNull ImageView myMessagePoint, @NonNull TextView nightModeTv, @NonNull RelativeLayout personBanner, @NonNull BannerPager personBannerPager, @NonNull BannerIndicator personBannerPagerBi, @NonNull PersonListCellView personCellFeedBack, @NonNull PersonListCellView personCellSetting, @NonNull RelativeLayout personCellUserPush, @NonNull TextView personCellUserPushTip, @NonNull AppCompatTextView personCellUserPushTitle, @NonNull AppCompatImageView personCellUserRecom, @NonNull TextView personGotoLoginTv, @NonNull PersonListLineView personListFiveV, @NonNull PersonListLineView personListFourV, @NonNull PersonListLineView personListLinePreference, @NonNull PersonListLineView personListThreeV, @NonNull PersonListLineView personListZeroV, @NonNull TextView personLoginUName, @NonNull AppCompatImageView personLoginUPhoto, @NonNull TextView personLoginUReadAllTime, @NonNull TextView personLoginUReadTime, @NonNull AppCompatImageView personPushOpenClose, @NonNull PersonListCellView personReadingPreference, @NonNull TextView personReadingPreferenceText, @NonNull ConstraintLayout personRec, @NonNull LinearLayout personRec0, @NonNull LinearLayout personRec1, @NonNull PersonalMatrixCellView personRecAd0, @NonNull PersonalMatrixCellView personRecAd1, @NonNull PersonalMatrixCellView personRecAd2, @NonNull PersonalMatrixCellView personRecAd3, @NonNull PersonalMatrixCellView personRecAd4, @NonNull PersonalMatrixCellView personRecAd5, @NonNull PersonalMatrixCellView personRecAd6, @NonNull PersonalMatrixCellView personRecAd7, @NonNull TextView personRecMore, @NonNull FrameLayout personRecOther, @NonNull LinearLayout personRecOtherLayout, @NonNull TextView personRecTitle, @NonNull View personUiContainer, @NonNull TextView personUserAccount, @NonNull TextView personUserGold, @NonNull TextView personUserGoldUnit, @NonNull ImageView personUserGoldUnitArrow, @NonNull ImageView personUserGoldUnitArrow2, @NonNull TextView personUserInfo, @NonNull TextView personUserLike, @NonNull TextView personUserYyGold, @NonNull TextView personUserYyGoldUnit, @NonNull AppCompatTextView personWelfareBtn, @NonNull AppCompatTextView personWelfareContent, @NonNull AppCompatTextView personWelfareTitle, @NonNull YYImageView personalFloatingClose, @NonNull YYImageView personalFloatingIcon, @NonNull FrameLayout personalFloatingIconGroup, @NonNull SmartRefreshLayout personalScrollviewRefreshLayout, @NonNull FrameLayout personalTopView, @NonNull AppCompatTextView personalityCustomTv, @NonNull Group readTimeGroup, @NonNull ScrollRecyclerView recycleHistory, @NonNull RelativeLayout rlTreasureBox, @NonNull ConstraintLayout rootCl, @NonNull TextView textCash, @NonNull TextView textHistoryMore, @NonNull TextView textTitle, @NonNull TextView textYuan, @NonNull FrameLayout topBack, @NonNull ImageView topBackShadow, @NonNull TextView tvTreasureBoxNotice, @NonNull TextView tvVipTagAd, @NonNull TextView tvVipTagGift, @NonNull TextView tvVipTagListen, @NonNull NestedScrollView viewScroll, @NonNull AppCompatTextView vipDetailTv, @NonNull Group vipGroup, @NonNull AppCompatImageView vipLabelIv, @NonNull TextView vipOptTv, @NonNull RelativeLayout welfarePlate) {
      // Plain assignments only. No listener is set and no view state is touched, so building a
      // binding has no visible effect on the tree.
      this.rootView = rootView;
      this.accountBgV = accountBgV;
      this.accountGroup = accountGroup;
      this.adFloatingGroupView = adFloatingGroupView;
      this.avatarBack = avatarBack;
      this.bookPersonalFloatingIconGroup = bookPersonalFloatingIconGroup;
      this.cacheSizeTv = cacheSizeTv;
      this.clearCacheTv = clearCacheTv;
      this.headBgV = headBgV;
      this.historyContainer = historyContainer;
      this.imageHeadBack = imageHeadBack;
      this.imageVipText = imageVipText;
      this.ivBoxClose = ivBoxClose;
      this.ivTreasureBox = ivTreasureBox;
      this.line1 = line1;
      this.line2 = line2;
      this.myMessage = myMessage;
      this.myMessagePoint = myMessagePoint;
      this.nightModeTv = nightModeTv;
      this.personBanner = personBanner;
      this.personBannerPager = personBannerPager;
      this.personBannerPagerBi = personBannerPagerBi;
      this.personCellFeedBack = personCellFeedBack;
      this.personCellSetting = personCellSetting;
      this.personCellUserPush = personCellUserPush;
      this.personCellUserPushTip = personCellUserPushTip;
      this.personCellUserPushTitle = personCellUserPushTitle;
      this.personCellUserRecom = personCellUserRecom;
      this.personGotoLoginTv = personGotoLoginTv;
      this.personListFiveV = personListFiveV;
      this.personListFourV = personListFourV;
      this.personListLinePreference = personListLinePreference;
      this.personListThreeV = personListThreeV;
      this.personListZeroV = personListZeroV;
      this.personLoginUName = personLoginUName;
      this.personLoginUPhoto = personLoginUPhoto;
      this.personLoginUReadAllTime = personLoginUReadAllTime;
      this.personLoginUReadTime = personLoginUReadTime;
      this.personPushOpenClose = personPushOpenClose;
      this.personReadingPreference = personReadingPreference;
      this.personReadingPreferenceText = personReadingPreferenceText;
      this.personRec = personRec;
      this.personRec0 = personRec0;
      this.personRec1 = personRec1;
      this.personRecAd0 = personRecAd0;
      this.personRecAd1 = personRecAd1;
      this.personRecAd2 = personRecAd2;
      this.personRecAd3 = personRecAd3;
      this.personRecAd4 = personRecAd4;
      this.personRecAd5 = personRecAd5;
      this.personRecAd6 = personRecAd6;
      this.personRecAd7 = personRecAd7;
      this.personRecMore = personRecMore;
      this.personRecOther = personRecOther;
      this.personRecOtherLayout = personRecOtherLayout;
      this.personRecTitle = personRecTitle;
      this.personUiContainer = personUiContainer;
      this.personUserAccount = personUserAccount;
      this.personUserGold = personUserGold;
      this.personUserGoldUnit = personUserGoldUnit;
      this.personUserGoldUnitArrow = personUserGoldUnitArrow;
      this.personUserGoldUnitArrow2 = personUserGoldUnitArrow2;
      this.personUserInfo = personUserInfo;
      this.personUserLike = personUserLike;
      this.personUserYyGold = personUserYyGold;
      this.personUserYyGoldUnit = personUserYyGoldUnit;
      this.personWelfareBtn = personWelfareBtn;
      this.personWelfareContent = personWelfareContent;
      this.personWelfareTitle = personWelfareTitle;
      this.personalFloatingClose = personalFloatingClose;
      this.personalFloatingIcon = personalFloatingIcon;
      this.personalFloatingIconGroup = personalFloatingIconGroup;
      this.personalScrollviewRefreshLayout = personalScrollviewRefreshLayout;
      this.personalTopView = personalTopView;
      this.personalityCustomTv = personalityCustomTv;
      this.readTimeGroup = readTimeGroup;
      this.recycleHistory = recycleHistory;
      this.rlTreasureBox = rlTreasureBox;
      this.rootCl = rootCl;
      this.textCash = textCash;
      this.textHistoryMore = textHistoryMore;
      this.textTitle = textTitle;
      this.textYuan = textYuan;
      this.topBack = topBack;
      this.topBackShadow = topBackShadow;
      this.tvTreasureBoxNotice = tvTreasureBoxNotice;
      this.tvVipTagAd = tvVipTagAd;
      this.tvVipTagGift = tvVipTagGift;
      this.tvVipTagListen = tvVipTagListen;
      this.viewScroll = viewScroll;
      this.vipDetailTv = vipDetailTv;
      this.vipGroup = vipGroup;
      this.vipLabelIv = vipLabelIv;
      this.vipOptTv = vipOptTv;
      this.welfarePlate = welfarePlate;
   }

   /**
    * Returns the exact view handed to bind. After inflate, that is the layout's top view, never
    * the parent it may have been added to.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Delegates with a null parent and no attach. With no parent, LayoutInflater has nothing to
    * create LayoutParams from, so the root's own layout_ attributes are dropped, and whoever later
    * adds the root to a container supplies its params.
    */
   @NonNull
   public static ModuleFragmentMainPersonal2Binding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent must be non-null whenever attachToParent is true, because the attach step calls
    * addView on it directly. When parent is given but attachToParent is false, parent is still
    * used to shape the root's LayoutParams.
    */
   @NonNull
   public static ModuleFragmentMainPersonal2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates with attachToRoot false, even when attaching. A true value would make
      // inflate return the parent instead of the new root, and bind needs the new root.
      View root = inflater.inflate(R.layout.module_fragment_main_personal2, parent, false);
      if (attachToParent) {
         // Appends the root as the last child of parent, using the LayoutParams made during
         // inflation. This runs before bind, so if bind then throws, the root is already attached.
         parent.addView(root);
      }

      // Binds the freshly inflated root. If a layout edit drops or renames any id that bind
      // requires, this throws instead of returning.
      return bind(root);
   }

   /**
    * Accepts any view whose subtree contains every required id. findViewById searches the view
    * itself and then its descendants, so a match can be the root itself. The root must also be a
    * ConstraintLayout, because it is cast to one when the binding is built.
    */
   @NonNull
   public static ModuleFragmentMainPersonal2Binding bind(@NonNull View rootView) {
      // Each lookup records its id first so a missing view can be reported by name.
      int id = R.id.account_bg_v;
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // id is reported and the later searches are skipped. For example, if account_group and
      // welfare_plate were both absent, the error would name account_group and welfare_plate would
      // never be searched for.
      View accountBgV = rootView.findViewById(R.id.account_bg_v);
      if (accountBgV != null) {
      id = R.id.account_group;
      // The cast comes before the null check. A null result casts without error and reaches the
      // missing-view path, but a view of the wrong class fails here with ClassCastException
      // instead of the missing-view message.
      Group accountGroup = (Group) rootView.findViewById(R.id.account_group);
      if (accountGroup != null) {
      id = R.id.ad_floating_group_view;
      FrameLayout adFloatingGroupView = (FrameLayout) rootView.findViewById(R.id.ad_floating_group_view);
      if (adFloatingGroupView != null) {
      id = R.id.avatar_back;
      ImageView avatarBack = (ImageView) rootView.findViewById(R.id.avatar_back);
      if (avatarBack != null) {
      id = R.id.book_personal_floating_icon_group;
      FrameLayout bookPersonalFloatingIconGroup = (FrameLayout) rootView.findViewById(R.id.book_personal_floating_icon_group);
      if (bookPersonalFloatingIconGroup != null) {
      id = R.id.cache_size_tv;
      AppCompatTextView cacheSizeTv = (AppCompatTextView) rootView.findViewById(R.id.cache_size_tv);
      if (cacheSizeTv != null) {
      id = R.id.clear_cache_tv;
      AppCompatTextView clearCacheTv = (AppCompatTextView) rootView.findViewById(R.id.clear_cache_tv);
      if (clearCacheTv != null) {
      id = R.id.head_bg_v;
      ImageView headBgV = (ImageView) rootView.findViewById(R.id.head_bg_v);
      if (headBgV != null) {
      id = R.id.history_container;
      RelativeLayout historyContainer = (RelativeLayout) rootView.findViewById(R.id.history_container);
      if (historyContainer != null) {
      id = R.id.image_head_back;
      ImageView imageHeadBack = (ImageView) rootView.findViewById(R.id.image_head_back);
      if (imageHeadBack != null) {
      id = R.id.image_vip_text;
      ImageView imageVipText = (ImageView) rootView.findViewById(R.id.image_vip_text);
      if (imageVipText != null) {
      id = R.id.iv_box_close;
      ImageView ivBoxClose = (ImageView) rootView.findViewById(R.id.iv_box_close);
      if (ivBoxClose != null) {
      id = R.id.iv_treasure_box;
      ImageView ivTreasureBox = (ImageView) rootView.findViewById(R.id.iv_treasure_box);
      if (ivTreasureBox != null) {
      id = R.id.line1;
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 != null) {
      id = R.id.line2;
      TextView line2 = (TextView) rootView.findViewById(R.id.line2);
      if (line2 != null) {
      id = R.id.my_message;
      TextView myMessage = (TextView) rootView.findViewById(R.id.my_message);
      if (myMessage != null) {
      id = R.id.my_message_point;
      ImageView myMessagePoint = (ImageView) rootView.findViewById(R.id.my_message_point);
      if (myMessagePoint != null) {
      id = R.id.night_mode_tv;
      TextView nightModeTv = (TextView) rootView.findViewById(R.id.night_mode_tv);
      if (nightModeTv != null) {
      id = R.id.person_banner;
      RelativeLayout personBanner = (RelativeLayout) rootView.findViewById(R.id.person_banner);
      if (personBanner != null) {
      id = R.id.person_banner_pager;
      // The cast to BannerPager requires the layout to declare that class or a subclass for this
      // id. The same holds for the BannerIndicator cast just below.
      BannerPager personBannerPager = (BannerPager) rootView.findViewById(R.id.person_banner_pager);
      if (personBannerPager != null) {
      id = R.id.person_banner_pager_bi;
      BannerIndicator personBannerPagerBi = (BannerIndicator) rootView.findViewById(R.id.person_banner_pager_bi);
      if (personBannerPagerBi != null) {
      id = R.id.person_cell_feed_back;
      PersonListCellView personCellFeedBack = (PersonListCellView) rootView.findViewById(R.id.person_cell_feed_back);
      if (personCellFeedBack != null) {
      id = R.id.person_cell_setting;
      PersonListCellView personCellSetting = (PersonListCellView) rootView.findViewById(R.id.person_cell_setting);
      if (personCellSetting != null) {
      id = R.id.person_cell_user_push;
      RelativeLayout personCellUserPush = (RelativeLayout) rootView.findViewById(R.id.person_cell_user_push);
      if (personCellUserPush != null) {
      id = R.id.person_cell_user_push_tip;
      TextView personCellUserPushTip = (TextView) rootView.findViewById(R.id.person_cell_user_push_tip);
      if (personCellUserPushTip != null) {
      id = R.id.person_cell_user_push_title;
      AppCompatTextView personCellUserPushTitle = (AppCompatTextView) rootView.findViewById(R.id.person_cell_user_push_title);
      if (personCellUserPushTitle != null) {
      id = R.id.person_cell_user_recom;
      AppCompatImageView personCellUserRecom = (AppCompatImageView) rootView.findViewById(R.id.person_cell_user_recom);
      if (personCellUserRecom != null) {
      id = R.id.person_goto_login_tv;
      TextView personGotoLoginTv = (TextView) rootView.findViewById(R.id.person_goto_login_tv);
      if (personGotoLoginTv != null) {
      id = R.id.person_list_five_v;
      PersonListLineView personListFiveV = (PersonListLineView) rootView.findViewById(R.id.person_list_five_v);
      if (personListFiveV != null) {
      id = R.id.person_list_four_v;
      PersonListLineView personListFourV = (PersonListLineView) rootView.findViewById(R.id.person_list_four_v);
      if (personListFourV != null) {
      id = R.id.person_list_line_preference;
      PersonListLineView personListLinePreference = (PersonListLineView) rootView.findViewById(R.id.person_list_line_preference);
      if (personListLinePreference != null) {
      id = R.id.person_list_three_v;
      PersonListLineView personListThreeV = (PersonListLineView) rootView.findViewById(R.id.person_list_three_v);
      if (personListThreeV != null) {
      id = R.id.person_list_zero_v;
      PersonListLineView personListZeroV = (PersonListLineView) rootView.findViewById(R.id.person_list_zero_v);
      if (personListZeroV != null) {
      id = R.id.person_login_u_name;
      TextView personLoginUName = (TextView) rootView.findViewById(R.id.person_login_u_name);
      if (personLoginUName != null) {
      id = R.id.person_login_u_photo;
      AppCompatImageView personLoginUPhoto = (AppCompatImageView) rootView.findViewById(R.id.person_login_u_photo);
      if (personLoginUPhoto != null) {
      id = R.id.person_login_u_read_all_time;
      TextView personLoginUReadAllTime = (TextView) rootView.findViewById(R.id.person_login_u_read_all_time);
      if (personLoginUReadAllTime != null) {
      id = R.id.person_login_u_read_time;
      TextView personLoginUReadTime = (TextView) rootView.findViewById(R.id.person_login_u_read_time);
      if (personLoginUReadTime != null) {
      id = R.id.person_push_open_close;
      AppCompatImageView personPushOpenClose = (AppCompatImageView) rootView.findViewById(R.id.person_push_open_close);
      if (personPushOpenClose != null) {
      id = R.id.person_reading_preference;
      PersonListCellView personReadingPreference = (PersonListCellView) rootView.findViewById(R.id.person_reading_preference);
      if (personReadingPreference != null) {
      id = R.id.person_reading_preference_text;
      TextView personReadingPreferenceText = (TextView) rootView.findViewById(R.id.person_reading_preference_text);
      if (personReadingPreferenceText != null) {
      id = R.id.person_rec;
      ConstraintLayout personRec = (ConstraintLayout) rootView.findViewById(R.id.person_rec);
      if (personRec != null) {
      id = R.id.person_rec_0;
      LinearLayout personRec0 = (LinearLayout) rootView.findViewById(R.id.person_rec_0);
      if (personRec0 != null) {
      id = R.id.person_rec_1;
      LinearLayout personRec1 = (LinearLayout) rootView.findViewById(R.id.person_rec_1);
      if (personRec1 != null) {
      id = R.id.person_rec_ad0;
      // The eight matrix cells are checked one after another. A layout with only six of them,
      // ending at person_rec_ad5, would fail at person_rec_ad6, and no binding would be returned,
      // so none of the earlier cells are reachable through this class either.
      PersonalMatrixCellView personRecAd0 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad0);
      if (personRecAd0 != null) {
      id = R.id.person_rec_ad1;
      PersonalMatrixCellView personRecAd1 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad1);
      if (personRecAd1 != null) {
      id = R.id.person_rec_ad2;
      PersonalMatrixCellView personRecAd2 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad2);
      if (personRecAd2 != null) {
      id = R.id.person_rec_ad3;
      PersonalMatrixCellView personRecAd3 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad3);
      if (personRecAd3 != null) {
      id = R.id.person_rec_ad4;
      PersonalMatrixCellView personRecAd4 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad4);
      if (personRecAd4 != null) {
      id = R.id.person_rec_ad5;
      PersonalMatrixCellView personRecAd5 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad5);
      if (personRecAd5 != null) {
      id = R.id.person_rec_ad6;
      PersonalMatrixCellView personRecAd6 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad6);
      if (personRecAd6 != null) {
      id = R.id.person_rec_ad7;
      PersonalMatrixCellView personRecAd7 = (PersonalMatrixCellView) rootView.findViewById(R.id.person_rec_ad7);
      if (personRecAd7 != null) {
      id = R.id.person_rec_more;
      TextView personRecMore = (TextView) rootView.findViewById(R.id.person_rec_more);
      if (personRecMore != null) {
      id = R.id.person_rec_other;
      FrameLayout personRecOther = (FrameLayout) rootView.findViewById(R.id.person_rec_other);
      if (personRecOther != null) {
      id = R.id.person_rec_other_layout;
      LinearLayout personRecOtherLayout = (LinearLayout) rootView.findViewById(R.id.person_rec_other_layout);
      if (personRecOtherLayout != null) {
      id = R.id.person_rec_title;
      TextView personRecTitle = (TextView) rootView.findViewById(R.id.person_rec_title);
      if (personRecTitle != null) {
      id = R.id.person_ui_container;
      View personUiContainer = rootView.findViewById(R.id.person_ui_container);
      if (personUiContainer != null) {
      id = R.id.person_user_account;
      TextView personUserAccount = (TextView) rootView.findViewById(R.id.person_user_account);
      if (personUserAccount != null) {
      id = R.id.person_user_gold;
      TextView personUserGold = (TextView) rootView.findViewById(R.id.person_user_gold);
      if (personUserGold != null) {
      id = R.id.person_user_gold_unit;
      TextView personUserGoldUnit = (TextView) rootView.findViewById(R.id.person_user_gold_unit);
      if (personUserGoldUnit != null) {
      id = R.id.person_user_gold_unit_arrow;
      ImageView personUserGoldUnitArrow = (ImageView) rootView.findViewById(R.id.person_user_gold_unit_arrow);
      if (personUserGoldUnitArrow != null) {
      id = R.id.person_user_gold_unit_arrow2;
      ImageView personUserGoldUnitArrow2 = (ImageView) rootView.findViewById(R.id.person_user_gold_unit_arrow2);
      if (personUserGoldUnitArrow2 != null) {
      id = R.id.person_user_info;
      TextView personUserInfo = (TextView) rootView.findViewById(R.id.person_user_info);
      if (personUserInfo != null) {
      id = R.id.person_user_like;
      TextView personUserLike = (TextView) rootView.findViewById(R.id.person_user_like);
      if (personUserLike != null) {
      id = R.id.person_user_yy_gold;
      TextView personUserYyGold = (TextView) rootView.findViewById(R.id.person_user_yy_gold);
      if (personUserYyGold != null) {
      id = R.id.person_user_yy_gold_unit;
      TextView personUserYyGoldUnit = (TextView) rootView.findViewById(R.id.person_user_yy_gold_unit);
      if (personUserYyGoldUnit != null) {
      id = R.id.person_welfare_btn;
      AppCompatTextView personWelfareBtn = (AppCompatTextView) rootView.findViewById(R.id.person_welfare_btn);
      if (personWelfareBtn != null) {
      id = R.id.person_welfare_content;
      AppCompatTextView personWelfareContent = (AppCompatTextView) rootView.findViewById(R.id.person_welfare_content);
      if (personWelfareContent != null) {
      id = R.id.person_welfare_title;
      AppCompatTextView personWelfareTitle = (AppCompatTextView) rootView.findViewById(R.id.person_welfare_title);
      if (personWelfareTitle != null) {
      id = R.id.personal_floating_close;
      YYImageView personalFloatingClose = (YYImageView) rootView.findViewById(R.id.personal_floating_close);
      if (personalFloatingClose != null) {
      id = R.id.personal_floating_icon;
      YYImageView personalFloatingIcon = (YYImageView) rootView.findViewById(R.id.personal_floating_icon);
      if (personalFloatingIcon != null) {
      id = R.id.personal_floating_icon_group;
      FrameLayout personalFloatingIconGroup = (FrameLayout) rootView.findViewById(R.id.personal_floating_icon_group);
      if (personalFloatingIconGroup != null) {
      // The R.id constant must match the layout id's spelling exactly, including the mixed case of
      // refreshLayout. Respelling it on only one side breaks compilation or makes this lookup come
      // back null.
      id = R.id.personal_scrollview_refreshLayout;
      SmartRefreshLayout personalScrollviewRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.personal_scrollview_refreshLayout);
      if (personalScrollviewRefreshLayout != null) {
      id = R.id.personal_top_view;
      FrameLayout personalTopView = (FrameLayout) rootView.findViewById(R.id.personal_top_view);
      if (personalTopView != null) {
      id = R.id.personality_custom_tv;
      AppCompatTextView personalityCustomTv = (AppCompatTextView) rootView.findViewById(R.id.personality_custom_tv);
      if (personalityCustomTv != null) {
      id = R.id.read_time_group;
      Group readTimeGroup = (Group) rootView.findViewById(R.id.read_time_group);
      if (readTimeGroup != null) {
      id = R.id.recycle_history;
      ScrollRecyclerView recycleHistory = (ScrollRecyclerView) rootView.findViewById(R.id.recycle_history);
      if (recycleHistory != null) {
      id = R.id.rl_treasure_box;
      RelativeLayout rlTreasureBox = (RelativeLayout) rootView.findViewById(R.id.rl_treasure_box);
      if (rlTreasureBox != null) {
      id = R.id.root_cl;
      // If the root itself carries root_cl, findViewById returns the root, and rootCl is then the
      // same object as rootView. Otherwise rootCl is a descendant.
      ConstraintLayout rootCl = (ConstraintLayout) rootView.findViewById(R.id.root_cl);
      if (rootCl != null) {
      id = R.id.text_cash;
      TextView textCash = (TextView) rootView.findViewById(R.id.text_cash);
      if (textCash != null) {
      id = R.id.text_history_more;
      TextView textHistoryMore = (TextView) rootView.findViewById(R.id.text_history_more);
      if (textHistoryMore != null) {
      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(R.id.text_title);
      if (textTitle != null) {
      id = R.id.text_yuan;
      TextView textYuan = (TextView) rootView.findViewById(R.id.text_yuan);
      if (textYuan != null) {
      id = R.id.top_back;
      FrameLayout topBack = (FrameLayout) rootView.findViewById(R.id.top_back);
      if (topBack != null) {
      id = R.id.top_back_shadow;
      ImageView topBackShadow = (ImageView) rootView.findViewById(R.id.top_back_shadow);
      if (topBackShadow != null) {
      id = R.id.tv_treasure_box_notice;
      TextView tvTreasureBoxNotice = (TextView) rootView.findViewById(R.id.tv_treasure_box_notice);
      if (tvTreasureBoxNotice != null) {
      id = R.id.tv_vip_tag_ad;
      TextView tvVipTagAd = (TextView) rootView.findViewById(R.id.tv_vip_tag_ad);
      if (tvVipTagAd != null) {
      id = R.id.tv_vip_tag_gift;
      TextView tvVipTagGift = (TextView) rootView.findViewById(R.id.tv_vip_tag_gift);
      if (tvVipTagGift != null) {
      id = R.id.tv_vip_tag_listen;
      TextView tvVipTagListen = (TextView) rootView.findViewById(R.id.tv_vip_tag_listen);
      if (tvVipTagListen != null) {
      id = R.id.view_scroll;
      NestedScrollView viewScroll = (NestedScrollView) rootView.findViewById(R.id.view_scroll);
      if (viewScroll != null) {
      id = R.id.vip_detail_tv;
      AppCompatTextView vipDetailTv = (AppCompatTextView) rootView.findViewById(R.id.vip_detail_tv);
      if (vipDetailTv != null) {
      id = R.id.vip_group;
      Group vipGroup = (Group) rootView.findViewById(R.id.vip_group);
      if (vipGroup != null) {
      id = R.id.vip_label_iv;
      AppCompatImageView vipLabelIv = (AppCompatImageView) rootView.findViewById(R.id.vip_label_iv);
      if (vipLabelIv != null) {
      id = R.id.vip_opt_tv;
      TextView vipOptTv = (TextView) rootView.findViewById(R.id.vip_opt_tv);
      if (vipOptTv != null) {
      id = R.id.welfare_plate;
      RelativeLayout welfarePlate = (RelativeLayout) rootView.findViewById(R.id.welfare_plate);
      // This innermost branch is reached only when every earlier lookup returned non-null. It is
      // the only path that creates a binding.
      if (welfarePlate != null) {
         // The root cast here is the only check that the given root is a ConstraintLayout, and it
         // runs after all lookups. A tree with every id but a different root class therefore fails
         // last, with ClassCastException.
         return new ModuleFragmentMainPersonal2Binding((ConstraintLayout) rootView, accountBgV, accountGroup, adFloatingGroupView, avatarBack, bookPersonalFloatingIconGroup, cacheSizeTv, clearCacheTv, headBgV, historyContainer, imageHeadBack, imageVipText, ivBoxClose, ivTreasureBox, line1, line2, myMessage, myMessagePoint, nightModeTv, personBanner, personBannerPager, personBannerPagerBi, personCellFeedBack, personCellSetting, personCellUserPush, personCellUserPushTip, personCellUserPushTitle, personCellUserRecom, personGotoLoginTv, personListFiveV, personListFourV, personListLinePreference, personListThreeV, personListZeroV, personLoginUName, personLoginUPhoto, personLoginUReadAllTime, personLoginUReadTime, personPushOpenClose, personReadingPreference, personReadingPreferenceText, personRec, personRec0, personRec1, personRecAd0, personRecAd1, personRecAd2, personRecAd3, personRecAd4, personRecAd5, personRecAd6, personRecAd7, personRecMore, personRecOther, personRecOtherLayout, personRecTitle, personUiContainer, personUserAccount, personUserGold, personUserGoldUnit, personUserGoldUnitArrow, personUserGoldUnitArrow2, personUserInfo, personUserLike, personUserYyGold, personUserYyGoldUnit, personWelfareBtn, personWelfareContent, personWelfareTitle, personalFloatingClose, personalFloatingIcon, personalFloatingIconGroup, personalScrollviewRefreshLayout, personalTopView, personalityCustomTv, readTimeGroup, recycleHistory, rlTreasureBox, rootCl, textCash, textHistoryMore, textTitle, textYuan, topBack, topBackShadow, tvTreasureBoxNotice, tvVipTagAd, tvVipTagGift, tvVipTagListen, viewScroll, vipDetailTv, vipGroup, vipLabelIv, vipOptTv, welfarePlate);
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }

      // Reached by falling out of the nested ifs after a null lookup. id still holds the id whose
      // search failed, because each assignment comes just before its search. getResourceName gives
      // the package:type/entry form, so a missing welfare_plate yields a name ending in
      // id/welfare_plate.
      String resourceName = rootView.getResources().getResourceName(id);
      // Throws rather than returning null, so callers never get a partly filled binding. The
      // message carries the resource name instead of the raw integer id.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
