// Stand-in for the base of the CIM elements of the landscape directory client
// (com.sap.sld.api.wbem.cim.CIMElement).
package com.sap.sld.api.wbem.cim;

public abstract class CIMElement {
}
