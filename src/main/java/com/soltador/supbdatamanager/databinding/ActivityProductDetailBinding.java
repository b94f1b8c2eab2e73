/*
 * Turns an inflated activity_product_detail hierarchy into one object of typed views. inflate
 * builds the hierarchy, attaches it to a parent only on request, and hands the root to bind. bind
 * looks up twenty-nine IDs in a fixed order and stops at the first miss with an exception that
 * names it. If every ID is found, it passes all the views to the private constructor, which keeps
 * the root and eight of them. Nothing changes after construction, so a rebuilt hierarchy needs a
 * new bind call.
 */
package com.soltador.supbdatamanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.WrapContentViewPager;
import com.soltador.skfbearingdatakit.ui.utils.BearingSpinner;

/**
 * View binding for the activity_product_detail layout. It finds each view once by ID and keeps
 * typed references, so callers do not repeat findViewById. The root must be a ConstraintLayout.
 */
public final class ActivityProductDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All eight public fields are final and non-null once bind returns, and there is no way to swap
   * one later.
   */
  @NonNull
  public final TableLayout bearingOrSetDetails;

  @NonNull
  public final WrapContentViewPager container;

  @NonNull
  public final LinearLayout mountingInstructionsLayout;

  @NonNull
  public final TextView productBearingSubtitle;

  @NonNull
  public final TextView productBearingTitle;

  @NonNull
  public final RelativeLayout skfAuthProductLayout;

  @NonNull
  public final RelativeLayout skfWebCatalogueLayout;

  @NonNull
  public final BearingSpinner typeInfoProgress;

  private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout bearingOrSetDetails, @NonNull RelativeLayout bearingOrSetLayout,
      @NonNull WrapContentViewPager container, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView errorImage, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorText, @NonNull LinearLayout filesLayout,
      @NonNull LinearLayout measurementReportLayout, @NonNull TextView measurementReportPdfText,
      @NonNull TextView measurementReportText, @NonNull LinearLayout mountingInstructionsLayout,
      @NonNull TextView mountingInstructionsPdfText, @NonNull TextView mountingInstructionsText,
      @NonNull TextView productBearingSubtitle, @NonNull TextView productBearingTitle,
      @NonNull TextView productDesignation, @NonNull LinearLayout productImageLayout,
      @NonNull ScrollView productScrollView, @NonNull LinearLayout resourcesLayout,
      @NonNull ImageView scrollDownIndicator, @NonNull ImageView skfAuthProductArrow,
      @NonNull RelativeLayout skfAuthProductLayout, @NonNull ImageView skfWebCatalogueArrow,
      @NonNull RelativeLayout skfWebCatalogueLayout, @NonNull TextView skfWebCatalogueText,
      @NonNull RelativeLayout typeCodeLayout, @NonNull BearingSpinner typeInfoProgress) {
    // Reached only from bind after every lookup has succeeded, so none of these assignments
    // receives null.
    this.rootView = rootView;
    this.bearingOrSetDetails = bearingOrSetDetails;
    this.container = container;
    this.mountingInstructionsLayout = mountingInstructionsLayout;
    this.productBearingSubtitle = productBearingSubtitle;
    this.productBearingTitle = productBearingTitle;
    this.skfAuthProductLayout = skfAuthProductLayout;
    this.skfWebCatalogueLayout = skfWebCatalogueLayout;
    // The constructor only stores references and registers nothing, so it cannot fail once bind
    // calls it.
    this.typeInfoProgress = typeInfoProgress;
  }

  /**
   * Returns the same view that was passed to bind, typed as the layout's root ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same object, and never null, because bind casts the root before construction.
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build LayoutParams from, so the root's layout_
   * attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so the caller has to add it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams even when attachToParent is false. When attachToParent is
   * true, parent must be non-null.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent. bind needs that root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the view stays in parent even
      // though no binding is returned.
      parent.addView(root);
    }
    // bind searches from root downward only, so the parent's other children can never satisfy a
    // lookup.
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy. Every ID looked up here is required, including those not
   * kept as fields. The first one missing ends binding with a NullPointerException that names it.
   */
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so after a break it still names the missing view for the message
    // below.
    int id;
    // Any failed lookup breaks out of this block to the throw. Only a complete set of views
    // reaches the return.
    missingId: {
      // The order of lookups decides which ID the message names. If both container and divider1
      // are missing, container is reported, because it is tried first and its failure breaks out
      // before divider1 is looked up.
      id = R.id.bearingOrSetDetails;
      // findViewById checks the root itself and then its descendants depth-first and returns the
      // first match. If an ID is used twice, the copy found first is bound.
      TableLayout bearingOrSetDetails = rootView.findViewById(id);
      if (bearingOrSetDetails == null) {
        break missingId;
      }

      id = R.id.bearingOrSetLayout;
      RelativeLayout bearingOrSetLayout = rootView.findViewById(id);
      if (bearingOrSetLayout == null) {
        break missingId;
      }

      id = R.id.container;
      // The generic result is cast to the variable's type at assignment. A view with this ID but
      // another class throws ClassCastException here and never reaches the missing-view message.
      WrapContentViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider1;
      // divider1 and divider2 are plain View, so any view class passes; only their absence fails
      // binding.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.filesLayout;
      LinearLayout filesLayout = rootView.findViewById(id);
      if (filesLayout == null) {
        break missingId;
      }

      id = R.id.measurementReportLayout;
      LinearLayout measurementReportLayout = rootView.findViewById(id);
      if (measurementReportLayout == null) {
        break missingId;
      }

      id = R.id.measurementReportPdfText;
      TextView measurementReportPdfText = rootView.findViewById(id);
      if (measurementReportPdfText == null) {
        break missingId;
      }

      id = R.id.measurementReportText;
      TextView measurementReportText = rootView.findViewById(id);
      if (measurementReportText == null) {
        break missingId;
      }

      id = R.id.mountingInstructionsLayout;
      LinearLayout mountingInstructionsLayout = rootView.findViewById(id);
      if (mountingInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.mountingInstructionsPdfText;
      TextView mountingInstructionsPdfText = rootView.findViewById(id);
      if (mountingInstructionsPdfText == null) {
        break missingId;
      }

      id = R.id.mountingInstructionsText;
      TextView mountingInstructionsText = rootView.findViewById(id);
      if (mountingInstructionsText == null) {
        break missingId;
      }

      id = R.id.productBearingSubtitle;
      // productBearingSubtitle and productBearingTitle are both TextView, so swapping their IDs in
      // the layout still binds, since only presence and type are checked.
      TextView productBearingSubtitle = rootView.findViewById(id);
      if (productBearingSubtitle == null) {
        break missingId;
      }

      id = R.id.productBearingTitle;
      TextView productBearingTitle = rootView.findViewById(id);
      if (productBearingTitle == null) {
        break missingId;
      }

      id = R.id.productDesignation;
      TextView productDesignation = rootView.findViewById(id);
      if (productDesignation == null) {
        break missingId;
      }

      id = R.id.productImageLayout;
      LinearLayout productImageLayout = rootView.findViewById(id);
      if (productImageLayout == null) {
        break missingId;
      }

      // This lookup uses the snake_case ID product_scrollview. Renaming it in the layout requires
      // changing it here too.
      id = R.id.product_scrollview;
      ScrollView productScrollView = rootView.findViewById(id);
      if (productScrollView == null) {
        break missingId;
      }

      id = R.id.resourcesLayout;
      LinearLayout resourcesLayout = rootView.findViewById(id);
      if (resourcesLayout == null) {
        break missingId;
      }

      id = R.id.scrollDownIndicator;
      ImageView scrollDownIndicator = rootView.findViewById(id);
      if (scrollDownIndicator == null) {
        break missingId;
      }

      id = R.id.skfAuthProductArrow;
      ImageView skfAuthProductArrow = rootView.findViewById(id);
      if (skfAuthProductArrow == null) {
        break missingId;
      }

      id = R.id.skfAuthProductLayout;
      RelativeLayout skfAuthProductLayout = rootView.findViewById(id);
      if (skfAuthProductLayout == null) {
        break missingId;
      }

      id = R.id.skfWebCatalogueArrow;
      ImageView skfWebCatalogueArrow = rootView.findViewById(id);
      if (skfWebCatalogueArrow == null) {
        break missingId;
      }

      id = R.id.skfWebCatalogueLayout;
      RelativeLayout skfWebCatalogueLayout = rootView.findViewById(id);
      if (skfWebCatalogueLayout == null) {
        break missingId;
      }

      id = R.id.skfWebCatalogueText;
      TextView skfWebCatalogueText = rootView.findViewById(id);
      if (skfWebCatalogueText == null) {
        break missingId;
      }

      id = R.id.typeCodeLayout;
      RelativeLayout typeCodeLayout = rootView.findViewById(id);
      if (typeCodeLayout == null) {
        break missingId;
      }

      id = R.id.typeInfoProgress;
      // BearingSpinner is a custom view class, so the layout must declare that class or a subclass
      // for typeInfoProgress.
      BearingSpinner typeInfoProgress = rootView.findViewById(id);
      if (typeInfoProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityProductDetailBinding((ConstraintLayout) rootView, bearingOrSetDetails,
          bearingOrSetLayout, container, divider1, divider2, errorImage, errorLayout, errorText,
          filesLayout, measurementReportLayout, measurementReportPdfText, measurementReportText,
          mountingInstructionsLayout, mountingInstructionsPdfText, mountingInstructionsText,
          productBearingSubtitle, productBearingTitle, productDesignation, productImageLayout,
          productScrollView, resourcesLayout, scrollDownIndicator, skfAuthProductArrow,
          skfAuthProductLayout, skfWebCatalogueArrow, skfWebCatalogueLayout, skfWebCatalogueText,
          typeCodeLayout, typeInfoProgress);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.soltador.supbdatamanager:id/container", so the message is readable without looking up the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the non-null string that concat needs. The exception is thrown
    // rather than returned, so bind never yields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
