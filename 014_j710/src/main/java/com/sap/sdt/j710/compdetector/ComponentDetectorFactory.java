package com.sap.sdt.j710.compdetector;

import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementation of interface {@link ComponentDetectorFactoryIF}.
 * Implements methods for 
 * detection and retrieval of components and their properties
 * deployed on the server.
 */


public class ComponentDetectorFactory extends AbstractForeignImplementationFactory implements
		ComponentDetectorFactoryIF {
	
	/** rcs info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/compdetector/ComponentDetectorFactory.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

	/** The foreign class name for the implementation. */
	private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.compdetector.ComponentDetector710";

	/** Name of the 710 jar that will be set within ForeignFactory. */
	private static final String JUMP_LIB_710 = "sdt_j710.jar";

	/**
	 * The only foreign library handed to reinit, and also this factory's own jar.
	 */
	private static final String[] FOREIGN_LIBS = {JUMP_LIB_710};
	
	/**
	 * @return Returns the IMPLEMENTATION_710_CLASS.
	 */
	protected String getInstantiationClassName() {
		return IMPLEMENTATION_710_CLASS;
	}

	protected String[] getForeignJarNames() {
		return FOREIGN_LIBS;
	}

	protected String getOwnJarName() {
		return JUMP_LIB_710;
	}
	
	/**
	 * Factory Method for creating new ComponentDetectorIF instance.
	 *
	 * @return
	 * 			An instance of <code>ComponentDetectorIF</code> to work with.
	 */
	public ComponentDetectorIF createComponentDetector(ComponentDetectorProperties cdp) {
		
		ComponentDetectorIF result = null;
		
		try {
			
			// Reload the foreign implementation with the secure store and driver jars of this cdp
			// first, so each detector is built against the jars of its own properties.
			reinit(getForeignJarNames(), getJarFileNames(cdp));

			// The implementation class must have a constructor taking exactly one
			// ComponentDetectorProperties.
			result = (ComponentDetectorIF) getNewInstance(
					new Class[] {ComponentDetectorProperties.class},
		            new Object[] { cdp });

		}
		catch(InvocationTargetException ite) {
		    // A failure inside the constructor is traced and its cause rethrown unchecked, so this
		    // path ends in an exception rather than a null result.
		    trc.error(getClass(), new JavaException(ite));
		    throw new RuntimeException(ite.getCause());
		}

		return result;
	}

    /**
     * Returns the additional jar file names (secure store libraries and database driver jars)
     * needed by the foreign implementation.
     * @return The additional jar file names needed by the foreign implementation.
     */
    public String[] getJarFileNames(ComponentDetectorProperties cdp)  {
        
        List jars = new ArrayList();
        // Secure store libraries come first, then driver jars, each in the order given. A null
        // secure store array throws NullPointerException here.
        jars.addAll(Arrays.asList(cdp.getSecStoreLibs()));

        // The driver location is turned into separate entries, and each is added as its own jar.
        StringArray driverJars = ClassPathHelper.toStringArray(cdp.getDBDriverLocation());
        for (int i = 0; i < driverJars.size(); i++) {
            jars.add(driverJars.get(i));
        }
        
        return (String[])jars.toArray(new String[jars.size()]);

    }
}
