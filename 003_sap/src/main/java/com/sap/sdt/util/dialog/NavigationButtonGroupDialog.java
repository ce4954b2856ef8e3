/*
 * Dialog that presents navigation buttons and binds the chosen button's action to one dialog
 * variable. The constructor that takes an XML element reads the default button, variable, value
 * and buttons in deserializeBody, then createElements marks the button whose action matches the
 * variable's value as selected. serializeBody writes the same structure back. updateVariables
 * stores the first selected button's action in the variable. isConfirmed treats the actions
 * Cancel, Exit and Finish as a cancel.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class NavigationButtonGroupDialog extends AbstractVariableDialog
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dialog/NavigationButtonGroupDialog.java#1 $";

    /**
     * Holds PushButton objects in display order; every method that scans for a selection takes the
     * first button whose value is true.
     */
    private ArrayList buttonsList = new ArrayList();
    private ArrayList buttonsParams = new ArrayList();
    private String defaultButtonName = "";
    /**
     * Selected actions that make isConfirmed return false; matching is exact and case-sensitive.
     */
    private final static String[]CANCEL_ACTIONS = {"Cancel", "Exit", "Finish"};

    public NavigationButtonGroupDialog(String name, DialogAdapterIF handler, String varName)
    throws UtilDialogCreateException
    {
        super(name, handler, varName);
    }

    public NavigationButtonGroupDialog(
        String name, DialogAdapterIF handler, XMLElementIF elem,
        ValidatorContainer vContainer)
    throws UtilDialogCreateException
    {
        super(name, handler, elem, vContainer);
        buttonsList = new ArrayList();
        buttonsParams = new ArrayList();
        // Runs after super returns, so the field initializers have already run when the body is
        // read.
        deserializeBody(elem);
    }

    public String getType()
    {
        return "NavigationButtonGroup";
    }

    protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem)
    throws UtilDialogSerializeException
    {
        try
        {
            // Writes the same layout that deserializeBody reads: a default attribute, one VARIABLE
            // element, the value, then one BUTTON element per button.
            rootElem.setAttr("default", getDefaultButtonName());

            XMLElementIF subElem;

            subElem = XMLAdmin.createXMLElement();
            subElem.setName("VARIABLE");
            subElem.setContent(variable.getName());
            rootElem.add(subElem);

            serializeVariableValue(variable.getValue(), rootElem);

            for(int i = 0; i<buttonsList.size(); i++)
            {
                subElem = XMLAdmin.createXMLElement();
                subElem.setName("BUTTON");
                // The enabled attribute comes from isEditable, which deserializeBody passes back
                // into the PushButton constructor.
                subElem.setAttr("enabled", Boolean.toString(((PushButton)buttonsList.get(i)).isEditable()));
                subElem.setAttr("name", ((PushButton)buttonsList.get(i)).getActionCommand());
                subElem.setContent(((PushButton)buttonsList.get(i)).getText());
                rootElem.add(subElem);
            }
        } catch (DiagException e)
        {
            throw new UtilDialogSerializeException(getName(), e);
        }
    }

    protected void deserializeBody(XMLElementIF elem)
    throws UtilDialogCreateException
    {
        try
        {
            Iterator it = elem.getSubElements();
            XMLElementIF subElem;
            boolean setVariableValue = false;
            Object value = null;

            try {
                // A missing default attribute raises XMLException, which is caught so that the
                // default name becomes empty instead of failing the dialog.
                setDefaultButtonName(elem.getAttrString("default"));
            }
            catch (XMLException e) {
                setDefaultButtonName("");
            }

            while (it.hasNext())
            {
                subElem = (XMLElementIF) it.next();
                if (subElem.getName().equals("VARIABLE"))
                {
                    String varName = subElem.getContent();

                    autoCreateVariable(varName);

                    setVariable(varName);
                }
                else if (subElem.getName().equals("VALUE"))
                {
                    // The value is only kept here and applied after the loop, so a VALUE element
                    // may come before or after VARIABLE.
                    value = deserializeVariableValue(subElem);

                    setVariableValue = true;
                }
                else if (subElem.getName().equals("BUTTON"))
                {
                    String buttonName = subElem.getContent();
                    boolean bEditable = subElem.getAttrBoolean("enabled");
                    String buttonAction = subElem.getAttrString("name");
                    // An empty or missing button label falls back to the action name, so a button
                    // with name="Next" and no content shows "Next".
                    if ((buttonName == null) || (buttonName.length() == 0)){
                        buttonName = buttonAction;
                    }
                    this.buttonsList.add(createButton(buttonName, buttonAction, bEditable));

                }
                else
                {
                    String expected = "VARIABLE,VALUE,BUTTON";

                    // Any other child element rejects the whole dialog and is reported as a
                    // UtilDialogCreateException.
                    throw new WrongSyntaxException(subElem.getName(), expected);
                }
            }

            if (setVariableValue)
            {
                variable.setValue(value);
            }
            // Selection is derived only after the variable and all buttons exist, because
            // createElements compares each button's action with the variable's value.
            createElements();
        } catch (DiagException diagEx)
        {
            UtilDialogCreateException e = new UtilDialogCreateException(name, diagEx);

            log.error(getClass(), e);

            throw e;
        }
    }

    protected Object getAutoCreateValue()
    {
        return "";
    }

    public PushButton createButton(String name, String action, boolean bEditable)
    {
        PushButton button = new PushButton(bEditable);
        button.setActionCommand(action);
        button.setText(name);

        return button;
    }    

    /**
     * Deletes only the first '#' and writes the result back into the variable; for example "Ne#xt"
     * becomes "Next". A value without '#' is left unchanged.
     */
    private void removeMnemonics(String val, DialogVariableIF variable)
        throws DialogVariableSetException
    {
        int mnemonicIndex = val.indexOf("#");
        if (mnemonicIndex != -1)
        {
            StringBuffer valBuffer = new StringBuffer(val);
            valBuffer.deleteCharAt(mnemonicIndex);
            variable.setValue(valBuffer.toString());
        }        
    }    

    public void createElements()
    throws UtilDialogCreateException
    {
        // getButtons returns buttonsList itself, so each button's action and text are copied from
        // the same object.
        List but = getButtons();

        for(int i = 0; i<buttonsList.size(); i++)
        {
            PushButton button = (PushButton)buttonsList.get(i);
            button.setActionCommand(((PushButton)but.get(i)).getActionCommand());
            button.setText(((PushButton)but.get(i)).getText());

            // The value is read again on every pass, so with several buttons each pass can remove
            // one more '#'.
            Object val = variable.getValue();
            if (val instanceof String)
            {
                try
                {
                    removeMnemonics((String) val, variable);
                } catch (DialogVariableSetException dvse)
                {
                    throw new UtilDialogCreateException(name, dvse);
                }
            }
            // The match uses the value after '#' removal. A variable holding "Back" selects the
            // button whose action is "Back".
            if(variable.getValue().equals(button.getActionCommand())){
                button.setValue(true);
            }

            buttonsList.set(i, button);
       }
    }

    /**
     * Copies only the selected state, matched by index. The source must be a
     * NavigationButtonGroupDialog with at least as many buttons as this one.
     */
    public void updateElements(UtilDialogIF fromDialog)
    {
        NavigationButtonGroupDialog from = (NavigationButtonGroupDialog)fromDialog;

        for(int i = 0; i<this.buttonsList.size(); i++){
            PushButton button = (PushButton)this.buttonsList.get(i);
            button.setValue(((PushButton)from.buttonsList.get(i)).getValue());
            this.buttonsList.set(i, button);
       }
    }

    public void updateVariables()
    throws VariableUpdateException
    {
        Object[] logParams = null;
        String label = "";
        Object value = null;

        // Only the first selected button counts. If none is selected, the variable is set to null
        // and the logged label is empty.
        for(int i = 0; i<buttonsList.size(); i++){
            PushButton button = (PushButton)buttonsList.get(i);
            if(button.getValue()){
                label = button.getText();
                value = button.getActionCommand();
                break;
            }
       }
        try {
            variable.setValue(value);
        } catch (DialogVariableSetException e) {
            throw new VariableUpdateException(variable.getName(), e);
        }
        logParams = new Object[]{getName(), variable.getName(), label, value};
        log.info(getClass(), "msg.util.dialog.0008", logParams);

        // A cancelling action is logged as a warning and passed to updateHandler. The variable has
        // already been set before this check.
        if (isConfirmed()) {
            log.info(getClass(), "msg.util.dialog.0010", getName());
        }
        else {
            log.warning(getClass(), "msg.util.dialog.0011", getName());
            trc.info(getClass(), "Dialog name \"{0}\" type \"{1}\" was canceled", getName(), getType());
            try
            {
                updateHandler();
            } catch (UpdateHandlerException e)
            {
                SDT.check(false, "false");                
            }    
        }

    }

  /**
   * Sets every button to the same state, so passing true makes getAction report the first button's
   * action.
   */
  public void setConfirmed(boolean value)
  {
      for(int i = 0; i<buttonsList.size(); i++){
          PushButton button = (PushButton)buttonsList.get(i);
          button.setValue(value);
          buttonsList.set(i, button);
      }
  }

  public boolean isConfirmed()
  {
      // Compares the current action with CANCEL_ACTIONS; for example, a selected "Exit" button
      // returns false.
      return !Arrays.asList(CANCEL_ACTIONS).contains(getAction());
  }

  /**
   * Returns the action of the first selected button, or an empty string when no button is
   * selected.
   */
  public String getAction()
  {
      String actionCommand = "";
      for(int i = 0; i<buttonsList.size(); i++){
          if(((PushButton)buttonsList.get(i)).getValue()){
              actionCommand = ((PushButton)buttonsList.get(i)).getActionCommand();
              break;
          }
      }
      return actionCommand;
  }

  /**
   * Returns the live list, not a copy, so changes made by callers affect this dialog.
   */
  public List getButtons()
  {
    return buttonsList;
  }

  /**
   * Same scan as getAction, but returns null instead of an empty string when no button is
   * selected.
   */
  public Object getValidateableValue()
  {
      Object action = null;
      for(int i = 0; i<buttonsList.size(); i++){
          if(((PushButton)buttonsList.get(i)).getValue()){
              action = ((PushButton)buttonsList.get(i)).getActionCommand();
              break;
          }
      }
      return action;
  }

  public String getDefaultButtonName()
  {
      return defaultButtonName;
  }

  /**
   * Only stored and serialized here; the value is not checked against the button actions.
   */
  public void setDefaultButtonName(String string)
  {
      this.defaultButtonName = string;
  }
}
