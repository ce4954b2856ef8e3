package com.sap.sdt.cvl.provider.impl;

import com.sap.sdt.cvl.logging.api.CvlLoggerIF;
import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.model.impl.SlSoftwareComponentVersion;
import com.sap.sdt.cvl.model.impl.SlSoftwareComponentVersionIF;
import com.sap.sdt.cvl.provider.api.AbstractSoftwareComponentVersionFactory;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract implementation of the <code>ComponentsProviderIF</code>. The purpose
 * of this class is to move all 'generic' method implementations to one place,
 * so there is no need duplication of the code in the specific
 * <code>ComponentsProviderIF</code>s.
 * 
 * 
 * 
 */
public abstract class AbstractComponentsProvider implements ComponentsProviderIF {

    /**
     * This map holds exactly one version per component, keyed by SoftwareComponentIF. Adding a
     * version for an equal component replaces the earlier one. It is private, so only
     * addComponentToInternalCache and clearInternalCache change it.
     */
    private Map componentToVersionMapping;
    /**
     * The shared factory, captured once at construction. All create* helpers delegate to it and
     * pass this provider along.
     */
    private AbstractSoftwareComponentVersionFactory softwareComponentFactory = null;

    /**
     * Constructor. Initializes the internal structures and resources.
     */
    public AbstractComponentsProvider() {
        // Both fields must be set here, before a subclass constructor body runs.
        // ArchiveComponentsProvider fills the cache from inside its own constructor.
        componentToVersionMapping = new HashMap();
        softwareComponentFactory = AbstractSoftwareComponentVersionFactory.getInstance();
    }

    /**
     * @return {@link com.sap.sdt.cvl.logging.api.CvlLoggerIF}
     */
    public CvlLoggerIF getLogger() {
        // This returns the global logger on every call. A provider has no logger of its own.
        return Logger.getLogger();
    }

    /**
     * <b>Caution:</b> the lookup relies on the <code>equals()</code> and
     * <code>hashCode()</code> of the passed <code>SoftwareComponentIF</code>.
     * 
     * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#hasVersion(com.sap.sdt.cvl.model.api.SoftwareComponentIF)
     */
    public boolean hasVersion(SoftwareComponentIF component) throws ComponentProviderException {
        // A null component yields false without touching the map.
        return component != null ? componentToVersionMapping.containsKey(component) : false;
    }

    /**
     * <b>Caution:</b> the lookup relies on the <code>equals()</code> and
     * <code>hashCode()</code> of the passed <code>SoftwareComponentIF</code>.
     * 
     * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#findVersion(com.sap.sdt.cvl.model.api.SoftwareComponentIF)
     */
    public SoftwareComponentVersionIF findVersion(SoftwareComponentIF component) throws ComponentProviderException {
        // The cast holds because addComponentToInternalCache is the only writer, and it stores
        // SoftwareComponentVersionIF values. A null or unknown component returns null.
        return component != null ? (SoftwareComponentVersionIF)componentToVersionMapping.get(component)
                                 : null;
    }

    /**
     * <b>Caution:</b> the lookup relies on the <code>equals()</code> and
     * <code>hashCode()</code> of the passed <code>SoftwareComponentIF</code>s.
     * 
     * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#hasVersions(com.sap.sdt.cvl.model.api.SoftwareComponentIF[])
     */
    public boolean hasVersions(SoftwareComponentIF[] components) throws ComponentProviderException {
        // A null or empty array returns false, not true. For example, hasVersions(new
        // SoftwareComponentIF[0]) is false.
        if (components != null && components.length > 0) {
            for (int i = 0; i < components.length; i++) {
                // The loop stops at the first component without a version. A null element counts
                // as missing.
                if (!hasVersion(components[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#findVersions(com.sap.sdt.cvl.model.api.SoftwareComponentIF[])
     */
    public SoftwareComponentVersionIF[] findVersions(SoftwareComponentIF[] components) throws ComponentProviderException {
        // The result keeps the input order but skips components that have no version. Its indices
        // therefore need not match the input. For example, for [A, B, C] where only B is missing,
        // the result is [vA, vC].
        List foundVersions = new ArrayList();
        // A null array gives an empty result, never null.
        int l = components != null ? components.length : 0;
        for (int i = 0; i < l; i++) {
            // Checking first keeps nulls out of the result, because findVersion returns null for a
            // missing component.
            if (hasVersion(components[i])) {
                foundVersions.add(findVersion(components[i]));
            }
        }
        return (SoftwareComponentVersionIF[])foundVersions.toArray(new SoftwareComponentVersionIF[0]);
    }

    /**
     * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getAllComponents()
     */
    public SoftwareComponentIF[] getAllComponents() throws ComponentProviderException {
        // This returns a new array, so changing it does not touch the cache. The order is the
        // map's iteration order, not the order in which versions were added.
        return (SoftwareComponentIF[])componentToVersionMapping.keySet().toArray(new SoftwareComponentIF[0]);
    }

    /**
     * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getAllVersions()
     */
    public SoftwareComponentVersionIF[] getAllVersions() throws ComponentProviderException {
        // This returns a new array of the cached versions. The order is the map's iteration order,
        // not the order in which versions were added.
        return (SoftwareComponentVersionIF[])componentToVersionMapping.values().toArray(new SoftwareComponentVersionIF[0]);
    }

    /**
     * Checks the passed <code>componentVersion</code> for correctness. To be in
     * a correct state, the passed <code>componentVersion</code> has to be an
     * instace of the <code>SlSoftwareComponentVersionIF</code> and its
     * <code>getComponentsProvider()</code> has to equal <code>this</code>.
     * 
     * @param componentVersion
     *            instance to be checked for correctness.
     * @throws ComponentProviderException
     *             in case the check fails and the reason for this is most
     *             probably mixing resources from two different providers.
     */
    protected void check(SoftwareComponentVersionIF componentVersion) throws ComponentProviderException {
        // The check rejects two cases: a version that is not an SlSoftwareComponentVersionIF, and
        // one whose owning provider is not equal to this one. Unless a subclass overrides
        // equals(), equality here is identity, so a version from another instance of the same
        // provider class is also rejected.
        if (!(componentVersion instanceof SlSoftwareComponentVersionIF)
            || !equals(((SlSoftwareComponentVersionIF)componentVersion).getComponentsProvider())) {

            String name = null;
            String vendor = null;
            // A null componentVersion fails the instanceof test and reaches this line. It then
            // throws NullPointerException instead of ComponentProviderException.
            SoftwareComponentIF component = componentVersion.getComponent();
            name = component != null ? component.getName() : null;
            vendor = component != null ? component.getVendor() : null;

            // The message parameters are in the order vendor, then name. Both are null when the
            // version has no component.
            throw new ComponentProviderException(getClass(), "cvl_0005",
                                                 new String[] { vendor, name });
        }
    }

    /**
     * Returns the SL neutral component element of the passed
     * <code>componentVersion</code>. If the <code>componentVersion</code> is
     * not an instance of <code>SlSoftwareComponentVersionIF</code> then
     * <code>null</code> is returned.
     * 
     * @param componentVersion
     *            - source of the requested in one of the described above states
     *            SL component element.
     * @return the actual SL neutral component element.
     */
    protected ComponentElementIF getSLComponentElement(SoftwareComponentVersionIF componentVersion) {
        // Unlike check(), this returns null for a foreign type instead of throwing.
        return componentVersion instanceof SlSoftwareComponentVersionIF
               ? ((SlSoftwareComponentVersionIF)componentVersion).getSLComponentElement()
               : null;
    }

    /**
     * Creates <code>SoftwareComponentVersionIF</code> for the passed
     * parameters. The method actually delegates to the
     * <code>AbstractSoftwareComponentVersionFactory</code>, which creates the
     * actual instance.
     * 
     * @param slComponent
     *            - the provider neutral representation of the component used in
     *            the SDT Collision inspector.
     * @param componentVersion
     *            - the provider neutral representation of the version of the
     *            component used in the SDT Collision inspector.
     * @return casted to <code>SlSoftwareComponentVersion</code> instance.
     * @throws ComponentProviderException
     *             in case of error during creation of the
     *             <code>SoftwareComponentVersionIF</code> instance.
     */
    protected SlSoftwareComponentVersion createSoftwareComponentVersion(ComponentElementIF slComponent,
                                                                                   SCVersionIF componentVersion)
            throws ComponentProviderException {
        // The cast expects the factory to return an SlSoftwareComponentVersion. Any other type
        // throws ClassCastException. This provider is passed as the one responsible for the new
        // version.
        return (SlSoftwareComponentVersion)softwareComponentFactory.createSoftwareComponentVersion(slComponent,
                                                                                                   componentVersion,
                                                                                                   this);
    }

    /**
     * Creates the <i>version history information </i> for the passed
     * <i>current installed version</i>. If the version history is split, this
     * method creates only the first element.
     * 
     * @param slVersion
     *            - the provider neutral representation (pointed by
     *            <code>componentVersion</code>) - the <i>current version </i> -
     *            for which to create a <i>version history</i> . If
     *            <code>null</code> is passed, then <code>null</code> is
     *            returned.
     * @return the newly created or <code>null</code> if there is no version
     *         history for the requested version.
     * @throws ComponentProviderException
     *             in case of error during creation of the
     *             <code>SoftwareComponentVersionIF</code> instance.
     */
    protected SlSoftwareComponentVersion createSourcePointer(SCVersionIF slVersion)
            throws ComponentProviderException {
        // Only the next element of the SL version is turned into a version. A null slVersion, or
        // one with no further elements, gives null.
        if (slVersion != null && slVersion.hasMoreElements()) {
            return (SlSoftwareComponentVersion)softwareComponentFactory.createSoftwareComponentVersion(slVersion.getNextElement(),
                                                                                                       this);
        } else {
            return null;
        }
    }

    /**
     * Fills additional details for the passed
     * <code>SlSoftwareComponentVersion</code> instance. Adding of details is
     * actually done by calling
     * <code>fillDetails(componentVersion, slVersion, isExtendedDataModelCompatible, true)</code>.
     * 
     * @param componentVersion
     *            - the shell of the <code>SlSoftwareComponentVersion</code>
     *            instance to be filled with details.
     * @param slVersion
     *            - the SL neutral underlying <code>componentVersion</code>
     *            object used as a source for the data filling.
     * @param isExtendedDataModelCompatible
     *            - <code>true</code> if the <code>componentVersion</code>
     *            matches the advanced data model.
     * @throws ComponentProviderException
     *             in case of error while filling the data.
     */
    protected void fillDetails(SlSoftwareComponentVersion componentVersion,
                               SCVersionIF slVersion, boolean isExtendedDataModelCompatible)
            throws ComponentProviderException {
        // This overload always reads the full history.
        fillDetails(componentVersion, slVersion, isExtendedDataModelCompatible, true);
    }

    /**
     * Fills additional details for the passed
     * <code>SlSoftwareComponentVersion</code> instance.
     * 
     * @param componentVersion
     *            - the shell of the <code>SlSoftwareComponentVersion</code>
     *            instance to be filled with details.
     * @param slVersion
     *            - the SL neutral underlying <code>componentVersion</code>
     *            object used as a source for the data filling.
     * @param isExtendedDataModelCompatible
     *            - <code>true</code> if the <code>componentVersion</code>
     *            matches the advanced data model.
     * @param readHistory
     *            - whether the history is to be read or not.
     * @throws ComponentProviderException
     *             in case of error while filling the data.
     */
    protected void fillDetails(SlSoftwareComponentVersion componentVersion,
                               SCVersionIF slVersion, boolean isExtendedDataModelCompatible,
                               boolean readHistory) throws ComponentProviderException {
        // The version being filled is passed to each factory call, so the factory can link the
        // created items back to it.
        componentVersion.setExtendedDataModelCompatible(isExtendedDataModelCompatible);
        componentVersion.setCoverages(createCoverages(componentVersion, slVersion));
        componentVersion.setInterfaceCompatibles(createInterfaceCompatibles(componentVersion,
                                                                            slVersion));
        componentVersion.setRequirements(createRequirements(componentVersion, slVersion));
        // The pointer is set even when it is null, which clears any earlier source pointer.
        SlSoftwareComponentVersion sourcePointer = createSourcePointer(slVersion);
        componentVersion.setSourcePointer(sourcePointer);
        // With readHistory true, the method recurses down the chain until createSourcePointer
        // returns null. For a chain current→A→B, it fills current, then A, then B, and stops. With
        // readHistory false, the pointer is set but left unfilled.
        if (sourcePointer != null && readHistory) {
            // History elements are always marked compatible with the extended data model, whatever
            // their own release says.
            fillDetails(sourcePointer, sourcePointer.getSLComponentVersion(), true, readHistory);
        }
    }

    /**
     * Checks if the passed <code>slVersion</code> is advanced data model
     * compatible.
     * 
     * @param slVersion
     *            - the SL neutral version to be checked for compatibility.
     * @return <code>true</code> if the <code>slVersion</code> has a component
     *         level with a non-empty release, otherwise <code>false</code>.
     */
    protected boolean isExtendedDataModelCompatible(SCVersionIF slVersion) {
        // The release must be non-null and non-empty. For example, a release of "" gives false,
        // and so does a missing component level.
        return slVersion != null && slVersion.getComponentLevel() != null
               && slVersion.getComponentLevel().getRelease() != null
               && slVersion.getComponentLevel().getRelease().length() > 0;
    }

    /**
     * Delegates the call to the factory responsible to produce
     * <code>VersionInfoIF</code> instances.
     * 
     * @param componentVersion
     *            - the version for which the coverages have to be created.
     * @param slVersion
     *            - the SL neutral underlying <code>componentVersion</code>
     *            object used as a source for the data loading.
     * @return array of created coverages for the
     *         <code>componentVersion</code>.
     * @throws ComponentProviderException
     *             in case of coverages loading error.
     */
    protected VersionInfoIF[] createCoverages(SoftwareComponentVersionIF componentVersion,
                                                          SCVersionIF slVersion)
            throws ComponentProviderException {
        // This provider is passed so the factory knows which provider holds the versions.
        return softwareComponentFactory.createCoverages(componentVersion, slVersion, this);
    }

    /**
     * Delegates the call to the factory responsible to produce
     * <code>VersionInfoIF</code> instances.
     * 
     * @param componentVersion
     *            - the version for which the interface compatibles have to be
     *            created.
     * @param slVersion
     *            - the SL neutral underlying <code>componentVersion</code>
     *            object used as a source for the data loading.
     * @return array of created interface compatibles for the
     *         <code>componentVersion</code>.
     * @throws ComponentProviderException
     *             in case of interface compatibles loading error.
     */
    protected VersionInfoIF[] createInterfaceCompatibles(SoftwareComponentVersionIF componentVersion,
                                                                     SCVersionIF slVersion)
            throws ComponentProviderException {
        // This provider is passed so the factory knows which provider holds the versions.
        return softwareComponentFactory.createInterfaceCompatibles(componentVersion, slVersion,
                                                                   this);
    }

    /**
     * Delegates the call to the factory responsible to produce
     * <code>RequirementIF</code> instances.
     * 
     * @param componentVersion
     *            - the version for which the requirements have to be created.
     * @param slVersion
     *            - the SL neutral underlying <code>componentVersion</code>
     *            object used as a source for the data loading.
     * @return array of created requirements for the
     *         <code>componentVersion</code>.
     * @throws ComponentProviderException
     *             in case of requirements loading error.
     */
    protected RequirementIF[] createRequirements(SoftwareComponentVersionIF componentVersion,
                                                             SCVersionIF slVersion)
            throws ComponentProviderException {
        // This provider is passed so the factory knows which provider holds the versions.
        return softwareComponentFactory.createRequirements(componentVersion, slVersion, this);
    }

    /**
     * The passed <code>componentVersion</code> is added to the versions
     * handled by the provider, keyed by its component.
     * 
     * @param componentVersion
     *            - the <code>SoftwareComponentVersionIF</code> which should be
     *            added; must not be <code>null</code>.
     */
    protected void addComponentToInternalCache(SoftwareComponentVersionIF componentVersion) {
        // The entry is keyed by getComponent(), so an equal component replaces the earlier
        // version. A null componentVersion throws NullPointerException.
        componentToVersionMapping.put(componentVersion.getComponent(), componentVersion);
    }

    /**
     * The method removes all previously read data. After the execution of the
     * method the structure holding the read data (call to
     * <code>getAllVersions()</code>) will be empty.
     */
    protected void clearInternalCache() {
        // After this call, hasVersion is false for every component and getAllVersions returns an
        // empty array.
        componentToVersionMapping.clear();
    }
}
