/*
 * Holds the name of a navigator tool element, which the constructor sets and nothing changes
 * afterwards.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls.elements;

/**
 * Element of a tool node in the navigator tree: a tool adapter type or a tool instance, known by
 * its name.
 */
public class ToolElement {

  private String name;

  public ToolElement(String name) {
    this.name = name;
  }

  public String getName() {return name;}
}
