package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Stack;

/**
 * <code>SAPinstAlertParser</code> parses and executes the &lt;alert&gt;
 * tags of the <code>sapInstDialog.xml</code> file.
 * <p>
 * 
 */
class SAPinstAlertParser implements SAPinstParserIF, SAPinstConstants {

	/**
	 * RCS revision information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstAlertParser.java#2 $";
    
    //methods
    SAPinstAlertParser(SAPinstAdapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * Builds a non-modal message box from the child tags of an alert element and shows it. Child
     * tags of any other element type are ignored. Without a title tag the title stays null, and
     * without a text tag no message text is set.
     */
    public void parse(XMLElementIF elem) {
        //local variable declaration area
        String title = null;
        SDTMessageBox popup = new SDTMessageBox();
        XMLElementIF subElem = null;
        int type = 0;
        Stack buttonElements = new Stack();
        //iterate through the sub elements of the alert
        Iterator it = elem.getSubElements();
        while (it.hasNext()) {
            subElem = (XMLElementIF)it.next();
            type = SAPinstToolkit.getElemType(subElem.getName());
            //set the popup properties according to the tag name
            switch (type) {
                case 3 :
                    title = ((XMLElementIF)subElem).getContent();
                    break;
                case 41 :
                    popup.setMessageText(((XMLElementIF)subElem).getContent());
                    break;
                case 10 :
                    // Buttons are only collected here and added after the loop, once all child
                    // tags have been read.
                    buttonElements.push(subElem);
                    break;
            }//switch
        }//while
        //retrieve the menubutton elements from the stack and set them
        while (!buttonElements.empty())
            addButton(popup, (XMLElementIF)buttonElements.pop());
        popup.setTitle(title);
        // The popup does not block; the choice is reported through the alert listener attached to
        // each button in addButton.
        popup.setModal(false);
        adapter.getDialog().showPopup(popup);
    }//parse

    /**
     * An XMLException stops the remaining setters, but the partly configured button is still added
     * to the popup.
     */
    protected void addButton(SDTMessageBox popup, XMLElementIF elem) {
        //local variable declaration area
        SDTButton button = new SDTButton();
        //attach the alert listener of the adapter
        button.addActionListener(adapter.getAlertListener());
        //get the tags inside the button element
        try {
            //set the caption with ampersand on the mnemonic character
            SAPinstToolkit.setCaption(button, elem.getElement("caption").getContent());
            //set the action command
            setActionCommand(button, elem.getElement("action"));
            //set the tool tip text
            setToolTip(button, elem.getElement("tooltiphelp"));
            //set the default button state
            button.setDefault(elem.getAttrBoolean("default"));
        }
        catch (XMLException e) {
            e.printStackTrace();
        }
        //add the button to the popup
        popup.addButton(button);
    }//addButton
    
    /**
     * Strips the first '&' and uses the character after it as mnemonic: "Ne&xt" gives caption
     * "Next" and mnemonic 'x'. Without '&' the caption is unchanged and the mnemonic is '#'.
     */
    protected void setButtonCaption(SDTButton button, XMLElementIF elem) {
        //local variable declaration area
        String caption = null;
        char mnemonic = '#';
        //get the content of the <caption> tag
        String content = elem.getContent();
        int index = content.indexOf('&');
        //get the position of the '&' character before the mnemonic
        if (index != -1) {
            //remove the '&' from the caption
            mnemonic = content.charAt(index + 1);
            caption = content.substring(0, index);
            caption += content.substring(index + 1, content.length());
        }
        else
            caption = content;
        button.setCaption(caption, mnemonic);
    }//setButtonCaption
    
	/**
	 * Sets the content of the element as action command of the button.
	 */
    protected void setActionCommand(SDTButton button, XMLElementIF elem) {
        //local variable declaration area
        String command = elem.getContent();
        button.setActionCommand(command);
    }//setActionCommand
    
    protected void setToolTip(SDTButton button, XMLElementIF elem) {
        if (elem != null) { //not mandatory to set the tooltip
            //local variable declaration area
            String content = elem.getContent();
            button.setToolTip(content);
        }
    }//setToolTip
    
    //member variables
    protected SAPinstAdapter adapter = null;

}//class SAPinstAlertParser
