package com.sap.sdt.lup.snote.request;

import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.snote.exceptions.SnoteComponentDeserializationException;
import com.sap.sdt.lup.snote.exceptions.SnoteFileNameException;
import com.sap.sdt.lup.snote.exceptions.SnoteNoteDeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents the SNOTE request.
 */
public final class SnoteRequest extends AbstractSDTRequest implements SnoteRequestIF {

    /** An Array of request notes. */
    private Note[] noteNumbers;

    /** An Array of request software component vectors. */
    private SoftwareComponentVector[] componentVectors;

    /** A configured file system. */
    private MinimalFileSystemIF fileSystem;

    /**
     * Creates a SNOTE request object with the content from <code>rootElem</code>.
     *
     * @param rootElem The root XML element of a SNOTE request.
     * @param fileSystem A configured file system.
     *
     * @throws DeserializationException If something went wrong during the creation of a SNOTE
     *             request object.
     */
    public SnoteRequest(XMLElementIF rootElem, MinimalFileSystemIF fileSystem)
        throws DeserializationException {
        // The file system travels as an initialize argument. Notes built in deserializeBody take
        // this.fileSystem, which stays null unless initialize has stored it first.
        super(rootElem, new Object[] { fileSystem });
    }

    /**
     * Initializes a SNOTE request.
     *
     * @param initializeArgs The arguments given.
     */
    @Override
    protected void initialize(Object[] initializeArgs) {
        // Element 0 must be a MinimalFileSystemIF, as built in the constructor.
        this.fileSystem = (MinimalFileSystemIF) initializeArgs[0];
    }

    /**
     * Provides the common deserialization of a SNOTE request body.
     *
     * @param rootElem The root element of the SNOTE request body.
     *
     * @throws DeserializationException If the SNOTE request body could not be deserialized.
     */
    @Override
    protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
        try {
            List<Note> noteList = new ArrayList<Note>();
            List<SoftwareComponentVector> componentVectorsList = 
                new ArrayList<SoftwareComponentVector>();

            // Sub-elements other than note and software-component are ignored. Notes and vectors
            // keep their document order. One bad note or vector aborts the whole request.
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) it.next();

                // Names are compared case-sensitively, so "Note" is ignored.
                if (subElem.getName().equals("note")) {
                    noteList.add(new Note(subElem, this.fileSystem));
                }
                else if (subElem.getName().equals("software-component")) {
                    componentVectorsList.add(new SoftwareComponentVector(subElem));
                }
            }

            // A request needs at least one note and at least one software component.
            if (noteList.size() <= 0) {
                throw new SnoteNoteDeserializationException("");
            }

            if (componentVectorsList.size() <= 0) {
                throw new SnoteComponentDeserializationException("");
            }

            // convert lists to arrays
            this.noteNumbers = new Note[noteList.size()];
            noteList.toArray(this.noteNumbers);
            this.componentVectors = new SoftwareComponentVector[componentVectorsList.size()];
            componentVectorsList.toArray(this.componentVectors);
            
            // Runs after both arrays are filled. The limit applies to the absolute path, so for
            // zipped notes it includes the temp directory. Example: a 240-character temp dir plus
            // "/" plus a 15-character name gives 256 and fails.
            for( int i=0; i<noteList.size(); i++ )  {
                Note note = noteList.get(i);
                if( note.getNoteAbsolutePath().length() > 255 )    {
                    throw new SnoteFileNameException("msg.snote.util.E040", new String[]{ note.getNoteAbsolutePath() });
                }
            }
        }
        catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }

    /**
     * Returns the type of the request.
     *
     * @return The type of the request.
     */
    public String getType() {
        return "abapNTRequest";
    }

    /**
     * Returns the requested note numbers.
     *
     * @return The requested note numbers.
     */
    public Note[] getNoteNumbers() {
        return this.noteNumbers;
    }

    /**
     * Returns the requested component versions.
     *
     * @return The requested component versions.
     */
    public SoftwareComponentVector[] getComponentVectors() {
        return this.componentVectors;
    }
}
