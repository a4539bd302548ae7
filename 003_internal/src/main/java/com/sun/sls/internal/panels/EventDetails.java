package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.EventLogEntry;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.LogNode;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Modeless dialog box. Allows users to view detailed information on each event
 * packaged in this class as well as moving up and down the list of events
 * displayed in their associated <code>EventViewer</code>.
 */
public class EventDetails extends SlsFrame implements ActionListener,
						    WindowListener {

  public static String sccs_id = "@(#)EventDetails.java\t1.37 04/09/01 SMI";

  /**
   * A reference to the <code>EventViewer</code> from which this window was 
   * created.
   */
  protected EventViewer viewer = null;

  /**
   * Entries in their original log order; indexes maps a display position to a slot in this array,
   * so log[indexes[currentEntry]] is the event shown.
   */
  protected EventLogEntry[] log;
  /**
   * Display position of the shown event, -1 until setCurrentLogNum is called. setIndexes,
   * setViewer and the Up/Down handlers index with it, so it must be set to a valid position first.
   */
  private int               currentEntry = -1;
  /**
   * Display order taken from the viewer, one log slot per table row; cleared to null by
   * logCleared.
   */
  private int[]             indexes = null;
  private int               currentColumn = 0;
  private boolean           ascending = false;

  JLabel    date;
  JLabel    time;
  JLabel    user;
  JLabel    computer;
  JLabel    id;
  JLabel    source;
  JLabel    type;
  JLabel    category;
  JTextArea desc;
  JTextArea data;
  JButton   prev;
  JButton   next;
  JButton   close;

  private LogNode node = null;


  /**
   * Constructs an event details pop-up displaying the information about the 
   * events retrieved from the event log.
   * @param v the <code>EventViewer</code> that constructed the pop-up.
   * @param l array of <code>EventLogEntry </code>objects, each containing 
   * information on a different event.
   * @param n the tree view item from which this <code>EventViewer</code>
   * was constructed.
   */
  public EventDetails(EventViewer v, EventLogEntry[] l, LogNode n) {
    super(SlsMessages.getFormattedMessage("Event Details - {0}", 
		                          n.getPathString().toString()));

    viewer = v;
    log = l;
    node = n;
    // The viewer must be non-null here, unlike in actionPerformed, which allows a null viewer
    // after removeViewer or logCleared.
    indexes = viewer.getIndexes();

    Container mainPanel = getMainPanel();
    mainPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.TOP, 0, 0));

    // Panel that manages its own focus traversal, see FocusPanel.
    FocusPanel panel = new FocusPanel(this);
    panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 0));

    Dimension leftLabelSize  = new Dimension(90, 15);
    Dimension rightLabelSize = new Dimension(130, 15);
    Dimension leftLabelSize2 = new Dimension(80, 15);
    Dimension rightLabelSize2 = new Dimension(100, 15);

    Font slsPolicyFont = SlsProperties.getFont("sls.font.policyfont");

    // First Row panel
    JPanel firstRow = new JPanel();
    GridBagLayout firstRowLayout = new GridBagLayout();
    GridBagConstraints firstRowConstraints = new GridBagConstraints();

    firstRow.setLayout(firstRowLayout);
    firstRowConstraints.fill = GridBagConstraints.BOTH;
    firstRowConstraints.weightx = 1.0;

    JPanel firstColumn1 = new JPanel();
    firstColumn1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel dateLabel = new JLabel(SlsMessages.getMessage("Date:"));
    dateLabel.setPreferredSize(leftLabelSize);
    dateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    firstColumn1.add(dateLabel);
    date = new JLabel();
    date.setForeground(SlsProperties.getColor("sls.color.black"));
    date.setPreferredSize(leftLabelSize2);
    date.setFont(slsPolicyFont);
    firstColumn1.add(date);
    firstRowLayout.setConstraints(firstColumn1, firstRowConstraints);
    firstRow.add(firstColumn1);

    JPanel secondColumn1 = new JPanel();
    secondColumn1.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel evtIdLabel = 
      new JLabel(SlsMessages.getMessage("Event ID:"));
    evtIdLabel.setPreferredSize(rightLabelSize);
    evtIdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    secondColumn1.add(evtIdLabel);
    id = new JLabel();
    id.setForeground(SlsProperties.getColor("sls.color.black"));
    id.setPreferredSize(rightLabelSize2);
    id.setFont(slsPolicyFont);
    secondColumn1.add(id);
    // REMAINDER ends the grid row after the right-hand column; the next row's left column resets
    // gridwidth to 1 so both columns share the width evenly through weightx 1.0.
    firstRowConstraints.gridwidth = GridBagConstraints.REMAINDER;
    firstRowLayout.setConstraints(secondColumn1, firstRowConstraints);
    firstRow.add(secondColumn1);

    // Second Row panel
    JPanel firstColumn2 = new JPanel();
    firstColumn2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel timeLabel = new JLabel(SlsMessages.getMessage("Time:"));
    timeLabel.setPreferredSize(leftLabelSize);
    timeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    firstColumn2.add(timeLabel);
    time = new JLabel();
    time.setForeground(SlsProperties.getColor("sls.color.black"));
    time.setPreferredSize(leftLabelSize2);
    time.setFont(slsPolicyFont);
    firstColumn2.add(time);
    firstRowConstraints.gridwidth = 1;
    firstRowLayout.setConstraints(firstColumn2, firstRowConstraints);
    firstRow.add(firstColumn2);

    JPanel secondColumn2 = new JPanel();
    secondColumn2.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel userLabel = new JLabel(SlsMessages.getMessage("User:"));
    userLabel.setPreferredSize(rightLabelSize);
    userLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    secondColumn2.add(userLabel);
    user = new JLabel();
    user.setForeground(SlsProperties.getColor("sls.color.black"));
    user.setPreferredSize(rightLabelSize2);
    user.setFont(slsPolicyFont);
    secondColumn2.add(user);
    firstRowConstraints.gridwidth = GridBagConstraints.REMAINDER;
    firstRowLayout.setConstraints(secondColumn2, firstRowConstraints);
    firstRow.add(secondColumn2);

    // Third Row panel
    JPanel firstColumn3 = new JPanel();
    firstColumn3.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel sourceLabel = new JLabel(SlsMessages.getMessage("Source:"));
    sourceLabel.setPreferredSize(leftLabelSize);
    sourceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    firstColumn3.add(sourceLabel);
    source = new JLabel();
    source.setForeground(SlsProperties.getColor("sls.color.black"));
    source.setPreferredSize(leftLabelSize2);
    source.setFont(slsPolicyFont);
    firstColumn3.add(source);
    firstRowConstraints.gridwidth = 1;
    firstRowLayout.setConstraints(firstColumn3, firstRowConstraints);
    firstRow.add(firstColumn3);

    JPanel secondColumn3 = new JPanel();
    secondColumn3.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel computerLabel = new JLabel(SlsMessages.getMessage("Computer:"));
    computerLabel.setPreferredSize(rightLabelSize);
    computerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    secondColumn3.add(computerLabel);
    computer = new JLabel();
    computer.setForeground(SlsProperties.getColor("sls.color.black"));
    computer.setPreferredSize(rightLabelSize2);
    computer.setFont(slsPolicyFont);
    secondColumn3.add(computer);
    firstRowConstraints.gridwidth = GridBagConstraints.REMAINDER;
    firstRowLayout.setConstraints(secondColumn3, firstRowConstraints);
    firstRow.add(secondColumn3);

    // Fourth Row panel
    JPanel firstColumn4 = new JPanel();
    firstColumn4.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel categoryLabel = 
      new JLabel(SlsMessages.getMessage("Category:"));
    categoryLabel.setPreferredSize(leftLabelSize);
    categoryLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    firstColumn4.add(categoryLabel);
    category = new JLabel();
    category.setForeground(SlsProperties.getColor("sls.color.black"));
    category.setPreferredSize(leftLabelSize2);
    category.setFont(slsPolicyFont);
    firstColumn4.add(category);
    firstRowConstraints.gridwidth = 1;
    firstRowLayout.setConstraints(firstColumn4, firstRowConstraints);
    firstRow.add(firstColumn4);

    JPanel secondColumn4 = new JPanel();
    secondColumn4.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
    JLabel typeLabel = new JLabel(SlsMessages.getMessage("Type:"));
    typeLabel.setPreferredSize(rightLabelSize);
    typeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    secondColumn4.add(typeLabel);
    type = new JLabel();
    type.setForeground(SlsProperties.getColor("sls.color.black"));
    type.setPreferredSize(rightLabelSize2);
    type.setFont(slsPolicyFont);
    secondColumn4.add(type);
    firstRowConstraints.gridwidth = GridBagConstraints.REMAINDER;
    firstRowLayout.setConstraints(secondColumn4, firstRowConstraints);
    firstRow.add(secondColumn4);

    firstRow.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
    panel.add(firstRow);

    // Third panel
    JPanel thirdRow = new JPanel();
    thirdRow.setLayout(new RowLayout());
    panel.add(new JLabel(SlsMessages.getMessage("Description:")));
    desc = new JTextArea();
    // Wrapping is off, so the word-wrap style has no effect until line wrap is turned on; long
    // lines scroll horizontally instead.
    desc.setLineWrap(false);
    desc.setWrapStyleWord(true);
    desc.setBackground(panel.getBackground());
    desc.setEditable(false);
    desc.setFont(SlsProperties.getFont("sls.font.details.fixed"));

    JComponent tmpsp1 = new JScrollPane(desc);
    tmpsp1.setPreferredSize(new Dimension(460, 120));
    panel.add(tmpsp1);
    JComponent tmpsp = new JLabel();
    tmpsp.setPreferredSize(new Dimension(0, 10));
    panel.add(tmpsp);

    JPanel fifthRow = new JPanel();
    fifthRow.setLayout(new RowLayout());
    panel.add(new JLabel(SlsMessages.getMessage("Data:")));
    data = new JTextArea();
    data.setBackground(panel.getBackground());
    data.setEditable(false);
    data.setFont(SlsProperties.getFont("sls.font.details.fixed"));

    JComponent tmpsp2 = new JScrollPane(data);
    tmpsp2.setPreferredSize(new Dimension(460, 95));
    panel.add(tmpsp2);

    panel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 0));
    mainPanel.add(panel);

    prev = new JButton(SlsMessages.getMessage("Up"));
    next = new JButton(SlsMessages.getMessage("Down"));

    SlsUtilities.setMnemonicForComponent(prev, 
		    "sls.mnemonic.eventdetails.up");

    SlsUtilities.setMnemonicForComponent(next, 
		    "sls.mnemonic.eventdetails.down");

    prev.addActionListener(this);
    next.addActionListener(this);

    close = new JButton(SlsMessages.getMessage("Close"));
    SlsUtilities.setMnemonicForComponent(close, 
		    "sls.mnemonic.eventdetails.close");
    
    close.addActionListener(this);

    JPanel jp = new JPanel();
    jp.setLayout(new GridLayout(1, 3, 7, 0));
    jp.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    jp.add(prev);
    jp.add(next);
    jp.add(close);

    // Make the buttons a bit smaller.
    prev.setMargin(new Insets(0, 0, 0, 0));
    next.setMargin(new Insets(0, 0, 0, 0));

    // buttonPanel is inherited from SlsFrame and uses BorderLayout-style names, so the three
    // buttons sit on the right edge.
    buttonPanel.add("East", jp);

    KeyStroke ks;
    ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    // Escape anywhere in the window sends the command "close" to actionPerformed, which disposes
    // the window even though the source is not the Close button.
    getInfoBox().getInfoBarButton().registerKeyboardAction(this, 
		                                           "close", 
							   ks, 
	JComponent.WHEN_IN_FOCUSED_WINDOW);

    this.addWindowListener(this);
    
    // Registers context help under the "mevd_" prefix for this frame.
    new PropertyHelp("mevd_", "main", this);

    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // The initial size comes from the same "sls.event" property that getMySize reads.
    this.setSize(SlsProperties.getSize("sls.event"));
  } // EventDetails


  /**
   * Gets the dimensions values of the event details pop-up.
   * @return dimensions of the event details pop-up.
   */
  public Dimension getMySize(boolean selectedWindow) {
    // With selectedWindow true the width is 150 less than the configured size, for example 600x400
    // becomes 450x400; the height is unchanged.
    if (selectedWindow) {
      Dimension xd = SlsProperties.getSize("sls.event");
      xd.setSize(xd.width - 150, xd.height);
      return xd;
    }
    else {    
      return SlsProperties.getSize("sls.event");
    }
  } // getMySize


  /**
   * Sets up the current event's information and the appropriate event button's 
   * enabled/disabled appearence.
   * @param e current event's information.
   */
  public void setEvent(EventLogEntry e) {
    // All fields are replaced at once; an entry with null getters leaves the matching label blank.
    type.setText(e.getType());
    date.setText(e.getDate());
    time.setText(e.getTime());
    source.setText(e.getSource());
    category.setText(e.getCategory());
    id.setText(e.getEventID());
    user.setText(e.getUser());
    computer.setText(e.getComputer());
    desc.setText(e.getDescription());
    // Moves the caret back to the start so each new event shows its first line rather than the
    // previous scroll position.
    desc.setCaretPosition(0);
    data.setText(e.getData());
    data.setCaretPosition(0);
    // Must follow the field updates so the Up/Down state matches the entry just shown.
    updateButtons(e);
    this.repaint();
  } // setEvent


  /**
   * Sets the current column to be sorted in the parent viewer's table.
   * @param col value indicating the index of the column displayed.
   */
  public void setCurrentColumn(int col) {
    currentColumn = col;
  }


  /**
   * Sets the sorting direction to ascending or descending.
   * @param direction value indicating the sorting order.
   */
  public void setAscending(boolean direction) {
    ascending = direction; 
  }


  /**
   * Gets the current column which is sorted in the parent viewer's table.
   * @return value indicating the index of the column being sorted.
   */
  public int getCurrentColumn() {
    return currentColumn;
  }


  /**
   * Gets the sorting direction.
   * @return value indicating the sorting direction. 
   */
  public boolean getAscending() {
    return ascending;
  }
    

  /**
   * Gets the current table entry of the parent viewer's table.
   * @return value indicating the index of the currently highlighted event in 
   * the table of the parent viewer.
   */
  public int getCurrentEntry() {
    return currentEntry;
  } 
  

  /**
   * Sets the index list of the events in this window.
   * @param logIndexes the log index for the event.
   */
  public void setIndexes(int[] logIndexes) {
    indexes = logIndexes;
    this.setEvent(log[indexes[currentEntry]]);
  }


  /**
   * Assigns the parent event viewer and log.
   * @param v a reference to the parent EventViewer.
   * @param l the log entries.
   */
  public void setViewer(EventViewer v, EventLogEntry[] l) {

    // An empty or null log leaves the viewer, log and indexes unchanged, so no indexing into an
    // empty array happens.
    if (l == null || l.length == 0) {
      return;
    }
    viewer = v;
    log = l;
    indexes = viewer.getIndexes();
    // Only the buttons are refreshed; the text fields keep the event already shown.
    updateButtons(log[indexes[currentEntry]]);
  }


  /**
   * Updates the previous and next buttons.
   * @param e the entry which contains the boolean values for the buttons.
   */
  private void updateButtons(EventLogEntry e) {
    // Comparison uses equals on the entry, so a duplicate of the first or last entry elsewhere in
    // the list also disables the button.
    prev.setEnabled(!e.equals(log[indexes[0]]));
    // Assumes indexes has as many elements as log; the last display position is log.length - 1.
    next.setEnabled(!e.equals(log[indexes[log.length - 1]]));
  }


  /**
   * Used upon closing of the details window to remove the association between
   * the details window and its parent viewer.
   */
  public void removeViewer() {
    viewer = null;
  }


  /**
   * Sets the entry table location.
   * @param e current table location.
   */
  public void setCurrentLogNum(int e) {
    currentEntry = e;
  }


  /**
   * Gets the log indexes for this details panel.
   * @return an list containing the log indexes available to this 
   * <code>EventDetails</code> window.
   */
  public int[] getIndexes() {
    return indexes;
  }


  /** 
   * Event processing.
   * @param e the component event.
   */
  public void actionPerformed(ActionEvent e) {
    // The superclass sees every action first, including the Escape "close" command.
    super.actionPerformed(e);
    Object s = e.getSource();
    if (s == prev) {
      // The position moves before the viewer is told, so the two stay in step when the viewer
      // selects the row above and shows it here.
      currentEntry--;
      if (viewer != null) {
	SlsDebug.debug("prev");
	// When a viewer is attached it drives the display; otherwise this window steps through its own
	// copy of the order.
	viewer.selectNextUp();
      }
      else {
        SlsDebug.debug("viewer == null!");
        // No bounds check here; the button state from updateButtons is what keeps currentEntry
        // inside indexes.
        setEvent(log[indexes[currentEntry]]);
      }
    }
    else if (s == next) {
      currentEntry++;
      if (viewer != null) {
        viewer.selectNextDown();
      }	
      else {
        setEvent(log[indexes[currentEntry]]);
      }
    }
    else if (s == close || e.getActionCommand().equals("close")) {
      this.dispose();
    }
  }

  /**
   * Overridden to provide some cleanup when disposing of the window.
   */
  public void dispose() {
    // Removes this window from the tree node before the superclass releases it.
    node.removeEventDetails(this);
    super.dispose();
  }


  /**
   * Not used.
   * @param e the window event.
   */
  public void windowActivated(WindowEvent e) {}


  /**
   * Removes this window from its parent viewer, if any.
   * @param e the window event.
   */
  public void windowClosed(WindowEvent e) {
    // Null after removeViewer or logCleared, in which case no viewer holds this window any longer.
    if (viewer != null) {
      viewer.removeDetailsWindow(this);
    }
  }


  /**
   * Not used.
   * @param e the window event.
   */
  public void windowClosing(WindowEvent e) {}


  /**
   * Not used.
   * @param e the window event.
   */
  public void windowDeactivated(WindowEvent e) {}


  /**
   * Not used.
   * @param e the window event.
   */
  public void windowDeiconified(WindowEvent e) {}


  /**
   * Not used.
   * @param e the window event.
   */
  public void windowIconified(WindowEvent e) {}


  /**
   * Not used.
   * @param e the window event.
   */
  public void windowOpened(WindowEvent e) {}


  /**
   * Clears the event details.
   */
  public void logCleared() {
    // After this call the Up/Down handlers would fail on the null log, so both buttons are
    // disabled below.
    this.viewer = null;
    this.indexes = null;
    this.log = null;
    type.setText("");
    date.setText("");
    time.setText("");
    source.setText("");
    category.setText("");
    id.setText("");
    user.setText("");
    computer.setText("");
    desc.setText("");
    data.setText("");
    prev.setEnabled(false);
    next.setEnabled(false);
  }


  // Panel that reports itself as managing focus, so that it intercepts
  // focus traversals.
  static class FocusPanel extends JPanel {
    private final EventDetails owner;
    FocusPanel(EventDetails owner) {
      this.owner = owner;
    }

    public boolean isManagingFocus() {
      return true;		// unconditionally to intercept focus traversals
    }
  }
}
