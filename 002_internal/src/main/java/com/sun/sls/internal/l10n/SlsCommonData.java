package com.sun.sls.internal.l10n;

import java.util.ListResourceBundle;

public class SlsCommonData extends ListResourceBundle {
	/**
	 * Keys are the English strings themselves, so a lookup with an untranslated key still yields
	 * readable text.
	 */
	static final Object[][] contents = {
		// System Node Types
		{"UNKNOWN", "UNKNOWN"},
		{"Primary Domain Controller", "Primary Domain Controller"},
		{"Backup Domain Controller", "Backup Domain Controller"},
	};

	// Override the contents method from ListResourceBundle
	public Object[][] getContents() {
		return contents;
	}
}
