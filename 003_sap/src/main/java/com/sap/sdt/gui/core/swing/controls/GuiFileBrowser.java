/*
 * Builds one labeled path-entry row: the inherited caption, a text field and a browse button, laid
 * out left to right in the JPanel handed to the superclass. Text goes in and out through the text
 * field, and clicks on the button are routed to GuiActionListener instances that callers register.
 * The constructor builds every child, so all other methods depend on createDefaultLayout having
 * already run.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTFileBrowserIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.ui.GuiAction;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class that emulates a file browser which can be embedded within a dialog.<br>
 * The dialog consists of<br>
 * <ul>
 * <li>A label</li>
 * <li>A text field to set the selected file</li>
 * <li>A browse button that notifies the registered browse listeners</li>
 * </ul>
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiFileBrowser.java#3 $
 */
class GuiFileBrowser extends GuiCaptionComponent implements SDTFileBrowserIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiFileBrowser.java#3 $";

  //CONTAINER
  private JPanel pn = (JPanel)peer;

  // PATH AREA
  private JPanel pathArea;
  private JTextField textField;
  private JButton browseButton;

  public GuiFileBrowser()
  {
    // The new JPanel becomes the inherited peer, and the pn field initializer casts it after this
    // call returns. That happens before createDefaultLayout runs, so pn is already set when the
    // layout code uses it.
    super(new JPanel());

    createDefaultLayout();
  }

  /**
    * @see com.sap.sdt.engine.core.controls.SDTTextFieldIF#setText(java.lang.String)
  */
  public void setText(String text)
  {
    // The field shows whatever getPlainText returns for the argument, so getText returns that
    // value and not necessarily the string that was passed in.
    textField.setText(SwingToolkit.getPlainText(text));
  }
  /**
    * @see com.sap.sdt.engine.core.controls.SDTTextFieldIF#getText()
  */
  public String getText()
  {
    return textField.getText();
  }

  /**
    * @see com.sap.sdt.engine.core.controls.SDTFileBrowserIF#addBrowseListener(java.lang.String, com.sap.sdt.engine.core.controls.SDTActionListenerIF)
  */
  public void addBrowseListener(String action, SDTActionListenerIF listener)
  {
    // A JButton holds only one action command, so each call replaces the previous one, and every
    // registered listener then receives the last command set.
    browseButton.setActionCommand(action);
    // Only GuiActionListener-backed listeners can be registered; any other SDTActionListenerIF
    // implementation throws ClassCastException here.
    GuiActionListener gL = (GuiActionListener)listener;
    browseButton.addActionListener(gL.peer());
    // Besides receiving the Swing events, the listener is told that this browser owns the button.
    gL.addSource(browseButton, this);
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlIF#setEnabled(boolean)
   */
  public void setEnabled(boolean isEnabled)
  {
    caption.setEnabled(isEnabled);
    textField.setEnabled(isEnabled);
    // Making the field non-editable as well as disabled keeps typing blocked while the control is
    // off.
    textField.setEditable(isEnabled);
    browseButton.setEnabled(isEnabled);
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTComponentIF#validate()
   */
  public boolean validate()
  {
    boolean isValid = true;

    return isValid;
  }

  /**
   * create the layout for the "path entry" area of the panel
   */
  private void createDefaultLayout()
  {
    pathArea = new JPanel();
    textField = new JTextField();
    
    GuiAction browseAction = new GuiAction(null, "BROWSE", null);

    browseButton = new JButton();
    browseButton.setAction(browseAction);
    // A mouse click on the button does not take focus from the text field, but keyboard traversal
    // can still reach the button.
    browseButton.setRequestFocusEnabled(false);


    browseButton.setFont(GuiSettings.getInstance().getFont("label"));

    // The width is unbounded and the height is capped at the preferred height, so the X-axis
    // BoxLayout stretches the field sideways only. For example, a preferred height of 20 gives a
    // maximum size of (Integer.MAX_VALUE, 20).
    textField.setMaximumSize(new Dimension(Integer.MAX_VALUE, textField.getPreferredSize().height));
    textField.setFont(GuiSettings.getInstance().getFont("input"));

    pathArea.setLayout(new BoxLayout(pathArea, BoxLayout.X_AXIS));
    pathArea.add(textField);

    pathArea.add(Box.createHorizontalStrut(5));
    pathArea.add(browseButton);

    pn.setLayout(new BoxLayout(pn, BoxLayout.X_AXIS));
    pn.add(caption);
    pn.add(Box.createHorizontalStrut(5));
    pn.add(pathArea);

    // These client property keys are not read in this class; they expose the caption and path area
    // as the left and right parts of an alignable container.
    pn.putClientProperty("alignable_container", Boolean.TRUE);
    pn.putClientProperty("left_component", caption);
    pn.putClientProperty("right_component", pathArea);

    // Binds the caption to the text field, so the label's mnemonic and accessibility point at the
    // field.
    caption.setLabelFor(textField);
    // Key events from both the field and the button go to the same inherited keyL listener.
    textField.addKeyListener(keyL);
    browseButton.addKeyListener(keyL);
    
    SelectAllFocusListener.register(textField);
  }

}
