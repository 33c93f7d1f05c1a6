// Stand-in for ButterKnife (butterknife runtime): finds the target's generated *_ViewBinding class and runs it.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() { }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Object target, View source) {
        Constructor<?> ctor = findBindingConstructor(target.getClass());
        if (ctor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return (Unbinder) ctor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding instance.", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + ctor, e);
        }
    }

    private static Constructor<?> findBindingConstructor(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("androidx.")) {
                return null;
            }
            try {
                Class<?> binding = Class.forName(name + "_ViewBinding", true, c.getClassLoader());
                // A binding class without a (target, View) constructor is skipped and the
                // superclass is tried, whereas ButterKnife throws a RuntimeException there; the
                // lookup is also redone on every bind, with no cache as ButterKnife keeps.
                return binding.getConstructor(c, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // try the superclass
            }
        }
        return null;
    }
}
