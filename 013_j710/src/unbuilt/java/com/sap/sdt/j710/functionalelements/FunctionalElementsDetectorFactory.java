/*
 * Creates a functional elements detector by reflection and returns it through its interface. The
 * caller's properties supply extra jar paths, which are passed with the fixed foreign library list
 * to reinit before the instance is made. The instance is then built by getNewInstance through a
 * constructor that takes a FunctionalElementsDetectorProperties. The overridden getters give the
 * base class the implementation class name, the foreign library list and this factory's own jar
 * name. An InvocationTargetException is traced, then thrown again wrapped under message 004.
 */
package com.sap.sdt.j710.functionalelements;

import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.StringArray;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This factory instantiates {@code FunctionalElementsDetector}.
 * 
 */
public class FunctionalElementsDetectorFactory extends AbstractForeignImplementationFactory implements FunctionalElementsDetectorFactoryIF {
    
    /** RCS info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/functionalelements/FunctionalElementsDetectorFactory.java#1 $";

    /** The tracer. */
    private static final TracerIF trc = TracerAdmin.getTracer();
    
    /** The complete absolute class name of the real Functional Element Detector Implementation. */
    private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.functionalelements.FunctionalElementsDetector";
    
    /** The constant jump jar name. */
    private static final String JUMP_LIB_710 = "sdt_j710.jar";
    
    /** The foreign libraries which are needed for this factory. */
    private static final String[] FOREIGN_LIBS = new String[] {JUMP_LIB_710};
    
    public FunctionalElementsDetectorIF createFunctionalElementsDetector(
        FunctionalElementsDetectorProperties properties)
        throws FunctionalElementsDetectorException {
        FunctionalElementsDetectorIF result = null;
        
        try {
            // The foreign jar names and the jar paths taken from the properties are handed to
            // reinit first, so the new instance is created only after both lists have been passed.
            reinit(getForeignJarNames(), getJarFileNames(properties));
            
            // The Class array and the Object array must match one-to-one, here a single
            // FunctionalElementsDetectorProperties parameter given the caller's properties.
            result = (FunctionalElementsDetectorIF) getNewInstance(
                new Class[] {FunctionalElementsDetectorProperties.class},
                new Object[] {properties});
            
            return result;
        } catch (InvocationTargetException e) {
            // The traced exception and the thrown one carry the same message id and cause.
            trc.error(getClass(), new FunctionalElementsDetectorException(MsgIdConstants.MSG_FU_DETECTOR_710_004, e));
            throw new FunctionalElementsDetectorException(MsgIdConstants.MSG_FU_DETECTOR_710_004, e);
        }
    }
    
    
    @Override
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_710_CLASS;
    }

    
    @Override
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }


    @Override
    protected String getOwnJarName() {
        // The own jar name is the same jar as the only entry of FOREIGN_LIBS.
        return JUMP_LIB_710;
    }
    
    /**
     * Gets all jar file names which are needed by {@code FunctionalElementsDetector} to detect functional elements.
     * 
     * @param properties {@code FunctionalElementsDetectorProperties} holding secure store and db driver jar file information.
     * 
     * @return Array of string with all needed jar file paths
     */
    public String[] getJarFileNames(FunctionalElementsDetectorProperties properties) {
        String[] result = null;
        
        List jars = new ArrayList();
        // A missing secure store list is only traced and leaves the jar list without those
        // entries; no exception is raised.
        if (properties.getSecureStoreLibs() != null) {
            jars.addAll(Arrays.asList(properties.getSecureStoreLibs()));
        } else {
            trc.info(getClass(), "Secure store libs are not defined for FunctionalElementsDetector, only CR-SDA access possible");
        }

        // Example: with two secure store libs and no driver location, the result holds just those
        // two paths. With neither set, it is an empty array, not null.
        if (properties.getDbDriverLocation() != null) {
            StringArray driverJars = ClassPathHelper.toStringArray(properties.getDbDriverLocation());
            for(int i = 0; i < driverJars.size(); i++) {
                jars.add(driverJars.get(i));
            }
        } else {
            trc.info(getClass(), "Database drivers are not defined for FunctionalElementsDetector, only CR-SDA access possible");
        }

        // Secure store jars come first, followed by the driver jars in the order ClassPathHelper
        // returns them.
        result = (String[])jars.toArray((String[])new String[jars.size()]);

        return result;
    }
}
