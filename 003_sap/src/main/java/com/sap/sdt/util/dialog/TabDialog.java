package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * A composite dialog, that contains instances of {@link AbstractDialog} and 
 * thus can be arbitrarily nested.
 */
public class TabDialog extends CompositeDialog
{
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dialog/TabDialog.java#1 $";

  /**
   * Standard contructor
   * @param name The name of this dialog
   */
	public TabDialog( String name )
	{
    // Creates the dialog without a handler or XML element.
    super(name);
	}


  /**
   * Standard contructor
   */
  public TabDialog( String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer vContainer )
    throws UtilDialogCreateException
  {
    // All reading of the XML element is done by CompositeDialog.
    super(name, handler, elem, vContainer);
  }

  /**
   * Returns the type of this element
   */
  public String getType()
  {
    // This type name distinguishes a tab dialog from its CompositeDialog base.
    return "TabDialog";
  }


}
