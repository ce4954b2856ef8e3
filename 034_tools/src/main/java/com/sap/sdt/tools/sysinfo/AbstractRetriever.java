package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

import java.util.Set;

/**
 * Base class for info retrievers.
 * 
 */
public abstract class AbstractRetriever implements InfoRetrieverIF, MsgIdConstants, InfoTraceIF {

    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/AbstractRetriever.java#1 $";

    /**
     * Starts as a NullLogger, so subclasses can log before setLogger is called without checking
     * for null.
     */
    protected LoggerIF logger = new NullLogger();

    /**
     * Returns the value for the given expression.
     * 
     * @param expression Expression to be evaluated.
     * @return value.
     */
    public abstract String getValueForExpression(Object expression) throws InfoRetrieverException;

    /**
     * Evaluates the given expressions. This default implementation does nothing.
     * 
     * @param expressions The expressions to be evaluated.
     * @param detectedVariables The detected variables (line wrappers).
     * @param variablesNotDetected The variables that have not been detected and therefore not set (line wrappers).
     * @throws InfoRetrieverException If the evaluation fails.
     */
    public void getValuesForExpressions(Set expressions, Set detectedVariables, Set variablesNotDetected)
            throws InfoRetrieverException {
    }

    /**
     * @param logger The logger to set
     */
    public void setLogger(LoggerIF logger) {
        // The argument is stored as given; passing null replaces the NullLogger default, and
        // subclasses that log would then get a NullPointerException.
        this.logger = logger;
    }

    /**
     * @return Returns the logger
     */
    public LoggerIF getLogger() {
        return this.logger;
    }

}
