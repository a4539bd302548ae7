/*
 * Draws a fixed-width text label in two forms: a truncated one shown normally and a full one on
 * the active background shown while selected. The constructor builds both panels, splitting the
 * text with getLine into JLabels stacked in a ColumnLayout, and select and deselect swap which
 * panel is the child. In big mode the text wraps centered, up to three lines when unselected and
 * as many as needed when selected; otherwise it is a single left-aligned line.
 */
package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class IconLabel extends JPanel {
  
    public static String sccs_id = "@(#)IconLabel.java\t1.10 04/09/01 SMI";
    
    private int numlines;
    private int width;
    private String text;
    private Font font;
    private JComponent smallLabel, fullLabel;
    private boolean big;

    public IconLabel(String label, int width, Font font, boolean big) {
        this.text = label;
        this.width = width;
        this.font = font;
        this.big = big;
        
        if (this.big) 
            numlines = 3;
        else
            numlines = 1;
        
        setBackground(SlsProperties.getColor("sls.color.white"));
        setForeground(SlsProperties.getColor("sls.color.black"));
        smallLabel = getSmallLabel();
	fullLabel = getFullLabel();
        add(smallLabel);
    }
    
    /**
     * Stops at numlines even if text remains, so the rest is not shown; the panel height is fixed
     * to numlines lines when big.
     */
    private JPanel getSmallLabel() {
        
        int offset = 0;
        int linesUsedAlready = 0;
	FontMetrics metrics = getFontMetrics(font);
        int height = metrics.getHeight();
        JLabel label;
	JPanel ret = new JPanel();
        
        ret.setBackground(SlsProperties.getColor("sls.color.white"));
        ret.setForeground(SlsProperties.getColor("sls.color.black"));
        ret.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
        if (big)
            ret.setPreferredSize(new Dimension(width, height*numlines));
        else
            ret.setPreferredSize(new Dimension(width, height));
        
        while (offset < text.length() && linesUsedAlready < numlines) {
            label = new JLabel();
            if (big)
                label.setHorizontalAlignment(SwingConstants.CENTER);
	    else {
                label.setHorizontalAlignment(SwingConstants.LEFT);
	        label.setVerticalAlignment(SwingConstants.CENTER);
	    }
            offset += getLine(label, metrics, text.substring(offset), false);
            ret.add(label);
            linesUsedAlready++;
        }
	return ret;
    }
    // returns how much of the string it actually printed
    private int getLine(JLabel label, FontMetrics metrics, String running, boolean ellipse) {
        int width1;
	String s;
	label.setFont(font);
        label.setPreferredSize(new Dimension(width, metrics.getHeight()));
        label.setForeground(SlsProperties.getColor("sls.color.black"));
        s = running;
        // When the whole remainder fits, its full length is returned, which ends the caller's
        // loop.
        if ((metrics.stringWidth(s)) <= width){
            label.setText(s);
            return s.length();
        }
        width1 = s.length();
	
        // Otherwise trailing characters are dropped one at a time until the text fits, then it is
        // cut back to the last space after index 0. With room for 10 characters, "hello big world"
        // shrinks to "hello big ", is cut to "hello big" and returns 9, so the next line starts at
        // " world".
        while (metrics.stringWidth(s) > width) {
            int stripLocation = 1;
            if (ellipse)
                stripLocation = 4;
            
            s = s.substring(0, s.length() - stripLocation);
            width1--;
            if (ellipse)
                s = SlsMessages.getFormattedMessage("{0}...", s );
        }
        int i = 0;
	if ((i = s.lastIndexOf(" ")) > 0) {
	    s = s.substring(0, s.lastIndexOf(" "));
	    if (ellipse)
	        SlsMessages.getFormattedMessage("{0}...", s );
	}
        label.setText(s);
        return s.length();
    }

    private JPanel getFullLabel() {
        int offset = 0;
        FontMetrics metrics = getFontMetrics(font);
        int height = metrics.getHeight();
	JLabel label;
        JPanel ret = new JPanel();

        ret.setBackground(SlsProperties.getColor("sls.color.active"));
        ret.setForeground(SlsProperties.getColor("sls.color.black"));
        ret.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));
	/* If the label is not big don't expand the
	   string to a number of lines, just display it like
	   normal */
        if (!big) {
            label = new JLabel();
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setVerticalAlignment(SwingConstants.CENTER);
            label.setFont(font);
            label.setForeground(SlsProperties.getColor("sls.color.black"));
            label.setText(text);
	    ret.add(label);
	    ret.setPreferredSize(new Dimension(metrics.stringWidth(text), height));
	    return ret;
	}
	// If we are here, then we are big.
	int linesUsedAlready = 0;
        // Wraps until getLine has used up the whole text, and the panel grows to that many lines.
        do {
	    label = new JLabel();
	    label.setHorizontalAlignment(SwingConstants.CENTER);
            offset += getLine(label, metrics, text.substring(offset), false);
	    ret.add(label);
            linesUsedAlready++;
        } while (offset < text.length());
	ret.setPreferredSize(new Dimension(width, height*linesUsedAlready));
	
	
	return ret;
    }
    /**
     * invalidate only marks the layout stale; the swap shows once the container is validated
     * again.
     */
    public void select() {
        remove(smallLabel);
        add(fullLabel);
        invalidate();
    }
    public void deselect() {
        remove(fullLabel);
        add(smallLabel);
        invalidate();
    }
}

/*
 * Local Variables:
 * mode: java
 * fill-column: 70
 * End:
 */
