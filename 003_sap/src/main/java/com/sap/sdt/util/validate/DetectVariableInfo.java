package com.sap.sdt.util.validate;

/**
 * This class holds additional variable info which is specific only for the variable detection.
 */
public class DetectVariableInfo extends VariableInfo
{
  /**
   * CVS/RCS ID
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/validate/DetectVariableInfo.java#1 $";
  
  private boolean compoundVariable = false;
  
  
  /**
   * This flag is separate from the private mandatory flag in VariableInfo and defaults to true.
   * isMandatory uses only this one; setMandatory updates both. The inherited getMandatory reads the base
   * flag, which the two-argument super constructor leaves false.
   */
  private boolean mandatory = true;
  
  /**
   * Creates new DetectVariableInfo instance.
   * @param aName Name of the variable to be detected.
   * @param aPath Path under which variable will be available.
   * @param isCompound Is compound variable.
   */
  public DetectVariableInfo(String aName, String aPath, boolean isCompound)
  {
    super(aName, aPath);
    compoundVariable = isCompound;
  }
  
  /**
   * Checks if the variable is compond variable (must be instantiated from the model and the list must be expanded).
   */
  public boolean isCompoundVariable()
  {
    return compoundVariable;
  }
  
  /**
   * Sets the info if the variable is compond. 
   */
  public void setCompoundVariable(boolean isCompound)
  {
    compoundVariable = isCompound;
  }
  
  /**
   * Checks if the variable is mandatory. Detection will not finish until a value will be assigned to the variable.
   */
  public boolean isMandatory()
  {
    return mandatory;
  }
  
  /**
   * Sets the variable mandatory flag. 
   */
  @Override
  public void setMandatory(boolean isMandatory)
  {
    mandatory = isMandatory;
    super.setMandatory(isMandatory);
  }
}
