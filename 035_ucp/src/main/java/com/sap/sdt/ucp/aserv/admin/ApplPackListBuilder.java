package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestBuilder;
import com.sap.sdt.ucp.aserv.build.ServiceGenerator;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescBuilderIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackListBuildException;
import com.sap.sdt.ucp.aserv.exception.ApplPackListSaveException;
import com.sap.sdt.ucp.aserv.exception.ApplPackLoadException;
import com.sap.sdt.ucp.aserv.exception.ApplPackPredLoadException;
import com.sap.sdt.ucp.aserv.exception.GenerationException;
import com.sap.sdt.ucp.aserv.exception.InvalidApplPackRequestException;
import com.sap.sdt.ucp.aserv.exception.PredecessorException;
import com.sap.sdt.ucp.aserv.exception.PredecessorNotFoundException;
import com.sap.sdt.ucp.aserv.exception.SuccessorException;
import com.sap.sdt.ucp.dialog.StatusLine;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Basic functions to build an application package list.
 *
 */

abstract public class ApplPackListBuilder implements LoggingEnabledIF
{

	/**
	 * Subclasses supply doBuild and the request description builders. This class resolves renames
	 * between the old and new component maps through the predecessor list and writes the resulting
	 * pack list.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackListBuilder.java#1 $";

   /**
	* Tracer
	*/

	private TracerIF trc = AServAdminTraceIF.trc;

    /**
	 * DC specs read from previous dir-info.xml file.
	 */
	protected UpgradeComponentMap oldComps;

    /**
	 * DC specs read from applRequest directory
	 */
	protected UpgradeComponentMap newComps;

    /**
	 * additional DC specs added by SDT operator.
	 */
	protected UpgradeComponentMap additionalComps;

	/**
	 * directory containing the application servcie request descriptions
	 */
	private File applDir;

	/**
	 * map application package key -> XML file for all existing XML-files.
	 */
	private Map<ApplPackKeyIF, File> applFiles;

	/**
	 * User trace.
	 */
	protected LoggerIF log;

	/**
	 * Status line.
	 */

	private StatusLine statusLine;

	/**
	 * predecessors of DCs in the requested stack.
	 */
	private ApplPackPredListIF predList;

	/**
	 * DCs to undeploy.
	 */
	private ApplPackKeyListIF undeployList;

	/**
	 * DCs to keep.
	 */
	private ApplPackKeyListIF keepList;



	/**
	 * Constructor.
	 *
	 * @param oldComps     DC specs read from previous dir-info.xml file
	 * @param newComps	 DC specs read from applRequestLogFolder
	 * @param additionalComps  additional DC specs added by SDT operator
	 * @param applDir	  applRequestLogFolder
	 * @param keepL			list of components to keep
	 * @param predL		list of predecessor application packages
	 * @param undeployList   list of application packages to undeploy 
	 */

	public ApplPackListBuilder (UpgradeComponentMap oldComps,
								UpgradeComponentMap newComps,
								UpgradeComponentMap additionalComps,
								File applDir,
								ApplPackKeyListIF keepL,
								ApplPackPredListIF predL,
								ApplPackKeyListIF undeployList)
 	{
		// The chained constructor sets the NullLogger, newComps and applDir. With the short
		// constructor, oldComps, additionalComps and the keep, predecessor and undeploy lists stay
		// null, so getPredecessors, getOldNames, isKept and isUndeployed need this form.
		this (newComps, applDir);
		this.oldComps = oldComps;
		this.additionalComps = additionalComps;
		this.keepList = keepL;
		this.predList = predL;
		this.undeployList = undeployList;
	}

   /**
	* Constructor.
	*
	* @param newComps	 DC specs read from applRequestLogFolder
	* @param applDir	  applRequestLogFolder
	*/

   public ApplPackListBuilder (UpgradeComponentMap newComps, File applDir)
   {
	   // A NullLogger by default, so log calls need no null check before setLogger is called.
	   this.log = new NullLogger ();
	   this.newComps = newComps;
	   this.applDir = applDir;
 	}

	/*
	 * Method description inherited from implemented interface.
	 */

	public LoggerIF getLogger ()
	{
		return log;
	}

	/*
	 * Method description inherited from implemented interface.
	 */
	public void setLogger (LoggerIF logger)
	{
		this.log = logger;
	}

	/**
	 * Set the status line for reporting information to the user.
	 *
	 * @param statusLine  the status line
	 */

	public void setStatusLine (StatusLine statusLine)
	{
		this.statusLine = statusLine;
	}

	/**
	 * Print an information line to the status line.
	 *
	 * @param line  information line
	 */

	protected void printStatusLine (String line)
	{
		if (statusLine != null) {
			statusLine.update (line);
		}
	}

	/**
	 * Returns de XML file name (without folder) for the application pack key
	 * @param applPackKey
	 * @return XML file name without folder. null if no such file exists.
	 */
	protected String getXMLFileName (ApplPackKeyIF applPackKey)
	{
		// applFiles is set only by save(UpgradeComponentMap, File) and generateRequestFiles.
		// Before either runs, this throws NullPointerException.
		if (applFiles.containsKey (applPackKey)) {
			File xmlFile = applFiles.get (applPackKey);
			return xmlFile.getName ();
		}
		return null;
	}

	/**
	 * Build the modified dir-info.xml structure.
	 *
	 * @return the modified component map
	 *
	 * @throws ApplPackListBuildException
	 */

	public UpgradeComponentMap build ()
		throws ApplPackListBuildException
 	{
 		try {
 			return doBuild ();
 		} catch (DiagException e) {
 			throw new ApplPackListBuildException (e);
 		}
 	}

	/**
	 * This method builds the modified dir-info.xml structure.
	 *
	 * @return the modified component map
	 *
	 * @throws DiagException 
	 */
	protected abstract UpgradeComponentMap doBuild ()
    	throws DiagException;

	/**
	 * Log rename of application package.
	 *
	 * @param  fromComp	old application package key
	 * @param  toComp	 new mapped application package key
	 */

	protected void handleRename (UpgradeComponentKeyIF fromComp,
								 UpgradeComponentKeyIF toComp)
	{
		trc.info (getClass (),
				  "Component rename from " + fromComp.getName () +
			  " to " + toComp.getName ());
	}

	/**
	 * Log rename of DC.
	 *
	 * @param  fromDCComp  old DC specification
	 * @param  toDCComp	  new mapped DC specification
	 * @param  toSCComp	  SC specification of new DC
	 */

	protected void handleRename (UpgradeComponentKeyIF fromDCComp,
								 UpgradeComponentIF toDCComp,
								 UpgradeComponentIF toSCComp)
	{
		trc.info (getClass (),
				  "DC rename from " + fromDCComp.getName () +
				  " to " + toDCComp.getName ());
	}

	/**
	 * Return the application package predecessor list.
	 *
	 * @return list of application package predecessors
	 *
	 * @throws ApplPackPredLoadException
	 */

	protected ApplPackPredListIF getPredecessorList ()
		throws ApplPackPredLoadException
	{
		return predList;
	}

	/**
	 * Return old component names from predecessor list for a
	 * given component name in the new system
	 *
	 * @param comp   component spec in new system
	 *
	 * @return		the keys of the old components
	 *
	 * @throws ApplPackPredLoadException
	 * @throws PredecessorNotFoundException
	 * @throws VersionNotComparableException
	 */

	protected UpgradeComponentKeyIF[] getOldNames (UpgradeComponentIF comp)
		throws ApplPackPredLoadException, PredecessorNotFoundException,
			   VersionNotComparableException
	{
		trc.debug (getClass (), "Getting old name for component " +
				  comp);
		// A PredecessorNotFoundException from the lookup is passed on. getPredecessors and
		// getSuccessor both treat it as no rename rather than as an error.
		ApplPackPredListIF applPreds = getPredecessorList ();

		String name = comp.getName ();
		String vendor = comp.getVendor ();
		ApplPackKey applPackKey = new ApplPackKey (name, vendor);
		ApplPackPredIF[] preds = applPreds.getPredecessors (applPackKey);
		UpgradeComponentKeyIF [] keys = new UpgradeComponentKeyIF [preds.length];
		for (int i=0; i < preds.length; i++) {
			// UpgradeComponentKey takes the vendor first, while ApplPackKey above takes the name
			// first.
			keys [i] = new UpgradeComponentKey (preds [i].getPredKey ().getVendor (),
					   preds [i].getPredKey ().getName ());
		}
		return keys;

	}

	/**
	 * Search for predecessors of the new DC specification. If the DC
	 * specification occurs in old system without a new name, it is returned.
	 * Otherwise the old components named by getOldNames that exist in the
	 * old system are returned.
	 *
	 * @param dc   	the new DC specification
	 *
	 * @return		 the predecessors, null if no predecessor can be found
	 *
	 * @throws PredecessorException
	 */

	protected UpgradeComponentMap getPredecessors (UpgradeComponentIF dc)
		throws PredecessorException
	{
		try {
			trc.debug (getClass (), "Getting predecessor of component " +
							   dc);
			UpgradeComponentMap predMap = new UpgradeComponentMap ();
			// A component still present under its own name wins, and the predecessor list is then
			// not consulted.
			if (oldComps.contains (dc)) {
				log.info (getClass (), "msg.ucp.aserv.data.0006",
							dc.getName (), dc.getVendor ());
				predMap.add (oldComps.get (dc));
				return predMap;

			} else {
				try {
					UpgradeComponentKeyIF [] oldCompKeys = getOldNames (dc);
					for (int i=0; i < oldCompKeys.length; i++) {
						UpgradeComponentKeyIF oldCompKey = oldCompKeys [i];
						if (oldComps.contains (oldCompKey)) {
							handleRename (oldCompKey, dc);
							log.info (getClass (), "msg.ucp.aserv.data.0002",
							   new Object [] {dc.getName (), dc.getVendor (),
							   oldCompKey.getName (), oldCompKey.getVendor (),
							   ""});
							// Several old components may map to one new component, so every one
							// found is collected into the same map.
							predMap.add (oldComps.get (oldCompKey));

						} else {
							log.info (getClass (), "msg.ucp.aserv.data.0003",
							   new Object [] {dc.getName (), dc.getVendor (),
							   oldCompKey.getName (), oldCompKey.getVendor (),
							   ""});
						}
					}
					// An empty map becomes null, so callers only test for null. Renames whose old
					// names are all absent from oldComps count as no predecessor.
					return predMap.isEmpty ()? null: predMap;

				} catch (PredecessorNotFoundException e) {
					log.info (getClass (), "msg.ucp.aserv.data.0004",
							dc.getName (), dc.getVendor ());
					return null;
				}
			}
		} catch (DiagException e) {
			throw new PredecessorException (dc, e);
		}
	}

	/**
	 * Search for a successor of the dc parameter. If no old DC is found and
	 * no DC in the same SC has a predecessor that corresponds to dc, null is
	 * returned.
	 *
	 * @param dc   DC specification
	 *
	 * @return		 the mapped DC, null if no new DC can be found
	 *
	 * @throws SuccessorException
	 */

	protected UpgradeComponentIF getSuccessor (UpgradeComponentIF dc)
			throws SuccessorException
	{
		trc.debug (getClass (), "Getting successor for component " + dc);
		try {
			// This is a linear search. Every new component and each of its sub components costs a
			// predecessor lookup, and the first match in keyArray order wins.
			UpgradeComponentKeyIF [] keys = newComps.keyArray ();
			trc.debug (getClass (), "Searching " + keys.length + " new components...");
			for (int i=0; i < keys.length; i++) {
				UpgradeComponentIF newComp = newComps.get (keys [i]);

				// check direct renames
				try {
					UpgradeComponentKeyIF oldKeys [] = getOldNames (newComp);
					for (int k=0; k < oldKeys.length; k++) {
						UpgradeComponentKeyIF oldKey = oldKeys [k];
						if (oldKey.equals (dc)) {
							handleRename (oldKey, dc, newComp);
							return newComp;
						}
					}

				} catch (PredecessorNotFoundException e) {
					// nothing to do
				}

				// Also reached when newComp has no predecessor entry, which only means no direct
				// rename.
				if (newComp.hasSubComponents ()) {
					UpgradeComponentIF [] subComps = newComp.getSubComponents ();
					trc.debug (getClass (), "Searching " + subComps.length + " sub components of " + newComp);
					for (int j=0; j < subComps.length; j++) {

						UpgradeComponentIF subComp = subComps [j];
						// An unchanged DC maps to the component that contains it, not to the DC
						// itself.
						if (subComp.equals (dc)) {
							return newComp;
						}
						
						try {
							UpgradeComponentKeyIF oldKeys [] =
								getOldNames (subComp);
							for (int k=0; k < oldKeys.length; k++) {
								UpgradeComponentKeyIF oldKey = oldKeys [k];
								if (oldKey.equals (dc)) {
									handleRename (oldKey, subComp, newComp);
									return newComp;
								}
							}

						} catch (PredecessorNotFoundException e) {
							// nothing to do
						}
					}
				}
			}
			return null;

		} catch (DiagException e) {
			throw new SuccessorException (dc, e);
		}
	}

	/**
	 * @return the undeployList
	 * @throws ApplPackLoadException 
	 */
	protected ApplPackKeyListIF getUndeployList ()
			throws ApplPackLoadException
	{
		return undeployList;
	}

	/**
	 * Check whether a DC is in the undeploy list. If this is the case,
	 * then we must not add it to the request. 
	 *
	 * @param comp the DC to check
	 *
	 * @return true if the DC is in teh undeploy list
	 *
	 * @throws ApplPackLoadException 
	 */

	protected boolean isUndeployed (UpgradeComponentIF comp)
		throws ApplPackLoadException
	{
		// Keys are name plus vendor, so the DC's type plays no part in the match.
		ApplPackKeyIF key = new ApplPackKey (comp.getName (),
											 comp.getVendor());
		return getUndeployList ().contains (key);
	}

	/**
	 * @return the keepList
	 * @throws ApplPackLoadException 
	 */

	protected ApplPackKeyListIF getKeepList ()
			throws ApplPackLoadException
	{
		return keepList;
	}

	/**
	 * Check whether a DC is in the keep list. If this is the case,
	 * then we must add it result dir-info.xml file.
	 *
	 * @param comp the DC to check
	 *
	 * @return true if the DC is in teh keep list
	 *
	 * @throws ApplPackLoadException 
	 */

	protected boolean isKept (UpgradeComponentIF comp)
		throws ApplPackLoadException
	{
		ApplPackKeyIF key = new ApplPackKey (comp.getName (),
											 comp.getVendor());
		return getKeepList ().contains (key);
	}

	/**
	 * Save an application package list.
	 *
	 * @param applPacks  new application package list
	 * @param toFile	 output file for application package list
	 *
	 * @throws ApplPackListSaveException
	 */

	protected void save (ApplPackListIF applPacks, File toFile)
		throws ApplPackListSaveException
	{
		try {
			// The list only fills the handler; nothing reaches toFile until vh.save.
			VariableHandlerIF vh = ConfigFile.getVariableHandler (toFile);
			applPacks.save (vh);
			vh.save ();
		} catch (DiagException e) {
			throw new ApplPackListSaveException (toFile, e);
		}
	}



	/**
	 * Save the specified DC list.
	 *
	 * @param comps		DC list
	 * @param toFile		output file for application package list
	 *
	 * @throws ApplPackListSaveException
	 * @throws InvalidApplPackRequestException 
	 */

	public void save (UpgradeComponentMap comps, File toFile)
		throws ApplPackListSaveException, InvalidApplPackRequestException
	{
		// Rebuilt on every call so that request files added to applDir since the last scan are
		// found.
		applFiles = new HashMap ();
		ApplPackRequestBuilder.analyzeRequestDir (applDir, applFiles);

		ApplPackListIF applPacks = ApplPackFactory.get ();
		UpgradeComponentKeyIF keys [] = comps.keyArray ();
		for (int i=0; i < keys.length; i++) {
			UpgradeComponentIF comp = comps.get (keys [i]);
			ApplPack applPack = new ApplPack (comp.getName (), comp.getVendor ());
 			applPack.setType (comp.getType ());
 			// Null when no request file exists for this pack.
 			applPack.setXMLFileName (getXMLFileName (applPack.getKey ()));
			applPack.setUpgradeOperation (comp.getUpgradeOperation ());
			applPacks.add (applPack);
		}
		save (applPacks, toFile);
	}

    /**
	 * Generate application service request files for those components that
	 * have no one so far.
	 *
	 * @param comps		DC list
	 *
	 * @throws GenerationException
	 */
	public void generateRequestFiles (UpgradeComponentMap comps)
        throws GenerationException
    {
		UpgradeComponentIF comp = null;
		try {
			applFiles = new HashMap ();
			ApplPackRequestBuilder.analyzeRequestDir (applDir, applFiles);
			ServiceGenerator gen = new ServiceGenerator (applDir, log);
			int generated = 0;
			log.info (getClass (), "msg.ucp.aserv.data.0008", "" + comps.size ());
			UpgradeComponentKeyIF keys [] = comps.keyArray ();
			for (int i=0; i < keys.length; i++) {
				comp = comps.get (keys [i]);
				ApplPackKeyIF key = new ApplPackKey (comp.getName (),
													 comp.getVendor ());
				// Only components without a request file get one generated. A null builder array
				// skips the component without counting it.
				if (getXMLFileName (key) == null) {
					// application service request does not exist so far
					ReqDescBuilderIF[] builders = getReqDescBuilders (comp);
					if (builders != null) {
						gen.generate (comp.getName (), comp.getVendor (),
									  builders);
						generated++;
					}
				}
			}
			log.info (getClass (), "msg.ucp.aserv.data.0009", "" + generated);

		} catch (DiagException e) {
			// comp is the component being processed when the error occurred. It is null if the
			// error came from scanning the directory or creating the generator.
			throw new GenerationException (comp, e);

		}
	}

    /**
	 * Return the application-service request description builders for the 
	 * specified DC specification. 
	 *
	 * @param comp 	the DC specification
	 *
	 * @throws SuccessorException
	 */

    abstract protected ReqDescBuilderIF[] getReqDescBuilders (UpgradeComponentIF comp)
    	throws SuccessorException;

	/**
	 * Return the DC request description builder for undeployed DCs and their
	 * predecessors.
	 *
	 * @param comp DC specification to undeploy and its predecessor
	 *
	 * @throws SuccessorException
	 */

	protected final ReqDescBuilderIF getDCsToUndeploy (UpgradeComponentIF comp)
		throws SuccessorException
	{
		// search for predecessors that are not in new product version,
		// but that have DCs. These DCs will be undeployed by upgrade
		// service
		if (comp.hasPredecessors ()) {
			List<UpgradeComponentIF> dcsToUndeploy = new ArrayList ();
			// For each predecessor, its DCs that no new component claims are collected.
			// Predecessors without DCs add nothing.
			UpgradeComponentKeyIF[] predKeys = comp.getPredecessors ().keyArray ();
			for (int i=0; i < predKeys.length; i++) {
				UpgradeComponentIF pred = comp.getPredecessors ().get (predKeys [i]);
				UpgradeComponentIF[] dcs = pred.getSubComponents ();
				if (dcs != null && dcs.length > 0) {

					// if predecessor has no successor, undeploy its DCs
					dcsToUndeploy.addAll (getDCsToUndeploy (dcs));
				}
			}

			// Null means no undeploy builder is needed, which is also the result when the
			// component has no predecessors.
			if (dcsToUndeploy.isEmpty ()) {
				return null;

			} else {
		    	UpgradeComponentKeyIF[] keys =
					new UpgradeComponentKeyIF [dcsToUndeploy.size ()];
				Iterator it = dcsToUndeploy.iterator ();
				int index = 0;
				while (it.hasNext ()) {
					// The cast cannot fail: an UpgradeComponentIF is also an
					// UpgradeComponentKeyIF, as the call handleRename(oldCompKey, dc) in
					// getPredecessors shows.
					keys [index++] = (UpgradeComponentKeyIF) it.next ();
				}
		    	return getUndeployReqDescBuilder (keys);
			}
		}
		return null;
	}

	/**
	 * Return those of the given DCs that have no successor.
	 *
	 * @param dcs DC specifications to check
	 *
	 * @throws SuccessorException
	 */
	protected final List<UpgradeComponentIF> getDCsToUndeploy (UpgradeComponentIF[] dcs)
	throws SuccessorException
	{
		List<UpgradeComponentIF> dcsToUndeploy = new ArrayList ();
		for (int i=0; i<dcs.length; i++) {
			// Each check is a full getSuccessor scan of newComps, so cost grows with the number of
			// DCs times the number of new components.
			if (getSuccessor (dcs [i]) == null) {
				dcsToUndeploy.add (dcs [i]);
			}
		}
		return dcsToUndeploy;
	}

	/**
	 * Get the DC request description builder for undeploy.
	 *
	 * @param keys of DCs to undeploy.
	 */

    abstract protected ReqDescBuilderIF getUndeployReqDescBuilder (UpgradeComponentKeyIF [] keys);



}
