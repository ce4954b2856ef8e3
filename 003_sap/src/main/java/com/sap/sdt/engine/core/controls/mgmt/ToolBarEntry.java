/*
 * Ties a toolbar to its root container, but the constructor takes any Object rather than a List.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

import java.util.List;

public class ToolBarEntry extends AbstractEntry
  {


  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------

  public ToolBarEntry(SDTRootContainerIF rC, Object value)
    {
    super(rC, value);
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public List getToolBar()
    {
    // If the constructor was given something that is not a List, this cast throws
    // ClassCastException; null passes and comes back as null.
    return ((List)value);
    }

  }
