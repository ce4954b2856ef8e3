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
 * This class provides a wrapper for a long value (implemented as a Long object).
 */
public class LongValue implements ValueHelperIF {

  /** the current value */
  private Long value;

  /**
   * Creates a LongValue from a variable.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a long variable.
   */
  public LongValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // instanceof is false for null, so a variable without a value is rejected as a type mismatch.
    // After construction the value is never null.
    if(var.getValue() instanceof Long) {
      this.value = (Long)var.getValue();
    } else {
      // The variable constructor names the variable kind, while the data model constructor below
      // reports the plain value type.
      final String expectedType = "LongVariable";
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }
  
  /**
   * Creates a LongValue from a value of a data model.
   * @param node the DataModelElementIF containing the variable or parameter.
   * @param nodePath the path to the variable or parameter.
   * @throws ValueTypeMismatchException thrown if the value is not a long variable.
   * @throws DataModelException thrown if an error occurs during the access to the data model.
   */
  public LongValue(DataModelElementIF node, final String nodePath)
  throws ValueTypeMismatchException, DataModelException {
    final Object lValue = node.getDescendantValue(nodePath);
    if(lValue instanceof Long) {
      this.value = (Long)lValue;
    } else {
      final String expectedType = "Long";
      // The detected type comes from the actual value, so the exception shows what was found
      // instead of a Long.
      final String detectedType = ValueFactory.getValueType(lValue);
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }

  /**
   * Gets the long value.
   * @return the long value.
   */
  public Long toLong() {
    return(this.value);
  }
  
  /**
   * Gets the long value.
   * @return the long value.
   */
  public long longValue() {
    // Unboxing cannot throw here, because both constructors store only non-null Long objects.
    return(this.value);
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/LongValue.java#1 $";
}
