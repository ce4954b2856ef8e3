package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.diag.JavaException;

/**
 * Exception to signalize that a dialog eliminator can't be loaded
 */
public class DialogEliminatorLoadException extends DialogEliminationException {

   /**
    * The given name fills MELIM0004. The cause is wrapped in a JavaException, so any exception
    * type fits the DiagException cause chain.
    */
   DialogEliminatorLoadException(String className, Exception e) {
      super(MELIM0004, new String[] {className}, new JavaException(e));
   }

}
