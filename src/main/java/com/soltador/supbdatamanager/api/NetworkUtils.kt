/*
 * Reports whether the device has a connected network, read fresh from ConnectivityManager on each
 * call.
 */
package com.soltador.supbdatamanager.api

import android.content.Context
import android.net.ConnectivityManager

/** Network state of the device. */
class NetworkUtils {
    object NetworkMonitor {
        /** True when the device has a connected network. */
        @Suppress("DEPRECATION")
        fun isOnline(context: Context): Boolean {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network activeNetworkInfo is null, and the comparison yields false.
            return connectivity.activeNetworkInfo?.isConnected == true
        }
    }
}
