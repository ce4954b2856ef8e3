/*
 * Builds controls on a panel from a choice element of a meta-dialog XML description. A choice
 * becomes either a check box, optionally driving a nested group of controls, or a radio box of
 * buttons. parseChoice reads the caption and dispatches to the single or multi parser. Those
 * parsers register each control with the shared dependency manager, record it with the owning
 * parser for reading back, and call back into that parser to lay out dependant groups. Every
 * control that drives a group gets this object as item listener, so a later user toggle re-runs
 * the enable/disable pass through itemStateChanged.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class ChoiceParser extends ComponentParser
{

	/**
	 * Constructor
	 */
	public ChoiceParser(AbstractMetaDialogParser parser) 
	{
		super(parser);
	}
	
	
	/**
	 * Parse the choice Tag.
	 * 
	 * @param parent Parent panel
	 * @param msg <code>&lt;choice&gt;</code> message node
	 * @param enablesDisables enables or disables dependant children
	 * @param dependantFrom controlling Element
	 * @param isParentEnabled tells whether the controlling element is enabled
	 * @throws MetaDialogException
	 */
	protected void parseChoice(SDTPanel parent, XMLElementIF msg, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)  throws MetaDialogException
	{
		// Stays null until a caption child is seen; children are handled in document order, so the
		// caption must come before the choice element it labels.
		String caption = null;
		Iterator<XMLElementIF> it = msg.getSubElements();
		while(it.hasNext())
		{
			XMLElementIF sub = it.next();

			switch(MetaDialogMapper.getTagType(sub.getName()))
			{
				// A later caption of this type replaces an earlier one for the choice elements
				// that follow it.
				case 9 : caption = sub.getContent();
					break;
				// The single-choice parser gets the choice element before its child, while the
				// multi-choice parser below takes them in the reverse order.
				case 12  :  parseSingleChoice(parent,msg,sub,caption, enablesDisables, dependantFrom, isParentEnabled);
					break;
				case 13   : parseMultiChoice(parent,sub,msg,caption, enablesDisables, dependantFrom, isParentEnabled);
					break;
				// Any other child aborts parsing of the whole dialog.
				default 		  : throw new InvalidTagException(this, sub.getName(), msg.getName());
			}
		}
	}
	
	
	/*
	 * Parse the <singlechoice> tag
	 */
	private void parseSingleChoice(SDTPanel parent, XMLElementIF parentMsg, XMLElementIF msg, String caption, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)  throws MetaDialogException
	{
		String helpID = "";
		
		// The help ID comes from the enclosing choice element; a missing attribute leaves the
		// empty string.
		if(parentMsg.getAttrStringNull(MetaDialogMapper.getAttrName(4)) != null) {
			helpID = parentMsg.getAttrStringNull(MetaDialogMapper.getAttrName(4));
		}
		
		Iterator<XMLElementIF> it = msg.getSubElements();
		// A single choice without children becomes a plain check box with no item listener, since
		// it drives no group.
		if(it.hasNext() == false)
		{
			SDTCheckBox check = new SDTCheckBox();
			String selected = msg.getAttrStringNull(MetaDialogMapper.getAttrName(11));
			// Only the exact string "true" selects; any other value, or no attribute, leaves the
			// box unselected.
			if(selected != null && selected.equals("true"))
			{
				check.setSelected(true);
			}
			
			check.setHelpItemID(helpID);
			check.setResolver(getMdParser().getResolver());
			
			if(dependantFrom != null)
			{
				getMdParser().getDepManager().addDependency(dependantFrom, check, enablesDisables);
			}
			
			if(caption != null)
			{
				char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
				check.setCaption(caption, mnemonic);
			}
			
			parent.add(check);
			
			// The control is stored under a response built from the enclosing choice element,
			// which is how its value is looked up afterwards.
			getMdParser().storeInputIdent(new MetaDialogResponse(parentMsg), check);
			
			return;
		}
		
		// Only the first child is examined; its type decides whether the group is enabled (true
		// passed to parseGroup) or disabled while the box is selected.
		XMLElementIF sub = it.next();
		switch(MetaDialogMapper.getTagType(sub.getName()))
		{
			case 27:
			{
				SDTCheckBox check = new SDTCheckBox();
				String selected = msg.getAttrStringNull(MetaDialogMapper.getAttrName(11));
				
				if(selected != null && selected.equals("true"))
				{
					check.setSelected(true);
				}
				//add listener that calls itemStateChanged
				check.addItemListener(this);
				
				check.setHelpItemID(helpID);
				check.setResolver(getMdParser().getResolver());
				
				if(caption != null)
				{
					char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
					check.setCaption(caption, mnemonic);
				}
				
				parent.add(check);
				
				getMdParser().storeInputIdent(new MetaDialogResponse(parentMsg), check);
				
				XMLElementIF elem = null;
				try
				{
					// A missing group element is rethrown as a dialog error.
					elem = sub.getElement(MetaDialogMapper.getTagName(7));
				}
				catch(XMLException e)
				{
					throw new MetaDialogException(e);
				}
				
				// The box is registered as a dependant, then its group is parsed, and only then
				// does the enable pass run, so the newly created controls match the current
				// selection. With a controller, the inherited parent state and the child flag keep
				// the group off when that controller is disabled.
				if(dependantFrom != null)
				{
					getMdParser().getDepManager().addDependency(dependantFrom, check, enablesDisables);
					getMdParser().parseGroup(parent,elem,true, check, isParentEnabled);	
					getMdParser().getDepManager().enableDisableControls(check, check.isSelected(), isParentEnabled, true);
				}
				else
				{
					// Without a controller the group is parsed as enabled, and only the box's own
					// selection decides its dependants.
					getMdParser().parseGroup(parent,elem,true, check, true);	
					getMdParser().getDepManager().enableDisableControls(check, check.isSelected(), true, false);
				}

			}
			break;
			case 28 :
			{
				SDTCheckBox chk = new SDTCheckBox();
				String sel = msg.getAttrStringNull(MetaDialogMapper.getAttrName(11));
				
				
				if(sel != null && sel.equals("true"))
				{
					chk.setSelected(true);
				}
				//add listener that calls itemStateChanged
				chk.addItemListener(this);
				
				chk.setHelpItemID(helpID);
				chk.setResolver(getMdParser().getResolver());
				
				if(caption != null)
				{
					char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
					chk.setCaption(caption, mnemonic);
				}
				
				parent.add(chk);
				
				getMdParser().storeInputIdent(new MetaDialogResponse(parentMsg), chk);
				
				XMLElementIF ele = null;
				try
				{
					ele = sub.getElement(MetaDialogMapper.getTagName(7));
				}
				catch(XMLException e)
				{
				}
				
				if(dependantFrom != null)
				{
					getMdParser().getDepManager().addDependency(dependantFrom, chk, enablesDisables);
					// false makes the group the one switched off while the box is selected.
					getMdParser().parseGroup(parent,ele,false, chk, isParentEnabled);	
					getMdParser().getDepManager().enableDisableControls(chk, chk.isSelected(), isParentEnabled, true);
				}
				else
				{
					getMdParser().parseGroup(parent,ele,false, chk, true);	
					getMdParser().getDepManager().enableDisableControls(chk, chk.isSelected(), true, false);
				}
		
			}
			break;
			default : throw new InvalidTagException(this, sub.getName(), msg.getName());
		}
	}	
	
private void parseMultiChoice(SDTPanel parent, XMLElementIF msg, XMLElementIF msgParent, String caption, boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled) throws MetaDialogException
	{
		String helpID = "";
		// Each item is registered with the owning parser under the choice element's identifying
		// attribute.
		String multiChoiceId = msgParent.getAttrStringNull(MetaDialogMapper.getAttrName(0));
		
		if(msgParent.getAttrStringNull(MetaDialogMapper.getAttrName(4)) != null) {
			helpID = msgParent.getAttrStringNull(MetaDialogMapper.getAttrName(4));
		}
		
		SDTRadioBox rb = new SDTRadioBox();
		// A single response collects every button, keyed by item ID, and is stored with the radio
		// box at the end.
		MetaDialogResponse response = new MetaDialogResponse(msgParent);

		// Each map keeps one group per button, so a second enabling element in the same item
		// replaces the first. The groups of different buttons are added in document order.
		HashMap<SDTRadioButton, XMLElementIF> hashEnables = new LinkedHashMap<SDTRadioButton, XMLElementIF>();
		HashMap<SDTRadioButton, XMLElementIF> hashDisables = new LinkedHashMap<SDTRadioButton, XMLElementIF>();
		Iterator<XMLElementIF> it = msg.getSubElements();
		while(it.hasNext())
		{
			XMLElementIF sub = it.next();
			switch(MetaDialogMapper.getTagType(sub.getName()))
			{
			    // In this item form the caption is a child element and the ID is an attribute.
			    case 25 : 
			    	// Add the current item to the list of items
			    	getMdParser().addID(multiChoiceId, sub);
			    	
					SDTRadioButton radio = new SDTRadioButton();
				
					String cap = null;
					
					try
					{
						// A missing caption child becomes an invalid-tag error naming the item and
						// its list.
						cap = sub.getElement(MetaDialogMapper.getTagName(21)).getContent();
					}
					catch(XMLException e)
					{
						throw new InvalidTagException(this, sub.getName(), msg.getName());
					}

					// An empty caption leaves the button without text or mnemonic.
					if(cap.equals("") == false)
					{
						char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(cap);
						radio.setCaption(cap, mnemonic);
					}
					
					String selected = sub.getAttrStringNull(MetaDialogMapper.getAttrName(11));
						
					if(selected != null && selected.equals("true"))
					{
						radio.setSelected(true);
					}
					
					radio.addItemListener(this);
					
					radio.setHelpItemID(helpID);
					radio.setResolver(getMdParser().getResolver());
				
					Iterator<XMLElementIF> iter = sub.getSubElements();
					while(iter.hasNext())
					{
						XMLElementIF subsub = iter.next();
						XMLElementIF elem = null;
						switch(MetaDialogMapper.getTagType(subsub.getName()))
						{
							case 21 : 

								// Caption children were already read above, so they are skipped
								// here.
								continue;
							case 27 :
								try
								{
									elem = subsub.getElement(MetaDialogMapper.getTagName(7));
									
								}
								catch(XMLException e)
								{
									throw new InvalidTagException(this, subsub.getName(), sub.getName());
								}
								// Only the group element is kept here; its parsing waits until the
								// radio box is on the panel.
								hashEnables.put(radio, elem);
								continue;
							case 28 :
								try
								{
									elem = subsub.getElement(MetaDialogMapper.getTagName(7));
								}
								catch(XMLException e)
								{
									throw new InvalidTagException(this, subsub.getName(), sub.getName());
								}
								hashDisables.put(radio, elem);
								continue;
								
							default :
								throw new InvalidTagException(this, sub.getName(), msg.getName());
						}
					}	
				
					if(dependantFrom != null)
					{
						getMdParser().getDepManager().addDependency(dependantFrom, radio, enablesDisables);
					}

					rb.add(radio);
					// The button is keyed in the response by the item's identifying attribute.
					response.getColNo_ColType().put(sub.getAttrStringNull(MetaDialogMapper.getAttrName(0)),radio);
			
			 	break;	
			 	// In this item form both the ID and the displayed text are caption children.
			 	case 26  :
			 		// Add the current item to the list of items
			    	getMdParser().addID(multiChoiceId, sub);

			    	SDTRadioButton rRadio = new SDTRadioButton();
					
					// The counter advances for every child, not only for captions. For example,
					// children caption "a" and caption "Apple" give ID "a" and text "Apple". An
					// enabling element placed first would move them to positions 1 and 2, and a
					// caption at position 2 is rejected.
					int i = 0;

					// The first caption holds the item ID, the second one the displayed text
					String itemId = null;
					String content = null;
				
					Iterator<XMLElementIF> itemIter = sub.getSubElements();
					while(itemIter.hasNext())
					{
						XMLElementIF subElem = itemIter.next();
						if(subElem.getName().equals(MetaDialogMapper.getTagName(21)))
						{
							if(i == 0)  
								itemId = subElem.getContent();
							else if (i == 1) 
								content = subElem.getContent();
							else 
								throw new InvalidTagException(this, subElem.getName(), sub.getName());
						}
						else if (subElem.getName().equals(MetaDialogMapper.getTagName(27)))
						{
							XMLElementIF elem;
							try
							{
								elem = subElem.getElement(MetaDialogMapper.getTagName(7));
								
							}
							catch(XMLException e)
							{
								throw new InvalidTagException(this, subElem.getName(), sub.getName());
							}
							hashEnables.put(rRadio, elem);
						}
						else if (subElem.getName().equals(MetaDialogMapper.getTagName(28)))
						{
							XMLElementIF elem;
							try
							{
								elem = subElem.getElement(MetaDialogMapper.getTagName(7));
							}
							catch(XMLException e)
							{
								throw new InvalidTagException(this, subElem.getName(), sub.getName());
							}
							hashDisables.put(rRadio, elem);
						}
						else
						{
							throw new InvalidTagException(this, sub.getName(), msg.getName());
						}


						i++;
					}
					
					//Id already used?
					if(getMdParser().getVecIDs().contains(itemId) == false)
					{
						// The ID is claimed in the parser-wide list, so the same ID met again
						// later in the dialog takes the duplicate branch.
						getMdParser().getVecIDs().add(itemId);
						
						if(content.equals("") == false)
						{
							char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(content);
							rRadio.setCaption(content, mnemonic);
						}
					
						String sSelected = sub.getAttrStringNull(MetaDialogMapper.getAttrName(11));
						if(sSelected != null && sSelected.equals("true"))
						{
							rRadio.setSelected(true);
						}
					
						rRadio.addItemListener(this);
						
						rRadio.setHelpItemID(helpID);
						rRadio.setResolver(getMdParser().getResolver());
					
						if(dependantFrom != null)
						{
							getMdParser().getDepManager().addDependency(dependantFrom, rRadio, enablesDisables);
						}

		
						rb.add(rRadio);
						response.getColNo_ColType().put(itemId,rRadio);

						// Ends this item's case; the duplicate branch throws instead of reaching
						// it.
						break;
					}
					else
					{
						throw new DuplicateIdException(this, sub.getName(), sub.getAttrStringNull(MetaDialogMapper.getAttrName(0)));
					}
			 	
			 	default : throw new InvalidTagException(this, sub.getName(), msg.getName());
			}
		}
		
		// The radio box itself becomes a dependant too, in addition to each button registered
		// above.
		if(dependantFrom != null)
		{
			getMdParser().getDepManager().addDependency(dependantFrom, rb, enablesDisables);
		}
		

		rb.setHelpItemID(helpID);
		rb.setResolver(getMdParser().getResolver());
		
		if(caption != null)
		{
			char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
			rb.setCaption(caption, mnemonic);
		}
		
		// The box is added before any group is parsed, so dependant groups appear after it on the
		// panel.
		parent.add(rb);	
		
		getMdParser().storeInputIdent(response,rb);

		// Enabling groups are laid out first, then disabling ones, each in item order and each
		// followed by a pass that sets the group from its button's current selection.
		// isParentEnabled is passed in both branches; only the child flag depends on whether a
		// controller exists.
		Iterator<Map.Entry<SDTRadioButton, XMLElementIF>> itr = hashEnables.entrySet().iterator();
		while(itr.hasNext())
		{
			Map.Entry<SDTRadioButton, XMLElementIF> e = itr.next();
			getMdParser().parseGroup(parent,e.getValue(),true,e.getKey(), isParentEnabled);
			if(dependantFrom != null)
			{
				getMdParser().getDepManager().enableDisableControls(e.getKey(), e.getKey().isSelected(), isParentEnabled, true);
			}
			else
			{
				getMdParser().getDepManager().enableDisableControls(e.getKey(), e.getKey().isSelected(), isParentEnabled, false);
			}
		}
		itr = hashDisables.entrySet().iterator();
		while(itr.hasNext())
		{
			Map.Entry<SDTRadioButton, XMLElementIF> e = itr.next();
			getMdParser().parseGroup(parent, e.getValue(),false, e.getKey(), isParentEnabled);
			if(dependantFrom != null)
			{
				getMdParser().getDepManager().enableDisableControls(e.getKey(), e.getKey().isSelected(), isParentEnabled, true);
			}
			else
			{
				getMdParser().getDepManager().enableDisableControls(e.getKey(), e.getKey().isSelected(), isParentEnabled, false);
			}
		}
	}
	/**
	 * Fires when the user toggles a check box or radio button registered above. Its dependants are
	 * re-evaluated from the new selection as if the parent were enabled, and the control is then
	 * refreshed.
	 */
	@Override
public void itemStateChanged(SDTItemEvent e)
	{					
		if(e.getSource() instanceof SDTCheckBox)
		{
			getMdParser().getDepManager().enableDisableControls((SDTCheckBox)e.getSource(), e.isSelected(), true, false);
			((SDTCheckBox)e.getSource()).updateControl();
		}
		if(e.getSource() instanceof SDTRadioButton)
		{
			getMdParser().getDepManager().enableDisableControls((SDTRadioButton)e.getSource(), e.isSelected(), true, false);
			((SDTRadioButton)e.getSource()).updateControl();
		}	
	}
	
	
}
