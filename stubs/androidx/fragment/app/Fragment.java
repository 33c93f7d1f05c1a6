// Stand-in for androidx.fragment.app.Fragment (fragment): a piece of a screen with its own view and lifecycle, run by a FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int ACTIVITY_CREATED = 4;
    static final int STARTED = 5;
    static final int RESUMED = 6;

    int state = INITIALIZING;
    int maxState = RESUMED;
    boolean added;
    boolean removing;
    boolean hidden;
    boolean detached;
    boolean inLayout;
    int containerId;
    String tag;
    Bundle arguments;
    Bundle savedState;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    FragmentActivity hostActivity;
    Fragment parentFragment;
    ViewGroup container;
    View view;
    boolean userVisibleHint = true;
    boolean retainInstance;
    boolean hasMenu;
    boolean menuVisible = true;
    boolean called;
    int backStackNesting;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner viewLifecycleOwner;
    private ViewModelStore viewModelStore;

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    public Fragment() {
    }

    public Fragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    private int contentLayoutId;

    /**
     * The class is loaded directly and built with its public no-argument constructor. The library
     * goes through a cached class lookup and wraps failures in Fragment.InstantiationException,
     * not the plain RuntimeException thrown below.
     */
    public static Fragment instantiate(Context context, String fname, Bundle args) {
        try {
            Fragment f = (Fragment) context.getClassLoader().loadClass(fname).getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(f.getClass().getClassLoader());
                f.setArguments(args);
            }
            return f;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + fname, e);
        }
    }

    public static Fragment instantiate(Context context, String fname) {
        return instantiate(context, fname, null);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (fragmentManager == null) throw new IllegalStateException("Can't access ViewModels from detached fragment");
        // The store lives on the fragment itself: it is cleared on every performDestroy and
        // dropped on detach. The library keeps it in the FragmentManager so that it can outlive a
        // configuration change.
        if (viewModelStore == null) viewModelStore = new ViewModelStore();
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library's default factory is a SavedStateViewModelFactory built from the
        // application, this fragment and its arguments. The plain AndroidViewModelFactory used
        // here supplies no SavedStateHandle.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
    }

    public void setArguments(Bundle args) {
        if (fragmentManager != null && fragmentManager.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return hostActivity;
    }

    public final FragmentActivity requireActivity() {
        if (hostActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return hostActivity;
    }

    public Context getContext() {
        return hostActivity;
    }

    public final Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public final Object getHost() {
        return hostActivity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            if (hostActivity == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            childFragmentManager = new FragmentManager(hostActivity, this);
            childFragmentManager.moveAllTo(Math.min(state, RESUMED));
        }
        return childFragmentManager;
    }

    public final Fragment getParentFragment() {
        return parentFragment;
    }

    public final int getId() {
        return containerId;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isAdded() {
        return hostActivity != null && added;
    }

    public final boolean isDetached() {
        return detached;
    }

    public final boolean isRemoving() {
        return removing;
    }

    public final boolean isInLayout() {
        return inLayout;
    }

    public final boolean isResumed() {
        return state >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isStateSaved() {
        return fragmentManager != null && fragmentManager.isStateSaved();
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void setRetainInstance(boolean retain) {
        // The flag is only stored and returned. The library keeps a retained fragment alive across
        // a configuration change.
        retainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return retainInstance;
    }

    public void setMenuVisibility(boolean menuVisible) {
        // The flag is only stored. The library also asks the host to rebuild the options menu when
        // a fragment with a menu is added and not hidden.
        this.menuVisible = menuVisible;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public View getView() {
        return view;
    }

    public LayoutInflater getLayoutInflater() {
        // onGetLayoutInflater runs on every call here. The library's final getLayoutInflater
        // caches the first result.
        return onGetLayoutInflater(savedState);
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The library takes its inflater from the host and installs the child FragmentManager's
        // factory on it, so fragment tags in this fragment's layouts become child fragments. This
        // inflater, built from the context, does neither.
        return LayoutInflater.from(requireContext());
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        requireActivity().startActivityFromFragment(this, intent, requestCode, options);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return hostActivity != null && hostActivity.shouldShowRequestPermissionRationale(permission);
    }

    public void onAttach(Context context) {
        called = true;
    }

    @Deprecated
    public void onAttach(Activity activity) {
        called = true;
    }

    public void onAttachFragment(Fragment childFragment) {
    }

    public void onInflate(Context context, android.util.AttributeSet attrs, Bundle savedInstanceState) {
        called = true;
    }

    void performCreateViewInLayout(ViewGroup parent) {
        viewLifecycleOwner = new ViewLifecycleOwner();
        view = onCreateView(getLayoutInflater(), parent, savedState);
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not create a view.");
        if (containerId != 0) view.setId(containerId);
        if (tag != null && view.getTag() == null) view.setTag(tag);
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onViewCreated(view, savedState);
        state = VIEW_CREATED;
    }

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentLayoutId != 0) return inflater.inflate(contentLayoutId, container, false);
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        called = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        called = true;
    }

    public void onStart() {
        called = true;
    }

    public void onResume() {
        called = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        called = true;
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    public void onDestroyView() {
        called = true;
    }

    public void onDestroy() {
        called = true;
    }

    public void onDetach() {
        called = true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * The library's Fragment has no such method. This stub adds one that returns false.
     */
    public boolean onBackPressed() {
        return false;
    }

    // ---- driven by FragmentManager ----

    void performAttach(FragmentManager fm) {
        fragmentManager = fm;
        hostActivity = fm.activity;
        parentFragment = fm.parent;
        called = false;
        // Here both overloads are called separately. In the library, onAttach(Context) itself
        // calls onAttach(Activity), so an override that skips super stops the second call there
        // but not here.
        onAttach((Context) hostActivity);
        onAttach((Activity) hostActivity);
        if (parentFragment != null) parentFragment.onAttachFragment(this);
        state = ATTACHED;
    }

    void performCreate() {
        onCreate(savedState);
        state = CREATED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (childFragmentManager != null) childFragmentManager.moveAllTo(CREATED);
    }

    void performCreateView() {
        container = null;
        if (containerId != 0) {
            container = fragmentManager.findContainer(containerId);
            if (container == null && !(this instanceof DialogFragment)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + this);
            }
        }
        viewLifecycleOwner = new ViewLifecycleOwner();
        LayoutInflater inflater = getLayoutInflater();
        view = onCreateView(inflater, container, savedState);
        if (view != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (container != null && view.getParent() == null) container.addView(view);
            if (hidden) view.setVisibility(View.GONE);
            onViewCreated(view, savedState);
        } else {
            viewLifecycleOwner = null;
        }
        state = VIEW_CREATED;
    }

    void performActivityCreated() {
        onActivityCreated(savedState);
        onViewStateRestored(savedState);
        savedState = null;
        state = ACTIVITY_CREATED;
        if (childFragmentManager != null) childFragmentManager.moveAllTo(ACTIVITY_CREATED);
    }

    void performStart() {
        onStart();
        state = STARTED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (childFragmentManager != null) childFragmentManager.moveAllTo(STARTED);
    }

    void performResume() {
        onResume();
        state = RESUMED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (childFragmentManager != null) childFragmentManager.moveAllTo(RESUMED);
    }

    void performPause() {
        if (childFragmentManager != null) childFragmentManager.moveAllTo(STARTED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = STARTED;
        onPause();
    }

    void performStop() {
        if (childFragmentManager != null) childFragmentManager.moveAllTo(ACTIVITY_CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        state = ACTIVITY_CREATED;
        onStop();
    }

    void performDestroyView() {
        if (childFragmentManager != null) childFragmentManager.moveAllTo(CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = CREATED;
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        container = null;
        viewLifecycleOwner = null;
    }

    void performDestroy() {
        if (childFragmentManager != null) childFragmentManager.moveAllTo(INITIALIZING);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = ATTACHED;
        onDestroy();
        if (viewModelStore != null) viewModelStore.clear();
    }

    void performDetach() {
        state = INITIALIZING;
        onDetach();
        childFragmentManager = null;
        hostActivity = null;
        fragmentManager = null;
        parentFragment = null;
        lifecycleRegistry = new LifecycleRegistry(this);
        viewModelStore = null;
    }

    void performSaveInstanceState(Bundle out) {
        // Only the subclass hook runs. The library also saves the child fragments' state into this
        // bundle and restores it in onCreate; this stub does neither.
        onSaveInstanceState(out);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + (tag != null ? " " + tag : "") + "}";
    }
}
