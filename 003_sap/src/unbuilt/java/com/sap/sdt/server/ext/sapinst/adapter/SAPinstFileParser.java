package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.file.FileNode;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTFileBrowser;
import com.sap.sdt.server.core.controls.SDTFileChooser;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Vector;

/**
 * SAPinstFileParser constitutes the SAPINST server call back module for
 * directory listing operations.
 */
class SAPinstFileParser implements SAPinstParserIF, SAPinstConstants, SDTConstants {

  // ********** Constants **********

  /**
   * RCS revison information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstFileParser.java#2 $";

  // ********** Class members **********

  /**
   * Adapter to which this parser belongs
   */
  protected SAPinstAdapter adapter;

  /**
   * File chooser.
   */
  protected SDTFileChooser fileChooser;

  // ********** Constructor **********

  /**
   * Constructs a new SAPinstFileParser.
   *
   * @param adapter  Adapter to which this parser belongs
   */
  public SAPinstFileParser(SAPinstAdapter adapter) {
    super();

    this.adapter = adapter;
    this.fileChooser = null;
  }

  // ********** Interface SAPinstParserIF **********

  /**
   * This method process all sapinstfile XML elements received from the server.
   *
   * @param elem  The element to process.
   * @throws SAPinstException
   */
  public void parse(XMLElementIF elem) throws SAPinstException {
    Vector children = new Vector();

    // Fill basedir
    String baseDir = null;
    try {
      // When basedir is absent the XMLException is swallowed, and null is passed on to
      // setFileNodes.
      baseDir = elem.getAttrString("basedir");
    } catch(XMLException xmlE) {
      // Ignore; the base directory is optional.
    }

    // Interpret directory contents
    Iterator it = elem.getSubElements();
    while(it.hasNext()) {
      XMLElementIF subElem = (XMLElementIF)it.next();
      String name = subElem.getContent();
      FileNode node = null;

      // Compose FileNode list
      switch(SAPinstToolkit.getElemType(subElem.getName())) {
      // Nodes keep the order in which the server listed them. Element types 50 and 51 differ only
      // in the boolean given to FileNode.
      case 50:          node = new FileNode(name, false);
                        break;
      case 51:          node = new FileNode(name, true);
                        break;
      case 53:
                        System.out.println("sapinstfile error received");
                        break;
      }

      // Collect nodes
      if(node != null)
        children.add(node);
    }

    // Finally set the file nodes at the file chooser, if one is shown.
    if(fileChooser != null)
      fileChooser.setFileNodes(baseDir, (FileNode[])children.toArray(new FileNode[children.size()]));
  }

  // ********** File chooser interaction **********

  /**
   * Show file chooser to user.
   *
   * @param source  Control to show file chooser for.
   */
  void showFileChooser(SDTControl source) {
    // Each call replaces the previous chooser and gives it new listeners for file requests and for
    // the final selection.
    fileChooser = new SDTFileChooser();
    fileChooser.addInternalListener(new SAPinstFileListener(adapter));
    fileChooser.addActionListener(new SAPinstBrowseListener(adapter, source, fileChooser));

    // Cases are table control, file browser control
    switch(source.getType()) {
    case 15:            SDTTable table = (SDTTable)source;
                        SDTTableColumn column = table.getEditingColumn();

                        // With no editing column in the table, the method returns without showing
                        // a chooser.
                        if(column == null)
                          return;

                        // Get column type to identify whether the browser is intended
                        // for a directory or file cell.
                        // Type 4 denotes a directory column.
                        boolean dirsOnly = false;
                        if(column.getType() == 4)
                          dirsOnly = true;

                        // Set file chooser preferences.
                        fileChooser.setDirectoriesOnly(dirsOnly);
                        // The chooser starts at the value of the cell being edited, cast to
                        // String.
                        fileChooser.setCurrentDirectory((String)table.getEditingCellValue());
                        break;

    case 16:                  SDTFileBrowser fileBrowser = (SDTFileBrowser)source;

                              // Set file chooser preferences.
                              fileChooser.setDirectoriesOnly(fileBrowser.isDirectoriesOnly());
                              // The chooser starts at the browser's current text and takes over
                              // its directories-only setting.
                              fileChooser.setCurrentDirectory(fileBrowser.getText());
                              break;
    }

    // Show file chooser.
    adapter.getDialog().showFileChooser(fileChooser);
  }

} // SAPinstFileParser
