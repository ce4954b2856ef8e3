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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents a dialog box with checkboxes to enter a multi 
 * selection of variables.
 * <br>
 */ 
public class MultiSelectionDialog extends AbstractDialog {


  //! RCS Version information
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/MultiSelectionDialog.java#2 $";
      
  /** Creates a dialog by loading it from XML */
  public MultiSelectionDialog(String name, DialogAdapterIF handler, XMLElementIF elem, 
              ValidatorContainer vContainer) 
  throws UtilDialogCreateException {
    // Passes no InputDescription, so the checkboxes come only from what deserializeInput finds for
    // each INPUT element.
    this(name, handler, elem, (InputDescription) null, vContainer);
  }
  
    /** 
     * Creates a dialog by loading it from XML. The parameter InputDescription 
     * may be null. Its value overwrites the LABEL and VARIABLE entries in the 
     * XML definition.
     */  
  public MultiSelectionDialog(String name, DialogAdapterIF handler, XMLElementIF elem, 
              InputDescription id, ValidatorContainer vContainer) 
  throws UtilDialogCreateException {
    // Handler and input description must be set before deserializeBody, because deserializeInput
    // reads both of them.
    super(name, elem, vContainer);
    setHandler(handler);
    setInputDescription(id);
    deserializeBody(elem);
  }
  
  /**
   * Returns the dialog type "MultiSelection".
   *
   * @return the type string
   */
  public String getType() {
    return "MultiSelection";
  }

  protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem) 
      throws UtilDialogSerializeException {
  
    try {
      XMLElementIF subElem = null;

      // heading
      if (heading != null) {
        subElem = xmlFactory.createXMLElement();
        subElem.setName("HEADING");
        subElem.setContent(heading);
        rootElem.add(subElem);
      }
    
      // Checkboxes are written in the order they were added, so a reload rebuilds them in the same
      // order.
      for (int i = 0; i < boxes.size(); i++) {
        subElem = xmlFactory.createXMLElement();
        subElem.setName("INPUT");
      
        CheckBox checkBox = (CheckBox) boxes.get(i);
        ButtonVariable buttonVariable = (ButtonVariable) variables.get(checkBox);
    
        XMLElementIF varElem = xmlFactory.createXMLElement();
        varElem.setName("LABEL");
        varElem.setContent(checkBox.getLabel().getText());
        subElem.add(varElem);
    
        varElem = xmlFactory.createXMLElement();
        varElem.setName("VARIABLE");
        varElem.setContent(buttonVariable.getVariable().getName());
        subElem.add(varElem);
      
        // value
        serializeVariableValue(buttonVariable.getVariable().getValue(), subElem);
      
        rootElem.add(subElem);
      }      
    } catch (DiagException e) {
      throw new UtilDialogSerializeException(getName(), e);
    }
  }

  /**
   * Only HEADING and INPUT children are accepted. Any other name ends loading with a
   * UtilDialogCreateException, which is logged and then rethrown.
   */
  protected void deserializeBody(XMLElementIF elem) throws UtilDialogCreateException {

    try {
      for (Iterator subElemIterator = elem.getSubElements(); subElemIterator.hasNext(); ) {
        XMLElementIF subElem = (XMLElementIF) subElemIterator.next();
      
        if (subElem.getName().equals("HEADING")) {
          setHeading(subElem.getContent());
  
          continue;
        } else if (!subElem.getName().equals("INPUT")) {
          String expected = "HEADING,INPUT";
          throw new WrongSyntaxException(subElem.getName(), expected);
        }
      
        deserializeInput(subElem);
      }      
    } catch (DiagException diagEx) {
      UtilDialogCreateException e = new UtilDialogCreateException(name, diagEx);
      log.error(getClass(), e);
      throw e;
    }
  }  
  
  /**
   * Checkboxes for this INPUT come from the dialog's InputDescription if one is set, otherwise
   * from getInputDescriptionEntry(subElem, handler). The element's own LABEL/VARIABLE pair can add
   * one more checkbox.
   */
  private void deserializeInput(XMLElementIF subElem) 
      throws ValueTypeMismatchException, VariableTypeException, WrongSyntaxException, 
            UnknownTypeException, ValueDeserializeException, XMLException, DialogVariableSetException,
            DialogVariableNotFoundException {

    InputDescription.Entry[] entry = getInputDescriptionEntry();
    boolean skipEntries = entry != null && idEntriesAdded;
    idEntriesAdded = idEntriesAdded || entry != null;

    if (entry == null) { 
      entry = getInputDescriptionEntry(subElem, handler); 
    } 

    if (entry != null && !skipEntries) { 
      for (int i = 0; i < entry.length; i++) {
        String label = entry[i].label;
        String variable = entry[i].varName;

        // The variable is created or defaulted before getVariableE fetches it.
        autoCreateVariable(variable);

        addVariable(new ButtonVariable(handler.getVariableE(variable)), label);
      } 
    }

    Object value = null;
    String label = null;
    String variable = null;

    for (Iterator inputElements = subElem.getSubElements(); inputElements.hasNext(); ) {
      XMLElementIF inputElem = (XMLElementIF) inputElements.next();

      if (inputElem.getName().equals("LABEL")) {
        label = inputElem.getContent();
      } else if (inputElem.getName().equals("VARIABLE")) {
        variable = inputElem.getContent();

        autoCreateVariable(variable);
      } else if (inputElem.getName().equals("VALUE")) {
        value = deserializeVariableValue(inputElem);

        // A VALUE element writes to the variable named by the last VARIABLE read, so within an
        // INPUT it has to come after VARIABLE.
        handler.getVariableE(variable).setValue(value);
      } else {
        String expected = "LABEL,VARIABLE,VALUE";
        throw new WrongSyntaxException(inputElem.getName(), expected);
      }
    }

    // A missing LABEL or VARIABLE is only an error when no description entries supplied the
    // checkboxes. Otherwise the incomplete pair is skipped silently.
    if (label != null && variable != null) {
      addVariable(new ButtonVariable(handler.getVariableE(variable)), label);
    } else if (entry == null) {

      // either label or variable (or both) are null
      // - if entry != null and label or variable is null, we simply skip this

      if (label == null) {
        throw new WrongSyntaxException("", "LABEL");
      } else if (variable == null) {
        throw new WrongSyntaxException("", "VARIABLE");
      }
    }
  }

  /**
   * Returns the object that is handled in {@link AbstractDialog#autoCreateVariable(String) 
   * autoCreateVariable(String)}.</p>
   *
   * This implementation returns Boolean.FALSE.
   *
   * @return the object
   */
  protected Object getAutoCreateValue() {
      return Boolean.FALSE;
  } 
  
  /**
   * Acts only while auto-creation is on. A new variable starts as Boolean.FALSE, an existing
   * variable with a null value is set to FALSE, and an existing non-null value is left as it is.
   */
  protected void autoCreateVariable(String variable) throws DialogVariableSetException {
    if (isAutoCreateVariablesOn()) {

      Object value = getAutoCreateValue();

      if (!handler.handlesVariable(variable)) { 
        handler.addVariable(variable, value);
      } else {
        // existing variable without a value gets the default value
        DialogVariableIF var = handler.getVariable(variable);
        if (var.getValue() == null) {    
          var.setValue(value);
        } 
      }
    }
  }

  /**
   * fromDialog must be a MultiSelectionDialog with at least as many checkboxes in the same order.
   * Otherwise this throws ClassCastException or ArrayIndexOutOfBoundsException.
   */
  public void updateElements(UtilDialogIF fromDialog) {
  
    MultiSelectionDialog from = (MultiSelectionDialog) fromDialog; 
  
    CheckBox[] fromCheckBoxes = from.getCheckBoxArray();

    for (int i = 0; i < boxes.size(); i++) {
      CheckBox checkBox = (CheckBox) boxes.get(i);
      checkBox.setSelected(fromCheckBoxes[i].isSelected());
    }
  }
  
  public void updateVariables() throws VariableUpdateException {
    for (int i = 0; i < boxes.size(); i++) {
      CheckBox checkBox = (CheckBox) boxes.get(i);
      ButtonVariable buttonVariable = (ButtonVariable) variables.get(checkBox);

      // The variable gets the checkbox state as a Boolean, matching the FALSE default from
      // getAutoCreateValue.
      Boolean value = new Boolean(checkBox.isSelected());

      try {
        buttonVariable.setValue(value);
      } catch (DialogVariableSetException e) {
        // Stops at the first variable that cannot be set. Variables of earlier checkboxes keep
        // their new values.
        throw new VariableUpdateException(buttonVariable.getVariable().getName(), e);
      }
    
      Object logParams[] = new Object[] { getName(),
                                          buttonVariable.getVariable().getName(),
                                          checkBox.getLabel(),
                                          value };
      log.info(getClass(), MsgIdConstants.MDIALOG0008, logParams);  // updated variable
    }
  }

  public void updateHandler() throws UpdateHandlerException {

    // Holds the name of the variable being written, so the exception names it. It stays empty if
    // the failure comes before the first variable.
    String varName = "";

    try {
      for (int i = 0; i < boxes.size(); i++) {
        CheckBox checkBox = (CheckBox) boxes.get(i);
        ButtonVariable buttonVariable = (ButtonVariable) variables.get(checkBox);

        DialogVariableIF variable = buttonVariable.getVariable();
        varName = variable.getName();
        handler.setVariable(variable);
      }      
    } catch (DiagException e) {
      throw new UpdateHandlerException(handler.getParentName(), varName, e);
    }
  }    
  
  public void setHeading(String heading) {
    this.heading = heading;  
  }
  
  public String getHeading() {
    return heading;
  }

  /**
   * Creates an array out of the checkbox list. The order in the array 
   * corresponds with the definition order of the checkboxes.
   *
   * @return   the array
   */
  public CheckBox[] getCheckBoxArray() {
    // Returns a new array in definition order, which updateElements relies on when it pairs
    // checkboxes by index.
    return (CheckBox[]) boxes.toArray(new CheckBox[boxes.size()]);
  }
  
  /**
   * Adds a button variable and a label as a new checkbox.
   *
   * @param variable    the variable
   * @param labelText   the label
   */
  public void addVariable(ButtonVariable variable, String labelText) {
  
    // The checkbox starts with the variable's current value, so it must be added after the
    // variable holds a usable value.
    CheckBox checkBox = new CheckBox(variable.getValue(), labelText);
    boxes.add(checkBox);
    variables.put(checkBox, variable);
  }
  
  /**
   * Determines the variable that is associated with a variable name.
   *
   * @param name   the variable name
   * @return the variable or null, if there is no such variable.
   */
  public DialogVariableIF getVariable(String name) {
  
    for (int i = 0; i < boxes.size(); i++) {
      CheckBox checkBox = (CheckBox) boxes.get(i);
      ButtonVariable buttonVariable = (ButtonVariable) variables.get(checkBox);
      DialogVariableIF variable = buttonVariable.getVariable();

      // name must not be null. If several checkboxes share a variable name, the first one wins.
      if (name.equals(variable.getName())) {
        return variable;
      }
    }
  
    return null;
  }
  
  /**
   * Determines if a variable name occours in the input field.
   *
   * @param name   the variable name
   * @return  True if the variable name is found. False otherwise. 
   */
  public boolean hasVariable(String name) {
  
    for (int i = 0; i < boxes.size(); i++) {
      CheckBox checkBox = (CheckBox) boxes.get(i);
      ButtonVariable buttonVariable = (ButtonVariable) variables.get(checkBox);
      DialogVariableIF variable = buttonVariable.getVariable();

      if (name.equals(variable.getName())) {
        return true;
      }
    }
  
    return false;
  }

    private InputDescription.Entry[] getInputDescriptionEntry() {
        return (id == null) ? null : id.getAll();
    } 
    private void setInputDescription(InputDescription id) {
        this.id = id;
    }


    //! heading label
    private String heading = null;

    //! list of checkboxes
    private List boxes = new ArrayList();

    //! map from checkboxes to variables
    private Map variables = new HashMap();

    //! optional input description overriding the LABEL and VARIABLE entries
    private InputDescription id = null;

    //! true once the entries of the input description have been added as checkboxes
    private boolean idEntriesAdded = false;

   /**
    * Always returns null.
    */
   public Object getValidateableValue() {
    return null;
  }
}
