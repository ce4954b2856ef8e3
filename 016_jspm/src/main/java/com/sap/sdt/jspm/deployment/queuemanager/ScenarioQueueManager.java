package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProvider;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.newsdu.filter.ComponentFilterOptions;
import com.sap.sdt.jspm.deployment.preparator.ModifiedComponentsRule;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorException;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.model.DeploymentItem;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.newsdu.InboxSDUProvider;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgFactory;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Builds deployment queues from four kinds of source: a list of archives, a stack file, an inbox
 * directory and DVD locations. The inbox manager and SDU provider are shared. Every inbox or DVD
 * path reloads the inbox configuration, so the provider always reads from whichever configuration
 * was loaded last.
 */
public class ScenarioQueueManager extends AbstractLoggingEnabled implements ScenarioQueueManagerIF {

    private static final String SELECTION_ALL = "all"; //$NON-NLS-1$
    private static final String SELECTION_NONE = "none"; //$NON-NLS-1$
    private static final String NOTATION_FILE = "file"; //$NON-NLS-1$

    private static final String CFG_INBOX_NAME = "inbox"; //$NON-NLS-1$
    private static final String CFG_DVD_NAME = "dvd"; //$NON-NLS-1$

    private static final int MASK_TYPE_PACKAGES = 2;
    private static final int MASK_TYPE_EXCLUDED = 3;

    private static final String COMPLEX_VALUE_SEPARATOR = ","; //$NON-NLS-1$ 

    private TracerIF tracer = TracerAdmin.getTracer();
    private JspmDataModelIF dataModel;
    private QueueManagerIF queueManager;
    private InboxSDUProvider sduProvider;
    private InboxManagerIF inboxManager;
    private QueuePreparatorIF queuePreparator;

    public ScenarioQueueManager(LoggerIF log,
                                QueueManagerIF queueManager,
                                InboxSDUProvider sduProvider,
                                InboxManagerIF inboxManager,
                                QueuePreparatorIF queuePreparator,
                                JspmDataModelIF dataModel) {

        super(log);
        this.dataModel = dataModel;
        this.sduProvider = sduProvider;
        this.inboxManager = inboxManager;
        this.queueManager = queueManager;
        this.queuePreparator = queuePreparator;
    }

    /**
     * Creates the Deployment Queue from a list of Deployment items.
     * 
     * @param queueProperties The queue properties as specified by the user
     * 
     * @param deploymentItems A list of Deployment Items
     * 
     * @param rule A Rule that is used to select the modified successors of the
     * initial items.
     * 
     * @param selectModifiedCompSucc Specifies whether the method {@link
     * QueuePreparatorIF#selectModifiedComponentSuccessors(List, ModifiedComponentsRule)}
     * is invoked after the deployment items have been obtained.
     * 
     * @return A reference to the newly created queue.
     * 
     * @throws QueueManagerException if the queue cannot be created.
     * 
     * @throws QueuePreparatorException if the component successors cannot be
     * selected.
     */
    private DeploymentQueueIF createQueue(QueueProperties queueProperties, List<DeploymentItemIF> deploymentItems, ModifiedComponentsRule rule,
            boolean selectModifiedCompSucc) throws QueueManagerException, QueuePreparatorException {

        // selectModifiedComponentSuccessors works on the given list itself. The items it adds are
        // therefore part of the list handed to the queue manager.
        if (selectModifiedCompSucc) {
            // adding modified components that are also successor of that one
            queuePreparator.selectModifiedComponentSuccessors(deploymentItems, rule);
        }

        return queueManager.createQueue(deploymentItems, queueProperties);
    }

    /**
     * Translates the shared parameters passed by the caller to an equivalent, internal 
     * representation, which is encapsulated in an object of type QueueProperties.
     * 
     * @param queueOptions The options as passed by the caller.
     * @return An object of type QueueProperties that encapsulates queue options.
     */
    private QueueProperties createQueueProperties(BasicCreateQueueOptions queueOptions) {

        QueueProperties queueProperties = new QueueProperties();

        queueProperties.setQueueID(queueOptions.getQueueID());
        queueProperties.setClientName(queueOptions.getClientName());
        queueProperties.setDowntimeAllowed(queueOptions.isDowntimeAllowed());

        return queueProperties;
    }

    /**
     * Returns the created queue based on list of SCAs and SPS. If the data are not valid an
     * appropriate exception is thrown.
     * 
     * @param archievs
     *            - an array with File objects to the list of SCA and SPS archives
     * @param queueOptions
     *            - the queue options, including the following flags:
     *            <UL>
     *            <LI> install - whether the archives must be included in the queue
     *            <li> upgrade - whether the upgrades must be included in the queue
     *            <li> patch - whether the patches must be included in the queue
     *            </UL>
     *            and the rule used to select the modified successors
     * @return The created queue.
     * @throws QueuePreparatorException 
     * @throws QueueManagerException
     *             if there is no pertinent data
     */
    public DeploymentQueueIF createQueueFromSCAList(File[] archievs, ListOfSCAsCreateQueueOptions queueOptions)
        throws QueuePreparatorException, QueueManagerException {

        // Throws before any provider call when the array is null, empty or names a file that does
        // not exist.
        checkArchives(archievs);

        List<DeploymentItemIF> deploymentItems = getDeploymentItems(archievs, queueOptions.isInstall(), queueOptions.isUpgrade(), queueOptions.isPatch());

        return createQueue(createQueueProperties(queueOptions), deploymentItems, queueOptions.getRule(), true);
    }

    /**
     * Checks if the files exists.
     * 
     * @param archiveFiles
     *            - an array with File objects to the list of SCA and SPS archives
     * @throws QueueManagerException
     *             if no files are given or some of them do not exist
     * @return an empty array if all files exist
     */
    private File[] checkArchives(File[] archiveFiles) throws QueueManagerException {

        List<File> files = new ArrayList<File>();
        boolean throwError = false;
        List<String> errorMsgs = new ArrayList<String>();

        // check if there is some data passed as input
        if (archiveFiles != null && archiveFiles.length > 0) {
            // Every missing file is collected, so that one exception lists all of them instead of
            // stopping at the first.
            for (int i = 0; i < archiveFiles.length; i++) {
                if (!archiveFiles[i].exists()) {
                    throwError = true;
                    errorMsgs.add(MessageProvider.getMessage("msg.jspm.deployment.queuemanager.021", new String[] { //$NON-NLS-1$
                                    archiveFiles[i].getAbsolutePath() }));
                }
            }
        } else {
            // no input data
            throwError = true;
            // A null array and an empty array are reported with the same message.
            errorMsgs.add(MessageProvider.getMessage("msg.jspm.deployment.queuemanager.022", new String[0])); //$NON-NLS-1$
        }

        // throw error if it is needed
        if (!throwError) {
            // everything is OK
            tracer.debug(this.getClass(), "collectArchives returning {0}", files);
            return files.toArray(new File[0]);
        } else {
            // throw error
            String[] msgs = errorMsgs.toArray(new String[0]);
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.023", msgs);
        }

    }

    /**
     * Return a list of deployment items for all specified files and options.
     * 
     * @param archiveFiles
     *            - an array with File objects to the list of SCA and SPS archives
     * @param isInstall
     *            - whether the archives must be included in the queue
     * @param isUpgrade
     *            - whether the upgrades must be included in the queue
     * @param isPatch
     *            - whether the patches must be included in the queue
     * @return List of deployment items
     * @throws QueueManagerException
     *             thrown if no deployment items can be obtained by given parameters
     */
    private List<DeploymentItemIF> getDeploymentItems(File[] archiveFiles, boolean isInstall, boolean isUpgrade, boolean isPatch)
            throws QueueManagerException {

        // The lists are appended in install, upgrade, patch order, and no duplicates are removed
        // here.
        List<DeploymentItemIF> deploymentItems = new ArrayList<DeploymentItemIF>();
        try {
            // include new components if the install flag is set
            if (isInstall) {
                deploymentItems.addAll(sduProvider.getNewSCs(archiveFiles));
            }
            if (isUpgrade) {
                deploymentItems.addAll(sduProvider.getUpgradeSCs(archiveFiles));
            }
            if (isPatch) {
                deploymentItems.addAll(sduProvider.getSPs(archiveFiles));
            }
        } catch (SDUProviderException exChild) {
            // The provider's log message is placed inside the text of this message key, and the
            // provider exception is kept as the cause.
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.024", new String[] { MessageProvider.getMessage(
                            "msg.jspm.deployment.queuemanager.024", new String[] { exChild.getLogMessage() }) }, exChild);
        }
        return deploymentItems;
    }

    /**
     * @param sdu
     * @return Location of given SDU
     */
    private static String getLocation(SDTDeliveryUnitIF sdu) {
        // Non-deployable support packages and patches can have several archive locations. These
        // are collapsed into one sorted string without duplicates, so that the comparator can
        // order them like single-archive units.
        if (sdu instanceof NonDeployableSupportPackageIF) {
            return getLocation(((NonDeployableSupportPackageIF) sdu).getArchiveLocations());
        } else if (sdu instanceof NonDeployableDevCompPatchIF) {
            return getLocation(((NonDeployableDevCompPatchIF) sdu).getArchiveLocations());
        } else {
            return sdu.getArchiveLocation();
        }
    }

    /**
     * @param locations
     * @return String value of all the elements in the locations array without duplicates and
     *         delimited with comma, which will be used for comparison of SUDs
     */
    private static String getLocation(String[] locations) {
        // remove the duplicates and sort it by natural order
        return (new TreeSet<String>(Arrays.asList(locations))).toString();
    }

    /**
     * @see com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManagerIF#createQueueFromStacks(java.io.File,
     *      boolean, com.sap.sdt.j2ee.model.NWDISystemRole, StackCreateQueueOptions)
     */
    public DeploymentQueueIF createQueueFromStacks(File stackFile, boolean isPatchesIncluded, NWDISystemRole nwdiRole,
            StackCreateQueueOptions queueOptions) throws QueueManagerException, DiagException {

        // Check preconditions
        SDT.check(stackFile != null, "stack != null");

        getLogger().info(this.getClass(), "msg.jspm.deployment.queuemanager.010", stackFile.getAbsolutePath());

        // The inbox configuration must point to the stack file's directory before getSPStacks is
        // called, because the provider lists stacks from the configuration that is currently
        // loaded.
        InboxCfgIF inboxCfg = InboxCfgFactory.getInstance().createInboxCfg("EPS_INBOX", stackFile.getParent());
        inboxManager.loadInboxConfiguration(inboxCfg);

        // load the stacks from the directory of the stack file
        ComponentFilterOptions stackOptions = new ComponentFilterOptions();
        stackOptions.setUpgrade(queueOptions.isUpgrade());
        List<DeploymentItemIF> stackList = sduProvider.getSPStacks(stackOptions);

        tracer.debug(this.getClass(), "processStack: stackList = {0}", stackList);

        DeploymentItemIF stackItem = null;
        for (DeploymentItemIF item : stackList) {
            SDTDeliveryUnitIF sdu = item.getComponent().getNewUnit();

            try {
                // Canonical files are compared so that relative paths, ".." segments and links to
                // the same archive still match. An IOException for one item is logged, and the
                // loop goes on with the next item.
                if (!(new File(sdu.getArchiveLocation())).getCanonicalFile().equals(stackFile.getCanonicalFile())) {
                    tracer.warning(this.getClass(), "Skipping {0} as it is not the requested stack.", sdu.getArchiveLocation());
                    continue;
                }

                stackItem = item;
                break;
            } catch (IOException e) {
                getLogger().error(this.getClass(), new DiagException("msg.jspm.deployment.queuemanager.029", e));
            }
        }

        // Reached when no loaded stack resolves to the requested file, including the case where
        // every comparison failed with an IOException.
        if (stackItem == null) {
            // If the requested stack file is not among the loaded stacks
            // throw corresponding exception.
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.011", new String[] { stackFile.getPath() });
        }

        // The new unit of an item returned by getSPStacks is expected to be a support package
        // stack.
        SupportPackageStackIF stack = (SupportPackageStackIF) stackItem.getComponent().getNewUnit();

        if (isPatchesIncluded) {

            // go through all found patches and find the most up-to-date one
            List<DeploymentItemIF> patches = sduProvider.getPatchesForStack(stack);
            Map<String, SDTDeliveryUnitIF> latestPatches = new HashMap<String, SDTDeliveryUnitIF>();
            for (DeploymentItemIF patch : patches) {
                SDTDeliveryUnitIF newUnit = patch.getComponent().getNewUnit();
                String key = newUnit.getFullComponentName();
                if (latestPatches.containsKey(key)) {
                    // Patch levels are compared as numbers. With levels "3" and "10", level 10 is
                    // kept, whereas a string comparison would keep 3. A non-numeric level throws
                    // NumberFormatException. On equal levels the unit seen first stays.
                    if (Integer.parseInt(newUnit.getPatchLevel()) > Integer.parseInt(latestPatches.get(key).getPatchLevel())) {
                        // if the found patch is more up-to-date override the one in the list
                        latestPatches.put(key, newUnit);
                    }
                } else {
                    latestPatches.put(key, newUnit);
                }
            }

            // set most up-to-date patches in the items
            for (String key : latestPatches.keySet()) {
                SDTDeliveryUnitIF latestPatch = latestPatches.get(key);
                // This replaces the new unit of the stack's deployable item, so the applicable
                // support packages and the queue built below see the newest patch.
                stack.getDeployableItem(latestPatch.getName(), latestPatch.getVendor()).setNewUnit(latestPatch);
                getLogger()
                        .info(this.getClass(), "msg.jspm.deployment.queuemanager.012", latestPatch.getFullComponentName(), latestPatch.getPatchLevel()); //$NON-NLS-1$
            }
        }

        // applicable support packages of the loaded software support package stack
        SupportPackageIF[] packages = stack.getApplicableSupportPackages();

        List deplItems = new ArrayList(packages.length);
        for (int i = 0; i < packages.length; i++) {
            DeployableItemIF deployableItem = stack.getDeployableItem(packages[i].getName(), packages[i].getVendor());
            deplItems.add(new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN, deployableItem));
        }

        queuePreparator.selectModifiedComponentSuccessors(deplItems, queueOptions.getRule());

        tracer.debug(this.getClass(), "selectModifiedComponentSuccessors: NWDI role = {0}; rule = {1}", nwdiRole, queueOptions.getRule());

        tracer.debug(this.getClass(), "processStack returning {0}", stackItem);

        QueueProperties queueProperties = createQueueProperties(queueOptions);

        queueProperties.setUseStackForUsageActivation(queueOptions.isUseStackForUsageActivation());

        // The queue is built from the stack item alone, and successor selection is not repeated
        // inside createQueue.
        DeploymentQueueIF queue = createQueue(queueProperties, Collections.singletonList(stackItem), queueOptions.getRule(), false);

        List<DeploymentItemIF> deploymentItems = Arrays.asList(queue.getDeploymentItemSequence());
        // Filtering runs on the resolved sequence after the queue is built. The inbox source is
        // used here, so any .lst file is read from the inbox directory.
        deploymentItems = getDeployedItemsFiltered(deploymentItems, queueOptions.getCore(), queueOptions.getSoftwareComponents(), queueOptions
                .getExcludedComponents(), queueOptions.getComponentNotation(), CFG_INBOX_NAME);

        // The filtered list replaces the queue's sequence, in the order that
        // getDeployedItemsFiltered returns.
        queue.setDeploymentItemSequence(deploymentItems.toArray(new DeploymentItemIF[0]));
        return queue;
    }

    /**
     * @param inbox
     *            The inbox location
     * @param createQueueOptions
     *            the options for the queue creation
     * @return the queue created from the components in the inbox
     * @throws DiagException
     */
    public DeploymentQueueIF createQueueFromInbox(File inbox, InboxCreateQueueOptions createQueueOptions)
            throws DiagException {

        // If no specific location is given use the one from the data model.
        if (inbox == null) {
            // With no explicit inbox, the location stored in the data model is used.
            inbox = new File(dataModel.getJspmRootNode().getInboxLocation());
        }

        // The provider is expected to be a NewSDUProvider. Its properties object is shared, so the
        // override below is visible to every user of the provider until the finally block restores
        // it.
        NewSDUProviderProperties providerProperties = ((NewSDUProvider) sduProvider.getNewSDUProvider()).getProperties();
        boolean oldIgnoreInvalidFiles = providerProperties.isIgnoreInvalidFiles();

        providerProperties.setIgnoreInvalidFiles(createQueueOptions.isIgnoreInvalidFiles());

        tracer.debug(this.getClass(), "IgnoreInvalidFiles set to {0}", createQueueOptions.isIgnoreInvalidFiles());

        try {

            getLogger().info(this.getClass(), "msg.jspm.deployment.queuemanager.013", inbox.getAbsolutePath());

            List<DeploymentItemIF> deploymentItems = getDeploymentItems(inbox.getAbsolutePath(), createQueueOptions.isInstall(), createQueueOptions
                    .isUpgrade(), createQueueOptions.isPatch(), createQueueOptions.getExcludedComponents());

            // Duplicates are resolved before the component filters run. Because of this, the
            // exclusion and selection checks inside the method look at the raw option strings.
            applyErrorOnMultiple(deploymentItems, createQueueOptions.getExcludedComponents(), createQueueOptions.getComponentNotation(),
                    createQueueOptions.getSoftwareComponents(), createQueueOptions.isErrorOnMultiple());

            deploymentItems = getDeployedItemsFiltered(deploymentItems, createQueueOptions.getCore(), createQueueOptions.getSoftwareComponents(),
                    createQueueOptions.getExcludedComponents(), createQueueOptions.getComponentNotation(), CFG_INBOX_NAME);

            return createQueue(createQueueProperties(createQueueOptions), deploymentItems, createQueueOptions.getRule(), true);
        } finally {
            // The previous flag is restored even when scanning, filtering or queue creation
            // throws.
            providerProperties.setIgnoreInvalidFiles(oldIgnoreInvalidFiles);
        }
    }

    /**
     * Loads the Inbox location and gets a list of deployment items from the inbox provider.
     * 
     * @param inboxPath
     *            - the path of the inbox
     * @param isInstall
     *            - whether the archives must be included in the queue
     * @param isUpgrade
     *            - whether the upgrades must be included in the queue
     * @param isPatch
     *            - whether the patches must be included in the queue
     * @param excludedComponents
     *            - list of the excluded components
     * 
     * @throws QueueManagerException
     * @throws SdtFileException
     * @throws SDUProviderException
     * @return List of deployment items from inbox
     */
    private List<DeploymentItemIF> getDeploymentItems(String inboxPath, boolean isInstall, boolean isUpgrade, boolean isPatch,
        String excludedComponents)
        throws QueueManagerException,
            SdtFileException,
            SDUProviderException {

        // Sort the items by their archive location
        Set<DeploymentItemIF> itemSet = new TreeSet<DeploymentItemIF>(new Comparator<DeploymentItemIF>() {
            // Items whose location strings are equal count as the same element in this TreeSet, so
            // only the first one added is kept. An archive returned by both getNewSCs and
            // getUpgradeSCs stays once, as the install entry, because install items are added
            // first.
            public int compare(DeploymentItemIF o1, DeploymentItemIF o2) {
                String location1 = ScenarioQueueManager.getLocation(o1.getComponent().getNewUnit());
                String location2 = ScenarioQueueManager.getLocation(o2.getComponent().getNewUnit());
                return location1.compareTo(location2);
            }
        });

        // Load the inbox configuration for the given path
        InboxCfgIF inboxCfg = InboxCfgFactory.getInstance().createInboxCfg("EPS_INBOX", inboxPath);
        // The configuration must be loaded before the provider calls below, because they read from
        // it.
        inboxManager.loadInboxConfiguration(inboxCfg);

        // include new components if the install flag is set
        if (isInstall) {
            itemSet.addAll(sduProvider.getNewSCs());
        }
        if (isUpgrade) {
            itemSet.addAll(sduProvider.getUpgradeSCs());
        }
        if (isPatch) {
            // include the patches
            itemSet.addAll(sduProvider.getSPs());
        }

        tracer.debug(this.getClass(), "getDeploymentItems {0} returning {1}", inboxPath, itemSet); //$NON-NLS-1$

        // The resulting list is ordered by location string.
        return new ArrayList<DeploymentItemIF>(itemSet);
    }

    /**
     * Handles delivery units that occur more than once. If isErrorOnMultiple is true an
     * exception naming the duplicated units is thrown. Otherwise only the unit with the
     * higher version is kept.
     * 
     * @param deploymentItems
     * @param excludedComponents
     * @param componentNotation
     * @param softwareComponents
     * @param isErrorOnMultiple
     * 
     * @throws QueueManagerException
     * 
     */
    private void applyErrorOnMultiple(List<DeploymentItemIF> deploymentItems, String excludedComponents, String componentNotation,
        String softwareComponents, boolean isErrorOnMultiple)
        throws QueueManagerException {

        // A null or empty list is left untouched.
        if (deploymentItems != null && deploymentItems.size() > 0) {

            Map<String, DeploymentItemIF> mapDeplItems = new HashMap<String, DeploymentItemIF>();

            String duplicatedDeplItemErrorMessage = ""; //$NON-NLS-1$

            for (int i = 0; i < deploymentItems.size(); i++) {

                DeploymentItemIF indexDeplItem = deploymentItems.get(i);
                // Duplicates are detected by name and vendor, joined as "name/vendor", regardless
                // of version or location.
                String idIndexDeplItem = indexDeplItem.getComponent().getNewUnit().getName() + "/" //$NON-NLS-1$
                        + indexDeplItem.getComponent().getNewUnit().getVendor();

                DeploymentItemIF processedDeplItem = mapDeplItems.get(idIndexDeplItem);

                // Process duplicated delivery units
                if (processedDeplItem != null
                        && !checkedComponent(excludedComponents, processedDeplItem, componentNotation)
                        && (softwareComponents.equals(SELECTION_ALL) || checkedComponent(softwareComponents, processedDeplItem,
                                componentNotation))) {

                    if (isErrorOnMultiple) {
                        // An id is appended once for each extra occurrence, so three copies of one
                        // unit put its id into the message twice.
                        duplicatedDeplItemErrorMessage += (duplicatedDeplItemErrorMessage.length() == 0 ? "" : ", ") + idIndexDeplItem;
                    } else {
                        // The higher version wins. On equal versions the item found first is kept,
                        // because the later item is passed as the first argument.
                        DeploymentItemIF newerDeplItem = getDeplItemWithHigherVersion(indexDeplItem, processedDeplItem);
                        mapDeplItems.put(idIndexDeplItem, newerDeplItem);
                    }
                } else {
                    mapDeplItems.put(idIndexDeplItem, indexDeplItem);
                }
            }

            if (isErrorOnMultiple && !"".equals(duplicatedDeplItemErrorMessage)) { //$NON-NLS-1$
                throw new QueueManagerException("msg.jspm.deployment.queuemanager.015", new String[] { duplicatedDeplItemErrorMessage });
            }

            // The list is refilled in place, so it must be modifiable. After this step the order
            // follows the HashMap and no longer follows the archive locations.
            deploymentItems.clear();
            deploymentItems.addAll(mapDeplItems.values());
        }
    }
    
    /**
     * Checks whether the key of the item (file name or full component name,
     * depending on the notation) occurs in the given component list.
     */
    private boolean checkedComponent(String componentList, DeploymentItemIF processedDeplItem,
            String componentNotation) {
    	
    	SDTDeliveryUnitIF sdu = processedDeplItem.getComponent().getNewUnit();
        
        String key = null;
        if (NOTATION_FILE.equalsIgnoreCase(componentNotation)) {
            File file = new File(sdu.getArchiveLocation());
            key = file.getName();
        } else {
            key = sdu.getFullComponentName();
        }
    	// This is a substring test on the whole list, not a comparison per comma-separated entry.
    	// The key "b.sca" is also found in "ab.sca,c.sca". The test is case-sensitive.
    	return componentList.indexOf(key) != -1;
	}

	/**
     * Find the delivery unit with the higher version
     * 
     * @throws QueueManagerException
     */
    private DeploymentItemIF getDeplItemWithHigherVersion(DeploymentItemIF deplItem1, DeploymentItemIF deplItem2) throws QueueManagerException {

        // These fields are declared outside the try blocks so that the error message can report
        // whatever had been read when parsing failed.
        String name = null;
        String vendor = null;
        String release = null;
        String spLevel = null;
        String patchLevel = null;

        ComponentVersion versionDeplItem1 = null;
        ComponentVersion versionDeplItem2 = null;

        // Get version of first deplItem
        try {
            name = deplItem1.getComponent().getNewUnit().getName();
            vendor = deplItem1.getComponent().getNewUnit().getVendor();
            release = deplItem1.getComponent().getNewUnit().getVersion();
            spLevel = deplItem1.getComponent().getNewUnit().getSpLevel();
            patchLevel = deplItem1.getComponent().getNewUnit().getPatchLevel();
            versionDeplItem1 = new ComponentVersion(release, spLevel, patchLevel);
        } catch (VersionFormatException exChild) {
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.014", new String[] { name, vendor, release, spLevel, patchLevel },
                    exChild);
        }

        // Get version of second depl item
        try {
            name = deplItem2.getComponent().getNewUnit().getName();
            vendor = deplItem2.getComponent().getNewUnit().getVendor();
            release = deplItem2.getComponent().getNewUnit().getVersion();
            spLevel = deplItem2.getComponent().getNewUnit().getSpLevel();
            patchLevel = deplItem2.getComponent().getNewUnit().getPatchLevel();
            versionDeplItem2 = new ComponentVersion(release, spLevel, patchLevel);
        } catch (VersionFormatException exChild) {
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.014", new String[] { name, vendor, release, spLevel, patchLevel },
                    exChild);
        }

        // Compare the depl items versions
        return (versionDeplItem1.compare(versionDeplItem2) > 0) ? deplItem1 : deplItem2;
    }

    /**
     * Gets only the deployed delivery units that are part of the list of software components to be
     * deployed and not part of the excluded ones. The given list contains all the items to be
     * deployed (even the excluded).
     * 
     * @return list of deployment items
     */
    private List<DeploymentItemIF> getDeployedItemsFiltered(List<DeploymentItemIF> allScannedItems, String coreComponents, String softwareComponents,
        String excludedComponents, String componentNotation, String sourceCfg)
        throws DiagException {

        tracer.debug(this.getClass(), "Entering getDeployedItemsFiltered");
        tracer.debug(this.getClass(), "allScannedItems = {0}", allScannedItems);
        tracer.debug(this.getClass(), "coreComponents = {0}", coreComponents);
        tracer.debug(this.getClass(), "softwareComponents = {0}", softwareComponents);
        tracer.debug(this.getClass(), "excludedComponents = {0}", excludedComponents);
        tracer.debug(this.getClass(), "componentNotation = {0}", componentNotation);

        // Keys are compared without regard to case, and a later item replaces an earlier one with
        // the same key. Under "file" notation only the file name is used, so archives with equal
        // names in different directories collide. The result follows the order of the remaining
        // map, not the input order.
        Map<String, DeploymentItemIF> hmScannedItems = new TreeMap<String, DeploymentItemIF>(String.CASE_INSENSITIVE_ORDER);

        for (int i = 0; i < allScannedItems.size(); i++) {
            SDTDeliveryUnitIF sdu = allScannedItems.get(i).getComponent().getNewUnit();
            String key = null;
            if (NOTATION_FILE.equalsIgnoreCase(componentNotation)) {
                File file = new File(sdu.getArchiveLocation());
                key = file.getName();
            } else {
                key = sdu.getFullComponentName();
            }

            DeploymentItemIF value = allScannedItems.get(i);

            hmScannedItems.put(key, value);
        }

        // a selection of core components other than "all" is only reported as an error
        if ((coreComponents != null) && !coreComponents.equalsIgnoreCase(SELECTION_ALL)) {
            log.error(this.getClass(), "msg.jspm.deployment.queuemanager.026", coreComponents);
        }

        // Preservation runs before exclusion, so exclusions apply only to what the selection kept.
        if (softwareComponents != null) {
            hmScannedItems = filterComponents(softwareComponents, hmScannedItems, MASK_TYPE_PACKAGES, sourceCfg);
        }

        if (excludedComponents != null) {
            hmScannedItems = filterComponents(excludedComponents, hmScannedItems, MASK_TYPE_EXCLUDED, sourceCfg);
        }

        ArrayList<DeploymentItemIF> filteredItems = new ArrayList<DeploymentItemIF>(hmScannedItems.values());
        tracer.debug(this.getClass(), "getDeployedItemsFiltered returning {0}", filteredItems);

        return filteredItems;

    }

    /**
     * According to the filterMask, filters the contents of the supplied scannedComponents map
     * 
     * @param cmdComponents
     *            Comma separated list of components passed by the caller
     * @param scannedComponents
     *            Map of components that can be found in the Dvd or in the EPS location
     * @param sourceCfg
     *            Used for .lst file processing where it is possible to include
     *            another list of packages
     *            (should .lst files be search in EPS folder or in the JavaDvdLocation)
     * @param filterMask
     *            Masks represent different kind of filtering like filtering the components to be
     *            excluded or that represents the default components
     * @return filtered components
     * @throws DiagException
     */
    private Map<String, DeploymentItemIF> filterComponents(String cmdComponents, Map<String, DeploymentItemIF> scannedComponents, int filterMask,
        String sourceCfg)
        throws DiagException {

        tracer.debug(this.getClass(), "Entering filterComponents");
        tracer.debug(this.getClass(), "cmdComponents = {0}", cmdComponents);
        tracer.debug(this.getClass(), "scannedComponents = {0}", scannedComponents);
        tracer.debug(this.getClass(), "filterMask = {0}", filterMask);

        // An unsupported mask returns the input map unchanged.
        Map<String, DeploymentItemIF> filteredComponents = scannedComponents;
        switch (filterMask) {
            case MASK_TYPE_PACKAGES:

                // "all" is compared without regard to case and leaves the map as it is. "none"
                // does the same for exclusions below.
                if (!cmdComponents.equalsIgnoreCase(SELECTION_ALL)) {
                    filteredComponents = preserveComponents(cmdComponents, scannedComponents, sourceCfg);
                }

                break;
            case MASK_TYPE_EXCLUDED:
                if (!cmdComponents.equalsIgnoreCase(SELECTION_NONE)) {
                    filteredComponents = excludeComponents(cmdComponents, scannedComponents, sourceCfg);
                }
                break;
            default:
                tracer.error(this.getClass(), "filterComponents: Unsuported filterMask {0}", filterMask);
                break;
        }

        tracer.debug(this.getClass(), "filterComponents returning {0}", filteredComponents);

        return filteredComponents;

    }

    /**
     * Keeps only the named components. Lookups use the scanned map's own comparison, which is
     * case-insensitive when it is the TreeMap built in getDeployedItemsFiltered. The result is a
     * plain HashMap keyed by the spelling the caller gave.
     */
    private Map<String, DeploymentItemIF> preserveComponents(String cmdComponents, Map<String, DeploymentItemIF> scannedComponents, String sourceCfg)
        throws DiagException {

        tracer.debug(this.getClass(), "Entering preserveComponents");
        tracer.debug(this.getClass(), "cmdComponents = {0}", cmdComponents);
        tracer.debug(this.getClass(), "scannedComponents = {0}", scannedComponents);

        Map<String, DeploymentItemIF> processed = new HashMap<String, DeploymentItemIF>();

        // Entries are not trimmed. In "a.sca, b.sca" the second entry is " b.sca" with a leading
        // space, and it will not match a scanned key.
        String[] componentIDs = cmdComponents.split(COMPLEX_VALUE_SEPARATOR);

        for (int i = 0; i < componentIDs.length; i++) {
            // A .lst entry expands to the lines of that file, and each line is matched verbatim.
            // Lines with no matching component are skipped without a warning, whereas a direct
            // name that is not found is warned about. Lines inside the list file are not expanded
            // again.
            if (isLst(componentIDs[i])) {
                List<String> linesDeployLst = getDeployLines(componentIDs[i], sourceCfg);
                for (int j = 0; j < linesDeployLst.size(); j++) {
                    if (scannedComponents.containsKey(linesDeployLst.get(j))) {
                        processed.put(linesDeployLst.get(j), scannedComponents.get(linesDeployLst.get(j)));
                    }
                }
            } else if (scannedComponents.containsKey(componentIDs[i])) {
                processed.put(componentIDs[i], scannedComponents.get(componentIDs[i]));
            } else {
                getLogger().warning(this.getClass(), "msg.jspm.deployment.queuemanager.018", componentIDs[i]);
            }
        }

        // Log the difference between preservedComponents and scannedComponents
        Set removed = new HashSet(scannedComponents.keySet());
        removed.removeAll(processed.keySet());

        if (!removed.isEmpty()) {

            log.warning(this.getClass(), "msg.jspm.deployment.queuemanager.027", removed);
        }

        tracer.debug(this.getClass(), "preserveComponents returning {0}", processed);
        return processed;
    }

    private Map<String, DeploymentItemIF> excludeComponents(String cmdComponents, Map<String, DeploymentItemIF> scannedComponents, String sourceCfg)
        throws DiagException {

        tracer.debug(this.getClass(), "Entering excludeComponents");
        tracer.debug(this.getClass(), "cmdComponents = {0}", cmdComponents);
        tracer.debug(this.getClass(), "scannedComponents = {0}", scannedComponents);

        // Works on a copy, so the caller's map stays unchanged and can be compared afterwards to
        // report what was removed.
        Map<String, DeploymentItemIF> processed = new TreeMap<String, DeploymentItemIF>(String.CASE_INSENSITIVE_ORDER);
        processed.putAll(scannedComponents);

        String[] componentIDs = cmdComponents.split(COMPLEX_VALUE_SEPARATOR);

        for (int i = 0; i < componentIDs.length; i++) {
            if (isLst(componentIDs[i])) {
                List<String> linesDeployLst = getDeployLines(componentIDs[i], sourceCfg);
                for (int j = 0; j < linesDeployLst.size(); j++) {
                    if (scannedComponents.containsKey(linesDeployLst.get(j))) {
                        processed.remove(linesDeployLst.get(j));
                    }
                }
            } else if (scannedComponents.containsKey(componentIDs[i])) {
                processed.remove(componentIDs[i]);
            } else {
                getLogger().warning(this.getClass(), "msg.jspm.deployment.queuemanager.017", componentIDs[i]);
            }
        }

        // Log the difference between the remaining and the scanned components
        Set removed = new HashSet(scannedComponents.keySet());
        removed.removeAll(processed.keySet());

        if (!removed.isEmpty()) {
            log.warning(this.getClass(), "msg.jspm.deployment.queuemanager.028", removed);
        }

        tracer.debug(this.getClass(), "excludeComponents returning {0}", processed);
        return processed;
    }

    /**
     * Locale.ENGLISH keeps the upper-casing independent of the default locale, which could
     * otherwise map "i" to a different letter.
     */
    private boolean isLst(String name) {
        // return true if name matches the pattern *.lst
        return name.toUpperCase(Locale.ENGLISH).endsWith(".LST"); //$NON-NLS-1$
    }

    private List<String> getDeployLines(String deployListFileName, String sourceCfg) throws QueueManagerException {

        List<String> linesDeployLst;
        SdtFile lstFile = null;

        // For DVD sources the list file is read from the Java DVD location stored in the data
        // model. createQueueFromDVD saves that location before filtering, so the value read here
        // belongs to the current call.
        if (sourceCfg.equalsIgnoreCase(CFG_DVD_NAME)) {
            // For the DVD source we should read .lst from the JavaDvd installDir
            String dvd = dataModel.getJspmRootNode().getJavaDVDLocation();
            lstFile = new SdtFile(dvd, deployListFileName);
        } else {
            lstFile = new SdtFile(inboxManager.getEPSDirPath(), deployListFileName);
        }

        try {
            tracer.debug(this.getClass(), "Process include lst files.Going to read {0}", lstFile); //$NON-NLS-1$
            // Each line of the file is one component id.
            linesDeployLst = SFile.getFileLines(lstFile.getAbsolutePath());
            return linesDeployLst;
        }

        catch (FileException e) {
            // Any read failure is reported with the list file name as given by the caller.
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.016", new String[] { deployListFileName });
        }

    }

    /**
     * @param javaDVD
     *            the Java DVD location, may be null
     * @param kernelDVD
     *            the kernel DVD location, may be null
     * @param isUsageUpdate
     *            whether only the patches including the patched usages are taken
     * @param isContentInjectionEnabled
     *            flag passed to the DVD configuration
     * @param createQueueOptions
     *            the options for the queue creation
     * @return Creates deployment queue from dvd
     * @throws QueueManagerException
     * @throws DiagException
     */
    public DeploymentQueueIF createQueueFromDVD(File javaDVD, File kernelDVD, boolean isUsageUpdate,
            boolean isContentInjectionEnabled, DVDCreateQueueOptions createQueueOptions)
            throws QueueManagerException, DiagException {

        // Missing DVDs become null strings, and both the inbox map and the location setter skip
        // them.
        String strJavaDVD = (javaDVD != null ? javaDVD.getAbsolutePath() : null);
        String strKernelDVD = (kernelDVD != null ? kernelDVD.getAbsolutePath() : null);

        Map<String, String> inboxes = initInboxesMap(strJavaDVD, strKernelDVD, createQueueOptions.getLocationPath());
        // The DVD configuration is built from the same three keys that setInboxLocations uses
        // below.
        InboxCfgIF inboxCfg = InboxCfgFactory.getInstance().createDvdCfg(inboxManager, inboxes, isContentInjectionEnabled, getLogger());

        List<DeploymentItemIF> deploymentItems = null;

        getLogger().info(this.getClass(), "msg.jspm.deployment.queuemanager.019", strJavaDVD, strKernelDVD);

        List<DeploymentItemIF> allScannedItems = getDeploymentItems(strJavaDVD, strKernelDVD, createQueueOptions.getLocationPath(), inboxCfg,
                createQueueOptions.isInstall(), createQueueOptions.isUpgrade(), createQueueOptions.isPatch(), isUsageUpdate);

        deploymentItems = getDeployedItemsFiltered(allScannedItems, createQueueOptions.getCore(), createQueueOptions.getSoftwareComponents(),
                createQueueOptions.getExcludedComponents(), createQueueOptions.getComponentNotation(), CFG_DVD_NAME);

        return createQueue(createQueueProperties(createQueueOptions), deploymentItems, createQueueOptions.getRule(), true);
    }

    private List<DeploymentItemIF> getDeploymentItems(String j2eeDVD, String bcoDVD, String locationPath, InboxCfgIF inboxCfg, boolean isInstall,
        boolean isUpgrade, boolean isPatch, boolean isUsageUpdate)
        throws QueueManagerException {
        try {
            // Order matters here. First the configuration is loaded, then its target J2EE location
            // is saved for later .lst lookups, and only then are the inbox locations set for the
            // provider calls.
            inboxManager.loadInboxConfiguration(inboxCfg);
            saveJavaDvdLocation(inboxCfg.getTargetJ2eeInboxLocation());
            setInboxLocations(j2eeDVD, bcoDVD, locationPath);

            List<DeploymentItemIF> deploymentItems = new ArrayList<DeploymentItemIF>();
            // include new components if the install flag is set
            if (isInstall) {
                deploymentItems.addAll(sduProvider.getNewSCs());
            }
            if (isUpgrade) {
                deploymentItems.addAll(sduProvider.getUpgradeSCs());
            }

            if (isPatch) {
                // include the patches
                if (!isInstall && isUsageUpdate) {
                    // return only the patches including the patched usages
                    deploymentItems.addAll(sduProvider.getUsageSPs());
                } else {
                    // include the patches without the patched usages
                    deploymentItems.addAll(sduProvider.getSPs());
                }
            }
            return deploymentItems;

        } catch (SaveException exception) {
            // A failure to save the data model and a provider failure are both reported with the
            // same message key.
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.020", new String[] { exception.getLogMessage() }, exception);
        } catch (SDUProviderException exChild) {
            throw new QueueManagerException("msg.jspm.deployment.queuemanager.020", new String[] { exChild.getLogMessage() }, exChild);
        }
    }

    /**
     * This saves the whole data model, not just this one field.
     */
    private void saveJavaDvdLocation(String location) throws SaveException {
        dataModel.getJspmRootNode().setJavaDVDLocation(location);
        dataModel.save();
    }

    /**
     * Uses the same keys and the same null-or-empty rule as initInboxesMap, so the loaded
     * configuration and the explicit locations stay aligned.
     */
    private void setInboxLocations(String j2eeDVD, String bcoDVD, String locationPath) {
        if ((j2eeDVD != null) && (j2eeDVD.length() > 0)) {
            inboxManager.setInboxLocation("J2EE_DVD", j2eeDVD);
        }

        if ((bcoDVD != null) && (bcoDVD.length() > 0)) {
            inboxManager.setInboxLocation("KERNEL_DVD", bcoDVD);
        }

        if ((locationPath != null) && (locationPath.length() > 0)) {
            inboxManager.setInboxLocation("LOCATION", locationPath);
        }
    }

    /**
     * Only non-empty locations are put into the map, so a DVD configuration may contain any subset
     * of the three keys.
     */
    private Map<String, String> initInboxesMap(String j2eeDVD, String bcoDVD, String locationPath) {

        Map<String, String> map = new HashMap<String, String>();

        if ((j2eeDVD != null) && (j2eeDVD.length() > 0)) {
            map.put("J2EE_DVD", j2eeDVD);
        }

        if ((bcoDVD != null) && (bcoDVD.length() > 0)) {
            map.put("KERNEL_DVD", bcoDVD);
        }

        if ((locationPath != null) && (locationPath.length() > 0)) {
            map.put("LOCATION", locationPath);
        }

        return map;
    }

}
