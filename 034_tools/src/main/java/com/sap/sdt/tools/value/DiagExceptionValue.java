package com.sap.sdt.tools.value;

import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class provides a wrapper for a DiagException variable.
 */
public class DiagExceptionValue implements ValueHelperIF {

  /** the current value */
  private DiagException value;

  /**
   * Creates a DiagExceptionValue.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a DiagException variable.
   */
  public DiagExceptionValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so the stored value is never
    // null. Subclasses of DiagException are accepted.
    if(var.getValue() instanceof DiagException) {
      this.value = (DiagException)var.getValue();
    } else {
      final String expectedType = "DiagExceptionVariable";
      // The variable's own declared type is passed along, so the message shows both what was found
      // and what was expected.
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }
  
  /**
   * Gets the DiagException value.
   * @return the DiagException value.
   */
  public DiagException toDiagException() {
    // Returns the same instance the variable held, because the constructor only casts it.
    return(this.value);
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/DiagExceptionValue.java#1 $";
}
