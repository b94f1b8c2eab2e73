/*
 * Shows the manufacturing and measurement data of a scanned bearing or bearing set, and fetches
 * reports about it. Data arrives in one of two ways: a scan payload is sent to a ProductInfoTask,
 * whose callback passes the result to showResults, or a JSON array of TypeInformation comes in the
 * launching intent and is parsed and shown at once. showResults stores results, and from then on
 * isReady is true and the fragments in the pager can read each bearing by index through the
 * Callback methods. Reports are posted as JSON. The service answers with a file URL, which is
 * downloaded and then opened or shared through a FileProvider URI. onResume switches between
 * offline screens and scanning, and it asks for a scan only while there are no results and no task
 * is running.
 */
package com.soltador.supbdatamanager.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.FirebaseTracker.INSTANCE as EventLogger
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.google.gson.GsonBuilder
import com.soltador.supbdatamanager.R
import com.soltador.supbdatamanager.ProductInfoTask
import com.soltador.supbdatamanager.FileDownloadCallback
import com.soltador.supbdatamanager.AppUtils
import com.soltador.supbdatamanager.databinding.ActivityProductDetailBinding
import com.soltador.supbdatamanager.fragment.BearingDetailFragment
import com.soltador.supbdatamanager.fragment.UnmatchableBearingDialog
import com.soltador.supbdatamanager.api.ApiClient
import com.soltador.supbdatamanager.api.NetworkUtils
import com.soltador.supbdatamanager.json.DateSerializer
import com.soltador.supbdatamanager.json.ManufacturingDetail
import com.soltador.supbdatamanager.json.MountingReportRequest
import com.soltador.supbdatamanager.json.ReportRequest
import com.soltador.supbdatamanager.json.ReportResponse
import com.soltador.supbdatamanager.json.SetsConfig
import com.soltador.supbdatamanager.json.TypeInformation
import com.soltador.skfbearingdatakit.ui.main.CameraPermissions
import java.io.File
import org.springframework.web.client.HttpClientErrorException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Fragments in the pager get their data back through getSectionCount and getTypeInformation.
 * UnmatchableBearingDialog reports back through onDialogAction.
 */
class ProductDetailActivity : BaseMeasuringActivity(), BearingDetailFragment.Callback, UnmatchableBearingDialog.NoticeDialogListener {

    /**
     * A new adapter is made on each call to showResults.
     */
    private var pagerAdapter: BearingPagerAdapter? = null
    /**
     * Holds the view binding, not type data. It is set first in onCreate, before any other member
     * uses it.
     */
    private lateinit var typeInfo: ActivityProductDetailBinding
    /**
     * Set before each task run, so the task callback can read it. It stays uninitialized when the
     * results came from the intent, and highlightScannedBearing checks for that.
     */
    private lateinit var scannedValue: String
    /**
     * Replaced for each scan, because an AsyncTask runs once. onCreate makes an idle one so that
     * onResume and onStop can always read its status.
     */
    private lateinit var task: ProductInfoTask
    /**
     * Stays uninitialized until showResults runs. isReady and getSectionCount test for that;
     * isSingleBearing, getCurrentPackageCode and the adapter index it directly, so they must run
     * only after showResults.
     */
    private lateinit var results: Array<TypeInformation>
    /**
     * Set images added by addImageView. drawArrowImages repaints all of them on each page change.
     */
    private var imageViews = ArrayList<ImageView>()

    private val paint = Paint()

    /**
     * Stroke paint for the frame around the image of the current bearing. It is set up in
     * initPaintsAndDateFormat.
     */
    private val paintFrame = Paint()
    /**
     * Used for the stroke and for the inset in drawSelectionMarker, so the frame stays inside the
     * bitmap.
     */
    private val strokeWidth = 10f

    /**
     * Tells downloadDocument what to do with the file once it is downloaded.
     */
    enum class FileAction {
        OPEN,
        SHARE
    }

    /**
     * Chooses the request body in requestReport: the measurement report sends every result, and
     * the mounting instruction sends only an identifier and a language.
     */
    enum class ReportType {
        MOUNTING_INSTRUCTION,
        MEASUREMENT_REPORT
    }

    override fun onDialogAction(dialog: DialogFragment) {
        // A recreated activity has no results, so onResume starts a new scan. The dialog is taken
        // off first: a recreated activity restores the fragments it had.
        supportFragmentManager.popBackStackImmediate()
        recreate()
    }

    /**
     * Request code 10 is the scanner launched by requestScan. onCreate also calls this directly
     * with its own intent when that intent carries a "payload" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var scannedPayload: String?

        when (requestCode) {
            // Scanner request
            10 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        scannedPayload = data?.getStringExtra("payload")

                        // A missing payload starts no task and leaves results unset, so the next
                        // onResume asks for a scan again.
                        if (scannedPayload != null) {
                            scannedValue = scannedPayload
                            // An AsyncTask can only be executed once, so each scan gets a new task.
                            task = ProductInfoTask(createDownloadCallback())
                            task.execute(scannedPayload)
                            setProgressVisible(true)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        // Leaving the screen on cancel keeps onResume from opening the scanner
                        // again, since there are still no results.
                        onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Zero before any results exist, so the pager and its fragments see no sections.
     */
    override fun getSectionCount(): Int {
        return if (::results.isInitialized) results.size else 0
    }

    /**
     * sectionNumber is the pager position and must be between 0 and results.size - 1; there is no
     * bounds check.
     */
    override fun getTypeInformation(sectionNumber: Int): TypeInformation {
        return results[sectionNumber]
    }

    /**
     * True exactly when there is one result.
     */
    override fun isResultHidden(): Boolean = isSingleBearing()

    /**
     * Throws if called before results are set, so callers must run after showResults.
     */
    fun isSingleBearing(): Boolean {
        return results.size == 1
    }

    override fun isReady(): Boolean {
        return ::results.isInitialized
    }

    /**
     * Without extras nothing is loaded here, and onResume then sets up the paints and date format
     * and asks for a scan. With a "payload" extra the scan path runs at once; with
     * "typeinformation" the results are shown with no network request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        typeInfo = ActivityProductDetailBinding.inflate(layoutInflater)

        with(typeInfo.root) {
            setContentView(this)

            task = ProductInfoTask(createDownloadCallback())
            val extras = intent.extras

            extras?.let {
                initPaintsAndDateFormat()

                if (it.containsKey("payload")) {
                    // Request data API from local value
                    onActivityResult(10, Activity.RESULT_OK, intent /* Scanned data saved as extra */)

                } else if (it.containsKey("typeinformation")) {
                    // Load the results passed in the intent
                    loadResultsFromIntent(intent)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up finishes this activity instead of going to a parent screen.
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
    /**
     * Remembers that the offline screen was shown. The next resume with the network back then
     * shows the online screen once, instead of scanning at once.
     */
    private var wasOffline = false
    /**
     * The recreated activity has no results, so its onResume asks for a scan.
     */
    private val retryListener = View.OnClickListener {

        recreate()
    }

    /**
     * Checked in order: offline with no results shows the offline screen; online after being
     * offline shows the online screen with a retry button; otherwise, with no results and no task
     * running, a scan starts. Once results exist, none of these applies.
     */
    override fun onResume() {
        super.onResume()

        if (!(NetworkUtils.NetworkMonitor.isOnline(applicationContext))
            && !isReady())
        {
            // Update flag
            wasOffline = true
            // setContentView here replaces the bound layout. Only a recreate brings it back.
            setTitle(R.string.network_information)

            // Set network status layout
            setContentView(R.layout.network_status_offline)
            return
        }

        // If was offline 1 loop
        else if (wasOffline && !isReady()) {
            // Update flag
            wasOffline = false

            setContentView(R.layout.network_status_online)

            // Change title
            setTitle(R.string.network_information)
            // Set listener to retry button
            findViewById<View>(R.id.buttonScan)!!.setOnClickListener(retryListener)
            return
        }

        // If a scan was not requested and not displaying the data details
        if (task.status != AsyncTask.Status.RUNNING && !isReady()) {
            initPaintsAndDateFormat()
            requestScan()
        }
    }

    override fun onStop() {
        // Cancelling stops a request that is still running from reporting into a stopped screen.
        // onCancelled then hides the progress bar.
        if (task.status == AsyncTask.Status.RUNNING) {
            task.cancel(true)
        }

        super.onStop()
    }

    /**
     * Smooth scrolling fires onPageSelected, which moves the selection frame to the new page.
     */
    private fun setCurrentPage(index : Int) {
        // Set current item
        typeInfo.container.setCurrentItem(index,true)
    }

    /**
     * Rows are added to bearingOrSetDetails and never removed here, so this is meant to run once
     * for each activity instance; the dialog path uses recreate instead. Any exception is recorded
     * and the screen stays partly filled.
     */
    private fun showResults(response: Array<TypeInformation>) {
        // Save results and take away the message of an earlier scan in this screen
        results = response
        findViewById<View>(R.id.errorLayout)!!.visibility = View.GONE

        try {
            if (!isReady()) {
                return
            }

            // The header, the table and the type-specific rows all come from the first result. The
            // other results appear only through the pager fragments.
            val typeInformation: TypeInformation = results[0]

            // Set the pager adapter
            val fragmentManager : FragmentManager = supportFragmentManager

            pagerAdapter = BearingPagerAdapter(fragmentManager)
            typeInfo.container.adapter = pagerAdapter


            // Right arrow or left arrow selection change
            typeInfo.container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

                // Keeps the container's content position and the framed set image in step with the
                // page shown.
                override fun onPageSelected(position: Int) {

                    typeInfo.container.setContentPosition(typeInfo.container.currentItem)

                    drawArrowImages()

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // Update product designation
            // Show the assigned bearing designation and if set is available the set designation and images
            if(typeInformation.productDesignation != null){
                findViewById<TextView>(R.id.productDesignation)!!.text = typeInformation.productDesignation

                // Show set designation and images
                if(typeInformation.productSet != null && typeInformation.productSet.isNotEmpty()){
                    val numberOfBearings = typeInformation.productSet.size
                    val baseBearing = typeInformation.productDesignation

                    addSetImages(numberOfBearings,baseBearing)
                }

            }

            // Update manufacturing information
            val manufacturingDetail: ManufacturingDetail? = typeInformation.manufacturingDetail

            // Each of the five rows shows the N/A text when its value is missing. The serial label
            // says whether it is a single bearing or a set.
            manufacturingDetail?.let {
                val mfgTableLayout: TableLayout = typeInfo.bearingOrSetDetails

                val mfgSerialNumberRow: TableRow = addTableRow(mfgTableLayout)
                val mfgSerialLabel = if (isSingleBearing())
                {
                    getString(R.string.tableItem_serialNumber)
                }
                else
                {
                    getString(R.string.set_serial_nbr)
                }
                // An empty serial number counts as missing.
                val mfgSerialValue: String = it.setSerialNumber?.takeIf { it1 -> it1.isNotEmpty() }?.toString() ?: getString(R.string.na_text)
                fillRow(mfgSerialNumberRow, mfgSerialLabel, mfgSerialValue)

                val mfgCountryOfOriginRow: TableRow = addTableRow(mfgTableLayout)
                val mfgCountryName: String = it.countryOfOrigin?.let { getCountryName(it) } ?: getString(R.string.na_text)
                fillRow(mfgCountryOfOriginRow, getString(R.string.tableItem_country), mfgCountryName)


                // When the response has no factory name, one is looked up from the country and the
                // factory letter. If that also gives null, the row shows N/A.
                var mfgFactoryName = manufacturingDetail.factoryName
                if (mfgFactoryName.isNullOrEmpty())
                {
                    mfgFactoryName = lookupFactoryName(manufacturingDetail.countryOfOrigin, manufacturingDetail.factoryLetter)
                }

                val mfgFactoryNameRow: TableRow = addTableRow(mfgTableLayout)
                fillRow(mfgFactoryNameRow, getString(R.string.tableItem_factoryName), mfgFactoryName ?: getString(R.string.na_text))

                val mfgMarkingDate = manufacturingDetail.markingDate
                val mfgMarkingDateRow = addTableRow(mfgTableLayout)
                // dateFormat uses UTC, so the shown day is the UTC calendar day, not the device's
                // local day.
                val mfgMarkingDateVal = if (mfgMarkingDate != null) dateFormat.format(mfgMarkingDate) else getString(R.string.na_text)
                fillRow(mfgMarkingDateRow, getString(R.string.tableItem_productionDate), mfgMarkingDateVal)

                val mfgPackingDate: Date? = manufacturingDetail.packingDate
                val mfgPackingDateRow = addTableRow(mfgTableLayout)
                val mfgPackingDateVal = if (mfgPackingDate != null) dateFormat.format(mfgPackingDate) else getString(R.string.na_text)
                fillRow(mfgPackingDateRow, getString(R.string.tableItem_packagingDate), mfgPackingDateVal)

                // Insert empty row
                addGapRow(mfgTableLayout)
            }
            // The bearing type code chooses the title and the measurement rows. Any code not
            // listed opens UnmatchableBearingDialog instead.
            val beaType = typeInformation.bearingType

            // Update fields taken from measuringDetail
            when (beaType) {

            // Cylindrical Roller Bearing (CRB)
                "PG",
            "PH" -> {
                    typeInfo.productBearingTitle.text = getString(R.string.BearingType_CRB_Name)
                    // This group has no subtitle or mounting instructions, and it lists six
                    // measurement rows.
                    typeInfo.productBearingSubtitle.visibility = View.GONE
                    typeInfo.mountingInstructionsLayout.visibility = View.GONE

                val it = typeInformation.measuringDetail

                it?.let{

                    addODDeviationRow(it, typeInfo.bearingOrSetDetails)
                    addIdDeviationRow(it, typeInfo.bearingOrSetDetails)
                    addWidthDeviationRow(it, typeInfo.bearingOrSetDetails)
                    addOuterWidthRow(it, typeInfo.bearingOrSetDetails)
                    addRadialClearanceRow(it, typeInfo.bearingOrSetDetails)
                    addTaperedBoreAngleRow(it, typeInfo.bearingOrSetDetails)

                }
            }
            // BSSB
                "PE",
            "PZ" -> {
                    typeInfo.productBearingTitle.text = getString(R.string.BearingType_BSSB_Name)

                    // Display info shows mounting instruction layout
                    typeInfo.mountingInstructionsLayout.setOnClickListener { openReport(ReportType.MOUNTING_INSTRUCTION, "mounting_bssb") }

                    // A set shows only the total set deviation, and only when present. A single
                    // bearing of this type gets five rows instead.
                    if(typeInformation.productSet != null){

                        typeInfo.productBearingSubtitle.text = getString(R.string.BearingType_Set_Name)

                        val measuringDetail = results[0].measuringDetail

                        measuringDetail?.let {

                            if(it.orTotalSetDeviation != null){
                                val totalDeviationRow : TableRow = addTableRow(typeInfo.bearingOrSetDetails)
                                val totalDeviationLabelVal = getString(R.string.total_width_label)
                                val totalDeviationVal = getString(R.string.micrometer_format, it.orTotalSetDeviation)

                                fillRow(totalDeviationRow, totalDeviationLabelVal, totalDeviationVal)

                                // A one-pixel dark gray line below the total row, drawn across the
                                // whole table width.
                                val separator = View(this)
                                separator.layoutParams = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 1)
                                separator.setBackgroundColor(Color.DKGRAY)
                                typeInfo.bearingOrSetDetails.addView(separator)
                            }

                        }
                    }else {

                        typeInfo.productBearingSubtitle.text = getString(R.string.BearingType_NonSingleUMB_Name)
                        val it = typeInformation.measuringDetail

                        it?.let{

                            addODDeviationRow(it, typeInfo.bearingOrSetDetails)
                            addIdDeviationRow(it, typeInfo.bearingOrSetDetails)

                            addContactAngleRow(it, typeInfo.bearingOrSetDetails)
                            addStandoutRow(it, typeInfo.bearingOrSetDetails)

                            addOuterWidthRow(it, typeInfo.bearingOrSetDetails)

                        }
                    }

                }
            // Angular Contact Ball Bearing Type (ACBB)
                "ACBB",
            "PB",
            "PC",
            "PK",
            "PL" -> {
                    typeInfo.productBearingTitle.text = getString(R.string.BearingType_ACBB_Name)

                    // Display info shows mounting instruction layout
                    typeInfo.mountingInstructionsLayout.setOnClickListener { openReport(ReportType.MOUNTING_INSTRUCTION, "mounting_acbb") }

                    if(typeInformation.productSet != null){

                        typeInfo.productBearingSubtitle.text = getString(R.string.BearingType_Set_Name)

                        val measuringDetail = results[0].measuringDetail

                        if(measuringDetail != null) {

                            if (measuringDetail.orTotalSetDeviation != null) {
                                val totalDeviationRow: TableRow = addTableRow(typeInfo.bearingOrSetDetails)
                                val totalDeviationLabelVal = getString(R.string.total_width_label)
                                val totalDeviationVal = getString(R.string.micrometer_format, measuringDetail.orTotalSetDeviation)

                                fillRow(totalDeviationRow, totalDeviationLabelVal, totalDeviationVal)

                                val separator = View(this)
                                separator.layoutParams = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 1)
                                separator.setBackgroundColor(Color.DKGRAY)
                                typeInfo.bearingOrSetDetails.addView(separator)
                            }
                        }
                    } else if(typeInformation.isSingleUMB){

                        typeInfo.productBearingSubtitle.text = getString(R.string.BearingType_SingleUMB_Name)
                        val it = typeInformation.measuringDetail

                        it?.let{

                            addODDeviationRow(it, typeInfo.bearingOrSetDetails)
                            addIdDeviationRow(it, typeInfo.bearingOrSetDetails)

                            addContactAngleRow(it, typeInfo.bearingOrSetDetails)
                            addStandoutRow(it, typeInfo.bearingOrSetDetails)

                            addOuterWidthRow(it, typeInfo.bearingOrSetDetails)
                        }

                    } else {
                        typeInfo.productBearingSubtitle.text = getString(R.string.BearingType_NonSingleUMB_Name)
                        val it = typeInformation.measuringDetail

                        it?.let{

                            addODDeviationRow(it, typeInfo.bearingOrSetDetails)
                            addIdDeviationRow(it, typeInfo.bearingOrSetDetails)

                            addContactAngleRow(it, typeInfo.bearingOrSetDetails)
                            addStandoutRow(it, typeInfo.bearingOrSetDetails)

                            addOuterWidthRow(it, typeInfo.bearingOrSetDetails)
                        }

                    }
                }
            else -> {
                    // Other bearing type > show fragment communicating the bearings isn't implemented yet
                    val fm : FragmentManager = supportFragmentManager

                    // Added over the whole content with no transition and put on the back stack.
                    // onDialogAction pops it and recreates the activity. The manufacturing rows
                    // and pager are already set by then.
                    val dFragment: UnmatchableBearingDialog = UnmatchableBearingDialog()

                    // Show DialogFragment
                    val ft = fm.beginTransaction()
                    ft.setTransition(FragmentTransaction.TRANSIT_NONE)

                    ft.add(android.R.id.content, dFragment)

                    ft
                        .addToBackStack(null)
                        .commit()
                }
            }

            // Both run after the pager has its adapter, so the frame and the jump to the scanned
            // bearing use the real page.
            drawArrowImages()

            highlightScannedBearing()

            // Opens the web catalogue page through AppUtils.
            typeInfo.skfWebCatalogueLayout.setOnClickListener {

                AppUtils.openUrl(this,"https://catalogue.example/products/super-precision-bearings/index.html")
            }

            // Opens the app store listing of the authentication app through AppUtils.
            typeInfo.skfAuthProductLayout.setOnClickListener {

                AppUtils.openPlayStore(this,"com.example.authenticate")
            }

            findViewById<android.widget.LinearLayout>(R.id.measurementReportLayout)!!.setOnClickListener {
                // The measurement report needs no identifier; it is built from all the results.
                openReport(ReportType.MEASUREMENT_REPORT, null)
            }
        } catch (e: Exception) {
            EventLogger.recordException(e)
        }
    }

    private fun openReport(type:ReportType, identifier:String?){
        // Every report shown here is requested as a PDF and opened, not shared.
        requestReport("pdf", FileAction.OPEN, type, identifier)
    }

    /**
     * Set by initPaintsAndDateFormat. It is used for the table dates and for the Gson
     * DateSerializer, so report dates match the screen.
     */
    private lateinit var dateFormat : DateFormat

    /**
     * Looked up with the exact output of Locale.toLanguageTag. Tags with no entry are sent
     * unchanged, so "de-DE" goes out as "de-DE".
     */
    private val languageMap = hashMapOf("zh" to "zh-Hant", "zh-rCN" to "zh-Hant", "zh-rHK" to "zh-Hans", "zh-rTW" to "zh-Hans", "pt" to "pt-BR", "pt-rBR" to "pt-BR")

    /**
     * When the loaded resources mark themselves as the fallback (the string trimmed and lowercased
     * equals "true"), "en" is sent. Otherwise the device tag is mapped through languageMap; for
     * example "pt" becomes "pt-BR".
     */
    private fun getFallbackLanguage(): String {
        val fallbackStr = getString(R.string.is_this_the_fallback_language).trim().lowercase(Locale.getDefault())
        if (fallbackStr == "true")
        {
            return "en"
        }

        val key = Locale.getDefault().toLanguageTag()
        return languageMap[key] ?: key
    }

    private fun getCurrentPackageCode(): String {
        val currentItem = typeInfo.container.currentItem

        // With 3 results, page 2 gives results[2].packageDataMatrix, and any page past 2 gives "".
        return if (currentItem <= results.size - 1)
        {
            results[currentItem].packageDataMatrix
        }
        else
        {
            ""
        }
    }

    /**
     * Posts the request body to the endpoint for the format. On success it reads fileURL and
     * downloads that file. The progress bar shown at the end is hidden by showMeasurementError or
     * by the download callbacks.
     */
    private fun requestReport(format: String, action: FileAction, type: ReportType, identifier: String?) {

        val bearingCode : String = getCurrentPackageCode()
        val language : String = getFallbackLanguage()

        val gson = GsonBuilder()
        // Dates in the request use the same UTC DateFormat as the table.
        gson.registerTypeAdapter(Date::class.java, DateSerializer(dateFormat))
        val gs = gson.create()


        val deviationsStr = when (type) {
            ReportType.MEASUREMENT_REPORT -> {
                // Sends every result, together with the current page's package code, the language
                // and the current time.
                val deviations = ReportRequest(bearingCode, language, Date(), results)

                gs.toJson(deviations)
            }
            ReportType.MOUNTING_INSTRUCTION -> {
                // Gson writes a null object as the text null, and that text is then sent as the
                // body.
                val mountingInstructions = if (identifier != null) MountingReportRequest(identifier, language) else null
                gs.toJson(mountingInstructions)
            }
        }

        val deviations = deviationsStr.toRequestBody("application/json".toMediaTypeOrNull())

        val callback = object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                var fileUrl = ""

                // response.isSuccessful is true if the response code is 2xx
                if (response.isSuccessful && response.code() == 200) {
                    val jsonString = response.body()?.string()
                    if (jsonString != null) {
                        val reportResponse = gs.fromJson(jsonString, ReportResponse::class.java)
                        fileUrl = reportResponse?.fileURL ?: ""
                    }
                }

                // A blank URL covers a non-200 reply, an empty body and a reply without fileURL.
                if (fileUrl.isBlank())
                {
                    showMeasurementError()
                }
                else
                {
                    downloadDocument(fileUrl, format, action)
                }
            }

            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                showMeasurementError()
            }
        }

        when (format) {
            "json" -> ApiClient.INSTANCE.service.postJson(deviations).enqueue(callback)
            "xml" -> ApiClient.INSTANCE.service.postXml(deviations).enqueue(callback)
            "pdf" -> ApiClient.INSTANCE.service.postPdf(deviations).enqueue(callback)
            "csv" -> ApiClient.INSTANCE.service.postCsv(deviations).enqueue(callback)
        }

        setProgressVisible(true)
    }

    /**
     * Hides the progress bar before the dialog shows, so the screen is not left busy.
     */
    private fun showMeasurementError() {
        setProgressVisible(false)
        buildDialogFromResources(R.string.measurement_report_error, R.string.measurement_report_error_msg).show()
    }

    /**
     * fileUrl is the file URL returned by the report service. It is parsed with
     * toHttpUrlOrNull, which yields null for an unparsable URL.
     */
    private fun downloadDocument(fileUrl: String, format: String, action: FileAction) {
        val t = MimeTypeMap.getSingleton()

        // The MIME type comes from the extension, so "pdf" maps to its standard type. JSON gets a
        // fixed default if the map has none.
        var mimeType = t.getMimeTypeFromExtension(format)

        if (mimeType.isNullOrBlank() && format == "json")
        {
            // Default to this
            mimeType = "application/json"
        }

        AppUtils.downloadFile(fileUrl.toHttpUrlOrNull(), this, format, object : FileDownloadCallback {
            override fun onFileReady(file: File) {
                setProgressVisible(false)
                when (action) {
                    FileAction.OPEN -> {
                        openFile(file, mimeType)
                    }
                    FileAction.SHARE -> {
                        shareFile(file, mimeType)
                    }
                }
            }

            // A failed download only hides the progress bar and shows no message.
            override fun onFailure(t: Throwable) {
                setProgressVisible(false)
            }
        })
    }


    /**
     * Shows the shared error layout, which showResults hides again on the next result.
     */
    private fun showNoDataError() {
        val errorView = findViewById<android.widget.LinearLayout>(R.id.errorLayout)!!
        errorView.visibility = View.VISIBLE

        val messageView = findViewById<TextView>(R.id.errorText)!!
        messageView.text = getString(R.string.no_data_message)
    }

    /**
     * Used for scans whose payload starts with "OP" or "IP" but that returned no data.
     */
    private fun showNotImplemented() {
        val errorView = findViewById<android.widget.LinearLayout>(R.id.errorLayout)!!
        errorView.visibility = View.VISIBLE

        val messageView = findViewById<TextView>(R.id.errorText)!!
        messageView.text = getString(R.string.impl_in_progress)

    }

    /**
     * Runs only for sets of the type checked by isAcbbBearing that came from a scan. The first
     * result whose package or product matrix equals the scan becomes the current page; if it is
     * results[2], page 2 opens. Results from the intent stay on page 0.
     */
    private fun highlightScannedBearing() {
        if (!isAcbbBearing() || isSingleBearing() || !::scannedValue.isInitialized)
        {
            return
        }

        for ((currentIndex, typeInformation) in results.withIndex())
        {
            val packageDataMatrix = typeInformation.packageDataMatrix
            val productDataMatrix = typeInformation.productDataMatrix
            if (packageDataMatrix == scannedValue || productDataMatrix == scannedValue)
            {
                setCurrentPage(currentIndex)
                break
            }
        }
    }

    /**
     * Also turns on the Up button. It must run before showResults, because the table and the
     * report requests use dateFormat.
     */
    private fun initPaintsAndDateFormat() {
        val bar = supportActionBar
        bar?.setDisplayHomeAsUpEnabled(true)

        paint.color = ContextCompat.getColor(applicationContext, R.color.white)
        paint.alpha = 255
        paint.textSize = 92f
        paint.isAntiAlias = true

        paintFrame.color = ContextCompat.getColor(applicationContext, R.color.skf_green)
        paintFrame.style = Paint.Style.STROKE
        paintFrame.strokeWidth = strokeWidth
        paintFrame.isAntiAlias = true

        dateFormat = android.text.format.DateFormat.getDateFormat(this)
        // Dates are formatted in UTC, so a midnight-UTC date keeps its day in any device time
        // zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Each call decodes fresh bitmaps, so the frame drawn for an earlier page does not linger. A
     * value tag of "l" gives the left arrow, and any other value gives the right arrow.
     */
    private fun drawArrowImages() {
        if (isSingleBearing())
        {
            return
        }
        for (imgView in imageViews)
        {
            val tag = imgView.getTag(R.id.prod_img_tag_value).toString()
            val index = imgView.getTag(R.id.prod_img_tag_index).toString()
            val bitmap = if (tag == "l") loadBitmap(R.drawable.arr_left) else loadBitmap(R.drawable.arr_right)
            val canvas = Canvas(bitmap)
            drawSelectionMarker(index, canvas)
            imgView.setImageBitmap(bitmap)
        }
    }

    /**
     * The bearing count picks the arrangement codes passed to SetsConfig.getSetConfig along with
     * the base designation. Counts other than 2 to 6 leave config null and add no images. A null
     * count throws inside the try block, and the exception is recorded.
     */
    private fun addSetImages(numberOfBearings:Int?, baseBearing : String) {
        try {
            var config : SetsConfig.SetConfig? = null
            when(numberOfBearings!!) {

                2 -> {
                    config = SetsConfig.getSetConfig(
                        baseBearing,
                        "DB",
                        "DF",
                        "DT")
                }
                3 -> {
                    config = SetsConfig.getSetConfig(
                        baseBearing,
                        "TBT",
                        "TFT",
                        "TT")
                }
                4 -> {
                    config = SetsConfig.getSetConfig(
                        baseBearing,
                        "QBC",
                        "QBT",
                        "QFC",
                        "QFT",
                        "QT")
                }
                5 -> {
                    config = SetsConfig.getSetConfig(
                        baseBearing,
                        "PBC",
                        "PBT",
                        "PFC",
                        "PFT",
                        "PT")
                }
                // products with six bearings in a set
                6 -> {
                    config = SetsConfig.getSetConfig(
                        baseBearing,
                        "HBC",
                        "HB4T",
                        "HBT",
                        "HFC",
                        "HF4T",
                        "HFT",
                        "HT")
                }
            }

            if (config != null) {
                val parent = findViewById<LinearLayout>(R.id.productImageLayout)!!

                // Each config entry gets one image, indexed by its position. That index is taken
                // as the pager page both when the image is tapped and when its frame is drawn.
                config.config.forEachIndexed { index, s -> addImageView(parent, index, s) }
            }

        } catch (e : Exception) {
            EventLogger.recordException(e)
        }
    }

    /**
     * The index tag is stored as an Int. drawArrowImages reads it back as a string, and
     * drawSelectionMarker parses it.
     */
    private fun addImageView(layout: LinearLayout, index: Int, tag: String): ImageView {
        val imgView = ImageView(this)
        // Tapping a set image shows that bearing's page
        imgView.setOnClickListener { setCurrentPage(index) }
        imageViews.add(imgView)
        layout.addView(imgView)
        imgView.setTag(R.id.prod_img_tag_index, index)
        imgView.setTag(R.id.prod_img_tag_value, tag)
        return imgView
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // INVISIBLE keeps the bar's layout space, so the screen does not shift when it hides.
        typeInfo.typeInfoProgress.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only the fragment of the current page reaches the resumed state. Each fragment gets just its
     * section number and reads its data through the Callback methods.
     */
    inner class BearingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(sectionNumber: Int): Fragment {
            return BearingDetailFragment.FACTORY.newInstance(sectionNumber)
        }

        override fun getCount(): Int {
            return results.size
        }

    }

    private fun requestScan() {
        // Permissions are requested with code 11 if any are missing or the scanner is already
        // resumed. Otherwise the scanner starts with code 10, which onActivityResult handles.
        if (!hasAllPermissions(this) || ScannerActivity.isScannerResumed()) {
            requestPermissions(CameraPermissions.getCameraPermissions(), 11)
        }
        else
        {
            // Launch scanner
            val i = Intent(this, ScannerActivity::class.java)
            startActivityForResult(i, 10)
        }
    }

    private fun createDownloadCallback(): ProductInfoTask.TaskCallback {
        // All three outcomes hide the progress bar first.
        return object : ProductInfoTask.TaskCallback {
            override fun onCancelled(result: Array<TypeInformation>?) {
                setProgressVisible(false)
            }

            override fun onSuccess(result: Array<TypeInformation>?) {
                setProgressVisible(false)
                var payload = scannedValue

                // If result is valid
                if (result != null && result.isNotEmpty()) {
                    EventLogger.logEvent("Scan - data found")
                    showResults(result)
                }
                else {
                    // Check for a IP/OP result
                    if (payload.startsWith("OP") || payload.startsWith("IP")) {
                        EventLogger.logEvent("Scan - OP/IP bearing found")
                        showNotImplemented()
                    }
                    else {
                        EventLogger.logEvent("Scan - no data found")
                        showNoDataError()
                    }
                }
            }

            /**
             * Checked in order: a ConnectException cause, then a timeout cause, which also logs
             * the request URI; then an HTTP client error with status and reason; then a Jackson
             * mismatch or a message containing "could not extract response" in any case; then the
             * exact message "Error in data"; anything else gets the general communication dialog.
             * A null exception only hides the progress bar.
             */
            override fun onError(e: Exception?) {
                setProgressVisible(false)

                if (e != null) {
                    val cause: Throwable? = e.cause
                    val message = e.message

                    if (cause != null) {
                        if (cause is ConnectException) {
                            buildDialogFromResources(R.string.communication_error, R.string.comm_error_message).show()
                            return
                        }
                        else if (cause is SocketTimeoutException) {
                            task.requestUri?.let { EventLogger.logEventWithParams("TimeOut", bundleOf("URL" to it.toString())) }
                            buildDialogFromResources(R.string.communication_error, R.string.time_out_message).show()
                            return
                        }
                    }
                    if (e is HttpClientErrorException) {
                        val statusCode = e.statusCode

                        val messageTitle = getString(R.string.client_error)
                        // The status code and its reason phrase fill the message. Each becomes an
                        // empty string when there is no status.
                        val messageBody = getString(R.string.http_client_error_message, statusCode?.toString() ?: "", statusCode?.reasonPhrase ?: "")
                        buildDialog(messageTitle, messageBody).show()
                    }
                    else if (e is MismatchedInputException || message != null && message.lowercase(Locale.ROOT).contains("could not extract response")) {
                        buildDialogFromResources(R.string.response_error, R.string.extract_error_message).show()
                    }
                    else if (message != null && message == "Error in data") {
                        buildDialogFromResources(R.string.response_error, R.string.data_incorrect_format).show()
                    }
                    else {
                        buildDialogFromResources(R.string.communication_error, R.string.comm_error_message).show()
                    }
                }
            }
        }
    }

    /**
     * Only the first result is checked, for an exact match with "ACBB" in any case. Other codes
     * handled by the same branch of showResults return false here.
     */
    fun isAcbbBearing() : Boolean {
        val sectionCount: Int = getSectionCount()

        if (sectionCount > 0)
        {
            val typeInformation: TypeInformation = results[0]
            return typeInformation.bearingType?.uppercase(Locale.ROOT) == "ACBB"
        }

        return false
    }

    private fun loadResultsFromIntent(intent: Intent) {
        // Reset progress before showing results
        setProgressVisible(false)
        // The extra holds a JSON array of TypeInformation, which Jackson turns into results
        // without a network request.
        val measurementItem = intent.getStringExtra("typeinformation")
        if (measurementItem != null) {
            val mapper = ObjectMapper()
            val nodes = mapper.readValue(measurementItem, Array<TypeInformation>::class.java)
            showResults(nodes)
        }
    }

    private fun loadBitmap(id: Int): Bitmap {
        // decodeResource returns an immutable bitmap, and Canvas needs a mutable one, so a mutable
        // ARGB_8888 copy is made.
        return BitmapFactory.decodeResource(resources, id).copy(Bitmap.Config.ARGB_8888, true)
    }

    private fun drawSelectionMarker(piece: String, canvas: Canvas) {
        // piece is the index tag as a string. The frame is inset by half the stroke so all of it
        // lands inside the bitmap: a 10-pixel stroke on a 100 by 100 image gives a rectangle from
        // 5 to 95.
        val index = piece.toInt()

        // Frame the image of the bearing shown on the current page
        if (index == typeInfo.container.currentItem) {
            val halfStroke = strokeWidth / 2
            canvas.drawRoundRect(RectF(halfStroke, halfStroke, canvas.width - halfStroke, canvas.height - halfStroke), 3f, 3f, paintFrame)
        }
    }

    private fun openFile(file: File, mimeType: String?) {

        val uri: Uri = getFileUri(file)

        val openIntent = Intent(Intent.ACTION_VIEW)
        // The read grant lets the viewing app open this app's file through the content URI.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        openIntent.setDataAndType(uri, mimeType)

        startFileIntent(openIntent, uri)
    }

    private fun shareFile(file: File, mimeType: String?) {

        val uri: Uri = getFileUri(file)

        val builder = ShareCompat.IntentBuilder.from(this)
        builder.setType(mimeType)
        builder.setSubject(file.name)
        builder.setStream(uri)
        builder.setChooserTitle(getString(R.string.share_title, file.name))

        // The read grant is put on the chooser intent, and that intent is what gets started.
        val shareIntent = builder.createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startFileIntent(shareIntent, uri)

    }

    private fun getFileUri(file: File): Uri {
        // The authority must match the FileProvider declared for this app, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(this, "$packageName.provider", file)
    }

    private fun startFileIntent(intent: Intent, uri: Uri) {
        // If no app handles the exact MIME type, the intent is tried again with any type before a
        // toast tells the user that nothing can open the file.
        if (!startIfResolvable(intent)) {
            // Expand search criteria if not found
            intent.setDataAndType(uri, "*/*")

            if (!startIfResolvable(intent)) {
                Toast.makeText(this, "No application can handle this file.", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun startIfResolvable(intent: Intent): Boolean {
        // Checking first means startActivity never runs for an intent that no activity can handle.
        val canBeHandled = intent.resolveActivity(packageManager) != null

        if (canBeHandled) {
            startActivity(intent)
        }

        return canBeHandled
    }

    private fun hasAllPermissions(c: Context): Boolean {
        // Returns false at the first camera permission that is not granted.
        for (permission in CameraPermissions.getCameraPermissions()) {
            val status = ContextCompat.checkSelfPermission(c, permission)

            if (status != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

}
