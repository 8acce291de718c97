/*
 * A frame layout holding one sort-option row, a title and an icon, which shows itself as selected
 * when its title matches a given text.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYFrameLayout;

import app.reader.history.SortOptionsResponse;

public class SingleOrderView extends YYFrameLayout {

    private TextView titleView;
    private ImageView imgView;

    public SingleOrderView(@NonNull Context context) {
        this(context, null);
    }

    public SingleOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The row layout is inflated with this view as its parent, so the title and icon lookups
        // below find views inside it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_single_order_view, this);

        titleView = findViewById(R.id.single_order_view_title);
        imgView = findViewById(R.id.single_order_view_img);

    }

    /**
     * Sets only the title; call updateSelected afterwards for the color and icon.
     */
    public void setOrderView(SortOptionsResponse.Data.Option sort){
        titleView.setText(sort.name);
    }

    /**
     * Compares the displayed title with cehckTiltle: on a match the title takes the theme color
     * and the icon shows, otherwise the title turns grey and the icon is hidden.
     */
    public void updateSelected(String cehckTiltle) {
        if (titleView.getText().equals(cehckTiltle)){
            titleView.setTextColor(getResources().getColor(R.color.color_theme));
            imgView.setVisibility(VISIBLE);
        }else {
            titleView.setTextColor(getResources().getColor(R.color.black999));
            imgView.setVisibility(GONE);
        }
    }
}
