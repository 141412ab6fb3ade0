/*
 * Hosts the app launcher screen as Compose content inside a view-binding layout. The route
 * singleton inflates the binding, and the view model is created lazily on first access. Once the
 * view exists, onViewCreated installs the Compose content and then starts the state collector in
 * the view lifecycle's coroutine scope, so collection ends with each view and starts again with
 * the next one.
 */
package com.sollevel.greektvlite.ui.features.applauncher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import applauncher.AppLauncherCollector;
import applauncher.AppLauncherRoute;
import applauncher.AppLauncherViewModel;
import applauncher.OwnerProducer;
import applauncher.ViewModelProducer;

import base.BaseFragment;
import base.BaseViewModel;

import databinding.SearchBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import screens.ScreenContent;

public final class AppLauncherFragment extends BaseFragment<AppLauncherViewModel, SearchBinding> {
    public final AppLauncherRoute route = AppLauncherRoute.INSTANCE;
    /**
     * Lazy with mode NONE does no locking, so the view model must only be read from a single
     * thread.
     */
    public final Lazy viewModel$delegate;

    public AppLauncherFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(0, this);
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, ownerProducer, 0));
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (AppLauncherViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, SearchBinding> getBindingInflater() {
        // The route object itself is the function that builds the binding from inflater, parent
        // and attach flag.
        return route;
    }

    @Override
    public final void onViewCreated(View view) {
        SearchBinding binding = (SearchBinding) getBinding();
        ViewCompositionStrategy strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
        ComposeView composeView = binding.composeView;
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is merely detached.
        composeView.setViewCompositionStrategy(strategy);
        ScreenContent content = new ScreenContent(this, 3);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1160099239, true, content));
        observeState();
    }

    @Override
    public final void observeState() {
        Lifecycle.State state = Lifecycle.State.STARTED;
        // getViewLifecycleOwner fails before the view exists, so this must run from onViewCreated
        // or later; the job is cancelled along with the view's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AppLauncherCollector(this, state, null, this));
    }
}
