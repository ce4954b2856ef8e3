package com.sap.sdt.gui.core.swing.util;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;

/**
 * Forwards the master's selection changes to all slaves that are enabled at that moment. Disabled
 * slaves keep their state.
 */
public class MasterSlaveGroup implements ItemListener {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/MasterSlaveGroup.java#1 $"; //$NON-NLS-1$

  // master of the group - if master is selected or deselected all enabled slaves follow
  private final AbstractButton master;
  
  // list of slaves which follow the selection state of the master
  private ArrayList slaves = new ArrayList();

  public MasterSlaveGroup(AbstractButton master) {
    this.master = master;
    
    // add listener to master
    master.addItemListener(this);
  }

  /**
   * Adds button as slave to the group.
   * @param slave button which becomes selected/deselected by master
   */
  public void add(AbstractButton slave) {
    this.slaves.add(slave);
    // Events from slaves reach itemStateChanged too. They are ignored there, since only the
    // master's events are handled. This also stops setSelected from looping back.
    slave.addItemListener(this);
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getItemSelectable() == this.master) {
      boolean          selected = (e.getStateChange() == ItemEvent.SELECTED);
      Iterator         iter     = this.slaves.iterator();
      AbstractButton  slave    = null;
      
      while (iter.hasNext() == true) {
        slave = (AbstractButton)iter.next();
        if (slave.isEnabled()) {
          slave.setSelected(selected);
        }
      }
    }
  }
}
