package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.UnknownTypeException;
import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents an dialog box to enter variables.
 * Here you are able to enter more than one item concerning a specific variable. 
 * This variable contains {@link com.sap.sdt.util.value.StringArray StringArray}-Objects.
 * 
 * @see AbstractVariableDialog
 *
 */
public class MultiTextInputDialog extends AbstractVariableDialog {

  //! RCS Version information
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/MultiTextInputDialog.java#2 $";
    /**
     * Creates a dialog.
     *
     * @param name     the name
     * @param handler  the dialog handler
     * @param varName  the variable name
     */
    public MultiTextInputDialog(String name, DialogAdapterIF handler, 
	    					String varName) 
    throws UtilDialogCreateException {
        super(name, handler, varName);
    }

    /**
     * Creates a dialog by loading it from XML.
     *
     * @param name     the name
     * @param handler  the dialog handler
     * @param elem     the root-element of the XMLElementIF tree
     */
  public MultiTextInputDialog(String name, DialogAdapterIF handler, 
          XMLElementIF elem, ValidatorContainer vContainer) 
  throws UtilDialogCreateException {
    // deserializeBody finishes by calling createElements, so the input fields exist only after it
    // returns.
    super(name, handler, elem, vContainer);
    
    deserializeBody(elem);
  }
  
  /**
   * Returns the dialog type "MultiTextInput".
   *
   * @return the type string
   */
  public String getType() {
    return "MultiTextInput";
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
    
      // Row i writes entry i of this array, so the array needs at least as many entries as there
      // are input fields.
      Object value = getStringArray();
    
      for (int i = 0; i < inputField.length; i++) {
        subElem = xmlFactory.createXMLElement();
        subElem.setName("INPUT");
                
        XMLElementIF varElem = xmlFactory.createXMLElement();
        varElem.setName("LABEL");
        varElem.setContent(inputField[i].getLabel().getText());
        subElem.add(varElem);
    
        varElem = xmlFactory.createXMLElement();
        varElem.setName("VARIABLE");
        varElem.setContent(variable.getName());
        // The index attribute is the row number; deserializeInput uses it to put the label and
        // value back at that position.
        varElem.setAttr("index", "" + i);
        subElem.add(varElem);
     
        // value
        serializeVariableValue(((StringArray) value).get(i), subElem);

        rootElem.add(subElem);
      }      
    } catch (DiagException e) {
      throw new UtilDialogSerializeException(getName(), e);
    }
  }

  /**
   * Accepts HEADING, LABEL, VARIABLE, VALUE and INPUT children. Any other name fails loading, and
   * the error is logged and rethrown.
   */
  protected void deserializeBody(XMLElementIF elem) throws UtilDialogCreateException {
      
    try {
      Object value = null;
      boolean setVariableValue = false;
      
      for (Iterator subElemIterator = elem.getSubElements(); subElemIterator.hasNext(); ) {
      
        XMLElementIF subElem = (XMLElementIF) subElemIterator.next();

        String subElemName = subElem.getName();
      
      
        // root text field
        if (subElemName.equals("HEADING")) {
          setHeading(subElem.getContent());
        } else if (subElemName.equals("LABEL")) {
          setLabel(subElem.getContent());
        //root variable
        } else if (subElemName.equals("VARIABLE")) {
          String varName = subElem.getContent();
          
          autoCreateVariable(varName);
          
          setVariable(varName);
          
        // value
        } else if (subElem.getName().equals("VALUE")) {
          value = deserializeVariableValue(subElem);
          
          setVariableValue = true;
        } else if (subElem.getName().equals("INPUT")) {
          deserializeInput(subElem);
        } else {
          String expected = "HEADING,LABEL,VARIABLE,VALUE,INPUT";
          throw new WrongSyntaxException (subElemName, expected);
        }
      }
    
      // A root VALUE is applied only after all children are read, so it replaces any values that
      // INPUT elements wrote into the array.
      if (setVariableValue) {
        variable.setValue(value);
      }
    
    
      // Fields are built only once the value is final, one field per array entry.
      createElements(); 
            
    } catch (DiagException diagEx) {
      UtilDialogCreateException e = new UtilDialogCreateException(name, diagEx);
      log.error(getClass(), e);
      throw e;
    }
  }
    
  /**
   * All INPUT elements share the single dialog variable, and the last VARIABLE read wins. An index
   * attribute that is not an integer raises NumberFormatException, which escapes deserializeBody
   * without being wrapped or logged.
   */
  protected void deserializeInput(XMLElementIF subElem) 
      throws NumberFormatException, UnknownTypeException, 
            ValueDeserializeException, DialogVariableNotFoundException, XMLException,
            WrongSyntaxException, DialogVariableSetException {

      String           labelElement             = null;
      boolean          setLabelElement          = false;
      String           varName                  = null;
      int              index                    = -1;
      Object           elementValue             = null;
      boolean          setVariableValueElement  = false;

      
      XMLElementIF inputElem = null;
    
      for (Iterator inputElements = subElem.getSubElements(); inputElements.hasNext(); ) {
      
        inputElem = (XMLElementIF) inputElements.next();
      
        if (inputElem.getName().equals("LABEL")) {
          labelElement = inputElem.getContent(); 

          setLabelElement = true;
        } else if (inputElem.getName().equals("VARIABLE")) {
          varName = inputElem.getContent();
          
          autoCreateVariable(varName);
          setVariable(varName);
                
          index = Integer.parseInt(inputElem.getAttrString("index"));
        //value
        } else if (inputElem.getName().equals("VALUE")) {
          elementValue = deserializeVariableValue(inputElem);      
          setVariableValueElement = true;
        } else {
          String expected = "LABEL,VARIABLE,VALUE";
          throw new WrongSyntaxException(inputElem.getName(), expected);
        }
      }
    
      // Without a VARIABLE element the index stays -1, and this element's label and value are
      // dropped.
      if (index >= 0) {
        if (setLabelElement) {
          setLabel(index, labelElement);
        }
    
        if (setVariableValueElement) {
          StringArray value;
          // For example, with a size of 2, index 2 appends a third entry, while index 1 replaces
          // the second.
          value = getStringArray();
      
          // append if the index lies beyond the current array
          if (value.size() < index + 1)
            value.add(index, elementValue.toString());
          else 
            value.set(index, elementValue.toString());
    
          variable.setValue(value);
        }
      }
  }
  
  
  /**
   * Returns the object that is handled in {@link AbstractDialog#autoCreateVariable(String) 
   * autoCreateVariable(String)}.</p>
   *
   * This implementation returns a string array holding one empty string. 
   *
   * @return the object
   */
  protected Object getAutoCreateValue() {
      
    // One empty string means a new variable shows as exactly one empty input field.
    StringArray value = new StringArray();
    value.add("");
    return value;
  }    
  
  /**
   * Returns the value of the current variable as a StringArray.
   *
   * @return  the StringArray
   */
  private StringArray getStringArray () {	  
	// The variable must hold a StringArray, otherwise this throws ClassCastException.
	return (StringArray)variable.getValue();
  }   
  
    /**
     * Sets an optional headline of the input field.
     *
     * @param heading  the string
     */
    public void setHeading(String heading) {
        this.heading = heading;
    }
    
    /**
     * Returns the optional heading.
     *
     * @return  the string
     */
    public String getHeading() {
        return heading;
    }
    
    /**
     * Sets the label string for the input field.
     * In case there is no labelFormat or labelList available, the
     * label is used as template string for {@link MultiTextInputDialog#getLabel(int)}
     *
     * @param label  the string
     */
    public void setLabel(String label) {
        this.label = label;
    }
    
    /**
     * Returns the label string for the input field.
     *
     * @return  the string
     */
    public String getLabel() {
        return label;
    }
    
    /**
     * Returns the array of input fields.
     *
     * @return  the array
     */
    public InputField[] getInputFieldArray() {
        return inputField;
    }


    /**
     * Returns the individual label string for an input field.
     * Sets label for row index; uses replacement.
     *
     * Format of row 'index':
     * <ul>
     *   <li> if <code>format</code> is set: 
     *         apply from template label with format(LABEL_EXPRESSION, index + 1)
     *   <li> else  if <code>labelList</code> is set: 
     *         take list(index)
     *   <li> else: 
     *         replace <code>replacement</code> with (index + 1)
     * </ul>
     *
     * @param index    the row number
     * @return  the label
     */
    protected String getLabel(int index) {
        // Priority is formatter, then label list, then template. For example, the template "Host
        // $(inx)" gives "Host 1" for index 0. Only the first occurrence of the replacement string
        // is substituted.
        if (format != null) {
            return format.format(label, index + 1);
        } else {
            if (labelList != null) {
              // Once any INPUT set a label, the list is used for every row. It must then hold a
              // label for each field, or get throws IndexOutOfBoundsException.
              return (String)labelList.get(index);
            } else {
              int fromIndex = label.indexOf(replacement);
              if (fromIndex < 0) {
                  return label;
              } else {
                  int toIndex = fromIndex + replacement.length();
                  return label.substring(0, fromIndex) + (index + 1) + label.substring(toIndex);
              }
            }
        }
    }


    /**
     * Indices must arrive without gaps. ArrayList.add throws IndexOutOfBoundsException for 0
     * followed by 2, but accepts 0, 1, 2 in order.
     */
    private void setLabel(int index, String label) {

        if (labelList == null) {
          labelList = new ArrayList();
        }

        if (index < labelList.size())
            labelList.set(index, label);
        else
            labelList.add(index, label);
    }

        
        
    /**
     * Sets the replacement string for the labels of the input fields.
     * This string will be replaced with the index number of the row.
     *
     * @param replacement  the string
     */
    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }
    
    /**
     * Returns the replacement string for the labels of the input fields.
     *
     * @return  the string.
     */
    public String getReplacement() {
        return replacement;
    }

    /**
     * Sets the formatter.
     *
     * @param   format  implementation of interface LabelFormatIF
     */
    public void setLabelFormat(LabelFormatIF format) {
        this.format = format;
    }
    
        
    /**
     * Creates the text fields. The number of created fields depends on the 
     * array size of the handled string variable.
     */
    public void createElements() {

        StringArray value = getStringArray();

        // The field count equals the array size, so an empty array gives no fields.
        inputField = new InputField[value.size()];
    
        for (int i = 0; i < inputField.length; i++) {
            inputField[i] = new InputField(value.get(i), getLabel(i));
        }
    }
    
  /**
   * fromDialog must be a MultiTextInputDialog with at least as many input fields, matched by row
   * index.
   */
  public void updateElements(UtilDialogIF fromDialog) {
  
    MultiTextInputDialog from = (MultiTextInputDialog) fromDialog;
    
    InputField[] fromInputField = from.getInputFieldArray();
    
    for (int i = 0; i < inputField.length; i++) {
      inputField[i].updateValue(fromInputField[i].getValue());
    }
  }
  
  public void updateVariables() throws VariableUpdateException { 
      
    StringArray value = getStringArray();
  
    // Only the first inputField.length entries are overwritten. The array must still have at least
    // that many entries, which createElements guarantees unless the value was replaced since.
    for (int i = 0; i < inputField.length; i++) {
          
      
      String s = (String) inputField[i].getValue();
      
      value.set(i, s);
    }      
    
    try {
      variable.setValue(value);
    } catch (DialogVariableSetException e) {
      throw new VariableUpdateException(variable.getName(), e);
    }
    
    Object logParams[] = new Object[] { getName(),
                                        variable.getName(),
                                        label,
                                        value };
    log.info(getClass(), MsgIdConstants.MDIALOG0008, logParams);  // updated variable
  }      
    
    //! heading label
    private String heading = null;
    
    //! string template for labels of the input fields
    private String label = "";

    //! list of strings for labels of the input fields
    private List labelList = null;

    //! replacement of the variable
    private String replacement = "$(inx)";

    //! the label formatter
    private LabelFormatIF format = null;
    
    //! array of input fields
    private InputField[] inputField = null;

   /**
    * Returns the current field texts in row order. Must be called after createElements, or
    * inputField is null.
    */
   public Object getValidateableValue() {
    ArrayList values = new ArrayList(inputField.length);
    for (int i = 0; i < inputField.length; i++) {
      values.add((String)inputField[i].getValue());
    } 
    return values;
  }


    /**
     * Formatter for label strings.
     */
    public static interface LabelFormatIF {

        String format(String template, int index);
    }
}
