/*
 * Turns the state of dialog controls into a reply XML element. For message name 4,
 * generateResponse reads each control in identMap through getInputData, which switches on the
 * control type and falls back to the subclass's getCustomData. generateReplyMeta then lets each
 * MetaDialogResponse key build its child element from that data. For message name 3 it adds a
 * short element that carries the request id and attribute 18 set to true. A missing request or a
 * failed build turns the reply into an error form with the content Invalid message.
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
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Factory for building the META-Response messages, which contain the user
 * input collected from the controls of a META dialog.
 *
 */
public abstract class AbstractMetaDialogResponseFactory implements SDTConstants,
MetaDialogConstants
{
    /**
     * Generates a MetaDialog Response message containing the user input.
     *
     * @param msgType
     *            The type of the reply message
     * @param messageTool
     *            The name of the reply element
     * @param currMsg
     *            The request message designating the actual dialog
     * @param identMap
     *            A {@link Map} of input identifiers and the respective
     *            graphical components.
     * @return The response message
     */

    public XMLElementIF generateResponse(String msgType, String messageTool,  XMLElementIF currMsg,
                                         Map<Object, SDTControl> identMap)
    {
        XMLElementIF reply = XMLAdmin.createXMLElement();
        reply.setName(messageTool);
        // Attribute 6 starts as message name 1 and is replaced by tag name 1 on each invalid path
        // below.
        reply.setAttr(MetaDialogMapper.getAttrName(6), MetaDialogMapper.getMsgName(1));
        if (msgType.equals(MetaDialogMapper.getMsgName(4)))
        {
            // elem and data are filled in the same key-set order of the unchanged map, so data[i]
            // holds the input of the control stored under elem[i]. Each key must be a
            // MetaDialogResponse for the cast below. An empty map yields a reply child that
            // carries only the request id.
            Object[] elem= new Object[identMap.size()];
            Object [] data= new Object[identMap.size()];
	        elem=identMap.keySet().toArray(elem);
	        int i=0;
	     	for (Iterator<Object> it = identMap.keySet().iterator(); it.hasNext();)
	    	{
	    		SDTControl control = identMap.get(it.next());
		        data[i]=getInputData( control,(MetaDialogResponse)elem[i]);
		        i++;
	    	}

            if (currMsg != null)
            {
                try
                {
                    // If the request is not of message type 0, generateReplyMeta throws, and the
                    // reply falls back to the error form.
                    reply.add(generateReplyMeta(currMsg, elem, data));
                }
                catch (MetaDialogException rae)
                {
                    currMsg = null;
                    // reply with an error instead
                    reply.removeAttr(MetaDialogMapper.getAttrName(6));
                    reply.setAttr(MetaDialogMapper.getAttrName(6), MetaDialogMapper.getTagName(1));
                    reply.setContent("Invalid message");
                }
            }
            else
            {
                // Without a request message there is nothing to answer, so the reply takes the
                // error form.
                reply.removeAttr(MetaDialogMapper.getAttrName(6));
                reply.setAttr(MetaDialogMapper.getAttrName(6), MetaDialogMapper.getTagName(1));
                reply.setContent("Invalid message");
            }
        }
        else if (msgType.equals(MetaDialogMapper.getMsgName(3)))
        {
            XMLElementIF msg = XMLAdmin.createXMLElement();

            if (currMsg != null)
            {
                msg.setName(MetaDialogMapper.getMsgName(2));
                // The empty-string concatenation turns a missing id into the text null instead of
                // passing null to setAttr.
                msg.setAttr("id",currMsg.getAttrStringNull(MetaDialogMapper.getAttrName(0)) + "");
                msg.setAttr(MetaDialogMapper.getAttrName(18), "true");
                reply.add(msg);
           }

            else
            {
                reply.removeAttr(MetaDialogMapper.getAttrName(6));
                reply.setAttr(MetaDialogMapper.getAttrName(6), MetaDialogMapper.getTagName(1));
                reply.setContent("Invalid message");
            }
        }
        // A msgType that matches neither message name 4 nor message name 3 returns the bare reply,
        // with only its name and attribute 6.
        return reply;
    }


    /**
     * Called for each control type that getInputData does not handle; its result goes into the
     * reply unchanged.
     */
    protected abstract Object getCustomData(SDTControl control,MetaDialogResponse response);

    private Object getInputData(SDTControl control,MetaDialogResponse response)
    {
        Object data = null;
        // Get Data  Values
        switch (control.getType())
        {
            // Types 4, 5 and 13 give the field text, 7 and 8 a Boolean of the selection state, and
            // 9 the selected combo item; 17, 12 and 26 use the helpers below.
            case 4:
                data = ((SDTTextField) control).getText();
                break;
            case 5:
                data = ((SDTPasswordField) control).getText();
                break;
            case 6:
            	 // Type 6 reports TRUE whatever the control's state is.
            	 data = new Boolean(true);
                break;
            case 7:
                data = new Boolean(((SDTRadioButton) control).isSelected());
                break;
            case 8:
                data = new Boolean(((SDTCheckBox) control).isSelected());
                break;
            case 9:

            	data = ((SDTComboBox) control).getSelectedItem();

            	break;
            case 17:

            	data=getInputDataMultichoice(control,response);
            	break;
            case 12:

            	data=getInputDataTable(control, response);
            	break;

            case 26:
            	 data=getListData((SDTList) control);
            	break;

            case 13:
                data = ((SDTPathField) control).getText();
                break;
            default:
            	data=getCustomData(control, response);//implemented by subclasses

        }

        return data;
    }

    private Object getInputDataMultichoice(SDTControl control,MetaDialogResponse response)
    {
        // Returns the key of the first selected radio button, or null.
        Object data = null;
    	if (control.getType() == 17)
        {

    		// The buttons come from the response's column map, whose values must be
    		// SDTRadioButton; the control itself is only checked for type 17. The map is searched
    		// in its iteration order, so if two buttons are selected, the one met first wins.
    		final Iterator iterator = response.getColNo_ColType().entrySet().iterator();
    		 while (iterator.hasNext())
             {
                 Map.Entry<Object,Object> e = (Map.Entry<Object,Object>) iterator.next();

                  //find selected one and store key
                  if (((SDTRadioButton)e.getValue()).isSelected())
                  {
                      data=e.getKey();
                      break;
                  }
             }
    	}
    	return data;

    }
    private Object getInputDataTable(SDTControl control,MetaDialogResponse response)
    {
        // Collects the cell values of each row as strings.
        Vector<Vector<String>> vecRows = new Vector<Vector<String>>();
        Vector<String> vecCells = null;
	//	 Read out the values
        if (control.getType() == 12)
        {
            for (int i = 0; i < ((SDTTable) control).getRowCount(); i++)
            {
                vecCells = new Vector<String>();

                SDTTableRow row = ((SDTTable) control).getRow(i);
                for (int j = 0; j < ((SDTTable) control).getColumnCount(); j++)
                {
                   // Columns of type 10 are skipped, so a three-column table whose middle column
                   // has that type yields two strings per row.
                   if (((SDTTable) control).getColumn(j).getColumnType() != 10)
                   {
                       	// The map is looked up by the column index j, so a column missing from it
                       	// makes the unboxing throw NullPointerException. Codes 0, 2, 3, 4 and 8
                       	// cast the cell to String, 1 uses toString, and any other code adds
                       	// nothing, which makes the row shorter.
                       	switch ((Integer) response.getColNo_ColType().get(j))
                    	{

                    	case 0:
                          vecCells.add((String) row.getCell(j));
                          break;
                    	case 1:
                          vecCells.add( row.getCell(j).toString());
                          break;
                    	case 2:
                              vecCells.add((String) row.getCell(j));
                              break;
                    	case 3:
                              vecCells.add((String) row.getCell(j));
                              break;
                    	case 4:
                            vecCells.add((String) row.getCell(j));
                              break;
                    	case 8:
                              vecCells.add((String) row.getCell(j));
                              break;
                    	}

                   }
                }
                // A row is added even when all of its columns were skipped, so the outer vector
                // has one entry per table row.
                vecRows.add(vecCells);
           }
        }
        return vecRows;
    }
    private Object getListData(SDTList list)
    {
        // Returns one Boolean per list entry telling whether it is selected.

        int[] selInx = list.getSelectedIndices();

        // Entries default to FALSE and only the selected indices turn TRUE: a size of 4 with
        // selection {1, 3} gives [FALSE, TRUE, FALSE, TRUE].
        Boolean[] data = new Boolean[list.getSize()];
        Arrays.fill(data, Boolean.FALSE);

        for (int i = 0; i < selInx.length; i++)
        {
            data[selInx[i]] = Boolean.TRUE;
        }

        return data;
    }
    // Builds the response element for the request from the collected input data
    private XMLElementIF generateReplyMeta(XMLElementIF msg, Object[] elems,
                                                  Object [] data)
    throws MetaDialogException
    {
          // Only a request, message type 0, can be answered; anything else throws
          // InvalidTagException.
          if (MetaDialogMapper.getMsgType(msg.getName()) != 0) //is it a request?
        	  throw new InvalidTagException(this, msg.getName(), msg.getName());
            XMLElementIF reply = null;

            reply = XMLAdmin.createXMLElement();
            // The reply is named message name 2 and carries the request id, with the same
            // null-to-text conversion as the message name 3 branch.
            reply.setName(MetaDialogMapper.getMsgName(2));
            reply.setAttr("id",
            		msg.getAttrStringNull(MetaDialogMapper.getAttrName(0)) + "");
        	for (int index = 0; index < elems.length; index++)
        	{
        		if (elems[index] instanceof MetaDialogResponse)
        		{
        			final MetaDialogResponse subReply = (MetaDialogResponse) elems[index];
        			// Children are added in elem order, and each is built by its response object
        			// from the matching data entry.
        			reply.add(subReply.getReply(data[index]));
        		}
        		else
        		{
        			throw new MetaDialogException();
        		}
        	}

        return reply;
    }


}
