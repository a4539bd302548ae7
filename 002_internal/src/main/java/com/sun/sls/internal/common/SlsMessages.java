package com.sun.sls.internal.common;

import com.sun.sls.internal.l10n.MessageCatalog;

import java.util.Locale;

/**
 *	This is a uniform way for all classes in the SLS to retrieve message
 *	catalog strings.  This class is a layer on top of the MessageCatalog
 *	class in com.sun.sls.internal.l10n.
 *
 */

public class SlsMessages {
    public static String sccs_id = "@(#)SlsMessages.java 1.2 98/06/15 SMI";

    private static MessageCatalog catalog = null;

    private static final String COMMON = "com.sun.sls.internal.l10n.SlsCommonData";

    /**
     * Chooses the program's own bundle: 0 is the client's, 1 the server's.
     * Both also use the common bundle.
     */
    public static void initialize(int program) {
	String own = (program == 0) ? "com.sun.sls.internal.l10n.SlsClientData"
				    : "com.sun.sls.internal.l10n.SlsServerData";
	catalog = new MessageCatalog(new String[] { own, COMMON }, Locale.getDefault());
    }

    /**
     * The catalog is created lazily on first use with the default locale at that moment, and is
     * then kept for the life of the class; this check is not synchronized.
     */
    public static MessageCatalog getMessageCatalog() {
	if (catalog == null) {
	    catalog = new MessageCatalog(COMMON, Locale.getDefault());
	}
	return catalog;
    }

    public static String getMessage(String key) {
	return getMessageCatalog().getMessage(key);
    }

    public static String getFormattedMessage(String key, Object[] args) {
	return getMessageCatalog().getFormattedMessage(key, args);
    }

    public static String getFormattedMessage(String key, Object arg1) {
	return getMessageCatalog().getFormattedMessage(key, arg1);
    }

    public static String getFormattedMessage(String key, Object arg1, Object arg2) {
	return getMessageCatalog().getFormattedMessage(key, arg1, arg2);
    }

    public static String getFormattedMessage(String key, Object arg1, Object arg2, Object arg3) {
	return getMessageCatalog().getFormattedMessage(key, arg1, arg2, arg3);
    }
}
