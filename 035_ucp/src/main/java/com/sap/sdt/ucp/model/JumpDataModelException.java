/*
 * Abstract base for the model's diagnostic exceptions; each constructor hands its message id,
 * parameters and cause straight to DiagException, and the MsgIdConstants ids are in scope for
 * subclasses.
 */
package com.sap.sdt.ucp.model;

import com.sap.sdt.util.diag.DiagException;

public abstract class JumpDataModelException
   extends DiagException
   implements MsgIdConstants
{
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/JumpDataModelException.java#1 $";

   public JumpDataModelException() { super(); }
   
   /**
    * JumpDataModelLoadException uses this form, passing MMODEL_E001 with the variable name as its
    * only parameter.
    */
   public JumpDataModelException(String msgID, String[] msgParams)
   {
      super(msgID, msgParams);
   }
   
   public JumpDataModelException(String msgID, Throwable throwable)
   {
      super(msgID, throwable);
   }
   
   public JumpDataModelException(String msgID, 
                                 String[] msgParams, 
                                 Throwable throwable)
   {
      super(msgID, msgParams, throwable);
   }
}
