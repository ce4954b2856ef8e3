package com.sap.sdt.jspm.tools.slsdasupporthelper;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.gui.deployment.VersionHelper;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.trace.TracerIF;

/**
 * Decides the SL SDA support by the version of the deployed core engine component SERVERCORE:
 * versions above 7.10 support SL SDAs. When the deployed components are not detected (the engine
 * is down) the decision stored in the JSPM data model by an earlier run is used.
 */
public class CoreEngineSlSdaSupportHelper implements CoreEngineSlSdaSupportIF {

	private static final String SERVER_CORE_SCA = "SERVERCORE";
	private static final String VENDOR = "sap.com";
	/** SERVERCORE must be above this version */
	private static final String VERSION = "7.10";

	private final DeployedComponentsProviderIF deployedComponentsProvider;
	private final JspmDataModelIF dataModel;
	private final TracerIF tracer;

	public CoreEngineSlSdaSupportHelper(DeployedComponentsProviderIF deployedComponentsProvider, JspmDataModelIF dataModel, TracerIF tracer) {
		this.deployedComponentsProvider = deployedComponentsProvider;
		this.dataModel = dataModel;
		this.tracer = tracer;
	}

	public boolean isSlSdaSupported() {
		return checkSupport(false);
	}

	public boolean logIfSlSdaIsSupported() {
		return checkSupport(true);
	}

	private boolean checkSupport(boolean log) {
		if (deployedComponentsProvider == null || !deployedComponentsProvider.hasDetectedComponents()) {
			boolean supported = dataModel.getJspmRootNode().isSlSdaSupported();
			if (log) {
				tracer.info(getClass(), "Components not detected, SL SDA support taken from the data model: {0}", Boolean.valueOf(supported));
			}
			return supported;
		}
		boolean supported = false;
		ManagedComponentIF serverCore = deployedComponentsProvider.getComponentPossessor().getManagedComponent(SERVER_CORE_SCA, VENDOR);
		if (serverCore != null) {
			String version = serverCore.getVersion();
			supported = version != null && VersionHelper.createVersionsComparator().compare(VERSION, version) < 0;
			if (log) {
				tracer.info(getClass(), "Version of SERVERCORE is {0}, SL SDAs supported: {1}", version, Boolean.valueOf(supported));
			}
		} else if (log) {
			tracer.info(getClass(), "SERVERCORE not deployed, SL SDAs not supported");
		}
		dataModel.getJspmRootNode().setSlSdaSupported(supported);
		return supported;
	}
}
