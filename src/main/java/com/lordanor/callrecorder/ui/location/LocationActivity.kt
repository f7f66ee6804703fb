package com.lordanor.callrecorder.ui.location

import android.os.Bundle
import com.recorder.app.base.helper.annotation.ActivityLayout
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity

/**
 * Layout comes from the annotation, and bindView has nothing to wire up.
 */
@ActivityLayout(layout = R.layout.activity_location)
class LocationActivity : BaseActivity() {

    override fun bindView(savedInstanceState: Bundle?) {}
}
