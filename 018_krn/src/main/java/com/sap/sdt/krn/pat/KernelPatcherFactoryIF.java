package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.remote.TargetInstanceInfoIF;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSTribe;

import java.io.File;

/**
 * Abstract factory for creating instances of the object family that is
 * responsible for patching the SAP system at the operating system level.
 */
public interface KernelPatcherFactoryIF {

  /**
   * Returns an object for checking, extracting and executing a kernel patch with a kernel
   * patch package.
   * 
   * @param targetPlatform
   *          the target platform the patch package is checked for
   * @param dbCode
   *          db code
   * @param kernelDestDirName
   *          the kernel dir to be patched
   * @param localDB
   *          DB system
   * 
   * @return the <code>KernelPatchIF</code> object
   * 
   */
  public KernelPatchIF getKernelPatch( OSTribe targetPlatform, DBCode dbCode, String kernelDestDirName, String localDB);

  /**
   * Returns a new InstanceRestarterIF object which is responsible for stopping and starting 
   * (including waiting for completion of start/stop operation) the instance with a given ProfileIF 
   * object (in case of R3 or Client Installations).
   * 
   * @param p
   *          The Profile of the Instance to be restarted
   * @param R3AdmDir
   *          The R3Admin directory
   * @param logger
   *          The logfile writer
   * @param application
   *          The application installation is running on (e.g. SAPINST installation, Connect,...)
   * 
   * @return the new InstanceRestarterIF object
   * 
   */
  public InstanceRestarterIF getInstanceRestarter( InstanceProfileIF p, File R3AdmDir, LoggerIF logger, String application);

  /**
   * Returns a new InstanceRestarterIF object which is responsible for stopping and starting (
   * including waiting for completion of start/stop operation) the instance with a given
   * InstanceProfileIF object (in case of Engine Installations and Data Guide)
   * 
   * @param p
   *          The Profile of the Instance to be restarted
   * @param R3AdmDir
   *          The R3Admin directory
   * @param profilePath
   *          The path of the Instance Profile
   * @param profileName
   *          The name of the Instance Profile
   * @param logger
   *          The logfile writer
   * @param application
   *          The application installation is running on (e.g. SAPINST installation, Connect,...)
   * 
   * @return the new InstanceRestarterIF object
   */
  public InstanceRestarterIF getInstanceRestarter( InstanceProfileIF p, File R3AdmDir, String profilePath, String profileName, LoggerIF logger, String application);

  /**
   * Returns a new InstanceRestarterIF object which is responsible for stopping and starting (
   * including waiting for completion of start/stop operation) the instance with a given
   * InstanceProfileIF object (in case of Engine Installations and Data Guide)
   * 
   * @param p
   *          The Profile of the Instance to be restarted
   * @param systemProfile
   *          The Profile of the Instance to be restarted, which has to be read to get unvisible parameters.
   *          Might equal p
   * @param R3AdmDir
   *          The R3Admin directory
   * @param profilePath
   *          The path of the Instance Profile
   * @param profileName
   *          The name of the Instance Profile
   * @param logger
   *          The logfile writer
   * @param application
   *          The application installation is running on (e.g. SAPINST installation, Connect,...)
   * 
   * @return the new InstanceRestarterIF object
   */
  public InstanceRestarterIF getInstanceRestarter( InstanceProfileIF p,  InstanceProfileIF systemProfile, File R3AdmDir, String profilePath, String profileName,
                                                  LoggerIF logger, String application);

  /**
   * Returns a new KernelPatcherIF object which is responsible for extracting, checking and exchanging
   * kernel executables and DLLs at kernel build time of the target SAP System.
   * 
   * @param instProfile
   *          the profile of the instance
   * @param archives
   *          the kernel package containing the new executables
   * @param logDir
   *          the directory for error logging and temporary files
   * @param http
   *          the kernel package is downloaded via http
   * @param logger
   *          the logfile writer
   * @param application
   *          the application the kernel is patched for( e.g. SAPINST, Connect, ...)
   * 
   * @return the new KernelPatcherIF object
   */
  public KernelPatcherIF getKernelPatcher( InstanceProfileIF instProfile, KernelArchiveIF[] archives, File logDir, boolean http, LoggerIF logger,
                                          String application);

  /**
   * Returns a new KernelPatcherIF object which is responsible for extracting, checking and exchanging
   * kernel executables and DLLs at kernel build time of the target R/3 System.
   * 
   * @param instProfile
   *          the profile of the instance
   * @param archives
   *          the kernel package containing the new executables/DLLs/SO's
   * @param logDir
   *          the directory for error logging and temporary files
   * @param oldExecDir
   *          the kernel directory to be patched
   * @param http
   *          the kernel package is downloaded via http
   * @param logger
   *          the logfile writer
   * @param application
   *          the application the kernel is patched for( e.g. SAPINST, Connect, ...)
   * 
   * @return the new KernelPatcherIF object
   */
  public KernelPatcherIF getKernelPatcher( InstanceProfileIF instProfile, KernelArchiveIF[] archives, File logDir,KernelDirIF oldExecDir, boolean http,
                                          LoggerIF logger, String application);
  
  /**
   * Returns a new KernelPatcherIF object which is responsible for extracting, checking and exchanging
   * kernel executables and DLLs at kernel build time of the target R/3 System.
   * 
   * @param instProfile
   *          the profile of the instance
   * @param archives
   *          the kernel package containing the new executables/DLLs/SO's
   * @param logDir
   *          the directory for error logging and temporary files
   * @param oldExecDir
   *          the kernel directories to be patched
   * @param http
   *          the kernel package is downloaded via http
   * @param logger
   *          the logfile writer
   * @param application
   *          the application the kernel is patched for( e.g. SAPINST, Connect, ...)
   * 
   * @return the new KernelPatcherIF object
   */
  public KernelPatcherIF getKernelPatcher( InstanceProfileIF instProfile, KernelArchiveIF[] archives, File logDir,KernelDirIF[] oldExecDir, boolean http,
                                          LoggerIF logger, String application);

  /**
   * Returns a new KernelPatchErrorHandlerIF object which is responsible for error handling
   * during patching the kernel
   * 
   * @param logger
   *          Logfile logger
   * @param request
   *          SDTRequest
   * @param kernelIntObserver
   *          Kernel intervention observer
   * 
   * @return the new KernelPatchErrorHandlerIF object
   */
  public KernelPatchErrorHandlerIF getKernelPatchErrorHandler( LoggerIF logger, SDTRequestIF request, SDTInterventionObserverIF kernelIntObserver);

  /**
   * Returns a new SapjvmPatcherIF object which is responsible for extracting, searching, and
   * exchanging kernel executables and DLLs at kernel build time of the target R3 System.
   * 
   * @param instProfile
   *          the profile of the instance
   * @param archive
   *          the kernel package containing the new executables/DLLs/SO's
   * @param tmpDir
   *          the directory for temporary files
   * @param http
   *          the kernel package is downloaded via http
   * @param logger
   *          the logfile writer
   * @param application
   *         the application the kernel is patched for( e.g. SAPINST, Connect, ...)
   *          
   * @return the new SapjvmPatcherIF object
   * 
   */
  public SapjvmPatcherIF getSapjvmPatcher( InstanceProfileIF instProfile, KernelArchiveIF archive, File tmpDir, boolean http, LoggerIF logger, String application);
  
  /**
   * Returns a new TrexPatcherIF object which is responsible for extracting, searching, and
   * exchanging TREX executables and libraries at trex build time of the target TREX System.
   * 
   * @param instProfile
   *          the profile of the instance
   * @param archive
   *          the kernel package containing the new executables/DLLs/SO's
   * @param tmpDir
   *          the directory for temporary files
   * @param http
   *          the kernel package is downloaded via http
   * @param logger
   *          the logfile writer
   * @param application
   *         the application the kernel is patched for( e.g. SAPINST, Connect, ...)
   * @param isSharedDirMounted
   *          trex resides on a nfs server
   *          
   * @return the new TrexPatcherIF object
   * 
   */
  public TrexPatcherIF getTrexPatcher( InstanceProfileIF instProfile, KernelArchiveIF archive, File tmpDir, boolean http, LoggerIF logger, String application, boolean isSharedDirMounted);

  /**
   * Returns a new TrexPatcherIF object which is responsible for extracting, searching, and
   * exchanging TREX executables and libraries of the target TREX System.
   * 
   * @param instProfile
   *          the profile of the instance
   * @param targetProfileInfo
   *          the information about the TREX instance
   * @param archive
   *          the kernel package containing the new executables/DLLs/SO's
   * @param tmpDir
   *          the directory for temporary files
   * @param http
   *          the kernel package is downloaded via http
   * @param logger
   *          the logfile writer
   * @param application
   *         the application the kernel is patched for( e.g. SAPINST, Connect, ...)
   *          
   * @return the new TrexPatcherIF object
   * 
   */
  public TrexPatcherIF getTrexPatcher( InstanceProfileIF instProfile, TargetInstanceInfoIF targetProfileInfo, KernelArchiveIF archive, File tmpDir, boolean http, LoggerIF logger, String application);

  /**
   * Returns a new HostctrlPatcherIF object which is responsible for extracting, searching, and
   * exchanging HOSTCONTROL executables and DLLs at hostcontrol build time of the target R3 System.
   * 
   * @param instProfile
   *          the profile of the instance
   * @param archive
   *          the kernel package containing the new executables/DLLs/SO's
   * @param tmpDir
   *          the directory for temporary files
   * @param logger
   *          the logfile writer
   * @param application
   *         the application the kernel is patched for( e.g. SAPINST, Connect, ...)
   *          
   * @return the new HostctrlPatcherIF object
   * 
   */
  public HostctrlPatcherIF getHostctrlPatcher( InstanceProfileIF instProfile, KernelArchiveIF archive, File tmpDir, LoggerIF logger, String application);
  
    /**
    * Returns a new IgsPatcherIF object which is responsible for extracting, searching, and
    * exchanging IGS executables and libraries.
    *
    * @param instProfile
    *          the profile of the instance
    * @param archive
    *          the kernel package containing the new executables
    * @param tmpDir
    *          the directory for temporary files
    * @param logger
    *          the logfile writer
    * @param application
    *         the application the kernel is patched for( e.g. SAPINST, Connect, ...)
    *          
    * @return the new IgsPatcherIF object
    * 
    */
    public IgsPatcherIF getIgsPatcher (InstanceProfileIF instProfile, KernelArchiveIF archive,       File tmpDir, LoggerIF logger, String application);

}
