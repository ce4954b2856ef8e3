/*
 * Extends the inherited exec service protocol with LUP-specific commands for listing, deleting and
 * writing files, checking disk space, reporting service info, setting mail recipients and cleaning
 * up download directories. The overridden execute method matches the incoming command against
 * LupServiceCommand constants and calls one cmd handler, or passes anything unmatched to the
 * superclass. Each handler reads attributes or sub-elements of the command element, delegates the
 * work to LUPFileManager, the execution provider, the operating system or the server manifest, and
 * returns a newly built XML result element. The mail-recipient and clean-up handlers return null
 * instead of a result. Handlers share only the inherited execProvider and logger fields.
 */
package com.sap.sdt.lup.service.remote;

import com.sap.sdt.exec.remote.ConnectionStorageIF;
import com.sap.sdt.exec.remote.ExecServiceComandIF;
import com.sap.sdt.exec.remote.protocol.ExecServiceProtocolV21;
import com.sap.sdt.lup.service.LupExecutionProviderIF;
import com.sap.sdt.lup.service.fileman.FileFilters;
import com.sap.sdt.lup.service.fileman.LUPFileManager;
import com.sap.sdt.lup.service.slm.SLMConnectionStateException;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.io.DiskVolumeFactory;
import com.sap.sdt.util.io.DiskVolumeIF;
import com.sap.sdt.util.io.OSCommandExecutor;
import com.sap.sdt.util.io.UnexpectedOSOutputException;
import com.sap.sdt.util.manifest.SDTServerManifest;
import com.sap.sdt.util.manifest.SDTServerManifestException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents the LUP to SLM Service Mode protocol, Version 2.1. This means it implements an interface which
 * allows an APM running in Service Mode to receive and process requests from an SLM.<br>
 * Object of this class are not threadsafe.<br>
 */
public class LupServiceProtocolV21 extends ExecServiceProtocolV21{
    
    
    /**
     * Constructor
     * @param execProvider the provider which can execute the commands
     * @param logger the logger to use
     * @param storage the connection storage to use
     */
    public LupServiceProtocolV21(LupExecutionProviderIF execProvider, LoggerIF logger, ConnectionStorageIF storage){
        // The provider is stored by the superclass under its general type; because this
        // constructor only accepts a LupExecutionProviderIF, cmdSetMailRecipient can later cast
        // execProvider back to that interface.
        super(execProvider,logger,storage);
    }
    
    
    @Override
    protected XMLElementIF execute(ExecServiceComandIF command, XMLElementIF cmdEl)  throws DiagException {
        // Branches are tested top to bottom and the first matching constant wins, so a command is
        // handled by exactly one cmd method.
        if(LupServiceCommand.LIST_FILES.equals(command)){
            return cmdListFiles(cmdEl);
        }
        else if(LupServiceCommand.DELETE_FILES.equals(command)){
            return cmdDeleteFiles(cmdEl);
        }
        else if(LupServiceCommand.CHECK_OPEN_REQ_LIST.equals(command)){
            return cmdCheckOpenReqList(cmdEl);
        }
        else if(LupServiceCommand.CHECK_DISK_SPACE.equals(command)){
            return cmdCheckDiskSpaceProps(cmdEl);
        }
        else if(LupServiceCommand.GET_LUP_SERVICE_INFO.equals(command)){
            return cmdGetLupServiceInfo(cmdEl);
        }
        else if(LupServiceCommand.SET_MAIL_RECIPIENT.equals(command)){
            return cmdSetMailRecipient(cmdEl);
        }
        else if (LupServiceCommand.STORE_TXT_TO_FILE.equals(command)) {
            return cmdStoreTxtToFile(cmdEl);
        }
        else if (LupServiceCommand.CLEAN_UP.equals(command)) {
            return cmdCleanUp(cmdEl);
        }
        else{
            // Any command not matched above falls through here, so the commands of the base
            // protocol stay available.
            return super.execute(command, cmdEl);
        }
    }
    
    
    /**
     * Returns the supported protocol versions, the SDT server version and all active SDT request types
     * @param el XML command element
     * @return service info element
     */
    protected XMLElementIF cmdGetLupServiceInfo(XMLElementIF el) throws SDTServerManifestException{

        // The version is read before any element is built, so a manifest that cannot be loaded
        // ends the command with SDTServerManifestException and no partial result.
        String lupVersion = getSDTServerVersionFromManifest();
        XMLElementIF lupServInfoEl = XMLAdmin.createXMLElement();
        lupServInfoEl.setName("CmdLupServiceInfo");
        {
            XMLElementIF v1Element = XMLAdmin.createXMLElement();
            v1Element.setName("Version");
            v1Element.setContent("2.1");
            XMLElementIF v2Element = XMLAdmin.createXMLElement();
            v2Element.setName("Version");
            v2Element.setContent("2.1");
            XMLElementIF sdtVersElement = XMLAdmin.createXMLElement();
            sdtVersElement.setName("SDTVersion");
            sdtVersElement.setContent(lupVersion);       
            lupServInfoEl.add(v1Element);
            lupServInfoEl.add(v2Element);
            lupServInfoEl.add(sdtVersElement);      
        }
        // add all actices SDTRequestTypes
        {
            // Adds one SDTRequestType child per active request type, with the type name as an
            // attribute and a nested Version taken from the handler for that type; for a type X
            // the child is an SDTRequestType with type="X" holding a Version element. An empty set
            // adds no such children.
            Set<String> requestTypes = execProvider.getRequestTypes();
            Iterator<String> it = requestTypes.iterator();
            while(it.hasNext()){
                String requestTypeName = it.next();
                XMLElementIF reqTypeEl = XMLAdmin.createXMLElement();
                reqTypeEl.setName("SDTRequestType");
                reqTypeEl.setAttr("type", requestTypeName);
                XMLElementIF reqTypeVersionEl = XMLAdmin.createXMLElement();
                reqTypeVersionEl.setName("Version");
                reqTypeVersionEl.setContent(execProvider.getHandlerVersion(requestTypeName));
                reqTypeEl.add(reqTypeVersionEl);
                lupServInfoEl.add(reqTypeEl);
            }
        }
        return lupServInfoEl;
    }
    
    /**
     * Sets the SMTP-Server, MailSender, MailReceiver properties (required for error notification in background)
     * @param el XML command element
     * @return always null
     */
    protected XMLElementIF cmdSetMailRecipient(XMLElementIF el){
        String smtpServer = null;
        String mailSender = null;
        String mailReceiver = null;
        
        // Every sub-element is scanned and names are compared exactly; if a name occurs twice the
        // later content wins, and a name that never occurs leaves its value null, which is passed
        // on as null.
        Iterator iter = el.getSubElements();
        int i = 0;
        while(iter.hasNext()){
            XMLElementIF subEl = (XMLElementIF)iter.next();
            if(subEl.getName().equals("SMTP-Server")) {
                smtpServer = subEl.getContent();
            }
            if(subEl.getName().equals("MailSender")) {
                mailSender = subEl.getContent();
            }
            if(subEl.getName().equals("MailReceiver")) {
                mailReceiver = subEl.getContent();
            }
            ++i;
        }
        
        ((LupExecutionProviderIF)execProvider).setMailRecipient(smtpServer,mailSender,mailReceiver);
        // The provider call is the only effect; the caller gets no result element.
        return null;
    }
    
    
    /**
     * Returns the list of files and directories in a specific directory, matching the given filters.
     * @param el XML command element
     * @return the expected directory entries
     */
    protected XMLElementIF cmdListFiles(XMLElementIF el) throws XMLException{
        // The request id is copied into the result element so the caller can match the response to
        // its request.
        String myId = el.getAttrString("id");
        XMLElementIF dir = el.getElement("directory");
        Set<FileFilter> filters = new HashSet<FileFilter>();

        Iterator<XMLElementIF> iter = el.getSubElements();
        int i = 0;
        while(iter.hasNext()){
            XMLElementIF el2 = iter.next();
            // Only sub-elements named filter create filters; type name gives a name filter, and
            // any other type has its value parsed as a long timestamp, so a non-numeric value
            // throws NumberFormatException.
            if(el2.getName().equals("filter")){
                String type = el2.getAttrString("type");
                String value = el2.getAttrString("value");
                if(type.equals("name")) {
                    filters.add(new FileFilters.FFName(value));
                }
                else{
                    filters.add(new FileFilters.FFTimeStamp(Long.parseLong(value),true));
                }
            }
            ++i;
        }
        
        LUPFileManager fileMan = new LUPFileManager();
        // The directory path is the content of the directory sub-element, and all collected
        // filters are applied by the file manager.
        File[] files = fileMan.listFiles(new File(dir.getContent()), filters);
        // A null listing is replaced by an empty array, so the result then holds no fileInfo
        // children instead of failing.
        if(files == null) {
            files =  new File[0];
        }
        
        XMLElementIF listFilesResEl = XMLAdmin.createXMLElement();
        listFilesResEl.setName("CmdListFilesResult");
        listFilesResEl.setAttr("id",myId);
        
        for(int i2 = 0; i2 < files.length;++i2){
            XMLElementIF fileInfoEl = XMLAdmin.createXMLElement();
            fileInfoEl.setName("fileInfo");

                XMLElementIF nameEl = XMLAdmin.createXMLElement();
                nameEl.setName("name");
                nameEl.setContent(files[i2].getName());
                
                XMLElementIF pathEl = XMLAdmin.createXMLElement();
                pathEl.setName("path");
                pathEl.setContent(files[i2].getAbsolutePath());
                
                XMLElementIF timestampEl = XMLAdmin.createXMLElement();
                timestampEl.setName("timestamp");
                // File.lastModified gives milliseconds since the epoch, and 0 if the file is gone
                // or cannot be read.
                timestampEl.setContent(Long.toString(files[i2].lastModified()));
                
                XMLElementIF sizeEl = XMLAdmin.createXMLElement();
                sizeEl.setName("size");
                // Size is reported in kilobytes, rounded to the nearest whole number: 1536 bytes
                // gives 1.5 and becomes 2, while 511 bytes gives about 0.499 and becomes 0.
                int sizeKB = Math.round(files[i2].length() / 1024f);
                sizeEl.setContent(Integer.toString(sizeKB));
                
            fileInfoEl.add(nameEl);
            fileInfoEl.add(pathEl);
            fileInfoEl.add(timestampEl);
            fileInfoEl.add(sizeEl);
            listFilesResEl.add(fileInfoEl);
        }
        
        return listFilesResEl;
    }

    
    /**
     * Deletes all files listed. In case deletion of a file or directory was impossible, its name is
     * included in result element
     * @param el XML command element
     * @return acknowledge element
     */
    protected XMLElementIF cmdDeleteFiles(XMLElementIF el) throws XMLException{
        String myId = el.getAttrString("id");
        Iterator<XMLElementIF> fileElIter = el.getSubElements();
        // The array is sized from the sub-element count and filled in iteration order; the content
        // of each sub-element, whatever its name, is taken as a path.
        File[] files = new File[el.getNoOfSubElements()];
        
        int i = 0;
        while(fileElIter.hasNext()){
            files[i] = new File(fileElIter.next().getContent());
            ++i;
        }
        
        LUPFileManager fileMan = new LUPFileManager();
        // The file manager returns the files it could not delete; the result element reports these
        // instead of throwing.
        File[] excepted = fileMan.deleteFiles(files);
        
        XMLElementIF listFilesResEl = XMLAdmin.createXMLElement();
        listFilesResEl.setName("CmdDeleteFilesResult");
        listFilesResEl.setAttr("id",myId);
        // With two paths of which one cannot be deleted, the result gets deletedAll="false" and an
        // excepted child holding one file entry with its absolute path; an empty array gives
        // deletedAll="true" and no children.
        if(excepted.length > 0){
            listFilesResEl.setAttr("deletedAll","false");
            XMLElementIF exceptedEl =  XMLAdmin.createXMLElement();
            exceptedEl.setName("excepted");
            listFilesResEl.add(exceptedEl);
            for(int i2 = 0; i2 < excepted.length; ++i2){
                XMLElementIF fileEl = XMLAdmin.createXMLElement();
                fileEl.setName("file");
                fileEl.setContent(excepted[i2].getAbsolutePath());
                exceptedEl.add(fileEl);
            }
        }
        else{
            listFilesResEl.setAttr("deletedAll","true");
        }
        
        return listFilesResEl;
    }


    /**
     * Checks, if a requestList was  processed earlier by the LUP.
     * @param el XML command element
     * @return acknowledge element
     */
    protected XMLElementIF cmdCheckOpenReqList(XMLElementIF el) throws XMLException{
        // The provider decides the answer; the attribute carries the boolean as the text true or
        // false.
        boolean openReqListsexist = execProvider.hasExecutedRequestList();
        XMLElementIF checkOpenReqLstEl = XMLAdmin.createXMLElement();
        checkOpenReqLstEl.setName("CmdCheckOpenReqList");
        checkOpenReqLstEl.setAttr("openReqListExisting", String.valueOf(openReqListsexist));
        return checkOpenReqLstEl;
    }
    
    
    /**
     * Returns the free disk space on the drive of the given path. A missing directory is created first.
     * @param el XML command element
     * @return acknowledge element
     */
    protected XMLElementIF cmdCheckDiskSpaceProps(XMLElementIF el) throws XMLException, UnexpectedOSOutputException{
        XMLElementIF checkDiskSpaceEl = XMLAdmin.createXMLElement();
        String filePath = el.getAttrString("fileFullPathOnDrive");
        File f = new File(filePath);
        long freeSpaceKB;
        // A missing path is created with File.mkdir, which creates only the last directory level,
        // and is then given mode 775 through chmod. An IOException from that step is printed and
        // ignored, so free space is still measured.
        if( ! f.exists()){
            try {
                OSCommandExecutor mng = new OSCommandExecutor();
                f.mkdir();               
                String[] command = {"chmod", "775", filePath};
                mng.changePermissionRightsForLinux(command);

            } catch (IOException e) {
                e.printStackTrace();;
            }
        }
        
        // The disk volume is looked up for the path itself, and its free space in kilobytes goes
        // into freeSpaceOnDriveKB.
        DiskVolumeIF diskVolume = DiskVolumeFactory.createDiskVolume(f);
        freeSpaceKB = diskVolume.getFreeSpaceKB();
        checkDiskSpaceEl.setName("CmdCheckDiskSpaceProps");
        checkDiskSpaceEl.setAttr("freeSpaceOnDriveKB", String.valueOf(freeSpaceKB));
        return checkDiskSpaceEl;
    }
    
    /**
     * Writes the given text to the given file.
     * @param element XML command element
     * @return acknowledge element
     */
    public XMLElementIF cmdStoreTxtToFile(XMLElementIF element) throws SLMConnectionStateException, XMLException {
        XMLElementIF writtenReqListXML = XMLAdmin.createXMLElement();
        writtenReqListXML.setName("CmdStoreTxtToFile");
        boolean writngToFileSuccessful = false;
        
        // Both the target path and the text come from attributes of the command element, so the
        // text to store travels as an attribute value.
        String filePathForStore = element.getAttrString("pathToFile");
        String reqListXML = element.getAttrString("txtToStore");
        LUPFileManager lfm = new LUPFileManager();
        // writtenAll stays false if writeToFile returns false or throws IOException; the exception
        // itself is dropped and not reported to the caller.
        try {
            writngToFileSuccessful = lfm.writeToFile(reqListXML, filePathForStore);
        } catch (IOException ignore) {}
        
        writtenReqListXML.setAttr("writtenAll", String.valueOf(writngToFileSuccessful));        
        return writtenReqListXML;
    }
    
    private String getSDTServerVersionFromManifest() throws SDTServerManifestException {
        // The manifest is the file sdtmanifest.mf in the server property directory, and it is
        // loaded again on every call.
        File manifestFile = new File(SDTServerAdmin.getInstance().getFileSystem().getPropDir(), 
                "sdtmanifest.mf");
        SDTServerManifest manifest = new SDTServerManifest(manifestFile);
        manifest.load();
        VersionIF version = manifest.getSDTServerVersion();
        return version.getVersionString();
    }
    
    /**
     * Cleanup of download-directory with directory-list.
     * @param el XML command element
     * @return always null
     */
    protected XMLElementIF cmdCleanUp(XMLElementIF el) throws SLMConnectionStateException, XMLException{
        XMLElementIF resultCleanUp = null;
        boolean cleaned = false;
        
        // Both values are the text content of named sub-elements; the sub-directory list is passed
        // on as one string for the file manager to interpret.
        String downloadPath = el.getElement("download-directory").getContent();
        String subPaths = el.getElement("sub-directories").getContent();
        logger.info(getClass(), "Cleanup of directory " + downloadPath + " with sub-directories list: " + subPaths);
        
        LUPFileManager lfm = new LUPFileManager();
        try {
            // An IOException during clean-up counts as not cleaned, the same as a false return.
            cleaned = lfm.cleanUp(downloadPath, subPaths);            
        } catch (IOException ignore) {
            cleaned = false;
        }        
        logger.info(getClass(), "Cleaned up all folders from list: " + cleaned);
        
        // The clean-up outcome appears only in the log; the caller always receives null.
        return resultCleanUp;
    }
}
