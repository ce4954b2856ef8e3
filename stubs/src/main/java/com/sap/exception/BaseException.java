// Stand-in for the vendor's exception base class (com.sap.exception.BaseException): a checked exception
// whose message is a localizable text (resource accessor + message id + parameters), optionally tied to a
// logging location, with a cause.
package com.sap.exception;

import java.util.Locale;

import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;

public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    private Location location;
    private ResourceAccessor accessor;
    private String messageId;
    private Object[] messageParams;

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public BaseException(Location location, Throwable cause) {
        super(cause);
        this.location = location;
    }

    public BaseException(ResourceAccessor accessor, String messageId, Object[] params) {
        this(null, accessor, messageId, params, null);
    }

    public BaseException(ResourceAccessor accessor, String messageId, Object[] params, Throwable cause) {
        this(null, accessor, messageId, params, cause);
    }

    public BaseException(Location location, ResourceAccessor accessor, String messageId) {
        this(location, accessor, messageId, null, null);
    }

    public BaseException(Location location, ResourceAccessor accessor, String messageId, Throwable cause) {
        this(location, accessor, messageId, null, cause);
    }

    public BaseException(Location location, ResourceAccessor accessor, String messageId, Object[] params) {
        this(location, accessor, messageId, params, null);
    }

    public BaseException(Location location, ResourceAccessor accessor, String messageId, Object[] params,
                         Throwable cause) {
        super(messageId, cause);
        this.location = location;
        this.accessor = accessor;
        this.messageId = messageId;
        this.messageParams = params;
    }

    public Location getLocation() {
        return location;
    }

    public String getMessageId() {
        return messageId;
    }

    public Object[] getMessageParameters() {
        return messageParams;
    }

    public String getLocalizedMessage(Locale locale) {
        if (messageId == null) {
            return super.getMessage();
        }
        if (accessor == null) {
            return messageId;
        }
        return accessor.getMessageText(locale, messageId, messageParams);
    }

    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }

    public String getMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }
}
