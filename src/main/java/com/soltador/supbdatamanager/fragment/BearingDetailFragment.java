/*
 * Shows the results for one bearing, picked by a zero-based section number, as a titled table with
 * left and right arrows. Factory.newInstance stores the number in the arguments, and onCreateView
 * reads it back. The host context must implement Callback. onAttach stores the callback, and
 * onCreateView asks it whether data is ready and for the TypeInformation to bind. When the
 * callback reports results as hidden, the title, table and both arrows are removed from the
 * layout.
 */
package com.soltador.supbdatamanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.json.ManufacturingDetail;
import com.soltador.supbdatamanager.json.MeasuringDetail;
import com.soltador.supbdatamanager.json.TypeInformation;

/**
 * A fragment that displays a single TypeInformation object's details.
 */
public final class BearingDetailFragment extends BaseTableFragment {
    /**
     * The host implements this. getTypeInformation takes the same zero-based number as the
     * section, and getSectionCount decides which arrow is hidden at the end.
     */
    public interface Callback {
        public boolean isResultHidden();
        public boolean isReady();
        public int getSectionCount();
        public TypeInformation getTypeInformation(int nbr);
    }

    /**
     * Single shared factory; its private constructor keeps callers from making others.
     */
    public static final Factory FACTORY = new Factory();
    private Callback callback;
    private View rootView;
    private ConstraintLayout details;
    /**
     * Zero-based index of the item shown; the title and the serial row display it plus one.
     */
    private int sectionNumber;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Create a new instance of a BearingDetailFragment with a settings bundle.
         *
         * @param sectionNumber Set within the fragment arguments.
         * @return A new instance of fragment BearingDetailFragment.
         */
        public BearingDetailFragment newInstance(int sectionNumber) {
            BearingDetailFragment fragment = new BearingDetailFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private void setLeftArrowVisibility(int visibility) {
        View view = details.findViewById(R.id.leftArrow);
        view.setVisibility(visibility);
    }

    private void setRightArrowVisibility(int visibility) {
        View view = details.findViewById(R.id.rightArrow);
        view.setVisibility(visibility);
    }

    /**
     * Fills the details layout for t. t may be null only when results are hidden, because the
     * other branch reads from it directly.
     */
    private void bindDetails(TypeInformation t) {
        View bearingTitle = details.findViewById(R.id.bearingTitle);
        if (callback.isResultHidden()) {
            bearingTitle.setVisibility(View.GONE);
            View resultDetails = details.findViewById(R.id.resultDetails);
            resultDetails.setVisibility(View.GONE);
            View arrowStrip = details.findViewById(R.id.leftArrow);
            arrowStrip.setVisibility(View.GONE);
            arrowStrip = details.findViewById(R.id.rightArrow);
            arrowStrip.setVisibility(View.GONE);
        } else {
            TextView title = (TextView) bearingTitle;
            title.setText(
                    getString(
                        R.string.bearing_nbr_details,
                        sectionNumber + 1
                    )
            );
            // INVISIBLE keeps the arrow's space in the layout, unlike the GONE used when results
            // are hidden. With 3 sections, section 0 hides the left arrow, section 2 hides the
            // right one and section 1 hides neither.
            if (sectionNumber == 0)
                setLeftArrowVisibility(View.INVISIBLE);
            if (sectionNumber + 1 == callback.getSectionCount())
                setRightArrowVisibility(View.INVISIBLE);

            TableLayout resultDetails = details.findViewById(R.id.resultDetails);

            ManufacturingDetail m = t.getManufacturingDetail();

            // The serial row is added only when a non-empty serial exists, and its value also
            // embeds the one-based section number.
            if (m != null && m.getSetSerialNumber() != null
                    && !m.getSetSerialNumber().isEmpty()) {
                TableRow tr = addTableRow(resultDetails);
                String fieldName = getString(R.string.tableItem_serialNumber);
                String fieldValue = getString(
                        R.string.bearing_serial_nbr_val,
                        m.getSetSerialNumber(),
                        sectionNumber + 1);
                fillRow(tr, fieldName, fieldValue);
            }

            MeasuringDetail md = t.getMeasuringDetail();

            // Measurement rows follow the serial row in this fixed order; without measuring detail
            // the table gets no measurement rows.
            if (md != null) {
                addODDeviationRow(md, resultDetails);
                addIdDeviationRow(md, resultDetails);
                addContactAngleRow(md, resultDetails);
                addStandoutRow(md, resultDetails);
                addOuterWidthRow(md, resultDetails);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement Callback makes this cast throw a ClassCastException,
            // which is rethrown with the host named in the message.
            callback = (BearingDetailFragment.Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement CallbackInterface");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.fragment_product_detail,
                group,
                false
        );
        details = rootView.findViewById(R.id.detailsLayout);
        // Without arguments the fragment falls back to section 0.
        Bundle args = getArguments();
        if (args != null)
            sectionNumber = args.getInt("section_number");
        else
            sectionNumber = 0;
        // onAttach runs before onCreateView, so callback is already set here. When the host is not
        // ready, the view is returned unbound and without a tag.
        if (callback.isReady()) {
            details.setTag("BearingDetailFragment_" + sectionNumber);
            bindDetails(callback.getTypeInformation(sectionNumber));

        }

        return rootView;
    }
}
