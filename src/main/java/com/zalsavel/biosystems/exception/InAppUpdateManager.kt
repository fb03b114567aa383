package com.zalsavel.biosystems.exception

import android.app.Activity

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.zalsavel.biosystems.activity.main.MainActivity

import io.reactivex.Observable

/**
 * Asks the Play Store whether a newer version of the app is out. A MainActivity may hand in its
 * own AppUpdateManager through its appUpdateManager field.
 */
class InAppUpdateManager(private val activity: Activity) {

    private val appUpdateManager: AppUpdateManager =
        (activity as? MainActivity)?.appUpdateManager ?: AppUpdateManagerFactory.create(activity)
    private var appUpdateInfo: AppUpdateInfo? = null

    /**
     * Emits one status when the store answers, and nothing when it can't be reached.
     */
    fun observeInAppUpdateStatus(): Observable<InAppUpdateStatus> {
        return Observable.create { emitter ->
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                appUpdateInfo = info
                emitter.onNext(InAppUpdateStatus(info))
            }
        }
    }

    fun startUpdate() {
        val info = appUpdateInfo ?: return
        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE)
    }

    companion object {
        const val REQUEST_CODE_UPDATE = 1201
    }
}
