package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.JCO;
import com.sap.sdt.lup.spam.queue.GeneralPackageQueueItem;
import com.sap.sdt.lup.spam.queue.OCSQueueIF;

/**
 *
 * Implementation of the interface <code>OCSQueueIF</code> for an rfc logon point type.
 * 
 *
 */

public class RfcOCSQueue implements OCSQueueIF {

  /**
   * Constructs an instance of RfcOCSQueue.
   * @param _queue the package queue as a JCO.Table
   */
  
  public RfcOCSQueue(JCO.Table _queue) {
	queue=_queue;
	addonQueue=false;
  }

  /**
   *  Constructs an instance of RfcOCSQueue with differentiation between SAP and AddOn Queues.
   * @param _queue the package queue as a JCO.Table
   * @param _addonQueue if true Queue is AddOn, else SAP Queue
   */
  
  public RfcOCSQueue(JCO.Table _queue, boolean _addonQueue) {
	queue=_queue;
	addonQueue=_addonQueue;
  }

  /**
   * Returns the queue.
   * @return the queue
   */
  public JCO.Table getRfcPackageQueue() {
	return queue;
  }
	
  /**
   * Returns the queue in as generalized <code>GeneralPackageQueueItem</code> array.
   * @return the queue
   */
  public GeneralPackageQueueItem[] getGeneralPackageQueue() {
	// An empty table must return here. The do-while below runs once before testing, so it would
	// create an item for a table with no rows.
	if (queue.getNumRows()==0) {
	  return new GeneralPackageQueueItem[] {};
	}	
	GeneralPackageQueueItem[] genQueue = new GeneralPackageQueueItem[queue.getNumRows()];
	// This moves the cursor of the shared table. Afterwards it rests on the last row, also for
	// holders of getRfcPackageQueue.
	queue.firstRow();
	int i=0;
	// One item per row, so the array length always equals getNumRows. Each item is filled from
	// the row's PATQ columns, the same ones OCS_API_DEFINE_QUEUE writes.
	do {
	  GeneralPackageQueueItem queueLine = new GeneralPackageQueueItem();
	  queueLine.setPackageName(queue.getString("PATCH"));
	  queueLine.setSequence(queue.getString("SEQUENCE"));
	  queueLine.setValidConj(queue.getString("VALID_CONJ"));
	  queueLine.setPackageType(queue.getString("PATCH_TYPE"));
	  queueLine.setCompId(queue.getString("COMPONENT"));
	  queueLine.setCompRel(queue.getString("COMP_REL"));
	  queueLine.setAddonId(queue.getString("ADDON_ID"));
	  queueLine.setAddonRel(queue.getString("ADDON_REL"));
	  queueLine.setShortText(queue.getString("SHORT_TEXT"));
	  queueLine.setToRel(queue.getString("TO_REL"));
	  genQueue[i]=queueLine;
	  i++;
	} while (queue.nextRow());
	return genQueue;
  }
  
  /**
   * Returns if the queue is an AddOn queue.
   * @return true, if queue is an AddOn queue
   */
  public boolean isAddonQueue() {
	  return addonQueue;
  }
  
  /**
   * Returns true, if the queue is empty
   * @return true if queue is empty
   */
  
  public boolean isEmptyQueue() {
	return (queue.getNumRows()==0);
  }

  /**
   * The table is stored as passed in, not copied. getRfcPackageQueue returns this same object.
   */
  JCO.Table queue;
  boolean addonQueue;

}
