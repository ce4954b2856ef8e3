package com.sap.sdt.cvl.provider.api;

import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.provider.impl.SoftwareComponentVersionFactory;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;

/**
 * 
 * Internal abstract factory implementation for creation of
 * <code>SoftwareComponentVersionIF</code> instances.
 * 
 * 
 * 
 */
public abstract class AbstractSoftwareComponentVersionFactory {

    /**
     * The shared factory. It stays null until getInstance() is first called and is never reset.
     * AbstractComponentsProvider stores the result in its constructor, so every provider created
     * later uses this same object.
     */
    private static AbstractSoftwareComponentVersionFactory instance = null;

    /**
     * 
     * Used whenever possible non-static access to the factory actions is
     * neccessary. The method always returns an instance of the
     * <code>com.sap.sdt.cvl.provider.impl.SoftwareComponentVersionFactory</code>
     * class. All functionalities provided by this class are obtained from the
     * <code>AbstractSoftwareComponentVersionFactory</code>, so no need of
     * casting this instance to <code>SoftwareComponentVersionFactory</code>.
     * 
     * @return the concrete
     *         <code>AbstractSoftwareComponentVersionFactory</code> instance.
     */
    public static AbstractSoftwareComponentVersionFactory getInstance() {
        // The concrete SoftwareComponentVersionFactory is built on the first call. Because the
        // instance is shared by all providers, the factory methods take the responsible
        // ComponentsProviderIF as an argument instead of keeping one. Any state added to the
        // concrete factory would be seen by every provider at once.
        if (instance == null) {
            instance = new SoftwareComponentVersionFactory();
        }
        // Every later call returns the same instance. Providers call this once, in their
        // constructor, and keep the reference. Replacing the instance after that point would not
        // affect providers that already exist, because they keep using the factory they captured
        // when they were built.
        return instance;
    }

    /**
     * 
     * Creates an <code>SoftwareComponentVersionIF</code> instance for the
     * passed parameters.
     * 
     * @param slComponent
     *            - the provider neutral representation of the component used in
     *            the SDT Collision inspector.
     * @param provider
     *            - the <code>ComponentsProviderIF</code> responsible to create
     *            the instance.
     * @param componentVersion
     *            - the provider neutral representation of the version of the
     *            component used in the SDT Collision inspector.
     * @return the newly created <code>SoftwareComponentVersionIF</code> - an
     *         instance of one of its implementors - depending on the
     *         implementation of the used <code>ComponentsProviderIF</code>.
     * @throws ComponentProviderException
     *             in case of the provider doesn't allow creation of such
     *             objects.
     */
    public abstract SoftwareComponentVersionIF createSoftwareComponentVersion(ComponentElementIF slComponent,
            SCVersionIF componentVersion, ComponentsProviderIF provider)
            throws ComponentProviderException;

    /**
     * 
     * Creates an <code>SoftwareComponentVersionIF</code> instance for the
     * passed parameters.
     * 
     * @param componentVersion
     *            - the provider neutral representation of the version of the
     *            component used in the SDT Collision inspector.
     * @param provider
     *            - the <code>ComponentsProviderIF</code> responsible to create
     *            the instance.
     * @return the newly created <code>SoftwareComponentVersionIF</code> - an
     *         instance of one of its implementors - depending on the
     *         implementation of the used <code>ComponentsProviderIF</code>.
     * @throws ComponentProviderException
     *             in case of the provider doesn't allow creation of such
     *             objects.
     */
    public abstract SoftwareComponentVersionIF createSoftwareComponentVersion(SCVersionIF componentVersion,
            ComponentsProviderIF provider) throws ComponentProviderException;

    /**
     * 
     * Factory method for creating an array of <code>VersionInfoIF</code>.
     * 
     * @param componentVersion
     *            the newly created
     *            <code>SoftwareComponentVersionIF</code> instance.
     * @param slVersion
     *            the provider neutral representation of the version of the
     *            component used in the SDT Collision inspector.
     * @param provider
     *            - the <code>ComponentsProviderIF</code> which is responsible to
     *            hold the versions.
     * @return array of the created <code>VersionInfoIF</code> instances.
     * @throws ComponentProviderException
     *             in case of the provider doesn't allow creation of such
     *             objects.
     */
    public abstract VersionInfoIF[] createCoverages(SoftwareComponentVersionIF componentVersion, SCVersionIF slVersion,
            ComponentsProviderIF provider) throws ComponentProviderException;

    /**
     * 
     * Factory method for creating an array of <code>VersionInfoIF</code>.
     * 
     * @param componentVersion
     *            the newly created
     *            <code>SoftwareComponentVersionIF</code> instance.
     * @param slVersion
     *            the provider neutral representation of the version of the
     *            component used in the SDT Collision inspector.
     * @param provider
     *            - the <code>ComponentsProviderIF</code> which is responsible to
     *            hold the versions.
     * @return array of the created <code>VersionInfoIF</code> instances.
     * @throws ComponentProviderException
     *             in case of the provider doesn't allow creation of such
     *             objects.
     */
    public abstract VersionInfoIF[] createInterfaceCompatibles(SoftwareComponentVersionIF componentVersion,
            SCVersionIF slVersion, ComponentsProviderIF provider) throws ComponentProviderException;

    /**
     * 
     * Factory method for creating an array of <code>RequirementIF</code>.
     * 
     * @param componentVersion
     *            the newly created
     *            <code>SoftwareComponentVersionIF</code> instance.
     * @param slVersion
     *            the provider neutral representation of the version of the
     *            component used in the SDT Collision inspector.
     * @param provider
     *            - the <code>ComponentsProviderIF</code> which is responsible to
     *            hold the versions.
     * @return array of the created <code>RequirementIF</code> instances.
     * @throws ComponentProviderException
     *             in case of the provider doesn't allow creation of such
     *             objects.
     */
    public abstract RequirementIF[] createRequirements(SoftwareComponentVersionIF componentVersion,
            SCVersionIF slVersion, ComponentsProviderIF provider) throws ComponentProviderException;
}
