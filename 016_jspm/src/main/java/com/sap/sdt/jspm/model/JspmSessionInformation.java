/*
 * Keeps the state of one session: two lists of external log files, a start and an update
 * timestamp, a snapshot of the deployed components taken at the start, and the provider used to
 * read the current components. initSession must run first: it clears both log lists, stamps the
 * start time, takes the snapshot and stores the provider. updateSession only stamps the update
 * time and swaps the provider. getLastKnownComponentVector asks the stored provider again on every
 * call. getPropertyPairs gives the base class the property key for each field except the provider.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: JspmSessionInformation
 * </p>
 *
 */
public class JspmSessionInformation extends AbstractDataModelElement implements JspmSessionInformationIF
{
    /**
     * Stays null until set or added to; the add methods replace it with a newly built merged array
     * rather than changing the old one.
     */
    private SdtFile[] externalDeployLogFiles;
    private SdtFile[] externalValidateLogFiles;
    /**
     * When set by initSession or updateSession, this holds a 14-digit string in the pattern
     * yyyyMMddHHmmss, in the default time zone.
     */
    private String sessionStarted;
    private String sessionUpdated;
    /**
     * Taken once in initSession; updateSession does not refresh it, so it keeps the components
     * seen when the session began.
     */
    private ManagedComponentIF[] initialComponentVector;
    /**
     * Read again on each getLastKnownComponentVector call, and absent from getPropertyPairs; while
     * it is null that method returns null.
     */
    private DeployedComponentsProviderIF componentsProvider;

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#getExternalDeployLogFiles()
     */
    public SdtFile[] getExternalDeployLogFiles()
    {
        return this.externalDeployLogFiles;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#setExternalDeployLogFiles(
     * com.sap.sdt.tools.io.SdtFile[])
     */
    public void setExternalDeployLogFiles(SdtFile[] params)
    {
        this.externalDeployLogFiles = params;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#addExternalDeployLogFiles(
     * com.sap.sdt.tools.io.SdtFile[])
     */
    public void addExternalDeployLogFiles(SdtFile[] params)
    {
        // The existing files come first in their order, followed by only those new files not
        // already present.
        this.externalDeployLogFiles = appendNewFiles(this.externalDeployLogFiles, params);
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#addExternalDeployLogFiles(java.lang.String[])
     */
    public void addExternalDeployLogFiles(String[] paths)
    {
        // Null or empty paths become null files, which appendNewFiles treats as nothing to add;
        // the result is then a copy of the current files, or an empty array if there were none.
        addExternalDeployLogFiles(covertToFiles(paths));
    }

    /**
     * Returns null, not an empty array, for null or empty input; otherwise it returns one SdtFile
     * per path, in the same order.
     */
    private SdtFile[] covertToFiles(String[] paths)
    {
        SdtFile[] files = null;

        if (paths != null && paths.length > 0) {
            files = new SdtFile[paths.length];
            for (int i = 0; i < paths.length; i++) {
                files[i] = new SdtFile(paths[i]);
            }
        }

        return files;
    }

    /**
     * Appends all files in <code>params</code> to an array that contains all
     * the files in <code>old</code> to which all files that are not contained
     * in old are appended.
     * 
     * @param old
     *            the old files array
     * @param params
     *            the new files
     * @return a new array that contains all files in old and params
     */
    public SdtFile[] appendNewFiles(SdtFile[] old, SdtFile[] params)
    {
        // Duplicates are found with List.contains, that is by equals. A repeat inside params is
        // dropped because earlier additions are checked too, but repeats already in old are kept.
        // For example, old [a, b] and params [b, c, c] give [a, b, c].
        List allFiles = new ArrayList();

        int oldCount = (old != null) ? old.length : 0;
        for (int i = 0; i < oldCount; i++) {
            allFiles.add(old[i]);
        }

        int paramCount = (params != null) ? params.length : 0;
        for (int i = 0; i < paramCount; i++) {
            if (!allFiles.contains(params[i])) {
                allFiles.add(params[i]);
            }
        }

        // Always returns a new array, never null, even when both inputs are null.
        return (SdtFile[]) allFiles.toArray(new SdtFile[0]);
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#getExternalValidateLogFiles()
     */
    public SdtFile[] getExternalValidateLogFiles()
    {
        return this.externalValidateLogFiles;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#setExternalValidateLogFiles(
     * com.sap.sdt.tools.io.SdtFile[])
     */
    public void setExternalValidateLogFiles(SdtFile[] params)
    {
        this.externalValidateLogFiles = params;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#addExternalValidateLogFiles(
     * com.sap.sdt.tools.io.SdtFile[])
     */
    public void addExternalValidateLogFiles(SdtFile[] params)
    {
        // Same merge as for deploy logs: old order kept, new duplicates skipped.
        this.externalValidateLogFiles = appendNewFiles(this.externalValidateLogFiles, params);
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#addExternalValidateLogFiles(java.lang.String[])
     */
    public void addExternalValidateLogFiles(String[] paths)
    {
        // Null or empty paths leave the files as they are, apart from turning a null array into an
        // empty one.
        addExternalValidateLogFiles(covertToFiles(paths));
    }

    /**
     * Sets the beginning of the session.
     * 
     * @param params
     *            the session begin timestamp
     */
    public void setSessionStarted(String params)
    {
        this.sessionStarted = params;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#getSessionStarted()
     */
    public String getSessionStarted()
    {
        return this.sessionStarted;
    }

    /**
     * Sets the time of the last update of the session.
     * 
     * @param params
     *            the session update timestamp
     */
    public void setSessionUpdated(String params)
    {
        this.sessionUpdated = params;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#getSessionUpdated()
     */
    public String getSessionUpdated()
    {
        return this.sessionUpdated;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#initSession(
     * com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF)
     */
    public void initSession(DeployedComponentsProviderIF componentsProvider)
    {
        // Log files gathered before a new session are discarded.
        this.externalDeployLogFiles = null;
        this.externalValidateLogFiles = null;
        this.sessionStarted = (new SimpleDateFormat("yyyyMMddHHmmss")).
            format(Calendar.getInstance().getTime());
        // A null provider, or one that reports no components, leaves the snapshot null.
        this.initialComponentVector = readComponentsVector(componentsProvider);
        this.componentsProvider = componentsProvider;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#updateSession(
     * com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF)
     */
    public void updateSession(DeployedComponentsProviderIF componentsProvider)
    {
        // The start time and initial snapshot stay unchanged; only later calls to
        // getLastKnownComponentVector see the new provider.
        this.sessionUpdated = (new SimpleDateFormat("yyyyMMddHHmmss")).
            format(Calendar.getInstance().getTime());
        this.componentsProvider = componentsProvider;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#getInitialComponentVector()
     */
    public ManagedComponentIF[] getInitialComponentVector()
    {
        return this.initialComponentVector;
    }

    /**
     * Sets the initial components vector of this <code>JspmSessionInformation</code>
     * 
     * @param params
     *            the initial components vector
     */
    public void setInitialComponentVector(ManagedComponentIF[] params)
    {
        this.initialComponentVector = params;
    }

    /**
     * @see com.sap.sdt.jspm.model.JspmSessionInformationIF#getLastKnownComponentVector()
     */
    public ManagedComponentIF[] getLastKnownComponentVector()
    {
        // Builds a new array on each call, with fresh copies of the software components, so the
        // caller gets no shared state with the previous result.
        return readComponentsVector(this.componentsProvider);
    }

    private ManagedComponentIF[] readComponentsVector(DeployedComponentsProviderIF componentsProvider)
    {
        // A null provider or an empty list yields null rather than an empty array.
        List components = (componentsProvider != null) ? componentsProvider.getDeployedComponents()
            : null;
        ManagedComponentIF[] results = null;

        if (components != null && components.size() > 0) {
            results = new ManagedComponentIF[components.size()];
            int count = components.size();
            for (int i = 0; i < count; i++) {
                // Positions match the provider's list; software components are replaced by copies,
                // while other components are returned as the same objects.
                ManagedComponentIF item = (ManagedComponentIF) components.get(i);
                if (item instanceof SoftwareComponentIF) {
                    results[i] = trayShallowCopy((SoftwareComponentIF) item);
                } else {
                    results[i] = item;
                }
            }
        }
        return results;
    }

    /**
     * Builds a new component from name, vendor and version, plus a copy of only the first support
     * package. If a NotValidAttributeException is thrown, the original item is returned instead of
     * a copy.
     */
    private SoftwareComponentIF trayShallowCopy(SoftwareComponentIF item)
    {
        SoftwareComponentIF softwareComponent = null;

        try {
            softwareComponent = new SoftwareComponent(item.getName(), item.getVendor(), item
                .getVersion());
            SupportPackageIF itemSP = item.getSupportPackages()[0];

            SupportPackage supportPackage = new SupportPackage(itemSP.getCounter(), itemSP
                .getSpLevel(), itemSP.getLocation(), itemSP.getArchiveLocation());
            // Name and vendor come from the component, while version, patch level and provider
            // come from the support package itself.
            supportPackage.setName(item.getName());
            supportPackage.setVendor(item.getVendor());
            supportPackage.setVersion(itemSP.getVersion());
            supportPackage.setPatchLevel(itemSP.getPatchLevel());
            supportPackage.setProvider(itemSP.getProvider());

            // The link is set both ways, so the copied package points back to the new component
            // and not to the original.
            softwareComponent.addSupportPackage(supportPackage);
            supportPackage.setSoftwareComponent(softwareComponent);
            ((SoftwareComponent) softwareComponent).setProvider(item.getProvider());
            softwareComponent.setDisabled(item.isDisabled());
        }
        catch (NotValidAttributeException e) {
            // Falls back to the original object, so in this case the caller shares it with the
            // provider.
            softwareComponent = item;
        }
        return softwareComponent;
    }

    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs()
    {
        // Maps the interface's property keys to bean property names. The keys match the field
        // names, and componentsProvider has no entry.
        Map properties = new HashMap();

        properties.put(EXTERNAL_DEPLOY_LOG_FILES, "externalDeployLogFiles");
        properties.put(EXTERNAL_VALIDATE_LOG_FILES, "externalValidateLogFiles");
        properties.put(SESSION_BEGIN_TIME, "sessionStarted");
        properties.put(SESSION_UPDATE_TIME, "sessionUpdated");
        properties.put(INITIAL_COMPONENTS_VECTOR, "initialComponentVector");

        return properties;
    }
}
