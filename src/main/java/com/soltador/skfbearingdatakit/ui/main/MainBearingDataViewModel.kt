/*
 * Holds the state of a bearing-scanning screen. A designation typed or scanned in is looked up
 * through the bearing service, appended to a shared in-place list and to slot rows laid out for
 * the arrangement, and saved to BearingStorage. Once enough bearings are present, the service is
 * asked for a matching set, which becomes the matched items, or the screen shows a not-enough
 * message. The lists are mutated in place and then reassigned to themselves so observers hear of
 * the change. A report is built from the matched bearings on the IO dispatcher, saved into the
 * cache directory and published as a file.
 */
package com.soltador.skfbearingdatakit.ui.main

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.soltador.skfbearingdatakit.R
import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.bearing.BearingException
import com.soltador.skfbearingdatakit.bearing.BearingList
import com.soltador.skfbearingdatakit.bearing.CombinationStatus
import com.soltador.skfbearingdatakit.bearing.ErrorCode
import com.soltador.skfbearingdatakit.bearing.Severity
import com.soltador.skfbearingdatakit.connectivity.BearingStorage
import com.soltador.skfbearingdatakit.domain.service.BearingService
import com.soltador.skfbearingdatakit.repository.AbsoluteToleranceStore
import com.soltador.skfbearingdatakit.repository.ReportWriter
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement
import com.soltador.skfbearingdatakit.ui.utils.models.BearingSlot
import com.soltador.skfbearingdatakit.ui.utils.models.MatchedBearingItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainBearingDataViewModel(
    val resources: Resources,
    val arrangement: BearingArrangement,
    private val bearingService: BearingService,
    private val toleranceSetting: AbsoluteToleranceStore,
    private val reportRepository: ReportWriter
) : ViewModel() {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the others; onCleared cancels it,
     * and with it every coroutine in this scope.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Coroutines start on the main dispatcher, so they can assign LiveData values directly; code
     * switched to IO uses postValue instead.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * The one list that matching, report building and the bearing cap read; it is set in init and
     * stays non-null, which the !! reads below depend on.
     */
    private val scannedBearings = MutableLiveData<BearingList>()

    private val scannedItems = MutableLiveData<MutableList<BearingSlot>>()
    private val matchedItems = MutableLiveData<List<MatchedBearingItem>>()
    private val arrangementMode = MutableLiveData<CombinationStatus?>(null)

    val hasScannedItems: LiveData<Boolean> = scannedItems.map {
        it.isNotEmpty()
    }
    val hasScannedBearings: LiveData<Boolean> = scannedBearings.map {
        it.isNotEmpty()
    }
    val hasMatchedItems: LiveData<Boolean> = matchedItems.map {
        it.isNotEmpty()
    }

    private val errorEvent = MutableLiveData<ErrorCode>()
    private val sortedBearingEvent = MutableLiveData(false)
    private val sortedBearingEventVisible: LiveData<Boolean?> =
        sortedBearingEvent.map { sortedBearingEvent.value }
    private val helpEvent = MutableLiveData(false)
    private val helpVisible: LiveData<Boolean?> = helpEvent.map { helpEvent.value }
    /**
     * Starts with an empty message and no severity; checkForMatchedBearings resets it to this
     * value when too few bearings are present.
     */
    private val statusMessage = MutableLiveData(BearingResult("", Severity.None))
    private val statusMessageEvent = MutableLiveData<BearingResult>()
    private val addingBearing = MutableLiveData(false)
    private val matchingInProgress = MutableLiveData(false)
    private val offlineState = MutableLiveData(false)
    private val isOffline: LiveData<Boolean> = offlineState.map {
        it
    }

    /**
     * True from the cap upward: with 20 bearings scanned, 20 >= 20 gives true.
     */
    val maxBearingsReached: LiveData<Boolean> = scannedBearings.map {
        it.size >= MAX_SCANNED_BEARING_COUNT
    }

    private val reportDownloading = MutableLiveData(false)
    private val reportFile = MutableLiveData<File?>(null)


    val errorMessage: LiveData<ErrorCode>
        get() = errorEvent

    val scannedItemsLive: LiveData<MutableList<BearingSlot>>
        get() = scannedItems

    val matchedItemsLive: LiveData<List<MatchedBearingItem>>
        get() = matchedItems

    val addingBearingLive: LiveData<Boolean>
        get() = addingBearing

    val offlineStatus: LiveData<Boolean>
        get() = isOffline

    val reportDownloadingStatus: LiveData<Boolean>
        get() = reportDownloading

    val statusMessageLive: LiveData<BearingResult>
        get() = statusMessage

    val statusMessageEventLive: LiveData<BearingResult>
        get() = statusMessageEvent

    val reportFileLive: LiveData<File?>
        get() = reportFile

    val helpVisibleLive: LiveData<Boolean?>
        get() = helpVisible

    val sortedBearingEventVisibleLive: LiveData<Boolean?>
        get() = sortedBearingEventVisible

    val matchingStatus: LiveData<Boolean>
        get() = matchingInProgress

    /**
     * BearingSlot.applySelection is called with false while a match runs and with true once it
     * ends without a match; the self-assignment that follows republishes the changed rows.
     */
    private fun startMatching() {
        matchingInProgress.value = true
        BearingSlot.applySelection(scannedItems.value, false)
        scannedItems.value = scannedItems.value
        statusMessage.value = BearingResult(
            resources.getString(R.string.scanStatus_isMatching),
            Severity.Warning
        )
    }

    private fun showNotEnoughBearings() {
        matchingInProgress.value = false
        BearingSlot.applySelection(scannedItems.value, true)
        scannedItems.value = scannedItems.value
        statusMessage.value = BearingResult(
            resources.getString(R.string.error_not_enough_bearings),
            Severity.Warning
        )
    }

    private fun checkForMatchedBearings() {
        // Matching needs at least one scanned bearing per direction of the arrangement: with two
        // directions, one bearing leads to the else branch and two or more start a match.
        val bearings = scannedBearings.value!!
        if (bearings.size >= arrangement.toDirections().size) {
            startMatching()
            viewModelScope.launch {
                // The list is read again when the coroutine runs, so it covers any bearings added
                // or removed after the size check.
                val combination = bearingService.getMatch(
                    scannedBearings.value!!,
                    arrangement.arrangement,
                    // An absolute tolerance keeps the contact-angle arrangement check.
                    !toleranceSetting.isAbsoluteToleranceEnabled
                )

                // A null result or a null bearingSet is both treated as no match.
                if (combination?.bearingSet != null) {
                    matchingInProgress.value = false
                    matchedItems.value =
                        MatchedBearingItem.createItems(combination.bearingSet, arrangement)

                    // Kept for downloadReport, which derives the optimized flag from it.
                    arrangementMode.value = combination.combinationStatus

                    statusMessage.value = BearingResult(
                        resources.getString(R.string.scanStatus_matchFound),
                        Severity.Success
                    )
                    val severity =
                        if (combination.combinationStatus == CombinationStatus.STANDOUT_TOLERATED)
                            Severity.None
                        else
                            Severity.Success
                    statusMessageEvent.value = BearingResult(
                        resources.getString(R.string.scanStatus_standoutNotCalculated),
                        severity
                    )

                    // Logs each matched bearing as direction:serial, joined by commas.
                    Log.i(
                        "BearingService",
                        "Found matched bearings. Number of bearings: ${combination.bearingSet.size}, " +
                                "Bearing details: ${combination.bearingSet.joinToString(",") {
                                    "${it.arrangementDirection}:${it.manufacturingDetail.setSerialNumber}"
                                }}"
                    )
                } else {
                    showNotEnoughBearings()
                }
            }
        } else {
            // Below the threshold, earlier matches are cleared and the status line is blanked.
            matchedItems.value = emptyList()
            statusMessage.value = BearingResult("", Severity.None)
        }
    }

    private fun checkMaxBearingsReached() {
        // The !! throws if the list were null; the list is set in init, so this only checks the
        // cap.
        if (scannedBearings.value?.size!! >= MAX_SCANNED_BEARING_COUNT) {
            statusMessage.value = BearingResult(
                resources.getString(R.string.error_maxNumberOfBearings),
                Severity.Warning
            )
        }
    }

    fun dismissHelp() {
        helpEvent.value = false
    }

    fun showHelp() {
        helpEvent.value = true
    }

    /**
     * Removes the bearing in place and republishes both the list and the slot rows, then matches
     * again on what is left before dropping it from storage.
     */
    fun removeBearing(bearing: Bearing) {
        scannedBearings.value?.remove(bearing)
        scannedBearings.value = scannedBearings.value
        BearingSlot.replaceBearing(scannedItems.value, bearing)
        scannedItems.value = scannedItems.value
        checkForMatchedBearings()
        BearingStorage.remove(bearing)
    }

    /**
     * Runs wholly on IO, so results go out through postValue. Any exception is logged and shown as
     * an error status, and the finally block clears the downloading flag on both paths.
     */
    private suspend fun fetchReport(context: Context, bearings: MutableList<Bearing>, isOptimized: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                // The value returned by writeReport is passed to saveToFile together with the
                // cache directory, and the returned file is published.
                val reportUrl = reportRepository.writeReport(bearings, arrangement, isOptimized)
                val reportFile =
                    reportRepository.saveToFile(reportUrl, context.cacheDir)
                reportFile.let {
                    this@MainBearingDataViewModel.reportFile.postValue(reportFile)
                }
            } catch (ex: Exception) {
                Log.e("SKFBearingDataKit", "Error in downloading report : " + ex.message)
                statusMessage.postValue(
                    BearingResult(
                        resources.getString(R.string.error_downloading_report),
                        Severity.Error
                    )
                )

            } finally {
                reportDownloading.postValue(false)
            }
        }
    }

    fun reportError(error: ErrorCode) {
        // Set at once: the observer of the sorted-bearing flag raised next reads it right away.
        errorEvent.value = error
        sortedBearingEvent.value = true
    }

    fun setOffline(offline: Boolean) {
        offlineState.value = offline
        // Rows are only rebuilt once they exist. Offline, fillers are normalized; online, an empty
        // bearing list gives a fresh empty row, otherwise empties are normalized.
        if (scannedItems.value != null) {
            if (offline) {
                scannedItems.value =
                    BearingSlot.normalizeFillers(arrangement.arrangement, scannedItems.value)
            } else {
                scannedItems.value =
                    if (scannedBearings.value?.size == 0)
                        BearingSlot.createEmptyRow(arrangement.arrangement)
                    else
                        BearingSlot.normalizeEmpties(
                            arrangement.arrangement,
                            scannedItems.value
                        )
            }
        }
    }

    fun dismissSortedBearingEvent() {
        sortedBearingEvent.value = false
    }

    /**
     * Turns an error code into display text through its resource id.
     */
    fun getErrorMessage(error: ErrorCode): String {
        return resources.getString(error.resourceId)
    }
    fun addBearing(designation: String?) {
        // A lookup is started only for a non-null designation that is not blank; only then is
        // the progress shown, as only the lookup ends it.
        if (designation != null && !designation.isBlank()) {
            addingBearing.value = true
            viewModelScope.launch {
                getAndMatchBearing(designation)
            }
        }
    }

    fun downloadReport(context: Context) {
        // Runs on IO, so the flag is raised with postValue rather than a direct assignment.
        viewModelScope.launch(Dispatchers.IO) {
            reportDownloading.postValue(true)

            // Each matched item is paired with the scanned bearing whose bearingId equals its
            // dlId; items without a partner are dropped. For example, three matched items with one
            // unknown id give a two-bearing report.
            val matchedBearings = (matchedItems.value?.mapNotNull { matchedItem ->
                scannedBearings.value?.find { it.bearingId == matchedItem.matchedBearing.dlId }
            } ?: emptyList()).toMutableList()

            matchedBearings.let {
                // With no recorded mode, ARRANGED is assumed, so the report is not optimized.
                val isOptimized =
                    (arrangementMode.value ?: CombinationStatus.ARRANGED) == CombinationStatus.OPTIMIZED
                fetchReport(context, it, isOptimized)
            }
        }
    }

    /**
     * Called from addBearing on the main scope. BearingException is caught before the general
     * Exception, so coded errors get their own messages. Each path clears addingBearing so the
     * progress indicator always ends.
     */
    internal suspend fun getAndMatchBearing(designation: String) {
        try {
            val bearing = bearingService.getBearing(designation)
            scannedBearings.value?.add(bearing)
            scannedBearings.value = scannedBearings.value
            // Cleared as soon as the lookup succeeds, before the slot rows and matching are
            // updated.
            addingBearing.value = false
            BearingSlot.addBearing(scannedItems.value, bearing)
            BearingStorage.add(bearing)
            // Matching runs before the cap check; when the cap is reached, the cap warning
            // replaces the plain status that checkForMatchedBearings set synchronously.
            checkForMatchedBearings()
            checkMaxBearingsReached()
            scannedItems.value = scannedItems.value

        } catch (error: BearingException) {
            // The three unsupported-type codes raise the error event and the sorted-bearing flag
            // through reportError and show one shared message. Any other code shows its own text,
            // and both use the exception's severity.
            if (error.errorCode == ErrorCode.ERROR_BEARING_UNSUPPORTED_CRB ||
                error.errorCode == ErrorCode.ERROR_BEARING_UNSUPPORTED_BSSB ||
                error.errorCode == ErrorCode.ERROR_BEARING_UNSUPPORTED_OTHER
            ) {
                reportError(error.errorCode)
                statusMessage.value =
                    BearingResult(resources.getString(R.string.error_not_single_umb), error.status)
            } else {
                statusMessage.value =
                    BearingResult(getErrorMessage(error.errorCode), error.status)
            }

            addingBearing.value = false
        } catch (ex: Exception) {
            Log.e("SKFBearingDataKit", "Error in fetching bearing : " + ex.message)
            // Falls back to the exception's string form when it has no message.
            statusMessage.value = BearingResult(ex.message ?: ex.toString(), Severity.Error)

            addingBearing.value = false
        }
    }

    init {
        // Bearings kept in BearingStorage are restored both as the list and as slot rows built for
        // the arrangement, and matching is rerun on them. Without stored bearings, the screen
        // starts with an empty list and an empty row.
        if (BearingStorage.loadBearings().size > 0) {
            scannedBearings.setValue(BearingStorage.loadBearings())
            scannedBearings.value = BearingStorage.loadBearings()
            scannedItems.setValue(
                BearingSlot.buildArrangement(
                    arrangement.arrangement,
                    BearingStorage.loadBearings()
                )
            )
            scannedItems.value = BearingSlot.buildArrangement(
                arrangement.arrangement,
                BearingStorage.loadBearings()
            )
            checkForMatchedBearings()
        } else {
            scannedBearings.value = BearingList()
            scannedItems.value = BearingSlot.createEmptyRow(arrangement.arrangement)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    companion object {
        /**
         * Limit checked by maxBearingsReached and checkMaxBearingsReached.
         */
        private const val MAX_SCANNED_BEARING_COUNT = 20
    }
}
