package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredListIF;
import com.sap.sdt.ucp.aserv.admin.InboxComponentsInfoDoc;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKey;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.ucp.aserv.exception.PredecessorNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.util.List;

/**
 * Decides per scanned inbox unit whether it is uploaded, and records a reason for each unit it
 * rejects because of the installed component's levels. The state grows across accept calls.
 */
public class InboxScanFilter implements MsgIdConstants {
	
	/** Source: Server to be uploaded to */
	private SDTSoftwareComponentPossessorIF possessor;
	/** Components to scan for */
	private List compsToScanFor;
	/** Log */
	private LoggerIF log;
	/** Application package list */
	private J2eeApplPackListBuilder applPackList;
	/** Predecessors */
    private ApplPackPredListIF predecessors;
	/** Information collected during filtering */
	private InboxComponentsInfoDoc inboxComponents;
	
	/**
	 * Creates a new InboxScanFilter instance
	 * 
	 * @param possessor Managed server system
	 * @param compsToScanFor list of components to upload (if available in inbox)
	 * @param log Trace/error log
	 * @param applPackList list of J2EE application packages (may be <code>null</code>)
	 * @param predList predecessor list (may be <code>null</code>)
	 */
	public InboxScanFilter(
				SDTSoftwareComponentPossessorIF possessor, 
				List compsToScanFor, 
				LoggerIF log, 
				J2eeApplPackListBuilder applPackList,
				ApplPackPredListIF predList) {
		this.possessor = possessor;
		this.compsToScanFor = compsToScanFor;
		this.log = log;
		this.applPackList = applPackList;
		this.predecessors = predList;
		// Created once per filter and never cleared, so getInboxComponents reflects every accept
		// call made on this instance.
		this.inboxComponents = new InboxComponentsInfoDoc();
	}	
	
	/**
	 * Creates a new InboxScanFilter instance
	 * 
	 * @param possessor Managed server system
	 * @param compsToScanFor list of components to upload (if available in inbox)
	 * @param log Trace/error log
	 */
	public InboxScanFilter(SDTSoftwareComponentPossessorIF possessor, List compsToScanFor, LoggerIF log) {
		// With both left null, only direct keys and support package contents count as requests,
		// and installed components get no predecessor data.
		this(possessor, compsToScanFor, log, (J2eeApplPackListBuilder)null, (ApplPackPredListIF)null);
	}
	
	/**
	 * Checks whether a scanned SDT delivery unit should be accepted for upload.
	 * 
	 * @param unit scanned delivery unit
	 * @return <code>true</code> if unit is accepted
	 * @throws InboxScanException if checks with other components fail
	 */
	public boolean accept(SDTDeliveryUnitIF unit) throws InboxScanException {
		String name = unit.getName();
		String vendor = unit.getVendor();		
		
		try {
			// The request check comes first, so an unrequested unit is rejected even when nothing
			// is installed. That rejection is logged but not recorded in inboxComponents.
			if (!hasScanRequest(unit)) {
				// unit is not mentioned in list of units to be uploaded
				String[] args = new String[] { unit.getArchiveLocation(), vendor, name };
				log.info(getClass(), "msg.j2ee.aserv.0026", args);
				return false;
			}
			
			// Nothing installed under this name and vendor, so there is no version to compare and
			// the unit is accepted.
			ManagedComponentIF mc = possessor.getManagedComponent(name, vendor);
			if (mc == null) {
				// unit is not installed
				String[] args = new String[] { unit.getArchiveLocation(), vendor, name };
				log.info(getClass(), "msg.j2ee.aserv.0027", args);
				return true;
			}
			// existing component is already there
			DecimalVersion unitRelease = new DecimalVersion(unit.getVersion());
			DecimalVersion unitSupportPackage = new DecimalVersion(unit.getSpLevel());
			DecimalVersion unitPatch = new DecimalVersion(unit.getPatchLevel());
			
			// check the predecessors. if a predecessor has been installed instead, try to
			// fill predecessor package by this upload
			UpgradeComponentIF comp = J2eeApplPackListBuilder.convertComponent(mc);
			// This must run before hasModifiedPredecessor below. Without an application package
			// list, comp carries only what convertComponent set.
			if (applPackList != null) {
	            applPackList.setPredecessors(comp);
			}
			DecimalVersion compRelease = new DecimalVersion(comp.getRelease());
			DecimalVersion compSupportPackage = new DecimalVersion(comp.getSupportPackageLevel());
			DecimalVersion compPatch = new DecimalVersion(comp.getPatchLevel());
            // Checked before the release comparison, so a unit of a different release is still
            // accepted here.
            if (comp.hasModifiedPredecessor()) {
                // found modified predecessor; accept
                String[] args = new String[] { unit.getArchiveLocation() };
                log.info(getClass(), "msg.j2ee.aserv.0034", args);
                return true;
            }
			
			// release must be exactly the same
			if (compRelease.compare(unitRelease) == 0) {
				if (unitSupportPackage.compare(compSupportPackage) < 0) {
					// unit level is smaller than installed level
					String[] args = 
            			new String[] { unit.getArchiveLocation(), vendor, name, compSupportPackage.toString() };
                	log.info(getClass(), "msg.j2ee.aserv.0029", args);
                	// The same message ID and args as the log entry, so the recorded reason
                	// matches the logged text.
                	String compInfo = MessageProvider.getMessageText("msg.j2ee.aserv.0029", args).toString();
                	inboxComponents.addComponent(name, compInfo);
                	return false;
				} else if (unitSupportPackage.compare(compSupportPackage) == 0
					&& unitPatch.compare(compPatch) <= 0) {
					// patch level is smaller/equal than installed level
					String[] args = 
						new String[] { unit.getArchiveLocation(), vendor, name, compPatch.toString() };
					log.info(getClass(), "msg.j2ee.aserv.0030", args);
	                String compInfo = MessageProvider.getMessageText("msg.j2ee.aserv.0030", args).toString();
					inboxComponents.addComponent(name, compInfo);
					return false;
				} else {
					// unit SP or patch level is higher than installed
					String[] args = 
						new String[] { unit.getArchiveLocation(), vendor, name };
					log.info(getClass(), "msg.j2ee.aserv.0031", args);
					return true;           
				}
			} else {
				// unit release is different from installed one
        		String[] args = 
        			new String[] { unit.getArchiveLocation(), vendor, name, compRelease.toString() };
            	log.info(getClass(), "msg.j2ee.aserv.0028", args);
                String compInfo = MessageProvider.getMessageText("msg.j2ee.aserv.0028", args).toString();
            	inboxComponents.addComponent(name, compInfo);
            	return false;
			}
		} catch (DiagException ex) {
			// Any DiagException raised during the checks surfaces as InboxScanException carrying
			// the archive location.
			throw new InboxScanException(unit.getArchiveLocation(), ex);
		}
	}
	
	/**
	 * Returns inbox components that have been skipped by this filter. The information
	 * is filled during calls of {@link #accept(SDTDeliveryUnitIF)}.
	 *  
	 * @return inbox components that have been filtered out
	 */
	public InboxComponentsInfoDoc getInboxComponents() {
		// Returns the live object the filter keeps filling, not a snapshot.
		return inboxComponents;
	}
	
	/**
	 * Checks whether a specific component scanned from the inbox is requested to be uploaded.
	 * 
	 * @param unit delivery unit scanned
	 * @return <code>true</code>, if this should be uploaded
	 */
	private boolean hasScanRequest(SDTDeliveryUnitIF unit) {
		String vendor = unit.getVendor();
		String applName = unit.getName();
		UpgradeComponentKeyIF compKey = new UpgradeComponentKey(vendor, applName);
		// Matching relies on the list elements equalling an UpgradeComponentKey built as vendor,
		// name; ApplPackKey below takes name, vendor instead.
		boolean hasRequest = compsToScanFor.contains(compKey);
		
		if (!hasRequest) {
			// also try to find predecessors of the component we are looking for
            ApplPackKey newComponentKey = new ApplPackKey(applName, vendor);
			// Predecessor matching happens only when a predecessor list was supplied.
			if (predecessors != null) {
				try {
	                ApplPackPredIF[] oldNames = predecessors.getPredecessors(newComponentKey);
					log.info(getClass(), "msg.j2ee.aserv.0107", new Object[] {
							new Integer(oldNames.length), applName, vendor});
					for (int i = 0; i < oldNames.length; i++) {
						String predName = oldNames[i].getPredKey().getName();
						String predVendor = oldNames[i].getPredKey().getVendor();
						log.info(getClass(), "msg.j2ee.aserv.0108", new Object[] {
							predName, predVendor, applName, vendor});
						UpgradeComponentKeyIF predecessorKey = new UpgradeComponentKey(predVendor, predName);
						// The first requested predecessor decides, and the support package check
						// below is skipped.
						if (compsToScanFor.contains(predecessorKey)) {
							log.info(getClass(), "msg.j2ee.aserv.0109", new Object[] {
							predName, predVendor, applName, vendor});
							// a predecessor of the component is requested; upload tries to
							// replace it with this component
							return true; 
						}
					}
				} catch (PredecessorNotFoundException e) {
					// no predecessor of this component found: this error is ignored
					log.info(getClass(), "msg.j2ee.aserv.0115", applName, vendor);
				} catch (VersionNotComparableException e) {
					// Treated as no predecessor request. Evaluation continues with the support
					// package check.
					log.warning(getClass(), "msg.j2ee.aserv.0106", applName, vendor);
				}
			} 
		}
		
		// The cast selects the SupportPackage overload; without it this call would recurse into
		// itself.
		if (!hasRequest && unit instanceof SupportPackage) {
			// Check whether this component is requested in a
			// SP that should be uploaded.
			hasRequest = hasScanRequest((SupportPackage)unit);
		}
		return hasRequest;
	}
	
	/**
	 * Checks whether any of the DCs in an SP should be uploaded.
	 * 
	 * @param sp support package
	 * @return <code>true</code>, if this SP contains a component that should be uploaded
	 */
	private boolean hasScanRequest(SupportPackage sp) {
		// A null DC array means no request. A single requested DC makes the whole support package
		// requested.
		DevelopmentComponentIF[] dcs = sp.getSoftwareComponent().getDevComponents();
		
		if (dcs != null) {
			for (int i = 0; i < dcs.length; i++) {
				DevelopmentComponentIF dc = dcs[i];
				UpgradeComponentKeyIF compKey = new UpgradeComponentKey(dc.getVendor(), dc.getName());
				if (compsToScanFor.contains(compKey)) {
					return true;
				}
			}
		}
		return false;
	}		
}
