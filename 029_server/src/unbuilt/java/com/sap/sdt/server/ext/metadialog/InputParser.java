/*
 * Turns one input element of a meta dialog message into a control, adds it to the parent container
 * and registers it with the owning parser. parseInput first reads the required flag and help id,
 * then walks the sub-elements. A caption sub-element is kept, and a type sub-element records the
 * kind of control with its limits, default text or path settings. Combo box kinds are built,
 * registered and returned on the spot. The other kinds are built after the loop from the last
 * recorded type, then get the common help id, resolver, dependency, caption and mnemonic before
 * being added and stored under a new MetaDialogResponse.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTCaptionComponent;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.ext.r3up.adapter.R3upAdapter;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

class InputParser extends ComponentParser
{
	
	public InputParser(AbstractMetaDialogParser parser)
	{
		super(parser);
	}
	
	protected void parseInput(SDTContainer parent, XMLElementIF msg, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled) throws MetaDialogException
	{
		// With no type sub-element, type stays 10 and the default branch builds an empty plain
		// text field.
		int type = 10;
		boolean required = false;
		String caption = "";
		int iMin = 0;
		int iMax = 0;
		String s = "";
		String num = "";
		String pathVal = "";
		String pathType = "";
		int iMinLength = 0; 
		int iMaxLength = 0;
		String regexp = null;
		String uppercase = null;
		String pwdTye = "";
		String helpID = "";
		
		try
		{
			// A missing or unparsable required attribute raises XMLException, which is ignored so
			// the control stays optional.
			required = msg.getAttrBoolean(MetaDialogMapper.getAttrName(5));
		}
		catch(XMLException xmle){
		}
		
		if((msg.getAttrStringNull(MetaDialogMapper.getAttrName(4)) != null))
				helpID = msg.getAttrStringNull(MetaDialogMapper.getAttrName(4));
		
		Iterator<XMLElementIF> it = msg.getSubElements();
		SDTCaptionComponent input;
		// When several type sub-elements appear, the last one decides which control is built after
		// the loop.
		while(it.hasNext())
		{
			XMLElementIF sub = it.next();
			String lastItem = "";
			switch(MetaDialogMapper.getTagType(sub.getName()))
			{
			case 9:
				if(sub.getContent() != null)
					caption = sub.getContent();
				break;
				
			case 17:
				type = 17;
				iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(7));
				iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(8));
				pwdTye = sub.getAttrStringNull(MetaDialogMapper.getAttrName(6));
				try
				{
					// The default value child (tag 44) is mandatory for this kind, and any failure
					// to find or read it is reported as an invalid tag.
					XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(44));
					s = subsub.getContent();
				}
				catch(Exception e)
				{
					throw new InvalidTagException(this,sub.getName(), msg.getName());
				}
				break;
				
			case 18:
				type = 18;
				iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(7));
				iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(8));
				iMin = getMinMaxValue(sub, MetaDialogMapper.getAttrName(12));
				iMax = getMinMaxValue(sub, MetaDialogMapper.getAttrName(13));
				try
				{
					// Unlike the password and text kinds, a missing default value is tolerated
					// here and leaves num empty.
					XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(29));
					num = subsub.getContent();
				}
				catch(Exception e)
				{
				}
				break;
				
			// Returning from this case skips the rest of the loop and the shared tail, so only a
			// caption that comes before this sub-element is applied, and later sub-elements are
			// never read.
			case 19:
				type = 19;
				iMin = getMinMaxValue(sub, MetaDialogMapper.getAttrName(12));
				iMax = getMinMaxValue(sub, MetaDialogMapper.getAttrName(13));
				
				// combo boxes are completed and registered right here
				input = new SDTComboBox();
				
				lastItem = "";
				Iterator<XMLElementIF> iter = sub.getSubElements();
				// Items come from tag 29 children, and a tag 43 child selects the item added just
				// before it: with items A and B followed by tag 43, B is selected. A tag 43 before
				// any item passes the empty string.
				while(iter.hasNext())
				{
					XMLElementIF subsub = iter.next();
					if(subsub.getName().equals(MetaDialogMapper.getTagName(29)))
					{
						((SDTComboBox)input).addItem(subsub.getContent());
						lastItem = subsub.getContent();
					}
					else if(subsub.getName().equals(MetaDialogMapper.getTagName(43)))
						((SDTComboBox)input).setSelectedItem(lastItem);
					else
						throw new InvalidTagException(this,sub.getName(), msg.getName());
				}
				
				input.setHelpItemID(helpID);
				if(getMdParser().getAdapter() instanceof R3upAdapter)
					input.setResolver(((R3upAdapter)getMdParser().getAdapter()).getHelpResolver());
				
				if(required)
					input.setRequired(true);
				
				if(dependantFrom != null)
					getMdParser().getDepManager().addDependency(dependantFrom, input, enablesDisables);
				
				if(!caption.equals(""))
				{
					char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
					input.setCaption(caption, mnemonic);
				}
				parent.add(input);
				getMdParser().storeInputIdent(new MetaDialogResponse(msg), input);
				return;
				
			case 20:
				type = 20;
				iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(7));
				iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(8));
				uppercase = sub.getAttrStringNull(MetaDialogMapper.getAttrName(10));
				regexp = sub.getAttrStringNull(MetaDialogMapper.getAttrName(9));
				try
				{
					XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(21));
					s = subsub.getContent();
				}
				catch(Exception e)
				{
					throw new InvalidTagException(this,sub.getName(), msg.getName());
				}
				break;
				
			// Same on-the-spot combo path as above, but the items come from tag 21 children.
			case 22:
			
				type = 22;
				iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(7));
				iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(8));
				uppercase = sub.getAttrStringNull(MetaDialogMapper.getAttrName(10));
				regexp = sub.getAttrStringNull(MetaDialogMapper.getAttrName(9));
					
				input = new SDTComboBox();
				iter = sub.getSubElements();
				while(iter.hasNext())
				{
					XMLElementIF subsub = iter.next();
					if(subsub.getName().equals(MetaDialogMapper.getTagName(21)))
					{
						((SDTComboBox)input).addItem(subsub.getContent());
						lastItem = subsub.getContent();
					}
					else if(subsub.getName().equals(MetaDialogMapper.getTagName(43)))
						((SDTComboBox)input).setSelectedItem(lastItem);
					else
						throw new InvalidTagException(this,sub.getName(), msg.getName());
				}
				
				input.setHelpItemID(helpID);
				if(getMdParser().getAdapter() instanceof R3upAdapter)
					input.setResolver(((R3upAdapter)getMdParser().getAdapter()).getHelpResolver());
				
				if(required)
					input.setRequired(true);
				
				if(dependantFrom != null)
					getMdParser().getDepManager().addDependency(dependantFrom, input, enablesDisables);
				
				if(!caption.equals(""))
				{
					char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
					input.setCaption(caption, mnemonic);
				}
				parent.add(input);
				getMdParser().storeInputIdent(new MetaDialogResponse(msg), input);
				return;
				
			case 23:
				type = 23;
				// Path type and default value are both optional; a missing value child leaves
				// pathVal empty.
				pathType = sub.getAttrStringNull(MetaDialogMapper.getAttrName(6));
				try
				{
					XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(30));
					pathVal = subsub.getContent();
				}
				catch(Exception e)
				{
				}
				break;
				
			default:
				throw new InvalidTagException(this,sub.getName(), msg.getName());
			}
		}
		
		switch(type)
		{
		case 17:
			input = new SDTPasswordField();
			
			((SDTPasswordField)input).setText(s);
			if(iMinLength != 0)
				((SDTPasswordField)input).setMinLength(iMinLength);
			if(iMaxLength != 0)
				((SDTPasswordField)input).setMaxLength(iMaxLength);
			// Confirmation is switched on only when the type attribute equals attribute name 19.
			if ((pwdTye != null) && pwdTye.equals(MetaDialogMapper.getAttrName(19)))
				((SDTPasswordField)input).setConfirm(true);
			if(required)
				((SDTPasswordField)input).setRequired(true);
			
			break;
			
		case 18:
			input = new SDTTextField();
			
			((SDTTextField)input).setNumeric(true);
			((SDTTextField)input).setText(num);
			if(iMin != 0)
				((SDTTextField)input).setMinValue(iMin);
			if(iMax != 0)
				((SDTTextField)input).setMaxValue(iMax);
			if(iMinLength != 0)
				((SDTTextField)input).setMinLength(iMinLength);
			if(iMaxLength != 0)
				((SDTTextField)input).setMaxLength(iMaxLength);
			if(required)
				((SDTTextField)input).setRequired(true);
			
			break;
			
		// A missing path type leaves directoriesOnly untouched, attribute name 14 allows files,
		// and name 16 or any other value restricts the field to directories.
		case 23:
			if(pathType == null)
			{	
				input = new SDTPathField();
				
				if(required)
					((SDTPathField)input).setRequired(true);
				
				if(pathVal != null)
					((SDTPathField)input).setText(pathVal);
				
				break;
			}
			else if(pathType.equals(MetaDialogMapper.getAttrName(16)))
			{
				input = new SDTPathField();
				
				if(required)
					((SDTPathField)input).setRequired(true);
				
				((SDTPathField)input).setDirectoriesOnly(true);
				
				if(pathVal != null)
					((SDTPathField)input).setText(pathVal);
				
				break;
			}
			else if(pathType.equals(MetaDialogMapper.getAttrName(14)))
			{
				input = new SDTPathField();
				
				if(required)
					((SDTPathField)input).setRequired(true);
				
				((SDTPathField)input).setDirectoriesOnly(false);
				
				if(pathVal != null)
					((SDTPathField)input).setText(pathVal);
				
				break;
			}
			else
			{
				input = new SDTPathField();
				
				if(required)
					((SDTPathField)input).setRequired(true);
				
				((SDTPathField)input).setDirectoriesOnly(true);
				
				if(pathVal != null)
					((SDTPathField)input).setText(pathVal);
			}
			break;
			
		// Covers type 20 and the untouched default 10; upper case is turned on only for the exact
		// text "true".
		default:
			input = new SDTTextField();
			((SDTTextField)input).setText(s);
			if(iMinLength != 0)
				((SDTTextField)input).setMinLength(iMinLength);
			if(iMaxLength != 0)
				((SDTTextField)input).setMaxLength(iMaxLength);
			if(regexp != null)
				((SDTTextField)input).setRegexp(regexp);
			if(uppercase != null)
				((SDTTextField)input).setUpperCase(uppercase.equals("true"));
			if(required)
				((SDTTextField)input).setRequired(true);
			break;
		}
		
		// The shared tail does not set the required flag; each branch above already did that for
		// its own control.
		input.setHelpItemID(helpID);
		
		if(getMdParser().getAdapter() instanceof R3upAdapter)
			input.setResolver(((R3upAdapter)getMdParser().getAdapter()).getHelpResolver());
		
		if(dependantFrom != null)
			getMdParser().getDepManager().addDependency(dependantFrom, input, enablesDisables);
		
		if(!caption.equals(""))
		{
			char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
			input.setCaption(caption, mnemonic);
		}
		parent.add(input);
		
		getMdParser().storeInputIdent(new MetaDialogResponse(msg), input);
	}
	
	/**
	 * Parses an integer attribute, returning 0 when it is missing or not a number: "12" gives 12
	 * and "abc" gives 0. Callers treat 0 as "leave unset", so an explicit "0" acts like a missing
	 * attribute.
	 */
	private int getMinMaxValue(XMLElementIF sub, String attribute)
	{
		int iLength = 0;
		String length = sub.getAttrStringNull(attribute);
		if(length != null)
		{
			try
			{
				iLength = Integer.parseInt(length);
			}
			catch(Exception e)
			{
			}
		}
		return iLength;
	}
}
