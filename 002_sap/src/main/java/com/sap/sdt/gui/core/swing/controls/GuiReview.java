/*
 * Builds a read-only review form in which checkboxes called selectors mark inputs, and the marks
 * decide which navigation button can be used. setInputGroups lays out one framed or tinted panel
 * per group, with a selector per visible input followed by a non-editable text field, checkbox,
 * combo box or inline table. getSelectedInputs returns the IDs stored on the ticked selectors. The
 * listener on each enabled selector re-evaluates the injected Revise and Next buttons. setEnabled
 * locks or unlocks the collected controls, and a shared focus listener scrolls the enclosing
 * viewport to the focused control.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTReviewIF;
import com.sap.sdt.engine.core.controls.review.ReviewInput;
import com.sap.sdt.engine.core.controls.review.ReviewInputCheckBox;
import com.sap.sdt.engine.core.controls.review.ReviewInputComboBox;
import com.sap.sdt.engine.core.controls.review.ReviewInputField;
import com.sap.sdt.engine.core.controls.review.ReviewInputGroup;
import com.sap.sdt.engine.core.controls.review.ReviewInputTable;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.gui.core.swing.util.FocusReplaceBorder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.MasterSlaveGroup;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.util.misc.StringHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class GuiReview extends GuiCaptionComponent implements SDTReviewIF {

    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiReview.java#1 $";

    /**
     * Client property key under which each input control keeps its help id; helpRequested reads it
     * back from whichever component has focus.
     */
    private static final String F1_HELP_ID_KEY         = "F1HelpId";
    /**
     * Client property key set on a table's inner JTable and pointing to the inline table's outer
     * component, so the scroll listener brings the whole table into view rather than just the
     * JTable.
     */
    private static final String SCROLL_TO_VISIBLE_COMPONENT_KEY = "scrollToVisibleComponent";

    private static final Font LABEL_FONT           = GuiSwingSettings.getInstance().getFont("label");
    private static final Font INPUT_FONT           = GuiSwingSettings.getInstance().getFont("input");
        
    private static final int INDENT = 20;
    private static final String ID_KEY             = "ID";
    /**
     * Width of a bare checkbox, used by addComponent so that an input is indented past the
     * selector box above it.
     */
    private static final int SELECTOR_WIDTH = new JCheckBox().getPreferredSize().width;

	/**
	 * The peer panel, cast once in the constructor; the caption, the group panels and the struts
	 * are all added to it in a vertical BoxLayout.
	 */
	private JPanel pn;
    /**
     * Every selector checkbox created, enabled or not, in creation order; getSelectedInputs scans
     * this list, so a disabled but ticked selector still counts as selected.
     */
    private ArrayList selectors = new ArrayList(64);
    /**
     * Components switched by setEnabled: only the selectors that were enabled when created, plus
     * every combo box. Disabled selectors are left out, so unlocking never enables them.
     */
    private ArrayList lockableComponents = new ArrayList(64);
    /**
     * Created in createDefaultLayout and shared by all enabled selectors.
     */
    private ActionListener checkActionListener;
    private GuiButton buttonNext;
    private GuiButton buttonRevise;

    /**
     * Look-and-feel values captured at class load and written back into UIManager when the review
     * is locked.
     */
    private static final Color backupColor_focusEnabledText     = UIManager.getColor ("focusEnabledText");
    private static final Color backupColor_ComboBox_background = UIManager.getColor("ComboBox.background");

	// combo box colors taken from the current look and feel
	private static final int fgComboBox = UIManager.getColor("ComboBox.foreground").getRGB();
	/**
	 * The disabled combo box background is reused by setEnabled(true) as the enabled combo box
	 * background and the focus text colour.
	 */
	private static final int bgComboBox = UIManager.getColor("ComboBox.disabledBackground").getRGB();
	/**
	 * The table header background becomes the combo boxes' own background, and also their
	 * selection background while setInputGroups runs.
	 */
	private static final int bgComboBoxList = UIManager.getColor("TableHeader.background").getRGB();
	private static final Color fgComboBoxColor = new Color(fgComboBox);
	private static final Color bgComboBoxListColor = new Color(bgComboBoxList);
	
	/**
	 * A single listener instance shared by every selector and input control; it keeps no state.
	 */
	private static final FocusListener visibleFocusListener = new ScrollToVisibleFocusListener();
    
    public GuiReview() {
        super(new JPanel());
        pn = (JPanel) peer;
        // Installs the caption and the checkbox listener first, so setInputGroups only appends
        // groups below the caption.
        createDefaultLayout();
    }
    
    /*--------------------------------------------
    Disabling is used for 'locking' of the
    dialog. All lockable components in the panel
    are disabled to prevent the user from changing
    their state. On enabling, the states of the
    Revise and Next buttons are updated from the
    selection state of the checkboxes.
    --------------------------------------------*/
    @Override
    public void setEnabled(boolean enabled) {
    	if ( enabled ) 
    	{
            updateReviseButtonState();
            updateNextButtonState();
        }

        if ( enabled ) {
        	// These UIManager defaults are global, so they affect any component that installs its
        	// UI after this call, not only this review; locking writes back the values captured at
        	// class load.
        	UIManager.put("focusEnabledText", new ColorUIResource(bgComboBox));
        	UIManager.put("ComboBox.background",  new ColorUIResource(bgComboBox));
        }
        else {
        	UIManager.put("focusEnabledText", backupColor_focusEnabledText);
        	UIManager.put("ComboBox.background",  backupColor_ComboBox_background);
        }

        // Only components in lockableComponents change; text fields, read-only checkboxes and
        // tables stay enabled and therefore stay focusable.
        Iterator iter = lockableComponents.iterator();
        while( iter.hasNext() ) {
        	JComponent comp = (JComponent) iter.next();
			comp.setEnabled(enabled);
        }

    }

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.core.controls.SDTReviewIF#validate()
	 */
	public boolean validate() {
		// nothing to validate, any selection state is accepted
		return true;
	}
    
    /*--------------------------------------------
    Creates one panel per input group. The group
    gets a selector checkbox (or a label) and each
    of its inputs gets its own selector followed by
    a read-only view of the input: text field,
    checkbox, combo box or table.
    ---------------------------------------------*/
    public void setInputGroups(ReviewInputGroup[] inputGroups) {

        // temporarily override the combo box selection colors
        Color backup_selectionBackground = UIManager.getColor("ComboBox.selectionBackground");
        Color backup_selectionForeground = UIManager.getColor("ComboBox.selectionForeground");
        
		// JComboBox reads these defaults when its UI is installed during construction, so every
		// combo box built in the loop below picks up the override; the saved values are put back
		// at the end.
		UIManager.put("ComboBox.selectionBackground", new ColorUIResource(bgComboBoxList));
		UIManager.put("ComboBox.selectionForeground", new ColorUIResource(fgComboBox));
               
        // Groups
        for (int i = 0; i < inputGroups.length; i++) {
            ReviewInputGroup group = inputGroups[i];
                      
            JPanel pnGroup = new JPanel();
            pnGroup.setLayout(new BoxLayout(pnGroup, BoxLayout.Y_AXIS));
            pnGroup.setAlignmentX(0);
            pnGroup.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));
            // Under this look and feel the group is tinted instead of framed: brightness is scaled
            // by 0.95, so a brightness of 0.80 becomes 0.76 while hue and saturation stay the
            // same.
            if ( GuiSwingSettings.isFrogLookAndFeel() ) {
                Color bg = pnGroup.getBackground();
                float [] hsbvals = Color.RGBtoHSB(bg.getRed(), bg.getGreen(), bg.getBlue(), null);
                Color bgGroup = Color.getHSBColor(hsbvals[0], hsbvals[1], hsbvals[2] * 0.95f);
                pnGroup.setBackground(bgGroup);
            }
            else {
                // Other looks and feels get a line border wrapped around the existing 10-pixel
                // side padding.
                pnGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(UIManager.getColor("ScrollPane.foreground")), pnGroup.getBorder()));
            }
        
            MasterSlaveGroup selectorGroup = null;
                       
            // The group's own selector sits at level 0, with no indent and a bold font. It is null
            // when the group is not visible; a bold label is then shown and no master-slave link
            // is made.
            JCheckBox cbMaster = addSelector(group, pnGroup, 0);
            if(cbMaster != null)
                selectorGroup = new MasterSlaveGroup(cbMaster);
                      
            Iterator it = group.getInputs();
            
            // Read the inputs of the group
            while(it.hasNext()) {
                ReviewInput input = (ReviewInput) it.next();
                int inputType = input.getType();
                JCheckBox cbSlave = null;
                // checkbox inputs get no selector of their own
                if(inputType != 2)
                    cbSlave = addSelector(input, pnGroup, 1);
                // An input is linked to the group selector only when both have a checkbox; an
                // invisible input yields a label and null.
                if(selectorGroup != null && cbSlave != null) {
                    selectorGroup.add(cbSlave);
                }
                // Types outside 1 to 4 get a selector or label but no input control.
                switch (inputType) {
                    case 1 : // text field
                        addTextField((ReviewInputField)input, pnGroup, 1);
                        break;
                    case 2 : // checkbox
                        // Checkbox inputs use level 0 because they have no selector row of their
                        // own; addComponent still indents them by SELECTOR_WIDTH.
                        addCheckBox((ReviewInputCheckBox)input, pnGroup, 0);
                        break;
                    case 3 : // combo box
                        addComboBox((ReviewInputComboBox)input, pnGroup, 1);
                        break;
                    case 4 : // table
                        addTable((ReviewInputTable)(Object)input, pnGroup, 1);
                        break;
                }
            }
            
            // add the group's components into the parent
            pn.add(pnGroup);
            // Consecutive groups are separated by a 5-pixel gap.
            pn.add(Box.createVerticalStrut(5));
  
        }
        // The trailing glue absorbs extra height, so the groups stay packed at the top.
        pn.add(Box.createVerticalGlue());
        
        
        // Restores the selection colours saved on entry; combo boxes already built keep the
        // override.
        UIManager.put("ComboBox.selectionBackground", backup_selectionBackground);
        UIManager.put("ComboBox.selectionForeground", backup_selectionForeground);
    }
    
    public String[] getSelectedInputs() {
        // The capacity equals the selector count, the largest number of IDs this can return.
        ArrayList selectedInputs = new ArrayList(selectors.size());
        Iterator it = selectors.iterator();
        while(it.hasNext()) {
            JCheckBox cb = (JCheckBox)it.next();
            if(cb.isSelected())
                selectedInputs.add((String)cb.getClientProperty(ID_KEY));
        }
        // Returns an empty array when nothing is ticked; each ID is the input's getID value,
        // stored on the checkbox by addSelector.
        return (String[])selectedInputs.toArray(new String[selectedInputs.size()]);
    }
    
    private void createDefaultLayout() {
        // keeps the revise and next button states in line with the checkbox selection
        checkActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateReviseButtonState();
                updateNextButtonState();
            }
        };
        
        pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
        pn.add(caption);
        pn.add(Box.createVerticalStrut(5));
        // These client properties are read by the surrounding layout code, not by this class.
        pn.putClientProperty("alignable_container", Boolean.FALSE);
        pn.putClientProperty("scrollable_form", Boolean.TRUE);
    }
    
    private JCheckBox addSelector(ReviewInput input, JPanel pnGroup, int level) {
        JCheckBox cb = null;
        
        JPanel pnSelector = new JPanel();
        pnSelector.setOpaque(false);
        pnSelector.setLayout(new BoxLayout(pnSelector, BoxLayout.X_AXIS));
        pnSelector.setAlignmentX(0);
        // Level 0 gets no leading gap and level 1 a 20-pixel gap.
        pnSelector.add(Box.createHorizontalStrut(level * INDENT));
        
        // Visible inputs get a tickable checkbox and others only a caption label, so only visible
        // inputs can ever appear in getSelectedInputs.
        if(input.isVisible()) {
            cb = new JCheckBox();
            cb.setOpaque(false);
            cb.setAlignmentY(0.5f);
            cb.setHorizontalTextPosition(SwingConstants.RIGHT);
            cb.setFont(level == 0 ? LABEL_FONT.deriveFont(Font.BOLD) : LABEL_FONT);
            cb.setText(input.getCaption());
            cb.setSelected(input.isSelected());
            // The checkbox mirrors the input's enabled state; a disabled one keeps its initial
            // selection and is never locked or unlocked later.
            cb.setEnabled(input.isEnabled());
            cb.putClientProperty(ID_KEY, input.getID());
            if(input.isEnabled()) {
            	// at first, collect all components
            	this.lockableComponents.add(cb);
                // now, make sure to adjust the button states upon every user
            	// interaction with the checkbox
                cb.addActionListener(checkActionListener);
            }
            // Added whether or not the checkbox is enabled.
            cb.addFocusListener(visibleFocusListener);
            pnSelector.add(cb);
            selectors.add(cb);
        }
        else {
            JLabel lb = new JLabel();
            lb.setAlignmentY(0.5f);
            lb.setHorizontalAlignment(SwingConstants.LEFT);
            lb.setFont(level == 0 ? LABEL_FONT.deriveFont(Font.BOLD) : LABEL_FONT);
            lb.setText(input.getCaption());
            pnSelector.add(lb);
        }
        
        // Fixing the height keeps BoxLayout from stretching the selector row when the group panel
        // grows.
        SwingToolkit.fixHeight(pnSelector);
        pnGroup.add(Box.createVerticalStrut(5));
        pnGroup.add(pnSelector);
        
        // Null for invisible inputs; setInputGroups uses this to skip the master-slave link.
        return cb;
    }
    
    private void addTextField(ReviewInputField field, JPanel pnGroup, int level) {
        JTextField tf = new JTextField();
        tf.setFont(INPUT_FONT);
        tf.setHorizontalAlignment(field.getAlignment());
        // Enabled but not editable, so the value can be focused and its text selected but not
        // changed.
        tf.setEnabled(true);
        tf.setEditable(false);
        tf.setBorder(new FocusReplaceBorder(tf));
        tf.setText(field.getValue());
        // An unlimited maximum width with the preferred height lets BoxLayout stretch the field
        // horizontally only.
        tf.setMaximumSize(new Dimension(Integer.MAX_VALUE, tf.getPreferredSize().height));
        int width = field.getWidth();
        // A positive width pins the field to its preferred size for that many columns plus one
        // pixel; for example, width 10 sets 10 columns. Zero or a negative width keeps the
        // stretchable width.
        if (width > 0) {
	        tf.setColumns(width);
	        Dimension dim = tf.getPreferredSize();
	        SwingToolkit.setWidth(tf, dim.width+1);
        }        
        configureHelp(tf, field);
        addComponent(pnGroup, level, tf, true);
    }
    
    
    private void configureHelp(JComponent comp, ReviewInput input) {
        // Any input control can carry a help id; a null id is stored as given.
        comp.putClientProperty(F1_HELP_ID_KEY, input.getHelpId());
        comp.addKeyListener(keyL);
    }
    
    @Override
    protected void helpRequested() {
        // The permanent focus owner stays set during a temporary focus change. A component without
        // the help property passes a null id on.
        JComponent comp = (JComponent)KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        String helpId = (String)comp.getClientProperty(F1_HELP_ID_KEY);
        setHelpItemID(helpId);
        super.helpRequested();
    }
    
    private void addCheckBox(ReviewInputCheckBox checkBox, JPanel pnGroup, int level) {
        JCheckBox cb = new JCheckBox();
        cb.setOpaque(false);
        cb.setFont(LABEL_FONT);
        cb.setText(checkBox.getCaption());
        cb.setEnabled(true);
        // The model ignores setSelected and setPressed, so the box shows the input's value and
        // clicks cannot toggle it.
        cb.setModel(new ReadOnlyButtonModel(checkBox.getValue()));
        cb.setSelected(checkBox.getValue());
        configureHelp(cb, checkBox);
        addComponent(pnGroup, level, cb, true);
    }
    
    private void addComboBox(ReviewInputComboBox comboBox, JPanel pnGroup, int level) {
        JComboBox co = new JComboBox();
        co.setFont(INPUT_FONT);
        
        co.setEditable(false);

        co.setEnabled(true); // otherwise, it is impossible to make keyboard input
        
        // The colours are set directly on the component, from the look-and-feel values read at
        // class load.
        co.setBackground(bgComboBoxListColor);
        co.setForeground(fgComboBoxColor);
        co.setBorder(new FocusReplaceBorder(co));
        // DefaultComboBoxModel.addElement selects the first element added when nothing is selected
        // yet; that call goes through the overridden setSelectedItem, so the input's selected
        // value is shown instead.
        ReadOnlyComboBoxModel model = new ReadOnlyComboBoxModel(comboBox.getSelectedValue());
        co.setModel(model);
        // fill in the values and track the longest one for the prototype width
        int width = 0;
        Object [] values = comboBox.getValues();
        for (int i = 0; i < values.length; i++) {
        	String value = values[i].toString();
        	width = Math.max(width, value.length());
        	model.addElement(value);
        }
        // The prototype sizes the box from a run of 'M' characters built on a buffer whose
        // capacity is the longest value's length plus one; for the values 'abc' and 'abcdefg' that
        // capacity is 8.
        co.setPrototypeDisplayValue(StringHelper.fill(new StringBuffer(width + 1), 'M').toString());
        // Capping the maximum size at the preferred size stops BoxLayout from stretching the combo
        // box.
        co.setMaximumSize(co.getPreferredSize());
        configureHelp(co, comboBox);
        // collect the combo box so that it can be locked by setEnabled
        this.lockableComponents.add(co); 
        addComponent(pnGroup, level, co, true);
    }
    
    private void addTable(ReviewInputTable inputTable, JPanel pnGroup, int level) {
        GuiInlineTable table = new GuiInlineTable();
        table.enableAddRemove(true);
        table.setEnabled(true);
        SDTTableColumn [] columns = inputTable.getColumns();
        for(int i = 0; i < columns.length; i ++) {
            SDTTableColumn column = columns[i];
            // Each column object from the input is disabled in place before it is added.
            column.setEnabled(false);
            table.addColumn(column);
        }
        SDTTableRow [] rows = inputTable.getRows();
        for (int i = 0; i < rows.length; i++)
            table.addRow(rows[i]);
        table.setResolver(getResolver());
        // The table row is not height-fixed, so it can take its own height.
        addComponent(pnGroup, level, table.getPeer(), false);
        
        // Focus lands on the inner JTable, so the JTable is tagged with the outer peer for the
        // scroll listener.
        JTable tb = findJTable(table.getPeer());
        tb.putClientProperty(SCROLL_TO_VISIBLE_COMPONENT_KEY, table.getPeer());
        tb.addFocusListener(visibleFocusListener);
    }
    
    /**
     * Depth-first search of the component tree; returns the component itself if it is a JTable,
     * otherwise the first JTable found among its descendants, or null if there is none.
     */
    private JTable findJTable(JComponent comp) {
        if(comp instanceof JTable)
            return (JTable)comp;
        int nChilds = comp.getComponentCount();
        for(int i = 0; i < nChilds; i ++) {
            JTable table = findJTable((JComponent)comp.getComponent(i));
            if(table != null)
                return table;
        }
        return null;
    }
    
    private void addComponent(JPanel pnGroup, int level, JComponent comp, boolean fixHeight) {
        JPanel pnIntend = new JPanel();
        pnIntend.setOpaque(false);
        pnIntend.setLayout(new BoxLayout(pnIntend, BoxLayout.X_AXIS));
        pnIntend.setAlignmentX(0);
        // The gap is the selector box width plus 20 pixels per level, so a level-1 input is offset
        // by 20 + SELECTOR_WIDTH, which is the indent of a level-1 selector plus the width of its
        // box.
        pnIntend.add(Box.createHorizontalStrut(SELECTOR_WIDTH + level * INDENT));
        pnIntend.add(comp);
        if(fixHeight)
            SwingToolkit.fixHeight(pnIntend);
        // Each input row is preceded by a 2-pixel gap, against 5 pixels before a selector row.
        pnGroup.add(Box.createVerticalStrut(2));
        pnGroup.add(pnIntend);

        // Tables get this listener twice: here on the peer, and on the inner JTable in addTable.
        comp.addFocusListener(visibleFocusListener);
    }
    
    public void setReviseButton(SDTButtonIF button) {
        // The button must be a GuiButton; its state is set at once from the current selection.
        buttonRevise = (GuiButton)button;
        updateReviseButtonState();
    }
    
    public void setNextButton(SDTButtonIF button) {
        // Same contract as setReviseButton, but with the opposite enabling rule.
        buttonNext = (GuiButton)button;
        updateNextButtonState();
    }

    /** Enables or disables the REVISE button according to the state of
     *  the review checkboxes. */
    private void updateReviseButtonState() {
        // Enabled when at least one selector is ticked.
        if (buttonRevise!=null)
            buttonRevise.setEnabled(getSelectedInputs().length>0);
    }
    
    /** 
     * Enables or disables the NEXT button according to the state of
     *  the review checkboxes.
     */
    private void updateNextButtonState() {
        // Enabled only when no selector is ticked, the reverse of the Revise rule: one ticked
        // selector enables Revise and disables Next.
        if (buttonNext!=null)
            buttonNext.setEnabled(getSelectedInputs().length==0);
    }
    
    
    /**
     * Button model that keeps the selection passed to its constructor. The constructor must call
     * the superclass setter because the override ignores every later change. With setPressed
     * ignored, a click never reaches the pressed state that fires an action.
     */
    private static class ReadOnlyButtonModel extends DefaultButtonModel {
        public ReadOnlyButtonModel(boolean b) {
            super.setSelected(b);
        }
        
        @Override
        public void setSelected(boolean b) {
        }
        
        @Override
        public void setPressed(boolean b) {
        }
    }
    
    private static class ReadOnlyComboBoxModel extends DefaultComboBoxModel {
        /**
         * The only value this model ever reports as selected.
         */
        private final String selectedItem;
        public ReadOnlyComboBoxModel(String item) {
            selectedItem = item;
        }
        
        @Override
        public void setSelectedItem(Object anObject) {
        	// Ignore all attempts to let the user view other items
            super.setSelectedItem(selectedItem);
        }
    }
    
    /**
     * Scrolls the enclosing viewport so that the focused component, or the component named in its
     * scroll client property, is shown with a small margin.
     */
    private static class ScrollToVisibleFocusListener extends FocusAdapter {
        
        @Override
        public void focusGained(FocusEvent e) {
            JComponent comp = (JComponent)e.getComponent();
            JComponent compNew = (JComponent)comp.getClientProperty(SCROLL_TO_VISIBLE_COMPONENT_KEY);
            if(compNew != null)
                comp = compNew;
            
            Component parent = comp;
            int y = 0;
            // Adds up each ancestor's y offset until reaching the JViewport, which gives the
            // component's y within the viewport's view; the loop expects such a viewport ancestor.
            while(!(parent instanceof JViewport)) {
                y += parent.getY();
                parent = parent.getParent();
            }
            JViewport viewPort = (JViewport)parent;
            // The rectangle starts one pixel above the component and extends 10 pixels past its
            // height; a component at y 300 with height 20 asks for rows 299 to 328 to be visible.
            viewPort.scrollRectToVisible(new Rectangle(0, y - 1, 1, comp.getHeight() + 10));
            super.focusGained(e);
        }

    }
    
}
