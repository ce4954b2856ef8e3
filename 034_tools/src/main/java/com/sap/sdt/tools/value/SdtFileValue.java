package com.sap.sdt.tools.value;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableReadIF;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

/**
 * This class provides a wrapper for an SdtFile object .
 */
public class SdtFileValue implements ValueHelperIF {
  
  /** the current value */
  private SdtFile value;
  
  /**
   * Creates an SdtFileValue from a variable.
   * @param handler the VariableHandlerReadIF. 
   * @param varName the variable name.
   * @throws VariableNotFoundException thrown if the variable cannot be found.
   * @throws VariableTypeMismatchException thrown if the variable is not a file variable.
   */
  public SdtFileValue(final VariableHandlerReadIF handler, final String varName) 
  throws VariableNotFoundException, VariableTypeMismatchException {
    final VariableReadIF var = handler.getVariableReadE(varName);
    // A null value fails instanceof and is reported as a mismatch, so a file is always present
    // after this constructor.
    if(var.getValue() instanceof SdtFile) {
      this.value = (SdtFile)var.getValue();
    } else {
      // The variable path names the variable kind "FileVariable", while the data model path below
      // expects "File".
      final String expectedType = "FileVariable";
      throw new VariableTypeMismatchException(handler, varName, var.getType(), expectedType);
    }
  }
  
  /**
   * Creates an SdtFileValue from a value of a data model.
   * @param node the DataModelElementIF containing the variable or parameter.
   * @param nodePath the path to the variable or parameter.
   * @throws ValueTypeMismatchException thrown if the value is not a file variable.
   * @throws DataModelException thrown if an error occurs during the access to the data model.
   */
  public SdtFileValue(DataModelElementIF node, final String nodePath)
  throws ValueTypeMismatchException, DataModelException {
    final Object dValue = node.getDescendantValue(nodePath);
    // Only an SdtFile or a subclass is accepted. A null value is reported as a mismatch.
    if(dValue instanceof SdtFile) {
      this.value = (SdtFile)dValue;
    } else {
      final String expectedType = "File";
      final String detectedType = ValueFactory.getValueType(dValue);
      throw new ValueTypeMismatchException(detectedType, expectedType);
    }   
  }
  
  /**
   * Gets the SdtFile value.
   * @return the SdtFile value.
   */
  public SdtFile getSdtFile() {
    // Returns the file object the source held, because the constructors only cast it.
    return(this.value);
  }
  
  /**
   * Creates a string representing the file.
   * @return the string.
   */
  @Override
  public String toString() {
    // Delegates to SdtFile.toString. The value is stored only after the instanceof check, so it is
    // not null here.
    return(this.value.toString());
  }
  
  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/SdtFileValue.java#1 $";
}
