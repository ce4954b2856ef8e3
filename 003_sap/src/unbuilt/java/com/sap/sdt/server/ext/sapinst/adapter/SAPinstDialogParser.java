/*
 * Turns a dialog description, given as an XML element tree, into SDT controls inside the adapter's
 * SDTNetWeaverView. parse first prepares the tree: it reserves mnemonics, reshapes init, summary,
 * success and progress dialogs, and strips control attributes from the root. It then clears the
 * view and passes the root to the inherited process method. Each handler gets an Entry that holds
 * the current XML element and the object being built. Container handlers put a new control into
 * the Entry, recurse through process, attach the child and then put the parent back, so the Entry
 * must be restored after every nested step. The progress panel, progress list and index, the
 * catalog flag and two once-only warning flags are kept in fields across parse calls.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCaptionComponent;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTFileBrowser;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTProgressBar;
import com.sap.sdt.server.core.controls.SDTProgressPanel;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.services.tool.views.SDTNetWeaverView;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstCatalog;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstNode;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.Base64Codec;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLAttributeNotFoundException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * SAPinstDialogParser inherits from SAPinstProtocolV3.0 and implements
 * SAPinstParserIF. It turns a SAPinst dialog description into the SDT
 * controls of the NetWeaver view.
 */

public class SAPinstDialogParser extends SAPinstProtocolV3_0
                                 implements SAPinstParserIF, SAPinstConstants, SDTConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDialogParser.java#5 $";

  /**
   * Keeps the adapter, which supplies the dialog, listeners and registration; progressList must
   * exist before the first progress dialog, because handleProgressPanel clears it without a null
   * check.
   */
  public SAPinstDialogParser(SAPinstAdapter adapter) {
    this.adapter   = adapter;
    progressList   = new ArrayList();
  } // end SAPinstDialogParser()

  public void parse(XMLElementIF rootElem)
                    throws SAPinstException {

    // isInit also removes the init attribute, so it is read once, here, before cleanUp runs.
    boolean isInit     = isInit(rootElem);
    boolean isProgress = false;

    // A dialog whose sid is diInit but whose init attribute is not true or nosmart returns at once
    // and leaves the current view and adapter state as they were.
    if(isDiInit(rootElem) && !isInit) return;

    // Mnemonics are reserved from the tree as received, before the rewrites below move or delete
    // subelements of the root.
    initializeMnemonics(rootElem);

    if(isInit) rewriteInit(rootElem);

    if(isDiSummarize(rootElem)) rewriteSummary(rootElem);

    if(isDiSuccess(rootElem)) rewriteSuccess(rootElem);

    // Read only after the summary and success rewrites; isProgress removes the progress attribute
    // as it reads it.
    isProgress = isProgress(rootElem);

    // The progress rewrite wraps the components into a progress-panel element, which the progress
    // handlers then find during process.
    if(isProgress) rewriteProgress(rootElem);

    // The remaining control attributes are stripped so they no longer reach process as part of the
    // dialog element.
    cleanUp(rootElem);

    Entry entry = new Entry();

    // adapter.clear runs before any handler of this dialog calls adapter.add or addDependency.
    adapter.clear();
    
    SDTNetWeaverView dialog = adapter.getDialog();

    dialog.removeButtons();

    // When a progress dialog follows a progress dialog, the view content and the existing panel
    // are kept and only updated. Any other dialog, or the first progress dialog, clears the view
    // and drops the panel, so handleProgressPanel builds a new one.
    if(!isProgress || progressPanel == null) {
      dialog.clear();
      progressPanel = null;
    }

    // The root element and the view become the starting cursor; every top-level handler casts
    // entry.getControl() to the view or to a container.
    entry.setElement(rootElem);
    entry.setObject(dialog);

    process(entry);

    // Dependencies are handled only after every control has been built and registered by process,
    // so each sid named by depends or dependsNot can already be resolved.
    adapter.checkDependencies();
    adapter.storeDefaultValues();
    adapter.updateDependencies();

    dialog.refresh();
    // The wait cursor is cleared only on success; if a handler throws, parse leaves before this
    // line.
    dialog.setWaitCursor(false);

  } // end parse()

  /**
   * Creates the progress panel on the first progress dialog and later only moves its current
   * index. The progress list is rebuilt on every call by addProgressComponent during process, but
   * it reaches setProgressList only when the panel is new.
   */
  protected void handleProgressPanel(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    boolean          isInitial = false;
    SDTNetWeaverView dialog    = (SDTNetWeaverView)entry.getControl();
    XMLElementIF     subElem   = null;

    progressList.clear();

    // A null panel means the previous parse was not a progress dialog or the view was cleared.
    isInitial = progressPanel == null;

    if(isInitial) {
      progressPanel = new SDTProgressPanel(adapter.getResourcePool());
      progressPanel.setTextDelay(120000);
      progressPanel.setImageDelay(120000);
    } // end if

    // The panel is the cursor while the children are processed, so currentprogress and alldone act
    // on this panel.
    entry.setObject(progressPanel);
    process(entry);

    if(isInitial) {

      // Copies the collected display names into an array in insertion order; an empty list gives
      // an empty array.
      String[] list = new String[progressList.size()];
      
      for(int i = 0; i < progressList.size(); i++) {
        list[i] = (String)progressList.get(i);
      }  // end for
          
      progressPanel.setProgressList(list);

      dialog.add(progressPanel);
      dialog.setMainPanel(progressPanel);

    } // end if

    // currentProgressIndex starts at -1 and keeps its earlier value when no component in this
    // dialog is marked current.
    progressPanel.setProgressListIndex(currentProgressIndex);

    // Restores the view as cursor for the siblings that follow the progress panel.
    entry.setObject(dialog);

  } // end handleProgressPanel()

  /**
   * Sets the panel range to 0..total and its position to current; for example, current 3 and total
   * 10 give minimum 0, maximum 10 and current 3. If either attribute is missing or not an integer,
   * the method returns at once and image and text stay as they were.
   */
  protected void handleCurrentProgress(SAPinstProtocolV3_0.Entry entry) {

    entry.getControl();
    int              current;
    int              total;

    try {
      current = entry.getElement().getAttrInteger("current");
      total   = entry.getElement().getAttrInteger("total");

      progressPanel.setMinimum(0);
      progressPanel.setMaximum(total);
      progressPanel.setCurrent(current);
    } // end try
    catch(XMLException xmlE) {
      return;
    } // end catch

    boolean imageAvailable = entry.getElement().isAttributeExisting("image-id");
    boolean textAvailable  = entry.getElement().isAttributeExisting("text-id");

    String imageID = "";
    String textID  = "";

    // With only image-id present, only the image is set; with only text-id present, only the text
    // is set.
    if(imageAvailable) {
      imageID = entry.getElement().getAttrStringNull("image-id");
      if(!textAvailable) progressPanel.setImage(imageID);
    } // end if

    if(textAvailable) {
      textID = entry.getElement().getAttrStringNull("text-id");
      if(!imageAvailable) {
        progressPanel.setText(textID);
      } // end if
      else {
        // With both present, image and text are replaced together, and only when either differs
        // from what the panel shows. For example, the same image with a new text sets both.
        String oldImageID = progressPanel.getImage();
        String oldTextID  = progressPanel.getText();
        if(!imageID.equals(oldImageID) || !textID.equals(oldTextID)) {
          progressPanel.setImage(imageID);
          progressPanel.setText(textID);
        } // end if
      } // end else
    } // end if

  } // end handleCurrentProgress()

  protected void handleVersion(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTNetWeaverView dialog = (SDTNetWeaverView)entry.getControl();
    
    dialog.setVersion(entry.getElement().getAttrString("version"));

  } // end handleVersion()

  /**
   * Registers the current control under its sid; depends and dependsNot attributes name these same
   * strings when they call addDependency.
   */
  protected void handleSID(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    adapter.add(entry.getElement().getAttrString("sid"),entry.getControl());

  } // end handleSID()

  /**
   * Called during process of a file browser, so it overrides the files-and-directories default
   * that handleFileBrowser sets.
   */
  protected void handleDirectory(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTFileBrowser fB            = (SDTFileBrowser)entry.getControl();
    boolean        isDirectory   = entry.getElement().getAttrBoolean("directory");
    
    fB.setDirectoriesOnly(isDirectory);

  } // end handleDirectory()

  /**
   * Writes constraint slot 2 of the column. handleNumeric uses slot 1, while the length and value
   * limits go through setConstraintValue slots 0 to 3.
   */
  protected void handleUpper(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTTableColumn column  = (SDTTableColumn)entry.getObject();
    boolean        isUpper = entry.getElement().getAttrBoolean("upper");
    
    column.setConstraint(2,isUpper);

  } // end handleUpper()

  protected void handleNumeric(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTTableColumn column    = (SDTTableColumn)entry.getObject();
    boolean        isNumeric = entry.getElement().getAttrBoolean("numeric");
    
    column.setConstraint(1,isNumeric);

  } // end handleNumeric()
  
  protected void handleAllDone(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTProgressPanel panel = (SDTProgressPanel)entry.getControl();
    
    // Only a true alldone calls done; false leaves the panel as it is.
    if(entry.getElement().getAttrBoolean("alldone")) panel.done();

  } // end handleAllDone()
  
  protected void handleWidth(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTComboBox comboBox = (SDTComboBox)entry.getControl();
    int         width    = entry.getElement().getAttrInteger("width");
    
    comboBox.setWidth(width);

  } // end handleWidth()

  protected void handleVisible(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    int      border = 0;
    SDTPanel frame  = (SDTPanel)entry.getControl();
                                                                                               
    // The visible flag maps to border width 1, and otherwise to 0.
    if(entry.getElement().getAttrBoolean("visible")) border = 1;
    frame.setBorder(border);                                                         

  } // end handleVisible()

  /**
   * Maps the alignment value through getValueType. Code 1 gives frame layout 1 and code 2 gives
   * layout 0; any other code, a missing attribute included, throws an attribute exception.
   */
  protected void handleLayout(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTPanel frame = (SDTPanel)entry.getControl();
    String   str   = null;

    try {
      str = entry.getElement().getAttrString("alignment");
    } // end try
    catch(XMLException xmlE) {
      throw newAttrExc("alignment",entry.getElement(),xmlE);
    } // end catch

    int type = SAPinstToolkit.getValueType(str);

    switch(type) {
      case 1:
        frame.setLayout(1);
        break;
      case 2:
        frame.setLayout(0);
        break;
      default:
        throw newAttrExc("alignment",entry.getElement());
    } // end switch

  } // end handleLayout()
  
  protected void handleConfirm(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTPasswordField pwd = (SDTPasswordField)entry.getControl();
                      
    pwd.setConfirm(entry.getElement().getAttrBoolean("confirm"));

  } // end handleConfirm()
  
  protected void handleEditable(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTComboBox comboBox = (SDTComboBox)entry.getControl();
                      
    comboBox.setEditable(entry.getElement().getAttrBoolean("edit"));

  } // end handleEditable()

  /**
   * Type 18 entries hold a table column, whose column type is translated from the value type. Type
   * 36 entries hold a SAPinstValue, which keeps the raw type string for setBooleanConstraints.
   * Every other object type is ignored.
   */
  protected void handleType(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    XMLElementIF elem = entry.getElement();

    switch(entry.getObjType()) {
      case 18:
        SDTTableColumn column = (SDTTableColumn)entry.getObject();
        column.setColumnType(translateColumnType(elem));
        break;
      case 36:
        SAPinstValue   value  = (SAPinstValue)entry.getObject();
        try {
          value.setType(elem.getAttrString("type"));
        } // end try
        catch(XMLException xmlE) {
          throw newAttrExc("type",elem,xmlE);
        } // end catch
        break;
    } // end switch

  } // end handleType()

  /**
   * A pattern that does not compile is stored as null, so the value carries no regexp. A warning
   * popup is shown at most once until handleTitle clears regexpInvalidErrorHandled.
   */
  protected void handleRegexp(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SAPinstValue value  = (SAPinstValue)entry.getObject();
    String       regexp = entry.getElement().getAttrString("regexp");
    
    if(regexp != null) {
      try {
        // Compiled only to test the syntax; the compiled Pattern is discarded and the string is
        // stored.
        Pattern.compile(regexp);
      } // end try
      catch(PatternSyntaxException psynex) {
        regexp = null;
        if(!regexpInvalidErrorHandled) {
          regexpInvalidErrorHandled = true;
          SDTMessageBox popup  = new SDTMessageBox();
          popup.setMessageText(
            new StringBuffer()
            .append("<html>")
            .append("<font color='#A3240F'>The dialog is unable to validate input completely.</font>")
            .append("<p><u>Reason:</u><br>Syntax error in regular expression pattern:<br><pre>")
            .append(psynex.getMessage())
            .append("</pre><br><u>Action:</u><br>Correct the syntax of the regular expression or create a OSS message in component BC-INS.")
            .append("<html>")
            .toString()
          );
          SDTButton    button = new SDTButton();
          // The OK button reports to the adapter's alert listener, not to the dialog listener, so
          // closing the warning is kept apart from dialog actions.
          button.addActionListener(adapter.getAlertListener());
          button.setCaption("OK",'O');
          button.setDefault(true);
          popup.addButton(button);
          popup.setTitle("Warning");
          popup.setModal(true);
          adapter.getDialog().showPopup(popup);
        }  // end if
      } // end catch
    } // end if
    
    // Runs for valid, invalid and null patterns alike.
    value.setRegexp(regexp);

  } // end handleRegexp()

  /**
   * An empty minlength is accepted and leaves 0, the initial value. Other text that is not an
   * integer is wrapped in a JavaException and rethrown; for example, "" gives 0, "8" gives 8 and
   * "x" throws.
   */
  protected void handleMinLen(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    int    minL = 0;
    String str  = null;

    try {
      str  = entry.getElement().getAttrString("minlength");
      minL = Integer.parseInt(str);
    } // end try
    catch(XMLException xmlE) {
      throw newAttrExc("minlength",entry.getElement(),xmlE);
    } // end catch
    catch(NumberFormatException nfE) {
      if(!str.equals("")) {
        JavaException jE = new JavaException(nfE);
        throw newAttrExc("minlength",entry.getElement(),jE);
      } // end if
    } // end catch

    // Only column (18) and value (36) entries accept a length; for any other object type the
    // attribute counts as misplaced.
    switch(entry.getObjType()) {
      case 18:
        SDTTableColumn c = (SDTTableColumn)entry.getObject();
        c.setConstraintValue(0,minL);
        break;
      case 36:
        ((SAPinstValue)entry.getObject()).setMinLength(minL);
        break;
      default:
        throw newAttrExc("minlength",entry.getElement());
    } // end switch

  } // end handleMinLen()

  /**
   * An empty maxlength leaves Integer.MAX_VALUE, and a number is used as given. Any other text
   * throws, as in handleMinLen.
   */
  protected void handleMaxLen(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    int    maxL = Integer.MAX_VALUE;
    String str  = null;

    try {
      str  = entry.getElement().getAttrString("maxlength");
      maxL = Integer.parseInt(str);
    } // end try
    catch(XMLException xmlE) {
      throw newAttrExc("maxlength",entry.getElement(),xmlE);
    } // end catch
    catch(NumberFormatException nfE) {
      if(!str.equals("")) {
        JavaException jE = new JavaException(nfE);
        throw newAttrExc("maxlength",entry.getElement(),jE);
      } // end if
    } // end catch

    switch(entry.getObjType()) {
      case 18:
        SDTTableColumn c = (SDTTableColumn)entry.getObject();
        c.setConstraintValue(1,maxL);
        break;
      case 36:
        ((SAPinstValue)entry.getObject()).setMaxLength(maxL);
        break;
      default:
        throw newAttrExc("maxlength",entry.getElement());
    } // end switch

  } // end handleMaxLen()

  /**
   * Any value that getAttrInteger cannot read throws, so the Integer.MIN_VALUE initializer never
   * reaches a setter; slot 2 of a column holds the minimum.
   */
  protected void handleMinVal(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    int    minVal = Integer.MIN_VALUE;

    try {
      minVal = entry.getElement().getAttrInteger("min");
    } // end try
    catch(XMLException xmlE) {
      throw newAttrExc("min",entry.getElement(),xmlE);
    } // end catch

    switch(entry.getObjType()) {
      case 18:
        SDTTableColumn c = (SDTTableColumn)entry.getObject();
        c.setConstraintValue(2,minVal);
        break;
      case 36:
        ((SAPinstValue)entry.getObject()).setMinValue(minVal);
        break;
      default:
        throw newAttrExc("min",entry.getElement());
    } // end switch

  } // end handleMinVal()
  
  /**
   * Works like handleMinVal, with slot 3 and the max attribute.
   */
  protected void handleMaxVal(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    int    maxVal = Integer.MAX_VALUE;

    try {
      maxVal = entry.getElement().getAttrInteger("max");
    } // end try
    catch(XMLException xmlE) {
      throw newAttrExc("max",entry.getElement(),xmlE);
    } // end catch

    switch(entry.getObjType()) {
      case 18:
        SDTTableColumn c = (SDTTableColumn)entry.getObject();
        c.setConstraintValue(3,maxVal);
        break;
      case 36:
        ((SAPinstValue)entry.getObject()).setMaxValue(maxVal);
        break;
      default:
        throw newAttrExc("max",entry.getElement());
    } // end switch

  } // end handleMaxVal()
  
  protected void handleHighlight(SAPinstProtocolV3_0.Entry entry) {
    // unused
  } // end handleHighlight()

  protected void handleEnabled(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    // The attribute is read before the type check, so an unreadable value throws even for the
    // types that then ignore it.
    boolean isEnabled = entry.getElement().getAttrBoolean("enabled");
    
    switch(entry.getObjType()) {
      // Types 3, 19 and 36 ignore enabled; a column (18) is set on the object, and any other type
      // on its control.
      case 3:
      case 19:
      case 36:
        break;
      case 18:
        ((SDTTableColumn)entry.getObject()).setEnabled(isEnabled);
        break;
      default:
        entry.getControl().setEnabled(isEnabled);
    } // end switch

  } // end handleEnabled()

  protected void handleDepends(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    String sid;

    sid = entry.getElement().getAttrString("depends");

    // Passes true here and false from handleDependsNot; the adapter decides how the flag is
    // applied when it checks and updates dependencies.
    adapter.addDependency(sid,entry.getControl(),true);
    
  } // end handleDepends()

  protected void handleDependsNot(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    String sid = entry.getElement().getAttrString("dependsNot");

    adapter.addDependency(sid,entry.getControl(),false);

  } // end handleDependsNot()
  
  protected void handleFixedRows(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTTable table = (SDTTable)entry.getControl();

    table.enableAddRemove(entry.getElement().getAttrBoolean("fixedrows"));

  } // end handleFixedRows()

  protected void handleDefault(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTButton button = (SDTButton)entry.getControl();

    button.setDefault(entry.getElement().getAttrBoolean("default"));

  } // end handleDefault()
  
  protected void handleName(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    // Only columns use name, as their column ID; on any other object the name is ignored.
    switch(entry.getObjType()) {
      case 18:
        SDTTableColumn column = (SDTTableColumn)entry.getObject();
        column.setColumnID(entry.getElement().getAttrString("name"));
        break;
      default:
        // ignore
    } // end switch

  } // end handleName()

  protected void handleRowID(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTTableRow row = (SDTTableRow)entry.getObject();

    row.setRowID(entry.getElement().getAttrString("rowId"));

  } // end handleRowID()
  
  protected void handleID(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SAPinstNode node = (SAPinstNode)entry.getControl();

    node.setID(entry.getElement().getAttrString("id"));

  } // end handleID()
  
  protected void handleWindowTitle(SAPinstProtocolV3_0.Entry entry) throws XMLException {

    SDTNetWeaverView dialog = ((SDTNetWeaverView)entry.getControl());

    dialog.setGuiTitle(entry.getElement().getAttrString("windowtitle"));

  } // end handleWindowTitle()
  
  /**
   * Each title starts a new round of warnings. Both once-only flags are cleared here, so captions
   * and regexps handled after this call can warn again.
   */
  protected void handleTitle(SAPinstProtocolV3_0.Entry entry) {

    SDTNetWeaverView dialog = ((SDTNetWeaverView)entry.getControl());

    dialog.setTitle(entry.getElement().getContent());

    resetInternalErrorState();

  } // end handleTitle()
  
  protected void handleDescription(SAPinstProtocolV3_0.Entry entry) {

    SDTNetWeaverView dialog = ((SDTNetWeaverView)entry.getControl());

    dialog.setDescription(entry.getElement().getContent());

  } // end handleDescription()
  
  /**
   * Sets isCatalog so that handleButton disables the first Next button that follows. The catalog's
   * root node is filled through process before the panel is added and made the main panel.
   */
  protected void handleCatalog(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {
    isCatalog = true;

    SDTNetWeaverView dialog   = (SDTNetWeaverView)entry.getControl();
    SAPinstCatalog   panel    = new SAPinstCatalog();

    entry.setObject(panel.getRootNode());

    process(entry);

    dialog.add(panel);
    dialog.setMainPanel(panel);
    
    entry.setObject(dialog);

  } // end handleCatalog()
  
  protected void handleCDName(SAPinstProtocolV3_0.Entry entry) {

    SAPinstNode rootNode = (SAPinstNode)entry.getControl();

    rootNode.setDisplayName(entry.getElement().getContent());

  } // end handleCDName()
  
  protected void handleIcon(SAPinstProtocolV3_0.Entry entry) {

    SDTNetWeaverView dialog = (SDTNetWeaverView)entry.getControl();
    // The content is Base64 text and is decoded to the bytes the view takes as its icon.
    String           icon   = entry.getElement().getContent();

    dialog.setIcon(Base64Codec.decode(icon.toCharArray()));

  } // end handleIcon()

  /**
   * Type 33 entries add a display name to the progress list, and type 34 entries add a child
   * catalog node. Component elements under any other object are ignored.
   */
  protected void handleComponent(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    switch(entry.getObjType()) {
      case 33:
        addProgressComponent(entry);
        break;
      case 34:
        addInitComponent(entry);
        break;
      default:
        // ignore
    } // end switch

  } // end handleComponent()
  
  protected void handleStatus(SAPinstProtocolV3_0.Entry entry) {

    adapter.getDialog().setStatus(entry.getElement().getContent());

  } // end handleStatus()

  protected void handleDisplayName(SAPinstProtocolV3_0.Entry entry) {

    SAPinstNode node = (SAPinstNode)entry.getControl();

    node.setDisplayName(entry.getElement().getContent());

  } // end handleDisplayName()

  protected void handleUserInfo(SAPinstProtocolV3_0.Entry entry) {

    SAPinstNode node = (SAPinstNode)entry.getControl();

    node.setUserInfo(entry.getElement().getContent());

  } // end handleUserInfo()

  /**
   * Builds a catalog subtree; the node is filled through process before it is attached, so its
   * children and names are set when addChild runs.
   */
  protected void handleComponentSet(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SAPinstNode parent = (SAPinstNode)entry.getControl();
    SAPinstNode node   = new SAPinstNode();
    
    entry.setObject(node);

    process(entry);

    parent.addChild(node);

    entry.setObject(parent);

  } // end handleComponentSet()
  
  protected void handleHtmlText(SAPinstProtocolV3_0.Entry entry) {

    SDTContainer  parent = (SDTContainer)entry.getControl();

    SDTStyledText sT = new SDTStyledText(true);

    sT.setText(entry.getElement().getContent());

    parent.add(sT);
    // An HTML text placed straight into the view also becomes its main panel; inside a frame or
    // grid it is only added.
    if(parent instanceof SDTNetWeaverView) ((SDTNetWeaverView)parent).setMainPanel(sT);

  } // end handleHtmlText()
  
  /**
   * Unlike fields and tables, the frame is added to its parent only after its children are
   * processed, and it becomes the main panel when the parent is the view.
   */
  protected void handleFrame(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTContainer parent = (SDTContainer)entry.getControl();

    SDTPanel frame = new SDTPanel();
    
    entry.setObject(frame);

    process(entry);

    parent.add(frame);
    if(parent instanceof SDTNetWeaverView) ((SDTNetWeaverView)parent).setMainPanel(frame);
    
    entry.setObject(parent);

  } // end handleFrame()
  
  /**
   * Buttons go to the view's button bar, not to a panel. Their caption and action come from child
   * elements, so the caption check runs after process.
   */
  protected void handleButton(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTNetWeaverView dialog = (SDTNetWeaverView)entry.getControl();
    SDTButton        button = new SDTButton();

    button.addActionListener(adapter.getDialogListener());

    entry.setObject(button);

    process(entry);

    dialog.addButton(button);

    // Disables the first Next button after a catalog and clears the flag, so later Next buttons
    // stay enabled.
    if(isCatalog && button.getCaption().equals("Next")) {
      isCatalog = false;
      button.setEnabled(false);
    }  // end if

    entry.setObject(dialog);

  } // end handleButton()

  protected void handleAction(SAPinstProtocolV3_0.Entry entry) {

    SDTButton button = (SDTButton)entry.getControl();

    button.setActionCommand(entry.getElement().getContent());

  } // end handleAction()
  
  protected void handleToolTip(SAPinstProtocolV3_0.Entry entry) {

    SDTButton button = (SDTButton)entry.getControl();

    button.setToolTip(entry.getElement().getContent());

  } // end handleToolTip()
  
  /**
   * The object must implement SDTHelpCapableIF; any other object causes a ClassCastException.
   */
  protected void handleHelpText(SAPinstProtocolV3_0.Entry control) {

    String help = control.getElement().getContent();

    ((SDTHelpCapableIF)control.getObject()).setHelp(help);

  } // end handleHelpText()

  protected void handleHelpItem(SAPinstProtocolV3_0.Entry control)
      throws SAPinstException {

    try {

      String           id  = control.getElement().getAttrString("id");
      SDTHelpCapableIF hC  = (SDTHelpCapableIF)control.getObject();

      // Links the object to the adapter's help resolver, which the help item id set next is looked
      // up through.
      hC.setResolver((SDTInternalListenerIF)((SAPinstAdapter)adapter).getHelpResolver().getDelegate());
      hC.setHelpItemID(id);

    } // end try
    catch(XMLException xmlE) {
      throw newAttrExc("id",control.getElement(),xmlE);
    } // end catch

  } // end handleHelpItem()

  /**
   * A missing or empty caption never sets anything. For any type but 3 it also shows the
   * accessibility warning once, until handleTitle clears the flag. A frame (3) without a caption
   * just keeps no border title.
   */
  protected void handleCaption(SAPinstProtocolV3_0.Entry entry) {

    String caption = entry.getElement().getContent();

    if(caption == null || caption.length() == 0) {
      if(entry.getObjType() != 3
      && !captionMisuseErrorHandled) {
          captionMisuseErrorHandled = true;
          SDTMessageBox popup  = new SDTMessageBox();
          popup.setMessageText(
            new StringBuffer()
            .append("<html>")
            .append("<font color='#A3240F'>The dialog violates against accessibility requirements that must be fulfilled with SAP NetWeaver.</font>")
            .append("<p><u>Reason:</u><br>One or more input control captions are not set.")
            .append("<p><u>Action:</u><br>Check the dialog for empty caption tags or redesign the entire dialog in cases of improper use of layout facilities such as a grid with labels for captions.<br>Or create a OSS message in component BC-INS.")
            .append("<html>")
            .toString()
          );
          SDTButton    button = new SDTButton();
          button.addActionListener(adapter.getAlertListener());
          button.setCaption("OK",'O');
          button.setDefault(true);
          popup.addButton(button);
          popup.setTitle("Warning");
          popup.setModal(true);
          adapter.getDialog().showPopup(popup);
      } // end if
      return;
    } // end if

    // The dispatcher was cleared and given the mnemonics taken in the dialog by
    // initializeMnemonics, so the character it picks here avoids those.
    char mnemonic = SAPinstMnemonicsDispatcher.getInstance().getMnemonic(caption);

    switch(entry.getObjType()) {
      // Only caption components of types 7, 8, 10, 11, 12, 16 and 20 get the mnemonic. Frames get
      // a border title, buttons go through SAPinstToolkit, and columns take the caption without a
      // mnemonic.
      case 3:
        ((SDTPanel)entry.getControl()).setBorderTitle(caption);
        break;
      case 7:
      case 8:
      case 10:
      case 11:
      case 12:
      case 16:
      case 20:
        ((SDTCaptionComponent)entry.getControl()).setCaption(caption,mnemonic);
        break;
      case 9:
        SAPinstToolkit.setCaption((SDTButton)entry.getControl(),caption);
        break;
      case 18:
        ((SDTTableColumn)entry.getObject()).setCaption(caption);
        break;
      default:
        // ignore
    } // end switch

  } // end handleCaption()
  
  /**
   * Builds a SAPinstValue for one value element. While handleAttrs runs, the Entry points at the
   * value, so the length, range, regexp and type handlers write into it instead of into the
   * parent. The content becomes its text, and after the parent is restored the value is copied by
   * the parent's type.
   */
  protected void handleStringValue(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    Object       parent = entry.getObject();
    SAPinstValue value  = new SAPinstValue();
    
    entry.setObject(value);

    handleAttrs(entry);

    value.setText(entry.getElement().getContent());

    entry.setObject(parent);

    switch(entry.getObjType()) {
      case 7:
        setFieldValue((SDTTextField)parent,value);
        break;
      case 8:
        setPasswordValue((SDTPasswordField)parent,value);
        break;
      case 12:
        setComboBoxValue((SDTComboBox)parent,value);
        break;
      case 16:
        setFileBrowserValue((SDTFileBrowser)parent,value);
        break;
      case 18:
        SDTTableColumn column = (SDTTableColumn)parent;
        // Type 2 columns collect each value into their value list, which reviseTable later
        // extends, instead of taking a default value.
        if(column.getColumnType() == 2) {
          column.addValue(entry.getElement().getContent());
          break;
        } // end if
        setColumnValue((SDTTableColumn)parent,value);
        break;
      case 19:
        setRowValue((SDTTableRow)parent,value);
        break;
      default:
        // ignore
    } // end switch

  } // end handleStringValue()

  /**
   * Radio buttons and check boxes take the value as their selection; a row takes it as its next
   * cell, so the cell order follows document order.
   */
  protected void handleBoolValue(SAPinstProtocolV3_0.Entry entry, boolean value) {

    switch(entry.getObjType()) {
      case 10:
        ((SDTRadioButton)entry.getControl()).setSelected(value);
        break;
      case 11:
        ((SDTCheckBox)entry.getControl()).setSelected(value);
        break;
      case 19:
        ((SDTTableRow)entry.getObject()).add(new Boolean(value));
        break;
      default:
        // ignore
    } // end switch

  } // end handleBoolValue()

  /**
   * Selects the content, adding it as a new item first when no existing item equals it. For
   * example, items [a, b] with value c give [a, b, c] with c selected. Null content leaves the box
   * unchanged.
   */
  protected void handleSelectValue(SAPinstProtocolV3_0.Entry entry) {

    SDTComboBox comboBox = (SDTComboBox)entry.getControl();
    String      value    = entry.getElement().getContent();
    boolean     found    = false;

    if(value != null) {
      Iterator it = comboBox.getItems().iterator();
      while(it.hasNext()) {
        if(value.equals((String)it.next())) {
          found = true;
          break;
        } // end if
      } // end while

      if(!found) comboBox.addItem(value);

      comboBox.setSelectedItem(value);
    } // end if

  } // end handleSelectValue()

  /**
   * The table is added to its parent before its children are processed. reviseTable then runs once
   * all rows and columns exist, to fill in the cells.
   */
  protected void handleTable(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTContainer parent = (SDTContainer)entry.getControl();
    SDTTable     table  = new SDTTable();

    table.setResolver((SDTInternalListenerIF)((SAPinstAdapter)adapter).getHelpResolver().getDelegate());

    parent.add(table);

    entry.setObject(table);

    process(entry);

    entry.setObject(parent);

    reviseTable(table);

  } // end handleTable()
  
  /**
   * Attributes are handled before subelements so the column type is known early: types 3 and 4
   * register the dialog listener for browse actions on the whole table. A column without its own
   * help text or help item then takes both from the table. The column is added to the table last,
   * fully configured.
   */
  protected void handleColumn(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTTable       table    = (SDTTable)entry.getControl();
    SDTTableColumn column   = new SDTTableColumn();

    entry.setObject(column);

    handleAttrs(entry);

    if(column.getColumnType() == 4
    || column.getColumnType() == 3) {
      table.addBrowseListener("ACTION_BROWSE",adapter.getDialogListener());
    } // end if

    handleSubElems(entry);

    String help       = column.getHelp();
    String helpItemID = column.getHelpItemID();

    if((help == null || help.length() == 0) && (helpItemID == null || helpItemID.length() == 0)) {
      column.setHelp(table.getHelp());
      column.setHelpItemID(table.getHelpItemID());
    } // end if

    entry.setObject(table);

    table.addColumn(column);

  } // end handleColumn()
  
  /**
   * Cells are added to the row by the value handlers during process, and the row is appended only
   * afterwards.
   */
  protected void handleRow(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTTable    table  = (SDTTable)entry.getControl();
    SDTTableRow row    = new SDTTableRow();

    entry.setObject(row);

    process(entry);

    entry.setObject(table);

    table.addRow(row);

  } // end handleRow()
  
  protected void handleGrid(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTContainer parent = (SDTContainer)entry.getControl();
    SDTPanel     grid   = new SDTPanel();

    // A grid uses layout 3 and each grid column layout 0; labels and fields placed in a grid
    // column are stacked by that panel.
    grid.setLayout(3);

    entry.setObject(grid);

    process(entry);

    parent.add(grid);

    entry.setObject(parent);

  } // end handleGrid()
  
  protected void handleGridColumn(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTContainer parent = (SDTContainer)entry.getControl();
    SDTPanel     column = new SDTPanel();

    column.setLayout(0);

    entry.setObject(column);

    process(entry);

    parent.add(column);

    entry.setObject(parent);

  } // end handleGridColumn()
  
  /**
   * bold is optional and defaults to false. A label with null content is still added, with no text
   * set. The label gets the help resolver so links in its text can be resolved.
   */
  protected void handleLabel(SAPinstProtocolV3_0.Entry entry) {

    SDTPanel      parent = (SDTPanel)entry.getControl();
    SDTStyledText label  = new SDTStyledText(false);
    label.setResolver((SDTInternalListenerIF)((SAPinstAdapter)adapter).getHelpResolver().getDelegate());

    String        content = entry.getElement().getContent();
    boolean       isBold  = false;

    try {
      isBold = entry.getElement().getAttrBoolean("bold");
    } // end try
    catch(XMLException xmlE) {
      // bold is optional
    } // end catch

    if(content != null) label.setText(content,isBold);

    parent.add(label);

  } // end handleLabel()

  protected void handleField(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTPanel     parent = (SDTPanel)entry.getControl();
    SDTTextField field  = new SDTTextField();

    parent.add(field);

    entry.setObject(field);

    process(entry);

    entry.setObject(parent);

  } // end handleField()
  
  protected void handleCheckBox(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTPanel    parent     = (SDTPanel)entry.getControl();
    SDTCheckBox checkBox   = new SDTCheckBox();

    // Check boxes and radio buttons report item changes to the adapter's dependency listener, so
    // changing them can update dependent controls.
    checkBox.addItemListener(adapter.getDepListener());

    parent.add(checkBox);

    entry.setObject(checkBox);

    process(entry);

    entry.setObject(parent);

  } // end handleCheckBox()
  
  protected void handleComboBox(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTPanel     parent   = (SDTPanel)entry.getControl();
    SDTComboBox  comboBox = new SDTComboBox();

    parent.add(comboBox);

    entry.setObject(comboBox);

    process(entry);

    entry.setObject(parent);

    List items = comboBox.getItems();

    // When no value element selected an item, the first item is selected; an empty list leaves no
    // selection.
    if(comboBox.getSelectedItem() == null && !items.isEmpty()) comboBox.setSelectedItem(items.get(0));
    
  } // end handleComboBox()
  
  protected void handleRadioBox(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTPanel    parent   = (SDTPanel)entry.getControl();
    SDTRadioBox radioBox = new SDTRadioBox();

    parent.add(radioBox);

    entry.setObject(radioBox);

    process(entry);

    entry.setObject(parent);

  }  // end handleRadioBox()

  protected void handleRadioButton(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTRadioBox    radioBox    = (SDTRadioBox)entry.getControl();
    SDTRadioButton radioButton = new SDTRadioButton();

    radioButton.addItemListener(adapter.getDepListener());

    radioBox.add(radioButton);

    entry.setObject(radioButton);

    process(entry);

    entry.setObject(radioBox);

  } // end handleRadioButton()

  protected void handlePasswordField(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTPanel         parent   = (SDTPanel)entry.getControl();
    SDTPasswordField pwdField = new SDTPasswordField();

    parent.add(pwdField);

    entry.setObject(pwdField);

    process(entry);

    entry.setObject(parent);

  } // end handlePasswordField()

  protected void handleFileBrowser(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SDTPanel       parent = (SDTPanel)entry.getControl();
    SDTFileBrowser fB     = new SDTFileBrowser();

    // Files and directories are both allowed by default; a directory attribute processed below can
    // switch the browser to directories only.
    fB.setDirectoriesOnly(false);
    fB.addBrowseListener("ACTION_BROWSE",adapter.getDialogListener());

    parent.add(fB);

    entry.setObject(fB);

    process(entry);

    entry.setObject(parent);

  } // end handleFileBrowser()

  protected void handleProgressBar(
    SAPinstProtocolV3_0.Entry   entry) throws SAPinstException {

    SDTPanel      parent      = (SDTPanel)entry.getControl();
    SDTProgressBar progressBar = new SDTProgressBar();

    parent.add(progressBar);

    entry.setObject(progressBar);

    process(entry);

    entry.setObject(parent);

  } // end handleProgressBar()

  protected void handleDialogStatus(
      SAPinstProtocolV3_0.Entry   entry) {

    SDTNetWeaverView dialog = (SDTNetWeaverView)entry.getControl();

    dialog.setStatus(entry.getElement().getContent());

  } // end handleDialogStatus()

  /*
   * private methods
   */

  private void initializeMnemonics(XMLElementIF elem) throws SAPinstException {

    // Clears the dispatcher, then for each direct subelement of type 10 reserves the character
    // after the first '&' in its caption; for example, "Ne&xt" reserves 'x'. A type 10 element
    // without a caption element throws an element exception.
    SAPinstMnemonicsDispatcher.getInstance().clear();

    Iterator it = elem.getSubElements();
    while(it.hasNext()) {
      XMLElementIF subElem   = (XMLElementIF)it.next();
      int          elemType  = SAPinstToolkit.getElemType(subElem.getName());
      if(elemType == 10) {
        String caption = null;
        try {
          caption = subElem.getElement("caption").getContent();
          int index = caption.indexOf('&');
          if(index != -1) {
            char m = caption.charAt(index+1);
            SAPinstMnemonicsDispatcher.getInstance().addTaken(m);
          } // end if
        } // end try
        catch(XMLException xmlE) {
          throw newElemExc(subElem);
        } // end catch
      } // end if
    } // end while

  } // end initializeMnemonics()

  /**
   * Only the values true and nosmart count as init; any other value gives false. The attribute is
   * removed whenever its value could be read, and a missing attribute simply gives false.
   */
  private boolean isInit(XMLElementIF elem) throws SAPinstException {

    boolean isInit = false;

    try {
      String value = elem.getAttrString("init");
      if(value.equals("true") || value.equals("nosmart")) isInit = true;
      elem.removeAttr("init");
    } // end try
    catch(XMLAttributeNotFoundException anfE) {
      // was never included anyway
    } // end catch
    catch(XMLException xmlE) {
      throw newAttrExc("init",elem,xmlE);
    } // end catch

    return(isInit);

  } // end isInit()

  /**
   * A missing progress attribute gives false; an unreadable one throws an attribute exception, and
   * a read one is removed.
   */
  private boolean isProgress(XMLElementIF elem) throws SAPinstException {

    boolean isProgress = false;

    try {
      isProgress = elem.getAttrBoolean("progress");
      elem.removeAttr("progress");
    } // end try
    catch(XMLAttributeNotFoundException anfE) {
      // was never included anyway
    } // end catch
    catch(XMLException xmlE) {
      throw newAttrExc("progress",elem,xmlE);
    } // end catch

    return(isProgress);

  } // end isProgress()
  
  private boolean isDiInit(XMLElementIF elem) {

    return(isSpecialDialog(elem,SID_INIT));

  } // end isDiInit()

  private boolean isDiSummarize(XMLElementIF elem) {

    return(isSpecialDialog(elem,SID_SUMMARIZE));

  } // end isDiSummarize()

  private boolean isDiSuccess(XMLElementIF elem) {

    return(isSpecialDialog(elem,SID_SUCCESS));

  } // end isDiSuccess()

  /**
   * A root without a sid attribute, or with a different sid, is never special.
   */
  private boolean isSpecialDialog(XMLElementIF elem, String sid) {

    boolean isSpecial = true;

    try {
      if(!elem.getAttrString("sid").equals(sid)) isSpecial = false;
    } // end try
    catch(XMLException xmlE) {
      isSpecial = false;
    } // end catch

    return(isSpecial);

  } // end isSpecialDialog()

  /**
   * Moves every component element into a new catalog element that has an empty display-name.
   * Because getComponents deletes the other unkept subelements, only types 3, 4 and 10 stay beside
   * the catalog.
   */
  private void rewriteInit(XMLElementIF elem) {

    Vector       v     = getComponents(elem);
    XMLElementIF catalog = XMLAdmin.createXMLElement();
    catalog.setName("catalog");
    XMLElementIF catName = XMLAdmin.createXMLElement();
    catName.setName("display-name");
    catalog.add(catName);

    setComponents(elem,catalog,v);

  } // end rewriteInit()

  /**
   * Deletes every occurrence of the text " bgcolor=#d4d0c8" from the htmltext content. replaceAll
   * reads it as a regex, but its characters all match literally; a missing htmltext element
   * throws.
   */
  private void rewriteSummary(XMLElementIF elem) throws SAPinstException {

    String       color = " bgcolor=#d4d0c8";
    String       oldC  = null;
    String       newC  = null;
    XMLElementIF html  = null;

    try {
      html = elem.getElement("htmltext");
    } // end try
    catch(XMLException xmlE) {
      throw newElemExc(elem,xmlE);
    } // end catch

    oldC = html.getContent();
    newC = oldC.replaceAll(color,"");

    html.setContent(newC);

  } // end rewriteSummary()

  /**
   * Deletes the bgcolor text that comes right before "><p" and inserts a 10px body padding style
   * after "<html><head>". Content without that exact head gets no style.
   */
  private void rewriteSuccess(XMLElementIF elem) throws SAPinstException {

    String       color = " bgcolor=#d4d0c8><p";
    String       head  = "<html><head>";
    String       style = "<style type=\"text/css\">body {padding: 10px}</style>";
    String       oldC  = null;
    String       newC  = null;
    XMLElementIF html  = null;

    try {
      html = elem.getElement("htmltext");
    } // end try
    catch(XMLException xmlE) {
      throw newElemExc(elem,xmlE);
    } // end catch

    oldC = html.getContent();
    newC = oldC.replaceAll(color,"").replaceAll(head,new StringBuffer().append(head).append(style).toString());

    html.setContent(newC);

  } // end rewriteSuccess()

  private void rewriteProgress(XMLElementIF elem) {

    XMLElementIF progress = XMLAdmin.createXMLElement();
    progress.setName("progress-panel");

    try {
      // currentprogress is taken before getComponents, which removes from the root every
      // subelement that is not of type 3, 4, 10 or 16.
      XMLElementIF currentProgressElem = elem.getElement("currentprogress");
      progress.add(currentProgressElem);
    } // end try
    catch(XMLException xmlE) {
      // there is no current progress
    } // end catch

    Vector v = getComponents(elem);

    try {
      // alldone is copied onto the progress-panel element here because cleanUp will strip it from
      // the root.
      String allDone = elem.getAttrString("alldone");
      progress.setAttr("alldone",allDone);
    } // end try
    catch(XMLException xmlE) {
      // alldone is optional
    } // end catch
    
    removeIDs(v);

    setComponents(elem,progress,v);

  } // end rewriteProgress()

  /**
   * Returns the elements of type 16 and deletes from elem every subelement whose type is not 3, 4,
   * 10 or 16. Deletions are gathered first and applied after the loop, so the subelement iterator
   * is not changed while it is in use.
   */
  private Vector getComponents(XMLElementIF elem) {

    Vector   v           = new Vector();
    Vector   toBeRemoved = new Vector();
    Iterator it          = elem.getSubElements();

    while(it.hasNext()) {
      XMLElementIF subElem = (XMLElementIF)it.next();
      switch(SAPinstToolkit.getElemType(subElem.getName())) {
        case 3:
        case 4:
        case 10:
          continue;
        case 16:
          v.add(subElem);
          break;
        default:
          toBeRemoved.add(subElem);
      } // end switch
    } // end while

    for(int i = 0; i < toBeRemoved.size(); i++) {
      elem.remove((XMLElementIF)toBeRemoved.get(i));
    } // end for

    return(v);

  } // end getComponents()

  /**
   * The id attribute is removed from each component before it is moved into the progress panel.
   */
  private void removeIDs(Vector v) {

    for(int i = 0; i < v.size(); i++) {
      XMLElementIF comp = (XMLElementIF)v.get(i);
      comp.removeAttr("id");
    } // end for

  } // end removeIDs()

  /**
   * Moves each component from elem to target and turns its text into a display-name child. For
   * example, a component with text "Install" becomes a component holding display-name "Install".
   * target is appended to elem last, after all moves.
   */
  private void setComponents(XMLElementIF elem, XMLElementIF target, Vector v) {

    for(int i = 0; i < v.size(); i++) {
      XMLElementIF comp = (XMLElementIF)v.get(i);
      elem.remove(comp);
      XMLElementIF dispName = XMLAdmin.createXMLElement();
      dispName.setName("display-name");
      dispName.setContent(comp.getContent());
      comp.setContent(null);
      comp.add(dispName);
      target.add(comp);
    } // end for
                                                                                                                                               
    elem.add(target);

  } // end setComponents()

  private void cleanUp(XMLElementIF elem) {

    elem.removeAttr("init");
    elem.removeAttr("smart");
    elem.removeAttr("review");
    elem.removeAttr("progress");
    elem.removeAttr("alldone");

  } // end cleanUp()

  /**
   * Same build-then-attach order as handleComponentSet; the node is filled through process before
   * addChild.
   */
  private void addInitComponent(SAPinstProtocolV3_0.Entry entry) throws SAPinstException {

    SAPinstNode parent = (SAPinstNode)entry.getControl();
    SAPinstNode node   = new SAPinstNode();

    entry.setObject(node);

    process(entry);

    parent.addChild(node);

    entry.setObject(parent);

  } // end addInitComponent()

  /**
   * Appends the display name and, when current is true, points the index at it; for example, a
   * third component marked current sets the index to 2. Without a display-name the component is
   * skipped. Without a readable current attribute it stays listed but cannot become current.
   */
  private void addProgressComponent(SAPinstProtocolV3_0.Entry entry) {

    try {
      XMLElementIF cN   = entry.getElement().getElement("display-name");
      String       item = cN.getContent();
      progressList.add(item);
      if(entry.getElement().getAttrBoolean("current"))
        currentProgressIndex = progressList.size()-1;
    } // end try
    catch(XMLException xmlE) {
      // incomplete components are skipped
    } // end catch

  } // end addProgressComponent()

  private void setColumnValue(SDTTableColumn column, SAPinstValue value) {

    // Types 0, 3 and 4 take the text as their default. Type 1 takes a Boolean, which is true only
    // for "true" in any case, so null or other text gives false. Type 2 never reaches here, and
    // other types are ignored.
    switch(column.getColumnType()) {
      case 0:
      case 3:
      case 4:
        column.setDefaultValue(value.getText());
        break;
      case 1:
        column.setDefaultValue(Boolean.valueOf(value.getText()));
        break;
      default:
        // ignore
    } // end switch
              
  } // end setColumnValue()

  private void setRowValue(SDTTableRow row, SAPinstValue value) {

    row.add(value.getText());

  } // end setRowValue()

  private void setFileBrowserValue(SDTFileBrowser fB, SAPinstValue value) {

    fB.setText(value.getText());

  } // end setFileBrowserValue()

  private void setComboBoxValue(SDTComboBox comboBox, SAPinstValue value) {

    String content = value.getText();
    if(content == null) content = "";

    comboBox.addItem(content);

  } // end setComboBoxValue()

  /**
   * A password field takes only the length limits and text; range, type and regexp set on the
   * value are not applied to it.
   */
  private void setPasswordValue(SDTPasswordField pwd, SAPinstValue value) {

    pwd.setMaxLength(value.getMaxLength());
    pwd.setMinLength(value.getMinLength());
    pwd.setText(value.getText());

  } // end setPasswordValue()

  /**
   * All constraints are set before the text, so the field already has its limits when the text is
   * set.
   */
  private void setFieldValue(SDTTextField field, SAPinstValue value) {

    setBooleanConstraints(field,value);
    field.setMaxLength(value.getMaxLength());
    field.setMinLength(value.getMinLength());
    field.setMaxValue(value.getMaxValue());
    field.setMinValue(value.getMinValue());
    field.setRegexp(value.getRegexp());
    field.setText(value.getText());

  } // end  setFieldValue()

  /**
   * Value type 3 makes the field numeric and type 4 makes it upper case; these only ever set a
   * flag to true, never clear one.
   */
  private void setBooleanConstraints(SDTTextField field, SAPinstValue value) {

    switch(SAPinstToolkit.getValueType(value.getType())) {
      case 3:
        field.setNumeric(true);
        break;
      case 4:
        field.setUpperCase(true);
        break;
      default:
        // ignore
    } // end switch

  } // end setBooleanConstraints()

  /**
   * Maps value types to column types: 6 to 0, 7 to 2, 8 to 1, 9 to 4 and 10 to 3. For example,
   * type 7 gives column type 2, which collects a value list. Any other value type throws, so
   * result never stays -1.
   */
  private int translateColumnType(XMLElementIF elem) throws SAPinstException {

    int    result = -1;
    String vT     = null;

    try {
      vT = elem.getAttrString("type");
    } // end try
    catch(XMLException xmlE) {
      throw newAttrExc("type",elem,xmlE);
    } // end catch

    switch(SAPinstToolkit.getValueType(vT)) {
      case 6:  result = 0; break;
      case 7:  result = 2; break;
      case 8:  result = 1; break;
      case 9:  result = 4; break;
      case 10: result = 3; break;
      default:
        throw newAttrExc("type",elem);
    } // end switch

    return(result);

  } // end translateColumnType()

  /**
   * For each row and each column that is not type 1, a missing or null cell gets the column
   * default at index j. For a type 2 column, a present cell value that is not yet in the column's
   * value list is added to it. For example, a row with one cell in a three-column table with no
   * type 1 column gets defaults appended at j = 1 and j = 2.
   */
  private void reviseTable(SDTTable table) {

    for(int i = 0; i < table.getRowCount(); i++) {

      SDTTableRow row = table.getRow(i);

      for(int j = 0; j < table.getColumnCount(); j++) {
        SDTTableColumn column = table.getColumn(j);
        if(column.getColumnType() == 1) continue;
        List           cells = row.getCells();

        if(j >= cells.size() || cells.get(j) == null) {
          Object value = column.getDefaultValue();
          // Removing the null cell before inserting at j replaces it in place, so later cells keep
          // their positions.
          if(j < cells.size()) cells.remove(j);
          cells.add(j,value);
        } // end if
        else {
          Object value = cells.get(j);
          // Each cell value not already in a type 2 column's list is added to it, so a row value
          // outside the declared list is still offered.
          if(column.getColumnType() == 2) {
            boolean found  = false;
            List    values = column.getValues();
            if(column.getValues() != null) {
              for(int k = 0; k < values.size(); k++) {
                if(value.equals((String)values.get(k))) {
                  found = true;
                  break;
                } // end if
              } // end for
            } // end if
            if(!found) column.addValue(value);
          } // end if
        } // end else
      } // end for

    } // end for

  } // end reviseTable()

  /**
   * Called from handleTitle so each new dialog can show the caption and regexp warnings again.
   */
  private void resetInternalErrorState() {

    captionMisuseErrorHandled = false;
    regexpInvalidErrorHandled = false;

  } // end resetInternalErrorState()

  /*
   * instance variables
   */

  protected SAPinstAdapter         adapter                   = null;
  /**
   * The sid values of the root element that mark the init, summary and success dialogs handled
   * specially by parse.
   */
  private static final String      SID_INIT                  = "diInit";
  private static final String      SID_SUMMARIZE             = "diSummarize";
  private static final String      SID_SUCCESS               = "diSuccess";
  /**
   * Once set, these flags hold back repeated warning popups until the next handleTitle.
   */
  private boolean                  captionMisuseErrorHandled = false;
  private boolean                  regexpInvalidErrorHandled = false;
  /**
   * Kept across parse calls while consecutive dialogs are progress dialogs; parse sets it to null
   * otherwise.
   */
  private SDTProgressPanel         progressPanel             = null;
  /**
   * Display names gathered by addProgressComponent during one progress dialog, in document order.
   */
  private List                     progressList              = null;
  /**
   * -1 until a component is marked current; it is never reset, so later progress dialogs may reuse
   * an old index.
   */
  private int                      currentProgressIndex      = -1;
  /**
   * Set by handleCatalog and cleared by the first Next button that handleButton builds afterwards.
   */
  private boolean                  isCatalog                 = false;

}
