package com.sap.sdt.j710.comphandler;

import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerFactoryIF;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.lang.reflect.InvocationTargetException;

/**
 * Implementation of interface ComponentHandlerFactoryIF.
 * Creates component handlers for KMC and Portal components
 * from the foreign 630 implementation.
 */


public class ComponentHandlerFactory extends AbstractForeignImplementationFactory implements
		ComponentHandlerFactoryIF {
	
	/** rcs info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/comphandler/ComponentHandlerFactory.java#1 $";

	/** The foreign class name for the KMC implementation. */
	private static final String IMPLEMENTATION_630_KMC_HANDLER_CLASS = "com.sap.sdt.j630.comphandler" + ".KMCComponentHandler";

	/** The foreign class name for the PORTAL implementation. */
	private static final String IMPLEMENTATION_630_PORTAL_HANDLER_CLASS = "com.sap.sdt.j630.comphandler" + ".PortalComponentHandler";

	/** The foreign class name for the 630 implementation. */
	private static final String IMPLEMENTATION_630_COMPIONENT_HANDLER_CLASS = "com.sap.sdt.j630.comphandler" + ".ComponentHandlerFactory";

	/** Name of the 630 SP jar that will be set within ForeignFactory. */
	private static final String JUMP_LIB_630 = "sdt_j630.jar";

	/**
	 * By default only the 630 jar is loaded as a foreign library.
	 */
	private static final String[] FOREIGN_630_LIBS = {JUMP_LIB_630};
	
	/** Name of the 710 jar that will be set within ForeignFactory. */
	private static final String JUMP_LIB_710 = "sdt_j710.jar";

	/** Default is KMC ComponentManger. */
	private String instanceClassName = IMPLEMENTATION_630_KMC_HANDLER_CLASS;

	/** Default is 630 libs. */
	private String[] foreignJarNames = FOREIGN_630_LIBS;
	
	/**
	 * @return Returns the Instances ClassName.
	 */
	protected String getInstantiationClassName() {
	    // The field is never null in this class, so the fallback to the 630 factory class is not
	    // reached here.
	    return instanceClassName == null ? IMPLEMENTATION_630_COMPIONENT_HANDLER_CLASS: instanceClassName;
	}

	protected String[] getForeignJarNames() {
		return foreignJarNames == null ? FOREIGN_630_LIBS: foreignJarNames;
	}

	protected String getOwnJarName() {
		return JUMP_LIB_710;
	}
	
    /**
     * Factory Method for creating new KMC ComponentHandlerIF instance.
     *
     * @return
     *          An instance of ComponentHandlerIF to work with.
     */
    public ComponentHandlerIF createKMCComponentHandler(LoggerIF logger) {

    	ComponentHandlerIF result = null;
        
        try {
            // The class to instantiate is kept in a shared field, so it must be set before
            // instantiation. One factory instance should not create KMC and Portal handlers
            // concurrently.
            instanceClassName = IMPLEMENTATION_630_KMC_HANDLER_CLASS;
            // Null means no additional jars besides the 630 library.
            reinit(getForeignJarNames(), null);
            
            result = (ComponentHandlerIF) getNewInstance(
    				new Class[] {LoggerIF.class},
                    new Object[] { logger });		
            }
        catch(InvocationTargetException ite) {
        	// A constructor failure goes to SDT.check with a false condition, and the cause is not
        	// passed on.
        	SDT.check(false, "false");
        }
    	
    	return result;
    }
    
    /**
     * Same steps as createKMCComponentHandler, but for the Portal handler class.
     */
    public ComponentHandlerIF createPortalComponentHandler(LoggerIF logger) {
    	
    	ComponentHandlerIF result = null;
        
        try {
            instanceClassName = IMPLEMENTATION_630_PORTAL_HANDLER_CLASS;
            reinit(getForeignJarNames(), null);
            
            result = (ComponentHandlerIF) getNewInstance(
            		new Class[] {LoggerIF.class},
                            new Object[] { logger });
                
            }
        catch(InvocationTargetException ite) {
        	SDT.check(false, "false");
        }
    	
    	return result;
    }
 }
