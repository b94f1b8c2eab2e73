/*
 * A single-method callback; implementers get only the connected flag, with no network details.
 */
package com.soltador.skfbearingdatakit.connectivity

/**
 * Told by ConnectivityMonitor whether a default network is connected.
 */
interface StagingListener {
    fun onStagingChanged(connected: Boolean)
}
