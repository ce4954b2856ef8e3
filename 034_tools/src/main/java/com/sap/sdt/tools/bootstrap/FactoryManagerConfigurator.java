/*
 * Turns a factory manager configuration into initialized factory managers, one per matching entry.
 * Each public configure method picks the common, OS, DB or ER subset for the program name and
 * passes it to the private loop, with the code as text or null for common. For each entry the loop
 * builds a class loader over the entry's jar plus the configured jars, loads the manager class,
 * obtains it through a static getInstance and initializes it with that loader, the version and the
 * code.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.tools.fmgr.FactoryManagerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;

public class FactoryManagerConfigurator {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/FactoryManagerConfigurator.java#1 $";

    protected LoggerIF log = new NullLogger();

    private String progName;
    private FactoryManagerConfiguration cfg;
    private File[] cfgJars;
    private ClassLoader parentCL;

    public LoggerIF getLogger() {
        return this.log;
    }

    public void setLogger(LoggerIF logger) {
        this.log = logger;
    }

    /**
     * Builds its own configuration from the table, so every row becomes an entry.
     */
    public FactoryManagerConfigurator(
        String progName, StringTable table, File[] cfgJars, ClassLoader parentCL) {

        this.progName = progName;

        this.cfg = new FactoryManagerConfiguration();

        this.cfgJars = cfgJars;

        this.cfg.load(table);

        this.parentCL = parentCL;
    }

    public FactoryManagerConfigurator(
        String progName, StringTable table, File[] cfgJars) {

        this.progName = progName;

        this.cfg = new FactoryManagerConfiguration();

        this.cfgJars = cfgJars;

        this.cfg.load(table);

        this.parentCL = null;
    }

    /**
     * Keeps the given configuration object as is, without loading a table, so entries added to it
     * before a configure call are still picked up.
     */
    public FactoryManagerConfigurator(
        String progName, FactoryManagerConfiguration cfg, File[] cfgJars) {

        this(progName, cfg, cfgJars, (ClassLoader)null);
    }

    public FactoryManagerConfigurator(
        String progName, FactoryManagerConfiguration cfg, File[] cfgJars,
        ClassLoader parentCL) {

        this.progName = progName;

        this.cfg = cfg;

        this.cfgJars = cfgJars;

        this.parentCL = parentCL;
    }

    private static TracerIF trc = TracerAdmin.getTracer();

    private void configureLibrary(
        File libDir, String code, String[] jars, String factoryMgrClassname,
        String version)
        throws BootStrappingConfigurationException {

        Object[] args = { libDir,
                          code,
                          "{" + jars[0] + ", ...}",
                          factoryMgrClassname,
                          version };

        trc.entering(getClass(), "configureLibrary()", args);

        try {

            // A code is appended to each jar name with "_" before ".jar": jar "core" with code "X"
            // resolves to libDir/core_X.jar, while a null code keeps core.jar. The configured jars
            // follow on the class path.
            ClassLoader cl =
                BootStrappingConfigurator.getClassLoader(libDir, jars, code, cfgJars, this.parentCL);

            // Resolves the interface through this loader before the manager class, so a loader
            // that cannot see it fails here and is wrapped like any other failure.
            cl.loadClass("com.sap.sdt.tools.fmgr.FactoryManagerIF");

            Class c = cl.loadClass(factoryMgrClassname);

            trc.debug(getClass(), "interfaces" + c.getInterfaces());

            // getInstance must be public and take no arguments, and because it is invoked with a
            // null target it must be static. Its result must implement FactoryManagerIF or the
            // cast throws.
            Method m = c.getMethod("getInstance", new Class[0]);

            FactoryManagerIF factoryMgr = (FactoryManagerIF)m.invoke(null, new Object[0]);

            factoryMgr.initialize(cl, version, code);

            // Common entries get a null code, which is logged as "all".
            String[] logParams = { factoryMgrClassname,
                                   (code == null) ? "all" : code,
                                   version};

            this.log.info(this.getClass(), "msg.tools.bootstrap.I001", logParams);
        }
        catch (DiagException diagEx) {
            throw new BootStrappingConfigurationException(
                factoryMgrClassname, diagEx);
        }
        catch (Exception diagEx) {
            // Other failures, such as a missing class, an absent getInstance or a failed cast, are
            // wrapped in JavaException so that callers see only
            // BootStrappingConfigurationException.
            throw new BootStrappingConfigurationException(
                factoryMgrClassname, new JavaException(diagEx));
        }

        trc.exiting(getClass());
    }

    private void configure(File libDir, Iterator it)
        throws BootStrappingConfigurationException {
        configure(libDir, it, null);
    }

    /**
     * Works through the entries in iterator order and stops at the first failure, so managers set
     * up earlier stay initialized. Each entry names exactly one jar and gets a class loader of its
     * own.
     */
    private void configure(File libDir, Iterator it, String code)
        throws BootStrappingConfigurationException {

        while (it.hasNext()) {

            FactoryManagerConfigurationEntry entry =
                (FactoryManagerConfigurationEntry)it.next();

            String className = entry.getClassName();
            String jarFileName = entry.getJarFileName();
            String version = entry.getVersion();

            configureLibrary(libDir, code, new String[] { jarFileName },
                             className, version);
        }
    }

    public void configure(File libDir) throws BootStrappingConfigurationException  {

        configure(libDir, this.cfg.commonIterator(this.progName));
    }

    /**
     * The OS, DB and ER variants pass the code's toString form both as the jar suffix and as the
     * code given to initialize.
     */
    public void configure(File libDir, OSCode code) throws BootStrappingConfigurationException {

        configure(libDir, this.cfg.osIterator(this.progName), code.toString());
    }

    public void configure(File libDir, DBCode code) throws BootStrappingConfigurationException {

        configure(libDir, this.cfg.dbIterator(this.progName), code.toString());
    }

    public void configure(File libDir, ERCode code) throws BootStrappingConfigurationException {

        configure(libDir, this.cfg.erIterator(this.progName), code.toString());
    }
}
