/*
 * Opens help for a node's how-to topic by turning base.getHowToUrl() into a URL through
 * SlsUtilities and showing it; a malformed URL is only logged and no help appears.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.util.SlsUtilities;

import java.net.MalformedURLException;
import java.net.URL;

public class HowToHelper {

	public static String sccs_id =
		"@(#)HowToHelper.java\t1.2 04/11/00 SMI";

	public void init(BaseNode base) {
		URL url = null;

		try {
			String topic = base.getHowToUrl();
			url = new URL(SlsUtilities.createURLString(topic));

		} catch (MalformedURLException e) {
			SlsDebug.debug("Couldn't open howto help: malformed url.");
			return;
		}

		SlsUtilities.showHelp(url);

	}
}
