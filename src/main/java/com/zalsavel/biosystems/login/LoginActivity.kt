/*
 * Decides at launch whether the login form is needed and, if so, runs one login. onCreate checks
 * the stored flag first and leaves for MainActivity before any layout, injection or ViewModel is
 * set up; otherwise it injects, observes the login LiveData and wires the button. login validates
 * the trimmed input and calls the ViewModel only when connected. Every state comes back through
 * consumeResponse, which drives the progress dialog and, on success, passes the data to
 * renderSuccessResponse to store the session and open the home screen.
 */
package com.zalsavel.biosystems.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zalsavel.biosystems.MyApplication
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.ViewModeApiResponse.LoginApiResponse
import com.zalsavel.biosystems.activity.main.MainActivity
import com.zalsavel.biosystems.exception.ConnectionHelper
import com.zalsavel.biosystems.exception.sharedPreference
import com.zalsavel.biosystems.login.model.LoginResponeDao
import com.zalsavel.biosystems.modelResonse.LoginRequestDAO
import com.zalsavel.biosystems.utils.Constant
import com.zalsavel.biosystems.utils.Status
import com.zalsavel.biosystems.utils.ViewModelFactory

import javax.inject.Inject

/**
 * The launcher. A stored session goes straight to MainActivity; otherwise the user logs in and the
 * session (Userid, UserName, MobilePhone, Login_Result) is stored for the other screens.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Filled by doInjection in onCreate and read on the very next line, so injection must come
     * first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: LoginViewModel
    var login_username: EditText? = null
    var login_password: EditText? = null
    var login_btn: Button? = null
    /**
     * Created in onCreate only on the login path; the !! uses in consumeResponse hold because the
     * observer is registered on that same path.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView and injection, so a returning user never inflates the
        // form, and the early return skips every later step of onCreate.
        if (sharedPreference.readBoolean(applicationContext, sharedPreference.Login_Result, false)) {
            openHome()
            return
        }
        setContentView(R.layout.activity_login)
        (application as MyApplication).appComponent.doInjection(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
        // Observed with the activity as lifecycle owner, so states are delivered only while the
        // screen is started.
        viewModel.loginResponse().observe(this, Observer<LoginApiResponse> { response -> consumeResponse(response) })
        progressDialog = Constant.getProgressDialog(this, "Please wait...")
        Constant.getFirebaseAnalytics(this, "1", "LoginActivity")

        login_username = findViewById(R.id.login_username)
        login_password = findViewById(R.id.login_password)
        login_btn = findViewById(R.id.login_btn)
        login_btn!!.setOnClickListener { login() }
    }

    private fun login() {
        // Both fields are trimmed, so input made only of spaces counts as empty, and for example "
        // abc " is sent as "abc".
        val userName = login_username!!.text.toString().trim()
        val password = login_password!!.text.toString().trim()
        // The user name is checked first and the method returns at the first empty field, so at
        // most one error shows at a time.
        if (TextUtils.isEmpty(userName)) {
            login_username!!.error = "Enter user name"
            return
        }
        if (TextUtils.isEmpty(password)) {
            login_password!!.error = "Enter password"
            return
        }
        // Offline, no request is made and only a snackbar anchored to the button appears.
        if (ConnectionHelper.isConnected(applicationContext)) {
            val dao = LoginRequestDAO()
            dao.setUsername(userName)
            dao.setPassword(password)
            // The trimmed name and password are passed both as plain arguments and inside the
            // request body.
            viewModel.hittpLoginApi(userName, password, dao)
        } else {
            ConnectionHelper.snackbar(login_btn, applicationContext, false)
        }
    }

    /**
     * LOADING shows the dialog and SUCCESS and ERROR dismiss it; a failed call gives the generic
     * error toast, while a server answer without a user reaches renderSuccessResponse and shows
     * the server's own error.
     */
    private fun consumeResponse(apiResponse: LoginApiResponse) {
        when (apiResponse.status) {
            Status.LOADING -> progressDialog!!.show()
            Status.SUCCESS -> {
                progressDialog!!.dismiss()
                renderSuccessResponse(apiResponse.data)
            }
            Status.ERROR -> {
                progressDialog!!.dismiss()
                Toast.makeText(applicationContext, resources.getString(R.string.errorString), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A non-empty success list is a good login; otherwise the server's error is shown.
     */
    private fun renderSuccessResponse(response: LoginResponeDao?) {
        val success = response?.success
        if (success != null && success.size > 0) {
            // Only the first entry is used; any further entries are ignored.
            val user = success[0]
            sharedPreference.writeString(applicationContext, sharedPreference.Userid, "" + user.userid)
            sharedPreference.writeString(applicationContext, sharedPreference.UserName, "" + user.userName)
            sharedPreference.writeString(applicationContext, sharedPreference.MobilePhone, "" + user.mobilePhone)
            // The flag is written after the user fields, and it is what onCreate checks on the
            // next launch.
            sharedPreference.writeBoolean(applicationContext, sharedPreference.Login_Result, true)
            openHome()
        } else {
            // When the response itself is null, the toast reads "null".
            Toast.makeText(applicationContext, "" + response?.error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openHome() {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
