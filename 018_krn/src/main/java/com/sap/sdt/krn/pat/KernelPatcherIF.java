package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelItemErrorHandlerIF;
import com.sap.sdt.krn.dir.lock.KernelDirLockIdIF;
import com.sap.sdt.krn.inst.InstanceStartException;
import com.sap.sdt.krn.inst.InstanceStopException;

import java.io.File;

/**
 * Interface for the object that is responsible for all
 * activities that are necessary for exchanging kernel components
 * like executables and DLLs.
 * These activities are extracting the new executables from the
 * kernel package, checking interface and version compatibility,
 * stopping the instance, exchanging the components and starting
 * the instance. 
 */
public interface KernelPatcherIF extends InstanceRestarterIF {

   /** 
    * Returns the kernel package archive objects.
    * 
    * @return archives Array of file objects of the kernel package.
    */
   public KernelArchiveIF[] getArchives();

  /** 
    * Returns the directory in which the kernel components are copied for patching.
    * 
    * @return Temporary directory.
    */
   public File getTempDir();

  /** 
    * Executes operations that are necessary to handle kernel packages
    * like *.exe, *.dll, *.so. After this operation the kernel
    * packages are safely in the temporary directory.
    *
    * @exception KernelExtractException Error during extracting the kernel package components.
    */
  public void extract() throws KernelExtractException;

  /**
   * Executes some basic checks on kernel items like
   * size validation, version compatibility, binary interface compatibility, ...
   *
   * @exception KernelItemCheckException Error which leads to kernel unequal R/3 kernel.
   */
  public void checkKernelItems() throws KernelItemCheckException;

  /**
   * Executes some basic checks on kernel archive like
   * size validation, version compatibility, binary interface compatibility, ...
   *
   * @exception KernelCheckException Error which leads to kernel unequal R/3 kernel.
   */
  public void checkKernelArchive() throws KernelCheckException;

  /** 
    * Executes some basic checks on the entire kernel like
    * size, version compatibility, binary interface compatibility, ...
    * This operation updates also the kernel statistics.
    *
    * @exception KernelCheckException Error which leads to kernel unequal R/3 kernel.
    */
  public void checkKernel() throws KernelCheckException;

  /**
    * This method exchanges the old kernel components like *.dll, *.exe and *.so at
    * operating system level with the new ones.
    *
    * @param lockId Lock id of the kernel directory.
    * @exception KernelExchangeException Error during exchanging the executables.
    * @exception InstanceStopException  Error during stopping the R/3 instances.
    * @exception InstanceStartException  Error during starting the R/3 instances.
    */
  public void exchange(KernelDirLockIdIF lockId) throws KernelExchangeException, InstanceStopException, InstanceStartException;

  /**
    * This method exchanges the old kernel components like *.dll, *.exe and *.so at 
    * operating system level with the new ones.
    * 
    * @exception KernelExchangeException Error during exchanging the executables.
    * @exception InstanceStopException Error during stopping the R/3 instances.
    * @exception InstanceStartException Error during starting the R/3 instances.
    */
  public void exchange() throws KernelExchangeException, InstanceStopException, InstanceStartException;

  /**
   * Removes all temporary resources that have been used during the kernel package installation.
   *
   * @exception CleanupException Error during cleanup (e.g. dir removal).
   */
  public void cleanup() throws CleanupException;

  /**
   * Sets a handler for kernel archive errors (errors that affect a single kernel object). 
   * 
   * @param handler Kernel archive error handler.
   */

  public void setKernelItemErrorHandler(KernelItemErrorHandlerIF handler);

  /**
   * Returns the number of kernel archive objects to be extracted from the corresponding kernel archive file.
   *
   * @return Number of kernel archive objects to be extracted.
   */
  public int getNumberItemsToExtract();

  /**
   * Returns the number of kernel archive objects applicable for installation.
   *
   * @return Number of kernel archive objects applicable for installation.
   */
  public int getNumberItemsToCheck();

  /**
   * Returns the number of kernel objects to be copied from the temporary
   * kernel directory to the target kernel executable directory.
   *
   * @return Number of kernel objects to be copied.
   */
  public int getNumberItemsToExchange();
}
