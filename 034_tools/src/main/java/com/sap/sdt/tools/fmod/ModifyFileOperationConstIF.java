package com.sap.sdt.tools.fmod;

/*******************************************************************************
 * The constants for element and attribute names to be found in 
 * the configuration XML file describing a modify file operation.
 *   
 */
public interface ModifyFileOperationConstIF
{
 /**
  * Command elements map one to one to ModifyFileCommand types: addProperty, setProperty,
  * modifyProperty, deleteProperty and replaceInValue. replaceInValue reads its target from the
  * regex attribute; the others read it from target. OPERATION_NAME, COMMAND_TYPE and COMMANDS_DATA
  * are keys of the export data map, not XML names.
  */
 public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/ModifyFileOperationConstIF.java#1 $";
 
 /**
  * The name of the element describing a modify file operation.
  */
 String MODIFY_FILE_ELEMENT_NAME = "modifyFile";
 
 /**
  * The name of the element adding a property to the property file.
  */
 String ADD_ELEMENT_NAME = "addProperty";  
 
 /**
  * The name of the element setting the value of a property.
  */
 String SET_ELEMENT_NAME = "setProperty";  
 
 /**
  * The name of the element modifying a property.
  */
 String MODIFY_ELEMENT_NAME = "modifyProperty"; 
 
 /**
  * The name of an element containing a property and a value, which a user  want to remove.
  */   
 String DELETE_ELEMENT_NAME = "deleteProperty";
 
 /**
  * The name of the subelement containing the value of the command. 
  */  
 String VALUE_ELEMENT_NAME  = "value";
 
 /**
  * The name of the subelement containing the value of the command specified
  * as a String. 
  */  
 String STRING_VALUE_ELEMENT_NAME  = "stringValue";
 
 /**
  * The name of the subelement containing the condition that 
  * the actual target value has to fulfill, so that the 
  * property can be set.
  */ 
 String CONDITION_ELEMENT_NAME =  "condition";
 
 /**
  * The name of the attribute used to store the filename.
  */
 String FILE_ATTR_NAME = "file"; 
 
 /**
  * The name of the attribute used to store the comment pattern (a String).
  */
 String COMMENT_PATTERN_ATTR_NAME = "commentPattern";
 
 /**
  * The name of the attribute used to store the target (name of the target property).
  */
 String TARGET_ATTR_NAME = "target";
 
 
 /**
  * The name of the operation element data map
  */
 String OPERATION_NAME = "name";  
 
 /**
  * The type of the single command for modfyFile operation
  */
 String COMMAND_TYPE = "type";
 
 /**
  * The name of the command  data map
  */
 String COMMANDS_DATA = "commands";
 
 
 /**
  * The name of the element, where user can change the substring.
  */
 String REPLACEINVALUE_ELEMENT_NAME = "replaceInValue";

 
 /**
  * The attribute REGEX is used to define the value of the regular expression.
  */
 String REGEX_ATTR_NAME = "regex"; 
 
 
}
