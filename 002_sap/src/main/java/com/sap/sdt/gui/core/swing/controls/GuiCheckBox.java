package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.gui.core.swing.util.FocusReplaceBorder;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * GUI control: CheckBox.
 * 
 */
public class GuiCheckBox
    extends GuiCaptionComponent
    implements SDTCheckBoxIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiCheckBox.java#2 $";

    // final widget
    private final JPanel   panel;
    private JCheckBox      checkBox;

    /**
     * Creates a checkbox control.
     */
    GuiCheckBox()
    {
        super(new JPanel());
        panel = (JPanel) peer;
        checkBox = new JCheckBox();
        // The layout needs checkBox, so checkBox must be created first.
        createDefaultLayout();
        checkBox.addKeyListener(keyL);
    }

    public void createDefaultLayout()
    {
        checkBox.setIconTextGap(20);
        // JCheckBox does not paint its border by default. Without this, the FocusReplaceBorder
        // would never show.
        checkBox.setBorderPainted(true);
        checkBox.setBorder(null);
        checkBox.setBorder(new FocusReplaceBorder(checkBox));
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Fixed left-to-right order keeps the box before the caption in every locale.
        panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        panel.add(checkBox);
        panel.add(caption);

        caption.setLabelFor(checkBox);
        panel.putClientProperty("alignable_container", Boolean.TRUE);
        // For alignment the caption is reported as left and the box as right, the reverse of their
        // order inside this panel.
        panel.putClientProperty("left_component", caption);
        panel.putClientProperty("right_component", checkBox);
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
        boolean isValid = true; // Checkbox has always a valid state
        return isValid;
    }

    /**
     * Returns the selection state of the check box.
     * 
     * @return status of the check box.
     */
    public boolean isSelected()
    {
        return checkBox.isSelected();
    }

    /**
     * Selects checkbox.
     * 
     * @param isSelected Select checkbox if true
     */
    public void setSelected(boolean isSelected)
    {
        checkBox.setSelected(isSelected);
    }

    /**
     * Sets if the control is (in)active. If the control is inactive, the 
     * interaction with the user is disabled and the status is to be indicated
     * to the user by appropriate changes in the appearance.
     * 
     * @param isEnabled Enables the control if true
     */
    @Override
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        checkBox.setEnabled(isEnabled);
    }

    /**
     * Adds an item listener to the checkbox.
     *
     * @param listener    New item listener.
     */
    public void addItemListener(SDTItemListenerIF listener)
    {
        // Only GuiItemListener instances are accepted here.
        GuiItemListener lis = (GuiItemListener)listener;
        checkBox.addItemListener(lis.peer());
        // Registers the box as a source so the listener can map its events back to this control.
        // removeItemListener undoes this.
        lis.addSource(checkBox, this);
    }

    /**
     *	Removes an item listener from the checkbox.
     *
     * @param listener	Active item listener
     */
    public void removeItemListener(SDTItemListenerIF listener)
    {
        GuiItemListener lis = (GuiItemListener)listener;
        checkBox.removeItemListener(lis.peer());
        lis.removeSource(checkBox);
    }

  
    @Override
    protected Component getInitialFocusComponent()
    {
      return checkBox;
    }
}
