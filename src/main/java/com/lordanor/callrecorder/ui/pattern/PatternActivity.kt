package com.lordanor.callrecorder.ui.pattern

import android.os.Bundle
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.databinding.ActivityPatternBinding

/**
 * bindView does nothing, so the screen only shows its layout.
 */
class PatternActivity : BaseActivity<ActivityPatternBinding>(ActivityPatternBinding::inflate) {

    override fun bindView(savedInstanceState: Bundle?) {
    }

}
