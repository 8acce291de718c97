/*
 * Plain holder for one tab's views: root layout, icon and its container, title and indicator.
 */
package app.bookstore.ui.tab.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.view.YYFrameLayout;

public class TabViewHolder {
    public ConstraintLayout root;
    public ImageView iconView;
    public TextView titleView;
    public View indicator;
    public YYFrameLayout iconContainer;
}
