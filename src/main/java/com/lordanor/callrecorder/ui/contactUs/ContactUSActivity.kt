package com.lordanor.callrecorder.ui.contactUs

import android.os.Bundle

import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.databinding.ActivityContactUSBinding

class ContactUSActivity :
    BaseActivity<ActivityContactUSBinding>(ActivityContactUSBinding::inflate) {

    /**
     * The layout is inflated by the base class; this screen binds nothing.
     */
    override fun bindView(savedInstanceState: Bundle?) {}

}
