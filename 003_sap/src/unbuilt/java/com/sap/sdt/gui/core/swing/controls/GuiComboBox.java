package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTComboBoxIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;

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
 * This class is an implementation of the ComboBoxIF interface
 * for the Swing framework
 */
class GuiComboBox
    extends GuiCaptionComponent implements SDTComboBoxIF
{
    /***************************************************************************
    * The following string will be updated by repository
    ***************************************************************************/
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiComboBox.java#2 $";

    /** The JComboBox help object for correct width calculation. */
    private static JComboBox coHelp = new JComboBox();

    /**
     * This runs once at class load, so GuiSettings must be usable before the first combo box is
     * created.
     */
    static
    {
        // Non-editable and using the same "input" font as the real boxes, so the sizes it measures
        // match theirs. One helper is shared by all instances.
        coHelp.setEditable(false);
        coHelp.setFont(GuiSettings.getInstance().getFont("input"));
    }

    /** The panel */
    private final JPanel panel;

    /** The combo box. */
    private JComboBox comboBox;

    /**
     * width is a number of characters. Once setWidth() sets isWidthFix, addItem no longer widens
     * the box.
     */
    boolean isWidthFix = false;
    int width = 0;

    /**
     * Constructs the object
     */
    GuiComboBox()
    {
        super(new JPanel());
        this.panel = (JPanel) peer;
        this.comboBox = new JComboBox();
        createDefaultLayout();

    }


    /**
     * Creates the default layout of the control. This control is split in two
     * parts which have to be aligned to each others. Therefore an alignment
     * group has to be specified for the panel. The Rule is always labelLeft and
     * controlRight
     */
    public void createDefaultLayout()
    {
        caption.setLabelFor(comboBox);

        comboBox.setEditable(false);
        comboBox.setFont(GuiSettings.getInstance().getFont("input"));
        // Key events reach the focused combo box rather than the panel, so F1 help needs the
        // listener here.
        comboBox.addKeyListener(keyL);

        panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));

        panel.add(caption);
        int hgap = GuiSettings.getInstance().getInt("layout.horizontal.gap");
        // A fixed strut taken from the settings separates the caption from the box.
        panel.add(Box.createHorizontalStrut(hgap));
        panel.add(comboBox);

        panel.putClientProperty("alignable_container", Boolean.TRUE);
        panel.putClientProperty("left_component", caption);
        panel.putClientProperty("right_component", comboBox);

        // The editor component is present even while the box is not editable, so
        // select-all-on-focus is ready if the box is made editable later.
        Component comp = comboBox.getEditor().getEditorComponent();
        if (comp instanceof JTextComponent)
        {
            SelectAllFocusListener.register((JTextComponent)comp);
        }
    }

    /**
     * If the combo box is editable, takes over the editor's item as the
     * selected item
     * @return boolean always true
     */
    public boolean validate()
    {
        // Typed text stays only in the editor until it is copied to the model. Setting it on the
        // model directly also accepts text that is not in the item list.
        if (comboBox.isEditable())
        {
            Object newItem = comboBox.getEditor().getItem();
            comboBox.setPopupVisible(false);
            comboBox.getModel().setSelectedItem(newItem);
        }
        return true;
    }

    /**
     * Returns all items which are assigned to this
     * combo box object
     * @return List
     */
    public List getItems()
    {
        // This returns a new list in display order; changing it does not affect the combo box.
        Vector items = new Vector();
        int count = comboBox.getItemCount();
        for (int i = 0; i < count; i++)
        {
            items.add(comboBox.getItemAt(i));
        }
        return items;
    }

    /**
     * Sets the combo box editable.
     *
     * @param isEditable boolean
     */
    public void setEditable(boolean isEditable)
    {
        boolean change = isEditable != comboBox.isEditable();
        // Toggling editability can change the maximum width, because an editable box may grow; see
        // visualUpdateWidth().
        if (change)
        {
            comboBox.setEditable(isEditable);
            visualUpdateWidth();
        }
    }
/**
     * Sets the selected item
     * @param selectedItem Object
     */
    public void setSelectedItem(Object selectedItem)
    {

        comboBox.setSelectedItem(selectedItem);
    }
    /**
     * Returns the selected item
     * @return Object
     */
    public Object getSelectedItem()
    {

        return comboBox.getSelectedItem();
    }
    /**
     * Adds an item to this object
     * @param item Object
     */
    public void addItem(Object item)
    {
        comboBox.addItem(item);

        // dynamically determine max size
        if (!isWidthFix && (item instanceof String))
        {
            int length = ((String) item).length();
            if (length > width)
            {
                width = length;
                visualUpdateWidth();
            }
        }
    }

    /**
     * Sets enable status
     * @param b boolean
     */
    public void setEnabled(boolean b)
    {
        comboBox.setEnabled(b);
        caption.setEnabled(b);
    }

    /**
     * @param width the number of characters to appear
     */
    public void setWidth(int width)
    {
        // Zero or a negative width is ignored, so the width remains automatic.
        if (width > 0)
        {
            isWidthFix = true;
            this.width = width;

            visualUpdateWidth();
        }
    }

    /**
     * Limits the combo box to the character width, or lets it grow if it is
     * editable or no width is known.
     */
    private void visualUpdateWidth()
    {
        // A fixed width always applies. Otherwise an editable box may grow without limit, and a
        // non-editable one is limited to its longest string once one is known.
        if (isWidthFix)
        {
            syncWidth();
        }
        else
        {
            if (comboBox.isEditable())
            {
               setWidthToMax();
            }
            else
            {
                if (width > 0)
                {
                    syncWidth();
                }
                else
                {
                    setWidthToMax();
                }
            }
        }
    }

    /**
     * Sets the preferred width of the box and its maximum width from a prototype of width + 1
     * characters; for example, width 8 gives a 9-character prototype.
     */
    private void syncWidth()
    {
        char[] fillArr = new char[width + 1];
        String fillStr = new String(fillArr).replace('\0', 'X');

        comboBox.setPrototypeDisplayValue(fillStr);

        // The shared helper's prototype is set and its size is read immediately after, so these
        // two steps must stay together.
        coHelp.setPrototypeDisplayValue(fillStr);

        // Only the maximum size is capped, so BoxLayout cannot stretch the box beyond the measured
        // width.
        comboBox.setMaximumSize(coHelp.getPreferredSize());
    }

    private void setWidthToMax()
    {
        // Short.MAX_VALUE in both directions is the usual Swing value for an unbounded size, so
        // BoxLayout may stretch the box.
        comboBox.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    }
}
