/*
 * Configures the inherited jload controller with one process-details entry, registered under the
 * key "import" and built from the given properties, and with the supplied logger.
 */
package com.sap.sdt.j710.jload;

import com.sap.sdt.j2ee.tools.jload.AbstractJLoadController;
import com.sap.sdt.j2ee.tools.jload.JLoadProperties;
import com.sap.sdt.trace.LoggerIF;

public class JLoadController extends AbstractJLoadController {

  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/jload/JLoadController.java#1 $";

  public JLoadController(JLoadProperties props, LoggerIF logger) {
    addProcessDetails("import",
                      new JLoadProcessDetails(props));
    setLogger(logger);
  }

}
