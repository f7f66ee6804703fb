/*
 * Screen built from the layout named in ContentLayout; bindView is empty, so it adds no logic
 * beyond BaseActivity.
 */
package com.lordanor.callrecorder.ui.location;

import android.os.Bundle;

import app.recorder.shared.base.ui.annotation.ContentLayout;

import com.lordanor.callrecorder.application.base.ui.BaseActivity;

@ContentLayout(layout = 2131558436)
public final class LocationActivity extends BaseActivity {
    @Override
    public void bindView(Bundle bundle) {
    }

}
