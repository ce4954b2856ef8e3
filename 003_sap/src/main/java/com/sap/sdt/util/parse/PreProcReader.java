package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.diag.WrapperIOException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;

/**
 * The PreProcReader is a macro reader with additional pre-processor like features.
 *
 */
public class PreProcReader extends MacroReader {


    /**
     * RCS Info
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/PreProcReader.java#2 $";

    /**
     * Default line mode.
     */
    public static final int DEFAULT_LINEMODE = 1;


    /**
     * Constructor with file name and macro handler. In the latter one you can find
     * the operations for MacroProviderIF.
     * lineMode is set to default.
     * @param fileName Working file     
     * @param macHandler macro handler for MacroProviderIF
     * @see #PreProcReader(String,MacroProviderIF,int)
     */
    public PreProcReader(
        String fileName, 
        MacroProviderIF macHandler) 
    throws SDTFileNotFoundException {
        this(fileName, macHandler, DEFAULT_LINEMODE);
    }


    /**
     * Constructor with file name, macro handler and line mode. In the latter one you can find
     * the operations for MacroProviderIF.
     * @param fileName Working file   
     * @param macHandler macro handler for MacroProviderIF   
     * @param lineMode output line mode
     */
    public PreProcReader(
        String fileName, 
        MacroProviderIF macHandler, 
        int lineMode) 
    throws SDTFileNotFoundException{
        super(macHandler);
        try {
            // Kept as a field so getLineNumber can report positions for file input.
            lineReader = new LineNumberReader(new FileReader(fileName));
            open(lineReader);
        } catch (FileNotFoundException e) {
            // The missing file is reported by name through the SDT exception type.
            throw new SDTFileNotFoundException(fileName);
        }
        setLineMode(lineMode);
    }


    /**
     * Constructor with input stream and macro handler. In the latter one you can find
     * the operations for MacroProviderIF.
     * lineMode is set to default.
     * @param in InputStream with pre-processor input data    
     * @param macHandler macro handler for MacroProviderIF
     * @see #PreProcReader(InputStream,MacroProviderIF,int)
     */
    public PreProcReader(
        InputStream in,        
        MacroProviderIF macHandler) {
        this(in, macHandler, DEFAULT_LINEMODE);
    }


    /**
     * Constructor with input stream, macro handler and line mode. In the latter one you can find
     * the operations for MacroProviderIF.
     * @param in InputStream with pre-processor input data
     * @param macHandler macro handler for MacroProviderIF     
     * @param lineMode output line mode
     */
    public PreProcReader(
            InputStream in,
            MacroProviderIF macHandler,
            int lineMode){
        this(new InputStreamReader(in),macHandler,lineMode);
    }


    /**
     * Constructor with reader and macro handler. In the latter one you can find
     * the operations for MacroProviderIF.
     * lineMode is set to default.
     * @param reader reader with pre-processor input data     
     * @param macHandler macro handler for MacroProviderIF
     * @see #PreProcReader(Reader,MacroProviderIF,int)
     */
    public PreProcReader(
        Reader reader, 
        MacroProviderIF macHandler) {
        this(reader, macHandler, DEFAULT_LINEMODE);
    }


    /**
     * Constructor with reader, macro handler and line mode. In the latter one you can find
     * the operations for MacroProviderIF.
     * @param reader reader with pre-processor input data   
     * @param macHandler macro handler for MacroProviderIF   
     * @param lineMode output line mode
     */
    public PreProcReader(
        Reader reader, 
        MacroProviderIF macHandler, 
        int lineMode){
        super(reader, macHandler);
        // Line numbers are only available when the caller passes a LineNumberReader; otherwise
        // getLineNumber returns 0.
        if(reader instanceof LineNumberReader){
            lineReader = (LineNumberReader)reader;
        }
        setLineMode(lineMode);
    }


    private LineNumberReader lineReader = null;

    /**
     * Comment lines, meaning '#' not followed by a directive name, are dropped unless this is
     * switched off.
     */
    private boolean removeComments = true;


    /**
     * Sets the removeComments flag.
     * @param flag true : do not output commented lines
     */
    public void setRemoveComments(boolean flag) {
        removeComments = flag;
    }


    /**
     * Returns the removeComments flag.
     * @return true : do not output commented lines
     */
    public boolean getRemoveComments() {
        return removeComments;
    }


    private int lineMode;

    /**
     * Sets linemode.
     * @param mode 0: keep the line breaks of suppressed lines, 1: leaves empty lines as is,
     * 2: coalesce empty lines (i.e. allow at most one empty line in a row)
     */
    public void setLineMode(int mode) {
        lineMode = mode;
    }


    /**
     * Returns linemode.
     * @return 0: keep the line breaks of suppressed lines, 1: leaves empty lines as is,
     * 2: coalesce empty lines (i.e. allow at most one empty line in a row)
     */
    public int getLineMode() {
        return lineMode;
    }


    /**
     * Returns the next line of the file or null in case of an EOF.
     * @return next line of the file or null in case of an EOF
     * @throws ParserException 
     */
    public String readLine() throws ParserException, FileIOException {
        StringBuffer sbuff = new StringBuffer();
        int c;
        try {
            // The '\n' ends the line and is not included; a '\r' before it is kept.
            while ((c = read()) != -1 && c != '\n') {
                sbuff.append((char) c);
            }
        } catch (WrapperIOException e) {
            // Must stay before the IOException catch because WrapperIOException is one; it carries
            // the parser error raised inside read.
            throw e.getParserException(); 
        } catch (IOException e) {
            throw new FileIOException(e);
        }
        // A final line without '\n' is still returned; null comes only when nothing at all was
        // read, and an empty line gives "".
        if (c == -1 && sbuff.length() == 0) {
            return null;
        }
        return sbuff.toString();
    }


    /**
     * Returns the number of the current line.
     * @return Number of the current line or 0 if no line reader is used.
     */
    public int getLineNumber() {
        if (lineReader == null) {
            return 0;
        }
        return lineReader.getLineNumber();
    }


    /**
     * @see com.sap.sdt.util.parse.MacroReader#close()
     */
    public void close() throws IOException {
        super.close();
        lineReader = null;
        strbuffer = null;
        ppstack = null;
    }


    /**
     * Starts as '\n' so that a '#' as the very first char of the input counts as a line start.
     */
    private int lastchar = '\n';
    private StringBuffer strbuffer = new StringBuffer();
    private PreProcStack ppstack = new PreProcStack();

    private static final char PREPROC_START = '#';
    private static final String PPLINE_IF = "if";
    private static final String PPLINE_ELSE = "else";
    private static final String PPLINE_ELIF = "elif";
    private static final String PPLINE_ELIF2 = "elseif";
    private static final String PPLINE_ENDIF = "endif";


    /**
     * Reads chars from file.
     */
    public int read() throws IOException {
        try {
            return doRead();
        } catch (ParserException mex) {
            throw new WrapperIOException(mex);
        }
    }


    private int doRead() throws ParserException, IOException {
        int c;
        while ((c = super.read()) != -1) {
            boolean isppline = false;
            // Directives are recognized only with '#' as the first char of a line; leading blanks
            // make it ordinary text.
            if (lastchar == '\n' && c == PREPROC_START) {
                c = doPreProcLine();
                // doPreProcLine returns '#' when the line is to be passed through unchanged;
                // otherwise it has consumed the whole line and returns '\n' or -1.
                if (c != PREPROC_START) {
                    isppline = true;
                }
            }
            // A char is emitted when the current block is active and the char does not end a
            // consumed directive line. In mode 0 every newline is emitted, so suppressed and
            // directive lines remain as empty lines and line counts match the input.
            if ((ppstack.isOutput() && !isppline) || (c == '\n' && lineMode < 1)) {
                // In mode 2 a newline directly after another newline is skipped.
                if (lineMode < 2 || lastchar != '\n' || c != '\n') {
                    // no line according to filter returns char
                    break;
                }
            }
            // Updated for suppressed chars too, so '#' lines inside inactive blocks are still seen
            // and their else or endif is processed.
            lastchar = c;
        }
        lastchar = c;
        return c;
    }


    private int doPreProcLine() throws IOException, ParserException {
        int c;
        strbuffer.delete(0, strbuffer.length());
        int i = 0;
        // The name is the run of identifier-start chars, so digits end it: "#if1" reads as "if"
        // with the expression "1".
        while (((c = super.read()) != -1) && Character.isJavaIdentifierStart((char) c)) {
            strbuffer.append((char) c);
            i++;
        }
        if (c != -1) {
            // The char that ended the name is pushed back and becomes the first char of the
            // expression or of the skipped rest.
            unGetChar(c);
        }
        // With comments kept, '#' is returned and the rest of the line is read as ordinary text;
        // the name buffer is empty, so nothing needs pushing back.
        if (i == 0) { // line starting with '#' found
            if (!removeComments) {
                return PREPROC_START;
            } else {
                while (((c = super.read()) != -1) && c != '\n') {
                    // skip remaining line
                }
                return c;
            }
        }
        int lineType;
        String ppcmd = strbuffer.toString();
        if (ppcmd.equals(PPLINE_IF)) {
            lineType = PreProcStack.PPLINE_IF;
        } else if (ppcmd.equals(PPLINE_ELSE)) {
            lineType = PreProcStack.PPLINE_ELSE;
        } else if (ppcmd.equals(PPLINE_ELIF) || ppcmd.equals(PPLINE_ELIF2)) {
            lineType = PreProcStack.PPLINE_ELSEIF;
        } else if (ppcmd.equals(PPLINE_ENDIF)) {
            lineType = PreProcStack.PPLINE_ENDIF;
        } else {
            // Unknown names are not errors: they are either restored as text after '#' or dropped
            // with the rest of the line.
            if (!removeComments) {
                pushString(ppcmd);
                return PREPROC_START;
            } else {
                while (((c = super.read()) != -1) && c != '\n') {
                    // skip remaining line
                }
                return c;
            }
        }
        boolean value = false;
        // The expression is evaluated only while the block is visible and none of its branches has
        // been taken, so expressions in dead branches are never evaluated and cannot fail.
        if ((lineType == PreProcStack.PPLINE_IF || lineType == PreProcStack.PPLINE_ELSEIF)
            && ppstack.canBeTrue()) {
            strbuffer.delete(0, strbuffer.length());
            while (((c = super.read()) != -1) && c != '\n') {
                strbuffer.append((char) c);
            }
            String expr = strbuffer.toString();
            trc.debug(getClass(),"Expression '"+expr+"'");
            // Everything after the directive name up to the end of the line is the expression.
            value = Calculator.getCalculator().evaluateBoolean(expr);
        } else {
            while (((c = super.read()) != -1) && c != '\n') {
                // skip remaining line
            }
        }

        // Returning '\n' marks the line as consumed; doRead emits it only in line mode 0.
        ppstack.handleLine(lineType, value);
        return '\n';
    }

}

/**
 * end of module
 */
