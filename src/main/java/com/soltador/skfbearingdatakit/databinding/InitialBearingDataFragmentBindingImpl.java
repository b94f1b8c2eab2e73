/*
 * Connects the init screen to a StartViewModel. setViewModel stores the model and marks its bit,
 * and each LiveData change marks its own bit through onFieldChange. executeBindings takes the
 * collected bits, fetches getAmountPositive and getCanConfirm again from the current model, and
 * registers them in local field slots 0 and 1. The first value sets the visibility of titleText,
 * secondaryList and statusText. The second sets confirmButton's enabled state and alpha. All reads
 * and writes of the dirty flags happen under the object's lock.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.soltador.skfbearingdatakit.BR;
import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.ui.init.StartViewModel;

/**
 * Binds two Boolean LiveData of StartViewModel to the init screen. Dirty bits: 0x1 is local field
 * 0 (detailVisible), 0x2 is local field 1 (confirmEnabled), 0x4 is the view model and 0x8 is
 * invalidateAll. Bits from 0x10 up record which branch a derived value took.
 */
public class InitialBearingDataFragmentBindingImpl extends InitialBearingDataFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without expressions to slots in the bindings array. Every slot must
     * stay below the size 14 given to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 13 follow the tagged slots 0 to 4, which are the root, confirmButton,
        // titleText, secondaryList and statusText. The headerLayout and infoLayout slots become
        // the layoutContent and footer parameters, which the base class does not keep.
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.infoLayout, 6);
        sViewsWithIds.put(R.id.infoText, 7);
        sViewsWithIds.put(R.id.mainList, 8);
        sViewsWithIds.put(R.id.footerText, 9);
        sViewsWithIds.put(R.id.optionSwitch, 10);
        sViewsWithIds.put(R.id.guidelineMiddle, 11);
        sViewsWithIds.put(R.id.guidelineStart, 12);
        sViewsWithIds.put(R.id.guidelineEnd, 13);
    }
    // one bit per observed LiveData and the view model, higher bits for derived expressions
    private long mDirtyFlags = -1L;
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Local field 1 is the LiveData registered in slot 1 of executeBindings (confirmEnabled), so
     * it marks 0x2. Only BR._all counts as a change, and any other id returns false.
     */
    private boolean onChangeLoadingFlag(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags | 0x2L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 0 is the LiveData registered in slot 0 (detailVisible), so it marks 0x1.
     */
    private boolean onChangeEnabledFlag(androidx.lifecycle.LiveData<java.lang.Boolean> EnabledFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags | 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    public InitialBearingDataFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the bindings array size: slots 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private InitialBearingDataFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching slots 0 and 1 of updateLiveDataRegistration and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Switch) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Views that carry expressions have their layout tags cleared once they are mapped.
        this.statusText.setTag(null);
        this.secondaryList.setTag(null);
        this.confirmButton.setTag(null);
        // Slot 0 is the root. It is kept only here, because the base class has no field for it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // In the first pass, with no view model, statusText is shown, titleText and secondaryList
        // are hidden, and the button is disabled at alpha 0.5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe, so every expression is re-evaluated. This
                // replaces the initial -1L.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1L, so this is true even before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false and leaves the model unchanged. A value that is not a
        // StartViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((StartViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here must match the slots passed to updateLiveDataRegistration. Any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                // object is the LiveData registered in that slot, and the cast to LiveData of
                // Boolean is unchecked.
                return onChangeEnabledFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLoadingFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(StartViewModel ViewModel) {
        // The field is replaced before the flag is set, so the pass that follows reads the new
        // model.
        this.initViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so both LiveData are fetched again from the new view model and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
            // Tells registered property-change callbacks that viewModel changed.
            notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Stays 0.0 only when 0xe is clear, and then it is never applied.
        float confirmAlpha = 0.0F;
        // The model is read once into a local, so both branches use the same model within this
        // pass.
        StartViewModel viewModel = this.initViewModel;
        int statusVisibility;
        int detailVisibility;
        boolean confirmEnabled;
        // 0xf covers all four input bits. When none is set, nothing is recomputed or applied.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is detailVisible, the view model and invalidateAll. A null view model or null
            // value unboxes to false, which hides the detail views and shows the status text.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<Boolean> viewModelDetailVisible;
                if (viewModel != null) {
                    viewModelDetailVisible = viewModel.getAmountPositive();
                } else {
                    // With no model, null is registered in slot 0, which drops any observer left
                    // on an earlier model's LiveData.
                    viewModelDetailVisible = null;
                }
                // Registered on every pass so a new view model's LiveData replaces the old one in
                // slot 0.
                updateLiveDataRegistration(0, viewModelDetailVisible);
                // The current value is read here. A LiveData that has not yet emitted counts as
                // false until its change marks 0x1.
                boolean detailVisible = ViewDataBinding.safeUnbox(viewModelDetailVisible != null ? viewModelDetailVisible.getValue() : null);
                // Branch bits go only into the local copy and are dropped at the end of the pass.
                dirtyFlags |= detailVisible ? 0x20L : 0x10L;
                // 0 is View.VISIBLE and 8 is View.GONE. For example, detailVisible true gives
                // secondaryList and titleText 0 and statusText 8.
                detailVisibility = detailVisible ? 0 : 8;
                boolean detailHidden = !detailVisible;
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= detailHidden ? 0x200L : 0x100L;
                }
                // statusText is therefore visible exactly when the detail views are gone, and the
                // reverse.
                statusVisibility = detailHidden ? 0 : 8;
            } else {
                // These zeros are never applied, because the views are written only under the same
                // 0xd mask.
                statusVisibility = 0;
                detailVisibility = 0;
            }
            // 0xe is confirmEnabled, the view model and invalidateAll.
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData<Boolean> viewModelConfirmEnabled;
                if (viewModel != null) {
                    // getCanConfirm feeds the button. Registering it in slot 1 ties its later
                    // changes to bit 0x2.
                    viewModelConfirmEnabled = viewModel.getCanConfirm();
                } else {
                    viewModelConfirmEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelConfirmEnabled);
                confirmEnabled = ViewDataBinding.safeUnbox(viewModelConfirmEnabled != null ? viewModelConfirmEnabled.getValue() : null);
                dirtyFlags |= confirmEnabled ? 0x80L : 0x40L;
                // A disabled button is drawn at half opacity. For example, false gives alpha 0.5
                // and enabled false.
                confirmAlpha = confirmEnabled ? 1.0F : 0.5F;
            } else {
                // This default is never applied, because the button is updated only when 0xe is
                // set.
                confirmEnabled = false;
            }
        } else {
            statusVisibility = 0;
            detailVisibility = 0;
            confirmEnabled = false;
        }
        // A change to confirmEnabled alone leaves these three views untouched, since only 0xd bits
        // apply visibility.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.statusText.setVisibility(statusVisibility);
            this.secondaryList.setVisibility(detailVisibility);
            this.titleText.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // setAlpha exists only from API 11, so older builds get only the enabled state.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.confirmButton.setAlpha(confirmAlpha);
            }
            // setEnabled runs on every API level, while setAlpha depends on the check above.
            this.confirmButton.setEnabled(confirmEnabled);
        }
    }

}
