/*
 * Ties a status text to its root container, keeping the string in the inherited untyped value.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

public class StatusEntry extends AbstractEntry
  {

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------

  public StatusEntry(SDTRootContainerIF rC, String status)
    {
    super(rC, status);
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public String getStatus()
    {
    // A null status given to the constructor comes back as null, because casting null never
    // throws.
    return ((String)value);
    }

  }
