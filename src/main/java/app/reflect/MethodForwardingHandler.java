package app.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * An invocation handler that forwards proxy calls to a named method of the target.
 */
public final class MethodForwardingHandler implements InvocationHandler {
    public final Object target;
    public final String methodName;
    public final HashSet<String> allowedMethods;

    public MethodForwardingHandler(Object target, String methodName, String[] allowedMethods) {
        this.target = target;
        this.methodName = methodName;
        // An empty array allows every method name; a null array throws NullPointerException.
        this.allowedMethods = new HashSet<>(Arrays.asList(allowedMethods));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Blocked calls return null, which throws NullPointerException for a proxy method with a
        // primitive return type.
        if (!allowedMethods.isEmpty() && !allowedMethods.contains(method.getName())) {
            // Methods outside a non-empty allowed set are ignored.
            return null;
        }

        // Args are forwarded only if methodName accepts the proxy method's parameter types;
        // otherwise the no-argument methodName is called, throwing NoSuchMethodException if
        // absent.
        if (MethodUtils.getAccessibleMethod(target.getClass(), methodName, method.getParameterTypes()) != null) {
            // forward argument
            return MethodUtils.invokeMethod(target, methodName, args);
        } else {
            // do not forward argument
            return MethodUtils.invokeMethod(target, methodName);
        }
    }
}
