/*
 * Puts the update-check and download classes behind UpdateClientIF, configured by a single
 * UpdateClientProperties object. The constructor builds one CheckForUpdatesClient from the
 * properties' internet settings and logs how it will connect. That client is reused for successor
 * lookups and update checks. checkForProductUpdates builds a fresh ProductDescriptionRetriever on
 * each call, and downloadUpdates builds a fresh UpdateItemsDownloader on each call. Summary
 * messages go to the properties' logger and details go to the global tracer.
 */
package com.sap.sdt.j2ee.tools.smp;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.updcli.CheckForUpdatesClient;
import com.sap.sdt.updcli.DownloadException;
import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.UpdateItemsDownloader;
import com.sap.sdt.updcli.desc.ProductDescription;
import com.sap.sdt.updcli.desc.ProductDescriptionParserIF;
import com.sap.sdt.updcli.desc.ProductUpdateCheckResultIF;
import com.sap.sdt.updcli.desc.ProductVersionInfoIF;
import com.sap.sdt.updcli.desc.UpdateItemIF;
import com.sap.sdt.updcli.progress.DownloadResultIF;
import com.sap.sdt.updcli.progress.ProgressObserverIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.List;

/**
 * Enables an easy usage of the SMP update client classes. 
 * 
 */
public class UpdateClient implements MsgIdConstants, UpdateClientIF {
	/** RCS Version. Do not localize! */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/smp/UpdateClient.java#1 $";
	
	/**
	 * Created once in the constructor from the internet settings; it serves both
	 * getSuccessorProductVersions and checkForProductUpdates.
	 */
	private CheckForUpdatesClient checkForUpdatesClient;
	/**
	 * Supplies the logger, the internet settings, and the context, components provider and system
	 * number needed to describe the system.
	 */
	private UpdateClientProperties properties;


	/**
	 * 
	 * @param properties
	 * 		The configuration object used to initialize this class. 
	 */
	public UpdateClient(UpdateClientProperties properties) {
		SDT.check(properties != null, "properties != null");
		// The internet settings must be present, because the check client and every later download
		// are built from them.
		SDT.check(properties.getInternetSettings() != null, "properties.getInternetSettings() != null");
		
		InternetSettingsIF inetSettings = properties.getInternetSettings();
		this.checkForUpdatesClient = new CheckForUpdatesClient(inetSettings);
		this.properties = properties;
		
		// A non-null proxy host selects message 002, which logs the user, proxy host, port and
		// proxy user; otherwise message 001 logs only the download user.
		if (inetSettings.getProxyHost() != null) {
			getLogger().info(getClass(), MSG_SMP_002, new Object[] {
					inetSettings.getAuthUser_download(),
					inetSettings.getProxyHost(),
					Integer.valueOf(inetSettings.getProxyPort()),
					inetSettings.getProxyAuthUser()
					});
		} else {
			getLogger().info(getClass(), MSG_SMP_001, 
					inetSettings.getAuthUser_download()
					);
		}
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.smp.UpdateClientIF#getSuccessorProductVersions(java.lang.String)
	 *
	 */
	public List<ProductVersionInfoIF> getSuccessorProductVersions(String productVersionNumber) throws SMPInfoException {
		getLogger().info(getClass(), MSG_SMP_003, productVersionNumber);

		// The result is traced after the call; an SMPInfoException skips that trace and reaches
		// the caller.
		List<ProductVersionInfoIF> result = this.checkForUpdatesClient.getSuccessorProductVersions(productVersionNumber);
		
		getTracer().info(getClass(), MSG_SMP_005, result);
		return result;
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.smp.UpdateClientIF#checkForProductUpdates(java.lang.String, boolean)
	 *
	 */
	public ProductUpdateCheckResultIF checkForProductUpdates(String targetProductVersion, boolean includeLatestPatches) throws SMPInfoException, ProductDescriptionException {
		getLogger().info(getClass(), MSG_SMP_004, targetProductVersion, Boolean.toString(includeLatestPatches));
		
		// Built per call from the properties, so each check describes the system as it is deployed
		// at that moment.
		ProductDescriptionParserIF parser = new ProductDescriptionRetriever(this.properties.getContext(), this.properties.getDeployedComponentsProvider(), this.properties.getSystemNumber());
		ProductDescription prodDesc = new ProductDescription(parser);
		
		getTracer().info(getClass(), "Check SMP for updates with product description {0}", prodDesc);
		
		ProductUpdateCheckResultIF result = this.checkForUpdatesClient.checkForUpdates(prodDesc, targetProductVersion, includeLatestPatches);
		
		getTracer().info(getClass(), "Check SMP for updates returns {0}", result);
		
		return result;
	}

	
	/**
	 * @see com.sap.sdt.j2ee.tools.smp.UpdateClientIF#downloadUpdates(java.io.File, com.sap.sdt.updcli.desc.UpdateItemIF[], com.sap.sdt.updcli.progress.ProgressObserverIF)
	 *
	 */
	public DownloadResultIF downloadUpdates(File storage, UpdateItemIF[] updateItems, ProgressObserverIF observer) throws DownloadException {
		getTracer().info(getClass(), "Start downloading updates. Storage location: {0}, items to download: {1}", storage, updateItems);
		
		// Uses the same internet settings and logger as the rest of this class; the caller's
		// observer is handed to the downloader.
		UpdateItemsDownloader downloader = new UpdateItemsDownloader(storage, updateItems, this.properties.getInternetSettings(), observer, this.properties.getLogger());
		DownloadResultIF result = downloader.download();
		
		getTracer().info(getClass(), "Download result: {0}", result);
		return result;
	}


	/**
	 * Messages with IDs from MsgIdConstants go to the logger in the properties; free-text
	 * diagnostics go to the tracer.
	 */
	private LoggerIF getLogger() {
		return this.properties.getLogger();
	}
	
	private TracerIF getTracer() {
		return TracerAdmin.getTracer();
	}

}
