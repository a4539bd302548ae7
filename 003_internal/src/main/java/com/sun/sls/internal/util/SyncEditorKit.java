package com.sun.sls.internal.util;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.swing.text.html.StyleSheet;

/**
 * An HTMLEditorKit that loads its documents synchronously and uses
 * its own link controller.
 *
 */
public class SyncEditorKit extends HTMLEditorKit {

    public static String sccs_id = "@(#)SyncEditorKit.java	1.6 04/11/00 SMI";

    public SyncEditorKit() {
	super();
	StyleSheet defaultStyles = getStyleSheet();
	defaultStyles.addRule("body { font-family: Serif; }");
    }

    public Document createDefaultDocument() {
	HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();
	// load synchronously
	doc.setAsynchronousLoadPriority(-1);
	return doc;
    }

    /*
     * Called whenever this editor kit is installed on <code>c</code>.
     *
     * @param c  the editor pane
     */
    public void install(JEditorPane c) {
        // Made lazily and dropped in deinstall, so each install after a deinstall gets a fresh
        // controller.
        if (linkHandler == null) {
	    linkHandler = new SyncLinkController();
        }
	c.addMouseListener(linkHandler);
	c.addMouseMotionListener(linkHandler);
    }

    /*
     * Called whenever this editor kit is replaced.  Called on the
     * old editor kit.
     *
     * @param c  the editor pane
     */

    public void deinstall(JEditorPane c) {
	c.removeMouseListener(linkHandler);
	c.removeMouseMotionListener(linkHandler);
	// Clearing it lets a later install add a new controller instead of adding the same one twice.
	linkHandler = null;
    }

    // mouse and mouse motion listener installed on the editor pane
    private SyncLinkController linkHandler = null;

    static class SyncLinkController extends HTMLEditorKit.LinkController
	    implements MouseMotionListener
    {

	/**
         * Called when the mouse is moved; fires a hyperlink event for
         * the position under the mouse.
         *
         * @param e the mouse event
         */
        public void mouseMoved(MouseEvent e) {
          JEditorPane editor = (JEditorPane) e.getSource();

          // Link tracking only applies in a read only pane, as with the standard kit.
          if (!editor.isEditable()) {
            JEditorPane html = (JEditorPane) e.getSource();
	    Point pt = new Point(e.getX(), e.getY());
	    int pos = html.viewToModel(pt);
	    // viewToModel returns a negative value when there is no text position under the point.
	    if (pos >= 0) enterLink(pos, html);
          }
        }

	// drag events are ignored
	public void mouseDragged(MouseEvent e) {

	}

	// Fires ENTERED if there is a link at pos, EXITED otherwise.
	protected void enterLink(int pos, JEditorPane html) {
	    Document doc = html.getDocument();
	    if (doc instanceof HTMLDocument) {
		HTMLDocument hdoc = (HTMLDocument) doc;
		Element e = hdoc.getCharacterElement(pos);
		AttributeSet a = (AttributeSet) e.getAttributes().getAttribute(HTML.Tag.A);
		String href = (a != null) ? (String) a.getAttribute(HTML.Attribute.HREF) : null;
		HyperlinkEvent ent;
		// Moving across text outside a link fires EXITED each time, not only on leaving a link.
		if (href != null) {
		    URL url;
		    try {
			// A malformed href still fires ENTERED, with a null URL and the raw text in the
			// description.
			url = new URL(hdoc.getBase(), href);
		    } catch (MalformedURLException m) {
			url = null;
		    }
		    ent = new HyperlinkEvent(html, HyperlinkEvent.EventType.ENTERED,
					     url, href);
		} else {
		    ent = new HyperlinkEvent(html, HyperlinkEvent.EventType.EXITED,
					     null, href);
		}
		html.fireHyperlinkUpdate(ent);
	    }
	}

	// the platform file separator
	static char filesep = System.getProperty("file.separator").charAt(0);
 
	// Replaces '/' in the link with the platform file separator
	// before firing the ACTIVATED event.
        protected void activateLink(int pos, JEditorPane html) {
            Document doc = html.getDocument();
            if (doc instanceof HTMLDocument) {
                HTMLDocument hdoc = (HTMLDocument) doc;
                Element e = hdoc.getCharacterElement(pos);
                AttributeSet a = (AttributeSet) e.getAttributes().getAttribute(HTML.Tag.A);
                String href = (a != null) ? (String) a.getAttribute(HTML.Attribute.HREF) : null;
		String hrefNew = null;
                if (href != null) {
		    // Separators are changed before resolving against the base, so listeners get the
		    // platform form both in the URL and in the description.
		    hrefNew = href.replace('/',filesep);
                    URL url;
                    try {
                        url = new URL(hdoc.getBase(),hrefNew);
                    } catch (MalformedURLException m) {
                        url = null;
                    }
		    HTMLFrameHyperlinkEvent evt = null;
		    html.fireHyperlinkUpdate(new HyperlinkEvent(html,
			HyperlinkEvent.EventType.ACTIVATED, url, hrefNew));
                }
            }
        }
            
    }
}
