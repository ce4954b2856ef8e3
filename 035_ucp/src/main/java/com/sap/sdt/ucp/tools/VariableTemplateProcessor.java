/*
 * Evaluates a fixed set of built-in template functions, HOST_NAME and EXE_EXTENSION, through
 * static methods backed by a lazily created singleton that holds the supported names. Callers such
 * as TemplatesMacroprocessor first call handles and then processTemplete, which dispatches by name
 * and wraps any failure in a TemplateProcessorException.
 */
package com.sap.sdt.ucp.tools;

import com.sap.sdt.util.misc.StringHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

final public class VariableTemplateProcessor implements MsgIdConstants, ToolsTraceIF 
    {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/VariableTemplateProcessor.java#1 $";
    private static VariableTemplateProcessor instance = null;

    /**
     * Names recognized by handles; filled only in the constructor.
     */
    private Set functions = null;
    
    public static String EXE_EXTENSION = "EXE_EXTENSION";
    public static String HOST_NAME = "HOST_NAME";
    
    private VariableTemplateProcessor()
        {
        functions = new TreeSet();
        functions.add(EXE_EXTENSION);
        functions.add(HOST_NAME);
        }
    
    /**
     * get the singleton instance
     */
    private static synchronized VariableTemplateProcessor instance() 
        {
        // Created on first use inside the synchronized accessor, so concurrent first calls still
        // build only one instance.
        if (instance == null)
            instance = new VariableTemplateProcessor();
        return instance;
        }

    public static String processTemplete(String function,  String[] args) throws TemplateProcessorException
        {
        return instance().handleTemplete(function, args);
        }
    
    /**
     * returns true if the given function is supported by the implementing class
     * @param name name of the function to be checked
     * @return true if the function is supported, false otherwise
     */
    public static boolean handles(String name)
        {
        return instance().functions.contains(name);
        }

    private String handleTemplete(String function,  String[] args) throws TemplateProcessorException
        {
        // processTemplete performs no check of its own, so unknown names fail here with
        // NOT_SUPPORTED_FUNCTION.
        if (!VariableTemplateProcessor.handles(function))
            throw new TemplateProcessorException(NOT_SUPPORTED_FUNCTION, new String[]{function});
        try
            {
            if (function.equals(HOST_NAME))
                return getHostName();
            else if (function.equals(EXE_EXTENSION))
                return getExeExtension();
            else
                return null;
            }
        catch (Exception e)
        	{
            // Any exception during evaluation is rethrown as ERROR_PROCESSING_FUNCTION, with the
            // name and the comma-joined arguments.
            throw new TemplateProcessorException(ERROR_PROCESSING_FUNCTION, new String[]{function, StringHelper.getStringWithDelimiter(Arrays.asList(args), ",") }, e);
        	}
        }
    
    public static String getHostName()
        {
        // short local host name in lower case, empty if it cannot be determined
        String hostname = "";
        try
            {
            // The result is lower-cased and cut at the first dot, so BuildHost.Lab.Local becomes
            // buildhost. It stays empty if the local host cannot be resolved.
            InetAddress address = InetAddress.getLocalHost();
            if (address != null)
                hostname = address.getHostName();
            if (hostname != null)
                {
                hostname = hostname.toLowerCase(Locale.ENGLISH);
                if (hostname.indexOf('.') != -1)
                    hostname = hostname.substring(0,hostname.indexOf('.'));
                };
            }
        catch (UnknownHostException ex)
            {
            // A resolution failure is only traced as a warning, and the empty string is returned
            // instead of an error.
            trc.warning(VariableTemplateProcessor.class.getClass(), LOG_MSG_W001);
            };
        return hostname;
    }

    private String getExeExtension()
    	{
    	String exeExtension = "";
    	// Both separators must match, a backslash and a semicolon as on Windows, to get .exe; any
    	// other platform gets an empty string.
    	if( System.getProperty("file.separator").equals("\\") && System.getProperty("path.separator").equals(";") )
    	    exeExtension = ".exe";
    	return exeExtension ;
    	}
    
    public static String hasArguments(String name)
        {
        // getParamsCount returns 0 for every name, so this yields null, meaning no arguments, for
        // built-in and unknown names alike.
        if (VariableTemplateProcessor.handles(name) && (instance().getParamsCount(name) > 0))
            return "";
        else
            return null;
        }
    /**
     * return the number of params expected from the template processor name
     */
    private int getParamsCount(String name)
        {
        return 0;
        }
    }
