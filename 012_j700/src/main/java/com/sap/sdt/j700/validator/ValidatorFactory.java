/*
 * Hands out validators. The SDM connectivity validator is built directly with new, while the admin
 * password validator is created reflectively through the inherited foreign-implementation factory.
 * The three overridden hooks tell that base class which class to instantiate, which foreign jars
 * to search and which jar is this factory's own. In this class only the admin password path calls
 * getNewInstance, so only that path depends on the hooks.
 */
package com.sap.sdt.j700.validator;

import com.sap.sdt.j2ee.tools.validator.ValidatorFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidatorIF;

import java.lang.reflect.InvocationTargetException;

/**
 * Validator Factory can be used to get different validators in the plugins.
 *
 * Validators that can be obtained from this class are:
 * - SDMConnectivityValidator
 * - AdminPasswordValidator
 */

public class ValidatorFactory extends AbstractForeignImplementationFactory implements
        ValidatorFactoryIF {

    /**
     * RCSInfo
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/validator/ValidatorFactory.java#1 $";

    /**
     * Class that will be used to create AdminPasswordValidator
     */
    private static final String IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.validator.AdminPasswordValidator";

    /**
     * JUMP library which implements AdminPasswordValidator
     */
    private final static String JUMP_LIB_630 = "sdt_j630.jar";

    /**
     * Only the 630 library is searched for the implementation class; the 700 jar appears solely as
     * the own jar.
     */
    private final static String[] FOREIGN_LIBS = new String[] { JUMP_LIB_630 };

    /**
     * JUMP library which implements SDMConnectivityValidator
     */
    private final static String JUMP_LIB_700 = "sdt_j700.jar";


    /* (non-Javadoc)
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getInstantiationClassName()
     */
    @Override
    protected String getInstantiationClassName() {
        // getNewInstance needs a constructor on this class that takes four Strings and a LoggerIF.
        return IMPLEMENTATION_630_CLASS;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getForeignJarNames()
     */
    @Override
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory#getOwnJarName()
     */
    @Override
    protected String getOwnJarName() {
        // The own jar is a different jar from the one in FOREIGN_LIBS.
        return JUMP_LIB_700;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.validator.ValidatorFactoryIF#createSDMConnectivityValidator(java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.sap.sdt.trace.LoggerIF)
     */
    public ValidatorIF createSDMConnectivityValidator(String validationSubject, String host, String port,
            String logDir, LoggerIF log) {
        // Constructed directly from this package, so the jar hooks and reflection play no part
        // here.
        ValidatorIF validatorImpl = new SDMConnectivityValidator(validationSubject, host, port,logDir, log);
        return validatorImpl;
    }

    public ValidatorIF createAminPassworVildator(
	        String validationSubject, String restoredPassword,
	        String ErrorMessageForUserPassMisMatch,String errorMessageForExeption,LoggerIF log) {

        ValidatorIF validatorImpl = null;
        try {
            // The Class array and the Object array must line up position by position; reordering
            // one without the other selects a different constructor or fails the lookup.
            validatorImpl = (ValidatorIF) getNewInstance(
                    new Class[] { String.class, String.class, String.class, String.class, LoggerIF.class },
                    new Object[] { validationSubject , restoredPassword, ErrorMessageForUserPassMisMatch, errorMessageForExeption, log });
         } catch (InvocationTargetException e) {
             // A failure thrown inside the constructor arrives wrapped here, and its cause is not
             // passed on to the caller.
             SDT.check(false, "false");
         }
        // This is null if construction failed and SDT.check returned normally.
        return validatorImpl;
    }

}
