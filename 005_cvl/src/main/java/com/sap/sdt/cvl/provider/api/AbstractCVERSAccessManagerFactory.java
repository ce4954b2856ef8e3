package com.sap.sdt.cvl.provider.api;

import com.sap.sdt.cvl.provider.impl.CVERSAccessManagerFactory;

import java.util.HashMap;

import javax.sql.DataSource;

/**
 * 
 * Abstract factory implementation for the ComponentsProviderIF and it's
 * implementations. A single instance of the default implementation
 * <code>com.sap.sdt.cvl.provider.impl.CVERSAccessManagerFactory</code> is
 * created lazily on the first call of <code>getInstance()</code> and reused
 * afterwards.
 * 
 */
public abstract class AbstractCVERSAccessManagerFactory {

    /**
     * The shared factory. It stays null until getInstance() is first called and is never reset
     * afterwards.
     */
    private static AbstractCVERSAccessManagerFactory instance = null;

    /**
     * 
     * Used whenever possible non-static access to the factory actions is
     * neccessary. The method always returns an instance of the
     * <code>com.sap.sdt.cvl.provider.impl.CVERSAccessManagerFactory</code>
     * class. All functionalities provided by this class are obtained from the
     * <code>AbstractCVERSAccessManagerFactory</code>, so no need of casting
     * this instance to <code>CVERSAccessManagerFactory</code>.
     * 
     * @return the concrete <code>AbstractCVERSAccessManagerFactory</code>
     *         instance.
     */
    public static AbstractCVERSAccessManagerFactory getInstance() {
        // The concrete CVERSAccessManagerFactory is only built on the first call. It lives in the
        // impl package and extends this class, so callers only ever see it through this abstract
        // type.
        if (instance == null) {
            instance = new CVERSAccessManagerFactory();
        }
        // Every later call returns the same instance. Both createComponentsProvider overloads are
        // therefore served by one factory object for the whole program.
        return instance;
    }

    /**
     * Factory method for the <code>ComponentsProviderIF</code> instances. This
     * implementation of the method creates an
     * <code>CVERSComponentsProvider</code> instance with the data source
     * given as argumet of the method.
     * 
     * @param cversDataSource
     *            - the data source object providing a connection to the CVERS
     *            database.
     * @return the newly created <code>CVERSComponentsProvider</code>
     * @throws ComponentProviderCreationException
     *             in case of any error in the SDT internal data structures.
     * @throws DataSourceConnectivityException
     *             in case of the passed data source doesn't allow establishing
     *             connection to the corresponding database.
     */
    public abstract ComponentsProviderIF createComponentsProvider(DataSource cversDataSource)
            throws ComponentProviderCreationException, DataSourceConnectivityException;

    /**
     * Factory method for the <code>ComponentsProviderIF</code> instances. This
     * implementation of the method creates an
     * <code>CVERSComponentsProvider</code> instance with the data source
     * and the component names mapping given as argumets of the method.
     * 
     * @param cversDataSource
     *            - the data source object providing a connection to the CVERS
     *            database.
     * @param compNamesMapping
     *            - mapping between the components which has to be read out of
     *            the repository and component names which are used in the
     *            mapping.
     * @return the newly created <code>CVERSComponentsProvider</code>
     * @throws ComponentProviderCreationException
     *             in case of any error in the SDT internal data structures.
     * @throws DataSourceConnectivityException
     *             in case of the passed data source doesn't allow establishing
     *             connection to the corresponding database.
     */
    public abstract ComponentsProviderIF createComponentsProvider(DataSource cversDataSource, HashMap compNamesMapping)
            throws ComponentProviderCreationException, DataSourceConnectivityException;
}
