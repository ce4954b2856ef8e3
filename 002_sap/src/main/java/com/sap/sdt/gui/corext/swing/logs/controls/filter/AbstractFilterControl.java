package com.sap.sdt.gui.corext.swing.logs.controls.filter;

import com.sap.sdt.engine.corext.logs.SDTLogItemsFilterIF;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiLogTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** This is a abstract control for filter purpose.<br>
  * You need to inherited this class and implement all missing methods.<br>
  * See SeverityFilterControl for an example implementation.<br>
  */
public abstract class AbstractFilterControl extends JPanel implements ResourceConstants {
    /**
     * Subclasses fill this panel in initContent. It already exists when initContent runs, and it
     * is added to the CENTER only after initContent returns.
     */
    protected JPanel              content; // Container for the content area
    protected GuiLogTable                 table;
    protected GuiAction           filterInAction;
    protected GuiAction           filterOutAction;
    protected SDTLogItemsFilterIF filter;
    /** The implementation of this ctor creates the filter buttons and calls the initContent method.<br>
      * Pressing a filter button applies the filter to the connected log table, either filtering
      * in or filtering out.<br>
      * @param table the logtable which will be connected to this filter control.<br>
      * @param filter the filter object used for filtering in and out
      */
    public AbstractFilterControl(GuiLogTable table, SDTLogItemsFilterIF filter) {
        this.table  = table;
        this.filter = filter;
        
        ActionListener aL = new ActionL();

        content = new JPanel();
        
        JPanel butPanel = new JPanel();
        butPanel        = new JPanel();
        butPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,5,0));
        butPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        
        // ActionL switches on the literals "FILTER_IN" and "FILTER_OUT". Keep these keys in step
        // with the strings it compares.
        filterInAction = new GuiAction(aL,"FILTER_IN",null);
        JButton filterIn   = new JButton(filterInAction);
        butPanel.add(filterIn);
        butPanel.setBorder(new EmptyBorder(5,0,5,0));
        filterOutAction = new GuiAction(aL,"FILTER_OUT",null);
        JButton filterOut  = new JButton(filterOutAction);
        butPanel.add(filterOut);

        setLayout(new BorderLayout());

        // This runs inside the superclass constructor, before any subclass field initializers. A
        // subclass field given a value here must have no initializer, or that initializer would
        // overwrite it afterwards. The fields table, filter and content are already set at this
        // point.
        initContent();
        add(content,BorderLayout.CENTER);
        add(butPanel,BorderLayout.SOUTH);
    }
    /** Must be implemented: This method should create the component for filter the gui, any
      * layoutmanager you prefer can be used here.<br>
      * So this method is used to get your user interface and attach it to the component.
      */
    public abstract void initContent();
    /** Must be implemented: This method should return the title of the filter.
      * @return the title of the filtercontrol.
      */
    abstract public String getTitle();
    /** Must be implemented: This method is called before the filter is applied to the table.<br>
      * Here you need to get your selected values (comboboxselections, textfields, ...) and use
      * these values to set them within your filter object.<br>
      * The call to the filter is made from the superclass itself.
      */
    abstract public void prepareFilter();

    /**
     * This panel's own enabled flag is left unchanged. Only the two actions (and the buttons bound
     * to them) and everything inside content are toggled.
     */
    public void setEnabled(boolean isEnabled) {
        filterInAction.setEnabled(isEnabled);
        filterOutAction.setEnabled(isEnabled);
        enableContent(content,isEnabled); // work way through all subcomponents and enable them
    }
    /**
     * Recurses depth-first through the whole tree. Every JComponent is a Container, so nested
     * parts such as a combo box's inner button are reached too.
     */
    private void enableContent(Container content,boolean isEnabled) {
        content.setEnabled(isEnabled);
        for (int i=0;i<content.getComponentCount();i++) {
            Component comp = content.getComponent(i);
            comp.setEnabled(isEnabled);
            if (comp instanceof Container) {
                enableContent((Container)comp,isEnabled);
            }
        }
    }
    /**
     * Both buttons share this listener. prepareFilter must run first so the filter holds the
     * current UI values when the table applies it. FILTER_IN passes true and FILTER_OUT passes
     * false. Any other command is ignored.
     */
    private class ActionL implements ActionListener {
        public void actionPerformed(ActionEvent ev) {
            String cmd = ev.getActionCommand();
            if (cmd.equals("FILTER_IN")) {
                prepareFilter();
                table.filter(filter,true);
            } else if (cmd.equals("FILTER_OUT")) {
                prepareFilter();
                table.filter(filter,false);
            }
        }
    }
}
