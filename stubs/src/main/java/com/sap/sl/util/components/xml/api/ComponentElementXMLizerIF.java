// Stand-in for the XML form of a component element (returned by
// com.sap.sl.util.components.xml.api.ComponentElementXMLizerFactoryIF): gives the component element
// the XML describes. Called by 014_j710 compdetector.ComponentDetector710.
package com.sap.sl.util.components.xml.api;

import com.sap.sl.util.components.api.ComponentElementIF;

public interface ComponentElementXMLizerIF {

    ComponentElementIF getComponentElement();
}
