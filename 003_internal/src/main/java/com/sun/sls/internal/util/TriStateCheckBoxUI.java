/*
 * Paints a TriStateCheckBox in the Metal look, with one shared UI object handed out by createUI.
 * paint first lays out the icon and label, then fills the background. It picks an icon from the
 * model's state, draws it, and finally draws the text and the focus mark. The indeterminate state
 * is shown by a darker square behind the icon area.
 */
package com.sun.sls.internal.util;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * Draws a tristate check box
 */
public class TriStateCheckBoxUI
   extends javax.swing.plaf.metal.MetalCheckBoxUI
{
   public static String sccs_id =
   "@(#)TriStateCheckBoxUI.java	1.2 07/31/00 SMI";

   /**
    * The same instance serves every component, and paint is synchronized, so painting through it
    * happens one call at a time.
    */
   private static final TriStateCheckBoxUI triUI = new TriStateCheckBoxUI();

   public static ComponentUI createUI(JComponent c) {
      return triUI;
   }

   public synchronized void paint(Graphics g, JComponent c) {
      // Both casts assume the component is a TriStateCheckBox holding a TriStateButtonModel;
      // anything else throws ClassCastException.
      TriStateCheckBox b = (TriStateCheckBox)c;
      TriStateCheckBox.TriStateButtonModel model = (TriStateCheckBox.TriStateButtonModel)b.getModel();
      Dimension size = c.getSize();
      int w = size.width;
      int h = size.height;
      g.setFont(c.getFont());
      FontMetrics fm = g.getFontMetrics();
      Rectangle viewRect = new Rectangle(size);
      Rectangle iconRect = new Rectangle();
      Rectangle textRect = new Rectangle();
      Icon icon = b.getIcon();

      // Fills iconRect and textRect in place, sizing for the default icon when none is set, and
      // returns the text, shortened if it does not fit.
      String text = SwingUtilities.layoutCompoundLabel(
            c, fm, b.getText(), (icon != null) ? icon : getDefaultIcon(),
            b.getVerticalAlignment(),
            b.getHorizontalAlignment(),
            b.getVerticalTextPosition(),
            b.getHorizontalTextPosition(),
            viewRect,
            iconRect,
            textRect,
            getDefaultTextIconGap(b));

      // fill background
      if (c.isOpaque()) {
	 if (!model.isIndeterminant()) {
	    g.setColor(b.getBackground());
	    g.fillRect(0, 0, size.width, size.height);
	 } else {
            // The whole background is filled first, then the darker fill is limited to iconRect,
            // which is why layout must run before this step.
            g.setColor(b.getBackground());
            g.fillRect(0, 0, size.width, size.height);
            g.setColor(b.getBackground().darker());
            g.fillRect(iconRect.x, iconRect.y,iconRect.width,iconRect.height);
	 }
      }

      // Paint the check box icon
      if (icon != null) {
         // Checks run in order: disabled, pressed and armed, selected, rollover, then
         // indeterminate. A box that is both selected and indeterminate therefore takes the
         // selected branch.
         if (!model.isEnabled() ) {
            icon = b.getDisabledIcon();
         }
         else if (model.isPressed() && model.isArmed()) {
            icon = b.getPressedIcon();
            if (icon == null) {
               // Use selected icon
               icon = b.getSelectedIcon();
            }
         }
         else if (model.isSelected()) {
            if (b.isRolloverEnabled() && model.isRollover()) {
               icon = b.getRolloverSelectedIcon();
               if (icon == null) {
                  icon = b.getSelectedIcon();
               }
            }
            else {
               icon = b.getSelectedIcon();
            }
         }
         else if (b.isRolloverEnabled() && model.isRollover()) {
            icon = b.getRolloverIcon();
         }
         else if (model.isIndeterminant()) {
            icon = b.getSelectedIcon();
         }

         // Falls back to the plain icon when the icon for that state is unset.
         if (icon == null) {
            icon = b.getIcon();
         }
         icon.paintIcon(c, g,iconRect.x, iconRect.y);
      }
      else {
         getDefaultIcon().paintIcon(c, g,iconRect.x, iconRect.y);
      }

      if (text != null) {
         if (model.isEnabled()) {
            g.setColor(b.getForeground());
            // The baseline is the text top plus the font ascent; the mnemonic character is
            // underlined.
            BasicGraphicsUtils .drawString(g,text, model.getMnemonic(),textRect.x, textRect.y + fm.getAscent());
         }
         else {
            g.setColor(b.getBackground().darker());
            BasicGraphicsUtils
            .drawString(g,text, model.getMnemonic(),textRect.x, textRect.y + fm.getAscent());
         }
         // Focus is drawn only when the laid-out text has a non-empty area.
         if (b.hasFocus() && b.isFocusPainted() && textRect.width > 0 && textRect.height > 0) {
            paintFocus(g, textRect, size);
         }
      }
   }
}
