/*
 * Supplies validators for this release by reflectively creating the admin password validator from
 * an implementation class in the foreign jar. A request for an SDM connectivity validator is
 * refused: it is logged and reported instead.
 */
package com.sap.sdt.j710.validator;

import com.sap.sdt.j2ee.tools.validator.ValidatorFactoryIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidatorIF;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiating classes of the validator package
 */
public class ValidatorFactory extends AbstractForeignImplementationFactory implements
        ValidatorFactoryIF {

  public static final String      RCSINFO                  = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/validator/ValidatorFactory.java#1 $";

  /**
   * The class loaded reflectively, which has to offer a constructor taking four Strings and a
   * LoggerIF, in the order passed by createAminPassworVildator.
   */
  private static final String     IMPLEMENTATION_630_CLASS = "com.sap.sdt.j630.validator.AdminPasswordValidator";
  private static final String     JUMP_LIB_630             = "sdt_j630.jar";
  private static final String[]   FOREIGN_LIBS             = new String[] { JUMP_LIB_630 };
  /**
   * The own jar differs from the single foreign jar that holds the implementation class.
   */
  private static final String     JUMP_LIB_710             = "sdt_j710.jar";

  @Override
  protected String getInstantiationClassName() {
    return IMPLEMENTATION_630_CLASS;
  }

  @Override
  protected String[] getForeignJarNames() {
    return FOREIGN_LIBS;
  }

  @Override
  protected String getOwnJarName() {
    return JUMP_LIB_710;
  }

  public ValidatorIF createSDMConnectivityValidator(String name, String host,
                                                    String port, String logDir, LoggerIF log) {
    // The refusal is logged first and then reported through SDT.check. The null return is reached
    // only if that check returns.
    log.error(this.getClass(), MsgIdConstants.NOT_SUPPORTED);
    SDT.check(false, MsgIdConstants.NOT_SUPPORTED);
    return null;

  }

  public ValidatorIF createAminPassworVildator(String name, String host,
                                               String port, String user, LoggerIF log) {
    ValidatorIF result = null;
    try {
          // The arguments are passed positionally as name, host, port, user and log, so they must
          // line up with the constructor's parameter types.
          result = (ValidatorIF)getNewInstance(
              new Class[] { String.class, String.class, String.class, String.class, LoggerIF.class },
              new Object[] { name, host, port, user, log });
    } catch(InvocationTargetException e) {
      // Invocation failures are reported with a fixed text and the underlying cause is not passed
      // on. If the check returns, result stays null.
      SDT.check(false,"false");
    }
    return result;
  }
}
