package com.sap.sdt.engine.core.controls.roadmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A container class for <code>RoadMapStep</code> instances. This class can be taken as an entry point
 * to access and iterate over all available <code>RoadMapStep</code> instances.
 */
public class RoadMapModel implements Serializable, Iterable
{
    /** RCS informations. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/roadmap/RoadMapModel.java#1 $";
      
    /**
     * Counter for the number of steps. This information is used to automatically create
     * the step numbers displayed next to the step. 
     */
    private int stepCount = 0;
    
    /**
     * List containing all individual steps.
     */
    private ArrayList<RoadMapStep> steps = new ArrayList<RoadMapStep>();
    
    /**
     * The currently selected step.
     */
    private String selectedStep = ""; //$NON-NLS-1$
    
    /**
     * Constructs an instance of this class.
     */
    public RoadMapModel()
    {
    }

    /**
     * Null is ignored. Each step added here gets the next 1-based number as text, so the third
     * step gets "3".
     */
    public void addStep(RoadMapStep step)
    {
        if(null!=step)
        {
            stepCount++;
            step.setNumber(String.valueOf(stepCount));
            steps.add(step);
        }
    }
    
    /**
     * This is a linear search by ID that returns the first match, or null if none matches.
     */
    public RoadMapStep getStep(String id)
    {
        RoadMapStep stepFound = null;
        for(RoadMapStep step:steps)
        {
            if(step.getID().equals(id))
            {
                stepFound = step;
                break;
            }
        }
        return stepFound;
    }
    
    public Iterator<RoadMapStep> iterator()
    {
        return steps.iterator();
    }
    
    /**
     * This returns the live list. Steps added through it get no number and are not counted in
     * stepCount.
     */
    public ArrayList<RoadMapStep> getSteps()
    {
        return steps;
    }
    
    /**
     * Resetting the counter makes numbering restart at "1" for the next step added.
     */
    public void clear()
    {
        stepCount = 0;
        steps.clear();
    }
    
    /**
     * Null is stored as "", so the equals calls in getNextRoadMapStepText never receive null.
     */
    public void setSelectedStep(String id)
    {
        selectedStep = id != null? id:""; //$NON-NLS-1$
    }
    
    public String getSelectedStepId()
    {
        return selectedStep;
    }
    
    /**
     * With no selection this returns the first step's text. It returns null when the selected step
     * is last or unknown, or when there are no steps.
     */
    public String getNextRoadMapStepText()
    {
        String nextStepText = null;

        // stepCount > 0 guards get(0). This only holds while every step has been added through
        // addStep.
        if(selectedStep.equals("") && stepCount > 0) //$NON-NLS-1$
        {
            nextStepText = steps.get(0).getText();
        }
        else
        {
            Iterator iter = steps.iterator();
            while(iter.hasNext())
            {
                RoadMapStep step = (RoadMapStep)iter.next();
                if(step.getID().equals(selectedStep) && iter.hasNext())
                {
                        nextStepText = ((RoadMapStep) iter.next()).getText();
                }
            }
        }

        return nextStepText;
    }
    
    public int getStepCount()
    {
        return stepCount;
    }
    
}
