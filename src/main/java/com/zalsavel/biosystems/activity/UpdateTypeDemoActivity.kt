package com.zalsavel.biosystems.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.zalsavel.biosystems.R

/**
 * Tells the user a new version is out; Update opens the app's store page, Cancel goes back.
 */
class UpdateTypeDemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_type_demo)
        findViewById<Button>(R.id.update_now_btn).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            finish()
        }
        findViewById<Button>(R.id.update_cancel_btn).setOnClickListener { finish() }
    }
}
