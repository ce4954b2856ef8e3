package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.util.diag.MessageText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This implements the single-item interface, so a whole list can stand wherever one item result is
 * expected.
 */
public class DeploymentManagerItemResultList implements DeploymentManagerItemResultIF {

	/*
	 * FIELDS
	 */
	private List<DeploymentManagerItemResultIF> resultList = null;

	public DeploymentManagerItemResultList() {
		resultList = new ArrayList<DeploymentManagerItemResultIF>();
	}
	
	public DeploymentManagerItemResultList(List<DeploymentManagerItemResult> resultList) {
		this();
		// The elements are copied, so later changes to the caller's list are not seen here. A null
		// list throws NullPointerException.
		this.resultList.addAll(resultList);
	}
	
	public DeploymentManagerItemResultList(DeploymentManagerItemResult[] resultArray) {
		// A null array throws NullPointerException in Arrays.asList.
		this(Arrays.asList(resultArray));
	}
	
	/**
	 * @param result
	 */
	public void addItemResult(DeploymentManagerItemResultIF result) {
		resultList.add(result);
		
	}
	
	/**
	 * Get as an Array[].
	 * @return the item results as an array
	 */
	public DeploymentManagerItemResult[] getItemsArray() {
		// This works only while every element is a DeploymentManagerItemResult. Any other
		// implementation added via addItemResult makes toArray throw ArrayStoreException.
		return resultList.toArray(new DeploymentManagerItemResult[resultList.size()]);
	}
	
	public boolean isEmpty() {
		return resultList.isEmpty();
	}
	
	/*
	 * METHODS
	 */
	/**
	 * Returns the combined status of the list of results: unknown for an empty list,
	 * error if any item has an error, otherwise warning if any item has a warning,
	 * otherwise OK.
	 */
	public int getStatus(){
		if(isEmpty()){
			return ITEM_STATUS_UNKNOWN;
		} else {
			int tempStatus = ITEM_STATUS_OK;
			for(DeploymentManagerItemResultIF valResult : resultList) {
				// ERROR stops the scan early because nothing outranks it. UNKNOWN items are
				// ignored, so [OK, WARNING, UNKNOWN] gives WARNING, and all-UNKNOWN gives OK.
				if(valResult.getStatus() == ITEM_STATUS_ERROR) {
					tempStatus = ITEM_STATUS_ERROR;
					break;
				} else if (valResult.getStatus() == ITEM_STATUS_WARNING){
					tempStatus = ITEM_STATUS_WARNING;
				}
			}
			return tempStatus;
		}
	}
	
	/**
	 * Returns array of all descriptions that are in item result list.
	 */
	public MessageText[] getDescriptions() {		
		List<MessageText> tmpMessages = new ArrayList<MessageText>();
		
		for(DeploymentManagerItemResultIF validationResult : resultList) {
			// Items whose descriptions are null contribute nothing.
			if (validationResult.getDescriptions() != null)
				tmpMessages.addAll(Arrays.asList(validationResult.getDescriptions()));				
		}
		
		return tmpMessages.toArray(new MessageText[0]);			
	}
}
