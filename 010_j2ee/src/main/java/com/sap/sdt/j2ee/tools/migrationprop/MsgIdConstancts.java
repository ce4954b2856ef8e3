/*
 * Declares an interface with no members, so implementing it adds no constants or methods.
 */
package com.sap.sdt.j2ee.tools.migrationprop;

public interface MsgIdConstancts 
{
}
