/*
 * Reports that a task in a request file lacks an expected tag, using control message E015.
 */
package com.sap.sdt.ucp.aserv.exception;

/**
 * A tag was not found for a task in a request file.
 * 
 */

public class TagNotFoundException extends AServCtrlException
    implements MsgIdConstants
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/TagNotFoundException.java#1 $"; //$NON-NLS-1$

    public TagNotFoundException(String tagName, String taskName, String fileName)
    {
         // The arguments are tag, task, then file, and each null is replaced by "null". For
         // example, (null, "t1", "f.xml") gives {"null", "t1", "f.xml"}.
         super(MASERV_CTLR_E015,
               new String[]{ ((tagName == null)? "null": tagName),
                   ((taskName == null)? "null": taskName),
                   ((fileName == null)? "null": fileName)
                          }
               );        
    }
    
  
}
