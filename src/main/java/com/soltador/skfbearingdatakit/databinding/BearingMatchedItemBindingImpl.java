/*
 * Binds one matched-bearing card. count, item and active are stored by their setters, and each
 * setter sets a dirty bit under the object lock and requests a rebind. executeBindings later takes
 * the bits and updates the views. The item pass reads the product designation, the manufacturing
 * detail and the measuring detail, and records each null test as an extra bit. It then formats
 * only the values that are present and puts the not-available text in place of the rest. The count
 * drives the index text on its own, and active drives only the visibility of the details grid.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import com.soltador.skfbearingdatakit.BR;
import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.bearing.BearingWithArrangement;
import com.soltador.skfbearingdatakit.bearing.ManufacturingDetail;
import com.soltador.skfbearingdatakit.bearing.MeasuringDetail;

/**
 * Binds one bearing result row: the item's details, a count shown as text in the index view, and
 * an active flag that shows or hides the details grid.
 */
public class BearingMatchedItemBindingImpl extends BearingMatchedItemBinding {

    /**
     * There are no included layouts, so mapBindings resolves views from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the container and recycler view ids to slots 14 and 15 of the 16-slot bindings array.
     * Slots 0 to 13 are found through their layout tags instead.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 14);
        viewsWithIds.put(R.id.recyclerView, 15);
    }

    /**
     * The grid whose visibility follows active.
     */
    private final GridLayout detailsGrid;

    /**
     * Shows orBoreDiameterDeviation through deviation_format, or the not-available text.
     */
    private final TextView valueText;

    /**
     * Shows the product designation, or the not-available text.
     */
    private final TextView typeText;

    /**
     * Shows the raw set serial number with no fallback.
     */
    private final TextView labelText;

    /**
     * Shows irBoreDiameterDeviation through deviation_format, or the not-available text.
     */
    private final TextView maxText;

    /**
     * Shows the contact angle through angle_format, or the not-available text.
     */
    private final TextView minText;

    /**
     * Shows the standOut value through standout_format, or the not-available text.
     */
    private final TextView ratioText;

    /**
     * Shows the factory name, or the not-available text.
     */
    private final TextView modelText;

    /**
     * Shows the packing date, or the not-available text.
     */
    private final TextView updatedText;

    /**
     * Shows the assembly date, or the not-available text.
     */
    private final TextView dateText;

    /**
     * Shows the country name, or the not-available text.
     */
    private final TextView nominalText;

    /**
     * Shows the set serial number, with the not-available text when it is missing.
     */
    private final TextView unitText;

    /**
     * Shows the count as text.
     */
    private final TextView indexText;

    /**
     * Dirty bits are 0x1 count, 0x2 item, 0x4 active and 0x8 everything. Starting at -1 keeps
     * every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setCount(@Nullable Integer count) {
        // The field is written before the dirty bit, so the next executeBindings reads the new
        // value. The bit is set under the same lock that executeBindings uses to take and clear
        // the flags.
        this.count = count;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells registered property-change callbacks about the new count.
        // requestRebind then schedules a binding pass rather than binding at once.
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setActive(@Nullable Boolean active) {
        // Stores into the inherited flag field, which executeBindings reads as the active value.
        this.flag = active;
        synchronized (this) {

            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.active);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable BearingWithArrangement item) {
        // Any change of item, including to null, rebinds the whole text group. The sub-details are
        // looked up later, in executeBindings, not here.
        this.item = item;
        synchronized (this) {

            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public BearingMatchedItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 16 must cover the highest index used below, which is 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    /**
     * Receives the array built by mapBindings. Every slot from 0 to 15 must hold a view, because
     * each one is dereferenced for setTag or passed on.
     */
    private BearingMatchedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 15, 14 and 0 go to the superclass as its recycler view, its container and its
        // grid. The first two match the ids registered in viewsWithIds.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.GridLayout) bindings[0]
                );

        // Tags are cleared once mapBindings has used them to find the views.
        this.gridLayout.setTag(null);
        // The remaining slots follow the layout's tag numbering, not the field order. For example,
        // slot 1 is labelText and slot 10 is valueText.
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[10];
        this.valueText.setTag(null);
        this.maxText = (android.widget.TextView) bindings[11];
        this.maxText.setTag(null);
        this.minText = (android.widget.TextView) bindings[12];
        this.minText.setTag(null);
        this.ratioText = (android.widget.TextView) bindings[13];
        this.ratioText.setTag(null);
        this.indexText = (android.widget.TextView) bindings[2];
        this.indexText.setTag(null);
        this.detailsGrid = (android.widget.GridLayout) bindings[3];
        this.detailsGrid.setTag(null);
        this.typeText = (android.widget.TextView) bindings[4];
        this.typeText.setTag(null);
        this.unitText = (android.widget.TextView) bindings[5];
        this.unitText.setTag(null);
        this.nominalText = (android.widget.TextView) bindings[6];
        this.nominalText.setTag(null);
        this.modelText = (android.widget.TextView) bindings[7];
        this.modelText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[8];
        this.dateText.setTag(null);
        this.updatedText = (android.widget.TextView) bindings[9];
        this.updatedText.setTag(null);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);

        // Forces the first executeBindings to bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than OR-ing into them, because 0x8 alone already
            // selects every group in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since the flags start at -1, until executeBindings clears
            // them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true only for the three known variable ids. A value of the wrong type for a
        // known id fails the cast with a ClassCastException.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.active == variableId) {
            setActive((Boolean) variable);
        } else if (BR.item == variableId) {
            setItem((BearingWithArrangement) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    // Shows the item's details; missing values are replaced by the not-available text.
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter running during binding sets
        // fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The three variables are read once, so the whole pass works on one snapshot even if a
        // setter runs meanwhile.
        java.lang.Integer count = this.count;
        BearingWithArrangement item = this.item;
        java.lang.Boolean active = this.flag;
        // A count of 3 becomes "3". A null count yields null text.
        java.lang.String countAsString = (dirtyFlags & 0x9L) != 0L && count != null ? count.toString() : null;
        // 0xa combines the item bit 0x2 with the all bit 0x8. Example: after setItem alone the
        // flags are 0x2, so itemDirtyFlags is 0x2 and the item branch runs.
        long itemDirtyFlags = dirtyFlags & 0xaL;
        // Declared without initial values. Each branch of the item test assigns every one of them,
        // which the compiler requires before the later reads.
        java.lang.String itemGetProductDesignation;
        java.lang.String manufacturingDetailGetFactoryName;
        java.lang.String manufacturingDetailGetCountryName;
        java.lang.Float measuringDetailGetStandOut;
        java.lang.Integer measuringDetailGetContactAngle;
        java.lang.Integer measuringDetailGetIrBoreDeviation;
        java.lang.Integer measuringDetailGetOrBoreDeviation;
        boolean productDesignationNull;
        boolean factoryNameNull;
        boolean hasPackingDate;
        boolean hasAssemblyDate;
        boolean serialNumberNull;
        boolean countryNameNull;
        boolean hasStandOut;
        boolean hasContactAngle;
        boolean hasIrBoreDeviation;
        boolean hasOrBoreDeviation;
        Date manufacturingDetailGetPackingDate;
        Date manufacturingDetailGetAssemblyDate;
        java.lang.String manufacturingDetailGetSetSerialNumber;
        // Item data is read only when the item bit or 0x8 is set. Otherwise every derived value
        // stays null or false, and the views fed by them are not touched.
        if (itemDirtyFlags != 0L) {
            // Each sub-detail is fetched once, so every later getter call works on the same
            // object.
            ManufacturingDetail itemManufacturingDetail;
            MeasuringDetail itemMeasuringDetail;
            if (item != null) {
                itemManufacturingDetail = item.getManufacturingDetail();
                itemMeasuringDetail = item.getMeasuringDetail();
                // The designation is read even when both sub-details are null, so an item that has
                // neither still shows its type text.
                itemGetProductDesignation = item.getProductDesignation();
            } else {
                itemGetProductDesignation = null;
                itemManufacturingDetail = null;
                itemMeasuringDetail = null;
            }
            // A null item or a null sub-detail leaves every value it supplies null, so each of
            // those values falls back to the not-available text.
            if (itemManufacturingDetail != null) {
                // getFactoryName needs a Context, which is taken from the root view.
                manufacturingDetailGetFactoryName = itemManufacturingDetail.getFactoryName(getRoot().getContext());
                manufacturingDetailGetPackingDate = itemManufacturingDetail.getPackingDate();
                manufacturingDetailGetAssemblyDate = itemManufacturingDetail.getAssemblyDate();
                manufacturingDetailGetSetSerialNumber = itemManufacturingDetail.getSetSerialNumber();
                manufacturingDetailGetCountryName = itemManufacturingDetail.getCountryName();
            } else {
                manufacturingDetailGetCountryName = null;
                manufacturingDetailGetFactoryName = null;
                manufacturingDetailGetPackingDate = null;
                manufacturingDetailGetAssemblyDate = null;
                manufacturingDetailGetSetSerialNumber = null;
            }
            if (itemMeasuringDetail != null) {
                measuringDetailGetStandOut = itemMeasuringDetail.getStandOut();
                measuringDetailGetContactAngle = itemMeasuringDetail.getContactAngle();
                measuringDetailGetIrBoreDeviation = itemMeasuringDetail.getIrBoreDiameterDeviation();
                measuringDetailGetOrBoreDeviation = itemMeasuringDetail.getOrBoreDiameterDeviation();
            } else {
                measuringDetailGetOrBoreDeviation = null;
                measuringDetailGetStandOut = null;
                measuringDetailGetContactAngle = null;
                measuringDetailGetIrBoreDeviation = null;
            }
            productDesignationNull = itemGetProductDesignation == null;
            if (itemDirtyFlags != 0L) {
                // Bits above 0xf record which way each null test went. The format steps below
                // check the present bits (0x20, 0x80, 0x800, 0x2000, 0x80000, 0x200000), so only
                // non-null values reach a formatter.
                dirtyFlags |= productDesignationNull ? 32768L : 16384L;
            }
            factoryNameNull = manufacturingDetailGetFactoryName == null;
            hasPackingDate = manufacturingDetailGetPackingDate != null;
            hasAssemblyDate = manufacturingDetailGetAssemblyDate != null;
            serialNumberNull = manufacturingDetailGetSetSerialNumber == null;
            countryNameNull = manufacturingDetailGetCountryName == null;
            hasStandOut = measuringDetailGetStandOut != null;
            hasContactAngle = measuringDetailGetContactAngle != null;
            hasIrBoreDeviation = measuringDetailGetIrBoreDeviation != null;
            hasOrBoreDeviation = measuringDetailGetOrBoreDeviation != null;
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= factoryNameNull ? 33554432L : 16777216L;
            }
            // Example: a present packing date and a missing assembly date set 0x20 and 0x40000.
            // The packing date is then formatted, while the assembly date text becomes
            // not-available.
            if ((dirtyFlags & 0xaL) != 0L) {
                if (hasPackingDate) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (hasAssemblyDate) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= serialNumberNull ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= countryNameNull ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (hasStandOut) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (hasContactAngle) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (hasIrBoreDeviation) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (hasOrBoreDeviation) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            // With no item bit, every flag stays false and every value null. The text group is
            // then skipped as a whole, so these defaults are never shown.
            factoryNameNull = false;
            productDesignationNull = false;
            hasPackingDate = false;
            hasAssemblyDate = false;
            serialNumberNull = false;
            countryNameNull = false;
            hasStandOut = false;
            hasContactAngle = false;
            hasIrBoreDeviation = false;
            hasOrBoreDeviation = false;
            itemGetProductDesignation = null;
            manufacturingDetailGetCountryName = null;
            measuringDetailGetOrBoreDeviation = null;
            manufacturingDetailGetFactoryName = null;
            manufacturingDetailGetAssemblyDate = null;
            manufacturingDetailGetSetSerialNumber = null;
            measuringDetailGetStandOut = null;
            measuringDetailGetContactAngle = null;
            measuringDetailGetIrBoreDeviation = null;
            manufacturingDetailGetPackingDate = null;
        }
        // Active shares the 0x8 bit, so a full rebind also applies visibility.
        long activeDirtyFlags = dirtyFlags & 0xcL;
        int detailsVisibility;
        if (activeDirtyFlags != 0L) {
            // safeUnbox turns a null active into false, so an unset flag hides the details grid.
            boolean isActive = ViewDataBinding.safeUnbox(active);
            if (activeDirtyFlags != 0L) {
                dirtyFlags |= isActive ? 512L : 256L;
            }
            if (!isActive) {
                // GONE removes the grid from the layout, so the card shrinks instead of leaving an
                // empty gap.
                detailsVisibility = View.GONE;
            } else {
                detailsVisibility = View.VISIBLE;
            }
        } else {
            // Only reached when neither active nor 0x8 is dirty. The value is then unused, because
            // visibility is not applied.
            detailsVisibility = View.VISIBLE;
        }
        // The text pipeline has two stages: first format what is present, then fill the rest with
        // the not-available text. Locals like this one carry results from one stage to the next.
        java.lang.String irBoreDeviationFormatted;
        // Runs only when the deviation is non-null (bit 0x2000), so the format string never
        // receives null.
        if ((dirtyFlags & 0x2000L) != 0L) {
            // The same deviation_format resource serves both bore deviations.
            irBoreDeviationFormatted = maxText.getResources().getString(R.string.deviation_format, measuringDetailGetIrBoreDeviation);
        } else {
            irBoreDeviationFormatted = null;
        }
        // This is the same 0xa mask as itemDirtyFlags, taken after the presence bits were added.
        // Those bits all lie outside 0xa, so the result is unchanged.
        long textDirtyFlags = 0xaL & dirtyFlags;
        java.lang.String serialNumberText;
        if (textDirtyFlags != 0L) {
            // These fallbacks overwrite the locals in place. After this block each one holds
            // either the real value or the not-available text.
            if (productDesignationNull) {
                itemGetProductDesignation = typeText.getResources().getString(R.string.not_available);
            }
            if (countryNameNull) {
                manufacturingDetailGetCountryName = nominalText.getResources().getString(R.string.not_available);
            }
            // serialNumberText gets the fallback, while the raw serial number stays in its own
            // local for labelText.
            serialNumberText = serialNumberNull ? unitText.getResources().getString(R.string.not_available) : manufacturingDetailGetSetSerialNumber;
            if (factoryNameNull) {
                manufacturingDetailGetFactoryName = modelText.getResources().getString(R.string.not_available);
            }
        } else {
            itemGetProductDesignation = null;
            manufacturingDetailGetCountryName = null;
            manufacturingDetailGetFactoryName = null;
            serialNumberText = null;
        }
        java.lang.String contactAngleFormatted;
        // Tests 0x200000, the present bit for the contact angle, so angle_format never receives
        // null.
        if ((dirtyFlags & 0x200000L) != 0L) {
            contactAngleFormatted = minText.getResources().getString(R.string.angle_format, measuringDetailGetContactAngle);
        } else {
            contactAngleFormatted = null;
        }
        // DateFormat.getDateFormat follows the device's locale date style. It runs only when the
        // assembly date is present.
        java.lang.String assemblyDateFormatted = (dirtyFlags & 0x80000L) != 0L ? DateFormat.getDateFormat(getRoot().getContext()).format(manufacturingDetailGetAssemblyDate) : null;
        java.lang.String standOutText;
        // Example: a present standOut sets 0x80, so standout_format is applied. A missing one sets
        // 0x40 instead, and the text stays null until the fallback step.
        if ((dirtyFlags & 0x80L) != 0L) {
            standOutText = ratioText.getResources().getString(R.string.standout_format, measuringDetailGetStandOut);
        } else {
            standOutText = null;
        }
        // orBoreDiameterDeviation is formatted only when bit 0x800 marks it present.
        java.lang.String orBoreDeviationText = (dirtyFlags & 0x800L) != 0L ? valueText.getResources().getString(R.string.deviation_format, measuringDetailGetOrBoreDeviation) : null;
        // Formatting of the packing date is gated by 0x20, which is set earlier only when the date
        // is non-null, so format never receives null.
        java.lang.String packingDateText = (0x20L & dirtyFlags) != 0L ? DateFormat.getDateFormat(getRoot().getContext()).format(manufacturingDetailGetPackingDate) : null;
        java.lang.String assemblyDateText;
        java.lang.String contactAngleText;
        java.lang.String irBoreDeviationText;
        // Fallbacks come after formatting. A missing value replaces the null left by the skipped
        // format with the not-available text.
        if (textDirtyFlags != 0L) {
            if (!hasPackingDate) {
                packingDateText = updatedText.getResources().getString(R.string.not_available);
            }
            if (!hasStandOut) {
                standOutText = ratioText.getResources().getString(R.string.not_available);
            }
            if (!hasOrBoreDeviation) {
                orBoreDeviationText = valueText.getResources().getString(R.string.not_available);
            }
            // These three choose between the formatted text and the fallback in one step, whereas
            // the three above are overwritten only when the value is missing. Both ways give the
            // same result.
            irBoreDeviationText = !hasIrBoreDeviation ? maxText.getResources().getString(R.string.not_available) : irBoreDeviationFormatted;
            assemblyDateText = !hasAssemblyDate ? dateText.getResources().getString(R.string.not_available) : assemblyDateFormatted;
            contactAngleText = !hasContactAngle ? minText.getResources().getString(R.string.not_available) : contactAngleFormatted;
        } else {
            // Outside an item rebind all item texts are null. They are not applied either, because
            // the setText block below uses the same mask.
            irBoreDeviationText = null;
            contactAngleText = null;
            orBoreDeviationText = null;
            standOutText = null;
            assemblyDateText = null;
            packingDateText = null;
        }
        // Every item-driven view is set together whenever the item or everything is dirty, even if
        // only some values changed.
        if (textDirtyFlags != 0L) {
            // A null serial number is passed straight through here, while unitText gets the
            // not-available text for the same case.
            TextViewBindingAdapter.setText(labelText, manufacturingDetailGetSetSerialNumber);
            TextViewBindingAdapter.setText(valueText, orBoreDeviationText);
            TextViewBindingAdapter.setText(maxText, irBoreDeviationText);
            TextViewBindingAdapter.setText(minText, contactAngleText);
            TextViewBindingAdapter.setText(ratioText, standOutText);
            // typeText, nominalText and modelText receive the locals that the fallback step
            // overwrote, so none of them gets null during an item rebind.
            TextViewBindingAdapter.setText(typeText, itemGetProductDesignation);
            TextViewBindingAdapter.setText(unitText, serialNumberText);
            TextViewBindingAdapter.setText(nominalText, manufacturingDetailGetCountryName);
            TextViewBindingAdapter.setText(modelText, manufacturingDetailGetFactoryName);
            // dateText and updatedText show the assembly and packing dates in the device's short
            // date style, or the not-available text.
            TextViewBindingAdapter.setText(dateText, assemblyDateText);
            TextViewBindingAdapter.setText(updatedText, packingDateText);
        }
        // 0x9 is the count bit plus the all bit, so the index text updates only on count changes
        // and full rebinds.
        if ((0x9L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(indexText, countAsString);
        }
        // Visibility is applied only when active or everything is dirty.
        if ((dirtyFlags & 0xcL) != 0L) {
            detailsGrid.setVisibility(detailsVisibility);
        }
    }
}
