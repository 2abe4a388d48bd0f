package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

/** Stand-in for Andrew Graham's Reflection library: calls a method of Target by name. */
public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }

    /** The type is a class name; "java.lang.boolean" stands for the primitive boolean. */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        if (type.equals("java.lang.boolean"))
            return Target.getClass().getMethod(method, boolean.class).invoke(Target, Boolean.parseBoolean(arg));
        return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, arg);
    }
}
