package com.sap.sdt.ucp.pce.build;

/**
 * Interface ActionConstantsIF. 
 * 
 * Stores all used string, type and count of actions
 */
public interface ActionConstantsIF
{
   public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionConstantsIF.java#1 $";

   /////////////////////////////////////////////////////////////////////////////////////////////

   // maximum number of transitions
   public final static int MAX_TRANSITIONS = 10;

   // top priority
   public final static int TOP_PRIORITY = 1;

   //general action types
   public final static int ATYPE_UNKNOWN = -1;
   /**
    * ATYPE_ values must stay contiguous from 0. ATYPE_LAST is their count and sizes the map in
    * ActionC, so a new type needs a raised ATYPE_LAST and a map entry.
    */
   public final static int ATYPE_ACTION = 0;
   public final static int ATYPE_MODUL = 1;
   public final static int ATYPE_PHASE = 2;
   public final static int ATYPE_UNIT = 3;
   public final static int ATYPE_LAST = 4;

   //General ATYPES
   public final static String ATYPE_UNKNOWN_STR = "unknown";
   public final static String ATYPE_ACTION_STR = "Action";
   public final static String ATYPE_MODUL_STR = "Modul";
   public final static String ATYPE_PHASE_STR = "Phase";
   public final static String ATYPE_UNIT_STR = "Unit";

   //List Types (used for action lists)
   public final static int LTYPE_UNKNOWN = -1;
   /**
    * LTYPE_LAST is the count of list types (2).
    */
   public final static int LTYPE_MODUL = 0;
   public final static int LTYPE_PHASE = 1;
   public final static int LTYPE_LAST = 2;

}
