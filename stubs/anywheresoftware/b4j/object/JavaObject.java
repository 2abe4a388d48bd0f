package anywheresoftware.b4j.object;

import android.app.Activity;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the JavaObject library: calls methods, constructors and fields by name, matched to the arguments'
 * types. A JavaObject that holds a Class (InitializeStatic) reaches that class's static members.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    /** The activity for an activity module, else the module's context. */
    public void InitializeContext(BA ba) {
        Activity a = ba.currentActivity();
        setObject(a != null ? a : ba.context);
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        for (Constructor<?> c : Class.forName(className).getConstructors())
            if (fits(c.getParameterTypes(), args)) {
                setObject(c.newInstance(args));
                return;
            }
        throw new NoSuchMethodException(className);
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        for (Method m : target().getMethods())
            if (m.getName().equals(method) && fits(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                return m.invoke(getObject() instanceof Class ? null : getObject(), args);
            }
        throw new NoSuchMethodException(method);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    public Object GetField(String field) throws Exception {
        return target().getField(field).get(getObject() instanceof Class ? null : getObject());
    }

    /** A proxy of the interface whose calls raise "<event>_event" with the method's name and arguments. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object returnValue)
            throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> type = Class.forName(interfaceName);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // The event sub's own return value is dropped and returnValue is always returned,
            // where the JavaObject library returns the sub's result and uses returnValue only when
            // the sub returns nothing.
            ba.raiseEvent(proxy, event, method.getName(), args);
            return returnValue;
        });
    }

    private Class<?> target() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++)
            if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
                return false;
        return true;
    }
}
