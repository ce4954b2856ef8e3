/*
 * Message IDs for the service package, each a literal of the form "msg.jspm.service." followed by
 * a three-digit number from 001 to 017, the same text as MSG_SERVICE_PREFIX. Classes implementing
 * the interface can use the constants unqualified.
 */
package com.sap.sdt.jspm.service;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Contains the static constants for this package. 
 * 
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/service/MsgIdConstants.java#1 $";

  public static final String MSG_SERVICE_PREFIX= "msg.jspm.service.";
  
  /**
   * IDs 001 to 004 cover service initialization, restarting recording and prerequisite setup.
   */
  public final static String SERVICE_INIT_ERROR ="msg.jspm.service.001";
  public final static String SERVICE_RESTART_RECORDING_ERROR = "msg.jspm.service.002";
  public final static String SERVICE_PREREQUISITE_INIT = "msg.jspm.service.003";
  public final static String SERVICE_PREREQUISITE_COMPINIT = "msg.jspm.service.004";
  /**
   * IDs 005 to 007 belong to queue checking.
   */
  public final static String SERVICE_CHECKQUEUE_MISSINGQUEUE ="msg.jspm.service.005";
  public final static String SERVICE_CHECKQUEUE_PREQUEUESTAT ="msg.jspm.service.006";
  public final static String SERVICE_CHECKQUEUE_FAILURE ="msg.jspm.service.007";
  /**
   * IDs 008 to 011 report queue creation failures, one per source named in the constant.
   */
  public final static String CREATE_QUEUE_FAILURE_DVD ="msg.jspm.service.008";
  public final static String CREATE_QUEUE_FAILURE_STACK ="msg.jspm.service.009";
  public final static String CREATE_QUEUE_FAILURE_INBOX ="msg.jspm.service.010";
  public final static String CREATE_QUEUE_FAILURE_LISTOFSCA ="msg.jspm.service.011";
  public final static String INVALID_CREDENTIALS = "msg.jspm.service.012";
  /**
   * IDs 013 to 017 report errors while evaluating or finalizing statistics, deleting or executing
   * a queue, and creating the deploy list.
   */
  public final static String SERVICE_EVALUATE_STATISTICS_ERROR = "msg.jspm.service.013";
  public final static String SERVICE_FINALISE_STATISTICS_ERROR = "msg.jspm.service.014";
  public final static String SERVICE_DELETE_QUEUE_ERROR = "msg.jspm.service.015";
  public final static String SERVICE_EXECUTE_QUEUE_ERROR = "msg.jspm.service.016";
  public final static String SERVICE_CREATE_DEPLOY_LIST_ERROR = "msg.jspm.service.017";
  
}
