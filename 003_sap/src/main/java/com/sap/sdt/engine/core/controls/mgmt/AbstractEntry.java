/*
 * Pairs a root container with one untyped value, which each subclass casts back to its own type in
 * a getter. The container can be replaced after construction through the setter, but the value
 * cannot, since no setter for it exists.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

public abstract class AbstractEntry
  {

  //----------------------------------------------------------------------------
  // Protected Constructor
  //----------------------------------------------------------------------------

  protected AbstractEntry(SDTRootContainerIF rC, Object value)
    {
    this.rC    = rC;
    this.value = value;
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public SDTRootContainerIF getRootContainer()
    {
    return rC;
    }


  public void setRootContainer(SDTRootContainerIF rC)
    {
    this.rC = rC;
    }


  //----------------------------------------------------------------------------
  // Attributes
  //----------------------------------------------------------------------------

  protected Object value = null;
  /**
   * Both fields may hold null, because the constructor stores its arguments without checking them.
   */
  private   SDTRootContainerIF rC = null;

  }
