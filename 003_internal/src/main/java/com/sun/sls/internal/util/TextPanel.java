package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsProperties;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * Special purpose class used as a text display label field
 */
public class TextPanel extends JLabel {

    public static String sccs_id = "@(#)TextPanel.java	1.23 04/09/01 SMI";

    private HTMLFormatter text = null;

    private JComponent comp = null;

    private int maxLineWidth = 0;

    private boolean isInputTrimmed = false;

    public TextPanel() {
        super();
        // The formatter is tied to this label until the second constructor replaces it.
        text = new HTMLFormatter(this);
        setFont(SlsProperties.getFont("sls.font.textpanelfont"));
        maxLineWidth = 0;
        isInputTrimmed = false;
        setForeground(SlsProperties.getColor("sls.color.black"));

        // comp defaults to this label, so removeAllLabels works for both constructors.
        comp = this;
    } // end of constructor

    /*
     * Constructor
     */
    public TextPanel(JComponent comp) {
        this();
        this.comp = comp;
        // Replaces the formatter made by this() so that it is built for comp. removeAllLabels
        // keeps using comp.
        text = new HTMLFormatter(comp);
    } // end of constructor

    /**
     * Sets the maximum width for this panel to use in wrapping text
     */
    public void setMaxWidth(int maxlinewidth) {
        maxLineWidth = maxlinewidth;
    } // end of setMaxWidth(int)

    /**
     * Sets the maximum width for this panel to use in wrapping text
     */
    public void setMaxWidth(String maxstringwidth) {
        // The width is measured once with the current font. A later font change does not update
        // it.
        maxLineWidth = getStringWidth(maxstringwidth);
    } // end of setMaxWidth(String)

    /**
     * Sets property to strip leading and trailing
     * spaces from displayed strings
     */
    public void setTrimProperty(boolean isInputTrimmed) {
        this.isInputTrimmed = isInputTrimmed;
    } // end of setTrimProperty(boolean)

    /**
     * Returns the string width in pixels (based on this component's font)
     */
    public int getStringWidth(String str) {
        FontMetrics fm = getFontMetrics(getFont());
        return (fm.stringWidth(str));
    } // end of getStringWidth

    /**
     * Returns the preferred size of the text panel given
     * the font and maximum width properties.
     */
    public synchronized Dimension getPreferredSize() {
        // A zero width means no wrapping limit, so the plain JLabel size is used.
        if (maxLineWidth == 0) {
            return (super.getPreferredSize());
        }
        int l = maxLineWidth;
        // A current width narrower than the maximum wraps at the current width. For example, with
        // a maximum of 300 and a width of 200, text wraps at 200 but the reported width stays 300.
        if (getSize().width > 0 && getSize().width < maxLineWidth)
            l = getSize().width;
        // Insets are taken off the wrap width. For example, 200 - (5 + 5) = 190.
        int w = l - (getInsets().left + getInsets().right);
        // The buffer reaches the label only in paintComponent, so the view is rebuilt from the
        // buffer before measuring.
        BasicHTML.updateRenderer(this, text.toString());
        View view = (View) getClientProperty(BasicHTML.propertyKey);
        // updateRenderer leaves no view for text that is not HTML, so an HTML view is forced here.
        if (view == null) {
            view = BasicHTML.createHTMLView(this, text.toString());
            putClientProperty(BasicHTML.propertyKey, view);
        }
        // A height of 0 lets the view wrap to the given width and report the height that needs.
        view.setSize(new Integer(w).floatValue(), 0.0f);
        int h = new Float(view.getPreferredSpan(View.Y_AXIS)).intValue()
                + (getInsets().bottom + getInsets().top);
        // The width is always the maximum, even when wrapping used a narrower width.
        return new Dimension(maxLineWidth , h);
    } // end of getPreferredSize

    /**
     * Returns the maximum size of the text panel given
     * the font and maximum width properties.
     */
    public synchronized Dimension getMaximumSize() {
        // The maximum equals the preferred size, so layouts do not stretch the panel.
        return getPreferredSize();
    } // end of getMaximumSize

    /**
     * Adds a centered line of text to the formatting buffer
     * The text is added to a new line
     */
    public void addCenteredText(String str) {
        // With trimming on, str must not be null, because trim() is called on it.
        if(isInputTrimmed) 
            text.addCenteredText(str.trim());
        else
            text.addCenteredText(str);
    } // end of addCenteredText

    /** 
     * Adds a header to the formatting buffer
     * The text is added to a new line
     */
    public void addHeader(String str) {
        if(isInputTrimmed) 
            text.addHeader(str.trim());
        else
            text.addHeader(str);
    } // end of addHeader(String)

    /**
     * Adds a paragraph break to the formatting buffer.
     * This is different than a new line
     */
    public void addBreak() {
        text.addBreak();
    } // end of addBreak()

    /**
     * Invokes addText and then calls addBreak
     * so that subsequent labels begin on a new line.
     */
    public void addLabel(String str) {
	addText(str);
	addBreak();
    } // end of addLabel

    /**
     * Adds an indented paragraph
     */
    public void addIndentedParagraph(String str) {
        if(isInputTrimmed) 
            text.addIndentedParagraph(str.trim());
        else
            text.addIndentedParagraph(str);
    } // end of addIndentedParagraph(String)

    /**
     * Adds text to the formatting buffer.
     * The text is concatenated to the last line in the buffer.
     */
    public void addText(String str) {
        if(isInputTrimmed) 
            text.addText(str.trim());
        else
            text.addText(str);
    } // end of addText(String)

    /**
     * Sets up a list. Must be followed by
     * a call to endlist to end the list
     */
    public void startList() {
        text.startList();
    } // end of startList

    /**
     * Ends a currently open a list
     */
    public void endList() {
        text.endList();
    } // end of endList

    /**
     * Sets the list type to ordered (numbered)
     * or unordered (bulleted or dashed)
     */
    public void setListType(boolean ordered) {
        text.setListType(ordered);
    } // end of setListType

    /**
     * Adds a list item line to the formatting buffer
     */
    public void addListItem(String text) {
        if(isInputTrimmed) 
            this.text.addListItem(text.trim());
        else
            this.text.addListItem(text);
    } // end of addListItem(String)

    /**
     * Removes all text lines from the formatter
     */
    public void removeAllLabels() {
	// The old buffer is discarded without a repaint. setText repaints itself.
	text = new HTMLFormatter(comp);
    } // end of removeAllLabels

    /**                                               
     * Sets the text of the text field                 
     */                                                
    public void setText(String str) {
        // Replaces the whole buffer instead of appending to it. Trimming still applies through
        // addText.
        removeAllLabels();
        addText(str);
        // The new text is shown only when paintComponent copies the buffer into the label.
        repaint();   
    } //             end of setText(String)

    /**
     * Redefined here to make sure we first set the HTML text string
     * on the JLabel.  We need to do this because the formatter builds
     * the label text as needed.  Then calls the superclass's paintComponent
     * to make sure that the text is displayed.
     */
    public void paintComponent(Graphics g) {
	// set the current text buffer in the super class
        super.setText(text.toString());
        // paint
        super.paintComponent(g);
    } // end of paintComponent
    
} // end of TextPanel class
