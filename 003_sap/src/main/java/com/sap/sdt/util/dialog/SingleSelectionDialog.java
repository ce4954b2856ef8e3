/*
 * Builds a single-choice dialog from XML: each INPUT child becomes a labelled ComboBoxItem in one
 * ComboBoxGroup, and each item is mapped to a ComboBoxVariable wrapping a boolean variable held by
 * the handler. serializeBody writes the items back as one INPUT each. updateVariables turns the
 * group's selection into true/false values on those variables, and updateHandler then pushes every
 * variable to the handler. Items are matched across dialogs and lookups by variable name, in group
 * order.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.value.UnknownTypeException;
import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueTypeMismatchException;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* Implements a dialog element with 1 or more radio-buttons, where every radio-button
* has an associated variable.
* It should be possible to set only 1 boolean-variable to true. This is implemented via
* a ComboBox and its [ComboBoxVariables].
*/
public class SingleSelectionDialog extends AbstractDialog 
{
  //---- constructor -------------------------------------------------------------
  
  public SingleSelectionDialog(String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer vContainer) 
    throws UtilDialogCreateException 
  {
    // With no input description, labels and variables come only from
    // getInputDescriptionEntry(subElem, handler) or from each INPUT element's own LABEL and
    // VARIABLE children.
    this(name, handler, elem, (InputDescription)null, vContainer);  
  }
    
  public SingleSelectionDialog(String name, DialogAdapterIF handler, XMLElementIF elem, InputDescription id, ValidatorContainer vContainer) 
    throws UtilDialogCreateException 
  {
    // Handler and input description are set before deserializeBody because deserializeInput reads
    // both. Parsing starts here, after super returns, because only then have this class's field
    // initializers created the group and the map.
    super(name, elem, vContainer);
    setHandler(handler);
    setInputDescription(id);
    deserializeBody(elem);
  }
  
  //---- Overwritten hooks from AbstractDialog -----------------------------------
  
  protected void deserializeBody(XMLElementIF elem) throws UtilDialogCreateException 
  {
    try
    {
      XMLElementIF subElem;
      // Children are read in document order; a later HEADING overwrites an earlier one, and any
      // other child name aborts parsing.
      for (Iterator<XMLElementIF> subElemIterator = elem.getSubElements(); subElemIterator.hasNext(); ) 
      {
        subElem = subElemIterator.next();
        
        if ( subElem.getName().equals("HEADING") )
        {
          setHeading(subElem.getContent());
        }
        else if ( subElem.getName().equals("INPUT") )
        {
          deserializeInput(subElem);
        }
        else
        {
          String expected = "HEADING,INPUT";
          throw new WrongSyntaxException(subElem.getName(), expected);
        }
      }
    }
    catch (DiagException diagEx)
    {
      // Every checked exception deserializeInput declares is a DiagException, so all parse errors
      // leave as one UtilDialogCreateException carrying this dialog's name.
      UtilDialogCreateException e = new UtilDialogCreateException(name, diagEx);
      throw e;
    }
  }
  
  private void deserializeInput(XMLElementIF subElem) throws ValueTypeMismatchException, VariableTypeException, DialogVariableNotFoundException, DialogVariableSetException, WrongSyntaxException, UnknownTypeException, ValueDeserializeException, XMLException
  {
    InputDescription.Entry[] entry = getInputDescriptionEntry();
    // Entries from the constructor's description are added only for the first INPUT. With two
    // INPUT elements, the first adds them and the second skips them, so items are not duplicated.
    boolean skipEntries = entry != null && idEntriesAdded;
    idEntriesAdded = idEntriesAdded || entry != null;
    if (entry == null)
    {
      // Entries obtained here from the element do not set idEntriesAdded, so they are handled
      // again for each INPUT element.
      entry = getInputDescriptionEntry(subElem, handler);
    }
    
    // If there was an input description, get the variables and labels from it
    if (entry != null && !skipEntries)
    {
      for (int i = 0; i < entry.length; i++)
      {
        String label = entry[i].label;
        String varName = entry[i].varName;
        // Auto-creation runs first so that getVariableE finds the variable in the handler when
        // auto-create is on.
        autoCreateVariable(varName);
        addVariable(new ComboBoxVariable(handler.getVariableE(varName)), label);
      }
    }
    
    // Now get all remaining variables & labels from this input element
    Iterator<XMLElementIF> inputElements = subElem.getSubElements();
    // Only the last LABEL and last VARIABLE seen are kept. A VALUE applies to the most recent
    // VARIABLE, so a VALUE placed before any VARIABLE passes null to getVariableE.
    String label = null;
    String varName = null;
    while (inputElements.hasNext())
    {
      XMLElementIF inputElem = inputElements.next();
      
      if (inputElem.getName().equals("LABEL"))
      {
        label = inputElem.getContent();
      }
      else if (inputElem.getName().equals("VARIABLE"))
      {
        varName = inputElem.getContent();
        autoCreateVariable(varName);
      }
      else if (inputElem.getName().equals("VALUE"))
      {
        Object value = deserializeVariableValue(inputElem);
        handler.getVariableE(varName).setValue(value);
      }
      else
      {
        String expected = "LABEL,VARIABLE,VALUE";
        throw new WrongSyntaxException(inputElem.getName(), expected);
      }
    }
    
    // If the variable was explicitly in this input element...
    if (label != null && varName != null)
    {
      addVariable(new ComboBoxVariable(handler.getVariableE(varName)), label);
    }
    // If it was implicitly in this input element and there was no input description...
    else if (entry == null)
    {
      if (label == null)
      {
        throw new WrongSyntaxException("", "LABEL");
      }
      else if (varName == null)
      {
        throw new WrongSyntaxException("", "VARIABLE");
      }
    }
  }
  
  public void addVariable(com.sap.sdt.util.dialog.ComboBoxVariable variable, String labelText)
  {
    // The item starts in the variable's current state. Every item placed in the group gets a map
    // entry, which the index loops below rely on when they call variables.get.
    ComboBoxItem item = new ComboBoxItem(variable.getValue(), labelText);
    comboBoxGroup.add(item);
    variables.put(item, variable);
  }
  
  public String getType()
  {
    return "SingleSelection";
  }
  
  public Object getValidateableValue()
  {
    // No single value is offered for validation; the choice lives in the per-item boolean
    // variables.
    return null;
  }
  
  //---- public methods --------------------------------------------------------
  
  public ComboBoxGroup getComboBoxGroup()
  {
    return comboBoxGroup;
  }  
  
  //--- implementation of abstract hooks from AbstractDialogElement --------------
  
  protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem) throws UtilDialogSerializeException 
  {    
    try
    {
      XMLElementIF subElem = null;
      // HEADING is written only when one was set, so a dialog with no heading reads back the same
      // way.
      if ( heading != null )
      {
        subElem = xmlFactory.createXMLElement();
        subElem.setName("HEADING");
        subElem.setContent(heading);
        rootElem.add(subElem);
      }
            
      // Each item becomes its own INPUT with LABEL, VARIABLE and value. Reading that back takes
      // the explicit label-and-variable path for every element.
      for ( int i = 0; i < comboBoxGroup.getComboBoxItemsCount(); i++ )
      {
        subElem = xmlFactory.createXMLElement();
        subElem.setName("INPUT");
        
        ComboBoxItem item = comboBoxGroup.getComboBoxItem(i);
        ComboBoxVariable comboBoxVariable = variables.get(item);
        
        XMLElementIF varElem = xmlFactory.createXMLElement();
        varElem.setName("LABEL");
        varElem.setContent(item.getLabel().getText());
        subElem.add(varElem);
        
        varElem = xmlFactory.createXMLElement();
        varElem.setName("VARIABLE");
        varElem.setContent(comboBoxVariable.getVariable().getName());
        subElem.add(varElem);
        
        serializeVariableValue(comboBoxVariable.getVariable().getValue(), subElem);
        
        rootElem.add(subElem);
      }
    }
    catch (DiagException e)
    {
      throw new UtilDialogSerializeException(getName(), e);
    }
  }  
  
  public void updateElements( UtilDialogIF fromDialog )
  {
    // fromDialog must be a SingleSelectionDialog, or the cast throws ClassCastException. The
    // selection is carried over by variable name, because the two dialogs hold different item
    // objects.
    SingleSelectionDialog from = (SingleSelectionDialog)fromDialog;
    
    ComboBoxItem fromItem = from.getComboBoxGroup().getSelection();
    ComboBoxVariable fromComboBoxVariable = from.variables.get(fromItem);
    DialogVariableIF fromVariable = fromComboBoxVariable.getVariable();
    setSelectedComboBoxItem(fromVariable.getName());
  }
  
  public void setSelectedComboBoxItem(String variableName)
  {
    // Each matching item is passed to setSelected, so with duplicate names the last match is the
    // one set last. If no name matches, the selection is left unchanged.
    for ( int i = 0; i < comboBoxGroup.getComboBoxItemsCount(); i++ )
    {
      ComboBoxItem item = comboBoxGroup.getComboBoxItem(i);
      ComboBoxVariable comboBoxVariable = variables.get(item);
      if (variableName.equals(comboBoxVariable.getVariable().getName()))
      {
        comboBoxGroup.setSelected(item);
      }
    }      
  }
  
  public void updateHandler() throws UpdateHandlerException 
  {
    // Tracks the variable being pushed so that a failure names it. It stays "" only if the loop
    // fails before reading any name.
    String varName = "";
    try
    {
      for ( int i = 0; i < comboBoxGroup.getComboBoxItemsCount(); i++ )
      {
        ComboBoxItem item = comboBoxGroup.getComboBoxItem(i);
        ComboBoxVariable comboBoxVariable = variables.get(item);
        DialogVariableIF variable = comboBoxVariable.getVariable();
        varName = variable.getName();
        handler.setVariable(variable);
      }
    }
    catch (DiagException e)
    {
      throw new UpdateHandlerException(handler.getParentName(), varName, e);
    }
  }
  
  public void updateVariables() throws VariableUpdateException
  {   
    for ( int i = 0; i < comboBoxGroup.getComboBoxItemsCount(); i++ )
    {
      ComboBoxItem item = comboBoxGroup.getComboBoxItem(i);
      ComboBoxVariable variable = variables.get(item);
      
      // The selection becomes one Boolean per item. With three items and the second selected, the
      // values are false, true, false. On a failure, earlier items keep their new values.
      Boolean value = new Boolean(item.isSelected());
      
      try
      {
        variable.setValue(value);
      }
      catch (DialogVariableSetException e)
      {
        throw new VariableUpdateException(variable.getVariable().getName(), e);
      }
    }      
  }
  
  public DialogVariableIF getVariable( String name )
  {
    // Returns the first item's variable whose name matches, or null if none does.
    for ( int i = 0; i < comboBoxGroup.getComboBoxItemsCount(); i++ )
    {
      ComboBoxItem item = comboBoxGroup.getComboBoxItem(i);
      ComboBoxVariable comboBoxVariable = variables.get(item);
      DialogVariableIF variable = comboBoxVariable.getVariable();
      if ( name.equals(variable.getName()) )
      {
        return variable;
      }
    }
    
    return null;
  }
  
  public boolean hasVariable(String name)
  {
    for ( int i = 0; i < comboBoxGroup.getComboBoxItemsCount(); i++ )
    {
      ComboBoxItem item = comboBoxGroup.getComboBoxItem(i);
      ComboBoxVariable comboBoxVariable = variables.get(item);
      DialogVariableIF variable = comboBoxVariable.getVariable();
      if ( name.equals(variable.getName()) )
      {
        return true;
      }
    }
    
    return false;
  }
  
  public void setHeading( String heading )
  {
    this.heading = heading;
  }

  public String getHeading()
  {
    return heading;
  }
    
  /**
   * Auto-created variables start as false, so a newly created dialog has no item set to true.
   */
  protected Object getAutoCreateValue() 
  { 
    return Boolean.FALSE; 
  }
  
  private void setInputDescription( InputDescription id )
  {
    this.id = id; 
  }
  
  private InputDescription.Entry[] getInputDescriptionEntry()
  { 
    return id == null ? null : id.getAll();
  } 
  
  protected void autoCreateVariable( String varName ) throws DialogVariableSetException
  {
    // Nothing happens unless auto-create is on. A missing variable is added as false, an existing
    // variable with a null value is set to false, and any other existing value is left as it is.
    if (isAutoCreateVariablesOn())
    {
      Object value = getAutoCreateValue();
      if (! handler.handlesVariable(varName))
      {
        handler.addVariable(varName, value);
      }
      else
      {
        DialogVariableIF variable = handler.getVariable(varName);
        if (variable.getValue() == null)
        {
          variable.setValue(value);
        }
      }
    }
  }
  
  private String heading = null;
  private InputDescription id = null;
  //! true once the entries of the input description have been added as items
  private boolean idEntriesAdded = false;
  /**
   * Item order here defines the order of serialization, updates and name lookups.
   */
  private ComboBoxGroup comboBoxGroup = new ComboBoxGroup();
  /**
   * Links each item to its variable; it is filled only by addVariable, alongside the group.
   */
  private Map<ComboBoxItem, ComboBoxVariable> variables = new HashMap<ComboBoxItem, ComboBoxVariable>();
}
