/*
 * Ties a menu to the root container it belongs to, keeping the menu in the inherited untyped
 * value.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

public class MenuEntry extends AbstractEntry
  {

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------

  public MenuEntry(SDTRootContainerIF rC, SDTMenuIF menu)
    {
    super(rC, menu);
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public SDTMenuIF getMenu()
    {
    // A null menu given to the constructor comes back as null, because casting null never throws.
    return ((SDTMenuIF)value);
    }

  }
