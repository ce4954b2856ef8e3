package com.sap.sdt.tools.scan;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Scanner for SPAM information.
 * 
 * Returns the SPAM longpost in a XML structure 
 * Takes directly the support package names and the log file names as input.
 *
 */
public class SpamScanner implements XMLConstantsIF {
    
    /**
     * Logger to put messages to 
     */
    private LoggerIF log;
    
    /**
     * Constructor with logger
     * @param log Logger to put messages to
     */
    public SpamScanner(LoggerIF log) {
        this.log = log;
    }
    
    /**
     * Creates the longpost in XML from a SpamLongpost object
     * @param spam The SPAM to create the longpost for
     * @return     The longpost
     * @throws     ScanException on errors
     */
    public XMLElementIF createSPAMLongPost(SpamLongpost spam) throws ScanException {
        // Builds longpost(requestID) > tenant(number) > phase(name) > support-package(name) >
        // import-step(name) > error / p-message.
        XMLElementIF longPostEl = XMLAdmin.createXMLElement();
        longPostEl.setName(SPAM_LONGPOST_EL);
        longPostEl.setAttr(SPAM_REQUESTID_ATTR, spam.getRequestID());
        XMLElementIF tenantEl = XMLAdmin.createXMLElement();
        tenantEl.setName(SPAM_TENANT_EL);
        tenantEl.setAttr(SPAM_TENANT_NUMBER_ATTR, spam.getTenantNumber());
        longPostEl.add(tenantEl);
        // Phases go under the single tenant element, not under the root, in list order.
        for (SpamPhase phase : spam.getPhases()) {  
            tenantEl.add(serializeSpamPhase(phase));
        }
        return longPostEl;
    }
    
    /**
     * Serialize a spam phase info to XML
     * @param phase The spam phase to serialize
     * @return              The part of the longpost for the phase
     * @throws              ScanException on errors
     */
    private XMLElementIF serializeSpamPhase(SpamPhase phase) throws ScanException {
        XMLElementIF phaseEl = XMLAdmin.createXMLElement();
        phaseEl.setName(SPAM_PHASE_EL);
        phaseEl.setAttr(SPAM_PHASE_NAME_ATTR, phase.getPhaseName());
        for (SpamPackage spamPackage : phase.getSpamPackages()) {
                phaseEl.add(serializeSpamPackage(spamPackage));
        }
        return phaseEl;
    }
    
    /**
     * Serializes a spampackage info to XML  
     * @param spamPackage  The spam package to serialize
     * @return             The part of the longpost for the spam package
     * @throws             ScanException on errors
     */
    private XMLElementIF serializeSpamPackage(SpamPackage spamPackage) throws ScanException {
        XMLElementIF packageEl = XMLAdmin.createXMLElement();
        packageEl.setName(SPAM_PACKAGE_EL);
        packageEl.setAttr(SPAM_PACKAGE_NAME_ATTR, spamPackage.getPackageName());

        XMLElementIF stepEl = XMLAdmin.createXMLElement();
        stepEl.setName(SPAM_STEP_EL);
        stepEl.setAttr(SPAM_STEP_NAME_ATTR, spamPackage.getStepName());
        packageEl.add(stepEl);
        
        // One collector per package, so messages from all of its step log files merge into one
        // import-step element, in file order.
        LogMessages logMessages = new LogMessages();
        for (File logFile : spamPackage.getStepLogFiles()) {
            scanMessages(logMessages, logFile);
        }
        // All errors are written before all warnings, whatever their order was in the files.
        addLogMessages(stepEl, logMessages);

        return packageEl;
    }  
    
    /** 
     * Add scanned messages to the step element
     * @param stepEl       XML element to add the messages to
     * @param logMessages  Messages to add
     */
    private void addLogMessages(XMLElementIF stepEl, LogMessages logMessages) {
        // Errors
        XMLElementIF errorEl;
        for (String error : logMessages.getErrors()) {
            errorEl = XMLAdmin.createXMLElement();
            errorEl.setName(SPAM_ERROR_EL);
            errorEl.setContent(error);
            stepEl.add(errorEl);
        }
        // Warnings stored as P-Messages
        XMLElementIF warningEl;
        for (String warning : logMessages.getWarnings()) {
            warningEl = XMLAdmin.createXMLElement();
            warningEl.setName(SPAM_WARNING_EL);
            warningEl.setContent(warning);
            stepEl.add(warningEl);
        }
    }
    
    /**
     * Scan one log file 
     * @param logMessages  Collect scanned messages here
     * @param logFile      Log file to scan
     * @throws ScanException on errors
     */
    private void scanMessages(LogMessages logMessages, File logFile) throws ScanException {
        // A null or absent file is skipped silently. A file that exists but fails to read throws,
        // and that aborts the whole longpost.
        if (logFile == null || !logFile.exists()) {
            return;
        }
        LogScanner scanner = new LogScanner(log);
        scanner.scanFile(logFile, logMessages);
    }

}
