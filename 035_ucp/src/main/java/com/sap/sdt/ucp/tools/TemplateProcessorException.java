/*
 * Checked diagnostic error for template evaluation, carrying a message key with optional
 * parameters and cause. VariableTemplateProcessor throws it for unknown functions and for failures
 * while computing a value.
 */
package com.sap.sdt.ucp.tools;

import com.sap.sdt.util.diag.DiagException;

public class TemplateProcessorException extends DiagException 
    {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/TemplateProcessorException.java#1 $";

    public TemplateProcessorException(){
        super();
    }

    public TemplateProcessorException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }
    
    public TemplateProcessorException(String msgID, Throwable throwable)
        {
      super(msgID, throwable);
        }

    public TemplateProcessorException(String msgID, String[] msgParams, Throwable throwable)
        {
        super(msgID, msgParams, throwable);
        }
}
