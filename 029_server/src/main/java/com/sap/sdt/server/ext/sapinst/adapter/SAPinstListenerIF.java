/*
 * Contract for handlers that send an outgoing XML element; the file provider's version forwards it
 * to the adapter's send.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;

interface SAPinstListenerIF
{
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstListenerIF.java#1 $";

	void write( XMLElementIF response );
}
