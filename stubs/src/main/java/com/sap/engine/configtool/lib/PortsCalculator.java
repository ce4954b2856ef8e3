// Stand-in for the config tool's ports calculator (com.sap.engine.configtool.lib.PortsCalculator), written
// from its caller 011_j630 configutils.ConfigUtils630, which asks for the element ID prefix of an
// instance. The prefix is the instance number followed by two digits that tell the box apart (the box
// number's hash modulo 100), so each box of an instance number gets its own prefix.
package com.sap.engine.configtool.lib;

public class PortsCalculator {

    private final int instanceNumber;
    private final String boxNumber;
    private final String elementType;

    public PortsCalculator(int instanceNumber, String boxNumber, String elementType) {
        this.instanceNumber = instanceNumber;
        this.boxNumber = boxNumber;
        this.elementType = elementType;
    }

    public String getElementIdPrefix() {
        int box = boxNumber == null ? 0 : (boxNumber.hashCode() & 0x7fffffff) % 100;
        return String.valueOf(instanceNumber * 100 + box);
    }

    public String toString() {
        return elementType + " of instance " + instanceNumber + " on box " + boxNumber;
    }
}
