/*
 * Holds the common state of a review element in plain fields: an id fixed at construction, a
 * caption, a help id and three flags for the selector check-box. The flags start as hidden,
 * enabled and unticked. Subclasses state their kind through getType. All state travels with the
 * object when it is serialized, so the field types must stay serializable.
 */
package com.sap.sdt.engine.core.controls.review;

import java.io.Serializable;

/**
 * Base class of the elements shown in a review: an id, a caption, a help id and the state of the
 * element's selector check-box. The selector is shown only for visible inputs.
 *
 * @see ReviewInputGroup
 */
public abstract class ReviewInput implements Serializable
{
    /** The id of the ui element. */
    private String id = null;

    /** The caption of the element. */
    private String caption = null;

    /** The id of the element's help item. */
    private String helpId = null;

    /** Whether the selector is shown; without one the caption is shown as a label. */
    private boolean visible = false;

    /** Whether the selector can be changed. */
    private boolean enabled = true;

    /** Whether the selector is ticked. */
    private boolean selected = false;

    /**
     * Constructs an instance of this class
     * 
     * @param id the id for the ui element
     */
    public ReviewInput(String id)
    {
        // The id has no setter, so it stays as given, null included.
        this.id = id;
    }

    /**
     * Returns coding of the element's type: group 0, field 1, check box 2, combobox 3, table 4.
     */
    public abstract int getType();

    public String getID()
    {
        return id;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public String getHelpId()
    {
        return helpId;
    }

    public void setHelpId(String helpId)
    {
        this.helpId = helpId;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        // selected is kept apart from enabled, so code can still tick a disabled selector.
        this.selected = selected;
    }
}
