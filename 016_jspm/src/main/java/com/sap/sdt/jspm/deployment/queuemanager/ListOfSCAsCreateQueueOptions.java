package com.sap.sdt.jspm.deployment.queuemanager;

/**
 * This class is used as a wrapper for mutual parameters that are related to list of SCAs type of Queue.
 * 
 *
 */
public class ListOfSCAsCreateQueueOptions extends BasicCreateQueueOptions {
}
