/*
 * Hosts a camera code scanner and hands what it reads back to the activity that started it, as a
 * "payload" extra, or as a "help" extra when the help menu item is chosen. onCreate builds the
 * scanner and installs the decode and error callbacks. onResume starts the camera preview and
 * onPause releases it, and both keep a companion flag up to date that other code can read or set.
 * The decode callback trims the raw text before it sets the result and finishes.
 */
package com.soltador.skfbearingdatakit.ui.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.soltador.skfbearingdatakit.R
import com.soltador.skfbearingdatakit.databinding.ScannerActivityBinding
import com.soltador.skfbearingdatakit.ui.utils.setupBackToolbar

open class ScannerActivity : AppCompatActivity() {

    private lateinit var codeScanner: CodeScanner
    private lateinit var binding: ScannerActivityBinding

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the normal back handling instead of being handled
        // separately.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScannerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBackToolbar()

        val scannerView = binding.scannerView

        codeScanner = CodeScanner(this, scannerView)

        // Parameters
        codeScanner.setCamera(-1)
        codeScanner.setFormats(CodeScanner.ALL_FORMATS)
        codeScanner.setAutoFocusMode(AutoFocusMode.SAFE)
        // In single mode the scanner stops after one decode, and tapping the view restarts the
        // preview.
        codeScanner.setScanMode(ScanMode.SINGLE)
        codeScanner.setAutoFocusEnabled(true)
        codeScanner.setFlashEnabled(false)
        // Callbacks
        codeScanner.setDecodeCallback(DecodeCallback {
            // The decode callback is not called on the main thread, so setting the result and
            // finishing are posted to the UI thread.
            runOnUiThread {
                var payload = it.text
                // Keep the first non-empty "\F"-separated segment and drop a leading non-alphanumeric character
                val payloadParts = it.text.split("\\F")
                val validParts = arrayListOf<String>()
                var valid = false
                for (part in payloadParts) {
                    if (valid) {
                        validParts.add(part)
                    } else {
                        if (part.isNotEmpty()) {
                            validParts.add(part)
                            valid = true
                        }
                    }
                }
                // If every segment is empty, as with empty text, the payload stays the raw decoded
                // text unchanged.
                if (validParts.size > 0) {
                    payload = validParts[0]
                    if (payload.isNotEmpty() && payload[0].isLetterOrDigit().not()) {
                        payload = payload.removeRange(0..0)
                    }
                }
                val resultIntent = Intent()
                resultIntent.putExtra("payload", payload)
                setResult(Activity.RESULT_OK, resultIntent)
                // The flag is cleared at once, before onPause runs, so readers see the scanner as
                // inactive as soon as a result is produced.
                resumed = false
                finish()
            }
        })
        codeScanner.setErrorCallback(ErrorCallback {
            runOnUiThread {
                Toast.makeText(this, "Camera initialization error: ${it.message}", Toast.LENGTH_LONG)
                    .show()
            }
        })
        binding.scannerView.setOnClickListener {
            codeScanner.startPreview()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scanner_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_help) {
            val resultIntent = Intent()
            resultIntent.putExtra("help", "help")
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // The camera is released on every pause, and onResume starts the preview again each time
        // the activity comes back.
        codeScanner.releaseResources()
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        codeScanner.startPreview()
    }

    companion object {
        /**
         * This is held in the companion, so a single flag is shared by every instance of this
         * activity and by any caller of setResumed.
         */
        private var resumed = false
        public fun isResumed(): Boolean {
            return resumed
        }

        public fun setResumed(value: Boolean) {
            resumed = value
        }
    }
}
