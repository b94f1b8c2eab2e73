/*
 * Binds the main activity layout without the data binding runtime. bind looks up each required
 * view by id under the given root, and the constructor keeps the root and the frequency, matching
 * and scan buttons. Every lookup must succeed: the first missing id ends the search and raises a
 * NullPointerException that names that id's resource. inflate creates the layout and then calls
 * bind, so both paths run the same checks.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltador.supbdatamanager.R;

public final class MainActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button frequencyButton;

  @NonNull
  public final Button matchingButton;

  @NonNull
  public final Button scanButton;

  /**
   * Receives every view bind found; RootView is the same object as rootView, passed a second time
   * after its own cast.
   */
  private MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout container,
      @NonNull Button debug1, @NonNull Button debug2, @NonNull Button debug3, @NonNull Button debug4,
      @NonNull LinearLayout debugButtons, @NonNull Button frequencyButton,
      @NonNull ImageView imageLogo, @NonNull ConstraintLayout layoutBottom,
      @NonNull Button matchingButton, @NonNull Button scanButton,
      @NonNull CoordinatorLayout RootView, @NonNull TextView textFrequency,
      @NonNull TextView textMatching, @NonNull TextView textSelectFunction,
      @NonNull TextView txtHeader, @NonNull TextView txtScan) {
    this.rootView = rootView;
    this.frequencyButton = frequencyButton;
    this.matchingButton = matchingButton;
    this.scanButton = scanButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that was given to bind, the view to attach to a window or parent.
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view without a parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards only when asked, so bind always runs
    // on the layout's own root and not on parent; passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and full success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.constraintLayout;
      // findViewById searches rootView and its descendants; null means the layout has no view with
      // this id.
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.debug1;
      Button debug1 = rootView.findViewById(R.id.debug1);
      if (debug1 == null) {
        break missingId;
      }

      id = R.id.debug2;
      Button debug2 = rootView.findViewById(R.id.debug2);
      if (debug2 == null) {
        break missingId;
      }

      id = R.id.debug3;
      Button debug3 = rootView.findViewById(R.id.debug3);
      if (debug3 == null) {
        break missingId;
      }

      id = R.id.debug4;
      Button debug4 = rootView.findViewById(R.id.debug4);
      if (debug4 == null) {
        break missingId;
      }

      id = R.id.debugButtons;
      LinearLayout debugButtons = rootView.findViewById(R.id.debugButtons);
      if (debugButtons == null) {
        break missingId;
      }

      id = R.id.frequencyButton;
      Button frequencyButton = rootView.findViewById(R.id.frequencyButton);
      if (frequencyButton == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = rootView.findViewById(R.id.imageLogo);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layoutBottom);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.matchingButton;
      Button matchingButton = rootView.findViewById(R.id.matchingButton);
      if (matchingButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      Button scanButton = rootView.findViewById(R.id.scanButton);
      if (scanButton == null) {
        break missingId;
      }

      // rootView itself must be a CoordinatorLayout; any other type throws ClassCastException here
      // rather than the missing-view exception.
      CoordinatorLayout RootView = (CoordinatorLayout) rootView;

      id = R.id.textFrequency;
      TextView textFrequency = rootView.findViewById(R.id.textFrequency);
      if (textFrequency == null) {
        break missingId;
      }

      id = R.id.textMatching;
      TextView textMatching = rootView.findViewById(R.id.textMatching);
      if (textMatching == null) {
        break missingId;
      }

      id = R.id.textSelectFunction;
      TextView textSelectFunction = rootView.findViewById(R.id.textSelectFunction);
      if (textSelectFunction == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = rootView.findViewById(R.id.txtHeader);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtScan;
      TextView txtScan = rootView.findViewById(R.id.txtScan);
      if (txtScan == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have found a view.
      return new MainActivityBinding((CoordinatorLayout) rootView, constraintLayout, container,
          debug1, debug2, debug3, debug4, debugButtons, frequencyButton, imageLogo, layoutBottom,
          matchingButton, scanButton, RootView, textFrequency, textMatching, textSelectFunction,
          txtHeader, txtScan);
    }
    // Example: if debug3 is absent, id still holds R.id.debug3, and the message ends with that
    // id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
