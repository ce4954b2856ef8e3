package com.sap.sdt.tools.value;

import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.EnumerationValue;

/**
 * This class provides a wrapper for a EnumerationValue variable.
 */
public class EnumerationVariableValue implements ValueHelperIF {

  /** the current value */
  private EnumerationValue value;

  /**
   * Creates a EnumerationVariableValue.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not an enumeration variable.
   */
  public EnumerationVariableValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so the stored value is never
    // null.
    if(var.getValue() instanceof EnumerationValue) {
      this.value = (EnumerationValue)var.getValue();
    } else {
      // Here the expected type is the value class name, not a name ending in "Variable" as in the
      // boolean, long and string helpers.
      final String expectedType = "EnumerationValue";
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }
  
  /**
   * Gets the EnumerationValue value.
   * @return the EnumerationValue value.
   */
  public EnumerationValue getEnumeration() {
    // Returns the same instance the variable held, because the constructor only casts it.
    return(this.value);
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/EnumerationVariableValue.java#1 $";
}
