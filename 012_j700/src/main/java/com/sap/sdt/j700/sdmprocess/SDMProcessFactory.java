/*
 * Creates the SDM process call object by having the inherited foreign-implementation factory
 * reflectively instantiate an implementation class kept in a separate jar. The protected getters
 * supply the implementation class name, the foreign jar list and this module's own jar name.
 * createSDMProcessCall hands the SDM properties to a one-argument constructor of that class.
 * Unlike the ports detector factory, it calls no reinit with extra jars before instantiating.
 */
package com.sap.sdt.j700.sdmprocess;

import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessCallIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessFactoryIF;
import com.sap.sdt.j2ee.tools.sdmprocess.SDMProperties;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.util.diag.SDT;

import java.lang.reflect.InvocationTargetException;

/**
 * This factory creates the SDMProcess communication object.
 */
public class SDMProcessFactory extends AbstractForeignImplementationFactory
    implements SDMProcessFactoryIF {

    /**
     * current version id
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/sdmprocess/SDMProcessFactory.java#1 $";

    /**
     * class name of implementation
     */
    private static final String IMPLEMENTATION_630_CLASS =
        "com.sap.sdt.j630.sdmprocess.SDMProcessCall630";

    /**
     * the jar filename for the 630 implementation
     */
    private static final String JUMP_LIB_630 = "sdt_j630.jar";

    /**
     * needed foreign jars
     */
    private static final String[] FOREIGN_LIBS = { JUMP_LIB_630 };

    /**
     * Own jar name, returned by getOwnJarName; it is not part of the foreign jar list.
     */
    private static final String JUMP_LIB_700 = "sdt_j700.jar";

    /**
     * Constructor
     */
    public SDMProcessFactory() {
        super();
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_630_CLASS;
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
     */
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    /**
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    protected String getOwnJarName() {
        return JUMP_LIB_700;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.sdmprocess.SDMProcessFactoryIF#createSDMProcessCall(com.sap.sdt.j2ee.tools.sdmprocess.SDMProperties)
     */
    public SDMProcessCallIF createSDMProcessCall(SDMProperties sdmProps) {
        SDMProcessCallIF result = null;
        try {
            // The implementation's constructor must take exactly one SDMProperties parameter; the
            // argument array holds the properties at the same position.
            result =
                (SDMProcessCallIF) getNewInstance(
                    new Class[] { SDMProperties.class },
                    new Object[] { sdmProps });
        } catch (InvocationTargetException e) {
            // this should never happen
            SDT.check(false, "false");
        }
        // Stays null only if getNewInstance threw InvocationTargetException and SDT.check returned
        // normally.
        return result;
    }

}
