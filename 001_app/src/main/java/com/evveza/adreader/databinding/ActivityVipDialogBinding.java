/*
 * Holds typed references to the seven required views of the activity_vip_dialog layout, under a
 * RelativeLayout root. inflate creates the tree unattached, optionally adds it to a parent, and
 * hands it to bind. bind finds each id in turn and either returns a binding whose fields are all
 * non-null or throws, naming the first missing id.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class ActivityVipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, as is webviewMask, so bind checks only that the id exists, not the
   * class behind it.
   */
  @NonNull
  public final View privacyLine;

  @NonNull
  public final RelativeLayout rlTopMain;

  @NonNull
  public final ImageView topBarCloseButton;

  @NonNull
  public final ImageView topBarLButton;

  @NonNull
  public final TextView topBarTitle;

  /**
   * Typed with the app's own YYWebViewGroup class, so the lookup in bind throws ClassCastException
   * if the layout holds a different view under the webview id.
   */
  @NonNull
  public final YYWebViewGroup webview;

  @NonNull
  public final View webviewMask;

  /**
   * Private; bind calls it only after all seven lookups succeeded, passing arguments in field
   * order.
   */
  private ActivityVipDialogBinding(@NonNull RelativeLayout rootView, @NonNull View privacyLine,
      @NonNull RelativeLayout rlTopMain, @NonNull ImageView topBarCloseButton,
      @NonNull ImageView topBarLButton, @NonNull TextView topBarTitle,
      @NonNull YYWebViewGroup webview, @NonNull View webviewMask) {
    this.rootView = rootView;
    this.privacyLine = privacyLine;
    this.rlTopMain = rlTopMain;
    this.topBarCloseButton = topBarCloseButton;
    this.topBarLButton = topBarLButton;
    this.topBarTitle = topBarTitle;
    this.webview = webview;
    this.webviewMask = webviewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets this layout's root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing, the earliest one here is the one
      // reported.
      id = R.id.privacy_line;
      View privacyLine = rootView.findViewById(id);
      if (privacyLine == null) {
        break missingId;
      }

      id = R.id.rl_top_main;
      RelativeLayout rlTopMain = rootView.findViewById(id);
      if (rlTopMain == null) {
        break missingId;
      }

      id = R.id.top_bar_close_button;
      ImageView topBarCloseButton = rootView.findViewById(id);
      if (topBarCloseButton == null) {
        break missingId;
      }

      id = R.id.top_bar_l_button;
      ImageView topBarLButton = rootView.findViewById(id);
      if (topBarLButton == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = rootView.findViewById(id);
      if (topBarTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      YYWebViewGroup webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_mask;
      View webviewMask = rootView.findViewById(id);
      if (webviewMask == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new ActivityVipDialogBinding((RelativeLayout) rootView, privacyLine, rlTopMain,
          topBarCloseButton, topBarLButton, topBarTitle, webview, webviewMask);
    }
    // id still holds the failed lookup's id. A missing top_bar_title, for example, gives a message
    // ending in "id/top_bar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
