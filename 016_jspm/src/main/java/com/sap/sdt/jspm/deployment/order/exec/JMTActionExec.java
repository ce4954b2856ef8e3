package com.sap.sdt.jspm.deployment.order.exec;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.enginemigration.JMTMigrationProcessor;
import com.sap.sdt.j2ee.tools.enginemigration.JMTMigrationProcessorProperties;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionParameterIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroReader;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * JMTActionExec
 * </p>
 * <p>
 * This class is responsible for executing JMT related Do actions from deployment orders.
 * </p>
 *
 */
class JMTActionExec extends AbstractActionExec implements DeploymentOrderExecConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/exec/JMTActionExec.java#1 $";
    
    private static final String PARAMETER_ACTION = "action";
    private static final String PARAMETER_DOWNTIME = "downtime";
    private static final String PARAMETER_LOCATION = "location";
    private static final String MIGRATION_DIR = "migtool";
    private static final String PARAMETER_SCENARIO = "scenario";
    private static final String PARAMETER_SLOT = "slot";
    private static final String PARAMETER_JSPMSLOT = "jspmslot";
    private static final String PARAMETER_JSPMSLOT_PREDEPLOYMENT = "pre.deployment";
    private static final String PARAMETER_JSPMSLOT_POSTDEPLOYMENT = "post.deployment";
    private static final String DC_EXTENSION = ".SDA";
    
    /**
     * Constructor of the class.
     * 
     * @param action Deployment order action to be executed
     * @param properties Parameters and objects needed for the execution
     * @param logger Logger for this action
     */
    JMTActionExec(DeploymentOrderActionIF action, DeploymentOrderExecProperties properties, LoggerIF logger) {
        super(action, properties);
        setLogger(logger);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.jspm.deployment.order.exec.AbstractActionExec#execute()
     */
    public void execute() throws DeploymentOrderExecException {
        // Starts empty instead of null so the error message built in the catch block has a value
        // even when reading the parameter itself throws.
        String excPrmAction = "";
        try {
            excPrmAction = getActionParameterValue(PARAMETER_ACTION, action.getParameters());
            JMTMigrationProcessor migProc = new JMTMigrationProcessor(getLogId(), getJMTProcessorProperties());
            migProc.setLogger(getLogger());
            migProc.setUseProcessJVM(true);
            String rootFld = null;
            
            List<DeploymentOrderActionParameterIF> actionParams = action.getParameters();
            String jspmSlot = getActionParameterValue(PARAMETER_JSPMSLOT, actionParams);
            // Only a "post.deployment" slot, in any case, scans the components of the post
            // deployment queue. A missing slot or any other value falls back to the pre deployment
            // queue.
            if(jspmSlot != null && jspmSlot.equalsIgnoreCase(PARAMETER_JSPMSLOT_POSTDEPLOYMENT)){
                rootFld  = scanContentForMigrationControllers(migProc, true);
            } else{
                rootFld  = scanContentForMigrationControllers(migProc, false);
            }
            
            // Runs after extraction and before the migrations. It removes the "migtool" folder
            // under the file system root, which is the same folder set as the processor's
            // migration directory.
            cleanPreviouslyExecutedMC();
            migProc.runAllMigrations();
            // The extraction root is deleted only after all migrations have returned normally.
            // When a DiagException is thrown, the extraction root is left in place.
            SdtFile f = new SdtFile(rootFld);
            f.delete();
        } catch (DiagException e) {
            // Only a DiagException is wrapped, and the original is attached as a child. The
            // message arguments are the action type, the macro-processed "action" value and an
            // empty string.
            DeploymentOrderExecException newEx = new DeploymentOrderExecException(MsgIdConstants.ERROR_EXECUTE_EXEC_ACTION,
                    new String[]{action.getType().toString(), excPrmAction, ""});
            newEx.addChild(e);
            throw newEx;
        }
    }

    /**
     * Returns the log identifier.
     * 
     * @return A String with the log identifier
     */
    private String getLogId() {
        return "";
    }

    /**
     * Creates and initializes properties of the JMT Migration Processor.
     * 
     * @return the JMTMigrationProcessorProperties
     * @throws DiagException
     */
    private JMTMigrationProcessorProperties getJMTProcessorProperties() throws DiagException {
        // Both data models must be stored under these keys. A value of another type makes the cast
        // throw a ClassCastException.
        J2EEDataModelIF dm = (J2EEDataModelIF) getProperties().getOperationInfo().get(
                "J2EE_DATA_MODEL");
        JumpDataModelIF jdm = (JumpDataModelIF) getProperties().getOperationInfo().get(
                "JUMP_DATA_MODEL");
        FileSystemIF fs = jdm.getFileSystem();
        JMTMigrationProcessorProperties jmtProps = new JMTMigrationProcessorProperties(dm, fs,
                getProperties().getMacroProvider());

        List<DeploymentOrderActionParameterIF> actionParams = action.getParameters();
        jmtProps.setAction(getActionParameterValue(PARAMETER_ACTION, actionParams));
        // Boolean.valueOf yields false for a missing parameter (null) and for any text other than
        // "true" in any case.
        jmtProps.setDowntime(Boolean.valueOf(getActionParameterValue(PARAMETER_DOWNTIME,
                actionParams)));
        jmtProps.setLocation(getActionParameterValue(PARAMETER_LOCATION, actionParams));
        jmtProps.setMigrationDir(new File(fs.getRootDir(), MIGRATION_DIR));
        jmtProps.setRestart(false);
        jmtProps.setScenario(getActionParameterValue(PARAMETER_SCENARIO, actionParams));
        jmtProps.setStandardConnection(true);
        jmtProps.setTargetSysAvailable(true);
        jmtProps.setName("JSPM");
        jmtProps.setSlot(getActionParameterValue(PARAMETER_SLOT, actionParams));
        jmtProps.setStrategy(jdm.getRootJumpElement().getUpgradeStrategy());
        jmtProps.setSecureDir(new File(dm.getRootJ2EEElement().getStandardSystem()
                .getJ2EEEngineSCS().getLibDir()));
        return jmtProps;
    }

    /**
     * Gets the value of the action parameter with the given name.
     * 
     * @param prmName the parameter name
     * @param parameters the parameter list of the callling action 
     * @return The parameter value
     * @throws DiagException
     */
    private String getActionParameterValue(String prmName,
            List<DeploymentOrderActionParameterIF> parameters) throws DiagException {
        // Names are compared without regard to case, and the first match wins, so later duplicates
        // are ignored. Returns null when no parameter has the name.
        for (DeploymentOrderActionParameterIF parameter : parameters) {
            String name = parameter.getName();
            if (name.equalsIgnoreCase(prmName)) {
                return macroProcessValue(parameter.getValue());
            }
        }
        return null;
    }

    /**
     * Does macro replacement if necessary, i.e. "$(" occurs.
     * 
     * @param value the value
     * @return the (possibly) macro processed value
     * @throws DiagException 
     */
    private String macroProcessValue(String value) throws DiagException{
        String newValue = value;
        
        // The reluctant ".+?" ends each match at the first ")", so "$(A)/$(B)" gives two macros
        // instead of one spanning both. "$()" with nothing inside is not matched.
        Pattern ptr = Pattern.compile("\\$\\(.+?\\)");
        Matcher m = ptr.matcher(newValue);
        while (m.find()) {
            String group = m.group();
            String macroVal = MacroReader.substitute(group, properties.getMacroProvider());
            macroVal = macroVal.replaceAll("\\\\", "\\\\\\\\");  // Otherwise a "\" which stands alone will
                                                                 // be interpreted - wrongly - as an escape sequence
            newValue = m.replaceFirst(macroVal);
            // A new matcher is needed because the old one still refers to the text before the
            // replacement. Each pass replaces the first match, so a substituted value that itself
            // contains "$(...)" is expanded again on the next pass.
            m = ptr.matcher(newValue);
        }
        
        return newValue;
    }

    /**
     * Scans the components of the pre or post deployment queue and extracts the migration controllers.
     * 
     * @param migProc the JMTMigrationProcessor
     * @param deployed true, iff the post deployment queue should be scanned
     * 
     * @return the root folder where the extraction took place.
     * @throws DiagException
     */
    private String scanContentForMigrationControllers(JMTMigrationProcessor migProc, boolean deployed) throws DiagException {

        DeploymentQueueIF depQueue = properties.getDeploymentQueue();
        // true selects the components of the post deployment queue, false those of the pre
        // deployment queue.
        ManagedComponentIF[] mngCopms = depQueue.getDeploymentManagedComponents(deployed);
        
        J2EEDataModelIF dm = (J2EEDataModelIF)properties.getOperationInfo().get("J2EE_DATA_MODEL");
        String targetVer = dm.getRootJ2EEElement().getStandardSystem().getVersion();
        JumpDataModelIF jdm = (JumpDataModelIF)properties.getOperationInfo().get("JUMP_DATA_MODEL");
        File destDir = jdm.getFileSystem().getMigrationDir();
        // The destination is emptied first so controllers from an earlier run are neither
        // extracted alongside the new ones nor listed in MIGRATIONAUSF.LST.
        cleanPrevious(destDir);
        String rootFld = migProc.extractUpgradeComponents(mngCopms, targetVer, "SP_MIGRATION", destDir);
        createMigrationList(rootFld);
        return rootFld;
    }

    /**
     * Cleanup a previous execution of a post or pre deployment processing by emptying the folder.
     * @param folder the folder do clean (recursively)
     */
    private void cleanPrevious(File folder) {
        // listFiles returns null for a missing folder or a plain file, so there is nothing to
        // clean. The folder itself is kept, only its content is removed, and failed deletions are
        // ignored.
        File[] files = folder.listFiles();
        if(files == null){
            return;
        }
        for (File f : files) {
            if (!f.isDirectory()) {
                f.delete();
            } else {
                // Contents go first, since File.delete removes a directory only when it is empty.
                cleanPrevious(f);
                f.delete();
            }
        }
    }

    /**
     * Creates the MIGRATIONAUSF.LST file, which lists the extracted SDA files relative to the root folder.
     * 
     * @param root the root folder of the migration jars
     */
    private void createMigrationList(String root) {
        File migFld = new File(root);
        if (migFld.exists() && migFld.isDirectory()) {
            ArrayList<File> list = new ArrayList<File>();
            retrieveListOfFiles(migFld, list);
            try {
                PrintStream pr = new PrintStream(new File(root, "MIGRATIONAUSF.LST"));
                for (File f : list) {
                    String name = f.getAbsolutePath();
                    // Strips the root plus one separator. With root "/x/mig" and file
                    // "/x/mig/a/b.SDA" the line is "a/b.SDA". This relies on root having no
                    // trailing separator and being a prefix of the absolute path.
                    name = name.substring(root.length() + 1);
                    pr.println(name);
                }
                pr.close();
            } catch (Exception e) {
                new DeploymentOrderExecException(MsgIdConstants.ERROR_CREATE_MIGRATION_LIST);
            }
        }
    }

    /**
     * Collects all .sda files (migtool jars) in the given folder recursively.
     * 
     * @param folder the folder to scan
     * @param list the of accumulated files
     */
    private void retrieveListOfFiles(File folder, ArrayList<File> list) {
        File[] migArchives = folder.listFiles();
        if(migArchives == null){
            return;
        }
        for (File f : migArchives) {
            if (!f.isDirectory()) {
                // Locale.ENGLISH keeps the upper-casing independent of the default locale, so
                // ".sda" and ".Sda" match as well.
                String fName = f.getName().toUpperCase(Locale.ENGLISH);
                if (fName.endsWith(DC_EXTENSION)) {
                    list.add(f);
                }
            } else {
                retrieveListOfFiles(f, list);
            }
        }
    }

    /**
     * Removes the migration folder and recreates it to ensure a clean start.
     */
    private void cleanPreviouslyExecutedMC() {
        JumpDataModelIF jdm = (JumpDataModelIF)getProperties().getOperationInfo().get("JUMP_DATA_MODEL");
        FileSystemIF fs = jdm.getFileSystem();
        SdtFile migtool = new SdtFile(fs.getRootDir(), MIGRATION_DIR);
        try {
            // mkdir runs only when delete returned true. A false return leaves the folder as it
            // was, and only a thrown exception is traced.
            boolean deleted = migtool.delete();
            if (deleted) {
                migtool.mkdir();
            }
        } catch (Exception e) {
            this.trc.error(this.getClass(), "Could not delete migration folder " + migtool.getAbsolutePath() + ". Caused by: " + e.getMessage());
        }
    }
}
