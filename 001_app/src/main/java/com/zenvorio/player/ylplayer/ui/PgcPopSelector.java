/*
 * A full-size overlay that slides a right-aligned, semi-transparent list in from the right edge
 * when show() attaches it to a root ViewGroup. Tapping an item marks only that item as selected,
 * reports it to the listener and slides the list back out; the overlay then removes itself from
 * its parent. Tapping the overlay outside the list dismisses it the same way. Item heights are
 * reset on every draw so the visible rows share the padded list height evenly, and the selected
 * row is drawn in the player theme color.
 */
package com.zenvorio.player.ylplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvorio.common.Util;
import com.zenvorio.player.R;
import com.zenvorio.player.ylplayer.YLPlayerConfig;

import java.util.ArrayList;
import java.util.List;

import com.evveza.common.ui.recycle.BaseViewHolder;
import lib.core.common.list.adapter.ViewHolderCreator;
import lib.core.common.list.adapter.BaseRecyclerAdapter;
import lib.core.common.list.adapter.listener.OnItemClickListener;

/**
 * 右侧弹出列表选择器
 */
public class PgcPopSelector<T extends IPopItem> extends RelativeLayout {
    private RecyclerView                recyclerView;
    private BaseRecyclerAdapter<T>    adapter;
    /**
     * setItems clears and refills this same list object rather than replacing the field, and the
     * click handler reads selection flags from it.
     */
    private List<T>                     items    = new ArrayList<>();
    private OnItemSelectListener<T>     listener;

    private void init(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs on every draw pass, so row heights follow the current child count and list height
        // rather than the item layout.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                                         @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                final int childCount = parent.getChildCount();
                // Subtracts 72dp because show() pads the list by 36dp at the top and 36dp at the
                // bottom.
                final int h = parent.getHeight() - Util.Screen.dp2px(72);
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final ViewGroup.LayoutParams params = child.getLayoutParams();
                    // Integer share per row: a 1000px list at density 3 gives 1000 - 216 = 784,
                    // and 4 children get 196px each. The loop body never runs with zero children,
                    // so this division is never by zero.
                    params.height = h / childCount;
                    child.setLayoutParams(params);
                }
            }
        });
        adapter = new BaseRecyclerAdapter<T>() {
        }.itemCreator(new ViewHolderCreator<T>() {
            @Override public BaseViewHolder<T> createViewHolder(Context context, ViewGroup parent, int type) {
                return new PopSelectorHolder<>(context, R.layout.yl_pop_item);
            }
        }).clickListener(new OnItemClickListener<T>() {
            @Override public void onClick(View v, int index, T data) {
                // Clears every flag before setting the clicked one, so at most one item stays
                // selected.
                for (IPopItem item : items) {
                    item.setSelect(false);
                }
                data.setSelect(true);
                // The listener is told before the dismiss animation starts, not after the overlay
                // is removed.
                if (listener != null) listener.onItemSelect(index, data);
                PgcPopSelector.this.dismiss();
            }
        });
        adapter.setDataList(items);
        recyclerView.setAdapter(adapter);
        // The overlay matches its parent's size (see show), so taps that miss the list land here
        // and close the selector.
        this.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PgcPopSelector.this.dismiss();
            }
        });

    }

    public PgcPopSelector(@NonNull Context context) {
        this(context, null);
    }

    public PgcPopSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Does nothing if the selector is not attached to a ViewGroup.
     */
    private void removeSelector() {
        final ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private void startShowAnimation() {
        // Posted so the list has been laid out and getMeasuredWidth returns its real width, not 0.
        recyclerView.post(new Runnable() {
            @Override public void run() {
                final int w = recyclerView.getMeasuredWidth();
                // Offsets are in pixels: X goes from the list's full width (just off the right
                // edge) to 0, and Y stays at 1px throughout.
                final TranslateAnimation anim = new TranslateAnimation(w, 0, 1, 1);
                anim.setDuration(300);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The list was made INVISIBLE in show() and only becomes visible once the
                        // slide-in finishes.
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                recyclerView.startAnimation(anim);
            }
        });
    }

    /**
     * Reverses the show animation, sliding the list out by its measured width over 300ms.
     * Detaching waits for the animation's end callback, so the overlay stays attached and
     * clickable while the list slides out.
     */
    public void dismiss() {
        final int w = recyclerView.getMeasuredWidth();
        // Moves the list from 0 to +w on X, off the right edge, with Y fixed at 1px.
        final TranslateAnimation anim = new TranslateAnimation(0, w, 1, 1);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeSelector();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        recyclerView.startAnimation(anim);
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // adapter is assigned in the constructor's init call, so this check only matters if init
        // changes.
        if (adapter != null) adapter.notifyDataSetChange();
    }

    public void setListener(OnItemSelectListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Does nothing unless root is a ViewGroup. Adds recyclerView as a child only while it has no
     * parent, so a later call on the same instance reuses the list already attached.
     */
    public void show(View root) {
        if (root instanceof ViewGroup) {
            // Overlay fills the root so its click listener catches taps anywhere outside the list.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_RIGHT);
            recyclerView.setLayoutParams(lp);
            recyclerView.setMinimumWidth(Util.Screen.dp2px(200));
            // 0xaa is the alpha byte, giving a partly transparent black panel.
            recyclerView.setBackgroundColor(0xaa000000);
            recyclerView.setVisibility(INVISIBLE);
            if (recyclerView.getParent() == null) addView(recyclerView);
            // The 36dp top and bottom padding is the 72dp the item decoration subtracts when
            // dividing row heights.
            recyclerView.setPadding(0, Util.Screen.dp2px(36), 0, Util.Screen.dp2px(36));
            ((ViewGroup) root).addView(this);
            startShowAnimation();
        }
    }

    public interface OnItemSelectListener<T extends IPopItem> {
        void onItemSelect(int index, T item);
    }

    public static class PopSelectorHolder<T extends IPopItem> extends BaseViewHolder<T> {
        private TextView tvTitle;
        public PopSelectorHolder(Context context, int resID) {
            super(context, resID);
        }

        @Override public void initView() {
            tvTitle = itemView.findViewById(R.id.item_text);
            // Height here is WRAP_CONTENT, but the decoration in the selector overwrites it on
            // each draw.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override public void onBindViewHolder(T data) {
            tvTitle.setText(data.getTitle());
            // The selected item takes the player theme color, and every other item is white.
            tvTitle.setTextColor(data.isSelect() ? YLPlayerConfig.getInstance().getThemeColor() : Color.WHITE);
        }
    }
}
