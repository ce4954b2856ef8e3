package com.sap.sdt.tools.extract.toc;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.extract.AbstractAction;
import com.sap.sdt.tools.extract.ArchiveHandlerIF;
import com.sap.sdt.tools.extract.ArchivingFactoryProperties;
import com.sap.sdt.tools.extract.ArchivingProcessException;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.ArchiveTocIF;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggerIF;

import java.util.Iterator;

/**
 * This class allows for the extraction of certain archives, which are enlisted in a Table of 
 * Content (TOC). Note: The class is not thread-safe!
 */
public class ArchiveTocHandler extends AbstractAction implements ArchiveTocHandlerIF, ArchiveTocTraceIF, MsgIdConstants{
    // This field holds the RCS ID.
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/toc/ArchiveTocHandler.java#1 $";
    // The execution status implementation to be used for functions, which should be performed only once.
    private ExecutionStatusIF status = null;
    // Contains a logger, if set.
    private LoggerIF logger = null;
    // Stores the Table of Content
    private ArchiveTocIF archiveToc = null;
    // Stores reference to archive factory properties.
    private ArchivingFactoryProperties prop = null;

    /**
     * Constructs an {@code ArchiveTocHandler} with default archive factory properties. Note: The 
     * field containing the reference to the table of content will be set to null. 
     */
    public ArchiveTocHandler(){
        // The TOC stays null here, so only extract(ArchiveTocIF) can be used until a TOC is set;
        // extract() would fail on the null TOC.
        this((ArchiveTocIF)null,new ArchivingFactoryProperties());
    }

    /**
     * Constructs an {@code ArchiveTocHandler} with the given archive factory properties. Note: The 
     * field containing the reference to the table of content will be set to null.
     * 
     * @param _prop the archive factory properties, not null
     */
    public ArchiveTocHandler(ArchivingFactoryProperties _prop){
        // The TOC field keeps its null default, with the same limits as the no-argument
        // constructor.
        setArchivingFactoryProperties(_prop);
    }

    /**
     * Constructs an {@code ArchiveTocHandler} with the given archive Table of Content and the 
     * default archive factory properties.
     * 
     * @param _archiveToc the Table of Content, not null
     */
    public ArchiveTocHandler(ArchiveTocIF _archiveToc){
        this(_archiveToc,new ArchivingFactoryProperties());
    }

    /**
     * Constructs a {@code ArchiveTocHandler} with the given archive Table of Content and archive
     * factory properties.
     *  
     * @param _archiveToc the Table of Content, not null
     * @param _prop the archive factory properties, not null
     */
    public ArchiveTocHandler(ArchiveTocIF _archiveToc,ArchivingFactoryProperties _prop){
        setArchiveToc(_archiveToc);
        setArchivingFactoryProperties(_prop);
    }

    /**
     * Sets the given {@code LoggerIF}. During extraction the logger is passed on to the archive 
     * handlers created for the archives enlisted in the table of contents. 
     * 
     * @param log the logger, which should be used for logging, could be null
     */
    public void setLogger(LoggerIF log){
        logger = log;
    }

    /**
     * Writes a message to the logger object with the given key if a logger is set.
     * 
     * @param cl the class, the message refers to, not null
     * @param msgId the message key, not null
     */
    private void logInfo(Class cl,String msgId){
        // Logging is optional; without a logger the message is dropped silently.
        if(logger == null){
            return;
        }
        logger.info(cl,msgId);
    }

    /**
     * Writes a message to the logger object with the given key and given parameters if a logger is 
     * set.
     * 
     * @param cl the class, the message refers to, not null
     * @param msgId the message key, not null
     * @param param1 the first parameter, not null
     * @param param2 the second parameter, not null
     */
    private void logInfo(Class cl,String msgId,Object param1,Object param2){
        if(logger == null){
            return;
        }
        logger.info(cl,msgId,param1,param2);
    }

    /**
     * Sets the archive Table of Content.
     * 
     * @param _archiveToc the Table of Content, not null
     */
    private void setArchiveToc(ArchiveTocIF _archiveToc){
        archiveToc = _archiveToc;
    }

    /**
     * Gets the currently used table of contents.
     * 
     * @return the archive table of contents
     */
    public ArchiveTocIF getArchiveToc(){
        return archiveToc;
    }

    /**
     * Sets the archive factory properties.
     * 
     * @param _prop the archive factory properties, not null
     */
    private void setArchivingFactoryProperties(ArchivingFactoryProperties _prop){
        prop = _prop;
    }

    /**
     * Gets the archive factory properties.
     * 
     * @return the archive factory properties
     */
    public ArchivingFactoryProperties getArchivingFactoryProperties(){
        return prop;
    }

    /**
     * Sets the given Table of Content and calls {@code extract()}.
     * 
     * @param _archiveToc the Table of Content, not null
     * 
     * @throws ExtractOperationException in case the table of content cannot be extracted
     */
    public void extract(ArchiveTocIF _archiveToc) throws ExtractOperationException{
        setArchiveToc(_archiveToc);
        extract();
    }

    /**
     * Extracts in a loop using the defined archive table of contents. For each single archive not 
     * yet recorded as executed in the status object {@code ArchiveHandlerIF.extractArchive()} is 
     * called.
     * 
     * @throws ExtractOperationException in case one or more archives could not be extracted
     */
    public void extract() throws ExtractOperationException{
        ArchiveHandlerIF ahIF = null;
        ExtractOperationException aex = null;
        String archiveOperationUID = null;
        
        // A null TOC throws a NullPointerException here, before any action ID is set.
        trc.info(getClass(),LOG_MSG_I105,new String[]{getArchiveToc().getPath()});
        setActionID();
        trc.info(getClass(),LOG_MSG_I104,getActionIDString());

        // Position in the TOC, starting at 1. With the archive name it builds the status key:
        // "a.sar" at position 2 gives "a.sar_2". So the same archive listed twice gets two keys,
        // and reordering the TOC changes the keys.
        int i = 1;
        boolean executed = false;
        Iterator it = archiveToc.iterator();
        while(it.hasNext()){
        	// An archiver is created for every entry, even one already executed, because the key
        	// needs the archive name from the handler.
        	ahIF = UtilFactoryManager.getArchivingFactory().createArchiver((ArchiveIF)it.next(),prop);
        	archiveOperationUID = ahIF.getArchive().getName()+"_"+i;
            // The status object has no default and must be set via setStatus before extracting, or
            // this line throws a NullPointerException.
            executed = getStatus().wasExecuted(archiveOperationUID);
            if(!executed){
                // The logger is passed on even when it is null.
                ahIF.setLogger(logger);
                ahIF.setActionID();
                try{
                    trc.info(getClass(),LOG_MSG_I115,ahIF.getArchive().getName(),ahIF.getActionIDString());
                    ahIF.extractArchive(ahIF.getActionID());
                    if(!executed){
                        // The entry is recorded only after extractArchive returns normally, so a
                        // failed archive is tried again on the next run with the same status
                        // object.
                        getStatus().setToExecuted(archiveOperationUID);
                    }
                    logInfo(getClass(),MSG_TOC_001,ahIF.getArchive().getName(),ahIF.getActionIDString());
                }catch(ArchivingProcessException ex){
                    // One TOC exception is created on the first failure and every failure is added
                    // to it as a child. The loop goes on with the remaining archives. Exceptions
                    // other than ArchivingProcessException leave the loop at once, and the
                    // failures collected so far are not thrown.
                    if(aex == null){
                        aex = new ArchiveTocException(getArchiveToc());
                    }
                    aex.addChild(ex);
                }
            }
            i++;
        }
        // Thrown only after all entries were tried. MSG_TOC_002 is logged only when none failed,
        // which includes an empty TOC.
        if(aex != null){
            throw aex;
        }
        logInfo(getClass(),MSG_TOC_002);
    }

    /**
     * Sets the execution status object. See {@code ArchiveTocHandlerIF} for more information!
     * 
     * @param statusIF the execution status object to be used, not null
     */
    public void setStatus(ExecutionStatusIF statusIF){
        status = statusIF;
    }

    /**
     * Gets the execution status object.
     * 
     * @return the execution status object, null for uninitialized
     */
    protected ExecutionStatusIF getStatus(){
        return status;
    }
}
