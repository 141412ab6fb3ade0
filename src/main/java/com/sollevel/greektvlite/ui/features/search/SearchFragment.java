package com.sollevel.greektvlite.ui.features.search;

import composition.CompositionStrategy;

import navigation.Destination;

import content.ContentFactory;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineBuilders;

import composable.ComposableLambda;

import core.LazyMode;
import core.LazyValue;

import databinding.SearchBinding;

import lazies.LazyFactory;

import viewmodel.FactoryLambda;
import viewmodel.ViewModelInitializer;

import search.SearchDestination;
import search.RepeatOnLifecycleBlock;
import search.SearchViewModel;

import base.BaseFragment;
import base.BaseViewModel;

public final class SearchFragment extends BaseFragment<SearchViewModel, SearchBinding> {

    public final SearchDestination destination = SearchDestination.INSTANCE;

    public final LazyValue viewModel;

    public SearchFragment() {
        FactoryLambda factoryLambda = new FactoryLambda(4, this);
        this.viewModel = LazyFactory.create(LazyMode.NONE, new ViewModelInitializer(this, factoryLambda, 4));
    }

    @Override
    public final Destination getDestination() {
        // This always returns the shared SearchDestination.INSTANCE, so every SearchFragment
        // reports the same destination object.
        return this.destination;
    }

    @Override
    public final BaseViewModel getViewModel() {
        // The cast to SearchViewModel assumes the lazy initializer produces that type. Anything
        // else throws ClassCastException on the first access through the base class.
        return (SearchViewModel) this.viewModel.getValue();
    }

    @Override
    public final void setupViews(View view) {
        // getBinding() is cast to SearchBinding, the binding type this class passes to
        // BaseFragment. The compose view is taken from that binding.
        ComposeView composeView = ((SearchBinding) getBinding()).composeView;
        composeView.setViewCompositionStrategy(CompositionStrategy.DEFAULT);
        composeView.setContent(new ComposableLambda(367931566, new ContentFactory(this, 7), true));
    }

    @Override
    public final void collectFlows() {
        Lifecycle.State state = Lifecycle.State.STARTED;
        // Launched in the view's lifecycle scope; the block runs while the view is at least STARTED
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new RepeatOnLifecycleBlock(this, state, null, this), 3);
    }
}
