package com.sap.sdt.tools.fmod;

import com.sap.sdt.tools.fop.SingleValueModifier;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.PrintableIF;

import java.io.PrintWriter;

/**************************************************************************
 * Representation of the info in one modify file operation configuration.
 * Instances of this class are used to represent the data
 * specified in configuration functions like setProperty configuration, 
 * addProperty configuration etc. They are used by the "modifyFile" 
 * operation builder to creat ValueModifier instances.
 *   
 */
final class ModifyFileCommand implements PrintableIF
{
  //Constants
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/ModifyFileCommand.java#1 $";
  
  /**
   * Type constants.
   */
  public static final int TYPE_ADD    = 0;
  /**
   * The constructor checks the type as a range from TYPE_ADD to TYPE_REPLACEINVALUE, so a new type
   * must keep the numbers contiguous and move the upper bound. The numbers also appear as decimal
   * strings under COMMAND_TYPE in exported command maps.
   */
  public static final int TYPE_SET    = 1;
  public static final int TYPE_MODIFY = 2;
  public static final int TYPE_DELETE = 3;
  public static final int TYPE_REPLACEINVALUE = 4;
  
  //Members
  /**
   * The type of this operation. Uses the TYPE_ constants.
   */
  private int type = -1;
  
  /**
   * The name (String) of the target property.
   */
  private String target = null;
  
  /**
   * The old or new value of this modifier entry.
   * Null is allowed for type delete.
   */
  private String value = null;
  
  /**
   * The indicator whether the value is specified as a String.
   * This is the case if the value is specified in a stringValue element.
   */
  private boolean valueString = false;  


  /**
   * The condition under which the modify operation is executed. 
   * Not allowed for TYPE_ADD.
   */
  private String condition = null;
 
  
  /**
   * Descriptive text that can be stored for later reference.
   */
  private String description = null;
  
  
  /***************************************************************************
   * Constructor.
   * The basic properties of the instance are initialized.
   * @param type The type of the operation. One of the TYPE_ constants.
   * @param target The target (a String) of the operation.
   * @param value The value of the operation. Can be null this is the case
   *              if type is TYPE_DELETE.
   * @param valueString The indicator if the value is specified as a String.
   *              This is the case if the value is specified in a stringValue 
   *              element.
   * @param condition The condition tested before this operation is executed. 
   *              Must be null for type TYPE_ADD.
   * @param description A descriptive text that can be stored for later 
   *              reference (e.g. in a report).
   **************************************************************************/
  ModifyFileCommand(int type, String target, String value,
                             boolean valueString, String condition, String description)
  {
    super();
    
    //Check parameters
    SDT.check(type >= TYPE_ADD && type <= TYPE_REPLACEINVALUE,
              "type >= TYPE_ADD && type <= TYPE_REPLACEINVALUE");
    // An empty target is rejected as well as null. For replaceInValue the target holds the regex
    // attribute.
    SDT.check(target != null && !target.equals(""),
              "target != null && !target.equals(\"\")");
    // Only a delete may come without a value.
    SDT.check(value != null || type == TYPE_DELETE,
              "value != null || type == TYPE_DELETE");
    // An add never carries a condition; all other types may.
    SDT.check(condition == null || type != TYPE_ADD, 
              "condition == null || type != TYPE_ADD");
    
    //Init members
    this.type = type;
    this.target = target;
    this.value = value;
    this.valueString = valueString;
    this.condition = condition;
    this.description = description;
  } 

  
  /***************************************************************************
   * Getter for the field 'type'.
   * @return The value of the field.
   **************************************************************************/
  public int getType() {
    return this.type;
  }
  
  
  /***************************************************************************
   * Getter for the field 'target'.
   * @return The value of the field.
   **************************************************************************/
  public String getTarget() {
    return this.target;
  }
 
  
  /***************************************************************************
   * Getter for the field 'value'.
   * @return The value of the field.
   **************************************************************************/
  public String getValue() {
    return this.value;
  }
  
  
  /***************************************************************************
   * Checker method to determine whether the value is a String.
   * @return The value of the field 'valueString'.
   **************************************************************************/
  public boolean isValueString() {
    return this.valueString;
  }
  
  
  /***************************************************************************
   * Getter for the field 'condition'.
   * @return The value of the field.
   **************************************************************************/
  public String getCondition() {
    return this.condition;
  }
  
  
  /***************************************************************************
   * Getter for the field 'description'.
   * @return The value of the field.
   **************************************************************************/
  public String getDescription() {
    return this.description;
  }
  
  
  /***************************************************************************
   *  Print a formatted representation of this instance to the specified 
   *  printwriter. 
   *  @param w The printwriter to print this instance to.
   *  @param pad The padding at the line margin.
   **************************************************************************/
  public void printTo(PrintWriter w, String pad)
  {
    //Print class name
    w.println(this.toString() + "{");
    
    //Print members
    w.println(pad + "  " + "type=" + this.type);
    w.println(pad + "  " + "target="+ this.target);
    w.println(pad + "  " + "value=" + ((this.value != null)?this.value:"null"));
    w.println(pad + "  " + "valueString=" + this.valueString);
    w.println(pad + "  " + "condition=" 
                         + ((this.condition != null)?this.condition:"null"));
    w.println(pad + "  " + "description=" 
              + ((this.description != null)?this.description:"null"));
    
    //Print closing brace
    w.println(pad + "}");
  }
  
  
  /***************************************************************************
   * Creates an equivalent SingleValueModifier for this ModifyFileCommand.
   * This is is a pure representation of this ModifyFileCommand; condition
   * and description are passed on if set.
   * @return The SingleValueModifier for this ModifyFileCommand.
   **************************************************************************/
  SingleValueModifier toSingleValueModifer()
  {
    // Flag mapping: modify sets only isModified, set sets isModified and isAdded, add sets only
    // isAdded, and replaceInValue sets isReplaceInValue and clears isAdded. Delete uses the
    // target-only constructor and sets no flags.
    SingleValueModifier svm = null;
    //If this command is not a delete command, then create SVM with a target 
    //and a value. If this is a delete command then create a SVM with only a
    //target. Then depending on the type set the flags isModifed and isAdded
    //in the SVM.
    if (this.type != TYPE_DELETE)
    {
      svm = new SingleValueModifier(this.target, this.value, 
                                          this.valueString);
      if (this.type == TYPE_MODIFY)
      {
        svm.setIsModified(true);
        svm.setIsAdded(false);
      }
      else if (this.type == TYPE_SET)
      {
        svm.setIsModified(true);
        svm.setIsAdded(true);
      }
      else if (this.type == TYPE_ADD)
      {
        svm.setIsModified(false);
        svm.setIsAdded(true);
      }
      else if (this.type == TYPE_REPLACEINVALUE)
      {
        // isModified is not set in this branch.
        svm.setIsReplaceInValue(true);
        svm.setIsAdded(false);
      }
      else
      {
        // Not reached for instances built through the constructor. Its range check leaves only
        // these four types plus delete, and delete takes the else branch below.
        SDT.check(false, "false");
      }
    }
    else
    {
      svm = new SingleValueModifier(this.target);
    }
    
    SDT.check(svm != null, "svm != null");
    
    //init condition and description in the SVM
    if (this.condition != null)
    {
      // Condition and description are passed on only when present; otherwise the modifier keeps
      // whatever it had.
      svm.setCondition(this.condition);
    }
    if (this.description != null)
    {
      svm.setDescription(this.description);
    }
    
    return svm;
  }
  
} // final class ModifyFileCommand
