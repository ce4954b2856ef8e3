/*
 * Ties a dialog to the root container it belongs to, keeping the dialog in the inherited untyped
 * value.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

public class DialogEntry extends AbstractEntry
  {

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------

  public DialogEntry(SDTRootContainerIF rC, SDTDialogIF dialog)
    {
    super(rC, dialog);
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public SDTDialogIF getDialog()
    {
    // A null dialog given to the constructor comes back as null, because casting null never
    // throws.
    return ((SDTDialogIF)value);
    }

  }
