package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A shelf book in the list style.
 */
public class BookViewHolderListStyle extends BookShelfBookHolder {

    public BookViewHolderListStyle(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }
}
