/*
 * Turns user actions in the dialog into XML messages sent through the inherited write.
 * actionPerformed maps the action command to a type through the toolkit. Next and edit serialize
 * every input control of the view into a response. The step-state actions send a step-state
 * element wrapped in a response, exit-backend sends a bare event element, and other commands go to
 * actionGeneric. Serialization walks the container tree recursively and keys each element by the
 * adapter's sid for its control.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCatalog;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTComponent;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTReview;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Vector;

class SAPinstDialogListener extends AbstractListener
{
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDialogListener.java#1 $";

	SAPinstDialogListener(SAPinstAdapter adapter)
	{
		super(adapter);
	}

	@Override
	public void actionPerformed(SDTActionEvent e)
	{
		String actionCommand = e.getActionCommand();
		// Next, exit frame, edit and any unlisted command lock the dialog before acting; the
		// change-browser, step-state, exit-backend and about cases leave it unlocked.
		switch ( SAPinstToolkit.getActionType(actionCommand) )
		{
			case 0: // next
				adapter.lockDialog();
				actionNext();
				break;
			case 3: // change browser
				adapter.showLogView();
				break;
			// Exit frame only locks the dialog; nothing is written from this listener.
			case 8: // exit frame
				adapter.lockDialog();
				break;
			case 11: // edit
				adapter.lockDialog();
				actionEdit();
				break;									
			case 12: // submit step state
				actionSubmitStepState();
				break;
			case 13: // abort step state
				actionAbortStepState();
				break;
			case 14: // close step state
				actionCloseStepState();
				break;
			case 15: // exit backend
				actionExitBackend();
				break;
			case 16: // about
				actionShowAboutInfo();
				break;
			// Unlisted types pass on the raw command string, not the mapped type.
			default :
				adapter.lockDialog();
				actionGeneric(actionCommand);
				break;
		}
	}

	private void actionNext()
	{
		SDTView toolView = adapter.getDialogView();
		// Validation gates the send: on failure only the error popup appears and no response is
		// written.
		if ( !toolView.validate() )
		{
			showErrorPopup();
			return;
		}
		// The view is updated after it passes validation and before its controls are read into the
		// response.
		toolView.updateControl();

		XMLElementIF response = createResponse();
		writeAction("ACTION_NEXT", response);
		writeDialog(adapter.getDialogView(), response);
		write(response);
	}

	/**
	 * Sends the same message shape as next but with ACTION_EDIT and no validation, so values go
	 * out even if they would fail validation.
	 */
	private void actionEdit()
	{
		SDTView toolView = adapter.getDialogView();
		toolView.updateControl();

		XMLElementIF response = createResponse();
		writeAction("ACTION_EDIT",response);
		writeDialog(adapter.getDialogView(), response);
		write(response);
	}

	private void actionSubmitStepState()
	{
		XMLElementIF stepStateElement = adapter.getStepState();

		// The step browser is hidden before the adapter's current step-state element is sent.
		adapter.hideStepBrowser();
		writeStepState( stepStateElement );
	}

	private void actionAbortStepState()
	{
		// Abort and close both send an empty step-state element; they differ only in that abort
		// also hides the step browser.
		adapter.hideStepBrowser();

		XMLElementIF stepStateElement = XMLAdmin.createXMLElement();
		stepStateElement.setName("sapinststepstate");
		
		writeStepState( stepStateElement );
	}

	private void actionCloseStepState()
	{
		XMLElementIF stepStateElement = XMLAdmin.createXMLElement();
		stepStateElement.setName("sapinststepstate");
		
		writeStepState( stepStateElement );
	}

	/**
	 * The ACTION_NEXT marker goes on the step-state element itself, not on the response, and that
	 * element is then nested inside a new response.
	 */
	private void writeStepState(XMLElementIF stepStateElement)
	{
		writeAction("ACTION_NEXT",stepStateElement);
		
		XMLElementIF response = createResponse();
		
		response.add( stepStateElement );
		write( response );
	}
	
	
	/**
	 * Sends a top-level event element of type exit directly, without the response wrapper.
	 */
	private void actionExitBackend()
	{
		XMLElementIF eventElement = XMLAdmin.createXMLElement();
		eventElement.setName("event");
		eventElement.setAttr("type", "exit");
		write(eventElement);
	}

	private void actionShowAboutInfo()
	{
		adapter.showAboutInfo();
	}

	/**
	 * Builds a modal popup with fixed HTML text and a single OK button that is both the default
	 * button and the popup's close source.
	 */
	private void showErrorPopup()
	{
		// create MessageBox
		SDTMessageBox mB = new SDTMessageBox();

		StringBuffer errorText = new StringBuffer(256);
		errorText.append("<html>");
		errorText.append("<b>Diagnosis</b><br>");
		errorText.append("You have entered an invalid value in the highlighted field.<br><br>");
		errorText.append("<b>What to do</b><br>");
		errorText.append("Correct the value.<br>");
		errorText.append("Consult the online documentation (F1 help) for details about valid values for this field.");
		errorText.append("</html>");

		SDTButton button = new SDTButton();
		button.setActionCommand( "Foo" );
		button.setCaption( "OK", '#' );

		mB.setMessageText( errorText.toString() );
		mB.addButton( button );

		SDTDialog popup = new SDTDialog();
		popup.setTitle("Error during Input Validation");
		popup.setModal(true);
		popup.setContent( mB );
		popup.setDefaultButton( button );
		popup.addCloseActionSource( button );
		adapter.getDialogView().showDialog( popup );

	}
	
	/**
	 * Wraps all controls of the view in a dialog element carrying the view's sid, then appends it
	 * to the given parent.
	 */
	private void writeDialog(SDTView dialog, XMLElementIF parent)
	{
		String sid = adapter.getSID( dialog );
		XMLElementIF elem = XMLAdmin.createXMLElement();
		elem.setName("dialog");
		elem.setAttr("sid", sid);

		writeComposite( dialog, elem);

		parent.add(elem);
	}

	private void writeComposite(SDTContainer cont, XMLElementIF parent)
	{
		Vector controls = cont.getControls();
		// Holding the vector's own lock blocks other Vector operations on it during the walk,
		// since Vector synchronizes its methods on itself.
		synchronized ( controls )
		{
			for (int i = 0; i < controls.size(); i++)
			{
				SDTControl control = (SDTControl) controls.get(i);
				switch (control.getType())
				{
					case 2: // panel
						// Nested panels recurse with the same parent, so their controls appear
						// flat inside one dialog element; unlisted control types are skipped.
						writeComposite((SDTContainer) control, parent);
						break;
					case 17: // radio box
						writeRadioBox((SDTRadioBox) control, parent);
						break;
					case 12: // table
						writeTable((SDTTable) control, parent);
						break;
					case 4: // text field
					case 5: // password field
					// A radio button reached here sits directly in a container; buttons inside a
					// radio box are written by writeRadioBox instead.
					case 7: // radio button
					case 8: // check box
					case 9: // combo box
					case 13: // path field
					{
						SDTComponent comp = (SDTComponent) control;
						writeComponent( comp, parent );	
					}
					break;
					// A review becomes one value element per selected input, in array order, and
					// uses an id attribute rather than sid; an empty array yields an empty review
					// element.
					case 27: // review
					{
						SDTReview review = (SDTReview) control;
						XMLElementIF elemReview = XMLAdmin.createXMLElement();
						elemReview.setName("review");
						String sid = adapter.getSID( control );
						elemReview.setAttr("id", sid);

						String[] selectedInputs = review.getSelectedInputs();
						int n = selectedInputs.length;

						for ( int j = 0; j < n; j++ )
						{
							XMLElementIF elem = XMLAdmin.createXMLElement();
							elem.setName("value");
							elem.setContent(selectedInputs[j]);
							elemReview.add( elem );	
						}
						
						parent.add( elemReview );
					}
					break;
					case 32: // catalog
						// A catalog is written as a component element carrying only the selected
						// ID, with no sid.
						writeCatalog( (SDTCatalog) control, parent );
						break;
					default:
				}
			}
		}
	}

	/**
	 * The element name comes from getNameTag and the child from getValue, both keyed on the same
	 * control type as the six cases that call this from writeComposite.
	 */
	private void writeComponent(SDTComponent comp, XMLElementIF parent)
	{
		String sid = adapter.getSID(comp);
		XMLElementIF elem = XMLAdmin.createXMLElement();
		elem.setName(getNameTag(comp));
		elem.setAttr("sid", sid);
		elem.setAttr("enabled", comp.isEnabled() ? "true" : "false");
		elem.add(getValue(comp));

		parent.add(elem);
	}

	private void writeCatalog(SDTCatalog catalog, XMLElementIF parent)
	{
		String id = catalog.getSelectedID();
		XMLElementIF elem = XMLAdmin.createXMLElement();
		elem.setName("component");
		elem.setAttr("id", id);
		parent.add(elem);
	}
		
	/**
	 * Each button becomes a radio element with its own sid and enabled flag, nested in the
	 * radiobox element in the order getButtons iterates.
	 */
	private void writeRadioBox(SDTRadioBox rB, XMLElementIF parent)
	{
		String sid = adapter.getSID(rB);
		XMLElementIF elem = XMLAdmin.createXMLElement();
		elem.setName("radiobox");
		elem.setAttr("sid", sid);
		elem.setAttr("enabled", rB.isEnabled() ? "true" : "false");
		Iterator it = rB.getButtons().iterator();
		while (it.hasNext())
		{
			SDTRadioButton button = (SDTRadioButton) it.next();
			writeComponent(button, elem);
		}

		parent.add(elem);
	}

	/**
	 * Writes one column element per column in index order, then one row element per row; the rowId
	 * attribute is omitted when the row ID is null.
	 */
	private void writeTable(SDTTable table, XMLElementIF parent)
	{
		String sid = adapter.getSID(table);
		XMLElementIF elem = XMLAdmin.createXMLElement();
		elem.setName("table");
		elem.setAttr("sid", sid);

		// columns
		int columns = table.getColumnCount();
		for (int i = 0; i < columns; i++)
		{
			SDTTableColumn column = table.getColumn(i);
			String name = (String) column.getColumnID();
			XMLElementIF cE = XMLAdmin.createXMLElement();
			cE.setName("column");
			cE.setAttr("name", name);

			elem.add(cE);
		}

		// rows
		int rows = table.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			SDTTableRow row = table.getRow(i);
			String rowID = (String) row.getRowID();
			XMLElementIF rE = XMLAdmin.createXMLElement();
			rE.setName("row");
			if ( rowID != null )
			{	
				rE.setAttr("rowId", rowID);
			}

			// j tracks the column of the current cell, pairing cells with columns by position, so
			// it must advance on every path, including the skipped-column branch.
			int j = 0;
			Iterator it = row.getCells().iterator();
			while (it.hasNext())
			{
				XMLElementIF value = XMLAdmin.createXMLElement();
				String name = null;
				// Types 0, 2, 3, 4 and 9 are cast to String and become value elements, and type 1
				// becomes boolvalue with a true or false child; any other type consumes its cell
				// and writes nothing.
				switch (table.getColumn(j).getColumnType())
				{
					case 0:
					case 2:
					case 3:
					case 4:
					case 9:
						name = "value";
						value.setContent((String) it.next());
					break;
					
					case 1: // check box column
						name = "boolvalue";
						Boolean b = (Boolean) it.next();
						value.add(getBoolValue(b.booleanValue()));
					break;
					
					default:
						it.next();
						j++;
						continue;
				}
				value.setName(name);
				rE.add(value);
				j++;
			}

			elem.add(rE);
		}

		parent.add(elem);
	}

	/**
	 * Returns null for any control type outside the listed cases.
	 */
	private String getNameTag(SDTControl control)
	{
		String tag = null;
		switch (control.getType())
		{
			case 4 :
				tag = "field";
			break;
			
			case 5 :
				tag = "password";
			break;
				
			case 7 :
				tag = "radio";
			break;
			
			case 8 :
				tag = "check";
			break;
		
			case 9 :
				tag = "pulldown";
			break;
			
			case 13 :
				tag = "filebrowser";
			break;
		}
		return tag;
	}

	/**
	 * A radio button and a check box share the boolvalue tag; their state is carried in a child
	 * element rather than as content.
	 */
	private String getValueTag(SDTComponent component)
	{
		String tag = null;
		switch (component.getType())
		{
			case 4 :
			case 13 :
				tag = "value";
			break;
			
			case 5 :
				tag = "encrvalue";
			break;
				
			case 7 :
			case 8 :
				tag = "boolvalue";
			break;
		
			case 9 :
				tag = "selectvalue";
			break;
		}
		return tag;
	}

	/**
	 * Text field content is trimmed, while password and path field text is sent as typed: for
	 * example " abc " in a text field is written as "abc". The combo box's selected item is cast
	 * to String.
	 */
	private XMLElementIF getValue(SDTComponent comp)
	{
		XMLElementIF value = XMLAdmin.createXMLElement();
		value.setName(getValueTag(comp));
		switch (comp.getType())
		{
			case 4 :
			{
				value.setContent(((SDTTextField) comp).getText().trim());
			}
			break;
			
			case 5 :
			{
				value.setContent(((SDTPasswordField) comp).getText());
			}
			break;
				
			case 7 :
			{
				value.add(getBoolValue(((SDTRadioButton) comp).isSelected()));
			}
			break;
			
			case 8 :
			{
				value.add(getBoolValue(((SDTCheckBox) comp).isSelected()));
			}
			break;
		
			case 9 :
			{
			  String c = (String) ((SDTComboBox) comp).getSelectedItem();
			  value.setContent( c );
			}
			break;
			
			case 13 :
			{
				value.setContent(((SDTPathField) comp).getText());
			}
			break;
		}
		return value;
	}

	/**
	 * The boolean is carried as the element's name, giving an empty element named true or false
	 * rather than text content.
	 */
	private XMLElementIF getBoolValue(boolean value)
	{
		XMLElementIF bV = XMLAdmin.createXMLElement();
		bV.setName(value ? "true" : "false");
		return bV;

	}
}
