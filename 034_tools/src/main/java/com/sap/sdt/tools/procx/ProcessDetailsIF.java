package com.sap.sdt.tools.procx;

import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Describes how to start one OS process and how to judge its result. Every method takes the same
 * processName and customObject pair, so one implementation can serve many processes; pass the same
 * pair to each method for a given process. The null rules differ by method. getArguments returns
 * an empty array rather than null. getEnvVars uses null for "not set" and an empty array for "set
 * to nothing", and its result may be shared, so it must not be modified. getInput, getLogName and
 * getLogPath return null when the details have no entry. checkOutput reads the captured stream and
 * may throw IOException while doing so.
 */
public interface ProcessDetailsIF {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/ProcessDetailsIF.java#1 $";

    /**
     * Condition names for the conditions argument of checkReturnCode and checkOutput. The sets
     * returned by getReturnCodeConditions and getOutputConditions hold values that belong to one
     * of these names. Implementations match on these exact strings, so changing a value changes
     * which condition a caller selects.
     */
    public final static String CONDITION_SUCCESS = "success";
    public final static String CONDITION_FAILURE = "failure";

    /**
     * Returns the path to the executable as a File object.
     * 
     * An implementing class shall return a valid value for the path. If the 
     * naming scheme of the executable has to be adjusted for the OS the
     * implementing class shall do this, too (e.g. for Windows add .exe).
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return                    Program path or null if not set
     */
    public File getProgramPath( String processName, Object customObject);
    
    /**
     * Returns the working directory as a File object.
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return                    Working directory
     */
    public File getWorkPath( String processName, Object customObject);
    
    /**
     * Returns the arguments passed to the process as an array.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return                    Parameter as a ValueIF objects as parsed from
     *                            the details. If no parameters are set the 
     *                            method returns an array with the length zero.
     */
    public ValueIF[] getArguments( String processName, Object customObject);
    
    /**
     * Returns the environment variables set for the process or null if nothing
     * is set.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return                    The environment variables for the process. 
     * null                       Not set
     * zero length array          Set to nothing
     * array with content         Set to the content of the array
     * 
     * The returned array should not be modified as it is possible that the array
     * is reused cached.
     */
    public Variable[] getEnvVars( String processName, Object customObject);
    
    /**
     * Returns the input for stdin for the process. 
     * If the details do not contain information on stdin null is returned.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return     Stream to read from or null if no definition exists
     */
    public InputStream getInput( String processName, Object customObject);

    /**
     * Returns the name of a logfile name or null.
     * If the details do not contain information on the logfile null shall 
     * be returned.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return                    Name of the log or null
     */
    public String getLogName( String processName, Object customObject);
    
    /**
     * Returns directory of a logfile or null.
     * If the details do not contain information on the logfile directory null 
     * shall be returned.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return                    Path to log or null
     */
    public File getLogPath( String processName, Object customObject);
    
    /**
     * Returns conditions for the return code fro the process. The set returned
     * contains Strings which reflect valid return values corresponding to one 
     * of the conditions defined in the constants of the interface ProcessDetailsIF.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @return  Set containing valid values for the return code corresponding
     *          to one of the constants defined in ProcessDetailsIF
     */
    public Set getReturnCodeConditions( String processName, Object customObject);
    
    /**
     * Returns Conditions for the output on stdout or stderr. The set returned
     * contains Strings which reflect valid return values corresponding to one 
     * of the conditions defined in the constants of the interface ProcessDetailsIF.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @param isStdOut            True if the conditions are for stdout
     *                            False for stderr
     * @return  Set containing valid values for the output corresponding
     *          to one of the constants defined in ProcessDetailsIF
     */
    public Set getOutputConditions( String processName,  Object customObject, boolean isStdOut);
    
    /**
     * Checks if the return code fulfills the conditions.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @param conditions          defined in ProcessDetailsIF
     * @param returnCode          the return code of the process
     * @return                    True if the conditions are fulfilled.
     */
    public boolean checkReturnCode( String processName,  Object customObject, String conditions, int returnCode);
    
    /**
     * Checks if the stdout or stderr output fulfills the conditions.
     * 
     * @param processName         a String representation of the name of the 
     *                            process this class shall calculate the 
     *                            values of its methods for.
     * @param customObject        the process details and its contents 
     *                            vary depending on the implementation. As this 
     *                            may be parsed objects like XML-Trees, 
     *                            implementations which do generic parsing can
     *                            pass the process name as customObject to 
     *                            a specific subimplemetation or null for direct
     *                            implementations.
     * @param conditions          defined in ProcessDetailsIF
     * @param output              a stream containing a stdout or stderr capture 
     *                            of the process
     * @param isStdOut            True if the conditions shall be interpreted for 
     *                            stdout
     *                            False for stderr   
     * @return                    True if the conditions are fulfilled
     *                            False otherweise
     */
    public boolean checkOutput( String processName,  Object customObject, String conditions, InputStream output, boolean isStdOut) throws IOException;
    
}
