package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.Set;

/**
 * Retrieves values for given expressions.
 * 
 */
public interface InfoRetrieverIF extends LoggingEnabledIF {
    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/InfoRetrieverIF.java#1 $";
    /** Retriever for XML documents (preferably using XPaths).   */
    public static final int RETRIEVER_TYPE_XML = 1;
    /** Retriever of the type profile reader. */
    public static final int RETRIEVER_TYPE_PROFILE_READER = 2;
    /** Retriever using the value of a key (entry name) specified in a properties file. */
    public static final int RETRIEVER_TYPE_PROPERTY_FILE_READER = 3;

    /**
     * Tries to get a value for a given expression.
     * 
     * @param expression Expression to be evaluated.
     * @return Value.
     * @throws InfoRetrieverException
     */
    public String getValueForExpression(Object expression) throws InfoRetrieverException;

    /**
     * Tries to fetch the values for arbitrary expressions.
     * 
     * @param expressions Expressions to be evaluated (comprising the predicate defined for a variable).
     * @param detectedVariables [out] The detected variables (line wrappers).
     * @param variablesNotDetected [out] The variables that have not been detected and therefore not set (line wrappers).
     * @throws InfoRetrieverException  Thrown if evaluation fails.
     */
    public void getValuesForExpressions(Set expressions, Set detectedVariables, Set variablesNotDetected)
            throws InfoRetrieverException;

}
