/*
 * A list row view that inflates person_cell_layout into itself and keeps its title, description
 * and spot child views. Callers set their content through the setters and attach a click callback
 * through bindListener. The setters rely on the constructor having looked up those child views, so
 * a cell must be built through one of its constructors first.
 */
package com.evveza.adreader.ui.main.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import app.reader.tts.model.PersonalInfoBean;

public class PersonListCellView extends ConstraintLayout {

    private TextView titleView;
    private TextView desView;
    private View spotView;

    public PersonListCellView(Context context) {
        // Delegates to the two-argument constructor, so code-created and XML-inflated cells get
        // the same layout and view lookups.
        this(context, null);
    }

    public void setTitleAndDes(String title, String des) {
        titleView.setText(title);
        desView.setText(des);
    }

    public void setDrawableStart(int res) {

    }

    public void bindListener(PersonalInfoBean.RetentionConfig.TextChainConfig.TextChainItem bean, PersonListCellClickListener listener) {
        // Each call replaces any earlier click listener on the whole cell. The callback receives
        // no arguments, so the handler must already know which row it belongs to.
        setOnClickListener(view -> listener.onCellClick());
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setSpotVisibility(int visibility) {
        spotView.setVisibility(visibility);
    }

    public PersonListCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as the root attaches the layout's views as children, which is why
        // findViewById on the cell finds them just after.
        inflater.inflate(R.layout.person_cell_layout, this);
        titleView = findViewById(R.id.list_custom_cell_title);
        desView = findViewById(R.id.list_custom_cell_des);
        spotView = findViewById(R.id.list_custom_cell_spot);


    }

    public interface PersonListCellClickListener {
        void onCellClick();
    }
}
