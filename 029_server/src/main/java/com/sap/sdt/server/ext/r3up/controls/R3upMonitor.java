/*
 * Monitor view for SAPup progress: resource items go into a pool that the progress panel was built
 * on, and a list of progress steps plus a current index drive the panel.
 */
package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTProgressPanel;
import com.sap.sdt.server.core.services.resources.ResourceItem;
import com.sap.sdt.server.core.services.resources.ResourcePool;

import java.util.List;

public class R3upMonitor
	extends SDTNetWeaverView {

	public R3upMonitor() {
	    setDialogTitle("Upgrade Assistant Monitor");
		resourcePool = new ResourcePool();
		monitor = new SDTProgressPanel(resourcePool);
		add(monitor);
	}
	
	public void addData(List<ResourceItem> data) {
		resourcePool.addData(data);
	}

	public void setProgressList(String[] itemList) {
	    // An empty list leaves the panel's list unchanged but marks the monitor as not
	    // initialized.
	    if (itemList.length > 0) {
	        monitor.setProgressList(itemList);
	        isInitialized = true;
	    } else {
	        isInitialized = false;
	    }	    
	}

	public boolean isInitialized() {
	    return isInitialized;
	}
	
	public void setProgressListIndex(int index) {
	    // An index of -1 is ignored, keeping the panel's current index.
	    if (index != -1) {
	        monitor.setProgressListIndex(index);
	    }
	}
	
	private ResourcePool resourcePool = null;
	private SDTProgressPanel monitor = null;
	private boolean isInitialized = false;
}
