/*
 * Supplies validators by reflectively instantiating a class from a separate jar through the same
 * base factory hooks. The instantiated class and its jar come from the j630 package, while the
 * factory reports sdt_j710.jar as its own. Only the admin password validator is produced; a
 * request for an SDM connectivity validator is reported as not supported.
 */
package com.sap.sdt.j710.validator;

import com.sap.sdt.j2ee.tools.validator.ValidatorFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidatorIF;

import java.lang.reflect.InvocationTargetException;

public class ValidatorFactory extends AbstractForeignImplementationFactory implements ValidatorFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/validator/ValidatorFactory.java#1 $";

    private static final String IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.validator.AdminPasswordValidator";
    private static final String JUMP_LIB_630 = "sdt_j630.jar";
    
    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    protected String getInstantiationClassName() {
        return IMPLEMENTATION_630_CLASS;
    }

    private static final String[] FOREIGN_LIBS = new String[] { JUMP_LIB_630 };

    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    private static final String JUMP_LIB_710 = "sdt_j710.jar";

    protected String getOwnJarName() {
        return JUMP_LIB_710;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.j2ee.tools.validator.ValidatorFactoryIF#createSDMConnectivityValidator(java.lang.String,
     *      java.lang.String, java.lang.String, java.lang.String, com.sap.sdt.trace.LoggerIF)
     */
    public ValidatorIF createSDMConnectivityValidator(final String rfcDestinationName, final String messageServerHost,
            final String systemNumber, final String sdmDir, LoggerIF logger) {
        // Logs the not-supported key, then fails the check with the same key; null is returned
        // only if SDT.check returns.
        logger.error(this.getClass(), MsgIdConstants.NOT_SUPPORTED);
        SDT.check(false, MsgIdConstants.NOT_SUPPORTED);
        return null;

    }

    public ValidatorIF createAminPassworVildator(String host, String instance, String password, String user, LoggerIF log) {

        ValidatorIF pwValidator = null;

        try {
            // The class array must match a five-argument constructor of the target class, and the
            // values follow the same order: host, instance, password, user, logger.
            pwValidator = (ValidatorIF) getNewInstance(new Class[] { String.class, String.class, String.class, String.class, LoggerIF.class }, new Object[] {
                    host, instance, password, user, log });
        } catch (InvocationTargetException e) {
            // The exception and its cause are dropped here; if SDT.check returns, null is
            // returned.
            SDT.check(false, "false");
        }

        return pwValidator;
    }

}
