package com.sun.sls.internal.util;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

/**
 * TriStateCheckBox provides a component that can be in one of three states:<BR>
 * Checked (true) Unchecked (false) or Indeterminant.<BR>
 * The Indeterminant state is used to indicate a false condition that has
 * a "mixed" value.  Subboxes or subcomponents have different values.
 * <P>
 * When an object is in indeterminant mode the UI shades the area
 * behind the check box icon.
 */
public class TriStateCheckBox
   extends JCheckBox
{
   public static String sccs_id =
   "@(#)TriStateCheckBox.java	1.2 07/31/00 SMI";

   private int tristate = 0;

   private boolean clickMode = true;

   /**
    * construct a tri state checkbox with true as mode
    * @param label the label to use for the checkbox
    */
   public TriStateCheckBox(String label) {
      this(label,true);
   }

   /**
    * construct a tristate checkbox with 3 or only 2 modes.
    * @param label the label to give the checkbox
    * @param mode if true a click on a checked box makes it indeterminant,
    *    otherwise the click unchecks it
    */
   public TriStateCheckBox(String label, boolean mode) {
      super(label);
      // The mode given to the model decides what a click on a checked box does.
      setModel(new TriStateButtonModel(mode));
      this.clickMode = mode;
   }

   /**
    * Return the class identifier that will
    * be used to construct the UI for this component
    * @return a class identifier used to contruct the UI component
    */
   public String getUIClassID() {
      return "TriStateCheckBoxUI";
   }

   /**
    * create a new UI for this component.
    */
   public void updateUI() {
      // Installs this UI directly, whatever the current look and feel is.
      setUI(new TriStateCheckBoxUI());
   }

   /**
    * determines if the state is indeterminant
    * @param indeterminant true if should set to indeterminant mode
    */
   public void setIndeterminant(boolean indeterminant) {
      ((TriStateButtonModel)model).setIndeterminant(indeterminant);
   }

   /**
    * Determined what the state is of the checkbox
    * @return true if the box is in indeterminant mode
    */
   public boolean isIndeterminant() {
      // Relies on the model set in the constructor. A model of any other type makes this cast
      // throw.
      return(((TriStateButtonModel)model).isIndeterminant());
   }

   /**
    * modification of ButtonModel to provide a new state
    */
   public static class TriStateButtonModel
      extends JToggleButton.ToggleButtonModel
   {
      /**  determine if the button pressing should go immediately to indeterminant (true) */
      public TriStateButtonModel(boolean mode) {
	 // Field initializers run before this body, so the given mode replaces the default of true.
	 clickMode = mode;
      }

      private boolean clickMode = true;

      /**
       * This bit is kept clear of DefaultButtonModel's ARMED, SELECTED, PRESSED, ENABLED and
       * ROLLOVER bits, which use 1 through 16.
       */
      public final static int INDETERMINANT = 0x40;

      /** @return true if the button is in indeterminant mode */
      public boolean isIndeterminant() {
         return ((stateMask & INDETERMINANT) != 0);
      }

      /** @return true if the button represents logical true.
	  This will return the value based on what would be shown on the ui.
        This is overridden since the TriStateButtonModel overrides setSelected. */
      public boolean isSelected() {
         // In a ButtonGroup, the group's selection decides, not the SELECTED bit.
         if (group != null) {
            return group.isSelected(this);
         }
         else {
            return (stateMask & SELECTED) != 0;
         }
      }

      /** @param b true if the button is to be set to logical true */
      public void setSelected(boolean b) {
         if (group != null) {
	    // use the button group to select
            group.setSelected(this, b);
         }
         else {
            // use the stateMask to store status
            if (b) {
               stateMask |= SELECTED;
            }
            else {
               stateMask &= ~SELECTED;
            }
         }
         // Unlike setIndeterminant, this fires change and item events even when the value stays
         // the same.
         fireStateChanged();
         fireItemStateChanged(new ItemEvent(this,
               ItemEvent.ITEM_STATE_CHANGED,
               this,
               isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
      }

      /** @param indeterminant true if the button is to be set to logical indeterminant state */
      public void setIndeterminant(boolean indeterminant) {

	 // Returns early when unchanged, so no events fire.
	 if (isIndeterminant() == indeterminant) {
	    return;
	 }

         if (indeterminant) {
            stateMask |= INDETERMINANT;
         }
         else {
            stateMask &= ~INDETERMINANT;
         }
         fireStateChanged();
         // Entering the indeterminate state is reported as SELECTED, the same as a real selection.
         fireItemStateChanged(new ItemEvent(this,
               ItemEvent.ITEM_STATE_CHANGED,
               this,
               isIndeterminant() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
      }

      /** sets whether or not the button is in pressed state */
      public void setPressed(boolean b) {
         // Repeated presses and presses on a disabled box change nothing.
         if ((isPressed() == b) || !isEnabled()) {
            return;
         }

         // A release while armed completes a click. With clickMode the cycle is unchecked,
         // checked, indeterminate, unchecked. Without it, a click toggles checked, and an
         // indeterminate box becomes unchecked.
         if (!b && isArmed()) {
	    if (isSelected() && !isIndeterminant()) {
	       if (clickMode) {
		  // The indeterminate state keeps the selected bit set; each setter fires its own events.
		  setSelected(true);
		  setIndeterminant(true);
	       } else {
		  setSelected(false);
	       }
	    } else if (isIndeterminant()) {
	       setSelected(false);
	       setIndeterminant(false);
            } else {
	       setSelected(true);
	       setIndeterminant(false);
	    }
         }

         if (b) {
	    stateMask |= PRESSED;
         } else {
            stateMask &= ~PRESSED;
         }
         fireStateChanged();
         // The action fires only after the state has changed and only on an armed release.
         if (!isPressed() && isArmed()) {
            fireActionPerformed(
            new ActionEvent(
                  this,
                  ActionEvent.ACTION_PERFORMED,
                  getActionCommand()));
         }
      }
   }
}
