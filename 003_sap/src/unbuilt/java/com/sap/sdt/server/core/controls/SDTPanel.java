package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTPanelIF;

/**
 * The panel provides a simple container for other controls.
 * 
 * @see SDTComposite
 */
public class SDTPanel extends SDTContainer {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTPanel.java#2 $";
  private int layout;

  public int getType() {
    return 3;
  }  
  
  /**
   * Set the layout of the panel.
   * @param layout the layout identifier
   */
  public void setLayout(int layout) {
    // Layout, border and border title are only stored. They reach the client control when
    // createDelegate runs, and later calls are not forwarded.
    this.layout = layout;
  }  
  
  public void setBorder(int border) {
    this.border = border;
  }  

  public void setBorderTitle(String borderTitle) {
    this.borderTitle = borderTitle;
  }  

  /**
   * Establish the client control with the given attributes and call the super class.
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createPanel();
    this.delegate().setLayout(layout);
    this.delegate().setBorder(this.border);
    // A border title is sent only when one was given. The border itself is always sent, 0 by
    // default.
    if (this.borderTitle != null) {
      this.delegate().setBorderTitle(this.borderTitle);
    }
    super.createDelegate();
  }

  /**
   * 
   * @return a Panel typed delegate
   */
  private final SDTPanelIF delegate() {
    return (SDTPanelIF) this.delegate;
  }
  
  /******************************************************************************************************
   * Private data
   ******************************************************************************************************/  
  private int border = 0;
  private String borderTitle = null; 
}
