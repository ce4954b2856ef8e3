package com.sap.sdt.engine.core.admin;

import java.net.URL;

/**
 * The default implementation of client admin.
 *
 * @see com.sap.sdt.engine.core.admin.AbstractClientAdmin
 */
public class DefaultClientAdmin extends AbstractClientAdmin 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/DefaultClientAdmin.java#2 $" ;


	/**
	 * Exit from the client engine.
	 */
	public void exit()
	{
		// default implementation does nothing
		// clients should override this method
	}


	/**
	 * Shows a document. Without a user interface, the text and the address of the document
	 * are printed to standard output; clients with one should override this method.
	 */
	public void showDocument(URL url, String altText)
	{
		System.out.println(altText + ": " + url.toExternalForm());
	}

	/**
	 * Get the client admin interface.
	 *
	 * @return Client admin interface.
	 */
	protected Class getInterface()
	{
		// The Class object is cached in a static field, so the lookup runs at most once per loaded
		// class unless first calls overlap.
		if (clientAdminIFClass == null)
			try
			{
				clientAdminIFClass = 
					Class.forName("com.sap.sdt.engine.core.admin.ClientAdminIF");
			}
			catch(ClassNotFoundException noClassErr)
			{
				// Turns the checked exception into an Error, so getInterface needs no throws
				// clause. The original exception is kept as the cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(noClassErr);
			}

		return clientAdminIFClass;
	}
 
 
    static Class clientAdminIFClass;
}
