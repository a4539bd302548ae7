/*
 * A Metal theme whose eight base colours come from sls.color.swing.* properties, falling back to
 * DefaultMetalTheme's colours for any property that yields no colour. Each getter has its own
 * flag. The first lookup that returns null clears the flag, and from then on that colour is taken
 * from the default theme without asking the properties again.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class PropertyMetalTheme extends DefaultMetalTheme {
    /**
     * All flags start true, so the first call to each getter tries the property. None is ever set
     * back to true, so a colour added later is not seen by this instance.
     */
    private boolean primary1Enabled = true;
    private boolean primary2Enabled = true;
    private boolean primary3Enabled = true;
    private boolean secondary1Enabled = true;
    private boolean secondary2Enabled = true;
    private boolean secondary3Enabled = true;
    private boolean whiteEnabled = true;
    private boolean blackEnabled = true;

    protected ColorUIResource getPrimary1() {
	Color toReturn = null;
	// For example, if sls.color.swing.primary1 is unset, the first call clears primary1Enabled and
	// returns the default primary1. Every later call skips the lookup and returns the default too.
	if (primary1Enabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.primary1");
	}
	if (toReturn == null) {
	    primary1Enabled = false;
	    return super.getPrimary1();
	} else {
	    // Wrapping the colour in a ColorUIResource marks it as coming from the look and feel, so
	    // switching look and feel can replace it; a new wrapper is made on every call.
	    return new ColorUIResource(toReturn);
	}
    }

    protected ColorUIResource getPrimary2() {
	Color toReturn = null;
	if (primary2Enabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.primary2");
	}
	if (toReturn == null) {
	    primary2Enabled = false;
	    return super.getPrimary2();
	} else {
	    return new ColorUIResource(toReturn);
	}
    }

    protected ColorUIResource getPrimary3() {
	Color toReturn = null;
	if (primary3Enabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.primary3");
	}
	if (toReturn == null) {
	    primary3Enabled = false;
	    return super.getPrimary3();
	} else {
	    return new ColorUIResource(toReturn);
	}
    }


    protected ColorUIResource getSecondary1() {
	Color toReturn = null;
	if (secondary1Enabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.secondary1");
	}
	if (toReturn == null) {
	    secondary1Enabled = false;
	    return super.getSecondary1();
	} else {
	    return new ColorUIResource(toReturn);
	}
    }

    protected ColorUIResource getSecondary2() {
	Color toReturn = null;
	if (secondary2Enabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.secondary2");
	}
	if (toReturn == null) {
	    secondary2Enabled = false;
	    return super.getSecondary2();
	} else {
	    return new ColorUIResource(toReturn);
	}
    }

    protected ColorUIResource getSecondary3() {
	Color toReturn = null;
	if (secondary3Enabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.secondary3");
	}
	if (toReturn == null) {
	    secondary3Enabled = false;
	    return super.getSecondary3();
	} else {
	    return new ColorUIResource(toReturn);
	}
    }

    protected ColorUIResource getWhite() {
	Color toReturn = null;
	if (whiteEnabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.white");
	}
	if (toReturn == null) {
	    whiteEnabled = false;
	    return super.getWhite();
	} else {
	    return new ColorUIResource(toReturn);
	}
    }

    protected ColorUIResource getBlack() {
	Color toReturn = null;
	if (blackEnabled == true) {
	    toReturn = SlsProperties.getColor("sls.color.swing.black");
	}
	if (toReturn == null) {
	    blackEnabled = false;
	    return super.getBlack();
	} else {
	    return new ColorUIResource(toReturn);
	}
    }
}
