/*
 * Declares one lookup per resource type, each taking the component being painted and a uiResource
 * key, so that a manager can compute a value for that particular component. Object lookups signal
 * an unknown key with null and getCalcInt signals it with -1, so a manager can never return -1 as
 * a real value.
 */
package com.sap.plaf.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A manager that calculates UI resources for a component. Managers are registered with
 * com.sap.plaf.ResManager, which asks them in registration order for a uiResource key.
 * A manager that does not know a key returns null (getCalcInt: -1), so the next manager is asked.
 */
public interface SystemManagerI {

    public Insets getCalcInsets(JComponent c, String uiResource);

    public Border getCalcBorder(JComponent c, String uiResource);

    public Color getCalcColor(JComponent c, String uiResource);

    public Font getCalcFont(JComponent c, String uiResource);

    public Icon getCalcIcon(JComponent c, String uiResource);

    public String getCalcResource(JComponent c, String uiResource);

    public Object[] getCalcArray(JComponent c, String uiResource);

    /**
     * @return the value, or -1 if this manager does not know uiResource
     */
    public int getCalcInt(JComponent c, String uiResource);
}
