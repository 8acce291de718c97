/*
 * Holds the reading screen's view tree, whose root is a ContainerView, as one final field per
 * child: the page view, reading menu, catalog, chapter-end recommendation and paying views, ad
 * containers, error and loading views, and others. The two inflate methods inflate the
 * activity_read layout and pass the root to bind. bind looks up every child by id in a fixed
 * order, stops at the first one that is absent and throws with its resource name. Only when all
 * are found does it call the private constructor, so every field of a returned binding is
 * non-null. The root also fills readSlideContainer, so that field and getRoot return the same
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ReadTimeTaskProcessView;
import com.evveza.adreader.view.ViewPager.YYViewPager;

/**
 * Implements ViewBinding, whose getRoot is overridden below. All view fields are public and final
 * and are set once by the constructor, while the root is kept private behind getRoot.
 */
public final class ActivityReadBinding implements ViewBinding {
    /**
     * The same ContainerView instance is also stored in readSlideContainer, because bind passes
     * rootView for both.
     */
    @NonNull
    private final ContainerView root;

    @NonNull
    public final ScreenAdView adContainer;

    @NonNull
    public final AdFloatCoinView adFloatCoinView;

    @NonNull
    public final AppCompatImageView addedMarkImage;

    @NonNull
    public final CoverView bookCover;

    @NonNull
    public final BookDetailView bookDetail;

    @NonNull
    public final LinearLayout catalogLayout;

    @NonNull
    public final CatalogGestureLayout catalogRoot;

    @NonNull
    public final RecomView chapterEndRecommend;

    @NonNull
    public final PayingView chapterPaying;

    @NonNull
    public final TextView chapterTab;

    @NonNull
    public final YYViewPager chapterViewPager;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout loadErrorContainer;

    @NonNull
    public final LinearLayout footerBg;

    @NonNull
    public final ImageView headerBg;

    @NonNull
    public final View ignoreAdWidgetBg;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView ignoreAdCloseImage;

    @NonNull
    public final ImageView loadErrorBackImage;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final TextView markTab;

    @NonNull
    public final FrameLayout readContainer;

    /**
     * Never looked up by id: bind assigns the root view itself here, so this is always the object
     * getRoot returns.
     */
    @NonNull
    public final ContainerView readSlideContainer;

    @NonNull
    public final GuideView readGuide;

    @NonNull
    public final ReadMenu readMenu;

    @NonNull
    public final PageView readView;

    @NonNull
    public final View screenMask;

    @NonNull
    public final ImageView tailBg;

    @NonNull
    public final ConstraintLayout tipsLayout;

    @NonNull
    public final TextView ignoreAdWidgetContentText;

    @NonNull
    public final TextView ignoreAdWidgetTitleText;

    @NonNull
    public final TextView loadErrorText;

    @NonNull
    public final AutoPageView viewAutoPage;

    @NonNull
    public final FrameLayout viewBanner;

    @NonNull
    public final View viewChapterHolder;

    @NonNull
    public final ReadCopySelectView viewReadCopySelect;

    @NonNull
    public final ReadTimeTaskProcessView viewReadTimeTask;

    /**
     * Field names follow the ids with prefixes dropped or renamed, for example added_mark_iv to
     * addedMarkImage, fl_load_error_container to loadErrorContainer, image_back to backImage and
     * ll_menu to menuLayout. Only bind calls this, after checking every argument except the
     * root-derived readDlSlide for null.
     */
    private ActivityReadBinding(@NonNull ContainerView rootView, @NonNull ScreenAdView adContainer,
            @NonNull AdFloatCoinView adFloatCoinView, @NonNull AppCompatImageView addedMarkIv,
            @NonNull CoverView bookCover, @NonNull BookDetailView bookDetail,
            @NonNull LinearLayout catalogLayout, @NonNull CatalogGestureLayout catalogRoot,
            @NonNull RecomView chapterEndRecommend, @NonNull PayingView chapterPaying,
            @NonNull TextView chapterTab, @NonNull YYViewPager chapterViewPager,
            @NonNull RelativeLayout contentLayout, @NonNull FrameLayout flLoadErrorContainer,
            @NonNull LinearLayout footerBgV, @NonNull ImageView headerBg,
            @NonNull View ignoreAdWidgetBg, @NonNull ImageView imageBack,
            @NonNull ImageView ivIgnoreAdClose, @NonNull ImageView ivLoadErrorBack,
            @NonNull ImageView ivMenuIcon, @NonNull LinearLayout llMenu,
            @NonNull ImageView loadingImg, @NonNull TextView markTab,
            @NonNull FrameLayout readContainer, @NonNull ContainerView readDlSlide,
            @NonNull GuideView readGuide, @NonNull ReadMenu readMenu, @NonNull PageView readView,
            @NonNull View screenMask, @NonNull ImageView tailBg,
            @NonNull ConstraintLayout tipsLayout, @NonNull TextView tvIgnoreAdWidgetContent,
            @NonNull TextView tvIgnoreAdWidgetTitle, @NonNull TextView tvLoadError,
            @NonNull AutoPageView viewAutoPage, @NonNull FrameLayout viewBanner,
            @NonNull View viewChapterHolder, @NonNull ReadCopySelectView viewReadCopySelect,
            @NonNull ReadTimeTaskProcessView viewReadTimeTask) {
        this.root = rootView;
        this.adContainer = adContainer;
        this.adFloatCoinView = adFloatCoinView;
        this.addedMarkImage = addedMarkIv;
        this.bookCover = bookCover;
        this.bookDetail = bookDetail;
        this.catalogLayout = catalogLayout;
        this.catalogRoot = catalogRoot;
        this.chapterEndRecommend = chapterEndRecommend;
        this.chapterPaying = chapterPaying;
        this.chapterTab = chapterTab;
        this.chapterViewPager = chapterViewPager;
        this.contentLayout = contentLayout;
        this.loadErrorContainer = flLoadErrorContainer;
        this.footerBg = footerBgV;
        this.headerBg = headerBg;
        this.ignoreAdWidgetBg = ignoreAdWidgetBg;
        this.backImage = imageBack;
        this.ignoreAdCloseImage = ivIgnoreAdClose;
        this.loadErrorBackImage = ivLoadErrorBack;
        this.menuIcon = ivMenuIcon;
        this.menuLayout = llMenu;
        this.loadingImage = loadingImg;
        this.markTab = markTab;
        this.readContainer = readContainer;
        this.readSlideContainer = readDlSlide;
        this.readGuide = readGuide;
        this.readMenu = readMenu;
        this.readView = readView;
        this.screenMask = screenMask;
        this.tailBg = tailBg;
        this.tipsLayout = tipsLayout;
        this.ignoreAdWidgetContentText = tvIgnoreAdWidgetContent;
        this.ignoreAdWidgetTitleText = tvIgnoreAdWidgetTitle;
        this.loadErrorText = tvLoadError;
        this.viewAutoPage = viewAutoPage;
        this.viewBanner = viewBanner;
        this.viewChapterHolder = viewChapterHolder;
        this.viewReadCopySelect = viewReadCopySelect;
        this.viewReadTimeTask = viewReadTimeTask;
    }

    /**
     * Returns the root as a ContainerView, narrower than the View declared by the ViewBinding
     * interface, so callers can use its own methods without a cast.
     */
    @Override
    @NonNull
    public ContainerView getRoot() {
        return root;
    }

    /**
     * Convenience form for callers that place the root themselves.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout_ attributes on the root element produce no layout params and
        // the returned tree is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the parent is used only to
        // build layout params and addView attaches the root afterwards. With attachToParent true
        // and a null parent, addView throws NullPointerException before bind runs.
        View root = inflater.inflate(R.layout.activity_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called directly on a tree inflated elsewhere. Each call builds a new binding object,
     * so binding the same tree twice gives two bindings that share the same view instances.
     */
    @NonNull
    public static ActivityReadBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by resource name.
        int id;
        // Every lookup sets id before searching, so a break from this labelled block reaches the
        // throw with the failing id in hand. The ids are tried in alphabetical order, ad_container
        // first and view_read_time_task last; if several are absent, only the earliest in that
        // order is reported.
        missingId: {
            id = R.id.ad_container;
            // findViewById searches rootView and its descendants. The cast fails with
            // ClassCastException, rather than giving null, if the view with this id is not a
            // ScreenAdView or a subclass.
            ScreenAdView adContainer = (ScreenAdView) rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_float_coin_view;
            AdFloatCoinView adFloatCoinView = (AdFloatCoinView) rootView.findViewById(id);
            if (adFloatCoinView == null) {
                break missingId;
            }

            id = R.id.added_mark_iv;
            // Cast to AppCompatImageView, so the view carrying added_mark_iv must be that class or
            // a subclass; a plain ImageView there would throw ClassCastException.
            AppCompatImageView addedMarkIv = (AppCompatImageView) rootView.findViewById(id);
            if (addedMarkIv == null) {
                break missingId;
            }

            id = R.id.book_cover;
            CoverView bookCover = (CoverView) rootView.findViewById(id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_detail;
            BookDetailView bookDetail = (BookDetailView) rootView.findViewById(id);
            if (bookDetail == null) {
                break missingId;
            }

            id = R.id.catalog_layout;
            LinearLayout catalogLayout = (LinearLayout) rootView.findViewById(id);
            if (catalogLayout == null) {
                break missingId;
            }

            id = R.id.catalog_root;
            CatalogGestureLayout catalogRoot = (CatalogGestureLayout) rootView.findViewById(id);
            if (catalogRoot == null) {
                break missingId;
            }

            id = R.id.chapter_end_recommend;
            RecomView chapterEndRecommend = (RecomView) rootView.findViewById(id);
            if (chapterEndRecommend == null) {
                break missingId;
            }

            id = R.id.chapter_paying;
            PayingView chapterPaying = (PayingView) rootView.findViewById(id);
            if (chapterPaying == null) {
                break missingId;
            }

            id = R.id.chapter_tab;
            TextView chapterTab = (TextView) rootView.findViewById(id);
            if (chapterTab == null) {
                break missingId;
            }

            id = R.id.chapter_view_pager;
            YYViewPager chapterViewPager = (YYViewPager) rootView.findViewById(id);
            if (chapterViewPager == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.fl_load_error_container;
            FrameLayout flLoadErrorContainer = (FrameLayout) rootView.findViewById(id);
            if (flLoadErrorContainer == null) {
                break missingId;
            }

            id = R.id.footer_bg_v;
            LinearLayout footerBgV = (LinearLayout) rootView.findViewById(id);
            if (footerBgV == null) {
                break missingId;
            }

            id = R.id.header_bg;
            ImageView headerBg = (ImageView) rootView.findViewById(id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.ignore_ad_widget_bg;
            // Fetched as a plain View with no cast, so any view type carrying ignore_ad_widget_bg
            // is accepted; the same holds for screen_mask and view_chapter_holder.
            View ignoreAdWidgetBg = rootView.findViewById(id);
            if (ignoreAdWidgetBg == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = (ImageView) rootView.findViewById(id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.iv_ignore_ad_close;
            ImageView ivIgnoreAdClose = (ImageView) rootView.findViewById(id);
            if (ivIgnoreAdClose == null) {
                break missingId;
            }

            id = R.id.iv_load_error_back;
            ImageView ivLoadErrorBack = (ImageView) rootView.findViewById(id);
            if (ivLoadErrorBack == null) {
                break missingId;
            }

            id = R.id.iv_menu_icon;
            ImageView ivMenuIcon = (ImageView) rootView.findViewById(id);
            if (ivMenuIcon == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = (LinearLayout) rootView.findViewById(id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = (ImageView) rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.mark_tab;
            TextView markTab = (TextView) rootView.findViewById(id);
            if (markTab == null) {
                break missingId;
            }

            id = R.id.read_container;
            FrameLayout readContainer = (FrameLayout) rootView.findViewById(id);
            if (readContainer == null) {
                break missingId;
            }

            // The root itself, not a child, fills the readDlSlide slot. It needs no null check
            // because rootView is non-null, but the cast throws ClassCastException if the root is
            // not a ContainerView.
            ContainerView readDlSlide = (ContainerView) rootView;

            // Lookups by id resume here and are searched from the root, so a matching id nested
            // anywhere below it satisfies them. If an id occurs more than once, the first match
            // found by the traversal is used.
            id = R.id.read_guide;
            GuideView readGuide = (GuideView) rootView.findViewById(id);
            if (readGuide == null) {
                break missingId;
            }

            id = R.id.read_menu;
            ReadMenu readMenu = (ReadMenu) rootView.findViewById(id);
            if (readMenu == null) {
                break missingId;
            }

            id = R.id.read_view;
            PageView readView = (PageView) rootView.findViewById(id);
            if (readView == null) {
                break missingId;
            }

            id = R.id.screen_mask;
            View screenMask = rootView.findViewById(id);
            if (screenMask == null) {
                break missingId;
            }

            id = R.id.tail_bg;
            ImageView tailBg = (ImageView) rootView.findViewById(id);
            if (tailBg == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            ConstraintLayout tipsLayout = (ConstraintLayout) rootView.findViewById(id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_content;
            TextView tvIgnoreAdWidgetContent = (TextView) rootView.findViewById(id);
            if (tvIgnoreAdWidgetContent == null) {
                break missingId;
            }

            id = R.id.tv_ignore_ad_widget_title;
            TextView tvIgnoreAdWidgetTitle = (TextView) rootView.findViewById(id);
            if (tvIgnoreAdWidgetTitle == null) {
                break missingId;
            }

            id = R.id.tv_load_error;
            TextView tvLoadError = (TextView) rootView.findViewById(id);
            if (tvLoadError == null) {
                break missingId;
            }

            id = R.id.view_auto_page;
            AutoPageView viewAutoPage = (AutoPageView) rootView.findViewById(id);
            if (viewAutoPage == null) {
                break missingId;
            }

            id = R.id.view_banner;
            FrameLayout viewBanner = (FrameLayout) rootView.findViewById(id);
            if (viewBanner == null) {
                break missingId;
            }

            id = R.id.view_chapter_holder;
            View viewChapterHolder = rootView.findViewById(id);
            if (viewChapterHolder == null) {
                break missingId;
            }

            id = R.id.view_read_copy_select;
            ReadCopySelectView viewReadCopySelect = (ReadCopySelectView) rootView.findViewById(id);
            if (viewReadCopySelect == null) {
                break missingId;
            }

            id = R.id.view_read_time_task;
            ReadTimeTaskProcessView viewReadTimeTask = (ReadTimeTaskProcessView) rootView.findViewById(id);
            if (viewReadTimeTask == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. Several
            // arguments share a type, such as the ImageViews headerBg, imageBack, ivIgnoreAdClose,
            // ivLoadErrorBack and ivMenuIcon, so a swap would compile yet bind the wrong views.
            // rootView is passed twice in effect: once cast here and once as readDlSlide.
            return new ActivityReadBinding((ContainerView) rootView, adContainer, adFloatCoinView,
                    addedMarkIv, bookCover, bookDetail, catalogLayout, catalogRoot,
                    chapterEndRecommend, chapterPaying, chapterTab, chapterViewPager, contentLayout,
                    flLoadErrorContainer, footerBgV, headerBg, ignoreAdWidgetBg, imageBack,
                    ivIgnoreAdClose, ivLoadErrorBack, ivMenuIcon, llMenu, loadingImg, markTab,
                    readContainer, readDlSlide, readGuide, readMenu, readView, screenMask, tailBg,
                    tipsLayout, tvIgnoreAdWidgetContent, tvIgnoreAdWidgetTitle, tvLoadError,
                    viewAutoPage, viewBanner, viewChapterHolder, viewReadCopySelect,
                    viewReadTimeTask);
        }
        // Example: if R.id.read_menu is absent, id still holds it after the break, getResourceName
        // yields a name of the form package:id/read_menu, and the exception message ends with that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
