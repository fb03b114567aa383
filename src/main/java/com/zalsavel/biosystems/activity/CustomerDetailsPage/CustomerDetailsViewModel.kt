/*
 * Fetches customer details for a product id through the Repository and reports each request's
 * state as CustomerDetailsApiResponse values in one LiveData. A caller observes the LiveData from
 * CustomerDetailsResponse and then calls hittpCustomerDetailsApi, which emits loading first and
 * then either success or error. The request runs on the io scheduler and its results arrive on the
 * main thread. Every subscription is held in a CompositeDisposable that is cleared with the
 * ViewModel.
 */
package com.zalsavel.biosystems.activity.CustomerDetailsPage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.biosystems.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CustomerDetailsViewModel(private val repository: Repository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val responseLiveData: MutableLiveData<CustomerDetailsApiResponse> = MutableLiveData()

    /**
     * Returns the same mutable instance on every call, so observers all see the values that each
     * request writes.
     */
    fun CustomerDetailsResponse(): MutableLiveData<CustomerDetailsApiResponse> {
        return responseLiveData
    }

    fun hittpCustomerDetailsApi(prodcut_id: String) {
        disposables.add(
                repository.Customer_detail_list(prodcut_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // Runs on the thread that calls hittpCustomerDetailsApi, since
                            // subscribeOn only moves work upstream; setValue needs that to be the
                            // main thread.
                            responseLiveData.value = CustomerDetailsApiResponse.loading() }
                        .subscribe(
                                {

                                    responseLiveData.value = CustomerDetailsApiResponse.success(it)
                                },
                                {
                                    responseLiveData.value = CustomerDetailsApiResponse.error(it)
                                }
                        )
        )
    }

    override fun onCleared() {
        // Disposing the pending requests here stops their callbacks from writing to the LiveData
        // once the ViewModel is gone.
        disposables.clear()
    }
}
