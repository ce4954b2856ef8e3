package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.aserv.ApplPackComponentFinderIF;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestBuilder;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;

/**
 * Finds the component configuration (upgrade requests) contained in the
 * archives of development components. The analysis of the archives is
 * done by {@link DeployArchivesAnalyzer}.
 *  
 */
public class ApplPackComponentFinder implements ApplPackComponentFinderIF,
        MsgIdConstants {
    private static TracerIF trc = TracerAdmin.getTracer();

    private LoggerIF logger = null;
    
    /**
     * Set only by the two phase-context constructors; getComponentApplPacks() without arguments
     * depends on it.
     */
    protected DeployArchivesAnalyzer archivesAnalyzer= null;

    public ApplPackComponentFinder(LoggerIF logger) {
        this.logger = logger; 
    }

    public ApplPackComponentFinder(PhaseContextIF phaseContext) {
        this(phaseContext.getLogger());
        archivesAnalyzer = new DeployArchivesAnalyzer(phaseContext);
        
    }
    
    public ApplPackComponentFinder(PhaseContextIF phaseContext, ManagedComponentIF[] targetComponents, String version) {
        this(phaseContext.getLogger());
        archivesAnalyzer = new DeployArchivesAnalyzer(targetComponents, phaseContext.getFileSystem(),  version, logger);
    }

    /**
     * Returns all component configuration upgrade descriptions for the given
     * component. Uses the archive of the current patch of the given component.
     * @param devComponent a component to search for.
     * @return a list of the upgrade request XML elements.
     * @throws DiagException
     */
    public List<XMLElementIF> getComponentApplPacks(DevelopmentComponentIF devComponent) throws DiagException {
        List<XMLElementIF> result = new ArrayList<XMLElementIF>();
        // A null component yields an empty list rather than an error.
        if (devComponent==null)
        	return result;
        File upgradeArchive = new File(devComponent.getCurrentDevCompPatch().getArchiveLocation());
        logger.info(this.getClass(), "msg.j2ee.aserv.0052", upgradeArchive.getAbsolutePath());
        JarFileExtractor extractor = new JarFileExtractor(upgradeArchive);
        List<JarEntry> xmlJarEntries = extractor.getFilesWithExtension("xml");
        for (int j = 0; j < xmlJarEntries.size(); j++) {
            JarEntry entry = xmlJarEntries.get(j);
            // An XML entry that fails to parse is logged and skipped, so one bad file does not
            // stop the scan; an I/O failure aborts the whole archive instead.
            try {
                InputStream stream = extractor.getJarEntry(entry.getName());
                XMLElementIF xmlElement = XMLAdmin.createXMLElement(stream);
                // Only entries recognized as upgrade requests are collected; other XML files in
                // the archive are ignored.
                if (ApplPackRequestBuilder.isUpgradeRequest(xmlElement)){
                    logger.info(this.getClass(), "msg.j2ee.aserv.0053", entry.getName(), upgradeArchive.getAbsolutePath());
                    result.add(xmlElement);
                }
            } catch (XMLException e) {
                trc.catching(this.getClass(), e);
                logger.info(this.getClass(), "msg.j2ee.aserv.0054", entry.getName());
            } catch (IOException e) {
                trc.catching(this.getClass(), e);
                throw new J2eeApplPackException("msg.j2ee.aserv.E004", new String[]{
                    devComponent.getCurrentDevCompPatch().getArchiveLocation()}, e);
            }
        }
        return result;
    }
    
    /**
     * Returns <code>true</code>, if there is the upgrade configuration for 
     * the given component. 
     * @param devComponent
     * @return <code>true</code> if at least one upgrade request was found
     * @throws DiagException
     */
    public boolean hasUpgradeConfiguration(DevelopmentComponentIF devComponent) throws DiagException {
    	// This parses every XML entry of the archive even though only emptiness is checked.
    	List<XMLElementIF> res =getComponentApplPacks(devComponent);
	    return !res.isEmpty(); 
    }

    /**
     * Collects the requests of every development component found in the data/appl directory, in
     * analyzer order; one unreadable archive aborts the whole call.
     */
    public List<XMLElementIF> getComponentApplPacks() throws DiagException {
        List<XMLElementIF> result = new ArrayList<XMLElementIF>();
        DevelopmentComponentIF[] comps = archivesAnalyzer.analizeUpgradeComponents();
        for (int i=0;i<comps.length;i++) {
            result.addAll(getComponentApplPacks(comps[i]));
        }
        return result;        
    }


}
