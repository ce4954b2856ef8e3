package com.sap.sdt.cvl.provider.api;

import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;

/**
 * The interface providing reading of the software component versions. The
 * instances of the <code>ComponentsProviderIF</code> are created by the
 * provider factories and then the already obtained instance of the
 * <code>ComponentsProviderIF</code> is used, as long as it exists.
 * 
 * 
 * 
 */
public interface ComponentsProviderIF {

    /**
     * Checks if the provider contains version for the passed
     * <code>component</code>.
     * 
     * @param component
     *            component to be checked.
     * @return <code>true</code> if the provider contains version of the
     *         component, <code>false</code> - otherwise.
     * @throws ComponentProviderException
     *             in case the passed component doesn't match the internal ones
     *             or generic data source related problems.
     */
    boolean hasVersion(SoftwareComponentIF component) throws ComponentProviderException;

    /**
     * Finds the version of the passed <code>component</code>.
     * 
     * @param component
     *            the component for which a version to be found.
     * @return the <code>SoftwareComponentVersionIF</code> found or
     *         <code>null</code> if there is no such.
     * @throws ComponentProviderException
     *             in case the passed component doesn't match the internal ones
     *             or generic data source related problems.
     */
    SoftwareComponentVersionIF findVersion(SoftwareComponentIF component) throws ComponentProviderException;

    /**
     * Checks if the provider contains versions for all components stored in the
     * passed <code>components</code> array.
     * 
     * @param components
     *            which should be checked for contained versions.
     * @return <code>true</code> if the <code>components</code> are at all and
     *         there is a <code>SoftwareComponentVersionIF</code> for each of
     *         them, otherwise <code>false</code>.
     * @throws ComponentProviderException
     *             in case any of the passed components doesn't match the
     *             internal ones or generic data source related problems.
     */
    boolean hasVersions(SoftwareComponentIF[] components) throws ComponentProviderException;

    /**
     * Finds the version for each component from the componentes' array.
     * 
     * @param components
     *            for which versions to be found.
     * @return array with all found <code>SoftwareComponentVersionIF</code> (
     *         <i>for all components for which versions are found </i>).
     * @throws ComponentProviderException
     *             in case any of the passed components doesn't match the
     *             internal ones or generic data source related problems.
     */
    SoftwareComponentVersionIF[] findVersions(SoftwareComponentIF[] components) throws ComponentProviderException;

    /**
     * Method providing the <i>version history </i> information. This is a "best
     * effort" method, in the sense that if there is no version history
     * information for the passed <code>componentVersion</code> then
     * <code>null</code> is returned.
     * 
     * @param componentVersion
     *            the current version of the component.
     * @return <code>SoftwareComponentVersionIF</code> instance, representing
     *         history of the changes of the component, or <code>null</code> if
     *         the information is not zvailable.
     * @throws ComponentProviderException
     *             in case the passed component version type doesn't match the
     *             type of provider or another error occured while obtaining the
     *             data.
     */
    SoftwareComponentVersionIF getSourcePointer(SoftwareComponentVersionIF componentVersion)
            throws ComponentProviderException;

    /**
     * Returns the requirements od the <code>componentVersion</code>.
     * 
     * @param componentVersion
     *            the version to which the requirements are related.
     * @return the requirements the component have.
     * @throws ComponentProviderException
     *             in case the passed component version type doesn't match the
     *             type of provider or another error occured while obtaining the
     *             data.
     */
    RequirementIF[] getRequirements(SoftwareComponentVersionIF componentVersion) throws ComponentProviderException;

    /**
     * Returns the coverages of the <code>componentVersion</code>.
     * 
     * @param componentVersion
     *            the version to which the coverages are related.
     * @return the coverages of the <code>componentVersion</code>.
     * @throws ComponentProviderException
     *             in case the passed component version type doesn't match the
     *             type of provider or another error occured while obtaining the
     *             data.
     */
    VersionInfoIF[] getCoverages(SoftwareComponentVersionIF componentVersion) throws ComponentProviderException;

    /**
     * Returns the interface compatibles of the <code>componentVersion</code>.
     * 
     * @param componentVersion
     *            the version to which the interface compatibles are related.
     * @return the interface compatibles of the <code>componentVersion</code>.
     * @throws ComponentProviderException
     *             in case the passed component version type doesn't match the
     *             type of provider or another error occured while obtaining the
     *             data.
     */
    VersionInfoIF[] getInterfaceCompatibles(SoftwareComponentVersionIF componentVersion)
            throws ComponentProviderException;

    /**
     * Returns boolean flag, indicating whether the passed
     * <code>componentVersion</code> is compatible with the advanced data model
     * or not.
     * 
     * @param componentVersion
     *            the version to check compatibility for.
     * @return <code>true</code> if the version is compatible with the advanced
     *         data model or <code>false</code> otherwise
     * @throws ComponentProviderException
     *             in case the passed component version type doesn't match the
     *             type of provider or another error occured while obtaining the
     *             data.
     */
    boolean isExtendedDataModelCompatible(SoftwareComponentVersionIF componentVersion)
            throws ComponentProviderException;

    /**
     * Gives access to the internal content of the <code>ComponentsProviderIF</code>
     * . Attention: The method does not guarantee to return all components
     * contained in the registry. The number of the returned components may be
     * limited, depending on the concrete implementation of the provider.
     * 
     * @return the components contained in the provider.
     * @throws ComponentProviderException
     *             in case any error occured while getting the data from the
     *             source.
     */
    SoftwareComponentIF[] getAllComponents() throws ComponentProviderException;

    /**
     * Gives access to the internal content of the <code>ComponentsProviderIF</code>
     * . Attention: The method does not guarantee to return all components
     * contained in the registry. The number of the returned components may be
     * limited, depending on the concrete implementation of the provider.
     * 
     * @return the versions contained in the provider.
     * @throws ComponentProviderException
     *             in case any error occured while getting the data from the
     *             source.
     */
    SoftwareComponentVersionIF[] getAllVersions() throws ComponentProviderException;
}
