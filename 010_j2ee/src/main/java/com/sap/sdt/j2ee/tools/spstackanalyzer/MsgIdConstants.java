package com.sap.sdt.j2ee.tools.spstackanalyzer;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message ids for the SP stack analyzer. Each id is the shared prefix plus a three-digit suffix,
 * so the "001" entry becomes "msg.j2ee.tools.spstackanalyzer.001". The interface is
 * package-private, so only classes here that implement it see the ids.
 */
interface MsgIdConstants extends MsgIdRegistry {
  static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spstackanalyzer/MsgIdConstants.java#1 $"; 

  /**
   * Changing this prefix changes every id below, and message texts looked up by full id would then
   * not match.
   */
  final String SP_STACK_ANALYZER = "msg.j2ee.tools.spstackanalyzer.";
  /**
   * The trailing notes give each message's text; $1 and $2 are filled from the parameters passed
   * with the id.
   */
  final String SP_STACK_ANALYZER_001=SP_STACK_ANALYZER+"001"; //Failed to analyze SP for xml:$1
  final String SP_STACK_ANALYZER_002=SP_STACK_ANALYZER+"002"; //Unable to find any SP xml under path $1 
  final String SP_STACK_ANALYZER_003=SP_STACK_ANALYZER+"003"; //Unable to find any SP xml under path $1 
  final String SP_STACK_ANALYZER_004=SP_STACK_ANALYZER+"004"; //Look for SP xml whithin given path
  final String SP_STACK_ANALYZER_005=SP_STACK_ANALYZER+"005"; //Finsish lookingt for SP in given paths
  final String SP_STACK_ANALYZER_006=SP_STACK_ANALYZER+"006"; //Unable to find SP properties file for SP component version 
  final String SP_STACK_ANALYZER_007=SP_STACK_ANALYZER+"007"; //Unable to  read SP properties file"
  final String SP_STACK_ANALYZER_008=SP_STACK_ANALYZER+"008"; //Unable to  find SP properties file at $1"
  final String SP_STACK_ANALYZER_009=SP_STACK_ANALYZER+"009"; //Unable to load SP properties file"
  final String SP_STACK_ANALYZER_010=SP_STACK_ANALYZER+"010"; //The name is missing in prop file"
  final String SP_STACK_ANALYZER_011=SP_STACK_ANALYZER+"011"; //The version is missing in prop file"
  final String SP_STACK_ANALYZER_012=SP_STACK_ANALYZER+"012"; //The description is missing in prop file"
  final String SP_STACK_ANALYZER_013=SP_STACK_ANALYZER+"013"; //The vendor is missing in prop file"
  final String SP_STACK_ANALYZER_014=SP_STACK_ANALYZER+"014"; //The eagerstart is missing in prop file"
  final String SP_STACK_ANALYZER_015=SP_STACK_ANALYZER+"015"; //Some Local Cluster Manager components were not found $1 
  final String SP_STACK_ANALYZER_016=SP_STACK_ANALYZER+"016"; //Storing is Update message"
  final String SP_STACK_ANALYZER_017=SP_STACK_ANALYZER+"017"; //NSP compoennt cannot be updated with higer version $2 : because SAP system is configured in non cluser mode"
  final String SP_STACK_ANALYZER_018=SP_STACK_ANALYZER+"018"; //Some components for update were not recognized: $1"
}
//EOF
