/*
 * A recommendation popup driven by a serialized recommendation bean in the fragment arguments,
 * cached by getRecommend. The type of the first list item picks both the layout and the size. Type
 * 1 shows a book group that reports open, read and add actions back through OnBookActionListener.
 * Any other type shows a single clickable image. initIntentData dismisses when the arguments, list
 * or first item are missing, and initView sends exposure events. The close icon reports a group
 * click and then dismisses, while the book actions forward to BookListener with a track URL and
 * report a click.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;
import com.evveza.adreader.view.YYImageView;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.exchange.ReadSettingManager;
import app.reader.base.stats.event.EventTracker;
import app.reader.base.tools.channel.CryptoUtils;
import app.reader.base.tools.image.ImageLoader;

public class RecommendBookDlg extends BaseDialogFragment<Void> implements BookStoreTSViewGroup.OnBookActionListener {
    private BookListener listener;
    /**
     * This field is public, so it may be assigned from outside; once it is set, getRecommend never
     * reads the arguments.
     */
    public BookShelfRecommend._$5Bean recommendBean;

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // This uses the same type-1 test as width() and height(), so the layout and its size
        // always match. The throwaway FrameLayout supplies layout params without attaching the
        // view.
        if (getRecommend().getList().get(0).getType() == 1) {
            return inflater.inflate(R.layout.recommend_book_new_dlg, new FrameLayout(getContext()), false);
        } else {
            return inflater.inflate(R.layout.recommend_book_dlg, new FrameLayout(getContext()), false);
        }
    }

    @Override
    public void initView(View contentView) {
        // This relies on a non-empty list, the condition that initIntentData checks.
        List<BookShelfRecommend._$5Bean.ListBeanXXX> books = getRecommend().getList();
        BookShelfRecommend._$5Bean.ListBeanXXX book = books.get(0);
        boolean isBook = book.getType() == 1;
        // By this point getRecommend has already run, so recommendBean is filled.
        reportExposure(isBook, this.recommendBean, book, books);

        // At night a full mask is shown, plus a top mask in the image layout only, and the close
        // icon is dimmed to half alpha; any exception here is only logged, so setup continues.
        try {
            ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                contentView.findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
                if (!isBook) {
                    contentView.findViewById(R.id.dialog_top_mask).setVisibility(View.VISIBLE);
                }
                ImageView imageView = contentView.findViewById(R.id.iv_close_dialog);
                imageView.setAlpha(0.5f);
            } else {
                contentView.findViewById(R.id.dialog_mask).setVisibility(View.GONE);
                if (!isBook)
                    contentView.findViewById(R.id.dialog_top_mask).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imageView = contentView.findViewById(R.id.iv_close_dialog);
        if (isBook) {
            BookStoreTSViewGroup viewGroup = contentView.findViewById(R.id.bs_group);
            viewGroup.setListener(this);
            viewGroup.bindBooks(books, getRecommend().getStyle());
            // With fewer than three books, or when the first book has style 1, the root is shrunk
            // to 344dp, inside the 376dp dialog height.
            if(books.size()<3 || book.getStyle() == 1) {
                View view =contentView.findViewById(R.id.root_view);
                if(view!=null) {
                    ViewGroup.LayoutParams ep = view.getLayoutParams();
                    ep.height = Util.Size.dp2px(344);
                    view.setLayoutParams(ep);
                }
            }
            // The header name is replaced only when showName is non-empty.
            if (!TextUtils.isEmpty(getRecommend().getShowName())) {
                TextView textView = contentView.findViewById(R.id.tv_dialog_name);
                textView.setText(getRecommend().getShowName());
            }
        } else {
            // The image layout hides the book sections and the title.
            contentView.findViewById(R.id.ll_main).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_title).setVisibility(View.GONE);
            YYImageView activeImage = contentView.findViewById(R.id.iv_active);
            // One map both tags the image for later clicks and goes with an immediate show event;
            // style is fixed at "1" and the ids come from the first item.
            Map<String, String> param = new HashMap<>();
            param.put("id", "" + getRecommend().getId());
            param.put("style", "1");
            param.put("contentId", book.getId() + "");
            param.put("bookId", "" + book.getBookId());
            activeImage.setTrack("49-1-6", 0, "49", param);
            EventTracker.getInstance().trackEvent("49-1-6", "show", EventTracker.getInstance().buildEventMap(0, "49", param));

            ImageLoader.display(activeImage,
                    book.getIconUrl());
            // The two-argument listener passes the image's track string, which onImageClick
            // forwards.
            activeImage.setOnClickListener((v, track) -> onImageClick(book, v, track));
        }
        // The close icon is wired in both layouts.
        imageView.setOnClickListener(v -> onSubmitClick(isBook, book, books, v));
    }

    private static boolean isActivityInvalid(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * The dialog dismisses first, then the listener gets the item with position 0.
     */
    private void onImageClick(BookShelfRecommend._$5Bean.ListBeanXXX bean, View v, String track) {
        dismiss();
        if (listener != null) {
            listener.onBookSelected(bean, 0, track);
        }
    }

    private void onSubmitClick(boolean isBook, BookShelfRecommend._$5Bean.ListBeanXXX bean, List books, View v) {
        reportGroupClick(isBook, this.recommendBean, bean, books);
        dismiss();
    }

    /**
     * The exposure style comes from resolveStyle. Style 1 sends one show event with an empty
     * bookId. Style 2 sends one show event keyed by bookId and one channel send. Style 3 sends one
     * show event and one channel send per book for the first three. A summary event follows, keyed
     * by the first bean's bookId.
     */
    private void reportExposure(boolean isBook, BookShelfRecommend._$5Bean recommendBean, BookShelfRecommend._$5Bean.ListBeanXXX bean, List<BookShelfRecommend._$5Bean.ListBeanXXX> books) {
        int style = resolveStyle(isBook, books);

        Map<String, String> paramsLook = new HashMap<>();
        paramsLook.put("id", "" + recommendBean.getId());
        paramsLook.put("style", "" + style);

        StringBuilder contentId_1 = new StringBuilder();
        switch (style) {
            case 1: {
                contentId_1 = new StringBuilder("" + bean.getId());
                paramsLook.put("contentId", "" + bean.getId());
                paramsLook.put("bookId", "");
                EventTracker.getInstance().trackEvent("49-1-3", "show", EventTracker.getInstance().buildEventMap(0, "49", paramsLook));
            }
            break;
            case 2: {
                contentId_1 = new StringBuilder("" + bean.getId());
                paramsLook.put("contentId", "" + bean.getId());
                paramsLook.put("bookId", "" + bean.getBookId());
                EventTracker.getInstance().trackEvent("49-1-3", "show", EventTracker.getInstance().buildEventMap(bean.getBookId(), "49", paramsLook));
                CryptoUtils.instance.getChannel("7001").sendId(String.valueOf(bean.getBookId()));
            }
            break;
            case 3: {
                // Three items always exist here, because resolveStyle returns 3 only when the list
                // has at least three; every id except the third is followed by a comma.
                for (int s = 0; s < 3; s++) {
                    BookShelfRecommend._$5Bean.ListBeanXXX book = books.get(s);
                    if (s == 2) {
                        contentId_1.append(book.getId());
                    } else {
                        contentId_1.append(book.getId()).append(",");
                    }
                    paramsLook.put("contentId", "" + book.getId());
                    paramsLook.put("bookId", "" + book.getBookId());
                    EventTracker.getInstance().trackEvent("49-1-3", "show", EventTracker.getInstance().buildEventMap(book.getBookId(), "49", paramsLook));
                    CryptoUtils.instance.getChannel("7001").sendId(String.valueOf(book.getBookId()));
                }
                // bookId joins every book in the list, while contentId holds only the first three.
                paramsLook.put("bookId", joinBookIds(books));
            }
            break;
        }
        // The aggregate contentId overwrites the per-item value before the summary event, e.g. ids
        // 11, 12 and 13 give "11,12,13".
        paramsLook.put("contentId", "" + contentId_1.toString());

        EventTracker.getInstance().trackEvent("49-1-1", "show", EventTracker.getInstance().buildEventMap(bean.getBookId(), "49", paramsLook));
    }

    /**
     * The first element starts the builder and each later one is preceded by a comma, e.g. bookIds
     * 5, 8 and 9 give "5,8,9"; an empty list gives "".
     */
    private String joinBookIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> books) {
        StringBuilder bookIds = new StringBuilder();
        for (int i = 0; i < books.size(); i++) {
            if (i == 0) {
                bookIds = new StringBuilder("" + books.get(i).getBookId());
            } else {
                bookIds.append(",").append(books.get(i).getBookId());
            }
        }
        return bookIds.toString();
    }


    /**
     * This is the same joining as joinBookIds, but over item ids.
     */
    private String joinContentIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> books) {
        StringBuilder bookIds = new StringBuilder();
        for (int i = 0; i < books.size(); i++) {
            if (i == 0) {
                bookIds = new StringBuilder("" + books.get(i).getId());
            } else {
                bookIds.append(",").append(books.get(i).getId());
            }
        }
        return bookIds.toString();
    }

    /**
     * For style 1, activeId is the item id and bookIds is empty. For style 2, activeId is "0" and
     * bookIds is the first bookId. For style 3, activeId is "0" and both id lists are joined over
     * the whole list.
     */
    private void reportGroupClick(boolean isBook, BookShelfRecommend._$5Bean recommendBean, BookShelfRecommend._$5Bean.ListBeanXXX bean, List<BookShelfRecommend._$5Bean.ListBeanXXX> books) {
        int style = resolveStyle(isBook, books);

        // contentId stays "" only if no branch fills it.
        String contentId = "";
        Map<String, String> paramsLook = new HashMap<>();
        paramsLook.put("id", "" + recommendBean.getId());
        paramsLook.put("style", "" + style);

        if (style == 1) {
            paramsLook.put("activeId", "" + bean.getId());
            paramsLook.put("bookIds", "");
            contentId = "" + bean.getId();
        } else if (style == 2) {
            paramsLook.put("activeId", "0");
            paramsLook.put("bookIds", "" + bean.getBookId());
            contentId = "" + bean.getId();
        } else if (style == 3) {
            if (books != null && books.size() >= 3) {
                paramsLook.put("activeId", "0");
                paramsLook.put("bookIds", joinBookIds(books));
                contentId = joinContentIds(books);
            }
        }
        paramsLook.put("contentId", contentId + "");
        EventTracker.getInstance().trackEvent("49-1-2", "click", EventTracker.getInstance().buildEventMap(0, "49", paramsLook));
    }

    /**
     * The arguments key is the bean class's fully qualified name, so whoever builds the arguments
     * must use that same key.
     */
    private BookShelfRecommend._$5Bean getRecommend() {
        if (recommendBean == null) {
            recommendBean = (BookShelfRecommend._$5Bean) getArguments().getSerializable(BookShelfRecommend._$5Bean.class.getName());
        }
        return recommendBean;
    }

    /**
     * A non-book gives 1. A book list of two gives 2. Four books whose first has style 2 give 3.
     */
    private int resolveStyle(boolean isBook, List<BookShelfRecommend._$5Bean.ListBeanXXX> books) {
        int style = 1;
        if (isBook) {
            style = 2;
            if (books.size() >= 3 && books.get(0).getStyle() == 2) {
                style = 3;
            }
        }
        return style;
    }

    /**
     * An empty key sends nothing. The position arrives as the style parameter, and for "49-1-3"
     * bookId is left out.
     */
    private void reportBookClick(int recordId, String trackKey, int style, BookShelfRecommend._$5Bean.ListBeanXXX bean) {
        if (TextUtils.isEmpty(trackKey)) {
            return;
        }
        Map<String, String> paramsReadBook = new HashMap<>();
        paramsReadBook.put("id", "" + recordId);
        paramsReadBook.put("style", "" + style);
        paramsReadBook.put("contentId", "" + bean.getId());
        if (!trackKey.equals("49-1-3")) {
            paramsReadBook.put("bookId", "" + bean.getBookId());
        }

        EventTracker.getInstance().trackEvent(trackKey, "click", EventTracker.getInstance().buildEventMap(bean.getBookId(), "49", paramsReadBook));
    }

    /**
     * The bean id serves both as the content id and as the only parameter.
     */
    private String buildTrackUrl(BookShelfRecommend._$5Bean.ListBeanXXX bean, String trackKey) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + bean.getId());
        return EventTracker.getInstance().buildTrackUrl("49-1-1", trackKey, "" + bean.getId(), params);

    }

    /**
     * All three of listener, bean and recommendBean must be non-null. The dialog closes only when
     * the jump URL contains the bookRead scheme; otherwise it stays open after the detail
     * callback.
     */
    @Override
    public void onOpenDetail(BookShelfRecommend._$5Bean.ListBeanXXX bean, int position) {
        if (listener != null && bean != null &&
                recommendBean != null) {
            String track = buildTrackUrl(bean, "49-1-3");
            listener.onBookDetail(bean, 0, track);
            String jumpUrl = bean.getJumpUrl();
            reportBookClick(getRecommend().getId(), "49-1-3", position, bean);
            if (!TextUtils.isEmpty(jumpUrl)) {
                if (jumpUrl.contains("evveza://bookStore/bookRead")) {
                    dismiss();
                }
            }
        }
    }

    /**
     * The dialog dismisses even when the listener or bean is missing, though the callback and
     * report are skipped.
     */
    @Override
    public void onBookRead(BookShelfRecommend._$5Bean.ListBeanXXX bean, int position) {
        if (listener != null && recommendBean != null) {
            String track = buildTrackUrl(bean, "49-1-5");
            listener.onBookClick(bean, 0, track);
            reportBookClick(getRecommend().getId(), "49-1-5", position, bean);

            CryptoUtils.instance.getChannel("7001").sendBookClick(String.valueOf(bean.getBookId()));
        }
        dismiss();
    }

    /**
     * Adding to the shelf never closes the dialog.
     */
    @Override
    public void onAddToShelf(BookShelfRecommend._$5Bean.ListBeanXXX bean, int position) {
        if (listener != null && recommendBean != null) {
            String track = buildTrackUrl(bean, "49-1-4");
            listener.onBookJump(bean, 0, track);
            reportBookClick(getRecommend().getId(), "49-1-4", position, bean);
        }
    }

    public  interface BookListener {
        void onBookClick(BookShelfRecommend._$5Bean.ListBeanXXX bean, int position, String track);

        void onBookJump(BookShelfRecommend._$5Bean.ListBeanXXX bean, int position, String track);

        void onBookDetail(BookShelfRecommend._$5Bean.ListBeanXXX bean, int position, String track);

        void onBookSelected(BookShelfRecommend._$5Bean.ListBeanXXX bean, int position, String track);
    }

    /**
     * With no listener set, every book action is skipped.
     */
    public void setListener(BookListener listener) {
        this.listener = listener;
    }

    @Override
    public int width() {
        // Width is 264dp for the book group and 297dp for the image, and height is 376dp for the
        // book group, otherwise wrap content.
        if (getRecommend().getList().get(0).getType() == 1) {
            return Util.Size.dp2px(264);
        } else {
            int width = Util.Size.dp2px(297);
            return width;
        }
    }

    @Override
    public int height() {
        if (getRecommend().getList().get(0).getType() == 1) {
            return Util.Size.dp2px(376);
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Each failed check uses dismissAllowingStateLoss, which still works after state is saved; a
     * null first item dismisses too.
     */
    @Override
    public void initIntentData() {
        super.initIntentData();
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (getRecommend() == null || getRecommend().getList() == null || getRecommend().getList().size() == 0) {
            dismissAllowingStateLoss();
        } else {
            BookShelfRecommend._$5Bean.ListBeanXXX bean = getRecommend().getList().get(0);
            if (bean == null) {
                dismissAllowingStateLoss();
            }
        }
    }
}
