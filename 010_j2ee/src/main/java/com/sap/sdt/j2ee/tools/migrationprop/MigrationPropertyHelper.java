package com.sap.sdt.j2ee.tools.migrationprop;

import com.sap.sdt.tools.io.PropertyFileReader;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Provides a set of useful methods for dealing with the <i>Migration Controller</i> "components.property" file.
 * 
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPropertyHelper.java#1 $
 */
public class MigrationPropertyHelper
{
	/**	Version information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPropertyHelper.java#1 $";

    /** Macro start string */
    private static final String MACRO_START                     = "$";    
    
    /** Tracing informations.*/
    private static final TracerIF trc = TracerAdmin.getTracer();
    /**
     * Properties.store writes this text as the header comment of the generated file.
     */
    private static final String PROERTY_FILE_COMMENT = "Mgration controller property file";
    /** Trace message referencing <code>Exception during property file closing.</code> */
    private static final String TRC_EXCEPTION_CLOSING_CONTEXT = "Exception during property file closing.";
    
    /**
     * Iterates through the provided properties and processes the macros in the file locations. {@see MigrationPropertyParser}  
     * @param path Migration properties location.
     * @param dataModel Valid <code>DataModelIF</code> instance
     * @return a valid <code>Properties</code>.
     * @throws MigrationPropertyException in case the micro reader throws an exception.
     */
    public static Properties readMigrationProperies(String path, DataModelIF dataModel) throws MigrationPropertyException
    {
        String key = "";
        String value = "";
        Properties propertyes = null;
        // One parser is reused for every key. process clears and returns the same list each time,
        // so each result is stored before the next call.
        MigrationPropertyParser parser = new MigrationPropertyParser(new MigrationPrepertyMacroProvider(dataModel));
        Properties migrtationPropertyes = new Properties();
        /* Load the properties.*/
        try
        {
            // A read failure is reported with the template path and the original exception.
            propertyes = PropertyFileReader.readFile(path);
            
        }
        catch (SdtFileException sfe)
        {
            throw new MigrationPropertyException(MsgIdConstants.MIG_PROP_001_CAN_NOT_READ_MIGRATION_TEMPLATE, new String[] {path}, sfe);
        }
        /* Iterate trough the property elements and process them.*/
        Enumeration e = propertyes.propertyNames();
        // The order follows the Properties enumeration, which is not the order of the file.
        while (e.hasMoreElements())
        {
            key = e.nextElement().toString();
            value = propertyes.getProperty(key).toString();
            List<String> valueList = parser.process(value);            
            /* Parser process returns one elemet array list in case of immediate or macro variable elements.*/
            if (valueList.size() == 1)
            {
                // A single result keeps the original key.
                value = valueList.get(0);
                migrtationPropertyes.put(key, value);
            }
            else
            {
                // Several results are stored as numbered keys, e.g. "cp" with three values gives
                // cp0, cp1 and cp2, and "cp" itself is not stored. An empty result stores nothing,
                // so the key disappears.
                for (int i = 0; i < valueList.size(); ++i)
                {
                    migrtationPropertyes.put(key+i, valueList.get(i));
                }
            }
        }
        return migrtationPropertyes;
    }

    /**
     * Migrates the migration property file to a file at the specified destination file path.
     * <p> If all property values are without macros the file from the source file path is copied to the destination file path.     
     * <p> If there are macros in some of the property values they are replaced and the resolved property file is then stored to the destination file path.
     * <p> If the source and destination file is the same (both paths point to the same file) in case of no macros there is no action.      
     * 
     * @param sourceFilePath Source file path.
     * @param destinationFilePath Destination file path.
     * @param dataModel a valid <code>DataModelIF</code>.
     * @throws MigrationPropertyException in case the problem with the macro processing or IO occur
     */
    public static void createMigrationProperiesFile(String sourceFilePath, String destinationFilePath, DataModelIF dataModel) throws MigrationPropertyException
    {
        // The default provider resolves relative macro paths against the model root.
        createMigrationProperiesFile(sourceFilePath, destinationFilePath, new MigrationPrepertyMacroProvider(dataModel));
    }
    
    /**
     * Migrates the migration property file to a file at the specified destination file path.
     * <p> If all property values are without macros the file from the source file path is copied to the destination file path.     
     * <p> If there are macros in some of the property values they are replaced and the resolved property file is then stored to the destination file path.
     * <p> If the source and destination file is the same (both paths point to the same file) in case of no macros there is no action.      
     * 
     * @param sourceFilePath Source file path.
     * @param destinationFilePath Destination file path.
     * @param macroProvider a valid <code>MacroProviderIF</code>.
     * @throws MigrationPropertyException in case the problem with the macro processing or IO occur
     */
    public static void createMigrationProperiesFile(String sourceFilePath, String destinationFilePath, MacroProviderIF macroProvider) throws MigrationPropertyException
    {
        String key = "";
        String value = "";
        Properties properties = new Properties();
        MigrationPropertyParser parser = new MigrationPropertyParser(macroProvider);
        boolean hasMacroprocesedProperties = false;
        
        SdtFile inputFile = new SdtFile(sourceFilePath);
        // A missing source file is checked for first, so it gets its own message instead of the
        // generic load failure.
        if (!inputFile.exists())
        {
            throw new MigrationPropertyException(MsgIdConstants.MIG_PROP_004_CANNOT_FIND_FILE, new String[] { inputFile.getAbsolutePath() });
        }
        
        BufferedReader reader = null;
        try 
        {
            // Lines are parsed by hand rather than with Properties.load. Backslash escapes, line
            // continuations and ':' separators are not interpreted, and the platform default
            // charset is used.
            reader = new BufferedReader(new FileReader(inputFile));
            String line = null;
            int eqIndex = -1;
            while ((line = reader.readLine()) != null)
            {
                // Only a '#' in the first column marks a comment. Blank and whitespace-only lines
                // are skipped.
                if (line.trim().length() != 0 && !line.startsWith("#")) //Ignore empty lines and comments
                {
                    // The split is at the first '=', so "a=b=c" gives key "a" and value "b=c".
                    eqIndex = line.indexOf("="); // Find the separator
                    if (eqIndex != -1)
                    {
                    	key = line.substring(0, eqIndex).trim();
                        value = line.substring(eqIndex + 1).trim();
                        //check if value contains macro
                        if (value.startsWith(MACRO_START))
                        {
                            // This flag forces the output to be written even when source and
                            // destination are the same path.
                            hasMacroprocesedProperties = true;
                            List<String> valueList = parser.process(value);
                            if (valueList.size() == 1)
                            {                                
                                properties.setProperty(key, valueList.get(0));
                            }
                            else
                            {
                                for (int i = 0; i < valueList.size(); ++i)
                                {
                                    // Several results become numbered keys, as in
                                    // readMigrationProperies. An empty result stores nothing for
                                    // this key.
                                    properties.setProperty(key + i, valueList.get(i));
                                }
                            }
                        }
                        else
                        {
                            properties.setProperty(key,value);
                        }
                    }
                    else
                    {
                        // This is thrown inside the try block, so it reaches the caller as a child
                        // of the load-failed exception.
                        throw new MigrationPropertyException(MsgIdConstants.MIG_PROP_005_WRONG_SYNTAX, new String[] { line });
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Parser and syntax errors are already DiagExceptions and are nested as they are.
            // Others, such as IOException, are wrapped first.
            if (!(e instanceof DiagException)) e = new JavaException(e);
            throw new MigrationPropertyException(MsgIdConstants.MIG_PROP_006_LOAD_FAILED, new String[] { inputFile.getAbsolutePath() }, e);
        }
        finally 
        {
            if (reader != null)
            {
                try 
                {
                    // A close failure is only traced, so it cannot hide an exception raised while
                    // reading.
                    reader.close();
                }
                catch (IOException e) 
                {
                    trc.warning(MigrationPropertyHelper.class, TRC_EXCEPTION_CLOSING_CONTEXT);
                }
            }
        }
        
        // write the destination file, but only if there were replacements or if the paths are different
        if (hasMacroprocesedProperties || !(sourceFilePath.equals(destinationFilePath)))
        {
        	// The paths are compared as strings, so two spellings of the same file count as
        	// different. Even without macros, the output is rewritten through Properties.store
        	// rather than copied byte for byte. Comments, blank lines and line order are lost, and
        	// numbered keys replace multi-value entries.
        	writeFile(properties, destinationFilePath);
        }
    }
    
    // write the migration controller property file
    private static void writeFile(Properties properties, String path) throws MigrationPropertyException
    {
        // Any existing file at this path is overwritten.
        File outputFile = new File(path);
        OutputStream out = null;
        try
        {
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            // store writes ISO 8859-1, escaping other characters. It adds this header and a
            // timestamp comment, and flushes before returning.
            properties.store(out, PROERTY_FILE_COMMENT);
        }
        catch (IOException e)
        {
           throw new MigrationPropertyException(MsgIdConstants.MIG_PROP_007_SAVE_FAILED, new String[] { outputFile.getAbsolutePath() }, e);
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    // A close failure after store is only traced and not rethrown.
                    out.close();
                }
                catch (IOException e)
                {
                    trc.warning(MigrationPropertyHelper.class, TRC_EXCEPTION_CLOSING_CONTEXT);
                }
            }
        }
    }
 
}
