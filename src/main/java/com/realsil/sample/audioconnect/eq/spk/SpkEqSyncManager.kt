/*
 * Open subclass that inherits EqSyncManager unchanged, forwarding the context to its constructor.
 */
package com.realsil.sample.audioconnect.eq.spk

import android.content.Context
import ble.ab155x.com.epicair.syncmanager.sync.EqSyncManager

open class SpkEqSyncManager(context: Context) : EqSyncManager(context) {
}
