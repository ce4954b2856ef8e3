package com.sap.sdt.lup.snote.request;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.snote.util.SnoteConstantsIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.Iterator;

/**
 * This class represents the note requested to be implemented.
 */
public class Note implements SnoteConstantsIF {

    /** The note number. */
    private String noteNumber;

    /** The file name of the note. */
    private String noteFileName;

    /** The reference wheter this note is the first in a block. */
    private boolean noteStart;

    /** The flag for notes that must be imported before the SP-Import. */
    private boolean noteBeforeSpImport;

    /** A configured file system. */
    private MinimalFileSystemIF fileSystem;

    /**
     * Creates a note object with the content from <code>rootElem</code>.
     *
     * @param elem The XML note element.
     *
     * @param fileSystem A configured file system.
     *
     * @throws DeserializationException if the note could not be deserialized.
     */
    public Note(XMLElementIF elem, MinimalFileSystemIF fileSystem) throws DeserializationException {
        // Runs before fileSystem is assigned, so deserialize must not use the file system.
        deserialize(elem);
        this.fileSystem = fileSystem;
    }

    /**
     * Deserializes a note.
     *
     * @param rootElem The XML representation of a note.
     *
     * @throws DeserializationException if the note could not be deserialized.
     */
    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            if (!"note".equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), "note");
            }

            // Only notes with this flag set are put into the IT_NOTES tables by the function
            // module classes.
            this.noteStart = rootElem.getAttrBoolean("start");

            // Unknown sub-elements are ignored. A repeated name or archive-name keeps the last
            // value, and a missing one leaves the field null.
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) it.next();

                if ("name".equals(subElem.getName())) {
                    this.noteNumber = subElem.getContent();
                }
                else if ("archive-name".equals(subElem.getName())) {
                    this.noteFileName = subElem.getContent();
                }
            }
        } catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }

    /**
     * Returns the note number.
     *
     * @return The note number.
     */
    public String getNoteNumber() {
        return this.noteNumber;
    }

    /**
     * Returns the boolean reference wheter this note is the first in a block.
     *
     * @return The reference wheter this note is the first in a block.
     */
    public boolean isNoteStart() {
        return this.noteStart;
    }

    /**
     * Returns the boolean reference wheter this note should be imported before SP-Import.
     *
     * @return The boolean reference wheter this note should be imported before SP-Import.
     */
    public boolean isNoteBeforeSpImport() {
        return this.noteBeforeSpImport;
    }

    /**
     * Returns the note file name in the request, which can include a local path.
     *
     * @return The note file name.
     */
    public String getReqNoteFileName() {
        return this.noteFileName;
    }

    /**
     * Returns the note file name.
     *
     * @return The note file name.
     */
    public String getNoteName() {
        // Example: "in/1234.note" gives "1234", and "in/1234.txt" gives "1234.txt".
        File file = new File(this.noteFileName);

        String fileName = file.getName();
        if (isZippedNote()) {
            // pos is never -1 here, because the last path component ends with ".note". Only that
            // last extension is cut off.
            int pos = fileName.lastIndexOf(".");
            return fileName.substring(0, pos);
        }

        return fileName;
    }
    
    /**
     * Returns the absolute note path.
     *
     * @return The absolute note path.
     */
    public String getNoteAbsolutePath() {
        // For a zipped note, the path points into the file system's temp directory under the name
        // without ".note". Otherwise the request path is returned unchanged, which may be
        // relative.
        if (isZippedNote()) {
            return new File(this.fileSystem.getTempDir(), getNoteName()).getAbsolutePath();
        }

        return this.noteFileName;
    }    

    /**
     * Returns whether this is a zipped note or not
     *
     * @return <code>true</code> if this is a zipped note, <code>false</code> otherwise
     */
    public boolean isZippedNote() {
        // The check ignores case, so ".NOTE" also counts. A note without an archive-name element
        // throws NullPointerException here and in the getters that call this.
        return this.noteFileName.toLowerCase().endsWith(".note");
    }
}
