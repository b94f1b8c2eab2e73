/*
 * Drives the main bearing screen from seven LiveData values of MainBearingDataViewModel.
 * setViewModel, invalidateAll and each LiveData change set bits in mDirtyFlags under the object
 * lock and request a rebind, and onFieldChange routes a change by slot to the handler that marks
 * that slot's bit. executeBindings snapshots and clears the flags and re-reads only the LiveData
 * whose masks are hit. It registers each one so later changes come back through onFieldChange,
 * derives visibilities and enabled state, and writes only the views whose masks are set.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.soltador.skfbearingdatakit.BR;
import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.ui.main.BearingResult;
import com.soltador.skfbearingdatakit.ui.main.MainBearingDataViewModel;
import com.soltador.skfbearingdatakit.ui.utils.adapter.BearingBindingsKt;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;

/**
 * Dirty bits: 0x1 offline, 0x2 status, 0x4 total, 0x8 loading, 0x10 running, 0x20 selected, 0x40
 * error (local fields 0 to 6). 0x80 is the view model and 0x100 is invalidateAll. Bits from 0x200
 * up record the branch taken by each Boolean.
 */
public class MainBearingDataFragmentBindingImpl extends MainBearingDataFragmentBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id get slots 11 to 17. Slots 0 to 10 hold the views whose tags are
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.infoLayout, 11);
        sViewsWithIds.put(R.id.labelText, 12);
        sViewsWithIds.put(R.id.resultsList, 13);
        sViewsWithIds.put(R.id.spinnerLabel, 14);
        sViewsWithIds.put(R.id.guidelineMiddle, 15);
        sViewsWithIds.put(R.id.guidelineStart, 16);
        sViewsWithIds.put(R.id.guidelineEnd, 17);
    }
    // one bit per observed LiveData and the view model, higher bits for derived expressions
    private long mDirtyFlags = -1L;
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Its visibility follows the status LiveData through mask 0x182.
     */
    private final com.soltador.skfbearingdatakit.ui.utils.BearingSpinner spinner;

    /**
     * Local field 2, the total LiveData, marks 0x4. Each handler below marks the bit of its own
     * slot: selected 5 is 0x20, loading 3 is 0x8, error 6 is 0x40, status 1 is 0x2, offline 0 is
     * 0x1 and running 4 is 0x10.
     */
    private boolean onChangeTotalFlag(androidx.lifecycle.LiveData<com.soltador.skfbearingdatakit.ui.main.BearingResult> TotalFlag, int fieldId) {
        // Any fieldId other than BR._all returns false without touching the flags, so no rebind
        // follows.
        switch (fieldId) {
            case BR._all: {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags | 0x4L;
                    }
                // Returning true makes the caller request a rebind.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedFlag(androidx.lifecycle.LiveData<com.soltador.skfbearingdatakit.ui.main.BearingResult> SelectedFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags | 0x20L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds getHasScannedItems, so bit 0x8 reaches detailList directly and, when loading is
     * true, the later error re-read.
     */
    private boolean onChangeLoadingFlag(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags | 0x8L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds getHasMatchedItems. Bit 0x40 is in masks 0x1c0, 0x1c1, 0x1c2 and 0x1c8, so an
     * error change reaches four groups of views.
     */
    private boolean onChangeErrorFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ErrorFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags | 0x40L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatusFlag(androidx.lifecycle.LiveData<java.lang.Boolean> StatusFlag, int fieldId) {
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
    private boolean onChangeOfflineFlag(androidx.lifecycle.LiveData<java.lang.Boolean> OfflineFlag, int fieldId) {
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
    private boolean onChangeRunningFlag(androidx.lifecycle.LiveData<java.lang.Boolean> RunningFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags | 0x10L;
                    }
                return true;
            }
        }
        return false;
    }

    public MainBearingDataFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots: 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainBearingDataFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local fields, matching slots 0 to 6 of updateLiveDataRegistration and the cases in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.soltador.skfbearingdatakit.ui.utils.models.HighInterferenceTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.containerLayout.setTag(null);
        this.startButton.setTag(null);
        this.stopButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The spinner is held only here, not in the base class.
        this.spinner = (com.soltador.skfbearingdatakit.ui.utils.BearingSpinner) bindings[6];
        this.spinner.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.valueText.setTag(null);
        this.interferenceText.setTag(null);
        this.summaryList.setTag(null);
        this.detailList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen together under the lock, so a change that arrives
            // while views are being written sets fresh bits and brings another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every expression in this pass uses the same view model.
        MainBearingDataViewModel viewModel = this.mViewModel;
        // Starts as null because it is read again after the main block, where the error value is
        // fetched a second time.
        LiveData<Boolean> viewModelError = null;
        boolean offline;
        boolean notOffline;
        boolean buttonsEnabled;
        LiveData<Boolean> viewModelStatus;
        Boolean statusValue;
        boolean loading;
        int scrollVisibility;
        Boolean errorValue;
        boolean error;
        int errorVisibility;
        int valueVisibility;
        int spinnerVisibility;
        BearingResult totalResult;
        BearingArrangement arrangement;
        BearingResult selectedResult;
        boolean status;
        // When none of the input bits 0x1 to 0x100 is set, the else branch gives neutral defaults
        // and every view write below is skipped by its mask.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x1e5 joins every mask that uses offline: buttons and value text 0x181, interference
            // 0x1c1, total 0x185 and selected 0x1a1.
            if ((dirtyFlags & 0x1e5L) != 0L) {
                LiveData<Boolean> viewModelOffline;
                // A null view model gives a null LiveData, which then unboxes to false.
                if (viewModel != null) {
                    viewModelOffline = viewModel.getOfflineStatus();
                } else {
                    viewModelOffline = null;
                }
                // Registers the LiveData as local field 0, so a later value change reaches
                // onChangeOfflineFlag through onFieldChange.
                updateLiveDataRegistration(0, viewModelOffline);
                offline = ViewDataBinding.safeUnbox(viewModelOffline != null ? viewModelOffline.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0L) {
                    // Branch bits change only the local dirtyFlags copy, never mDirtyFlags.
                    dirtyFlags |= offline ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x1c1L) != 0L) {
                    notOffline = !offline;
                    // 0x4000 marks not offline. It is what later lets the error re-read and the
                    // errorVisibility override run.
                    dirtyFlags |= notOffline ? 0x4000L : 0x2000L;
                    if ((dirtyFlags & 0x181L) != 0L) {
                        // The start and stop buttons are enabled exactly when not offline.
                        buttonsEnabled = ViewDataBinding.safeUnbox(notOffline);
                    } else {
                        buttonsEnabled = false;
                    }
                } else {
                    buttonsEnabled = false;
                    notOffline = false;
                }
                // valueText is gone while online and visible while offline. For example, offline
                // false gives 8.
                valueVisibility = (dirtyFlags & 0x181L) != 0L && !offline ? 8 : 0;
            } else {
                // These defaults are never written: every mask that reads them is contained in
                // 0x1e5, which just tested false.
                offline = false;
                buttonsEnabled = false;
                notOffline = false;
                valueVisibility = 0;
            }
            // Status is read when status, the view model or invalidateAll changes.
            if ((dirtyFlags & 0x182L) != 0L) {
                if (viewModel != null) {
                    viewModelStatus = viewModel.getMatchingStatus();
                } else {
                    viewModelStatus = null;
                }
                updateLiveDataRegistration(1, viewModelStatus);
                if (viewModelStatus != null) {
                    statusValue = viewModelStatus.getValue();
                } else {
                    statusValue = null;
                }
                status = ViewDataBinding.safeUnbox(statusValue);
                boolean noStatus = !status;
                dirtyFlags |= noStatus ? 0x400L : 0x200L;
                // The spinner is shown only while status is true. A null value counts as false.
                spinnerVisibility = noStatus ? 8 : 0;
            } else {
                // Left null when only error changed. The 0x8000 step below fetches status again
                // for that case.
                viewModelStatus = null;
                statusValue = null;
                spinnerVisibility = 0;
                status = false;
            }
            // The total result may be null, and setScanResult receives it unchanged.
            if ((dirtyFlags & 0x185L) != 0L) {
                LiveData<BearingResult> viewModelTotal;
                if (viewModel != null) {
                    viewModelTotal = viewModel.getStatusMessageLive();
                } else {
                    viewModelTotal = null;
                }
                updateLiveDataRegistration(2, viewModelTotal);
                if (viewModelTotal != null) {
                    totalResult = viewModelTotal.getValue();
                } else {
                    totalResult = null;
                }
            } else {
                totalResult = null;
            }
            // Loading is also read on an error change because detailList combines loading and
            // error.
            if ((dirtyFlags & 0x1c8L) != 0L) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getHasScannedItems();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(3, viewModelLoading);
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                // 0x1000000 marks loading true. The later error step tests it to decide whether
                // detailList needs the error value.
                dirtyFlags |= loading ? 0x1000000L : 0x800000L;
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData<Boolean> viewModelRunning;
                if (viewModel != null) {
                    viewModelRunning = viewModel.getReportDownloadingStatus();
                } else {
                    viewModelRunning = null;
                }
                // Registered as slot 4, so a change reaches onChangeRunningFlag and marks 0x10.
                updateLiveDataRegistration(4, viewModelRunning);
                boolean running = ViewDataBinding.safeUnbox(viewModelRunning != null ? viewModelRunning.getValue() : null);
                dirtyFlags |= running ? 0x100000L : 0x80000L;
                // The whole scroll view is gone while running is true.
                scrollVisibility = running ? 8 : 0;
            } else {
                scrollVisibility = 0;
            }
            if ((dirtyFlags & 0x1a1L) != 0L) {
                LiveData<BearingResult> viewModelSelected;
                if (viewModel != null) {
                    // The selected result comes from getStatusMessageEventLive and is registered
                    // as slot 5.
                    viewModelSelected = viewModel.getStatusMessageEventLive();
                } else {
                    viewModelSelected = null;
                }
                updateLiveDataRegistration(5, viewModelSelected);
                if (viewModelSelected != null) {
                    selectedResult = viewModelSelected.getValue();
                } else {
                    selectedResult = null;
                }
            } else {
                selectedResult = null;
            }
            // Error is read when error, status or the view model changes, because the stop button
            // combines error and status.
            if ((dirtyFlags & 0x1c2L) != 0L) {
                if (viewModel != null) {
                    viewModelError = viewModel.getHasMatchedItems();
                } else {
                    viewModelError = null;
                }
                updateLiveDataRegistration(6, viewModelError);
                if (viewModelError != null) {
                    errorValue = viewModelError.getValue();
                } else {
                    errorValue = null;
                }
                error = ViewDataBinding.safeUnbox(errorValue);
                // 0x8000 marks error false and later forces the status re-read. 0x10000 marks
                // error true.
                dirtyFlags |= error ? 0x10000L : 0x8000L;
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    // These branch bits are set only when loading is true or, below, when mask
                    // 0x41c0 is hit.
                    dirtyFlags |= error ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x41c0L) != 0L) {
                    dirtyFlags |= error ? 0x4000000L : 0x2000000L;
                }
                // startButton, statusText and summaryList are visible only while error is true.
                errorVisibility = (dirtyFlags & 0x1c0L) != 0L && !error ? 8 : 0;
            } else {
                // Reset so the fallback in the loading and not-offline step unboxes a null to
                // false.
                viewModelError = null;
                errorValue = null;
                errorVisibility = 0;
                error = false;
            }
            // The arrangement depends only on the view model, so it is reapplied only on 0x80 or
            // 0x100.
            arrangement = (dirtyFlags & 0x180L) != 0L && viewModel != null ? viewModel.getArrangement() : null;
        } else {
            // Defaults for a pass with no input bits, so nothing is written.
            arrangement = null;
            viewModelStatus = null;
            totalResult = null;
            selectedResult = null;
            errorValue = null;
            statusValue = null;
            offline = false;
            scrollVisibility = 0;
            buttonsEnabled = false;
            loading = false;
            errorVisibility = 0;
            notOffline = false;
            status = false;
            error = false;
            valueVisibility = 0;
            spinnerVisibility = 0;
        }
        // the error value is also needed by expressions that depend on loading or on not being offline
        int detailVisibility;
        // 0x1004000 is the branch bit for loading true or for not offline. For example, if only
        // loading changed (0x8), the error block above is skipped, loading true sets 0x1000000,
        // and error is fetched here.
        if ((dirtyFlags & 0x1004000L) != 0L) {
            // With no view model this falls back to the values read earlier, which unbox to false
            // when null.
            LiveData<Boolean> errorData = viewModel != null ? viewModel.getHasMatchedItems() : viewModelError;
            // Registered again here because the error block above may have been skipped, for
            // example when only loading or offline changed.
            updateLiveDataRegistration(6, errorData);
            error = ViewDataBinding.safeUnbox(errorData != null ? errorData.getValue() : errorValue);
            if ((dirtyFlags & 0x1c2L) != 0L) {
                dirtyFlags |= error ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                dirtyFlags |= error ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x41c0L) != 0L) {
                dirtyFlags |= error ? 0x4000000L : 0x2000000L;
            }
            // Together with the step below, detailList is visible only while loading is true and
            // error is false. Loading false, or loading with error, gives 8.
            detailVisibility = (dirtyFlags & 0x1000000L) != 0L && error ? 8 : 0;
            // For example, if only offline changed to false, the error block is skipped and
            // errorVisibility stays 0. With 0x4000 set, error false here gives 8, and
            // interferenceText then gets 8 too.
            if ((dirtyFlags & 0x4000L) != 0L) {
                errorVisibility = error ? 0 : 8;
            }
        } else {
            detailVisibility = 0;
        }
        // Offline always hides the interference text. Otherwise it follows errorVisibility.
        int interferenceVisibility = (dirtyFlags & 0x1c1L) != 0L ? (notOffline ? errorVisibility : 8) : 0;
        // Loading false forces detailList gone whatever the error value. When mask 0x1c8 is not
        // hit the value is reset to 0, but it is not written.
        if ((dirtyFlags & 0x1c8L) != 0L) {
            if (!loading) {
                detailVisibility = 8;
            }
        } else {
            detailVisibility = 0;
        }
        // 0x8000 marks error as false. Status is then re-read even when only error changed,
        // because the stop button depends on both.
        if ((dirtyFlags & 0x8000L) != 0L) {
            // Fetched from the view model when one is set. Otherwise the earlier LiveData,
            // possibly null, is reused and unboxes to false.
            if (viewModel != null) {
                viewModelStatus = viewModel.getMatchingStatus();
            }
            // Registers slot 1 again, so status changes keep reaching onChangeStatusFlag after
            // this path.
            updateLiveDataRegistration(1, viewModelStatus);
            status = ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.getValue() : statusValue);
        }
        int stopVisibility;
        // For example, status false and error false give stopVisibility 0, and error true forces
        // status true and gives 8.
        if ((dirtyFlags & 0x1c2L) != 0L) {
            // An error counts as status true, so the stop button is shown only when status is
            // false and there is no error.
            if (error) {
                status = true;
            }
            dirtyFlags |= status ? 0x1000L : 0x800L;
            stopVisibility = !status ? 0 : 8;
        } else {
            stopVisibility = 0;
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // Receives null as the arrangement when there is no view model.
            BearingBindingsKt.setDirectionLayout(this.containerLayout, arrangement);
        }
        // Each write below runs only when its mask overlaps the snapshot, so views tied to an
        // unchanged LiveData stay untouched.
        if ((dirtyFlags & 0x1c0L) != 0L) {
            this.startButton.setVisibility(errorVisibility);
            this.statusText.setVisibility(errorVisibility);
            this.summaryList.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // Both buttons get the same enabled state, derived only from offline.
            this.startButton.setEnabled(buttonsEnabled);
            this.stopButton.setEnabled(buttonsEnabled);
            this.valueText.setVisibility(valueVisibility);
        }
        if ((dirtyFlags & 0x1c2L) != 0L) {
            this.stopButton.setVisibility(stopVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            this.mboundView0.setVisibility(scrollVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            this.spinner.setVisibility(spinnerVisibility);
        }
        if ((dirtyFlags & 0x185L) != 0L) {
            // statusText shows the total and timeText the selected result. Both also take offline,
            // which is why 0x185 and 0x1a1 include 0x1.
            BearingBindingsKt.setScanResult(this.statusText, totalResult, offline);
        }
        if ((dirtyFlags & 0x1a1L) != 0L) {
            // The selected result goes to timeText with the same offline flag as the total.
            BearingBindingsKt.setScanResult(this.timeText, selectedResult, offline);
        }
        if ((dirtyFlags & 0x1c1L) != 0L) {
            this.interferenceText.setVisibility(interferenceVisibility);
        }
        if ((dirtyFlags & 0x1c8L) != 0L) {
            // Written on a loading, error or view model change, with the value combined from both
            // steps above.
            this.detailList.setVisibility(detailVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask, so all views are rebound.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True before the first pass and after any change, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.viewModel is accepted. A null passes the cast and clears the model, while
        // another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((MainBearingDataViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateLiveDataRegistration call in
        // executeBindings, and each cast relies on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeOfflineFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStatusFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTotalFlag((androidx.lifecycle.LiveData<com.soltador.skfbearingdatakit.ui.main.BearingResult>) object, fieldId);
            case 3 :
                return onChangeLoadingFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeRunningFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeSelectedFlag((androidx.lifecycle.LiveData<com.soltador.skfbearingdatakit.ui.main.BearingResult>) object, fieldId);
            case 6 :
                return onChangeErrorFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }

    @Override
    public void setViewModel(com.soltador.skfbearingdatakit.ui.main.MainBearingDataViewModel ViewModel) {
        // Stored before the flag is set, so the next executeBindings, which reads mViewModel, sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every mask. It is also the only input besides 0x100 that reapplies the
            // arrangement.
            mDirtyFlags |= 0x80L;
        }
            // Notifies observers of the viewModel property, then schedules executeBindings for the
            // 0x80 bit.
            notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
