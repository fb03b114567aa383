package com.zalsavel.biosystems.exception

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * What the Play Store said about an update of this app.
 */
class InAppUpdateStatus(private val appUpdateInfo: AppUpdateInfo) {

    val isUpdateAvailable: Boolean
        get() = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

    /**
     * An update the user already started and that has to be resumed.
     */
    val isUpdatePending: Boolean
        get() = appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

    val availableVersionCode: Int
        get() = appUpdateInfo.availableVersionCode()
}
