/*
 * Shows the privacy policy in a WebView under the app toolbar. It loads one fixed remote page with
 * JavaScript enabled.
 */
package com.lordanor.callrecorder.ui.privacy

import android.os.Bundle
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.setupToolbar
import com.lordanor.callrecorder.databinding.ActivityPrivacyBinding

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>(ActivityPrivacyBinding::inflate){

    override fun bindView(savedInstanceState: Bundle?) {
        setupToolbar(binding.toolbar)
        binding.webView.settings.javaScriptEnabled = true;
        binding.webView.loadUrl("https://policy.example/home")
    }
}
