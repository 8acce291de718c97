package com.evveza.adreader.viewHolder.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.bean.app.ReadSettingInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the book store, book vault and search rows. The subclass finds its views in
 * instantiateUI (run from the constructor) and binds a row in renderView, passing clicks to the
 * ViewHolderListener. idList holds the books the row shows (true for source-3 books), for
 * exposure reports.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public interface ViewHolderListener {
        void onClickListener(Object target, String tag, Object... values);

        void onLongClick(Object target, String tag, Object... values);

        void onReadBtnClickListener(Object target, String tag, Object... values);
    }

    public final Map<Integer, Boolean> idList = new LinkedHashMap<>();
    public Activity activity;
    public Object data;
    public ViewHolderListener listener;
    public int pageLevel;

    public BaseViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        instantiateUI(itemView, activity);
    }

    /**
     * Finds the row's views; subclasses add theirs after calling this.
     */
    public void instantiateUI(View rootView, Activity activity) {
        this.activity = activity;
    }

    public void renderView(Object data, ViewHolderListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public void viewRecycled() {
        data = null;
        listener = null;
        idList.clear();
    }

    /**
     * Dark rows in night mode, white ones by day.
     */
    public void changeViewHolderBackground() {
        boolean night = ReadSettingInfo.load(itemView.getContext()).isNight();
        itemView.setBackgroundColor(night ? Color.parseColor("#1C1C1C") : Color.WHITE);
    }
}
