/*
 * Creates component handlers whose implementation classes live in a separate jar, using the
 * inherited foreign-implementation loading. Each create method writes the target class name into a
 * shared field, reinitialises with the foreign jar list, then builds the instance through a
 * constructor taking one LoggerIF. Both create methods share that field.
 */
package com.sap.sdt.j700.comphandler;

import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerFactoryIF;
import com.sap.sdt.j2ee.tools.comphandler.ComponentHandlerIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.lang.reflect.InvocationTargetException;

public class ComponentHandlerFactory extends AbstractForeignImplementationFactory implements ComponentHandlerFactoryIF {
    public final static String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/comphandler/ComponentHandlerFactory.java#1 $";

    private final static String IMPLEMENTATION_630_KMC_HANDLER_CLASS = "com.sap.sdt.j630.comphandler.KMCComponentHandler";
    private final static String IMPLEMENTATION_630_PORTAL_HANDLER_CLASS = "com.sap.sdt.j630.comphandler.PortalComponentHandler";
    private final static String IMPLEMENTATION_630_COMPIONENT_HANDLER_CLASS = "com.sap.sdt.j630.comphandler.ComponentHandlerFactory";
    private final static String JUMP_LIB_630 = "sdt_j630.jar";
    private final static String[] FOREIGN_630_LIBS = { JUMP_LIB_630 };
    private final static String JUMP_LIB_700 = "sdt_j700.jar";

    /**
     * Both create methods overwrite this before reinitialising. getInstantiationClassName falls
     * back to the 630 factory class only when it is null.
     */
    private String instanceClassName = IMPLEMENTATION_630_KMC_HANDLER_CLASS;
    private String[] foreignJarNames = FOREIGN_630_LIBS;

    protected String getInstantiationClassName() {
        return instanceClassName == null ? IMPLEMENTATION_630_COMPIONENT_HANDLER_CLASS : instanceClassName;
    }

    /**
     * Returns the configured jar list, or the single 630 jar if the field is null. With the
     * initial value, both paths yield the same array.
     */
    protected String[] getForeignJarNames() {
        return foreignJarNames == null ? FOREIGN_630_LIBS : foreignJarNames;
    }

    protected String getOwnJarName() {
        return JUMP_LIB_700;
    }

    /**
     * If the handler constructor throws InvocationTargetException, SDT.check is called and, unless
     * it throws, null is returned.
     */
    public ComponentHandlerIF createKMCComponentHandler(LoggerIF logger){
        ComponentHandlerIF result = null;
        try {
            instanceClassName = IMPLEMENTATION_630_KMC_HANDLER_CLASS;
            reinit(getForeignJarNames(), null);
            result = (ComponentHandlerIF) getNewInstance(new Class[]{LoggerIF.class}, new Object[]{logger});
        } catch (InvocationTargetException e) {
            SDT.check(false, "false");
        }
        return result;
    }

    /**
     * Follows the same steps as createKMCComponentHandler, but targets the portal handler class.
     */
    public ComponentHandlerIF createPortalComponentHandler(LoggerIF logger){
        ComponentHandlerIF result = null;
        try {
            instanceClassName = IMPLEMENTATION_630_PORTAL_HANDLER_CLASS;
            reinit(getForeignJarNames(), null);
            reinit(getForeignJarNames(), null);
            result = (ComponentHandlerIF) getNewInstance(new Class[]{LoggerIF.class}, new Object[]{logger});
        } catch (InvocationTargetException e) {
            SDT.check(false, "false");
        }
        return result;
    }
}
