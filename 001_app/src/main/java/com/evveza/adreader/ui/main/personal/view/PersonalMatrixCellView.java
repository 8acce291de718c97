/*
 * A grid cell view that inflates its own icon and title layout and is filled from a matrix config
 * item. bind loads the icon only when a URL is present, sets the title and attaches a click
 * callback. reset clears the icon background and the title, so a reused cell can be blanked before
 * it is bound again.
 */
package com.evveza.adreader.ui.main.personal.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import app.reader.tts.model.PersonalInfoBean;
import app.reader.core.common.image.ImageLoader;

public class PersonalMatrixCellView extends ConstraintLayout {

    private ImageView iconView;
    private TextView titleView;

    /**
     * Delegates to the two-argument constructor, which inflates the layout and assigns iconView and titleView.
     */
    public PersonalMatrixCellView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Background resource 0 removes any background drawable from the icon view.
     */
    public void reset() {
        iconView.setBackgroundResource(0);
        titleView.setText("");
    }

    public void bind(Activity activity, PersonalInfoBean.RetentionConfig.MatrixConfig.MatrixItem bean, PersonalMatrixCellClickListener listener) {

        // With a null or empty URL nothing is loaded, so the icon view keeps whatever it showed
        // before unless reset was called.
        if (!TextUtils.isEmpty(bean.imageUrl)) {
            ImageLoader.loadImage(iconView, bean.imageUrl);
        }

        titleView.setText(bean.displayName);

        // Replaces any earlier click listener. The callback carries no item data, so the caller's
        // listener must capture the item itself.
        setOnClickListener(view -> listener.onCellClick());
    }

    public PersonalMatrixCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as the root makes the icon and title children of the cell, so the
        // findViewById calls below resolve.
        inflater.inflate(R.layout.personal_matrix_cell_layout, this);

        iconView = findViewById(R.id.person_matrix_cell_icon);
        titleView = findViewById(R.id.person_matrix_cell_title);
    }

    public interface PersonalMatrixCellClickListener {
        void onCellClick();
    }
}
