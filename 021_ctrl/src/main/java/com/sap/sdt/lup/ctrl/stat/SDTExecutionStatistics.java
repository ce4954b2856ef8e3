/*
 * Collects runtime statistics for one request list. Timing records are kept by the inherited basic
 * statistics and grouped by request id or by the list id, and there is also one XML statistics
 * element per plugin name and request id pair. When built with a data directory, it loads an
 * existing XML file at construction and rewrites that file after each add or record call; without
 * one, nothing is persisted. One read-write lock guards the shared state: add, record, load and
 * reset take the write lock, and save takes the read lock. reset writes an HTML report, returns an
 * XML snapshot and clears the inherited records.
 */
package com.sap.sdt.lup.ctrl.stat;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.zip.FileZipperIF;
import com.sap.sdt.trace.zip.ZipFileException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileZipperException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.stat.AbstractBasicStatistics;
import com.sap.sdt.util.stat.BasicStatisticGroupSequence;
import com.sap.sdt.util.stat.BasicStatisticGroupSequenceIF;
import com.sap.sdt.util.stat.BasicStatisticRecordIF;
import com.sap.sdt.util.stat.BasicStatistics;
import com.sap.sdt.util.stat.BasicStatisticsIF;
import com.sap.sdt.util.stat.BasicStatisticsLoadException;
import com.sap.sdt.util.stat.BasicStatisticsSaveException;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SDTExecutionStatistics extends AbstractBasicStatistics implements SDTExecutionStatisticsIF
{
    /**
     * Group id for list-level records and the suffix in the XML and HTML file names; deserialize
     * overwrites it from the loaded file.
     */
    private String             reqListId;    
    /**
     * Embedded unchanged in each serialized snapshot; deserialize does not restore it from the
     * file.
     */
    private XMLElementIF       reqListElem;
    
    /**
     * Null when built without a data directory, which makes canSave false and turns tryToSave into
     * a no-op.
     */
    private File               statisticsFile;
    /**
     * Per plugin name and request id, the XML statistics element that was handed to add.
     */
    private Map<StringPair, XMLElementIF> pluginMap;
    private ReadWriteLock      statLock;
    
    public SDTExecutionStatistics(LoggerIF log, String reqListId, XMLElementIF reqListElem)
    {
        super(log);
        this.reqListId = reqListId;
        this.reqListElem = reqListElem;
        
        pluginMap = new HashMap<StringPair, XMLElementIF>();
        statLock = new ReadWriteLock();
    }
    public SDTExecutionStatistics(LoggerIF log, String reqListId, XMLElementIF reqListElem, File dataDir)
    {
        this(log, reqListId, reqListElem);
        
        // For an id of "L1" the file is SDTRequestListStatistics_L1.xml inside dataDir.
        statisticsFile = new File(dataDir, getFileName("SDTRequestListStatistics.xml", reqListId));
        // Existing data for this list is loaded before any new record arrives.
        tryToLoad();    
    } 
    public void add(String pluginName, SDTRequestIF req, XMLElementIF elem) 
    {
        statLock.acquireBeforeWrite();

        // A second add for the same plugin and request replaces the earlier element.
        StringPair key = new StringPair(pluginName, req.getId());
        pluginMap.put(key, elem);
        
        // The write lock is released before tryToSave, which takes the read lock itself.
        statLock.releaseAfterWrite();
        tryToSave(); 
    }
    public XMLElementIF get(String pluginName, SDTRequestIF req) 
    {
        XMLElementIF result;
        
        statLock.acquireBeforeRead();

        StringPair key = new StringPair(pluginName, req.getId());
        // Null when nothing was added for this plugin and request.
        result = pluginMap.get(key);
        
        statLock.releaseAfterRead();
        
        return result;
    }
    public void record(SDTRequestIF req, String recordName, long startTimeInMillis)
    {
        // The request id becomes the group, and the current time becomes the stop time.
        record(req.getId(), recordName, startTimeInMillis, getCurrentTimeInMillis(), false);
    }
    
    public void record(SDTRequestIF req, String recordName, long startTimeInMillis, boolean failed)
    {
        record(req.getId(), recordName, startTimeInMillis, getCurrentTimeInMillis(), failed);
    }
    
    @Override
    public void record(String groupId, String recordName, long startTimeInMillis, long stopTimeInMillis, boolean failed)
    {
        statLock.acquireBeforeWrite();
        
        // The inherited record receives recordName first and groupId second, the reverse of this
        // method's parameter order.
        super.record(recordName, groupId, startTimeInMillis, stopTimeInMillis, failed);
        
        statLock.releaseAfterWrite();
        
        // Each record rewrites the whole statistics file when one is set.
        tryToSave();
        
    }

    public void record(String recordName, long startTimeInMillis)
    {
        record(recordName, startTimeInMillis, false);
    }
    
    public void record(String recordName, long startTimeInMillis, boolean failed)
    {
        // List-level steps are grouped under the request list id.
        record(reqListId, recordName, startTimeInMillis, getCurrentTimeInMillis(), failed);
    }
    @Override
    public List<BasicStatisticRecordIF> getRecords()
    {
        List<BasicStatisticRecordIF> result;
        
        result = super.getRecords();
        
        // Plugin statistics are parsed again from their stored XML on each call and appended after
        // the inherited records.
        Iterator<XMLElementIF> it = pluginMap.values().iterator();
        while (it.hasNext())
        {
            XMLElementIF pluginElem = it.next();
            try
            {
                // An element that BasicStatistics cannot parse throws DiagException and is
                // skipped, so its records are left out without notice.
                BasicStatisticsIF pluginStat = new BasicStatistics(pluginElem);
                result.addAll(pluginStat.getRecords());
            }
            catch (DiagException e)
            {
            }            
        }
        return result;
    }   
    private void load() throws BasicStatisticsLoadException
    {
        // Loading replaces the collected state, which is why it takes the write lock; the finally
        // block releases the lock even when loading fails.
        statLock.acquireBeforeWrite();
                
        try
        {
            super.load(statisticsFile);
        }
        finally
        {
            statLock.releaseAfterWrite();
        }
    }
    public boolean canSave()
    {
        return statisticsFile != null; 
    }
    private void save(boolean writeLog) throws BasicStatisticsSaveException
    {
        // Saving only reads the state, so it takes the read lock and can share it with other
        // readers.
        statLock.acquireBeforeRead();
                
        try
        {
            super.save(statisticsFile, writeLog);
        }
        finally
        {
            statLock.releaseAfterRead();
        }
    }
    private void tryToLoad()
    {
        // A missing file is the normal start for a new list. A load failure is only logged, and
        // construction still completes.
        if (persist.exists(statisticsFile))
        {
            try
            {
                load();
            }
            catch (BasicStatisticsLoadException e)
            {
                log.error(this.getClass(), e);
            }
        }
    }
    private void tryToSave()
    {
        // Without a file this does nothing. Save errors are logged and never thrown, so recording
        // carries on.
        if (canSave())
        {
            try
            {
                // This path passes false as the inherited save's writeLog flag; the public save()
                // passes true.
                save(false);
            }
            catch (BasicStatisticsSaveException e)
            {
                log.error(this.getClass(), e);                
            }
        }        
    }
    private File getHtmlFile()
    {
        // Needs statisticsFile, because the HTML report sits next to it, for example
        // SDTRequestListStatistics_L1.html.
        return new File(statisticsFile.getParentFile(), getFileName("SDTRequestListStatistics.html", reqListId));
    }
    private void saveHtmlFile()
    {
        try
        {
            File htmlFile = getHtmlFile();
            
            PrintStream out = new PrintStream(htmlFile);
            
            // The report covers inherited and plugin records alike, because getRecords merges
            // both.
            BasicStatisticGroupSequenceIF sequence = new BasicStatisticGroupSequence(getRecords());
            
            out.println("<html>");
            out.println("<header>");
            out.println("<title>SDT Execution Runtime Statistics for Request List " + reqListId + "</title>");
            out.println("</header>");
            out.println("<body>");
            sequence.printHtmlTable(out);
            out.println("</body>");
            out.println("</html>");
            
            out.close();            
        }
        catch (Exception e)
        {
            // Any failure is logged and the report is skipped. This includes the exception from
            // getHtmlFile when no statistics file was configured.
            log.error(this.getClass(), new JavaException(e));
        }
        
    }    
    public void save() throws BasicStatisticsSaveException
    {
        save(true);
    }   
    public XMLElementIF reset()
    {
        // The HTML report, the XML snapshot and the clear all happen under one write lock.
        // pluginMap is not cleared here, so plugin entries survive a reset.
        statLock.acquireBeforeWrite();

        saveHtmlFile();        

        // The snapshot is taken before clear, so the returned element holds the data that is about
        // to be reset.
        XMLElementIF elem = serialize();
        
        super.clear();
        
        statLock.releaseAfterWrite();
              
        return elem;
    }
    public void zipFiles(FileZipperIF zipper)  throws FileZipperException
    {
        try
        {
            // Both the XML file and the HTML report go to the zipper, and a ZipFileException is
            // rethrown as FileZipperException.
            zipper.zipFiles(new File[]{statisticsFile, getHtmlFile()});
        }
        catch (ZipFileException e)
        {
            throw new FileZipperException(e);
        }
    }
    public XMLElementIF serialize() 
    {
        // Resulting shape: request-list-analysis with requestlist, startdate and enddate
        // attributes, then the request list element, then one SDTRequestListExecutor holding the
        // inherited records, then one SDTRequestHandler per plugin entry.
        XMLElementIF rootElem = XMLAdmin.createXMLElement();
        
        rootElem.setName(SDTExecutionStatisticConstantsIF.ELEM_ROOT);
        
        rootElem.setAttr(SDTExecutionStatisticConstantsIF.ATT_REQUEST_LIST_ID, reqListId);
        String startDate = new TimeStamp(super.getStartTimeInMillis()).toString();
        rootElem.setAttr(SDTExecutionStatisticConstantsIF.ATT_START_DATE, startDate);
        String stopDate = new TimeStamp(super.getStopTimeInMillis()).toString();
        rootElem.setAttr(SDTExecutionStatisticConstantsIF.ATT_END_DATE, stopDate);
        rootElem.add(reqListElem);
        
        XMLElementIF executorElem = XMLAdmin.createXMLElement();
        executorElem.setName(SDTExecutionStatisticConstantsIF.ELEM_EXECUTOR);
        super.serializeRecords(executorElem);
        rootElem.add(executorElem);
        
        Iterator<StringPair> pit = pluginMap.keySet().iterator();
        while (pit.hasNext())
        {
            StringPair key = pit.next();
            
            XMLElementIF pluginElem = XMLAdmin.createXMLElement();
            pluginElem.setName(SDTExecutionStatisticConstantsIF.ELEM_PLUGIN);
            // The plugin name and request id are stored as attributes so that deserialize can
            // rebuild the map key.
            pluginElem.setAttr(SDTExecutionStatisticConstantsIF.ATT_PLUGIN_NAME, key.getLeft());
            pluginElem.setAttr(SDTExecutionStatisticConstantsIF.ATT_PLUGIN_ID, key.getRight());
            pluginElem.add(pluginMap.get(key));
            
            rootElem.add(pluginElem);
        }        
        return rootElem;
    }
    protected void deserialize(XMLElementIF rootElem) 
    {
        try
        {
            // A DiagException from any attribute read ends the loop, and entries read before it
            // stay in place.
            reqListId = rootElem.getAttrString(SDTExecutionStatisticConstantsIF.ATT_REQUEST_LIST_ID);

            Iterator it = rootElem.getSubElements();
            while (it.hasNext())
            {
                XMLElementIF subElem = (XMLElementIF) it.next();

                String elemName = subElem.getName();

                // Only executor and plugin children are read; others, such as the embedded request
                // list element, are ignored.
                if (SDTExecutionStatisticConstantsIF.ELEM_EXECUTOR.equals(elemName))
                {
                    super.deserializeRecords(subElem);
                }
                else
                {
                    if (SDTExecutionStatisticConstantsIF.ELEM_PLUGIN.equals(elemName))
                    {
                        // A plugin element without children is skipped; otherwise its first child
                        // becomes the stored element.
                        if (subElem.hasSubElements())
                        {
                            String pluginName = subElem.getAttrString(SDTExecutionStatisticConstantsIF.ATT_PLUGIN_NAME);
                            String reqId = subElem.getAttrString(SDTExecutionStatisticConstantsIF.ATT_PLUGIN_ID);
                            XMLElementIF pluginElem = (XMLElementIF) subElem.getSubElements().next();

                            pluginMap.put(new StringPair(pluginName, reqId), pluginElem);
                        }
                    }
                }
            }
        }
        catch (DiagException e)
        {
            log.error(this.getClass(), e);
        }
    }
    private static String getFileName(String fileName, String reqListId)
    {
        // Inserts "_" plus the id before the last dot, so ("a.xml", "L1") gives "a_L1.xml". With
        // no dot, or a dot only at index 0, the name comes back without the id.
        int index = fileName.lastIndexOf(".");
        if (index > 0)
        {
            String prefix = fileName.substring(0, index);
            String suffix = fileName.substring(index);
            
            return prefix + "_" + reqListId + suffix;
        }
        return fileName;
    }
    public static void main(String[] args)
    {
        // Builds statistics for a fixed request list id from a fixed data directory, passes a
        // fixed output file to createHtmlFile and prints any exception.
        try
        {
            File dataDir = new File("C:/usr/sap/ZDM/SYS/global/sdt/data");
            XMLElementIF reqListElem = XMLAdmin.createXMLElement();
            reqListElem.setName("SDTRequestList");
            SDTExecutionStatistics rs = new SDTExecutionStatistics(LoggerAdmin.getConsoleLogger(), "EOV-1191073155685", reqListElem, dataDir);
                    
            rs.createHtmlFile(new File("C:/TMP/Statistics.htm"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
