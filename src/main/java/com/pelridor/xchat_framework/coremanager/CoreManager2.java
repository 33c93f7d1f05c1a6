package com.pelridor.xchat_framework.coremanager;

/**
 * The entry point most callers use; the same registry and clients as {@link CoreManager}.
 * {@code register}/{@code unregister} with one object add and remove a client.
 */
public final class CoreManager2 {

    private static volatile String logDir;

    private CoreManager2() {
    }

    /** Called once at start with the directory the framework logs to; the start has no cores or clients yet. */
    public static void init(String logDirectory) {
        logDir = logDirectory;
        CoreManager.reset();
    }

    public static String getLogDir() {
        return logDir;
    }

    public static <T> T getCore(Class<T> coreInterface) {
        return CoreManager.getCore(coreInterface);
    }

    public static void register(Object client) {
        CoreManager.addClient(client);
    }

    public static void unregister(Object client) {
        CoreManager.removeClient(client);
    }

    public static void addClient(Object client) {
        CoreManager.addClient(client);
    }

    public static void removeClient(Object client) {
        CoreManager.removeClient(client);
    }

    public static void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }

    public static void notifyClient(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }

    public static void call(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }
}
