package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.LanaEntry;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * This class extends SlsFrame and creates a popup Frame containing
 * info from NETBios. This allows user to modify binding attributes
 * between a Lana id and a network interface.
 *
 * @see com.sun.sls.internal.common.LanaEntry
 */
public class NetbiosFrame extends SlsFrame implements ActionListener {

  /**
   * sccs id information
   */
public static String sccs_id = "@(#)NetbiosFrame.java	1.23 04/02/01 SMI";

  /**
   * Shared by every LanaPanel label, so all labels in the frame use the one configured label font.
   */
  private static Font f = SlsProperties.getFont ("sls.font.labelfont");

  private JTextField lana;
  private JComboBox interfaces;
  private JTextField scope;
  private LanaEntry la;

  /**
   * Pairs a right-aligned label with one input component on a single row, so enabling or disabling
   * the row acts on both together.
   */
  static class LanaPanel extends JPanel {

    private Component comp;
    private JLabel jl;
    private final NetbiosFrame owner;

    public LanaPanel (NetbiosFrame o, String name, JComponent comp) {
      owner = o;
      this.comp = comp;

      setLayout (new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
      jl = new JLabel (name, JLabel.RIGHT);
      jl.setFont (f);
      FontMetrics fm = getFontMetrics (f);
      // The fixed width of 100 lines up the inputs of stacked rows; the height follows the label
      // font so the row is not clipped.
      jl.setPreferredSize (new Dimension (100,  fm.getHeight()));
      add (jl);
      add (this.comp);
    }


  /**
   * Disables the label as well as the component, so a greyed-out row reads as inactive; the
   * repaint shows the label's new state at once.
   */
  public void setEnabled(boolean value) {
    comp.setEnabled(value);
    jl.setEnabled(value);
    jl.repaint();
  }

  public JLabel getLabel() {
    return jl;
  }

}

  /**
   * Stays false until OK is pressed and the scope passes validation; Cancel and Escape leave it
   * false.
   */
  private boolean oked = false;

/**
  * Constructs a NetbiosFrame
  * @param the LanaEntry that should be displayed on this frame
  * @param the vector that holds the various network interface choices
  * @param the title for the frame
  * @see com.sun.sls.internal.common.LanaEntry
  */
  public NetbiosFrame (LanaEntry la, Vector interfaces_items, String code) {
    super (code);
    this.la = la;

    // The combo box shows the caller's vector directly, so the vector must be filled before the
    // frame is built.
    interfaces = new JComboBox(interfaces_items);

    mainPanel.setBorder(BorderFactory.createEmptyBorder (20, 20, 20, 20));

    mainPanel.setLayout (new ColumnLayout (LAYOUT_ALIGNMENT.EXPAND));
    /******* MIDDLE PANEL **********/
    JPanel middlePanel = new JPanel();
    middlePanel.setLayout (new ColumnLayout (LAYOUT_ALIGNMENT.LEFT, 0, 20));

    lana = new JTextField (12);
    // The Lana id is only shown here; setLana never writes it back.
    lana.setEditable (false);
    lana.setText (this.la.getLanaID());

    LanaPanel lp = new LanaPanel (this, SlsMessages.getMessage("Lana:"), lana);
    middlePanel.add(lp);

    lp = new LanaPanel (this, SlsMessages.getMessage("Interface:"), interfaces);
    lp.getLabel().setLabelFor(interfaces);
    SlsUtilities.setMnemonicForComponent(lp.getLabel(),"sls.mnemonic.policy.editlana.interface");

    middlePanel.add (lp);

    // The scope input is 16 columns wide, and the 63 passed to FilteredTextField bounds what it
    // accepts.
    scope = new FilteredTextField ("", 16, 63);
    scope.setEditable (true);

    lp = new LanaPanel (this, SlsMessages.getMessage("Scope:"), scope);
    lp.getLabel().setLabelFor(scope);
    SlsUtilities.setMnemonicForComponent(lp.getLabel(),"sls.mnemonic.policy.editlana.scope");

    middlePanel.add (lp);

    /******** End Middle Panel *********/

    /******** BOTTOM PANEL :: BUTTONS ****/
    JButton ok = new JButton(SlsMessages.getMessage("OK"));
    ok.setActionCommand("ok");
    ok.addActionListener(this);

    JButton cancel = new JButton(SlsMessages.getMessage("Cancel"));
    cancel.setActionCommand("cancel");
    cancel.addActionListener(this);

    mainPanel.add (middlePanel);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout (new GridLayout (1, 3, 7, 0));

    buttonPanel.setBorder (BorderFactory.createEmptyBorder (5, 5, 5, 5));
    buttonPanel.add (ok);
    buttonPanel.add (cancel);
    this.buttonPanel.add ("East", buttonPanel);

    // set up the frame location and default size
    this.setLocation(SlsProperties.getPoint ("sls.loginwindow.location"));
    this.setSize(SlsProperties.getSize("sls.loginwindow.size"));

    // Runs after every field exists, because it writes into lana, interfaces and scope.
    setValueFromLana (this.la);

    // The root pane is only reachable once the button has been added to the frame, so this must
    // follow the panel assembly.
    ok.getRootPane().setDefaultButton(ok);
    // Trap escape key to close window
    KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    // Escape sends the same "cancel" command as the Cancel button, so it follows the same close
    // path in actionPerformed.
    getInfoBox().getInfoBarButton().registerKeyboardAction(this,"cancel",ks,JComponent.WHEN_IN_FOCUSED_WINDOW);

    PropertyHelp ph = new PropertyHelp ("netb_",this);
    ph.setPage (this.getInfoBox().getInfoBarButton(), "060");
    ph.setPage (ok, "060");
    ph.setPage (cancel, "060");
    ph.setPage (lana, "010");
    ph.setPageForCompositeComponent (interfaces, "010");
    ph.setPage (scope, "010");
    ph.init ("060");

  }

  /**
   * This method allows users to reset the values of the dialog
   * to values contained in the LanaEntry
   * @param  the LanaEntry that should be displayed on this dialog.
   * @see com.sun.sls.internal.common.LanaEntry
   */
  public void setValueFromLana(LanaEntry l) {
    lana.setText (l.getLanaID());
    // If the interface is not one of the combo box items, the selection may not change to it.
    interfaces.getModel().setSelectedItem(l.getEthernetInterface());
    scope.setText(l.getScope());
  }

  /**
   * This method is used to save the current settings in the dialog
   * to the LanaEntry
   * @return true if successful, false otherwise
   */
  public boolean setLana () {
    // The interface is stored before the scope is checked, so a rejected scope still leaves the
    // new interface in the LanaEntry.
    la.setEthernetInterface ((String)interfaces.getModel().getSelectedItem());
    // A leading or trailing dot is rejected, for example ".abc" or "abc."; an empty scope passes
    // and is stored.
    if (scope.getText().startsWith (".") || scope.getText().endsWith ("."))
      return false;
    la.setScope (scope.getText());
    return true;
  }

  /**
   * This method returns true when an ok is pressed.
   * @return true if "OK" is pressed, false otherwise
   */
  public boolean getOked () {
    return oked;
  }

  /**
   * This method returns the value of the LanaEntry associated with this
   * dialog
   * @return value of the LanaEntry associated with this dialog.
   * @see com.sun.sls.internal.common.LanaEntry
   */
  public LanaEntry getLanaEntry () {
    return la;
  }

  /**
   * Invoked when an action occurs (button is pressed), determines action
   * based on action command by the press of "OK", or "cancel", else
   * return default action.
   * @param  the actionevent
   * @see java.awt.event.ActionEvent
   */
  public void actionPerformed (ActionEvent e) {
    // When validation fails the frame stays open and a warning is shown, so the user can correct
    // the scope.
    if (e.getActionCommand().equals("ok")) {
      if (setLana()==true) {
        oked = true;
        setVisible(false);
        dispose();
      } else {
        TextPanel linesPanel = new TextPanel();
        linesPanel.setMaxWidth (300);

        linesPanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
        linesPanel.addText(SlsMessages.getMessage("ScopeID cannot start with or end with a dot '.' character"));

        Object[] options = {SlsMessages.getMessage("OK")};
        JOptionPane jop = new JOptionPane(linesPanel,
              JOptionPane.WARNING_MESSAGE,
              JOptionPane.DEFAULT_OPTION,
              null,
              options,
              options[0]);
        JDialog ld = jop.createDialog(this, SlsMessages.getMessage("Invalid ScopeID"));
        ld.show();
      }
    } else if (e.getActionCommand().equals("cancel")) {
      oked = false;
      setVisible(false);
      dispose();
    } else {
      // Any command other than ok or cancel is passed on to SlsFrame.
      super.actionPerformed(e);
    }
  }

  /**
    * @see com.sun.sls.internal.util.WindowLocationHandler
    */
  public Dimension getMySize(boolean isTopComponent) {
      Dimension dim1 = SlsProperties.getSize ("sls.loginwindow.size");
      // A top component is 180 narrower than the configured window size; otherwise the size is
      // used unchanged.
      int de = 180;
      if (isTopComponent) {
          return new Dimension (dim1.width - de, dim1.height);
      } else {
          return new Dimension (dim1.width, dim1.height);
      }
  }
}
