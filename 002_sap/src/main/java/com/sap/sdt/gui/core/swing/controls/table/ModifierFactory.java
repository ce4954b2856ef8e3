/*
 * Maps a column type code to a new modifier: 0 text, 1 boolean, 2 choice and 3 file browse. Any
 * other code returns null. These are the codes that the modifiers' getType reports; TextModifier,
 * for example, returns 0.
 */
package com.sap.sdt.gui.core.swing.controls.table;

public class ModifierFactory {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ModifierFactory.java#1 $";

    public static AbstractModifier createModifier(int type) {
    	AbstractModifier modifier = null;
        switch(type){
		case 0:{
			modifier = new TextModifier();
			break;
		}
		case 1:{
			modifier = new BooleanModifier();
			break;
		}
		case 2:{
			modifier = new ChoiceModifier();
			break;
		}
		case 3:{
			modifier = new FileBrowseModifier();
			break;
		}
		default:{
			break;
		}
		}
		return modifier;
    }
}
