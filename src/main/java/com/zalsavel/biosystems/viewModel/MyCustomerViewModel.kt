/*
 * Requests a customer list for a user and a TicketSearchRequestDAO from the repository and exposes
 * the progress as CustomerApiResponse states on one LiveData. The state goes from loading to
 * either success carrying the result or error carrying the throwable. The subscriptions are
 * collected so that onCleared can dispose them.
 */
package com.zalsavel.biosystems.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.ViewModeApiResponse.CustomerApiResponse
import com.zalsavel.biosystems.login.Repository
import com.zalsavel.biosystems.modelResonse.TicketSearchRequestDAO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MyCustomerViewModel(private val repository: Repository) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val responseLiveData = MutableLiveData<CustomerApiResponse>()
    fun CustomerResponse(): MutableLiveData<CustomerApiResponse> {
        return responseLiveData
    }

    /**
     * Must run on the main thread because the loading state is assigned in doOnSubscribe on the
     * caller's thread. Repeated calls are not cancelled, so each one adds its own result.
     */
    fun hittpInstrumentApi(user_id: String, requestDAO: TicketSearchRequestDAO) {
        disposables.add(
            repository.Customer_list(user_id, requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.value = CustomerApiResponse.loading() }
                .subscribe({ responseLiveData.value = CustomerApiResponse.success(it) }, { responseLiveData.value = CustomerApiResponse.error(it) })
        )
    }


    /**
     * Disposing the collected subscriptions stops unfinished requests from writing to
     * responseLiveData.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
