/*
 * Diagnostic exception for failures while analyzing support package stacks. Each constructor
 * forwards its message ID, parameters and cause to DiagException.
 */
package com.sap.sdt.j2ee.tools.spstackanalyzer;

import com.sap.sdt.util.diag.DiagException;

public class SPStackAnalyzerException extends DiagException
{
    
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spstackanalyzer/SPStackAnalyzerException.java#1 $";  
   
    
    public SPStackAnalyzerException()
    {
        super();
    }

    public SPStackAnalyzerException(String msgID)
    {
        // The cast to String[] picks the array-parameter super constructor; a bare null would be
        // ambiguous with the Throwable overload.
        super(msgID, (String[]) null);
    }

    public SPStackAnalyzerException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }
    
    public SPStackAnalyzerException(String msgID, Throwable throwable)
    {
        super(msgID, throwable);
    }
       
    public SPStackAnalyzerException(String msgID, String msgParams, Throwable throwable)
    {
        // A single parameter is wrapped in a one-element array, so a caller passing one value,
        // such as a file name, need not build the array itself.
        super(msgID, new String[] { msgParams }, throwable);
    } 
  
    public SPStackAnalyzerException(String msgID, String[] msgParams, Throwable throwable)
    {
        super(msgID, msgParams, throwable);
    } 
    
}
//EOF
