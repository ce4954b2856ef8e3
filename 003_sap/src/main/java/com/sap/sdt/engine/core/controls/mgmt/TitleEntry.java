/*
 * Ties a title string to its root container; the class is final, so it cannot be subclassed.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

public final class TitleEntry extends AbstractEntry
  {

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------

  public TitleEntry(SDTRootContainerIF rC, String title)
    {
    super(rC, title);
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public String getTitle()
    {
    // A null title given to the constructor comes back as null, because casting null never throws.
    return ((String)value);
    }

  }
