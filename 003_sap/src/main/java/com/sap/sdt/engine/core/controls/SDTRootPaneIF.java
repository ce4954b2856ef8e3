/*
 * Marker contract that adds no members to the root container contract.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTRootPaneIF extends SDTRootContainerIF
{
}
