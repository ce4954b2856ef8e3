/*
 * Collects deployable software items for JSPM from one of three sources: a scan of an inbox
 * directory, a given set of archive files, or a multiple-SP stack. Each result is wrapped as a
 * DeploymentItem marked NEW with UNKNOWN validation. One NewSDUProviderIF, built in initialize,
 * does the scanning. Each filtered query first installs item filters, SDU filters, a filename
 * filter and scan types on it, and most queries then run through getItems, which brackets the scan
 * with external logging to SCAN_INBOX.LOG. The filters stay on the shared provider between calls,
 * so a query must install its own before it scans. getPatchesForStack and getUsageSPs swap in
 * temporary settings and restore earlier ones in finally blocks.
 */
package com.sap.sdt.jspm.newsdu;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProvider;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderFactory;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties.ScanTypes;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableComponentsProperties;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.newsdu.filter.BusinessPackageFilter;
import com.sap.sdt.j2ee.tools.newsdu.filter.ComponentFilterOptions;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemTypeFilter;
import com.sap.sdt.j2ee.tools.newsdu.filter.FilterApplierIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUVersionComparison;
import com.sap.sdt.j2ee.tools.newsdu.filter.SPStackFilterImpl;
import com.sap.sdt.j2ee.tools.newsdu.filter.SPStackPatchesFilter;
import com.sap.sdt.j2ee.tools.newsdu.filter.SameOrNewerComponentFilter;
import com.sap.sdt.j2ee.tools.newsdu.filter.UsageFilterApplier;
import com.sap.sdt.j2ee.tools.sduanalyzer.AlternativeFilenameFilter;
import com.sap.sdt.j2ee.tools.sduanalyzer.CombinedFilenameFilter;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUFileFilter;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUFilenameFilter;
import com.sap.sdt.j2ee.tools.sldomain.SLDomainSupportedProducts;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.model.DeploymentItem;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.newsdu.filter.DeployableItemSLProcessTypeFilter;
import com.sap.sdt.jspm.newsdu.filter.ExistingSPFilter;
import com.sap.sdt.jspm.newsdu.filter.ExistingSPOrNewSCFilter;
import com.sap.sdt.jspm.newsdu.filter.NewerSPFilter;
import com.sap.sdt.jspm.newsdu.filter.UpgradeSCFilter;
import com.sap.sdt.jspm.tools.JSPMSPStackAnalyzer;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Scanning queries depend on initialize having run, because it creates newSduProvider, the
 * exclusion filter and the comparator that they all use.
 */
public class SDUProvider implements SDUProviderIF, MsgIdConstants, SDUProviderTracerIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/SDUProvider.java#1 $";

    /**
     * deployLstsFound compares this with file extensions ignoring case, so names ending in .lst
     * and .LST both count.
     */
    private static final String DEPLOY_LST_EXTENSION = "LST"; //$NON-NLS-1$

    /**
     * Kept locally and, once the provider exists, also pushed into newSduProvider. getItems
     * reports it in its info messages, and getPatchesForStack replaces it for one scan.
     */
    private String strInboxLocation;

    private LoggerIF logger;

    private TracerIF tracer;

    /**
     * Created once in initialize by NewSDUProviderFactory. It holds the filters, scan types,
     * filter applier and inbox settings that each query installs before scanning, and
     * getApplicableDeplItems casts it to NewSDUProvider.
     */
    private NewSDUProviderIF newSduProvider;

    private DeployedComponentsProviderIF deplComponentsProvider;

    /**
     * Taken from JspmCoreApiFactory in initialize and shared by newSduProvider and by every
     * version filter built in this class.
     */
    private SDUComparatorIF sduComparator;

    /**
     * Passed as a string to ExistingSPFilter and ExistingSPOrNewSCFilter. For the business-package
     * and stack filters it is parsed with Boolean.parseBoolean, which yields true only for "true"
     * in any case, so a value such as "all" counts as false there.
     */
    private String forceVersionsMode = "false"; //$NON-NLS-1$
    
    /**
     * Read only by getFixes, which maps it to a force mode for SameOrNewerComponentFilter. A value
     * of 0 turns that version filter off.
     */
    private int versionRule = 1;

    /**
     * Built in initialize. It accepts a name only when no configured exclusion filter accepts it,
     * and createArchiveFileNameFilter pairs it with each archive filter.
     */
    protected FilenameFilter excludedFilter;

    /**
     * Supplies the SID and DB host in initialize and, in each query, the root node's
     * isNWDIDevConsSystem flag for the existing-SP filters.
     */
    private JspmDataModelIF dataModel;

    /**
     * Required by initialize and handed to every ExistingSPFilter and ExistingSPOrNewSCFilter
     * built here.
     */
    private ComponentValidatorIF validator;

    private UsageDetectorIF usageDetector;
    
    /**
     * Optional. When null, the functional-element methods return null without detecting anything.
     */
    private FunctionalElementsDetectorIF feDetector;

    private SLDomainSupportedProducts slDomainSupportedProducts;
    
    public String getInboxLocation() {
        return strInboxLocation;
    }

    /**
     * Before initialize only the local field changes. Afterwards the path is also forwarded to
     * newSduProvider, which performs the listInbox scans.
     */
    public void setInboxLocation(String inboxPath) {
        strInboxLocation = inboxPath;
        if (newSduProvider!=null) {
            newSduProvider.setInboxLocation(inboxPath);
        }    
    }

    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * A null logger is rejected through SDT.check. The logger is then forwarded to each
     * collaborator that is already set, so a later call reaches all of them.
     */
    public void setLogger(LoggerIF logger) {
        SDT.check(logger != null, "logger!= null"); //$NON-NLS-1$
        this.logger = logger;
        if (deplComponentsProvider != null) {
            deplComponentsProvider.setLogger(logger);
        }
        if (newSduProvider != null) {
            newSduProvider.setLogger(logger);
        }
        if (usageDetector != null) {
            usageDetector.setLogger(logger);
        }
        if (validator != null) {
            validator.setLogger(logger);
        }
    }

    public TracerIF getTracer() {
        return tracer;
    }

    public void setTracer(TracerIF tracer) {
        this.tracer = tracer;
    }

    public NewSDUProviderIF getNewSDUProvider() {
        return newSduProvider;
    }

    /**
     * The analyzer, deployed-components provider, data model, logger, tracer and validator must be
     * non-null. The other arguments are stored or passed on without a check here.
     */
    protected void initialize(SDUAnalyzerIF sduAnalyzer, final DeployedComponentsProviderIF deplComponentsProvider,
            final FilenameFilter[] excludedFilters, NonDeployableSPDetectorIF[] nonDeployableSPDetectors,
            JspmDataModelIF dataModel, NonDeployableComponentsProperties nonDeployableProperties, String forceVersionsMode,int versionRule, ComponentValidatorIF validator,
            UsageDetectorIF usageDetector, FunctionalElementsDetectorIF feDetector, SLDomainSupportedProducts slDomainSupportedProducts, LoggerIF logger, TracerIF tracer) {
        SDT.check(sduAnalyzer != null, "sduAnalyzer != null"); //$NON-NLS-1$
        SDT.check(deplComponentsProvider != null, "deplComponentsProvider != null"); //$NON-NLS-1$
        SDT.check(dataModel != null, "dataModel != null"); //$NON-NLS-1$
        SDT.check(logger != null, "logger != null"); //$NON-NLS-1$
        SDT.check(tracer != null, "tracer != null"); //$NON-NLS-1$

        SDT.check(validator != null, "validator != null"); //$NON-NLS-1$

        // No collaborator is set yet on a first initialize, so setLogger only stores the logger
        // here. newSduProvider gets the logger explicitly right after it is created below.
        setLogger(logger);
        setTracer(tracer);

        this.dataModel = dataModel;
        this.deplComponentsProvider = deplComponentsProvider;
        this.forceVersionsMode = forceVersionsMode;
        this.versionRule = versionRule;

        // TODO: Defer these filters to the NewSDUProvider?
        excludedFilter = new FilenameFilter() {
            // Every exclusion filter is consulted, and the &= keeps true only while none of them
            // matches. Example: with filters A and B where only B accepts "old.sca", accepted goes
            // true & !false = true, then true & !true = false, so the name is rejected. A null or
            // empty array leaves it true, so every name passes.
            public boolean accept(File dir, String name) {
                boolean accepted = true;
                // iterate over filters
                int l = excludedFilters != null ? excludedFilters.length : 0;
                for (int i = 0; i < l; i++) {
                    accepted &= !excludedFilters[i].accept(dir, name);
                }
                // accepted only if no excluded filter matches

                return accepted;
            }
        };

        // Recursive inbox scanning is the default set here; getPatchesForStack turns it off for
        // one scan. The SID and DB host come from the data model's root element and are reused for
        // the stack analyzer below.
        NewSDUProviderProperties providerProp = new NewSDUProviderProperties();
        providerProp.setDeployedComponentsProvider(deplComponentsProvider);
        providerProp.setSduAnalyzer(sduAnalyzer);
        providerProp.setInboxRecursiveScan(true);
        providerProp.setNonDeployableComponentsProperties(nonDeployableProperties);
        providerProp.setSid(dataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName());
        providerProp.setDbHost(dataModel.getRootJ2EEElement().getDbSystem().getSystemHome());
        
        // Fetched before the provider is created because the factory receives it. The same
        // instance is later passed to every version filter.
        sduComparator = JspmCoreApiFactory.getInstance().getComponentComparator();

        // The factory gets the properties, the non-deployable SP detectors and the shared
        // comparator, and the logger is set on the result directly afterwards.
        newSduProvider = NewSDUProviderFactory.getInstance().createNewSDUProvider(providerProp,
                nonDeployableSPDetectors, sduComparator);
        // logger
        newSduProvider.setLogger(logger);
        this.validator = validator;

        this.usageDetector = usageDetector;
        this.feDetector = feDetector;
        this.slDomainSupportedProducts = slDomainSupportedProducts;
        
        // The stack analyzer is built from the same SDU analyzer, non-deployable settings, SID and
        // DB host as the provider properties.
        newSduProvider.setSpStackAnalyzer(new JSPMSPStackAnalyzer(sduAnalyzer, nonDeployableProperties,
                providerProp.getSid(), providerProp.getDbHost()));

    }

    /**
     * Creates an array of the common filters, added with an additional filter extra.
     * 
     * @param extra
     *            - the filter that will be added to the array.
     * @param itemType
     *            - the type of item.
     * @return - the array containing common filters, added with the extra.
     */
    private DeployableItemFilterIF[] createDeployableFilters(DeployableItemFilterIF extra, DeployableItemType itemType) {
        // Wraps the single extra filter in a one-element array. The result holds the type filter,
        // the SL process type filter and extra, in that order.
        return createDeployableFilters(new DeployableItemFilterIF[] { extra, }, itemType);
    }

    /**
     * Creates an array of the common filters, added with an additional array of filters extra.
     * 
     * @param additional
     *            - the filters that will be added to the array.
     * @param itemType
     *            - the type of item.
     * @return - the array containing common filters, added with the extra.
     */
    private DeployableItemFilterIF[] createDeployableFilters(DeployableItemFilterIF[] additional,
            DeployableItemType itemType) {
        // The two common filters always come first, followed by the additional ones in their given
        // order. Example: getPatchesForStack passes two extras, which gives four filters: type, SL
        // process type, ExistingSPFilter and SPStackPatchesFilter. An empty array yields just the
        // common pair.
        List<DeployableItemFilterIF> commonFilters = new ArrayList<DeployableItemFilterIF>();
        commonFilters.add(new DeployableItemTypeFilter(itemType));
        commonFilters.add(new DeployableItemSLProcessTypeFilter(deplComponentsProvider, logger));

        // Arrays.asList needs a non-null array; every caller passes one, possibly empty.
        commonFilters.addAll(Arrays.asList(additional));

        return commonFilters.toArray(new DeployableItemFilterIF[commonFilters.size()]);
    }

    /**
     * Scans the inbox and returns the found deployable items.
     * 
     * @param preScanMsgId
     *            - pre scan message id that will be shown before the start of the inbox scanning, optional.
     * @param postScanMsgId
     *            - post scan message id that will be shown after the inbox scanning, optional.
     * @return - List<DeploymentItemIF>.
     * @throws SDUProviderException
     */
    private List<DeploymentItemIF> getItems(String preScanMsgId, String postScanMsgId) throws SDUProviderException {
        // Plain inbox scan. With no executor, getItems falls back to newSduProvider.listInbox, and
        // scan failures are rethrown under message id msg.jspm.sduprovider.001.
        return getItems(preScanMsgId, postScanMsgId, "msg.jspm.sduprovider.001", null); //$NON-NLS-1$
    }

    /**
     * Interface used to allow any service to execute their target logic.
     */
    private abstract interface Executor {
        /**
         * Returns the raw items to be wrapped, for example from given archives or from deploy LST
         * files instead of the inbox listing. A thrown SDUProviderException is rewrapped by
         * getItems under the caller's message id.
         */
        abstract DeployableItemIF[] execute() throws SDUProviderException;
    }

    /**
     * Executes provider services and returns the found deployable items.
     * 
     * @param exceptionMsgId
     *            - An exception message id thrown in case of any Exception, required.
     * @param executor
     *            - The service to execute.
     * @return
     * @throws SDUProviderException
     */
    private List<DeploymentItemIF> getItems(String exceptionMsgId, Executor executor) throws SDUProviderException {
        // Passes null message ids, so no pre- or post-scan info lines are written. The
        // archive-based callers log their own start and end messages around this call.
        return getItems(null, null, exceptionMsgId, executor);
    }

    /**
     * Executes provider services and returns the found deployable items.
     * 
     * @param preScanMsgId
     *            - pre scan message id that will be shown before the start of the inbox scanning, optional.
     * @param postScanMsgId
     *            - post scan message id that will be shown after the inbox scanning, optional.
     * @param exceptionMsgId
     *            - An exception message id thrown in case of any Exception, required.
     * @param executor
     *            - The service to execute, optional.
     * @return
     * @throws SDUProviderException
     */
    private List<DeploymentItemIF> getItems(String preScanMsgId, String postScanMsgId, String exceptionMsgId,
            Executor executor) throws SDUProviderException {
        // Replaced only after a successful scan; on failure the method throws instead of returning
        // it.
        List<DeploymentItemIF> items = new ArrayList<DeploymentItemIF>();
        if (preScanMsgId != null) {
            // The pre-scan message gets the inbox location as its sole argument.
            logger.info(this.getClass(), preScanMsgId, new Object[] { getInboxLocation() });
        }

        //start logging for JSPM external tools
        JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
                new JspmExtLoggingProps(this, logger, "SCAN_INBOX.LOG"));
        // External logging starts inside the try, so the finally block closes it whether the scan
        // returns, throws SDUProviderException or fails in any other way.
        try {
            logMgr.beginExtLogging();

            DeployableItemIF[] deployableItems;
            // A null executor means a plain inbox scan using whatever filters are currently
            // installed on newSduProvider.
            if (executor != null) {
                deployableItems = executor.execute();
            } else {
                deployableItems = newSduProvider.listInbox();
            }

            // Null entries are skipped, and a null array gives an empty list.
            items = generateDeploymentPackages(deployableItems);

        } catch (SDUProviderException exChild) {
            // Only SDUProviderException is wrapped, with the caller's message id and the original
            // as child. Runtime exceptions pass through unchanged.
            throw new SDUProviderException(exceptionMsgId, exChild);
        } finally {
            logMgr.endExtLogging();
        }
        // Written only after a successful scan, since a failure has already left through the throw
        // above.
        if (postScanMsgId != null) {
            logger.info(this.getClass(), postScanMsgId, new Object[] { getInboxLocation() });
        }
        return items;
    }

    public List<DeploymentItemIF> getNewSCs() throws SDUProviderException {
        // Keeps support packages that pass NewerSPFilter and the common filters, and limits files
        // to support-package archives that no exclusion filter hits. The default scan types cover
        // deployable and non-deployable SDUs.
        setFilters(createDeployableFilters(new NewerSPFilter(sduComparator, logger),
                DeployableItemType.SUPPORT_PACKAGE), null, createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

        return getItems("msg.jspm.sduprovider.011", "msg.jspm.sduprovider.012"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public List<DeploymentItemIF> getUpgradeSCs() throws SDUProviderException {
        // Same pipeline as getNewSCs, with UpgradeSCFilter as the extra filter.
        setFilters(createDeployableFilters(new UpgradeSCFilter(sduComparator, logger),
                DeployableItemType.SUPPORT_PACKAGE), null, createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

        return getItems("msg.jspm.sduprovider.018", "msg.jspm.sduprovider.019"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public List<DeploymentItemIF> getSPs() throws SDUProviderException {
        // ExistingSPFilter receives the validator, the force mode as a string and the root node's
        // isNWDIDevConsSystem flag, on top of the common filters and the support-package archive
        // filter.
        setFilters(createDeployableFilters(new ExistingSPFilter(validator, sduComparator, forceVersionsMode, dataModel
                .getJspmRootNode().isNWDIDevConsSystem(), logger), DeployableItemType.SUPPORT_PACKAGE), null,
                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));
        return getItems("msg.jspm.sduprovider.007", "msg.jspm.sduprovider.008"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public List<DeploymentItemIF> getUsageSPs() throws SDUProviderException {
        // Installs the same filters as getSPs; the difference from getSPs is the filter applier
        // swapped in below.
        setFilters(createDeployableFilters(new ExistingSPFilter(validator, sduComparator, forceVersionsMode, dataModel
                .getJspmRootNode().isNWDIDevConsSystem(), logger), DeployableItemType.SUPPORT_PACKAGE), null,
                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));
        // The current applier is saved so the finally block can reinstate it after the usage-based
        // scan, whether the scan returns or throws.
        FilterApplierIF oldApplier = null;
        try {
            oldApplier = newSduProvider.getFilterApplier();
            // The usage applier is built from the installed usages of the deployed-components
            // provider, the usage detector and a fresh SL process type filter.
            newSduProvider.setFilterApplier(new UsageFilterApplier(deplComponentsProvider.getUsages(), usageDetector,
                    new DeployableItemSLProcessTypeFilter(deplComponentsProvider, logger), logger));
            return getItems("msg.jspm.sduprovider.094", "msg.jspm.sduprovider.095");
        } finally {
            // Only a non-null previous applier is put back.
            if (oldApplier != null) {
                newSduProvider.setFilterApplier(oldApplier);
            }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.jspm.newsdu.SDUProviderIF#getBusinessPackages()
     */
    public List<DeploymentItemIF> getBusinessPackages() throws SDUProviderException {
        // The business-package filter takes the force mode as a parsed boolean, so only "true" in
        // any case switches it on.
        setFilters(createDeployableFilters(new BusinessPackageFilter(sduComparator, true, logger,
                Boolean.parseBoolean(forceVersionsMode)), DeployableItemType.SUPPORT_PACKAGE), null, createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));
        return getItems("msg.jspm.sduprovider.013", "msg.jspm.sduprovider.014"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.jspm.newsdu.SDUProviderIF#getSPStacks()
     */
    public List<DeploymentItemIF> getSPStacks() throws SDUProviderException {
        // Equivalent to the overload called with a new, default ComponentFilterOptions.
        return this.getSPStacks(new ComponentFilterOptions());
    }

    public List<DeploymentItemIF> getSPStacks(ComponentFilterOptions filterOptions) throws SDUProviderException {
        // Stack scans use SP_STACKS only and no filename filter, so no archive-name or exclusion
        // filtering applies. The stack filter wraps an ExistingSPFilter that honours filterOptions
        // and its own SL process type filter, besides the common pair added by
        // createDeployableFilters.
        setFilters(
                createDeployableFilters(
                        new SPStackFilterImpl(deplComponentsProvider, usageDetector, slDomainSupportedProducts, new ExistingSPFilter(validator,
                                sduComparator, forceVersionsMode, dataModel.getJspmRootNode().isNWDIDevConsSystem(), logger,
                                filterOptions), new DeployableItemSLProcessTypeFilter(deplComponentsProvider, logger), false,
                                false, logger, Boolean.parseBoolean(forceVersionsMode)), DeployableItemType.STACK), null, null,
                new ScanTypes[] { ScanTypes.SP_STACKS });

        return getItems("msg.jspm.sduprovider.009", "msg.jspm.sduprovider.010"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public List<DeploymentItemIF> getFixes() throws SDUProviderException {
        // The forceVersionsMode field is not used here; versionRule alone decides the version
        // check.
        tracer.debug(this.getClass(), "Getting all fixes allowed for deployment from the Inbox in progress..."); //$NON-NLS-1$
        tracer.info(this.getClass(),
                "Deploy version rule ({0}) will be used to filter fixes. Force mode will be ignored.", //$NON-NLS-1$
                Integer.valueOf(versionRule));
        List<DeployableItemFilterIF> itemFilters = new ArrayList<DeployableItemFilterIF>();
        // version rule 0 adds no version filter
        if (versionRule != 0) {
            String forceMode;
            switch(versionRule) {
                case 1:
                case 3:
                    forceMode = "false"; //$NON-NLS-1$
                    break;
                case 2:
                    forceMode = "true"; //$NON-NLS-1$
                    break;
                default:
                    forceMode = "all"; //$NON-NLS-1$
            }
            itemFilters.add(new SameOrNewerComponentFilter(sduComparator, true,
                    logger, forceMode, new ComponentFilterOptions()));
        }
        // With rule 0 the extras array is empty, which leaves only the type and SL process type
        // filters for DeployableItemType.FIX.
        setFilters(createDeployableFilters(itemFilters.toArray(new DeployableItemFilterIF[0]), DeployableItemType.FIX),
                null, createArchiveFileNameFilter(DeployableItemType.FIX));
        return getItems("msg.jspm.sduprovider.096", "msg.jspm.sduprovider.097"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public List<DeploymentItemIF> getAllDeploymentPackages() throws SDUProviderException {
        // No extra filter is added, so every support package that passes the two common filters
        // and the archive-name filters is returned.
        setFilters(createDeployableFilters(new DeployableItemFilterIF[] {}, DeployableItemType.SUPPORT_PACKAGE), null,
                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));
        return getItems("msg.jspm.sduprovider.037", "msg.jspm.sduprovider.038"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Returns whether deploy LST files have been found in the inbox.
     * 
     * @return
     */
    private boolean deployLstsFound() {
        boolean found = false;
        try {
            // Matches by extension only, ignoring case, so deploy.lst and DEPLOY.LST both count;
            // file contents are not examined.
            File[] deployLsts = new SdtFile(getInboxLocation()).listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    return new SdtFile(pathname).getExtension().equalsIgnoreCase(DEPLOY_LST_EXTENSION);
                }
            }, true);
            // A null or empty listing counts as no LST files.
            if (deployLsts != null && deployLsts.length > 0) {
                found = true;
            }
        } catch (DirectoryNotAccessibleException exChild) {
            // An inaccessible inbox counts as having no LST files, so the caller falls back to the
            // normal support-package scan instead of failing.
            found = false;
        }
        return found;
    }

    public List<DeploymentItemIF> getDeployLstsAllSCs() throws SDUProviderException {
        // Determine if Deploy LST files are present
        if (deployLstsFound()) {
            // When LST files are present, only the two common filters apply, and items come from
            // getDeployLstsDeployableItems instead of listInbox.
            setFilters(createDeployableFilters(new DeployableItemFilterIF[] {},
                    DeployableItemType.SUPPORT_PACKAGE), null, createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

            List<DeploymentItemIF> deployLstsSCs = getItems("msg.jspm.sduprovider.071", "msg.jspm.sduprovider.072", //$NON-NLS-1$ //$NON-NLS-2$
                    "msg.jspm.sduprovider.001", new Executor() { //$NON-NLS-1$
                        public DeployableItemIF[] execute() throws SDUProviderException {
                            return newSduProvider.getDeployLstsDeployableItems();
                        }
                    });
            tracer.debug(this.getClass(), "getDeployLstsSCs() returning {0}", deployLstsSCs);
            return deployLstsSCs;

        }
        // No deploy LST files, normal processing of SCs
        setFilters(createDeployableFilters(new ExistingSPFilter(validator, sduComparator, forceVersionsMode, dataModel
                .getJspmRootNode().isNWDIDevConsSystem(), logger), DeployableItemType.SUPPORT_PACKAGE), null,
                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));
        // Without LST files the result matches getSPs, with the same filters and message ids.
        return getItems("msg.jspm.sduprovider.007", "msg.jspm.sduprovider.008"); //$NON-NLS-1$ //$NON-NLS-2$                   
    }

    /**
     * Returns all JSPM versions found in the inbox.
     * 
     * @return - a list of JSPM SPs found in the inbox.
     * @throws SDUProviderException
     */
    public List<DeploymentItemIF> getJSPM() throws SDUProviderException {

        // The file filter pairs a directory test with a combination of the support-package archive
        // filter and a case-insensitive JSPM name pattern, and only deployable SDUs are scanned.
        // Because that pattern ignores case, the loop below still checks the exact name and
        // vendor.
        setFilters(createDeployableFilters(new ExistingSPFilter(validator, sduComparator, forceVersionsMode, dataModel
                .getJspmRootNode().isNWDIDevConsSystem(), logger),
                DeployableItemType.SUPPORT_PACKAGE), null,
                new AlternativeFilenameFilter(new FilenameFilter[] {
                        new FilenameFilter() {
                            public boolean accept(File dir, String name) {
                                return new File(dir, name).isDirectory();
                            }
                        },
                        new CombinedFilenameFilter(new FilenameFilter[] {
                                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE),
                                new SDUFilenameFilter(new Pattern[] { Pattern.compile("JSPM", //$NON-NLS-1$
                                        Pattern.CASE_INSENSITIVE) }), }), }),
                new ScanTypes[] { ScanTypes.DEPLOYABLE_SDUS });
        List<DeploymentItemIF> allSPs = getItems("msg.jspm.sduprovider.007", "msg.jspm.sduprovider.008"); //$NON-NLS-1$ //$NON-NLS-2$

        List<DeploymentItemIF> allJSPMVersions = new ArrayList<DeploymentItemIF>();
        // A null result is treated as empty.
        int l = allSPs != null ? allSPs.size() : 0;
        for (int i = 0; i < l; i++) {
            DeploymentItemIF item = allSPs.get(i);

            // Items without a component or without a new unit are skipped.
            SDTDeliveryUnitIF sdtUnit = item.getComponent() != null ? item.getComponent().getNewUnit() : null;
            if (sdtUnit != null) {
                String compName = sdtUnit.getName();
                String compVendor = sdtUnit.getVendor();
                // Both comparisons are exact and case-sensitive, so a unit named Jspm, or one from
                // another vendor, is dropped.
                if ("JSPM".equals(compName) //$NON-NLS-1$
                        && "sap.com".equals(compVendor)) { //$NON-NLS-1$
                    allJSPMVersions.add(item);
                }
            }
        }

        return allJSPMVersions;
    }

    public List<DeploymentItemIF> getNewSCs(final File[] archives) throws SDUProviderException {
        // Items come from the given archives rather than the inbox, but pass through the same
        // newer-SP filter and archive-name filter as the inbox variant. A null array is traced as
        // an empty string, and failures are rethrown under msg.jspm.sduprovider.016.
        tracer.debug(this.getClass(), "Entering getNewSCs() with archives={0}", //$NON-NLS-1$
                archives == null ? "" : Arrays.asList(archives));
        logger.info(this.getClass(), "msg.jspm.sduprovider.020"); //$NON-NLS-1$

        setFilters(createDeployableFilters(new NewerSPFilter(sduComparator, logger),
                DeployableItemType.SUPPORT_PACKAGE), null, createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

        List<DeploymentItemIF> newSCs = getItems("msg.jspm.sduprovider.016", new Executor() {
            public DeployableItemIF[] execute() throws SDUProviderException {
                return newSduProvider.createDeployableItems(archives);
            }
        });
        logger.info(this.getClass(), "msg.jspm.sduprovider.021"); //$NON-NLS-1$
        tracer.debug(this.getClass(), "getNewSCs returning {0}", newSCs); //$NON-NLS-1$
        return newSCs;
    }

    public List<DeploymentItemIF> getUpgradeSCs(final File[] archives) throws SDUProviderException {
        // Archive-based counterpart of getUpgradeSCs(). Start and end messages are logged here
        // because getItems is called without pre- and post-scan ids.
        tracer.debug(this.getClass(), "Entering getUpgradeSCs() with archives={0}", //$NON-NLS-1$
                archives == null ? "" : Arrays.asList(archives));
        logger.info(this.getClass(), "msg.jspm.sduprovider.022"); //$NON-NLS-1$

        setFilters(createDeployableFilters(new UpgradeSCFilter(sduComparator, logger),
                DeployableItemType.SUPPORT_PACKAGE), null, createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

        List<DeploymentItemIF> upgradeSC = getItems("msg.jspm.sduprovider.016", new Executor() {
            public DeployableItemIF[] execute() throws SDUProviderException {
                return newSduProvider.createDeployableItems(archives);
            }
        });
        logger.info(this.getClass(), "msg.jspm.sduprovider.023"); //$NON-NLS-1$
        tracer.debug(this.getClass(), "getUpgradeSCs returning {0}", upgradeSC); //$NON-NLS-1$
        return upgradeSC;
    }

    public List<DeploymentItemIF> getSPs(final File[] archives) throws SDUProviderException {
        // Archive-based counterpart of getSPs(), using ExistingSPFilter with the same arguments.
        tracer.debug(this.getClass(), "Entering getSPs() with archives={0}", //$NON-NLS-1$
                archives == null ? "" : Arrays.asList(archives));
        logger.info(this.getClass(), "msg.jspm.sduprovider.015"); //$NON-NLS-1$

        setFilters(createDeployableFilters(new ExistingSPFilter(validator, sduComparator, forceVersionsMode, dataModel
                .getJspmRootNode().isNWDIDevConsSystem(), logger), DeployableItemType.SUPPORT_PACKAGE), null,
                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

        List<DeploymentItemIF> SCs = getItems("msg.jspm.sduprovider.016", new Executor() {
            public DeployableItemIF[] execute() throws SDUProviderException {
                return newSduProvider.createDeployableItems(archives);
            }
        });
        logger.info(this.getClass(), "msg.jspm.sduprovider.017"); //$NON-NLS-1$
        tracer.debug(this.getClass(), "getSPs returning {0}", SCs); //$NON-NLS-1$
        return SCs;
    }

    public List<DeploymentItemIF> getSPsAndNewSCs(final File[] archives) throws SDUProviderException {
        // Differs from getSPs(File[]) only in the extra filter, ExistingSPOrNewSCFilter, and uses
        // the same start and end message ids.
        tracer.debug(this.getClass(), "Entering getSPsAndNewSCs() with archives={0}", //$NON-NLS-1$
                archives == null ? "" : Arrays.asList(archives));
        logger.info(this.getClass(), "msg.jspm.sduprovider.015"); //$NON-NLS-1$

        setFilters(
                createDeployableFilters(new ExistingSPOrNewSCFilter(validator, sduComparator, forceVersionsMode, dataModel
                        .getJspmRootNode().isNWDIDevConsSystem(), logger), DeployableItemType.SUPPORT_PACKAGE), null,
                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

        List<DeploymentItemIF> SPs = getItems("msg.jspm.sduprovider.016", new Executor() {
            public DeployableItemIF[] execute() throws SDUProviderException {
                return newSduProvider.createDeployableItems(archives);
            }
        });
        logger.info(this.getClass(), "msg.jspm.sduprovider.017"); //$NON-NLS-1$
        tracer.debug(this.getClass(), "getSPsAndNewSCs returning {0}", SPs); //$NON-NLS-1$
        return SPs;
    }
    
    public List<DeploymentItemIF> getAllSCs(final File[] archives) throws SDUProviderException {
        // No extra filter is added, and failures are rethrown under msg.jspm.sduprovider.001
        // rather than 016.
        tracer.debug(this.getClass(), "Entering getAllSCs() with archives={0}", //$NON-NLS-1$
                archives == null ? "" : Arrays.asList(archives));
        logger.info(this.getClass(), "msg.jspm.sduprovider.069"); //$NON-NLS-1$

        setFilters(createDeployableFilters(new DeployableItemFilterIF[] {}, DeployableItemType.SUPPORT_PACKAGE), null,
                createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));

        List<DeploymentItemIF> allSCs = getItems("msg.jspm.sduprovider.001", new Executor() {
            public DeployableItemIF[] execute() throws SDUProviderException {
                return newSduProvider.createDeployableItems(archives);
            }
        });
        logger.info(this.getClass(), "msg.jspm.sduprovider.070"); //$NON-NLS-1$
        tracer.debug(this.getClass(), "getAllSCs returning {0}", allSCs); //$NON-NLS-1$
        return allSCs;
    }

    public List<DeploymentItemIF> getNewSCsFromStack(MultipleSPStackIF stack) {
       
       // Reads items from the given stack rather than the inbox and declares no
       // SDUProviderException, so there is no wrapping catch. The initial empty list is replaced
       // in the try block, and any failure there propagates.
       List<DeploymentItemIF> newSCs = new ArrayList<DeploymentItemIF>();
       tracer.debug(this.getClass(), "Entering getNewSCsFromStack() with SPStack {0}", //$NON-NLS-1$
                stack == null ? null : stack.getArchiveLocation());
        logger.info(this.getClass(), "msg.jspm.sduprovider.024", new Object[] { stack.getArchiveLocation() }); //$NON-NLS-1$

        //start logging for JSPM external tools
        JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
                new JspmExtLoggingProps(this, logger, "SCAN_INBOX.LOG"));  //$NON-NLS-1$
        try {
            logMgr.beginExtLogging();
            
            // Only two filters are set here: the stack type filter and a stack filter wrapping
            // NewerSPFilter. The SL process type filter from createDeployableFilters is not added.
            DeployableItemFilterIF[] deployableItemFilters =  new DeployableItemFilterIF[] {
                    new DeployableItemTypeFilter(DeployableItemType.STACK),
                    new SPStackFilterImpl(deplComponentsProvider, usageDetector,slDomainSupportedProducts, new NewerSPFilter(sduComparator, logger), false, false, logger, Boolean.parseBoolean(forceVersionsMode))
                };
            SDUFilterIF[] sduFilters = null;
            FilenameFilter fileNameFilter = null;

            // No SDU filters or filename filter, and the default scan types. All are installed on
            // newSduProvider before getApplicableDeplItems passes the stack to its acceptStack.
            setFilters(deployableItemFilters, sduFilters, fileNameFilter);

            // Items are gathered per feature stack and then reduced to one per name and vendor.
            // The resulting order follows HashMap iteration, not the stack.
            DeployableItemIF[] deployableItems = filterUniqueDeplItems(getApplicableDeplItems(stack));            
            newSCs  = generateDeploymentPackages(deployableItems);
                
        } finally {
            logMgr.endExtLogging();
        }
        tracer.debug(this.getClass(), "getNewSCsFromStack returning {0}", newSCs); //$NON-NLS-1$
        logger.info(this.getClass(), "msg.jspm.sduprovider.025", new Object[] { stack.getArchiveLocation() }); //$NON-NLS-1$
        return newSCs;
    }

    public List<DeploymentItemIF> getUpgradeSCsFromStack(MultipleSPStackIF stack) {

       List<DeploymentItemIF> upgradeSC = new ArrayList<DeploymentItemIF>();
       tracer.debug(this.getClass(), "Entering getUpgradeSCsFromStack() with SPStack {0}", //$NON-NLS-1$
                stack == null ? null : stack.getArchiveLocation());
        logger.info(this.getClass(), "msg.jspm.sduprovider.026", new Object[] { stack.getArchiveLocation() }); //$NON-NLS-1$

        //start logging for JSPM external tools
        JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
                new JspmExtLoggingProps(this, logger, "SCAN_INBOX.LOG"));  //$NON-NLS-1$
        try {
            logMgr.beginExtLogging();
            
            // Same flow as getNewSCsFromStack, with UpgradeSCFilter inside the stack filter.
            DeployableItemFilterIF[] deployableItemFilters =  new DeployableItemFilterIF[] {
                    new DeployableItemTypeFilter(DeployableItemType.STACK),
                    new SPStackFilterImpl(deplComponentsProvider, usageDetector, slDomainSupportedProducts, new UpgradeSCFilter(sduComparator, logger), false, false, logger, Boolean.parseBoolean(forceVersionsMode))
                };

            SDUFilterIF[] sduFilters = null;
            FilenameFilter fileNameFilter = null;
            setFilters(deployableItemFilters, sduFilters, fileNameFilter);
            
            DeployableItemIF[] deployableItems = filterUniqueDeplItems(getApplicableDeplItems(stack));            
            upgradeSC = generateDeploymentPackages(deployableItems);    
        } finally {
            logMgr.endExtLogging();
        }
        tracer.debug(this.getClass(), "getNewSCsFromStack returning {0}", upgradeSC); //$NON-NLS-1$
        logger.info(this.getClass(), "msg.jspm.sduprovider.027", new Object[] { stack.getArchiveLocation() }); //$NON-NLS-1$
        return upgradeSC;
    }

    public List<DeploymentItemIF> getSPPatchesAndNonUsageSPs() throws SDUProviderException {
        List<DeploymentItemIF> filteredSPs = new ArrayList<DeploymentItemIF>();

        // Starts from the getSPs result, so the filters of getSPs remain installed on
        // newSduProvider afterwards.
        List<DeploymentItemIF> sps = getSPs();
        Set<StringPair> componentsInActiveProducts = new HashSet<StringPair>();

        // get all components from the active products
        UsagesIF usages = deplComponentsProvider.getUsages();
        if (usages != null) {
            ProductIF[] products = usages.getCurrentProducts();
            int l = products != null ? products.length : 0;
            for (int i = 0; i < l; i++) {
                UsageIF[] usageArray = products[i].getComponents();
                int k = usageArray != null ? usageArray.length : 0;
                for (int j = 0; j < k; j++) {
                    ManagedComponentIF[] components = usageArray[j].getComponents();
                    int m = components != null ? components.length : 0;
                    for (int t = 0; t < m; t++) {
                        if (components[t].getName() != null && components[t].getVendor() != null) {
                            componentsInActiveProducts.add(new StringPair(components[t].getName(), components[t]
                                    .getVendor()));
                        }
                    }
                }
            }

        }

        int l = sps != null ? sps.size() : 0;
        for (int i = 0; i < l; i++) {
            DeploymentItemIF item = sps.get(i);

            boolean checksPassed = false;

            DeployableItemIF deployableItem = item.getComponent();
            if (deployableItem != null) {
                SDTDeliveryUnitIF newUnit = deployableItem.getNewUnit();
                SDTDeliveryUnitIF oldUnit = deployableItem.getOldUnit();

                // Non-deployable SPs pass. Items with both units pass when the SP level is SAME,
                // and when it is NEWER only if their name and vendor are absent from active
                // products. Example: a unit X from vendor V at a higher level is dropped if (X, V)
                // is in the set, but kept at an equal level. Items lacking a component or either
                // unit, or comparing any other way, are dropped.
                if (newUnit instanceof NonDeployableSupportPackageIF) {
                    // Non Deployable SPs are always accepted
                    checksPassed = true;
                } else if (oldUnit != null && newUnit != null) {
                    SDUVersionComparison spVersion = sduComparator
                    		.compareSupportPackageLevels(newUnit, oldUnit);

                    //patches are checked only for the SPs that have same SC level as available one
                    if (SDUVersionComparison.SAME.equals(spVersion)) {
                        checksPassed = true;
                    } else if (SDUVersionComparison.NEWER.equals(spVersion)) {
                        //SPs with upgraded SC level are checked for usage
                        if(componentsInActiveProducts.contains(new StringPair(newUnit.getName(), newUnit.getVendor()))) {
                            checksPassed = false;
                        } else {
                            checksPassed = true;
                        }
                    }
                }
            }
            if (checksPassed) {
                filteredSPs.add(item);
            }
        }

        return filteredSPs;
    }
    
    public List<DeploymentItemIF> getSPsFromStack(MultipleSPStackIF stack) {

        // Same flow as getNewSCsFromStack, but the stack filter wraps ExistingSPFilter together
        // with an SL process type filter. Log message ids 026 and 027 are shared with
        // getUpgradeSCsFromStack.
        List<DeploymentItemIF> SPs = new ArrayList<DeploymentItemIF>();
        tracer.debug(this.getClass(), "Entering getUpgradeSCsFromStack() with SPStack {0}", //$NON-NLS-1$
                stack == null ? null : stack.getArchiveLocation());
        logger.info(this.getClass(), "msg.jspm.sduprovider.026", new Object[] { stack.getArchiveLocation() }); //$NON-NLS-1$

        //start logging for JSPM external tools
        JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
                new JspmExtLoggingProps(this, logger, "SCAN_INBOX.LOG"));  //$NON-NLS-1$
        try {
            logMgr.beginExtLogging();

            DeployableItemFilterIF[] deployableItemFilters = new DeployableItemFilterIF[] {
                    new DeployableItemTypeFilter(DeployableItemType.STACK),
                    new SPStackFilterImpl(deplComponentsProvider, usageDetector, slDomainSupportedProducts, new ExistingSPFilter(validator, sduComparator,
                            forceVersionsMode, dataModel.getJspmRootNode().isNWDIDevConsSystem(), logger),
                            new DeployableItemSLProcessTypeFilter(deplComponentsProvider, logger), false, false, logger,
                            Boolean.parseBoolean(forceVersionsMode)) };

            SDUFilterIF[] sduFilters = null;
            FilenameFilter fileNameFilter = null;
            setFilters(deployableItemFilters, sduFilters, fileNameFilter);

            DeployableItemIF[] deployableItems = filterUniqueDeplItems(getApplicableDeplItems(stack));
            SPs = generateDeploymentPackages(deployableItems);

        } finally {
            logMgr.endExtLogging();
        }
        tracer.debug(this.getClass(), "getNewSCsFromStack returning {0}", SPs); //$NON-NLS-1$
        logger.info(this.getClass(), "msg.jspm.sduprovider.027", new Object[] { stack.getArchiveLocation() }); //$NON-NLS-1$
        return SPs;
    }
    
    /**
     * Helper method that encapsulates deployable items in a
     * {@code com.sap.sdt.jspm.model.DeploymentItem}
     * 
     * @param deployableItems
     *            items to be encapsulated
     * @return generated deployment packages
     */
    public static List<DeploymentItemIF> generateDeploymentPackages(DeployableItemIF[] deployableItems) {
        // Static and free of instance state. Null entries are skipped rather than wrapped, and a
        // null array gives an empty list. Example: [a, null, b] yields two items, each NEW with
        // UNKNOWN validation.
        List<DeploymentItemIF> deploymentPackages = new ArrayList<DeploymentItemIF>();
        if(deployableItems != null){
            for (int i = 0; i < deployableItems.length; i++) {
                // TODO - improve deployable items / deployment packages handling
                if (deployableItems[i] != null) {
                    deploymentPackages.add(new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN,
                        deployableItems[i]));
                }
            }
        }
        return deploymentPackages;
    }

    private void setFilters(DeployableItemFilterIF[] deployableItemFilters, SDUFilterIF[] sduFilters,
            FilenameFilter fileNameFilter, ScanTypes[] scanTypes) {
        // Installs all four settings on the shared provider, replacing what the previous query
        // set. Null filter arguments are passed through as they are.
        newSduProvider.setItemFilters(deployableItemFilters);
        newSduProvider.setSduFilters(sduFilters);
        newSduProvider.setFileFilter(fileNameFilter);
        // Arrays.asList needs a non-null array; each caller here supplies one.
        newSduProvider.setScanTypes(Arrays.asList(scanTypes));
    }

    private void setFilters(DeployableItemFilterIF[] deployableItemFilters, SDUFilterIF[] sduFilters,
            FilenameFilter fileNameFilter) {
        // Covers deployable and non-deployable SDUs. Only the stack, JSPM and new-component stack
        // queries pass their own scan types.
        setFilters(deployableItemFilters, sduFilters, fileNameFilter, new ScanTypes[] {ScanTypes.DEPLOYABLE_SDUS, ScanTypes.NON_DEPLOYABLE_SDUS });
    }

    private List<DeployableItemIF> getApplicableDeplItems(MultipleSPStackIF stack) {
        // The cast needs the factory to have returned a NewSDUProvider, otherwise a
        // ClassCastException is thrown. acceptStack is called on it before the stack's applicable
        // feature stacks are read.
        List<DeployableItemIF> deplItems = new ArrayList<DeployableItemIF>();
        ((NewSDUProvider) newSduProvider).acceptStack(stack);

        // Each applicable support package of each applicable feature stack is looked up in the
        // stack by name and vendor; null or empty arrays add nothing. Duplicates across feature
        // stacks are kept here and removed later by filterUniqueDeplItems.
        SoftwareFeatureStackIF[] featureStacks = stack.getApplicableSoftwareFeaturesStacks();
        if (featureStacks != null && featureStacks.length > 0) {
            for (int i = 0; i < featureStacks.length; i++) {
                SupportPackageIF[] SPs = featureStacks[i].getApplicableSupportPackages();
                if (SPs != null && SPs.length > 0) {
                    for (int j = 0; j < SPs.length; j++) {
                        deplItems.add(stack.getDeployableItem(SPs[j].getName(), SPs[j].getVendor()));
                    }
                }
            }
        }
        return deplItems;
    }

    /**
     * Retrieves all SDUs from the Inbox.
     * 
     * @return An array of delivery units describing all SDUs from the Inbox
     */
    public SDTDeliveryUnitIF[] getAllComponentsFromInbox() {
        // Delegates directly; no filters are installed before the call.
        return newSduProvider.getAllComponentsFromInbox();
    }

    private DeployableItemIF[] filterUniqueDeplItems(List<DeployableItemIF> deplItems) {
        // Keys items by the new unit's name and vendor, so a later item with the same pair
        // overwrites an earlier one. Example: if two feature stacks both yield unit X from vendor
        // V, only the item from the later feature stack survives. The array order follows HashMap
        // iteration.
        Map<StringPair, DeployableItemIF> mapDeplItems = new HashMap<StringPair, DeployableItemIF>();
        if(deplItems != null && deplItems.size() > 0){
            for (int i = 0; i < deplItems.size(); i++) {
                DeployableItemIF deplItem = deplItems.get(i);
                String name = deplItem.getNewUnit().getName();
                String vendor = deplItem.getNewUnit().getVendor();

                mapDeplItems.put(new StringPair(name, vendor), deplItem);
            }
        }
        return mapDeplItems.values().toArray(new DeployableItemIF[0]);
    }
    
    public List<DeploymentItemIF> getStacksWithNewComponents() throws SDUProviderException{
        // Scans the inbox for stacks like getSPStacks, but passes a different last flag to the
        // stack filter and builds the list inline instead of through getItems.
        DeployableItemIF[] deployableItems = null;
        ArrayList<DeploymentItemIF> arrListSPStackAllowedDeploymentPackage = new ArrayList<DeploymentItemIF>();
        logger.info(this.getClass(), "msg.jspm.sduprovider.090", new Object[] { getInboxLocation() }); //$NON-NLS-1$

        //start logging for JSPM external tools
        JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
                new JspmExtLoggingProps(this, logger, "SCAN_INBOX.LOG"));  //$NON-NLS-1$
        try {
            logMgr.beginExtLogging();
            
            DeployableItemFilterIF[] deployableItemFilters =  new DeployableItemFilterIF[] {new SPStackFilterImpl(deplComponentsProvider, usageDetector,slDomainSupportedProducts, new ExistingSPFilter(validator, sduComparator, forceVersionsMode, dataModel
                    .getJspmRootNode().isNWDIDevConsSystem(), logger), false, true, logger, Boolean.parseBoolean(forceVersionsMode))};

            // Uses SP_STACKS only and no filename filter, as getSPStacks does.
            setFilters(createDeployableFilters(deployableItemFilters, DeployableItemType.STACK), null, null, new ScanTypes[] { ScanTypes.SP_STACKS });
            deployableItems = newSduProvider.listInbox();
            if(deployableItems!=null){
                for (int i = 0; i < deployableItems.length; i++) {
                    // TODO - improve deployable items / deployment packages handling
                    if (deployableItems[i] != null) {
                        DeploymentItem deploymentItem = new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN,
                                deployableItems[i]);
                        arrListSPStackAllowedDeploymentPackage.add(deploymentItem);
                    }
                }
            }
       } catch (SDUProviderException exChild) {
            // Failures are reported under msg.jspm.sduprovider.001 with the original attached
            // through addChild, and the external log is closed in finally either way.
            SDUProviderException ex = new SDUProviderException("msg.jspm.sduprovider.001"); //$NON-NLS-1$
            ex.addChild(exChild);
            throw ex;
        } finally {
            logMgr.endExtLogging();
        }

        logger.info(this.getClass(), "msg.jspm.sduprovider.091", new Object[] { getInboxLocation() }); //$NON-NLS-1$
        return arrListSPStackAllowedDeploymentPackage;
   }

    /**
     * 
     * @return Usage detector
     */
    public UsageDetectorIF getUsageDetector() {
        return usageDetector;
    }

    /**
     * Implementation of {@code SDUProviderIF#detectFunctionalElementsFromCrSdaFile(File)}
     * 
     * @param crSdaFile
     * @return
     * @throws SDUProviderException
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromCrSdaFile(File crSdaFile)
            throws SDUProviderException {
        // Returns null when no detector is configured. A detector failure becomes an
        // SDUProviderException with id msg.jspm.sduprovider.100 and the original as child.
        SDTFunctionalElementsPossessorIF possessor = null;
        try {
            if (feDetector != null) {
                possessor = feDetector.detectFunctionalElementsFromCrSdaFile(crSdaFile);
            }
        } catch (FunctionalElementsDetectorException e) {
            SDUProviderException ex = new SDUProviderException("msg.jspm.sduprovider.100"); //$NON-NLS-1$
            ex.addChild(e);
            throw ex;
        }

        return possessor;
    }

    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromConsistentCrSdaFileSet(File[] crSdaFiles)
            throws SDUProviderException {
        // Same null and error handling as detectFunctionalElementsFromCrSdaFile, applied to a set
        // of files.
        SDTFunctionalElementsPossessorIF possessor = null;
        try {
            if (feDetector != null) {
                possessor = feDetector.detectFunctionalElementsFromConsistentCrSdaFileSet(crSdaFiles);
            }
        } catch (FunctionalElementsDetectorException e) {
            SDUProviderException ex = new SDUProviderException("msg.jspm.sduprovider.100"); //$NON-NLS-1$
            ex.addChild(e);
            throw ex;
        }

        return possessor;
    }

    public SDTFunctionalElementsPossessorIF getFunctionalElementsForInstalledProducts(
            SDTFunctionalElementsPossessorIF systemElementsModel, SupportPackageStackIF spStack)
            throws SDUProviderException {
        // Same null and error handling, with the system model and the stack passed straight to the
        // detector.
        SDTFunctionalElementsPossessorIF possessor = null;
        try {
            if (feDetector != null) {
                possessor = feDetector.getFunctionalElementsForInstalledProducts(systemElementsModel, spStack);
            }
        } catch (FunctionalElementsDetectorException e) {
            SDUProviderException ex = new SDUProviderException("msg.jspm.sduprovider.100"); //$NON-NLS-1$
            ex.addChild(e);
            throw ex;
        }
        return possessor;
    }

    public List<DeploymentItemIF> getPatchesForStack(SupportPackageStackIF stack) throws SDUProviderException {
        // Keeps support packages that pass ExistingSPFilter and SPStackPatchesFilter for this
        // stack, besides the common filters and the support-package archive filter.
        this.setFilters(
                createDeployableFilters(
                        new DeployableItemFilterIF[] {
                                new ExistingSPFilter(validator, sduComparator, forceVersionsMode, dataModel.getJspmRootNode()
                                        .isNWDIDevConsSystem(), logger), new SPStackPatchesFilter(stack, logger) },
                        DeployableItemType.SUPPORT_PACKAGE), null, createArchiveFileNameFilter(DeployableItemType.SUPPORT_PACKAGE));
        // The recursion flag and inbox location are saved first, so the finally block can restore
        // both after the narrowed scan.
        boolean oldRecursiveScan = newSduProvider.getProperties().isInboxRecursiveScan();
        String oldInboxLocation = getInboxLocation();
        try {
            newSduProvider.getProperties().setInboxRecursiveScan(false);
            // Scans only the directory holding the stack archive, without recursion. Example: an
            // archive at /data/inbox/stack.xml makes /data/inbox the inbox for this call.
            setInboxLocation(new File(stack.getArchiveLocation()).getParent());
            logger.info(this.getClass(), "msg.jspm.sduprovider.101", stack.getArchiveLocation(), getInboxLocation()); //$NON-NLS-1$
            // The cast selects getItems(String, Executor); with a bare null the call would be
            // ambiguous with getItems(String, String). The null executor then means a listInbox
            // scan with no pre- or post-scan messages.
            List<DeploymentItemIF> items = getItems("msg.jspm.sduprovider.001", (Executor) null); //$NON-NLS-1$
            logger.info(this.getClass(), "msg.jspm.sduprovider.102", stack.getArchiveLocation(), getInboxLocation()); //$NON-NLS-1$
            return items;
        } finally {
            // Restoring through setInboxLocation also forwards the old path to newSduProvider.
            setInboxLocation(oldInboxLocation);
            newSduProvider.getProperties().setInboxRecursiveScan(oldRecursiveScan);

        }
    }
    
    /**
     * Returns always new instance of filter!
     * 
     * @param type
     * @return
     */
    private CombinedFilenameFilter createArchiveFileNameFilter(DeployableItemType type) {
        // A fresh combined filter is built on each call from an SDUFileFilter for the given type
        // and the shared excludedFilter.
        return new CombinedFilenameFilter(new FilenameFilter[] { new SDUFileFilter(type), excludedFilter });

    }

    private CombinedFilenameFilter createArchiveFileNameFilter(SDUFileFilter fileFilter) {
        // Same combination, but for an SDUFileFilter built by the caller.
        return new CombinedFilenameFilter(new FilenameFilter[] { fileFilter, excludedFilter });

    }
}
