/*
 * Checks whether the device has a connected network using ConnectivityManager's active network
 * info. A null active network counts as not connected.
 */
package com.soltador.supbdatamanager.network

import android.content.Context
import android.net.ConnectivityManager

object Network {
    /** True when the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
