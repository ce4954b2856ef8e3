/*
 * Builds the choice part of a wizard screen from one message element. The constructor reads the
 * header text and sorts the parameters into headline rows and selectable rows, and getControl
 * later renders them as radio buttons (single style) or check boxes (multi style). For each
 * selectable control, doLayoutFew registers a boolean reply and appends the control and its
 * parameter message to the caller's inputElems and inputMsg vectors. Those two vectors grow
 * together, so equal indices refer to the same choice. With more than MAX_CHOICES parameters the
 * layout goes to doLayoutMany instead of doLayoutFew.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.ext.r3up.resources.TextAdmin;

import java.util.Enumeration;
import java.util.Vector;

/*
 * WizardElementSelect class provides the select choices display
 */

class WizardElementSelect extends WizardElement { 
							   
    // constants
    private static final int MAX_CHOICES =16; // up to MAX_CHOICES parameters are laid out as few rows

    // select style
    private boolean single;   // wizard select single(0) or multi(1) type

    // number of rows to display select information
    private  boolean fewRows; // false: many rows
                              // true: few rows

    // ident
    private Integer handle;

    // wizard element components
    private WizardElementText wizHeader;
    private WizardElementText wizSummary;

    // components for display
    private Vector headRows;  // rows which are headlines
    /**
     * Keeps parameter order, and the controls are created in this order, so their positions in
     * inputElems follow it.
     */
    private Vector optRows;	// rows which are selectable
    
    // select message
    private R3upMsgElem selMessage;

    // texts
    private TextAdmin tA;


    // inner class for select information housekeeping
    private class SelectRow {
	/**
	 * The message field is null for headline rows and for rows built when there are more than
	 * MAX_CHOICES parameters, because those use the four-argument constructor.
	 */
	private String name;
	private String value;
	private boolean state;
	private Integer handle;
     private R3upMsgElem message;

	SelectRow(String newName, String newValue, boolean newState, Integer newHandle, 
	          R3upMsgElem newMessage) {
	    name = newName;
	    value = newValue;
	    state = newState;
	    handle = newHandle;
	    message = newMessage;
	}

	SelectRow(String newName, String newValue, boolean newState, Integer newHandle) {
	this(newName, newValue, newState, newHandle, null);
	}


	SelectRow(String newName, String newValue, boolean newState) {
	this(newName, newValue, newState, new Integer(-1), null);
	}

	String getName()  {return name;}
	String getValue() {return value;}
	boolean getState() {return state;}
	Integer getHandle() { return handle; }
        R3upMsgElem getMessage() { return message; }
    };



    // set if the select message lists the PREPARE modules
    private boolean prepareModules = false;

    // more than MAX_CHOICES rows
    void doLayoutMany(SDTPanel queryPanel, Vector actButtons, Vector inputElems, Vector inputMsg) {
	throw new RuntimeException("GuiList not implemented");
    }

    // CREATE PANEL FOR UP TO MAX_CHOICES CHOICES (radiobuttons or checkboxes)      

    void doLayoutFew(SDTPanel queryPanel, Vector actButtons, Vector inputElems, Vector inputMsg) {

        // Print the headlines part
        SDTPanel headerPanel = new SDTPanel();
	// Each headline row becomes one styled text label in a separate header panel, which is added
	// above the choices.
	Enumeration en = headRows.elements();            
        SelectRow selRow;
	while (en.hasMoreElements()) {
	    selRow = (SelectRow)en.nextElement();
	    
	    SDTStyledText tmpLabel = new SDTStyledText(false);
	    tmpLabel.setText(selRow.getName());
	    headerPanel.add(tmpLabel);
	    
        }
	// add the headlines to the query panel
	queryPanel.add(headerPanel);
	
        SDTControl control = null;
        // The container is created once before the loop so that all choices of this element share
        // it; its type depends on the same single flag that createSelectControl and addControl
        // read.
        SDTControl container = createContainer();            
	en = optRows.elements();

	MsgReply reply;
	while (en.hasMoreElements()) {
	    selRow = (SelectRow)en.nextElement();
	    control = createSelectControl(selRow);
	    
            // The reply pairs the row's handle with inputElems.size() read before the addElement
            // below, so it equals the index the control is about to get; with three elements
            // already present the reply index is 3.
            reply = new MsgReplyBool(selRow.getHandle().intValue(), 
	       inputElems.size());
            storeInputIdent(control, reply);
            storeInputControl(actButtons, control);           
            inputElems.addElement(control);
            // One message entry is added for every control, so inputMsg stays the same length as
            // inputElems.
            inputMsg.addElement(selRow.getMessage());
                    
             addControl(container, control);
	}
	
        queryPanel.add(container);
    }



    // CONSTRUCTORS 


    WizardElementSelect(R3upAdapter adapter, R3upMsgElem msg, int multiSelect) {
	// multiSelect 0 gives single selection and 1 gives multi selection; any other value throws
	// ServerInternalError before the message is read any further.
	super(adapter);
	tA = adapter.getTextAdmin();
        // set select style
	switch(multiSelect) {
	case 0:
	    single = true;
	    break;
	case 1:
	    single = false;
	    break;
	default:
	    throw new ServerInternalError("unknown WizardElementSelect 'multiSelect' value");
	}
	// set ident
	handle = new Integer(msg.getHandleVal());
	selMessage = msg;
	
	// Attribute 2, when present, becomes the first header line followed by a newline, and
	// attribute 3 is appended; for example "Step" and "Choose" give "Step\nChoose".
	String text = msg.getAttrValue(2);
	
	if ( text != null ) {
	    text = text+"\n";
	} else {
	    text = "";
	}
	// add some information to the title
	text = text + msg.getAttrValue(3);

	if(msg.getAttrValue(3).startsWith("Select the PREPARE modules")){
	    prepareModules = true;
	}

	
	// The combined text becomes the header that getControl places at the top of the panel.
	wizHeader = new WizardElementText(adapter, text);
	wizSummary = new WizardElementText(adapter, msg.getAttrValue(9));
        
	headRows = new Vector();
	optRows = new Vector();

	// look if we have more than MAX_CHOICES rows 
	// if not, then only one big radiobox or checkbox group    					  
	fewRows = msg.getNoOfParameters() <= MAX_CHOICES;

	// The count covers headline parameters too: 16 parameters still count as few rows, and 17
	// count as many.
	Enumeration e = msg.getParameters();

	while (e.hasMoreElements()) {
            R3upMsgElem param = (R3upMsgElem)e.nextElement();
            Integer rowHandle = new Integer(param.getHandleVal());
	    String name  = param.getAttrValue(5);
	    String value = param.getAttrValue(6);
	    
	    // In few-row mode every parameter must carry attribute 6; a missing value stops
	    // construction with ServerInternalError.
	    if( fewRows && value == null ) {
		throw new ServerInternalError("Invalid attribute value");
	    }

	    // A value of "X" marks a preselected row and "H" marks a headline; the comparison ignores
	    // case, so "x" and "h" work the same way.
	    boolean state = value.equalsIgnoreCase("X");    // checked or not
	    boolean head = value.equalsIgnoreCase("H");     // is a header or not

	    // Headline rows are only shown as labels and never become selectable controls.
	    if(head) {
		headRows.addElement(new SelectRow(name, value, state, rowHandle));
		continue;
	    }

	    // Only few-row rows keep their parameter element as the message that doLayoutFew later
	    // appends to inputMsg.
	    if (fewRows) {
                optRows.addElement(new SelectRow(name, value, state, rowHandle, param));
	    } else {             
		optRows.addElement(new SelectRow(name, value, state, rowHandle));	
	    }

	}
    }
    
    // MEMBER FUNCTIONS


    SDTControl getControl(Vector actButtons, Vector inputElems, Vector inputMsg) {
       
        // add header information to the panel
        SDTControl child = wizHeader.getControl();
        // The header control is added first, so the choices appear below it.
        SDTPanel selectPanel = new SDTPanel();
        selectPanel.add(child);

        // is this prepare modules?
	
	prepareModules=false;
        if(prepareModules) { 
	    layoutTable(selectPanel, actButtons, inputElems, inputMsg);
	    return selectPanel;
        }

        // fewRows was fixed in the constructor from the parameter count.
        if(fewRows) { 
	    doLayoutFew(selectPanel, actButtons, inputElems, inputMsg); 
	} else { 
	    doLayoutMany(selectPanel, actButtons, inputElems, inputMsg); 
	}
        return selectPanel;
    }

    /**
     * Returns a radio box for single selection and a plain panel for multi selection; addControl
     * casts to these same types.
     */
    private SDTControl createContainer() {
	  
        SDTControl container = null;
	if (single) { 
	    // RadioButton
            container = new SDTRadioBox();
	} else { 
	    // CHECKBOX
            container = new SDTPanel();
	}
        return container;        
    }
    
    
    /**
     * The caption comes from the row name, and the initial selection comes from the "X" state read
     * in the constructor.
     */
    private SDTControl createSelectControl(SelectRow selRow) {
        
        SDTControl control = null;
	if (single) { 
	    // RadioButton
	    SDTRadioButton radioButton = new SDTRadioButton();
	    radioButton.setCaption(selRow.getName(), '#');
	    radioButton.setSelected(selRow.getState());
            control = radioButton;
	} else { 
	    // CHECKBOX
            SDTCheckBox checkBox = new SDTCheckBox();
            checkBox.setCaption(selRow.getName(), '#');
            checkBox.setSelected(selRow.getState());
            control = checkBox;
	}
        return control;
    }    
    
    /**
     * The casts hold because createContainer and createSelectControl pick their types from the
     * same single flag.
     */
    private void addControl(SDTControl container, SDTControl control) {
        
	if (single) { 
	    // RadioButton
	    ((SDTRadioBox) container).add((SDTRadioButton) control);
	} else { 
	    // CHECKBOX
	    ((SDTPanel) container).add(control);
	}
    }
    
    
    /**
     * Builds a four-column table: three text columns that are not enabled and a Select column of
     * type 1 that is enabled. It adds one row per selectable row, showing the split name and the
     * row's selected state.
     */
    private void layoutTable( SDTPanel queryPanel, Vector actButtons, Vector inputElems, Vector inputMsg) {
        SDTTable table = new SDTTable();

        // set headers
        SDTTableColumn nameColumn = new SDTTableColumn();
        nameColumn.setCaption("Name");
        nameColumn.setColumnType(0);
        nameColumn.setEnabled(false);
        SDTTableColumn statusColumn = new SDTTableColumn();
        statusColumn.setCaption("Status");
        statusColumn.setColumnType(0);
        statusColumn.setEnabled(false);
        SDTTableColumn mandatoryColumn = new SDTTableColumn();
        mandatoryColumn.setCaption("Mandatory");
        mandatoryColumn.setColumnType(0);
        mandatoryColumn.setEnabled(false);
        SDTTableColumn selectColumn = new SDTTableColumn();
        selectColumn.setCaption("Select");
        selectColumn.setColumnType(1);
        selectColumn.setEnabled(true);
        table.addColumn(nameColumn);
        table.addColumn(statusColumn);
        table.addColumn(mandatoryColumn);
        table.addColumn(selectColumn);

        table.enableAddRemove(true);
        
        /* cells has the following format, split from the row name at ' ':
         * [0]: Mandatory flag
         * [1]: Status
         * [2]: Name
         */
	String [] cells;
	Enumeration e = optRows.elements();
	while (e.hasMoreElements()) {
            SelectRow selRow = (SelectRow)e.nextElement();
            String text = selRow.getName();
            boolean isSelected = selRow.getState();
                
            SDTTableRow row = new SDTTableRow();
            text = text.trim();
            cells = new String[3];

            // The scan runs from the end of the trimmed name and cuts at runs of spaces. For "A B
            // C", cells[0] becomes "C", cells[1] becomes "B", and cells[2] becomes everything in
            // front, "A". With fewer than two space runs, the unfilled cells stay null.
            int pos = text.length();
            int hits = 0;           
            for(int i=text.length()-1; i>0; i--){
		if (text.charAt(i) == ' ') {
		    cells[hits] = text.substring(i+1, pos);
		    hits = hits+1;
                    for(;text.charAt(i)==' ';--i){};
		    pos = i+1;

		    if(hits==2){
			cells[hits] = text.substring(0, pos);
			break; // found all parts
		    }
		}
            }
                
                
            // Name shows the leading text (cells[2]), Status shows the middle word, and Mandatory
            // shows the last word.
            row.add(cells[2]);	// name;
            row.add(cells[1]);	// status;
            row.add(cells[0]);	// mandatory
                
            // add selected/not selected
            row.add(new Boolean(isSelected));
                
            table.addRow(row);
	}
                
        queryPanel.add(table);
    }
}
