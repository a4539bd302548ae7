/*
 * Tests that MessageCatalog skips a base name with no bundle and finds a key in the next one. It
 * also checks that SlsMessages returns an unknown key as its own text, formatted when arguments
 * are given. Bundle is a ListResourceBundle loaded by its class name and holding a single key.
 */
package com.sun.sls.internal.common;

import static org.junit.Assert.assertEquals;

import java.util.ListResourceBundle;
import java.util.Locale;

import com.sun.sls.internal.l10n.MessageCatalog;
import org.junit.Test;

public class SlsMessagesTest {

    public static class Bundle extends ListResourceBundle {
	protected Object[][] getContents() {
	    return new Object[][] { { "Domain", "Dom\u00e4ne" } };
	}
    }

    /** a key a bundle holds gives its text; one no bundle holds gives the key */
    @Test
    public void bundleTextOrKey() {
	// "nope" has no bundle and is dropped, so "Domain" resolves in Bundle.
	MessageCatalog c = new MessageCatalog(new String[] { "nope", Bundle.class.getName() }, Locale.ROOT);
	assertEquals("Dom\u00e4ne", c.getMessage("Domain"));
	SlsMessages.initialize(1);
	assertEquals("12 Users", SlsMessages.getMessage("12 Users"));
	// The doubled quote is MessageFormat's escape, so the unknown key formats to one apostrophe
	// with {0} replaced by "3".
	assertEquals("Manager's 3", SlsMessages.getFormattedMessage("Manager''s {0}", new Object[] { "3" }));
    }
}
