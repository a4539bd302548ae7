/*
 * A performance section that shows only one wrapped message on a white background, at a fixed 540
 * by 260 preferred size. clone() builds a new BlankPanel with the same text and view, then wraps
 * it in a PerformancePanel that also receives this instance.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.TextPanel;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

class BlankPanel extends DefaultSectionContents {

    String text = null;

    PerformanceView perfView;

    BlankPanel(String text, PerformanceView perfView) {

        this.text = text;
        this.perfView = perfView;
        TextPanel tp = new TextPanel();

        tp.setFont(SlsProperties.getFont("sls.font.largefont"));
        tp.setMaxWidth(450);
        // Used only to borrow the default label foreground for the message text.
        JLabel	lbl = new JLabel();
        tp.setBackground(SlsProperties.getColor("sls.color.white"));
        tp.setForeground(lbl.getForeground());

        // Add some text to the display
        //
        tp.addText(text);
        tp.setBorder(BorderFactory.createEmptyBorder(0, 15,0,0));


        setLayout (new ColumnLayout ());
        add (tp);

        setBackground(SlsProperties.getColor("sls.color.white"));
        setBorder(BorderFactory.createEmptyBorder(50,10,0,0));
        setPreferredSize(new Dimension(540, 260));
    }

    /**
     * Cloning returns a PerformancePanel rather than a BlankPanel, pairing the fresh copy with
     * this original.
     */
    public Object clone() {
        BlankPanel blank = new BlankPanel(text, perfView);
        return new PerformancePanel(perfView, blank, this);
    }

}
