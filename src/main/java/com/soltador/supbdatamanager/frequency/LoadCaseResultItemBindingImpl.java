/*
 * The concrete binding for one load case result row. The constructor maps 25 view slots into
 * fields, clears binding tags and calls invalidateAll. Each setter stores an input, sets a dirty
 * bit under the instance lock and requests a rebind. executeBindings later copies and clears those
 * bits, reads the view model and its frequency model, builds the display strings and writes only
 * the views whose inputs are dirty. The frequency grid's visibility is the one output that depends
 * on both inputs, so it is settled last, once the error state has been read by one of two paths.
 */
package com.soltador.supbdatamanager.frequency;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltador.supbdatamanager.BR;
import com.soltador.supbdatamanager.R;
import com.soltador.supbfrequency.model.ErrorMassageCalc;
import com.soltador.supbfrequency.model.ErrorRange;
import com.soltador.supbfrequency.model.FrequenciesModel;
import com.soltador.supbfrequency.model.ResultLoadCaseViewModel;

/**
 * Binds one load case result row: static rich-text labels, frequency values with units, and an
 * error block whose layout depends on whether the error message has a title. Values are read from
 * the view model only when a setter or invalidateAll has marked them dirty.
 */
public class LoadCaseResultItemBindingImpl extends LoadCaseResultItemBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are built once per class and shared by every row binding, so they must not
        // change after this block.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The row container and the row title have no binding expression, so they are found by
        // id. Slot 23 must match the index cast to GridLayout in the constructor, and both slots
        // must stay inside the 25 slots passed to mapBindings.
        sViewsWithIds.put(R.id.itemRow, 23);
        sViewsWithIds.put(R.id.resultLoadCase, 24);
    }
    // Bits: 0x1 visible, 0x2 viewModel, 0x4 static label texts; higher bits only track branch choices
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * These six views and rootLayout have no field in the base class. They are filled from slots
     * 11, 13, 2, 5, 7, 9 and 0.
     */
    @NonNull
    private final android.widget.TextView rollingElementAxisLabel;
    @NonNull
    private final android.widget.TextView pointOnInnerRingLabel;
    @NonNull
    private final android.widget.GridLayout frequencyGrid;
    @NonNull
    private final android.widget.TextView innerRingLabel;
    @NonNull
    private final android.widget.TextView outerRingLabel;
    @NonNull
    private final android.widget.TextView rollingElementCageLabel;

    /**
     * mapBindings walks root once and places each tagged or ID-listed view in its slot of a
     * 25-element array, so every view below is fetched by array index.
     */
    public LoadCaseResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the number of view slots. Adding a view with a higher index to the layout without
        // raising this breaks the lookups in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The casts fix the slot-to-field map: slot 22 becomes textOne, slot 1 textFifteen and slot 24
     * resultLoadCase. A layout that puts another view type in a slot throws ClassCastException
     * here.
     */
    private LoadCaseResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.GridLayout) bindings[23]
            , (android.widget.GridLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            );
        // Tags are cleared on every bound view once mapBindings has used them to fill the slots.
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        // gridOne and resultLoadCase were located through sViewsWithIds, not by tag, so they are
        // not part of this clearing.
        this.gridTwo.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rollingElementAxisLabel = (android.widget.TextView) bindings[11];
        this.rollingElementAxisLabel.setTag(null);
        this.pointOnInnerRingLabel = (android.widget.TextView) bindings[13];
        this.pointOnInnerRingLabel.setTag(null);
        // frequencyGrid sits in slot 2. It is the view whose visibility the last block of
        // executeBindings derives from both inputs.
        this.frequencyGrid = (android.widget.GridLayout) bindings[2];
        this.frequencyGrid.setTag(null);
        this.innerRingLabel = (android.widget.TextView) bindings[5];
        this.innerRingLabel.setTag(null);
        this.outerRingLabel = (android.widget.TextView) bindings[7];
        this.outerRingLabel.setTag(null);
        this.rollingElementCageLabel = (android.widget.TextView) bindings[9];
        this.rollingElementCageLabel.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.textTwelve.setTag(null);
        this.textThirteen.setTag(null);
        this.textFourteen.setTag(null);
        this.textFifteen.setTag(null);
        // setRootTag ties this binding to root; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to the static-label bit only, replacing the -1 start value. A pass from
     * this state still recomputes frequency grid visibility, because 0x4 is inside the 0x7 mask.
     * It leaves value texts and the error block alone until setVisible or setViewModel adds its
     * bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so bits pending from the setters are replaced
                // by 0x4. The next pass still recomputes the value texts and the error block,
                // because executeBindings tests them with the mask 0x6, which includes 0x4.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules the pass instead of running it here.
        requestRebind();
    }

    /**
     * True while any bit is set, including branch bits. executeBindings clears them all at once.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction only 0x1, 0x2 and 0x4 ever reach mDirtyFlags; the higher branch
            // bits are set on executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks only the visibility bit, so value texts are not recomputed unless the view model is
     * also dirty.
     */
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // The field is written outside the lock, which guards only the flag word. A null value is
        // accepted and later unboxes to false, giving the same grid result as false.
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the change, keyed by BR.visible, to property-change
        // callbacks registered on this binding.
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    /**
     * Marks the view model bit, so every value text and the error block are recomputed on the next
     * pass.
     */
    @Override
    public void setViewModel(@Nullable com.soltador.supbfrequency.model.ResultLoadCaseViewModel ViewModel) {
        // Because 0x2 also falls inside the 0x7 mask, a new model with an error hides the
        // frequency grid even while visible stays false.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * With no observed fields, changes made inside the view model or its frequency model never
     * reach the views. setViewModel must be called again to refresh them.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type makes the cast throw ClassCastException, while null is
        // accepted by both setters. Any other id returns false, telling the caller this layout has
        // no such variable.
        if (BR.visible == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((com.soltador.supbfrequency.model.ResultLoadCaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use. A setter called during
        // this pass therefore sets a bit for the next pass instead of being lost.
        synchronized(this) {
            // The copy and the reset happen in one synchronized block, so hasPendingBindings turns
            // false as soon as the pass starts, before any view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, so a setter running during this pass cannot mix
        // old and new values within it.
        Boolean visible = this.visible;
        ResultLoadCaseViewModel viewModel = this.viewModel;
        boolean visibleSafeUnbox = false;
        // visibleOrError starts true, so visible true hides the grid without the error state being
        // consulted.
        boolean visibleOrError = true;
        // The visibility locals start at 0, which equals View.VISIBLE, but each is written to a
        // view only in a block that has assigned it.
        int frequencyGridVisibility = 0;
        String viewModelRingSelected = null;
        String viewModelCaseValueText = null;
        FrequenciesModel viewModelFrequenciesModel = null;
        Boolean viewModelFrequenciesModelError = null;
        boolean viewModelFrequenciesModelErrorSafeUnbox = false;
        String viewModelFrequenciesModelErrorMassageCalcTitle = null;
        String viewModelFrequenciesModelErrorMassageCalcDetail = null;
        String viewModelFrequenciesModelErrorMassageCalcRangeText = null;
        String rotationalFrequencyCageAssemblyText = null;
        String rotationalFrequencyInnerRingText = null;
        String rotationalFrequencyRollingElementText = null;
        String rotationalFrequencyOuterRingText = null;
        String overRollingFrequencyRollingElementText = null;
        String overRollingFrequencyInnerRingText = null;
        String overRollingFrequencyOuterRingText = null;
        boolean rotationalFrequencyCageAssemblyTextNull = false;
        boolean rotationalFrequencyInnerRingTextNull = false;
        boolean rotationalFrequencyRollingElementTextNull = false;
        boolean rotationalFrequencyOuterRingTextNull = false;
        boolean overRollingFrequencyRollingElementTextNull = false;
        boolean overRollingFrequencyInnerRingTextNull = false;
        boolean overRollingFrequencyOuterRingTextNull = false;
        int errorVisibility = 0;
        int noErrorVisibility = 0;
        int titleMissingVisibility = 0;
        int titleVisibility = 0;

        // Runs whenever grid visibility could change. That depends on visible (0x1) and on the
        // error state (0x2), and it is also set on the first pass (0x4). A null visible unboxes to
        // false.
        if ((dirtyFlags & 0x7L) != 0) {
                // read safeUnbox(visible)
                visibleSafeUnbox = ViewDataBinding.safeUnbox(visible);
            // 0x40 records visible true, and 0x20 records false or null. Only 0x20 is tested
            // later, where it sends the pass to read the error state.
            if(visibleSafeUnbox) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // The mask 0x6 also matches 0x4, so the first pass and every invalidateAll rebuild all the
        // strings in this block, not only a call to setViewModel.
        if ((dirtyFlags & 0x6L) != 0) {
                String viewModelCaseValueToString = null;
                ErrorMassageCalc viewModelFrequenciesModelErrorMassageCalc = null;
                ErrorRange viewModelFrequenciesModelErrorMassageCalcRange = null;
                String viewModelFrequenciesModelRotationalFrequencyCageAssemblyToString = null;
                String viewModelFrequenciesModelRotationalFrequencyInnerRingToString = null;
                String viewModelFrequenciesModelRotationalFrequencyRollingElementToString = null;
                String viewModelFrequenciesModelOverRollingFrequencyRollingElementToString = null;
                String viewModelFrequenciesModelOverRollingFrequencyInnerRingToString = null;
                String viewModelFrequenciesModelRotationalFrequencyOuterRingToString = null;
                String viewModelFrequenciesModelOverRollingFrequencyOuterRingToString = null;
                int viewModelFrequenciesModelErrorMassageCalcRangeMin = 0;
                int viewModelFrequenciesModelErrorMassageCalcRangeMax = 0;

                // A null view model or frequency model leaves every value read here null. The
                // concatenations below then contain the literal text "null".
                if (viewModel != null) {
                    // read viewModel.ringSelected
                    viewModelRingSelected = viewModel.getRingSelected();
                    // read viewModel.caseValueToString
                    viewModelCaseValueToString = viewModel.getCaseValueToString();
                    // read viewModel.frequenciesModel
                    viewModelFrequenciesModel = viewModel.getFrequenciesModel();
                }

                // The frequency model is read only through viewModel. If it is null here, all
                // seven frequency strings and the error flag stay null.
                if (viewModelFrequenciesModel != null) {
                    viewModelFrequenciesModelErrorMassageCalc = viewModelFrequenciesModel.getErrorMassageCalc();
                    viewModelFrequenciesModelRotationalFrequencyCageAssemblyToString = viewModelFrequenciesModel.getRotationalFrequencyCageAssemblyToString();
                    viewModelFrequenciesModelRotationalFrequencyInnerRingToString = viewModelFrequenciesModel.getRotationalFrequencyInnerRingToString();
                    viewModelFrequenciesModelRotationalFrequencyRollingElementToString = viewModelFrequenciesModel.getRotationalFrequencyRollingElementToString();
                    viewModelFrequenciesModelOverRollingFrequencyRollingElementToString = viewModelFrequenciesModel.getOverRollingFrequencyRollingElementToString();
                    viewModelFrequenciesModelOverRollingFrequencyInnerRingToString = viewModelFrequenciesModel.getOverRollingFrequencyInnerRingToString();
                    viewModelFrequenciesModelRotationalFrequencyOuterRingToString = viewModelFrequenciesModel.getRotationalFrequencyOuterRingToString();
                    // The error flag is kept as a Boolean and unboxed with safeUnbox below, so a
                    // null flag reads as false.
                    viewModelFrequenciesModelError = viewModelFrequenciesModel.isError();
                    viewModelFrequenciesModelOverRollingFrequencyOuterRingToString = viewModelFrequenciesModel.getOverRollingFrequencyOuterRingToString();
                }
                // read ((viewModel.caseValueToString) + (" ")) + (frequency_min)
                viewModelCaseValueText = viewModelCaseValueToString + " " + textFourteen.getResources().getString(R.string.frequency_min);
                // read safeUnbox(viewModel.frequenciesModel.error)
                viewModelFrequenciesModelErrorSafeUnbox = ViewDataBinding.safeUnbox(viewModelFrequenciesModelError);
            // A null error unboxes to false, so a row without a frequency model counts as
            // error-free: the error grid is GONE and textFifteen is VISIBLE.
            if(viewModelFrequenciesModelErrorSafeUnbox) {
                    // 0x10 and 0x400 record an error, and 0x8 and 0x200 record its absence; like
                    // the other branch bits, they exist only in the local copy.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }

                // A null errorMassageCalc leaves title, detail and range null. The null title then
                // selects the detail-only layout below.
                if (viewModelFrequenciesModelErrorMassageCalc != null) {
                    viewModelFrequenciesModelErrorMassageCalcRange = viewModelFrequenciesModelErrorMassageCalc.getRange();
                    viewModelFrequenciesModelErrorMassageCalcTitle = viewModelFrequenciesModelErrorMassageCalc.getTitle();
                    viewModelFrequenciesModelErrorMassageCalcDetail = viewModelFrequenciesModelErrorMassageCalc.getDetail();
                }
                // read (value) + (" ") + (frequency_hz)
                rotationalFrequencyCageAssemblyText = viewModelFrequenciesModelRotationalFrequencyCageAssemblyToString + " " + textThirteen.getResources().getString(R.string.frequency_hz);
                // Each value gets a space and the frequency_hz string appended; a value of "12.5"
                // becomes "12.5 " followed by that string.
                rotationalFrequencyInnerRingText = viewModelFrequenciesModelRotationalFrequencyInnerRingToString + " " + textSix.getResources().getString(R.string.frequency_hz);
                rotationalFrequencyRollingElementText = viewModelFrequenciesModelRotationalFrequencyRollingElementToString + " " + textTwelve.getResources().getString(R.string.frequency_hz);
                overRollingFrequencyRollingElementText = viewModelFrequenciesModelOverRollingFrequencyRollingElementToString + " " + textEleven.getResources().getString(R.string.frequency_hz);
                overRollingFrequencyInnerRingText = viewModelFrequenciesModelOverRollingFrequencyInnerRingToString + " " + textEight.getResources().getString(R.string.frequency_hz);
                rotationalFrequencyOuterRingText = viewModelFrequenciesModelRotationalFrequencyOuterRingToString + " " + textSeven.getResources().getString(R.string.frequency_hz);
                // read safeUnbox(viewModel.frequenciesModel.error) ? (View.VISIBLE) : (View.GONE)
                errorVisibility = viewModelFrequenciesModelErrorSafeUnbox ? View.VISIBLE : View.GONE;
                // read safeUnbox(viewModel.frequenciesModel.error) ? (View.GONE) : (View.VISIBLE)
                noErrorVisibility = viewModelFrequenciesModelErrorSafeUnbox ? View.GONE : View.VISIBLE;
                overRollingFrequencyOuterRingText = viewModelFrequenciesModelOverRollingFrequencyOuterRingToString + " " + textNine.getResources().getString(R.string.frequency_hz);
                // read (viewModel.frequenciesModel.errorMassageCalc.title) == (null)
                boolean viewModelFrequenciesModelErrorMassageCalcTitleNull = viewModelFrequenciesModelErrorMassageCalcTitle == null;
            // With no title, only textOne shows the bare detail. With a title, textThree shows the
            // title and textTwo shows the detail with range, and textOne is gone.
            if(viewModelFrequenciesModelErrorMassageCalcTitleNull) {
                    // 0x10000 and 0x40000 record a missing title, and 0x8000 and 0x20000 a present
                    // one.
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }

            // A missing range leaves min and max at 0, so the range text ends in "(min: 0, max:
            // 0".
            if (viewModelFrequenciesModelErrorMassageCalcRange != null) {
                // The bounds go into int locals and are printed with Integer.toString, so a min of
                // -5 prints as "-5".
                viewModelFrequenciesModelErrorMassageCalcRangeMin = viewModelFrequenciesModelErrorMassageCalcRange.getMin();
                viewModelFrequenciesModelErrorMassageCalcRangeMax = viewModelFrequenciesModelErrorMassageCalcRange.getMax();
            }
                rotationalFrequencyCageAssemblyTextNull = rotationalFrequencyCageAssemblyText == null;
                rotationalFrequencyInnerRingTextNull = rotationalFrequencyInnerRingText == null;
                rotationalFrequencyRollingElementTextNull = rotationalFrequencyRollingElementText == null;
                overRollingFrequencyRollingElementTextNull = overRollingFrequencyRollingElementText == null;
                overRollingFrequencyInnerRingTextNull = overRollingFrequencyInnerRingText == null;
                rotationalFrequencyOuterRingTextNull = rotationalFrequencyOuterRingText == null;
                overRollingFrequencyOuterRingTextNull = overRollingFrequencyOuterRingText == null;
                // read ((viewModel.frequenciesModel.errorMassageCalc.title) == (null)) ? (View.VISIBLE) : (View.GONE)
                titleMissingVisibility = viewModelFrequenciesModelErrorMassageCalcTitleNull ? View.VISIBLE : View.GONE;
                // read ((viewModel.frequenciesModel.errorMassageCalc.title) == (null)) ? (View.GONE) : (View.VISIBLE)
                titleVisibility = viewModelFrequenciesModelErrorMassageCalcTitleNull ? View.GONE : View.VISIBLE;
                // Bounds are formatted as plain decimal integers. With detail "Load too high", min
                // 10 and max 200, the text built below is "Load too high (min: 10, max:  200".
                String viewModelFrequenciesModelErrorMassageCalcRangeMinToString = Integer.toString(viewModelFrequenciesModelErrorMassageCalcRangeMin);
                String viewModelFrequenciesModelErrorMassageCalcRangeMaxToString = Integer.toString(viewModelFrequenciesModelErrorMassageCalcRangeMax);
            // Each pair of bits records which of its two texts the matching display value below
            // will use.
            dirtyFlags |= rotationalFrequencyCageAssemblyTextNull ? 0x100000L : 0x80000L;
            dirtyFlags |= rotationalFrequencyInnerRingTextNull ? 0x1000000L : 0x800000L;
            dirtyFlags |= rotationalFrequencyRollingElementTextNull ? 0x10000000L : 0x8000000L;
            dirtyFlags |= overRollingFrequencyRollingElementTextNull ? 0x4000L : 0x2000L;
            dirtyFlags |= overRollingFrequencyInnerRingTextNull ? 0x1000L : 0x800L;
            dirtyFlags |= rotationalFrequencyOuterRingTextNull ? 0x400000L : 0x200000L;
            dirtyFlags |= overRollingFrequencyOuterRingTextNull ? 0x4000000L : 0x2000000L;
                // read (detail) + (" (min: ") + (min) + (", max:  ") + (max)
                viewModelFrequenciesModelErrorMassageCalcRangeText = viewModelFrequenciesModelErrorMassageCalcDetail + " (min: " + viewModelFrequenciesModelErrorMassageCalcRangeMinToString + ", max:  " + viewModelFrequenciesModelErrorMassageCalcRangeMaxToString;
        }
        // The display strings are declared outside the blocks because the write block reads them.
        // They stay null on passes without 0x2 or 0x4, and on those passes they are not written.
        String rotationalFrequencyCageAssemblyDisplay = null;
        String rotationalFrequencyInnerRingDisplay = null;
        String rotationalFrequencyRollingElementDisplay = null;
        String rotationalFrequencyOuterRingDisplay = null;
        String overRollingFrequencyRollingElementDisplay = null;
        String overRollingFrequencyInnerRingDisplay = null;
        String overRollingFrequencyOuterRingDisplay = null;
        // This uses the same mask as the block that built the texts, so the null flags it reads
        // always come from this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // Each display value falls back to frequency_await_data, taken from the resources of
            // the view it fills, when its composed text is null.
            overRollingFrequencyInnerRingDisplay = overRollingFrequencyInnerRingTextNull ? textEight.getResources().getString(R.string.frequency_await_data) : overRollingFrequencyInnerRingText;
            overRollingFrequencyRollingElementDisplay = overRollingFrequencyRollingElementTextNull ? textEleven.getResources().getString(R.string.frequency_await_data) : overRollingFrequencyRollingElementText;
            rotationalFrequencyCageAssemblyDisplay = rotationalFrequencyCageAssemblyTextNull ? textThirteen.getResources().getString(R.string.frequency_await_data) : rotationalFrequencyCageAssemblyText;
            rotationalFrequencyOuterRingDisplay = rotationalFrequencyOuterRingTextNull ? textSeven.getResources().getString(R.string.frequency_await_data) : rotationalFrequencyOuterRingText;
            rotationalFrequencyInnerRingDisplay = rotationalFrequencyInnerRingTextNull ? textSix.getResources().getString(R.string.frequency_await_data) : rotationalFrequencyInnerRingText;
            overRollingFrequencyOuterRingDisplay = overRollingFrequencyOuterRingTextNull ? textNine.getResources().getString(R.string.frequency_await_data) : overRollingFrequencyOuterRingText;
            rotationalFrequencyRollingElementDisplay = rotationalFrequencyRollingElementTextNull ? textTwelve.getResources().getString(R.string.frequency_await_data) : rotationalFrequencyRollingElementText;
        }
        // visible is false: the grid visibility also depends on the error state
        if ((dirtyFlags & 0x20L) != 0) {
                // When only visible changed, the error state was not read above, so it is read
                // here. A null frequency model falls back to the error value read earlier in this
                // pass, which is null, and so false, if none was read.
                if (viewModel != null) {
                    viewModelFrequenciesModel = viewModel.getFrequenciesModel();
                }
                // Example: setVisible(false) alone leaves the flags at 0x1. The 0x6 blocks are
                // skipped and 0x20 is set, so this line reads isError from the current view model,
                // and an error still hides the grid.
                viewModelFrequenciesModelErrorSafeUnbox = ViewDataBinding.safeUnbox(viewModelFrequenciesModel != null ? viewModelFrequenciesModel.isError() : viewModelFrequenciesModelError);
            // Branch bits are recorded only when the view model is dirty, matching the read in the
            // view model block.
            if((dirtyFlags & 0x6L) != 0) {
                // With 0x2 or 0x4 set, the view model block has already recorded these bits, so
                // OR-ing them again changes nothing.
                if(viewModelFrequenciesModelErrorSafeUnbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // The frequency grid is VISIBLE only when visible is false or null and the frequency model
        // reports no error. Either visible true or an error hides it.
        if ((dirtyFlags & 0x7L) != 0) {
                // read safeUnbox(visible) ? true : safeUnbox(viewModel.frequenciesModel.error)
                if (!visibleSafeUnbox) {
                    // Worked cases: visible true keeps visibleOrError true, so the grid is GONE.
                    // visible null with error false gives false, so the grid is VISIBLE. visible
                    // false with error true gives true, so the grid is GONE.
                    visibleOrError = viewModelFrequenciesModelErrorSafeUnbox;
                }
            // 0x100 marks the grid hidden and 0x80 marks it shown, again only in the local copy.
            dirtyFlags |= visibleOrError ? 0x100L : 0x80L;
                frequencyGridVisibility = visibleOrError ? View.GONE : View.VISIBLE;
        }
        // Everything in this block changes only with the view model. Setting visible alone leaves
        // these texts as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            // textOne and the pair textTwo and textThree get opposite visibilities, so exactly one
            // of the two error layouts is visible, whether or not gridTwo itself is shown.
            this.textOne.setVisibility(titleMissingVisibility);
            TextViewBindingAdapter.setText(this.textOne, viewModelFrequenciesModelErrorMassageCalcDetail);
            this.textTwo.setVisibility(titleVisibility);
            // The range text is built even when the title is null; textTwo is only hidden then.
            TextViewBindingAdapter.setText(this.textTwo, viewModelFrequenciesModelErrorMassageCalcRangeText);
            this.textThree.setVisibility(titleVisibility);
            // textThree shows the raw title, so a null title leaves it both hidden and set to
            // null.
            TextViewBindingAdapter.setText(this.textThree, viewModelFrequenciesModelErrorMassageCalcTitle);
            // gridTwo shows only on error; textFifteen below takes the opposite visibility.
            this.gridTwo.setVisibility(errorVisibility);
            // textSix to textThirteen take the display values chosen above, not the raw composed
            // strings.
            TextViewBindingAdapter.setText(this.textSix, rotationalFrequencyInnerRingDisplay);
            TextViewBindingAdapter.setText(this.textSeven, rotationalFrequencyOuterRingDisplay);
            TextViewBindingAdapter.setText(this.textEight, overRollingFrequencyInnerRingDisplay);
            TextViewBindingAdapter.setText(this.textNine, overRollingFrequencyOuterRingDisplay);
            // The selected ring text is set as read, with no unit and no fallback.
            TextViewBindingAdapter.setText(this.textTen, viewModelRingSelected);
            TextViewBindingAdapter.setText(this.textEleven, overRollingFrequencyRollingElementDisplay);
            TextViewBindingAdapter.setText(this.textTwelve, rotationalFrequencyRollingElementDisplay);
            TextViewBindingAdapter.setText(this.textThirteen, rotationalFrequencyCageAssemblyDisplay);
            // Unlike the frequency texts, textFourteen and textTen have no await-data fallback.
            TextViewBindingAdapter.setText(this.textFourteen, viewModelCaseValueText);
            this.textFifteen.setVisibility(noErrorVisibility);
        }
        // Static labels are bound only when 0x4 is set, which only invalidateAll does. fromHtml
        // turns markup in these string resources into styled text, so the resources may carry
        // tags.
        if ((dirtyFlags & 0x4L) != 0) {
            // fromHtml returns a Spanned, so these labels hold styled text rather than plain
            // strings.
            TextViewBindingAdapter.setText(this.textFour, Html.fromHtml(textFour.getResources().getString(R.string.frequency_rolling_element)));
            TextViewBindingAdapter.setText(this.textFive, Html.fromHtml(textFive.getResources().getString(R.string.frequency_point_on_outer_ring)));
            TextViewBindingAdapter.setText(this.rollingElementAxisLabel, Html.fromHtml(rollingElementAxisLabel.getResources().getString(R.string.frequency_rolling_element_axis)));
            TextViewBindingAdapter.setText(this.pointOnInnerRingLabel, Html.fromHtml(pointOnInnerRingLabel.getResources().getString(R.string.frequency_point_on_inner_ring)));
            TextViewBindingAdapter.setText(this.innerRingLabel, Html.fromHtml(innerRingLabel.getResources().getString(R.string.frequency_inner_ring)));
            TextViewBindingAdapter.setText(this.outerRingLabel, Html.fromHtml(outerRingLabel.getResources().getString(R.string.frequency_outer_ring)));
            // There are seven labels in all: textFour and textFive are base-class fields, and the
            // other five are this class's private views.
            TextViewBindingAdapter.setText(this.rollingElementCageLabel, Html.fromHtml(rollingElementCageLabel.getResources().getString(R.string.frequency_rolling_element_cage)));
        }
        // Grid visibility is applied last, after both the visible and error inputs have been
        // settled.
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs on every pass that touches visible, the view model or the static bit, and
            // applies the value from the grid block above.
            this.frequencyGrid.setVisibility(frequencyGridVisibility);
        }
    }
}
