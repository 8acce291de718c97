/*
 * A translucent full-size overlay with a centred slide-hint image that turns a horizontal drag
 * into a direction callback. onTouchEvent records the down point and marks a slide once horizontal
 * travel passes the system touch slop. On release it reports 1 for rightward or 2 for leftward to
 * the SlideListener given to setListener. Taps and mostly vertical drags produce no callback.
 */
package com.evveza.ad.partner.yyvir.insert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ad.R;

public class InsertBottomView extends FrameLayout {
    public float downX, downY;
    public int touchSlop;

    public InsertBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Scaled for the screen density and read once, so every gesture on this view is judged
        // against the same threshold.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initView();
        //其他点击不做处理
        this.setOnClickListener(view -> {
        });
    }

    private void initView() {
        this.setBackgroundColor(0x4D000000);
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R.mipmap.screen_pop_slide_tip);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(iv, lp);
    }

    public boolean sliding;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            downX=x;
            downY=y;
            sliding=false;
        }else if(event.getAction()==MotionEvent.ACTION_MOVE){
            // Only horizontal travel counts: with a slop of 16 px, a drag of 10 px right and 40 px
            // down never sets sliding.
            if(!sliding && Math.abs(downX-x)>touchSlop){
                sliding=true;
            }
        }else if(event.getAction()==MotionEvent.ACTION_UP){
            if(listener!=null){
                if(sliding){
                    // Direction comes from the release point, not the point where the slop was
                    // crossed, so a drag that goes 30 px right and then ends 5 px left of the down
                    // point reports 2.
                    if(x>=downX){
                        listener.onSlide(1);
                    }else if(x<downX){
                        listener.onSlide(2);
                    }
                }
            }
        }
        // The empty click listener set in the constructor makes the view clickable, so super
        // consumes ACTION_DOWN and the later MOVE and UP events keep arriving here.
        return super.onTouchEvent(event);
    }

    public SlideListener listener;

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    public interface SlideListener {
        /**
         * 1 向右滑动 2 向左滑动
         */
        void onSlide(int state);
    }
}
