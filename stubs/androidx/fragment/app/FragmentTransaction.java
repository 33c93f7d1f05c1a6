// Stand-in for androidx.fragment.app.FragmentTransaction (fragment): a recorded set of fragment operations run by its FragmentManager.
package androidx.fragment.app;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction implements FragmentManager.BackStackEntry {
    public static final int TRANSIT_NONE = 0;
    public static final int TRANSIT_UNSET = -1;
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
    public static final int TRANSIT_FRAGMENT_CLOSE = 8194;
    public static final int TRANSIT_FRAGMENT_FADE = 4099;

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;
    static final int OP_MAX_LIFECYCLE = 8;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        int oldMaxState;
        int newMaxState;
        final List<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    String name;
    int backStackId = -1;
    private boolean committed;
    private boolean allowAddToBackStack = true;
    private final List<Runnable> commitRunnables = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return addOp(OP_ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return addOp(OP_ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return addOp(OP_ADD, fragment, containerViewId, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return addOp(OP_REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return addOp(OP_REMOVE, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return addOp(OP_HIDE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return addOp(OP_SHOW, fragment, 0, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return addOp(OP_DETACH, fragment, 0, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return addOp(OP_ATTACH, fragment, 0, null);
    }

    /**
     * This stub accepts any state, mapping DESTROYED and INITIALIZED to INITIALIZING, and skips
     * the library's checks, which reject DESTROYED and a fragment that belongs to another
     * FragmentManager.
     */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        Op op = new Op(OP_MAX_LIFECYCLE, fragment, 0, null);
        op.newMaxState = toFragmentState(state);
        ops.add(op);
        return this;
    }

    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        // Kept as a plain callback that runs after execute, so popping this transaction does not
        // restore the previous primary navigation fragment, unlike the library, which records it
        // as an operation that is reversed on pop.
        commitRunnables.add(() -> manager.setPrimaryNavigationFragment(fragment));
        return this;
    }

    private static int toFragmentState(Lifecycle.State state) {
        switch (state) {
            case RESUMED: return Fragment.RESUMED;
            case STARTED: return Fragment.STARTED;
            case CREATED: return Fragment.CREATED;
            default: return Fragment.INITIALIZING;
        }
    }

    private FragmentTransaction addOp(int cmd, Fragment fragment, int containerId, String tag) {
        if (fragment == null) throw new NullPointerException("fragment");
        if (cmd == OP_ADD || cmd == OP_REPLACE) {
            if (tag != null && fragment.tag != null && !tag.equals(fragment.tag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.tag + " now " + tag);
            }
            if (containerId != 0 && fragment.containerId != 0 && fragment.containerId != containerId && fragment.added) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
        }
        ops.add(new Op(cmd, fragment, containerId, tag));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        if (!allowAddToBackStack) throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        addToBackStack = true;
        this.name = name;
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    /**
     * This and the three setters below ignore their arguments here and return the transaction
     * unchanged; the library stores the animations, transition and reordering flag and applies
     * them when the transaction runs.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public int commit() {
        return commitInternal(false);
    }

    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    public void commitNow() {
        // The library's commitNow first disallows the back stack, throwing if addToBackStack was
        // already called and making later calls to it throw; this stub never clears
        // allowAddToBackStack, so neither check happens.
        markCommitted();
        manager.execNow(this, false);
    }

    public void commitNowAllowingStateLoss() {
        markCommitted();
        manager.execNow(this, true);
    }

    private int commitInternal(boolean allowStateLoss) {
        markCommitted();
        return manager.enqueue(this, allowStateLoss);
    }

    private void markCommitted() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
    }

    @Override
    public int getId() {
        return backStackId;
    }

    @Override
    public String getName() {
        return name;
    }

    void inBackStack(boolean in) {
        for (Op op : ops) {
            op.fragment.backStackNesting += in ? 1 : -1;
            for (Fragment f : op.replaced) f.backStackNesting += in ? 1 : -1;
        }
    }

    void execute() {
        FragmentManager fm = manager;
        List<Fragment> touched = new ArrayList<>();
        for (Op op : ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    if (op.containerId != 0) f.containerId = op.containerId;
                    if (op.tag != null) f.tag = op.tag;
                    fm.addFragment(f);
                    break;
                case OP_REPLACE:
                    op.replaced.clear();
                    for (Fragment old : new ArrayList<>(fm.added)) {
                        if (old.containerId == op.containerId && old != f) {
                            op.replaced.add(old);
                            fm.removeFragment(old);
                            touched.add(old);
                        }
                    }
                    f.containerId = op.containerId;
                    if (op.tag != null) f.tag = op.tag;
                    if (!fm.added.contains(f)) fm.addFragment(f);
                    break;
                case OP_REMOVE:
                    fm.removeFragment(f);
                    break;
                case OP_HIDE:
                    setHidden(f, true);
                    break;
                case OP_SHOW:
                    setHidden(f, false);
                    break;
                case OP_DETACH:
                    f.detached = true;
                    fm.added.remove(f);
                    f.added = false;
                    break;
                case OP_ATTACH:
                    f.detached = false;
                    if (!fm.added.contains(f)) fm.added.add(f);
                    f.added = true;
                    break;
                case OP_MAX_LIFECYCLE:
                    op.oldMaxState = f.maxState;
                    f.maxState = op.newMaxState;
                    break;
                default:
                    break;
            }
            touched.add(f);
        }
        if (addToBackStack) inBackStackPending(true);
        for (Fragment f : touched) fm.moveToExpected(f);
        if (addToBackStack) inBackStackPending(false);
        for (Runnable r : commitRunnables) r.run();
    }

    private void inBackStackPending(boolean in) {
        for (Op op : ops) for (Fragment f : op.replaced) f.backStackNesting += in ? 1 : -1;
        for (Op op : ops) if (op.cmd == OP_REMOVE || op.cmd == OP_DETACH) op.fragment.backStackNesting += in ? 1 : -1;
    }

    void executePop() {
        FragmentManager fm = manager;
        List<Fragment> touched = new ArrayList<>();
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    fm.removeFragment(f);
                    break;
                case OP_REPLACE:
                    fm.removeFragment(f);
                    for (Fragment old : op.replaced) {
                        if (!fm.added.contains(old)) fm.addFragment(old);
                        touched.add(old);
                    }
                    break;
                case OP_REMOVE:
                    if (!fm.added.contains(f)) fm.addFragment(f);
                    break;
                case OP_HIDE:
                    setHidden(f, false);
                    break;
                case OP_SHOW:
                    setHidden(f, true);
                    break;
                case OP_DETACH:
                    f.detached = false;
                    if (!fm.added.contains(f)) fm.added.add(f);
                    f.added = true;
                    break;
                case OP_ATTACH:
                    f.detached = true;
                    fm.added.remove(f);
                    f.added = false;
                    break;
                case OP_MAX_LIFECYCLE:
                    f.maxState = op.oldMaxState;
                    break;
                default:
                    break;
            }
            touched.add(f);
        }
        for (Fragment f : touched) fm.moveToExpected(f);
    }

    private static void setHidden(Fragment f, boolean hidden) {
        if (f.hidden == hidden) return;
        f.hidden = hidden;
        if (f.view != null) f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hidden);
    }
}
