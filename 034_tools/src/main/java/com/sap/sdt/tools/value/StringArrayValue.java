package com.sap.sdt.tools.value;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

/**
 * This class provides a wrapper for a StringArray.
 */
public class StringArrayValue implements ValueHelperIF {

  /** the current value */
  private StringArray value;

  /**
   * Creates a StringArrayValue.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a StringArray variable.
   */
  public StringArrayValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so the stored array is never
    // null.
    if(var.getValue() instanceof StringArray) {
      this.value = (StringArray)var.getValue();
    } else {
      // Both constructors use the same expected type name for their mismatch errors.
      final String expectedType = "StringArray";
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }

  /**
   * Creates an StringArrayValue from a value of a data model.
   * @param node the DataModelElementIF containing the variable or parameter.
   * @param nodePath the path to the variable or parameter.
   * @throws ValueTypeMismatchException thrown if the value is not an StringArray variable.
   * @throws DataModelException thrown if an error occurs during the access to the data model.
   */
  public StringArrayValue(DataModelElementIF node, final String nodePath)
  throws ValueTypeMismatchException, DataModelException {
    final Object dValue = node.getDescendantValue(nodePath);
    // Values from the data model get the same check. Only a StringArray or a subclass is accepted.
    if(dValue instanceof StringArray) {
      this.value = (StringArray)dValue;
    } else {
      final String expectedType = "StringArray";
      final String detectedType = ValueFactory.getValueType(dValue);
      // The detected type is derived from the value actually found at the path.
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }

  /**
   * Gets the StringArray.
   * @return the StringArray.
   */
  public StringArray getStringArray() {
    // Returns the array object the source held, because the constructors only cast it.
    return(this.value);
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/StringArrayValue.java#1 $";
}
