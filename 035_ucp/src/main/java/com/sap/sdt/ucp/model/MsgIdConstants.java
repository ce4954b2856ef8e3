package com.sap.sdt.ucp.model;

import com.sap.sdt.util.diag.MsgIdRegistry;

/** This interface is to register all message ids for the persistence data model
 */
public interface MsgIdConstants extends MsgIdRegistry
{
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/MsgIdConstants.java#1 $";

   /**
    * JumpDataModel throws E002 when bootstrap data cannot be read. It throws E003, with the OS
    * code as parameter, when the code cannot be assigned.
    */
   public static final String MMODEL_E001 = "msg.ucp.model.E001";

   public static final String CANT_RETRIEVE_BOOTSTRAP_DATA = "msg.ucp.model.E002";

   public static final String CANT_ASSIGN_OS_CODE = "msg.ucp.model.E003";
}
