package com.sap.sdt.gui.core.swing.util;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Text components which are registered with this singleton focus listener
 * are automatically in selected state when the user switches to the component
 * by tabbing or click.
 */
public class SelectAllFocusListener extends FocusAdapter {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/SelectAllFocusListener.java#1 $"; //$NON-NLS-1$

  /**
   * A single instance is shared by all components. It holds no state, so one listener serves every
   * registered field.
   */
  private static final SelectAllFocusListener instance = new SelectAllFocusListener(); 
  
  private SelectAllFocusListener() {}
  
  /**
   * Registers a focus listener to the component.
   * @param comp component to register
   */
  public static void register(JTextComponent comp) {
    comp.addFocusListener(instance);
  }
  
  @Override
  public void focusGained(FocusEvent evt) {
      // The cast holds because register accepts only JTextComponent.
      JTextComponent comp = (JTextComponent)evt.getComponent();
      comp.selectAll();
  }
}
