/*
 * Abstract URLClassLoader subtype with no loading logic of its own. Subclasses choose through the
 * two constructors between the system class loader and an explicit parent.
 */
package com.sap.sdt.util.diag;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Base of the SDT class loaders, which load classes and resources from a
 * list of URLs.
 */
public abstract class AbstractSDTClassLoader extends URLClassLoader {

    /**
     * Creates a loader for the given URLs with the system class loader as parent.
     * @param urls list of URLs
     */
    protected AbstractSDTClassLoader(URL[] urls) {
        // The one-argument URLClassLoader constructor uses the system class loader as parent, and
        // lookups go to that parent before these URLs.
        super(urls);
    }

    /**
     * Creates a loader for the given URLs with the given parent.
     * @param urls list of URLs
     * @param parent the parent class loader
     */
    protected AbstractSDTClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }
}
