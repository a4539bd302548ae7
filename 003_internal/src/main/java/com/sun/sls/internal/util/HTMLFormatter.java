package com.sun.sls.internal.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

/**
 * Using this class, you can add HTML tags to a block of text to make it
 * look like you would want.  This class relies on the HTML P tag
 * to separate the added text into paragraphs.
 *
 * This class tries to make sure that font and color parameters are correct when
 * formatting text lines into a JLabel.  It takes the font and colors from the
 * component each time text is added, so that the label maintains font
 * continuity.  Because of this, it may be a good idea to set label parameters
 * before adding any text like so:
 *
 * JLabel label = new JLabel();
 * Font bigFont = new Font("Dialog", 0, 24);
 * label.setFont(bigFont);
 * label.setText("");
 * HTMLFormatter formatter = new HTMLFormatter(label);
 * formatter.addText("This text is large and on its own line");
 * formatter.addText("This text is also large, but on a new line");
 * label.setText(formatter.toString());
 */
public class HTMLFormatter {
    public static String sccs_id = "@(#)HTMLFormatter.java	1.6 11/14/00 SMI";

    private StringBuffer text;

    /**
     * Static, so a locale read from one formatter's component is used by every formatter.
     */
    private static Locale locale = null;
    private Color foreground = null;
    private Color background = null;
    private Font font = null;
    private Component c;
    private boolean numberedList;

    public HTMLFormatter(Component c) {
        this.c = c;
        text = new StringBuffer("<html>");

        numberedList = false;
    }

    private String getFontTag() {
        String s = "<FONT ";

        if (font != null) {
            // Use the localized font name if a locale is known.
            String fontName = font.getFontName();
            if (locale != null) {
                fontName = font.getFontName(locale);
            }

            // Unfortunately the size numbers associated with normal, small,
            // medium, and large in HTML are number 1 - 5.  These sizes are
            // assumed to be modeled (font.PLAIN ==  12), so try to get
            // the font size to a number based on that scale.
            int fontSize = font.getSize();
            // Maps point size onto the HTML 1-5 scale around 12 as normal: 12 gives 2, 16 gives 4,
            // 8 gives 0; integer division truncates toward zero, so 11 also gives 2.
            fontSize = fontSize - 12;
            fontSize = fontSize / 2;
            fontSize = fontSize + 2;

            s = s + "face=\"" + fontName + "\" " + "size=" + fontSize;
        }

        if (foreground != null) {
            // Each channel is written in hex with no zero padding, so a channel below 16 yields
            // one digit instead of two.
            s = s + " color=" + "#" +
                Integer.toString(foreground.getRed(), 16) +
                Integer.toString(foreground.getGreen(), 16) +
                Integer.toString(foreground.getBlue(), 16);
        }

        s = s + ">";

        return s;
    }

    private String getParagraphTag() {
        String s = "<P ";

        if (background != null) {
            s = s + " bgcolor=" + "#" +
                Integer.toString(background.getRed(), 16) +
                Integer.toString(background.getGreen(), 16) +
                Integer.toString(background.getBlue(), 16);
        }

        s = s + ">";

        return s;
    }

    public void addCenteredText(String s) {
        text.append("<CENTER>");
        addText(s);
        text.append("</CENTER>");
    }

    public void addHeader(String s) {
        s = "<UL>" + s + "</UL>";
        addCenteredText(s);
        text.append("<P>");
    }

    public void addBreak() {
        text.append("<P>");
    }

    public void addIndentedParagraph(String s) {
        text.append("<BLOCKQUOTE>");
        addText(s);
        text.append("</BLOCKQUOTE>");
    }

    public void addText(String s) {
        // If we're getting null text, something's wrong, so gracefully
        // return.
        if (s == null) {
            // Null text adds nothing, not even an empty paragraph.
            return;
        }
        
        // Font and colors are re-read from the component on every call, so changes made to the
        // component between calls show up in later paragraphs.
        if (c != null) {

            font = c.getFont();
            foreground = c.getForeground();
            background = c.getBackground();

            // Try to guess language...  If we guess wrong,
            // don't worry about it
            try {
                // getLocale throws when the component has no locale and no parent yet; the last
                // known locale is then kept.
                locale = c.getLocale();
            } catch (IllegalComponentStateException e) {
            }
        }

        text.append(getParagraphTag());
        text.append(getFontTag());

        if (font != null) {

            // Opening tags are bold then italic, closed in reverse order below, so the tags stay
            // properly nested.
            if (font.isBold()) {
                text.append("<B>");
            }

            if (font.isItalic()) {
                text.append("<I>");
            }
        }

        // The text is appended as given, so any markup in it is passed into the HTML unchanged.
        text.append(s);

        if (font != null) {

            if (font.isItalic()) {
                text.append("</I>");
            }

            if (font.isBold()) {
                text.append("</B>");
            }
        }

        text.append("</FONT>");
        text.append("</P>");
    }

    public void setListType(boolean numbered) {
        numberedList = numbered;
    }

    /**
     * Opens the font and style tags that endList closes; calls must be paired, with no setListType
     * call between them, or the closing list tag will not match the opening one.
     */
    public void startList() {
        if (c != null) {

            font = c.getFont();
            foreground = c.getForeground();
            background = c.getBackground();

            // Try to guess language...  If we guess wrong,
            // don't worry about it
            try {
                locale = c.getLocale();
            } catch (IllegalComponentStateException e) {
            }
        }

        text.append(getFontTag());

        if (font != null) {

            if (font.isBold()) {
                text.append("<B>");
            }

            if (font.isItalic()) {
                text.append("<I>");
            }
        }

        if (numberedList) {
            text.append("<OL>");
        } else {
            text.append("<UL>");
        }
    }

    /**
     * Closes tags in reverse of startList, using the font current now, which may differ from the
     * font used at startList if addText ran in between.
     */
    public void endList() {

        if (numberedList) {
            text.append("</OL>");
        } else {
            text.append("</UL>");
        }

        if (font != null) {

            if (font.isItalic()) {
                text.append("</I>");
            }

            if (font.isBold()) {
                text.append("</B>");
            }
        }

        text.append("</FONT>");
    }

    public void addListItem(String item) {
        item = "<LI>" + item + "</LI>";
        text.append(item);
    }

    /**
     * Resets the text only; the cached font, colors, locale and list type are kept.
     */
    public void removeAll() {
        text = new StringBuffer("<html>");
    }

    public String toString() {
        return text.toString();
    }
}
