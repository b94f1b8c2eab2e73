package com.soltador.supbdatamanager.fragment

import android.widget.TableLayout
import android.widget.TableRow
import androidx.fragment.app.Fragment
import com.soltador.supbdatamanager.activity.BaseMeasuringActivity
import com.soltador.supbdatamanager.json.MeasuringDetail

/**
 * This class provides a base class that provides needed functionality (thin wrapper) around the BaseMeasuringActivity class.
 */
abstract class BaseTableFragment : Fragment() {

    /** Convenience method that delegates to the hosting BaseMeasuringActivity. */
    protected fun addTableRow(table: TableLayout): TableRow {
        // Fails with an exception if the fragment is not attached (activity is null) or if its
        // host is not a BaseMeasuringActivity. Every helper in this class goes through the same
        // cast, so they may only be called while the fragment is attached to such an activity.
        return (activity as BaseMeasuringActivity).addTableRow(table)
    }

    /** Convenience method that delegates to the hosting BaseMeasuringActivity. */
    protected fun addContactAngleRow(measuring: MeasuringDetail, table: TableLayout) {
        (activity as BaseMeasuringActivity).addContactAngleRow(measuring, table)
    }

    /** Convenience method that delegates to the hosting BaseMeasuringActivity. */
    protected fun addIdDeviationRow(measuring: MeasuringDetail, table: TableLayout) {
        (activity as BaseMeasuringActivity).addIdDeviationRow(measuring, table)
    }

    /** Convenience method that delegates to the hosting BaseMeasuringActivity. */
    protected fun fillRow(row: TableRow, label: String, value: String) {
        (activity as BaseMeasuringActivity).fillRow(row, label, value)
    }

    /** Convenience method that delegates to the hosting BaseMeasuringActivity. */
    protected fun addODDeviationRow(measuring: MeasuringDetail, table: TableLayout) {
        (activity as BaseMeasuringActivity).addODDeviationRow(measuring, table)
    }

    /** Convenience method that delegates to the hosting BaseMeasuringActivity. */
    protected fun addOuterWidthRow(measuring: MeasuringDetail, table: TableLayout) {
        (activity as BaseMeasuringActivity).addOuterWidthRow(measuring, table)
    }

    /** Convenience method that delegates to the hosting BaseMeasuringActivity. */
    protected fun addStandoutRow(measuring: MeasuringDetail, table: TableLayout) {
        (activity as BaseMeasuringActivity).addStandoutRow(measuring, table)
    }

}
