package com.sap.sdt.tools.value;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

/**
 * This class provides a wrapper for a String value.
 */
public class StringValue implements ValueHelperIF {

  /** the current value */
  private String value;

  /**
   * Creates a StringValue from a variable.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a string variable.
   */
  public StringValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so the stored string is never
    // null.
    if(var.getValue() instanceof String) {
      this.value = (String)var.getValue();
    } else {
      // The variable constructor names the variable kind "StringVariable", while the data model
      // constructor below expects "String".
      final String expectedType = "StringVariable";
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }
  
  /**
   * Creates a StringValue from a value of a data model.
   * @param node the DataModelElementIF containing the variable or parameter.
   * @param nodePath the path to the variable or parameter.
   * @throws ValueTypeMismatchException thrown if the value is not a string variable.
   * @throws DataModelException thrown if an error occurs during the access to the data model.
   */
  public StringValue(DataModelElementIF node, final String nodePath)
  throws ValueTypeMismatchException, DataModelException {
    final Object dValue = node.getDescendantValue(nodePath);
    // Only a String passes this check. Numbers or other values at the path are not converted; they
    // raise a mismatch.
    if(dValue instanceof String) {
      this.value = (String)dValue;
    } else {
      final String expectedType = "String";
      final String detectedType = ValueFactory.getValueType(dValue);
      // The detected type is derived from the value actually found at the path.
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }

  /**
   * Gets the string value.
   * @return the string value.
   */
  @Override
  public String toString() {
    // Returns the stored string unchanged. Both constructors ensure it is not null.
    return(this.value);
  }

  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/StringValue.java#1 $";
}
