/*
 * Shows the frequency results that CalculationSession holds for each load case and, on request,
 * turns them into a saved report file the user can open. setupResultList fills a list with one row
 * per load case that has a result, and wires the save button to sendReportRequest. That method
 * builds a JSON report from the session, posts it, reads a file URL from the reply and passes it
 * to downloadReport, which fetches the file and hands it to openFile and launchFileIntent to show
 * it in another app. The spinner is shown while the request runs and hidden again when the file is
 * ready or on any error. onCreate must inflate binding before anything else runs, since every
 * other method reads it.
 */
package com.soltador.supbfrequency.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.soltador.skfbearingdatakit.ui.utils.setupBackToolbar
import com.soltador.supbdatamanager.AppUtils
import com.soltador.supbdatamanager.FileDownloadCallback
import com.soltador.supbdatamanager.R
import com.soltador.supbdatamanager.activity.BaseMeasuringActivity
import com.soltador.supbdatamanager.frequency.CalculationResultsBinding
import com.soltador.supbdatamanager.api.ApiClient
import com.soltador.supbdatamanager.json.ReportResponse
import com.soltador.supbfrequency.adapter.ResultLoadCaseAdapter
import com.soltador.supbfrequency.model.BearingReportModel
import com.soltador.supbfrequency.model.FrequencieReportModel
import com.soltador.supbfrequency.model.FrequencyReportModel
import com.soltador.supbfrequency.model.InputReportModel
import com.soltador.supbfrequency.model.ReportCalculatedModel
import com.soltador.supbfrequency.model.ResultLoadCaseViewModel
import com.soltador.supbfrequency.model.ResultsReportModel
import com.soltador.supbfrequency.utils.CalculationSession
import java.io.File
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalculationResultsActivity : BaseMeasuringActivity() {

    private lateinit var binding: CalculationResultsBinding
    /**
     * Replaced with a new empty list at the start of each sendReportRequest, so repeated taps on
     * the save button never pile up earlier results.
     */
    private var resultsList = mutableListOf<ResultsReportModel>()
    /**
     * Written only inside sendReportRequest, and only when the session's bearing, serial and
     * package data matrix are all non-null.
     */
    private var bearingReport: BearingReportModel? = null

    // Maps device language tags to the language codes sent with the report request
    private val localeAliases = hashMapOf(
        "zh" to "zh-Hant",
        "zh-CN" to "zh-Hans",
        "zh-HK" to "zh-Hant",
        "zh-TW" to "zh-Hant",
        "pt" to "pt-BR",
        "pt-BR" to "pt-BR"
    )

    /**
     * The extension is fixed as "pdf", and the MIME type is looked up from it before the download
     * starts. When the file is ready the spinner is hidden and the file is opened; when the
     * download fails the error dialog is shown instead.
     */
    private fun downloadReport(url: String) {
        val extension = "pdf"
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if (mimeType.isNullOrBlank() && extension == "json") {
            mimeType = "application/json"
        }
        AppUtils.downloadFile(url.toHttpUrlOrNull(), this, extension, object: FileDownloadCallback {
            override fun onFileReady(localFile: File) {
                setSpinnerVisible(false)
                openFile(localFile, mimeType)
            }

            override fun onFailure(t: Throwable) {
                //hide loader and say so
                showError()
            }
        })
    }

    /**
     * Returns "en" whenever the resource text, trimmed and lowercased, equals "true", whatever the
     * device locale. Otherwise it takes the default locale's tag and maps it through
     * localeAliases: "zh-CN" becomes "zh-Hans", "pt" becomes "pt-BR", and a tag not in the map,
     * such as "de-DE", is sent unchanged.
     */
    private fun resolveLanguageTag(): String {
        val fallbackLanguage: String = getString(R.string.is_this_the_fallback_language).trim().lowercase(Locale.getDefault())
        if (fallbackLanguage == "true") {
            return "en"
        }

        val defaultLocaleTag = Locale.getDefault().toLanguageTag()
        return localeAliases[defaultLocaleTag] ?: defaultLocaleTag
    }

    /**
     * Adds one ResultsReportModel for each load case that has a result, using its case value as
     * the rotational speed. If the session has no ring position, no load case is added, but the
     * report can still be sent with an empty results list.
     */
    private fun sendReportRequest() {
        resultsList = mutableListOf<ResultsReportModel>()
        val lang = resolveLanguageTag()
        val gson = Gson()
        CalculationSession.getLoadCases().forEach { loadCase ->
            loadCase.result?.let { result ->
                CalculationSession.getBearingDetail().ringPosition?.let { ringPosition ->
                    val inputModel = InputReportModel(
                        rotatingRing = ringPosition,
                        rotationalSpeed = loadCase.caseValue.toDouble()
                    )
                    val frequenciesModel = FrequencieReportModel(
                        rotationalFrequencyInnerRing = result.rotationalFrequencyInnerRing,
                        rotationalFrequencyOuterRing = result.rotationalFrequencyOuterRing,
                        rotationalFrequencyCageAssembly = result.rotationalFrequencyCageAssembly,
                        rotationalFrequencyRollingElement = result.rotationalFrequencyRollingElement,
                        overRollingFrequencyInnerRing = result.overRollingFrequencyInnerRing,
                        overRollingFrequencyOuterRing = result.overRollingFrequencyOuterRing,
                        overRollingFrequencyRollingElement = result.overRollingFrequencyRollingElement
                    )
                    resultsList.add(ResultsReportModel(inputModel, frequenciesModel))
                }
            }
        }
        // All three of bearing, serial and package data matrix must be present. If any is null,
        // this call builds no bearing report.
        CalculationSession.getBearingDetail().bearing?.let { bearing ->
            bearingReport = CalculationSession.getBearingDetail().serial?.let { serial ->
                CalculationSession.getBearingDetail().packageDataMatrix?.let { matrix ->
                    BearingReportModel(
                        bearingType = bearing.catalogueType,
                        productDesignation = bearing.designation,
                        setSerialNumber = serial,
                        packageDataMatrix = matrix,
                        innerDiameter = bearing.innerDiameter,
                        outerDiameter = bearing.outerDiameter,
                        width = bearing.width,
                        staticLoadRating = bearing.staticLoadRating,
                        dynamicLoadRating = bearing.dynamicLoadRating,
                        fatigueLoadLimit = bearing.fatigueLoadLimit,
                        limitingSpeed = bearing.limitingSpeed
                    )
                }
            }
        }
        val report = bearingReport?.let { ReportCalculatedModel(resultsList, it) }
        // The elvis branch returns from the whole method after showing the error dialog. When that
        // happens no request is enqueued and the spinner is never shown.
        val messageBody = gson.toJson(report?.let { FrequencyReportModel(lang, "frequency_calc", it) } ?: return showError())
        val requestBody: RequestBody = messageBody.toRequestBody("application/json".toMediaTypeOrNull())
        val retrofitRequest = ApiClient.INSTANCE.service.sendReport(requestBody)
        retrofitRequest.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var url = ""
                // isSuccessful accepts any 2xx code, but this also requires exactly 200. A 201 or
                // 204 reply therefore leaves url blank and ends in the error dialog.
                if (response.isSuccessful && response.code() == 200) {
                    // A missing body, an empty body or a reply without fileURL all leave url as
                    // "", which the blank check below treats as an error.
                    val responseString = response.body()?.string()
                    val responseBody = responseString?.let { gson.fromJson(it, ReportResponse::class.java) }
                    url = responseBody?.fileURL ?: ""

                }
                if (url.isBlank()) {
                    showError()
                } else {
                    downloadReport(url)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // No answer at all is a failure too, as on the product screen.
                showError()
            }
        })
        // The spinner is turned on only after the request is enqueued. The callback that hides it
        // again runs later, through showError or onFileReady.
        setSpinnerVisible(true)
    }

    /**
     * The authority must match a FileProvider declared for this package. getUriForFile throws if
     * the file lies outside that provider's configured paths.
     */
    private fun getFileUri(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.provider", file)

    private fun openFile(file: File, mimeType: String?) {
        val uri = getFileUri(file)
        val baseIntent = Intent(Intent.ACTION_VIEW).apply {
            // Without this flag the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, mimeType)
        }

        launchFileIntent(baseIntent, uri)
    }

    private fun setupResultList() {
        // The !! throws at startup if the layout has no view with this id.
        val recyclerView = findViewById<RecyclerView>(R.id.load_case_result_list)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        val separator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        separator.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_list)!!)
        recyclerView.addItemDecoration(separator)
        val adapter = ResultLoadCaseAdapter(ArrayList<ResultLoadCaseViewModel>())
        recyclerView.adapter = adapter
        // Load cases without a result get no row. Each row gets the ring selection and the case
        // value as a Float.
        CalculationSession.getLoadCases().forEach { loadCase ->
            loadCase.result?.let { result ->
                adapter.addResult(CalculationSession.getRingSelection(), result, loadCase.caseValue.toFloat())
            }
        }
        binding.productItem.bearingDetailViewModel = CalculationSession.getBearingDetail()
        binding.productItem.gridLayout.setOnClickListener {
            // A null flag counts as not true, so the first tap sets it to true and each later tap
            // flips it back and forth.
            binding.productItem.error = binding.productItem.error != true
            binding.executePendingBindings()
        }
        binding.productDesignation.text = CalculationSession.getProductDesignation()
        binding.productBearingTitle.text = CalculationSession.getBearingTypeName()
        // Each tap starts a separate request, even while an earlier one is still in progress.
        binding.saveReportButton.setOnClickListener {
            sendReportRequest()
        }
        binding.executePendingBindings()
    }

    /**
     * Shared by the local missing-data path, HTTP failures, replies without a URL and download
     * failures, so every failure path hides the spinner.
     */
    private fun showError() {
        setSpinnerVisible(false)
        buildDialogFromResources(R.string.measurement_report_error, R.string.measurement_report_error_msg).show()
    }

    private fun setSpinnerVisible(visible: Boolean) {
        binding.frequencySpinner.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun launchFileIntent(baseIntent: Intent, uri: Uri) {
        // The first attempt uses the specific MIME type found in downloadReport.
        if (startActivityIfResolvable(baseIntent)) {
            return
        }

        // apply changes baseIntent itself, so the fallback is the same intent object. It keeps the
        // read-permission flag, and its type is replaced by the wildcard so that any viewer can
        // offer to open it.
        val fallbackIntent = baseIntent.apply { setDataAndType(uri, "*/*") }
        if (startActivityIfResolvable(fallbackIntent)) {
            return
        }

        Toast.makeText(this, "No application can handle this file.", Toast.LENGTH_LONG).show()
    }

    private fun startActivityIfResolvable(intent: Intent): Boolean {
        // resolveActivity returns null when no installed activity matches the intent. Checking
        // first avoids calling startActivity on an intent that nothing can handle.
        val canResolve = intent.resolveActivity(packageManager) != null
        if (canResolve) {
            startActivity(intent)
        }
        return canResolve
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalculationResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackToolbar()
        // Hidden before the list is set up, so no spinner shows until a report request starts.
        setSpinnerVisible(false)
        setupResultList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
