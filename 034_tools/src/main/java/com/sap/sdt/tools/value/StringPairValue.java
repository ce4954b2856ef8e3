package com.sap.sdt.tools.value;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

/**
 * This class provides a wrapper for a StringPair.
 */
public class StringPairValue implements ValueHelperIF {

  /** the current value */
  private StringPair value;

  /**
   * Creates a StringPairValue.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a StringPair variable.
   */
  public StringPairValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so the stored pair is never
    // null.
    if(var.getValue() instanceof StringPair) {
      this.value = (StringPair)var.getValue();
    } else {
      // Both constructors use the same expected type name for their mismatch errors.
      final String expectedType = "StringPair";
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }

  /**
   * Creates an StringPairValue from a value of a data model.
   * @param node the DataModelElementIF containing the variable or parameter.
   * @param nodePath the path to the variable or parameter.
   * @throws ValueTypeMismatchException thrown if the value is not an StringPair variable.
   * @throws DataModelException thrown if an error occurs during the access to the data model.
   */
  public StringPairValue(DataModelElementIF node, final String nodePath)
  throws ValueTypeMismatchException, DataModelException {
    final Object dValue = node.getDescendantValue(nodePath);
    // Values from the data model get the same check. Only a StringPair or a subclass is accepted.
    if(dValue instanceof StringPair) {
      this.value = (StringPair)dValue;
    } else {
      final String expectedType = "StringPair";
      final String detectedType = ValueFactory.getValueType(dValue);
      // The detected type is derived from the value actually found at the path.
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }

  /**
   * Gets the StringPair.
   * @return the StringPair.
   */
  public StringPair getStringPair() {
    // Returns the pair object the source held, because the constructors only cast it.
    return(this.value);
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/StringPairValue.java#1 $";
}
