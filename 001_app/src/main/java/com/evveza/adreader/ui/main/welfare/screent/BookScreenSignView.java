/*
 * A sign-in card shown inside the reader that restyles itself to the reader theme and passes taps
 * and ad outcomes to a SignPresenter. initView binds the inflated widgets and sends sign-button
 * taps to presenter.onSignClick. Ad results arrive through the AdContainer callbacks setAdType,
 * setTimeout and release, and each posts its work to the view's message queue before touching the
 * presenter. setAdPosition picks colour and drawable resources for a theme, applies them to the
 * widgets, and then asks the presenter to refresh. The presenter must be set before these
 * callbacks run, because only applyTheme checks it for null.
 */
package com.evveza.adreader.ui.main.welfare.screent;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.List;

import app.page.ad.AdContainer;
import app.page.ad.AdHelper;
import app.main.biz.page.welfare.mvp.sign.SignPresenter;
import com.evveza.adreader.view.ToastUtil;

public class BookScreenSignView extends YLBaseView<SignPresenter> implements AdContainer {
    public ConstraintLayout signContainer;
    public ImageView headBgImage;
    public ImageView headImage;
    public TextView contentText1;
    public TextView contentText2;
    public ImageView contentImage;
    public Button signButton;
    /**
     * Resource ids for the current theme are 0 until applyTheme first runs. A theme number outside
     * 1 to 8 matches no branch, so these fields keep the values from the previous call.
     */
    public int bgColorRes = 0;
    public int textColorRes = 0;
    public int buttonTextColorRes = 0;
    public int contentImageRes = 0;
    public int buttonBgRes = 0;
    public int titleBgRes = 0;

    /**
     * Called from setTimeout after the presenter records a successful sign. It may be null, in
     * which case nothing is notified.
     */
    public SignCompleteListener signCompleteListener;

    public interface SignCompleteListener {
        void onSignComplete();
    }

    public BookScreenSignView(@NonNull Context context) {
        super(context);
    }

    public BookScreenSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookScreenSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflating with this as the root attaches the layout to the view itself, so the returned
        // root is this view.
        return inflater.inflate(R.layout.view_book_screen_sign, this);
    }

    @Override
    public void initView(View viewRoot) {
        signContainer = viewRoot.findViewById(R.id.sign_container);
        headBgImage = viewRoot.findViewById(R.id.image_head_bg);
        headImage = viewRoot.findViewById(R.id.image_head_img);
        contentText1 = viewRoot.findViewById(R.id.tv_content1);
        contentText2 = viewRoot.findViewById(R.id.tv_content2);
        contentImage = viewRoot.findViewById(R.id.img_content);
        signButton = viewRoot.findViewById(R.id.img_btn);

        // Taps go through OnTimeClickListener, built with 2000, and onTimeClick hands them to the
        // presenter.
        signButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignClick();
            }
        });
    }

    public void setFromPage(boolean fromPage) {
        presenter.setFromPage(fromPage);
    }

    public void setOnSignCompleteListener(SignCompleteListener listener) {
        this.signCompleteListener = listener;
    }

    @Override
    public void setAdType(int adType){
        // Posting moves the work to the UI thread, whichever thread the ad code calls from. The
        // presenter state is set to adType, and a toast says the viewing time was too short to
        // earn the doubled reward.
        post(()->{
            presenter.updateState(adType);
            ToastUtil.show(getContext(), "未达到时长无法获取翻倍奖励，请继续观看",Toast.LENGTH_SHORT);
        });
    }

    public int getStyle() {
        // Reports the presenter's theme, not the resources last applied by applyTheme.
        return presenter.getTheme();
    }



    /**
     * @param theme //阅读器样式类型：1-翠绿；2-淡黄；3-经典白；4-粉红；
     *              5-牛皮纸；6-夜间黑；7-米色1；8-粉色
     */
    @Override
    public void setAdPosition(int theme) {
        // On the main thread the theme is applied at once; on any other thread it is posted.
        // Either way applyTheme only touches the widgets from the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            applyTheme(theme);
        }else {
            post(() -> {
                applyTheme(theme);
            });
        }
    }

    private void applyTheme(int theme) {
        // Themes 2 and 7 share one palette, and 4 and 8 share another. Themes 1, 2, 3, 4, 7 and 8
        // differ only in background and text colour, all using the same image, button and title
        // drawables with white button text. Themes 5 and 6 each have their own drawables.
        if (theme == 2 || theme == 7) {
            bgColorRes = R.color.color_FCF1D8;
            textColorRes = R.color.color_462E0C;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        } else if (theme == 3) {
            bgColorRes = R.color.color_F6F6F6;
            textColorRes = R.color.color_222222;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        } else if (theme == 1) {
            bgColorRes = R.color.color_E0EDD3;
            textColorRes = R.color.color_262C1F;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        } else if (theme == 4 || theme == 8) {
            bgColorRes = R.color.color_FFEFED;
            textColorRes = R.color.color_4D1A23;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        } else if (theme == 5) {
            bgColorRes = R.color.color_2E2620;
            textColorRes = R.color.color_B4A79F;
            buttonTextColorRes = R.color.color_ccc;
            contentImageRes = R.drawable.sign_read_content_img_brown;
            buttonBgRes = R.drawable.sign_read_btn_brown;
            titleBgRes = R.drawable.sign_read_title_bg_brown;
        } else if (theme == 6) {
            bgColorRes = R.color.color_222222;
            textColorRes = R.color.color_707070;
            buttonTextColorRes = R.color.color_666666;
            contentImageRes = R.drawable.sign_read_content_img_night;
            buttonBgRes = R.drawable.sign_read_btn_night;
            titleBgRes = R.drawable.sign_read_title_bg_night;
        }
        // The cast requires the layout to give sign_container a GradientDrawable background; any
        // other drawable type throws ClassCastException here.
        GradientDrawable containerDrawable = (GradientDrawable) signContainer.getBackground();
        containerDrawable.setColor(getResources().getColor(bgColorRes));

        contentText1.setTextColor(getResources().getColor(textColorRes));
        contentText2.setTextColor(getResources().getColor(textColorRes));
        contentImage.setImageResource(contentImageRes);

        signButton.setTextColor(getResources().getColor(buttonTextColorRes));
        signButton.setBackgroundResource(buttonBgRes);
        headBgImage.setImageResource(titleBgRes);
        // The presenter refreshes after the restyle. It is the only presenter use here guarded
        // against null.
        if (this.presenter!=null)
            presenter.refreshView();
    }

    @Override
    public void refresh(){
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getFullView() {
        return AdHelper.getAdView(this) ;
    }

    @Override
    public List getIgnoreViews() {
        return AdHelper.emptyList(this) ;
    }

    @Override
    public void loadAd(Activity activity, String adPosId, int count) {
        AdHelper.showAdView(this,activity,adPosId,count);
    }

    @Override
    public void showAd(Activity activity, int count) {
        AdHelper.requestTaskList(this,activity,count);
    }

    @Override
    public void showAdWithCode(Activity activity,int eventCode, String adPosId, int count) {
        AdHelper.showRewardAd(this,activity,eventCode,adPosId,count);
    }

    @Override
    public void setTimeout(int count) {
        // A timeout is handled as a completed sign. The presenter records success first, and then
        // the optional listener is told, both on the UI thread.
        post(()->{
            presenter.onSignSuccess();
            if (signCompleteListener != null) {
                signCompleteListener.onSignComplete();
            }
        });
    }

    @Override
    public void release() {
        // The presenter state is reset to 0, and a toast asks the user to take a break and try
        // again.
        post(()->{presenter.updateState(0);
            ToastUtil.show(getContext(), "休息一下再试", Toast.LENGTH_SHORT);
        });
    }
}
