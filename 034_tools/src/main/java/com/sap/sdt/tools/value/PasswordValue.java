package com.sap.sdt.tools.value;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.PasswordVariable;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

/**
 * This class provides a wrapper for a Password value.
 */
public class PasswordValue implements ValueHelperIF {

  /** the current value */
  private Password value;

  /**
   * Creates a PasswordValue from a variable.
   * @param handler the VariableHandlerReadIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a password variable.
   */
  public PasswordValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // The same string serves as the comparison key and as the expected type in the error.
    final String expectedType = "PasswordVariable";
    // Unlike the other helpers, this check tests the variable's type name rather than its value,
    // and then casts the variable itself. Any variable that reports "PasswordVariable" must
    // therefore be a PasswordVariable, or the cast throws ClassCastException.
    if(var.getType().equals(expectedType)) {
      this.value = ((PasswordVariable)var).getPasswordValue();
    } else {
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }   
  }
  
  /**
   * Creates a PasswordValue from a value of a data model.
   * @param node the DataModelElementIF containing the variable or parameter.
   * @param nodePath the path to the variable or parameter.
   * @throws ValueTypeMismatchException thrown if the value is not a password variable.
   * @throws DataModelException thrown if an error occurs during the access to the data model.
   */
  public PasswordValue(DataModelElementIF node, final String nodePath)
  throws ValueTypeMismatchException, DataModelException {
    final Object dValue = node.getDescendantValue(nodePath);
    // The data model path checks the value with instanceof instead, so a null value is rejected as
    // a mismatch.
    if(dValue instanceof Password) {
      this.value = (Password)dValue;
    } else {
      final String expectedType = "Password";
      final String detectedType = ValueFactory.getValueType(dValue);
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }
  
  /**
   * Gets the password value.
   * @return the password value.
   */
  @Override
  public String toString() {
    // The helper holds no other form of the password, so the result is whatever Password.toString
    // yields.
    return(this.value.toString());
  }

  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/PasswordValue.java#1 $";
}
