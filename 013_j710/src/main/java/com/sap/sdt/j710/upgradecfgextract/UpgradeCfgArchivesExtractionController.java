package com.sap.sdt.j710.upgradecfgextract;

import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.upgradecfgextract.AbstractUpgradeExtractionController;
import com.sap.sdt.j2ee.tools.upgradecfgextract.UpgradeCfgExtractionException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sl.util.sduread.api.FileExtractionException;
import com.sap.sl.util.sduread.api.IllFormattedSduFileException;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SduContentMember;
import com.sap.sl.util.sduread.api.SduFile;
import com.sap.sl.util.sduread.api.SduReader;
import com.sap.sl.util.sduread.api.SduReaderFactory;
import com.sap.sl.util.sduread.api.SduSelectionEntries;
import com.sap.sl.util.sduread.api.SduSelectionEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for extracting upgrade configuration items contained in SAP Web AS upgrade configuration archives
 * from a SCA file.
 * A SCA file may contain one or more SDA archives with the selection attribute
 * {@value #UPGRADE_SELECTION_ATTRIBUTE_KEY} and the requested component type as value.
 */
public class UpgradeCfgArchivesExtractionController extends AbstractUpgradeExtractionController implements MsgIdConstants {

    /**
     * Only entries that have this attribute key and a value equal to the requested component type
     * are extracted.
     */
    private static final String UPGRADE_SELECTION_ATTRIBUTE_KEY = "select_deploytarget";

    private static TracerIF trc = TracerAdmin.getTracer();

    /**
     * Created once per controller and reused for every readFile call.
     */
    private SduReader sduReader = null;
    
    /**
     * Creates a UpgradeCfgArchivesExtractionController.
     */
    public UpgradeCfgArchivesExtractionController() {
        sduReader = SduReaderFactory.getInstance().createSduReader();
    }
    
    /**
     * Extracts upgrade configuration items from a software component to a target folder.
     * 
     * @param softwareComponent software component.
     * @param componentType this parameter defines which contents will be extracted.
     * @param destDir the destination directory.
     * 
     * @throws UpgradeCfgExtractionException if the software component archive is missing, is not
     *                   a valid SCA file, or cannot be read or extracted.
     */
    public void extractUpgradeCfgFiles(SoftwareComponentIF softwareComponent, String componentType, File destDir) throws UpgradeCfgExtractionException {

        String filePath = softwareComponent.getCurrentSupportPackage().getArchiveLocation();

        // A component whose current support package has no archive location is rejected before any
        // file access.
        if (filePath == null) {
            throw new UpgradeCfgExtractionException(INVALID_ARCHIVE_FILE, 
                    new String[]{
                    "null",
                    softwareComponent.getName(), 
                    softwareComponent.getVendor()
            });
        }

        ScaFile scaFile = null;

        try {            
            SduFile currentComponent = sduReader.readFile(filePath);

            // Only ScaFile offers the getAllContents and extractSelection calls used below; any
            // other SDU type is reported as an invalid archive.
            if (isSca(currentComponent)) {
                scaFile = (ScaFile) currentComponent;
            } else {
                throw new UpgradeCfgExtractionException(INVALID_ARCHIVE_FILE, 
                        new String[]{
                        "null",
                        softwareComponent.getName(), 
                        softwareComponent.getVendor()
                });                
            }
            
            SduSelectionEntry [] sapJupComponents = inspectSofwareComponent(scaFile, componentType);

            // When no SDA matches, nothing is extracted and destDir is left untouched. This is not
            // treated as an error.
            if (sapJupComponents.length > 0) {
                log.info(getClass(), EXTRACTING_UPGRADE_COMPONENT, destDir.getAbsolutePath());
                scaFile.extractSelection(sapJupComponents, destDir.getAbsolutePath());
                
            }
        } catch (IllFormattedSduFileException ifsfe) {
            // Each library failure is traced and rethrown as UpgradeCfgExtractionException with
            // the archive path as its argument. Read and extraction failures share message 005.
            trc.catching(getClass(), ifsfe);
            UpgradeCfgExtractionException uee = new UpgradeCfgExtractionException(ILLEGAL_SDU_FILE_FORMAT, 
                new String[]{
                    filePath
            }, ifsfe);
            trc.throwing(getClass(), uee);
            throw uee;
        } catch (IOException ioe) {
            trc.catching(getClass(), ioe);
            UpgradeCfgExtractionException uee = new UpgradeCfgExtractionException(IO_ERROR_SDU_EXTRACTION, 
                    new String[]{
                    filePath
            }, ioe);
            trc.throwing(getClass(), uee);
            throw uee;
        } catch (FileExtractionException e) {
            trc.catching(getClass(), e);
            UpgradeCfgExtractionException uee = new UpgradeCfgExtractionException(IO_ERROR_SDU_EXTRACTION, 
                    new String[]{
                    filePath
            }, e);
            trc.throwing(getClass(), uee);
            throw uee;
        }
    }
    
    /**
     * Collects matching selection entries from every SDA in the SCA, in archive order. Returns an
     * empty array, never null, when none match.
     */
    private SduSelectionEntry [] inspectSofwareComponent(ScaFile scaFile, String type) {
        List<SduSelectionEntry> allJupSelectionEntries = new ArrayList<SduSelectionEntry>();        
        SduContentMember[] sdas = scaFile.getAllContents();
        
        for (int i = 0; i < sdas.length; i++) {        
            trc.debug(getClass(), "Currently processing SDA {0}...", sdas[i].getFileNameWithinSdu());
            SduSelectionEntries allSelectionEntries = sdas[i].getSelectionEntries();
            // Any SDA coming with the components may not contain upgrade configuration. Therefore, we have to iterate
            // the whole SCA and check if the selection entry matches the requested type.
            inspectSelectionEntries(allSelectionEntries, allJupSelectionEntries, sdas[i].getFileNameWithinSdu(), type);            
        }
        return allJupSelectionEntries.toArray(new SduSelectionEntry[0]);
    }
    
    private void inspectSelectionEntries(SduSelectionEntries selectionEntries,
            List<SduSelectionEntry> allJupSelectionEntries, String sdaName, String type) {

        SduSelectionEntry [] selectionEntry = selectionEntries.getSelectionEntries();

        // A null attribute or value stops the scan for this SDA only; the caller goes on with the
        // next SDA.
        for (int i = 0; i < selectionEntry.length; i++) {
            String selectionAttribute = selectionEntry[i].getSelectionAttribute();
            String selectionAttributeValue = selectionEntry[i].getAttributeValue();
            // no attribute in the entry -> end loop
            if ((selectionAttribute == null) || (selectionAttributeValue == null)) break;
            
            trc.debug(getClass(), 
                "{0} has selection attribute {1} and the value of this attribute is {2}", 
                new Object[]{sdaName, selectionAttribute, selectionAttributeValue});
            
            // Key and value must both match exactly, with case counted.
            if (   selectionAttribute.equals(UPGRADE_SELECTION_ATTRIBUTE_KEY)
                && selectionAttributeValue.equals(type)) {
                log.info(getClass(), UPGRADE_COMPONENT_FOUND, sdaName);
                allJupSelectionEntries.add(selectionEntry[i]);
            }
                    
        }
    }
    
    private boolean isSca(SduFile file) {
        return (file instanceof ScaFile);
    }
}
