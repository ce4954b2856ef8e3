package com.sap.sdt.tools.io;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Utility class to write a set of properties to a properties file
 */
public class PropertyFileWriter implements MsgIdConstants, IoTraceIF {

    /** RCS identification */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/io/PropertyFileWriter.java#1 $";	

    /** SDT trace */
    protected static final TracerIF trc = TracerAdmin.getTracer();


    /**
     * Writes a Properties object into a properties file
     * @param props The properties to write
     * @param fileName The name of the properties file to be written
     * @throws SdtFileException Thrown in case of errors
     */
    public static void writeFile(Properties props, String fileName) throws SdtFileException {
        SdtFile outputFile = new SdtFile(fileName);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(outputFile));
            // Keys come in the table's hash order, not the order they were put. Keys and values
            // are cast to String, and any other type raises ClassCastException, which the catch
            // below does not handle.
            Enumeration e = props.keys();
            while(e.hasMoreElements()) {
                String key = (String)e.nextElement();
                String val = (String)props.get(key);
                // Each entry is written as-is in the key=value form that PropertyFileReader
                // parses.
                writeln(writer, key + "=" + val);
            }
            // The flush happens inside the try, so a buffered write error is still reported as
            // 004. A failure in close is only traced.
            writer.flush();
        } catch (IOException e) {
            throw new SdtFileException("msg.tools.io.propReader.004", 
                                       new String[]{outputFile.getAbsolutePath()}, e);	
        } finally {
            if(writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    trc.error(PropertyFileWriter.class, "I/O error closing the properties file {0}: {1} {2}", 
                              new String[]{outputFile.getAbsolutePath(), 
                                           e.getClass().getName(), e.getMessage()});
                }
            }
        }
    }


    /**
     * Writes a string to the buffered writer including the line separator
     * 
     * @param bw  The buffered writer
     * @param s   The string to write
     */
    private static void writeln(BufferedWriter bw, String s) throws IOException {
        bw.write(s);
        bw.newLine();
    }

}
