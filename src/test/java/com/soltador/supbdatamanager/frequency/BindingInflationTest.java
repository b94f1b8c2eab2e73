/*
 * Checks that the generated data binding classes inflate their layouts and bind the expected
 * views. UnmatchableCalculationBinding and ActivityFrequencyBinding are inflated with an
 * application inflater, and the ids of their bound views, including views of included layouts
 * reached through nested binding fields, are compared with R ids. Finally the pending bindings are
 * executed and the default text of the product card is read.
 */
package com.soltador.supbdatamanager.frequency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.soltador.supbdatamanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layouts reach their binding classes through the app's mapper, which checks each root tag. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    @Test
    public void layoutsBindTheirViewsThroughTheAppMapper() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        // unmatchable_calculation maps to the concrete binding of its abstract class
        UnmatchableCalculationBinding noMatch = UnmatchableCalculationBinding.inflate(inflater);
        assertEquals(R.id.unmatchedProductBearingTitleFreq, noMatch.unmatchedProductBearingTitleFreq.getId());
        assertEquals(R.id.unmatchedProductDesignationFreq, noMatch.unmatchedProductDesignationFreq.getId());
        // The field is named closeButton, but its view has the id buttonClose.
        assertEquals(R.id.buttonClose, noMatch.closeButton.getId());

        // included layouts are bound by their own root tags inside the binding_N parents
        ActivityFrequencyBinding frequency = ActivityFrequencyBinding.inflate(inflater);
        assertEquals(R.id.ring_position_button, frequency.layoutRing.ringPositionButton.getId());
        // The speed layout's plusButton field is bound to a view with the id plusButtonLoadCase.
        assertEquals(R.id.plusButtonLoadCase, frequency.layoutSpeed.plusButton.getId());
        assertEquals(R.id.itemRow, frequency.layoutProductItem.gridLayout.getId());
        // getBinding on the included layout's root returns the binding that was created for it,
        // which must be a RingSelectionBinding.
        assertTrue(DataBindingUtil.getBinding(frequency.layoutRing.getRoot()) instanceof RingSelectionBinding);
        // with no bearing yet, its card waits for data
        frequency.executePendingBindings();
        assertEquals("Awaiting data", frequency.layoutProductItem.fatigueLoadLimitValue.getText().toString());
    }
}
