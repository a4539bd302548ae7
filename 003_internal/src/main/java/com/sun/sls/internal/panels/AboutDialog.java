/*
 * Shows an About window with a banner image, the legal text, a logo image and a Close button, and
 * it also has a scrolling credits mode. init fills the credit list with 90 strings.
 * AboutPanel.init draws those strings once into an offscreen image. While the panel's names flag
 * is set, run() asks for a repaint every 200 ms, and AboutPanel.update draws the image shifted by
 * y1 and moves y1 up 3 pixels on each paint. When the scroll ends, run() shows the Close button
 * again and clears the flag so the normal children are painted.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class AboutDialog extends IconFrame
	implements ActionListener, MouseListener, Runnable {

	public static String sccs_id =
	    "@(#)AboutDialog.java	1.36 03/22/01 SMI";

	/**
	 * Also serves as the content pane; its names flag chooses between painting the normal children
	 * and painting the credits scroll.
	 */
	AboutPanel contents;

	/**
	 * x1 is the left edge of each credit line. y1 is the scroll position: init sets it to 160 and
	 * each credits paint lowers it by 3.
	 */
	int x1;
	int y1;

	Vector namestring;
	boolean names = false;

	Thread displaythread = null;

	/**
	 * Number of credit strings, copied from namestring in init; it sizes the offscreen image and
	 * sets the point where run() stops.
	 */
	int namecount = 0;
	/**
	 * Offscreen buffer that holds every credit line, created by AboutPanel.init; update draws it
	 * without a null check, so it must exist before names is set.
	 */
	Graphics offG;
	Image offImage;

	int realwidth = 400;
	int realheight = 280;

	JButton ok;
	JLabel banner;
	JLabel logos;

	/**
	 * Both colors are read from live components in the constructor: labelcolor from the banner
	 * label's foreground, veryLightGray from the Close button's background. The credits and fills
	 * therefore use those components' colors.
	 */
	Color labelcolor = null;
	Color veryLightGray = null;

	MainPage parent = null;

	public AboutDialog(MainPage parent) {
		super(SlsMessages.getMessage("About PC NetLink Server Manager"));
		this.parent = parent;
		contents = new AboutPanel(this);
		setContentPane(contents); // replaces JFrame's default content pane
		contents.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));

		banner = new JLabel(SlsImages.about_banner);
		labelcolor = banner.getForeground();
		logos = new JLabel(SlsImages.about_logos);
		ok = new JButton(SlsMessages.getMessage("Close"));
		ok.setActionCommand("close");
		veryLightGray = ok.getBackground();

		SlsUtilities.setMnemonicForComponent(
			ok, "sls.mnemonic.aboutdialog.close");

		TextPanel textPanel = new TextPanel();
		// Limit the legal text to the banner image's width so the text block is no wider than the
		// banner above it.
		textPanel.setMaxWidth((banner.getIcon()).getIconWidth());
		textPanel.setBackground(veryLightGray);
		textPanel.setFont(SlsProperties.getFont("sls.font.aboutfont"));
		textPanel.addText(
			SlsMessages.getMessage(
				"Copyright 2000 Sun Microsystems, Inc. All rights reserved."));
		textPanel.addBreak();
		textPanel.addText(
			SlsMessages.getMessage(
				"Sun, Sun Microsystems, the Sun Logo, Solaris, and Java are trademarks or registered trademarks of Sun Microsystems, Inc. in the U.S. and other countries. Use is subject to license terms. Third-party software, including font technology, is copyrighted and licensed from Sun suppliers."));
		textPanel.addBreak();
		textPanel.addText(
			SlsMessages.getMessage(
				"Solaris (TM) PC NetLink software incorporates AT&T's Advanced Server for Unix, Version 4.0."));
		textPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		contents.add(banner);
		contents.add(textPanel);
		contents.add(logos);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.RIGHT));
		JPanel buttonPanel2 = new JPanel();
		buttonPanel2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.CENTER));
		contents.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		buttonPanel2.add(ok);
		// Widen the button row by 15 pixels over its packed size, which leaves room beside the
		// Close button inside the right-aligned column.
		Dimension foo = (buttonPanel2.getPreferredSize());
		foo.width += 15;
		buttonPanel2.setPreferredSize(foo);

		buttonPanel.add(buttonPanel2);
		contents.add(buttonPanel);
		// This must come after contents.add(buttonPanel): the button has a root pane only once it
		// sits inside the frame's content pane. Making it the default button lets Enter fire
		// "close".
		ok.getRootPane().setDefaultButton(ok);
		// Escape sends the same "close" command straight to this listener from anywhere in the
		// window, so both keys go through actionPerformed's visibility check.
		KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		ok.registerKeyboardAction(this, "close", esc, JComponent.WHEN_IN_FOCUSED_WINDOW);
		// pack runs before init so the window already has its packed size when init positions it.
		pack();
		init();
	}

	public void init() {
		// EasterEgg fills itself with the 90 credit strings in its constructor; namecount caches
		// that size.
		namestring = new EasterEgg(this);
		namecount = namestring.size();

		// These must be set before AboutPanel.init runs, because init draws each line at y1 + i*20
		// - 3 using y1's value at that moment.
		x1 = 150;
		y1 = 160;

		SlsUtilities.positionWindow(
			this,
			parent.getTreeManager().getSelectionManager());
		// The Close button's listener is attached here, after construction; the Escape binding
		// already targets this object directly.
		ok.addActionListener(this);
		contents.addMouseListener(this);
		logos.addMouseListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("close")) {
			// While the credits scroll, the Close button is hidden, so Enter and Escape are both
			// ignored until run() makes the button visible again.
			if (ok.isVisible()) {
				displaythread = null;
				dispose();
			} else
				SlsDebug.debug("ignoring ActionEvent");
		}
	}

	/**
	 * Drives the credits scroll. y1 changes only in update's names branch, dropping by 3 on each
	 * completed paint, and the loop ends once y1 is at or below 50 - namecount*20. With 90 strings
	 * the limit is 50 - 1800 = -1750. Starting from y1 = 160 that takes 637 paints (1910 / 3,
	 * rounded up), with a 200 ms pause between repaint requests.
	 */
	public void run() {
		// scroll the names upwards until the last one has passed the top
		while (y1 > 50 - namecount * 20) {
			contents.repaint();
			try {
				Thread.sleep(200);
			} catch (Exception ex) {
				SlsDebug.debug("Exception ex: " + ex.getMessage());
			}
		}
		// Restore the Close button and normal painting; validate and repaint lay the frame out
		// again with the button showing.
		ok.setVisible(true);
		contents.names = false;

		validate();
		repaint();
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Content pane that paints one of two things. Normally it paints its child components over a
	 * veryLightGray fill; when names is true, it paints the scrolling credits from the dialog's
	 * offscreen image.
	 */
	static class AboutPanel extends JPanel {
		public boolean names;
		/**
		 * Makes the first credits paint clear the whole window area once; later paints clear only
		 * the top 50-pixel band.
		 */
		public boolean firsttime;
		private final AboutDialog dialog;

		AboutPanel(AboutDialog dialog){
            this.dialog = dialog;
			names = false;
			firsttime = true;
		}

		/**
		 * Width and height come from getSize(); init uses them to size the offscreen image and
		 * update uses them to offset it.
		 */
		public int getWidth() {
			return getSize().width;
		}

		public int getHeight() {
			return getSize().height;
		}

		/**
		 * Builds the offscreen image at panel width by (two panel heights + 20 pixels per credit
		 * line) and fills it with veryLightGray. Each string is drawn at x1 with a baseline of y1
		 * + i*20 - 3. With y1 = 160, the first baseline is 157 and the 90th is 157 + 89*20 = 1937.
		 * Call this only after the frame is shown, because createImage returns null for a
		 * component that is not displayable.
		 */
		public void init() {
			dialog.offImage =
				createImage(getWidth(), getHeight() + dialog.namecount * 20 + getHeight());
			dialog.offG = dialog.offImage.getGraphics();
			dialog.offG.setFont(new Font("dialog", Font.BOLD, 12));
			dialog.offG.setColor(dialog.veryLightGray);
			dialog.offG.fillRect(
				0, 0, getWidth(), getHeight() + dialog.namecount * 20 + getHeight());

			for (int i = 0; i < dialog.namecount; i++) {
				String s = (String) dialog.namestring.elementAt(i);
				char[] string = s.toCharArray();
				dialog.offG.setColor(dialog.labelcolor);
				dialog.offG.drawChars(
					string,
					0,
					string.length,
					dialog.x1,
					dialog.y1 + i * 20 - 3);
			}
		}

		/**
		 * paint goes through update so both modes share one drawing routine.
		 */
		public void paint(Graphics g) {
			update(g);
		}

		public void update(Graphics g) {
			// In credits mode, the clip and fills use the enclosing window's size rather than this
			// panel's size.
			Component example = SlsUtilities.getWindow(this);

			if (names) {
				if (firsttime) {
					firsttime = false;
					g.setClip(0, 0, example.getWidth(), example.getHeight());
					g.setColor(dialog.veryLightGray);
					g.fillRect(0, 0, example.getWidth(), example.getHeight());
					setBackground(dialog.veryLightGray);
				}
				// Each paint refills the top 50-pixel band and clips below it, so credit lines
				// disappear at y = 50 as they rise. The image is drawn at y1 - getHeight(), then
				// y1 drops by 3, which moves the text up 3 pixels per paint.
				g.setColor(dialog.veryLightGray);
				g.fillRect(0, 0, example.getWidth(), 50);
				g.setClip(0, 50, example.getWidth(), example.getHeight());
				g.drawImage(dialog.offImage, 0, dialog.y1 - getHeight(), this);
				dialog.y1 = dialog.y1 - 3;
			} else {
				// Normal mode: fill with veryLightGray, then let JPanel paint the children
				// (banner, text, logos, button row).
				g.setClip(0, 0, getWidth(), getHeight());
				g.setColor(dialog.veryLightGray);
				g.fillRect(0, 0, getWidth(), getHeight());
				setBackground(dialog.veryLightGray);
				super.paint(g);
			} //end if
		} //end update

	}

	/**
	 * Credit list: the constructor appends 90 strings in display order, with blank entries
	 * separating the groups. tmpstring only holds each string until it is added.
	 */
	static class EasterEgg extends Vector {

		String tmpstring;
		private final AboutDialog dialog;

		// only used by the easter egg; these strings are not localized
		public EasterEgg(AboutDialog dialog) {
            this.dialog = dialog;
			tmpstring = " ";
			addElement(tmpstring);
			tmpstring = "PC NetLink";
			addElement(tmpstring);
			tmpstring = "brought to you by...";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Management";
			addElement(tmpstring);
			tmpstring = "Contributor 1";
			addElement(tmpstring);
			tmpstring = "Contributor 2";
			addElement(tmpstring);
			tmpstring = "Contributor 3";
			addElement(tmpstring);
			tmpstring = "Contributor 4";
			addElement(tmpstring);
			tmpstring = "Contributor 5";
			addElement(tmpstring);
			tmpstring = "Contributor 6";
			addElement(tmpstring);
			tmpstring = "Contributor 7";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Development";
			addElement(tmpstring);
			tmpstring = "Contributor 8";
			addElement(tmpstring);
			tmpstring = "Contributor 9";
			addElement(tmpstring);
			tmpstring = "Contributor 10";
			addElement(tmpstring);
			tmpstring = "Contributor 11";
			addElement(tmpstring);
			tmpstring = "Contributor 12";
			addElement(tmpstring);
			tmpstring = "Contributor 13";
			addElement(tmpstring);
			tmpstring = "Contributor 14";
			addElement(tmpstring);
			tmpstring = "Contributor 15";
			addElement(tmpstring);
			tmpstring = "Contributor 16";
			addElement(tmpstring);
			tmpstring = "Contributor 17";
			addElement(tmpstring);
			tmpstring = "Contributor 18";
			addElement(tmpstring);
			tmpstring = "Contributor 19";
			addElement(tmpstring);
			tmpstring = "Contributor 20";
			addElement(tmpstring);
			tmpstring = "Contributor 21";
			addElement(tmpstring);
			tmpstring = "Contributor 22";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Release Engineer";
			addElement(tmpstring);
			tmpstring = "Contributor 23";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Quality Assurance";
			addElement(tmpstring);
			tmpstring = "Contributor 24";
			addElement(tmpstring);
			tmpstring = "Contributor 25";
			addElement(tmpstring);
			tmpstring = "Contributor 26";
			addElement(tmpstring);
			tmpstring = "Contributor 27";
			addElement(tmpstring);
			tmpstring = "Contributor 28";
			addElement(tmpstring);
			tmpstring = "Contributor 29";
			addElement(tmpstring);
			tmpstring = "Contributor 30";
			addElement(tmpstring);
			tmpstring = "Contributor 31";
			addElement(tmpstring);
			tmpstring = "Contributor 32";
			addElement(tmpstring);
			tmpstring = "Contributor 33";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Documentation";
			addElement(tmpstring);
			tmpstring = "Contributor 34";
			addElement(tmpstring);
			tmpstring = "Contributor 35";
			addElement(tmpstring);
			tmpstring = "Contributor 36";
			addElement(tmpstring);
			tmpstring = "Contributor 37";
			addElement(tmpstring);
			tmpstring = "Contributor 38";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Marketing";
			addElement(tmpstring);
			tmpstring = "Contributor 39";
			addElement(tmpstring);
			tmpstring = "Contributor 40";
			addElement(tmpstring);
			tmpstring = "Contributor 41";
			addElement(tmpstring);
			tmpstring = "Contributor 42";
			addElement(tmpstring);
			tmpstring = "Contributor 43";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Localization";
			addElement(tmpstring);
			tmpstring = "Contributor 44";
			addElement(tmpstring);
			tmpstring = "Contributor 45";
			addElement(tmpstring);
			tmpstring = "Contributor 46";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Field Training";
			addElement(tmpstring);
			tmpstring = "Contributor 47";
			addElement(tmpstring);
			tmpstring = "Contributor 48";
			addElement(tmpstring);
			tmpstring = "Contributor 49";
			addElement(tmpstring);
			tmpstring = "Contributor 50";
			addElement(tmpstring);
			tmpstring = "Contributor 51";
			addElement(tmpstring);
			tmpstring = "Contributor 52";
			addElement(tmpstring);
			tmpstring = "Contributor 53";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Performance Testing";
			addElement(tmpstring);
			tmpstring = "Contributor 54";
			addElement(tmpstring);
			tmpstring = "Contributor 55";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Customer Environment Test";
			addElement(tmpstring);
			tmpstring = "Contributor 56";
			addElement(tmpstring);
			tmpstring = "Contributor 57";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "SunService Support Readiness";
			addElement(tmpstring);
			tmpstring = "Contributor 58";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Graphic Artists";
			addElement(tmpstring);
			tmpstring = "Contributor 59";
			addElement(tmpstring);
			tmpstring = "Contributor 60";
			addElement(tmpstring);
			tmpstring = " ";
			addElement(tmpstring);

			tmpstring = "Administrator";
			addElement(tmpstring);
			tmpstring = "Contributor 61";
			addElement(tmpstring);
		}
	}
}
