/*
 * Creates validators for callers that see only ValidatorFactoryIF. The SDM connectivity validator
 * is instantiated reflectively by the base foreign-implementation factory, which uses the class
 * name, foreign jar list and own jar name that the three overrides supply. The admin password
 * validator lives in this package and is constructed directly.
 */
package com.sap.sdt.j630.validator;

import com.sap.sdt.j2ee.tools.validator.ValidatorFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidatorIF;

import java.lang.reflect.InvocationTargetException;

public class ValidatorFactory extends AbstractForeignImplementationFactory implements ValidatorFactoryIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/validator/ValidatorFactory.java#1 $";

    private static final String IMPLEMENTATION_700_CLASS = "com.sap.sdt.j700.validator.SDMConnectivityValidator";

    private static final String JUMP_LIB_630 = "sdt_j630.jar";
    private static final String JUMP_LIB_700 = "sdt_j700.jar";

    /**
     * Only the j700 jar is listed as foreign; the j630 jar is reported separately as this
     * factory's own jar.
     */
    private static final String[] FOREIGN_LIBS = { JUMP_LIB_700 };

    @Override
    protected String getInstantiationClassName() {
        // This name is loaded from the foreign jars, not from this package.
        return IMPLEMENTATION_700_CLASS;
    }

    @Override
    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    @Override
    protected String getOwnJarName() {
        return JUMP_LIB_630;
    }

    @Override
    public ValidatorIF createSDMConnectivityValidator(String name, String host, String port, String logDir,
                                                      LoggerIF log) {
        // Stays null unless the reflective construction succeeds.
        ValidatorIF result = null;
        try {
            // The parameter types must match a constructor of the j700 class in this exact order:
            // name, host, port, logDir, log.
            result =
                    (ValidatorIF)getNewInstance(new Class[] { String.class, String.class, String.class, String.class,
                                                              LoggerIF.class },
                                                new Object[] { name, host, port, logDir, log });
        } catch (InvocationTargetException e) {
            // An exception thrown by the foreign constructor arrives wrapped in
            // InvocationTargetException and is handed to SDT.check with a false condition.
            SDT.check(false, "false");
        }
        return result;
    }

    @Override
    public ValidatorIF createAminPassworVildator(String name, String host, String port, String user, LoggerIF log) {

        // No foreign jar is needed here, since AdminPasswordValidator is in this package.
        return new AdminPasswordValidator(name, host, port, user, log);
    }

}
