// Stand-in for com.sap.engine.offline.FileClassLoader (the offline tools' class loader over jar
// files and class directories), written from its callers: 015_jmt MigrationControllerFactory,
// ResourceAccessorFactory, ConfigurationHandlerFactory, CfgHandlerFactoryGenerator,
// InitialContextFactory, SecurePropertiesFactory; 011_j630 ConfigUtilsFactory and
// PortsDetectorFactory (addFiles). Usual parent-first delegation; entries can be added after
// creation. Missing files are accepted, as the callers add jars that may not exist.
package com.sap.engine.offline;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class FileClassLoader extends URLClassLoader {

    static {
        ClassLoader.registerAsParallelCapable();
    }

    private final String name;

    public FileClassLoader(ClassLoader parent, String name) {
        super(new URL[0], parent);
        this.name = name;
    }

    public FileClassLoader(ClassLoader parent, String name, String[] files) {
        this(parent, name);
        addJars(files);
    }

    public String getLoaderName() {
        return name;
    }

    /** Adds a jar or zip file or a directory of classes. */
    public void addJar(String file) {
        if (file == null) {
            return;
        }
        addFile(new File(file));
    }

    public void addJars(String[] files) {
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            addJar(files[i]);
        }
    }

    public void addFile(File file) {
        if (file == null) {
            return;
        }
        try {
            addURL(file.getAbsoluteFile().toURI().toURL());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Cannot add " + file + " to class loader " + name + ": " + e);
        }
    }

    public void addFiles(File[] files) {
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            addFile(files[i]);
        }
    }

    public String toString() {
        return "FileClassLoader[" + name + "]";
    }
}
