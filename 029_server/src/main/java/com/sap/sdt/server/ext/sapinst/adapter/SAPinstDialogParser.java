/*
 * Turns a SAPinst dialog, given as an XML element tree, into SDT controls on a NetWeaver view.
 * Each parse method first prepares the tree in place: it strips '&' mnemonic markers from the
 * captions of type-10 sub-elements, rewrites init, summary, success and progress dialogs, and
 * removes control attributes. It then resets the per-dialog state and hands the root to the
 * inherited process method, which dispatches every element and attribute to the handle* overrides
 * here. Element handlers use the Entry as a cursor: make a new control the current object, process
 * its children, attach it to the parent, then restore the parent. The catalog, review, button bar,
 * progress list and regexp-warning flag are shared by handlers during one pass, while the adapter
 * collects SIDs and dependencies and resolves them after the tree is built.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.catalog.CatalogNode;
import com.sap.sdt.engine.core.controls.review.ReviewInput;
import com.sap.sdt.engine.core.controls.review.ReviewInputCheckBox;
import com.sap.sdt.engine.core.controls.review.ReviewInputComboBox;
import com.sap.sdt.engine.core.controls.review.ReviewInputField;
import com.sap.sdt.engine.core.controls.review.ReviewInputGroup;
import com.sap.sdt.engine.core.controls.review.ReviewInputTable;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCaptionComponent;
import com.sap.sdt.server.core.controls.SDTCatalog;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTProgressBar;
import com.sap.sdt.server.core.controls.SDTProgressPanel;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTReview;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.StringHelper;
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
 * This is the main SAPinst dialog parser.
 * It makes heavy use of SAPinstProtocolV3_0.
 */
public class SAPinstDialogParser
    extends SAPinstProtocolV3_0
    implements SAPinstParserIF, SAPinstConstants, SDTConstants
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDialogParser.java#1 $";

    /**
     * Represents the current SAPinst instance.
     */
    protected SAPinstAdapter adapter = null;

    /**
     * Initializes the member data.
     *
     * @param adapter represents the current SAPinst instance.
     */
    public SAPinstDialogParser(SAPinstAdapter adapter) {
        // The two lists are created only here; initStateMachine and handleProgressPanel only clear
        // them, so they last as long as the parser and are reused for every dialog it builds.
        this.adapter = adapter;
        progressList = new ArrayList<String>();
        buttonBar = new ArrayList<SDTButton>();
    }

    /**
     * Builds the dialog into the view passed by the caller. initializeMnemonics runs first, while
     * the type-10 elements are still direct children of the root and before any handler reads
     * their captions, so handlers see captions with the '&' marker already removed.
     */
    public void parse(XMLElementIF rootElem, SDTNetWeaverView dialogView) throws SAPinstAdapterException {
        initializeMnemonics(rootElem);
        
        // The checks and rewrites must run before cleanUp: isInit and isProgress read and then
        // remove their attributes, and rewriteProgress copies alldone from the root, which cleanUp
        // would otherwise delete first.
        if (isInit(rootElem)) {
            rewriteInit(rootElem);
        }
        if (isDiSummarize(rootElem)) {
            rewriteSummary(rootElem);
        }
        if (isDiSuccess(rootElem)) {
            rewriteSuccess(rootElem);
        }
        boolean isProgress = isProgress(rootElem);
        if (isProgress) {
            rewriteProgress(rootElem);
        }

        // Strips the remaining dialog-level control attributes so that the process pass below no
        // longer finds them on the root.
        cleanUp(rootElem);

        Entry entry = new Entry();
        // Clearing the adapter before process drops the SID, review and dependency registrations
        // of the previous dialog; handleSID, handleReview, handleDepends and handleDependsNot
        // refill it during this pass.
        adapter.clear();
        entry.setElement(rootElem);
        entry.setObject(dialogView);

        // The shared handler state is reset after the rewrites but before process, because
        // handleCatalog, handleReview and handleButton set and read it while the tree is walked.
        initStateMachine();

        process(entry);

        // Dependency checks and default capture run only after process, when every control and SID
        // of this dialog has been registered, so a dependency may name a SID that appears later in
        // the XML.
        adapter.checkDependencies();
        adapter.storeDefaultValues();

        dialogView.getDelegate();
        adapter.updateDependencies();
        dialogView.findInitialFocusComponent();

        // show dialog
        dialogView.refresh();

        // dialog complete
        dialogView.setWaitCursor(false);

    }
    
    /**
     * Builds the dialog into the adapter's current view instead of a passed one, and unlike the
     * other overload also installs the dialog listener and the collected button bar on that view.
     */
    public void parse(XMLElementIF rootElem) throws SAPinstAdapterException
    {
        // isInit is called before the diInit test because it reads and removes the init attribute.
        // A diInit dialog whose init is neither "true" nor "nosmart" is dropped here, leaving the
        // current view and the adapter untouched.
        boolean isInit=isInit(rootElem);
        if(isDiInit(rootElem) && !isInit) return;
        
        initializeMnemonics(rootElem);
        
        if (isInit) {
            rewriteInit(rootElem);
        }
        if (isDiSummarize(rootElem)) {
            rewriteSummary(rootElem);
        }
        if (isDiSuccess(rootElem)) {
            rewriteSuccess(rootElem);
        }
        boolean isProgress = isProgress(rootElem);
        if (isProgress) {
            rewriteProgress(rootElem);
        }

        cleanUp(rootElem);

        Entry entry = new Entry();
        adapter.clear();
        SDTNetWeaverView dialogView = (SDTNetWeaverView) adapter.getDialogView();
        // Header, status and form are cleared for every dialog except a progress dialog that
        // arrives while a progress panel is already shown; in that case the panel stays in place
        // and handleProgressPanel updates it instead of building a new one.
        if(!isProgress || !(dialogView.isProgressPanelShowing())){
        	dialogView.clearHeader();
        	dialogView.clearStatus();
        	dialogView.clearForm();
        }
        entry.setElement(rootElem);
        entry.setObject(dialogView);

        initStateMachine();

        process(entry);

        // The button bar is complete only after process, because handleButton appends to it; the
        // ordering handleButton chose, with the WIZARD edit button first, is passed to the view as
        // it stands.
        dialogView.setActionListener(adapter.getDialogListener());
        dialogView.setButtonBar(buttonBar);
        adapter.checkDependencies();
        adapter.storeDefaultValues();
        adapter.updateDependencies();
        dialogView.findInitialFocusComponent();

        // show dialog
        dialogView.refresh();
        // dialog complete
        dialogView.setWaitCursor(false);
    }
    
    /**
     * Initializes some member data which is a white-board
     * for certain handler methods.
     */
    protected void initStateMachine() {
        // handleCatalog and handleReview set catalog and review, and handleButton reads them to
        // wire navigation buttons, so values from the previous dialog must not leak. Resetting the
        // flag lets the invalid-regexp warning appear again, once, for the new dialog.
        catalog = null;
        review  = null;
        regexpInvalidErrorHandled = false;
        buttonBar.clear();
    }

    /* ATTRIBUTE HANDLER METHODS */

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleProgressPanel(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleProgressPanel(Entry entry)
        throws SAPinstAdapterException
    {
        // A panel is created only when the view does not already show one; otherwise the shown
        // panel is reused, so repeated progress dialogs update it in place. In both cases the step
        // list and current index are reset here and refilled during process by handleComponent
        // through addProgressComponent.
        SDTNetWeaverView dialog = (SDTNetWeaverView) entry.getControl();
        progressList.clear();
        boolean isInitial = !dialog.isProgressPanelShowing();
        currentProgressIndex = -1;
        SDTProgressPanel progressPanel;
        // A new panel in WIZARD style gets the expanded slide show pane and the inferior progress
        // display; panels for other styles keep their defaults. The slide show is taken from the
        // adapter only for new panels.
        if (isInitial) {
            progressPanel = new SDTProgressPanel(adapter.getResourcePool());
            if (dialog.getStyle() == SDTNetWeaverView.Style.WIZARD) {
                progressPanel.expandSlideShowPane();
                progressPanel.setInferiorProgressVisible(true);
            }
            progressPanel.setSlideShow(adapter.getSlideShow());
        }
        else {
            progressPanel = dialog.getProgressPanel();
        }

        // Children are processed with the panel as current object, so handleCurrentProgress,
        // handleAllDone and the component handler act on this panel and not on the view.
        entry.setObject(progressPanel);
        process(entry); // collect plain text elements from "display-name"
        // Only a new panel receives the collected step list and is added to the view; a reused
        // panel keeps the list it was first given and only its index moves. Example: steps A, B, C
        // with B marked current give index 1, so the panel shows step 1 and the description
        // becomes "Running phase: B".
        if (isInitial) {
            String[] list = new String[progressList.size()];
            for (int i = 0; i < progressList.size(); i++) {
                list[i] = progressList.get(i);
            }
            progressPanel.setProgressList(list);
            dialog.add(progressPanel);
        }
        if (currentProgressIndex != -1) {
            progressPanel.setProgressListIndex(currentProgressIndex);
            String[] currentProgressList = progressPanel.getProgressList();
            // The index comes from the freshly collected list but is checked against the list the
            // panel holds, which for a reused panel may be shorter; when it is out of range the
            // description is left unchanged.
            if ((currentProgressList != null) && (currentProgressList.length > currentProgressIndex)) {
                dialog.setDescription("Running phase: " + currentProgressList[currentProgressIndex]);
            }
        }

        // Restores the view as current object for the elements that follow the progress panel.
        entry.setObject(dialog);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleCurrentProgress(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleCurrentProgress(Entry entry) {
        // The bar range is 0 to total with current as the position; for current=3 and total=10 the
        // panel stands at 3 of 10.
        SDTProgressPanel progressPanel = (SDTProgressPanel) entry.getObject();
        // entry.getElement() is the "currentprogress" element
        XMLElementIF  currentProgressElem = entry.getElement();
        // If current or total is missing or unreadable the method returns before looking at
        // plaintext, so text is only updated together with valid numbers.
        try {
        int current = currentProgressElem.getAttrInteger("current");
        int total = currentProgressElem.getAttrInteger("total");
        progressPanel.setMinimum(0);
        progressPanel.setMaximum(total);
        progressPanel.setCurrent(current);
        } catch(XMLException xmlE) {
            return;
        }
        // The plaintext child is optional; when it is missing or its trimmed content is empty the
        // panel keeps its previous text.
        try {
            XMLElementIF plainTextElem = currentProgressElem.getElement("plaintext");
            String plainText = plainTextElem.getContentTrimmed();
            if(plainText != null && plainText.length() > 0)
                progressPanel.setText(plainText);
        } catch(XMLException xmlE) {}
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleStepProgress(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleStepProgress(Entry entry) {
        // step progress is not shown
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleVersion(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleVersion(Entry entry)
        throws XMLException
    {
        // do nothing
    }

    /**
     * Stores the SID parameter's control, addressable by its SID name.
     * 
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleSID(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleSID(Entry entry)
        throws XMLException
    {
        // Registers the current control under the value of the sid attribute; dependency links
        // made by handleDepends and handleDependsNot refer to controls by this name. The registry
        // is emptied by adapter.clear at the start of each parse.
        String sid = entry.getElement().getAttrString("sid");
        adapter.add(sid, entry.getControl());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleDirectory(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleDirectory(Entry entry)
        throws XMLException
    {
        // Overrides the files-and-directories default that handleFileBrowser sets; a directory
        // value of true limits the path field to directories.
        SDTPathField pathField = (SDTPathField) entry.getControl();
        boolean isDirectory = entry.getElement().getAttrBoolean("directory");

        pathField.setDirectoriesOnly(isDirectory);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleUpper(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleUpper(Entry entry)
        throws XMLException
    {
        // Sets constraint slot 2 of the column from the upper attribute; handleNumeric uses slot 1
        // of the same setter, while the length and value bounds go through the separate
        // setConstraintValue slots.
        SDTTableColumn column = (SDTTableColumn) entry.getObject();
        boolean isUpper = entry.getElement().getAttrBoolean("upper");

        column.setConstraint(2, isUpper);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleNumeric(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleNumeric(Entry entry)
        throws XMLException
    {
        SDTTableColumn column = (SDTTableColumn) entry.getObject();
        // The numeric flag is stored in constraint slot 1; a missing or malformed attribute raises
        // the XMLException to the caller.
        boolean isNumeric = entry.getElement().getAttrBoolean("numeric");

        column.setConstraint(1, isNumeric);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleAllDone(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleAllDone(Entry entry)
        throws XMLException
    {
        // Only a true alldone marks the panel done; false leaves the panel as it was. The
        // attribute reaches the panel element because rewriteProgress copies it there from the
        // root before cleanUp removes it.
        SDTProgressPanel panel = (SDTProgressPanel) entry.getControl();

        if (entry.getElement().getAttrBoolean("alldone")) {
            panel.done();
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleWidth(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleWidth(Entry entry)
        throws XMLException
    {
        // The combo box width is taken directly from the integer width attribute; a value that
        // cannot be read as an integer raises the XMLException to the caller.
        SDTComboBox comboBox = (SDTComboBox) entry.getControl();
        int width = entry.getElement().getAttrInteger("width");

        comboBox.setWidth(width);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleVisible(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleVisible(Entry entry)
        throws XMLException
    {
        // The visible attribute does not hide the frame; it only chooses its border, 1 for true
        // and 0 for false.
        int border = 0;
        SDTPanel frame = (SDTPanel) entry.getControl();

        if (entry.getElement().getAttrBoolean("visible")) {
            border = 1;
        }

        frame.setBorder(border);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleLayout(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleLayout(Entry entry)
        throws SAPinstAdapterException
    {
        // A missing alignment attribute is reported through newAttrExc with the original exception
        // attached, so the caller sees an adapter exception instead of an XMLException.
        SDTPanel frame = (SDTPanel) entry.getControl();
        String str = null;
        try {
            str = entry.getElement().getAttrString("alignment");
        } catch (XMLException xmlE) {
            throw newAttrExc("alignment", entry.getElement(), xmlE);
        }

        // SAPinstToolkit.getValueType classifies the alignment string; class 0 selects panel
        // layout 1, class 1 selects layout 0, and any other class, including an unknown string, is
        // reported as an invalid alignment.
        int type = SAPinstToolkit.getValueType(str);

        switch (type) {
            case 0: {
                frame.setLayout(1);
                break;
            }
            case 1: {
                frame.setLayout(0);
                break;
            }
            default: {
                throw newAttrExc("alignment", entry.getElement());
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleConfirm(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleConfirm(Entry entry)
        throws XMLException
    {
        // The confirm flag of the password field comes straight from the boolean confirm
        // attribute.
        SDTPasswordField pwd = (SDTPasswordField) entry.getControl();

        pwd.setConfirm(entry.getElement().getAttrBoolean("confirm"));
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleEditable(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleEditable(Entry entry)
        throws XMLException
    {
        // The combo box's editable state is read from the attribute named "edit", not "editable".
        SDTComboBox comboBox = (SDTComboBox) entry.getControl();

        comboBox.setEditable(entry.getElement().getAttrBoolean("edit"));
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleType(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleType(Entry entry)
        throws SAPinstAdapterException
    {
        // The type attribute means different things by context: on a table column object (type 15)
        // it is translated to a column type by translateColumnType, on a SAPinstValue (type 41)
        // the raw string is stored and later classified by setBooleanConstraints. In any other
        // context the attribute is ignored without error.
        XMLElementIF elem = entry.getElement();

        switch (entry.getObjType()) {
            case 15: {
                SDTTableColumn column = (SDTTableColumn) entry.getObject();
                column.setColumnType(translateColumnType(elem));
                break;
            }
            case 41: {
                SAPinstValue value = (SAPinstValue) entry.getObject();
                try {
                    value.setType(elem.getAttrString("type"));
                } catch (XMLException xmlE) {
                    throw newAttrExc("type", elem, xmlE);
                }
                break;
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleRegexp(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleRegexp(Entry entry)
        throws XMLException
    {
        // The pattern is compiled only to test its syntax; the string, not the compiled Pattern,
        // is stored on the value. An invalid pattern is replaced by null, so the field ends up
        // with no regexp at all rather than one that cannot be applied.
        SAPinstValue value = (SAPinstValue) entry.getObject();
        String regexp = entry.getElement().getAttrString("regexp");

        if(regexp != null){
            try{
                Pattern.compile(regexp);
            }
            catch(PatternSyntaxException psynex){
                regexp = null;
                // if syntax error in pattern display an error
                if(!regexpInvalidErrorHandled) { // claim exception only once per dialog
                    regexpInvalidErrorHandled = true;
                    SDTMessageBox msgBox = new SDTMessageBox();
                    msgBox.setMessageText("<html><font color='#A3240F'>The dialog is unable to "+
                                          "validate input completely.</font>"+
                                          "<p><u>Reason:</u><br>Syntax error in regular expression pattern:<br>"+
                                          "<pre>"+psynex.getMessage()+"</pre>"+
                                          "<br><u>Action:</u><br>Correct the syntax of the regular expression or create a OSS message in "+
                                          "component BC-INS.<html>");
                    // The OK button uses the adapter's alert listener and is registered both as
                    // the popup's default button and as a close source, so pressing it closes the
                    // modal warning.
                    SDTButton okButton = new SDTButton();
                    okButton.addActionListener(adapter.getAlertListener());
                    okButton.setCaption("OK", 'O');
                    msgBox.addButton(okButton);

                    SDTDialog popUp = new SDTDialog();
                    popUp.setTitle("Warning");
                    popUp.setModal(true);
                    popUp.setContent(msgBox);
                    popUp.setDefaultButton(okButton);
                    popUp.addCloseActionSource(okButton);

                    adapter.getDialogView().showDialog(popUp);
                }
            }
        }

        // Reached for valid, invalid and absent patterns alike; a null regexp means the value
        // carries no pattern check.
        value.setRegexp(regexp);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleMinLen(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleMinLen(Entry entry)
        throws SAPinstAdapterException
    {
        // An empty minlength attribute is accepted and leaves the minimum at 0; any other text
        // that is not a number, such as "5a", is reported with the NumberFormatException wrapped
        // in a JavaException. A missing attribute is reported too.
        int minL=0;
        String str = "";
        try {
            str = entry.getElement().getAttrString("minlength");
            minL = Integer.parseInt(str);
        } catch(XMLException xmlE) {
            throw newAttrExc("minlength", entry.getElement(), xmlE);
        } catch(NumberFormatException nfE) {
            if(!str.equals("")) {
                JavaException jE = new JavaException(nfE);
                throw newAttrExc("minlength", entry.getElement(), jE);
            }
        }

        // On a column the minimum goes into constraint-value slot 0; on a SAPinstValue it becomes
        // the minimum length, later passed on by setFieldValue and setPasswordValue, and by
        // setFileBrowserValue, where a value above 0 makes the path required. Any other context
        // rejects the attribute.
        switch(entry.getObjType()) {
            case 15: {
                SDTTableColumn c=(SDTTableColumn)entry.getObject();
                c.setConstraintValue(0,minL);
                break;
            }
            case 41: {
                ((SAPinstValue)entry.getObject()).setMinLength(minL);
                break;
            }
            default: {
                throw newAttrExc("minlength", entry.getElement());
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleMaxLen(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleMaxLen(Entry entry)
        throws SAPinstAdapterException
    {
        // Same scheme as handleMinLen, but an empty attribute means no upper bound: maxlength=""
        // keeps Integer.MAX_VALUE, while maxlength="8" limits the field to 8 characters.
        int maxL = Integer.MAX_VALUE;
        String str = "";
        try {
            str = entry.getElement().getAttrString("maxlength");
            maxL = Integer.parseInt(str);
        } catch(XMLException xmlE) {
            throw newAttrExc("maxlength", entry.getElement(), xmlE);
        } catch(NumberFormatException nfE){
            if(!str.equals("")) {
                JavaException jE = new JavaException(nfE);
                throw newAttrExc("maxlength", entry.getElement(), jE);
            }
        }

        // On a column the maximum goes into constraint-value slot 1; on a SAPinstValue it is later
        // handed to text and password fields.
        switch(entry.getObjType()) {
            case 15: {
                SDTTableColumn c = (SDTTableColumn) entry.getObject();
                c.setConstraintValue(1, maxL);
                break;
            }
            case 41: {
                ((SAPinstValue)entry.getObject()).setMaxLength(maxL);
                break;
            }
            default: {
                throw newAttrExc("maxlength", entry.getElement());
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleMin(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleMin(Entry entry)
        throws SAPinstAdapterException
    {
        // min and max are accepted only on a SAPinstValue (object type 41); setFieldValue forwards
        // them as numeric bounds of the text field. Table columns use minvalue and maxvalue
        // instead, and min anywhere else is reported as an invalid attribute.
        int min = 0;
        try {
            min = entry.getElement().getAttrInteger("min");
        } catch (XMLException xmlE) {
            throw newAttrExc("min", entry.getElement(), xmlE);
        }
        if (entry.getObjType() == 41) {
            ((SAPinstValue) entry.getObject()).setMinValue(min);
        } else {
            throw newAttrExc("min", entry.getElement());
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleMax(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleMax(Entry entry)
        throws SAPinstAdapterException
    {
        // The upper numeric bound for a SAPinstValue; without this attribute the value keeps
        // whatever maximum it was created with, since this method is then not called.
        int max = Integer.MAX_VALUE;
        try {
            max = entry.getElement().getAttrInteger("max");
        } catch (XMLException xmlE) {
            throw newAttrExc("max", entry.getElement(), xmlE);
        }
        if (entry.getObjType() == 41) {
            ((SAPinstValue) entry.getObject()).setMaxValue(max);
        } else {
            throw newAttrExc("max", entry.getElement());
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleMinValue(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleMinValue(Entry entry)
        throws SAPinstAdapterException
    {
        // Only table columns accept minvalue, stored in constraint-value slot 2; in any other
        // context the attribute is reported as invalid.
        int minValue = 0;
        try {
            minValue=entry.getElement().getAttrInteger("minvalue");
        } catch(XMLException xmlE) {
            throw newAttrExc("minvalue", entry.getElement(), xmlE);
        }

        if(entry.getObjType()==15) {
            SDTTableColumn c=(SDTTableColumn)entry.getObject();
            c.setConstraintValue(2,minValue);
        } else {
            throw newAttrExc("minvalue", entry.getElement());
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleMaxValue(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleMaxValue(Entry entry)
        throws SAPinstAdapterException
    {
        // maxvalue is the column counterpart of max, stored in constraint-value slot 3; non-column
        // contexts reject it.
        int maxValue = Integer.MAX_VALUE;
        try {
            maxValue = entry.getElement().getAttrInteger("maxvalue");
        } catch (XMLException xmlE) {
            throw newAttrExc("maxvalue", entry.getElement(), xmlE);
        }
        if (entry.getObjType() == 15) {
            SDTTableColumn c = (SDTTableColumn) entry.getObject();
            c.setConstraintValue(3, maxValue);
        } else {
            throw newAttrExc("maxvalue", entry.getElement());
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleHighlight(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleHighlight(Entry entry)
    {
        // NetWeaver dialogs never highlight any control
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleEnabled(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleEnabled(Entry entry)
        throws XMLException
    {
        // The attribute is read before the context is checked, so a missing or malformed enabled
        // fails even where the value is then ignored. Object types 2, 16 and 41 ignore it, type 15
        // applies it to the column object, and every other type applies it to the current control.
        boolean isEnabled = entry.getElement().getAttrBoolean("enabled");

        switch (entry.getObjType()) {
            case 2 : {
                // not applicable
                break;
            }
            case 15 : {
                ((SDTTableColumn) entry.getObject()).setEnabled(isEnabled);
                break;
            }
            case 16: {
                // a row in a table cannot be disabled
                break;
            }
            case 41: {
                // not applicable
                break;
            }
            default: {
                entry.getControl().setEnabled(isEnabled);
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleDepends(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleDepends(Entry entry)
        throws XMLException
    {
        // Links the current control to the control registered under the given SID with the flag
        // true; handleDependsNot makes the same link with false. The adapter evaluates these links
        // in checkDependencies and updateDependencies after the whole dialog is built.
        String sid = entry.getElement().getAttrString("depends");
        adapter.addDependency(sid, entry.getControl(), true);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleDependsNot(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleDependsNot(Entry entry)
        throws XMLException
    {
        String sid = entry.getElement().getAttrString("dependsNot");
        adapter.addDependency(sid, entry.getControl(), false);
    }

    /* Mapping between sub elements and dialog controls */
    /* ELEMENT HANDLER METHODS */

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleFixedRows(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleFixedRows(Entry entry)
        throws XMLException
    {
        // The fixedrows value is passed unchanged to enableAddRemove on the table.
        SDTTable table = (SDTTable) entry.getControl();
        boolean fixedRows = entry.getElement().getAttrBoolean("fixedrows");
        table.enableAddRemove(fixedRows);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleDefault(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleDefault(Entry entry)
        throws XMLException
    {
        // Only a true default makes this button the view's default button; false leaves the
        // current default as it was.
        SDTButton button = (SDTButton) entry.getControl();
        boolean isDefault = entry.getElement().getAttrBoolean("default");

        if (isDefault) {
            adapter.getDialogView().setDefaultButton(button);
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleName(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleName(Entry entry)
        throws XMLException
    {
        // set ID of column
        switch (entry.getObjType()) {
            // Only on a table column does the name become an ID, used as the column ID; in every
            // other context the name attribute is ignored.
            case 15 : {
                SDTTableColumn column = (SDTTableColumn) entry.getObject();
                column.setColumnID(entry.getElement().getAttrString("name"));
                break;
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleRowID(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleRowID(Entry entry)
        throws XMLException
    {
        // The row ID comes from the attribute named "rowId"; a missing attribute raises the
        // XMLException to the caller.
        SDTTableRow row = (SDTTableRow) entry.getObject();
        String id = entry.getElement().getAttrString("rowId");
        row.setRowID(id);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleID(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleID(Entry entry)
        throws XMLException
    {
        // Gives the current catalog node the value of its id attribute.
        CatalogNode node = (CatalogNode) entry.getObject();
        String id = entry.getElement().getAttrString("id");
        node.setID(id);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleWindowTitle(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleWindowTitle(Entry entry)
        throws XMLException
    {
        // The window title is read from the windowtitle attribute, while handleTitle reads the
        // title element's content and sets the dialog title instead.
        SDTView dialog = (SDTView) entry.getControl();
        dialog.setTitle(entry.getElement().getAttrString("windowtitle"));
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleTitle(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleTitle(Entry entry)
    {
        // The element's text content becomes the dialog title shown inside the view.
        SDTNetWeaverView dialog = (SDTNetWeaverView) entry.getControl();
        dialog.setDialogTitle(entry.getElement().getContent());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleDescription(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleDescription(Entry entry)
    {
        SDTNetWeaverView dialog = (SDTNetWeaverView) entry.getControl();
        dialog.setDescription(entry.getElement().getContent());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleCatalog(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleCatalog(Entry entry)
        throws SAPinstAdapterException
    {
        // The catalog is kept in a field, not only added to the view, so handleButton can attach
        // the next button to it during the same pass. Its root node is the current object while
        // the children are processed, so handleCDName, handleComponent and handleComponentSet
        // build the node tree under it; the catalog joins the view only afterwards.
        SDTView dialog = (SDTView) entry.getControl();
        catalog = new SDTCatalog();
        catalog.setResolver(new ImageResolver(adapter));
        // The label text is set only when the resource pool knows the ID; otherwise the catalog
        // keeps its own label.
        if(adapter.getResourcePool().containsID("gui.dialog.productCatalogLabel")){
            catalog.setLabelText(adapter.getResourcePool().resolveTextID("gui.dialog.productCatalogLabel"));
        }
        entry.setObject(catalog.getRootNode());
        // catalog nodes are added while processing the sub elements
        process(entry);
        dialog.add(catalog);
        entry.setObject(dialog);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleCDName(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleCDName(Entry entry)
    {
        // Names whatever node is current; directly inside a catalog that is the root node set by
        // handleCatalog.
        CatalogNode rootNode = (CatalogNode) entry.getObject();

        rootNode.setDisplayName(entry.getElement().getContent());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleIcon(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleIcon(Entry entry)
    {
        // icons are not shown
    }

    /**
     * Adds a catalog node or a progress step, depending on the context.
     *
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleComponent(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleComponent(Entry entry)
        throws SAPinstAdapterException
    {
        // this function has a context-dependent behavior
        switch (entry.getObjType()) {
            // The same element feeds two contexts: for object type 33 it only adds a step name to
            // the progress list, for type 31 it builds a catalog node with its own children. In
            // any other context the element is ignored.
            case 33: {
                addProgressComponent(entry);
                break;
            }
            case 31: {
                addInitComponent(entry);
                break;
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleStatus(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleStatus(Entry entry)
    {
        // The status text goes to the adapter's dialog view, not to the entry's current control.
        adapter.getDialogView().setStatus(entry.getElement().getContent());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleDisplayName(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleDisplayName(Entry entry)
    {
        // The element content becomes the display name of the current catalog node.
        CatalogNode node = (CatalogNode) entry.getObject();
        node.setDisplayName(entry.getElement().getContent());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleUserInfo(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleUserInfo(Entry entry)
    {
        // The image-id attribute is optional; getAttrStringNull yields null when it is absent, and
        // that null is passed on as the image ID.
        CatalogNode node = (CatalogNode) entry.getObject();
        XMLElementIF element = entry.getElement();
        node.setUserInfo(element.getContent());
        String id = element.getAttrStringNull("image-id");
        node.setUserInfoImageID(id);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleComponentSet(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleComponentSet(Entry entry)
        throws SAPinstAdapterException
    {
        // The node's children are processed before it is attached, so the parent receives a
        // complete subtree; the parent is restored afterwards for the next sibling.
        CatalogNode parent = (CatalogNode) entry.getObject();
        CatalogNode node = new CatalogNode();
        entry.setObject(node);

        // handles the sub elements of the node
        process(entry);
        parent.addChild(node);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleHtmlText(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleHtmlText(Entry entry)
    {
        // The htmltext content is shown as styled text created with the flag true, while
        // handleLabel creates its styled text with false.
        SDTContainer parent = (SDTContainer) entry.getControl();
        SDTStyledText styledText = new SDTStyledText(true);

        styledText.setText(entry.getElement().getContent());
        parent.add(styledText);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleFrame(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleFrame(Entry entry)
        throws SAPinstAdapterException
    {
        // The frame's attributes and children are handled while it is the current object, so
        // handleVisible, handleLayout and nested controls act on it; it joins the parent only
        // afterwards.
        SDTContainer parent = (SDTContainer) entry.getControl();
        SDTPanel frame = new SDTPanel();

        entry.setObject(frame);
        // handle all child elements
        process(entry);
        parent.add(frame);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleButton(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleButton(Entry entry)
        throws SAPinstAdapterException
    {
        // Every button gets the dialog listener and is processed before it is placed, so its
        // action command and caption are known when the order and wiring below are decided.
        SDTNetWeaverView dialog = (SDTNetWeaverView) entry.getControl();
        SDTButton button = new SDTButton();

        button.addActionListener(adapter.getDialogListener());
        entry.setObject(button);
        process(entry);
        
        // In WIZARD style an ACTION_EDIT button is inserted at index 0, every other button is
        // appended in document order. Example: NEXT, EDIT, CANCEL in a wizard give the bar EDIT,
        // NEXT, CANCEL.
        if(button.getActionCommand().equals("ACTION_EDIT") &&
           dialog.getStyle() == SDTNetWeaverView.Style.WIZARD) {
            // in WIZARD style the edit button comes first in the button bar
            buttonBar.add(0, button);
        } else {
            buttonBar.add(button);
        }
        // The else-if chain gives the catalog priority: with a catalog present an ACTION_NEXT
        // button goes to the catalog and not to the review. A review takes ACTION_EDIT as revise
        // button and ACTION_NEXT as next button. Wiring only happens when catalog or review is
        // already set, that is, when their elements are processed before the button.
        if(catalog != null && button.getActionCommand().equals("ACTION_NEXT")) {
            catalog.setNextButton(button);
        }
        else if(review != null && button.getActionCommand().equals("ACTION_EDIT")) {
            review.setReviseButton(button);
        }
        else if(review != null && button.getActionCommand().equals("ACTION_NEXT")) {
            review.setNextButton(button);
        }

        entry.setObject(dialog);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleAction(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleAction(Entry entry)
    {
        SDTButton button = (SDTButton) entry.getControl();

        // The action element's content becomes the button's action command, which handleButton
        // compares against ACTION_EDIT and ACTION_NEXT.
        button.setActionCommand(entry.getElement().getContent());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleToolTip(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleToolTip(Entry entry)
    {
        SDTButton button = (SDTButton) entry.getControl();

        // The tooltip text is taken from the element content and is always applied to a button
        // object.
        button.setToolTip(entry.getElement().getContent());
    }

    /**
     * @param control represents the action {@link Entry} entry.
     * 
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleHelpText(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleHelpText(Entry control) {
        // The current object must implement SDTHelpCapableIF, otherwise the cast fails with a
        // ClassCastException.
        String help = control.getElement().getContent();
        ((SDTHelpCapableIF) control.getObject()).setHelp(help);
    }

    /**
     * @param control represents the action {@link Entry} entry.
     * 
     * @throws SAPinstAdapterException if the "id" attribute cannot be read.
     * 
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleHelpItem(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleHelpItem(Entry control) throws SAPinstAdapterException {
        // Only objects that are also SDTControl instances get the adapter's help resolver; other
        // help-capable objects only record the help item ID.
        try {
            String id = control.getElement().getAttrString("id");
            SDTHelpCapableIF helpCapable = (SDTHelpCapableIF) control.getObject();
            if(helpCapable instanceof SDTControl) {
                ((SDTControl) helpCapable).setResolver(adapter.getHelpResolver());
            }
            helpCapable.setHelpItemID(id);
        } catch (XMLException xmlE) {
            throw newAttrExc("id", control.getElement(), xmlE);
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleCaption(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleCaption(Entry entry)
    {
        // A null or empty caption returns early, so an empty caption element never overwrites a
        // caption that is already set.
        String caption = entry.getElement().getContent();

        if ((caption == null) || (caption.length() == 0)) {
            return;
        }

        switch (entry.getObjType()) {
            case 2: {
                ((SDTPanel) entry.getControl()).setBorderTitle(caption);
                break;
            }
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 13:
            case 17: {
                // For these object types the mnemonic is picked by the shared SDTMnemonicsManager
                // from the caption text; initializeMnemonics reset the manager for this dialog and
                // registered the letters already taken.
                char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
                ((SDTCaptionComponent) entry.getControl()).setCaption(caption, mnemonic);
                break;
            }
            case 6: {
                // strip the navigation arrows from button captions
                if (caption.endsWith(" >")) {
                    caption = caption.substring(0, caption.length() - 2);
                } else if (caption.startsWith("< ")) {
                    caption = caption.substring(2);
                }
                SAPinstToolkit.setCaption((SDTButton) entry.getControl(), caption);
                break;
            }
            case 12: {
                // For a table the caption and mnemonic go to the table object, not to the entry's
                // control.
                char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
                ((SDTTable) entry.getObject()).setCaption(caption, mnemonic);
                break;
            }
            case 15: {
                ((SDTTableColumn) entry.getObject()).setCaption(caption);
                break;
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleStringValue(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleStringValue(Entry entry)
        throws SAPinstAdapterException
    {
        // Each value element becomes a SAPinstValue that is filled first and only then handed to
        // the control that owns it.
        Object       parent = entry.getObject();
        SAPinstValue value  = new SAPinstValue();
        // Attributes are handled with the new SAPinstValue as current object; this is why
        // handleType, handleRegexp, handleMinLen, handleMaxLen, handleMin and handleMax have
        // branches that cast to SAPinstValue. The element content is then stored as the value's
        // text.
        entry.setObject(value);
        // handle all attributes (type,regexp,...)
        handleAttrs(entry);
        // set value for value object
        value.setText(entry.getElement().getContent());
        // The parent is restored before dispatch, and each branch casts it to the control that
        // owns the value; object types without a branch drop the value.
        entry.setObject(parent);
        // and assign value object to the corresponding GUI control
        switch (entry.getObjType()) {
            case 4: {
                setFieldValue((SDTTextField) parent, value);
                break;
            }
            case 5: {
                setPasswordValue((SDTPasswordField) parent, value);
                break;
            }
            case 9: {
                setComboBoxValue((SDTComboBox) parent, value);
                break;
            }
            case 13: {
                setFileBrowserValue((SDTPathField) parent, value);
                break;
            }
            case 16: {
                setRowValue((SDTTableRow) parent, value);
                break;
            }
            case 15: {
                SDTTableColumn column = (SDTTableColumn) parent;
                // For columns of type 2 or 9 (value classes 6 and 7 in translateColumnType) each
                // value element adds one choice to the column's value list; for other column types
                // the value is passed to setColumnValue as the default.
                if (column.getColumnType() == 2
                 || column.getColumnType() == 9)
                {
                    // here we need combo box entries
                    column.addValue(entry.getElement().getContent());
                } else {
                    setColumnValue((SDTTableColumn) parent, value);
                }
                break;
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleBoolValue(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry, boolean)
     */
    @Override
    protected void handleBoolValue(Entry entry, boolean value)
    {
        // this covers sub elements of "radiobox", "checkbox" and "table"
        switch (entry.getObjType()) {
            // Radio buttons and check boxes take the value as their selection; table rows get a
            // Boolean cell appended in document order, and any other context ignores it.
            case 7: {
                ((SDTRadioButton) entry.getControl()).setSelected(value);
                break;
            }
            case 8: {
                ((SDTCheckBox) entry.getControl()).setSelected(value);
                break;
            }
            case 16: {
                ((SDTTableRow) entry.getObject()).add(new Boolean(value));
                break;
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleSelectValue(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleSelectValue(Entry entry) {
        // A null content is treated as "". A value equal to an existing item selects that item; a
        // non-empty unknown value is added and then selected; an empty unknown value changes
        // nothing. Example: items A, B with value C give items A, B, C with C selected.
        SDTComboBox comboBox = (SDTComboBox) entry.getControl();
        String value = entry.getElement().getContent();
        if (value == null) {
            value = "";
        }
        boolean found = false;

        Iterator it = comboBox.getItems().iterator();
        while(it.hasNext()) {
            if(value.equals(it.next())) {
                comboBox.setSelectedItem(value);
                found = true;
                break;
            }
        }
        if (!found) {
            if ( value.length() > 0 ) {
                comboBox.addItem(value);
                comboBox.setSelectedItem(value);
            }
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleTable(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleTable(Entry entry)
        throws SAPinstAdapterException
    {
        // The table is added to its parent before its children are processed; once all columns and
        // rows are read, reviseTable fills the cells the rows left out.
        SDTContainer parent = (SDTContainer) entry.getControl();
        SDTTable table = new SDTTable();
        table.setResolver(adapter.getHelpResolver());

        parent.add(table);
        entry.setObject(table);
        process(entry);
        entry.setObject(parent);

        // fill missing cells with the column defaults
        reviseTable(table);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleColumn(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleColumn(Entry entry)
        throws SAPinstAdapterException
    {
        // Attributes are handled before sub-elements on purpose: the type attribute sets the
        // column type, which decides whether the table needs a file provider and how
        // handleStringValue treats the column's value elements.
        SDTTable table = (SDTTable) entry.getControl();
        SDTTableColumn column = new SDTTableColumn();

        entry.setObject(column);
        handleAttrs(entry);
        if (column.getColumnType() == 4 ||
            column.getColumnType() == 3)
        {
            // Columns of type 4 or 3 (value classes 9 and 10 in translateColumnType) make the
            // table use the adapter's file provider.
            table.setFileProvider(adapter.getFileProvider());
        }
        handleSubElems(entry);

        //check help. If none is set: take table help
        String help        = column.getHelp();
        // The column inherits both help text and help item ID from the table only when it has
        // neither; a column with either one keeps its own help unchanged.
        String helpItemID  = column.getHelpItemID();
        if  ((help == null || help.length()==0) && (helpItemID == null||helpItemID.length() == 0)) {
            column.setHelp(table.getHelp());
            column.setHelpItemID(table.getHelpItemID());
        }

        entry.setObject(table);
        // Columns are added after their own processing, in document order; reviseTable matches row
        // cells to columns by this index.
        table.addColumn(column);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleRow(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleRow(Entry entry)
        throws SAPinstAdapterException
    {
        // Cells are collected in element order by setRowValue and handleBoolValue; the finished
        // row is then appended to the table.
        SDTTable table = (SDTTable) entry.getControl();
        SDTTableRow row = new SDTTableRow();
        entry.setObject(row);

        // handle value
        process(entry);

        entry.setObject(table);
        table.addRow(row);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleGrid(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleGrid(Entry entry)
        throws SAPinstAdapterException
    {
        SDTContainer parent = (SDTContainer) entry.getControl();
        SDTPanel grid = new SDTPanel();

        // Children are processed with the grid panel as parent, so panels from handleGridColumn
        // and other controls created inside it are added to the grid, which uses layout 3 while
        // grid columns use layout 0.
        grid.setLayout(3);
        entry.setObject(grid);
        process(entry);
        parent.add(grid);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleGridColumn(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleGridColumn(Entry entry)
        throws SAPinstAdapterException
    {
        SDTContainer parent = (SDTContainer) entry.getControl();
        SDTPanel column = new SDTPanel();

        // Each grid column is its own panel with layout 0, filled by its children before it is
        // added to the enclosing container.
        column.setLayout(0);
        entry.setObject(column);
        process(entry);
        parent.add(column);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleLabel(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleLabel(Entry entry) {
        // The bold attribute is optional and defaults to false when missing or unreadable. A null
        // content leaves the label without text, but the label is still added to the parent.
        SDTPanel parent = (SDTPanel) entry.getControl();
        SDTStyledText label = new SDTStyledText(false);

        label.setResolver(adapter.getHelpResolver());
        String content = entry.getElement().getContent();
        boolean isBold = false;
        try{
            isBold = entry.getElement().getAttrBoolean("bold");
        } catch(XMLException xmlE) {
            // do nothing
        }
        if(content != null){
            label.setText(content, isBold);
        }
        parent.add(label);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleField(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleField(Entry entry)
        throws SAPinstAdapterException
    {
        // The field is added to the parent before its value and attributes are processed; its
        // constraints arrive through handleStringValue and setFieldValue.
        SDTPanel parent = (SDTPanel) entry.getControl();
        SDTTextField field = new SDTTextField();

        parent.add(field);
        entry.setObject(field);
        process(entry);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleCheckBox(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleCheckBox(Entry entry)
        throws SAPinstAdapterException
    {
        SDTPanel parent = (SDTPanel) entry.getControl();
        SDTCheckBox checkBox = new SDTCheckBox();

        // The adapter's dependency listener reacts to changes of the check box, so controls linked
        // by depends or dependsNot can follow its state.
        checkBox.addItemListener(adapter.getDepListener());
        parent.add(checkBox);
        entry.setObject(checkBox);
        process(entry);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleComboBox(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleComboBox(Entry entry)
        throws SAPinstAdapterException
    {
        SDTPanel parent = (SDTPanel) entry.getControl();
        SDTComboBox comboBox = new SDTComboBox();

        parent.add(comboBox);
        entry.setObject(comboBox);
        process(entry);
        entry.setObject(parent);

        // After processing, a combo box that has items but no selection selects its first item; an
        // empty combo box stays without selection.
        List items = comboBox.getItems();
        // select the first item if none is selected
        if (comboBox.getSelectedItem() == null && !items.isEmpty()) {
            comboBox.setSelectedItem(items.get(0));
        }
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleRadioBox(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleRadioBox(Entry entry)
        throws SAPinstAdapterException
    {
        SDTPanel parent = (SDTPanel) entry.getControl();
        SDTRadioBox radioBox = new SDTRadioBox();

        parent.add(radioBox);
        entry.setObject(radioBox);

        // When the radiobox element has no caption child, handleCaption is called directly with
        // the radiobox element; otherwise the caption child is handled by process like any other
        // sub-element.
        try {
            entry.getElement().getElement("caption");
        } catch (XMLException exml) {
            handleCaption(entry);
        }

        process(entry);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleRadioButton(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleRadioButton(Entry entry)
        throws SAPinstAdapterException
    {
        SDTRadioBox radioBox = (SDTRadioBox) entry.getControl();
        SDTRadioButton radioButton = new SDTRadioButton();

        // Like check boxes, radio buttons get the dependency listener; each also gets the help
        // resolver before being added to the radio box.
        radioButton.addItemListener(adapter.getDepListener());
        radioButton.setResolver(adapter.getHelpResolver());
        radioBox.add(radioButton);
        entry.setObject(radioButton);
        process(entry);
        entry.setObject(radioBox);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handlePasswordField(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handlePasswordField(Entry entry)
        throws SAPinstAdapterException
    {
        SDTPanel parent = (SDTPanel) entry.getControl();
        SDTPasswordField pwdField = new SDTPasswordField();

        parent.add(pwdField);
        entry.setObject(pwdField);
        process(entry);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleFileBrowser(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleFileBrowser(Entry entry)
        throws SAPinstAdapterException
    {
        SDTPanel parent = (SDTPanel) entry.getControl();
        SDTPathField pathField = new SDTPathField();
        // Path fields start accepting files and directories; a directory attribute handled later
        // through handleDirectory can limit them to directories.
        pathField.setDirectoriesOnly(false);
        pathField.setFileProvider(adapter.getFileProvider());

        parent.add(pathField);
        entry.setObject(pathField);
        process(entry);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleProgressBar(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleProgressBar(Entry entry)
        throws SAPinstAdapterException
    {
        SDTPanel parent = (SDTPanel) entry.getControl();
        // The progress bar is added to the parent first, then its attributes and children are
        // applied to it as current object.
        SDTProgressBar progressBar = new SDTProgressBar();

        parent.add(progressBar);
        entry.setObject(progressBar);
        process(entry);
        entry.setObject(parent);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleDialogStatus(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleDialogStatus(Entry entry) {
        SDTView dialog = (SDTView) entry.getControl();

        // The status text is set on the entry's current view, while handleStatus writes to the
        // adapter's dialog view.
        dialog.setStatus(entry.getElement().getContent());
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleReview(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleReview(Entry entry)
        throws SAPinstAdapterException
    {
        // Unlike the other element handlers, the review is built by walking its sub-elements
        // directly instead of calling process, so the generic attribute and element handlers never
        // see its content. Only type 18 sub-elements (their content becomes the caption, with '#'
        // passed as mnemonic) and type 55 input groups are used; all others are skipped.
        SDTContainer parent = (SDTContainer) entry.getControl();
        review = new SDTReview();
        // The review is registered in the adapter under its id attribute, which may be null when
        // the attribute is absent.
        adapter.add(entry.getElement().getAttrStringNull("id"), review);
        for(Iterator it = entry.getSubElems(); it.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            int elemType = SAPinstToolkit.getElemType(subElem.getName());
            switch(elemType) {
                case 18: {
                    String caption = subElem.getContent();
                    review.setCaption(caption, '#');
                    break;
                }
                case 55: {
                    handleInputGroup(subElem, review);
                    break;
                }
            }
        }
        // The help resolver is set and the review is attached only after all input groups are
        // built.
        review.setResolver(adapter.getHelpResolver());
        parent.add(review);
    }

    /**
     * @see com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0#handleRoadMap(com.sap.sdt.server.ext.sapinst.adapter.SAPinstProtocolV3_0.Entry)
     */
    @Override
    protected void handleRoadMap(Entry entry)
    {
        // do nothing
    }

    /* HELPER METHODS (PROTECTED / PRIVATE) */
    private void handleInputGroup(XMLElementIF elem, SDTReview review) throws SAPinstAdapterException {
        // A group is built from type 18 sub-elements (caption content), type 56 inputs and type 57
        // selectors, then added to the review; selectors here apply to the group itself.
        ReviewInputGroup group = new ReviewInputGroup(elem.getAttrStringNull("id"));
        for(Iterator it = elem.getSubElements(); it.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            int elemType = SAPinstToolkit.getElemType(subElem.getName());
            switch(elemType) {
                case 18: {
                    String caption = subElem.getContent();
                    group.setCaption(caption);
                    break;
                }
                case 56: {
                    handleInput(subElem, group);
                    break;
                }
                case 57: {
                    handleSelector(subElem, group);
                    break;
                }
            }
        }
        review.addInputGroup(group);
    }

    private void handleInput(XMLElementIF elem, ReviewInputGroup group) throws SAPinstAdapterException {
        ReviewInput input = null;
        // All inputs created from this element share the same SID, taken from its id attribute.
        String sid = elem.getAttrStringNull("id");
        // helpId is declared outside the loop, so a help item ID read for one sub-element carries
        // over to later sub-elements that have none.
        String helpId = null;
        for(Iterator it = elem.getSubElements(); it.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            int elemType = SAPinstToolkit.getElemType(subElem.getName());
            String caption = null;
            // Selector sub-elements (type 57) are skipped here because they carry no caption or
            // help item of their own. For every other sub-element a missing caption child leaves
            // the caption null for that sub-element.
            if(elemType != 57){
                try{
                    caption = subElem.getElement("caption").getContent();
                } catch(XMLException exml) {
                    // do nothing
                }
                try{
                    XMLElementIF elemHelpItem = subElem.getElement("helpitem");
                    if (elemHelpItem!=null){
                        helpId = elemHelpItem.getAttrString("id");
                    }
                } catch (XMLException xmlE){
                    // do nothing
                }
            }
            switch(elemType) {
                // Types 20 and 26 become a review field filled from their value child; without one
                // the field keeps no value.
                case 20:
                case 26:
                {
                    input = new ReviewInputField(sid);
                    input.setCaption(caption);
                    input.setHelpId(helpId);
                    try {
                        handleValue(subElem.getElement("value"), (ReviewInputField) input,false);
                    } catch (XMLException exml) {
                        // do nothing
                    }
                    group.addInput(input);
                    break;
                }
                // Type 21 reads encrvalue and calls handleValue with escape set, so the real
                // content is not placed in the field.
                case 21: {
                    input = new ReviewInputField(sid);
                    input.setCaption(caption);
                    input.setHelpId(helpId);
                    try {
                        handleValue(subElem.getElement("encrvalue"), (ReviewInputField) input,true);
                    } catch (XMLException exml) {
                        // do nothing
                    }
                    group.addInput(input);
                    break;
                }
                case 22:
                {
                    // The check box is true only when a boolvalue child exists and itself contains
                    // a true child; any missing step leaves it false.
                    input = new ReviewInputCheckBox(sid);
                    input.setCaption(caption);
                    input.setHelpId(helpId);
                    boolean value = false;
                    try {
                        XMLElementIF elemBoolValue = subElem.getElement("boolvalue");
                        elemBoolValue.getElement("true");
                        value  = true;
                    } catch (XMLException exml) {
                        // do nothing
                    }
                    ((ReviewInputCheckBox)input).setValue(value);
                    group.addInput(input);
                    break;
                }
                case 23: {
                    // Type 23 becomes a review combo box filled from option sub-elements by the
                    // review handleRadioBox, type 25 by handlePullDown.
                    input = new ReviewInputComboBox(sid);
                    input.setCaption(caption);
                    input.setHelpId(helpId);
                    handleRadioBox(subElem,(ReviewInputComboBox) input);
                    group.addInput(input);
                    break;
                }
                case 25: {
                    input = new ReviewInputComboBox(sid);
                    input.setCaption(caption);
                    input.setHelpId(helpId);
                    handlePullDown(subElem,(ReviewInputComboBox) input);
                    group.addInput(input);
                    break;
                }
                case 28: {
                    // Type 28 becomes a review table whose columns and rows are built by the
                    // review handleTable.
                    input = new ReviewInputTable(sid);
                    input.setCaption(caption);
                    input.setHelpId(helpId);
                    handleTable(subElem,(ReviewInputTable) input);
                    group.addInput(input);
                    break;
                }
                case 57: {
                    // A selector applies to the input most recently created in this loop, so it
                    // takes effect only when it follows the element it belongs to.
                    handleSelector(subElem, input);
                    break;
                }
            }
        }
    }

    private void handleSelector(XMLElementIF elem, ReviewInput input) {
        // Visibility is always turned on. enabled defaults to true and becomes false only for the
        // attribute text "false" in any letter case; "no" or "0" keep it true.
        input.setVisible(true);
        boolean enabled = true;
        if(elem.isAttributeExisting("enabled")) {
            enabled = !elem.getAttrStringNull("enabled").equalsIgnoreCase("false");
        }
        input.setEnabled(enabled);
        // selected is true only when the chain bool, boolvalue, true exists completely; a missing
        // link leaves it false.
        boolean selected = false;
        try {
            XMLElementIF elemBool = elem.getElement("bool");
            XMLElementIF elemBoolValue = elemBool.getElement("boolvalue");
            elemBoolValue.getElement("true");
            selected  = true;
        } catch (XMLException exml) {
            // do nothing
        }
        input.setSelected(selected);
    }

    private void handleRadioBox(XMLElementIF elem, ReviewInputComboBox comboBox) {
        // Each type 24 sub-element contributes its caption as a choice and becomes the selection
        // when it holds boolvalue with a true child. One without a caption child is skipped
        // entirely, because the exception comes before addValue.
        for(Iterator it = elem.getSubElements(); it.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            int elemType = SAPinstToolkit.getElemType(subElem.getName());
            switch(elemType) {
                case 24:
                try {
                    String value = subElem.getElement("caption").getContent();
                    comboBox.addValue(value);
                    subElem.getElement("boolvalue").getElement("true");
                    comboBox.setSelectedValue(value);
                }  catch(XMLException exml) {
                    // do nothing
                }
                break;
            }
        }
    }

    /**
     * Type 32 sub-elements add choices; a type 37 sub-element selects its value, first adding it
     * when it is non-empty and not yet a choice, as in handleSelectValue. A null content is
     * treated as "".
     */
    private void handlePullDown(XMLElementIF elem, ReviewInputComboBox comboBox) {
        for(Iterator it = elem.getSubElements(); it.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            int elemType = SAPinstToolkit.getElemType(subElem.getName());
            String value = subElem.getContent();
            if (value == null) {
                value = ""; 
            }
            switch(elemType) {
                case 32 :
                comboBox.addValue(value);
                break;
                case 37:
                if(comboBox.containsValue(value)){
                    comboBox.setSelectedValue(value);
                } else {
                    if(value.length() > 0) {
                        comboBox.addValue(value);
                        comboBox.setSelectedValue(value);
                    }
                }
                break;
            }
        }
    }

    /**
     * Columns come from type 40 sub-elements and rows from type 41 sub-elements, in document
     * order.
     */
    private void handleTable(XMLElementIF elem, ReviewInputTable table) throws SAPinstAdapterException {
        for(Iterator iterTable = elem.getSubElements(); iterTable.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) iterTable.next();
            int elemType = SAPinstToolkit.getElemType(subElem.getName());
            switch(elemType) {
                case 40: {
                    SDTTableColumn column = new SDTTableColumn();
                    try{
                        String caption = subElem.getElement("caption").getContent();
                        column.setCaption(caption);
                    } catch (XMLException eXML) {
                        // A column without a caption child is reported as an invalid element and
                        // stops the whole review build.
                        throw newElemExc(subElem);
                    }
                    try {
                        boolean isNumeric = subElem.getAttrBoolean("numeric");
                        column.setConstraint(1, isNumeric);
                    } catch (XMLException eXML){
                        // do nothing
                    }
                    int type=0;
                    try {
                        // An unreadable or unknown column type is not an error here; it falls back
                        // to type 0.
                        type = translateColumnType(subElem);
                    } catch (SAPinstAdapterException siE) {
                        type = 0;
                    }
                    // Types 4 and 3, which make editable tables use a file provider, are turned
                    // into type 0 in the review.
                    if(type== 4 ||
                       type== 3)
                    {
                        type=0;
                    }
                    column.setColumnType(type);
                    try{
                        XMLElementIF elemHelpItem = subElem.getElement("helpitem");
                        if (elemHelpItem!=null){
                            column.setHelpItemID(elemHelpItem.getAttrString("id"));
                        }
                    } catch (XMLException xmlE){
                        // do nothing
                    }
                    table.addColumn(column);
                    break;
                }
                case 41: {
                    SDTTableRow row = new SDTTableRow();
                    for(Iterator iterRow = subElem.getSubElements(); iterRow.hasNext();) {
                        XMLElementIF cellElem = (XMLElementIF) iterRow.next();
                        int cellElemType = SAPinstToolkit.getElemType(cellElem.getName());
                        switch(cellElemType) {
                            // Type 32 cells add their text content; type 34 cells add a Boolean,
                            // and all other cell elements are skipped.
                            case 32: {
                                row.add(cellElem.getContent());
                                break;
                            }
                            case 34: {
                                Boolean boolValue = Boolean.FALSE;
                                Iterator iterBoolValue = cellElem.getSubElements();

                                // The Boolean is parsed from the name of the first child element:
                                // a child named true gives TRUE, any other name or no child gives
                                // FALSE.
                                if(iterBoolValue.hasNext()) {
                                    String value = ((XMLElementIF)iterBoolValue.next()).getName();
                                    boolValue = Boolean.valueOf(value);
                                }
                                row.add(boolValue);
                            }
                        }
                    }
                    table.addRow(row);
                    break;
                }
            }
        }
    }

    private void handleValue(XMLElementIF elem, ReviewInputField field,boolean escape) {
        // A null content leaves the field value unset. With escape set, the text is replaced by
        // the result of StringHelper.fill on a new buffer sized to its length with '*', so the
        // real content is not passed to the field.
        String value = elem.getContent();
        if(value != null){
            if(escape){
                value = StringHelper.fill(new StringBuffer(value.length()), '*').toString();
            }
            field.setValue(value);
        }
        // The optional maxlength attribute is used as the field's width; a missing or non-integer
        // attribute leaves the width unchanged.
        try {
            int width = elem.getAttrInteger("maxlength");
            field.setWidth(width);
        } catch (XMLException exml) {
            // do nothing
        }
    }

    private void initializeMnemonics(XMLElementIF elem) throws SAPinstAdapterException {
        // mnemonic support  for button bar
        SDTMnemonicsManager.getInstance().clear(); // remove data for mnemonics handled in previous dialog
        // In WIZARD style the letter 'c' is registered as taken before any caption is examined.
        if(((SDTNetWeaverView)adapter.getDialogView()).getStyle() == SDTNetWeaverView.Style.WIZARD) {
            // in WIZARD style the mnemonic 'c' is reserved
            SDTMnemonicsManager.getInstance().addTaken('c');
        }
        // loop over buttons
        for(Iterator it = elem.getSubElements(); it.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            int elemType = SAPinstToolkit.getElemType(subElem.getName());
            // Only direct type-10 sub-elements of the root are scanned. The character after the
            // first '&' is registered as taken, and the caption without the '&' is written as
            // content of the type-10 element itself. Example: "&Next" registers 'N' and stores
            // "Next". A type-10 element without a caption child is reported as invalid.
            if(elemType == 10){
                String caption = null;
                try{
                    caption = subElem.getElement("caption").getContent();
                    // catch mnemonic and inform mnemonics manager
                    int index = caption.indexOf('&');
                    if(index!= -1){
                        char m = caption.charAt(index + 1);
                        SDTMnemonicsManager.getInstance().addTaken(m);
                        // remove mnemonic prefix and write caption back into the tree
                        StringBuffer captionWithoutMnemonic = new StringBuffer(caption);
                        captionWithoutMnemonic.deleteCharAt(index);
                        subElem.setContent(captionWithoutMnemonic.toString());
                    }
                } catch (XMLException xmlE) {
                    throw newElemExc(subElem);
                }
            }
        }
    }

    /**
     * Both "true" and "nosmart" count as init; any other value counts as false. A present
     * attribute is removed whatever its value, and a missing one simply gives false.
     */
    private boolean isInit(XMLElementIF elem) throws SAPinstAdapterException {
        // remove XML attribute "init" for the dialog to be shown, get boolean value
        boolean isInit = false;
        try {
            String value = elem.getAttrString("init");
            if (value.equals("true") || value.equals("nosmart")) {
                isInit = true;
            }
            elem.removeAttr("init"); // remove XML attribute "init" for the dialog to be shown
        } catch (XMLAttributeNotFoundException anfE) {
            // do nothing
        } catch (XMLException xmlE) {
            throw newAttrExc("init", elem, xmlE);
        }
        return isInit;
    }

    private boolean isProgress(XMLElementIF elem) throws SAPinstAdapterException {
        // remove XML attribute "progress" for the dialog to be shown
        boolean isProgress = false;
        // A present progress attribute is read as a boolean and then removed; a missing one gives
        // false, while an unreadable one is reported.
        try {
            isProgress = elem.getAttrBoolean("progress");
            elem.removeAttr("progress"); // remove XML attribute "progress" for the dialog to be shown
        } catch (XMLAttributeNotFoundException anfE) {
            // do nothing
        } catch (XMLException xmlE) {
            throw newAttrExc("progress", elem, xmlE);
        }
        return isProgress;
    }

    private boolean isDiInit(XMLElementIF elem) {
        // A dialog counts as the init dialog when its sid attribute equals "diInit".
        return isSpecialDialog(elem, SID_INIT);
    }

    private boolean isDiSummarize(XMLElementIF elem) {
        // A dialog counts as the summary dialog when its sid attribute equals "diSummarize".
        return isSpecialDialog(elem, SID_SUMMARIZE);
    }

    private boolean isDiSuccess(XMLElementIF elem) {
        // A dialog counts as the success dialog when its sid attribute equals "diSuccess".
        return isSpecialDialog(elem, SID_SUCCESS);
    }

    private boolean isSpecialDialog(XMLElementIF elem, String sid) {
        // Exact, case-sensitive comparison with the sid attribute; a missing attribute means the
        // dialog is not the given special dialog.
        boolean isSpecial = true;
        try {
            if (!elem.getAttrString("sid").equals(sid)) {
                isSpecial = false;
            }
        } catch (XMLException xmlE) {
            isSpecial = false;
        }
        return isSpecial;
    }

    /**
     * Moves the components of an initialization dialog into a catalog element.
     */
    private void rewriteInit(XMLElementIF elem) {
        // getComponents must run first: it deletes all sub-elements except types 3, 4 and 10 and
        // returns the type 16 components, which setComponents then moves under the new catalog
        // element together with its empty display-name child.
        Vector components = getComponents(elem);
        XMLElementIF initCatalog = XMLAdmin.createXMLElement();
        initCatalog.setName("catalog");
        XMLElementIF catName = XMLAdmin.createXMLElement();
        catName.setName("display-name");
        initCatalog.add(catName);
        setComponents(elem, initCatalog, components);
    }

    /**
     * Removes the gray background color from the summary text.
     */
    private void rewriteSummary(XMLElementIF elem) throws SAPinstAdapterException {
        // The attribute text is removed wherever it occurs in the htmltext content; a dialog
        // without htmltext is reported as an invalid element.
        String color = " bgcolor=#d4d0c8";
        String oldC  = null;
        String newC  = null;
        XMLElementIF html = null;
        try {
            html = elem.getElement("htmltext");
        } catch(XMLException xmlE) {
            throw newElemExc(elem, xmlE);
        }
        oldC = html.getContent();
        newC = oldC.replaceAll(color, "");
        html.setContent(newC);
    }

    /**
     * Removes the gray background color from the success text and adds padding.
     */
    private void rewriteSuccess(XMLElementIF elem) throws SAPinstAdapterException {
        // The removed text includes the "><p" that follows the bgcolor attribute. The style block
        // is inserted after each "<html><head>", giving the body 10 pixels of padding.
        String color = " bgcolor=#d4d0c8><p";
        String head = "<html><head>";
        String style = "<style type=\"text/css\">body {padding: 10px}</style>";
        String oldC  = null;
        String newC  = null;
        XMLElementIF html = null;
        try {
            html = elem.getElement("htmltext");
        } catch(XMLException xmlE) {
            throw newElemExc(elem, xmlE);
        }
        // remove gray background color and add padding
        oldC = html.getContent();
        newC = oldC.replaceAll(color, "")
                   .replaceAll(head, head + style);
        html.setContent(newC);
    }

    /**
     * Moves the current progress and the components of a progress dialog into a progress panel element.
     */
    private void rewriteProgress(XMLElementIF elem) {
        // The dialog's parts are regrouped under one new progress-panel element, which
        // handleProgressPanel later processes as a whole.
        XMLElementIF progress = XMLAdmin.createXMLElement();
        progress.setName("progress-panel");
        try {
            // currentprogress is added to the panel before getComponents runs, because
            // getComponents removes from the root every sub-element whose type is not 3, 4, 10 or
            // 16. A missing currentprogress is ignored.
            XMLElementIF currentProgressElem = elem.getElement("currentprogress");
            progress.add(currentProgressElem);
        } catch (XMLException xmlE) {}

        Vector components = getComponents(elem);
        try {
            // alldone is copied onto the panel element before cleanUp strips it from the root, so
            // handleAllDone can still see it; a missing attribute is ignored.
            String allDone = elem.getAttrString("alldone");
            progress.setAttr("alldone", allDone);
        } catch (XMLException xmlE) {}

        // The id attributes are removed from the progress components so that the id handler does
        // not run on them during process.
        removeIDs(components);
        setComponents(elem, progress, components);
    }

    /**
     * Returns the component sub elements and removes all sub elements
     * that are neither components nor kept.
     */
    private Vector getComponents(XMLElementIF elem) {
        // Not a read-only query: sub-elements are sorted into kept (types 3, 4, 10), returned
        // components (type 16) and removed (everything else). Removal is done in a second loop so
        // the tree is not changed while it is iterated.
        Vector components = new Vector();
        Vector toBeRemoved = new Vector();
        for (Iterator it = elem.getSubElements(); it.hasNext();) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            switch (SAPinstToolkit.getElemType(subElem.getName())) {
                case 3:
                case 4:
                case 10: {
                    // kept
                    break;
                }
                case 16: {
                    components.add(subElem);
                    break;
                }
                default: {
                    toBeRemoved.add(subElem);
                    break;
                }
            }
        }
        for (int i = 0; i < toBeRemoved.size(); i++) {
            elem.remove((XMLElementIF) toBeRemoved.get(i));
        }
        return components;
    }

    private void removeIDs(Vector components) {
        // Removes the id attribute from each component element in the list.
        for (int i = 0; i < components.size(); i++) {
            XMLElementIF comp = (XMLElementIF) components.get(i);
            comp.removeAttr("id");
        }
    }

    /**
     * Moves the components into the target element, wrapping their content into "display-name".
     */
    private void setComponents(XMLElementIF elem, XMLElementIF target, Vector components) {
        // Each component leaves the root, and its text moves into a new display-name child while
        // its own content is nulled. Example: a component with content "Import" ends up holding
        // display-name "Import". The target is appended to the root even when the list is empty.
        for (int i = 0; i < components.size(); i++) {
            XMLElementIF comp = (XMLElementIF) components.get(i);
            elem.remove(comp);
            XMLElementIF dispName = XMLAdmin.createXMLElement();
            dispName.setName("display-name");
            dispName.setContent(comp.getContent());
            comp.setContent(null);
            comp.add(dispName);
            target.add(comp);
        }
        elem.add(target);
    }

    private void cleanUp(XMLElementIF elem) {
        // Removes the init, smart, review, progress and alldone attributes from the root,
        // including those already consumed and removed by isInit and isProgress.
        elem.removeAttr("init");
        elem.removeAttr("smart");
        elem.removeAttr("review");
        elem.removeAttr("progress");
        elem.removeAttr("alldone");
    }

    /**
     * Builds a catalog node from an init component; the node's children are processed before it is
     * attached to the parent node, which is then restored as current object.
     */
    private void addInitComponent(Entry entry) throws SAPinstAdapterException {
        CatalogNode parent = (CatalogNode) entry.getObject();
        CatalogNode node = new CatalogNode();

        entry.setObject(node);
        // handles the sub elements of the node
        process(entry);
        parent.addChild(node);
        entry.setObject(parent);
    }

    /**
     * Adds the display name of a component to the progress list.
     */
    private void addProgressComponent(Entry entry) {
        // A component without a display-name child adds nothing. The step is added before the
        // current attribute is read, so a missing current attribute still keeps the step but
        // leaves the index unchanged. Example: the third step with current true sets the index to
        // 2.
        try {
            XMLElementIF displayName = entry.getElement().getElement("display-name");
            String item = displayName.getContent();
            progressList.add(item);

            // remember the active component (from "current" attribute)
            boolean isCurrent = entry.getElement().getAttrBoolean("current");
            if (isCurrent) {
                currentProgressIndex = progressList.size() - 1;
            }
        } catch (XMLException xmlE) {
            // Ignore
        }
    }

    private void setColumnValue(SDTTableColumn column, SAPinstValue value) {
        // Column types 0, 3 and 4 take the text as default. Type 1 takes Boolean.valueOf of it, so
        // "TRUE" and "true" give true and anything else false. Other types ignore the value.
        switch(column.getColumnType()) {
            case 0:
            case 3:
            case 4: {
                column.setDefaultValue(value.getText());
                break;
            }
            case 1: {
                column.setDefaultValue(Boolean.valueOf(value.getText()));
                break;
            }
        }
    }

    private void setRowValue(SDTTableRow row, SAPinstValue value) {
        // The text becomes the row's next cell, in document order.
        row.add(value.getText());
    }

    private void setFileBrowserValue(SDTPathField pathField, SAPinstValue value) {
        // The path field is marked required exactly when the value's minimum length is above 0.
        pathField.setText(value.getText());
        pathField.setRequired(value.getMinLength() > 0);
    }

    private void setComboBoxValue(SDTComboBox comboBox, SAPinstValue value) {
        // add the value as an item
        String content = value.getText();
        // A null text is added as an empty item, so an empty value element still adds a choice.
        if (content == null) {
            content = "";
        }
        comboBox.addItem(content);
    }

    private void setPasswordValue(SDTPasswordField pwd, SAPinstValue value) {
        // pass-word values can have min and max value for length!
        pwd.setMaxLength(value.getMaxLength());
        pwd.setMinLength(value.getMinLength());
        pwd.setText(value.getText());
    }

    private void setFieldValue(SDTTextField field, SAPinstValue value) {
        // All constraints are applied before the text is set, so the text arrives at a field whose
        // constraints are already in place.
        setBooleanConstraints(field, value);
        // length constraints
        field.setMaxLength(value.getMaxLength());
        field.setMinLength(value.getMinLength());
        // numbers can have min and max value!
        field.setMaxValue(value.getMaxValue());
        field.setMinValue(value.getMinValue());
        field.setRegexp(value.getRegexp());
        field.setText(value.getText());
    }

    private void setBooleanConstraints(SDTTextField field, SAPinstValue value) {
        // Only value classes 2 (numeric) and 3 (upper case) change the field; other types leave
        // both flags as they are, since neither is ever set to false here.
        switch (SAPinstToolkit.getValueType(value.getType())) {
            case 2: {
                field.setNumeric(true);
                break;
            }
            case 3: {
                field.setUpperCase(true);
                break;
            }
        }
    }

    /**
     * Maps value classes from SAPinstToolkit.getValueType to column types: 5→0, 6→2, 7→9, 8→1,
     * 9→4, 10→3. For example, a type attribute of class 7 gives column type 9, whose value
     * elements become choices. A missing attribute or any other class is reported as an invalid
     * type.
     */
    private int translateColumnType(XMLElementIF elem) throws SAPinstAdapterException {
        // report error when type is invalid
        int     result    = -1;
        String  valueType = null;
        try {
            valueType = elem.getAttrString("type");
        } catch (XMLException xmlE) {
            throw newAttrExc("type", elem, xmlE);
        }

        switch (SAPinstToolkit.getValueType(valueType)) {
            case 5: {
                result = 0;
                break;
            }
            case 6: {
                result = 2;
                break;
            }
            case 7: {
                result = 9;
                break;
            }
            case 8: {
                result = 1;
                break;
            }
            case 9: {
                result = 4;
                break;
            }
            case 10: {
                result = 3;
                break;
            }
            default: {
                // report invalid column value type
                throw newAttrExc("type", elem);
            }
        }

        return result;
    }

    /**
     * Makes every row as long as the table's columns. For each column other than type 1, a missing
     * or null cell is replaced by the column default. Example: a row with two cells in a
     * three-column table gets the third column's default at index 2. Existing cells in columns of
     * type 9 or 2 are added to the column's choices when they are not already there.
     */
    private void reviseTable(SDTTable table) {
        // Rows may contain fewer values than there are columns, so the
        // missing cells are filled with the DEFAULT values of the columns.

        for (int i = 0; i < table.getRowCount (); i++ ) {
            SDTTableRow row = table.getRow ( i );
            for (int j = 0; j < table.getColumnCount(); j++ ) {
                SDTTableColumn column = table.getColumn ( j );
                if (column.getColumnType() == 1)
                    continue;
                List cells = row.getCells();
                if (j < cells.size() && cells.get ( j ) != null) {
                    Object value = cells.get ( j );
                    if (column.getColumnType()==9 || column.getColumnType()==2)
                    {
                        boolean found = false;
                        List values = column.getValues ();
                        if (column.getValues () != null)
                            for (int k=0;k< values.size();k++) {
                                if (value.equals(values.get(k)) )
                                {
                                    found = true;
                                    break;
                                }
                            }
                        if (!found)
                            column.addValue ( value );
                    }
                }
                else {
                    Object value = column.getDefaultValue ();
                    if (j < cells.size())
                        cells.remove(j);
                    cells.add ( j, value );
                }
            }
        }
    }

    /**
     * SID of the initialization dialog.
     */
    private static final String SID_INIT = "diInit";

    /**
     * SID of the special dialog with the summary of the installation.
     */
    private static final String SID_SUMMARIZE = "diSummarize";

    /**
     * SID of the special dialog after a successful installation.
     */
    private static final String SID_SUCCESS = "diSuccess";

    /**
     * Indicates that the error for invalid regexp syntax has been handled before.
     * So we have to avoid to claim the invalid regexp more than once per dialog.
     */
    private boolean regexpInvalidErrorHandled = false;

    /**
     * The list of all progress steps, taken from the "display-name" of the components.
     */
    private List<String> progressList;

    /**
     * Index of the currently active step in progressList.
     */
    private int currentProgressIndex = -1;

    /**
     * Represents the navigation panel for installation catalogs.
     */
    private SDTCatalog catalog;

    /**
     * Represents the navigation panel for parameter reviews.
     */
    private SDTReview review;

    /**
     * Represents the button(s) at the bottom of the dialog.
     */
    private ArrayList<SDTButton> buttonBar;
}
