/*
 * Holds the settings that JMTMigrationProcessor reads during a migration run: the data model, the
 * file system, macros, actions and the run flags. Every field is set through the constructors or
 * setters and is stored as given. Fields that are never set stay null or false, except
 * standardConnection, which starts as true.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;

/**
 * Properties of version and DC migration tool.
 * 
 *
 */
public class JMTMigrationProcessorProperties {

    private String name;
    private String slot;
    /**
     * Stays null until setAction is called, and the processor's run loop needs it to be set.
     */
    private String[] actions;
    private String scenario;
    /**
     * Parent directory of the migration list files.
     */
    private String location;
    private Strategy strategy;
    /**
     * Base directory into which the archives of each migration list are extracted.
     */
    private File migrationDir;
    private File secureDir;
    private boolean restart;
    /**
     * Applied to items only for actions other than migrate.default.data.
     */
    private boolean downtime;
    private boolean targetSysAvailable;
    /**
     * The processor passes the negation of this flag to the migrator.
     */
    private boolean standardConnection = true;
    private FileSystemIF fs;
    private MacroProviderIF macroProvider;
    private J2EEDataModelIF j2eeDataModel;

    /**
     * Creates an instance of migration processor properties.
     */
    public JMTMigrationProcessorProperties() {
    }
    
    /**
     * Creates an instance of migration processor properties with given <code>J2EEDataModelIF</code> and 
     * <code>FileSystemIF</code>.
     */
    public JMTMigrationProcessorProperties(J2EEDataModelIF j2eeDataModel, FileSystemIF fs) {
        // The macro provider stays null unless set later. It is used when property files are
        // rewritten.
        this(j2eeDataModel, fs, null);
    }
    
    /**
     * Creates an instance of migration processor properties with given <code>J2EEDataModelIF</code>, 
     * <code>FileSystemIF</code> and <code>MacroProviderIF</code>.
     */
    public JMTMigrationProcessorProperties(J2EEDataModelIF j2eeDataModel, FileSystemIF fs,
            MacroProviderIF macroProvider) {
        this.j2eeDataModel = j2eeDataModel;
        this.fs = fs;
        this.macroProvider = macroProvider;
    }
    
    public File getMigrationDir() {
        return migrationDir;
    }
    
    public void setMigrationDir(File migrationDir) {
        this.migrationDir = migrationDir; 
    }
    
    /**
     * Returns the stored array itself, so changes made by the caller affect later runs.
     */
    public String[] getAction() {
        return actions; 
    }
    
    /**
     * Splits on semicolons: "a;b" gives two actions, and "a;;b" gives three, the middle one empty.
     * Trailing empty parts are dropped by String.split. The argument must not be null.
     */
    public void setAction(String action) {
        String[] actions = action.split(";");
        setAction(actions);
    }

    /**
     * Keeps the array as given; the order sets the order in which actions run.
     */
    public void setAction(String[] actions) {
        this.actions = actions;
    }
    
    public boolean isDowntime() {
        return downtime;
    }
    
    public void setDowntime(boolean downtime) {
        this.downtime = downtime; 
    }
    
    
    public String getLocation() {
        return location;
    }
    
    public void setLocation(String location) {
        this.location = location; 
    }
    
    public String getScenario() {
        return scenario;
    }
    
    public void setScenario(String scenario) {
        this.scenario = scenario; 
    }
    
    public String getSlot() {
        return slot;
    }
    
    /**
     * The slot is copied to each item only on the normal migration path.
     */
    public void setSlot(String slot) {
        this.slot = slot; 
    }
    
    public boolean isStandardConnection() {
        return standardConnection;
    }
    
    public void setStandardConnection(boolean standardConnection) {
        this.standardConnection = standardConnection; 
    }
    
    public boolean isTargetSysAvailable() {
        return targetSysAvailable;
    }
    
    public void setTargetSysAvailable(boolean targetSysAvailable) {
        this.targetSysAvailable = targetSysAvailable; 
    }
    
    public boolean isRestart() {
        return restart;
    }
    
    /**
     * The restart flag is passed both to archive extraction and to each migrator call.
     */
    public void setRestart(boolean restart) {
        this.restart = restart; 
    }

    public String getName() {
        return name;
    }

    /**
     * Used as the name of the archiving properties created for each list extraction.
     */
    public void setName(String name) {
        this.name = name;
    }

    public FileSystemIF getFs() {
        return fs;
    }

    public void setFs(FileSystemIF fs) {
        this.fs = fs;
    }

    public J2EEDataModelIF getJ2eeDataModel() {
        return j2eeDataModel;
    }

    public void setJ2eeDataModel(J2EEDataModelIF j2eeDataModel) {
        this.j2eeDataModel = j2eeDataModel;
    }

    /**
     * Forwarded unchanged to every migrator call.
     */
    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public MacroProviderIF getMacroProvider() {
        return macroProvider;
    }

    public void setMacroProvider(MacroProviderIF macroProvider) {
        this.macroProvider = macroProvider;
    }

    /**
     * The secure directory is passed to both the default and the normal migration.
     */
    public File getSecureDir() {
        return secureDir;
    }

    public void setSecureDir(File secureDir) {
        this.secureDir = secureDir;
    }
    
}
