package com.sap.sdt.jmt.util;

import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.serviceframework.api.CommonFactory;

import java.util.Set;

/**
 * This interface provides service operations for the service framework. 
 */
public interface SFUtils {
    /**
     * Interface constant, inherited by every class that implements this interface.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/util/SFUtils.java#1 $"; //$NON-NLS-1$
    
    /**
     * Copy service entries and manager entries using given service properties.
     */
    public void copyServiceProperties(String        nameSuffix,
                                      Set           serviceProperties,
                                      CommonFactory spm,
                                      CommonFactory spm2,
                                      boolean       overwrite,
                                      boolean       removeServiceName,
                                      boolean       removeServiceProperty,
                                      byte          debug,
                                      int           oldKey);


    /**
     * Copy manager entries and service entries using given manager properties.
     */
    public void copyManagerProperties(String        nameSuffix,
                                      Set           managerProperties,
                                      CommonFactory pcm,
                                      CommonFactory pcm2,
                                      boolean       overwrite,
                                      boolean       removeManagerName,
                                      boolean       removeManagerProperty,
                                      byte          debug,
                                      int           oldKey);

    /**
     * Return mapped key value.
     */
    public int getMapping(int key);

    /**
     * Copy entry of persistent container file.
     */
    public void copyPersistentContainerFileEntry(String        sourceName,
                                                 String        targetName,
                                                 CommonFactory srcManager,
                                                 CommonFactory targetManager,
                                                 byte          debug,
                                                 int           oldKey);

    /**
     * Copy entry of persistent container file from the source to the target service of the same name.
     */
    public void copyPersistentContainerFileEntry(String        entryName,
                                                 String        serviceName,
                                                 CommonFactory sourceFactory,
                                                 CommonFactory targetFactory) throws MigrationException;

    /**
     * Copy entry of descriptor container file from the source to the target service of the same name.
     */
    public void copyDescriptorContainerFileEntry(String        entryName,
                                                 String        serviceName,
                                                 CommonFactory sourceFactory,
                                                 CommonFactory targetFactory) throws MigrationException;

    /**
     * Copy entry of descriptor container file.
     */
    public void copyDescriptorContainerFileEntry(String        sourceName,                                                                                                               
                                                 String        targetName,
                                                 CommonFactory srcManager,
                                                 CommonFactory targetManager,
                                                 byte          debug,
                                                 int           oldKey);


    /**
     * Copy entries of provider XML file.
     */
    public void copyProviderXMLFileEntry(String        sourceName,
                                         String        targetName,
                                         CommonFactory source,
                                         CommonFactory target,
                                         byte          debug) throws MigrationException;

    /**
     * Copy kernel file entry from source to target factory.
     */
    public void copyKernelFileEntry(String        entryID,
                                    CommonFactory source,
                                    CommonFactory target,
                                    byte          debug,
                                    int           copyAction);
}
