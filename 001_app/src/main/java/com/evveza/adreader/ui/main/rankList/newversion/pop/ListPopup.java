package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list of choices in a popup; T is the type of the choices its adapter holds.
 */
public class ListPopup<T> extends PopupWindow {
    private final ListView listView;

    public ListPopup(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setSize(int width, int height, AdapterView.OnItemClickListener listener) {
        setWidth(width);
        setHeight(height);
        listView.setOnItemClickListener(listener);
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) listView.getAdapter().getItem(position);
    }
}
