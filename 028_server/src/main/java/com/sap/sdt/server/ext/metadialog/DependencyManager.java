package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTRadioButton;

import java.util.Vector;

/**
 * Stores controller, dependant and mode entries in the order they were added. Mode true enables
 * the dependant while the controller is selected. Mode false enables it while the controller is
 * deselected.
 */
public class DependencyManager 
{

	private Vector<MetaDialogDependency> dependencies = new Vector<MetaDialogDependency>();

	public void addDependency(SDTControl dependantFrom, SDTControl dependant, boolean mode) 
	{
		MetaDialogDependency entry = new MetaDialogDependency(dependantFrom, dependant, mode);
		dependencies.add(entry);
	}

	/**
	 * Gets the dependencies for a control.
	 */
	private Vector<MetaDialogDependency> getDependencies(SDTControl control) 
	{
		Vector<MetaDialogDependency> v = new Vector<MetaDialogDependency>();
		
		for(int i=0;i<dependencies.size(); i++)
		{
			MetaDialogDependency entry = dependencies.get(i);
			// Controls are matched by identity, not equals.
			if(entry.getControl() == control)
			{
				v.add(entry);
			}
		}
		return v;
	}

	/**
	 * Sets each direct dependant's enabled state from its mode and the selection. It recurses into
	 * check box and radio button dependants, so nested groups follow their controller.
	 */
	void enableDisableControls(SDTControl control, boolean selected, boolean isParentEnabled, boolean isChild) 
	{
		Vector<MetaDialogDependency> dep = getDependencies(control);
		for(int i=0; i < dep.size(); i++)
		{
			boolean mode = dep.get(i).getMode();
			SDTControl dependant = dep.get(i).getDependant();
			
			//at first determine if the control shall be enabled/disabled
			if(selected)
			{
				if(mode)
				{
					dependant.setEnabled(true);
					//now check if the dependant is a checkbox or radioButton and determine the selection state
					if(dependant instanceof SDTCheckBox)
					{
						enableDisableControls(dependant, ((SDTCheckBox)dependant).isSelected(), isParentEnabled, true);
					}
					if(dependant instanceof SDTRadioButton)
					{
						enableDisableControls(dependant, ((SDTRadioButton)dependant).isSelected(), isParentEnabled, true);
					}
				}
				else
				{
					dependant.setEnabled(false);
					if(dependant instanceof SDTCheckBox  || dependant instanceof SDTRadioButton)
					{
						// A disabled check box or radio button is re-evaluated as if it were
						// selected. Passing false as the parent state forces its own dependants
						// off as well.
						enableDisableControls(dependant, true, false, true);
					}
				}
			}
			else
			{
				if(mode)
				{
					dependant.setEnabled(false);
					if(dependant instanceof SDTCheckBox || dependant instanceof SDTRadioButton)
					{
						// Passing false as the parent state makes every nested dependant disabled
						// as well.
						enableDisableControls(dependant, false, false, true);
					}
				}
				else
				{
					dependant.setEnabled(true);
					//now check if the dependant is a checkbox or radioButton and determine the selection state
					if(dependant instanceof SDTCheckBox)
					{
						enableDisableControls(dependant, ((SDTCheckBox)dependant).isSelected(), isParentEnabled, true);
					}
					if(dependant instanceof SDTRadioButton)
					{
						enableDisableControls(dependant, ((SDTRadioButton)dependant).isSelected(), isParentEnabled, true);
					}
				}
			}
			//if the parent was made inactive by another control, turn the dependant also inactive
			if(!isParentEnabled && isChild)
			{
				dependant.setEnabled(false);
			}
		}
	}
}
