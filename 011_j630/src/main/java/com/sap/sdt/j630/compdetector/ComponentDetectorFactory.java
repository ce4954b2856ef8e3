/*
 * Loads and instantiates the J6.30 component detector through
 * AbstractForeignImplementationFactory. The three overridden getters name the class to build and
 * its jar. createComponentDetector first passes that jar plus the secure-store and database-driver
 * jars from the properties to reinit. It then calls getNewInstance with the
 * ComponentDetectorProperties parameter type and the properties as argument. A new detector is
 * made on each call.
 */
package com.sap.sdt.j630.compdetector;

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
 * This class is the factory for the ComponentDetectorIF implementation.
 * 
 */
public class ComponentDetectorFactory extends AbstractForeignImplementationFactory implements ComponentDetectorFactoryIF {
	
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/compdetector/ComponentDetectorFactory.java#1 $";
    
    /** the name of the 6.30-specific implementation of the ComponentDetectorIF interface */
    private final static String IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.compdetector.ComponentDetector630";
    /**
     * The same jar name serves as the only foreign jar and as this factory's own jar.
     */
    private final static String JUMP_LIB_630 = "sdt_j630.jar";

    private final static String[] FOREIGN_LIBS = {JUMP_LIB_630};
    /**
     * Shared tracer, fetched once when the class is initialised.
     */
    private final static TracerIF trc = TracerAdmin.getTracer();
    
    /*
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_630_CLASS;
    }
    
    /*
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
     */
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }
    
    /*
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    protected String getOwnJarName() {
        return JUMP_LIB_630;
    }
    
    /*
     * @see com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorFactoryIF#createComponentDetector(com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorProperties)
     */
    public ComponentDetectorIF createComponentDetector(ComponentDetectorProperties cdp) {
    	ComponentDetectorIF result = null;
    	
		try {
			// reinit receives the jars for the current properties before the instance is
			// requested, so each call can use different libraries.
			reinit (getForeignJarNames(), getJarFileNames(cdp));
			
		    result = 
	            (ComponentDetectorIF) getNewInstance (
	                new Class[] {ComponentDetectorProperties.class},
	                new Object[] {cdp}
	            );	
	    } catch (InvocationTargetException e) {
	        // The wrapper exception is traced, then its cause, the exception thrown by the created
	        // object, is rethrown unchecked.
	        trc.error (this.getClass(), new JavaException(e));
	        throw (new RuntimeException(e.getCause()));
	    }
	    
        // The catch path always throws, so null is returned here only if getNewInstance itself
        // returned null.
        return result;
    }
    
    /**
     * Returns all necessary jars for the component detector. 
     * 
     * @return All necessary jars for the component detector.
     */
    public String[] getJarFileNames(ComponentDetectorProperties cdp) {
        // Order is secure-store libraries first, then driver jars.
        List jars = new ArrayList();
        jars.addAll(Arrays.asList(cdp.getSecStoreLibs()));
        
        // ClassPathHelper turns the driver location into a StringArray whose entries are appended
        // one by one.
        StringArray driverJars = ClassPathHelper.toStringArray(cdp.getDBDriverLocation());
        for (int i = 0; i < driverJars.size(); i++) {
        	jars.add(driverJars.get(i));
        }
        
        // The list is raw, hence the cast; duplicates between the two sources are kept.
        return (String[]) jars.toArray(new String[jars.size()]);
    }
}
