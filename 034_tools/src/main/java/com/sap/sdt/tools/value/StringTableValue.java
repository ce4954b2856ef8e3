package com.sap.sdt.tools.value;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;
import com.sap.sdt.util.value.table.StringTable;

/**
 * This class provides a wrapper for a StringTable value.
 */
public class StringTableValue implements ValueHelperIF {

  /** the current value */
  private StringTable value;

  /**
   * Creates a StringTableValue.
   * @param handler the VariableHandlerIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a StringTable variable.
   */
  public StringTableValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so none of the three
    // constructors stores null.
    if(var.getValue() instanceof StringTable) {
      this.value = (StringTable)var.getValue();
    } else {
      // All three constructors use the same expected type name, whether the source is a variable,
      // a data model node or a dialog adapter.
      final String expectedType = "StringTable";
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }

  /**
   * Creates an StringTableValue from a value of a data model.
   * @param node the DataModelElementIF containing the variable or parameter.
   * @param nodePath the path to the variable or parameter.
   * @throws ValueTypeMismatchException thrown if the value is not an StringTable variable.
   * @throws DataModelException thrown if an error occurs during the access to the data model.
   */
  public StringTableValue(DataModelElementIF node, final String nodePath)
  throws ValueTypeMismatchException, DataModelException {
    final Object dValue = node.getDescendantValue(nodePath);
    // Values from the data model are checked the same way. Only a StringTable or a subclass is
    // accepted.
    if(dValue instanceof StringTable) {
      this.value = (StringTable)dValue;
    } else {
      final String expectedType = "StringTable";
      final String detectedType = ValueFactory.getValueType(dValue);
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }

  /**
   * Creates an StringTableValue from a variable of a DialogAdapter.
   * @param adapter the DialogAdapterIF containing the variable or parameter. 
   * @param varName the variable name.
   * @throws DialogVariableNotFoundException thrown if the dialog variable cannot be found.
   * @throws ValueTypeMismatchException thrown if the variable is not an StringTable variable.
   */
  public StringTableValue(DialogAdapterIF adapter, final String varName) 
  throws DialogVariableNotFoundException, ValueTypeMismatchException {
    final DialogVariableIF var = adapter.getVariableE(varName);
    // getValue is read again for the cast and for the error message. The check and the cast must
    // see the same object for the cast to succeed.
    if(var.getValue() instanceof StringTable) {
      this.value = (StringTable)var.getValue();
    } else {
      final String expectedType = "StringTable";
      // Dialog adapter failures use ValueTypeMismatchException rather than
      // VariableTypeMismatchException, because no variable handler is involved.
      final String detectedType = ValueFactory.getValueType(var.getValue());
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }

  /**
   * Gets the StringTable.
   * @return the StringTable.
   */
  public StringTable getStringTable() {
    // Returns the table the source held, not a copy, because the constructors only cast it.
    return(this.value);
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/StringTableValue.java#1 $";
}
