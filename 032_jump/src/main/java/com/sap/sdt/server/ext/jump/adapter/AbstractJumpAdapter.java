package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCaptionComponent;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTComponent;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTDynamicControl;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTProgressStatus;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTSelectableTreeTable;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTTreeTable;
import com.sap.sdt.server.core.settings.ServerSettings;
import com.sap.sdt.server.corext.alert.SDTAlertListener;
import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.server.ext.jump.controls.JumpActionListener;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.ErrorInfo;
import com.sap.sdt.util.dialog.CheckBox;
import com.sap.sdt.util.dialog.ComboBoxGroup;
import com.sap.sdt.util.dialog.ComboBoxItem;
import com.sap.sdt.util.dialog.CompositeDialog;
import com.sap.sdt.util.dialog.DialogConstants;
import com.sap.sdt.util.dialog.ErrorInfoDialog;
import com.sap.sdt.util.dialog.ExclusiveSelectionDialog;
import com.sap.sdt.util.dialog.FileInputDialog;
import com.sap.sdt.util.dialog.InfoDialog;
import com.sap.sdt.util.dialog.InputField;
import com.sap.sdt.util.dialog.MultiSelectionDialog;
import com.sap.sdt.util.dialog.MultiTextInputDialog;
import com.sap.sdt.util.dialog.NavigationButtonGroupDialog;
import com.sap.sdt.util.dialog.OKCancelDialog;
import com.sap.sdt.util.dialog.PasswordInputDialog;
import com.sap.sdt.util.dialog.ProgressBarDialog;
import com.sap.sdt.util.dialog.PushButton;
import com.sap.sdt.util.dialog.RadioButton;
import com.sap.sdt.util.dialog.RadioButtonGroup;
import com.sap.sdt.util.dialog.SingleSelectionDialog;
import com.sap.sdt.util.dialog.SingleTextInputDialog;
import com.sap.sdt.util.dialog.TableInputDialog;
import com.sap.sdt.util.dialog.UtilDialogFactory;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.SelectableTreeNodeValue;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.value.table.TableModel;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLSubElementNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Base adapter for the subtool frontend.
 * <br><br>
 * A jump adapter stores all data relevant for the current dialog of a connected subtool.
 * It builds the controls for the dialog, handles incoming events and sends the
 * user input back to the subtool.
*/
public abstract class AbstractJumpAdapter 
	extends AbstractToolAdapter 
	implements JumpConstants, DialogConstants, SDTConstants
{
	/**
	 * Version string which can be used with ident 
	 */
    public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/AbstractJumpAdapter.java#1 $";
    
	
	/**
	 * Instantiates a new abstract jump adapter.
	 *
	 * @param logger the shared logger
	 * @param tracer the shared tracer
	 * @param observer the jump view manager
	 */
	protected AbstractJumpAdapter(LoggerIF logger, TracerIF tracer, JumpViewManagerIF observer) 
	{
		super(logger, tracer, observer);
		
		// The maps and listener are created before the view, and the listener is bound to this
		// adapter so button actions come back here.
		controlToElemMap		= new HashMap<SDTControl, Object>();
		nameToControlMap		= new HashMap<String, SDTControl>();
		listener			= new JumpActionListener(this);
		
		createDialogView();
	}
	
	/**
	 * Returns the dialog view containing the current dialog.
	 *
	 * @return the dialog view
	 */
	public SDTNetWeaverView getDialogView() 
	{
		return dialogView;
	}
	
	/**
	 * Respond to generic actions from the GUI. 
	 *
	 * @param source the source
	 */
	public void handleGenericAction(SDTControl source) 
	{
		String actionCmd = "";
		Iterator it = controlToElemMap.keySet().iterator();
				
		while(it.hasNext())
		{
			SDTControl control = (SDTControl)it.next();
			switch (control.getType()) {
			// Only buttons registered with a PushButton take part. The clicked one is set true and
			// all others false, so the response records exactly which button was pressed. Buttons
			// not in controlToElemMap, such as the default Continue button, leave actionCmd empty.
			case 6 :
				PushButton pB = (PushButton)this.controlToElemMap.get(control);
				if (control==source) {
					pB.setValue(true);
					actionCmd = pB.getActionCommand();
				}
				else {
					pB.setValue(false);
				}
				break;

			default:
				break;
			}
		}
				
		// A button whose action command is "Cance#l" bypasses validation so the dialog can be left
		// with invalid input. Every other action, including the default Continue button, sends
		// only after the view validates.
		if (actionCmd.equals("Cance#l") || dialogView.validate()) 
		{
				sendResponse();
		}
		else 
		{
			showErrorPopup();
			// The view stays on the current dialog and is unlocked so the user can correct the
			// highlighted field.
			dialogView.setLocked(false);
		}
	}
	
	/**
	 * Show details of a dialog.
	 */
	public void showDetails() 
	{
		// dynamicControlEntry is set only when a table with a details column has been built. The
		// view is unlocked afterwards so the user can continue.
		dynamicControlEntry.showDynamic();
		getDialogView().setLocked(false);
	}
	
	/**
	 * Perform actions to be executed when a connection could be established.
	 */
	protected void handleCommLinkConnected()
	{
		getDialogView().setStatus("Connection opened.");
	}

	
	/**
	 * Perform actions to be executed during the handshake.
	 */
	protected void handleHandshake()
	{
		getDialogView().setStatus("Starting handshake ...");
	}
	
	/**
	 * Actions to be executed when the communication channel is opened.
	 */
	protected void handleCommLinkOpened()
	{
		getDialogView().setStatus("Connected.");
	}
	
	/**
	 * Actions to be executed when the communication channel could not be opened.
	 */
	protected void handleCommLinkFailed(ToolConnectorException tcE)
	{
		getDialogView().setStatus("Connection failed: " + tcE.getMessage());
	}
	
	/**
	 * Actions to be executed when the communication channel could not be kept open.
	 */
	protected void handleCommLinkClosed(int type) 
	{
		getDialogView().clear();
		getDialogView().setStatus("Disconnected.");
	}
	
	/**
	 * Handle network error.
	 *
	 * @param nwE the network error exception
	 */
	protected void handleNetworkError(CommLinkException nwE)
	{
		getDialogView().clear();
		getDialogView().setStatus("Disconnected: " + nwE.getMessage());
	}
	
	/**
	 * Closes the input on the server side for the current subtool.
	 */
	protected abstract void closeInput();
	
	/**
	 * Handle an event.
	 *
	 * @param type the type
	 * @param elem the elem
	 * @throws DiagException the diag exception
	 */
	protected void handleEvent(int type, XMLElementIF elem) throws DiagException 
	{
		// Every event must carry a Status element. Its content is shown before the type is
		// checked, so even an unknown type updates the status line.
		String status = elem.getElement("Status").getContent();
		getDialogView().setStatus(status);

		switch (type)
		{
			// Event types 1, 3 and 8 need nothing beyond the status update. All other types throw.
			case 1				: break;
			case 3				: break;
			case 8				: break;
			default				: throw new UnknownEventTypeException(type);
		}
	}
	
	/**
	 * Prepare the dialog for output.
	 * Starts an alert. For an error info dialog nothing else is done,
	 * otherwise the dialog view is cleared and filled with title and description.
	 */
	protected void prepareDialog()
	{
		getJumpViewManager().prepareDialog();
		int type = UtilDialogFactory.getDialogType(currentDialog.getType());
		// An error info dialog is shown as a popup over the current view. The view and both
		// element maps are therefore kept intact, so the underlying dialog can still be answered.
		if (type == 12) {
			String alertMsg = currentDialog.getName() + ": " + currentDialog.getTitle();
			getJumpViewManager().startAlert(alertMsg);
			return;
		}

		getDialogView().clear();
		// Clear all additional helper datastructures.
		controlToElemMap.clear();
		String title 		= currentDialog.getTitle();
		String descr		= currentDialog.getDescription();
		getDialogView().setDialogTitle(title);
		getDialogView().setDescription(descr);
		String alertMsg = currentDialog.getDescription();
		getJumpViewManager().startAlert(alertMsg);
	}
	
	/**
	 * Finalize dialog creation.
	 */
	protected void finalizeDialog()
	{
		int type = UtilDialogFactory.getDialogType(currentDialog.getType());
		// An error info dialog adds no buttons of its own. The popup built in
		// handleDialog(ErrorInfoDialog) carries its own Close button.
		if (type == 12) {
			// show error popup (not in main dialog view)
			getJumpViewManager().showDialogView();
			return;
		}
		
		// Must run after the dialog content has been handled, because handleDialog for OK/Cancel
		// and navigation dialogs sets isOKCancel, which decides whether the default Continue
		// button is added.
		addButtons();
		getJumpViewManager().showDialogView();
		getDialogView().findInitialFocusComponent();
		getDialogView().setWaitCursor(false);
	}
	
	/**
	 * Handle dialog.
	 *
	 * @param parent the parent
	 * @param dialog the dialog
	 * @throws DiagException the error info exception
	 */
	protected void handleDialog(SDTContainer parent, UtilDialogIF dialog) throws DiagException
	{
		int type = UtilDialogFactory.getDialogType(dialog.getType());
		handleDialog(type, parent, dialog);
	}
	
	/**
	 * Handle dialog.
	 *
	 * @param type the type
	 * @param parent the parent
	 * @param dialog the dialog
	 * @throws DiagException the diag exception
	 */
	protected void handleDialog(int type, SDTContainer parent, UtilDialogIF dialog) throws DiagException
	{
		switch (type) {
			case 0		: handleDialog(parent, (SingleTextInputDialog)dialog);
						  break;
			case 1		: handleDialog(parent, (MultiTextInputDialog)dialog);
						  break;
			case 2	 	: handleDialog(parent, (ExclusiveSelectionDialog)dialog);
						  break;
			case 3		: handleDialog(parent, (MultiSelectionDialog)dialog);
						  break;
			case 4		: handleDialog((OKCancelDialog)dialog);
						  break;
			case 5		: handleDialog(parent, (InfoDialog)dialog);
						  break;
			case 6		: handleDialog(parent, (CompositeDialog)dialog);
						  break;
			case 7		: handleDialog(parent, (PasswordInputDialog)dialog);
						  break;
			case 8		: handleDialog(parent, (FileInputDialog)dialog);
						  break;
			case 9		: handleDialog(parent, (TableInputDialog)dialog);
						  break;
			case 10 	: handleDialog((NavigationButtonGroupDialog)dialog);
						  break;
			case 12		: handleDialog((ErrorInfoDialog)dialog);
						  break;
			case 13		: handleDialog(parent, (ProgressBarDialog)dialog);
			 			  break;
			case 14		: handleDialog(parent, (SingleSelectionDialog)dialog);
						  break;
			// Type 11 and any other unmapped value end here. The exception carries the dialog's
			// own type, not the mapped number.
			default		: throw new UnknownDialogTypeException(dialog.getType());
		}
	}
	
	/**
	 * Creates a dialog view.
	 */
	private void createDialogView()
	{
		dialogView = new SDTNetWeaverView();
	}
	
	/**
	 * Handle tree table.
	 *
	 * @param parent the parent
	 * @param dialog the dialog
	 */
	private void handleTreeTable(SDTContainer parent, TableInputDialog dialog) 
	{
		TableModel			tM			= dialog.getTableModel();
		SDTTreeTable		treeTable	= new SDTTreeTable();
		// The rows hold their tree in the first tree column (for example column 1 after a key).
		int treeColumn = -1;
		
		for (int i=0; i<tM.getColumnCount();i++)
		{
			SDTTableColumn column = new SDTTableColumn();
			column.setCaption(tM.getColumnName(i));
			// Editability is taken from row 0 for the whole column.
			column.setEnabled(tM.isCellEditable(0, i));
			setColumnType(column, tM.getColumnClass(i), null);
			treeTable.addColumn(column);
			if (treeColumn < 0 && column.getColumnType() == TABLE_COLUMN_TYPE_TREE) {
				treeColumn = i;
			}
		}
				
		SDTTreeTableNode	root		= null;		
		for (int i=0; i<tM.getRowCount();i++)
		{			
			// Each model row holds a complete tree in its tree column, and it is passed with a null
			// parent so it starts as its own root.
			TreeNodeValue 	tnv 	 = (TreeNodeValue)tM.getValueAt(i, treeColumn);
			handleNode(tnv, root, treeTable);
		}
		
		parent.add(treeTable);		
		add(treeTable, tM);
	}
	
	
	/**
	 * Creates a sdt selectable tree table object with the actual values of the passed
	 * SelectableTreeTable dialog as well as its dependent sdt counterparts.
	 * And nodes in the tree table which are added as root nodes recursively. 
	 * 
	 * @param parent	The SDTContainer in which the new created tree will be displayed
	 * @param dialog	The TableInputDialog from which the tree should be taken
	 */
	private void handleSelectableTreeTable(SDTContainer parent, TableInputDialog dialog) 
	{
		TableModel					tM			= dialog.getTableModel();
		SDTSelectableTreeTable		treeTable	= new SDTSelectableTreeTable();
		// The rows hold their tree in the first tree column (for example column 1 after a key).
		int treeColumn = -1;
		
		for (int i=0; i<tM.getColumnCount();i++)
		{
			SDTTableColumn column = new SDTTableColumn();
			column.setCaption(tM.getColumnName(i));
			column.setEnabled(tM.isCellEditable(0, i));
			setColumnType(column, tM.getColumnClass(i), null);		
			treeTable.addColumn(column);
			if (treeColumn < 0 && column.getColumnType() == 9) {
				treeColumn = i;
			}
		}
				
		SDTTreeTableNode	root		= null;		
		for (int i=0; i<tM.getRowCount();i++)
		{			
			SelectableTreeNodeValue 	tnv 	 = (SelectableTreeNodeValue)tM.getValueAt(i, treeColumn);
			handleSelectableNode(tnv, root, treeTable);
		}
		
		parent.add(treeTable);		
		add(treeTable, tM);
	}
	
	
	private void handleNode(TreeNodeValue node, SDTTreeTableNode parent, SDTTreeTable table) 
	{		
		SDTTreeTableNode treeTableNode = new SDTTreeTableNode();
		
		SDTTableRow row	= new SDTTableRow();
		StringArray sA 	= node.getInfo();
		List cells		= Arrays.asList(sA.toArray());
		row.setCells(cells);
		treeTableNode.setData(row);
		
		// Set the icon of the node with respect to its type
		if (node.getTypeComponent().equals("SC") ) {
			treeTableNode.setType(1);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("DC") ) {
			treeTableNode.setType(2);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("UNDPL_SC") ) {
			treeTableNode.setType(3);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("UNDPL_DC") ) {
			treeTableNode.setType(4);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("MODIFIED_SC") ) {
			treeTableNode.setType(5);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_USAGE") ) {
			treeTableNode.setType(7);
			table.showLegend(true);
			
		}
		else if (node.getTypeComponent().equals("TYPE_PRODUCT") ) {
			treeTableNode.setType(6);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_USAGE_DISABLED") ) {
			treeTableNode.setType(8);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FE") ) {
			treeTableNode.setType(9);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FE_DISABLED") ) {
			treeTableNode.setType(10);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FU") ) {
			treeTableNode.setType(15);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FU_DISABLED") ) {
			treeTableNode.setType(16);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_DU") ) {
			treeTableNode.setType(17);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_DU_DISABLED") ) {
			treeTableNode.setType(18);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_PRD_INSTANCE") ) {
			treeTableNode.setType(19);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_PRD_INSTANCE_DISABLED") ) {
			treeTableNode.setType(20);
			table.showLegend(true);
		}
		
		// A null parent makes this node the root handed to setData.
		if (parent == null)
			parent = treeTableNode;
		else
			parent.addChild(treeTableNode);
				
		List children = node.getChildren();
		if (children != null)
		{
			for (int i=0; i<children.size();i++) 
			{
				// Children are visited depth-first in list order. A null child list ends the
				// recursion.
				handleNode((TreeNodeValue)children.get(i), treeTableNode, table);
			}
		}
		table.setData(parent);
	}
	
	
	/**
	 * Handles one node and its children to set in the given 
	 * SDTSelectableTreeTable object.
	 * 
	 * @param node 		The node of the treetable 
	 * @param parent 	The parent node of this node, can be null.
	 * @param table 	The SDTSelectableTreeTable dialog.
	 */
	private void handleSelectableNode(SelectableTreeNodeValue node, SDTTreeTableNode parent, SDTSelectableTreeTable table) 
	{		
		SDTTreeTableNode 	treeTableNode = new SDTTreeTableNode();
		SDTTableRow 		row 		  = new SDTTableRow();
		StringArray 		sA 		  	  = node.getInfo();	//Get all values of each column
		List 				cells		  = Arrays.asList(sA.toArray());
		row.setCells(cells);		//Sets each value to its dependent columns
		
		treeTableNode.setData(row);
		// The selection state is copied onto the node so updateFlatenValues can read it back after
		// user edits.
		treeTableNode.setState(node.getNodeSelectionState());
		
		//Set the icon of the node with respect to its type
		if (node.getTypeComponent().equals("SC") ) {
			treeTableNode.setType(1);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("DC") ) {
			treeTableNode.setType(2);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("UNDPL_SC") ) {
			treeTableNode.setType(3);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("UNDPL_DC") ) {
			treeTableNode.setType(4);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("MODIFIED_SC") ) {
			treeTableNode.setType(5);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_USAGE") ) {
			treeTableNode.setType(7);
			table.showLegend(true);
			
		}
		else if (node.getTypeComponent().equals("TYPE_PRODUCT") ) {
			treeTableNode.setType(6);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_USAGE_DISABLED") ) {
			treeTableNode.setType(8);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FE") ) {
			treeTableNode.setType(9);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FE_DISABLED") ) {
			treeTableNode.setType(10);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FU") ) {
			treeTableNode.setType(15);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_FU_DISABLED") ) {
			treeTableNode.setType(16);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_DU") ) {
			treeTableNode.setType(17);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_DU_DISABLED") ) {
			treeTableNode.setType(18);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_PRD_INSTANCE") ) {
			treeTableNode.setType(19);
			table.showLegend(true);
		}
		else if (node.getTypeComponent().equals("TYPE_PRD_INSTANCE_DISABLED") ) {
			treeTableNode.setType(20);
			table.showLegend(true);
		}
		
		//To recognize nodes with children get the children of this node and create them...
		if (parent == null)
			parent = treeTableNode;
		else
			parent.addChild(treeTableNode);
				
		List<SelectableTreeNodeValue> children = node.getChildren();
		if (children != null)
		{
			for (int i=0; i<children.size();i++) 
			{
				handleSelectableNode(children.get(i), treeTableNode, table);
			}
		}
		
		table.setData(parent);
	}
	
	private void handleDialog(SDTContainer parent, SingleTextInputDialog dialog)
	{
		SDTStyledText  heading = new SDTStyledText(false);
		heading.setText(dialog.getHeading());
										
		InputField inputField	= dialog.getInputField();
		
		SDTTextField textField = new SDTTextField();		
		setCaption(textField, inputField.getLabel().getText());
		// The current value is shown as text via toString, so the model value must be non-null.
		textField.setText(inputField.getValue().toString());
		
		add(textField, inputField);
		
		parent.add(heading);
		parent.add(textField);
	}
	
	private void handleDialog(SDTContainer parent, MultiTextInputDialog dialog)
	{
		SDTStyledText  header = new SDTStyledText(false);
		header.setText(dialog.getHeading());
		
		parent.add(header);
							
		InputField[] fields	= dialog.getInputFieldArray();
		
		for (int i=0;i<fields.length;i++)
		{
			SDTTextField field = new SDTTextField();
			setCaption(field, fields[i].getLabel().getText());
			field.setText(fields[i].getValue().toString());
			
			add(field, fields[i]);
			
			parent.add(field);
		}
	}
	
	
	/**
	 * Creates the SDTComboBox from the given dialog.
	 * The combo box is mapped to its ComboBoxGroup so the selection can be written back later.
	 *  
	 * @param parent	The parent container
	 * @param dialog	The UtilDialog dialog with its ComboBoxItems
	 */
	private void handleDialog(SDTContainer parent, SingleSelectionDialog dialog) 
	{
		SDTComboBox comboBox = new SDTComboBox();
		comboBox.setCaption(dialog.getHeading(), '#');
				
		ComboBoxGroup cbG = dialog.getComboBoxGroup();
		
		for (int i=0;i<cbG.getComboBoxItemsCount();i++)
		{
			ComboBoxItem item = cbG.getComboBoxItem(i);
			
			// Combo box items have no control of their own; updateComboBox finds them by label text.
			Object comboBoxItem	= item.getLabel().getText();

			comboBox.addItem(comboBoxItem);
		}
		
		add(comboBox, cbG);
		parent.add(comboBox);
	}
	
	private void handleDialog(SDTContainer parent, ExclusiveSelectionDialog dialog) 
	{
		SDTRadioBox box = new SDTRadioBox();
		
		box.setCaption(dialog.getHeading(), '#');
				
		RadioButtonGroup rbG = dialog.getRadioButtonGroup();
		
		for (int i=0;i<rbG.getRadioButtonCount();i++)
		{
			RadioButton rB = rbG.getRadioButton(i);
			SDTRadioButton button = new SDTRadioButton();
			setCaption(button, rB.getLabel().getText());
			button.setSelected(rB.isSelected());
			
			add(button, rB);
			
			box.add(button);
		}
		
		parent.add(box);
	}
	
	private void handleDialog(SDTContainer parent, MultiSelectionDialog dialog)
	{
		SDTStyledText  header = new SDTStyledText(false);
		header.setText(dialog.getHeading());
		
		parent.add(header);
							
		CheckBox[] cbA	= dialog.getCheckBoxArray();
		
		for (int i=0;i<cbA.length;i++)
		{
			SDTCheckBox cB = new SDTCheckBox();
			setCaption(cB, cbA[i].getLabel().getText());
			cB.setSelected(cbA[i].isSelected());
			
			add(cB, cbA[i]);
			
			parent.add(cB);
		}
	}
	
	private void handleDialog(OKCancelDialog dialog)
	{
		// Marks that the dialog brings its own buttons, so addButtons skips the default Continue
		// button.
		isOKCancel = true;
		addOKCancelButtons(dialog); 
	}
	
	private void handleDialog(NavigationButtonGroupDialog dialog)
	{
		isOKCancel = true;
		addNavigationButtonGroup(dialog);
	}
	
	/**
	 * Handles an info dialog.
	 * Creates a new SDTStyledText with the dialog text and adds it to the parent.
	 *
	 * @param parent the parent
	 * @param dialog the dialog
	 */
	private void handleDialog(SDTContainer parent, InfoDialog dialog)
	{
		SDTStyledText textArea = new SDTStyledText(false);
		textArea.setText(dialog.getText());
		parent.add(textArea);
	}



	private void handleDialog(SDTContainer parent, ProgressBarDialog dialog) {
        SDTProgressStatus progressStatus = null;
        // nameToControlMap is not cleared by prepareDialog. A progress dialog with the same name
        // therefore reuses the control built earlier, which keeps it reachable by
        // handleProgressStatusEvent across dialogs.
        if(nameToControlMap.containsKey(dialog.getName()) == false)
        {
            progressStatus = new SDTProgressStatus();
            nameToControlMap.put(dialog.getName(), progressStatus);
            progressStatus.setProgressText("");
           
        }
        else
        {
            progressStatus = (SDTProgressStatus)nameToControlMap.get(dialog.getName());
        }
        
        parent.add(progressStatus);
            	    
	}
	
	private void handleDialog(SDTContainer parent, CompositeDialog dialog) throws DiagException
	{
		SDTPanel panel = new SDTPanel(); 
		
		Iterator it = dialog.getChilds().iterator();
		while(it.hasNext())
		{			
			// Children go through the generic dispatcher, so composites may nest any supported
			// dialog type.
			handleDialog(panel, (UtilDialogIF)it.next());
		}
		
		parent.add(panel);
	}
	
	private void handleDialog(SDTContainer parent, PasswordInputDialog dialog) 
	{
		SDTStyledText  header = new SDTStyledText(false);
		header.setText(dialog.getHeading());
		parent.add(header);
		
		SDTPasswordField pwd = new SDTPasswordField();

		InputField iF = dialog.getInputField();
		
		// The password field starts empty, unlike the text fields. The retype flag asks for a
		// confirmation entry.
		pwd.setConfirm(dialog.getRetypePassword());
		setCaption(pwd, iF.getLabel().getText());
		
		add(pwd, iF);
		parent.add(pwd);
		
	}

	private void handleDialog(SDTContainer parent, FileInputDialog dialog)
	{
		SDTStyledText  header = new SDTStyledText(false);
		header.setText(dialog.getHeading());
		parent.add(header);

		SDTPathField fB = new SDTPathField();
		InputField iF = dialog.getInputField();
		
		setCaption(fB, iF.getLabel().getText());
		fB.setText(iF.getValue().toString());
		
		add(fB, iF);
		parent.add(fB);
	}
	
	private void handleDialog(SDTContainer parent, TableInputDialog dialog) throws DiagException
	{
		SDTTable table = new SDTTable();
		setCaption(table, dialog.getHeading());
		table.enableAddRemove(true);
		TableModel tM = dialog.getTableModel();
		boolean isAdded = false;
		DetailsTableEntry detailsTableEntry = null;		
		for (int i=0; i<tM.getColumnCount();i++)
		{
			SDTTableColumn column = new SDTTableColumn();
			column.setCaption(tM.getColumnName(i));
			column.setEnabled(tM.isCellEditable(0, i));
			String preferredControl = tM.getPreferredControl(i);
			setColumnType(column, tM.getColumnClass(i), preferredControl);
			
			// The first column that maps to a tree type turns the whole dialog into a tree table.
			// The columns and table built so far are dropped.
			if (column.getColumnType() == 9)
			{
				handleSelectableTreeTable(parent, dialog);
				return;
			}		
			else if (column.getColumnType() == 5)
			{
				handleTreeTable(parent, dialog);
				return;
			}		
			
			// A details column wraps the table in a dynamic control. The dynamic control, not the
			// table, is added to the parent, and isAdded stops the table from being added a second
			// time below.
			if (JumpToolkit.getColumnType(tM.getColumnClass(i)) == 6) {
				SDTDynamicControl dynamicControl = new SDTDynamicControl();
				dynamicControlEntry = new DynamicControlEntry(dynamicControl);
				detailsTableEntry = new DetailsTableEntry(table);
				int dependsOnID = tM.getDependsOnColumnID(i);
				// -1 means this details column depends on no other column, so getControl falls
				// back to "defaultKey".
				if (dependsOnID != -1) {
					detailsTableEntry.addColumnDependency(i, dependsOnID);
				}
				dynamicControlEntry.setDispatcher(detailsTableEntry);
				column.setEnabled(true);
				column.setActionCommand("Details");
				table.addColumnListener(column, listener);
				table.addColumn(column);
				dynamicControl.setStaticPart(table);
				parent.add(dynamicControl);
				isAdded = true;
			}
			else {
				table.addColumn(column);
			}
		}

		for (int i=0; i<tM.getRowCount();i++)
		{
			SDTTableRow row = new SDTTableRow();
			
			for (int j=0; j<tM.getColumnCount();j++)
			{			
				switch (table.getColumn(j).getColumnType()) {
				
					// Enumeration cells carry both the list of choices and the current choice.
					case 2	:	EnumerationValue eV = (EnumerationValue)tM.getValueAt(i, j); 
								StringArray sA = eV.getVarList();
								List items = Arrays.asList(sA.toArray());
								row.add(items, eV.getCurrentValue());
								break;
					
					// A null File is shown as an empty path. updateTable turns an empty path back
					// into null.
					case 4	:	String path="";
								if (tM.getValueAt(i, j)!=null)
									path = ((java.io.File)tM.getValueAt(i, j)).getPath();
							 	row.add(path);
								break;
										
					// Column type 7 is set only for details columns, and those always create
					// detailsTableEntry. It is therefore non-null here.
					case 7	:	{
	                                Object value = tM.getValueAt(i, j);
	                                if(value instanceof DialogLink)
	                                {
	                                    DialogLink dV = (DialogLink)value;
	                                    row.add(dV.getLabel());
	                                    
	                                    // Builds one panel per key of the link. The panel shown
	                                    // later is chosen by the value in the column this one
	                                    // depends on.
	                                    HashMap keyToDialogMapping = dV.getKeyToDialogMapping();
	                                    HashMap<Object, SDTPanel> keyToDynamicControlMap = new HashMap<Object, SDTPanel>();
	                                    Iterator it = keyToDialogMapping.keySet().iterator();
	                                    while(it.hasNext())
	                                    {
	                                        Object key = it.next();
	                                        UtilDialogIF keyDialog = (UtilDialogIF)keyToDialogMapping.get(key);
	                                        SDTPanel dynamicControl = new SDTPanel();
	                                        handleDialog(dynamicControl, keyDialog);
	                                        keyToDynamicControlMap.put(key, dynamicControl);
	                                    }
										detailsTableEntry.add(i, j, keyToDynamicControlMap);
	                                }
	                                else
	                                {
	                                    row.add(tM.getValueAt(i, j));
	                                }
	                                
                                    break;
	                            }                                 
					default	:	row.add(tM.getValueAt(i, j));
							    break;
	
				}
				
				
			}
			
			table.addRow(row);
		}
			
		if (!isAdded) {
			parent.add(table);
		}
		add(table, tM);
	}
	
	private void handleDialog(ErrorInfoDialog dialog) {
		String title = dialog.getTitle();
		
		StringBuffer sB = new StringBuffer();
		sB.append("<html>");
		createErrorMessage(sB, dialog.getErrorInfo());
		sB.append("</html>");
		
		SDTButton button = new SDTButton();
		button.setCaption("Close", 'c');
		button.addActionListener(listener);

		SDTMessageBox mB = new SDTMessageBox();
		mB.setMessageText(sB.toString());
		mB.setMessageType(SDTMessageBoxIF.MessageType.ERROR);
		mB.addButton(button);
		
		SDTDialog popup = new SDTDialog();
		// Falls back to "Error" when the dialog has no title.
		popup.setTitle(title != null ? title : "Error");
		popup.setModal(true);
		popup.setContent(mB);
		popup.setDefaultButton(button);
		popup.addCloseActionSource(button);
		popup.setCloseListener(listener);
		
		getDialogView().showDialog(popup);
	}

	protected void handleProgressStatusEvent(XMLElementIF elem)
		throws DiagException 
	{
		XMLElementIF progressElem = null;
		try
		{
			progressElem = elem.getElement("Progress");
		}
		catch (XMLSubElementNotFoundException xmlE)
		{
			tracer.error(this.getClass(), xmlE);
			return;
		}
		
		String ctrlName = progressElem.getName();
		int progressValue = progressElem.getAttrInteger("value");
		int maxValue = progressElem.getAttrInteger("maxValue");
		String text = progressElem.getContent();
			        	    
		// Progress events for names with no registered progress control are silently ignored.
		if (nameToControlMap.containsKey(ctrlName)) 
		{
			SDTProgressStatus progressCtrl = (SDTProgressStatus) nameToControlMap.get(ctrlName);
			
	        // A zero maximum would divide by zero below. Instead the bar is reset to 0 and the
	        // text is left unchanged.
	        if(maxValue == 0)
	        {
	            tracer.error(this.getClass(), "Invalid progress max value received 0 ");
	            progressCtrl.setProgressValue(0);
	            return;
	        }
	        // Maps the raw counts onto a percentage with integer division, which truncates. For
	        // example, 3 of 12 gives 25, and 1 of 3 gives 33. A zero maximum is caught just above,
	        // so this line never divides by zero.
	        progressCtrl.setProgressValue(100*progressValue/maxValue);
	        progressCtrl.setProgressText(text);	            
		}
	}	
	
	private void createErrorMessage(StringBuffer sB, ErrorInfo info) {
		// Walks the error tree pre-order and follows each message with two breaks. For example, a
		// parent P with one child C yields "P<br><br>C<br><br>".
		sB.append(info.getMsgText().getShort() + "<br><br>");
		
		Iterator it = info.getChildren();
		while (it.hasNext())
			createErrorMessage(sB, (ErrorInfo)it.next());
	}
	
	private void add(SDTControl control, Object element)
	{
		controlToElemMap.put(control, element);
	}
	
	private void setColumnType(SDTTableColumn column, Class cls, String preferredControl) 
	{
		// Maps the toolkit's column kinds onto table column types. Kinds 0, 2 and unknown kinds
		// all become column type 0.
		switch (JumpToolkit.getColumnType(cls))
		{
			case 0		: column.setColumnType(0); 
						  break;
											
			case 1		: setBooleanColumnType(column, preferredControl); 
						  break;
											
			case 2		: column.setColumnType(0);     
					 	  break;
					
			case 3		: column.setColumnType(4); 
						  break;
					
			case 4		: column.setColumnType(2); 
						  break;
			
			case 5		: column.setColumnType(5);
					      break;
			
			case 6		: column.setColumnType(7); 
	                      break;
			                                      
			case 7		: column.setColumnType(9);
						  break;
															
			default		: column.setColumnType(0);
						  break;
		}
	}

	private void setBooleanColumnType(SDTTableColumn column, String preferredControl) 
	{
		// Boolean columns show as radio buttons only when "RadioButtonGroup" is requested. Null or
		// any other value gives the default boolean column.
		if (preferredControl != null && preferredControl.equals("RadioButtonGroup")) {
			column.setColumnType(6);
		}
		else {
			column.setColumnType(1);
		}
	}
	
	private void addButtons() 
	{
		if (isOKCancel) {
			// The flag is reset here so the next dialog gets the Continue button unless it again
			// contains its own button group.
			isOKCancel = false;
		}
		else {
			addDefaultButtons();
		}
	}
	
	private void addOKCancelButtons(OKCancelDialog dialog)
	{
		Iterator it = dialog.getButtons().iterator();
		while(it.hasNext()) {
		
			PushButton pB = (PushButton)it.next();
			String aC = pB.getActionCommand();
			String bC = pB.getText();

			SDTButton button = new SDTButton();
			button.setActionCommand(aC);
			setCaption(button, bC);			
			button.addActionListener(listener);
			getDialogView().addButton(button);
			
			// The default is matched on the visible button text, including any "#" marker.
			if (dialog.getDefaultButText().equals(pB.getText()))
			{
				getDialogView().setDefaultButton(button);
			}
				
			add(button, pB);
		}
	}
	
	private void addNavigationButtonGroup(NavigationButtonGroupDialog dialog)
	{
		String defaultButton = dialog.getDefaultButtonName();
		boolean isDefaultSet = false;
		Iterator it = dialog.getButtons().iterator();
		while(it.hasNext()) {
		
			PushButton pB = (PushButton)it.next();
			String aC = pB.getActionCommand();
			String bC = pB.getText();

			SDTButton button = new SDTButton();
			button.setEnabled(pB.isEditable());
			button.setActionCommand(aC);
			setCaption(button, bC);			
			button.addActionListener(listener);
			getDialogView().addButton(button);
			add(button, pB);

            // The default button is matched by action command, whereas OK/Cancel dialogs match it
            // by button text.
            if(aC.equals(defaultButton)) {
            	getDialogView().setDefaultButton(button);
                isDefaultSet = true;
            }			
		}
		
		// Only in developer mode, a navigation group with no matching default button stops the GUI
		// with a RuntimeException. Otherwise the dialog is shown without a default button.
		if (isDefaultSet == false && ServerSettings.isDeveloperMode()) {
			String errorText = "No default button is set for the dialog. Please set default button in navigation button group!";
            tracer.error(getClass(), errorText);
			String abortText = "SDTGui aborts. Fix the problem and restart!";
			tracer.exiting(getClass());
			throw new RuntimeException(abortText);
		}
	}
	
	private void addDefaultButtons() {
		
		SDTButton ok = new SDTButton();
		ok.setCaption("Continue", 'c');
		// Index 0 underlines the first letter of "Continue".
		ok.setMnemonicIndex(0);
		
		// This button is not registered in controlToElemMap, so handleGenericAction finds no
		// PushButton for it and always validates before sending.
		ok.addActionListener(listener);
		
		getDialogView().addButton(ok);
		getDialogView().setDefaultButton(ok);
	}

	
	/**
	 * Send the response to the server.
	 * Collect all results from the controls on the screen,
	 * update the received dialog accordingly, convert it to XML,
	 * close the input and send the message.
	 */
	private void sendResponse() 
	{
		try
		{	
			// The order matters. The GUI state is pulled first, then written into the model
			// elements, then the dialog variables are refreshed, and only then is the dialog
			// serialized. The input is closed before the message is sent.
			dialogView.updateControl();
			updateElements();
			currentDialog.updateVariables();
			
			XMLElementIF msg = UtilDialogMessageFactory.toXML(currentDialog);
			closeInput();
			send(msg);
		}
		catch (DiagException diagE)
		{
			// On failure the view is unlocked so the user can act on the dialog again.
			dialogView.setLocked(false);
			errorHandler.handleError(diagE);
		}
	}
	
	private void showErrorPopup() 
	{
		SDTMessageBox mB = new SDTMessageBox();
		mB.setMessageType(SDTMessageBoxIF.MessageType.ERROR);

		StringBuffer errorText = new StringBuffer(256);
		errorText.append("<html>");
		errorText.append("<b>Diagnosis</b><br>");
 		errorText.append("You have entered an invalid value in the highlighted field.<br><br>");
 		errorText.append("<b>What to do</b><br>");
 		errorText.append("Correct the value.<br>");
 		errorText.append("Consult the online documentation (F1 help) for details about valid values for this field.");
 		errorText.append("</html>");
		
 		// The OK button and the popup close both go to the alert listener rather than the jump
 		// listener, so dismissing the popup sends nothing to the subtool.
 		SDTAlertListener alertListener = new SDTAlertListener(getJumpViewManager().getAlertManager());
		
		SDTButton button = new SDTButton();
		button.addActionListener(alertListener);
		button.setActionCommand("");
		button.setCaption("OK", '#');
			
		mB.setMessageText(errorText.toString());
		mB.addButton(button);

		SDTDialog popup = new SDTDialog();
		popup.setTitle("Error during Input Validation");
		popup.setModal(true);
		popup.setContent(mB);
		popup.setDefaultButton(button);
		popup.addCloseActionSource(button);
		popup.setCloseListener(alertListener);
		
		getDialogView().showDialog(popup);
		// The alert uses the same HTML text that the popup shows.
		getJumpViewManager().startAlert(errorText.toString());
	}
	
	private void updateElements() 
	{
		updateComposite(getDialogView());
	}
	
	private void updateControl(SDTControl control) 
	{
		switch(control.getType()) {
			case 2			:
			// Container types are walked recursively. Every other control is routed to its own
			// updater.
			case 10			: updateComposite((SDTContainer)control);
							  break;
			
			case 9			: updateComboBox((SDTComboBox)control); 
							  break;
												
			case 12			: updateTable((SDTTable)control);
							  break;
												
			case 17			: updateRadioBox((SDTRadioBox)control);
							  break;
			
			case 37			: updateSelectableTreeTable((SDTSelectableTreeTable)control);
							  break;
	
			default			: updateComponent((SDTComponent)control);
		}
	}
	
	private void updateComposite(SDTContainer composite)
	{
		Vector controls = composite.getControls();
		
		// Holds the Vector's own lock for the whole loop, so no change made through the Vector's
		// synchronized methods can happen between size() and get().
		synchronized(controls)
		{
			for (int i=0; i<controls.size();i++)
			{
				updateControl((SDTControl)controls.get(i));
			}
		}
	}
	
	private void updateRadioBox(SDTRadioBox radioBox) {
		Iterator it = radioBox.getButtons().iterator();
		while(it.hasNext())
		{
			SDTRadioButton radioButton = (SDTRadioButton)it.next();
			updateComponent(radioButton);
		}
	}
	
	private void updateComboBox(SDTComboBox comboBox) {
        Object selectedItem = comboBox.getSelectedItem();
        ComboBoxGroup cbG = (ComboBoxGroup)controlToElemMap.get(comboBox);
       
        // Every item label of this combo box is checked against the selected one. Only a matching
        // item is marked selected and its other items are cleared.
        for (int i=0;i<cbG.getComboBoxItemsCount();i++) {
            ComboBoxItem comboBoxItem = cbG.getComboBoxItem(i);
            comboBoxItem.setSelected(comboBoxItem.getLabel().getText().equals(selectedItem));
        }
	}
	
	/**
	 * Update the tree table from the sdt control (treetable) to the model.
	 * 
	 * @param treeTable		The control of the treetable dialog
	 */
	private void updateSelectableTreeTable(SDTSelectableTreeTable treeTable) 
	{
		TableModel useTM = (TableModel) controlToElemMap.get(treeTable);
		int treeColumn = 0;
		for (int j=useTM.getColumnCount()-1; j>=0; j--)
			if (JumpToolkit.getColumnType(useTM.getColumnClass(j)) == COLUMN_TYPE_SELECTABLE_TREE_NODE)
				treeColumn = j;
		
		// The whole selectable tree is expected to sit in row 0 of the first tree column. Every
		// other row is ignored on the way back.
		if (useTM.getValueAt(0, treeColumn) instanceof SelectableTreeNodeValue) {	//Something to update...
			tracer.info(this.getClass(), "Node 0 in the table model is instanceof SelectableTreeNodeValue, all children of it in the modell will be updated.");
			
			SelectableTreeNodeValue row0 = (SelectableTreeNodeValue)useTM.getValueAt(0, treeColumn);
			ArrayList<SelectableTreeNodeValue> flatenTree = new ArrayList<SelectableTreeNodeValue>();
			List<SDTTreeTableNode> nodes = treeTable.getNodes();
			
			// Flattens the model tree in pre-order (node first, then children in order). The
			// result is paired by index with treeTable.getNodes(), so both must list nodes in the
			// same order.
			ArrayList<SelectableTreeNodeValue> flattenValues =  makeFlatTree(row0, flatenTree);
			LinkedList<SelectableTreeNodeValue> updatedValues = updateFlatenValues(flattenValues, nodes);
			SelectableTreeNodeValue updateRow0 = updateRowValues(row0, updatedValues);
			useTM.setValueAt(updateRow0, 0, treeColumn);
		}
		else {
			tracer.error(this.getClass(), "Node 0 in the table model isn't instanceof SelectableTreeNodeValue, this should not happen");
		}	
	}
	
	
	
	
	/**
	 * Updates the type SelectableTreeNodeValue. The values are taken from the updatedValues queue portion by portion.
	 * And the child values of the given parameter recursively.
	 * 
	 * @param oldValue The SelectableTreeNodeValue to update
	 * @param updatedValues The queue with the new values
	 * 
	 * @return The updated SelectableTreeNodeValue for the parent node.
	 */
	private SelectableTreeNodeValue updateRowValues(SelectableTreeNodeValue oldValue, LinkedList<SelectableTreeNodeValue> updatedValues) {
		// Consumes one queue entry per visited node, in the same pre-order used by makeFlatTree.
		// The queue must therefore hold at least as many entries as the tree has nodes.
		SelectableTreeNodeValue polled = updatedValues.poll();
		oldValue.setNodeSelectionState(polled.getNodeSelectionState());
		ArrayList<SelectableTreeNodeValue> children = oldValue.getChildren();
		
		if( children != null )
			for ( int i = 0; i < children.size(); i++ )
				updateRowValues(children.get(i), updatedValues);
			
		return oldValue;
	}






	
	/**
	 * Recursively flattens the SelectableTreeNodeValue-Tree into the given list.
	 * 
	 * @param nodeValue The SelectableTreeNodeValue to flatten.
	 * @param flatenTree The list in which the SelectableTreeNodeValue-Tree will be added.
	 * 
	 * @return The list with the flattened SelectableTreeNodeValue-Tree elements
	 */
	private ArrayList<SelectableTreeNodeValue> makeFlatTree(SelectableTreeNodeValue nodeValue, ArrayList<SelectableTreeNodeValue> flatenTree) {
		flatenTree.add(nodeValue);
		
		ArrayList<SelectableTreeNodeValue> children = nodeValue.getChildren();
		
		if( children != null )
			for ( int i = 0; i < children.size(); i++)
				makeFlatTree( children.get(i), flatenTree);
				
		return flatenTree;

	}
	
	
	/**
	 * Updates all flattened values of the model from the nodes. Returns a new list with the updated values.
	 * 
	 * @param values The List with the flattened values of the model
	 * @param nodes The List with the flattened nodes of the sdt treetable
	 * 
	 * @return The new list with the updated values
	 */
	private LinkedList<SelectableTreeNodeValue> updateFlatenValues( List<SelectableTreeNodeValue> values, List<SDTTreeTableNode> nodes) {	
		// A size mismatch is only traced. Pairing still runs over the node list by index.
		if(values.size() != nodes.size()) {
			tracer.error(this.getClass(), "values size is different than nodes size. values.size() = " +values.size()+" / nodes.size() = "+nodes.size() );
		}
		for (int i = 0; i< nodes.size(); i++) {
			SDTTreeTableNode currentNode = nodes.get(i);
			// A null node or a null state leaves the matching model value unchanged.
			if( currentNode != null ) {
				SelectableTreeNodeValue.State nodeState = nodes.get(i).getState();
				if( nodeState != null )
					values.get(i).setNodeSelectionState(nodeState);
			}
		}
		
		LinkedList updateFlatenValues = new LinkedList<SelectableTreeNodeValue>();
		updateFlatenValues.addAll(values);
		
		return updateFlatenValues;
	}


	
	/**
	 * Update the table from the sdt control (table) to the model.
	 * 
	 * @param table		The control of the table dialog
	 */
	private void updateTable(SDTTable table) 
	{
		TableModel tM = (TableModel) controlToElemMap.get(table);
		for (int i=0; i<tM.getRowCount();i++)
		{
			List data = table.getRow(i).getCells();
			
			
			for (int j=0; j<tM.getColumnCount();j++)
			{			

				
				switch (table.getColumn(j).getColumnType())
				{
					// An enumeration cell comes back holding the chosen value.
					case 2	:	EnumerationValue eV = (EnumerationValue)tM.getValueAt(i, j); 
								eV.setCurrentValue((String)data.get(j));
								break;
	
					// An empty or null path is stored as a null File, mirroring the empty path
					// shown for null in handleDialog.
					case 4	:	if (data.get(j)!=null && ((String)data.get(j)).length()>0)
									tM.setValueAt(new File((String)data.get(j)),i, j);
								else
									tM.setValueAt((File)null, i, j);
								break;
														
					// A details link is no input: the model keeps its DialogLink.
					case 7	:	break;

					// A number column is a text column in the GUI, and its text comes back as the number.
					default	:	Object cell = data.get(j);
								if (cell instanceof String && tM.getColumnClass(j) == Long.class)
									cell = Long.valueOf((String)cell);
								tM.setValueAt(cell, i, j);
								break;
				}	
			}
		}
	}
	
	private void updateComponent(SDTComponent component)
	{
		Object elem = controlToElemMap.get(component);
		String text = null;
		boolean isSelected = false;
		
		switch (component.getType())
		{
			case 4		: text = ((SDTTextField)component).getText();
						  ((InputField)elem).updateValue(text);		
						  break;
							
			case 5		: text = ((SDTPasswordField)component).getText();
						  ((InputField)elem).updateValue(text);
						  break;
	
			case 7		: isSelected = ((SDTRadioButton)component).isSelected();
						  ((RadioButton)elem).setSelected(isSelected);
						  break;								
			
			case 8		: isSelected = ((SDTCheckBox)component).isSelected();
						  ((CheckBox)elem).setSelected(isSelected);
						  break;
											
			case 13		: text = ((SDTPathField)component).getText();
						  ((InputField)elem).updateValue(text);
						  break;
												  
			// A dynamic control is updated through its static part, which is the table holding the
			// details column.
			case 23		: SDTControl staticPart = ((SDTDynamicControl)component).getStaticPart();
	                      updateControl(staticPart);
	                      break;
												
			default		: break;
		}
	}
	
	private void setCaption(SDTCaptionComponent component, String caption)
	{
		// A "#" marks the next character as the preferred mnemonic, and the "#" is removed from
		// the caption. For example, "Cance#l" becomes the caption "Cancel" with 'l' proposed, and
		// the mnemonics manager resolves the final character. A "#" must be followed by a
		// character.
		int index = caption.indexOf("#");
		
		if (index > -1) 
		{
			char mnemonic = caption.charAt(index+1);
			mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption, mnemonic, false);
			
			StringBuffer captionWithoutMnemonic = new StringBuffer(caption);
			captionWithoutMnemonic.deleteCharAt(index);
			component.setCaption(captionWithoutMnemonic.toString(), mnemonic);
			
		}
		else 
		{
			// Without a marker, the mnemonics manager picks the character itself.
			char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
			component.setCaption(caption, mnemonic);
		}
	}

	private void setCaption(SDTButton button, String caption)
	{
		int index = caption.indexOf("#");
		
		if (index > -1) 
		{
			char mnemonic = caption.charAt(index+1);
			mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption, mnemonic, false);
			
			StringBuffer captionWithoutMnemonic = new StringBuffer(caption);
			captionWithoutMnemonic.deleteCharAt(index);
			button.setCaption(captionWithoutMnemonic.toString(), mnemonic);
			
		}
		else 
		{
			char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
			button.setCaption(caption, mnemonic);
		}
	}
	
	private void setCaption(SDTTable table, String caption)
	{
		// Unlike the other caption helpers, a null caption is allowed and leaves the table caption
		// unset.
		if (caption != null) {
		int index = caption.indexOf("#");
		
		if (index > -1) 
		{
			char mnemonic = caption.charAt(index+1);
			mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption, mnemonic, false);
			
			StringBuffer captionWithoutMnemonic = new StringBuffer(caption);
			captionWithoutMnemonic.deleteCharAt(index);
			table.setCaption(captionWithoutMnemonic.toString(), mnemonic);
			
		}
		else 
		{
			char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
			table.setCaption(caption, mnemonic);
		}
	}
	}
	
	private JumpViewManagerIF getJumpViewManager()
	{
		// The manager is the observer passed to the constructor, which is always a
		// JumpViewManagerIF.
		return (JumpViewManagerIF)manager;
	}
	
	/**
	 * The Class RowColumnPair.
	 *
	 */
	private class RowColumnPair 
	{
		
		/**
		 * Constructor
		 * 
		 * @param row
		 * @param column
		 */
		RowColumnPair(int row, int column)
		{
			setRow(row);
			setColumn(column);
		}
		
		/**
		 * Gets the column.
		 *
		 * @return the column
		 */
		public int getColumn() 
		{
			return column;
		}

		/**
		 * Gets the row.
		 *
		 * @return the row
		 */
		public int getRow() 
		{
			return row;
		}

		/**
		 * Sets the column.
		 *
		 * @param i the new column
		 */
		public void setColumn(int i) 
		{
			column = i;
		}
		
		/**
		 * Sets the row.
		 *
		 * @param i the new row
		 */
		public void setRow(int i) 
		{
			row = i;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object o) 
		{
			if (o instanceof RowColumnPair) {
				// Delegates to the typed overload, so equality is the same whether or not the
				// static type is known.
				return equals((RowColumnPair)o);
			}
			else {
				return false;
			}
		}
		
		/**
		 * Equals.
		 *
		 * @param pair the pair
		 * @return true, if successful
		 */
		public boolean equals(RowColumnPair pair) 
		{
			return getColumn() == pair.getColumn() && getRow() == pair.getRow();
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() 
		{
			// Sums the row and column, so pairs such as (1,2) and (2,1) share a hash. equals still
			// tells them apart, and equal pairs always hash alike, as HashMap keys require.
			return (getColumn() + getRow());
		}
		
		/** The row. */
		private int row;
		
		/** The column. */
		private int column;
	}
	
	/**
	 * The Class DynamicControlDispatcher.
	 *
	 */
	private abstract class DynamicControlDispatcher
	{
		
		/**
		 * Gets the control.
		 *
		 * @return the control
		 */
		public abstract SDTControl getControl();
	}
	
	/**
	 * The Class DetailsTableEntry.
	 *
	 */
	private class DetailsTableEntry extends DynamicControlDispatcher
	{
		
		/** The rowColumnToControl. */
		Map<RowColumnPair, Map> rowColumnToControl = new HashMap<RowColumnPair, Map>();
		
		/** The columnToColumnDependecy. */
		Map<Integer, Integer> columnToColumnDependecy = new HashMap<Integer, Integer>();
		
		/** The table. */
		SDTTable table;

		/**
		 * Constructor
		 * 
		 * @param table
		 */
		DetailsTableEntry(SDTTable table)
		{
			super();
			this.table = table;
		}

		/**
		 * Gets the table.
		 *
		 * @return the table
		 */
		public SDTTable getTable() {
			return table;
		}

		/**
		 * Sets the table.
		 *
		 * @param table the new table
		 */
		public void setTable(SDTTable table) {
			this.table = table;
		}
		
		/**
		 * Add.
		 *
		 * @param row the row
		 * @param column the column
		 * @param keyToControlMap the key to control map
		 */
		public void add(int row, int column, Map keyToControlMap)
		{
		    rowColumnToControl.put(new RowColumnPair(row, column), keyToControlMap);
		}

		/* (non-Javadoc)
		 * @see com.sap.sdt.server.ext.jump.adapter.AbstractJumpAdapter.DynamicControlDispatcher#getControl()
		 */
		@Override
		public SDTControl getControl()
		{
			// The editing row and column are read before table.updateControl() runs.
			int editingColumn = table.getEditingColumnIndex();
			int editingRow = table.getEditingRowIndex();
			Integer editingColumnDependsOn = columnToColumnDependecy.get(new Integer(editingColumn));
			table.updateControl();
			HashMap controlsMap = (HashMap)rowColumnToControl.get(new RowColumnPair(editingRow, editingColumn));
			if (editingColumnDependsOn != null) {
				int editingColumnDependsOnID = editingColumnDependsOn.intValue();
				SDTTableRow row = table.getRow(editingRow);
				List cells = row.getCells();
				// The key is the current cell value of the column this details column depends on.
				// It selects which panel built for that cell is shown.
				Object key = cells.get(editingColumnDependsOnID);
				return (SDTControl)controlsMap.get(key);				
			}
			else {
				// Without a dependency, the panel registered under "defaultKey" is used.
				return (SDTControl)controlsMap.get("defaultKey");
			}
		}

		/**
		 * Adds the column dependency.
		 *
		 * @param columnIndex the column index
		 * @param dependsOnIndex the depends on index
		 */
		public void addColumnDependency(int columnIndex, int dependsOnIndex)
		{
			columnToColumnDependecy.put(new Integer(columnIndex), new Integer(dependsOnIndex));
		}
	}
	
	/**
	 * The Class DynamicControlEntry.
	 *
	 */
	private class DynamicControlEntry
	{
	
		/**
		 * Constructor
		 * 
		 * @param dynamicControl
		 */
		DynamicControlEntry(SDTDynamicControl dynamicControl) 
		{
			this.dynamicControl = dynamicControl;
		}
		
		/**
		 * Show dynamic.
		 */
		public void showDynamic()
		{
			// The dispatcher must have been set by handleDialog(TableInputDialog) before details
			// are requested.
			dynamicControl.setDynamicPart(dispatcher.getControl());
			dynamicControl.showDynamicPart();
		}

		/**
		 * Sets the dispatcher.
		 *
		 * @param dispatcher the new dispatcher
		 */
		public void setDispatcher(DynamicControlDispatcher dispatcher)
		{
			this.dispatcher = dispatcher;
		}

		SDTDynamicControl dynamicControl;		

		private DynamicControlDispatcher dispatcher;
	}

	
	/** The dialog view. */
	protected SDTNetWeaverView dialogView							= null;
	
	/** The current dialog. */
	protected UtilDialogIF currentDialog								= null;
	
	/** The control to elem map. */
	private Map<SDTControl, Object> controlToElemMap				= null;
	
	/** The name to control map. */
	private Map<String, SDTControl>	nameToControlMap				= null;
		
	/** The listener. */
	private SDTActionListener listener 								= null;
	
	/** The is ok cancel. */
	private boolean isOKCancel										= false;
    
    /** The dynamic control entry. */
    private DynamicControlEntry dynamicControlEntry = null;            
}
