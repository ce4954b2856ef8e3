package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.j2ee.model.MigrationComponent;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableKeyIF;

import java.io.File;

/**
 * This class copies a migration component archive to a distinguished location
 * and adds an entry in the configuration file (MigrationComponents.xml)
 *  
 */
public class MigrationComponentHandler implements NonDeployableHandlerIF {
    /** migration component xml file name */
    public static final String MIGRATION_COMPONENTS_FILE_NAME = "MigrationComponents.xml";
    
    /** Tracer instance for traces and errors */
    protected TracerIF trc = TracerAdmin.getTracer();
    
    /** The migration component we have to handle */
    protected MigrationComponent migrationComponent = null;
    
    /** The logger used for logging purpose */
    protected LoggerIF log;
    
    /** The phase context needed to get some further information of the current configuration */
    protected PhaseContextIF pcx;
    
    /* id used for logging */
    protected String logId;
    
    /**
     * The constructor of this migration component handler
     * 
     * @param migCompParam the migration component to handle
     * @param logger the log used for logging purpose
     * @param _logId the id used for logging
     * @param _pcx the phase context to use
     */
    public MigrationComponentHandler(MigrationComponent migCompParam, LoggerIF logger, String _logId, PhaseContextIF _pcx) {
        this.migrationComponent = migCompParam;
        this.pcx = _pcx;
        log = logger;
        logId = _logId;
    }
    
    /**
     * @return destination directory to copy the archive to.
     */
    public File getDestination() {
        return this.pcx.getFileSystem().getArchivesDir();
    }        
    
    /**
     * Handles the component so within a first step we copy the migration component
     * to the right place and afterwards we add a new entry to the configuration table
     * in the MigrationComponents.xml.
     * 
     * @throws NonDeployableHandlerException when there is any problem during this handling
     */
    public void handleComponent() throws NonDeployableHandlerException {
        // copy the archive to the right position
        CopyOperation copyOperation = new CopyOperation();
        // Overwrite lets a repeated run replace an earlier copy of the archive in the archives
        // directory.
        copyOperation.setOverwrite(true);
        copyOperation.setLogger(log);
        copyOperation.setFromFile(this.migrationComponent.getCurrentSupportPackage().getArchiveLocation());
        copyOperation.setToDir(getDestination().getAbsolutePath());
        try {
            copyOperation.execute();
        } catch (FsOperationException e) {
            trc.error(this.getClass(), e);
            // The FsOperationException is only traced; the thrown exception carries the component
            // name but no cause.
            throw  new NonDeployableHandlerException(MsgIdConstants.MNONDEPLOYABLE_L004,new String[] {this.migrationComponent.getName()});
        }
        // Logged only after a successful copy. The archive directory is changed next and the table
        // is saved last, so the saved row is built from the modified component.
        log.info(this.getClass(), MsgIdConstants.MNONDEPLOYABLE_L005, new String[] {this.migrationComponent.getCurrentSupportPackage().getArchiveLocation(), getDestination().getAbsolutePath()});
        
        // modify archive directory
        this.migrationComponent.modifyArchiveDirectory(getDestination());
        
        // save modified migration component
        this.saveMigrationComponent();
    }
    
    /**
     * Saves the migration component to the configuration file.
     * @throws MigrationComponentException thrown in case of any problems
     */
    public void saveMigrationComponent() throws MigrationComponentException {
        try {
            // The file is looked up by its fixed name through the phase context.
            File configFile = this.pcx.getConfigFile(MigrationComponentHandler.MIGRATION_COMPONENTS_FILE_NAME);
            VariableHandlerIF variableHandler = ConfigFile.getVariableHandler(configFile);
            // The MIGRATION_COMPONENTS variable must be a string table. Otherwise the cast throws
            // ClassCastException, which the catch blocks below do not wrap.
            StringTableVariable stringTable = (StringTableVariable) variableHandler.getVariable("MIGRATION_COMPONENTS");
            StringTable migrationTable = null;
            migrationTable = stringTable.getStringTableValue();
            
            // remove an already existing entry
            this.removeMigrationComponentRow(migrationTable);
            // add the migration component to the table
            migrationTable.add(this.migrationComponent.getTableRow());
            
            // store the updated table
            variableHandler.setVariable(new StringTableVariable("MIGRATION_COMPONENTS", migrationTable));
            // The whole table, including rows of other components, is written back in one save.
            variableHandler.save();
            log.info(this.getClass(), MsgIdConstants.MNONDEPLOYABLE_L006, new String[] {this.migrationComponent.getCurrentSupportPackage().getArchiveLocation(), configFile.getAbsolutePath()});
        } catch (VariableHandlerException e) {
            trc.error(this.getClass(), e);
            // Both failure types are reported the same way: L004 with the component name, keeping
            // the cause.
            throw  new MigrationComponentException(MsgIdConstants.MNONDEPLOYABLE_L004,new String[] {this.migrationComponent.getName()}, e);
        } catch (ConverterSaveException e) {
            trc.error(this.getClass(), e);
            throw  new MigrationComponentException(MsgIdConstants.MNONDEPLOYABLE_L004,new String[] {this.migrationComponent.getName()}, e);
        }
    }

    // removes the row from the migration table if the given migration component
    // already exists in the migration table
    private void removeMigrationComponentRow(StringTable migrationTable) {
        // Rows are keyed by name and vendor. Removing before adding keeps one row per name and
        // vendor pair, so handling the same component again replaces its row instead of
        // duplicating it.
        StringTableKeyIF tabKey = migrationTable.getStringKey(new String[] {this.migrationComponent.getName(), this.migrationComponent.getVendor()});
        migrationTable.remove(tabKey);
    }
}
