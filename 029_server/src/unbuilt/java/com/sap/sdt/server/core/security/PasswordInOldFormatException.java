package com.sap.sdt.server.core.security;

import com.sap.sdt.util.diag.DiagException;

/**
 * Signals a password stored in an old format.
 */
public class PasswordInOldFormatException extends DiagException
{
}
