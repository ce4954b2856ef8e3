package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;

/**
 * The root container for SDTElements.
 *
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTView.java#1 $
 */
public class SDTView extends SDTRootContainer
{
  /**
   * the version info
   */
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTView.java#1 $";

  /**
   * creates a new instance of SDTView
   */
  public SDTView() {
    super(10);
  }
  
  /**
   * Only null or a parent whose type is 1, 10 (a view, such as a tabbed pane), 11 or 22 is
   * accepted. Any other parent throws before the parent changes.
   */
  public void setParent(SDTContainer parent) {
    if (parent == null) {
      super.setParent(null);
    }
    else {
      switch (parent.getType()) {
      case 1:
      case 10:
      case 11:
      case 22:
        super.setParent(parent);
        break;

      default:
        throw new IllegalArgumentException("illegal parent type: "+parent.getClass());
      }
    }
  }
  
  /**
   * The name can be written once. Setting the same value again is allowed. Once a name is set, a
   * different value or null throws.
   */
  public final void setName(String name) {
    if (this.name != null && !this.name.equals(name)) {
      throw new IllegalArgumentException("view name is already set and must not be redefined");
    }
    else {
      this.name = name;
    }
  }

  public final String getName() {
    return name;
  }

  protected Class getInterface() {
    return SDTViewIF.class;
  }
  
  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createView();
  }
  
  protected void updateDelegate(ClientID cid) {
    // Sends whatever name is set, which may still be null.
    delegate(cid).setName(name);
    super.updateDelegate(cid);
  }
  
  private final SDTViewIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTViewIF)cntr.get(cid);
  }
  
  private String name;
}
