/*
 * Base activity for screens that show one MeasuringDetail as a labelled table. Each addXRow method
 * reads one field, formats it with a string resource or falls back to the "not available" text,
 * then calls addTableRow to inflate and append a row and fillRow to set its label and value. Rows
 * appear in the table in the order the subclass calls these methods. On creation the screen view
 * is logged. The class also builds simple OK dialogs, shows translucent description dialogs, and
 * opens the help screen from the options menu.
 */
package com.soltador.supbdatamanager.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.analytics.FirebaseTracker

import com.soltador.skfappkit.AnalyticsHelper
import com.soltador.supbdatamanager.AppUtils
import com.soltador.supbdatamanager.R
import com.soltador.supbdatamanager.json.MeasuringDetail

import java.util.Locale

abstract class BaseMeasuringActivity: AppCompatActivity() {

    /**
     * Looks up a string resource by its name at runtime and returns null for a null or empty name.
     * An unknown name makes getIdentifier return 0, so getString throws; the exception is recorded
     * and null is returned instead of crashing.
     */
    private fun getResourceString(name: String?): String? {
        if(name == null || name.length == 0) return null
        return try {
            this.getString(resources.getIdentifier(name, "string", packageName))
        } catch (ex: Exception) {
            FirebaseTracker.INSTANCE.recordException(ex)
            null
        }
    }

    protected fun getCountryName(countryCode: String): String {
        // A Locale with an empty language and only a country gives the country's display name in
        // the default locale, for example "DE" gives "Germany" under an English locale. If no name
        // comes back, the raw code is shown.
        val name = Locale("", countryCode).displayCountry
        return when {
            name.isNullOrEmpty() -> countryCode
            else -> name
        }
    }

    protected fun lookupFactoryName(countryCode: String, factoryLetter: String): String? {
        // The resource name is the country code and the letter joined by an underscore, for
        // example "SE" and "G" give "SE_G". A missing resource yields null through
        // getResourceString.
        val factoryName = getResourceString("${countryCode}_${factoryLetter}")
        return if(factoryName != null && !factoryName.isEmpty()) factoryName else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The runtime subclass's simple name is logged, so each concrete screen reports under its
        // own name rather than this base class.
        val fragmentId = this.javaClass.simpleName
        AnalyticsHelper.instance.logScreenView(fragmentId)
    }

    protected fun buildDialogFromResources(titleRes: Int, messageRes: Int): AlertDialog.Builder {
        val titleStr = getString(titleRes)
        val messageStr = getString(messageRes)

        return buildDialog(titleStr, messageStr)
    }

    fun buildDialog(title: String, message: String): AlertDialog.Builder {
        // The positive button uses the shared DismissListener. The builder is returned unshown, so
        // the caller must still create and show it.
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ok, DismissListener)
        }
        return builder
    }

    fun addTableRow(table: TableLayout): TableRow {
        // The row is inflated without a parent and then appended as the table's last row.
        val row = (layoutInflater.inflate(R.layout.table_row, null, false) as TableRow)
        table.addView(row)
        return row
    }

    fun addGapRow(table: TableLayout) {
        val row = (layoutInflater.inflate(R.layout.table_gap_row, null, false) as TableRow)
        table.addView(row)
    }

    fun getLabelView(row: TableRow): TextView {
        return row.findViewById<TextView>(R.id.rowLabel) as TextView
    }

    fun getValueView(row: TableRow): TextView {
        return row.findViewById<TextView>(R.id.rowValue) as TextView
    }

    fun addStandoutRow(measuring: MeasuringDetail, table: TableLayout) {
        val standOutStr = measuring.standOut
        val standOutRow = addTableRow(table)
        val standOutLabel = getString(R.string.tableItem_Standout)
        // Stand-out uses the float micrometer format, while the other deviation rows use the plain
        // micrometer format.
        val standOutValue = if(measuring.standOut != null)
            getString(R.string.micrometer_float_format, standOutStr)
            else
                getString(R.string.na_text)

        fillRow(standOutRow, standOutLabel, standOutValue)
    }

    fun addODDeviationRow(measuring: MeasuringDetail, table: TableLayout) {
        val odDeviationStr = measuring.orBoreDiameterDeviation
        val odDeviationRow = addTableRow(table)
        val odDeviationLabel = getString(R.string.tableItem_ODDeviation)
        val odDeviationValue = if(measuring.orBoreDiameterDeviation != null)
            getString(R.string.micrometer_format, odDeviationStr)
            else
                getString(R.string.na_text)

        fillRow(odDeviationRow, odDeviationLabel, odDeviationValue)
        // Tapping the label, not the value, opens a dialog with the explanatory text.
        getLabelView(odDeviationRow).setOnClickListener {
            showDescriptionDialog(R.string.outer_deviation_text)
        }
    }

    fun addIdDeviationRow(measuring: MeasuringDetail, table: TableLayout) {
        val idDeviationStr = measuring.irBoreDiameterDeviation
        val idDeviationRow = addTableRow(table)
        val idDeviationLabel = getString(R.string.tableItem_IDDeviation)
        val idDeviationValue = if(measuring.irBoreDiameterDeviation != null)
            getString(R.string.micrometer_format, idDeviationStr)
            else
                getString(R.string.na_text)

        fillRow(idDeviationRow, idDeviationLabel, idDeviationValue)
        getLabelView(idDeviationRow).setOnClickListener {
            showDescriptionDialog(R.string.inner_deviation_text)
        }
    }

    fun addContactAngleRow(measuring: MeasuringDetail, table: TableLayout) {
        // The conversion runs even when contactAngle is null, but its result is shown only when
        // the field is non-null.
        val contactAngleStr = AppUtils.integerToString(measuring.contactAngle)
        val contactAngleRow = addTableRow(table)
        val contactAngleLabel = getString(R.string.tableItem_EffectiveContactAngle)
        val contactAngleValue = if(measuring.contactAngle != null)
            getString(R.string.degrees_value, contactAngleStr)
            else
                getString(R.string.na_text)

        fillRow(contactAngleRow, contactAngleLabel, contactAngleValue)
    }

    fun addOuterWidthRow(measuring: MeasuringDetail, table: TableLayout) {
        val outerWidthStr = measuring.orWidthDeviation
        val outerWidthRow = addTableRow(table)
        val outerWidthLabel = getString(R.string.outer_width_label)
        val outerWidthValue = if(measuring.orWidthDeviation != null)
            getString(R.string.micrometer_format, outerWidthStr)
            else
                getString(R.string.na_text)

        fillRow(outerWidthRow, outerWidthLabel, outerWidthValue)
    }

    fun addWidthDeviationRow(measuring: MeasuringDetail, table: TableLayout) {
        val widthDeviationStr = measuring.irWidthDeviation
        val widthDeviationRow = addTableRow(table)
        val widthDeviationLabel = getString(R.string.ir_width_deviation)
        val widthDeviationValue = if(measuring.irWidthDeviation != null)
            getString(R.string.micrometer_format, widthDeviationStr)
            else
                getString(R.string.na_text)

        fillRow(widthDeviationRow, widthDeviationLabel, widthDeviationValue)
    }

    fun addTaperedBoreAngleRow(measuring: MeasuringDetail, table: TableLayout) {
        val taperedBoreAngle = measuring.taperedBoreAngle
        val angleRow = addTableRow(table)
        val angleLabel = getString(R.string.tapered_bore_angle)
        // The angle is shown exactly as stored, with no unit or format resource applied.
        val angleValue = if(measuring.taperedBoreAngle != null)
            taperedBoreAngle
        else
            getString(R.string.na_text)

        fillRow(angleRow, angleLabel, angleValue)
    }

    fun addRadialClearanceRow(measuring: MeasuringDetail, table: TableLayout) {
        // Unlike the other rows, no row is added at all when the radial clearance is null.
        measuring.radialClearance?.let { radialClearance ->
            val clearanceRow = addTableRow(table)
            val clearanceLabel = getString(R.string.radial_clearance)
            val clearanceValue = getString(R.string.micrometer_format, radialClearance)

            fillRow(clearanceRow, clearanceLabel, clearanceValue)
        }
    }

    fun fillRow(row: TableRow, label: String, value: String) {
        this.getLabelView(row).text = label
        this.getValueView(row).text = value

        // A value is greyed by comparing its text with the "not available" string, so every row
        // that took the fallback in its addXRow method turns grey.
        if (value == getString(R.string.na_text)) {
            this.getValueView(row).setTextColor(Color.GRAY)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_scan, menu)
        // Clearing the title leaves only the menu items in the app bar.
        title = ""
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the help item is handled here; every other item goes to the superclass.
        when(item.itemId) {
            R.id.action_help -> {
                startActivity(Intent(this, HelpMenuActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDescriptionDialog(textResId: Int) {
        val dialog = AlertDialog.Builder(this, R.style.DescriptionDialogStyle)
        dialog.setMessage(getString(textResId))
        val alertDialog = dialog.create()
        // The stone colour is made partly transparent (alpha 180 of 255) and set as the dialog
        // window's background. The window can be null before the dialog is attached, hence the
        // safe call.
        val colorDrawable = ColorDrawable(ContextCompat.getColor(this.applicationContext, R.color.skf_stone))
        colorDrawable.alpha = 180
        alertDialog.window?.setBackgroundDrawable(colorDrawable)
        alertDialog.show()
    }

    /**
     * A single listener object is shared by all dialogs from buildDialog; it only dismisses the
     * dialog it belongs to.
     */
    private object DismissListener: DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
