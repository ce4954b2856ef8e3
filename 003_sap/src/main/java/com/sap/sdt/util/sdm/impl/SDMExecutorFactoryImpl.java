package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMAddSubstitutionVariablesExecutorIF;
import com.sap.sdt.util.sdm.api.SDMAutoInstallExecutorIF;
import com.sap.sdt.util.sdm.api.SDMChangePasswordExecutorIF;
import com.sap.sdt.util.sdm.api.SDMCreateSdmKitJarExecutorIF;
import com.sap.sdt.util.sdm.api.SDMDeployExecutorIF;
import com.sap.sdt.util.sdm.api.SDMExecutorFactory;
import com.sap.sdt.util.sdm.api.SDMExtractExecutorIF;
import com.sap.sdt.util.sdm.api.SDMGetSecureStoreConfigExecutorIF;
import com.sap.sdt.util.sdm.api.SDMGetSubstitutionVariablesExecutorIF;
import com.sap.sdt.util.sdm.api.SDMGetTargetConfigurationExecutorIF;
import com.sap.sdt.util.sdm.api.SDMJ2eeEngineStartStopExecutorIF;
import com.sap.sdt.util.sdm.api.SDMJStartupExecutorIF;
import com.sap.sdt.util.sdm.api.SDMRegisterJStartupExecutorIF;
import com.sap.sdt.util.sdm.api.SDMRegisterSecureStoreExecutorIF;
import com.sap.sdt.util.sdm.api.SDMSaveTargetConfigurationExecutorIF;
import com.sap.sdt.util.sdm.api.SDMServerExecutorIF;
import com.sap.sdt.util.sdm.api.SDMShutdownExecutorIF;
import com.sap.sdt.util.sdm.api.SDMSystemComponentStateExecutorIF;
import com.sap.sdt.util.sdm.api.SDMUnregisterJStartupExecutorIF;
import com.sap.sdt.util.sdm.api.SDMUnregisterSecureStoreExecutorIF;

import java.io.File;

/* SDM Executor Factory which provides the SDM related executor instances.
 * 
 */
public class SDMExecutorFactoryImpl extends SDMExecutorFactory {
	
	/*
	 * the common private members
	 */
	private final LoggerIF logger;
	/**
	 * The three values are final and handed unchanged to every executor, so all executors from one
	 * factory share the same java home, SDM home and logger.
	 */
	private final File javaHomeDirectory;
	private final File sdmHomeDirectory;

	/* Default constructor.
	 * 
	 * @param java home path
	 * @param sdmhome path
	 * @param logger
	 */
	public SDMExecutorFactoryImpl (File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger) {
		// No argument is checked for null. A null SDM home surfaces only later, e.g. as a
		// NullPointerException from getAbsolutePath in an executor that passes sdmhome.
		super ();
		
		this.javaHomeDirectory = javaHomeDirectory;
		this.sdmHomeDirectory = sdmHomeDirectory;
		this.logger = logger;
	}

	/* Creates and returns a new instance of SDMAddSubstitutionVariablesExecutor.
	 * 
	 * @return SDMAddSubstitutionVariablesExecutorIF
	 */
	@Override
	public SDMAddSubstitutionVariablesExecutorIF getSDMAddSubstitutionVariablesExecutor() {
		// Every getter returns a new executor, so option fields set on one instance never reach
		// another. Callers must keep the same instance between setter calls and execute.
		return new SDMAddSubstitutionVariablesExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMAutoInstallExecutor.
	 * 
	 * @return SDMAutoInstallExecutorIF
	 */
	@Override
	public SDMAutoInstallExecutorIF getSDMAutoInstallExecutor() {
		return new SDMAutoInstallExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMChangePasswordExecutor.
	 * 
	 * @return SDMChangePasswordExecutorIF
	 */
	@Override
	public SDMChangePasswordExecutorIF getSDMChangePasswordExecutor(){
		return new SDMChangePasswordExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMCreateSdmKitJarExecutor.
	 * 
	 * @return SDMCreateSdmKitJarExecutorIF
	 */
	@Override
	public SDMCreateSdmKitJarExecutorIF getSDMCreateSdmKitJarExecutor(){
		// The kit jar options are optional and set through setters; execute takes no arguments.
		return new SDMCreateSdmKitJarExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMDeployExecutor.
	 * 
	 * @return SDMDeployExecutorIF
	 */
	@Override
	public SDMDeployExecutorIF getSDMDeployExecutor() {
		// The deploy executor checks its mode and name in execute before any options are built.
		return new SDMDeployExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMExtractExecutor.
	 * 
	 * @return SDMExtractExecutorIF
	 */
	@Override
	public SDMExtractExecutorIF getSDMExtractExecutor() {
		// This is the only executor built without the directories and logger.
		return new SDMExtractExecutorImpl ();
	}

	/* Creates and returns a new instance of SDMGetSecureStoreConfigExecutor.
	 * 
	 * @return SDMGetSecureStoreConfigExecutorIF
	 */
	@Override
	public SDMGetSecureStoreConfigExecutorIF getSDMGetSecureStoreConfigExecutor() {
		// This executor, jstartup, registerjstartup and registersecurestore all pass the factory's
		// SDM home explicitly as the sdmhome option.
		return new SDMGetSecureStoreConfigExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMGetSubstitutionVariablesExecutor.
	 * 
	 * @return SDMGetSubstitutionVariablesExecutorIF
	 */
	@Override
	public SDMGetSubstitutionVariablesExecutorIF getSDMGetSubstitutionVariablesExecutor() {
		return new SDMGetSubstitutionVariablesExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMGetTargetConfigurationExecutor.
	 * 
	 * @return SDMGetTargetConfigurationExecutorIF
	 */
	@Override
	public SDMGetTargetConfigurationExecutorIF getSDMGetTargetConfigurationExecutor() {
		return new SDMGetTargetConfigurationExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMJ2eeEngineStartStop.
	 * 
	 * @return SDMJ2eeEngineStartStopExecutorIF
	 */
	@Override
	public SDMJ2eeEngineStartStopExecutorIF getSDMJ2eeEngineStartStopExecutor(){
		// A timeout left unset stays 0 and is still passed, because only negative values are
		// omitted.
		return new SDMJ2eeEngineStartStopExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMJStartupExecutor.
	 * 
	 * @return SDMJStartupExecutorIF
	 */
	@Override
	public SDMJStartupExecutorIF getSDMJStartupExecutor(){
		return new SDMJStartupExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMRegisterJStartupExecutor.
	 * 
	 * @return SDMRegisterJStartupExecutorIF
	 */
	@Override
	public SDMRegisterJStartupExecutorIF getSDMRegisterJStartupExecutor() {
		// This executor requires an existing jstartup directory, a non-blank host and a
		// non-negative port at execute time.
		return new SDMRegisterJStartupExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMRegisterSecureStoreExecutor.
	 * 
	 * @return SDMRegisterSecureStoreExecutorIF
	 */
	@Override
	public SDMRegisterSecureStoreExecutorIF getSDMRegisterSecureStoreExecutor(){
		// This executor requires an existing lib dir, data file and key file, and a non-blank
		// system name.
		return new SDMRegisterSecureStoreExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMSaveTargetConfigurationExecutor.
	 * 
	 * @return SDMSaveTargetConfigurationExecutorIF
	 */
	@Override
	public SDMSaveTargetConfigurationExecutorIF getSDMSaveTargetConfigurationExecutor() {
		return new SDMSaveTargetConfigurationExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMServerExecutor.
	 * 
	 * @return SDMServerExecutorIF
	 */
	@Override
	public SDMServerExecutorIF getSDMServerExecutor() {
		return new SDMServerExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}

	/* Creates and returns a new instance of SDMShutdownExecutor.
	 * 
	 * @return SDMShutdownExecutorIF
	 */
	@Override
	public SDMShutdownExecutorIF getSDMShutdownExecutor() {
		return new SDMShutdownExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMSystemComponentStateExecutor.
	 * 
	 * @return SDMSystemComponentStateExecutorIF
	 */
	@Override
	public SDMSystemComponentStateExecutorIF getSDMSystemComponentStateExecutor(){
		return new SDMSystemComponentStateExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMUnregisterJStartupExecutor.
	 * 
	 * @return SDMUnregisterJStartupExecutorIF
	 */
	@Override
	public SDMUnregisterJStartupExecutorIF getSDMUnregisterJStartupExecutor() {
		return new SDMUnregisterJStartupExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
	
	/* Creates and returns a new instance of SDMUnregisterSecureStoreExecutor.
	 * 
	 * @return SDMUnregisterSecureStoreExecutorIF
	 */
	@Override
	public SDMUnregisterSecureStoreExecutorIF getSDMUnregisterSecureStoreExecutor() {
		return new SDMUnregisterSecureStoreExecutorImpl (javaHomeDirectory, sdmHomeDirectory, logger);
	}
}
