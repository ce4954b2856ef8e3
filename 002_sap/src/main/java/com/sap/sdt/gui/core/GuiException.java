package com.sap.sdt.gui.core;

import com.sap.sdt.util.diag.DiagException;

/** <p>
 * Base class for exceptions in the WEB GUI part of SDTGui 
  * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/GuiException.java#1 $
 */
public class GuiException extends DiagException
{
  /** <p>
   * Revision control info string
   */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/GuiException.java#1 $";

  /** <p>
   * Version information for serialization
   */
  private final static long serialVersionUID = 4412096262490519146L;

  //  ************* Construction *************

  /** <p>
   * Creation of GuiException with attribute initialization.
   */
  protected GuiException ()
  {
    // Protected, so only subclasses can create this exception without a wrapped diagnosis.
    super();
  }

  /** <p>
   * Creation of GuiException with attribute initialization.
   * @param diagE The diagnosis object to be wrapped by the Exception.
   */
  public GuiException (DiagException diagE)
  {
    // The diagnosis is attached as a child after the implicit no-argument superclass constructor,
    // not passed to that constructor.
    addChild (diagE);
  }
}
