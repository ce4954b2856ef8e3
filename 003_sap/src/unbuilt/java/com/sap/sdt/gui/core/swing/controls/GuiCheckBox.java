package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;

import java.awt.ComponentOrientation;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * GuiCheckBox is a JCheckBox implementation of the CheckBoxIF interface
 */
class GuiCheckBox
    extends GuiCaptionComponent implements SDTCheckBoxIF
{
    /***************************************************************************
    * The following string will be updated by repository
    ***************************************************************************/
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiCheckBox.java#2 $";

    /** The peer panel. */
    private final JPanel panel;
    /** The actual check box. */
    private JCheckBox checkBox;

    /**
     * Constructs the object
     */
    GuiCheckBox()
    {
        super(new JPanel());
        this.panel = (JPanel) peer;
        // The check box must exist before createDefaultLayout() below, which adds it to the panel.
        this.checkBox = new JCheckBox();
        // This is this class's own layout method; the superclass constructor has already run its
        // private caption setup.
        createDefaultLayout();
        // GuiControl put keyL only on the panel, but key events go to the focused check box, so F1
        // help needs the listener here too.
        checkBox.addKeyListener(keyL);
    }

    /**
     * Creates the default layout of theControl. This control is split in two
     * parts which have to be aligned to each others. Therefore an alignment
     * group has to be specified for the panel. The Rule is always labelLeft and
     * controlRight
     */
    public void createDefaultLayout()
    {
        checkBox.setIconTextGap(20);

        // No gaps and a fixed left-to-right orientation keep the box and caption in the same order
        // in every locale.
        panel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        panel.add(checkBox);
        panel.add(caption);
        caption.setLabelFor(checkBox);

        // These string keys mark the panel for alignment of its two parts; renaming one means
        // changing every place that reads it.
        panel.putClientProperty("alignable_container", Boolean.TRUE);
        panel.putClientProperty("left_component", caption);
        panel.putClientProperty("right_component", checkBox);
    }

    /**
     * Overriden function always returns true
     * @return boolean
     */
    public boolean validate()
    {
        // A check box has no pending input to commit, so there is nothing to reject.
        return true;
    }

    /**
     * Returns select status
     * @return boolean
     */
    public boolean isSelected()
    {
        return checkBox.isSelected();
    }

    /**
     * Sets select status
     * @param selected boolean
     */
    public void setSelected(boolean selected)
    {
        checkBox.setSelected(selected);
    }

    /**
     * Sets enable status
     * @param b boolean
     */
    public void setEnabled(boolean b)
    {
        checkBox.setEnabled(b);
        // The caption is disabled together with the box so that both appear greyed out.
        caption.setEnabled(b);
    }
    /**
     * Adds an item listener
     * @param listener SDTItemListenerIF
     */
    public void addItemListener(SDTItemListenerIF listener)
    {
        // Only GuiItemListener instances are accepted; any other SDTItemListenerIF throws a
        // ClassCastException.
        GuiItemListener gL = (GuiItemListener)listener;
        checkBox.addItemListener(gL.peer());
        gL.addSource(checkBox,this);
    }
}
