package core.module.feature.rank;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvorio.qingcheng.theater.bean.TheaterBaseItemBean;

import core.module.common.ui.adapter.ItemAdapter;

/**
 * A cell of the rank grid: the cover of the playlet and its name below.
 */
public class TheaterItemHolder extends ItemAdapter.Holder<TheaterBaseItemBean> {
    private final ImageView cover;
    private final TextView name;

    public TheaterItemHolder(Context context, ViewGroup group) {
        super(new LinearLayout(context));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dp(context, 4);
        root.setPadding(padding, padding, padding, padding);

        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 150)));

        name = new TextView(context);
        name.setMaxLines(2);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        root.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void bind(TheaterBaseItemBean data, int position) {
        name.setText(data.getDisplayName());
        Glide.with(cover).load(data.getImgUrl()).into(cover);
    }
}
