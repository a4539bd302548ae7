package com.sun.sls.internal.util;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * General purpose two position (on/off) toggle button
 * that can be used for situations where a checkbox or
 * menu item isn't appropriate.
 */
public class TwoStateButton
   extends JToggleButton
{
   public static String sccs_id =
   "@(#)TwoStateButton.java	1.6 06/08/01 SMI";

   public TwoStateButton(Icon image) {
      super(image);
   }
   
   /** sets whether the button is selected */
   public void setState(boolean state) {
      // setSelected fires the usual toggle button events.
      setSelected(state);
   }

   /** toggles the selected state of the button */
   public void changeState() {
      setSelected(!isSelected());
   }

   /** @return true if the button is selected */
   public boolean getState() {
      return(isSelected());
   }

   /**
    * Return the class identifier that will
    * be used to construct the UI for this component
    * @return a class identifier used to contruct the UI component
    */
   public String getUIClassID() {
      return "TwoStateButtonUI";
   }

   /**
    * create a new UI for this component.
    */
   public void updateUI() {
      // Installs this UI directly, whatever the look and feel is. getUIClassID names the same
      // class.
      setUI(new TwoStateButtonUI());
   }
} /* end of TwoStateButton class */
