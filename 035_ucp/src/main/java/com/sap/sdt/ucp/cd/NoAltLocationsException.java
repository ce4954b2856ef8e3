package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception indicates not a problem of the alternative locations,
 * but some error during reading the file xyz.CDSet (remapping of 
 * location list data located on media sets).
 */
public class NoAltLocationsException
   extends CDException
   implements MsgIdConstants
{   
   /** RCS ID. */
   final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/NoAltLocationsException.java#1 $";
   
   /**
    * The DiagException is kept as a child, so its own message and children remain in the
    * diagnostic tree.
    */
   public NoAltLocationsException (DiagException e)
    {
       super();
       setDiagMessage (MCD1129);
       addChild (e);
    }

    /**
     * Only the class name and message become MCD1129 arguments. The exception itself is not kept.
     */
    public NoAltLocationsException (Exception e)
    {
       super();
       setDiagMessage (
          MCD1129, e.getClass().getName(), e.getMessage());
    }

}
