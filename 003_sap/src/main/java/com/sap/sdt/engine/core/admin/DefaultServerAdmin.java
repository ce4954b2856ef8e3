package com.sap.sdt.engine.core.admin;

/**
 * The default implementation of server admin.
 *
 * @see com.sap.sdt.engine.core.admin.AbstractServerAdmin
 */
public class DefaultServerAdmin extends AbstractServerAdmin 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/DefaultServerAdmin.java#2 $" ;


	/**
	 * Constructor. Call the parent class with the name of the server engine.
	 */	
	public DefaultServerAdmin(String engineName)
	{
		// engineName becomes the engine thread's name and the name under which this admin is
		// registered.
		super(engineName);
	}


	/**
	 * Get the server admin interface.
	 *
	 * @return Server admin interface.
	 */
	protected Class getInterface()
	{
		// The Class object is cached in a static field, so the lookup runs at most once per loaded
		// class unless first calls overlap.
		if (serverAdminIFClass == null)
			try
			{
				serverAdminIFClass = 
					Class.forName("com.sap.sdt.engine.core.admin.ServerAdminIF");
			}
			catch(ClassNotFoundException noClassErr)
			{
				// Turns the checked exception into an Error, so getInterface needs no throws
				// clause. The original exception is kept as the cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(noClassErr);
			}

		return serverAdminIFClass;
	}

	
    static Class serverAdminIFClass;
}
