/*
 * A full-screen overlay on the reading screen that walks the user through up to four guide panels.
 * Progress is saved with UserSession.setGuideStep, so showCurrentStep can reopen the guide at the
 * stored step. Clicks in onClick move it forward. The two flags isDownloadMenuHide and
 * isTtsBtnOpen let panels two and three be skipped, so they need to be set before showCurrentStep
 * or a click. The skip and finish buttons hide the overlay, store step 4 and notify the
 * GuideListener. The Context must be a ReadActivity, because every step casts it to call showMenu
 * or hideMenu.
 */
package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;

import app.reader.data.session.UserSession;

public class GuideView extends LinearLayout implements View.OnClickListener{

    private static final String TAG = GuideView.class.getSimpleName();

    /**
     * When true, panel two is skipped. Leaving panel one, or resuming at stored step 1, goes
     * straight to panel three or four.
     */
    private boolean	isDownloadMenuHide = false;

    /**
     * When false, panel three is skipped and the flow jumps to panel four.
     */
    private boolean	isTtsBtnOpen = false;

    private ViewGroup rootView;

    private GuideListener guideListener;

    public interface GuideListener {
        void onDismiss();
    }

    /**
     * This constructor inflates no layout and registers no click listeners. Only the two-argument
     * constructor builds the panels and handlers.
     */
    public GuideView(final Context context) {
        super(context);
    }

    public GuideView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as parent, so the step panels become its children.
        // rootView has to be the container that holds them, because onTouchEvent scans its
        // children.
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.read_guide, this);
        rootView = findViewById(R.id.root_view);

        // Both the dimmed area of each step (view_step_*) and its buttons are routed to onClick.
        // Tapping the area acts like that step's "next" button.
        findViewById(R.id.view_step_one).setOnClickListener(this);
        findViewById(R.id.view_step_two).setOnClickListener(this);
        findViewById(R.id.view_step_three).setOnClickListener(this);
        findViewById(R.id.view_step_four).setOnClickListener(this);

        findViewById(R.id.rl_step_one).setOnClickListener(this);
        findViewById(R.id.bt_step_one).setOnClickListener(this);
        findViewById(R.id.bt_step_two_next).setOnClickListener(this);
        findViewById(R.id.bt_step_two_skip).setOnClickListener(this);
        findViewById(R.id.bt_step_three_next).setOnClickListener(this);
        findViewById(R.id.bt_step_three_skip).setOnClickListener(this);
        findViewById(R.id.bt_step_four).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case hides the current panel and shows the next one chosen by the flags. It stores
        // the matching step number, where 1 means panel two, 2 means panel three and 3 means panel
        // four, so showCurrentStep reopens at the same place.
        switch (v.getId()) {
            case R.id.view_step_one:
            case R.id.rl_step_one:
                // Trace: with isDownloadMenuHide true and isTtsBtnOpen false, a tap on panel one
                // hides it, shows panel four and stores 3.
                findViewById(R.id.guide_step_one).setVisibility(GONE);
                if (isDownloadMenuHide) {
                    if (isTtsBtnOpen) {
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                        UserSession.setGuideStep(2);
                    } else {
                        findViewById(R.id.guide_step_one).setVisibility(GONE);
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(GONE);
                        findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                        UserSession.setGuideStep(3);
                    }

                } else {
                    findViewById(R.id.guide_step_two).setVisibility(VISIBLE);
                    UserSession.setGuideStep(1);
                }
                ((ReadActivity) getContext()).showMenu();
                break;
            // Panel three is reached only when isTtsBtnOpen is true. Otherwise all panels are
            // cleared and panel four is shown.
            case R.id.view_step_two:
            case R.id.bt_step_two_next:
                if (isTtsBtnOpen) {
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                    UserSession.setGuideStep(2);
                } else {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(GONE);
                    findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                    UserSession.setGuideStep(3);
                }
                ((ReadActivity) getContext()).showMenu();
                break;
            case R.id.view_step_three:
            case R.id.bt_step_three_next:
                findViewById(R.id.guide_step_one).setVisibility(GONE);
                findViewById(R.id.guide_step_two).setVisibility(GONE);
                findViewById(R.id.guide_step_three).setVisibility(GONE);
                findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                ((ReadActivity) getContext()).showMenu();
                UserSession.setGuideStep(3);
                break;
            // Skip on any panel and the final button on panel four share one exit path. The view
            // is hidden, the menu is closed, and step 4 is saved so that showCurrentStep hides the
            // guide from then on.
            case R.id.bt_step_one:
            case R.id.bt_step_two_skip:
            case R.id.bt_step_four:
            case R.id.bt_step_three_skip:
                setVisibility(GONE);
                ((ReadActivity) getContext()).hideMenu();
                UserSession.setGuideStep(4);
                if (guideListener != null) {
                    guideListener.onDismiss();
                }
                // The final step is also copied into the application-wide field, alongside the
                // saved session value.
                EvveZaApplication.getInstance().guideStep = 4;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any panel is not GONE, this returns false and does not consume the touch. Clicks
        // on the panels are still delivered to their own listeners before this runs. Once every
        // child is GONE, the overlay hides itself and consumes the touch.
        int count = rootView.getChildCount();
        for (int i = 0; i < count; i++) {
            View visibleCheck = rootView.getChildAt(i);
            if (visibleCheck.getVisibility() != GONE) {
                return false;
            }
        }

        setVisibility(GONE);
        return true;
    }

    /**
     * The listener is called only from the skip or finish path in onClick, not from hide or from
     * onTouchEvent.
     */
    public void setGuidViewListener(@NonNull GuideListener listener) {
        guideListener = listener;
    }

    public void setIsDownloadMenuHide(boolean hide) {
        isDownloadMenuHide = hide;
    }

    public void setIsTtsBtnOpen(boolean isOpen) {
        isTtsBtnOpen = isOpen;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The stored step selects the panel to show: 0 shows panel one, 1 panel two, 2 panel three and
     * 3 panel four. Any other value hides the overlay.
     */
    public void showCurrentStep() {
        int currentStep = UserSession.getGuideStep();
        switch (currentStep) {
            case 0:
                findViewById(R.id.guide_step_one).setVisibility(VISIBLE);
                findViewById(R.id.guide_step_two).setVisibility(GONE);
                findViewById(R.id.guide_step_three).setVisibility(GONE);
                findViewById(R.id.guide_step_four).setVisibility(GONE);
                // Showing panel one already saves 1, so reopening after this point starts at panel
                // two.
                UserSession.setGuideStep(1);
                setVisibility(VISIBLE);
                break;
            case 1:
                // This applies the same skipping as a click on panel one. For example, with the
                // download menu hidden and TTS open, stored 1 shows panel three and saves 2.
                if (isDownloadMenuHide) {
                    if (isTtsBtnOpen) {
                        findViewById(R.id.guide_step_one).setVisibility(GONE);
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                        findViewById(R.id.guide_step_four).setVisibility(GONE);
                        UserSession.setGuideStep(2);
                    } else {
                        findViewById(R.id.guide_step_one).setVisibility(GONE);
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(GONE);
                        findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                        UserSession.setGuideStep(3);
                    }

                } else {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(VISIBLE);
                    findViewById(R.id.guide_step_three).setVisibility(GONE);
                    findViewById(R.id.guide_step_four).setVisibility(GONE);
                    UserSession.setGuideStep(1);
                }
                ((ReadActivity) getContext()).showMenu();
                setVisibility(VISIBLE);
                break;
            case 2:
                // This repeats the panel-two click logic, so a resume and a click choose the same
                // panel for the same flags.
                if (isTtsBtnOpen) {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                    findViewById(R.id.guide_step_four).setVisibility(GONE);
                    UserSession.setGuideStep(2);
                } else {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(GONE);
                    findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                    UserSession.setGuideStep(3);
                }
                ((ReadActivity) getContext()).showMenu();
                setVisibility(VISIBLE);
                break;
            case 3:
                findViewById(R.id.guide_step_one).setVisibility(GONE);
                findViewById(R.id.guide_step_two).setVisibility(GONE);
                findViewById(R.id.guide_step_three).setVisibility(GONE);
                findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                // 4 is saved as soon as panel four appears, so the next call falls into the
                // default branch even if the user never taps finish.
                UserSession.setGuideStep(4);
                ((ReadActivity) getContext()).showMenu();
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
        }
    }
}
