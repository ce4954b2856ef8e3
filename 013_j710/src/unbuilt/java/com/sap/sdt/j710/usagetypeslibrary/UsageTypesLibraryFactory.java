/*
 * Builds the usage types library entry object by reflectively instantiating a class from a jar
 * named at run time. Three overridden hooks tell the base factory which class to create, which
 * jars to load and which jar is its own. createMainInfo passes those jars and any extra jars from
 * the properties to reinit, then calls the target constructor.
 */
package com.sap.sdt.j710.usagetypeslibrary;

import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Foreign implementation factory for the Java UsageTypesLibrary
 */
public class UsageTypesLibraryFactory extends AbstractForeignImplementationFactory implements UsageTypesLibraryFactoryIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/usagetypeslibrary/UsageTypesLibraryFactory.java#1 $";
	
	private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.usagetypeslibrary.MainInfo";
	private static final String JUMP_LIB_710 = "sdt_j710.jar";
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
	 */
	protected String getInstantiationClassName() {
		return IMPLEMENTATION_710_CLASS;
	}
	
    private static final String[] FOREIGN_LIBS = new String[] {JUMP_LIB_710};

	protected String[] getForeignJarNames() {
		return FOREIGN_LIBS;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
	 */
	protected String getOwnJarName() {
		return JUMP_LIB_710;
	}
	
	public MainInfoIF createMainInfo(MainInfoProperties properties) throws UsageTypesLibraryException {
	    MainInfoIF result = null;
	    try {
	    	// Offline work passes no extra jars, so the security store libraries and the JDBC
	    	// driver classpath are left out.
	    	if (properties.isWorkOffile()) {
	    		reinit(getForeignJarNames(), new String[0]);
	    	} else {
	        	reinit(getForeignJarNames(), getJarFileNames(properties));
	    	}

	        // The target class must have a constructor that takes a single MainInfoProperties
	        // argument.
	        result = (MainInfoIF) getNewInstance(new Class[] {MainInfoProperties.class}, new Object[] {properties});
	    } catch (InvocationTargetException ite) {
	        // A library exception thrown inside that constructor is rethrown unchanged, so callers
	        // see the original error.
	        if (ite.getCause() instanceof UsageTypesLibraryException) {
	            throw (UsageTypesLibraryException) ite.getCause();
	        }
	        // Any other cause only reaches SDT.check; if that call returns, the method returns
	        // null.
	        SDT.check(false, "Error while initializing MainInfoIF :[" + ite.getMessage() + "]");
	    }
	    return result;
	}

	/**
	 * Security store libraries come first, followed by the JDBC driver classpath entries. For
	 * example, two security store libraries and a driver classpath of one entry give three names
	 * in that order.
	 */
	private String[] getJarFileNames(MainInfoProperties props) {
    	List jars = new ArrayList();
    	jars.addAll(Arrays.asList(props.getSecStoreLibs()));
    	StringArray driverJars = ClassPathHelper.toStringArray(props.getJdbcDriverClasspath());
    	jars.addAll(Arrays.asList(driverJars.toArray()));
    	return (String[])jars.toArray(new String[jars.size()]);
    }
	
}
