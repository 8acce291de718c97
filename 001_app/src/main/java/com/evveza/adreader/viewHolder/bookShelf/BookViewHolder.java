package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A shelf book in the grid style.
 */
public class BookViewHolder extends BookShelfBookHolder {

    public BookViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }
}
