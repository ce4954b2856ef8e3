package com.sap.sdt.j710.jload;

import com.sap.sdt.j2ee.tools.jload.AbstractJLoadController;
import com.sap.sdt.j2ee.tools.jload.JLoadProperties;
import com.sap.sdt.trace.LoggerIF;

/**
 * This class implements the {@code JLoadControllerIF} interface using the {@code JLoadProcessDetails} for specific parameters.
 * 
 */
public class JLoadController extends AbstractJLoadController {
    
    /** RCS info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/jload/JLoadController.java#1 $";
    
    /**
     * Constructor which takes the prepared properties and register a {@code JLoadProcessDetails}.
     * 
     * @param props
     *            The prepared JLoadProperties which contain all values for the calling process control
     * @param logger
     *            The logger for logging the process infos.
     */
    public JLoadController(JLoadProperties props, LoggerIF logger) {
        // The process details are registered under the action name "import"; the logger is set
        // after registration.
        addProcessDetails("import", new JLoadProcessDetails(props));
        setLogger(logger);
    }
}
