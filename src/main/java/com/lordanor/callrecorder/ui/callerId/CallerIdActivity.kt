package com.lordanor.callrecorder.ui.callerId

import android.os.Bundle

import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.databinding.ActivityCallerIdBinding

class CallerIdActivity :
    BaseActivity<ActivityCallerIdBinding>(ActivityCallerIdBinding::inflate) {

    /**
     * The layout is inflated by the base class; this screen binds nothing.
     */
    override fun bindView(savedInstanceState: Bundle?) {}


}
