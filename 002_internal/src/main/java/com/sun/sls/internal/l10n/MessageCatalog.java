/*
 * Resolves message keys against resource bundles loaded for one locale, tried in the order their
 * base names were given. Formatting runs the found text through MessageFormat with that locale. A
 * base name with no bundle is dropped at construction. A key missing from every bundle comes back
 * as itself instead of raising MissingResourceException.
 */
package com.sun.sls.internal.l10n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	Looks a message up in each of its resource bundles in turn.  A key
 *	that no bundle holds is its own message.
 */
public class MessageCatalog {
    private Vector bundles = new Vector();
    private Locale locale;

    public MessageCatalog(String baseName, Locale locale) {
	this(new String[] { baseName }, locale);
    }

    public MessageCatalog(String[] baseNames, Locale locale) {
	this.locale = locale;
	for (int i = 0; i < baseNames.length; i++) {
	    try {
		// A missing bundle is skipped silently; if every name fails, bundles stays empty and every
		// key is returned unchanged.
		bundles.addElement(ResourceBundle.getBundle(baseNames[i], locale));
	    } catch (MissingResourceException e) {
	    }
	}
    }

    public String getMessage(String key) {
	for (int i = 0; i < bundles.size(); i++) {
	    try {
		return ((ResourceBundle)bundles.elementAt(i)).getString(key);
	    } catch (MissingResourceException e) {
	    }
	}
	// Reached when no bundle holds the key, including when the bundle list is empty.
	return key;
    }

    public String getFormattedMessage(String key, Object[] args) {
	// The key itself serves as the pattern when no bundle holds it, e.g. "Manager''s {0}" with "3"
	// gives "Manager's 3".
	MessageFormat format = new MessageFormat(getMessage(key), locale);
	return format.format(args);
    }

    public String getFormattedMessage(String key, Object arg1) {
	// A lone Object[] is spread into the argument list instead of being formatted as {0}.
	if (arg1 instanceof Object[]) {
	    return getFormattedMessage(key, (Object[])arg1);
	}
	return getFormattedMessage(key, new Object[] { arg1 });
    }

    public String getFormattedMessage(String key, Object arg1, Object arg2) {
	return getFormattedMessage(key, new Object[] { arg1, arg2 });
    }

    public String getFormattedMessage(String key, Object arg1, Object arg2, Object arg3) {
	return getFormattedMessage(key, new Object[] { arg1, arg2, arg3 });
    }
}
