/*
 * Requests one page of notifications for a user through the Repository and publishes
 * NotificationApiResponse states in a LiveData that NotificationResponse returns. Each call sets
 * loading when it is subscribed, then success or error on the main thread, and onCleared cancels
 * the calls that are still running.
 */
package com.zalsavel.biosystems.activity.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NotificationViewModel(private val repository: Repository) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val responseLiveData: MutableLiveData<NotificationApiResponse> = MutableLiveData()

  fun NotificationResponse(): MutableLiveData<NotificationApiResponse> {
    return responseLiveData
  }

  fun hittpNotificationApi(
    user_id: String,
    page_no: String
  ) {

    // Each page is a separate request, and its success replaces the previous value rather than
    // adding to it, so an observer must accumulate the pages itself.
    disposables.add(repository.notification_list(user_id, page_no)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { responseLiveData.value = NotificationApiResponse.loading() }
        .subscribe({

        responseLiveData.value = NotificationApiResponse.success(it)
        }, { responseLiveData.value = NotificationApiResponse.error(it) })
    )
  }

  override fun onCleared() {
    disposables.clear()
  }
}
