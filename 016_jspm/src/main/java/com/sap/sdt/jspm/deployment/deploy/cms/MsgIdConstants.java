package com.sap.sdt.jspm.deployment.deploy.cms;

/**
 * Contains the message ids for the cms deployment package.
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.deployment.deploy.MsgIdConstants {
  
  // ----------------------------------------------------------------------------
  // Constants
  // ----------------------------------------------------------------------------
  
  //mark link to the correct version in P4
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/cms/MsgIdConstants.java#1 $";
  
  /**
   * "msg.jspm.deployment.deploy.cms."
   */
  public static final String MSG_JSPM_DEPLOY_CMS_PREFIX            = "msg.jspm.deployment.deploy.cms.";
  /**
   * "msg.jspm.deployment.deploy.cms.036"
   * -
   * use in CMSInbox#init
   */
  public static final String MSG_DEPLOY_CMS_036                    = MSG_JSPM_DEPLOY_CMS_PREFIX + "036";
  /**
   * "msg.jspm.deployment.deploy.cms.037"
   * -
   * use in CMSInbox#init
   */
  public static final String MSG_DEPLOY_CMS_037                    = MSG_JSPM_DEPLOY_CMS_PREFIX + "037";
  /**
   * "msg.jspm.deployment.deploy.cms.038"
   * -
   * use in CMSInbox#init
   */
  public static final String MSG_DEPLOY_CMS_038                    = MSG_JSPM_DEPLOY_CMS_PREFIX + "038";
  /**
   * "msg.jspm.deployment.deploy.cms.039"
   * -
   * use in CMSInbox#empty
   */
  public static final String MSG_DEPLOY_CMS_039                    = MSG_JSPM_DEPLOY_CMS_PREFIX + "039";
  /**
   * "msg.jspm.deployment.deploy.cms.040"
   * -
   * use in CMSInbox#empty
   */
  public static final String MSG_DEPLOY_CMS_040                    = MSG_JSPM_DEPLOY_CMS_PREFIX + "040";
  /**
   * "msg.jspm.deployment.deploy.cms.041"
   * -
   * use in CMSInbox#copy
   */
  public static final String MSG_DEPLOY_CMS_041                    = MSG_JSPM_DEPLOY_CMS_PREFIX + "041";
  /**
   * "msg.jspm.deployment.deploy.cms.042"
   * -
   * use in CMSInbox#copy
   */
  public static final String MSG_DEPLOY_CMS_042                    = MSG_JSPM_DEPLOY_CMS_PREFIX + "042";
}
