package com.sap.sdt.j700.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.JmtProcessFactoryIF;
import com.sap.sdt.j2ee.tools.enginemigration.MteProcessIF;
import com.sap.sdt.j2ee.tools.enginemigration.MtiProcessIF;

/**
 * Factory for the MTE and MTI processes.
 */
public class JmtProcessFactory implements JmtProcessFactoryIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/enginemigration/JmtProcessFactory.java#1 $";

  /**
   * Creates MTE process.
   * @return {@link MteProcess MTE process object}
   */
  public MteProcessIF createMteProcess() {
    // Each call returns a new, unlaunched instance. The running-process state lives in that
    // instance, so kill works only on the object that was launched.
    return new MteProcess();
  }

  /**
   * Creates MTI process.
   * @return {@link MtiProcessAdapter MTI process object}
   */
  public MtiProcessIF createMtiProcess() {
    return new MtiProcessAdapter();
  }
}
