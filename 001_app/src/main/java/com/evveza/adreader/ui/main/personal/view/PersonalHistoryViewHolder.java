/*
 * A recycler view holder that shows one read-history book as a rounded cover and a title. initView
 * looks up the child views and fixes the item width once per holder. onBindViewHolder then fills
 * in each item and reports a "show" event with the book id, so the event fires on every bind,
 * including rebinds of a recycled holder.
 */
package com.evveza.adreader.ui.main.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.util.Util;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;

import app.reader.base.stats.event.EventTracker;
import app.reader.core.common.image.ImageLoader;

public class PersonalHistoryViewHolder extends BaseViewHolder<BookReadHistoryItem> {
    public ImageView coverView;
    public TextView nameView;

    public PersonalHistoryViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_personal_history);
    }

    @Override
    public void initView() {
        coverView = (ImageView) itemView.findViewById(R.id.image_cover);
        nameView = (TextView) itemView.findViewById(R.id.text_book_name);

        // Four cells take 4/4.1 of the width left after 48dp. For example, on a 1080px screen
        // where dp2px(48) gives 144, the width is (1080 - 144) / 4.1 = 228.3, cast to 228.
        int width = (int) ((Util.Size.getScreenWidth() - Util.Size.dp2px(48)) / 4.1);

        // The existing params are changed in place and then set again, so the view picks up the
        // new width.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        itemView.setLayoutParams(layoutParams);

    }

    @Override
    public void onBindViewHolder(BookReadHistoryItem data) {
        ImageLoader.loadRoundedImage(coverView, data.bookCover, 6);

        // Clearing the text when the name is empty stops a recycled holder from showing the
        // previous book's title.
        if (!TextUtils.isEmpty(data.bookName))
            nameView.setText(data.bookName);
        else
            nameView.setText("");

        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns the id into its decimal text.
        params.put("bookId",data.getBookId()+"");
        EventTracker.getInstance().trackEvent("2-1-28", "show",
                EventTracker.getInstance().buildParams(0, "", params));
    }


}
