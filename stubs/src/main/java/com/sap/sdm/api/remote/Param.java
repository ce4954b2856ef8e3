// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.Param): a substitution parameter of the
// SDM server (name, display name, type, value, hidden flag). Called by 012_j700 DeploymentManagerImpl.
package com.sap.sdm.api.remote;

public class Param {

    private final ParamType type;
    private final String name;
    private final String displayName;
    private Object value;
    private final boolean hidden;

    public Param(ParamType type, String name, String displayName, Object value, boolean hidden) {
        this.type = type;
        this.name = name;
        this.displayName = displayName;
        this.value = value;
        this.hidden = hidden;
    }

    public String getName() throws RemoteException { return name; }
    public String getDisplayName() throws RemoteException { return displayName; }
    public ParamType getType() throws RemoteException { return type; }
    public boolean valueShallBeHidden() throws RemoteException { return hidden; }
    public Object getValueObject() throws RemoteException { return value; }

    public void setValue(Object value) throws RemoteException {
        this.value = value;
    }

    public String getValueString() throws RemoteException { return value == null ? null : value.toString(); }
    public boolean getValueBoolean() throws RemoteException { return Boolean.valueOf(String.valueOf(value)).booleanValue(); }
    public byte getValueByte() throws RemoteException { return number().byteValue(); }
    public short getValueShort() throws RemoteException { return number().shortValue(); }
    public int getValueInt() throws RemoteException { return number().intValue(); }
    public long getValueLong() throws RemoteException { return number().longValue(); }
    public float getValueFloat() throws RemoteException { return number().floatValue(); }
    public double getValueDouble() throws RemoteException { return number().doubleValue(); }

    private Number number() throws RemoteException {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return new java.math.BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new RemoteException("Parameter " + name + " has no numeric value: " + value, e);
        }
    }

    public String toString() {
        return name + "=" + (hidden ? "********" : String.valueOf(value));
    }
}
