/*
 * Runs the video player screen. An ExoPlayer owned by the view model is attached to a
 * PlayerController's PlayerView, the controller's buttons are wired according to PlayerConfig, and
 * Compose content fills the player, controller and overlay containers. Click handlers reach the
 * fragment through a CallbackSet of fragment actions stored on the controller. Lifecycle callbacks
 * split pause and resume work by API level and register a picture-in-picture broadcast receiver
 * while in that mode. onDestroyView detaches the player from the view and releases the activity
 * session unless the activity is only being recreated.
 */
package com.sollevel.greektvlite.ui.features.player;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import applauncher.OwnerProducer;
import applauncher.ViewModelProducer;

import base.BaseFragment;

import callbacks.CallbackSet;

import com.google.android.gms.cast.framework.CastButtonFactory;

import com.sollevel.greektvlite.R;

import controls.CallbackInvoker;
import controls.ControlClickListener;
import controls.ControllerAction;
import controls.ControllerClickListener;
import controls.OverlayController;
import controls.PlayerConfig;
import controls.PlayerController;

import databinding.PlayerBinding;

import di.DependencyProducer;

import display.OrientationRequester;
import display.PipActionReceiver;
import display.PipHelper;

import environment.PlayerEnvironment;

import extensions.CommonExtensions;
import extensions.ViewExtensions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.ClickAdapter;

import player.PlayerCollector;
import player.PlayerContent;
import player.PlayerFragmentAction;
import player.PlayerRoute;
import player.PlayerViewModel;
import player.SharedPlayerModel;

import receivers.ReceiverRegistry;

import session.ActivitySession;

import tasks.ControllerTask;

/**
 * The two controllers use Kotlin's default synchronized lazy, while the view model uses an
 * unsynchronized one.
 */
public final class PlayerFragment extends BaseFragment<PlayerViewModel, PlayerBinding> {
    /**
     * Not assigned in this class; when present, it is released in onDestroyView unless the
     * activity is changing configurations.
     */
    public ActivitySession activitySession;
    public final PlayerRoute route = PlayerRoute.INSTANCE;
    public final Lazy playerDependency$delegate;
    public final Lazy orientationRequester$delegate;
    public final Lazy playbackDependency$delegate;
    public final Lazy streamDependency$delegate;
    public final Lazy castDependency$delegate;
    public final Lazy playerController$delegate;
    public final Lazy overlayController$delegate;
    public final Lazy viewModel$delegate;

    public PlayerFragment() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        playerDependency$delegate = LazyKt.lazy(mode, new DependencyProducer(this, 5));
        orientationRequester$delegate = LazyKt.lazy(mode, new DependencyProducer(this, 6));
        playbackDependency$delegate = LazyKt.lazy(mode, new DependencyProducer(this, 7));
        streamDependency$delegate = LazyKt.lazy(mode, new DependencyProducer(this, 8));
        castDependency$delegate = LazyKt.lazy(mode, new DependencyProducer(this, 9));
        // lazy without a mode argument is synchronized, so the controller is created only once
        // even if two threads read it first.
        playerController$delegate = LazyKt.lazy(new PlayerFragmentAction(this, 14));
        overlayController$delegate = LazyKt.lazy(new PlayerFragmentAction(this, 15));
        // The shared model's class is resolved here; the result is not kept.
        Reflection.getOrCreateKotlinClass(SharedPlayerModel.class);
        OwnerProducer ownerProducer = new OwnerProducer(3, this);
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, ownerProducer, 3));
    }

    @Override
    public final PlayerViewModel getViewModel() {
        return (PlayerViewModel) viewModel$delegate.getValue();
    }

    public final PlayerController getPlayerController() {
        return (PlayerController) playerController$delegate.getValue();
    }

    public final OverlayController getOverlayController() {
        return (OverlayController) overlayController$delegate.getValue();
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, PlayerBinding> getBindingInflater() {
        return route;
    }

    @Override
    public final void onViewCreated(View view) {
        // Every lifecycle callback below goes through this lazy controller, so whichever runs
        // first creates it.
        PlayerController controller = getPlayerController();
        ExoPlayer player = getViewModel().player;
        // pipAction runs only when the view is created while already in picture-in-picture; the
        // other five actions go into the callback set.
        PlayerFragmentAction pipAction = new PlayerFragmentAction(this, 6);
        PlayerFragmentAction exitAction = new PlayerFragmentAction(this, 9);
        PlayerFragmentAction toggleAction = new PlayerFragmentAction(this, 10);
        PlayerFragmentAction nextStreamAction = new PlayerFragmentAction(this, 11);
        PlayerFragmentAction previousAction = new PlayerFragmentAction(this, 12);
        PlayerFragmentAction nextAction = new PlayerFragmentAction(this, 13);
        // The actions are passed in the order exit, toggle, next stream, previous, next, and the
        // CallbackInvoker indexes 0 to 4 below are used in that same order.
        CallbackSet callbacks = new CallbackSet(exitAction, toggleAction, nextStreamAction, previousAction, nextAction, 3);
        // The controller keeps its own reference to the view model's player; onDestroyView clears
        // it while the view model still holds the player.
        controller.player = player;
        PlayerView playerView = controller.playerView;
        playerView.setPlayer(player);
        PlayerConfig config = controller.config;
        boolean externalToggle = config.externalToggle;
        Lazy toggleButton = controller.toggleButton;
        // With no external toggle, the toggle button drives a controller action directly.
        // Otherwise it is wired to callback 1, but only when controls are enabled, so with
        // controls off and an external toggle it gets no listener here.
        if (!externalToggle) {
            ControllerAction toggle = new ControllerAction(controller, 11);
            ViewExtensions.setOnSafeClickListener((ImageButton) toggleButton.getValue(),
                    new ControlClickListener(toggle, controller, 1));
        }
        // Stored after the internal toggle is set up; the invokers below capture the same set
        // directly.
        controller.callbacks = callbacks;
        boolean controlsEnabled = config.controlsEnabled;
        PlayerEnvironment environment = controller.environment;
        // All button wiring and the delayed controller task are skipped when controls are
        // disabled; the picture-in-picture and orientation handling after this block always runs.
        if (controlsEnabled) {
            CallbackInvoker exit = new CallbackInvoker(callbacks, 0);
            ViewExtensions.setOnSafeClickListener((ImageButton) controller.exitButton.getValue(), new ClickAdapter(exit, 5));
            if (config.externalToggle) {
                CallbackInvoker toggle = new CallbackInvoker(callbacks, 1);
                ViewExtensions.setOnSafeClickListener((ImageButton) toggleButton.getValue(),
                        new ControlClickListener(toggle, controller, 1));
            }
            ImageButton optionsButton = (ImageButton) controller.optionsButton.getValue();
            // Optional buttons may be null and are then skipped.
            if (optionsButton != null) {
                ViewExtensions.setOnSafeClickListener(optionsButton, new ControllerClickListener(controller, 7));
            }
            ExoPlayer currentPlayer = controller.player;
            if (currentPlayer != null) {
                // Muted and unmuted icons.
                int icon = currentPlayer.getVolume() == 0.0F ? R.drawable.ic_volume_off : R.drawable.ic_volume_on;
                controller.getMuteButton().setImageResource(icon);
                ViewExtensions.setOnSafeClickListener(controller.getMuteButton(), new ControllerClickListener(controller, 8));
            }
            CallbackInvoker nextStream = new CallbackInvoker(callbacks, 2);
            controller.setStreamSwitching(config.streamSwitching);
            ViewExtensions.setOnSafeClickListener((ImageButton) controller.nextStreamButton.getValue(),
                    new ControlClickListener(nextStream, controller, 2));
            ImageButton castNextStream = controller.castControls.bCastNextStream;
            // The cast controls reuse the same next-stream callback as the main button, with a
            // different last argument to ControlClickListener.
            ViewExtensions.setOnSafeClickListener(castNextStream, new ControlClickListener(nextStream, controller, 3));
            ImageButton infoButton = (ImageButton) controller.infoButton.getValue();
            if (infoButton != null) {
                ViewExtensions.setOnSafeClickListener(infoButton, new ControllerClickListener(controller, 6));
            }
            View pipButton = (ImageButton) controller.pipButton.getValue();
            if (pipButton != null) {
                // The button is shown only when the config allows picture-in-picture and the
                // helper reports support; in every other case it is hidden and gets no listener.
                if (config.pipEnabled) {
                    boolean supported = environment.pipHelper.isPictureInPictureSupported();
                    pipButton.setVisibility(supported ? View.VISIBLE : View.GONE);
                    if (supported) {
                        ViewExtensions.setOnSafeClickListener(pipButton, new ControllerClickListener(controller, 9));
                    }
                } else {
                    pipButton.setVisibility(View.GONE);
                }
            }
            MediaRouteButton castButton = (MediaRouteButton) controller.castButton.getValue();
            if (castButton != null) {
                int visibility;
                if (config.castEnabled) {
                    Context context = castButton.getContext();
                    // Connects the route button to the Cast framework's media routing before it is
                    // made visible.
                    CastButtonFactory.setUpMediaRouteButton(context, castButton);
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                castButton.setVisibility(visibility);
            }
            CallbackInvoker previous = new CallbackInvoker(callbacks, 3);
            CallbackInvoker next = new CallbackInvoker(callbacks, 4);
            // With channel navigation on, both arrows are shown unhighlighted and get click
            // listeners; with it off, both are hidden.
            if (config.channelNavigation) {
                View previousView = controller.getPreviousView();
                previousView.setVisibility(View.VISIBLE);
                CommonExtensions.setHighlighted(previousView, false);
                ViewExtensions.setOnSafeClickListener(previousView, new ControlClickListener(previous, controller, 4));
                View nextView = controller.getNextView();
                nextView.setVisibility(View.VISIBLE);
                CommonExtensions.setHighlighted(nextView, false);
                ViewExtensions.setOnSafeClickListener(nextView, new ControlClickListener(next, controller, 5));
            } else {
                controller.getPreviousView().setVisibility(View.GONE);
                controller.getNextView().setVisibility(View.GONE);
            }
            // Posted on the player view, so it runs on the main thread about 500 ms after this
            // setup.
            playerView.postDelayed(new ControllerTask(controller, 11), 500L);
        }
        // Picture-in-picture takes priority over the full-screen resource flag: in that mode only
        // pipAction runs and the requested orientation is reset.
        if (environment.pipHelper.isInPictureInPicture()) {
            pipAction.invoke();
            Activity activity = environment.orientationHolder.activity;
            if (activity != null) {
                // Let the device decide the orientation again.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            Context context = controller.rootView.getContext();
            // A null context counts as not full screen and falls through to the inline layout.
            // Otherwise the resource flag decides: full screen applies the orientation requester
            // to this fragment and calls the helper's dismiss.
            if (context != null ? context.getResources().getBoolean(R.bool.player_full_screen) : false) {
                ((OrientationRequester) orientationRequester$delegate.getValue()).apply(this);
                environment.pipHelper.dismiss();
            } else {
                Activity activity = environment.windowHolder.activity;
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            // Zero clears all system UI visibility flags, so the status and
                            // navigation bars show again for the inline player.
                            decorView.setSystemUiVisibility(0);
                        }
                    }
                }
                controller.showInlinePlayer();
                // 1.7777778 is 16 divided by 9, which gives a 16:9 frame.
                controller.aspectRatioLayout.setAspectRatio(1.7777778F);
            }
        }
        PlayerBinding binding = (PlayerBinding) getBinding();
        ViewCompositionStrategy strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
        ComposeView composeView = binding.composeView;
        composeView.setViewCompositionStrategy(strategy);
        PlayerContent content = new PlayerContent(this, 1);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1707867211, true, content));
        // The controller and overlay containers get matching content, distinct from the main
        // view's; either container may be null and is then left empty.
        ComposeView controllerCompose = (ComposeView) getPlayerController().composeContainer.getValue();
        if (controllerCompose != null) {
            controllerCompose.setViewCompositionStrategy(strategy);
            PlayerContent controllerContent = new PlayerContent(this, 0);
            controllerCompose.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1256832338, true, controllerContent));
        }
        ComposeView overlayCompose = (ComposeView) getOverlayController().composeView.getValue();
        if (overlayCompose != null) {
            overlayCompose.setViewCompositionStrategy(strategy);
            PlayerContent overlayContent = new PlayerContent(this, 0);
            overlayCompose.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1256832338, true, overlayContent));
        }
        // Started last, once the player, buttons and Compose content are in place.
        observeState();
    }

    @Override
    public final void onPause() {
        PlayerController controller = getPlayerController();
        // On API 23 and lower, the view is paused here and playback stops unless the activity is
        // only changing configuration; a null activity counts as a real pause. From API 24 a
        // paused activity can stay visible in multi-window mode, so that work moves to onStart and
        // onStop.
        if (Build.VERSION.SDK_INT <= 23) {
            controller.playerView.onPause();
            PlayerEnvironment environment = controller.environment;
            Activity activity = environment.orientationHolder.activity;
            if (activity == null || !activity.isChangingConfigurations()) {
                ExoPlayer player = controller.player;
                if (player != null) {
                    player.stop();
                }
                environment.pipHelper.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        // Runs on every API level, so playback is stopped whenever the fragment stops, including
        // after the earlier stop in onPause on old levels.
        hideOverlay();
        PlayerController.stopPlayback(getPlayerController());
        super.onStop();
    }

    @Override
    public final void onStart() {
        PlayerController controller = getPlayerController();
        // Above API 23 the player view resumes here, pairing with onStop; older levels resume in
        // onResume to pair with onPause.
        if (Build.VERSION.SDK_INT > 23) {
            controller.playerView.onResume();
        }
        super.onStart();
    }

    @Override
    public final void onResume() {
        PlayerController controller = getPlayerController();
        if (Build.VERSION.SDK_INT <= 23) {
            controller.playerView.onResume();
        }
        PipHelper pipHelper = controller.environment.pipHelper;
        // The receiver is registered only when resuming in picture-in-picture, filtered to the
        // navigation action string; onDestroyView unregisters it.
        if (pipHelper.isInPictureInPicture()) {
            Activity activity = pipHelper.activity;
            if (activity != null) {
                ReceiverRegistry.register(activity, (PipActionReceiver) pipHelper.actionReceiver.getValue(),
                        new IntentFilter("pip_action_type_navigation"));
            }
        }
        super.onResume();
    }

    public final void hideOverlay() {
        try {
            // Any failure here, such as reading the binding, is wrapped and logged instead of
            // thrown, so onStop and onDestroyView go on with their cleanup.
            View root = ((PlayerBinding) getBinding()).overlay.getRoot();
            root.setVisibility(View.GONE);
            getOverlayController().hide();
        } catch (Throwable e) {
            CommonExtensions.logException(new Exception(e));
        }
    }

    @Override
    public final void onDestroyView() {
        hideOverlay();
        PlayerController controller = getPlayerController();
        // The view is left without a player while the view model keeps its ExoPlayer for the next
        // view.
        controller.playerView.setPlayer(null);
        controller.player = null;
        PipHelper pipHelper = controller.environment.pipHelper;
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is logged and ignored. That happens when the fragment never resumed in
        // picture-in-picture.
        if (pipHelper.isPictureInPictureSupported()) {
            try {
                Context context = pipHelper.activity;
                if (context != null) {
                    context.unregisterReceiver((PipActionReceiver) pipHelper.actionReceiver.getValue());
                }
            } catch (Throwable e) {
                Log.e("tryOrIgnore", Log.getStackTraceString(e));
            }
        }
        super.onDestroyView();
        ActivitySession session = activitySession;
        // Runs after super.onDestroyView; during a configuration change such as rotation, the
        // session is not released.
        if (session != null && !requireActivity().isChangingConfigurations()) {
            session.release(requireActivity());
        }
    }

    @Override
    public final void observeState() {
        Lifecycle.State state = Lifecycle.State.STARTED;
        // Cancelled together with the view lifecycle scope when the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new PlayerCollector(this, state, null, this));
    }
}
