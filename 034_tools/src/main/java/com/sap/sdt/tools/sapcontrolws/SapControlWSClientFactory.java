package com.sap.sdt.tools.sapcontrolws;

import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/**
 * This is the factory class for the SAP Control Web Service (WS) client.
 */
public class SapControlWSClientFactory extends AbstractForeignImplementationFactory
       implements SapControlWSClientFactoryIF {

	// Folders, files, ids
	private static final String WS_CLIENT_IMPL_CLASS = "com.sap.sdt.sapcontrolws.SapControlWsClient";
	/**
	 * The implementation is loaded from this separate jar, and its class is named only as a string
	 * above, so this jar does not need it on the compile path.
	 */
	private static final String WS_CLIENT_LIBRARY = "sdt_sapcontrolws.jar";
	private static final String[] FOREIGN_LIBS = { WS_CLIENT_LIBRARY };
	private static final String OWN_LIBRARY = "sdt_tools.jar";
	
    /**	
     * Constructor without arguments. The folder where the client libraries resides is the default folder.
     */
	public SapControlWSClientFactory() {
		// Null selects the default library folder.
		this(null);
	}
	
	/**
	 * Constructor with arguments
	 * @param libDir  A reference to the folder where the client libraries reside. default folder if null
	 */
	public SapControlWSClientFactory(String libDir) {
		super(libDir);
	}
	
	/**
	 * Returns a  SAPControlWSClientIF instance.
	 * @param host        The host of the instance
	 * @param instanceNR  The instance number
	 * @param libDir  A reference to the folder where the client libraries reside. Should be null 
	 *                if the client libraries are contained in the classpath or in the default folder
	 * @param logger      The logger passed to the client
	 */
	public SapControlWSClientIF getSapControlWSClient(String host, int instanceNR, File libDir, LoggerIF logger) throws SapControlWsException {
		
		if (libDir != null) {
			// A non-null libDir re-initialises the factory with that one jar, and the setting
			// stays for later calls. For example, libDir "/opt/lib" gives
			// "/opt/lib/sdt_sapcontrolws.jar" on Unix.
			reinit(null,  new String[] { libDir.getAbsolutePath() + File.separator + WS_CLIENT_LIBRARY });
		}
		SapControlWSClientIF result = null;
		try {
			// The Class array must match a constructor of WS_CLIENT_IMPL_CLASS. It uses int.class,
			// not Integer.class, while the value itself is boxed to fit the Object array.
			result = (SapControlWSClientIF) getNewInstance(new Class[] { String.class, int.class, LoggerIF.class}, new Object[] { host, new Integer(instanceNR), logger});
		}
		catch(InvocationTargetException ite) {
			Throwable cause = ite.getTargetException();
			if (cause instanceof SapControlWsException) {
				throw (SapControlWsException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new SapControlWsException(null, cause);
		}
		return result;
	}
		
	@Override
	protected String getOwnJarName() {
		return OWN_LIBRARY;
	}
	
	@Override
	protected String[] getForeignJarNames() {
		return FOREIGN_LIBS;
	}
	
	@Override
	protected String getInstantiationClassName() {
		return WS_CLIENT_IMPL_CLASS;
	}
}
