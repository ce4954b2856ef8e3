/*
 * Element and attribute names of the XML that SDTExecutionStatistics writes in serialize and reads
 * back in deserialize. Renaming one means files written earlier no longer match on reading for
 * that part.
 */
package com.sap.sdt.lup.ctrl.stat;

interface SDTExecutionStatisticConstantsIF 
{
    String                 ELEM_ROOT = "request-list-analysis";    
    String                 ATT_REQUEST_LIST_ID = "requestlist";
    String                 ATT_START_DATE = "startdate";
    String                 ATT_END_DATE = "enddate";
    
    String                 ELEM_EXECUTOR = "SDTRequestListExecutor";
    
    String                 ELEM_PLUGIN = "SDTRequestHandler";
    String                 ATT_PLUGIN_NAME = "name";
    String                 ATT_PLUGIN_ID = "request";
}
