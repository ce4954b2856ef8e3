/*
 * Provides one shared DtdConstants instance whose SIMap associates the ids 1 through 9 with
 * element and attribute names of the service description XML, such as 1 with service and 7 with
 * alias; the map is closed after filling and handed out through getMap.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

/**
 * This class forms the XML tags from the XML DTD
 *
 */
public class DtdConstants 
    extends SIMapper 
    implements XmlConstantsIF
{
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/DtdConstants.java#1 $";

    public static DtdConstants constants = new DtdConstants();

    private SIMap map = null;

    private DtdConstants()
    {
        map = new SIMap( 9, "unknown", -1 );
        map.add( 1,  "service" );
        map.add( 2,  "requestDescriptionBuilder" );
        map.add( 3,  "requestExecutorBuilder" );
        map.add( 4,  "description" );
        map.add( 5,  "requestDescription" );
        map.add( 6,  "task" );
        map.add( 7,  "alias" );
        map.add( 8,  "name" );
        map.add( 9,  "type" );
        map.close();
    }

    protected SIMap getMap() { return( map ); }

}
