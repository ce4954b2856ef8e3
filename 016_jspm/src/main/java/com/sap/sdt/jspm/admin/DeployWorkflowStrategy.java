/*
 * Enumerates the deploy workflow strategies and parses their names without regard to case.
 */
package com.sap.sdt.jspm.admin;

public enum DeployWorkflowStrategy {

  NORMAL,
  SAFETY,
  SAFETYIFOFFLINE,
  SAFETYIFOFFLINEORNW;

  public static DeployWorkflowStrategy parse (String code) {
    for (DeployWorkflowStrategy strategy : values()) {
      if (strategy.name().equalsIgnoreCase(code)) {
        return strategy;
      }
    }
    // An unknown or null code, such as "fast", returns null.
    return null;
  }
}
