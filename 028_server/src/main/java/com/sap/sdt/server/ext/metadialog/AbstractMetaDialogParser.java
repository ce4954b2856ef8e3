/*
 * Builds dialog controls on an SDTPanel from a meta-dialog XML element. parseMetaDialog checks the
 * root tag, skips type 2 children and hands type 3 content to parseContent. parseContent parses
 * groups and a header whose text becomes an Additional Information block. parseGroup recurses into
 * nested groups and passes each input, choice, table, text and output element to the sub-parsers
 * built in the constructor. Those sub-parsers get this object, so they share its id list,
 * dependency manager and resolver. Subclasses supply parseHeader and storeInputIdent.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractMetaDialogParser implements MetaDialogConstants
{
    protected String       diagTitle                 = null;
    protected String       diagDescription           = null;
    private InputParser    inputParser               = null;
    private ChoiceParser   choiceParser              = null;
    private TableParser    tableParser               = null;
    private OutputParser   outputParser              = null;
    private TextParser     textParser                = null;
    private HtmlParser     htmlParser                = null;
    private DependencyManager depManager             = null;
    /**
     * Holds every id registered through addID for the duplicate check; a null entry stands for an
     * element without an id attribute.
     */
    private Vector<String> vecIDs                    =null;
    private final SDTInternalListener resolver;
    private XMLElementIF msg                         =null;

    /**
     *
     * @param resolver
     *            The {@link SDTInternalListener} used to resolve requests.
     */
    protected AbstractMetaDialogParser(SDTInternalListener resolver)
    {
        this.resolver = resolver;
        this.vecIDs = new Vector<String>();
        this.depManager = new DependencyManager();

        // Each sub-parser gets this object, so they all share one id list, one dependency manager
        // and one resolver.
        this.htmlParser = new HtmlParser(this);
        this.inputParser = new InputParser(this);
        this.choiceParser = new ChoiceParser(this);
        this.tableParser = new TableParser(this);
        this.outputParser = new OutputParser(this);
        this.textParser = new TextParser(this);
    }

    public String getDiagTitle()
    {
        return diagTitle;
    }

    public String getDiagDescription()
    {
        return diagDescription;
    }

    public void parseMetaDialog(SDTPanel parent, XMLElementIF msg) throws MetaDialogException
    {
        // A root element whose name differs from tag name 0 is ignored: the method returns without
        // adding controls and without throwing.
        if (msg.getName().equals(MetaDialogMapper.getTagName(0)))
        {
            String additionalInformation = null;

            Iterator<XMLElementIF> it = msg.getSubElements();

            while (it.hasNext())
            {
                XMLElementIF sub = it.next();

                // An unknown child aborts with InvalidTagException, but any controls that earlier
                // children added stay in parent.
                switch (MetaDialogMapper.getTagType(sub.getName()))
                {
                    case 2:
                   	 // this portion is not parsed
                        break;
                    case 3: // content
                        // With several content children the last one decides: if a later one
                        // returns null, it clears text found earlier, and no Additional
                        // Information block is shown.
                        additionalInformation = parseContent(parent, sub);
                        break;
                    default:
                        throw new InvalidTagException(this, sub.getName(), msg.getName());
                }
            }

            if (additionalInformation != null)
            {
                SDTStyledText st = new SDTStyledText(false);
                // The text is placed into the HTML markup as it is, without escaping.
                st.setText("<html><b>Additional Information</b><br>"
                        + additionalInformation + "</html>");
                parent.add(st);
            }
        }
    }

    protected abstract String parseHeader(SDTPanel parent, XMLElementIF msg)
    throws MetaDialogException;

    /**
     * Stores an input identifier together with its control.
     *
     * @param identifier
     *            The input identifier
     * @param control
     *            The associated input control
     */
    protected abstract void storeInputIdent(Object identifier, SDTControl control);

    /**
     * The last three arguments pass unchanged to nested groups and to every sub-parser, so all
     * controls in a group subtree get the same dependency settings.
     */
    void parseGroup(SDTPanel parent, XMLElementIF msg, boolean enablesDisables,
                    SDTControl dependantFrom, boolean isParentEnabled)
    throws MetaDialogException
    {
        SDTPanel panel = null;

        // Parse alignment attribute
        String alignstr = msg.getAttrStringNull(MetaDialogMapper.getAttrName(1));

        // A group gets its own panel with layout 0 only when its align attribute equals attribute
        // name 21; otherwise its children go straight into parent.
        if ((alignstr != null) && (alignstr.equals(MetaDialogMapper.getAttrName(21))))
        {
            panel = new SDTPanel();
            panel.setLayout(0);
        }

        // The group's id joins the shared list. A missing id is stored as null, so a second
        // element without an id then fails with DuplicateIdException.
        addID(msg);

        Iterator<XMLElementIF> it = msg.getSubElements();

        while (it.hasNext())
        {
            XMLElementIF sub = it.next();

            switch (MetaDialogMapper.getTagType(sub.getName()))
            {
                case 7: // group
                    parseGroup((panel != null) ? panel : parent, sub, enablesDisables,
                    		   dependantFrom, isParentEnabled);
                    break;
                case 9: // input header

                    // A header without content adds nothing.
                    if (sub.getContent() != null)
                    {
                        SDTStyledText st = new SDTStyledText(false);
                        st.setText("<html><b>" + sub.getContent() + "</b><br></html>");

                        if (panel != null)
                        {
                            panel.add(st);
                        }
                        else
                        {
                            parent.add(st);
                        }
                    }

                    break;
                case 10:
                    addID(sub);
                    getInputParser().parseInput((panel != null) ? panel : parent, sub, enablesDisables,
                    				  		  dependantFrom, isParentEnabled);
                    break;
                case 11:
                    addID(sub);
                    getChoiceParser().parseChoice((panel != null) ? panel : parent, sub, enablesDisables,
                    					  	    dependantFrom, isParentEnabled);
                    break;
                case 14:
                    addID(sub);
                    getTableParser().parseTable((panel != null) ? panel : parent, sub, 
                    						    enablesDisables, dependantFrom, isParentEnabled);
                    break;
                // Text elements, like input headers, are not registered through addID, so their
                // ids take no part in the duplicate check.
                case 15:
                    getTextParser().parseText((panel != null) ? panel : parent, sub, enablesDisables,
                    				   		  dependantFrom, isParentEnabled);
                    break;
                case 16:
                    addID(sub);
                    getOutputParser().parseOutput((panel != null) ? panel : parent, sub, enablesDisables,
                    		                  	   dependantFrom, isParentEnabled);
                    break;
                default:
                    throw new InvalidTagException(this, sub.getName(), msg.getName());
            }
        }

        // The group panel is attached to parent only after all of its children have been added to
        // it.
        if (panel != null)
        {
            parent.add(panel);
        }
    }

    /**
     * The duplicate check uses the bare id, but the stored entry carries the prefix. With prefix
     * t, id a is stored as t.a, so a later a, whether bare or with the same prefix, is not found
     * by contains.
     */
    void addID(final String prefix, XMLElementIF msg) throws DuplicateIdException
    {
        String id = msg.getAttrStringNull(MetaDialogMapper.getAttrName(0));

        if (getVecIDs().contains(id))
        {
            throw new DuplicateIdException(this, msg.getName(),
            		msg.getAttrStringNull(MetaDialogMapper.getAttrName(0)));
        }

        if (prefix != null)
        {
            id = prefix + "." + id;
        }

        getVecIDs().add(id);
    }

    void addID(XMLElementIF msg) throws DuplicateIdException
    {
        addID(null, msg);
    }

    InputParser getInputParser()
    {
        return inputParser;
    }

    ChoiceParser getChoiceParser()
    {
        return choiceParser;
    }

    TableParser getTableParser()
    {
        return tableParser;
    }

    OutputParser getOutputParser()
    {
        return outputParser;
    }

    TextParser getTextParser()
    {
        return textParser;
    }

    HtmlParser getHtmlParser()
    {
        return htmlParser;
    }

    DependencyManager getDepManager()
    {
        return depManager;
    }

    Vector<String> getVecIDs()
    {
        return vecIDs;
    }

    XMLElementIF getMsg()
    {
        return msg;
    }

    SDTInternalListener getResolver()
    {
        return resolver;
    }

    /**
     * Groups at this level start with enablesDisables true, no controlling control and an enabled
     * parent. As with content elements, the text of the last header is the one returned.
     */
    private String parseContent(SDTPanel parent, XMLElementIF msg)
    throws MetaDialogException
    {
        String additionalInformation = null;

        Iterator<XMLElementIF> it = msg.getSubElements();

        while (it.hasNext())
        {
            XMLElementIF sub = it.next();

            switch (MetaDialogMapper.getTagType(sub.getName()))
            {
                case 7: // group
                    parseGroup(parent, sub, true, null, true);
                    break;
                case 8: // content header
                    additionalInformation = parseHeader(parent, sub);
                    break;
                default:
                    throw new InvalidTagException(this, sub.getName(), msg.getName());
            }
        }

        return additionalInformation;
    }
}
