package com.arellomobile.mvp;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The reflector Moxy looks up (view states, presenter binders and strategy instances). The
 * registry behind it is registry.PresenterRegistry, reached by name; a class it does not list gets
 * null, and Moxy then creates that strategy itself.
 */
public class MoxyReflector {
    private static final Method VIEW_STATE = registryMethod("getViewState");
    private static final Method PRESENTER_BINDERS = registryMethod("getFragmentProviders");
    private static final Method STRATEGY = registryMethod("getSingleton");

    private static Method registryMethod(String name) {
        try {
            return Class.forName("registry.PresenterRegistry").getMethod(name, Class.class);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Object call(Method method, Class<?> key) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(null, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public static Object getViewState(Class<?> presenterClass) {
        return call(VIEW_STATE, presenterClass);
    }

    @SuppressWarnings("unchecked")
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return (List<Object>) call(PRESENTER_BINDERS, delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return call(STRATEGY, strategyClass);
    }
}
