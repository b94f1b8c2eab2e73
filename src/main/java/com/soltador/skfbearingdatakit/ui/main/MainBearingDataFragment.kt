/*
 * Builds the bearing lookup and report services, hands them to a fragment-scoped view model, and
 * mirrors its LiveData into lists, blocking dialogs, the toolbar title and navigation.
 * onCreateView assigns the binding and view model first, because every setup helper and observer
 * after it reads them. Scanning passes through a camera permission check and then ScannerActivity.
 * Its result adds a bearing, opens help or leaves the screen. Connectivity changes reach the view
 * model as an offline flag, and a finished report file is handed to an external PDF viewer.
 */
package com.soltador.skfbearingdatakit.ui.main

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.soltador.skfbearingdatakit.R
import com.soltador.skfbearingdatakit.connectivity.ConnectivityMonitor
import com.soltador.skfbearingdatakit.connectivity.StagingListener
import com.soltador.skfbearingdatakit.databinding.MainBearingDataFragmentBinding
import com.soltador.skfbearingdatakit.bearing.ErrorCode
import com.soltador.skfbearingdatakit.lookup.BasicSizeResolver
import com.soltador.skfbearingdatakit.lookup.BearingDimensionFactory
import com.soltador.skfbearingdatakit.lookup.BearingRecordLookupImpl
import com.soltador.skfbearingdatakit.lookup.PreloadClassParserImpl
import com.soltador.skfbearingdatakit.lookup.SeriesTypeParserImpl
import com.soltador.skfbearingdatakit.domain.service.BearingService
import com.soltador.skfbearingdatakit.api.BearingDataApi
import com.soltador.skfbearingdatakit.api.BearingReportApi
import com.soltador.skfbearingdatakit.repository.ActivityAbsoluteToleranceStore
import com.soltador.skfbearingdatakit.repository.AssetToleranceDataSource
import com.soltador.skfbearingdatakit.repository.BearingReportRepositoryImpl
import com.soltador.skfbearingdatakit.repository.BearingRepositoryImpl
import com.soltador.skfbearingdatakit.ui.scanner.ScannerActivity
import com.soltador.skfbearingdatakit.ui.utils.clearTitle
import com.soltador.skfbearingdatakit.ui.utils.setupBackToolbar
import com.soltador.skfbearingdatakit.ui.utils.adapter.ArrangementDirectionAdapter
import com.soltador.skfbearingdatakit.ui.utils.adapter.BearingItemAdapter
import com.soltador.skfbearingdatakit.ui.utils.adapter.MatchedItemAdapter
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement
import com.soltador.skfbearingdatakit.ui.utils.models.BearingSlot
import java.io.File

/**
 * Registers itself with ConnectivityMonitor in each onCreateView and unregisters in onDestroyView,
 * so connectivity callbacks arrive only while a view exists.
 */
class MainBearingDataFragment : Fragment(), StagingListener {

    /**
     * Assigned in onCreateView; setupArrangementView, setupListeners and observeViewModel all
     * dereference it, so they must run after that assignment.
     */
    private lateinit var viewModel: MainBearingDataViewModel

    private lateinit var binding: MainBearingDataFragmentBinding
    private val navArgs by navArgs<MainBearingDataFragmentArgs>()

    /**
     * These three dialogs are non-cancelable and are shown or dismissed only by view-model
     * observers, so the view model's flags alone decide when the screen is blocked.
     */
    private lateinit var progressDialog: AlertDialog

    private lateinit var downloadProgressDialog: AlertDialog
    private lateinit var calculatingDialog: AlertDialog

    /**
     * Holds the latest hasScannedBearings value delivered to the observer.
     */
    private var scanned = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate view and obtain an instance of the binding class.
        binding = DataBindingUtil.inflate(inflater,
            R.layout.main_bearing_data_fragment, container, false)

        val responseAdapter = BearingRepositoryImpl(BearingDataApi.instance.service)

        // The !! throws if the fragment has no activity. This resolver and recordLookup each get
        // their own AssetToleranceDataSource instance.
        val basicSizeResolver = BasicSizeResolver(
            AssetToleranceDataSource(activity?.application?.assets!!)
        )
        val dimensionFactory = BearingDimensionFactory()
        val preloadParser = PreloadClassParserImpl()
        val seriesTypeParser = SeriesTypeParserImpl()
        val recordLookup = BearingRecordLookupImpl(AssetToleranceDataSource(activity?.application?.assets!!))

        val bearingService = BearingService(
            responseAdapter,
            basicSizeResolver,
            dimensionFactory,
            preloadParser,
            seriesTypeParser,
            recordLookup
        )

        // The arrangement code comes from the navigation arguments of this destination.
        val arrangementCode = navArgs.bearingArrangement
        val arrangement = BearingArrangement(
            arrangementCode,
            false
        )

        val fragmentResources = resources
        val toleranceStore = ActivityAbsoluteToleranceStore(requireActivity())
        val responsePdfAdapter = BearingReportRepositoryImpl(BearingReportApi.instance.service)
        val factory = MainViewModelFactory(
            fragmentResources,
            bearingService,
            arrangement,
            toleranceStore,
            responsePdfAdapter
        )
        // The provider is scoped to this fragment, so the factory is used only when no instance is
        // stored yet; on a configuration change the existing view model is reused and the services
        // built above are discarded.
        viewModel = ViewModelProvider(this, factory).get(MainBearingDataViewModel::class.java)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel


        setupArrangementView()
        setupScannedList()
        setupMatchedList()
        // All dialogs must exist before observeViewModel, since its observers call show or dismiss
        // on them.
        createProgressDialog()
        createDownloadDialog()
        createCalculatingDialog()

        setHasOptionsMenu(true)
        (activity as AppCompatActivity).setupBackToolbar()
        setupListeners()
        observeViewModel()
        ConnectivityMonitor.init(requireContext())
        ConnectivityMonitor.addCallback(this)
        // The current state is pushed only when offline; when online, the view model keeps
        // whatever offline value it starts with until a callback arrives.
        if (!ConnectivityMonitor.isConnected) {
            onStagingChanged(ConnectivityMonitor.isConnected)
        }

        return binding.root
    }

    private fun setupListeners() {
        binding.apply {
            stopButton.setOnClickListener { launchScanner() }
            // Tapping an item in the scanned list removes that bearing through the view model.
            detailList.cast<BearingItemAdapter>().listener = BearingItemAdapter.ItemClickHandler { viewModel.removeBearing(it) }
                startButton.setOnClickListener {
                viewModel.downloadReport(requireContext())
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // After navigating, the event is dismissed so that, when LiveData redelivers its
            // latest value to a new observer after returning, the error screen does not open
            // again.
            sortedBearingEventVisibleLive.observe(viewLifecycleOwner, Observer { visible ->
                Log.i(TAG, "Gone to UnsupportedBearing: $visible")
                if (visible == true) {
                    navigateToError()
                    viewModel.dismissSortedBearingEvent()
                }
            })
            // Stays true until dismissHelp runs after a successful scan, so each time this
            // observer receives true, the scanner is launched again.
            helpVisibleLive.observe(viewLifecycleOwner, Observer { visible ->
                Log.i(TAG, "Gone to help: $visible")
                if (visible == true) {
                    launchScanner()
                }
            })
            scannedItemsLive.observe(viewLifecycleOwner, Observer { items ->
                binding.detailList.cast<BearingItemAdapter>().submitList(items)
            })
            // The matched list reads matchedItemsLive's current value only when hasMatchedItems
            // emits. The toolbar title is set while matches exist and cleared otherwise.
            hasMatchedItems.observe(viewLifecycleOwner, Observer { hasMatch ->
                if (hasMatch) {
                    binding.summaryList.cast<MatchedItemAdapter>().submitList(matchedItemsLive.value)
                    (activity as AppCompatActivity).clearTitle(
                        R.string.toolbarTitleMainPage
                    )
                } else {
                    (activity as AppCompatActivity).clearTitle(null)
                }
            })
            matchingStatus.observe(viewLifecycleOwner, Observer { isCalculating ->
                calculatingDialog.setDialogVisible(isCalculating)
            })
            addingBearingLive.observe(viewLifecycleOwner, Observer { isScanning ->
                progressDialog.setDialogVisible(isScanning)
            })
            // Each list's top constraint is rewritten, and requestLayout is needed for a changed
            // LayoutParams field to take effect.
            offlineStatus.observe(viewLifecycleOwner, Observer { isOffline ->
                if (isOffline) {
                    binding.detailList.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.listsTopAnchor
                        requestLayout()
                    }
                    binding.summaryList.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.listsTopAnchor
                        requestLayout()
                    }
                } else {
                    binding.detailList.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.listsTopAnchor
                        requestLayout()
                    }
                    binding.summaryList.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.listsTopAnchor
                        requestLayout()
                    }
                }
            })
            reportDownloadingStatus.observe(viewLifecycleOwner, Observer { isDownloading ->
                downloadProgressDialog.setDialogVisible(isDownloading)
            })
            // Once the maximum is reached, the scan button is disabled, so launchScanner can then
            // only be reached through the help observer.
            maxBearingsReached.observe(viewLifecycleOwner, Observer { reached ->
                binding.stopButton.isEnabled = !reached
                binding.stopButton.isClickable = !reached
            })
            hasScannedBearings.observe(viewLifecycleOwner, Observer { scanned ->
                this@MainBearingDataFragment.scanned = scanned
            })
            reportFileLive.observe(viewLifecycleOwner, Observer { file ->
                file?.let { openPdf(it) }
            })
        }
    }
    /**
     * The layout manager is built from the same direction items that are submitted to the adapter.
     */
    private fun setupArrangementView() {
        val adapter = ArrangementDirectionAdapter()
        val items = viewModel.arrangement.toDirections()
        binding.resultsList.adapter = adapter
        binding.resultsList.layoutManager =
            ArrangementDirectionAdapter.companion.createLayoutManager(items, requireContext())
        binding.resultsList.let {
            val recycledViews = it.recycledViewPool
            // A pool size of 0 for view type 0 stops recycled views of that type from being kept,
            // so such views are inflated fresh instead of reused.
            recycledViews.setMaxRecycledViews(0, 0)
        }
        adapter.submitList(items)
    }

    // Returns the list's adapter as the requested type.
    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.cast(): T = adapter as T

    private fun createCalculatingDialog() {
        val builder = AlertDialog.Builder(requireContext()).apply {
            setView(R.layout.dialog_calculating)
            setCancelable(false)
        }
        calculatingDialog = builder.create()
    }

    private fun createDownloadDialog() {
        val builder = AlertDialog.Builder(requireContext()).apply {
            setView(R.layout.dialog_download_progress)
            setCancelable(false)
        }
        downloadProgressDialog = builder.create()
    }

    private fun setupMatchedList() {
        binding.summaryList.adapter = MatchedItemAdapter()
    }

    /**
     * Maps a Boolean LiveData value onto a modal dialog: true shows it and false dismisses it.
     */
    private fun AlertDialog.setDialogVisible(visible: Boolean) {
        if (visible) {
            show()
        } else {
            dismiss()
        }
    }

    private fun createProgressDialog() {
        val builder = AlertDialog.Builder(requireContext()).apply {
            setView( R.layout.dialog_progress)
            setCancelable(false)
        }
        progressDialog = builder.create()
    }

    private fun setupScannedList() {
        binding.detailList.adapter = BearingItemAdapter()
    }
    private fun openPdf(file: File) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app, otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The read grant lets the external viewer open the content URI without storage
            // permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, mimeType)
        }

        startActivity(intent)
    }

    private fun navigateToError() {
        // The !! throws if errorMessage is unset when the event fires; the title comes from the
        // error's string resource and the message is the fixed proceed string.
        val error = viewModel.errorMessage.value
        val title = getString(error!!.resourceId)

        val message = getString(R.string.proceed)
        val action = MainFragmentDirections.factory.toUnsupportedBearingFragment(title,
            message
        )
        findNavController().navigate(action)
    }

    private fun launchScanner() {
        if (hasScanPermissions(requireContext())) {
            // The isResumed check keeps the button and the help observer from stacking a second
            // scanner on top of a running one.
            if (!ScannerActivity.isResumed()) Intent(requireContext(), ScannerActivity::class.java).let { startActivityForResult(it, REQUEST_SCANNER_ACTIVITY) }
        } else {
            requestPermissions(CameraPermissions.getCameraPermissions(), REQUEST_CAMERA_PERMISSION)
        }
    }

    /**
     * Fails on the first permission not granted; with an empty permission list, it returns true.
     */
    private fun hasScanPermissions(context: Context): Boolean {
        CameraPermissions.getCameraPermissions().forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // Only the first result is checked. With two permissions where the first is
                // granted and the second denied, launchScanner runs, hasScanPermissions returns
                // false, and the request is made again.
                val granted = grantResults.firstOrNull()
                if (granted == PackageManager.PERMISSION_GRANTED) {
                    launchScanner()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SCANNER_ACTIVITY -> when (resultCode) {
                RESULT_OK -> {
                    // A payload takes priority over the help extra. Adding the bearing also clears
                    // the help flag, so the help observer stops relaunching the scanner.
                    val payload = data?.getStringExtra("payload")
                    if (payload != null) {
                        viewModel.addBearing(payload)
                        viewModel.dismissHelp()
                    } else if (data?.getStringExtra("help") == "help") {
                        // Navigates to help, then sets the help flag, which the help observer
                        // later turns into a scanner launch.
                        val action = MainFragmentDirections.factory.toHelpFragment()
                        findNavController().navigate(action)
                        viewModel.showHelp()
                    }
                }
                else -> {
                    // Only when the scanner returns without RESULT_OK and nothing has been scanned
                    // yet, including a null value, is popBackStack() called on the nav controller.
                    if (viewModel.hasScannedItems.value != true) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }
    override fun onDestroyView() {
        // onCreateView adds this fragment again.
        ConnectivityMonitor.getListeners().removeAll { it.get() === this }
        super.onDestroyView()
    }

    override fun onStagingChanged(connected: Boolean) {
        // The monitor reports connectivity, while the view model stores the inverse as its offline
        // flag.
        viewModel.setOffline(!connected)
    }
    companion object {
        private const val TAG = "MainBearingDataFragment"
        /**
         * These request codes let onActivityResult and onRequestPermissionsResult tell their
         * callbacks apart.
         */
        private const val REQUEST_SCANNER_ACTIVITY = 10
        private const val REQUEST_CAMERA_PERMISSION = 11
    }
}
