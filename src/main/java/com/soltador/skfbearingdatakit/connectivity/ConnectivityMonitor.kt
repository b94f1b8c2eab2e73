package com.soltador.skfbearingdatakit.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

object ConnectivityMonitor {
    private lateinit var appContext: Context
    /**
     * Weak references let listeners be collected. Cleared entries are skipped on notify but stay
     * in the list.
     */
    private var connectedCallbacks: ArrayList<WeakReference<StagingListener>> = arrayListOf()

    fun getListeners() = connectedCallbacks

    /**
     * Listeners are notified on every assignment, even when the value has not changed.
     */
    var isConnected: Boolean by Delegates.observable(false) { _, _, newValue ->
        getListeners().forEach { it.get()?.onStagingChanged(newValue) }
    }

    /**
     * This must run before anything else. Each extra call registers another network callback.
     */
    fun init(context: Context) {
        appContext = context
        registerNetworkCallback()
    }

    fun addCallback(callback: StagingListener) {
        connectedCallbacks.add(WeakReference(callback))
    }

    /**
     * Register a network callback to be notified when network connectivity state changes.
     */
    private fun registerNetworkCallback() {
        try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            NetworkRequest.Builder()

            cm.registerDefaultNetworkCallback(ConnectivityCallback())

            // Starts from the current default network; the callback reports later changes.
            isConnected = cm.activeNetwork != null

        } catch (e : Exception) {
            // Any registration failure, such as a SecurityException, leaves the state as
            // disconnected.
            isConnected = false
        }
    }

    private class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        // Callbacks come on the connectivity thread; listeners update LiveData, so on the main thread.
        override fun onAvailable(network: Network) {
            Handler(Looper.getMainLooper()).post { isConnected = true }
        }

        override fun onLost(network: Network) {
            Handler(Looper.getMainLooper()).post { isConnected = false }
        }
    }
}
