/*
 * Sends a ReadNotificationRequestDAO through the Repository and reports the request's progress as
 * ReadNotificationApiResponse values in one LiveData, which callers get from ReadNotifyResponse.
 * Each call of hittpReadNotifyApi sets loading when it is subscribed, then success or error on the
 * main thread, while the request itself runs on the io scheduler.
 */
package com.zalsavel.biosystems.activity.TicketDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository
import com.zalsavel.biosystems.modelResonse.ReadNotificationRequestDAO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ReadNotificationViewModel(private val repository: Repository) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val responseLiveData: MutableLiveData<ReadNotificationApiResponse> = MutableLiveData()

  fun ReadNotifyResponse(): MutableLiveData<ReadNotificationApiResponse> {
    return responseLiveData
  }

  fun hittpReadNotifyApi(
      dao: ReadNotificationRequestDAO
  ) {

    // The dao is handed to the repository unchanged; this class reads none of its fields.
    disposables.add(repository.notification_list(dao)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { responseLiveData.value = ReadNotificationApiResponse.loading() }
        .subscribe({

          responseLiveData.value = ReadNotificationApiResponse.success(it)
        }, { responseLiveData.value = ReadNotificationApiResponse.error(it) })
    )
  }

  override fun onCleared() {
    // Cancels any request still running so that no result arrives after the ViewModel is cleared.
    disposables.clear()
  }
}
