/*
 * Drives the keyboard's setup screen: each time the screen resumes, it checks whether an input
 * method from this app's package is enabled and whether it is the current one. If it is enabled
 * but not current, the system input method picker opens after half a second. A button opens the
 * system input method settings so the user can enable it there.
 */
package com.beldavo.keyboard.views.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.beldavo.keyboard.R
import com.beldavo.keyboard.databinding.SettingsBindingBase
import com.beldavo.keyboard.prefs.PreferenceStore

class MainActivity : AppCompatActivity() {

    private lateinit var binding: SettingsBindingBase
    private var keyboardEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupSettingsButton, which reads the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        PreferenceStore(applicationContext)

        setupSettingsButton()
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume means returning from the settings screen after enabling the
        // keyboard re-runs the check and can bring up the picker.
        checkKeyboardEnabled()
    }

    // Offers the input method picker when this keyboard is enabled but not the current one.
    private fun checkKeyboardEnabled() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val enabledInputMethods: List<InputMethodInfo> = imm.enabledInputMethodList
        keyboardEnabled = enabledInputMethods.any { it.packageName == packageName }
        val currentInputMethod: String? = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        // A null default-input-method setting counts as not selected.
        val keyboardSelected = currentInputMethod?.contains(packageName) == true

        if (keyboardEnabled && !keyboardSelected) {
            Handler().postDelayed(InputPickerRunnable(imm), 500)
        }
    }

    private fun setupSettingsButton() {
        binding.settingsBtn.setOnClickListener {
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            startActivity(intent)
        }
    }

    private class InputPickerRunnable(private val manager: InputMethodManager) : Runnable {
        override fun run() {
            manager.showInputMethodPicker()
        }
    }
}
