package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.value.StringArrayValue;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryCreateException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;

/**
 *  This class is used to enable programs to be bootstrapped.
 *  It is used for supply information dynamically.
 */
public class BootStrappingConfigurator implements BootStrapInfoIF, PhaseLoggingEnabledIF {


    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrappingConfigurator.java#1 $";


    public static final String FACTORY_MANAGER_VAR_NAME = "FACTORY_MANAGER_CONFIGURATION";

    public static final String CONFIGURED_JARS_VAR_NAME = "CONFIGURED_JARS";

    /**
     * These flags are static, so they are shared by every instance in the JVM. Once a step has
     * succeeded, later runs of any instance skip it. No shown code resets them.
     */
    public static boolean commonConfigDone = false;
    protected static boolean osDepConfigDone = false;
    private static boolean dbDepConfigDone = false;
    private static boolean erDepConfigDone = false;

    /**
     * This is set by the two-argument constructor and read by the one-argument constructor. The
     * last file system given wins.
     */
    private static CommonFileSystemIF currentFileSystem = null;

    protected static TracerIF trc = TracerAdmin.getTracer();

    /**
     *  the logger for logging info, warning and error messages
     */
    protected LoggerIF log = new NullLogger();

    /**
     * A log ID to be used in phase logs
     */
    private String logId = null;

    /**
     * the name of the program
     */
    protected String progName;

    /**
     * the file system
     */
    protected CommonFileSystemIF fileSystem;

    /**
     * the status which is used to get the information
     */
    protected BootStrapStatus status;

    /**
     * This is created on first use in getConfigurator and then cached. Changes to parentCL, the
     * logger or the configured jars after that point do not reach it.
     */
    protected FactoryManagerConfigurator configurator = null;

    /**
     * Null makes getClassLoader use the FileClassLoader constructor without an explicit parent.
     * This must be set before the first getConfigurator call, because that call caches the
     * configurator.
     */
    protected ClassLoader parentCL = null;

    /**
     * This constructor needs the name of the program which uses
     * the BootStrappingConfigurator and the file system.
     *
     * @param progName the name of the program
     * @param fileSystem the file system
     */
    public BootStrappingConfigurator(
        String progName, CommonFileSystemIF fileSystem) {

        this.progName = progName;
        this.fileSystem = fileSystem;
        // This records the file system for later one-argument constructions, overwriting any
        // earlier value.
        currentFileSystem = fileSystem;
        status = new BootStrapStatus(fileSystem.getConfigDir());
    }

    /**
     * This constructor needs the name of the program which uses
     * the BootStrappingConfigurator.
     * The file system used in this class is the value of the static field
     * <code>currentFileSystem</code>. This is set by the 2-argument
     * constructor.
     *
     * @param progName the name of the program
     */
    public BootStrappingConfigurator(String progName) {

        this.progName = progName;
        // A two-argument construction must have happened first. Otherwise this is null and the
        // next line throws a NullPointerException.
        this.fileSystem = currentFileSystem;
        status = new BootStrapStatus(fileSystem.getConfigDir());
    }

    /**
     * Returns the logger, set by setLogger.
     *
     * @return the logger
     */
    public final LoggerIF getLogger() {
        return log;
    }

    /**
     * Sets the logger, e.g. during creation of the bootstrapping object.
     *
     * @param logger the logger to set
     */
    public final void setLogger(LoggerIF logger) {
        this.log = logger;
    }

    /**
     * Returns the log ID which is being used then manipulating phase logs. If
     * it's null, empty string ("") is returned so that non-null string is
     * guaranteed.
     *
     * @return The log ID to be used in phase logs
     */
    public String getLogId() {
        return ((logId == null) ? "" : logId);
    }

    /**
     * Sets the log ID explicitly to be used later for phase logs. If it is not
     * specified at all, default value - empty string - is used.
     *
     * @param logId The log ID to be used in phase logs
     *
     */
    public void setLogId(String logId) {

        this.logId = logId;
    }

    /**
     * Makes sure that the file system gets created when it doesn't already exist.
     *
     * @exception DirectoryCreateException is thrown when the file system can't
     *            be created
     * @see com.sap.sdt.tools.main.CommonFileSystemIF#exists()
     * @see com.sap.sdt.tools.main.CommonFileSystemIF#create()
     */
    protected final void checkFileSystem() throws DirectoryCreateException {

        // The file system is created only when it is missing, so calling this repeatedly is
        // harmless.
        if (!fileSystem.exists()) {
            fileSystem.create();
        }
    }

    /**
     * Returns true when a variable has been stored and will be handled by the
     * given handler and false otherwise.
     *
     * @param varName the name of the variable to be checked
     * @return true as described
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.tools.var.VariableHandlerIF#handlesVariable(String)
     */
    protected final boolean hasVariable(String varName)
        throws BootStrapVariableException {

        try {
            VariableHandlerIF varHandler = status.getStatusVariableHandler();
            return varHandler.handlesVariable(varName);
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, varName);
        }
    }

    /**
     * Returns a value of an existing variable.
     *
     * @param varName the name of the variable to be dealt with
     * @return the value of the variable as a string
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.tools.var.VariableHandlerIF#getVariableE(String)
     */
    protected final String getVariableValue(String varName)
        throws BootStrapVariableException {

        try {
            VariableHandlerIF varHandler = status.getStatusVariableHandler();
            // The value is turned into a string with toString, so variables of any value type can
            // be read here.
            return varHandler.getVariableE(varName)
                .getValue()
                .toString();
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, varName);
        }
    }

    /**
     * Enables the storing of a variable's value into the file system.
     *
     * @param name the name of the variable
     * @param value the value of the variable
     * @exception BootStrapVariableException is thrown when the variable file
     *            can't be used or created
     * @see com.sap.sdt.tools.var.VariableHandlerIF#save()
     */
    protected final void saveVariable(String name, String value)
        throws BootStrapVariableException {

        try {
            VariableHandlerIF varHandler = status.getStatusVariableHandler();
            varHandler.setVariable(new StringVariable(name, value));
            // Every call writes the status straight away. setVariable alone would only change the
            // in-memory handler.
            varHandler.save();
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, name);
        }
    }

    /**
     * Enables the storing of a variable's value into the file system.
     *
     * @param name the name of the variable
     * @param value the value of the variable
     * @exception BootStrapVariableException is thrown when the variable file
     *            can't be used or created
     * @see com.sap.sdt.tools.var.VariableHandlerIF#save()
     */
    protected final void saveVariable(String name, StringArray value)
        throws BootStrapVariableException {

        try {
            VariableHandlerIF varHandler = status.getStatusVariableHandler();
            varHandler.setVariable(new StringArrayVariable(name, value));
            varHandler.save();
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, name);
        }
    }

    /**
     * Returns a value of an existing variable.
     *
     * @param varName the name of the variable of this method
     * @return the value of the variable as a string table
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.tools.value.StringTableValue#getStringTable()
     */
    protected final StringTable getStringTableVariable(String varName)
        throws BootStrapVariableException {

        try {
            VariableHandlerIF varHandler = status.getStatusVariableHandler();
            return new StringTableValue(varHandler, varName).getStringTable();
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, varName);
        }
    }

    /**
     * Returns a value of an existing variable.
     *
     * @param varName the name of the variable of this method
     * @return the value of the variable as a string array
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.tools.value.StringArrayValue#getStringArray()
     */
    protected final StringArray getStringArrayVariable(String varName)
        throws BootStrapVariableException {

        try {
            VariableHandlerIF varHandler = status.getStatusVariableHandler();
            return new StringArrayValue(varHandler, varName).getStringArray();
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, varName);
        }
    }

    /**
     * Same as the five-argument overload, with no parent class loader.
     */
    protected static final ClassLoader getClassLoader(
        File libDir, String[] depJars, String code, File[] cfgJars)
        throws SDTFileNotFoundException {

        return getClassLoader(libDir, depJars, code, cfgJars, (ClassLoader)null);
    }

    /**
     * Builds a class loader over the jars in libDir (named with the optional
     * "_" + code suffix) followed by the configured jars.
     */
    protected static final ClassLoader getClassLoader(
        File libDir, String[] depJars, String code, File[] cfgJars,
        ClassLoader parentCL)
        throws SDTFileNotFoundException {

        // depJars must hold at least one element, because depJars[0] is read here only for the
        // trace.
        Object[] args = { libDir.getAbsolutePath(),
                          "{" + depJars[0] + ", ...}",
                          (code != null) ? code : "null"};
        trc.entering(BootStrappingConfigurator.class, "getClassLoader()", args);

        // Only libDir is checked for existence. The configured jars and the derived jar files are
        // passed on unchecked.
        if(!libDir.exists()) {
            throw new SDTFileNotFoundException(libDir);
        }

        // With depJars {"lib"} and code "C" the file is lib_C.jar. With a null code it is lib.jar.
        String suffix = "";

        if (code != null) {
            suffix = "_" + code;
        }

        trc.debug(BootStrappingConfigurator.class, "suffix = {0}", suffix);

        // index runs across both loops, so the array holds the libDir jars first, followed by the
        // configured jars in their given order.
        int index = 0;
        File[] jarFiles = new File[depJars.length + cfgJars.length];
        for (int i = 0; i < depJars.length; ++i, ++index) {
            jarFiles[index] = new File(libDir, depJars[i] + suffix + ".jar");
            trc.debug(
                BootStrappingConfigurator.class,
                "jarFiles[{0}] = {1}",
                "" + index,
                jarFiles[index].getAbsolutePath());
        }

        for (int i = 0; i < cfgJars.length; ++i, ++ index) {
            jarFiles[index] = cfgJars[i];
            trc.debug(
                BootStrappingConfigurator.class,
                "jarFiles[{0}] = {1}",
                "" + index,
                jarFiles[index].getAbsolutePath());
        }

        trc.exiting(BootStrappingConfigurator.class);

        if (parentCL == null) {
            return new FileClassLoader(jarFiles);
        } else {
            return new FileClassLoader(jarFiles, parentCL);
        }
    }

    /**
     * Returns true if the bootstrapping status reports bootstrapping as done.
     *
     * @return true as described
     * @exception BootStrapStatusException is thrown if the status is broken
     */
    public final boolean isDone() throws BootStrapStatusException {
        return status.isBootsTrappingDone();
    }

    /**
     * Returns true if this program knows the Operation System (otherwise false).
     *
     * @return true if <code>OS/CODE</code> is contained in the status
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.tools.var.VariableHandlerIF#handlesVariable(String)
     */
    public final boolean knowsOS() throws BootStrapVariableException {
        return hasVariable("OS/CODE");
    }

    /**
     * Returns the OS that has been specified for this program.
     *
     * @return the name of the Operation System (<code>OS/CODE</code> in the
     *         status)
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see #knowsOS()
     * @see #setOsCode(OSCode)
     * @see com.sap.sdt.util.comp.OSCode#parseOSCode(String)
     */
    public final OSCode getOsCode() throws BootStrapVariableException {
        try {

            // A value that parseOSCode rejects is reported as a BootStrapVariableException naming
            // "OS/CODE".
            String osCode = getVariableValue("OS/CODE");
            return OSCode.parseOSCode(osCode);
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, "OS/CODE");
        }
    }

    /**
     * Stores a value for OsName in the bootstraping state file.
     *
     * @param os the Operation System
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see #saveVariable(String,String)
     */
    protected final void setOsCode(OSCode os) throws BootStrapVariableException {
        try {
            saveVariable("OS/CODE", os.toString());
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, "OS/CODE");
        }
    }

    /**
     * Returns true if this program knows the Data Base System (otherwise false).
     *
     * @return true if <code>DB/CODE</code> is contained in the status
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.tools.var.VariableHandlerIF#handlesVariable(String)
     */
    public final boolean knowsDB() throws BootStrapVariableException {
        return hasVariable("DB/CODE");
    }

    /**
     * Return the DB that has been specified for this program.
     *
     * @return the name of the Data Base System (<code>DB/CODE</code> in the
     *         status)
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see #knowsDB()
     * @see #setDbCode(DBCode)
     * @see com.sap.sdt.util.comp.DBCode#parseDBCode(String)
     */
    public final DBCode getDbCode() throws BootStrapVariableException {
        try {
            String dbCode = getVariableValue("DB/CODE");
            return DBCode.parseDBCode(dbCode);
        } catch (DiagException diagEx) {
        	throw new BootStrapVariableException(diagEx, "DB/CODE");
        }
    }

    /**
     * Stores a value for DbName in the bootstraping state file.
     *
     * @param db the Data Base System
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see #saveVariable(String,String)
     */
    protected final void setDbCode(DBCode db)
        throws BootStrapVariableException {
	try {
    	saveVariable("DB/CODE", db.toString());
	} catch (DiagException diagEx) {
    	throw new BootStrapVariableException(diagEx, "DB/CODE");
	}
    }

    /**
     * Stores a value for the SDT ER record in the bootstraping state file.
     *
     * @param release the SDT ER Record
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see #saveVariable(String,String)
     */
    protected final void setErCode(ERCode release)
        throws BootStrapVariableException {
	try {
    	saveVariable("ER/CODE", release.toString());
	} catch (DiagException diagEx) {
    	throw new BootStrapVariableException(diagEx,"ER/CODE");
	}
    }

    /**
     * Returns true if this program knows the sdt release  (otherwise false).
     *
     * @return true if <code>ER/CODE</code> is contained in the status
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.tools.var.VariableHandlerIF#handlesVariable(String)
     */
    public final boolean knowsER() throws BootStrapVariableException {
        return hasVariable("ER/CODE");
    }

    /**
     * Returns the SDT ER Record
     *
     * @return the SDT ER record
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see com.sap.sdt.util.comp.ERCode#parseERCode(String)
     */
    public final ERCode getErCode() throws BootStrapVariableException {
        try {
            String erCode =  getVariableValue("ER/CODE");
            return ERCode.parseERCode(erCode);
        } catch (DiagException diagEx) {
        	throw new BootStrapVariableException(diagEx,"ER/CODE");
        }
    }


    public final boolean knowsCdDir() throws BootStrapVariableException {
        return hasVariable("CD/DIR");
    }

    /**
     * Returns the CD directory
     *
     * @return the directory stored as <code>CD/DIR</code>
     * @exception BootStrapVariableException is thrown if the status is broken
     * @see #getVariableValue(String)
     */
     public final File getCdDir() throws BootStrapVariableException {

         try{
             String cdDir = getVariableValue("CD/DIR");
             return new File(cdDir);
         }
         catch( DiagException diagEx) {
        	 throw new BootStrapVariableException(diagEx,"CD/DIR");
         }
    }


    public final boolean knowsUpgradeCdDir() throws BootStrapVariableException {
        // Both are required because getUpgradeCdDir joins the two values.
        return hasVariable("CD/DIR") && hasVariable("CD/DIR/UPGRADE");
    }

    public final File getUpgradeCdDir() throws BootStrapVariableException {

        // There is no presence check here. Call knowsUpgradeCdDir first.
        String cdDir = getVariableValue("CD/DIR");
        String subDirName = getVariableValue("CD/DIR/UPGRADE");
        return new File(cdDir, subDirName);
    }


    public final boolean knowsUpgradeCdType() throws BootStrapVariableException {
        return hasVariable("CD/TYPE");
    }

    public final String getUpgradeCdType() throws BootStrapVariableException {
        return getVariableValue("CD/TYPE");
    }

    public final String getTargetERCode() throws BootStrapVariableException {
        return getVariableValue("TARGET/ER/CODE");
    }

    protected final boolean hasFactoryManagerConfiguration()
        throws BootStrapVariableException {

            return hasVariable(FACTORY_MANAGER_VAR_NAME);
        }

    protected final StringTable getFactoryManagerConfiguration()
        throws BootStrapVariableException {
            return getStringTableVariable(FACTORY_MANAGER_VAR_NAME);
    }

    protected final FactoryManagerConfigurator getConfigurator()
        throws BootStrapVariableException {

        // The configuration table and the configured jars are read once, at creation. The logger
        // is copied at that moment too.
        if (this.configurator == null) {
            StringTable cfg = getFactoryManagerConfiguration();

            File[] cfgJars = getConfiguredJars();

            this.configurator = new FactoryManagerConfigurator(progName,
                                                               cfg, cfgJars, parentCL);

            configurator.setLogger(getLogger());
        }

        return this.configurator;
    }


    protected final boolean hasConfiguredJars()
        throws BootStrapVariableException {

            return hasVariable(CONFIGURED_JARS_VAR_NAME);
        }

    public final File[] getConfiguredJars() throws BootStrapVariableException {

        // An absent variable gives an empty array, not null, so the loops in getClassLoader still
        // work.
        if (hasConfiguredJars()) {
            StringArray cfgJars = getStringArrayVariable(CONFIGURED_JARS_VAR_NAME);
            return ClassPathHelper.toFileArray(cfgJars);
        }
        else {
            return new File[0];
        }
    }

    public final void setConfiguredJars(File[] jarFiles)
        throws BootStrapVariableException {

        StringArray cfgJars = ClassPathHelper.toStringArray(jarFiles);
        // This is saved immediately, but an already cached configurator keeps the jars it was
        // built with.
        saveVariable(CONFIGURED_JARS_VAR_NAME, cfgJars);

    }

    public void run() throws DiagException {

        try {

            log.info(this.getClass(), "msg.tools.bootstrap.I003");

            // The common step always runs before the OS, DB and ER steps. Each of those runs only
            // if the status holds its code.
            if (!commonConfigDone) {
                configure();
            }

            if (knowsOS()) {
                OSCode os = getOsCode();
                configure(os);
            }

            if (knowsDB()) {
                DBCode db = getDbCode();
                configure(db);
            }
            if (knowsER()) {
            	ERCode er = getErCode();
            	configure(er);
            }
        }
        catch (DiagException diagEx) {

            // Any DiagException is wrapped, logged and rethrown. The finally block logs I004 on
            // both success and failure.
            DiagException bootEx = new BootStrappingConfigurationException(diagEx);
            log.error(this.getClass(), bootEx);
            throw bootEx;
        }
        finally {
            log.info(this.getClass(), "msg.tools.bootstrap.I004");
        }
    }

    protected final void configure() throws BootStrappingConfigurationException {
        try {

            if (!commonConfigDone) {
                // This sets the global work, log and trace directories before any factory manager
                // is configured.
                configureUtil(fileSystem);

                if (hasFactoryManagerConfiguration()) {
                    getConfigurator().configure(fileSystem.getLibDir());
                }

                // The flag is set only after success, so a failure leaves it false and the next
                // run retries. It is also set when there is no factory manager configuration.
                commonConfigDone = true;

                log.info(this.getClass(), "msg.tools.bootstrap.I007");
            }
        }
        catch (DiagException diagEx) {
            throw new BootStrappingConfigurationException(diagEx);
        }
    }

    protected final void configure(OSCode os) throws BootStrappingConfigurationException {
        try {

            if (!osDepConfigDone) {

                if (hasFactoryManagerConfiguration()) {
                    getConfigurator().configure(fileSystem.getLibDir(), os);

                }

                // This happens once per JVM, so a later run with a different OS code does not
                // reconfigure.
                osDepConfigDone = true;

                log.info(this.getClass(), "msg.tools.bootstrap.I002", os);
            }
        }
        catch (DiagException diagEx) {
            throw new BootStrappingConfigurationException(os, diagEx);
        }
    }

    public final void configure(DBCode db) throws BootStrappingConfigurationException {
        try {

            if (!dbDepConfigDone) {

                if (hasFactoryManagerConfiguration()) {
                    getConfigurator().configure(fileSystem.getLibDir(), db);
                }

                dbDepConfigDone = true;

                log.info(this.getClass(), "msg.tools.bootstrap.I002", db);
            }

        } catch (DiagException diagEx) {
            throw new BootStrappingConfigurationException(db, diagEx);
        }
    }
    protected final void configure(ERCode er) throws BootStrappingConfigurationException {
        try {

            if (!erDepConfigDone) {

                if (hasFactoryManagerConfiguration()) {
                    getConfigurator().configure(fileSystem.getLibDir(), er);
                }

                erDepConfigDone = true;

                log.info(this.getClass(), "msg.tools.bootstrap.I002", er);
            }

        } catch (DiagException diagEx) {
            throw new BootStrappingConfigurationException(er, diagEx);
        }
    }

    protected boolean useUpgradeCD() throws BootStrapVariableException {
        // Only an exact, case-sensitive "SAR" type disables the upgrade CD. A missing CD/TYPE
        // means it is used.
        if (    knowsUpgradeCdType()
             && getUpgradeCdType().equals(CD_TYPE_SAR)) {
            return false;
        } else {
            return true;
        }
    }

    private static final String CD_TYPE_SAR = "SAR";

    private void configureUtil(CommonFileSystemIF fileSystem)
        throws DiagException {

        ProcessFactory.setWorkDir(fileSystem.getTempDir().getAbsolutePath());
        ProcessFactory.setLogDir(fileSystem.getLogDir().getAbsolutePath());
        ParserAdmin.setTraceDirectory(fileSystem.getTraceDir().getAbsolutePath());
    }
}
