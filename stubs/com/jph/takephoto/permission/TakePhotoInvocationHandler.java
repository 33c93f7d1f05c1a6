// Stand-in for TakePhoto's TakePhotoInvocationHandler (com.jph.takephoto.permission): a proxy that asks the InvokeListener before each TakePhoto call runs.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private Object delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() != Object.class && listener != null) {
            PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(delegate, method, args));
            // A call held for permission returns null here without reaching the delegate. The
            // library still runs the call, first telling TakePhotoImpl the permission state
            // through permissionNotify.
            if (type == PermissionManager.TPermissionType.WAIT || type == PermissionManager.TPermissionType.DENIED
                    || type == PermissionManager.TPermissionType.ONLY_CAMERA_DENIED
                    || type == PermissionManager.TPermissionType.ONLY_STORAGE_DENIED) {
                return null;
            }
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
