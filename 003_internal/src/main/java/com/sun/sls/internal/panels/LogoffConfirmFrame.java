package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

import java.awt.Font;
import java.awt.event.ActionListener;

/*
 * This class defines a special Frame that asks the user whether to
 * log off now or log off later.  It is used after changes that take
 * effect the next time the user logs on.
 *
 */

public class LogoffConfirmFrame extends RestartConfirmFrame implements ActionListener
{
     public static String sccs_id = "@(#)LogoffConfirmFrame.java\t1.6 04/11/00 SMI";
     private static Font f;
     public static final int LOGOFF_CANCEL = 0;
     public static final int LOGOFF_LATER = 1;
     /**
      * Result codes; LOGOFF_LATER is the default set in the constructor.
      */
     public static final int LOGOFF_NOW = 2;

  /*
    *  BEGIN CONSTRUCTOR
    */

     public LogoffConfirmFrame(boolean e)
     {
          this(e, SlsMessages.getMessage("The changes you have made will take effect the next time you log on. You " +
                                "must first log off, which you can choose to do now or later, and " +
                                "then log on again."));
     }

     public LogoffConfirmFrame(boolean enableNow, String message)
     {
          super(enableNow, message);
          setTitle (SlsMessages.getMessage("Confirm Server Logoff"));
          // Defaults to log off later until the user picks a button.
          result = LOGOFF_LATER;
          now.setText (SlsMessages.getMessage("Log Off Now"));
          later.setText (SlsMessages.getMessage("Log Off Later"));
     }

  /*
    *  END CONSTRUCTOR
    */

  /*
  *  END CLASS DEF LogoffConfirmFrame
  */
}
