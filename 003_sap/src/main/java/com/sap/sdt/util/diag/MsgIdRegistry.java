package com.sap.sdt.util.diag;

/**
 * MsgIdRegistry central list of all SDT produce IDs.
 */
public interface MsgIdRegistry  {
  /** static RCS information */
  String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/MsgIdRegistry.java#2 $";

  /** MSG_PREFIX */
  String  MSG_PREFIX    = "msg.";
  /** UTIL_DIAG */
  String  UTIL_DIAG     = MSG_PREFIX + "diag.";
  /** UTIL_EXECUTE */
  String  UTIL_EXECUTE  = MSG_PREFIX + "execute.";
  /** UTIL_EXECUTE_BUILDER */
  String  UTIL_EXECUTE_BUILDER  = MSG_PREFIX + "execute.builder.";
  /** UTIL_EXECUTE_RESULT */
  String  UTIL_EXECUTE_RESULT  = MSG_PREFIX + "execute.result.";
  /** UTIL_FSO */
  String  UTIL_FSO      = MSG_PREFIX + "fso.";
  /** TOOLS_FILTER (without the message prefix) */
  String  TOOLS_FILTER   = "tools.filter.";
  /** UTIL_FSO_BUILDER */
  String  UTIL_FSO_BUILDER      = MSG_PREFIX + "fso.builder.";
  /** UTIL_DIALOG */
  String  UTIL_DIALOG   = MSG_PREFIX + "util.dialog.";
  /** UTIL_VERS */
  String  UTIL_VERS   = MSG_PREFIX + "vers.";
  /** UTIL_COMP */
  String  UTIL_COMP   = MSG_PREFIX + "comp.";
  /** TOOLS_ENV */
  String  TOOLS_ENV     = MSG_PREFIX + "tools.env.";
  /** TOOLS_TABLES */
  String  TOOLS_TABLES  = MSG_PREFIX + "tools.tables.";
  /** TOOLS_MAIN */
  String  TOOLS_MAIN    = MSG_PREFIX + "tools.main.";
  /** TOOLS_MODEL */
  String  TOOLS_MODEL   = MSG_PREFIX + "tools.model.";
  /** TOOLS_FSO */
  String  TOOLS_FSO     = MSG_PREFIX + "tools.fso.";
  /** TOOLS_EXECUTE */
  String  TOOLS_EXECUTE = MSG_PREFIX + "tools.execute.";
  /** TOOLS_EXECUTE_RESULT */
  String  TOOLS_EXECUTE_RESULT = MSG_PREFIX + "tools.execute.result";
  /** TOOLS_EXTRACT */
  String  TOOLS_EXTRACT = MSG_PREFIX + "tools.extract.";
  /** UCP_PCE_CTRL */
  String  UCP_PCE_CTRL   = MSG_PREFIX + "ctrl.";
  /** UCP_PHASES */
  String  UCP_PHASES     = MSG_PREFIX + "phase.";
  /** UCP_DIALOG */
  String  UCP_DIALOG     = MSG_PREFIX + "dialog.";
  /** UCP_BOOTSTRAP */
  String  UCP_BOOTSTRAP     = MSG_PREFIX + "ucp.bootstrap.";
  /** UCP_MODEL */
  String  UCP_MODEL     = MSG_PREFIX + "ucp.model.";
  /** TOOLS_BOOTSTRAP */
  String  TOOLS_BOOTSTRAP  = MSG_PREFIX + "tools.bootstrap.";
  /** UCP_TOOLS_ARCHIVE */
  String  UCP_TOOLS_ARCHIVE  = MSG_PREFIX + "tools.archive.";
  /** UCP_TOOLS_ARCHIVE_TOC */
  String  UCP_TOOLS_ARCHIVE_TOC  = MSG_PREFIX + "tools.archive.toc.";
  /** UCP_TOOLS */
  String  UCP_TOOLS  = MSG_PREFIX + "tools.";
  /** UCP_TOOLS_DDA */
  String  UCP_TOOLS_DDA  = MSG_PREFIX + "ucp.tools.dda.";
  /** TOOLS_DDA */
  String  TOOLS_DDA  = MSG_PREFIX + "tools.dda.";
  /** UCP_INFO */
  String  UCP_INFO      = MSG_PREFIX + "ucp.info.";
  /** UCP_ASERV_BUILD */
  String  UCP_ASERV_BUILD   = MSG_PREFIX + "ucp.aserv.build.";
  /** UCP_ASERV_CTRL */
  String  UCP_ASERV_CTRL    = MSG_PREFIX + "ucp.aserv.ctrl.";
  /** UCP_ASERV_DATA */
  String  UCP_ASERV_DATA    = MSG_PREFIX + "ucp.aserv.data.";
  /** ADAPTER_JUMP */
  String  ADAPTER_JUMP  = MSG_PREFIX + "adapter.jump.";
  /** J2EE */
  String  J2EE =  MSG_PREFIX + "j2ee";
  /** J2EE_TOOLS_SYSINFO */
  String  J2EE_TOOLS_SYSINFO  =  J2EE + ".tools.sysInfo.";
  /** J2EE_TOOLS_SYSINFO_SID */
  String  J2EE_TOOLS_SYSINFO_SID  =  J2EE + ".tools.sysInfo.sid.";
  /** J2EE_TOOLS_ASERV_REQ */
  String  J2EE_TOOLS_ASERV_REQ  =  J2EE + ".aserv.req.";
  /** DB_UTIL */
  String  DB_UTIL         = MSG_PREFIX + "db.util.";
  /** DB_DMTIF */
  String  DB_DMTIF        = MSG_PREFIX + "db.dmtif.";
  /** DB_DMTIF_VH */
  String  DB_DMTIF_VH     = DB_DMTIF + "vh.";
  /** DMT_MAIN */
  String  DMT_MAIN        = MSG_PREFIX + "dmt.main.";
  /** DMT_DIAG */
  String  DMT_DIAG        = MSG_PREFIX + "dmt.diag.";
  /** DMT_DB_ADM */
  String  DMT_DB_ADM      = MSG_PREFIX + "dmt.db.adm.";
  /** DMT_DB_EXE */
  String  DMT_DB_EXE      = MSG_PREFIX + "dmt.db.exe.";
  /** TOOLS_IO */
  String  TOOLS_IO       = MSG_PREFIX + "tools.io.";
  /** TOOLS_VALIDATE */
  String  TOOLS_VALIDATE       = MSG_PREFIX + "tools.validate.";

  /** SDU_ANALYZER_PREFIX */
  String  SDU_ANALYZER_PREFIX        = MSG_PREFIX + "sduanalyzer.";

  /** Specific String for J2EE Load Tool Messages */
  String  J2EE_TOOLS_JLOAD       = MSG_PREFIX + "j2ee.tools.jload.";

  /** J2EE Model */
  String  J2EE_MODEL             = MSG_PREFIX + "j2ee.model";

  /** Security property handler */
  String  SECURITY_PROP          = MSG_PREFIX + "security.prop";

  /** JSPM */
  String  JSPM          = MSG_PREFIX + "jspm.";
  /** DeploymentManager*/
  String  DEPLOYMENT_MANAGER_PREFIX  = MSG_PREFIX + "tools.deploy.";
}
