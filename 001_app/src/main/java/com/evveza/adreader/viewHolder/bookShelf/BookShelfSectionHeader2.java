package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * The header of a recommended section of the shelf, without a picture; its "more" link opens the
 * section's page.
 */
public class BookShelfSectionHeader2 extends BaseViewHolder {
    public static final String TAG_MORE = "more";
    private TextView titleView;
    private TextView moreView;
    private ImageView imageView;

    public BookShelfSectionHeader2(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        titleView = rootView.findViewById(R.id.shelf_section_title);
        moreView = rootView.findViewById(R.id.shelf_section_more);
        imageView = rootView.findViewById(R.id.shelf_section_image);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        BookShelfRenderObject section = (BookShelfRenderObject) data;
        titleView.setText(section.sectionTitle);
        if (imageView != null && !TextUtils.isEmpty(section.sectionHeaderUrl)) {
            Glide.with(itemView.getContext()).load(section.sectionHeaderUrl).into(imageView);
        }
        moreView.setVisibility(TextUtils.isEmpty(section.sectionJumpUrl) ? View.GONE : View.VISIBLE);
        moreView.setText(section.sectionJumpTitle);
        moreView.setOnClickListener(v -> listener.onClickListener(section, TAG_MORE, section.sectionJumpUrl));
    }
}
