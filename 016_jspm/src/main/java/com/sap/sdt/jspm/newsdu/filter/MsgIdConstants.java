package com.sap.sdt.jspm.newsdu.filter;

/**
 * Interface for message texts and its parameters. Specific constants for this
 * component filter. And inherited ones from the interface, the component filter
 * implements.
 * 
 * 
 */
public interface MsgIdConstants
    extends com.sap.sdt.j2ee.tools.newsdu.filter.MsgIdConstants
{
  /**
   * Revision string for class.
   */
  String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/filter/MsgIdConstants.java#1 $";

  /**
   * Prefix for constants.
   */
  String PREFIX = "msg.jspm.newsdu.filter.";

  // -----------------------------------------------------------------------
  // DeployableItemSLProcessTypeFilter
  // -----------------------------------------------------------------------

  /**
   * DU {0} is skipped because it is installable only for initial deployments.
   */
  public static final String MSG_NEWSDU_FILTER_002 = MsgIdConstants.PREFIX + "002";

  /**
   * DU {0} is skipped because a component of it is already deployed.
   */
  public static final String MSG_NEWSDU_FILTER_003 = MsgIdConstants.PREFIX + "003";
}
