package com.sap.sdt.tools.fmod;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/*******************************************************************************
 * This class builds instances of ModifyFileOperation.
 * It needs an XMLElementIF and creates an according ModifyFileOperation 
 * instance.
 *   
 */
public class ModifyFileOperationBuilder extends AbstractOperationBuilder
                                    implements ModifyFileOperationConstIF
{
  //Constants
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/ModifyFileOperationBuilder.java#1 $";
  
  /***************************************************************************
   * Creates a ModifyFileOperation instance on the basis of the specified XML 
   * element and MacroProviderIF.
   * The parameter elem must not be null and the name of the XMLElementIF must
   * be MODIFY_FILE_ELEMENT_NAME.
   * @param element An XMLElementIF representing a modifyFile instructions.
   * @param macroProvider A MacroProviderIF which is used to resolve macros 
   *        in the element.
   * @param info Addtional information as specified by 
   *        OperationBuilderIF.buildOperation.
   * @return The corresponding ModifyFileOperation instance.
   * @throws BuildException in case of problems building the 
   *         ModifyFileOperation instance.
   **************************************************************************/
  public OperationIF buildOperation(XMLElementIF element,
                                    MacroProviderIF macroProvider, Map info)
    throws BuildException
  {
    //Check parameters
    SDT.check(element != null &&
              element.getName().equals(MODIFY_FILE_ELEMENT_NAME),
          "elem != null && elem.getName().equals(MODIFY_FILE_ELEMENT_NAME)");
    
    //Trace enter.
    trc.entering(this.getClass(), "buildOperation()", 
                 new String[]{element.getName()});
    
    //Get id attr 
    String id = processIdAttr(element);
    
    //Get file attribute value.
    String fileString = element.getAttrStringNull(FILE_ATTR_NAME);    
    
    //Determine comment pattern. If it does not exist then default is null.
    String commentPattern = element.getAttrStringNull(COMMENT_PATTERN_ATTR_NAME);
    
    //If the file attribute and the comment pattern are not specified
    //then this is an abstract operation. Note that the ID must be specified
    //in this case.
    boolean isAbstract = false; 
    // Abstract means an id is given and neither file nor commentPattern is. A commentPattern
    // without a file, or no id at all, leads to the concrete branch, where a missing file fails
    // the check.
    if (id != null 
        && fileString == null && commentPattern == null)
    { 
      isAbstract = true;
    }
    
    //Create operation instance (abstract or concrete).
    ModifyFileOperation op = null;
    if (!isAbstract)
    {
      //Create operation instance with class, id and file defined.
      SDT.check(fileString != null, "fileString != null");
      SdtFile file = new SdtFile(fileString); 
      // The file gets the builder's logger only when one is set.
      if (getLogger() != null)
      {
        file.setLogger(getLogger());
      }
      trc.debug(this.getClass(), "file = {0}", file.toString());
      op = new ModifyFileOperation(id, file, commentPattern);
      
      //Iterate over elements. They define the property modify commands to be
      //executed.
      Iterator it = element.getSubElements();
      Vector commands = new Vector();
      while (it.hasNext())
      {
        XMLElementIF childElem = (XMLElementIF)it.next();
        String childName = childElem.getName();
        //Process the description element, if proper, and skip the 
        //further commands processing
        if (processDescriptionElement(childElem, op))
          continue;
        SDT.check(childName.equals(ADD_ELEMENT_NAME) 
                  || childName.equals(SET_ELEMENT_NAME)
                  || childName.equals(MODIFY_ELEMENT_NAME)
                  || childName.equals(DELETE_ELEMENT_NAME)
                  || childName.equals(REPLACEINVALUE_ELEMENT_NAME),
                  "childName.equals(ADD_ELEMENT_NAME) ||"
                  +"childName.equals(SET_ELEMENT_NAME) ||"
                  +"childName.equals(MODIFY_ELEMENT_NAME) ||"
                  +" childName.equals(DELETE_ELEMENT_NAME) ||"
                  +" childName.equals(REPLACEINVALUE_ELEMENT_NAME)"
            );
        // Command children are read in document order, which becomes the order in which their
        // modifiers are added.
        ModifyFileCommand command = buildCommand(childElem);
        op.addCommand(command);
        // The value modifier is built once after this loop, so every command must be added before
        // it.
        commands.add(command);
      }
      //Initialize the value modifier of ModifyFileOperation
      //when all commands have been read.
      op.initValueModifier();
    }
    else
    {
      //Create an abstract operation based on the id specified by the user. 
      op = new ModifyFileOperation(id);
      // Children of an abstract element are not read, so it carries no commands.
      trc.debug(this.getClass(), "Operation is abstract. "
                +"id = \"{0}\".", new String [] {op.getId()});
    }
    
    //Trace exit
    trc.exiting(this.getClass()); 
    
    return op;
  }


  /***************************************************************************
   * This creates the XML representation for the
   * operation object. The first element is the modifyFile element.
   * Besides the other definition  attributes there are 
   * added types and values of the commands for the 
   * operation (delete,add,set,modify and replaceInValue). Commands are represented as 
   * first- level sub-element of modifyFile element. 
   * Example:
   *  <modifyFile id="..."
   *   file="&drive.cmp;/mod.property2" commentPattern="#">
   *    <modifyProperty target="${path.env}"><stringValue> 
   *    ...
   * @return A well formated fmod task.   
   **************************************************************************/
  @Override
  public XMLElementIF exportOperation(Map operationData)
  throws BuildException
  {
    // Expected map: OPERATION_NAME equal to modifyFile, FILE_ATTR_NAME, and COMMANDS_DATA holding
    // a Set of command maps. id and COMMENT_PATTERN_ATTR_NAME are optional. All values are written
    // via toString().
    SDT.check( operationData != null && operationData.containsKey(OPERATION_NAME)
                 && operationData.get(OPERATION_NAME).equals(MODIFY_FILE_ELEMENT_NAME),
              "operationData != null && operationData.containsKey(OPERATION_NAME)"
              +" && operationData.get(OPERATION_NAME).equals(MODIFY_FILE_ELEMENT_NAME)");
    
    String name  = operationData.get(OPERATION_NAME).toString();
    trc.entering(this.getClass(), "exportOperation()", 
                  new String[]{name});
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(name);
   
    //Set optional Id
    if (operationData.containsKey("id"))
    {
    String id = operationData.get("id").toString();
    elem.setAttr("id", id);
    }
    // A missing file is reported before the commands are looked at.
    if (!operationData.containsKey(FILE_ATTR_NAME))
    {
      throw new BuildException(MsgIdConstants.MSG_FMOD_06, new String[]{});
    }
    
    // COMMANDS_DATA must be a Set. Any other type is rejected like a missing entry with
    // MSG_FMOD_07. Export order follows the Set's iterator.
    if (operationData.containsKey(COMMANDS_DATA) && 
        operationData.get(COMMANDS_DATA) instanceof Set)
    {
      //set and check if all lists are there
      Set commands = (Set)operationData.get(COMMANDS_DATA);
      String fileString = operationData.get(FILE_ATTR_NAME).toString(); 
      elem.setAttr(FILE_ATTR_NAME, fileString);
      
      //Store comment pattern if  present
      if (operationData.containsKey(COMMENT_PATTERN_ATTR_NAME))
      {
        String commentPattern = operationData.get(COMMENT_PATTERN_ATTR_NAME).toString();
        elem.setAttr(COMMENT_PATTERN_ATTR_NAME, commentPattern);
      }
      Iterator it = commands.iterator();
      while(it.hasNext())
      {
        //Export each command map as a command sub element
        Map childElem = (Map) it.next();
        // Each element must be a Map. exportCommand fails the check when it has no COMMAND_TYPE.
        XMLElementIF command = exportCommand(childElem);
        elem.add(command);
      }
    }
    else
    {
      // modifyFile operation without the commands is not possible
      throw new BuildException(MsgIdConstants.MSG_FMOD_07, new String[]{name});
    }  
    trc.exiting(this.getClass());
    return elem;
  }  // exportOperation(Map operationData)
  
  /***
   * Returns XMLEement  describing one fmod command.
   * @param elem the map containing the input data for fmod command element
   * @return  created element
   * @throws BuildException
   */
  private  XMLElementIF exportCommand(Map elem) throws BuildException
  {
    SDT.check( elem != null, "Modify command element is null");
    SDT.check( elem.containsKey(COMMAND_TYPE), "Modify command type is miising");
    // The type is the decimal form of a TYPE_ constant, e.g. "1" for setProperty.
    String t =elem.get(COMMAND_TYPE).toString();
    trc.entering(this.getClass(), "exportCommand()", new String[]{t});
    int type=0;
    boolean validType;
    try
    {
      // A non-numeric type is reported as MSG_FMOD_08. A number outside the constants fails the
      // check below.
      type = Integer.parseInt(t);
      validType = type == ModifyFileCommand.TYPE_ADD ||
          type == ModifyFileCommand.TYPE_SET ||
          type == ModifyFileCommand.TYPE_MODIFY ||
          type == ModifyFileCommand.TYPE_DELETE ||
          type == ModifyFileCommand.TYPE_REPLACEINVALUE;
    }
    catch (Exception e)
    {
      throw new BuildException(MsgIdConstants.MSG_FMOD_08, 
                                 new String[]{t});
    }  
    SDT.check( validType,
            "Modify operation type:" 
                        +"TYPE_ADD ||"
                        +"Modify operation type:" 
                        +"TYPE_SET ||"
                        +"Modify operation type:" 
                        +"TYPE_MODIFY ||" 
                        +" Modify operation type:" 
                        +"TYPE_DELETE)"
                        +"Modify operation type:" 
                        +"TYPE_REPLACEINVALUE)");
     
    
    XMLElementIF command = XMLAdmin.createXMLElement();
    String name="";
    if( type == ModifyFileCommand.TYPE_ADD )
    {
      name=ADD_ELEMENT_NAME;
    }
    else if( type == ModifyFileCommand.TYPE_SET )
    {
      command.setName(SET_ELEMENT_NAME);
      name=SET_ELEMENT_NAME;
    }
    else if( type == ModifyFileCommand.TYPE_MODIFY )
    {
      command.setName(MODIFY_ELEMENT_NAME);
      name=MODIFY_ELEMENT_NAME;
    }
    else if( type == ModifyFileCommand.TYPE_DELETE )
    {
      command.setName(DELETE_ELEMENT_NAME);
      name=DELETE_ELEMENT_NAME;
    }
    else if( type == ModifyFileCommand.TYPE_REPLACEINVALUE )
    {
      command.setName(REPLACEINVALUE_ELEMENT_NAME);
      name=REPLACEINVALUE_ELEMENT_NAME;
    }  
    
    SDT.check (name.length()!=0,"Wrong modify operation type.");
    // This sets the element name for every type, including add, whose branch above only records
    // the name.
    command.setName(name);
    
    String target="";
    if (elem.containsKey(TARGET_ATTR_NAME))
    {
      target = elem.get(TARGET_ATTR_NAME).toString();  
    }
    // An absent or empty target fails here.
    SDT.check( target.length() >0, "Missing modify command target parameter");
    command.setAttr(TARGET_ATTR_NAME, target);
    
    String value=null;
    boolean valueString= false;
    String condition= null;
    String description= null;
    
    XMLElementIF childElem = XMLAdmin.createXMLElement();
    // Only one sub element is written, picked in this order: value, stringValue, condition,
    // description. A plain value is exported as stringValue.
    if  ( elem.containsKey(VALUE_ELEMENT_NAME))
     {  
      value=elem.get(VALUE_ELEMENT_NAME).toString();
      SDT.check( value != null, "Modify operation command value is null.");
      childElem.setName(STRING_VALUE_ELEMENT_NAME);
      childElem.setContent(value);
    }  
    else  if  ( elem.containsKey(STRING_VALUE_ELEMENT_NAME))
     {  
      value=elem.get(STRING_VALUE_ELEMENT_NAME).toString();
      SDT.check( value != null, "Modify operation command value is null.");
      childElem.setName(STRING_VALUE_ELEMENT_NAME);
      childElem.setContent(value);
    }  
    else if  ( elem.containsKey(CONDITION_ELEMENT_NAME))
    {  
     childElem.setName(CONDITION_ELEMENT_NAME);
     childElem.setContent(elem.get(CONDITION_ELEMENT_NAME).toString());
    }
   else if  ( elem.containsKey("description"))

   {  
    childElem.setName("description");
    childElem.setContent(elem.get("description").toString());
   }
 
    SDT.check (childElem.getName() != null, "Modify operation command sub element is empty.");
 
    command.add(childElem);
    
    return command;
  }
  
  

  /***************************************************************************
   * Creates a new ModifyFileCommand based on the specified XMLElementIF.
   * Checks for sub elements of the specified element.
   * @param elem The XMLElementIF that describes the properties to be modified
   *             for this command.
   * @return The newly created ModifyFileCommand instance.
   * @throws BuildException in case of problems with processing the element.
   **************************************************************************/
  private ModifyFileCommand buildCommand(XMLElementIF elem) throws BuildException
  {
    //Check parameter
    SDT.check(elem != null,
              "elem != null");
    
    //Trace enter.
    trc.entering(this.getClass(), "buildCommand()", 
                 new String[]{elem.getName()});
    
    //Determine type
    String name = elem.getName();
    int type = -1;
    if (name.equals(ADD_ELEMENT_NAME))
    {
      type = ModifyFileCommand.TYPE_ADD;
    }
    else if (name.equals(SET_ELEMENT_NAME))
    {
      type = ModifyFileCommand.TYPE_SET;
    }
    else if (name.equals(MODIFY_ELEMENT_NAME))
    {
      type = ModifyFileCommand.TYPE_MODIFY;
    }
    else if (name.equals(DELETE_ELEMENT_NAME))
    {
      type = ModifyFileCommand.TYPE_DELETE;
    }
    else if (name.equals(REPLACEINVALUE_ELEMENT_NAME))
    {
      type = ModifyFileCommand.TYPE_REPLACEINVALUE;
    }
    SDT.check(type != -1,
              "type != -1");
    
    //Extract Target
    String target = elem.getAttrStringNull(TARGET_ATTR_NAME);
    // For replaceInValue, the regex attribute becomes the command target and a target attribute on
    // that element is ignored.
    if (type ==  ModifyFileCommand.TYPE_REPLACEINVALUE)
    {
     target  = elem.getAttrStringNull(REGEX_ATTR_NAME);
    } 
    SDT.check(target != null,
              "target != null");
               
    //declare variables for the modify command
    String value = null;
    boolean valueString = false;
    String condition = null;
    String description = null;

    //Process sub elements: "value", "stringValue", "condition" and "description"
    Iterator it = elem.getSubElements();
    while (it.hasNext())
    {
      XMLElementIF childElem = (XMLElementIF)it.next();
      String childName = childElem.getName();
      SDT.check(childName.equals(VALUE_ELEMENT_NAME)
                || childName.equals(STRING_VALUE_ELEMENT_NAME)
                || childName.equals(CONDITION_ELEMENT_NAME)
                || childName.equals("description"),
                "childName.equals(VALUE_ELEMENT_NAME)"
                +" || childName.equals(STRING_VALUE_ELEMENT_NAME)"
                +" || childName.equals(CONDITION_ELEMENT_NAME)"
                +" || childName.equals(DESCRIPTION_ELEMENT_NAME)");
      if (childName.equals(VALUE_ELEMENT_NAME)
          || childName.equals(STRING_VALUE_ELEMENT_NAME))
      {
        // value and stringValue share one slot, so a second one of either kind fails this check.
        // valueString records which of the two was used.
        SDT.check(value == null, "value == null");
        // The content is trimmed, so leading and trailing whitespace of a value is dropped.
        value = childElem.getContentTrimmed();
        valueString = childName.equals(STRING_VALUE_ELEMENT_NAME);
      }
      else if (childName.equals(CONDITION_ELEMENT_NAME))
      {
        SDT.check(condition == null, "condition == null");
        condition = childElem.getContentTrimmed();
      }
      else if (childName.equals("description"))
      {
        SDT.check(description == null, "description == null");
        description = childElem.getContentTrimmed();
      }
    }
    // These are the same rules the ModifyFileCommand constructor checks, applied here before
    // construction.
    SDT.check(value != null || type == ModifyFileCommand.TYPE_DELETE,
    		  "value != null || type == ModifyFileCommand.TYPE_DELETE");
    SDT.check(condition == null || type != ModifyFileCommand.TYPE_ADD,
    		  "condition == null || type != ModifyFileCommand.TYPE_ADD");

    //Create the modify command
    ModifyFileCommand command = new ModifyFileCommand(type, target, value,
                                                      valueString, condition,
                                                      description);
    
    //Trace exit
    trc.exiting(this.getClass());
    
    return command;
  }
}
