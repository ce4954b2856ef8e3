// Stand-in for the names of the landscape directory's CIM elements (com.sap.sld.api.wbem.sap.SLDElementNames),
// as used by 013_j710 feimport.FunctionalElementsImporter and the stand-in com.sap.sld.api.std classes.
package com.sap.sld.api.wbem.sap;

public interface SLDElementNames {

    String P_Name = "Name";
    String P_Vendor = "Vendor";
    String P_Version = "Version";
    String P_Caption = "Caption";
    String P_Description = "Description";
    String P_IdentifyingNumber = "IdentifyingNumber";
    String P_RuntimeType = "RuntimeType";

    String C_Product = "SAP_Product";
    String C_ProductVersion = "SAP_ProductVersion";
    String C_SoftwareUnit = "SAP_SoftwareUnit";
    String C_SoftwareComponentVersion = "SAP_SoftwareComponentVersion";
    String C_UsageType = "SAP_UsageType";
    String C_FunctionalUnit = "SAP_FunctionalUnit";
    String C_DeploymentUnit = "SAP_DeploymentUnit";
    String C_J2EESystem = "SAP_J2EEEngineCluster";
    String C_InstalledProduct = "SAP_InstalledProduct";
}
