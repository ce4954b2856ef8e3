package com.sap.sdt.tools.value;

import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.DialogLink;

/**
 * This class provides a wrapper for a DialogLink variable.
 */
public class DialogLinkValue implements ValueHelperIF {

  /** the current value */
  private DialogLink value;

  /**
   * Creates a DialogLinkValue.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a DialogLink variable.
   */
  public DialogLinkValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so the stored link is never
    // null. Subclasses of DialogLink pass the check.
    if(var.getValue() instanceof DialogLink) {
      this.value = (DialogLink)var.getValue();
    } else {
      final String expectedType = "DialogLinkVariable";
      // The mismatch carries the variable's declared type next to the expected one.
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }
  
  /**
   * Gets the DialogLink value.
   * @return the DialogLink value.
   */
  public DialogLink getDialogLink() {
    // Returns the same instance the variable held, because the constructor only casts it.
    return(this.value);
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/DialogLinkValue.java#1 $";
}
