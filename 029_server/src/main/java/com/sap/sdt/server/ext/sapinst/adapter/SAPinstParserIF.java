/*
 * Contract for handlers that consume an incoming XML element and may reject it by throwing an
 * adapter exception.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;

interface SAPinstParserIF
{
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstParserIF.java#1 $";

	void parse( XMLElementIF elem ) throws SAPinstAdapterException;
}
