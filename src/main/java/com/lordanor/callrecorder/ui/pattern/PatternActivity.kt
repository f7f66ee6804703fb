package com.lordanor.callrecorder.ui.pattern

import android.os.Bundle
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import app.recorder.core.base.common.annotation.ActivityLayout

/**
 * bindView does nothing, so the screen only shows its annotated layout.
 */
@ActivityLayout(layout = 2131558439)
class PatternActivity : BaseActivity() {

    override fun bindView(savedInstanceState: Bundle?) {
    }

}
