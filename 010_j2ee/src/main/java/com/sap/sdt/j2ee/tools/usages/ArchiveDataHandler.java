package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTCdComponentsCatalog;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The purpose of this class is to obtain information on a given ARCHIVE, avoiding the post/re-scanning of the archive
 * components.
 */
public class ArchiveDataHandler implements MsgIdConstants {

    /**
     * Maps a software component's full name to the set of full names of its development
     * components. It is filled by initializeDataHandler.
     */
    private Map softwareComponentsContent;

    private File archiveDirectory;

    private SDTSoftwareComponentPossessorIF archiveDirectoryPossessor;

    private SDUAnalyzerIF analyzer;

    /**
     * All managed components of the archive, keyed by full component name
     * and then by version string.
     */
    private Map<String, Map<String, ManagedComponentIF>> componentsMap;

    /**
     * Default constructor for ARCHIVE handling.
     * @param analyzer an <code>SDUAnalyzer</code> for browsing <code>archive</code> component set.
     */
    public ArchiveDataHandler(SDUAnalyzerIF analyzer) {
        this.analyzer = analyzer;
        softwareComponentsContent = new HashMap();
    }

    /**
     * @param analyzer
     * @param archiveDirectory
     */
    public ArchiveDataHandler(SDUAnalyzerIF analyzer, File archiveDirectory) {
        this(analyzer);
        this.archiveDirectory = archiveDirectory;
    }

    /**
     * @throws DetectUsageException
     */
    public void initializeDataHandler() throws DetectUsageException {

        // The archive directory must be set through the constructor or setArchiveDirectory first.
        // Each call builds a new catalog and rescans the folder, replacing the previous scan.
        SDT.check(getArchiveDirectory() != null, "getArchiveDirectory() != null");

        archiveDirectoryPossessor = new SDTCdComponentsCatalog();
        componentsMap = null;
        softwareComponentsContent.clear();

        try {
            analyzer.analyzeFolder(archiveDirectoryPossessor, getArchiveDirectory().getAbsolutePath(), true);
        } catch (SDUAnalyzerException e) {
            throw new DetectUsageException("msg.j2ee.usages.19",
                    new String[] { getArchiveDirectory().getAbsolutePath() }, e);
        }

        // Get the software components and add them to the catalog
        ManagedComponentIF[] components = archiveDirectoryPossessor.getManagedComponents();
        for (int i = 0; i < components.length; i++) {

            // Software components without a development component array are not stored, so
            // getDevComponentNames returns null for them.
            if (components[i] instanceof SoftwareComponentIF
                    && ((SoftwareComponentIF)components[i]).getDevComponents() != null) {
                SoftwareComponentIF component = (SoftwareComponentIF)components[i];

                // save the list of archive Development
                // components for the Software Component
                softwareComponentsContent.put(component.getFullComponentName(), this
                        .getDevComponentsNameSet(component.getDevComponents()));
            }

        }
    }

    /**
     * @param devComponents
     * @return the full names of the given development components
     */
    private Set getDevComponentsNameSet(DevelopmentComponentIF[] devComponents) {

        // precondition
        SDT.check(devComponents != null, "devComponents != null");

        // method variables
        Set nameSet = new HashSet();

        for (int i = 0; i < devComponents.length; i++) {
            nameSet.add(devComponents[i].getFullComponentName());
        }

        // return method variable
        return nameSet;
    }

    public Set getDevComponentNames(String name, String vendor) {
        // The key is vendor + "/" + name, e.g. "v/n". It only matches if the stored full component
        // names use the same form. Null is returned both for unknown components and for those
        // without development components.
        String key = vendor + "/" + name; // $JL-HASH_CODE$
        if (!softwareComponentsContent.containsKey(key)) {
            return null;
        }
        return (Set)softwareComponentsContent.get(key);
    }

    /**
     * Gets the value of archiveDirectory.
     * @return Returns the archiveDirectory.
     */
    public File getArchiveDirectory() {
        return this.archiveDirectory;
    }

    /**
     * Sets the value of archiveDirectory.
     * @param archiveDirectory The archiveDirectory to set.
     */
    public void setArchiveDirectory(File archiveDirectory) {
        this.archiveDirectory = archiveDirectory;
    }

    /**
     * Returns a <code>ManagedComponentIF</code> from the archive, which name <code>name</code> and vendor
     * <code>vendor</code> equals to the given.
     * @param name name to find the component.
     * @param vendor vendor to find the component.
     * @return <code>ManagedComponentIF</code>.
     * @throws DetectUsageException if the component does not exist.
     */
    public ManagedComponentIF getComponent(String name, String vendor) throws DetectUsageException {
        // Requires initializeDataHandler to have run, since the possessor is created there.
        ManagedComponentIF component = this.archiveDirectoryPossessor.getManagedComponent(name, vendor);
        if (component == null) {
            throw new DetectUsageException("msg.j2ee.usages.21", name, vendor);
        }
        return component;
    }

    /**
     * Gets all versions of the given component found in the archive.
     * @param name name of the component to find out.
     * @param vendor vendor of the component to find out.
     * @return map of version string to <code>ManagedComponentIF</code>, or <code>null</code> if there is none.
     * @throws DetectUsageException if a version string cannot be created.
     */
    public Map<String, ManagedComponentIF> getComponentsForName(String name, String vendor)
            throws DetectUsageException {
        // The map is built once per scan, from whatever the possessor holds at the first call.
        // Each rescan discards it so that it is rebuilt.
        if (componentsMap == null) {
            ManagedComponentIF[] components = this.archiveDirectoryPossessor.getManagedComponents();
            this.fillComponentsMap(components);
        }
        return componentsMap.get(ManagedComponent.getFullComponentName(name, vendor));
    }

    /**
     * @param components
     * @throws DetectUsageException
     */
    private void fillComponentsMap(ManagedComponentIF[] components) throws DetectUsageException {
        componentsMap = new HashMap<String, Map<String, ManagedComponentIF>>();
        for (int i = 0; i < components.length; i++) {
            String fullName = components[i].getFullComponentName();
            Map<String, ManagedComponentIF> versionMap = componentsMap.get(fullName);
            if (versionMap == null) {
                // Versions of one component are kept ordered by VersionHelper's versions
                // comparator.
                versionMap = new TreeMap(VersionHelper.createVersionsComparator());
                componentsMap.put(fullName, versionMap);
            }

            // Two components of the same full name with equal version strings collide, and the
            // later one replaces the earlier one.
            String version = createVersionString(components[i]);
            versionMap.put(version, components[i]);
        }
    }

    /**
     * @param deploymentUnit
     * @return the version string of the current delivery unit
     */
    public static String createVersionString(ManagedComponentIF deploymentUnit) throws DetectUsageException {
        StringBuffer versionString = new StringBuffer();

        SDTDeliveryUnitIF unit = deploymentUnit.getCurrentDeliveryUnit();

        // A component without a current delivery unit fails this check.
        SDT.check(unit != null, "No current delivery unit for component :[" + deploymentUnit.getFullComponentName()
                + "]");

        if (deploymentUnit instanceof DevelopmentComponentIF) {
            // For development components the counter is prepended with no separator.
            versionString.append(unit.getCounter());
        }
        if (deploymentUnit instanceof ManagedComponentIF) {
            versionString.append(unit.getVersion()).append(".");
            versionString.append(unit.getSpLevel()).append(".").append(unit.getPatchLevel());

            // return method variable
            return versionString.toString();
        } else {
            // should never happen
            throw new DetectUsageException("msg.j2ee.usages.251", new String[] { deploymentUnit
                    .getFullComponentName() });
        }
    }

    /**
     * @param name
     * @param vendor
     * @return the first component in version order, or <code>null</code>
     */
    public ManagedComponentIF getMinimalSpComponent(String name, String vendor) throws DetectUsageException {

        Map components = getComponentsForName(name, vendor);

        ManagedComponentIF lowestSPComponent = null;

        if (components == null || components.size() == 0) {
            return null;
        }

        // Only the first entry in the map's iteration order is kept, i.e. the first by the
        // versions comparator. The remaining entries are iterated but ignored.
        Iterator iComp = components.entrySet().iterator();
        boolean exit = false;
        while (iComp.hasNext()) {
            Map.Entry compEntry = (Map.Entry)iComp.next();
            if (!exit) {
                lowestSPComponent = (ManagedComponentIF)compEntry.getValue();
                exit = true;
            }
        }
        return lowestSPComponent;
    }

    /**
     * @return all scanned components of the archive
     */
    public Map<String, Map<String, ManagedComponentIF>> getScannedComponents() throws DetectUsageException {
        // The dummy name and vendor only force componentsMap to be built; the lookup result is
        // discarded. The returned map is the handler's own instance.
        getComponentsForName("FAKE_VALUE", "TO_INIT_THE_DEFAULTS");
        return componentsMap;
    }
}
