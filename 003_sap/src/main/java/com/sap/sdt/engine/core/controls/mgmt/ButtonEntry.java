/*
 * Ties a button to the root container it belongs to, keeping the button in the inherited untyped
 * value.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

public class ButtonEntry extends AbstractEntry
  {

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------

  public ButtonEntry(SDTRootContainerIF rC, SDTButtonIF button)
    {
    super(rC, button);
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public SDTButtonIF getButton()
    {
    // A null button given to the constructor comes back as null, because casting null never
    // throws.
    return ((SDTButtonIF)value);
    }

  }
