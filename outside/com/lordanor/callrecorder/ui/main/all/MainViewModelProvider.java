/*
 * Supplies the MainViewModel for AllFragment's lazy delegate. The constructor stores the
 * component, qualifier and parameters. invoke passes the component to n.b.a.b.a.a.a and requests,
 * through the returned chain, an instance for MainViewModel's Kotlin class with the stored
 * qualifier and parameters.
 */
package com.lordanor.callrecorder.ui.main.all;

import android.content.ComponentCallbacks;

import com.lordanor.callrecorder.ui.main.MainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MainViewModelProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;
    public final n.b.c.k.a $qualifier;
    public final Function0 $parameters;

    public MainViewModelProvider(ComponentCallbacks componentCallbacks, n.b.c.k.a qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_viewModel;
        // AllFragment passes null for both qualifier and parameters.
        return n.b.a.b.a.a.a(componentCallbacks).e().j().g(Reflection.getOrCreateKotlinClass(MainViewModel.class), this.$qualifier, this.$parameters);
    }
}
