/*
 * Concrete archive factory that AbstractArchiveManagerFactory.getInstance() creates once and then
 * reuses. Each createComponentsProvider call builds a new ArchiveComponentsProvider, whose
 * constructor reads and parses every given file right away.
 */
package com.sap.sdt.cvl.provider.impl;

import com.sap.sdt.cvl.provider.api.AbstractArchiveManagerFactory;
import com.sap.sdt.cvl.provider.api.ComponentProviderCreationException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.cvl.provider.api.InvalidComponentArchiveException;

/**
 * Actual factory creating instances of the <code>ArchiveComponentsProvider</code>.
 * 
 * 
 */
public class ArchiveManagerFactory extends AbstractArchiveManagerFactory {

	/**
	 * @see com.sap.sdt.cvl.provider.api.AbstractArchiveManagerFactory#createComponentsProvider(java.lang.String[])
	 * @return {@link ArchiveComponentsProvider}
	 */
	@Override
	public ComponentsProviderIF createComponentsProvider(String[] fileLocations)
												throws ComponentProviderCreationException, 
														InvalidComponentArchiveException {
        // Nothing is cached here, so every call reparses the files. A null or empty array yields a
        // provider with no components. The first file that is unreadable or not an SCA aborts
        // creation with an exception.
        return new ArchiveComponentsProvider(fileLocations);
	}
}
