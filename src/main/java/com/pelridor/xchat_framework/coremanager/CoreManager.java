/*
 * Two static registries share this class. Cores are made lazily, by reflection, from their bound
 * implementation class and cached per interface. Clients are scanned once for @CoreEvent methods,
 * which are indexed by client interface and method name. A notification picks handlers by that
 * pair, keeps those whose parameters accept the arguments, and calls them in the order they were
 * registered, on the main thread, synchronously when already there. Client state is guarded by the
 * lock on the handlers map; the core maps are concurrent maps.
 */
package com.pelridor.xchat_framework.coremanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The core registry and the client notifier.
 * <p>
 * Cores: {@link #register(Class, Class)} binds a core interface to its implementation class, and
 * {@link #getCore(Class)} returns the one instance of it, created on first use (null when the
 * interface has no binding).
 * <p>
 * Clients: {@link #addClient(Object)} registers an object whose methods carry {@link CoreEvent};
 * {@link #notifyClients(Class, String, Object...)} calls, on every registered object, each
 * method with that name annotated for that client interface whose parameters accept the
 * arguments. Calls made off the main thread are delivered on the main thread.
 */
public class CoreManager {

    private static final String TAG = "CoreManager";

    /**
     * Concurrent maps let getCore read without locking; only the creation of a core takes the
     * class lock.
     */
    private static final Map<Class<?>, Class<?>> bindings = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> cores = new ConcurrentHashMap<>();

    /** client interface -> method name -> handlers */
    private static final Map<Class<?>, Map<String, List<ClientHandler>>> handlers = new HashMap<>();
    /** registered objects -> their handlers */
    private static final Map<Object, List<ClientHandler>> clients = new LinkedHashMap<>();

    private static volatile Handler mainHandler;

    /**
     * One annotated method bound to the object it runs on; removeClient finds it again by
     * identity, since equals is not overridden.
     */
    private static final class ClientHandler {
        final Object target;
        final Method method;
        final Class<?> clientClass;

        ClientHandler(Object target, Method method, Class<?> clientClass) {
            this.target = target;
            this.method = method;
            this.clientClass = clientClass;
        }
    }

    /** Forgets the cores made and the clients registered before a new start of the app. */
    static void reset() {
        // Bindings survive a reset; only the cores made from them and the clients are dropped, so
        // the next getCore builds a fresh instance.
        synchronized (handlers) {
            clients.clear();
            handlers.clear();
        }
        cores.clear();
    }

    /** Called once at start with the directory the framework logs to; the start has no cores or clients yet. */
    public static void init(String logDirectory) {
        // Only performs reset(); bindings made before init stay.
        reset();
    }

    public static boolean isRegistered(Class<?> coreInterface) {
        return bindings.containsKey(coreInterface);
    }

    public static void register(Class<?> coreInterface, Class<?> coreImpl) {
        if (coreInterface == null || coreImpl == null) {
            throw new IllegalArgumentException("core interface and implementation are required");
        }
        if (!coreInterface.isAssignableFrom(coreImpl)) {
            throw new IllegalArgumentException(coreImpl.getName() + " does not implement " + coreInterface.getName());
        }
        bindings.put(coreInterface, coreImpl);
        // Rebinding drops any instance already made, so the next getCore builds one from the new
        // class.
        cores.remove(coreInterface);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> coreInterface) {
        // Fast path without the lock; the second lookup inside the lock stops two threads from
        // each creating an instance.
        Object core = cores.get(coreInterface);
        if (core != null) {
            return (T) core;
        }
        Class<?> impl = bindings.get(coreInterface);
        if (impl == null) {
            return null;
        }
        synchronized (CoreManager.class) {
            core = cores.get(coreInterface);
            if (core == null) {
                try {
                    // The no-argument constructor is used even when private; a class without one
                    // fails with IllegalStateException.
                    java.lang.reflect.Constructor<?> c = impl.getDeclaredConstructor();
                    c.setAccessible(true);
                    core = c.newInstance();
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        // A RuntimeException thrown by the constructor reaches the caller as
                        // itself, not wrapped.
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException("cannot create " + impl.getName(), cause);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + impl.getName(), e);
                }
                cores.put(coreInterface, core);
            }
        }
        return (T) core;
    }

    /** Registers an object's {@link CoreEvent} methods; a second call for the same object does nothing. */
    public static void addClient(Object client) {
        if (client == null) {
            return;
        }
        synchronized (handlers) {
            // Duplicates are judged by the client's equals and hashCode, since clients is a hash
            // map.
            if (clients.containsKey(client)) {
                return;
            }
            List<ClientHandler> own = new ArrayList<>();
            // The walk starts at the concrete class and goes up, so an annotated override is met
            // before the method it overrides, and overridden() skips the latter. For example, if B
            // extends A and both declare @CoreEvent onLogin(String), only B's is recorded. If B's
            // override lacks the annotation, A's method is recorded, but Method.invoke still runs
            // B's version. Methods of Object are never scanned.
            for (Class<?> c = client.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    CoreEvent event = m.getAnnotation(CoreEvent.class);
                    // Bridge methods are skipped so that a generic override is not registered
                    // twice.
                    if (event == null || m.isBridge() || overridden(own, m)) {
                        continue;
                    }
                    m.setAccessible(true);
                    ClientHandler h = new ClientHandler(client, m, event.coreClientClass());
                    own.add(h);
                    handlers.computeIfAbsent(h.clientClass, k -> new HashMap<>())
                            .computeIfAbsent(m.getName(), k -> new ArrayList<>()).add(h);
                }
            }
            clients.put(client, own);
        }
    }

    private static boolean overridden(List<ClientHandler> found, Method m) {
        for (ClientHandler h : found) {
            if (h.method.getName().equals(m.getName())
                    && java.util.Arrays.equals(h.method.getParameterTypes(), m.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    public static void removeClient(Object client) {
        if (client == null) {
            return;
        }
        synchronized (handlers) {
            // Removing the object from clients first makes deliver skip it, even for an event
            // whose handler list was copied earlier.
            List<ClientHandler> own = clients.remove(client);
            if (own == null) {
                return;
            }
            for (ClientHandler h : own) {
                Map<String, List<ClientHandler>> byName = handlers.get(h.clientClass);
                if (byName != null) {
                    List<ClientHandler> list = byName.get(h.method.getName());
                    if (list != null) {
                        // Emptied lists stay in the map; deliver treats an empty list as no
                        // handlers.
                        list.remove(h);
                    }
                }
            }
        }
    }

    /** Same as {@link #addClient(Object)}. */
    public static void register(Object client) {
        addClient(client);
    }

    /** Same as {@link #removeClient(Object)}. */
    public static void unregister(Object client) {
        removeClient(client);
    }

    /** Sends the event {@code methodName(args)} of the client interface to every registered handler. */
    public static void notifyClients(final Class<?> clientClass, final String methodName, final Object... args) {
        // A null array, as from a call with one bare null argument, is turned into one null
        // argument, so a handler with one reference parameter still matches.
        final Object[] arguments = args == null ? new Object[]{null} : args;
        // On the main thread, delivery happens before this returns; from any other thread it is
        // posted and this returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(clientClass, methodName, arguments);
        } else {
            main().post(() -> deliver(clientClass, methodName, arguments));
        }
    }

    /**
     * Same as notifyClients, and so is call below.
     */
    public static void notifyClient(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void call(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    private static Handler main() {
        if (mainHandler == null) {
            synchronized (CoreManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    private static void deliver(Class<?> clientClass, String methodName, Object[] args) {
        List<ClientHandler> targets;
        synchronized (handlers) {
            Map<String, List<ClientHandler>> byName = handlers.get(clientClass);
            List<ClientHandler> list = byName == null ? null : byName.get(methodName);
            if (list == null || list.isEmpty()) {
                return;
            }
            // Handlers run on a copy, outside the lock, so a handler may add or remove clients
            // without disturbing this loop.
            targets = new ArrayList<>(list);
        }
        for (ClientHandler h : targets) {
            if (!accepts(h.method.getParameterTypes(), args)) {
                continue;
            }
            synchronized (handlers) {
                if (!clients.containsKey(h.target)) {
                    continue; // removed by an earlier handler of this event
                }
            }
            try {
                h.method.invoke(h.target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // A handler's exception is logged and rethrown, which stops delivery to the
                // handlers after it; checked exceptions arrive wrapped in IllegalStateException.
                Log.e(TAG, clientClass.getSimpleName() + "." + methodName + " failed in " + h.target.getClass().getName(), cause);
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        // Matching is by exact boxed type, without widening: for a parameter of type int, args {5}
        // match, while {5L} and {null} do not.
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive()) {
                    return false;
                }
            } else if (!box(t).isInstance(a)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == boolean.class) return Boolean.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        // Reached only for void, which no parameter can have.
        return Void.class;
    }
}
