/*
 * Concrete CVERS factory that AbstractCVERSAccessManagerFactory.getInstance() creates once and
 * then reuses. Both overloads build a fresh CVERSComponentsProvider on the given DataSource. The
 * second overload also gives the provider a component-name mapping before returning it.
 */
package com.sap.sdt.cvl.provider.impl;

import com.sap.sdt.cvl.provider.api.AbstractCVERSAccessManagerFactory;
import com.sap.sdt.cvl.provider.api.ComponentProviderCreationException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sdt.cvl.provider.api.DataSourceConnectivityException;

import java.util.HashMap;

import javax.sql.DataSource;

/**
 * 
 * Actual factory creating instances of the <code>CVERSComponentsProvider</code>.
 * 
 * 
 */
public class CVERSAccessManagerFactory extends AbstractCVERSAccessManagerFactory {

	/**
	 * @see com.sap.sdt.cvl.provider.api.AbstractCVERSAccessManagerFactory#createComponentsProvider(javax.sql.DataSource)
	 * @return {@link CVERSComponentsProvider}
	 */
	@Override
	public ComponentsProviderIF createComponentsProvider(DataSource cversDataSource) 
											throws ComponentProviderCreationException, 
													DataSourceConnectivityException {
		// This builds a new provider for each call. Any creation or connectivity exception comes
		// from the CVERSComponentsProvider constructor, because that is the only call here that
		// can throw.
		return new CVERSComponentsProvider(cversDataSource);
	}

	/**
	 * @see com.sap.sdt.cvl.provider.api.AbstractCVERSAccessManagerFactory#createComponentsProvider(javax.sql.DataSource, java.util.HashMap)
	 * @return {@link CVERSComponentsProvider}
	 */
	@Override
	public ComponentsProviderIF createComponentsProvider(	DataSource cversDataSource,
															HashMap compNamesMapping) 
												throws ComponentProviderCreationException, 
														DataSourceConnectivityException {
		CVERSComponentsProvider provider = new CVERSComponentsProvider(cversDataSource);
		// The mapping is set only after the constructor has finished, so the constructor itself
		// runs without it. The map is passed on exactly as the caller gave it.
		provider.setComponentNamesMaping(compNamesMapping);
		return provider;
	}

}
