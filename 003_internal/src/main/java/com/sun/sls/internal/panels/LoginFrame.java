/*
 * Shows a log-on frame that collects a Solaris server name, a user name and a password, and keeps
 * them only when OK is pressed. The constructor builds the three labeled fields and registers the
 * frame as action, document, window and focus listener on them. The editable flag decides whether
 * the server name can be typed, and which title and instructions appear. Document events on the
 * server and user fields keep OK enabled only while both are non-empty. OK copies the field values
 * into the fields read by the getters and sets loggedIn; Cancel, Escape or closing the window
 * leaves loggedIn false.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * This class defines a special Frame that is used to initiate a login or connect
 * to server action.
 *
 */

public class LoginFrame extends SlsFrame implements ActionListener, DocumentListener, WindowListener, FocusListener
{
     public static String sccs_id = "@(#)LoginFrame.java\t1.27 10/02/00 SMI";

     /**
      * Runs once, when the class loads. The throwaway fields exist only to reach the JTextField
      * and JPasswordField keymaps and remove their Enter binding, so that Enter can go to the
      * default OK button set in the constructor.
      */
     static
     {
         // remove the Enter key binding from the text field keymaps
         JTextComponent tf = new JTextField ();
         KeyStroke k = KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, 0);
         tf.getKeymap().removeKeyStrokeBinding (k);
         JPasswordField pwf = new JPasswordField ();
         pwf.getKeymap().removeKeyStrokeBinding (k);
     }

     private boolean done = false;
     /**
      * User name field, limited to 8 characters by the constructor.
      */
     private FilteredTextField uname;
     private JTextField serv;
     private JPasswordField pass;
     private JButton ok;
     /**
      * Values captured when OK is pressed. Until then username and password are null, and
      * servername holds the value passed to the constructor.
      */
     private String
          username,
          password,
          servername;
     /**
      * True only after OK. Cancel resets it to false, and a window-manager close leaves it
      * unchanged.
      */
     private boolean loggedIn = false;
     /**
      * Thread that ran the constructor, returned by getCallingThread.
      */
     private Thread thread;
     private PropertyHelp help;
     /**
      * Text field that last lost focus temporarily. focusGained uses it to leave that field's
      * caret and selection alone when focus comes back.
      */
     private Component c = null;

  /*
    *  BEGIN CONSTRUCTOR
    */

     public LoginFrame(String servername, String defaultUsername, boolean editable)
     {
          // Placeholder title. It is always replaced by one of the two setTitle calls below,
          // chosen by the editable flag.
          super ("Log On");

          // Records the constructing thread, not a later event thread, so callers can later find
          // which thread opened the frame.
          thread = Thread.currentThread();

          // Kept as-is so that getServername still returns it if the user cancels.
          this.servername = servername;
          uname = new FilteredTextField (12);
          // With a limit of 8, typing more characters has no effect on the user name.
          uname.setMaxLength (8);
          if (defaultUsername != null)
              uname.setText (defaultUsername);

          uname.addFocusListener (this);
          // Only the server and user name documents are watched, because the password does not
          // affect whether OK is enabled.
          uname.getDocument().addDocumentListener (this);

          pass = new JPasswordField (12);
          pass.addFocusListener (this);
          serv = new JTextField (12);
          serv.addFocusListener (this);
          serv.getDocument().addDocumentListener (this);

          // Empty 15-pixel margin on every side of the main panel.
          mainPanel.setBorder (BorderFactory.createEmptyBorder(15, 15, 15, 15));

          TextPanel textPanel = new TextPanel();
          textPanel.setMaxWidth (300);
          textPanel.setFont(SlsProperties.getFont("sls.font.loginfont"));
          if (this.servername != null) {
              serv.setText (this.servername);
          }
          // When false, the supplied server name is shown read-only, and windowOpened sends focus
          // to the password field instead.
          serv.setEditable (editable);
          if (editable) {
              textPanel.addText (SlsMessages.getMessage("Enter the Solaris server name and a Solaris user name and password."));
              setTitle (SlsMessages.getMessage("Add Solaris Server"));
          }
          else {
              textPanel.addText (SlsMessages.getMessage("Enter a Solaris user name and password."));
              setTitle (SlsMessages.getMessage("Server Log On"));
          }
          textPanel.addBreak();
          // EXPAND stretches each added panel across the column: first the instructions, then the
          // field block.
          mainPanel.setLayout (new ColumnLayout (LAYOUT_ALIGNMENT.EXPAND));

          // user name panel
          JPanel loginPanel = new JPanel();

             JLabel serviceName = new JLabel(SlsMessages.getMessage("Solaris User Name:"), SwingConstants.RIGHT);
          serviceName.setLabelFor(uname);
             SlsUtilities.setMnemonicForComponent(serviceName,"sls.mnemonic.login.solarisusername");

          loginPanel.add(serviceName);

          loginPanel.add(uname);

          // password panel
          JPanel passwordPanel = new JPanel();

          JLabel passwordName = new JLabel(SlsMessages.getMessage("Password:"), SwingConstants.RIGHT);
          passwordName.setLabelFor(pass);
          SlsUtilities.setMnemonicForComponent(passwordName,"sls.mnemonic.login.password");

          passwordPanel.add(passwordName);

          passwordPanel.add(pass);

          // default server panel
          JPanel serverPanel = new JPanel();

          JLabel sname = new JLabel(SlsMessages.getMessage("Solaris Server:"), SwingConstants.RIGHT);
          sname.setLabelFor(serv);
          SlsUtilities.setMnemonicForComponent(sname,"sls.mnemonic.login.solarisserver");

          serverPanel.add(sname);

          serverPanel.add(serv);

          ok = new JButton(SlsMessages.getMessage("OK"));
          ok.setActionCommand ("ok");
          ok.addActionListener (this);
          // Sets the starting state that documentEvent later maintains. For example, an editable
          // frame with a null server name starts with OK disabled until both fields hold text.
          if(uname.getText().length() == 0 || serv.getText().length() == 0) {
              ok.setEnabled(false);
          }

          JButton cancelButton = new JButton(SlsMessages.getMessage("Cancel"));
          cancelButton.setActionCommand ("cancel");
          cancelButton.addActionListener (this);

          mainPanel.add (textPanel);

          JPanel computerPanel = new JPanel();

          // RIGHT alignment lines up the right-aligned labels and fields. Rows are added top to
          // bottom as server, user name, password.
          computerPanel.setLayout(new ColumnLayout (LAYOUT_ALIGNMENT.RIGHT));

          computerPanel.add(serverPanel);

          computerPanel.add(loginPanel);

          // adding password compnoent
          computerPanel.add(passwordPanel);

          // adding computer panel
          mainPanel.add(computerPanel);

          JPanel buttonGrid = new JPanel ();

          // adding GRid layout
          buttonGrid.setLayout (new GridLayout (1, 3, 7, 0));
          buttonGrid.setBorder (BorderFactory.createEmptyBorder(5,5,5,5));

          // adding the ok/cancel buttons
          buttonGrid.add(ok);
          buttonGrid.add(cancelButton);

          // adding buttonGrid to parent
          buttonPanel.add(buttonGrid, BorderLayout.EAST);

          // Initial location and size are read from properties rather than computed from the
          // packed layout.
          setLocation (SlsProperties.getPoint ("sls.loginwindow.location"));
          setSize (SlsProperties.getSize ("sls.loginwindow.size"));

          // The root pane is reached through the OK button, which is already inside the frame, so
          // Enter in the window triggers OK when it is enabled.
          ok.getRootPane().setDefaultButton (ok);
          KeyStroke esc = KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0);

          // Escape is bound on the info bar button with command "cancel", but
          // WHEN_IN_FOCUSED_WINDOW makes it fire from any focused component. It arrives at
          // actionPerformed and calls cancel.
          getInfoBox().getInfoBarButton().registerKeyboardAction (this, "cancel",
               esc, JComponent.WHEN_IN_FOCUSED_WINDOW);

           // Create help object and add help for the objects we monitor.
          help = new PropertyHelp("adss_", "menu", this);
          help.setPage(ok, "000");
          help.setPage(cancelButton, "000");
          // The server field's help page depends on whether a server name was supplied to the
          // constructor.
          if (this.servername == null) {
              help.setPage(serv, "010");
          }
          else {
              help.setPage(serv, "000");
          }
          help.setPage(uname, "020");
          help.setPage(pass, "030");

          addWindowListener (this);
          // A window-manager close disposes the frame without going through cancel; loggedIn keeps
          // its false value.
          setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);
     }

  /*
    *  END CONSTRUCTOR
    */


  /*
    *  BEGIN FUNCTION DEF getLoggedIn()
    */

     public boolean getLoggedIn() {
          return loggedIn;
     }

  /*
    *  END FUNCTION DEF getLoggedIn()
    */


  /*
    *  BEGIN FUNCTION DEF getUsername()
    */

     public String getUsername()
     {
          return username;
     }

  /*
    *  END FUNCTION DEF getUsername()
    */


  /*
    *  BEGIN FUNCTION DEF getPassword()
    */

     public String getPassword()
     {
          return password;
     }

  /*
    *  END FUNCTION DEF getPassword()
    */


  /*
    *  BEGIN FUNCTION DEF getServername()
    */

     public String getServername()
     {
          return servername;
     }

  /*
    *  END FUNCTION DEF getServername()
    */


  /*
    *  BEGIN FUNCTION DEF actionPerformed(ActionEvent evt)
    */

     public void actionPerformed (ActionEvent evt)
     {
          String arg = evt.getActionCommand ();

          // OK can only arrive while both required fields are non-empty, because documentEvent
          // disables the button otherwise.
          if (arg.equals ("ok"))
          {
               username = uname.getText ();
               // The password characters are turned into a String here, so getPassword returns
               // text rather than the field's char array.
               password = new String (pass.getPassword());
               servername = new String(serv.getText());
               // Set before hiding and disposing, so code that checks getLoggedIn once the frame
               // is gone sees true.
               loggedIn = true;

               setVisible (false);
               dispose ();
          }
          else if (arg.equals ("cancel"))
          {
               cancel ();
          }
          else
               super.actionPerformed (evt);
          }

  /*
    *  END FUNCTION DEF actionPerformed(ActionEvent evt)
    */


  /*
    *  BEGIN FUNCTION DEF cancel()
    */

          public void cancel ()
          {
               // Clears the flag so a cancel always reports false, then hides and disposes the
               // frame just as OK does.
               loggedIn = false;

          setVisible (false);
          dispose ();

          }

  /*
    *  END FUNCTION DEF cancel()
    */


  /*
    *  BEGIN FUNCTION DEF getMySize(boolean hideHelp)
    */

     public Dimension getMySize(boolean hideHelp)
     {
          // Width comes from the stored login window size, narrowed by 180 pixels when hideHelp is
          // true. For example, a stored 600x300 gives 420x300, or 600x300 unchanged when hideHelp
          // is false. A fresh Dimension is returned either way.
          Dimension size = SlsProperties.getSize ("sls.loginwindow.size");
          if (hideHelp)
              return new Dimension (size.width - 180, size.height);
          return new Dimension (size.width, size.height);
     }

  /*
    *  DOCUMENT EVENTS FUNCTIONS
    */

     public void changedUpdate(DocumentEvent e)
     {
          documentEvent(e);
     }

     public void insertUpdate(DocumentEvent e) {
          documentEvent(e);
     }

     public void removeUpdate(DocumentEvent e) {
          documentEvent(e);
     }

     /**
      * Shared by all three DocumentListener callbacks. The null check covers events fired during
      * construction, before the OK button exists: setting the default user name and server name
      * happens earlier. Example: server "alpha" and an empty user name disable OK, and typing "x"
      * as the user name enables it.
      */
     public void documentEvent(DocumentEvent e)
     {
          if(ok != null) {
               // check server name, then uname
               if ( (serv.getText().length() == 0) || (uname.getText().length() == 0)) {
                  ok.setEnabled(false);
               }
               else{
                  ok.setEnabled(true);
                    }
          }
     }

  /*
    *  WINDOW EVENTS FUNCTIONS
    */

     public void windowActivated (WindowEvent evt) {				}
     public void windowClosed (WindowEvent evt) {				}
     public void windowClosing (WindowEvent evt) {   	}
     public void windowDeiconified (WindowEvent evt) {  }
     public void windowIconified (WindowEvent evt) {  }
     public void windowDeactivated (WindowEvent evt) {  }

     /**
      * Focus goes to the server field when it can be typed in. Otherwise the server and, usually,
      * the user name are already filled, so focus goes to the password field.
      */
     public void windowOpened (WindowEvent evt)
     {
          // server name is editable, so focus goes to server name
          if (serv.isEditable())
          {
               serv.requestFocus();
          }
          else // server name is fixed, focus goes to pswd
          {
			   pass.requestFocus();
		  }
     }

     public Thread getCallingThread () {
          return thread;
     }

     /**
      * JPasswordField is a JTextField, so the password field gets this handling too. A field
      * gaining focus after a permanent loss, or for the first time, has its non-empty editable
      * text fully selected. The caret is moved to the end first, so selectAll leaves the caret at
      * the end of the text.
      */
     public void focusGained (FocusEvent e)
     {
          if (e.getComponent() instanceof JTextField)
          {
               if (c == null || (c != null && !c.equals (e.getComponent())))
               {
                    JTextField t = (JTextField) e.getComponent();
                    if (t.isEditable() && t.getText().length() > 0)
                    {
                         t.setCaretPosition (t.getText().length());
                         t.selectAll();
                    }
               }
          }
     }

     /**
      * A temporary loss, such as another window being activated, records the field so its
      * selection survives when focus returns. A permanent loss clears that record and collapses
      * the field's selection with select(0, 0).
      */
     public void focusLost (FocusEvent e)
     {
          if (e.getComponent() instanceof JTextField)
          {
               if (e.isTemporary())
               {
                    c = e.getComponent ();
               }
               else
               {
                    c = null;
                    ((JTextField) e.getComponent()).select (0, 0);
               }
          }
     }


  /*
    *  END WINDOW EVENTS FUNCTIONS
    */

  /*
  *  END CLASS DEF LoginFrame
  */
}
