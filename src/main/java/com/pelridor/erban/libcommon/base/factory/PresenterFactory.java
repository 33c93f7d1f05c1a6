/*
 * Finds the presenter type that a screen class declares and builds it through its no-argument
 * constructor by reflection.
 */
package com.pelridor.erban.libcommon.base.factory;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;

import java.lang.reflect.Constructor;

/**
 * Creates the presenter that a screen class names with {@link RequiresPresenter} or
 * {@link CreatePresenter}; null when it names none.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    public static Class<? extends BaseMvpPresenter> presenterClassOf(Class<?> viewClass) {
        // RequiresPresenter is checked first, so it wins when a class carries both. Both
        // annotations are inherited, so a subclass gets its superclass's presenter.
        RequiresPresenter requires = viewClass.getAnnotation(RequiresPresenter.class);
        if (requires != null) {
            return requires.value();
        }
        CreatePresenter create = viewClass.getAnnotation(CreatePresenter.class);
        return create != null ? create.value() : null;
    }

    @SuppressWarnings("unchecked")
    public static <P extends BaseMvpPresenter> P createPresenter(Class<?> viewClass) {
        Class<? extends BaseMvpPresenter> type = presenterClassOf(viewClass);
        if (type == null) {
            return null;
        }
        try {
            // A presenter class without a no-argument constructor throws NoSuchMethodException
            // here, which surfaces as the IllegalStateException below. setAccessible then allows a
            // private constructor to be used.
            Constructor<? extends BaseMvpPresenter> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return (P) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + type.getName(), e);
        }
    }
}
