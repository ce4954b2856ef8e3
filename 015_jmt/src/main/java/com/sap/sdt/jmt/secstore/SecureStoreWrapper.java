package com.sap.sdt.jmt.secstore;

import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.secstore.AbstractSecStoreFSWrapper;

/**
 * This class is a wrapper for the secure store.
 */
public class SecureStoreWrapper  extends AbstractSecStoreFSWrapper
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/secstore/SecureStoreWrapper.java#1 $";

	/**
	 * Public constructor.
	 * @param cl instance of class loader.
	 * @throws LoadingException
	 */
	public SecureStoreWrapper( ClassLoader cl )
		throws LoadingException
	{
		// The loader must already hold the version-specific secure store jars selected by
		// SecurePropertiesFactory.
		super( cl );
	}
}
