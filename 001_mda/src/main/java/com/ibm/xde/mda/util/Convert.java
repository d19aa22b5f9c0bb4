/*
 * Adapts an object to a given interface: it is returned unchanged if it already implements the
 * interface, otherwise it is wrapped in an instance of a class named after the interface plus
 * "Proxy". That class is loaded by reflection, and its one-Object-argument constructor is cached
 * per interface in a static map. Any failure yields null instead of an exception.
 */
package com.ibm.xde.mda.util;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class Convert {

	private static HashMap map = new HashMap(1000);

	/**
	 * Holds only Object.class, so a proxy class must declare a public constructor taking exactly
	 * one Object parameter.
	 */
	private static Class[] paramTypes;

	static Class objectClass;
	static {
		Class[] types = new Class[1];
		Class claz;
		if ((claz = objectClass) == null) {
			try {
				objectClass = claz = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		types[0] = claz;
		paramTypes = types;
	}

	public static Object to(Class iface, Object from) {
		if (iface.isInstance(from)) {
			return from;
		} else {
			try {
				Constructor ctor = (Constructor) map.get(iface);

				if (ctor == null) {
					// For example, the interface com.rational.rms.IRMSElement leads to loading
					// com.rational.rms.IRMSElementProxy.
					String proxy_name =
						iface.getName() + "Proxy";
					ClassLoader class_loader =
						iface.getClassLoader();
					Class proxy_class;
					// A null loader means the interface came from the bootstrap loader, so
					// Class.forName resolves the name through Convert's own loader instead.
					if (class_loader != null) {
						proxy_class =
							class_loader.loadClass(proxy_name);
					} else {
						proxy_class =
							Class.forName(proxy_name);
					}
					ctor =
						proxy_class.getConstructor(
							paramTypes);

					if (ctor == null) {
						return null;
					}
					// Only successful lookups are cached, so a missing proxy class is searched for
					// again on every call.
					map.put(iface, ctor);
				}

				return ctor.newInstance(from);

			} catch (Throwable throwable) {
				// any failure to build the proxy yields null
			}
			return null;
		}
	}
}
