/*
 * Holds the kernel tool's run-time settings: log file, operation mode, manifest names, the
 * executables treated as versioned, two trex flags and several wait and keep counts. Values start
 * as field defaults. Options override them, arriving either as an option list or as a Properties
 * object turned into one option per key. setOneOption routes each option by exact name to a typed
 * setter. The static global field gives shared access to the most recently built list- or
 * Properties-based instance.
 */
package com.sap.sdt.krn.main;

import com.sap.sdt.krn.KrnTraceIF;
import com.sap.sdt.tools.main.AbstractSettings;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class Settings extends AbstractSettings implements MainTraceIF {
        
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/main/Settings.java#1 $";
    
    
    /**
     * Starts as a default instance; the list and Properties constructors replace it, while the
     * no-argument constructor leaves it as it is.
     */
    public static Settings global = new Settings();
    
    
    
    Settings () {
        super(NAME_PROG);
        setRootDir(".");
        
    }
    
    /**
     * Options are applied in the constructor body, after the field initializers below have run, so
     * option values override the declared defaults instead of being reset by them. The file system
     * is set up before any option is applied.
     */
    Settings(List optList)  {
        super (NAME_PROG);
        setRootDir(".");
        setOptions(optList);
        // Publishing happens only after all options are applied, and each instance built this way
        // replaces the previous global one.
        global = this;
        
    }
    
    
    public Settings(Properties prop) {
        this(getOptionList(prop));
    }

    
    
    /**
     * Turns every property into one option named by the key and holding the property value. Order
     * follows the key-set iteration of the Properties table, which has no fixed order. Keys must
     * be strings, since each is cast. An empty Properties gives an empty list.
     */
    protected static List<OptionIF> getOptionList(Properties prop) {
        List<OptionIF> optionList = new ArrayList<OptionIF>();
        Iterator it = prop.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            String value = prop.getProperty(key);
            OptionIF option = new Option(key);
            option.setValue(value);
            optionList.add(option);
        }
        return optionList;
    }
    
    
    @Override
    protected void setOneOption(String name, String value)  {
        // Base-class options are handled first. The checks below match names exactly and
        // case-sensitively, and a name matching none of them changes nothing here.
        super.setOneOption(name, value);
        
        if (name.equals(OPT_LOG_FILE)) {
            setLogFileName(value);
        }
        else if (name.equals(OPT_OP_MODE)) {
            setOpMode(value);
        }
        else if (name.equals(PROP_KERNEL_MF)) {
            setKernelManifestFileNames(value);
        }
        else if (name.equals(PROP_TREX_MIGRATION)) {
            setPerformTrexMigration(value);
        }
        else if (name.equals(PROP_TREX_CONFIG_INSTALL)) {
            setInstallTrexConfiguration(value);
            }
        else if (name.equals(PROP_VERSIONED_EXES)) {
            setVersionedExecutableNames(value);
        }
        else if (name.equals(INST_UP_WAIT)) {
            setInstanceUpWaitInterval(value);
        }
        else if (name.equals(INST_UP_TIME_OUT)) {
            setInstanceUpWaitTimeOut(value);
        }
        else if (name.equals(SAPCONTROL_WAIT_TIME_OUT)) {
            setSapcontrolWaitTimeOut(value);
            }
        else if (name.equals(SAPCONTROL_WAIT_DELAY)) {
            setSapcontrolWaitDelay(value);
            }
        else if (name.equals(SAPJVMS_TO_KEEP)) {
            setSapjvmsToKeep(value);
            }
   }
    
    
    private KrnFileSystemIF fileSystem;
    
    public KrnFileSystemIF getFileSystem()  {
        return fileSystem;
    }
    
    /**
     * Replaces the file system with one rooted at the given name and hands the same object to the
     * base class as its minimal file system, which getLogFile asks for the log directory.
     */
    protected void setRootDir(String name)  {
        
        fileSystem = new KrnFileSystem(name);
        super.setMinimalFileSystem(fileSystem);
    }
    
    
    
    private boolean performTrexMigration = false;
    private boolean installTrexConfiguration = false;
    
    private void setInstallTrexConfiguration(String value) {
        // parseBoolean gives true only for "true" in any letter case; "yes", "1" or null all give
        // false.
        this.installTrexConfiguration = Boolean.parseBoolean(value);
    }

    private void setPerformTrexMigration(String value) {
        performTrexMigration = Boolean.parseBoolean(value);
    }

    
   
    private String opMode;
    
    public String getOpMode() {
        return opMode;
    }
    
    protected void setOpMode(String opMode) {
        this.opMode = opMode;
    }
    
    public boolean isCopyMode() {
        // No mode given means copy, and the comparison ignores case, so "COPY" counts as copy too.
        return (opMode == null) ? true : opMode.equalsIgnoreCase("copy");
    }
    
    
    public boolean isMoveMode() {
        // Any mode other than copy counts as move, so a misspelt value such as "mve" selects move
        // mode.
        return !isCopyMode();
    }
   
    
    
    
    public String getLogFileName() {
        return logFileName;
    }
    
    /**
     * Builds the path on each call from the current log directory and file name; the name defaults
     * to "KPM.LOG".
     */
    public File getLogFile() {
        return new File(getMinimalFileSystem().getLogDir(), logFileName);
    }
    
    
    protected void setLogFileName(String name) {
        logFileName = name;
    }

    private String logFileName = "KPM.LOG";
    
    
    
    
    public LoggerIF getLogger() {
        return logger ;
    }
    
    
    public void setLogger(LoggerIF _logger)  {
        logger = _logger;
    }
    
    
    /**
     * Starts as a NullLogger, so getLogger returns a usable logger before setLogger is called.
     */
    private LoggerIF logger = new NullLogger();
    
    
    
    
    /**
     * One string of names separated by semicolons. The getter returns it unsplit, and the option
     * replaces it whole.
     */
    private String kernelManifestFileNames = "sapmanifestdb.mf;sapmanifest.mf";
    
    
    public String getKernelManifestFileNames() {        
        return kernelManifestFileNames;
    }
    
    
    private void  setKernelManifestFileNames(final String fileNames) {
        kernelManifestFileNames = fileNames;
    }
    
    
    
    
    /**
     * Default list of 21 names, used until the versionedExecutables option replaces the whole
     * list.
     */
    private String[] versionedExes = { "disp+work",
            "dpj2ee",
            "eg2mon",
            "em2mon",
            "enqt",
            "es2mon",
            "gwrd",
            "jcmon",
            "jcontrol",
            "jlaunch",
            "jstart",
            "msg_server",
            "R3ldctl",
            "R3load",
            "R3szchk",
            "R3trans",
            "SAPCAR",
            "saprouter",
            "tp",
            "vmcexttimer",
            "vscan_rfc" };
    
    /**
     * Returns the field array itself, so changes to the returned array change these settings.
     */
    public String[] getVersionedExecutableNames() {
        return versionedExes;
    }
    
    
    private void setVersionedExecutableNames(String exes) {
        // Semicolons and spaces both separate names, and empty tokens are dropped. "tp;
        // R3trans;;saprouter" gives three names, and an empty string gives an empty array.
        StringTokenizer tok = new StringTokenizer(exes, "; ");
        List<String> exeList = new ArrayList<String>();
        while (tok.hasMoreTokens()) {
            exeList.add(tok.nextToken());
        }
        // Presizing lets toArray fill and return this same String array.
        versionedExes = new String[exeList.size()];
        versionedExes = exeList.toArray(versionedExes);
    }
    
    
    
    
    private int instanceUpWaitInterval = 10;
    
    public int getInstanceUpWaitInterval() {
        return instanceUpWaitInterval;
    }

    /**
     * On a NumberFormatException the error is traced and the previous value stays, so "abc" leaves
     * the default 10. Any int is accepted unchanged, including zero or a negative value.
     */
    public void setInstanceUpWaitInterval(String s) {
        try {
            final int i = Integer.parseInt(s);
            setInstanceUpWaitInterval(i);
        }
        catch (NumberFormatException e) {
            KrnTraceIF.trc.error(this.getClass(),"Wrong value "+s+" for "+ INST_UP_WAIT+ " "+ new JavaException(e).getMessage());
        }
    }

    public void setInstanceUpWaitInterval(int instanceUpWaitInterval) {
        this.instanceUpWaitInterval = instanceUpWaitInterval;
    }
    
    private int instanceUpTimeOut = 30;

    public int getInstanceUpTimeOut() {
        return instanceUpTimeOut;
    }

    /**
     * Sets the value read by getInstanceUpTimeOut, default 30. Text that does not parse is traced
     * and ignored, as for the other numeric options.
     */
    public void setInstanceUpWaitTimeOut(String s) {
        try {
            final int i = Integer.parseInt(s);
            setInstanceUpWaitTimeOut(i);
        }
        catch (NumberFormatException e) {
            KrnTraceIF.trc.error(this.getClass(),"Wrong value "+s+" for "+ INST_UP_TIME_OUT+ " "+ new JavaException(e).getMessage());
        }
    }

    public void setInstanceUpWaitTimeOut(int instanceUpTimeOut) {
        this.instanceUpTimeOut = instanceUpTimeOut;
    }
    
    
  
    /**
     * Default 3600 until sapcontrolWaitTimeOut is given; text that does not parse keeps the
     * previous value.
     */
    private int sapcontrolWaitTimeOut = 3600;

    public int getSapcontrolWaitTimeOut() {
        return sapcontrolWaitTimeOut;
    }

    public void setSapcontrolWaitTimeOut(String s) {
        try {
            final int i = Integer.parseInt(s);
            setSapcontrolWaitTimeOut(i);
        }
        catch (NumberFormatException e) {
            KrnTraceIF.trc.error(this.getClass(),"Wrong value "+s+" for "+ SAPCONTROL_WAIT_TIME_OUT+ " "+ new JavaException(e).getMessage());
        }
    }

    public void setSapcontrolWaitTimeOut(int sapcontrolWaitTimeOut) {
        this.sapcontrolWaitTimeOut = sapcontrolWaitTimeOut;
    }
    private int sapcontrolWaitDelay = 10;

    public int getSapcontrolWaitDelay() {
        return sapcontrolWaitDelay;
    }

    public void setSapcontrolWaitDelay(String s) {
        try {
            final int i = Integer.parseInt(s);
            setSapcontrolWaitDelay(i);
        }
        catch (NumberFormatException e) {
            KrnTraceIF.trc.error(this.getClass(),"Wrong value "+s+" for "+ SAPCONTROL_WAIT_DELAY+ " "+ new JavaException(e).getMessage());
        }
    }

    public void setSapcontrolWaitDelay(int sapcontrolWaitDelay) {
        this.sapcontrolWaitDelay = sapcontrolWaitDelay;
    }


    /**
     * Default 2; changed only through the sapjvmsToKeep option or its setters.
     */
    private int sapjvmsToKeep = 2;
    
    
    public static final String NAME_PROG = "KPM";
    
    /**
     * The option names below are the exact keys that setOneOption matches.
     */
    public static final String OPT_LOG_FILE         = "logfile";
    
    
    public static final String OPT_OP_MODE          = "op";
    
    public static final String INST_UP_WAIT = "instUpWait";
    
    public static final String INST_UP_TIME_OUT  = "instUpTimeOut";
    
    public static final String SAPCONTROL_WAIT_TIME_OUT  = "sapcontrolWaitTimeOut";

    public static final String SAPCONTROL_WAIT_DELAY  = "sapcontrolWaitDelay";

    public static final String SAPJVMS_TO_KEEP  = "sapjvmsToKeep";
    
    
    
    private final static String PROP_KERNEL_MF = "kernelManifests";
    
    private final static String PROP_VERSIONED_EXES         = "versionedExecutables";
    
    private final static String PROP_TREX_MIGRATION = "performTrexMigration";
    
    private final static String PROP_TREX_CONFIG_INSTALL = "installTrexConfiguration";


    public int getSapjvmsToKeep() {
        return sapjvmsToKeep;
    }


    public void setSapjvmsToKeep(String s) {
        try {
            final int i = Integer.parseInt(s);
            setSapjvmsToKeep(i);
        }
        catch (NumberFormatException e) {
            KrnTraceIF.trc.error(this.getClass(),"Wrong value "+s+" for "+ SAPJVMS_TO_KEEP+ " "+ new JavaException(e).getMessage());
        }
    }


    public void setSapjvmsToKeep(int sapjvmsToKeep) {
        this.sapjvmsToKeep = sapjvmsToKeep;
    }

    public boolean hasToPerformTrexMigration() {
        return performTrexMigration;
    }

    public boolean hasToInstallTrexConfiguration() {
        return installTrexConfiguration;
    }
    
    
    
    
    
    
    
    
}
