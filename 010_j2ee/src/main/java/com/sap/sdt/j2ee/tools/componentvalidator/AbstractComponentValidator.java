package com.sap.sdt.j2ee.tools.componentvalidator;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.KeycounterComparator;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base implementation for the component validator interface
 * @see ComponentValidatorIF
 */
public abstract class AbstractComponentValidator implements ComponentValidatorIF,
                                                            MsgIdConstants,
                                                            ComponentValidatorTraceIF {
    /**
     * ComponentValidatorProperties
     */
    private ComponentValidatorProperties compValidatorProps;
    /**
     * Logger for messages
     */
    private LoggerIF log;

    /**
     * Trace handle
     */
    private TracerIF trc = TracerAdmin.getTracer();

    /**
     * Constructor
     * @param compValidatorProps ComponentValidatorProperties
     */
    protected AbstractComponentValidator(ComponentValidatorProperties compValidatorProps) {
        // Both checks must hold: the logger from the properties becomes the explicit logger, and
        // getLogger relies on the properties being present.
        SDT.check(compValidatorProps != null, "compValidatorProps!= null");
        SDT.check(compValidatorProps.getLogger() != null, "compValidatorProps.getLogger()!= null");
        this.compValidatorProps = compValidatorProps;
        setLogger(compValidatorProps.getLogger());
    }

    /**
     * Returns the logger for generating messages during processing.
     * @return LoggerIF logger or null if no logger exists.
     */
    public LoggerIF getLogger() {
        // Falls back to the properties logger only when setLogger(null) has cleared the explicit
        // one. The fallback is not cached, so the trace line is written on every call.
        if (log == null && getComponentValidatorProperties() != null) {
            getTracer().info(this.getClass(), "Using logger from ComponentValidator properties.");
            return getComponentValidatorProperties().getLogger();
        }
        return log;
    }

    /**
     * Sets a new logger for generating messages during processing.
     */
    public void setLogger(LoggerIF logger) {
        this.log = logger;
    }

    /**
     * Validate all dependencies (upgrade and foreign) for the given support packages
     * @param   supportPackages the source component versions
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateAllDependencies(SupportPackageIF supportPackages[]) throws ComponentValidatorProcessingException {
        // Each package contributes its archive location at the same index; a null array yields an
        // empty locations array, not null.
        return validateAllDependencies(supportPackages, getSupportPackageLocations(supportPackages));
    }

    /**
     * Validate foreign dependencies to the system landscape for the given support packages
     * @param   supportPackages the source component versions
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateForeignDependencies(SupportPackageIF supportPackages[]) throws ComponentValidatorProcessingException {
        return validateForeignDependencies(supportPackages, getSupportPackageLocations(supportPackages));
    }

    /**
     * Validate upgrade dependencies and conflicts between the given support packages
     * @param   supportPackages the source component versions
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateUpgradeDependencies(SupportPackageIF supportPackages[]) throws ComponentValidatorProcessingException {
        return validateUpgradeDependencies(supportPackages, getSupportPackageLocations(supportPackages));
    }

    /**
     * Validate upgrade dependencies and conflicts between the given support packages
     * @param   sourcePackages the source component versions
     * @param   targetPackages the support packages to be applied to the target system
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateUpgradeDependencies (SupportPackageIF sourcePackages[],
                                                                   SupportPackageIF targetPackages[]) throws ComponentValidatorProcessingException {
        // Source and target locations are derived independently, so each array lines up index by
        // index with its own packages.
        return validateUpgradeDependencies(sourcePackages, getSupportPackageLocations(sourcePackages),
                                           targetPackages, getSupportPackageLocations(targetPackages));
    }

    /**
     * Validate all dependencies (upgrade and foreign) for the given files
     * @param   fileLocations a String array with the files locations
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateAllDependencies(String fileLocations[]) throws ComponentValidatorProcessingException {
        // Passing null packages tells the subclass to work from the file locations alone.
        return validateAllDependencies((SupportPackageIF[]) null, fileLocations);
    }

    /**
     * Validate foreign dependencies to the system landscape for the given support packages
     * @param   fileLocations a String array with the files locations
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws  ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateForeignDependencies(String fileLocations[]) throws ComponentValidatorProcessingException {
        // Same convention as the file-based validateAllDependencies: null packages, locations
        // only.
        return validateForeignDependencies((SupportPackageIF[]) null, fileLocations);
    }


    /**
     * Validate upgrade dependencies and conflicts for the given support packages
     * @param   fileLocations a String array with the files locations
     * @return  ComponentsValidationResult a summary of all identified issues
     * @throws ComponentValidatorProcessingException
     */
    public ComponentsValidationResult validateUpgradeDependencies(String fileLocations[]) throws ComponentValidatorProcessingException {
        // Same convention: null packages, so checks depend on the locations.
        return validateUpgradeDependencies((SupportPackageIF[]) null, fileLocations);
    }

    /**
     * Abstract method to implement the actual checks based on support packages or file locations
     * @throws ComponentValidatorProcessingException
     */
    protected abstract ComponentsValidationResult validateAllDependencies(SupportPackageIF sourcePackages[],
                                                                          String fileLocations[]) throws ComponentValidatorProcessingException;

    /**
     * Abstract method to implement the actual checks based on support packages or file locations
     * @throws ComponentValidatorProcessingException
     */
    protected abstract ComponentsValidationResult validateForeignDependencies(SupportPackageIF sourcePackages[],
                                                                              String fileLocations[]) throws ComponentValidatorProcessingException;

    /**
     * Abstract method to implement the actual checks based on support packages or file locations
     * @throws ComponentValidatorProcessingException
     */
    protected abstract ComponentsValidationResult validateUpgradeDependencies(SupportPackageIF sourcePackages[],
                                                                              String fileLocations[]) throws ComponentValidatorProcessingException;

    /**
     * Abstract method to implement the actual checks based on support packages or file locations
     * @throws ComponentValidatorProcessingException
     */
    protected abstract ComponentsValidationResult validateUpgradeDependencies(SupportPackageIF sourcePackages[],
                                                                              String sourceLocations[],
                                                                              SupportPackageIF targetPackages[],
                                                                              String targetLocations[]) throws ComponentValidatorProcessingException;

    /**
     * Checks that no SC or DC version to be deployed is older than the installed one
     * @param newComponentVersions      array of support packages to be deployed
     * @param oldComponentVersions      array of components installed on the target system
     * @return  ComponentsValidationResult a summary of all identified issues
     */
    protected ComponentsValidationResult validateDcUpgradeDependencies(SupportPackageIF[] newComponentVersions,
                                                                       ManagedComponentIF[] oldComponentVersions) {
        // Starts at 1 (ITEM_STATUS_OK), so a run with no findings reports 1; every finding below
        // passes 2 (ITEM_STATUS_WARNING).
        ComponentsValidationResult results = new ComponentsValidationResult();
        results.updateSeverity(1);
        // With null or empty new versions the result keeps severity 1 and its component results
        // are never set.
        if (newComponentVersions != null && newComponentVersions.length > 0) {
            Map scMap = new HashMap();
            Map dcMap = new HashMap();
            final int originalComponentCount = (oldComponentVersions != null ? oldComponentVersions.length : 0);
            // Index installed versions by name and vendor. An installed SC registers itself and
            // the current patch of each of its DCs; a standalone DC patch registers only itself. A
            // later entry with the same key replaces an earlier one.
            for (int i = 0; i < originalComponentCount; i++) {
                SDTDeliveryUnitIF component = oldComponentVersions[i].getCurrentDeliveryUnit();
                if (component instanceof SupportPackageIF) {
                    scMap.put(new StringPair(component.getName(), component.getVendor()), component);
                    DevelopmentComponentIF devComps[] = ((SupportPackageIF) component).getSoftwareComponent().getDevComponents();
                    final int devCompCount = (devComps != null ? devComps.length : 0);
                    for (int j = 0; j < devCompCount; j++) {
                        dcMap.put(new StringPair(devComps[j].getName(), devComps[j].getVendor()), devComps[j].getCurrentDevCompPatch());
                    }
                } else if (component instanceof DevCompPatchIF) {
                    dcMap.put(new StringPair(component.getName(), component.getVendor()), component);
                }
            }

            // Keycounters order DC patches, timestamps order SCs; a positive result means the
            // installed value is newer.
            KeycounterComparator comparator = new KeycounterComparator();
            List componentIssues = new ArrayList();
            final int componentCount = (newComponentVersions != null ? newComponentVersions.length : 0);
            for (int i = 0; i < componentCount; i++) {
                // Findings for one SC are gathered here and kept only if at least one check hits.
                boolean foundIssue = false;
                ComponentResult scIssues = new ComponentResult();
                scIssues.setComponentName(newComponentVersions[i].getName());
                scIssues.setComponentVendor(newComponentVersions[i].getVendor());
                DevelopmentComponentIF devComps[] = newComponentVersions[i].getSoftwareComponent().getDevComponents();
                final int devCompCount = (devComps != null ? devComps.length : 0);
                for (int j = 0; j < devCompCount; j++) {
                    // A DC is reported only when the installed patch has a location, that location
                    // equals the new one, and its keycounter is greater. DCs not installed are
                    // skipped.
                    DevCompPatchIF oldDC = (DevCompPatchIF) dcMap.get(new StringPair(devComps[j].getName(), devComps[j].getVendor()));
                    if (oldDC != null && oldDC.getLocation() != null &&
                        oldDC.getLocation().equals(devComps[j].getCurrentDeliveryUnit().getLocation()) &&
                        comparator.compareKeycounters(oldDC.getCounter(), devComps[j].getCurrentDeliveryUnit().getCounter()) > 0) {
                        getLogger().info(this.getClass(), "msg.componentvalidator.004", new String[]{devComps[j].getFullComponentName(),
                                                                                                   oldDC.getCounter(),
                                                                                                   devComps[j].getCurrentDeliveryUnit().getCounter()});
                        foundIssue = true;
                        results.updateSeverity(2);
                        scIssues.updateDependencySeverity(2);
                        scIssues.addDescription(getMessageTextE("msg.componentvalidator.004", new String[]{devComps[j].getFullComponentName(),
                                                                                                                    oldDC.getCounter(),
                                                                                                                    devComps[j].getCurrentDeliveryUnit().getCounter()}));
                    }
                }
                // SC check needs both counters; if either is null the SC is not compared.
                SupportPackageIF oldSC = (SupportPackageIF) scMap.get(new StringPair(newComponentVersions[i].getName(), newComponentVersions[i].getVendor()));
                if (oldSC != null && oldSC.getCounter() != null && newComponentVersions[i].getCounter() != null &&
                    comparator.compareTimestamps(oldSC.getCounter(), newComponentVersions[i].getCounter()) > 0) {
                    getLogger().info(this.getClass(), "msg.componentvalidator.005", new String[]{newComponentVersions[i].getFullComponentName(),
                                                                                                                oldSC.getCounter(),
                                                                                                                newComponentVersions[i].getCounter()});
                    foundIssue = true;
                    results.updateSeverity(2);
                    scIssues.updateDependencySeverity(2);
                    scIssues.addDescription(getMessageTextE("msg.componentvalidator.005", new String[]{newComponentVersions[i].getFullComponentName(),
                                                                                                                oldSC.getCounter(),
                                                                                                                newComponentVersions[i].getCounter()}));
                }

                // Message 006 is appended last, after all DC and SC findings for this component.
                if (foundIssue) {
                    getLogger().info(this.getClass(), "msg.componentvalidator.006");
                    scIssues.addDescription(getMessageTextE("msg.componentvalidator.006", null));
                    componentIssues.add(scIssues);
                }
            }
            // Replaces any component results with exactly the components that had findings.
            results.setComponentResults((ComponentResult[]) componentIssues.toArray(new ComponentResult[0]));
        }
        return results;
    }

    /**
     * Validate upgrade dependencies/conflicts at DC level and update the results with this additional information
     * @param results ComponentsValidationResult
     * @param supportPackages SupportPackageIF[]
     * @param fileLocations String[]
     * @return ComponentsValidationResult
     * @throws ComponentValidatorProcessingException
     */
    protected ComponentsValidationResult updateResultsWithDcVersionChecks(ComponentsValidationResult results,
                                                                          SupportPackageIF[] supportPackages,
                                                                          String[] fileLocations) throws ComponentValidatorProcessingException {
        getTracer().debug(this.getClass(), "checkDcVersionCoverage is {0}", String.valueOf(getComponentValidatorProperties().
                                                                                           isCheckDcVersionCoverage()));
        getTracer().debug(this.getClass(), "SystemComponents is {0}", String.valueOf(getComponentValidatorProperties().
                                                                                     getSystemComponents()));
        getTracer().debug(this.getClass(), "SduAnalyzer is {0}", String.valueOf(getComponentValidatorProperties().
                                                                                getSduAnalyzer()));
        // Without the coverage flag or system components the results are returned unchanged.
        if (getComponentValidatorProperties().isCheckDcVersionCoverage() &&
            getComponentValidatorProperties().getSystemComponents() != null) {
            // get support packages from files
            if (supportPackages == null && fileLocations != null) {
                // Packages passed by the caller take precedence; file analysis happens only when
                // they are absent. It yields null when no SDU analyzer is set, and the check is
                // then skipped.
                supportPackages = getSupportPackages(fileLocations);
            }
            // do the check if support packages exist
            if (supportPackages != null && supportPackages.length > 0) {
                // The DC-level result is merged into the given results object, which is the same
                // object returned.
                ComponentsValidationResult dcLevelResult = validateDcUpgradeDependencies(supportPackages,
                        getComponentValidatorProperties().getSystemComponents().getComponentPossessor().getManagedComponents());
                updateResults(results, dcLevelResult);
            }
        }
        return results;
    }

    /**
     * Determine the support package objects from the fileLocations
     * @param fileLocations the archive locations to analyze
     * @return the support packages, or null if no SDU analyzer is set
     * @throws ComponentValidatorProcessingException
     */
    protected SupportPackageIF[] getSupportPackages(String[] fileLocations) throws
        ComponentValidatorProcessingException {
        // Without an analyzer the caller gets null, not an empty array.
        if (getComponentValidatorProperties().getSduAnalyzer() != null) {
            SupportPackageIF[] supportPackages = new SupportPackageIF[fileLocations.length];
            final int sduCount = fileLocations.length;
            for (int i = 0; i < sduCount; i++) {
                SDTSoftwareComponentPossessor possessor = new SDTSoftwareComponentPossessor();
                try {
                    // A fresh possessor per archive keeps components of one file from mixing with
                    // another's.
                    getComponentValidatorProperties().getSduAnalyzer().analyzeSdu(possessor, fileLocations[i], false);
                } catch (SDUAnalyzerProcessingException e) {
                    // Analyzer failures surface as message 003 naming the file, with the analyzer
                    // exception attached as child. One failing file aborts the whole batch.
                    ComponentValidatorProcessingException newEx =
                        new ComponentValidatorProcessingException("msg.componentvalidator.003",
                                                                  new String[]{fileLocations[i]});
                    newEx.addChild(e);
                    throw newEx;
                }
                // Only the first managed component is looked at, and its delivery unit must be a
                // support package; any other outcome also ends in message 003.
                if (possessor.getManagedComponents() != null && possessor.
                    getManagedComponents().length > 0 && possessor.getManagedComponents()[0].getCurrentDeliveryUnit() instanceof SupportPackageIF) {
                    ManagedComponentIF component = possessor.getManagedComponents()[0];
                    supportPackages[i] = (SupportPackageIF) component.getCurrentDeliveryUnit();
                } else {
                    throw new ComponentValidatorProcessingException("msg.componentvalidator.003",
                                                                    new String[]{fileLocations[i]});
                }
            }
            return supportPackages;
        }
        return null;
    }

    /**
     * Updates the results vector with the entries and severities from moreResults;
     * component results of the same name and vendor are merged
     * @param results
     * @param moreResults
     */
    protected void updateResults(ComponentsValidationResult results, ComponentsValidationResult moreResults) {
        // If either argument is null, nothing is merged.
        if (results != null && moreResults != null) {
            results.updateSeverity(moreResults.getStatus());
            // first add all messages to the overall results
            MessageText[] newMsg = moreResults.getMessages();
            int msgCount = (newMsg != null ? newMsg.length : 0);
            for (int i = 0; i < msgCount; i++) {
                results.addMessage(newMsg[i]);
            }
            // Component results are merged by name and vendor. Existing results go in first so
            // later entries fold into them.
            Map compResults = new HashMap();
            // add the existing component messages to the hash map
            ComponentResult oldResults[] = results.getComponentResults();
            int oldCount = (oldResults != null ? oldResults.length : 0);
            for (int i = 0; i < oldCount; i++) {
                compResults.put(new StringPair(oldResults[i].getComponentName(), oldResults[i].getComponentVendor()), oldResults[i]);
            }
            // now merge the new component results
            ComponentResult newResults[] = moreResults.getComponentResults();
            int newCount = (newResults != null ? newResults.length : 0);
            for (int i = 0; i < newCount; i++) {
                ComponentResult oldResult = (ComponentResult) compResults.get(new StringPair(newResults[i].getComponentName(), newResults[i].getComponentVendor()));
                // Severities only rise through the update methods, and descriptions are appended
                // after the existing ones.
                if (oldResult != null) {
                    // update the severities and add the descriptions to the existing result
                    oldResult.updateUpgradeSeverity(newResults[i].getUpgradeStatus());
                    oldResult.updateDependencySeverity(newResults[i].getDependencyStatus());
                    MessageText[] newDescriptions = newResults[i].getDescriptions();
                    int descCount = (newDescriptions != null ? newDescriptions.length : 0);
                    for (int j = 0; j < descCount; j++) {
                        oldResult.addDescription(newDescriptions[j]);
                    }
                } else {
                    // same component does not exist in results yet; therefore add it as is
                    compResults.put(new StringPair(newResults[i].getComponentName(), newResults[i].getComponentVendor()), newResults[i]);
                }
            }
            // Order after merging follows HashMap iteration, not the input order. With no entries
            // at all the results keep their previous component array.
            Collection details = compResults.values();
            if (details != null && details.size() > 0) {
                newResults = new ComponentResult[details.size()];
                int j = 0;
                for (Iterator iterator = details.iterator(); iterator.hasNext(); j++) {
                    newResults[j] = (ComponentResult) iterator.next();
                }
                results.setComponentResults(newResults);
            }
        }
    }

    /**
     * Gets the fileLocation for the given array of support packages
     * @param supportPackages
     * @return the archive locations
     */
    protected String[] getSupportPackageLocations(SupportPackageIF supportPackages[]) {
        // A null array gives an empty array rather than null.
        int count = (supportPackages != null ? supportPackages.length : 0);
        String fileLocations[] = new String[count];
        for (int i = 0; i < count; i++) {
            fileLocations[i] = supportPackages[i].getArchiveLocation();
        }
        return fileLocations;
    }

    /**
     * Returns the compValidatorProps.
     * @return ComponentValidatorProperties
     */
    protected ComponentValidatorProperties getComponentValidatorProperties() {
        return compValidatorProps;
    }

    /**
     * @return Returns the trc.
     */
    protected TracerIF getTracer() {
        return trc;
    }

    /**
     * A missing message text is logged and null is returned; addDescription ignores null, so that
     * description is dropped.
     */
    private MessageText getMessageTextE(String messageId, String[] params) {
        try {
            return IP.getIP().getMessageTextE(messageId, params);
        } catch (MissingInfoException e) {
            getLogger().error(this.getClass(), e);
            return null;
        }
    }
}
