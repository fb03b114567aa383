/*
 * Holds no state or logic, since the class body is empty.
 */
package com.zalsavel.biosystems.fragments.Myservices

import androidx.lifecycle.ViewModel

class MyServicesViewModel : ViewModel()
