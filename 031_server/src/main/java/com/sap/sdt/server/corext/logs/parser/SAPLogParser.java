package com.sap.sdt.server.corext.logs.parser;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.FormattedLogItem;
import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.SDTLogItemsFilterIF;
import com.sap.sdt.engine.corext.logs.SDTLogTextFilter;
import com.sap.sdt.engine.corext.logs.UnformattedLogItem;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTFileViewer;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.tc.logging.FileLog;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;
import com.sap.tc.logging.TraceFormatter;
import com.sap.tc.logging.exceptions.UnsupportedFormatException;
import com.sap.tc.logging.interfaces.ILoggingResultSet;
import com.sap.tc.logging.reader.ReadableLog;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The SAPLogParser class is an implementation of the LogParserIF. It
 * reads the file using SAP import LOG parser API and displays its content
 * in table.
 */
public class SAPLogParser implements LogParserIF{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/parser/SAPLogParser.java#1 $";

  /**
   * The number of rows in table.
   */
  private static final int ROW_COUNT  = 20;

  /**
   * Some constants. Similar to those used in scrollable result set.
   */
  private static final int ACTION_UNKNOWN   = -1;
  private static final int ACTION_FIRST_ROW = 0;
  private static final int ACTION_PREV_PAGE = 1;
  private static final int ACTION_PREV_ROW  = 2;
  private static final int ACTION_NEXT_ROW  = 3;
  private static final int ACTION_NEXT_PAGE = 4;
  private static final int ACTION_LAST_ROW  = 5;
  private static final int ACTION_LAST      = 6;


  /**
   * An array of strings containing the action messages which should be
   * processed by the GUI.
   */
  private static final String[] actionMap   = new String[ACTION_LAST_ROW + 1];

  /**
   * The SDTFileViewer which presents the content of the parsed file.
   */
  protected SDTFileViewer logViewer   = null;

  /**
   * Some static initializations...
   */
  static {
    actionMap[ACTION_FIRST_ROW] = "FIRST_ROW";
    actionMap[ACTION_PREV_PAGE] = "PREV_PAGE";
    actionMap[ACTION_PREV_ROW]  = "PREV_ROW";
    actionMap[ACTION_NEXT_ROW]  = "NEXT_ROW";
    actionMap[ACTION_NEXT_PAGE] = "NEXT_PAGE";
    actionMap[ACTION_LAST_ROW]  = "LAST_ROW";
  }

  private String     filePath = null;
  private ReadableLog pointer  = null;
  private List items       = null;
  private FileLog fileLog      = null;
  /**
   * Direction of the last move. It is true after a next move or FIRST_ROW, and false after a
   * previous move or LAST_ROW. getNext and getPrevious use it to decide whether the rows already
   * shown must be read past again.
   */
  private boolean isForward    = true;
  private File file            = null;
  private char[] textBuffer;                             // 64K max per text part

  /**
   * Constructor.
   */
  public SAPLogParser(){
    items = new ArrayList();
  }

  /**
   * The SDTFileViewer which renders the content read from the file.
   * @param fileViewer The file viewer.
   */
  public void setViewer(SDTFileViewer fileViewer){
    // The viewer must be set before parse, refresh or any event, and it must be an SDTLogViewer.
    // Every listing path casts it to one, and a ClassCastException follows otherwise.
    logViewer = fileViewer;
  }
  /**
   * The file to be parsed.
   * @param filePath The file to be parsed.
   */
  public void parse(String filePath) {
    // A null or empty path is ignored, and the previous file and view stay as they were.
    if (filePath ==null || filePath.length() == 0) {
      return;
    }
    file = new File(filePath);
    this.filePath = filePath;
    readFile(file, false);
  }

  /**
   * A signal to refresh the text shown in the file viewer.
   */
  public void refresh(){
    // Before the first parse with a non-empty path, refresh does nothing.
    if (filePath != null) {
      readFile(new File(filePath), true);
    }
  }

  /**
   * Method invoked to handle trigger some action.
   * @param event The event.
   */
  public void handleRequest(SDTInternalEvent event){
    String cmd = event.getActionCommand();
    if(cmd.equals("ENABLE_USER_INPUT")){
      // ENABLE_USER_INPUT carries a Boolean, and the viewer is locked when it is false. A null
      // parameter throws NullPointerException at booleanValue.
      Boolean parameter = (Boolean) event.getParameter();
      boolean isEnabled = parameter.booleanValue();
      logViewer.setLocked(!isEnabled);
    }
    else {
      performEvent(event);
    }
  }

  /**
   * Method used to parse an action command string (ACTION_LAST..ACTION_FIRST...)
   * @param cmd The action command string.
   * @return The (integer) action command value.
   */
  private int translateAction(String cmd){
    int  action = ACTION_UNKNOWN;

    // ACTION_LAST is 6, the length of actionMap, so indices 0 to 5 are tried. An unmatched command
    // returns ACTION_UNKNOWN, which no case in performEvent handles, so the command is ignored.
    for(int i = 0; i < ACTION_LAST; i++){
      if(cmd.equals(actionMap[i])){
        action = i;
        break;
      }
    }
    return action;
  }

  /**
   * Method used to perform actions like move to first row, move to last row etc.
   * @param event The action event which identifies the action to perform.
   */
  public void performEvent(SDTInternalEvent event){
    String    cmd       = event.getActionCommand();
    // The parameter must be a non-null String holding the severity text, since isFiltered calls
    // indexOf on it. Row moves go 1 row and page moves go ROW_COUNT rows.
    String severity = (String)event.getParameter();
    switch (translateAction(cmd)) {
      case ACTION_FIRST_ROW:
        {
          actionFirstRow(severity);
          break;
        }
      case ACTION_PREV_PAGE:
        {
          getPrevious(severity, ROW_COUNT);
          break;
        }
      case ACTION_PREV_ROW:
        {
          getPrevious(severity, 1);
          break;
        }
      case ACTION_NEXT_ROW:
        {
          getNext(severity, 1);
          break;
        }
      case ACTION_NEXT_PAGE:
        {
          getNext(severity, ROW_COUNT);
          break;
        }
      case ACTION_LAST_ROW:
        {
          actionLastRow(severity);
          break;
        }
    }
  }

  /**
   * Post a modal dialog on the screen, which blocks user interaction with the application.
   * @param title The title of the dialog.
   * @param text  The text of the message to display.
   */
  public void showPopup(String title, String text) {
    // Create main panel with a message in it.

    SDTMessageBox mB = new SDTMessageBox();

    mB.setMessageType(SDTMessageBoxIF.MessageType.ERROR);

    mB.setMessageText(text);

    // Create a dialog to display on screen, and add content (incl. close button).
    SDTButton button = new SDTButton();
    button.setCaption("Close",'c');
    mB.addButton(button);
    SDTDialog popup = new SDTDialog();
    popup.setModal(true);
    popup.setTitle(title);
    popup.setModal(true);
    popup.setContent(mB);
    popup.setDefaultButton(button);

    // The dialog close button is the default button, can be activated by <ENTER> key...
    popup.addCloseActionSource(button);

    // The popup is shown through the viewer, so setViewer must have been called first.
    logViewer.showDialog(popup);
  }

  /**
   * Read the content of the specified file. This method is used to display the log contents.
   * @param file The file which should be parsed.
   */
  private void readFile(File file, boolean refresh) {
      String cannonicalPath = null;
      try{
        // If the canonical path cannot be resolved, an error popup is shown and nothing is read.
        cannonicalPath = file.getCanonicalPath();
      }catch(IOException e){
        String msg = "File "  + file + " not found" + ":" +"\n" + e.getMessage();
        showPopup("Error", msg);
        return;
      }
      // create filelog and reader
      fileLog = new FileLog(cannonicalPath);
      pointer = (ReadableLog) ReadableLog.createReadableLog(fileLog);

      // Files written with TraceFormatter are shown as plain text rather than as a table.
      if(pointer.getFormatter() instanceof TraceFormatter){
        parseUnformatted(file);
        return;
      }
      items = new ArrayList();

      // An UnsupportedFormatException switches to plain text. An IOException is ignored and leaves
      // the view unchanged.
      try{
        ILoggingResultSet recordSet = pointer.readOldestMsgRecords(ROW_COUNT);
        // A file with no readable records also falls back to plain text.
        if (recordSet.getSize() == 0) {
          parseUnformatted(file);
          return;
        }
        logViewer.setRenderer(1);          // table of formatted log items
        // The first view is the newest ROW_COUNT records with no severity filter, and it leaves
        // isForward false.
        actionLastRow("All Severities");
      }catch(UnsupportedFormatException unf){
        parseUnformatted(file);
        return;
      }catch(IOException ioe){
        //do nothing
      }
  }

  /**
   * Unformatted text parser method. Used to display the content of formats not supported by  the
   * SAP import LOG parser API.
   * @param file The file to parse
   */
  private void parseUnformatted(File file){
    if (textBuffer == null) {
      // The 64K char buffer is allocated once and reused for every later plain-text read.
      textBuffer = new char[65536];
    }
    try {
      FileReader reader = new FileReader(file);
      logViewer.setRenderer(2);            // plain text
      int n = 0;
      // Each chunk read becomes one item, so a chunk boundary can fall inside a line. A read may
      // return fewer chars than the buffer holds, and only the first n are used.
      while ((n = reader.read(textBuffer)) != -1) {
        LogItemIF logItem = new UnformattedLogItem(new String(textBuffer, 0, n));
        ((SDTLogViewer)logViewer).addLogItem(logItem);
      }
      reader.close();
    } catch (IOException e) {
      //nothing to do
    }
  }

  /**
   * Move to the next page into the file.
   * @param severity The severity filter value
   * @param num The number of rows to go
   */
  private void getNext(String severity, int num){
    try{
      if(isForward == false){ // we had gone previously, and now we need to go next
        String[] args = {""};
        if (isFiltered(severity) == false){
          args[0] = "";
        }else{
          args[0] = severity;
        }
        SDTLogItemsFilterIF [] filters = {getSeverityFilter(args[0])};

        ILoggingResultSet recordSet = pointer.getNextMatch(args);

        // Reversing direction reads the rows already shown again. The first ROW_COUNT - 1 matches
        // that pass the severity filter are only counted, and each later one slides the window by
        // one row. With ROW_COUNT 20 and num 1, 19 matches are skipped and the 20th is appended.
        int i = 0;
        while (recordSet.getSize() > 0) {
          Iterator it = recordSet.getResults().iterator();
          while (it.hasNext()) {
            LogRecord rec = (LogRecord)it.next();
            if (applyFilters(filters, rec)){
                if(i >= ROW_COUNT - 1){
                  addAtEnd(items, rec);
                }
                i++;
            }
          }

          // This is tested only after a whole result set, so the stop count num + ROW_COUNT - 1 is
          // reached at a batch boundary. For a page (num 20) the loop ends once 39 accepted
          // matches have been counted.
          if (i >= num + ROW_COUNT - 1) break;

          recordSet = pointer.getNextMatch(args);
        }
        ((SDTLogViewer)logViewer).setLogItems(getItems());
      }else{ // continue going next
        if (isFiltered(severity)) {
          String [] args = {severity};
          SDTLogItemsFilterIF [] filters = {getSeverityFilter(args[0])};

          ILoggingResultSet recordSet = pointer.getNextMatch(args);
          if (recordSet.getSize() == 0) {
            // When there is no further match, the reader is stepped back one record and the method
            // returns. The view and isForward are left unchanged.
            recordSet = pointer.readPrevMsgRecords(1);
            return;
          }

          int i = 0;
          while (recordSet.getSize() > 0) {
            Iterator it = recordSet.getResults().iterator();
            while (it.hasNext()) {
              LogRecord rec = (LogRecord)it.next();
              if (applyFilters(filters, rec)){
                addAtEnd(getItems(), rec);
                i++;
              }
            }
            if (i >= num) break;
            recordSet = pointer.getNextMatch(args);
          }
        }else{
          ILoggingResultSet recordSet = pointer.readNextMsgRecords(num);
          if (recordSet.getSize() == 0) {
            recordSet = pointer.readPrevMsgRecords(1);
            return;
          }
          Iterator it = recordSet.getResults().iterator();
          while (it.hasNext()) {
            LogRecord rec = (LogRecord)it.next();
            addAtEnd(getItems(), rec);
          }
        }
        ((SDTLogViewer)logViewer).setLogItems(getItems());
      }
      isForward = true;
    }catch(UnsupportedFormatException unsfe){ // not a formatted file, parse unformatted then...
      parseUnformatted(file);
      return;
    }catch(IOException ioex){
      // do nothing...
    }
  }

  /**
   * Move to the previous page into the file.
   * @param severity The severity filter value
   * @param num The number of rows to go
   */
  private void getPrevious(String severity, int num){
    try{
      if(isForward == true){ // go again previous, but last move was 'next'
        String [] args = {""};
        if(isFiltered(severity) == false){
          args[0] = "";
        }else{
          args[0] = severity;
        }
        SDTLogItemsFilterIF [] filters = {getSeverityFilter(args[0])};

        ILoggingResultSet recordSet = pointer.getPreviousMatch(args);
        // This mirrors the forward case. Going backwards, the first ROW_COUNT - 1 accepted matches
        // stand for rows already on screen and are skipped. Each further one is put in front and
        // the last row is dropped.
        int i = 0;
        while (recordSet.getSize() > 0) {
          Iterator it = recordSet.getResults().iterator();
          while (it.hasNext()) {
            LogRecord rec = (LogRecord)it.next();
            if(applyFilters(filters, rec)){
                if(i >= ROW_COUNT - 1){
                  addAtBegin(items, rec);
                }
                i++;
            }
          }
          if(i >= num + ROW_COUNT - 1) break;
          recordSet = pointer.getPreviousMatch(args);
        }
        ((SDTLogViewer)logViewer).setLogItems(items);
      }else{// go previous again...
        if (isFiltered(severity)) {
          String [] args = {severity};
          SDTLogItemsFilterIF [] filters = {getSeverityFilter(severity)};

          ILoggingResultSet recordSet = pointer.getPreviousMatch(args);
          if (recordSet.getSize() == 0) {
            // Counterpart of the forward case: the reader is stepped forward one record and the
            // method returns without touching the view or isForward.
            recordSet = pointer.readNextMsgRecords(1);
            return;
          }

          int i = 0;
          while (recordSet.getSize() > 0) {
            Iterator it = recordSet.getResults().iterator();
            while (it.hasNext()) {
              LogRecord rec = (LogRecord) it.next();
              if(applyFilters(filters, rec)){
                addAtBegin(items, rec);
                i++;
              }
            }
            if (i >= num) break;
            recordSet = pointer.getPreviousMatch(args);
          }
        }else{
          ILoggingResultSet recordSet = pointer.readPrevMsgRecords(num);
          Iterator it = recordSet.getResults().iterator();
          if (recordSet.getSize() == 0) {
            recordSet = pointer.readNextMsgRecords(1);
            return;
          }
          while (it.hasNext()) {
            LogRecord rec = (LogRecord)it.next();
            addAtBegin(getItems(), rec);
          }
        }
        ((SDTLogViewer)logViewer).setLogItems(items);
      }
      isForward = false;
    }catch(UnsupportedFormatException unsfe){ // not a formatted file, parse unformatted then...
      parseUnformatted(file);
      return;
    }catch(IOException ioex){
      // do nothing...
    }
  }

  /**
   * Parse the first rows of the file.
   * @param severity The severity filter value
   */
  private void actionFirstRow(String severity){
    try{
      // A new reader starts from the beginning of the file and drops the position left by earlier
      // moves.
      pointer = (ReadableLog) ReadableLog.createReadableLog(fileLog);
      if(isFiltered(severity)){
        String[] args = {severity};
        ILoggingResultSet recordSet = pointer.getNextMatch(args);
        List items = new ArrayList ();
        SDTLogItemsFilterIF [] filters = {getSeverityFilter(severity)};

        while (recordSet.getSize() > 0) {
          Iterator it = recordSet.getResults().iterator();
          while (it.hasNext()) {
            LogRecord rec = (LogRecord) it.next();
            if(applyFilters(filters, rec)){
              items.add(LogRecordWrapper.createFormattedLogItem(rec));
            }
            // This break leaves only the inner loop; the outer loop stops through the size test
            // below. Only records accepted by the filter add to the count.
            if (items.size() == ROW_COUNT) {
              break;
            }
          }
          if (items.size() != ROW_COUNT) {
            recordSet = pointer.getNextMatch(args);
          }else break;
        }
        ((SDTLogViewer)logViewer).setLogItems(items);
        // The filtered window becomes the current items, so later row and page moves slide from
        // it.
        setItems(items);
      }else{
        List items = new ArrayList();
        ILoggingResultSet recordSet = pointer.readOldestMsgRecords(ROW_COUNT);
        Iterator iter = recordSet.getResults().iterator();
        while (iter.hasNext()) {
          // Add Info/Warning/Error and Trace types to the message log.
          LogRecord rec = (LogRecord)iter.next();
          items.add(LogRecordWrapper.createFormattedLogItem(rec));
        }
        ((SDTLogViewer)logViewer).setLogItems(items);
        setItems(items);
      }
      isForward = true;
    }catch(UnsupportedFormatException unsfe){ // not a formatted file, parse unformatted then...
      parseUnformatted(file);
      return;
    }catch(IOException ioex){
      // do nothing...
    }
  }

  /**
   * Parse the last rows of the file.
   * @param severity The severity filter value
   */
  private void actionLastRow(String severity){
    try{
      String[] args = {severity};
      // A fresh reader is created so that reading backwards starts from the newest record.
      pointer = (ReadableLog) ReadableLog.createReadableLog(fileLog);
      if(isFiltered(severity)){
        args[0] = severity;

        SDTLogItemsFilterIF [] filters = {getSeverityFilter(severity)};

        ILoggingResultSet recordSet = pointer.getPreviousMatch(args);
        List items = new ArrayList ();
        while (recordSet.getSize() > 0) {
          Iterator iter = recordSet.getResults().iterator();
          while (iter.hasNext()) {
            LogRecord rec = (LogRecord) iter.next();  // Add Info/Warning/Error and Trace types to the message log.
            if(applyFilters(filters, rec)){
              items.add(0,LogRecordWrapper.createFormattedLogItem(rec));
            }
            if (items.size() == ROW_COUNT) {
              break;
            }
          }
          if (items.size() != ROW_COUNT) {
            recordSet = pointer.getPreviousMatch(args);
          }else break;
        } // end while
        ((SDTLogViewer)logViewer).setLogItems(items);
        setItems(items);
      }else{
        severity = "";
        List items = new ArrayList();
        ILoggingResultSet recordSet = pointer.readLatestMsgRecords(ROW_COUNT);
        Iterator iter = recordSet.getResults().iterator();
        while (iter.hasNext()) {
          // Add Info/Warning/Error and Trace types to the message log.
          LogRecord rec = (LogRecord)iter.next();
          // Each record goes to index 0, so the list holds the reverse of the order the result set
          // yields.
          items.add(0, LogRecordWrapper.createFormattedLogItem(rec));
        }
        ((SDTLogViewer)logViewer).setLogItems(items);
        setItems(items);
      }
      isForward = false;
    }catch(UnsupportedFormatException unsfe){ // not a formatted file, parse unformatted then...
      parseUnformatted(file);
      return;
    }catch(IOException ioex){
      // do nothing...
    }
  }

  /**
   * Adds item at the beginning of the list and removes the last element.
   * @param list The list to be modified
   * @param record The record to add
   */
  private void addAtBegin(List list, LogRecord record){
    // The window keeps its size: one item is added and one is removed. On an empty list the item
    // just added is the one removed, so an empty window stays empty and a short window never
    // grows.
    list.add(0, LogRecordWrapper.createFormattedLogItem(record));
    list.remove(list.size()-1);
  }

  /**
   * Adds item at the end of the list and removes the first element.
   * @param list The list to be modified
   * @param record The record to add
   */
  private void addAtEnd(List list, LogRecord record){
    // Same size rule as addAtBegin, worked from the other end: the oldest shown row is dropped.
    list.add(LogRecordWrapper.createFormattedLogItem(record));
    list.remove(0);
  }

  /**
   * Creates severity filter with the specified name.
   * @param severity The severity name
   * @return The filter created
   */
  private SDTLogItemsFilterIF getSeverityFilter(String severity){
    // Builds a text filter on the "Severity" field. The items it checks get their severity text
    // from Severity.toString in createFormattedLogItem.
    SDTLogTextFilter filter = new SDTLogTextFilter();
    filter.setFilter("Severity");
    filter.setText(severity);
    return filter;
  }

  /**
   * Applies the filters onto the specified record.
   * @param filters The filters to be applied
   * @param record The record itself
   * @return Boolean value identifying if the item is matching the filters
   */
  private boolean applyFilters(SDTLogItemsFilterIF [] filters, LogRecord record){
    // With an empty filter array every record is accepted. Once a filter rejects a record, later
    // filters are not called because && short-circuits.
    boolean accept = true;
    // A formatted item is built just for the check, since the filters take FormattedLogItem rather
    // than LogRecord.
    FormattedLogItem item = LogRecordWrapper.createFormattedLogItem(record);
    for (int i = 0; i < filters.length; i++) {
      accept = accept && filters[i].accept(item, true);
    }
    return accept;
  }

  /**
   * Checks if filtering is enabled and returns the result.
   * @param severity The severity value
   * @return Boolean value identifying if filtering is enabled
   */
  private boolean isFiltered(String severity){
    // Filtering is off when the text contains "<Select Severity>" or "All Severities". Any other
    // text is used as a filter value. A null severity throws NullPointerException here.
    return!(severity.indexOf("<Select Severity>") > -1 || severity.indexOf("All Severities") > -1);
  }

  /**
   * Returns the items that are currently loaded.
   * @return The list of loaded items
   */
  private List getItems(){
    return items;
  }

  /**
   * Sets the items with a new list.
   * @param items The new items
   */
  private void setItems(List items){
    this.items = items;
  }

  /**
   * The LogRecordWrapper class is used to create <code>com.sap.sdt.engine.corext.logs.FormattedLogItem</code>
   * instances using the corresponding <code>com.sap.tc.logging.LogRecord</code> instances.
   */
  private static class LogRecordWrapper {

    /**
     * Creates new FormattedLogItem by using the values of the LogRecord.
     * @param logRecord The log record
     * @return The formatted log item
     */
    private static com.sap.sdt.engine.corext.logs.FormattedLogItem createFormattedLogItem(LogRecord logRecord){
      FormattedLogItem item = new FormattedLogItem();
      item.setApplication( logRecord.getApplication() );
      item.setCategory( calculateCategory(logRecord) );
      item.setDate( calculateDate(logRecord) );
      item.setDateTime( calculateDateTime(logRecord) );
      item.setGroupIndent( new Integer(logRecord.getGroupIndent()) );
      item.setGroupLevel( new Integer(logRecord.getGroupLevel()) );
      item.setLocation( logRecord.getLocationName() );
      item.setMessage( calculateMessage(logRecord) );
      item.setMessageCode( logRecord.getMsgCode() );
      item.setMessageId( logRecord.getId().toString() );
      item.setMessageType( new Integer(logRecord.getMsgType()) );
      item.setSession( logRecord.getSession() );
      item.setSeverity( new String(Severity.toString(logRecord.getSeverity())) );
      item.setSourceName( logRecord.getSourceName() );
      item.setThread( logRecord.getThreadName() );
      // A new Date is built from the millisecond value, so the item does not hold the record's own
      // Date object.
      item.setTime( new Date(logRecord.getTime().getTime()) );
      item.setTransaction( logRecord.getTransaction() );
      item.setUser( logRecord.getUser() );
      return item;
    }

    /**
     * Identifies the category of the log item for the specified record.
     * If the log record corresponds to system message the category
     * is a string containing the relatives of this record using
     * the SAP C logging relatives mechanism.
     * @param logRecord The log record
     * @return The category.
     */
    private static String calculateCategory(LogRecord logRecord){
      // When the location name starts with the source name, the category is the record's relatives
      // joined with no separator: relatives "a" and "b" give "ab". Other records use the source
      // name.
      if ( logRecord.getLocationName().startsWith( logRecord.getSourceName() )) {
        String result = "";
        Iterator i = logRecord.getRelatives().iterator();
        while (i.hasNext()) {
          result += (String)i.next();
        }
        return result;
      }
      return logRecord.getSourceName();
    }

    /**
     * Identifies the date part of the LogRecord.
     * @param logRecord The log record
     * @return The date
     */
    private static Date calculateDate(LogRecord logRecord){
      return new Date(logRecord.getTime().getTime());
    }

    /**
     * Identifies the datetime part of the LogRecord.
     * @param logRecord The log record
     * @return The date and time
     */
    private static String calculateDateTime(LogRecord logRecord){
      Date date = new Date(logRecord.getTime().getTime());
        // The formatters are created on each call because SimpleDateFormat instances are not
        // thread-safe. The result is day.month.year, a space, then the hour without a leading
        // zero, with minutes, seconds and 3-digit milliseconds separated by colons.
        SimpleDateFormat dateFormatter = new SimpleDateFormat ("dd.MM.yyyy");
        SimpleDateFormat timeFormatter = new SimpleDateFormat ("H:mm:ss:SSS");
        return dateFormatter.format(date) + " " + timeFormatter.format(date);
    }

    /**
     * Composes the message of the log item using the data of the LogRecord.
     * @param logRecord The log record
     * @return The message
     */
    private static String calculateMessage(LogRecord logRecord){
      String messageClear = logRecord.getMsgClear();
      try {
        // Null clear text becomes empty so the fallbacks below can still run.
        if (messageClear == null) messageClear = "";
        // Only message type 1 is treated as a MessageFormat pattern and filled with the record's
        // arguments.
        if (logRecord.getMsgType() == 1) {
          messageClear = MessageFormat.format(messageClear, logRecord.getArgs().toArray());
        }
      }
      catch(java.lang.IllegalArgumentException ex) {
        // If the pattern cannot be applied, the raw text is kept and the argument list's toString
        // is appended.
        messageClear += logRecord.getArgs().toString();
      }
      // Empty text falls back to the message code when one is present.
      if (messageClear.length() == 0 && logRecord.getMsgCode().length() != 0) {
        messageClear = logRecord.getMsgCode();
      }
      return messageClear;
    }
  }
}
