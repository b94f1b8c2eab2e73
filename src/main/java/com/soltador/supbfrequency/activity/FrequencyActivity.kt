/*
 * Runs the bearing frequency screen: on resume it opens the scanner, looks up the scanned code
 * with ProductInfoTask, and for the first type found sends a calculation request through Retrofit.
 * A successful answer rebuilds the screen through showBearingDetails. There the user picks the
 * rotating ring and types load-case speeds, and Calculate sends one request per filled case. Each
 * response stores its result on that case in CalculationSession. A 401 reply goes through
 * refreshToken and, if that fails, fetchToken; both store new tokens in SharedPreferences and
 * resend the same request. Once no load case lacks a result, the cases are saved as JSON and
 * CalculationResultsActivity opens.
 */
package com.soltador.supbfrequency.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltador.skfbearingdatakit.connectivity.ApiConfig
import com.soltador.skfbearingdatakit.ui.main.CameraPermissions
import com.soltador.skfbearingdatakit.ui.utils.setupBackToolbar
import com.soltador.supbdatamanager.R
import com.soltador.supbdatamanager.ProductInfoTask
import com.soltador.supbdatamanager.activity.BaseMeasuringActivity
import com.soltador.supbdatamanager.activity.ScannerActivity
import com.soltador.supbdatamanager.fragment.BearingDetailFragment
import com.soltador.supbdatamanager.fragment.UnmatchableBearingDialog
import com.soltador.supbdatamanager.frequency.ActivityFrequencyBinding
import com.soltador.supbdatamanager.frequency.UnmatchableCalculationBinding
import com.soltador.supbdatamanager.json.TypeInformation
import com.soltador.supbdatamanager.network.Network
import com.soltador.supbfrequency.model.BearingCalcModel
import com.soltador.supbfrequency.model.BearingDetailViewModel
import com.soltador.supbfrequency.model.BearingDetailsModel
import com.soltador.supbfrequency.model.BearingDetailsModelLowValue
import com.soltador.supbfrequency.model.ErrorMassageCalc
import com.soltador.supbfrequency.model.ErrorsModelCalc
import com.soltador.supbfrequency.model.FrequenciesModel
import com.soltador.supbfrequency.model.FrequencyCalcTokenModel
import com.soltador.supbfrequency.model.FrequencyViewModel
import com.soltador.supbfrequency.model.LoadCaseViewModel
import com.soltador.supbfrequency.utils.CalculationSession

import app.analytics.FirebaseTracker
import common.shared.frequency.network.RestClient
import com.soltador.supbfrequency.adapter.LoadCaseAdapter

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.LinkedHashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject
import org.springframework.web.client.HttpClientErrorException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Beside the measuring base class, it takes the bearing detail fragment callback and the dialog
 * listener; only onDialogAction of the listener is implemented here.
 */
class FrequencyActivity : BaseMeasuringActivity(), BearingDetailFragment.Callback, UnmatchableBearingDialog.NoticeDialogListener {
    /**
     * Replaced by a fresh inflation on every successful calculation response, so views must be
     * looked up through this field and not kept in locals across requests.
     */
    private lateinit var binding: ActivityFrequencyBinding
    private lateinit var bindingNoMatch: UnmatchableCalculationBinding
    /**
     * Null until onCreate opens the file named by stateKey; the preference helpers do nothing
     * while it is null.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Set in onActivityResult before the lookup task starts, and read by onSuccess to tell the
     * prefixed codes apart.
     */
    private lateinit var scannedValue: String
    private lateinit var requestTask: ProductInfoTask
    /**
     * Non-null means a lookup has returned a non-empty type list; isReady is based on it, so
     * onResume stops opening the scanner once it is set.
     */
    private var results: Array<TypeInformation>? = null
    /**
     * True while the offline layout is shown, so the next resume with a network shows the online
     * layout instead of scanning straight away.
     */
    private var offline: Boolean = false
    /**
     * Stays true until the first successful calculation response. While true, a response does not
     * write load case results and showBearingDetails starts a new list with one empty row.
     */
    private var newSession = true
    /**
     * Name of the SharedPreferences file that holds both tokens and the saved load case list.
     */
    private val stateKey = "tokenState"

    /**
     * List behind the load case adapter; kept across screen rebuilds once newSession is false, so
     * typed values survive.
     */
    private var loadCases: ArrayList<LoadCaseViewModel> = ArrayList()
    /**
     * Survives screen rebuilds within this instance, so the ring chosen before a response is shown
     * and sent again after it.
     */
    private var innerRingSelected = true

    /**
     * Known type codes pick the name shown on screen. Any other code opens
     * UnmatchableBearingDialog over the content, and its action recreates the activity. Returns
     * whether the type is known.
     */
    private fun navigateByBearingType(bearingInfo: TypeInformation): Boolean {
        // Only the codes listed below count as known; anything else, including other spellings or
        // case, takes the dialog branch.
        val type = bearingInfo.bearingType
        if (type == "PG" || type == "PH") {
            val typeName = getString(R.string.BearingType_CRB_Name)
            CalculationSession.setBearingTypeName(typeName)
        } else if (type == "PE" || type == "PZ") {
            val typeName = getString(R.string.BearingType_BSSB_Name)
            CalculationSession.setBearingTypeName(typeName)
        } else if (type == "ACBB" || type == "PB" || type == "PC" || type =="PK" || type == "PL") {
            val typeName = getString(R.string.BearingType_ACBB_Name)
            CalculationSession.setBearingTypeName(typeName)
        } else {
            // The dialog is added as a fragment over android.R.id.content and put on the back
            // stack, so onDialogAction can remove it with popBackStackImmediate.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
            transaction.add(android.R.id.content, UnmatchableBearingDialog())
            transaction.addToBackStack(null)
            transaction.commit()
            return false
        }
        return true
    }

    override fun isResultHidden(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getSectionCount(): Int {
        TODO("Not yet implemented")
    }

    override fun getTypeInformation(i: Int): TypeInformation {
        TODO("Not yet implemented")
    }

    /**
     * Used as the scan button action on the online-again layout; recreating the activity resets
     * offline and lets onResume start a scan.
     */
    private val recreateListener = View.OnClickListener {
        recreate()
    }

    override fun isReady(): Boolean {
        // Ready means a type list was received; it stays true for the rest of this instance.
        return results != null
    }

    override fun onDialogAction(dialog: DialogFragment) {
        // The dialog goes first: recreate() would bring it back with the saved fragments.
        supportFragmentManager.popBackStackImmediate()
        recreate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 matches the code startScan passes to startActivityForResult.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // Without a payload extra the result is ignored and no lookup is started.
                val payload = data?.getStringExtra("payload") ?: return
                scannedValue = payload
                // An AsyncTask runs only once, so each scan gets its own task.
                requestTask = ProductInfoTask(createTaskCallback())
                requestTask.execute(payload)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Leaving the scanner without a result closes this screen as well.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFrequencyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBackToolbar()
        // The spinner shows from the start because onResume goes straight to scanning and lookup.
        setSpinnerVisibility(true)
        requestTask = ProductInfoTask(createTaskCallback())

        val viewModel = ViewModelProvider(this).get(FrequencyViewModel::class.java)

        // The session starts with the inner ring text, matching innerRingSelected's initial value.
        CalculationSession.setRingSelection(getString(R.string.frequency_inner_ring_selected))
        preferences = getSharedPreferences(stateKey, Context.MODE_PRIVATE);

        if (!newSession) {
            loadSavedList()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Results are cleared on every resume, so after returning from the results screen
        // checkResultsReady waits for fresh responses before opening it again.
        for (caseItem in CalculationSession.getLoadCases()) {
            caseItem.result = null
        }
        CalculationSession.getCalculationResults().clear()

        // Example: a first resume without network shows the offline layout and sets offline. A
        // later resume with network shows the online layout, whose scan button recreates the
        // activity; the new instance then scans.
        if (!Network.isNetworkAvailable(applicationContext) && !isReady) {
            offline = true
            setTitle(R.string.network_information)
            setContentView(R.layout.network_status_offline)
        } else if (offline && !isReady) {
            offline = false
            setContentView(R.layout.network_status_online)
            setTitle(R.string.network_information)
            findViewById<View>(R.id.buttonScan)!!.setOnClickListener(recreateListener)
        } else if (requestTask.status != AsyncTask.Status.RUNNING && !isReady) {
            startScan()
        }
    }

    /* -------------------------------------------------- HELPER METHODS -------------------------------------------------- */
    private fun showNoDataError() {
        // Looked up by id in the current content view, so the layout shown at that moment must
        // contain these views.
        findViewById<LinearLayout>(R.id.frequencyErrorLayout)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.frequencyErrorText)!!.text = getString(R.string.no_data_message)
    }

    private fun createTaskCallback(): ProductInfoTask.TaskCallback = object : ProductInfoTask.TaskCallback {
        override fun onSuccess(results: Array<TypeInformation>?) = with(binding) {
            // Only the spinner is hidden here; the content layout's visibility is left as it is
            // before one of the error views is shown.
            freqSpinner.visibility = View.INVISIBLE

            if (results != null && results.isNotEmpty()) {
                FirebaseTracker.INSTANCE.logEvent("Scan - data found")
                handleTypeResults(results)
            } else if (scannedValue.startsWith("OP") || scannedValue.startsWith("IP")) {
                FirebaseTracker.INSTANCE.logEvent("Scan - OP/IP bearing found")
                showInProgressError()
            } else {
                FirebaseTracker.INSTANCE.logEvent("Scan - no data found")
                showNoDataError()
            }
        }

        override fun onError(e: Exception?) {
            setSpinnerVisibility(false)
            // A null exception only hides the spinner and shows no dialog.
            if (e != null) {
                val subError = e.cause
                val errorMessage = e.message
                // The cause is checked first, so a connection failure or timeout wrapped in any
                // outer exception gets its own message before the outer type is looked at.
                if (subError != null) {
                    if (subError is ConnectException) {
                        buildDialogFromResources(
                                R.string.communication_error,
                                R.string.comm_error_message
                        ).show()
                        return
                    } else if (subError is SocketTimeoutException) {
                        // The timeout is logged with the request URI only when the task has one.
                        if (requestTask.requestUri != null) {
                            FirebaseTracker.INSTANCE.logEventWithParams("TimeOut", bundleOf(
                                    "URL" to requestTask.requestUri.toString()
                            ))
                        }
                        buildDialogFromResources(
                            R.string.communication_error,
                            R.string.time_out_message
                        ).show()
                        return
                    }
                }

                // The dialog text is built from the HTTP status code and its reason phrase; with
                // no status both parts are left empty.
                if (e is HttpClientErrorException) {
                    val errorResponse = e.statusCode
                    val dialog = buildDialog(
                            getString(R.string.client_error),
                            getString(
                                    R.string.http_client_error_message,
                                    errorResponse?.toString() ?: "",
                                    if (errorResponse != null) errorResponse.reasonPhrase else ""
                            )
                    )
                    dialog.show()
                } else if (e is MismatchedInputException ||
                        errorMessage?.lowercase()?.contains("could not extract response") == true
                ) {
                    buildDialogFromResources(
                            R.string.response_error,
                            R.string.extract_error_message
                    ).show()
                } else if (errorMessage != null && errorMessage == "Error in data") {
                    buildDialogFromResources(
                            R.string.response_error,
                            R.string.data_incorrect_format
                    ).show()
                } else {
                    buildDialogFromResources(
                            R.string.communication_error,
                            R.string.comm_error_message
                    ).show()
                }
            }
        }

        override fun onCancelled(results: Array<TypeInformation>) {
            setSpinnerVisibility(false)
        }
    }

    private fun showInProgressError() {
        findViewById<LinearLayout>(R.id.frequencyErrorLayout)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.frequencyErrorText)!!.text = getString(R.string.impl_in_progress)
    }

    private fun handleTypeResults(typeResults: Array<TypeInformation>) {
        // Stored before the check, so isReady becomes true as soon as a non-empty list arrives,
        // even if the rest of this method fails.
        results = typeResults
        try {
            if (!isReady) return
            // Only the first type information is used; any further entries are kept in results but
            // not read here.
            val typeInfo = results!![0]

            // An unknown type stays at the dialog: a calculation answer would replace the content
            // and with it the dialog.
            if (navigateByBearingType(typeInfo)) {
                // The null ring and speed make sendCalcRequest send its default body, and the null
                // index means no load case receives this answer.
                sendCalcRequest(typeInfo, null, null, null)
            }
        } catch (e: Exception) {
            // Exceptions are recorded with the crash tracker and not shown, so the spinner state
            // is left as it was.
            FirebaseTracker.INSTANCE.recordException(e)
        }
    }

    private fun fetchToken(
            typeInfo: TypeInformation,
            ringValue: String?,
            speedValue: Int?,
            loadCaseWithValueIndex: Int?
    ): Unit = with(binding) {
        // A new client and service are built on every call; nothing is cached between requests.
        val BASE_URL = ApiConfig.calculationServiceUrl
        val apsFrequenciesService = RestClient(BASE_URL).createService()

        // The call is enqueued, so both callbacks run later, and the original arguments are kept
        // to resend the calculation once a token is stored.
        apsFrequenciesService.getToken().enqueue(object: Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("token", "onFailure: token")
                showCommunicationError()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only status 200 counts; any other code, including other 2xx codes, shows the
                // communication error.
                if (response.isSuccessful && response.code() == 200) {
                    val responseBody = response.body()?.string()
                    if (responseBody != null) {
                        val tokenResponse = Gson().fromJson(responseBody, FrequencyCalcTokenModel::class.java)
                        // Both tokens are written with apply, and the resend reads SAVE_TOKEN from
                        // the same preferences object, so it sees the new value.
                        savePreference("SAVE_TOKEN", tokenResponse.token)
                        savePreference("SAVE_REFRESH_TOKEN", tokenResponse.refresh_token)
                        Log.d("token", "got token: ")
                        // Resends the original request with the same ring, speed and load case
                        // index, so the answer lands on the case that first asked.
                        sendCalcRequest(typeInfo, ringValue, speedValue, loadCaseWithValueIndex)
                    }
                } else {
                    showCommunicationError()
                }
            }
        })
    }

    private fun refreshToken(
        typeInfo: TypeInformation,
        ringValue: String?,
        speedValue: Int?,
        loadCaseWithValueIndex: Int?,
    ): Unit = with(binding) {
        val BASE_URL = ApiConfig.calculationServiceUrl
        val apsFrequenciesService = RestClient(BASE_URL).createService()

        // JSONObject.quote escapes the stored refresh token; when none is stored, an empty string
        // is sent.
        val refreshToken = """{"refresh_token": ${JSONObject.quote(getPreferenceValue("SAVE_REFRESH_TOKEN") ?: "")}}"""
        val jsonObject= JSONObject(refreshToken)
        // The body is sent as JSON with the media type application/json.
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        apsFrequenciesService.refreshToken(requestBody).enqueue(object: Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("token", "onFailure: token")
                showCommunicationError()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A successful refresh stores both new tokens and resends, just like fetchToken.
                if (response.isSuccessful && response.code() == 200) {
                    val responseBody = response.body()?.string()
                    if (responseBody != null) {
                        val tokenResponse = Gson().fromJson(responseBody, FrequencyCalcTokenModel::class.java)
                        savePreference("SAVE_TOKEN", tokenResponse.token)
                        savePreference("SAVE_REFRESH_TOKEN", tokenResponse.refresh_token)
                        Log.d("token", "got refreshToken: ")
                        sendCalcRequest(typeInfo, ringValue, speedValue, loadCaseWithValueIndex)
                    }
                } else {
                    // Any non-200 reply to the refresh falls back to asking for a new token, which
                    // on success resends the same request.
                    fetchToken(typeInfo,ringValue, speedValue, loadCaseWithValueIndex)
                }
            }
        })
    }

    private fun sendCalcRequest(
        typeInfo: TypeInformation,
        ringValue: String?,
        speedValue: Int?,
        loadCaseWithValueIndex: Int?
    ): Unit = with(binding) {
        val designation: String? = typeInfo.productDesignation

        // Default body for the first lookup: the outer ring and speed 100. Example: designation
        // "X" gives {"input": {"designation": "X", "calculate": ["frequencies"], "rotatingRing":
        // "outerRing", "rotationalSpeed": 100}}.
        var requestString = """{"input": {"designation": ${JSONObject.quote(designation.toString())}, "calculate": ["frequencies"], "rotatingRing": "outerRing", "rotationalSpeed": 100 } }"""

        // Only when both ring and speed are given do they replace the defaults; a ring alone or a
        // speed alone still sends outerRing and 100.
        if (ringValue != null && speedValue != null) {
            requestString = """{"input": {"designation": ${JSONObject.quote(designation.toString())}, "calculate": ["frequencies"], "rotatingRing": ${JSONObject.quote(ringValue)}, "rotationalSpeed": $speedValue } }"""
        }
        // Parsing and re-serializing with JSONObject turns the template into compact JSON before
        // it becomes the request body.
        val jsonObject = JSONObject(requestString)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val json = Gson()

        // authHeaders make sure we send the token to API service
        val BASE_URL = ApiConfig.calculationServiceUrl
        val apsFrequenciesService = RestClient(BASE_URL).createService()
        apsFrequenciesService.sendCalcRequest(
            requestBody,
            authHeaders(
                getPreferenceValue("SAVE_TOKEN") ?: ""
            )
        ).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("token", "onFailure: token")
                showCommunicationError()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful && response.code() == 200) {
                    Log.d("token", "sendCalcRequest: have token")
                    val responseBody = response.body()?.string()
                    if (responseBody != null) {
                        // Every successful response replaces the whole content view with a fresh
                        // inflation; showBearingDetails then wires the new views again.
                        binding = ActivityFrequencyBinding.inflate(layoutInflater)
                        setContentView(binding.root)
                        // A null speed (the first lookup) or any non-zero speed reads the full
                        // model; speed 0 reads the low-value model, whose frequencies come back as
                        // errors.
                        if (speedValue == null || speedValue != 0) {
                            Log.d("token", "sendCalcRequest: $responseBody")
                            val bearingCalResponse = json.fromJson(responseBody, BearingDetailsModel::class.java)
                            // On the first response newSession is still true, so no case result is
                            // written and the results screen cannot open yet.
                            if (!newSession) {
                                CalculationSession.getLoadCases().forEachIndexed { index, registerItem ->
                                    if (loadCaseWithValueIndex != null && index == loadCaseWithValueIndex) {
                                        // Only the frequencies of the first calculated entry are
                                        // stored on the case.
                                        registerItem.result = bearingCalResponse.results.calculated[0].frequencies
                                    }
                                }
                                // Example: two filled cases send two requests. The first answer
                                // leaves the other case's result null, so nothing happens; the
                                // second answer completes the set and opens the results screen.
                                checkResultsReady()
                            }
                            showBearingDetails(
                                typeInfo,
                                bearingCalResponse.results.bearing
                            )
                        } else {
                            val bearingCalResponse = json.fromJson(responseBody, BearingDetailsModelLowValue::class.java)

                            // The error frequencies from the response are wrapped with code 422,
                            // and the case gets an all-zero FrequenciesModel carrying them.
                            val freqCalc = ErrorMassageCalc(422,null, bearingCalResponse.results.calculated[0].errors.frequencies,null)
                            val res = FrequenciesModel(0f, 0f, 0f, 0f,
                                0f, 0f, 0f, freqCalc,
                                true)

                            // Unlike the branch above, this one writes the case result even while
                            // newSession is true.
                            CalculationSession.getLoadCases().forEachIndexed { index, registerItem ->
                                if (loadCaseWithValueIndex != null && index == loadCaseWithValueIndex) {
                                    registerItem.result = res
                                }
                            }
                            checkResultsReady()
                            showBearingDetails(
                                typeInfo,
                                bearingCalResponse.results.bearing
                            )
                        }

                        // Set only after a 200 with a body, so the first successful calculation
                        // response ends the new session.
                        newSession = false
                    }

                } else if (response.code() == 401){
                    Log.d("token", "sendCalcRequest: get new token")
                    // The same arguments go through the refresh chain, so the retried request
                    // still targets the same load case.
                    refreshToken(typeInfo,ringValue, speedValue, loadCaseWithValueIndex)
                } else if (response.code() == 404) {
                    Log.d("token", "got token: 404")
                    // A 404 replaces the screen with the no-match layout, which shows the
                    // session's bearing type name and the designation sent.
                    bindingNoMatch = UnmatchableCalculationBinding.inflate(layoutInflater)
                    setContentView(bindingNoMatch.root)
                    bindingNoMatch.unmatchedProductBearingTitleFreq.text = CalculationSession.getBearingTypeName()
                    bindingNoMatch.unmatchedProductDesignationFreq.text = designation
                    bindingNoMatch.closeButton.setOnClickListener {
                        // The close button restarts this activity with FLAG_ACTIVITY_CLEAR_TOP,
                        // which clears activities above an existing instance in the task.
                        val intent = Intent(
                            applicationContext,
                            FrequencyActivity::class.java
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                } else if (response.code() == 422) {
                    Log.d("token", "got token: 422")
                    // The 422 details are read from the error body, not from body(); only the
                    // first error is stored.
                    val responseBody = response.errorBody()?.string()
                    if (responseBody != null) {
                        val errorResponse = json.fromJson(responseBody, ErrorsModelCalc::class.java)

                        // Like the speed 0 branch, the case gets an all-zero FrequenciesModel
                        // carrying the error, but the screen is not rebuilt.
                        val res = FrequenciesModel(0f, 0f, 0f, 0f,
                            0f, 0f, 0f, errorResponse.errors[0],
                            true)

                        CalculationSession.getLoadCases().forEachIndexed { index, registerItem ->
                            if (loadCaseWithValueIndex != null && index == loadCaseWithValueIndex) {
                                registerItem.result = res
                            }
                        }
                        checkResultsReady()
                    }
                } else {
                    // Any other status (a server error) ends the wait too.
                    showCommunicationError()
                }
            }
        })
    }

    private fun showBearingDetails(
            bearingInfo: TypeInformation,
            bearing: BearingCalcModel
    ) = with(binding) {
        // Hides the spinner and shows the content views of the newly inflated layout.
        setSpinnerVisibility(false)

        val recyclerView = findViewById<RecyclerView>(R.id.load_case_list_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this@FrequencyActivity)
        recyclerView.isNestedScrollingEnabled = false
        // Only a new session starts an empty list; a rebuild after a response keeps the cases
        // already typed.
        if (newSession) {
            loadCases = ArrayList()
        }

        val loadCaseAdapter = LoadCaseAdapter(loadCases)
        // The ring click listener changes this value and the Calculate listener reads it, so the
        // chosen ring reaches each request. A rebuilt screen starts from the ring chosen before.
        var rotatingRing = if (innerRingSelected) "innerRing" else "outerRing"

        // Runs on every layout pass of the list, so the button states follow each edit. Example:
        // three cases with one empty leave Calculate disabled at alpha 0.5; once all are filled it
        // is enabled at alpha 1.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {

            // Enable frequency button if all case value is filled in
            binding.frequencyButton.isEnabled = false
            binding.frequencyButton.alpha = 0.5f
            val filledItems = !loadCaseAdapter.getItems().any { it.caseValue.isEmpty() }
            binding.frequencyButton.isEnabled = filledItems
            if (filledItems) {
                binding.frequencyButton.alpha = 1f
            }

            // Enable add button if not exceeded with limits of load cases
            if (loadCaseAdapter.itemCount < 5) {
                binding.layoutSpeed.setVisible(true)
                binding.executePendingBindings()
            } else {
                binding.layoutSpeed.setVisible(false)
                binding.executePendingBindings()
            }
        }

        recyclerView.adapter = loadCaseAdapter
        if (newSession) {
            // A new session starts with one empty row, so Calculate stays disabled until a value
            // is typed.
            loadCaseAdapter.addItem()
        }

        binding.layoutSpeed.plusButton.setOnClickListener { loadCaseAdapter.addItem() }

        val manufacturingDetail = bearingInfo.manufacturingDetail
        val setSerialNumber = manufacturingDetail.setSerialNumber
        val packageDataMatrix = bearingInfo.packageDataMatrix
        // This is the ring at setup time; Calculate stores the ring it sends.
        val ringValue = rotatingRing
        // The session detail joins the scan's serial number and data matrix with the bearing from
        // the calculation response.
        CalculationSession.setBearingDetail(
            BearingDetailViewModel(
                setSerialNumber,
                bearing,
                packageDataMatrix,
                ringValue
            )
        )

        val bearingShown = CalculationSession.getBearingDetail().bearing
        // The shown bearing is formatted before the view model is bound to the product item
        // layout.
        bearingShown?.formatBearing()
        binding.layoutProductItem.setBearingDetailViewModel(CalculationSession.getBearingDetail())

        // Frequency calculation "Calculate" button
        binding.frequencyButton.isEnabled = false

        // Frequency calculation "Calculate" button
        binding.frequencyButton.alpha = 0.5f
        binding.frequencyButton.setOnClickListener {
            // The spinner stays on until checkResultsReady or an error hides it.
            setSpinnerVisibility(true)
            CalculationSession.getBearingDetail().ringPosition = rotatingRing
            // The session now holds the adapter's list, so each response writes its result into
            // the same objects the adapter shows.
            CalculationSession.setLoadCases(loadCaseAdapter.getItems() as ArrayList<LoadCaseViewModel>)
            // Updating results
            loadCaseAdapter.getItems().forEachIndexed { index, registerValueItem ->
                if (registerValueItem.caseValue.isNotEmpty()) {
                    // Any value with more characters than Int.MAX_VALUE has digits (10), or above
                    // Int.MAX_VALUE, is sent as 10000000. For example, "12345678901" has 11
                    // characters and is sent as 10000000.
                    val maxInt: Int = Int.MAX_VALUE
                    // The length test runs before toIntOrNull. Example: "2147483648" has 10
                    // characters, passes this test, fails toIntOrNull and is still sent as
                    // 10000000.
                    if (registerValueItem.caseValue.length > maxInt.toString().length) {
                        sendCalcRequest(
                            bearingInfo,
                            rotatingRing,
                            10000000,
                            index
                        )
                    } else {
                        // Example: "1500" is sent as 1500, "12a" as 10000000, and "0" as 0, which
                        // sendCalcRequest handles in its speed 0 branch.
                        sendCalcRequest(
                            bearingInfo,
                            rotatingRing,
                            registerValueItem.caseValue.toIntOrNull() ?: 10000000,
                            index
                        )
                    }
                }
            }
        }
        // Frequency calculation "Inner ring/Outer ring" button. The ring shown and the ring sent
        // follow innerRingSelected, also when a response has rebuilt the screen.
        val showRing = {
            if (innerRingSelected) {
                binding.layoutRing.ringSelectionText.text = getString(R.string.frequency_inner_ring_selected)
                val loadCaseText = getString(R.string.frequency_inner_ring_selected)
                CalculationSession.setRingSelection(loadCaseText)
                binding.layoutRing.ringSelectionImage.setImageResource(R.drawable.inner_ring)
                rotatingRing = "innerRing"
            } else {
                binding.layoutRing.ringSelectionText.text = getString(R.string.frequency_outer_ring_selected)
                val loadCaseText = getString(R.string.frequency_outer_ring_selected)
                CalculationSession.setRingSelection(loadCaseText)
                binding.layoutRing.ringSelectionImage.setImageResource(R.drawable.outer_ring)
                rotatingRing = "outerRing"
            }
        }
        // Called once at setup so a rebuilt screen shows the ring kept in innerRingSelected.
        showRing()
        binding.layoutRing.ringPositionButton.setOnClickListener {
            // The field is flipped before showRing, so one click switches both the display and the
            // ring the next Calculate sends.
            innerRingSelected = !innerRingSelected
            showRing()
        }

        // Setup visibility of product item
        binding.layoutProductItem.gridLayout.setOnClickListener {
            // A null error flag counts as false, so the first click sets it to true and the next
            // one sets it back.
            binding.layoutProductItem.error = !(binding.layoutProductItem.error ?: false)
            binding.executePendingBindings()
        }

        // Setup product item
        if (bearingInfo.productDesignation != null) {
            // The designation is shown and stored only when the scan supplied one; otherwise the
            // title row keeps its previous text.
            CalculationSession.setProductDesignation(bearingInfo.productDesignation)
            binding.productDesignationFreq.text = bearingInfo.productDesignation
        }

        // The type name comes from the session, where navigateByBearingType set it before the
        // first request.
        binding.productBearingTitleFreq.text = CalculationSession.getBearingTypeName()
        binding.executePendingBindings()
    }
    /* ---------------------------------------------- HELPER METHODS END ---------------------------------------------- */
    /* ---------------------------------------------- HELPER FUNCTIONS ---------------------------------------------- */

    // Opens the results screen once every load case has a result
    private fun checkResultsReady() {
        // An empty list has no case without a result, so it counts as ready straight away.
        if (!CalculationSession.getLoadCases().any { it.result == null }) {
            // The cases, with their results, are written before the results screen opens.
            saveLoadCases()

            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing results screen in the
            // task instead of stacking another one.
            startActivity(Intent(this, CalculationResultsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            setSpinnerVisibility(false)
        }
    }

    fun savePreference(key: String, value: String) {
        preferences?.let {
            val editor = it.edit()
            // The value is written with apply, so the write finishes in the background while later
            // reads see the new value at once.
            editor.putString(key, value)
            editor.apply()
        }
    }

    fun getPreferenceValue(key: String): String? {
        // Returns null before onCreate or when the key has never been saved.
        return preferences?.getString(key, null)
    }

    fun saveLoadCases() {
        Log.d("loadrec", "saveDataList: ")
        preferences?.let {
            val editor = it.edit()
            // Serializes the session's load cases, results included, with Gson into the same file
            // that holds the tokens.
            val json = Gson().toJson(CalculationSession.getLoadCases())
            Log.d("savedpref", "saveDataList: " + CalculationSession.getLoadCases())
            editor.putString("SAVED_LIST", json)
            editor.apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadSavedList() {
        Log.d("loadrec", "loadData: ")
        val prefs = preferences ?: return
        val gson = Gson()
        // Reads the JSON written by saveLoadCases under the same key.
        val serializedObject = prefs.getString("SAVED_LIST", null)
        val type = object : TypeToken<List<LoadCaseViewModel>>() {}.type
        Log.d("savedpref", "loadData: $loadCases")
        // Replaces the adapter's backing list with the decoded one; an adapter already bound to
        // the old list keeps the old list.
        loadCases = gson.fromJson<Any>(serializedObject, type) as ArrayList<LoadCaseViewModel>
    }

    private fun startScan() {
        // Ensure permissions
        if (!hasPermissions(this) || ScannerActivity.isScannerResumed()) {
            // Asks for camera permissions with request code 11, separate from the scan's code 10,
            // instead of opening the scanner.
            requestPermissions(CameraPermissions.getCameraPermissions(), 11)
        } else {
            // The scanner returns its payload through onActivityResult under request code 10.
            startActivityForResult(Intent(this, ScannerActivity::class.java), 10)
        }
    }

    /**
     * True only when every camera permission CameraPermissions lists is granted.
     */
    private fun hasPermissions(context: Context) = CameraPermissions.getCameraPermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun setSpinnerVisibility(visible: Boolean) = with(binding) {
        // The two views swap. INVISIBLE keeps each view's space in the layout, so the screen does
        // not jump when they switch.
        typeFreqLayout.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        freqSpinner.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** A request that got no usable answer ends the wait with the communication error. */
    private fun showCommunicationError() {
        setSpinnerVisibility(false)
        buildDialogFromResources(R.string.communication_error, R.string.comm_error_message).show()
    }

    /**
     * The token is sent unchanged as the Authorization value, with no prefix added; LinkedHashMap
     * keeps header insertion order.
     */
    private fun authHeaders(token: String): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        headers["Authorization"] = token
        return headers
    }
    /* -------------------------------------------- HELPER FUNCTIONS END ---------------------------------------------- */
}
