/*
 * Pairs action type numbers with their names through the one shared instance m, which the private
 * constructor fills and closes before getMap hands the map to SIMapper.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

public class ActionC extends SIMapper implements ActionConstantsIF
{
   public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionC.java#1 $";


   // singleton implementation of ActionC
   public static ActionC m = new ActionC();


   /**
    * Constructor for ActionC.
    */
   private ActionC()
   {
      super();

      // Field initializers below run right after super() and before this body, so these
      // assignments are not undone; four pairs are added, ATYPE_ACTION through ATYPE_UNIT.
      map = new SIMap(ATYPE_LAST, ATYPE_UNKNOWN_STR, ATYPE_UNKNOWN);
      map.add(ATYPE_ACTION, ATYPE_ACTION_STR);
      map.add(ATYPE_MODUL, ATYPE_MODUL_STR);
      map.add(ATYPE_PHASE, ATYPE_PHASE_STR);
      map.add(ATYPE_UNIT, ATYPE_UNIT_STR);

      map.close();
      mapIsInitialized = true;
   }


   /* (non-Javadoc)
    * @see com.sap.sdt.util.map.SIMapper#getMap()
    */
   protected SIMap getMap()
   {
      return map;
   }


   private SIMap map = null;

   private boolean mapIsInitialized = false;

}
