/*
 * Turns a BearingDetailViewModel and an error flag into the texts and grid visibility of the
 * bearing detail layout. The public constructor maps the inflated views into a 14-slot array. The
 * private constructor passes those views to ProductItemBinding, clears their tags and calls
 * invalidateAll. Each setter stores its input, raises its own dirty bit and requests a rebind.
 * executeBindings then takes a snapshot of the bits, derives visibility from the error flag and
 * value-plus-unit texts from the bearing, and writes only the views its bits select. The dirty
 * flags are the shared state, and every access to them synchronizes on the binding.
 */
package com.soltador.supbdatamanager.frequency;

import android.text.Html;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltador.supbdatamanager.BR;
import com.soltador.supbdatamanager.R;
import com.soltador.supbfrequency.model.BearingCalcModel;
import com.soltador.supbfrequency.model.BearingDetailViewModel;

/**
 * Binds a BearingDetailViewModel and an error flag to the bearing detail layout. executeBindings
 * only touches views whose dirty bits are set, so each setter must raise its own bit before it
 * requests a rebind.
 */
public class ProductItemBindingImpl extends ProductItemBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes =
                    null;

    /**
     * Maps view ids to array slots for views that are found by id rather than by binding tag.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // itemRow has no binding tag, so it is mapped by id into slot 13 of the array that
        // mapBindings fills.
        viewIds.put(R.id.itemRow, 13);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * Slot 1 of the mapped array. Only this grid follows the error flag. The superclass gridLayout
     * is a different view, taken from slot 13.
     */
    private final GridLayout detailGrid;

    // bit 0: error, bit 1: view model, bit 2: static texts (set by invalidateAll)
    private long dirtyFlags = -1L;
    /**
     * The root must be an inflated product item layout, because mapBindings walks that tree to
     * fill the array.
     */
    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 14 is the size of the mapped array. The private constructor reads slots 0 to 13, so
        // adding a view means raising this number as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));

    }
    @Override
    public void setError(Boolean Error) {
        // A null argument is stored as null. executeBindings later unboxes it to false, so the
        // grid stays visible.
        this.error = Error;
        synchronized(this) {
            // Bit 0 alone makes the next pass recompute visibility while leaving every text
            // untouched.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the error property changed. The views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(BR.error);
        // The views are refreshed by the pass this requests, not inside the setter.
        super.requestRebind();
    }
    @Override
    public void setBearingDetailViewModel(BearingDetailViewModel bearingDetailViewModel) {
        this.bearingDetailViewModel = bearingDetailViewModel;
        synchronized(this) {
            // Bit 1 alone makes the next pass rebuild all eight value texts. Visibility and the
            // headings are left as they were.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bearingDetailViewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The local copy shadows the field. All checks below read the copy, so bits set by a
        // setter during this pass do not affect it.
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both inputs are read once into locals, so the rest of the pass works on one consistent
        // pair even if a setter runs meanwhile.
        java.lang.Boolean errorValue = error;
        BearingDetailViewModel viewModel = bearingDetailViewModel;
        // 0 equals View.VISIBLE.
        int detailGridVisibility = 0;
        java.lang.String BearingDetailViewModelBearingSerial = null;
        java.lang.String fatigueLoadLimitText = null;
        java.lang.String staticLoadRatingText = null;
        java.lang.String limitingSpeedText = null;
        java.lang.String innerDiameterText = null;
        java.lang.String widthText = null;
        java.lang.String dynamicLoadRatingText = null;
        java.lang.String outerDiameterText = null;
        // These flags stay false unless the model block below runs. When set, they select the
        // awaiting-data text.
        boolean serialIsNull = false;
        boolean fatigueLoadLimitTextIsNull = false;
        boolean staticLoadRatingTextIsNull = false;
        boolean limitingSpeedTextIsNull = false;
        boolean innerDiameterTextIsNull = false;
        boolean widthTextIsNull = false;
        boolean dynamicLoadRatingTextIsNull = false;
        boolean outerDiameterTextIsNull = false;

        // The mask 0x5 means the error bit (0) or the static bit (2). After invalidateAll (0x4),
        // visibility is recomputed even if setError was never called. safeUnbox turns a null error
        // into false, which keeps the grid visible.
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, setError(true) unboxes to true and hides the grid with GONE, while
            // setError(null) unboxes to false and leaves the grid VISIBLE.
            boolean errorUnboxed = ViewDataBinding.safeUnbox(errorValue);
            if ((dirtyFlags & 0x5L) != 0) {
                // The branch bits go only into the local copy, so they are gone once this pass
                // ends.
                dirtyFlags |= errorUnboxed ? 0x10000L : 0x8000L;
            }
            // the detail grid is gone while an error is shown
            detailGridVisibility = errorUnboxed ? View.GONE : View.VISIBLE;
        }

        // The mask 0x6 means the view model bit (1) or the static bit (2). This block also runs
        // with a null view model or a null bearing, and the serial and the raw values then stay
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            // Stays null when the view model is null or getBearing returns null. In that case all
            // seven raw values stay null.
            BearingCalcModel bearingCalcModel = null;
            if(viewModel != null) {
                BearingDetailViewModelBearingSerial = viewModel.getSerial();
                bearingCalcModel = viewModel.getBearing();
            }

            // Decides between showing the serial itself and the awaiting-data text.
            serialIsNull = BearingDetailViewModelBearingSerial == null;
            if((dirtyFlags & 0x6L) != 0) {
                // 0x1000 is set when the serial is missing, 0x800 when it is present.
                dirtyFlags |= serialIsNull ? 0x1000L : 0x800L;
            }

            String BearingDetailViewModelBearingFatigueLimitToString = null;
            String BearingDetailViewModelBearingStaticLimitToString = null;
            String BearingDetailViewModelBearingMaxSpeedToString = null;
            String BearingDetailViewModelBearingBoreToString = null;
            String BearingDetailViewModelBearingWidthToString = null;
            String BearingDetailViewModelBearingDynamicLimitToString = null;
            String BearingDetailViewModelBearingOuterToString = null;
            // When the bearing is present, each value comes from its own ToString getter on
            // BearingCalcModel.
            if(bearingCalcModel != null){
                BearingDetailViewModelBearingFatigueLimitToString = bearingCalcModel.getFatigueLoadLimitToString();
                BearingDetailViewModelBearingStaticLimitToString = bearingCalcModel.getStaticLoadRatingToString();
                BearingDetailViewModelBearingMaxSpeedToString = bearingCalcModel.getLimitingSpeedToString();
                BearingDetailViewModelBearingBoreToString = bearingCalcModel.getInnerDiameterToString();
                BearingDetailViewModelBearingWidthToString = bearingCalcModel.getWidthToString();
                BearingDetailViewModelBearingDynamicLimitToString = bearingCalcModel.getDynamicLoadRatingToString();
                BearingDetailViewModelBearingOuterToString = bearingCalcModel.getOuterDiameterToString();
            }

            // Each value gets one trailing space before its unit string is appended, e.g. "25"
            // becomes "25 ".
            String BearingDetailViewModelBearingFatigueLimitToStringStr = (BearingDetailViewModelBearingFatigueLimitToString + " ");
            // Java string concatenation turns a null raw value into "null ", so these strings are
            // built even when data is missing. The awaiting-data step below overwrites each such
            // result before it reaches a view.
            String BearingDetailViewModelBearingStaticLimitToStringStr = (BearingDetailViewModelBearingStaticLimitToString + " ");
            String BearingDetailViewModelBearingMaxSpeedToStringStr = (BearingDetailViewModelBearingMaxSpeedToString + " ");
            String BearingDetailViewModelBearingBoreToStringStr = (BearingDetailViewModelBearingBoreToString + " ");
            String BearingDetailViewModelBearingWidthToStringStr = (BearingDetailViewModelBearingWidthToString + " ");
            String BearingDetailViewModelBearingDynamicLimitToStringStr = (BearingDetailViewModelBearingDynamicLimitToString + " ");
            String BearingDetailViewModelBearingOuterToStringStr = (BearingDetailViewModelBearingOuterToString + " ");

            // value followed by its unit
            fatigueLoadLimitText = BearingDetailViewModelBearingFatigueLimitToStringStr + fatigueLoadLimitValue.getResources().getString(R.string.frequency_kn);
            // Each unit string is looked up through the Resources of the view that will show the
            // text.
            staticLoadRatingText = BearingDetailViewModelBearingStaticLimitToStringStr + staticLoadRatingValue.getResources().getString(R.string.frequency_kn);
            // The unit strings are frequency_min for the limiting speed, frequency_mm for the
            // diameters and width, and frequency_kn for the three load values.
            limitingSpeedText = BearingDetailViewModelBearingMaxSpeedToStringStr + limitingSpeedValue.getResources().getString(R.string.frequency_min);
            innerDiameterText = BearingDetailViewModelBearingBoreToStringStr + innerDiameterValue.getResources().getString(R.string.frequency_mm);
            widthText = BearingDetailViewModelBearingWidthToStringStr + widthValue.getResources().getString(R.string.frequency_mm);
            dynamicLoadRatingText = BearingDetailViewModelBearingDynamicLimitToStringStr + dynamicLoadRatingValue.getResources().getString(R.string.frequency_kn);
            outerDiameterText = BearingDetailViewModelBearingOuterToStringStr + outerDiameterValue.getResources().getString(R.string.frequency_mm);

            // These null checks choose the awaiting-data text in the block below.
            fatigueLoadLimitTextIsNull = BearingDetailViewModelBearingFatigueLimitToString == null;
            // Each check tests the raw value, not the concatenated text, which is never null.
            staticLoadRatingTextIsNull = BearingDetailViewModelBearingStaticLimitToString == null;
            limitingSpeedTextIsNull = BearingDetailViewModelBearingMaxSpeedToString == null;
            innerDiameterTextIsNull = BearingDetailViewModelBearingBoreToString == null;
            widthTextIsNull = BearingDetailViewModelBearingWidthToString == null;
            dynamicLoadRatingTextIsNull = BearingDetailViewModelBearingDynamicLimitToString == null;
            outerDiameterTextIsNull = BearingDetailViewModelBearingOuterToString == null;

            if((dirtyFlags & 0x6L) != 0) {
                // Bits 0x10 and 0x8 record whether the fatigue load limit is missing or present.
                // The six checks below do the same for their values with their own bit pairs.
                dirtyFlags |= fatigueLoadLimitTextIsNull ? 0x10L : 0x8L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= staticLoadRatingTextIsNull ? 0x400L : 0x200L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= limitingSpeedTextIsNull ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= innerDiameterTextIsNull ? 0x100000L : 0x80000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= widthTextIsNull ? 0x40000L : 0x20000L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= dynamicLoadRatingTextIsNull ? 0x40L : 0x20L;
            }
            if((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= outerDiameterTextIsNull ? 0x100L : 0x80L;
            }
        }

        // serialText stays null when bits 1 and 2 are both clear. It is only written under that
        // same mask.
        String serialText = null;
        // The same mask guards both the computation and the write, so the awaiting-data choices
        // made here always reach the views in the same pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // missing values show the "awaiting data" text
            if (fatigueLoadLimitTextIsNull) {
                // Replaces the "null " plus unit text built above for a missing fatigue load
                // limit.
                fatigueLoadLimitText = fatigueLoadLimitValue.getResources().getString(R.string.frequency_await_data);
            }
            if (dynamicLoadRatingTextIsNull) {
                dynamicLoadRatingText = dynamicLoadRatingValue.getResources().getString(R.string.frequency_await_data);
            }
            if (outerDiameterTextIsNull) {
                outerDiameterText = outerDiameterValue.getResources().getString(R.string.frequency_await_data);
            }
            if (staticLoadRatingTextIsNull) {
                staticLoadRatingText = staticLoadRatingValue.getResources().getString(R.string.frequency_await_data);
            }
            // A null serial shows the awaiting-data text. An empty serial is shown as it is.
            serialText = serialIsNull ? serialValue.getResources().getString(R.string.frequency_await_data) : BearingDetailViewModelBearingSerial;
            // Each replacement touches only its own variable, so the order of these checks does
            // not matter.
            if (limitingSpeedTextIsNull) {
                limitingSpeedText = limitingSpeedValue.getResources().getString(R.string.frequency_await_data);
            }
            if (widthTextIsNull) {
                widthText = widthValue.getResources().getString(R.string.frequency_await_data);
            }
            if (innerDiameterTextIsNull) {
                innerDiameterText = innerDiameterValue.getResources().getString(R.string.frequency_await_data);
            }
        }

        // In this class bit 2 is raised only by invalidateAll. These three HTML headings are
        // therefore set after construction or a full invalidate, not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each heading string is parsed as HTML, so markup in it is shown as formatting rather
            // than as literal tags.
            TextViewBindingAdapter.setText(this.fatigueLoadLimitLabel,
                    Html.fromHtml(this.fatigueLoadLimitLabel.getResources().getString(R.string.frequency_fatigue_load_limit)));
            TextViewBindingAdapter.setText(this.limitingSpeedLabel,
                    Html.fromHtml(this.limitingSpeedLabel.getResources().getString(R.string.frequency_speed_ratings)));
            TextViewBindingAdapter.setText(this.staticLoadRatingLabel,
                    Html.fromHtml(this.staticLoadRatingLabel.getResources().getString(R.string.frequency_static)));
        }

        // Visibility is applied under the same mask it was computed with, so the default 0 is
        // never written without a computed value.
        if ((dirtyFlags & 0x5L) != 0) {
            // Only detailGrid changes visibility. The grid in the superclass field is never hidden
            // here.
            this.detailGrid.setVisibility(detailGridVisibility);
        }

        // All eight text views are rewritten together whenever the model bit or the static bit is
        // set.
        if ((dirtyFlags & 0x6L) != 0) {
            // The texts are written from locals computed in this same pass, so all eight views
            // show one consistent view model.
            TextViewBindingAdapter.setText(this.innerDiameterValue, innerDiameterText);
            TextViewBindingAdapter.setText(this.dynamicLoadRatingValue, dynamicLoadRatingText);
            TextViewBindingAdapter.setText(this.fatigueLoadLimitValue, fatigueLoadLimitText);
            TextViewBindingAdapter.setText(this.outerDiameterValue, outerDiameterText);
            TextViewBindingAdapter.setText(this.limitingSpeedValue, limitingSpeedText);
            TextViewBindingAdapter.setText(this.staticLoadRatingValue, staticLoadRatingText);
            TextViewBindingAdapter.setText(this.widthValue, widthText);
            // serialText is never null here, because the block above always assigns it under the
            // same mask.
            TextViewBindingAdapter.setText(this.serialValue, serialText);
        }
    }
    /**
     * Returns true from construction until the first executeBindings, because the constructor
     * leaves bit 2 set.
     */
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so it sees
        // every bit raised before the call.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * This replaces the flags instead of ORing into them, leaving only bit 2. Every section still
     * recomputes, because both masks include bit 2.
     */
    public void invalidateAll() {
        synchronized(this) {
                // For example, pending flags of 0x3 become 0x4. The work of bits 0 and 1 still
                // happens, because both masks include bit 2.
                dirtyFlags = 0x4L;
        }
        // The full refresh happens in the requested pass, not here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the binding ids. The casts throw ClassCastException for a value of the
        // wrong type, while null passes through to the setters.
        if (BR.error == variableId) {
            setError((Boolean) variable);
            return true;
        }
        if (BR.bearingDetailViewModel == variableId) {
            setBearingDetailViewModel((BearingDetailViewModel) variable);
            return true;
        }
        // False tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local property count of 0, no fields are observed. Later changes inside the view
        // model appear only after setBearingDetailViewModel or invalidateAll is called again.
        return false;
    }

    /**
     * The slot order must match viewIds and the layout's binding tags. Slot 13, the item row grid,
     * goes to the superclass.
     */
    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Slot mapping: 9, 11 and 7 are the fatigue, speed and static labels. Slot 13 is the grid.
        // Slots 3, 6, 10, 4, 12, 8, 5 and 2 are the inner diameter, dynamic load, fatigue load,
        // outer diameter, limiting speed, static load, width and serial values. Slots 0 and 1 stay
        // in this class.
        super(bindingComponent, root, /*local property count*/ 0
                , (android.widget.TextView) objs[9] , (android.widget.TextView) objs[11] , (android.widget.TextView) objs[7]
                , (android.widget.GridLayout) objs[13]
                , (android.widget.TextView) objs[3] , (android.widget.TextView) objs[6] , (android.widget.TextView) objs[10]
                , (android.widget.TextView) objs[4] , (android.widget.TextView) objs[12] , (android.widget.TextView) objs[8]
                , (android.widget.TextView) objs[5] , (android.widget.TextView) objs[2]
        );

        // Clearing the tags removes the binding markers left on the inflated views.
        this.fatigueLoadLimitLabel.setTag(null);
        this.limitingSpeedLabel.setTag(null);
        this.staticLoadRatingLabel.setTag(null);

        // Slot 0 is the root LinearLayout. It is kept only so its tag can be cleared.
        this.rootLayout = (android.widget.LinearLayout) objs[0];
        this.rootLayout.setTag(null);

        // The visibility target of executeBindings, taken from slot 1.
        this.detailGrid = (android.widget.GridLayout) objs[1];
        this.detailGrid.setTag(null);

        this.innerDiameterValue.setTag(null);
        this.dynamicLoadRatingValue.setTag(null);
        this.fatigueLoadLimitValue.setTag(null);
        this.outerDiameterValue.setTag(null);
        this.limitingSpeedValue.setTag(null);
        this.staticLoadRatingValue.setTag(null);
        this.widthValue.setTag(null);
        this.serialValue.setTag(null);

        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);

        // Sets the static bit so the first pass writes the headings, the visibility and all texts.
        invalidateAll();
    }
}
