package com.sap.sdt.util.sdm.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * 
 * <p>The entry point into the SDM API is the SDMExecutorFactory, a factory class 
 * that provides instances of the appropriate SDMXXExecutorIF that can be used 
 * to run SDM commands. </p> 
 * @see #createInstance(File, File, LoggerIF)
 *
 */
public abstract class SDMExecutorFactory
{
  /**
   * The implementation is loaded by name, so this class holds no compile-time reference to the
   * impl package. Renaming or moving that class fails only at run time, in createInstance.
   */
  private static final String IMPL_CLASS = "com.sap.sdt.util.sdm.impl.SDMExecutorFactoryImpl";
  
  /**
   * <p>Creates a new factory instance by loading the implementation class reflectively.</p>
   * @param javaHomeDirectory the Java home directory used to run the SDM tool  
   * @param sdmHomeDirectory the path to the SDM tool itself 
   * @param logger optional logger to be used 
   * @return a new instance of the factory class
   */
  public static SDMExecutorFactory createInstance(File javaHomeDirectory, File sdmHomeDirectory, LoggerIF logger )
  {
    // This method never returns null. It either returns a factory or throws an unchecked Error.
    Throwable cause = null;
    SDMExecutorFactory factory = null;
    try 
    {
      Class<?> clazz = Class.forName(IMPL_CLASS);
      // The implementation needs a public constructor taking (File, File, LoggerIF) in exactly
      // this order. Otherwise NoSuchMethodException is thrown and reported below.
      Constructor<?> ctor = clazz.getConstructor(File.class, File.class, LoggerIF.class );
      // If the loaded class does not extend this factory, the cast throws ClassCastException,
      // which is caught with the other Exceptions.
      factory = (SDMExecutorFactory) ctor.newInstance(javaHomeDirectory, sdmHomeDirectory, logger );
    }
    catch(Exception e)
    {
      cause = e;
    }
    catch(LinkageError le)
    {
      // LinkageError is caught as well, for example NoClassDefFoundError or
      // ExceptionInInitializerError while the implementation class loads.
      cause = le;
    }

    if (cause != null)
    {
      // Every failure is rethrown as an unchecked IncompatibleClassChangeError with the original
      // as cause, so callers never need to handle a checked exception.
      Error error = new IncompatibleClassChangeError("Cannot create initial factory instance");
      try
      {
        // The error was built with only a message, so its cause is unset and initCause succeeds.
        error.initCause( cause );
      }
      catch(Exception dummy)
      {
        // cannot happen
      }
      throw error;
    }

    return factory;
  }

  /**
   * Protected, so instances come only from subclasses, in practice through createInstance.
   */
  protected SDMExecutorFactory()
  {}


  /**
   * Returns an instance of an AddSubstitutionVariablesExecutor.
   * An AddSubstitutionVariablesExecutor sends values for 
   * substitution variables to the SDM. 
   * @return AddSubstitutionVariablesExecutor instance
   */
  public abstract SDMAddSubstitutionVariablesExecutorIF getSDMAddSubstitutionVariablesExecutor();


  /**
   * Returns an instance of an AutoInstallExecutor.
   * An AutoInstallExecutor installs or updates the SDM. 
   * @return AutoInstallExecutor instance
   */
  public abstract SDMAutoInstallExecutorIF getSDMAutoInstallExecutor();


  /**
   * Returns an instance of a  ChangePasswordExecutorIF. 
   * A ChangePasswordExecutor changes the SDM password. 
   * @return ChangePasswordExecutor instance
   */
  public abstract SDMChangePasswordExecutorIF getSDMChangePasswordExecutor();


  /**
   * Returns an instance of an CreateSdmKitJarExecutorIF. 
   * A CreateSdmKitJarExecutor creates an SDM kit jar archive. 
   * @return an instance of CreateSdmKitJarExecutorIF
   */
  public abstract SDMCreateSdmKitJarExecutorIF getSDMCreateSdmKitJarExecutor();


  /**
   * Returns an instance of an DeployExecutor. 
   * A DeployExecutor deploys archives with the SDM. 
   * @return an instance of DeployExecutor
   */
  public abstract SDMDeployExecutorIF getSDMDeployExecutor();


  /**
   * Returns an instance of an ExtractExecutorIF.
   * An ExtractExecutor runs the SDM extract command. 
   * @return an instance of ExtractExecutorIF
   */
  public abstract SDMExtractExecutorIF getSDMExtractExecutor();


  /**
   * Returns an instance of an GetSecureStoreConfigExecutorIF.
   * A GetSecureStoreConfigExecutor reads the secure store configuration 
   * from the SDM. 
   * @return an instance of GetSecureStoreConfigExecutorIF
   */
  public abstract SDMGetSecureStoreConfigExecutorIF getSDMGetSecureStoreConfigExecutor();


  /**
   * Returns an instance of an GetSubstitutionVariablesExecutorIF.
   * A GetSubstitutionVariablesExecutor reads the contents of 
   * the substitution variable table from the SDM. 
   * @return an instance of GetSubstitutionVariablesExecutorIF
   */
  public abstract SDMGetSubstitutionVariablesExecutorIF getSDMGetSubstitutionVariablesExecutor();


  /**
   * Returns an instance of an GetTargetConfigurationExecutor.
   * A GetTargetConfigurationExecutor returns the configuration of 
   * the current target configuration 
   * @return an instance of GetTargetConfigurationExecutor
   */
  public abstract SDMGetTargetConfigurationExecutorIF getSDMGetTargetConfigurationExecutor();


  /**
   * Returns an instance of an J2eeEngineStartStopExecutor. 
   * A J2eeEngineStartStopExecutor sends a start or stop command to 
   * the J2EE Engine 
   * @return an instance of J2eeEngineStartStopExecutor
   */
  public abstract SDMJ2eeEngineStartStopExecutorIF getSDMJ2eeEngineStartStopExecutor();


  /**
   * Returns an instance of an JStartupExecutor.
   * A JStartupExecutor runs the SDM jstartup command. 
   * @return an instance of JStartupExecutor
   */
  public abstract SDMJStartupExecutorIF getSDMJStartupExecutor();


  /**
   * Returns an instance of an RegisterJStartupExecutor. 
   * A RegisterJStartupExecutor registers JStartup with the SDM. 
   * @return an instance of RegisterJStartupExecutor
   */
  public abstract SDMRegisterJStartupExecutorIF getSDMRegisterJStartupExecutor();


  /**
   * Returns an instance of an RegisterSecureStoreExecutor.
   * A RegisterSecureStoreExecutor registers the secure store with the SDM. 
   * @return an instance of RegisterSecureStoreExecutor
   *
   */
  public abstract SDMRegisterSecureStoreExecutorIF getSDMRegisterSecureStoreExecutor();


  /**
   * Returns an instance of an SaveTargetConfigurationExecutor.
   * An SaveTargetConfigurationExecutor applies a target configuration
   * on the SDM 
   * @return the SaveTargetConfigurationExecutor
   */
  public abstract SDMSaveTargetConfigurationExecutorIF getSDMSaveTargetConfigurationExecutor();


  /**
   * Returns an instance of an ServerExecutor. 
   * A ServerExecutor starts an SDM server. 
   * @return an instance of the ServerExecutor
   */
  public abstract SDMServerExecutorIF getSDMServerExecutor();


  /**
   * Returns an instance of an ShutdownExecutor. 
   * A ShutdownExecutor shuts down the SDM server. 
   * @return an instance of ShutdownExecutor
   */
  public abstract SDMShutdownExecutorIF getSDMShutdownExecutor();


  /**
   * Returns an instance of an SystemComponentStateExecutor.
   * A SystemComponentStateExecutor runs the SDM systemcomponentstate command. 
   * @return an instance of SystemComponentStateExecutor
   */
  public abstract SDMSystemComponentStateExecutorIF getSDMSystemComponentStateExecutor();


  /**
   * Returns an instance of an UnregisterJStartupExecutor. 
   * An UnregisterJStartupExecutor unregisters JStartup from the SDM. 
   * @return an instance of UnregisterJStartupExecutor
   */
  public abstract SDMUnregisterJStartupExecutorIF getSDMUnregisterJStartupExecutor();


  /**
   * Returns an instance of an UnregisterSecureStoreExecutor.
   * An UnregisterSecureStoreExecutor unregisters the secure store from the SDM. 
   * @return an instance of UnregisterSecureStoreExecutorIF 
   */
  public abstract SDMUnregisterSecureStoreExecutorIF getSDMUnregisterSecureStoreExecutor();
}
