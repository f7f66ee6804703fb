/*
 * Activity whose layout comes from the Layout annotation; bindView and the cache hook are empty,
 * so only that layout is shown.
 */
package com.lordanor.callrecorder.ui.pattern;

import android.os.Bundle;

import com.lordanor.callrecorder.application.base.ui.BaseActivity;

import recorder.app.core.ui.base.annotation.Layout;

@Layout(layout = 2131558439)
public final class PatternActivity  extends BaseActivity {

    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
