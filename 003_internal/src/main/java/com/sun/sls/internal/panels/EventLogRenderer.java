package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.EventLogEntry;
import com.sun.sls.internal.util.SlsImages;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A special table cell renderer that renders the Entry column in the Events
 * Table View panel.
 */
class EventLogRenderer extends DefaultTableCellRenderer {

  /**
   * Constructs an <code>EventLogRenderer</code> object.
   */
  public EventLogRenderer() {
    super();
  } // EventLogRenderer


  /**
   * Overrides the superclass method.
   * @param value the new value of this cell's object.
   */
  protected void setValue(Object value) {
    // A null value or any value that is not an EventLogEntry gives an empty cell with no icon.
    if (value == null) {
      setText("");
      setIcon((Icon)null);
    }
    else if (value instanceof EventLogEntry) {
      // The cell text is the date; the type only picks the icon.
      setText(((EventLogEntry)value).getDate());
      setIcon(((EventLogEntry)value).getType());
    }
    else {
      setText("");
      setIcon((Icon)null);
    }
  } // setValue


  /**
   * Sets the icon matching the given log entry type.
   * @param type the type of the log entry.
   */
  public void setIcon(String type) {
    // Exact, case-sensitive matches; a null type throws here.
    if (type.equals("Warning")) {
      setIcon(SlsImages.logWarning);
    }
    else if (type.equals("Information")) {
      setIcon(SlsImages.logInformation);
    }
    else if (type.equals("Error")) {
      setIcon(SlsImages.logError);
    }
    else if (type.equals("Audit Failure")) {
      setIcon(SlsImages.auditFailure);
    }
    else if (type.equals("Audit Success")) {
      setIcon(SlsImages.auditSuccess);
    }
    else {
      // Any unrecognized type falls back to the information icon rather than no icon.
      setIcon(SlsImages.logInformation);
    }
  } // setIcon
}
//  EventLogRenderer
