package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception when parsing a dialog eliminator
 *
 */
public class DialogEliminatorParseException extends DialogEliminationException {

   /**
    * Constructor 
    *
    * @param dialogName name of dialog which dialog eliminator is to be parsed
    * @param e exception to be wrapped
    */
   DialogEliminatorParseException(String dialogName, DiagException e) {
      // One-parameter form, used when no eliminator name applies.
      super(MELIM0003, new String[] {dialogName}, e);
   }

   /**
    * Constructor
    * 
    *
    * @param dialogName name of dialog which dialog eliminator is to be parsed
    * @param elimName name of dialog eliminator which can't be parsed
    * @param e exception to be wrapped
    */
   DialogEliminatorParseException(String dialogName, String elimName, DiagException e) {
      // elimName may still be null when reading the name attribute itself failed.
      super(MELIM0003, new String[] {dialogName, elimName}, e);
   }
}
