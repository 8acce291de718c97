/*
 * Wraps the view tree of the activity_speech2 layout and exposes every view it requires as a
 * typed, non-null field next to the RelativeLayout root. Callers get an instance only through
 * inflate or bind. inflate builds the tree from the layout and hands it to bind. bind looks up
 * each required id in a fixed order and either returns a fully populated binding or throws on the
 * first id it cannot find. Nothing is cached or shared between instances, so each call yields a
 * new binding over the tree it was given, and the field references never change after
 * construction.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.SpeechProgressBar;
import com.evveza.adreader.view.WaveLineView;

public final class ActivitySpeech2Binding implements ViewBinding {
  /**
   * Root of the tree passed to bind. It is kept private and exposed only through getRoot, so the
   * ViewBinding contract returns the same object bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is assigned once by the constructor. It is non-null
   * because bind refuses to build the binding when any lookup returns null.
   */
  @NonNull
  public final LinearLayout llResidueTimeContainer;

  /**
   * Declared as a plain View, so bind accepts any view class under night_mask; only the id is
   * checked, not the type.
   */
  @NonNull
  public final View nightMask;

  @NonNull
  public final AppCompatImageView speechBackImg;

  @NonNull
  public final FrameLayout speechBgLine;

  @NonNull
  public final TextView speechBookNameTv;

  @NonNull
  public final AppCompatImageView speechBookShelfImg;

  @NonNull
  public final TextView speechBookShelfTv;

  @NonNull
  public final AppCompatImageView speechChangeImg;

  @NonNull
  public final RecyclerView speechChangeList;

  @NonNull
  public final ConstraintLayout speechChangeRoot;

  @NonNull
  public final TextView speechChangeTv;

  @NonNull
  public final AppCompatImageView speechChapterImg;

  @NonNull
  public final TextView speechChapterPlayingTv;

  @NonNull
  public final TextView speechChapterTv;

  @NonNull
  public final AppCompatImageView speechCloseImg;

  @NonNull
  public final TextView speechCloseTv;

  @NonNull
  public final ImageView speechCoverImg;

  @NonNull
  public final TextView speechGuessLikeTv;

  @NonNull
  public final TextView speechHintTv;

  /**
   * Declared with the app's own view type, as are speechPlayingAnimation and speechProgressBar. If
   * the layout places a different class under this id, the typed lookup in bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ObservableScrollView speechNestedScrollView;

  @NonNull
  public final AppCompatImageView speechNextImg;

  @NonNull
  public final AppCompatImageView speechPlayImg;

  @NonNull
  public final WaveLineView speechPlayingAnimation;

  @NonNull
  public final AppCompatImageView speechPreviousImg;

  @NonNull
  public final SpeechProgressBar speechProgressBar;

  @NonNull
  public final ConstraintLayout speechReadRoot;

  @NonNull
  public final TextView speechReadTv;

  @NonNull
  public final AppCompatImageView speechShadowImg;

  @NonNull
  public final AppCompatImageView speechSpeedImg;

  @NonNull
  public final TextView speechSpeedTv;

  @NonNull
  public final AppCompatImageView speechTimingImg;

  @NonNull
  public final TextView speechTimingTv;

  @NonNull
  public final AppCompatImageView speechToneImg;

  @NonNull
  public final ConstraintLayout speechToneRoot;

  @NonNull
  public final TextView speechToneTv;

  @NonNull
  public final ConstraintLayout speechTopRoot;

  @NonNull
  public final FrameLayout speechTopView;

  @NonNull
  public final TextView tvAdAddTime;

  @NonNull
  public final TextView tvResidueTime;

  @NonNull
  public final TextView tvResidueTimeTips;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   * The parameter order must match the argument list at the end of bind exactly: neighbours such
   * as speechChapterPlayingTv and speechChapterTv share a type, so a swap would still compile but
   * bind the wrong views.
   */
  private ActivitySpeech2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llResidueTimeContainer, @NonNull View nightMask,
      @NonNull AppCompatImageView speechBackImg, @NonNull FrameLayout speechBgLine,
      @NonNull TextView speechBookNameTv, @NonNull AppCompatImageView speechBookShelfImg,
      @NonNull TextView speechBookShelfTv, @NonNull AppCompatImageView speechChangeImg,
      @NonNull RecyclerView speechChangeList, @NonNull ConstraintLayout speechChangeRoot,
      @NonNull TextView speechChangeTv, @NonNull AppCompatImageView speechChapterImg,
      @NonNull TextView speechChapterPlayingTv, @NonNull TextView speechChapterTv,
      @NonNull AppCompatImageView speechCloseImg, @NonNull TextView speechCloseTv,
      @NonNull ImageView speechCoverImg, @NonNull TextView speechGuessLikeTv,
      @NonNull TextView speechHintTv, @NonNull ObservableScrollView speechNestedScrollView,
      @NonNull AppCompatImageView speechNextImg, @NonNull AppCompatImageView speechPlayImg,
      @NonNull WaveLineView speechPlayingAnimation, @NonNull AppCompatImageView speechPreviousImg,
      @NonNull SpeechProgressBar speechProgressBar, @NonNull ConstraintLayout speechReadRoot,
      @NonNull TextView speechReadTv, @NonNull AppCompatImageView speechShadowImg,
      @NonNull AppCompatImageView speechSpeedImg, @NonNull TextView speechSpeedTv,
      @NonNull AppCompatImageView speechTimingImg, @NonNull TextView speechTimingTv,
      @NonNull AppCompatImageView speechToneImg, @NonNull ConstraintLayout speechToneRoot,
      @NonNull TextView speechToneTv, @NonNull ConstraintLayout speechTopRoot,
      @NonNull FrameLayout speechTopView, @NonNull TextView tvAdAddTime,
      @NonNull TextView tvResidueTime, @NonNull TextView tvResidueTimeTips) {
    // Only references are stored; nothing here touches the views, so building a binding has no
    // visible effect on the tree.
    this.rootView = rootView;
    this.llResidueTimeContainer = llResidueTimeContainer;
    this.nightMask = nightMask;
    this.speechBackImg = speechBackImg;
    this.speechBgLine = speechBgLine;
    this.speechBookNameTv = speechBookNameTv;
    this.speechBookShelfImg = speechBookShelfImg;
    this.speechBookShelfTv = speechBookShelfTv;
    this.speechChangeImg = speechChangeImg;
    this.speechChangeList = speechChangeList;
    this.speechChangeRoot = speechChangeRoot;
    this.speechChangeTv = speechChangeTv;
    this.speechChapterImg = speechChapterImg;
    this.speechChapterPlayingTv = speechChapterPlayingTv;
    this.speechChapterTv = speechChapterTv;
    this.speechCloseImg = speechCloseImg;
    this.speechCloseTv = speechCloseTv;
    this.speechCoverImg = speechCoverImg;
    this.speechGuessLikeTv = speechGuessLikeTv;
    this.speechHintTv = speechHintTv;
    this.speechNestedScrollView = speechNestedScrollView;
    this.speechNextImg = speechNextImg;
    this.speechPlayImg = speechPlayImg;
    this.speechPlayingAnimation = speechPlayingAnimation;
    this.speechPreviousImg = speechPreviousImg;
    this.speechProgressBar = speechProgressBar;
    this.speechReadRoot = speechReadRoot;
    this.speechReadTv = speechReadTv;
    this.speechShadowImg = speechShadowImg;
    this.speechSpeedImg = speechSpeedImg;
    this.speechSpeedTv = speechSpeedTv;
    this.speechTimingImg = speechTimingImg;
    this.speechTimingTv = speechTimingTv;
    this.speechToneImg = speechToneImg;
    this.speechToneRoot = speechToneRoot;
    this.speechToneTv = speechToneTv;
    this.speechTopRoot = speechTopRoot;
    this.speechTopView = speechTopView;
    this.tvAdAddTime = tvAdAddTime;
    this.tvResidueTime = tvResidueTime;
    this.tvResidueTimeTips = tvResidueTimeTips;
  }

  /**
   * Returns the same object bind received, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root gets no layout params from a parent and is attached
   * nowhere, so the caller must place it.
   */
  @NonNull
  public static ActivitySpeech2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null but attachToParent is false, parent only supplies the layout params
   * for the root.
   */
  @NonNull
  public static ActivitySpeech2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root rather than parent,
    // which is what it returns when it attaches itself; bind must receive the root to find the
    // ids.
    View root = inflater.inflate(R.layout.activity_speech2, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an existing tree, such as one inflated elsewhere. Each id is resolved
   * with findViewById, which matches rootView itself or any descendant; if an id occurs more than
   * once, whichever match findViewById reaches first is kept. Because any null result leads to the
   * throw below, a returned binding always has every field set.
   */
  @NonNull
  public static ActivitySpeech2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Lookups run in the order written, starting with ll_residue_time_container, so when several
    // views are missing only the first in this order is reported. For example, if both
    // speech_back_img and tv_residue_time are absent, the message names speech_back_img. The block
    // ends in a return, so the code after it runs only through a break.
    missingId: {
      // id is reassigned before every lookup. A lookup added without first updating id would
      // report the previous view's name on failure.
      id = R.id.ll_residue_time_container;
      // Assigning to a typed local casts findViewById's generic result here. A view of the wrong
      // class under this id throws ClassCastException instead of reaching the missing-view path.
      LinearLayout llResidueTimeContainer = rootView.findViewById(id);
      if (llResidueTimeContainer == null) {
        break missingId;
      }

      id = R.id.night_mask;
      View nightMask = rootView.findViewById(id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.speech_back_img;
      AppCompatImageView speechBackImg = rootView.findViewById(id);
      if (speechBackImg == null) {
        break missingId;
      }

      id = R.id.speech_bg_line;
      FrameLayout speechBgLine = rootView.findViewById(id);
      if (speechBgLine == null) {
        break missingId;
      }

      id = R.id.speech_book_name_tv;
      TextView speechBookNameTv = rootView.findViewById(id);
      if (speechBookNameTv == null) {
        break missingId;
      }

      id = R.id.speech_book_shelf_img;
      AppCompatImageView speechBookShelfImg = rootView.findViewById(id);
      if (speechBookShelfImg == null) {
        break missingId;
      }

      id = R.id.speech_book_shelf_tv;
      TextView speechBookShelfTv = rootView.findViewById(id);
      if (speechBookShelfTv == null) {
        break missingId;
      }

      id = R.id.speech_change_img;
      AppCompatImageView speechChangeImg = rootView.findViewById(id);
      if (speechChangeImg == null) {
        break missingId;
      }

      id = R.id.speech_change_list;
      RecyclerView speechChangeList = rootView.findViewById(id);
      if (speechChangeList == null) {
        break missingId;
      }

      id = R.id.speech_change_root;
      ConstraintLayout speechChangeRoot = rootView.findViewById(id);
      if (speechChangeRoot == null) {
        break missingId;
      }

      id = R.id.speech_change_tv;
      TextView speechChangeTv = rootView.findViewById(id);
      if (speechChangeTv == null) {
        break missingId;
      }

      id = R.id.speech_chapter_img;
      AppCompatImageView speechChapterImg = rootView.findViewById(id);
      if (speechChapterImg == null) {
        break missingId;
      }

      id = R.id.speech_chapter_playing_tv;
      TextView speechChapterPlayingTv = rootView.findViewById(id);
      if (speechChapterPlayingTv == null) {
        break missingId;
      }

      id = R.id.speech_chapter_tv;
      TextView speechChapterTv = rootView.findViewById(id);
      if (speechChapterTv == null) {
        break missingId;
      }

      id = R.id.speech_close_img;
      AppCompatImageView speechCloseImg = rootView.findViewById(id);
      if (speechCloseImg == null) {
        break missingId;
      }

      id = R.id.speech_close_tv;
      TextView speechCloseTv = rootView.findViewById(id);
      if (speechCloseTv == null) {
        break missingId;
      }

      id = R.id.speech_cover_img;
      ImageView speechCoverImg = rootView.findViewById(id);
      if (speechCoverImg == null) {
        break missingId;
      }

      id = R.id.speech_guess_like_tv;
      TextView speechGuessLikeTv = rootView.findViewById(id);
      if (speechGuessLikeTv == null) {
        break missingId;
      }

      id = R.id.speech_hint_tv;
      TextView speechHintTv = rootView.findViewById(id);
      if (speechHintTv == null) {
        break missingId;
      }

      id = R.id.speech_nested_scroll_view;
      ObservableScrollView speechNestedScrollView = rootView.findViewById(id);
      if (speechNestedScrollView == null) {
        break missingId;
      }

      id = R.id.speech_next_img;
      AppCompatImageView speechNextImg = rootView.findViewById(id);
      if (speechNextImg == null) {
        break missingId;
      }

      id = R.id.speech_play_img;
      AppCompatImageView speechPlayImg = rootView.findViewById(id);
      if (speechPlayImg == null) {
        break missingId;
      }

      id = R.id.speech_playing_animation;
      WaveLineView speechPlayingAnimation = rootView.findViewById(id);
      if (speechPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.speech_previous_img;
      AppCompatImageView speechPreviousImg = rootView.findViewById(id);
      if (speechPreviousImg == null) {
        break missingId;
      }

      id = R.id.speech_progress_bar;
      SpeechProgressBar speechProgressBar = rootView.findViewById(id);
      if (speechProgressBar == null) {
        break missingId;
      }

      id = R.id.speech_read_root;
      ConstraintLayout speechReadRoot = rootView.findViewById(id);
      if (speechReadRoot == null) {
        break missingId;
      }

      id = R.id.speech_read_tv;
      TextView speechReadTv = rootView.findViewById(id);
      if (speechReadTv == null) {
        break missingId;
      }

      id = R.id.speech_shadow_img;
      AppCompatImageView speechShadowImg = rootView.findViewById(id);
      if (speechShadowImg == null) {
        break missingId;
      }

      id = R.id.speech_speed_img;
      AppCompatImageView speechSpeedImg = rootView.findViewById(id);
      if (speechSpeedImg == null) {
        break missingId;
      }

      id = R.id.speech_speed_tv;
      TextView speechSpeedTv = rootView.findViewById(id);
      if (speechSpeedTv == null) {
        break missingId;
      }

      id = R.id.speech_timing_img;
      AppCompatImageView speechTimingImg = rootView.findViewById(id);
      if (speechTimingImg == null) {
        break missingId;
      }

      id = R.id.speech_timing_tv;
      TextView speechTimingTv = rootView.findViewById(id);
      if (speechTimingTv == null) {
        break missingId;
      }

      id = R.id.speech_tone_img;
      AppCompatImageView speechToneImg = rootView.findViewById(id);
      if (speechToneImg == null) {
        break missingId;
      }

      id = R.id.speech_tone_root;
      ConstraintLayout speechToneRoot = rootView.findViewById(id);
      if (speechToneRoot == null) {
        break missingId;
      }

      id = R.id.speech_tone_tv;
      TextView speechToneTv = rootView.findViewById(id);
      if (speechToneTv == null) {
        break missingId;
      }

      id = R.id.speech_top_root;
      ConstraintLayout speechTopRoot = rootView.findViewById(id);
      if (speechTopRoot == null) {
        break missingId;
      }

      id = R.id.speech_top_view;
      FrameLayout speechTopView = rootView.findViewById(id);
      if (speechTopView == null) {
        break missingId;
      }

      id = R.id.tv_ad_add_time;
      // Like the other ids, tv_ad_add_time must be present even if a screen never shows it; its
      // absence aborts the whole bind.
      TextView tvAdAddTime = rootView.findViewById(id);
      if (tvAdAddTime == null) {
        break missingId;
      }

      id = R.id.tv_residue_time;
      TextView tvResidueTime = rootView.findViewById(id);
      if (tvResidueTime == null) {
        break missingId;
      }

      id = R.id.tv_residue_time_tips;
      TextView tvResidueTimeTips = rootView.findViewById(id);
      if (tvResidueTimeTips == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other root type throws
      // ClassCastException here even after every child was found. Arguments follow field
      // declaration order to match the constructor.
      return new ActivitySpeech2Binding((RelativeLayout) rootView, llResidueTimeContainer,
          nightMask, speechBackImg, speechBgLine, speechBookNameTv, speechBookShelfImg,
          speechBookShelfTv, speechChangeImg, speechChangeList, speechChangeRoot, speechChangeTv,
          speechChapterImg, speechChapterPlayingTv, speechChapterTv, speechCloseImg,
          speechCloseTv, speechCoverImg, speechGuessLikeTv, speechHintTv, speechNestedScrollView,
          speechNextImg, speechPlayImg, speechPlayingAnimation, speechPreviousImg,
          speechProgressBar, speechReadRoot, speechReadTv, speechShadowImg, speechSpeedImg,
          speechSpeedTv, speechTimingImg, speechTimingTv, speechToneImg, speechToneRoot,
          speechToneTv, speechTopRoot, speechTopView, tvAdAddTime, tvResidueTime,
          tvResidueTimeTips);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry. A
    // missing night_mask, for example, ends the message with "id/night_mask".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate see this exception too, since inflate ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
