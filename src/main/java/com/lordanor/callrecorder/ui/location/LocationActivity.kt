package com.lordanor.callrecorder.ui.location

import android.os.Bundle
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.databinding.ActivityLocationBinding

/**
 * Layout comes from the binding, and bindView has nothing to wire up.
 */
class LocationActivity : BaseActivity<ActivityLocationBinding>(ActivityLocationBinding::inflate) {

    override fun bindView(savedInstanceState: Bundle?) {}
}
