/*
 * Declares what every control factory offers: the key it is stored under, and deletion of a given
 * control.
 */
package com.sap.sdt.engine.core.controls;

public interface ControlFactoryIF
{
    public FactoryKey           getFactoryKey();
    public void                 delete(SDTBaseIF control);
}
