/*
 * Builds the XML reply sent back to the tool for a meta dialog message from the values entered in
 * the dialog's controls. generateResponse picks the branch by message type. For the input branch
 * it walks identMap and turns each control into a plain value through getInputDataMultichoice,
 * getInputDataTable or getInputData. It then hands the keys and values, in matching arrays, to
 * generateReplyMeta, which asks each MetaDialogResponse key to render its own sub-reply. A failure
 * there, or a missing current message, turns the reply into an error reply whose content is
 * "Invalid message".
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTList;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.server.ext.r3up.controls.R3upControl;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class MetaDialogResponseFactory implements SDTConstants, MetaDialogConstants
{
	/**
	 * The reply is named after messageTool and its status attribute (attribute 6) starts as
	 * message name 1; a msgType equal to neither message name 4 nor 3 returns it like that, with
	 * no child.
	 */
	public XMLElementIF generateResponse(String msgType, String messageTool, 
			XMLElementIF currMsg,
			Map<Object, SDTControl> identMap)
	{
		XMLElementIF reply = XMLAdmin.createXMLElement();
		reply.setName(messageTool);
		reply.setAttr(MetaDialogMapper.getAttrName(6),
			MetaDialogMapper.getMsgName(1));
		
		if(msgType.equals(MetaDialogMapper.getMsgName(4)))
		{
			// elem and data are parallel arrays filled from the same key set, so data[i] holds the
			// value of the control whose key is elem[i].
			Object[] elem = new Object[identMap.size()];
			Object[] data = new Object[identMap.size()];
			elem = identMap.keySet().toArray(elem);
			
			int i = 0;
			Iterator it = identMap.keySet().iterator();
			while(it.hasNext())
			{
				SDTControl control = identMap.get(it.next());
				if(control instanceof SDTRadioBox)
				{
					// Radio boxes and tables read their buttons or columns through the column map
					// of the key, so that key must be a MetaDialogResponse or the cast throws
					// ClassCastException.
					data[i] = getInputDataMultichoice(control, (MetaDialogResponse)elem[i]);
				}
				else if(control instanceof SDTTable)
				{
					data[i] = getInputDataTable(control, (MetaDialogResponse)elem[i]);
				}
				else
				{
					data[i] = getInputData(control);
				}
				i++;
			}
			
			if(currMsg != null)
			{
				try
				{
					reply.add(generateReplyMeta(currMsg, elem, data));
				}
				catch(MetaDialogException rae)
				{
					currMsg = null;
					// The status attribute is removed and set again so that it carries the error
					// feature name instead of message name 1.
					reply.removeAttr(MetaDialogMapper.getAttrName(6));
					reply.setAttr(MetaDialogMapper.getAttrName(6),
						R3upFeatureMapper.getFeatureName(R3upFeatureConstants.FEATURE_ERROR));
					reply.setContent("Invalid message");
				}
			}
			else
			{
				reply.removeAttr(MetaDialogMapper.getAttrName(6));
				reply.setAttr(MetaDialogMapper.getAttrName(6),
					R3upFeatureMapper.getFeatureName(R3upFeatureConstants.FEATURE_ERROR));
				reply.setContent("Invalid message");
			}
		}
		else if(msgType.equals(MetaDialogMapper.getMsgName(3)))
		{
			XMLElementIF msg = XMLAdmin.createXMLElement();
			if(currMsg != null)
			{
				msg.setName(MetaDialogMapper.getMsgName(2));
				// The id is copied from attribute 0 of the current message; concatenating with an
				// empty string turns a missing attribute into the text "null".
				msg.setAttr("id", 
					currMsg.getAttrStringNull(MetaDialogMapper.getAttrName(
					0)) + "");
				msg.setAttr(MetaDialogMapper.getAttrName(18),
					"true");
				reply.add(msg); 	
			}
			else 
			{
				reply.removeAttr(MetaDialogMapper.getAttrName(6));
				reply.setAttr(MetaDialogMapper.getAttrName(6),
					R3upFeatureMapper.getFeatureName(R3upFeatureConstants.FEATURE_ERROR));
				reply.setContent("Invalid message");
			}
			
		}
		return reply;
	}

	/**
	 * Returns the key of the first selected button in the column map, or null when no button is
	 * selected or the control's type code is not 17; every value in that map must be an
	 * SDTRadioButton.
	 */
	private Object getInputDataMultichoice(SDTControl control, MetaDialogResponse response)
	{
		Iterator entryIterator;
		Object data = null;
		if(control.getType() == 17)
		{
			// the key of the first selected radio button is the answer
			entryIterator = response.getColNo_ColType().entrySet().iterator();
			while(entryIterator.hasNext())
			{
				Map.Entry e = (Map.Entry)entryIterator.next();  
				if(((SDTRadioButton)e.getValue()).isSelected())
				{
					data = e.getKey();
					break;
				}
			}
		}
		
		return data;
	}

	/**
	 * Builds one Vector of strings per row, skipping columns whose column type is 11. For the
	 * other columns, the map entry for the column index picks the conversion: codes 0, 2, 3, 4 and
	 * 9 cast the cell to String, code 1 uses toString, and any other code adds nothing, so a row
	 * can be shorter than the column count. Each of these columns needs an Integer entry or the
	 * unboxing throws. A type code other than 12 yields an empty Vector.
	 */
	private Object getInputDataTable(SDTControl control, MetaDialogResponse response)
	{
		Vector<Vector<String>> vecRows = new Vector<Vector<String>>();
		Vector<String> vecCells = null;
		SDTTableRow row = null;	
		if(control.getType() == 12)
		{
			for(int i = 0; i < ((SDTTable)control).getRowCount(); i++)
			{
				vecCells = new Vector<String>();
				row = ((SDTTable)control).getRow(i);
				for(int j = 0 ; j < ((SDTTable)control).getColumnCount(); j++)
				{
				  if(((SDTTable)control).getColumn(j).getColumnType() != 11)
					switch((Integer)response.getColNo_ColType().get(j))
					{
						case 0 :
							vecCells.add((String)row.getCell(j));
							break;
							
						case 1 :
							vecCells.add(row.getCell(j).toString());
							break;
						
						case 2 : 
							vecCells.add((String)row.getCell(j));
							break;
							
						case 3 : 
							vecCells.add((String)row.getCell(j));
							break;

						case 4 : 
							vecCells.add((String)row.getCell(j));
							break;
							
						case 9 : 
							vecCells.add((String)row.getCell(j));
							break;
						}
				}
				vecRows.add(vecCells);
			}
		}
		return vecRows;
	}

	private Object getInputData(SDTControl control)
	{
		Object data = null;
		// Type codes 5, 13 and 4 give text, 9 the selected item, 7 and 8 a Boolean selection
		// state, 2 getData, and 26 a Boolean array; 6 always gives TRUE and any other code gives
		// null.
		switch(control.getType())
		{
		case 5 :
			data = ((SDTPasswordField)control).getText();
			break;
			
		case 13 :
			data = ((SDTPathField)control).getText();
			break;

		case 4 :
			data = ((SDTTextField)control).getText();
			break;
		
		case 9 :
			data = ((SDTComboBox)control).getSelectedItem();
			break;
		
		case 7 :
			data = new Boolean(((SDTRadioButton)control).isSelected());
			break;

		case 8 :
			data = new Boolean(((SDTCheckBox)control).isSelected());
			break;
			
		case 6 :
			data = new Boolean(true);
			break;

		case 2 :
			data = ((R3upControl)control).getData();
			break;

		case 26 :
			data = getListData((SDTList)control);
			break;

		}
		return data;
	}

	/**
	 * Returns one Boolean per list entry, TRUE where selected: a list of size 4 with selected
	 * indices {1, 3} gives [FALSE, TRUE, FALSE, TRUE].
	 */
	private Object getListData(SDTList list)
	{
		int[] selInx = list.getSelectedIndices();
		Boolean[] data = new Boolean[list.getSize()];
		Arrays.fill(data, Boolean.FALSE);
		for(int i = 0; i < selInx.length; i++)
			data[selInx[i]] = Boolean.TRUE;
		return data;
	}

	/**
	 * Only a message whose mapped type is 0 is answered; any other throws InvalidTagException. The
	 * result is named message name 2, carries the message's id, and has one child per entry in
	 * array order, each rendered by getReply from the matching data value.
	 */
	private XMLElementIF generateReplyMeta(XMLElementIF msg, Object[] elems, Object[] data)
		throws MetaDialogException
	{
		if(MetaDialogMapper.getMsgType(msg.getName()) != 
			0)
			throw new InvalidTagException(this,msg.getName(), msg.getName());
			
		XMLElementIF reply = XMLAdmin.createXMLElement();
		reply.setName(MetaDialogMapper.getMsgName(2));
		
		reply.setAttr("id", 
			msg.getAttrStringNull(MetaDialogMapper.getAttrName(
			0)) + "");
		
		for(int index = 0 ; index < elems.length; index++) 
		{
			MetaDialogResponse subReply;
			if(elems[index] instanceof MetaDialogResponse)
				subReply = (MetaDialogResponse)elems[index];
			else
				throw new MetaDialogException();
			
			reply.add(subReply.getReply(data[index]));
		}
		return reply;
	}

}
