package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTCatalogIF;
import com.sap.sdt.engine.core.controls.catalog.CatalogNode;

/**
 * <p>
 * SDTCatalog is the server-side interface for a tree structure
 * of editable items </p>
 */
public final class SDTCatalog
    extends SDTComponent
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTCatalog.java#1 $";

    /**
     * Construcor
     */
    public SDTCatalog()
    {
        super(32);
    }

    /**
     * Set the icon for information field
     */
    public void setInfoImage(final byte[] imageData)
    {
        // The image is not stored, so clients that connect later never receive it.
        delegate().setInfoImage(imageData);
    }

    /**
     * Get the root node for the content of the tree
     * @return the root node
     */
    public CatalogNode getRootNode()
    {
        // The same instance is handed to every new client delegate in updateDelegate.
        return rootNode;
    }

    /**
     * Set the next button moving to the next dialog beyond this page.
     * @param button the button
     */
    public void setNextButton(
        final SDTButton button)
    {
        this.buttonNext = button;
        // The button must not be null. Its proxy is replaced by each client's own button delegate.
        delegate().setNextButton((SDTButtonIF) buttonNext.getDelegate());
    }

    /**
     * Set the text to be shown in the label above the tree.
     */
    public void setLabelText(final String text)
    {
        labelText = text;
        delegate().setLabelText(labelText);
    }

    /**
     * Get the id of the currently selected catalog node
     * @return selected control ID
     */
    public String getSelectedID()
    {
        return selectedID;
    }

    public void updateControl()
    {
        // The proxy returns the value from the last client iterated, in arbitrary order, and null
        // when there are no clients.
        selectedID = delegate().getSelectedID();
    }

    @Override
    protected Class getInterface()
    {
        return SDTCatalogIF.class;
    }

    @Override
    protected SDTBaseIF createDelegate(final ClientID cid)
    {
        return getFactory(cid).createCatalog();
    }

    @Override
    protected void updateDelegate(final ClientID cid)
    {
        delegate(cid).setRootNode(rootNode);
        // The next button and the label text are optional and are sent only once they have been
        // set.
        if (buttonNext != null)
        {
            delegate(cid).setNextButton((SDTButtonIF) buttonNext.getDelegate(cid));
        }
        if (labelText != null)
        {
            delegate(cid).setLabelText(labelText);
        }
        super.updateDelegate(cid);
        // initalize is called after all other commands have been sent to the client
        delegate(cid).initialize();
    }

    private final SDTCatalogIF delegate()
    {
        return (SDTCatalogIF) getDelegate();
    }

    private final SDTCatalogIF delegate(final ClientID cid)
    {
        final DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTCatalogIF) cntr.get(cid);
    }

    /**
     * Created eagerly, so setRootNode never receives null.
     */
    private CatalogNode rootNode = new CatalogNode();

    private SDTButton buttonNext;

    private String selectedID;

    private String labelText;
}
