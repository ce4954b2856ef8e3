package com.sap.sdt.tools.fop;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/**
 * This class is able to change the values of properties ("name=value" format).
 * It reads lines from a reader and returns them modified by a
 * {@link ValueModifier}. Changes can be marked by "#" comment lines built from
 * the modifiers' descriptions. Properties that are to be added are appended
 * after the end of the input.
 * 
 * In order to use the class, you have to:
 * <ol>
 * <li>create a {@link ValueModifier}&nbsp;&ndash; modifier;
 * <li>invoke {@link #convert(File, File, ValueModifier) convert(input, output, modifier)} method.
 * </ol>
 * 
 */
public class PropertyModifier implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fop/PropertyModifier.java#1 $$";

    /**
     * Modifies a file. In this method input and output files are identified
     * by their names.
     * 
     * @param input
     *            Name of file to be read.
     * @param output
     *            Name of the output file.
     * @param modifier
     *            An object that will be used to modify the file
     * @throws FileOperationException
     *             if an IOException occurs; it wraps the IOException.
     */
    public static void convert(String input, String output, ValueModifier modifier) throws FileOperationException {
        convert(new File(input), new File(output), modifier);
    }

    /**
     * Modifies a file. Every line of the input file is passed through the
     * modifier and written to the output file.
     * 
     * @param infile
     *            The file to be read
     * @param outfile
     *            The output file.
     * @param modifier
     *            An object that will be used to modify the file
     * @throws FileOperationException
     *             if an IOException occurs; it wraps the IOException.
     */
    public static void convert(File infile, File outfile, ValueModifier modifier) throws FileOperationException {
        try {
            PropertyModifier in;
            BufferedWriter out;
            String line;
            in = new PropertyModifier(new FileReader(infile), modifier);
            out = new BufferedWriter(new FileWriter(outfile));
            while((line = in.readLine()) != null) {
                // Every output line ends with "\n", whatever separator the input used.
                out.write(line + "\n");
            }
            in.close();
            out.close();
        } catch (IOException e) {
            throw new FileOperationException(e);
        }
    }

    /**
     * Basic constructor. Uses the most generic {@link java.io.Reader Reader} as
     * an input stream and a {@link ValueModifier} to modify values.
     * 
     * @param reader
     *            An input stream; it will be converted to BufferedReader if
     *            necessary.
     * @param modifier
     *            An object that will be used to modify the file. Must not be
     *            <code>null</code>.
     */
    public PropertyModifier(Reader reader, ValueModifier modifier) {
        // Reuses an existing BufferedReader instead of wrapping it a second time.
        if(reader instanceof BufferedReader) {
            this.reader = (BufferedReader)reader;
        }
        else {
            this.reader = new BufferedReader(reader);
        }
        this.modifier = modifier;
        // The worker is fetched once; it collects every modifier that matched a line and supplies
        // the additions at end of input.
        worker = modifier.getWorker();
        // A null comment pattern keeps the default "# *** % ***".
        String s = modifier.getCommentPattern();
        if(s != null) {
            modpattern = s;
        }
    }

    /**
     * Closes the input stream.
     * 
     * @throws FileOperationException
     *             For IOExceptions.
     */
    public void close() throws FileOperationException {
        try {
            reader.close();
        } catch (IOException e) {
            throw new FileOperationException(e);
        }
        reader = null;
    }

    /**
     * Reads one line with modifications from the input and returns it.
     * 
     * @return Modified line, or <code>null</code> when there are no more lines.
     * @throws FileOperationException
     *             for any kind of errors.
     */
    public String readLine() throws FileOperationException {
        String ln;
        int ind;
        // Queued lines in savedline go out first, then additions once input is exhausted, then new
        // input lines. A removed property loops on to the next line.
        while(true) {
            if(savedline != null) {
                return getSavedLine();
            }
            if(additerator != null) {
                return addLine();
            }
            try {
                ln = reader.readLine();
            } catch (IOException e) {
                throw new FileOperationException(e);
            }
            // no modifying - just return the line
            if(modifier == null) {
                return ln;
            }
            // end of file - continue with the properties to be added
            if(ln == null) {
                // additerator stays set, so all later calls go through addLine, which returns null
                // when the additions run out.
                additerator = worker.getModifiersToAdd();
                continue;
            }
            // comment line
            if(ln.length() == 0 || ln.charAt(0) == ch_comm) {
                return ln;
            }
            // no value in this line
            ind = ln.indexOf(ch_sep);
            if(ind == -1) {
                return ln;
            }
            
            // how much blanks before '='
            int endv = ind;              
            // how much blanks after '='
            int begv = endv + 1;         
            // Blanks around '=' go into sep so a rewritten line keeps its spacing. Example: "a.b =
            // x" gives p "a.b", sep " = ", value "x".
            while(endv > 0 && Character.isWhitespace(ln.charAt(endv - 1))) {
                endv--;
            }
            while(begv < ln.length() && Character.isWhitespace(ln.charAt(begv))) {
                begv++;
            }
            String p = ln.substring(0, endv);
            String sep = ln.substring(endv, begv);
            String value = ln.substring(begv);
            // The lookup uses the trimmed name, while p keeps any leading blanks for the rewritten
            // line.
            SingleValueModifier[] modis = modifier.get(p.trim());
            // did not find this pattern's modifier
            if(modis == null) {
                return ln;
            }
            String result = value;
            for(int x = 0; x < modis.length; x++) {
                // Every matching modifier is reported to the worker, including those with
                // isModified false.
                worker.add(modis[x]);
                if(!modis[x].getIsModified()) {
                    continue;
                }
                // Modifiers are chained: each one receives the previous result.
                result = modis[x].apply(result); // send it to the evaluator
                String descript = modis[x].getDescription();
                if(descript != null) {
                    // Description comments are queued ahead of the rewritten property line, so
                    // they appear above it.
                    descript = makeDescriptionLines(descript);
                    if(savedline != null) {
                        savedline += descript;
                    }
                    else {
                        savedline = descript;
                    }
                }
                // A null result means removal, and no later modifier is applied.
                if(result == null) {
                    break; // remove != modify
                }
            }
            // A removed property's line is not output, but description comments already queued
            // still are.
            if(result == null) {
                // removal 
                if(value == null) {
                    // removal cannot be reflected ...
                    return ln;
                }
                // the property line is dropped
                continue;
            }
            // property not removed - check if the value has changed 
            if(result.equals(value)) {
                // An unchanged value keeps the original line exactly as read.
                return ln;
            }
            
            // value changed - save a line with the new value
            ln = p + sep + result;
            if(savedline != null) {
                savedline += ln;
            }
            else {
                savedline = ln;
            }                
        }
    }

    /*
     * Returns the first line from 'savedline' variable. This line is not
     * reflected in this variable anymore.
     */
    private String getSavedLine() {
        // savedline holds lines separated by '\n'. Example: "x\ny" returns "x" and leaves "y".
        int inl = savedline.indexOf(10);
        String line;
        if(inl == -1) {
            line = savedline;
            savedline = null;
        }
        else {
            line = savedline.substring(0, inl);
            savedline = savedline.substring(inl + 1);
            // Resets to null after a trailing '\n' so readLine does not emit an extra empty line.
            if(savedline.length() == 0) {
                savedline = null;
            }
        }
        return line;
    }

    /**
     * Each description line becomes one comment line ending in "\n". A trailing newline adds no
     * extra line, and an empty description yields "".
     */
    private String makeDescriptionLines(String description) {
        String result = "";
        int len = description.length();
        int pos = 0;
        int inl;
        String next;

        while(pos < len) {
            inl = description.indexOf(10, pos);
            if(inl == -1) {
                next = description.substring(pos);
                pos = len;
                result += makeDescriptionLine(next);
                break;
            }
            next = description.substring(pos, inl);
            pos = inl + 1;
            next = makeDescriptionLine(next);
            result += next;
        }
        return result;
    }

    private String makeDescriptionLine(String string) {
        // Only the first '%' is replaced. Example: "note" becomes "# *** note ***". Without '%'
        // the result is "# note".
        int ind = modpattern.indexOf('%');
        if(ind == -1) {
            return "" + ch_comm + " " + string + "\n";
        }
        else {
            return modpattern.substring(0, ind) + string + modpattern.substring(ind + 1) + "\n";
        }
    }

    // used only by readLine to read the additions.
    private String addLine() throws FileOperationException {
        // no more properties to add - end of output
        if(!additerator.hasNext()) {
            // Each call emits one added property: its description comments come first, and the
            // rest is queued in savedline.
            return null;
        }
        SingleValueModifier modi = (SingleValueModifier)additerator.next();
        String name = modi.getPattern();
        String line = modi.getDescription();

        if(line != null) {
            // Plain assignment is enough here because readLine only calls addLine once savedline
            // is empty.
            savedline = makeDescriptionLines(line);
        }
        if(name != null) {
            // Added properties have no current value, so apply(null) gets the default input. With
            // a null pattern, the bare value forms the line.
            line = name + ch_sep + modi.apply(null);
        }
        else {
            line = modi.apply(null);
        }
        if(savedline != null) {
            // The value line has no trailing '\n', so it is the last queued line.
            savedline += line;
        }
        else {
            savedline = line;
        }
        return getSavedLine();
    }

    private BufferedReader reader;

    private ValueModifier modifier;

    private ValueModifier.Worker worker;

    private char ch_comm = '#';

    private char ch_sep = '=';

    private String modpattern = "# *** % ***";

    private String savedline = null;

    private Iterator additerator = null;
}
