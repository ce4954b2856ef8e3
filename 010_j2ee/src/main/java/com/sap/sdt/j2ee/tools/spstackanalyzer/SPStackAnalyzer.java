package com.sap.sdt.j2ee.tools.spstackanalyzer;

import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableComponentsProperties;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.spxmlparser.SPXmlParser;
import com.sap.sdt.j2ee.tools.spxmlparser.SPXmlParserException;
import com.sap.sdt.j2ee.tools.spxmlparser.SPXmlParserIF;
import com.sap.sdt.tools.filter.FileSetBuildingException;
import com.sap.sdt.tools.filter.FileSetElement;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Support Package Stack Analyzer - reads information 
 *  about update components (including update packages selected by the user)
 *  from XML files that come from various source directories.
 */
public class SPStackAnalyzer implements SPStackAnalyzerIF, MsgIdConstants
{
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spstackanalyzer/SPStackAnalyzer.java#1 $";
    /**
     * Logger for client communication
     */
    protected LoggerIF log;

    /**
     * Internal tracer
     */
    protected TracerIF trc;

    /**
     * Non deployable property object (info about components which sdt doesn't deploy)
     */
    private NonDeployableComponentsProperties nonDepProp;

    /**
     * SDU Analyzer tool
     */
    protected SDUAnalyzerIF sduAnalyzer;
    
    /**
     * SID of J2EE engine
     */
    protected String sid;
    /**
     * DB host, without both domain and port
     */
    protected String dbHost;
    
    /**
     * Constructor
     * 
     * @param sduAnalyzer
     *            The SDU analyzer tool
     * @param nonDepProp
     *            Object reference for nonDeployableComponents.properties file
     * @param sid
     *            The SID of the local host
     * @param dbHost
     *            The host of the DB
     */
    public SPStackAnalyzer(SDUAnalyzerIF sduAnalyzer, NonDeployableComponentsProperties nonDepProp, String sid, String dbHost)
    {

        // The logger and tracer are not set here. setLogger must be called before any analyze
        // method, because those methods log through the field directly.
        this.nonDepProp = nonDepProp;
        this.sduAnalyzer = sduAnalyzer;
        this.sid = sid;
        this.dbHost = dbHost;
    }
    
    /**
     * Files are parsed one at a time. A file that fails is logged and skipped, so one bad file
     * does not stop the rest.
     */
    public MultipleSPStackIF[] analyzeSPStackList(String[] stackXmlFileNames) throws SPStackAnalyzerException
    {
        // initialize supportPackageStacks
        ArrayList stackArray = new ArrayList();

        for (int i = 0; i < stackXmlFileNames.length; i++)
        {
            try
            {
                stackArray.add(analyzeStackXMLFile(stackXmlFileNames[i]));
            }
            catch (SPStackAnalyzerException e)
            {
                // we log the exception
                log.error(this.getClass(),e); 
                //message: SP_STACK_ANALYZER_001            
            }
        }

        // Returns null instead of an empty array when nothing parsed, including for an empty input
        // array. Callers must check for null.
        if (stackArray.size() == 0)
        {
            return null;
        }

        return (MultipleSPStackIF[])stackArray.toArray(new MultipleSPStackIF[stackArray.size()]);

    }
    
    /**
     * Unlike the list variant, a parse failure propagates to the caller. A file with no stacks
     * yields null.
     */
    public MultipleSPStackIF analyzeSPStack(String stackXmlFileName) throws SPStackAnalyzerException
    {
        MultipleSPStackIF stacks = analyzeStackXMLFile(stackXmlFileName);

        if (stacks.getSPStacks().length == 0)
        {
            return null;
        }

        return stacks;

    }

    /**
     * Only a failing directory listing raises an error (002, with the directory as $1). An empty
     * directory gives an empty list, so the result is null.
     */
    public MultipleSPStackIF[] analyzeSPStacksDir(String stacksXmlFilesDir, boolean recursive)
        throws SPStackAnalyzerException
    {

        // get log
        this.getLogger().info(this.getClass(),SP_STACK_ANALYZER_004,new String[0]);

        
        ArrayList files = new ArrayList();

        try
        {
            listDirectoryForSPStacks(stacksXmlFilesDir, recursive, files);
        }
        catch( SDTFileNotFoundException e )
        {
            throw new SPStackAnalyzerException(SP_STACK_ANALYZER_002, stacksXmlFilesDir, e);
        }

        String[] arrPathFile = (String[])files.toArray(new String[0]);

        
        MultipleSPStackIF[] supportPackageStacks = analyzeSPStackList(arrPathFile);
            
        this.getLogger().info(this.getClass(),SP_STACK_ANALYZER_005,new String[0]);

        return supportPackageStacks;
    }    
    
    /**
     * Parse the XML file whose name is given and create all the support package stacks in it.
     * @param stackXmlFileName The name of the xml file to parse
     * @return the created supportPackageStacks
     */
    protected MultipleSPStackIF analyzeStackXMLFile(String stackXmlFileName) throws SPStackAnalyzerException
    {
        // A new parser is built for each file with the current log and tracer, so setter changes
        // apply from the next file on.
        SPXmlParserIF xmlParser = new SPXmlParser(this.sduAnalyzer, this.nonDepProp, this.sid, this.dbHost, this.log, this.trc);

        File xmlFile = new File(stackXmlFileName);

        MultipleSPStackIF multiStack = null;

        // parse the XML file
        try
        {
            multiStack = xmlParser.parseSPXml(xmlFile);
        }
        catch (SPXmlParserException e)
        {
            // The failing file name becomes $1 of message 001, and the parser exception is kept as
            // the cause.
            throw new SPStackAnalyzerException(SP_STACK_ANALYZER_001, stackXmlFileName, e);
        }
        return multiStack;
    }

    /**
     * Collects all XML files (*.xml, *.XML) within the given directory,
     *  optionally including its subdirectories
     * 
     * @param dir
     *            The directory to look in
     * @param recursive
     *            Should perform looking in subdirs
     * @param fileList
     *            The list the found XML file paths are added to
     * @throws SDTFileNotFoundException
     *             if the file list of the directory cannot be built
     */
    private void listDirectoryForSPStacks(String dir, boolean recursive, List fileList) throws SDTFileNotFoundException
    {
        // set all includes
        ArrayList patternsInclude = new ArrayList();
        // Upper and lower case are listed separately; a mixed-case extension such as ".Xml"
        // matches neither pattern.
        patternsInclude.add("*.xml");
        patternsInclude.add("*.XML");

        // There are no exclude patterns; recursive decides whether subdirectories are searched.
        FileSetElement fileSet = new FileSetElement(dir, patternsInclude, null, recursive);
        
        try
        {
            List files = fileSet.getFileList();
            
            for( int i = 0; i < files.size(); i++ )
            {
                // The string form of each entry is stored, and analyzeStackXMLFile later opens it
                // as a path.
                fileList.add(files.get(i).toString());
            }
        }
        catch( FileSetBuildingException e )
        {
            // Only the directory name is passed on; the caller turns this into message 002.
            throw new SDTFileNotFoundException(dir);
        }
    }

    /**
     * @return Returns the log.
     */
    public LoggerIF getLogger()
    {
        return log;
    }
    
    /**
     * @param logger The log to set.
     */
    public void setLogger(LoggerIF logger)
    {
        this.log = logger;
    }

    /**
     * @return Returns the trc.
     */
    public TracerIF getTracer()
    {
        return trc;
    }

    /**
     * @param tracer The tracer to set.
     */
    public void setTracer(TracerIF tracer)
    {
        this.trc = tracer;
    }
}
//EOF
