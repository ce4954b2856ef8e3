package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.aserv.req.DeployReqDescBuilder;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.value.BooleanValue;
import com.sap.sdt.tools.value.ObjectTableValue;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.LongVariable;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.SdtFileVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackFactory;
import com.sap.sdt.ucp.aserv.admin.ApplPackIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackIteratorIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredListIF;
import com.sap.sdt.ucp.aserv.admin.InboxComponentsInfoDoc;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKey;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentMap;
import com.sap.sdt.ucp.aserv.admin.UpgradeOperation;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestBuilder;
import com.sap.sdt.ucp.aserv.build.ServiceGenerator;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescBuilderIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackLoadException;
import com.sap.sdt.ucp.aserv.exception.InvalidApplPackRequestException;
import com.sap.sdt.ucp.aserv.exception.NoSuchUpgradeOperationException;
import com.sap.sdt.ucp.aserv.exception.RequestFileException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * utility functions for scanning the input folder for the j2ee deployment engine.
 */

public class J2eeApplPackResolver extends J2eeApplPackScanner implements J2eeApplPackConstantsIF, MsgIdConstants {

    // Names

    /**
     * Name of a dialog table.
     */
    private static final String COMPONENTS_NAME = "COMPONENTS"; //$NON-NLS-1$

    /**
     * Name of a column in a dialog table.
     */
    private static final String COLUMN_SUPPORT_PACKAGE_LEVEL = "SUPPORT_PACKAGE_LEVEL"; //$NON-NLS-1$

    /**
     * Name of a column in a dialog table.
     */
    private static final String COLUMN_PATCH_LEVEL = "PATCH_LEVEL"; //$NON-NLS-1$

    /**
     * Name of a column in a dialog table.
     */
    private static final String COLUMN_PROVIDER = "PROVIDER"; //$NON-NLS-1$

    /**
     * Name of a column in a dialog table.
     */
    private static final String COLUMN_DEPLOY_ENFORCED = "DEPLOY_ENFORCED"; //$NON-NLS-1$

    /**
     * Name of a dialog option.
     */
    private static final String CORRECT_OPTION_NAME = "CORRECT"; //$NON-NLS-1$

    /**
     * Prefix for a shared imput catalog key.
     */
    private static final String COMPONENT_PREFIX = "JEE_COMPONENT_"; //$NON-NLS-1$

    // Members

    /**
     * Tracer.
     */
    private static TracerIF trc = TracerAdmin.getTracer();

    /**
     * SDT file system.
     */
    private FileSystemIF fileSystem;

    /**
     * Inbox directory.
     */
    private File inboxDir;

    /**
     * Name of the dialog to be used.
     */
    private String dialogName;

    /**
     * Dialog factory object.
     */
    private DialogFactoryIF dialogFactory;

    /**
     * Cached shared input catalog.
     */
    private LocalSharedInputCatalogIF sharedCatalog;

    /**
     * Internal list to store user requests.
     */
    private List compsToScanFor;

    /**
     * Column index fot the sort field.
     */
    private int sortIndex;

    /**
     * Column index for the vendor.
     */
    private int vendorIndex;

    /**
     * Column index for the name.
     */
    private int nameIndex;

    /**
     * Column index for the release.
     */
    private int releaseIndex;

    /**
     * Column index for the support package level.
     */
    private int supportPackageLevelIndex;

    /**
     * Column index for the patch level.
     */
    private int patchLevelIndex;

    /**
     * Column index for the provider.
     */
    private int providerIndex;

    /**
     * Column index for the operation.
     */
    private int operationIndex;

    /**
     * Passed on to each InboxScanFilter.
     */
    private ApplPackPredListIF predecessors;
    /**
     * Set from the filter each time addTemporaryComponnets accepts a unit.
     */
    private InboxComponentsInfoDoc  resolveInboxCom;
    /**
     * Shown in the dialog as INFO_DOC, or as an empty string when null.
     */
    private String additianlDoc;

    public String getAdditianlDoc() {
        return additianlDoc;
    }

    public void setAdditianlDoc(String additianlDoc) {
        this.additianlDoc = additianlDoc;
    }

    /**
     * setResolveInboxCom.
     * @param resolveInboxCom
     */
    public void setResolveInboxCom(InboxComponentsInfoDoc resolveInboxCom) {
        this.resolveInboxCom = resolveInboxCom;
    }

    /**
     * getResolveInboxCom.
     * @return ResolveInboxCom
     */
    public InboxComponentsInfoDoc getResolveInboxCom() {
        if (resolveInboxCom == null)
            return null;
        return this.resolveInboxCom;
    }
    /**
     * Stores the files, which have been copied to the archive dir.
     */
    private Set copiedFiles = new HashSet();

    /**
     * Request files found in the application directory, keyed by application package.
     */
    private Map requestFiles;

    /**
     * Creates a new object of this class.
     *
     * @param log         Log.
     * @param dialogName  Name of the dialog to be used.
     * @param dialogFactory  Dialog factory object.
     * @param fileSystem  SDT file system.
     * @param inboxDir    Inbox directory.
     * @param version     Version.
     */
    public J2eeApplPackResolver(LoggerIF log, String dialogName, DialogFactoryIF dialogFactory, FileSystemIF fileSystem, File inboxDir, String version, ApplPackPredListIF _predecessors) {
        // The library and temporary directories for the scanner base class come from the same file
        // system object kept below.
        super(fileSystem.getLibDir(), fileSystem.getTempDir(), version);
        super.setLogger(log);
        this.dialogName    = dialogName;
        this.dialogFactory = dialogFactory;
        this.fileSystem    = fileSystem;
        this.inboxDir      = inboxDir;
        this.predecessors  = _predecessors;
        // The shared input catalog is taken once from the dialog factory and used for every later
        // save and restore.
        sharedCatalog      = dialogFactory.getSharedInputCatalog();
    }

    /**
     * Returns the file system object.
     *
     * @return  The file system object.
     */
    protected FileSystemIF getFileSystem() { 
        return fileSystem; 
    }

    /**
     * Returns the inbox directory.
     *
     * @return the inbox directory.
     */
    protected File getInboxDir() { 
        return inboxDir;   
    }

    /**
     * Asks the user, which components shall be handled.
     * <br>
     *
     * @param comps      Container of components.
     * @param aservFile  File with application packages.
     * @return  <code>false</code> if it is necessary to scan the inbox;
     *          <code>true</code> if scanning the inbox is finished.
     * @throws DiagException
     */
    public boolean askUser(UpgradeComponentMap comps, File aservFile) throws DiagException {
        // Without the file, the dialog starts from the operations already present in the map.
        if (aservFile.exists()) {
            ApplPackListIF applPacks = ApplPackFactory.get(aservFile);

            ApplPackIteratorIF it = applPacks.applPackIterator();
            while (it.hasNext()) {
                ApplPackIF applPack = it.next();

                UpgradeOperation upgradeOperation = applPack.getUpgradeOperation();
                // Packages without an operation in the file are skipped here.
                // updateUpgradeOperations throws for them instead.
                if (upgradeOperation != null) {
                    UpgradeComponentKeyIF compKey = new UpgradeComponentKey(applPack.getVendor(), applPack
                        .getName());
                    // Packages in the file that are not in the component map are ignored.
                    if (comps.contains(compKey)) {
                        UpgradeComponentIF comp = comps.get(compKey);
                        updateUpgradeOperation(comps, comp, upgradeOperation.toString());
                    }
                }
            }

            log.info(getClass(), "msg.j2ee.aserv.0004", aservFile); //$NON-NLS-1$
        }

        return askUser(comps);
    }

    /**
     * Updates the upgrade operations specified in the file <code>aservFile</code>.
     * <br>
     *
     * @param comps      Container of components.
     * @param aservFile  File with application packages.
     * @throws com.sap.sdt.ucp.aserv.exception.ApplPackLoadException
     */
    public void updateUpgradeOperations(UpgradeComponentMap comps, File aservFile) throws ApplPackLoadException,
            InvalidUpgradeOperationException {
        if (aservFile.exists()) {
            ApplPackListIF applPacks = ApplPackFactory.get(aservFile);

            ApplPackIteratorIF it = applPacks.applPackIterator();
            while (it.hasNext()) {
                ApplPackIF applPack = it.next();

                UpgradeOperation upgradeOperation = applPack.getUpgradeOperation();
                // Every package in the file must carry an operation, even one not present in the
                // map.
                if (upgradeOperation == null) {
                    throw new InvalidUpgradeOperationException("msg.j2ee.aserv.0105", new String[] { applPack.getName(), //$NON-NLS-1$
                        applPack.getVendor(), "null" }); //$NON-NLS-1$
                }

                UpgradeComponentKeyIF compKey = new UpgradeComponentKey(applPack.getVendor(), applPack.getName());
                if (comps.contains(compKey)) {
                    UpgradeComponentIF comp = comps.get(compKey);
                    comp.setUpgradeOperation(upgradeOperation);
                    comps.update(comp);
                }
            }

            log.info(getClass(), "msg.j2ee.aserv.0004", aservFile); //$NON-NLS-1$
        }
    }

    /**
     * Checks that every component has an upgrade operation and traces it.
     *
     * @param comps      Container of components.
     * @throws InvalidUpgradeOperationException
     */
    public void checkUpgradeOperations(UpgradeComponentMap comps) throws InvalidUpgradeOperationException {
        UpgradeComponentKeyIF[] compKeys = comps.keyArray();

        for (UpgradeComponentKeyIF compKey : compKeys) {
            UpgradeComponentIF upgradeComponent = comps.get(compKey);

            // Stops at the first component without an operation. Components after it are neither
            // checked nor traced.
            if (upgradeComponent.getUpgradeOperation() == null) {
                throw new InvalidUpgradeOperationException("msg.j2ee.aserv.0105", new String[] { compKey.getName(), //$NON-NLS-1$
                    compKey.getVendor(), "null" }); //$NON-NLS-1$
            }
            trc.info(getClass(), "Upgrade operation of the component with name {0} and vendor {1} is {2}.", //$NON-NLS-1$
                new Object[] { compKey.getName(), compKey.getVendor(),
                    upgradeComponent.getUpgradeOperation().toString() });
        }
    }

    /**
     * Extracts the applications to be reverted from the applPackList container class.
     * 
     * @param comps      Container of components.
     * @return           UpgradeComponentMap with components for which a revert is configured.
     * @throws InvalidUpgradeOperationException
     */
    public UpgradeComponentMap getUpgradeOperationsRevert(UpgradeComponentMap comps)
            throws InvalidUpgradeOperationException {
        UpgradeComponentKeyIF[] compKeys = comps.keyArray();

        UpgradeComponentMap revertComps = new UpgradeComponentMap();
        for (UpgradeComponentKeyIF compKey : compKeys) {

            UpgradeComponentIF upgradeComponent = comps.get(compKey);

            // Matching is done on the operation's text, so only the exact lower-case "revert" is
            // taken.
            if (upgradeComponent.getUpgradeOperation() != null
                    && "revert".equals(upgradeComponent.getUpgradeOperation().toString())) { //$NON-NLS-1$
                trc.info(getClass(), "Upgrade operation of the component with name {0} and vendor {1} is {2}.", //$NON-NLS-1$
                    new Object[] { compKey.getName(), compKey.getVendor(),
                        upgradeComponent.getUpgradeOperation().toString() });
                revertComps.add(upgradeComponent);
            }

        }

        return revertComps;
    }

    /**
     * Prepare the state of the components.
     * <br>
     *
     * @param comps      Container of components.
     * @param unknownComponents
     * @return
     * @throws DiagException
     */
    public LocalVariableHandlerIF prepareComponentsState(UpgradeComponentMap comps,
                                                         List<UpgradeComponentIF> unknownComponents) 
                                                                                                     throws DiagException {
        // Starts a fresh scan list. Anything collected in an earlier round is discarded before the
        // dialog variables are set.
        compsToScanFor = new ArrayList();
        LocalVariableHandlerIF vh = VariableAdmin.getInstance().getLocalVariableHandler();
        setDialogVariables(comps, vh, unknownComponents);
        ProcedureNameSetup.getInstance().setInVarHandler(vh);
        return vh;
    }

    /**
     * Handles the output returned by the user.
     * <br>
     *
     * @param comps         Container of components.
     * @param vh            Variable handler.
     * @param unknownComponents  Components, whose handling is not specified.
     * @return  <code>true</code> if scanning the inbox is finished, or <code>false</code> otherwise.
     * @throws DiagException
     */
    public boolean handleOutput(UpgradeComponentMap comps, LocalVariableHandlerIF vh,
                                List<UpgradeComponentIF> unknownComponents) throws DiagException {
        // load user input (from implicit variables)

        ObjectTable input = new ObjectTableValue(vh, COMPONENTS_NAME).getObjectTable();

        ObjectTable.ObjectRowIterator it = input.objectRowIterator();
        while (it.hasNext()) {
            ObjectTableRowIF row = it.next();
            String vendor = row.getString("VENDOR"); //$NON-NLS-1$
            String applName = row.getString("APPLICATION_PACKAGE"); //$NON-NLS-1$
            UpgradeComponentKeyIF compKey = new UpgradeComponentKey(vendor, applName);
            // Rows are matched back to components by VENDOR and APPLICATION_PACKAGE, which are the
            // column names set in defineDialogTable.
            UpgradeComponentIF comp = comps.get(compKey);

            EnumerationValue enumValue = (EnumerationValue) row.get("OPERATION"); //$NON-NLS-1$
            String choice = enumValue.getCurrentValue();

            // "scan inbox" clears the operation and queues the component for the inbox scan. The
            // count of queued components decides the return value below.
            if (choice.equals("scan inbox")) { //$NON-NLS-1$
                // compsToScanFor must already have been created by prepareComponentsState, or this
                // add fails.
                comp.setUpgradeOperation(null);
                compsToScanFor.add(compKey);
                String[] args = new String[] { this.getInboxDir().getAbsolutePath(), 
                                               comp.getName(),
                                               comp.getVendor() };
                log.info(getClass(), "msg.j2ee.aserv.0005", args); //$NON-NLS-1$
            } else {
                if (choice.equals(KEEP)) {
                    comp.setUpgradeOperation(UpgradeOperation.KEEP);
                    String[] args = new String[] { comp.getName(), 
                                                   comp.getVendor(), 
                                                   comp.getRelease() };
                    log.info(getClass(), "msg.j2ee.aserv.0006", args); //$NON-NLS-1$
                } else if (choice.equals(DO_NOT_DEPLOY)) {
                    // The other choices only set the operation and log when it actually changes.
                    if (!(comp.getUpgradeOperation() == UpgradeOperation.NODEPLOY)) {
                        comp.setUpgradeOperation(UpgradeOperation.NODEPLOY);
                        String[] args = new String[] { comp.getName(), 
                                                       comp.getVendor(), 
                                                       comp.getRelease() };
                        log.info(getClass(), "msg.j2ee.aserv.0007", args); //$NON-NLS-1$
                    }
                } else if (choice.equals("managed by NWDI")) { //$NON-NLS-1$
                    if (!(comp.getUpgradeOperation() == UpgradeOperation.DEPLOY)) {
                        comp.setUpgradeOperation(UpgradeOperation.DEPLOY);
                        String[] args = new String[] { comp.getName(), 
                                                       comp.getVendor(), 
                                                       comp.getRelease() };
                        log.info(getClass(), "msg.j2ee.aserv.0010", args); //$NON-NLS-1$
                    }
                } else if (choice.equals(UNDEPLOY)) {
                    if (!(comp.getUpgradeOperation() == UpgradeOperation.UNDEPLOY)) {
                        comp.setUpgradeOperation(UpgradeOperation.UNDEPLOY);
                        String[] args = new String[] { comp.getName(), 
                            comp.getVendor(), 
                            comp.getRelease() };
                        log.info(getClass(), "msg.j2ee.aserv.0008", args); //$NON-NLS-1$
                    }
                } else if (choice.equals(DEPLOY)) {
                    if (!(comp.getUpgradeOperation() == UpgradeOperation.DEPLOY)) {
                        comp.setUpgradeOperation(UpgradeOperation.DEPLOY);
                        String[] args = new String[] { comp.getName(), 
                            comp.getVendor(), 
                            comp.getRelease() };
                        log.info(getClass(), "msg.j2ee.aserv.0010", args); //$NON-NLS-1$
                    }
                } else if (choice.equals(REMOVE)) {
                    if (!(comp.getUpgradeOperation() == UpgradeOperation.REMOVE)) {
                        comp.setUpgradeOperation(UpgradeOperation.REMOVE);
                        String[] args = new String[] { comp.getName(), 
                            comp.getVendor(), 
                            comp.getRelease() };
                        log.info(getClass(), "msg.j2ee.aserv.0044", args); //$NON-NLS-1$
                    }
                 } else if (choice.equals("revert")) { //$NON-NLS-1$
                    if (!(comp.getUpgradeOperation() == UpgradeOperation.REVERT)) {
                        comp.setUpgradeOperation(UpgradeOperation.REVERT);
                        String[] args = new String[] { comp.getName(), 
                            comp.getVendor(), 
                            comp.getRelease() };
                        log.info(getClass(), "msg.j2ee.aserv.0057", args); //$NON-NLS-1$
                    }
                } else {
                    // Any choice not handled above fails the check.
                    SDT.check(false, "Cannot handle user choice " + choice); //$NON-NLS-1$
                }

                // Only components that started in "scan inbox" get their decision saved.
                // setDialogVariables restores it from the shared catalog on the next run, so the
                // user is not asked again.
                if (!choice.equals("scan inbox")) { //$NON-NLS-1$
                    if (unknownComponents.contains(comp)) {
                        saveOperationInSharedCatalog(comp);
                    }
                }
            }
        }
        // update HTML file

        writeToHtml(comps);
        
        BooleanValue option = new BooleanValue(vh, CORRECT_OPTION_NAME);
        // Any component still waiting for the inbox forces another round. Otherwise the CORRECT
        // option chosen in the dialog decides the result.
        if (compsToScanFor.size() > 0) {
            String[] args = new String[] { this.getInboxDir().getAbsolutePath(),
                                           "" + compsToScanFor.size()};
            log.info(getClass(), "msg.j2ee.aserv.0003", args); //$NON-NLS-1$
            return false;
        } else if (option.booleanValue()) {
            log.info(getClass(), "msg.j2ee.aserv.0001"); //$NON-NLS-1$
            return true;
        } else { 
            // Only reached with an empty scan list, so the logged count is always 0.
            String[] args = new String[] {this.getInboxDir().getAbsolutePath(),
                                    "" + compsToScanFor.size()};
            log.info(getClass(), "msg.j2ee.aserv.0002", args); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Asks the user, which components shall be handled. <br>
     *
     * @param comps  Container of components.
     * @return  <code>false</code> if it is necessary to scan the inbox;
     *          <code>true</code> if scanning the inbox is finished.
     * @throws DiagException
     */
    public boolean askUser(UpgradeComponentMap comps) throws DiagException {
        List<UpgradeComponentIF> unknownComponents = new ArrayList<UpgradeComponentIF>();
        // The dialog runs between setting the variables and reading them back, so the user's table
        // edits are what handleOutput sees.
        LocalVariableHandlerIF vh = prepareComponentsState(comps, unknownComponents);
        DialogExecutor de = new DialogExecutor(dialogName, dialogFactory, log, vh);
        de.execute();
        return handleOutput(comps, vh, unknownComponents);
    }

    /**
     * Writes the component map to an HTML file.
     * <br>
     *
     * @param comps  Components.
     */
    protected void writeToHtml(UpgradeComponentMap comps) {
        try {
            File htmlFile = new File(getFileSystem().getLogDir(), "ComponentList" + ".htm"); //$NON-NLS-1$ //$NON-NLS-2$
            htmlFile = SapLoggingAdmin.getUniqueFile(htmlFile);
            Writer out = new FileWriter(htmlFile);
            XMLElementIF html = comps.toHTML();
            html.toXML(out);
            out.close();
        } catch (DiagException e) {
            log.error(getClass(), e);
        } catch (IOException e) {
            log.error(getClass(), new JavaException(e));
        }
    }

    /**
     * Creates the key name for the shared input catalog.
     *
     * @param comp  Component.
     * @return The created name for the shared input catalog.
     */
    private String getSharedComponentKey(UpgradeComponentIF comp) {
        String componentKey = ManagedType.getFullComponentName(comp.getName(), comp.getVendor());
        // For example, a full component name "X" is stored under "JEE_COMPONENT_X".
        return COMPONENT_PREFIX + componentKey;
    }

    /**
     * Checks if the component previously has been managed by the user or not.
     *
     * @param comp  Component to be checked.
     * @return <code>true</code> if the component already been managed by the user
     *
     * @throws SharedInputCatalogHasException
     */
    private boolean isSavedInSharedCatalog(UpgradeComponentIF comp) throws SharedInputCatalogHasException {
        String componentKey = getSharedComponentKey(comp);

        return sharedCatalog.hasProperty(componentKey);
    }

    /**
     * Updates the upgrade operation of <code>comp</code> with the one previously stored in the shared catalog.
     *
     * @param comps  Container of components.
     * @param comp   Comp tor which the user operatio has to be set.
     *
     * @throws SharedInputCatalogGetException
     * @throws NoSuchUpgradeOperationException
     */
    private void updateOperationFromSharedCatalog(UpgradeComponentMap comps, UpgradeComponentIF comp)
            throws SharedInputCatalogGetException, NoSuchUpgradeOperationException {
        String componentKey = getSharedComponentKey(comp);
        String operationAsString = sharedCatalog.getProperty(componentKey);

        updateUpgradeOperation(comps, comp, operationAsString);
    }

    /**
     * Updates the upgrade operation of <code>comp</code>.
     *
     * @param comps                Container of components.
     * @param comp                 Component to be examined.
     * @param operationAsString    User operation to be set.
     * @throws NoSuchUpgradeOperationException
     */
    private void updateUpgradeOperation(UpgradeComponentMap comps, UpgradeComponentIF comp,
                                        String operationAsString) throws NoSuchUpgradeOperationException {

        if ((comp == null) || (operationAsString == null)) {
            return;
        }

        // Both null comp and null text are ignored above. Here the operation is set on the
        // component even when the text is not one of its user action values.
        UpgradeOperation upgradeOperation = UpgradeOperation.parseUpgradeOperation(operationAsString);
        comp.setUpgradeOperation(upgradeOperation);

        EnumerationValue userAction = comp.getUserAction();
        // The user action and the map entry are updated only when the text is an offered value.
        // Otherwise comps.update is not called.
        if (userAction.includes(operationAsString)) {
            userAction.setCurrentValue(operationAsString);
            comps.update(comp);
        }
    }

    /**
     * Saves the upgrade operation of the component specivied by <code>comp</code> in the shared catalog.
     *
     * @param comp                Component to be saved in thes shared catalog.
     * @throws SharedInputCatalogSetException
     */
    private void saveOperationInSharedCatalog(UpgradeComponentIF comp) throws SharedInputCatalogSetException {
        String componentKey = getSharedComponentKey(comp);
        UpgradeOperation operation = comp.getUpgradeOperation();

        // A component without an operation is not written, so any earlier saved value stays.
        if (operation != null) {
            sharedCatalog.setProperty(componentKey, operation.toString());
        }
    }

    /**
     * Sets the variables for the dialog.
     *
     * @param comps    The Componentlist.
     * @param vh       The var handler.
     * @param unknownComponents
     * @return
     * @throws SharedInputCatalogHasException
     * @throws SharedInputCatalogGetException
     * @throws NoSuchUpgradeOperationException
     */
    private List<UpgradeComponentIF> setDialogVariables(UpgradeComponentMap comps, LocalVariableHandlerIF vh, 
                                                        List<UpgradeComponentIF> unknownComponents) 
                                                     throws SharedInputCatalogHasException, 
                                                     SharedInputCatalogGetException, 
                                                     NoSuchUpgradeOperationException {
        // The table, including each row's sort field, is built before saved operations are
        // restored below. Sort fields therefore reflect the operations as they were before that
        // restore.
        vh.setVariable(new ObjectTableVariable(COMPONENTS_NAME, getDialogTable(comps)));

        UpgradeComponentKeyIF[] keys = comps.keyArray();
        for (int i = 0; i < keys.length; i++) {
            UpgradeComponentIF comp = comps.get(keys[i]);

            if (isSavedInSharedCatalog(comp)) {
                updateOperationFromSharedCatalog(comps, comp);
            }

            // Counted after the restore, so components with a saved decision no longer count as
            // unknown.
            if ("scan inbox".equals(comp.getUserAction().getCurrentValue())) { //$NON-NLS-1$
                unknownComponents.add(comp);
            }
        }

        int compCount = unknownComponents.size();
        LongVariable compCountVar = new LongVariable("COMP_COUNT", compCount); //$NON-NLS-1$
        vh.setVariable(compCountVar);

        SdtFileVariable inboxVar = new SdtFileVariable("INBOX", this.getInboxDir()); //$NON-NLS-1$
        vh.setVariable(inboxVar);

        // CORRECT is preset to true only when no component waits for the inbox. REBUILD is always
        // its negation.
        boolean isCorrect = compCount == 0;
        // Set Variables for the explanation in the dialog
        BooleanVariable correct = new BooleanVariable(CORRECT_OPTION_NAME, isCorrect);
        vh.setVariable(correct);

        BooleanVariable rebuild = new BooleanVariable("REBUILD", !isCorrect); //$NON-NLS-1$
        vh.setVariable(rebuild);

        String doc = this.getAdditianlDoc();
        StringVariable info_doc=null;
        // The dialog always gets INFO_DOC, as an empty string when no additional document is set.
        if (doc != null) {
            info_doc= new  StringVariable ("INFO_DOC",doc); //$NON-NLS-1$
        } else {
            info_doc= new  StringVariable ("INFO_DOC",""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        vh.setVariable(info_doc);
        
        return unknownComponents;
    }

    /**
     * this method returns the table for the dialog.
     * We have to set the sortfield for sorting the components.
     * Components managed by NWDI are not added to the table.
     *
     * @param comps  The component list.
     * @return <code>ObjectTable</code> The table for the dialog.
     */
    private ObjectTable getDialogTable(UpgradeComponentMap comps) {
        // Must run first, because defineDialogTable sets the column index fields used below.
        ObjectTable table = defineDialogTable();
        UpgradeComponentKeyIF[] keys = comps.keyArray();
        for (int i = 0; i < keys.length; i++) {
            UpgradeComponentIF comp = comps.get(keys[i]);

            // managed components are not shown in the dialog.
            if (!comp.getUserAction().getCurrentValue().equals(MGRCOMPONENT)) {

                // we create here a new table with a row for each component
                ObjectTableRowIF row = table.getObjectRow();
                row.set(sortIndex, getSortField(comp.getUserAction()));
                row.set(vendorIndex, comp.getVendor());
                row.set(nameIndex, comp.getName());
                row.set(releaseIndex, comp.getRelease());
                row.set(supportPackageLevelIndex, comp.getSupportPackageLevel());
                row.set(patchLevelIndex, comp.getPatchLevel());
                row.set(providerIndex, comp.getProvider());
                row.set(operationIndex, comp.getUserAction());
                table.add(row);
            }
        }
        return table;
    }

    /**
     * Sets the sort field.
     *
     * @param userAction
     * @return
     */
    private String getSortField(EnumerationValue userAction) {
        String op = (userAction == null ? null : userAction.getCurrentValue());

        String sortField;

        // A null action sorts as "10". "revert" and any other unlisted action fall through to
        // "00".
        if (op == null) {
            sortField = "10"; //$NON-NLS-1$
        } else if ("scan inbox".equals(op)) { //$NON-NLS-1$
            sortField = "20"; //$NON-NLS-1$
        } else if ("managed by NWDI".equals(op)) { //$NON-NLS-1$
            sortField = "25"; //$NON-NLS-1$
        } else if (KEEP.equals(op)) {
            sortField = "30"; //$NON-NLS-1$
        } else if (DEPLOY.equals(op)) {
            sortField = "40"; //$NON-NLS-1$
        } else if (UNDEPLOY.equals(op)) {
            sortField = "50"; //$NON-NLS-1$
        } else if (DO_NOT_DEPLOY.equals(op)) {
            sortField = "60"; //$NON-NLS-1$
        } else if (REMOVE.equals(op)) {
            sortField = "70"; //$NON-NLS-1$
        } else {
            sortField = "00"; //$NON-NLS-1$
        }

        return sortField;
    }

    /**
     * creates an object table for the dialog. This method definies all the columns and their types
     * and records the column indexes.
     *
     * @return The dialog table.
     */
    private ObjectTable defineDialogTable() {
        // Must match the number of columns defined below. A mismatch leaves array slots empty or
        // overflows the arrays.
        int n = 8;
        String[] cols = new String[n];
        Class[] types = new Class[n];

        int colIndex = 0;
        sortIndex = colIndex++;
        cols[sortIndex] = "SORT_FIELD"; //$NON-NLS-1$
        types[sortIndex] = String.class;

        vendorIndex = colIndex++;
        cols[vendorIndex] = "VENDOR"; //$NON-NLS-1$
        types[vendorIndex] = String.class;

        nameIndex = colIndex++;
        cols[nameIndex] = "APPLICATION_PACKAGE"; //$NON-NLS-1$
        types[nameIndex] = String.class;

        releaseIndex = colIndex++;
        cols[releaseIndex] = "RELEASE"; //$NON-NLS-1$
        types[releaseIndex] = String.class;

        supportPackageLevelIndex = colIndex++;
        cols[supportPackageLevelIndex] = COLUMN_SUPPORT_PACKAGE_LEVEL;
        types[supportPackageLevelIndex] = String.class;

        patchLevelIndex = colIndex++;
        cols[patchLevelIndex] = COLUMN_PATCH_LEVEL;
        types[patchLevelIndex] = String.class;

        providerIndex = colIndex++;
        cols[providerIndex] = COLUMN_PROVIDER;
        types[providerIndex] = String.class;

        operationIndex = colIndex++;
        // handleOutput reads VENDOR, APPLICATION_PACKAGE and OPERATION back by name, so renaming
        // these columns breaks the read-back.
        cols[operationIndex] = "OPERATION"; //$NON-NLS-1$
        types[operationIndex] = EnumerationValue.class;

        // With this column order, the first four columns are SORT_FIELD, VENDOR,
        // APPLICATION_PACKAGE and RELEASE.
        int numberKeyColumns = 4;

        return new ObjectTable(cols, types, numberKeyColumns);
    }

    /**
     * Scans the inbox for deployable items and returns the newly found ones.
     *
     * @param   possessor System Data Model
     * @param   comps  The components map.
     * @return An array with deployable units.
     */
    public DeployableItemIF[] scanInbox(SDTSoftwareComponentPossessorIF possessor, UpgradeComponentMap comps)
            throws DiagException {
        List<UpgradeComponentIF> unknownComponents = new ArrayList<UpgradeComponentIF>();
        List queued = compsToScanFor;
        prepareComponentsState(comps, unknownComponents);
        if (queued != null) {
            compsToScanFor = queued;
        }

        // Scanning is skipped when no component is queued, returning an empty array instead.
        if (compsToScanFor.isEmpty()) {
            return new DeployableItemIF[0];
        }
        return super.scanInbox(getInboxDir(), possessor);
    }

    /**
     * Scan inbox without repeated ui.
     *
     * @param possessor System Data Model
     * @param comps  The components map.
     * @return Deployableitem
     * @throws DiagException
     */
    public DeployableItemIF[] scanInboxPre(SDTSoftwareComponentPossessorIF possessor, UpgradeComponentMap comps)
            throws DiagException {

        List<UpgradeComponentIF> unknownComponents = new ArrayList<UpgradeComponentIF>();
        LocalVariableHandlerIF vh = prepareComponentsState(comps, unknownComponents);

        // No dialog is shown. handleOutput reads the table exactly as setDialogVariables prepared
        // it, so the result depends only on the preset actions and saved decisions.
        if (!handleOutput(comps, vh, unknownComponents)) {
            return super.scanInbox(getInboxDir(), possessor);
        } else {
            return new DeployableItemIF[0];
        }
    }

    /**
     * Collects newly found deployable units, keyed by archive path.
     * <br>
     *
     * @param items     Found items.
     * @param possessor System data model.
     * @param builder
     * @return map of archive paths to the accepted deployable units
     * @throws AddDeployableUnitException
     */
    public Map<String, DeployableItemIF> addTemporaryComponnets(DeployableItemIF[] items, 
                                                 SDTSoftwareComponentPossessorIF possessor, 
                                                 J2eeApplPackListBuilder builder) 
                                             throws AddDeployableUnitException {
        File sduFile=null;
        int compsAdded = 0;       
        String vendor = null;
        String applName = null;
        String version = null;
        DecimalVersion originVersion =null; 
        DecimalVersion currVersion =null;
        DecimalVersion swapVesrion =null;
        DeployableItemIF tempitem = null;
        SDTDeliveryUnitIF currentunit = null;
        UpgradeComponentKeyIF compKey = null;
        Map<String, DeployableItemIF> inboxMap = new TreeMap<String, DeployableItemIF> ();

        StringArray foundItems = new StringArray();
        try {
            InboxScanFilter filter = new InboxScanFilter(possessor, compsToScanFor, log,builder,predecessors);
            for (int i = 0; i < items.length; i++) {
                DeployableItemIF item = items[i];
                SDTDeliveryUnitIF unit = item.getNewUnit();
                vendor = unit.getVendor();
                applName = unit.getName();              
                compKey =  new UpgradeComponentKey(vendor, applName);
                version = getFullVersion(unit);
                originVersion = new DecimalVersion(version);
                int max_index = i ;
                                
                // Items are deduplicated on vendor and name joined with no separator. Only the
                // first item of each vendor/name pair reaches the filter. If the filter rejects
                // it, the pair is not recorded, so a later item with the same vendor and name gets
                // its own filter check.
                if (!foundItems.contains(vendor.concat(applName))){
                    if (filter.accept(unit)) {
                        // Overwritten on every accepted unit, so after the loop it holds the
                        // filter's state from the last acceptance.
                        setResolveInboxCom(filter.getInboxComponents());
                        foundItems.add(vendor.concat(applName));
                        swapVesrion = originVersion;

                        // finds the latest SP/PL Level to add to inbox Map
                        for (int j = i+1; j < items.length ; j++) {
                            tempitem = items[j];
                            currentunit = tempitem.getNewUnit();
                            if (currentunit.getName().equals(applName) && currentunit.getVendor().equals(vendor)) {
                                currVersion = new DecimalVersion(getFullVersion(currentunit));
                                if (currVersion.compare(swapVesrion) > 0) {
                                    swapVesrion = currVersion;
                                    max_index = j;
                                }
                            }
                        }

                        // The map is keyed by the absolute archive path of the chosen item. Being
                        // a TreeMap, updateDataModel later walks it in path order, not in inbox
                        // order.
                        sduFile = new File(items[max_index].getNewUnit().getArchiveLocation());
                        inboxMap.put(sduFile.getAbsolutePath(), items[max_index]);    
                        
                        compsAdded++;                         
                    }
                }
           }
            log.info(getClass(), "msg.j2ee.aserv.0014", "" + compsAdded); //$NON-NLS-1$ //$NON-NLS-2$
            return inboxMap;
        } catch (DiagException e) {
            // sduFile is still null if no unit was accepted before the failure. vendor and
            // applName belong to the item being processed at the time, which may differ from
            // sduFile.
            throw new AddDeployableUnitException(sduFile,applName,vendor,e);
        }   
    }
    
    
  /*
   * copy the archives to the archives directory and add them to the data model
   */
    public void updateDataModel(Map<String, DeployableItemIF> temporaryComps,
            SDTSoftwareComponentPossessorIF possessor)
            throws AddDeployableUnitException {
        // A null map is accepted and does nothing.
        if (temporaryComps != null) {
          
            File sduFile = null;
            DeployableItemIF item = null;
            Iterator<Map.Entry<String, DeployableItemIF>> it = temporaryComps
                    .entrySet().iterator();
            String vendor = null;
            String applName = null;
            try {
                while (it.hasNext()) {
                    Map.Entry entry = it.next();
                    sduFile = new File((String) entry.getKey());
                    item = (DeployableItemIF) entry.getValue();
                    applName = item.getNewUnit().getName();
                    vendor = item.getNewUnit().getVendor();

                    printStatusLine("Processing " + sduFile.getName() + " ..."); //$NON-NLS-1$ //$NON-NLS-2$

                    // copy returns false for a file this object has already copied. In that case
                    // the archive location stays unchanged, but the request file and data model
                    // steps below still run.
                    if (copy(sduFile, getFileSystem().getArchivesDir())) {
                        String[] args = new String[] {
                                sduFile.getAbsolutePath(), applName, vendor };
                        log.info(getClass(), "msg.j2ee.aserv.0011", args); //$NON-NLS-1$
                        final File copyed = new File(getFileSystem()
                                .getArchivesDir(), sduFile.getName());
                        // The archive location is changed only when the copy is actually present
                        // in the archives directory. Otherwise the unit keeps pointing at the
                        // inbox file.
                        if (copyed.exists()) {
                            item.getNewUnit().setArchiveLocation(
                                    copyed.getAbsolutePath());
                        }
                    }

                    // generate a request file

                    generateDeployRequestFiles(getFileSystem().getApplDir(),
                            applName, vendor, sduFile.getName());

                    manage(possessor, item.getType(), item.getNewUnit());

                    log.info(getClass(), "msg.j2ee.aserv.0012", applName, vendor); //$NON-NLS-1$

                    printStatusLine("Processing of " + sduFile.getName() //$NON-NLS-1$
                            + " completed"); //$NON-NLS-1$                  
                }
            } catch (DiagException e) {
                throw new AddDeployableUnitException(sduFile, applName, vendor,
                        e);
            }
        }
    }
    
    
    
    
    /**
     * Add newly found deployable units to the data model.
     * <br>
     *
     * @param items     Found items.
     * @param possessor System data model.
     * @param builder
     * @return number of added deployable units
     * @throws AddDeployableUnitException
     */
    public int add(DeployableItemIF[] items, SDTSoftwareComponentPossessorIF possessor, J2eeApplPackListBuilder builder) 
                                                                throws AddDeployableUnitException {
        File sduFile=null;
        // first we add the components, which shall be deployed
        int compsAdded = 0;
        String vendor = null;
        String applName = null;
        String version = null;
        DecimalVersion origin_version =null; 
        DecimalVersion curr_version =null;
        DecimalVersion soapVesrion =null;
        DeployableItemIF tempitem = null;
        SDTDeliveryUnitIF currentunit = null;
        final StringArray FoundItems = new StringArray();
        
        try {
            InboxScanFilter filter = new InboxScanFilter(possessor, compsToScanFor, log,builder,predecessors);
            for (int i = 0; i < items.length; i++) {
                DeployableItemIF item = items[i];
                SDTDeliveryUnitIF unit = item.getNewUnit();
                vendor = unit.getVendor();
                applName = unit.getName();
                version = getFullVersion(unit);
                origin_version = new DecimalVersion(version);
                int max_index = i ;
                
                if (!FoundItems.contains(vendor.concat(applName))) {

                    if (filter.accept(unit)) {
                        FoundItems.add(vendor.concat(applName));
                        soapVesrion = origin_version;

                        // finds the latest SP/PL Level

                        for (int j = i+1; j < items.length ; j++) {
                            tempitem = items[j];
                            currentunit = tempitem.getNewUnit();
                            if (currentunit.getName().equals(applName) && currentunit.getVendor().equals(vendor)) {
                                curr_version = new DecimalVersion(getFullVersion(currentunit));
                                if (curr_version.compare(soapVesrion)>0) {
                                    soapVesrion = curr_version;
                                    max_index = j;
                                    
                                }
                            }
                        }

                        sduFile = new File(items[max_index].getNewUnit().getArchiveLocation());
                        
                        printStatusLine("Processing " + sduFile.getName() + " ..."); //$NON-NLS-1$ //$NON-NLS-2$
                        // Unlike updateDataModel, this does not repoint the unit's archive
                        // location to the copy in the archives directory.
                        if (copy(sduFile, getFileSystem().getArchivesDir())) {
                            String[] args = new String[] {sduFile.getAbsolutePath(), applName, vendor };
                            log.info(getClass(), "msg.j2ee.aserv.0011", args); //$NON-NLS-1$
                        }

                        // generate a request file

                        generateDeployRequestFiles(getFileSystem().getApplDir(), applName, vendor,
                                sduFile.getName());
                        // The type comes from the first accepted item, but the unit comes from the
                        // newest item of the same vendor and name.
                        manage(possessor, item.getType(), items[max_index].getNewUnit());

                        log.info(getClass(), "msg.j2ee.aserv.0012", applName, vendor); //$NON-NLS-1$

                        compsAdded++;

                        printStatusLine("Processing of " + sduFile.getName() + " completed"); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {

                        
                        // Here max_index still equals i, because it only moves inside the accepted
                        // branch.
                        String[] args = new String[] { items[max_index].getNewUnit().getArchiveLocation(), applName, vendor };
                        log.info(getClass(), "msg.j2ee.aserv.0013", args); //$NON-NLS-1$
                    }
               }
           }
            log.info(getClass(), "msg.j2ee.aserv.0014", ""+compsAdded); //$NON-NLS-1$ //$NON-NLS-2$
            return compsAdded;
        } catch (DiagException e) {
            throw new AddDeployableUnitException(sduFile,applName,vendor,e);
        }
    }

    /**
     * Checks if this support package contains any deployable components matching the deployable components
     * in the inbox.
     * <br>
     *
     * @param sp  Support package to be checked.
     * @return <code>true</code> if the support package contains any deployable components matching the
     *         deployable components in the inbox.
     */
    private boolean check(SupportPackage sp) {
        DevelopmentComponentIF[] dcs = sp.getSoftwareComponent().getDevComponents();
        if (dcs != null) {
            for (int i = 0; i < dcs.length; i++) {
                DevelopmentComponentIF dc = dcs[i];
                UpgradeComponentKeyIF compKey = new UpgradeComponentKey(dc.getVendor(), dc.getName());
                if (compsToScanFor.contains(compKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies a file <code>fromFile</code> to a directory <code>toDir</code> unless it has already been
     * copied by this object. Returns <code>true</code> if the file was copied and <code>false</code> if it
     * had been copied before.
     *
     * @param fromFile  File to be copied.
     * @param toDir     Directory to which the file has to be copied.
     * @return  <code>true</code> if the file was copied, and <code>false</code> if it had been copied
     *          before.
     * @throws FsOperationException
     */
    private boolean copy(File fromFile, File toDir) throws FsOperationException {
        // Already-copied files are tracked by File equality, which compares path names. The same
        // archive reached through a different path is copied again. Copies always overwrite an
        // existing target.
        if (!copiedFiles.contains(fromFile)) {
            CopyOperation op = new CopyOperation();
            op.setLogger(log);
            op.setFromFile(fromFile.getAbsolutePath());
            op.setToDir(toDir.getAbsolutePath());
            op.setOverwrite(true);
            op.execute();

            copiedFiles.add(fromFile);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns <code>true</code> if for the given application packages a request file already exists.
     * Otherwise it returns <code>false</code>.
     *
     * @param applDir  Appl packs directory.
     * @param name     Name of the application package.
     * @param vendor   Vendor name of the application package.
     * @return
     * @throws InvalidApplPackRequestException
     */
    private boolean existsRequestFiles(File applDir, String name, String vendor)
            throws InvalidApplPackRequestException {
        // The request directory is analysed once per object and then reused. Request files
        // generated later through generateDeployRequestFiles are not added to this map.
        if (requestFiles == null) {
            requestFiles = new HashMap();

            ApplPackRequestBuilder.analyzeRequestDir(applDir, requestFiles);
        }

        // ApplPackKey takes name before vendor, the reverse of UpgradeComponentKey.
        ApplPackKeyIF applKey = new ApplPackKey(name, vendor);
        return requestFiles.containsKey(applKey);
    }

    /**
     * Generates deploy request files for the application package unless they already exist.
     */
    private void generateDeployRequestFiles(File applDir, String name, String vendor, String archiveFileName)
            throws InvalidApplPackRequestException, RequestFileException {
        // Generation is skipped for packages that already had a request file when the directory
        // was first analysed.
        if (!existsRequestFiles(applDir, name, vendor)) {
            final ServiceGenerator gen = new ServiceGenerator(applDir, log);

            final ReqDescBuilderIF builder = new DeployReqDescBuilder(archiveFileName);
            gen.generate(name, vendor, builder);
        }
    }

    /**
     * Get the version value with including patchlevel and servicepacklevel
     *
     * @param unit
     * @return The combined version for the unit.
     */
    private String getFullVersion(SDTDeliveryUnitIF unit) {
        
        return new String(unit.getVersion().
                 concat(".").                 //$NON-NLS-1$
                 concat(unit.getSpLevel()).
                 concat(".").                //$NON-NLS-1$ 
                 concat(unit.getPatchLevel()));                              
    }
}
