package com.sap.sdt.cvl.model.api;

/**
 * Version information interface
 * 
 */
public interface VersionInfoIF{

     /**
      * @return the release level
      */
     public ReleaseIF getReleaseLevel();
     
     /**
      * @return the support package level
      */
     public long getSupportPackageLevel();
     
     /**
      * @return the patch level
      */
     public long getPatchLevel();
     
     /**
      * @param other
      * @return whether this version info is lower than the other
      * @throws CVLModelException
      */
     public boolean isLower(VersionInfoIF other) throws CVLModelException;
}
