/*
 * Shows the about screen by passing ActivityAboutBinding::inflate to BaseActivity. bindView only
 * hands the binding's toolbar to setupToolbar and wires no other views.
 */
package com.lordanor.callrecorder.ui.about

import android.os.Bundle
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.setupToolbar
import com.lordanor.callrecorder.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {

    override fun bindView(savedInstanceState: Bundle?) {
        setupToolbar(binding.toolbar)
    }

}
