package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTComboBoxIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * GUI control: ComboBox (Choice) control.
 * 
 */
public class GuiComboBox
    extends GuiCaptionComponent
    implements SDTComboBoxIF
{
    public static final String   RCSINFO                 = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiComboBox.java#1 $";

    // Because width of ComboBox is restricted only by size of longest item, its
    // easier set size in dialog template this way, when ComboBox have no items:
    static private JComboBox     coHelp                  = new JComboBox();

    private JComboBox            comboBox;
    private final JPanel         panel;

    boolean                      isWidthFix              = false;

    /**
     * Width in characters. Unless fixed by setWidth, it is the length of the longest String item,
     * and 0 means no width is known yet.
     */
    int                          width                   = 0;
    static {
        // change font for help combo (this combo never appears, only needed to
        // hold prefered size):
        coHelp.setEditable(false);
        coHelp.setFont(GuiSwingSettings.getInstance().getFont(
                "input"));
    }

    public GuiComboBox()
    {
        super(new JPanel());
        panel = (JPanel) peer; 
        comboBox = new JComboBox();     
        createDefaultLayout();
    }

    public void createDefaultLayout()
    { 
        caption.setLabelFor(comboBox);
        // setup combo
        comboBox.setEditable(false);
        comboBox.setFont(GuiSwingSettings.getInstance().getFont(
                "input"));
        comboBox.addKeyListener(keyL);
        
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(caption);
        int hgap = GuiSwingSettings.getInstance().getInt("layout.horizontal.gap");
        panel.add(Box.createHorizontalStrut(hgap));
        panel.add(comboBox);
                
        panel.putClientProperty("alignable_container", Boolean.TRUE);
        panel.putClientProperty("left_component", caption); 
        panel.putClientProperty("right_component", comboBox);
        
        // register SelectAll listener for Combobox
        Component comp = comboBox.getEditor().getEditorComponent();
        // Select-all is registered only when the editor component is a text component.
        if (comp instanceof JTextComponent) {
          SelectAllFocusListener.register((JTextComponent) comp );
        }
    }


  @Override
  public void setHighlighted(boolean isHighlighted)
  {
         SwingToolkit.setHighlightBorderEnabled(comboBox,isHighlighted);
  }

    /**
     * Checks whether the control contains valid data. This method has an
     * assisting character. Validation is always done for selected targets
     * (e.g. the full control). There is no validation for single atributes
     * (e.g. caption) of a control.
     * 
     * @return <i>True</i> for valid data, <i>false</i> otherwise.
     */
    public boolean validate()
    {
        // take over the edited text as selected item
        if (comboBox.isEditable()) {
            Object newItem = comboBox.getEditor().getItem();
            // An editable box commits the editor text as the selected item before reporting valid,
            // and closes the popup first.
            comboBox.setPopupVisible(false);
            comboBox.getModel().setSelectedItem(newItem);
        }

        return true;// Always valid
    }

    /**
     * Returns an list of all items of the control. Interger, String and all
     * other objects are possible.
     * 
     * @return List of Integers or Strings.
     */
    public List getItems()
    {
        // Returns a new copy, so changing the list does not change the combo box.
        Vector items = new Vector();
        int count = comboBox.getItemCount();
        for (int i = 0; i < count; i++) {
            items.add(comboBox.getItemAt(i));
        }

        return items;
    }

    /**
     * Sets the combobox editable.
     */
    public void setEditable(boolean newIsEditable)
    {
        boolean change = (newIsEditable != comboBox.isEditable());
        if (change) {
            comboBox.setEditable(newIsEditable);
            // Width is recomputed only when the editable state actually changes.
            visualUpdateWidth(); // Combobox get new look
        }
    }

    /**
     * Sets the selected item. The parameter has to match any of the possible
     * values.
     * 
     * @param selectItem Item to select.
     */
    public void setSelectedItem(Object selectItem)
    {
        comboBox.setSelectedItem(selectItem);
    }

    /**
     * Returns the selected item. The result is an object and has to be
     * analysed.
     * 
     * @return Selected item.
     */
    public Object getSelectedItem()
    {
        return comboBox.getSelectedItem();
    }

    /**
     * Adds a value to the last position of the choice list. If possible, the
     * value appears immediately in the list. The value may be of type Integer
     * or String (other classes possible).
     * 
     * @param newItem New value.
     */
    public void addItem(Object newItem)
    {           
        comboBox.addItem(newItem);
                
        if (!isWidthFix)
        {
          // Only String items count toward the width, and only while no fixed width has been set.
          if(newItem instanceof String){
                int length = ((String) newItem).length(); 
                   if(length > width){
                       width = length;
                       visualUpdateWidth();// Combobox get new look
                   }
           }
        }
    }

    /**
     * Sets enabled state of the control.
     * 
     * @param isEnabled New enabled state
     */
    @Override
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        comboBox.setEnabled(isEnabled);
    }

    /**
     * Set width of ComboBox.
     * 
     * @param width New width of ComboBox.
     */
    public void setWidth(int width)
    {
        // Values of 0 or less are ignored. A positive width fixes the size, and later addItem
        // calls stop changing it.
        if (width > 0) {
            isWidthFix = true;
            this.width = width;

            visualUpdateWidth(); // ComboBox get visual changes
        }
    }

  
  @Override
  protected Component getInitialFocusComponent()
  {
    return comboBox;
  }



    /**
     * This method must be called every time when width or isEditable changed,
     * but it have to be called only if visual ComboBox properties have to be
     * changed. It decide what loogic width have to be used
     */
    private void visualUpdateWidth()
    {
        if (isWidthFix) {
            syncWidth();
        } else {
            if (comboBox.isEditable()) {
                // An editable box with no fixed width, or a box with no String items yet, may grow
                // without limit.
                setWidthToMax();
            } else {
                if(width > 0){
                    syncWidth(); // Size is calculated by elements in combobox
                }else{
                    // use busy width, for avoid ugly popups
                    setWidthToMax();
                }
            }
        }
    }

    /**
     * Sets visual width of ComboBox, using width in characters variable.
     */
    private void syncWidth()
    {
        // Helper combobox (coHelp) provides the preferred size for the
        // configured width; we 'copy' its size to the combobox peer:
        char array[] = new char[width + 1];
        // The prototype has width+1 characters, so width 5 gives 6. Both combos get it, and coHelp
        // uses the same input font.
        String prototypeString = new String(array).replace('\0', 'X');

        comboBox.setPrototypeDisplayValue(prototypeString);
        coHelp.setPrototypeDisplayValue(prototypeString);

        comboBox.setMaximumSize(coHelp.getPreferredSize());
    }

    /**
     * Sets the maximum size of the combobox to the overall maximum.
     */
    private void setWidthToMax()
    {
        // 32767 is Short.MAX_VALUE, which Swing layouts treat as unlimited size.
        comboBox.setMaximumSize(new Dimension(32767, 32767));
    }

}
