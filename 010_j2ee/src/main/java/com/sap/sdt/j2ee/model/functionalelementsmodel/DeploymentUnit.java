/*
 * Functional element kind tagged by DeploymentUnitIF; both constructors defer to FunctionalElement
 * unchanged.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

public class DeploymentUnit extends FunctionalElement implements DeploymentUnitIF
{
    public DeploymentUnit()
    {
    }

    public DeploymentUnit(String name, String vendor, String version)
    {
        super(name, vendor, version);
    }
}
