/*
 * Fills a SlideShow from an XML element. For version 1.0 it reads the delay and mode attributes,
 * decodes each non-empty slide child from Base64, and adds it to the show via addSlide. Any other
 * version, or a missing version attribute, leaves the show untouched.
 */
package com.sap.sdt.server.core.services.slides;

import com.sap.sdt.util.misc.Base64Codec;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

public class SlideShowParser {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/slides/SlideShowParser.java#1 $";

    private static final String ATTR_VERSION       = "version";
    private static final String ATTR_DELAY         = "delay";
    private static final String ATTR_MODE          = "mode";
    public static final String ELEM_SLIDE          = "slide";
    public static final String VALUE_ORDER         = "order";
    public static final String VALUE_SHUFFLE       = "shuffle";

    private SlideShow slideShow                    = null;

    public SlideShowParser(SlideShow slideShow) {
        this.slideShow = slideShow;
    }

    public void parse(XMLElementIF elem) {
        String version = "";
        // A failed version lookup is only printed, which leaves version empty so the 1.0 branch is
        // skipped.
        try {
            version = elem.getAttrString(ATTR_VERSION);
        } catch (XMLException xmlE) {
            xmlE.printStackTrace();
        }
        if (version.equals("1.0")) {
            try {
                // A missing or non-numeric delay makes the Integer constructor throw
                // NumberFormatException, which is swallowed so the show keeps its current delay.
                slideShow.setDelay((new Integer(elem.getAttrStringNull(ATTR_DELAY))).intValue());
            } catch (NumberFormatException enf) {
            }
            String modeAttr = elem.getAttrStringNull(ATTR_MODE);
            // Any mode value other than order or shuffle, including a missing one, falls back to
            // order.
            SlideShow.Mode mode = SlideShow.Mode.order;
            if (VALUE_ORDER.equals(modeAttr)) {
                mode = SlideShow.Mode.order;
            } else if (VALUE_SHUFFLE.equals(modeAttr)) {
                mode = SlideShow.Mode.shuffle;
            }
            slideShow.setMode(mode);
            Iterator it = elem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) it.next();
                String name = subElem.getName();
                // Children with other names are skipped, and the slides that are added keep
                // document order.
                if (name.equals(ELEM_SLIDE)) {
                    String base64EncodedImage = subElem.getContentTrimmed();
                    if ((base64EncodedImage != null) && (base64EncodedImage.length() > 0)) {
                        slideShow.addSlide(Base64Codec.decode(base64EncodedImage.toCharArray()));
                    }
                }
            }
        }
    }
}
