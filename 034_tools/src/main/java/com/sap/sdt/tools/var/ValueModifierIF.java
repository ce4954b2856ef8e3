package com.sap.sdt.tools.var;

/**
 * Implementations either return the value to use or signal through NoModifyRequiredException that
 * the value needs no change.
 */
public interface ValueModifierIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/ValueModifierIF.java#1 $";

  /**
   * Tests newValue (e.g. if newValue is already empty) and sets newValue (e.g. trims, modifies)
   * @param newValue The value to be modified.
   * @return The modified new value.
   * @throws NoModifyRequiredException if the value does not need to be modified
   */
  public Object testAndSetNewValue(Object newValue) throws NoModifyRequiredException;
}
