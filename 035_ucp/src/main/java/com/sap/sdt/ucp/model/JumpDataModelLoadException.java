package com.sap.sdt.ucp.model;

import com.sap.sdt.util.diag.DiagException;

/** This exception is thrown when the JumpDataModel cannot be loaded.
 */
public class JumpDataModelLoadException extends JumpDataModelException
{
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/JumpDataModelLoadException.java#1 $";

   /**
    * The message takes the variable name as its only parameter. The underlying DiagException is
    * added as a child rather than passed as the Throwable cause.
    */
   public JumpDataModelLoadException(String varName, DiagException e)
   {
      super(MMODEL_E001, new String[] { varName });
      addChild(e);
   }
}
