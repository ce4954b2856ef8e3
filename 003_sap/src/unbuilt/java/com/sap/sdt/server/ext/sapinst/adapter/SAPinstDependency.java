package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.controls.SDTControl;

/**
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDependency.java#2 $
 */
class SAPinstDependency
{

    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDependency.java#2 $";

   /**
    * Stores a dependency (see description in <code>updateDependencies</code>)
    */

   SAPinstDependency(String sid, SDTControl control, boolean mode)
   {
      // Stores the three arguments as given, with no null checks. The control reference itself is
      // kept, so later changes to that control are seen through getControl().
      this.sid     = sid;
      this.control = control;
      this.mode    = mode;
   }

   /**
    * Gets the SID contained in the dependency
    */

   String getSID()
   {
      return sid;
   }

   /**
    * Gets the control contained in the dependency
    */

   SDTControl getControl()
   {
      return control;
   }

   /**
    * Gets the <code>mode</code> contained in the dependency
    */

   boolean getMode()
   {
      return mode;
   }

   // Private members
   private String                               sid          = null;
   private SDTControl                           control      = null;
   /**
    * The default true is always overwritten by the constructor.
    */
   private boolean                              mode         = true;

}
