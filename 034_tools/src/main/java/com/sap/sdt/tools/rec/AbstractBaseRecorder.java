package com.sap.sdt.tools.rec;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.IIException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.io.IncompleteFileReader;
import com.sap.sdt.util.misc.TimeStamp;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class is the class implementation for the recorder. 
 * Is provides all necessary functionality to record multipe events.
 */
public abstract class AbstractBaseRecorder
    implements BaseRecorderIF, RecTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/AbstractBaseRecorder.java#1 $";

    /**
     * The Field separator to be used in the recorded output.
     */
    public static final char FIELD_SEPARATOR = ' ';
    /**
     * The length of the string representing the date in the output file.
     */
    protected static final int LENGTH_DATESTAMP = 19; 

    // error message to be printed to the trace, if an error occurs in 
    // the output
    private static final String ERROR_MESSAGE =
        "Print stream to recorder file encountered an error";

    public AbstractBaseRecorder() {        
    }

    /**
     * Yields Map.Entry objects (name to element) sorted by element name, because the backing map
     * is a TreeMap.
     */
    public Iterator iterator() {
        return elemMap.entrySet().iterator();
    }

    /**
     * Yields element names, not elements, in the order they were added.
     */
    public Iterator orderedIterator() {
        return orderList.iterator();
    }

    /**
     * To be used by subclasses (accessor).
     */
    protected void addElement0(BaseRecElemIF re) {
        // Elements are stored twice: in a map keyed by name and in a list that keeps insertion
        // order. Adding a second element with the same name replaces the map entry, but the list
        // then holds that name twice.
        String name = re.getName();
        elemMap.put(name, re);
        orderList.add(name);
    }
    
    /**
     * Used by subclasse.
     */
    protected BaseRecElemIF getElemByName0(String name) {
        return (BaseRecElemIF)elemMap.get(name);        
    }
    
    // members    
    private Map elemMap = new TreeMap();
    private List orderList = new LinkedList();
    

    /**
     * Print one Line. May only be used for extending classes.
     * 
     * @param prefix the prefix. May be null if not desired.
     * @param date the timestamp for the event or null for the current time.
     * @param type the type of the event.
     * @param recElem the element. Elements Lines are not printed otherwise.
     * @param text the text to be printed of null if not desired.
     */
    protected void recLine(String prefix, Date date, String type, BaseRecElemIF recElem, String text) {
        
        // Recording is a silent no-op until a writer is open, and lines without an element are
        // dropped.
        if (out == null || recElem == null) {
            return;
        }
        
        // Line layout is "[prefix ]timestamp [type ]name[ text]" with single spaces. For example,
        // a null prefix, type "START", element "P1" and a null text give "<timestamp> START P1".
        // Only prefix, type and text are optional.
        StringBuffer strBuffer = new StringBuffer();
        if (prefix != null) {
            strBuffer.append(prefix);
            strBuffer.append(FIELD_SEPARATOR);
        }
        if (date == null) {
            date = new Date(); // use current time
        }
        strBuffer.append(TimeStamp.toStringFormat(date));
        strBuffer.append(FIELD_SEPARATOR);
        if (type != null) {
            strBuffer.append(type);
            strBuffer.append(FIELD_SEPARATOR);
        }
        strBuffer.append(recElem.getName());
        if (text != null) {
            strBuffer.append(FIELD_SEPARATOR);
            strBuffer.append(text);
        }
        out.println(strBuffer.toString());
        // PrintWriter swallows IOExceptions. Checking its error flag after every write is the only
        // way a failed write surfaces here.
        checkError();
    }

    /**
     * Print one empty Line.
     */
    protected void newLine() {
        if (out == null) {
            return;
        }
        out.println();
        checkError();
    }

    /**
     * Check if an error has occurred with the stream. If yes, throw an SDTException.
     * @undocument
     */
    private void checkError() {
        if (out != null) {
            // Turns the writer's error flag into an exception carrying ERROR_MESSAGE.
            SDT.check(!out.checkError(), ERROR_MESSAGE);
        }
    }
    
    /**
     * Scan one line.
     */
    abstract void scanLine(String line, int loadMode) throws RecException;
    

    public void setRecFilePath(String filePath) {
        outFilePath = filePath;
    }
    
    private String outFilePath = null;
    
    /**
     * @undocument
     * not part of the interface but usable for the implementing 
     * classes.
     */
    public void setWriter(PrintWriter out) {
        this.out = out;
    }
    
    private PrintWriter out = null;

    /**
     * Open the output file as a Writer.
     */
    public void openWriter() throws PrepareRecordingFailedException {

        trc.info(this.getClass(), "Open writer to the output file");

        // An already open writer is kept, whether it came from setWriter or an earlier call. A new
        // file path therefore takes effect only after closeWriter.
        if (out != null) {
            return;
        }

        // A path is required here, but not when a writer is supplied through setWriter.
        if (outFilePath == null) {                      // name of recorder file not set  
            trc.error(this.getClass(),
                "Exception {0}.", "PrepareRecordingFileFailedException");
            DiagException dex = new IIException("AbstractRecorder", "openWriter",
                "parameter 'outFilePath' not specified." );
            throw new PrepareRecordingFileFailedException(outFilePath, dex);
        }    

        try {
          // The file is opened in append mode, so records are added to an existing file. When
          // flushEachLine is set, each println is flushed, so a crash loses at most the line being
          // written.
          OutputStream outStream = new FileOutputStream(outFilePath, append);
          out = new PrintWriter(
              IncompleteFileReader.getCompatibleWriter(outStream),
              flushEachLine
            );
        }
        catch (FileNotFoundException ex) {
            trc.error(this.getClass(), 
                "Exception {0}.", "PrepareRecordingFileFailedException");
            DiagException dex = new SDTFileNotFoundException(outFilePath);
            throw new PrepareRecordingFileFailedException(outFilePath, dex);
        }
    }

    /**
     * If true, the print stream to the record file will be flushed after
     * every line. Default is 'true'.
     */
    private boolean flushEachLine = true;
    /**
     * If true, the output is attached to a preexisting file.
     * Default is true.
     */
    private boolean append = true;

    /**
     * close the Writer
     */
    public void closeWriter() {
        if (out == null) {
            return;
        }

        out.close();
        // Close errors also set the error flag, so they are checked here too.
        checkError();
        // Clearing the field lets openWriter open the file again later.
        out = null;
    }

    public void loadFile() throws RecException {
        loadFile(outFilePath);        
    }

    public void loadFile(int loadMode) throws RecException {
        loadFile(outFilePath, loadMode);
    }

    public void loadFile(String fileName) throws RecException {
        // Load mode 0 is used whenever no mode is given.
        loadFile(fileName, 0);
    }

    /**
     * Last Date detected. Possibly available after parsing the file with
     * loadFile.
     */
    protected Date lastDateSeen = null;
    
    public void loadFile(String fileName, int loadMode) throws RecException {
        
        trc.info(this.getClass(), "Loading record file {0}", fileName);

        // create a reader
        IncompleteFileReader in = null;
        try {
            in = new IncompleteFileReader(fileName);
        }
        catch(FileNotFoundException ex) {
            trc.error(this.getClass(), 
                "Exception {0}.", "RecordFileNotFoundException");
            DiagException dex = new SDTFileNotFoundException(fileName);
            throw new RecordFileNotFoundException(fileName, dex);
        }
        
        try {
            // Reset so that lastDateSeen reflects only the file being loaded now.
            lastDateSeen = null;
            readFile(in, fileName, loadMode);   
            in.close();
        }
        catch (IOException ex) {
            trc.error(this.getClass(), "Exception {0}.", "LoadRecordFailedException");
            DiagException dex = new FileIOException(ex, fileName);
            throw new LoadRecordFailedException(fileName, dex);
        }
        
        trc.info(this.getClass(), "finished loading {0}", fileName);
    }    


    /**
     * Scans the file for records and applies them.
     */
    private void readFile(IncompleteFileReader in, String fileName, int loadMode) 
        throws java.io.IOException, RecException {

        String line;
        // scanLine is called once per line, in file order. Any RecException other than
        // UnknownRecElemException stops the load and propagates.
        while((line = in.readLine()) != null) {
            try {
                scanLine(line, loadMode);
                // next line
            }
            catch(UnknownRecElemException ure) {
                // an unknown element is tolerated only on an incomplete
                // last line of the file, e.g. a record that was not
                // written completely.
                if (!in.hasIncompleteLastLine()) {
                    // this is not the last line, throw exception.
                    throw ure;
                }

                // truncate the file so that the partial line is removed
                // this ensures that the next element is added to a 
                // line by itself.
                long len = in.truncateIncompleteLine();
                trc.warning(this.getClass(), 
                    "Found bad last line, truncated file to {0} characters", ""+len);
                // Reading stops here because the truncated line was the last one in the file.
                break;
            }
        }
    }
}
