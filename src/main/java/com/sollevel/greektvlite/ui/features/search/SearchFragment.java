/*
 * Shows the search screen as a fragment whose inflated binding holds a ComposeView. The base class
 * gets the binding inflater from the destination singleton and the view model from a lazy holder.
 * Once the view exists, the Compose content is set and state observation is launched in the view's
 * lifecycle scope.
 */
package com.sollevel.greektvlite.ui.features.search;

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

import databinding.SearchBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import search.SearchDestination;
import search.RepeatOnLifecycleBlock;
import search.SearchViewModel;

import base.BaseFragment;
import base.BaseViewModel;

import screens.ScreenContent;

public final class SearchFragment extends BaseFragment<SearchViewModel, SearchBinding> {

    /**
     * The destination singleton is also the inflater function that getBindingInflater hands to the
     * base class.
     */
    public final SearchDestination destination = SearchDestination.INSTANCE;

    public final Lazy viewModel;

    public SearchFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(4, this);
        // NONE skips locking, so the first getValue, which builds the view model, must come from a
        // single thread.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, ownerProducer, 4));
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, SearchBinding> getBindingInflater() {
        return this.destination;
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (SearchViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onViewCreated(View view) {
        ComposeView composeView = ((SearchBinding) getBinding()).composeView;
        // Disposing on the view tree's lifecycle destruction ties the composition to the view
        // rather than the fragment, so a recreated view gets a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(367931566, true, new ScreenContent(this, 7)));
        // This runs after the view is created, because getViewLifecycleOwner needs an existing
        // view.
        observeState();
    }

    @Override
    public final void observeState() {
        Lifecycle.State state = Lifecycle.State.STARTED;
        // Launched in the view's lifecycle scope; the block runs while the view is at least STARTED
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new RepeatOnLifecycleBlock(this, state, null, this));
    }
}
