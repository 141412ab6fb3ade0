/*
 * Shows the home screen as a Compose tree inside the search binding layout, driven by a lazily
 * created view model and a collector started from onViewCreated. Two more dependencies are
 * resolved lazily through DependencyProducer with synchronized initialization. The orientation
 * holder is read on every resume so that any requested orientation lock is cleared.
 */
package com.sollevel.greektvlite.ui.features.home;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import applauncher.OwnerProducer;
import applauncher.ViewModelProducer;

import base.BaseFragment;
import base.BaseViewModel;

import databinding.SearchBinding;

import di.DependencyProducer;

import display.OrientationHolder;

import home.HomeCollector;
import home.HomeRoute;
import home.HomeViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import screens.ScreenContent;

/**
 * Home screen in Compose. Like the other screens, it starts state collection once its view exists,
 * and onResume releases any fixed orientation.
 */
public final class HomeFragment extends BaseFragment<HomeViewModel, SearchBinding> {
    public final Lazy stateHolder$delegate;
    /**
     * Synchronized lazy, so it is built once on first use even if read from several threads;
     * onResume is its only reader in this class.
     */
    public final Lazy orientationHolder$delegate;
    public final Lazy viewModel$delegate;
    public final HomeRoute route = HomeRoute.INSTANCE;

    public HomeFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        stateHolder$delegate = LazyKt.lazy(mode, new DependencyProducer(this, 3));
        orientationHolder$delegate = LazyKt.lazy(mode, new DependencyProducer(this, 4));
        OwnerProducer ownerProducer = new OwnerProducer(1, this);
        // Unsynchronized, unlike the two delegates above, so the view model must be read from a
        // single thread.
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, ownerProducer, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = ((OrientationHolder) orientationHolder$delegate.getValue()).activity;
        // The holder's activity can be null, and then no orientation change is made.
        if (activity != null) {
            // Let the device decide the orientation again.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, SearchBinding> getBindingInflater() {
        return route;
    }

    @Override
    public final void onViewCreated(View view) {
        SearchBinding binding = (SearchBinding) getBinding();
        ViewCompositionStrategy strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
        ComposeView composeView = binding.composeView;
        // Ties disposal of the Compose tree to the view tree's lifecycle owner, so the content
        // outlives a temporary detach.
        composeView.setViewCompositionStrategy(strategy);
        ScreenContent content = new ScreenContent(this, 5);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1394053833, true, content));
        // Called after setContent, when the view lifecycle owner already exists and its scope can
        // be taken.
        observeState();
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (HomeViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final void observeState() {
        Lifecycle.State state = Lifecycle.State.STARTED;
        // The STARTED state is handed to the collector together with this fragment; the default
        // start mode schedules the coroutine at once.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new HomeCollector(this, state, null, this));
    }
}
