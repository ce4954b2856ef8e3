package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * Utility class to read a properties file into a Properties object
 */
public class PropertyFileReader implements MsgIdConstants {

    /** RCS identification */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/io/PropertyFileReader.java#1 $";


    /**
     * Reads a properties file into a Properties object
     * @param fileName The name of the properties file
     * @return A Properties object with all properties read from the properties file
     * @throws SdtFileException Thrown if errors occur while reading the properties file
     */
    public static Properties readFile(String fileName) throws SdtFileException {
        Properties props = new Properties();
        SdtFile inputFile = new SdtFile(fileName);
        // A missing file is reported before anything is opened, with its absolute path as the only
        // message parameter.
        if(!inputFile.exists()) {
            throw new SdtFileException("msg.tools.io.propReader.001", 
                                       new String[]{inputFile.getAbsolutePath()});
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(inputFile));
            String line = null;
            int eqIndex = -1;
            while((line = reader.readLine()) != null) {
                // Only a "#" in the first column marks a comment. A line such as "  # x" is not
                // skipped and needs an "=" like any other line.
                if(line.trim().length() == 0 || line.startsWith("#")) continue;
                // The split is at the first "=", so "a = b=c" gives key "a" and value "b=c". A
                // repeated key keeps the value from its last line.
                if((eqIndex = line.indexOf("=")) != -1) {
                    props.put(line.substring(0, eqIndex).trim(), 
                              line.substring(eqIndex+1).trim());
                } else {
                    throw new SdtFileException("msg.tools.io.propReader.002", new String[]{line});
                }
            }
        } catch(Exception e) {
            // This also catches the 002 exception thrown above, so a line without "=" reaches the
            // caller as the cause of a 003 exception.
            if(!(e instanceof DiagException))
                e = new JavaException(e);
            throw new SdtFileException("msg.tools.io.propReader.003", 
                                       new String[]{inputFile.getAbsolutePath()}, e);
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch(IOException e) {
                    // Ignore errors on close
                }
            }
        }
        return props;
    }

}
