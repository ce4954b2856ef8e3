package com.sap.sdt.cvl.provider.api;

import com.sap.sdt.cvl.provider.impl.ArchiveManagerFactory;

/**
 * 
 * Abstract factory implementation for the ComponentsProviderIF and it's
 * implementations. A single instance of the default implementation
 * <code>com.sap.sdt.cvl.provider.impl.ArchiveManagerFactory</code> is created
 * lazily on the first call of <code>getInstance()</code> and reused afterwards.
 * 
 */
public abstract class AbstractArchiveManagerFactory {

    /**
     * The shared factory. It stays null until getInstance() is first called and is never reset
     * afterwards.
     */
    private static AbstractArchiveManagerFactory instance = null;

    /**
     * 
     * Used whenever possible non-static access to the factory actions is
     * neccessary. The method always returns an instance of the
     * <code>com.sap.sdt.cvl.provider.impl.ArchiveManagerFactory</code> class.
     * All functionalities provided by this class are obtained from the
     * <code>AbstractArchiveManagerFactory</code>, so no need of casting this
     * instance to <code>ArchiveManagerFactory</code>.
     * 
     * @return the concrete <code>AbstractArchiveManagerFactory</code> instance.
     */
    public static AbstractArchiveManagerFactory getInstance() {
        // The concrete ArchiveManagerFactory is only built on the first call, so loading this
        // class alone does not create it.
        if (instance == null) {
            instance = new ArchiveManagerFactory();
        }
        // Every later call returns the same instance that the first call created.
        return instance;
    }

    /**
     * Factory method for the <code>ComponentsProviderIF</code> instances. This
     * implementation of the method creates an
     * <code>ArchiveComponentsProvider</code> instance with the file
     * locations given as argumet of the method.
     * 
     * @param fileLocations
     *            - array of file locations where the files to be parsed are
     *            located.
     * @return the newly created <code>ArchiveComponentsProvider</code>
     * @throws ComponentProviderCreationException
     *             in case of any error in the SDT internal data structures.
     * @throws InvalidComponentArchiveException
     *             in case of a passed name of a SDU file is invalid or the SDU
     *             file is corrupted.
     */
    public abstract ComponentsProviderIF createComponentsProvider(String[] fileLocations)
            throws ComponentProviderCreationException, InvalidComponentArchiveException;
}
