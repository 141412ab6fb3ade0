/*
 * Presents the intro screen as Compose content in a view-binding layout. The route singleton
 * inflates the binding, and the view model is built lazily without locking. onViewCreated sets the
 * content before launching the intro state collector in the view's lifecycle scope.
 */
package com.sollevel.greektvlite.ui.features.intro;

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

import intro.IntroCollector;
import intro.IntroRoute;
import intro.IntroViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import screens.ScreenContent;

public final class IntroFragment extends BaseFragment<IntroViewModel, SearchBinding> {
    public final IntroRoute route = IntroRoute.INSTANCE;
    /**
     * Created on the first getViewModel call; mode NONE means no locking, so all reads must come
     * from one thread.
     */
    public final Lazy viewModel$delegate;

    public IntroFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(2, this);
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, ownerProducer, 2));
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (IntroViewModel) viewModel$delegate.getValue();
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
        // Disposal follows the view tree's lifecycle owner, so a recreated view builds a fresh
        // composition.
        composeView.setViewCompositionStrategy(strategy);
        ScreenContent content = new ScreenContent(this, 6);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1981371172, true, content));
        // Must follow view creation, because observeState asks for the view lifecycle owner, which
        // does not exist earlier.
        observeState();
    }

    @Override
    public final void observeState() {
        Lifecycle.State state = Lifecycle.State.STARTED;
        // Launched in the view lifecycle scope, so the collector is cancelled when the view is
        // destroyed and a new one starts with the next view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new IntroCollector(this, state, null, this));
    }
}
