/*
 * Holds typed references to the five views the activity_user_read_pref layout must contain, under
 * a ConstraintLayout root. inflate builds the tree without letting the inflater attach it,
 * optionally adds it to the parent, and passes it to bind. bind looks the ids up in order and
 * throws, naming the first one it cannot find.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityUserReadPrefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseSexHint;

  @NonNull
  public final AppCompatImageView choseSexBoyImg;

  @NonNull
  public final AppCompatImageView choseSexGirlImg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvOk;

  /**
   * Private and reached only from bind after all five lookups returned non-null views, so every
   * public field is non-null.
   */
  private ActivityUserReadPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseSexHint, @NonNull AppCompatImageView choseSexBoyImg,
      @NonNull AppCompatImageView choseSexGirlImg, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.chooseSexHint = chooseSexHint;
    this.choseSexBoyImg = choseSexBoyImg;
    this.choseSexGirlImg = choseSexGirlImg;
    this.pbLoading = pbLoading;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserReadPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReadPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind receives this layout's root; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_read_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserReadPrefBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.choose_sex_hint;
      TextView chooseSexHint = rootView.findViewById(id);
      if (chooseSexHint == null) {
        break missingId;
      }

      // Ids are checked in this order, so if both chose_sex_boy_img and tv_ok are missing, the
      // message names chose_sex_boy_img.
      id = R.id.chose_sex_boy_img;
      AppCompatImageView choseSexBoyImg = rootView.findViewById(id);
      if (choseSexBoyImg == null) {
        break missingId;
      }

      id = R.id.chose_sex_girl_img;
      AppCompatImageView choseSexGirlImg = rootView.findViewById(id);
      if (choseSexGirlImg == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other root type throws ClassCastException
      // even when all children were found.
      return new ActivityUserReadPrefBinding((ConstraintLayout) rootView, chooseSexHint,
          choseSexBoyImg, choseSexGirlImg, pbLoading, tvOk);
    }
    // id still holds the id of the failed lookup. A missing pb_loading, for example, yields a
    // message ending in "id/pb_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
