package com.sap.sdt.server.corext.file;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTRootContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

/**
 * This class allows to view the content of an ASCII
 * file in a pop-up window.<br><br>
**/
class FileViewer extends SDTActionListener {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
    **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/file/FileViewer.java#1 $";

    //------------------------------------------
    // PRIVATE STATIC
    //------------------------------------------

    /**
     * Maximum number of bytes read per action.
    **/
    private static final int MAX_BYTES = 10 * 1024;

    /**
     * Button ID for closing the viewer.
    **/
    private static final int CLOSE_BUTTON = 1;

    /**
     * Button ID for reading more lines.
    **/
    private static final int MORE_BUTTON = 2;

    /**
     * Button ID for viewing the rest of the file.
    **/
    private static final int EOF_BUTTON = 3;

    //------------------------------------------
    // CONSTRUCTORS
    //------------------------------------------

    /**
     * Creates a <code>FileViewer</code> object.
     *
     * @param rootContainer the GUI container to show the viewer
     * @param viewFile file to view
    **/
    FileViewer(SDTRootContainer rootContainer, File viewFile) throws IOException {
      // Only FileNotFoundException is caught. If the file cannot be opened, the reader is still
      // null, so close() has nothing to close and only drops the button references before the
      // exception is rethrown.
      this.rootContainer = rootContainer;

      try {

        endOfFile = false;
        // The file is opened here and stays open across button clicks until readLines() reaches
        // the end or close() is called.
        reader = new LineNumberReader(new FileReader(viewFile));
        // Holds every chunk shown so far; each append replaces the viewer text with this whole
        // buffer.
        buffer = new StringBuffer();
        viewer = new SDTMessageBox();
        closeButton = new SDTButton();
        closeButton.setCaption("Close", 'c');
        closeButton.addActionListener(this);
        moreButton = new SDTButton();
        moreButton.setCaption("More", 'm');
        moreButton.addActionListener(this);
        eofButton = new SDTButton();
        eofButton.setCaption("End of File", 'e');
        eofButton.addActionListener(this);
        viewer.addButton(closeButton);
        viewer.addButton(moreButton);
        viewer.addButton(eofButton);
        popup = new SDTDialog();
        popup.setTitle("File Viewer");
        popup.setContent(viewer);
        // The close button is wired both as a dialog close source and, through the action
        // listener, to close() via actionPerformed.
        popup.addCloseActionSource(closeButton);
        popup.setCloseListener(this);
        popup.setModal(false);

      } catch (FileNotFoundException ioE) {
        close();
        throw ioE;
      }
    }

    //------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------

    /**
     * Opens the file viewer.
    **/
    void open() {
      // The first chunk is read before the dialog is shown, so the dialog opens with text already
      // in it.
      showLines();
      rootContainer.showDialog(popup);
    }

    /**
     * Reads some lines from the opened file.
     *
     * @return a string with the lines that were read.
     *         If there are no more lines to read from
     *         the file, then <code>null</code> is returned.
     * @exception IOException if some IO problem occurs
     * @exception OutOfMemoryError if there is not enough memory to read the lines
    **/
    String readLines() throws IOException, OutOfMemoryError {
      // Once the end is reached the reader has been closed and set to null, so this guard keeps it
      // from being used again.
      if (endOfFile) return null;
      int curBytes = 0;
      String curLine = null;
      // This local buffer hides the field of the same name. The extra 1024 of capacity (11264 in
      // all) leaves room for the line that crosses the limit.
      StringBuffer buffer = new StringBuffer((MAX_BYTES + 1024));
      while ((curLine = reader.readLine()) != null) {
        buffer.append(curLine);
        buffer.append("\n");
        // Counts characters, not bytes, and leaves out the added newlines. The limit is checked
        // after appending, so a chunk can exceed it by up to one line. For example, 4000-character
        // lines break after three lines, giving 12000 characters.
        curBytes += curLine.length();
        if (curBytes >= MAX_BYTES) break;
      }
      // curLine is null only when readLine hit the end of the file. A break leaves it non-null, so
      // the reader stays open for the next chunk.
      if (curLine == null) {
        endOfFile = true;
        reader.close();
        reader = null;
      }
      return buffer.toString();
    }

    /**
     * Shows the next lines from the opened file.
     *
     * @return <code>true</code> if some lines have been read
     *         and <code>false</code> otherwise.
    **/
    boolean showLines() {
      // IO errors and OutOfMemoryError are turned into a false return value, and the text already
      // shown is kept.
      try {

        appendLines();
        // At the end of the file both read buttons are disabled, because further reads would
        // return null.
        if (endOfFile) {
          moreButton.setEnabled(false);
          eofButton.setEnabled(false);
        }
        return true;

      } catch (IOException ioE) {
        return false;
      } catch (OutOfMemoryError oomE) {
        return false;
      }
    }

    /**
     * Shows the rest of the opened file.
     *
     * @return <code>true</code> if some lines have been read
     *         and <code>false</code> otherwise.
    **/
    boolean showEndOfFile() {
      try {
        // The buttons are disabled before reading, so they stay disabled even if the loop fails
        // partway.
        moreButton.setEnabled(false);
        eofButton.setEnabled(false);
        while (!endOfFile) appendLines();
        return true;

      } catch (IOException ioE) {
        return false;
      } catch (OutOfMemoryError oomE) {
        return false;
      }
    }

    /**
     * Closes the opened file and cleans all internal
     * members of the file viewer.
    **/
    void close() {
      try {

        // Errors on close are ignored, so the finally block always drops the button references.
        if (reader != null) reader.close();

      } catch (IOException ex) {
        // do nothing
    } finally {
        moreButton = null;
        closeButton = null;
      }
    }

    //------------------------------------------
    // INTERFACE SDTActionListener
    //------------------------------------------

    /**
     * Invoked when the user has selected a
     * {@link com.sap.sdt.engine.core.event.SDTActionEvent}.
     *
     * @param event an object which containes
     *        encapsulated information
    **/
    public void actionPerformed(SDTActionEvent event) {
      // Commands are matched by caption text, so the captions set in the constructor and the
      // strings in map() must change together.
      switch (map(event.getActionCommand())) {
        case CLOSE_BUTTON:
             close();
             break;
        case MORE_BUTTON:
             showLines();
             break;
        case EOF_BUTTON:
             showEndOfFile();
             break;
        default:
             break;
        }
    }

    //------------------------------------------
    // PRIVATE METHODS
    //------------------------------------------

    /**
     * Maps an action command to an internal ID.
    **/
    private int map(String cmd) {
      // cmd must not be null. Unknown commands map to -1 and are ignored by the default branch.
      if (cmd.equals("End of File")) {
        return EOF_BUTTON;
      } else if (cmd.equals("More")) {
        return MORE_BUTTON;
      } else if (cmd.equals("Close")) {
        return CLOSE_BUTTON;
      }
      return -1;
    }

    /**
     * Reads the next lines from the file and appends them to the viewer.
     *
     * @exception IOException if some IO problem occurs
    **/
    private void appendLines() throws IOException {
      // The accumulated text, not just the new chunk, is set on the viewer each time.
      String text = readLines();
      buffer.append(text);
      viewer.setMessageText(buffer.toString());
    }

    //------------------------------------------
    // PRIVATE MEMBERS
    //------------------------------------------

    /**
     * The file reader.
    **/
    private LineNumberReader reader          = null;

    /**
     * Buffer to store the lines read from the file.
    **/
    private StringBuffer buffer              = null;

    /**
     * GUI container that shows the viewer.
    **/
    private SDTRootContainer rootContainer   = null;

    /**
     * Popup contained in the GUI container.
    **/
    private SDTDialog popup                  = null;

    /**
     * Pane used to show the lines read from the file.
    **/
    private SDTMessageBox viewer             = null;

    /**
     * Button for closing the viewer.
    **/
    private SDTButton closeButton            = null;

    /**
     * Button for reading more lines from the file.
    **/
    private SDTButton moreButton             = null;

    /**
     * Button for reading the rest of the file.
    **/
    private SDTButton eofButton              = null;

    /**
     * Attribute set to <code>true</code>
     * when the end of the file has been reached.
    **/
    private boolean endOfFile                = false;

}
