package com.sap.sdt.cvl.model.api;

/**
 * A requirements from a component (version)
 * 
 */
public interface RequirementIF {

     /**
      * @return the component to which this requirement is for
      */
     public SoftwareComponentIF getComponent();
     
     /**
      * @return the provider of the requiremenet
      */
     public String getProvider();
     
     /**
      * @return the version info of the requirement
      */
     public VersionInfoIF getVersionInfo();
     
}
