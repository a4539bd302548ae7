package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.EventLogEntry;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.nav.SelectionManager;
import com.sun.sls.internal.nav.View;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.LogNode;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.GlyphTableModel;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.SortListener;
import com.sun.sls.internal.util.TableSorter;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Table view of the entries of an event log.
 */
public class EventViewer extends AbstractTableModel implements View,
	ValueListener, ListSelectionListener, MouseListener,
	KeyListener, TableModelListener, GlyphTableModel, 
        SortListener {

    public static String sccs_id = "@(#)EventViewer.java\t1.73 06/27/01 SMI";
    protected JTable table;
    protected BaseNode node = null;
    protected JScrollPane scroller;
    protected EventLogEntry[] log;
    protected SelectionManager sm = null;
    protected EventDetails details = null;
    private boolean retrieved = false;
    protected long logtype;
    protected int logfilter;
    protected EventBaseNodeAdapter ebna = null;
    protected int[] indexes = new int[0];
    private TableSorter sorter = null;
    private AlignmentCellRenderer alignment_cell_renderer;
    private int[] columnWidths = null;
    private static int[] column_alignments = new int[] { 
	2, 2, 2, 2, 4, 2, 2
	};
    private static String[] column_tooltips = new String[] {
	SlsMessages.getMessage("Date the Event Occurred"), 
        SlsMessages.getMessage("Time the Event Occurred"),
        SlsMessages.getMessage("Source of the Event"),
	SlsMessages.getMessage("Source-Specific Classification"),
        SlsMessages.getMessage("Event Identifier"),
        SlsMessages.getMessage("User Associated With the Event"),
        SlsMessages.getMessage("Computer That Generated the Event")
	};

/**
 * Constructor.
 * Create the JTable, and listen to mouse clicks, column resizes, etc.
 */
    public EventViewer() {
        table = new JTable(this);
	// The sorter wraps this model and listens to header clicks. Sorting works by rewriting
	// indexes, which getValueAt applies.
	sorter = new TableSorter(this);
	sorter.setSaveRealCurrentColumn(true);
        sorter.addSortListener(this);
        sorter.addMouseListenerToHeaderInTable(table);
	table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	EventLogRenderer r = new EventLogRenderer();
	table.setDefaultRenderer(com.sun.sls.internal.common.EventLogEntry.class,
                                 r);
       	table.getSelectionModel().addListSelectionListener(this);
	table.addMouseListener(this);
	table.addKeyListener(this);
	table.setRowHeight(SlsProperties.getInt("sls.events.rowheight"));
	table.getTableHeader().setReorderingAllowed(false);

	// Wraps the table's default renderer to add per-column alignment and tooltips. It must be
	// recreated whenever the column model is rebuilt.
	TableCellRenderer dtcr = table.getDefaultRenderer(Object.class);
	alignment_cell_renderer = new AlignmentCellRenderer(
					    dtcr,
					    column_alignments,
					    table.getColumnModel(),
					    column_tooltips,
					    table);
	table.setDefaultRenderer(Object.class, alignment_cell_renderer);

        scroller = new JScrollPane(table);
        // The scroll pane's viewport is only the table's parent after the JScrollPane is built, so
        // this must come after it.
        table.getParent().setBackground(SlsProperties.getColor("sls.color.white"));
    }
    

/**
 * Get the JTable object.
 * @return	        table a JTable reference
 */
    public JTable getTable() {
	return table;
    }
    
    /**
     * Passes in a SelectionManager.
     * @param       sm a SelectionManager reference.
     */
    public void setSelectionManager(SelectionManager sm) {
	this.sm = sm;
    }
    

    /**
     * Makes a "sort" request on TableSorter
     */
    public void sortView(int col, boolean up) {
        sorter.sortByColumn(col, up);
    }


/**
 * Set the node for which we are displaying the contents.
 * This will also retrieve the log (asynchronously)
 * @param	n the base node
 */
     public void setNode(BaseNode n) {
	 if (n != null) { 
            // The old listener is removed before a new one is added, so valueChanged is not
            // registered twice. It is removed with the current logtype, which is the type of the
            // previous node.
            n.getServerInfo().removeValueListener (this, logtype);
	 }
	 new MiscHelp("mevt_", "main", n.getSelectionManager().getTopLevelWindow().
                      getInfoPanel()).setPage(table, "000");
	 // The log type and row filter come from the localized node name. If the name matches none of
	 // the three, both keep their previous values.
	 node = n;
	 if (node.getName().equals(SlsMessages.getMessage("Security Log"))) {
	     logtype = 0x400000;
	     logfilter = 1;
	 } else if (node.getName().equals(SlsMessages.getMessage("System Log"))) {
	     logtype = 0x200000;
	     logfilter = 0;
	 } else if (node.getName().equals(SlsMessages.getMessage("Application Log"))) {
	     logtype = 0x800000;
	     logfilter = 2;
	 }	 
	 n.getServerInfo().addValueListener (this, logtype);
	 // The read is asynchronous; the entries arrive later through valueChanged.
	 n.getServerInfo().readValue (logtype, SlsMessages.getMessage("Retrieving log, please wait..."), true, n, true);
     }
     
     
/**
 * Implements the ValueListener interface.
 * For this node we are getting Event Log Info.
 * @param	v the value requested
 */
     public synchronized void valueChanged (ValueEvent v) {
	 SlsDebug.debug("valuechanged (EV)");
	 SlsDebug.debug("oldVal: "+v.getOldValue());
	 SlsDebug.debug("newVal: "+v.getNewValue());
	 SlsDebug.debug("cmdIndex: "+v.getCommandIndex());
	 SlsDebug.debug("status: "+v.getStatus());

	 // Only a status other than 6 counts as a finished retrieval. refresh is ignored until this
	 // flag is set, so repeated refreshes cannot stack read requests.
	 if ( v.getStatus() != 6 ) {
	     retrieved = true;
	 }
 
         // The new value is an array holding one entry array per log kind, and logfilter, set in
         // setNode, picks this viewer's log. fireTableStructureChanged makes the JTable rebuild
         // its column model, so the renderer and the column widths below must be reapplied after
         // it.
         log = (EventLogEntry[]) ((Object[])v.getNewValue())[logfilter];
         fireTableStructureChanged();	

	TableCellRenderer dtcr = table.getDefaultRenderer(Object.class);
	alignment_cell_renderer = new AlignmentCellRenderer(
					    dtcr,
					    column_alignments,
					    table.getColumnModel(),
					    column_tooltips,
					    table);
	table.setDefaultRenderer(Object.class, alignment_cell_renderer);

	 // The sizing, index reset and sorting run only for a finished retrieval. For status 6 the
	 // rows are shown unsorted.
	 if ( v.getStatus() != 6 ) {
	     //Pre-allocate the columns.
	     if (columnWidths == null) {
		 columnWidths = new int[7];
		 columnWidths[0] = SlsProperties.getInt("sls.column.event.date");
		 columnWidths[1] = SlsProperties.getInt("sls.column.event.time");
		 columnWidths[2] = SlsProperties.getInt("sls.column.event.source");
		 columnWidths[3] = SlsProperties.getInt("sls.column.event.category");
		 columnWidths[4] = SlsProperties.getInt("sls.column.event.event");
		 columnWidths[5] = SlsProperties.getInt("sls.column.event.user");
		 columnWidths[6] = SlsProperties.getInt("sls.column.event.computer");
		   
		 for (int i = 0; i < getColumnCount(); i++) {
		     table.getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
		 }
		 SlsDebug.debug("widths set");
		 // A value of -1 means no column is being resized, so every column is adjusted to fit the
		 // viewport.
		 table.sizeColumnsToFit(-1);
	     }

	     // The index mapping is reset to identity before sorting, because a new log may have a
	     // different length than the old mapping.
	     reallocateIndexes();
	     sorter.changedColumns();
	     sorter.addMagicColumns(0);
	     sorter.addMagicColumns(1);
	     
	     LogNode lognode = (LogNode) node;
	     // If a details window is already open for this log node, it is given the new entries, and
	     // its remembered column and direction take priority over the stored sort property.
	     if (lognode.getEventDetails() != null) {
	       SlsDebug.debug("found details window");
	       lognode.getEventDetails().setViewer(this, log);
	       details = lognode.getEventDetails();
	       sorter.sortByColumn(details.getCurrentColumn(), details.getAscending());
	    } else {
	    
                String sortproperty = node.getSortProperty();
               
                String sp = null;
                
                if (sortproperty != null) {
                    sp = SlsProperties.getProperty(sortproperty);
                }
                SlsDebug.debug("Sort Property found: "+sp);
                int ic = 0;
                boolean b = true;
                if (sp != null) {
                    // The stored sort property has the form "column,ascending". For example,
                    // "1,false" sorts by time, descending. A property with no comma, or a column
                    // that is not a number, falls back to column 0, ascending. Any text after the
                    // comma other than "true" (ignoring case) means descending.
                    int index = sp.indexOf(",");
                    if (index != -1) {
                       try {
                           Integer i = Integer.parseInt(sp.substring(0,index));
                           ic = i.intValue();
                           Boolean bool = Boolean.valueOf(sp.substring(index+1));
                           b = bool.booleanValue();
                       } catch (NumberFormatException nfe) {
                           ic = 0;
                           b = true;
                       }
                    }
                }
                SlsDebug.debug("going to sort: "+ic +" " + b);
		sorter.sortByColumn(ic, b);
	    
	    }
	}
     }
     
/**
 * Failures in retrieving the data are ignored.
 * @param	v the value requested
 */
     public void valueGetFailed (ValueEvent v) {
     }
     
/**
 * Reset the indexes to the identity mapping.
 */    
     public void reallocateIndexes() {
	 int s = getRowCount();
         // Builds the identity mapping. For example, 3 rows gives {0, 1, 2}. An empty log still
         // gets {0} because getRowCount reports 1.
         indexes = new int[s];
	 for (int i=0;i<s;i++) {
	     indexes[i] = i;
	 }
     }
     
/**
 * Get the table as a JComponent.
 * @return	        JScrollPane
 */
    public JComponent getDisplayComponent() {
	return scroller;
    }

/**
 * Get the ServerInfo of this node.
 * @return	       the ServerInfo object 
 */
     public ValueProvider getServerInfo() {
	 return node.getServerInfo();
     }
     
/**
 * Refresh the data displayed
 */
     public void refresh() { 
	 if (retrieved) {
	     retrieved = false;
	     // Widths are saved before being cleared so the reload in valueChanged can restore them.
	     saveColumnSizes();
	     columnWidths = null;
	     node.getServerInfo().readValue(logtype, SlsMessages.getMessage("Retrieving log, please wait..."), true, node, true); 
	   } 
     }
     
/**
 * Allow us to detect when we are done. Save column sizes.
 */
     public void deselect(BaseNode n) {
	 saveColumnSizes();
     }
     
/**
 * Save the sizes of the columns
 */
     protected void saveColumnSizes() {
	 SlsDebug.debug("writing column sizes");
	 SlsProperties.setProperty("sls.column.event.date",table.getColumnModel().getColumn(0).getPreferredWidth());
	 SlsProperties.setProperty("sls.column.event.time",table.getColumnModel().getColumn(1).getPreferredWidth());
	 SlsProperties.setProperty("sls.column.event.source",table.getColumnModel().getColumn(2).getPreferredWidth());
	 SlsProperties.setProperty("sls.column.event.category",table.getColumnModel().getColumn(3).getPreferredWidth());
	 SlsProperties.setProperty("sls.column.event.event",table.getColumnModel().getColumn(4).getPreferredWidth());
	 SlsProperties.setProperty("sls.column.event.user",table.getColumnModel().getColumn(5).getPreferredWidth());
	 SlsProperties.setProperty("sls.column.event.computer",table.getColumnModel().getColumn(6).getPreferredWidth());
     }

/**
 * Get the number of rows to display.
 * @return	       number of rows
 */
     public int getRowCount() {
	 // An empty or missing log still reports one row, so the table shows a single blank row.
	 // getValueAt returns "" for it.
	 if (log == null) { return 1; }
	 if (log.length == 0) { return 1; }
	 return log.length;
     }
     
/**
 * Get the number of columns  (Hard coded.)
 * @return	       number of columns
 */
     public int getColumnCount() { 
	 return getSortColumnCount();
     }

    /**
     * Get the number of the columns (Static.)
     * @return              public number of columns.
     */
    static public int getSortColumnCount() {
        return 7;
    }
     
/**
 * Get the value at a specific row/column.
 * @param	rowIndex the row index
 * @param	columnIndex the column index
 * @return	        the object at this point
 */
     public Object getValueAt(int rowIndex, int columnIndex) {
	 return getValueAt(rowIndex, columnIndex, false);
     }

/**
 * Get the value at a specific row/column.
 * @param	rowIndex the row index
 * @param	columnIndex the column index
 * @param	noRemap don't use remapping values.
 * @return	        the object at this point
 */
     public Object getValueAt(int rowIndex, int columnIndex, boolean noRemap) {
	 int idx;
	 if ( ((log == null) || (log.length == 0)) && (rowIndex == 0) ) {
	     return "";
	 }
	 // View rows are mapped to log positions through indexes unless noRemap is set. Rows outside
	 // the mapping, including -1 when nothing is selected, are used as they are.
	 if ( (indexes != null ) &&
            (rowIndex < indexes.length) &&
            (rowIndex != -1) &&
	      !noRemap ) {
	   idx = indexes[rowIndex];
	 } else {
            idx = rowIndex;
        }
	 // Any failure, such as an index past the end of log, yields null instead of propagating.
	 try {
	    EventLogEntry event = log[idx];
	    return getEventField(event, columnIndex);
	 } catch (Exception e) {
	     return null;
	 }
     }

    /**
     * Get a single field from an EventLogEntry
     * @param entry event entry.
     * @param fieldIndex the field index.
     * @return Object associated with fieldIndex
     */
    private Object getEventField(EventLogEntry entry, int fieldIndex) {
	switch(fieldIndex) {
	case 0:
	    return entry;
	case 1:
	    return entry.getTime();
	case 2:
	    return entry.getSource();
	case 3:
	    return entry.getCategory();
	case 4:
	    return entry.getEventID();
	case 5:
	    return entry.getUser();
	case 6:
	    return entry.getComputer();
	default:
	    return null;
	}
   }
     
    /**
     * Get the name of a sort column.
     * @param columnIndex column index.
     * @return String name of the column.
     */
    public static String getSortColumnName(int columnIndex) {
        // Names are padded with a space on each side. An unknown index gives two spaces.
        String hdr = " ";
        switch(columnIndex) {
        case 0:
            hdr+=SlsMessages.getMessage("Date");
            break;
        case 1:
            hdr+=SlsMessages.getMessage("Time");
            break;
        case 2:
            hdr+=SlsMessages.getMessage("Source");
            break;
        case 3:
            hdr+=SlsMessages.getMessage("Category");
            break;
        case 4:
            hdr+=SlsMessages.getMessage("Event");
            break;
        case 5:
            hdr+=SlsMessages.getMessage("User");
            break;
        case 6:
            hdr+=SlsMessages.getMessage("Computer");
            break;
        }
        hdr+=" ";
        return hdr;
    }

/**
 * Get the name of a column.
 * @param columnIndex		column index.
 * @return String			display name of the column
 */
    public String getColumnName(int columnIndex) {
	return getSortColumnName(columnIndex);
    }    

    /**
     * Get the class of the data in the column.
     * This is used by the JTable (and TableSorter) for rendering.
     */
    public Class getColumnClass(int col) {
	if (col == 0) {
	     return EventLogEntry.class;
	}
	return super.getColumnClass(col);
    }

    
/**
* Listener for the ListSelectionEvent
*/

    public void valueChanged(ListSelectionEvent e) {
	// Any row selection makes this viewer's adapter the selected node. The adapter is created once
	// and then reused.
	BaseNode selectedNode = sm.getSelectedNode();
	if ( (selectedNode == null) || (selectedNode != ebna) ) {
	    if (ebna == null) {
		ebna = new EventBaseNodeAdapter(sm, this);
	    }
	    sm.setSelectedNode(ebna);
	}
        SlsDebug.debug("ListSelectionEvent: "+e.toString());
	// While a details window is visible, it follows the selection. It is brought to the front only
	// when the adjustment has finished.
	if ( (details != null) && (details.isVisible())) {
	    openSelected(details, e.getValueIsAdjusting());
	}
    }
    
    /**
    * Listener for the MouseEvent - want to watch for double clicks
    */
    public void mouseClicked(MouseEvent e) {
	     // Clicks are ignored while a pending dispose is flagged.
	     if (SlsUtilities.getDisposeNext()) {
		 return;
	     }

        if  (e.getClickCount() == 2 && !SlsUtilities.isPopupTrigger(e ) ) {
	      openSelected();   
        }
    }
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}

/**
 * Keyboard listener - want to watch for enter
 */
    public void keyPressed(KeyEvent e) {
	if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
	    openSelected();
	    // Consuming Enter stops the JTable from also moving the selection to the next row.
	    e.consume();
	}
    }
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}

/**
 * Select a single row
 */
    protected void select(int row) {
	table.addRowSelectionInterval(row,row);
	table.requestFocus();
    }
    
/**
 * TableSorter notification.
 */

    public void tableSorted() {
	// An open details window is given the new order and re-selects its current entry, so the
	// highlighted row follows the shown event after a resort.
	if (details != null) {
	    details.setIndexes(indexes);
	    details.setCurrentColumn(sorter.getCurrentColumn());
	    details.setAscending(sorter.getAscending());
	    select(details.getCurrentEntry());
	}

        int realCurCol = sorter.getRealCurrentColumn();
        boolean ascending = sorter.getAscending();
	
        sm.setSortMenu(realCurCol, ascending);
	
	//save sort location
        String m_s = new String(realCurCol+","+ascending);
        SlsProperties.setProperty(node.getSortProperty(), m_s);
        SlsDebug.debug("tableSorted: "+m_s);
	table.getTableHeader().repaint();
    }
    
/**
 * Select the first row from the table.
 */
    public void selectFirst() {
	table.addRowSelectionInterval(0,0);
	table.requestFocus();
    }
    
/**
 * Select the last row from the table.
 */
    public void selectLast() {
	// On an empty log this still selects row 0, the blank row.
	table.addRowSelectionInterval(getRowCount()-1,getRowCount()-1);
	table.requestFocus();
    }
    
/**
 * Move the selection up
 */
    public void selectNextUp() {
	table.addRowSelectionInterval(table.getSelectedRow()-1,table.getSelectedRow()-1);
	table.requestFocus();
    }
    
/**
 * Move the selection down
 */
    public void selectNextDown() {
	table.addRowSelectionInterval(table.getSelectedRow()+1,table.getSelectedRow()+1);
	table.requestFocus();
    }
    
/**
 * Move the selection left.
 * NOP.
 */
    public void selectNextLeft() {
    }
    
/**
 * Move the selection right.
 * NOP.
 */
    public void selectNextRight() {
    }
    
/**
 * Remove any popups and deregister them.
 * NOP.
 */
    public void removePopup() {
    }
    
/**
 * Open the selected event.
 */
    public void openSelected() {
        if (details != null) {
	    openSelected(details);     
	} else {
	    openSelected(null);
	}
    }

    /**
     * Open a selected event.
     */
    public void openSelected(EventDetails incoming) {
	openSelected(incoming, true);
    }
    
/**
 * Start up the details window.
 * @param incoming details window.
 * @param setVisible true if the dialog should show.
 */    
   public void openSelected(EventDetails incoming, boolean setVisible) {

   	 // One details window is kept per LogNode and reused. A new window takes the current sort
   	 // column and direction so its navigation matches the table.
   	 EventDetails details = incoming;
	 if (details == null) {
	     LogNode lognode = (LogNode) node;
	     if (lognode.getEventDetails() != null) {
		 details = lognode.getEventDetails();
		 details.setViewer(this, log);
	     } else {
		 details = new EventDetails(this, log, (LogNode) node);
		 ((LogNode)node).setEventDetails(details);
                 details.setCurrentColumn(sorter.getCurrentColumn());
                 details.setAscending(sorter.getAscending());
	     }
	 }
	 this.details = details;
	 int row = table.getSelectedRow();
	 // On the blank row of an empty log the value is "" instead of an entry, so nothing opens.
	 Object obj = getValueAt(row,0);

	 if (obj instanceof EventLogEntry) {
	     EventLogEntry selectedEntry = (EventLogEntry) obj;
	     // The stored number is the view row, not the position in log.
	     details.setCurrentLogNum(row);
	     details.setEvent(selectedEntry);

	     if (setVisible){
		 if ( details.getState() == Frame.ICONIFIED ) {
		     details.setState(Frame.NORMAL);
	         } else {
		     if (details.isVisible()) {
			 details.toFront();
		     } else {
			 SlsUtilities.positionWindow(details, table);
			 details.setVisible(true);
		    } 
		 }
	     }
	 }
     }
     
     
/**
 * Is this the first row selected in the JTable? QUERY ONLY.
 * @return true the first row is selected.
 */
     public boolean isFirstEventSelected() {
	 return (table.getSelectedRow() == 0);
     }
     
/**
 * Is this the last row selected in the JTable? QUERY ONLY.
 * @return true the last row is selected.
 */
     public boolean isLastEventSelected() {
	 return (table.getSelectedRow() == getRowCount()-1);
     }
      
/**
 * Inform this event log details window has closed.
 * @param	window the window which is closing.
 */
    public void removeDetailsWindow(EventDetails window) {
	if (window == details) { 
	    details = null;
	}
    }
    
/**
 * Implementation of TableModelListener
 */    
    
    public void  tableChanged(TableModelEvent e) { 
	fireTableChanged(e); 
    }

    /**
     * Do a column sort on two rows based on their content.
     */
   public int compareRowsByColumn(int r1, int r2, int column) {

       Class type = getColumnClass(column);
       // noRemap is true because the sorter compares model rows, not view rows, so the index
       // mapping must not be applied a second time.
       Object o1 = getValueAt(r1, column, true);
       Object o2 = getValueAt(r2, column, true);

       // If both values are null, return 0.
       if (o1 == null && o2 == null) {
	   return 0; 
       } else if (o1 == null) { // Define null less than everything.
           return -1;
       } else if (o2 == null) {
           return 1;
       }


      // Column 0 holds the whole EventLogEntry, and its date string is compared by character
      // position: characters 6 and 7 first, then 0 and 1, then 3 and 4. For example, "06/27/01" is
      // ranked by "01", then "06", then "27". Any date string shorter than 8 characters fails
      // here.
      if (type == EventLogEntry.class) {
	  //Compare dates.
	  String yup1 =((EventLogEntry)getValueAt(r1, column, true)).getDate();
	  String yup2 =((EventLogEntry)getValueAt(r2, column, true)).getDate();
          /*Compare years the fastest. */
	  char[] yuparray = yup1.toCharArray();
	  char[] yupother = yup2.toCharArray();
          if (yupother[6]>yuparray[6]) {
	      return -1;
	  } else if (yupother[6]<yuparray[6]) {
	      return 1;
	  }
	  if (yupother[7]>yuparray[7]) {
	      return -1;
	  } else if (yupother[7]<yuparray[7]) {
	      return 1;
	  }
          if (yupother[0]>yuparray[0]) {
              return -1;
          } else if (yupother[0]<yuparray[0]) {
              return 1;
          }
          if (yupother[1]>yuparray[1]) {
              return -1;
          } else if (yupother[1]<yuparray[1]) {
              return 1;
          }

          if (yupother[3]>yuparray[3]) {
              return -1;
          } else if (yupother[3]<yuparray[3]) {
              return 1;
          }
	  if (yupother[4]>yuparray[4]) {
              return -1;
          } else if (yupother[4]<yuparray[4]) {
              return 1;
          }
	  return 0;
      } else if (column == 1) {
	  //Compare times.
	  String yup1 =(String) getValueAt(r1, column, true);
	  String yup2 =(String) getValueAt(r2, column, true);

          /* Look at the AM PM */
	  char[] yuparray = yup1.toCharArray();
	  char[] yupother = yup2.toCharArray();

          boolean yup1is12 = false;
          boolean yup2is12 = false;
          if (yup1.startsWith("12")) {
              yup1is12 = true;
          }
          if (yup2.startsWith("12")) {
              yup2is12 = true;
          }
          // When both times are 12-o'clock hours, only the marker is checked here. The later steps
          // then compare the digits as they stand.
          if ( (yup1is12) && (yup2is12) ) {
              if (yupother[8]>yuparray[8]) {
                  return -1;
              } else if (yupother[8]<yuparray[8]) {
                  return 1;
              }
          } else if ( (yup1is12) && ( !(yup2is12)) ) {
	      if (yuparray[8] == 'A') { //12:xx AM
		  String extra    = yup1.substring(2);
                  String new_yup1 = new String("00"+extra);
                  yuparray = new_yup1.toCharArray();
	      } else { //12:xx PM
		  String extra    = yup1.substring(2,8);
                  String new_yup1 = new String("13"+extra+"AM");
                  yuparray = new_yup1.toCharArray();
	      }
          } else if ( ( !(yup1is12)) && (yup2is12) ) {
	      if (yupother[8] == 'A') { //12:xx AM
		  String extra     = yup2.substring(2);
                  String new_yup2 = new String("00"+extra);
                  yupother = new_yup2.toCharArray();
	      } else { //12:xx PM
		  String extra     = yup2.substring(2,8);
                  String new_yup2 = new String("13"+extra+"AM");
                  yupother = new_yup2.toCharArray();
	      }
	  }
          
          if (yupother[8]>yuparray[8]) {
              return -1;
          } else if (yupother[8]<yuparray[8]) {
              return 1;
          }
          /* We can compare hours values */
          if (yupother[0]>yuparray[0]) {
              return -1;
          } else if (yupother[0]<yuparray[0]) {
              return 1;
          }
          if (yupother[1]>yuparray[1]) {
              return -1;
          } else if (yupother[1]<yuparray[1]) {
              return 1;
          }
          /* Compare minutes. */
          if (yupother[3]>yuparray[3]) {
              return -1;
          } else if (yupother[3]<yuparray[3]) {
              return 1;
          }
          if (yupother[4]>yuparray[4]) {
              return -1;
          } else if (yupother[4]<yuparray[4]) {
              return 1;
          }
          /* Compare seconds. */
          if (yupother[6]>yuparray[6]) {
              return -1;
          } else if (yupother[6]<yuparray[6]) {
              return 1;
          }
          if (yupother[7]>yuparray[7]) {
              return -1;
          } else if (yupother[7]<yuparray[7]) {
              return 1;
          }
          return 0;
      } else if (column == 4) {
	  String yup1 =(String) getValueAt(r1, column, true);
	  String yup2 =(String) getValueAt(r2, column, true);
          Integer i1 = new Integer(yup1);
          Integer i2 = new Integer(yup2);
          int who = i1;
          int me = i2;
          if (me>who) {
              return -1;
          } else if (me<who) {
              return 1;
          }
          return 0;
      } else {
	  String s1 = (String)getValueAt(r1,column, true);
	  String s2 = (String)getValueAt(r2,column, true);
	  // All other columns use the shared collator from TableSorter, so text is ordered by locale
	  // rules rather than by char codes.
	  return TableSorter.realCollator.compare(s1,s2);
      }
   }

/**
 * Is the current log empty? We filter the list of icons using this method
 * @return boolean	true if this log is empty.
 */
    public boolean isEmpty() {
	if (log == null) {
	    return true;
        } else {
	    if (log.length == 0) {
		return true;
	    } else {
		return false; 
	    }
        }
    } 

    /**
     * Get the indexes into this View.
     * @return int[] index.
     */
    public int[] getIndexes() {
        return indexes;
    }

    /**
     * Set the indexes into this View.
     * @param newindexes index.
     */
    public void setIndexes(int[] newindexes) {
        indexes = newindexes;
    }

/**
 * Get the string which should be used in resort dialogs.
 * Get the correct label for a sorting.
 * @return String this label.
 */
    public String getSortText() {
	return SlsMessages.getMessage("Sorting Event Log Entries...");
    }
    
/**
 * What window is above us?
 * @return window the Window above us.
 */
    public Window getWindow() {
	return sm.getTopLevelWindow();
    }
 
/**
 * Counting helper.
 * @return always 0.  
 */
    public int getRootedCount() {
        return 0;
    }

/**
 * Get the sort column.
 * @return int sort column.
 */
    public int getSortColumn() {
        return sorter.getRealCurrentColumn();
    }

/**
 * Is loaded sort ascending?
 * @return boolean true if sort is ascending.
 */
    public boolean getAscending() {
        return sorter.getAscending();
    }

    /**
     * Get the log we are attached to
     * @return long log type.
     */
    public long getInts() {
        return this.logtype;
    }

    /**
     * Remove the TableSorter.
     */
    public void removeTableSorter() {
	// Listeners are detached before the fields are cleared. After this call the viewer cannot be
	// used again.
	sorter.removeSortListener(this);
	sorter.removeMouseListenerFromHeaderInTable(table);
	table.removeMouseListener(this);
	table.removeKeyListener(this);
	table.getSelectionModel().removeListSelectionListener(this);

	scroller.setViewport(null);
	scroller = null;
	table = null;
	sorter = null;
	alignment_cell_renderer = null;
	if (null != details) {
	    details.removeViewer();
	}
    }

} // End of class
