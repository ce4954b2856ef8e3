package com.sap.sdt.ucp.bootstrap;

import com.sap.sdt.tools.bootstrap.BootStrapInfoIF;
import com.sap.sdt.tools.bootstrap.BootStrapStatus;
import com.sap.sdt.tools.bootstrap.BootStrapVariableException;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurator;
import com.sap.sdt.tools.extract.ArchiveHandlerIF;
import com.sap.sdt.tools.extract.ArchivingFactoryIF;
import com.sap.sdt.tools.extract.ArchivingFactoryProperties;
import com.sap.sdt.tools.extract.DefaultArchivingFactory;
import com.sap.sdt.tools.filter.SarArchivesFilter;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.ucp.cd.CDInvalidException;
import com.sap.sdt.ucp.cd.CDUpgradeFileSystem;
import com.sap.sdt.ucp.cd.CDUpgradeFileSystemIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactory;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.ucp.mid.MIDFileSystem;
import com.sap.sdt.ucp.mid.SDTConnNotConfiguredException;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.ucp.patch.PatchFileSystemIF;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.UtilDialogCreateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the procedures for bootstrapping.
 */
public class BootStrap extends BootStrappingConfigurator implements BootStrapInfoIF {
    /** The RCS Id of the component. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/bootstrap/BootStrap.java#1 $";
    public static final String FACTORY_MANAGER_VAR_NAME = "FACTORY_MANAGER_CONFIGURATION";
    /**
     * Constructor of class BootStrap.
     * @param progName the program name
     * @param fileSystem UCP's file system.
     */
    public BootStrap(String progName, CommonFileSystemIF fileSystem) {
        super(progName, fileSystem);
    }
   
    /**
     * Builds an instance with a null program name, used only for its BootStrapInfoIF queries.
     */
    public static BootStrapInfoIF getInfo(CommonFileSystemIF fileSystem) {
        return new BootStrap((String)null, fileSystem);
    }
    
    /**
     * Splits the CD dir into a parent path and a last name. For example, /media/cd/UPG stores
     * CD/DIR "/media/cd" and CD/DIR/UPGRADE "UPG". A path with no parent, such as a root or a
     * single relative name, stores its own absolute path with "." as the dir name.
     */
    protected void setUpgradeCdDir(File cdDir) throws BootStrapVariableException {
        String cdPath;
        String upgradeDirName;
        if (cdDir.getParent() == null) {
            cdPath = cdDir.getAbsolutePath();
            upgradeDirName = ".";
        } else {
            cdPath = cdDir.getParentFile().getAbsolutePath();
            upgradeDirName = cdDir.getName();
        }
                
        saveVariable("CD/DIR", cdPath);
        saveVariable("CD/DIR/UPGRADE", upgradeDirName);
    }
    
    /**
     * Returns the dir of the CD rolled in for DUE.
     * @return the CD dir or null if not known or empty if given CD is not valid
     * @throws BootStrapVariableException if any variable value shall be read or set and something goes wrong
     */
    protected File acquireCdDir() throws BootStrapVariableException {
        try {
            // Stays true when no dir is known, so the first ask then depends only on
            // knowsUpgradeCdDir.
            boolean valid = true;
            // try to get it from memory
            if (knowsUpgradeCdDir()) {
                // A stored dir is checked again against the CD type and the target ER code. An
                // invalid CD leads to asking the user, not to an error.
                File patchConfig = new File(fileSystem.getConfigDir(), "PatchFileSystem.xml");
                CDUpgradeFileSystemIF cd = new CDUpgradeFileSystem(getUpgradeCdDir(), 
                                                                   patchConfig);
                try {
                    String cdType = getUpgradeCdType();
                    String erCode = getTargetERCode();
                    cd.check(cdType, erCode);
                } catch (CDInvalidException e) {
                    valid = false;
                }
            }
            
            // ask
            if (!knowsUpgradeCdDir() || !valid) {
                String cdType = getUpgradeCdType();
                setUpgradeCdDir(askForCdPath(cdType));
            }
            
            // Asks once more if the dir is still unknown after the first answer. After that,
            // whatever getUpgradeCdDir holds is returned.
            if (!knowsUpgradeCdDir()) {
                String cdType = getUpgradeCdType();
                setUpgradeCdDir(askForCdPath(cdType));
            }
            
            return getUpgradeCdDir();
        } catch (BootStrapVariableException e) {
            // Caught first so it passes through unwrapped. Other dialog or check failures are
            // wrapped under CD/DIR/UPGRADE.
            throw e;
        } catch (DiagException diagEx) {
            throw new BootStrapVariableException(diagEx, "CD/DIR/UPGRADE");
        }
    }

    /**
     * Returns the MID file system, asking for the CD path if its check fails; the path entered
     * is then attached to MID and checked.
     * @return MIDFileSystem instance
     * @throws BootStrapVariableException thrown if we cannot set a variable value by some reason.
     * @throws SDTConnNotConfiguredException thrown if the SDT connection is not set
     */
    protected MIDFileSystem getMidFileSystem() throws BootStrapVariableException, SDTConnNotConfiguredException  {
        // expected exception in case of double stack but the connection parameters are not set
        DialogFactoryIF dialogFactory = DialogFactory.getInstance();
        DialogFactoryProperties dialogProperties = (DialogFactoryProperties) dialogFactory.getFactoryProperties();
        // A connection named "TestServerConnection" means the SDT connection is not set up. The
        // resulting SDTConnNotConfiguredException is only traced by the DB and ER steps.
        if (dialogProperties.getServerConnection().equals("TestServerConnection")) {
            throw new SDTConnNotConfiguredException(dialogProperties.getServerConnection());
        }
        MIDFileSystem midFileSystem = new MIDFileSystem(log);
        try {
            try {               
                midFileSystem.check();
            } catch (CDInvalidException e) {
                String cdType = getUpgradeCdType();
                midFileSystem.attachAndCheck(askForCdPath(cdType));
            }
            return midFileSystem;
        } catch (DiagException e) {
            throw new BootStrapVariableException(e, "CD/DIR/UPGRADE");
        }
    }
    
    /**
     * Checks whether the configuration directory exists.
     * @return true, if the configuration directory exists
     */
    public boolean canRun() {
        // Only checks that the config dir exists, not its contents.
        return fileSystem.getConfigDir().exists();
    }
    
    /**
     * Stores the CD dir first, so getCDFileSystem finds it without asking the user.
     */
    public void run(File cdDir) throws BootStrapExecuteException {
        try {
            setUpgradeCdDir(cdDir);
            run();
        } catch (BootStrapVariableException ex) {
            throw new BootStrapExecuteException(ex);
        }
        
    }
    
    /**
     * Sets the DB code first, so the DB stage runs for this code.
     */
    public void run(DBCode db) throws BootStrapExecuteException {
        try {
            setDbCode(db);
            run();
        } catch (BootStrapVariableException ex) {
            throw new BootStrapExecuteException(ex);
        }
        
    }
    
    /**
     * Sets the ER code first, so the ER stage runs for this code.
     */
    public void run(ERCode release) throws BootStrapExecuteException {
        try {
            setErCode(release);
            run();
        } catch (BootStrapVariableException ex) {
            throw new BootStrapExecuteException(ex);
        }
        
    }
    
    public void run() throws BootStrapExecuteException  {
        try {
            // The matching end message I011 is logged in finally, so it appears even when a step
            // fails.
            log.info(getClass(), "msg.ucp.bootstrap.I010");
            
            checkFileSystem();
            
            // COMMON
            execute();
            configure(); // configure database independent configuration 
    
            // Falls back to a guessed OS code. The next check still guards the OS stage rather
            // than assuming the guess succeeded.
            if (!knowsOS()) {
                setOsCode(OSCode.guessOsCode());
            }
            // OS
            if (knowsOS()) {
                OSCode os = getOsCode();
                execute(os);
                configure(os); // configure operating system dependent configuration
            } 
    
            // DB
            if (knowsDB()) {
                // The DB and ER stages are skipped entirely while their codes are unknown.
                DBCode db = getDbCode();
                execute(db);
                configure(db); // configure database dependent configuration
            }
            
            // ER
            if (knowsER()) {
                ERCode er = getErCode();
                execute(er);
                configure(er); // configure release dependent configuration
            }
    
                
            // ALL is set only when all four stages are done. A skipped or failed stage leaves it
            // unset. Each stage checks its own flag, so a later run repeats only the stages still
            // pending.
            BootStrapStatus status = this.status;
            if (!status.isDone("ALL")) {
                if (status.isDone("COMMON")) {
                    if (status.isDone("OS_DEP")) {
                        if (status.isDone("DB_DEP")) {
                            if (status.isDone("ER_DEP")) {
                                status.setToDone("ALL");
                            }
                        }
                    }
                }
            }
        } catch (DiagException diagEx) {
            throw new BootStrapExecuteException(diagEx);
        } catch (FileNotFoundException e) {
            throw new BootStrapExecuteException(e);
        } finally {
            log.info(getClass(), "msg.ucp.bootstrap.I011");

        }
    }

    /**
     * Private, so run() always calls this method, even in subclasses that declare their own
     * execute(). Those are separate methods, not overrides.
     */
    private void execute() throws DiagException, FileNotFoundException   {
        BootStrapStatus status = this.status;
        
        // COMMON
        if (!status.isDone("COMMON")) {
            // COMMON has no work beyond marking itself done.
            status.setToDone("COMMON");
        }
        log.info(getClass(), "msg.ucp.bootstrap.I008");
    }
    
    protected void execute(OSCode os) throws BootStrapExecuteException {
        try {
            
            BootStrapStatus status = this.status;
            
            // OS
            if (!status.isDone("OS_DEP")) {
                // Runs once per status. After OS_DEP is done, a different OS code passed later is
                // not saved.
                saveVariable("OS/CODE", os.toString());
                
                status.setToDone("OS_DEP");
                log.info(getClass(), "msg.ucp.bootstrap.I006", os.toString());
            }
        } catch (DiagException diagEx) {
            throw new BootStrapExecuteException(diagEx);
        }
    }
    
    /**
     * Extracts the jar and configuration archives in the CD dir that are
     * for the given DB.
     * @param db the DB for which the bootstrapping shall be done
     * @throws BootStrapExecuteException thrown if anything goes wrong
     */
    public void execute(DBCode db) throws BootStrapExecuteException {
        try {
            // Done before the status check, so knowsDB holds even when the stage is already
            // complete.
            setDbCode(db);
            BootStrapStatus status = this.status;
            
            // DB
            if (!status.isDone("DB_DEP") && useUpgradeCD()) {
                PatchFileSystemIF cd = getCDFileSystem();
                                
                File[] files = cd.getJarFiles(db);          
                log.info(getClass(), "msg.ucp.bootstrap.I004",
                        new Object[]{"" + files.length, db.toString(), "cdDir.getAbsolutePath()"});

                // Jar archives go to the lib dir. Config archives go to the root dir.
                extract(files, fileSystem, fileSystem.getLibDir());         
                files = cd.getConfigFiles(db);
                log.info(getClass(), "msg.ucp.bootstrap.I013", "" + files.length, db.toString());

                extract(files, fileSystem);
                
                // additionally: update variables
                saveVariable("DB/CODE", db.toString());
                
                // Marked only after both extractions and the variable save succeed. Any exception
                // leaves DB_DEP unset, so the next run extracts again.
                status.setToDone("DB_DEP");
                log.info(getClass(), "msg.ucp.bootstrap.I006", db.toString());
            }
        }  catch (SDTConnNotConfiguredException e) {
            // only trace the exception, the bootstrapping is skipped
            trc.catching(getClass(), e);
            // A missing SDT connection is not an error: DB_DEP stays unset and the caller carries
            // on.
            trc.info(getClass(), "Bootstrapping for the database was skipped because SDTConnection is still not initialized");
        } catch (DiagException diagEx) {
            throw new BootStrapExecuteException(diagEx);
        }
    }
    
    /**
     * Extracts or copies the UNIX environment files for the known DB.
     * @throws BootStrapExecuteException thrown if anything goes wrong
     */
    public void extractEnvFiles() throws BootStrapExecuteException {
        try {
            // There is no status flag here, so the files are extracted or copied again on every
            // call.
            if (useUpgradeCD() && knowsDB()) {
                DBCode db = getDbCode();
                // extract all environment files
                PatchFileSystemIF cd = getCDFileSystem();
                
                File[] files = cd.getUnixEnvFiles(db);          
                File[] sarFiles = getSarFiles(files);
                // If any file is a SAR, only the SARs are extracted and the other files are
                // ignored. For example, [a.SAR, b.sh] extracts a.SAR only. With no SAR at all,
                // every file is copied as it is.
                if (sarFiles.length > 0) {
                    // environment files are packaged
                    extract(sarFiles, fileSystem, fileSystem.getEnvFilesDir());
                } else {
                    // environment files are unpackaged
                    copyFiles(files, fileSystem.getEnvFilesDir());
                }
                
                log.info(getClass(), "msg.ucp.bootstrap.I006", db.toString());
            }
        } catch (DiagException diagEx) {
            throw new BootStrapExecuteException(diagEx);
        }
    }
    
    /**
     * Returns all valid SAR archive files from a list of files.
     * @param allFiles the files to filter, may be null
     * @return all valid SAR archive files
     */
    private File[] getSarFiles(File[] allFiles) {
        // Null yields an empty array, so the caller can always read length.
        if (allFiles == null) {
            return new File[0];
        }
        List<File> sarFiles = new ArrayList<File>();
        for (File file: allFiles) {
            if (SarArchivesFilter.isSarArchive(file)) {
                sarFiles.add(file);
            }
        }
        return sarFiles.toArray(new File[0]);
    }

    /**
     * Extracts the configuration archives in the CD dir for the given ER code.
     * @param er The ER code for which the bootstrapping shall be done
     * @throws BootStrapExecuteException thrown if anything goes wrong
     */
    public void execute(ERCode er) throws BootStrapExecuteException {
        try {
            // Replaces the stored ER code when none is known or when the stored one is not the
            // same object as er.
            if (!knowsER() || getErCode() != er) {
                setErCode(er);
            }
            BootStrapStatus status = this.status;
            
            // ER
            if (!status.isDone("ER_DEP") && useUpgradeCD()) {
                PatchFileSystemIF cd = getCDFileSystem();
                                
                File[] releaseConfigFiles = cd.getConfigFiles(er);
                extract(releaseConfigFiles, fileSystem);
                
                // Marked only after extraction succeeds, so a failure leaves ER_DEP pending for
                // the next run.
                status.setToDone("ER_DEP");
            }
        } catch (SDTConnNotConfiguredException e) {
            // only trace the exception, the bootstrapping is skipped
            trc.catching(getClass(), e);
            trc.info(getClass(), "Bootstrapping for the database was skipped because SDTConnection is still not initialized");
        } catch (DiagException diagEx) {
            throw new BootStrapExecuteException(diagEx);
        }
    }
    

    /**
     * Extracts the given files into the root directory of the file system. 
     * @param files      The files to be extracted
     * @param fileSystem The file system into whose root directory extraction shall be done
     * @throws BootStrapExecuteException thrown if anything goes wrong
     */
    protected void extract(File[] files, CommonFileSystemIF fileSystem) throws BootStrapExecuteException {
        // Extracts into the root dir of the given file system.
        extract(files, fileSystem, fileSystem.getRootDir());
    }
    
    /**
     * Extracts the given files. 
     * @param files      The files to be extracted
     * @param fileSystem The file system providing root and exe directories
     * @param dstDir     The off-line directory into which extraction shall be done
     * @throws BootStrapExecuteException thrown if anything goes wrong
     */
    private void extract(File[] files, CommonFileSystemIF fileSystem,File dstDir) throws BootStrapExecuteException {
        try {
            ArchivingFactoryProperties archProp = new ArchivingFactoryProperties();
            // Root and exe dirs always come from the given file system, whatever dstDir is.
            archProp.setRootDirectory(fileSystem.getRootDir());
            archProp.setExeDirectory(fileSystem.getExeDir());
            archProp.setLogId(getLogId());
            
            for (int i = 0; i < files.length; i++) {
                // Non-SAR entries are skipped with a trace only. An empty array extracts nothing.
                if (SarArchivesFilter.isSarArchive(files[i])) {
                    // get archive object
                    String dir = files[i].getParent();
                    String name = files[i].getName();
                    ArchiveIF archive = ArchiveFileFactory.getArchive(dir, name);
                    archive.setDstDir(dstDir.getAbsolutePath());
                    
                    // extract
                    ArchivingFactoryIF factory = new DefaultArchivingFactory();
                    // A new factory and handler are created for each archive, each using the
                    // shared properties.
                    ArchiveHandlerIF archiveHandler = factory.createArchiver(archive, archProp);
                    archiveHandler.setLogger(this.getLogger());
                    archiveHandler.extractArchive();
                    
                    log.info(getClass(), "msg.ucp.bootstrap.I003", files[i].getAbsolutePath(), dstDir.getAbsolutePath());
                } else {
                    trc.info(this.getClass(), "Excluded file {0} from bootstrap, because it is not valid SAR archive.", files[i].getAbsolutePath());
                }
            }
        } catch (DiagException diagEx) {
            throw new BootStrapExecuteException(diagEx);
        }
    }
    
    /**
     * Copies files to the given destination directory. 
     * @throws SdtFileException 
     */
    protected void copyFiles(File[] files, File destDir) throws SdtFileException {
        for (int i = 0; i < files.length; i++) {
            SdtFile file = new SdtFile(files[i]);
            // Copies one file at a time. An exception stops at that file, and earlier copies stay
            // in place.
            file.copyToDir(destDir.getAbsolutePath(), true, null);
        }
    }
    
    /**
     * Returns UCP file system for downloaded archives.
     * @throws BootStrapVariableException 
     * @throws InvalidPatchFileSystemConfiguration 
     */
    protected PatchFileSystemIF getCDFileSystem()
    throws BootStrapVariableException, SDTConnNotConfiguredException, InvalidPatchFileSystemConfiguration  {
        PatchFileSystemIF cdFileSystem = null;  
        // Standalone mode takes the CD dir from the stored variables or from the user. Otherwise
        // the MID file system is used, which can throw SDTConnNotConfiguredException.
        if( Settings.isStandalone() ) {
            trc.info(getClass(), "Double Stack Upgrade option is not set!");
            File cdDir = acquireCdDir();
            log.info(getClass(), "msg.ucp.bootstrap.I009", cdDir.getAbsolutePath());
            File patchConfig = new File(fileSystem.getConfigDir(), "PatchFileSystem.xml");
            cdFileSystem = new CDUpgradeFileSystem(cdDir, patchConfig);
           } else {
               trc.info(getClass(), "Double Stack Upgrade option is set!");
               cdFileSystem = getMidFileSystem();
           }
        return cdFileSystem;
    }
    
    /**
     * Shows a dialog asking for an existing path.
     * @param romType the rom type whose CD the user inserts
     * @return the path entered by the user as File instance
     * @throws UtilDialogCreateException thrown if the dialog cannot be created
     * @throws DialogCancelledException thrown if the user cancels the dialog
     * @throws DialogExecutionException thrown if the dialog definition has errors
     * @throws DiagException thrown if something goes wrong in the dialog or the resulting check
     */
    private File askForCdPath(String romType)  throws UtilDialogCreateException, DialogCancelledException, DialogExecutionException, DiagException {
        final String dialogName = "AskForCdPath";
        final String cdPathVarName = "CDPATH";
    
        VariableAdminIF variableFactory = VariableAdmin.getInstance();
        LocalVariableHandlerIF handler = variableFactory.getLocalVariableHandler();
        // CDPATH is registered empty so the dialog has a variable to fill. Its value is read only
        // after the dialog has finished. Cancelling throws DialogCancelledException.
        handler.addVariable(new StringVariable(cdPathVarName, ""));
        ProcedureNameSetup.getInstance().setInVarHandler(handler);

        DialogFactoryIF dialogFactory = DialogFactory.getInstance();
        
        DialogExecutor dialogExecutor = new DialogExecutor(dialogName, dialogFactory, log, handler);
        dialogExecutor.execute();
        
        String cdPathInput = handler.getVariable(cdPathVarName).getValue().toString();
        return new File(cdPathInput);
    }
    
}
