// Stand-in for the modeling host's API (see README, "stubs/"): the one dispatcher of every host member.
package com.rational.standin;

import com.rational.rxe.IRXEElement;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Every member of the host's interfaces hands its call here. The call goes to the target behind the view:
 * a method of that name on the target's class (services), one in {@link #MEMBERS} (elements), or else the
 * member-name rules of {@link Rules}. The result is given back in the type the member declares.
 */
public final class Host {
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    /** The classes whose static methods serve element members, searched in this order. */
    static final Class<?>[] MEMBERS = {Members.class, Profiles.class, Queries.class, Features.class, Relations.class, ModelServices.class,
            CodeTemplates.class, Diagrams.class, States.class};

    private Host() {}

    /** The target behind a view; a delegate that implements an element interface is found by its id. */
    static Object target(Object o) throws IOException {
        if (o instanceof View) return ((View) o).target;
        if (o instanceof IRXEElement) {
            Element e = Repository.find(((IRXEElement) o).getID());
            if (e == null) throw new IOException("no such element: " + o);
            return e;
        }
        return o;
    }

    static boolean isElementView(Class<?> iface) {
        String n = iface.getName();
        return n.startsWith("com.rational.uml70.") || n.equals("com.rational.rms.IRMSElement")
                || (n.startsWith("com.rational.rxe.") && IRXEElement.class.isAssignableFrom(iface));
    }

    static Object resolve(Object o, Class<?> iface) throws IOException {
        if (o == null) throw new IOException("no object for " + iface.getSimpleName());
        Object t = target(o);
        if (isElementView(iface) && (!(t instanceof Element) || !Kinds.accepts(iface, ((Element) t).kind)))
            throw new IOException(t + " is not a " + iface.getSimpleName());
        return t;
    }

    /** Calls a host member on the target of self and returns the result as the calling member declares it. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Object self, String member, Object... args) {
        StackWalker.StackFrame caller = WALKER.walk(s -> s.filter(f -> f.getDeclaringClass() != Host.class).findFirst()).get();
        Class<?> returns = caller.getMethodType().returnType();
        try {
            Object target = target(self);
            Object[] a = new Object[args.length];
            for (int i = 0; i < args.length; i++) a[i] = target(args[i]);
            Object raw = dispatch(target, member, a, returns);
            return (T) wrap(raw, returns, Kinds.family(caller.getDeclaringClass()));
        } catch (IOException e) {
            throw Host.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable t) throws X {
        throw (X) t;
    }

    static Object dispatch(Object target, String member, Object[] args, Class<?> returns) throws IOException {
        boolean element = target instanceof Element;
        Method m = null;
        if (element) for (int i = 0; i < MEMBERS.length && m == null; i++) m = find(MEMBERS[i], member, args, true);
        else m = find(target.getClass(), member, args, false);
        if (m != null) {
            Object[] a = args;
            if (element) {
                a = new Object[args.length + 1];
                a[0] = target;
                System.arraycopy(args, 0, a, 1, args.length);
            }
            try {
                Class<?>[] types = m.getParameterTypes();
                for (int i = 0; i < a.length; i++) a[i] = convert(a[i], types[i]);
                return m.invoke(element ? null : target, a);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new IOException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
        if (element) return Rules.element((Element) target, member, args, returns);
        if (target instanceof List) return Rules.list(target, member, args, returns);
        throw new IOException(member + " is not supported by the stand-in of the modeling host");
    }

    /** A public method of that name (in any case) whose parameters take the arguments. */
    private static Method find(Class<?> c, String member, Object[] args, boolean element) {
        int skip = element ? 1 : 0;
        Method best = null;
        for (Method m : c.getMethods()) {
            if (!m.getName().equalsIgnoreCase(member) || m.getParameterCount() != args.length + skip) continue;
            if (element != Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
            Class<?>[] types = m.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < args.length && fits; i++) fits = fits(args[i], types[i + skip]);
            if (fits && (best == null || m.getName().equals(member))) best = m;
        }
        return best;
    }

    private static boolean fits(Object a, Class<?> t) {
        if (a == null) return !t.isPrimitive();
        if (t == boolean.class) return a instanceof Boolean;
        if (t.isPrimitive()) return a instanceof Number;
        return t.isInstance(a);
    }

    private static Object convert(Object a, Class<?> t) {
        if (!(a instanceof Number) || !t.isPrimitive()) return a;
        Number n = (Number) a;
        if (t == short.class) return n.shortValue();
        if (t == long.class) return n.longValue();
        if (t == double.class) return n.doubleValue();
        return n.intValue();
    }

    /** The result of a member in its declared type: an element in the most specific view of its family. */
    static Object wrap(Object raw, Class<?> type, String family) throws IOException {
        if (type == void.class) return null;
        if (type.isPrimitive()) return primitive(raw, type);
        if (raw == null) return null;
        if (type == String.class) return raw instanceof Element ? ((Element) raw).name : String.valueOf(raw);
        if (raw instanceof Element) {
            Class<?> v = Kinds.view(type == Object.class ? family : Kinds.family(type), ((Element) raw).kind);
            return proxy(type.isAssignableFrom(v) ? v : type, raw);
        }
        if (type.isInstance(raw)) return raw;
        if (type.isInterface() && type.getName().startsWith("com.rational.")) return proxy(type, raw);
        return raw;
    }

    private static Object primitive(Object raw, Class<?> type) {
        if (type == boolean.class) return raw instanceof Boolean ? raw : Boolean.valueOf(raw != null && Boolean.parseBoolean(raw.toString()));
        double n = raw instanceof Number ? ((Number) raw).doubleValue()
                : raw == null || raw.toString().isBlank() ? 0 : Double.parseDouble(raw.toString().trim());
        if (type == short.class) return (short) n;
        if (type == long.class) return (long) n;
        if (type == double.class) return n;
        return (int) n;
    }

    /** The object itself when it is of that type, else its view of that type; null when it is not of that kind. */
    public static Object convert(Class<?> iface, Object from) {
        if (iface.isInstance(from)) return from;
        try {
            return proxy(iface, from);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A new view of the target through the host's view class of an interface (its name plus "Proxy"). */
    static Object proxy(Class<?> iface, Object target) throws IOException {
        try {
            Class<?> c = Class.forName(iface.getName() + "Proxy", true, iface.getClassLoader());
            return c.getConstructor(Object.class).newInstance(target);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
            throw new IOException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IOException("no view class for " + iface.getName(), e);
        }
    }
}
