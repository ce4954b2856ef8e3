package com.sap.sdt.engine.core.controls;

import java.util.List;

/**
 * addInformation is overloaded for String and List<String>. A call with a bare null argument
 * therefore does not compile unless it is cast. Manual actions use two distinct method names
 * instead.
 */
public interface SDTInterventionBoxIF extends SDTComponentIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTInterventionBoxIF.java#1 $";

    /**
     * Adds action to manual action list
     * 
     * @param   manualAction action to add
     */
    public void addManualAction(String manualAction);

    /**
     * Adds list of actions to manual action list
     * 
     * @param   manualActions list of actions
     */
    public void addManualActions(List<String> manualActions);

    /**
     * Adds information to information list
     * 
     * @param information   information to add
     */
    public void addInformation(String information);

    /**
     * Adds list of information to information list
     * 
     * @param   informationList     list of information
     */
    public void addInformation(List<String> informationList);

    /**
     * Adds a button to button bar area of intervention box
     * 
     * @param   button  button to add
     */
    public void addButton(SDTButtonIF button);

    /**
     * Removes a button from button array
     * 
     * @param button    button to remove
     */
    public void removeButton(SDTButtonIF button);
}
