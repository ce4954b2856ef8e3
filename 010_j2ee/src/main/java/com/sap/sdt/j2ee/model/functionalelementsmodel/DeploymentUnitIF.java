/*
 * Marker interface: adds nothing to FunctionalElementIF, only distinguishes deployment units.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

public interface DeploymentUnitIF extends FunctionalElementIF
{
}
