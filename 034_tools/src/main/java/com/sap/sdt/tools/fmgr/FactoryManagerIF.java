/*
 * Contract for objects that are initialized with a class loader, version and code, and then look
 * up factories by two strings.
 */
package com.sap.sdt.tools.fmgr;

public interface FactoryManagerIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmgr/FactoryManagerIF.java#1 $";

	public void initialize(ClassLoader classLoader, String version, String code) throws FactoryManagerException;
	
	public Object getFactory(String componentName, String capability);

}
