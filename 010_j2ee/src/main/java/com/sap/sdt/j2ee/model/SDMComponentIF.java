package com.sap.sdt.j2ee.model;

/**
 * This represents a non deployable software component.
 */
public interface SDMComponentIF extends NonDeployableSoftwareComponentIF {

}
