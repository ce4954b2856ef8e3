package com.sap.sdt.jspm.deployment.preparator;

/**
 * Decides which approach should be taken for modified components:
 * going back to the standard version, selecting one of the successors,
 * or selecting one of the available successors.
 */

public enum ModifiedComponentsRule
{
  /**
   * Returns to the standard version instead of taking a successor.
   */
  BACK_TO_STANDARD,   
  SELECT_SUCCESSORS,
  SELECT_AVAILABLE_SUCCESSORS
}
