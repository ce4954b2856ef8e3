/*
 * Holds a sid string, an SDTControl and a boolean mode, all set by the package-private constructor
 * and read back through getters. No setters exist, so the references never change after
 * construction.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.controls.SDTControl;

/**
 * Internal class for tracking dependencies and actions for a given SAPinst
 * element.
 */
class SAPinstDependency {

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDependency.java#1 $";

   SAPinstDependency(final String _sid, final SDTControl _control, final boolean _mode) {
      sid = _sid;
      control = _control;
      mode = _mode;
   }

   String getSID() {
      return sid;
   }

   SDTControl getControl() {
      return control;
   }

   boolean getMode() {
      return mode;
   }

   /**
    * The constructor body runs after these initializers, so these defaults are always replaced.
    */
   private String sid = null;
   private SDTControl control = null;
   private boolean mode = true;
}
