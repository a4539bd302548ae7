/*
 * Presents the children of one BaseNode as rows of a sortable single-selection JTable, acting at
 * once as its table model and as its selection, mouse, key, popup and sort listener. setNode
 * copies the children into an array, applies saved column widths, rebuilds the identity index map
 * and restores a saved sort. The TableSorter then reorders indexes, which getValueAt and
 * valueChanged use to turn a display row into a child, except for the first getRootedCount rows,
 * which stay fixed at the top. Selection changes go to the SelectionManager, sort changes are
 * saved to the node's sort property, and removeListeners detaches everything and drops the table.
 */
package com.sun.sls.internal.nav;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.PrintersNode;
import com.sun.sls.internal.obj.ScheduledTaskNode;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.GlyphTableModel;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.SortListener;
import com.sun.sls.internal.util.TableSorter;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class DetailsView extends AbstractTableModel implements AccessibleView,
      ListSelectionListener,
      PopupMenuListener,
      MouseListener,
      KeyListener,
      GlyphTableModel,
      SortListener {
   
    public static String sccs_id = "@(#)DetailsView.java\t1.44 06/27/01 SMI";
    
    protected JTable  table;
    protected SelectionManager sm;
    /**
     * selected is the child behind the current table row; lastSelected is the last child reported
     * to the SelectionManager, so repeated events for the same child are not sent again.
     */
    protected BaseNode node, selected, lastSelected = null;
    protected BaseNode[]   children;
    protected JScrollPane scroller = null;
    protected TableSorter  sorter = null;
    /**
     * Display order of the non-rooted children as offsets past the rooted ones; setNode fills it
     * as identity and setIndexes can replace it.
     */
    private int[] indexes = null;
    protected AlignmentCellRenderer    renderer = null;
    private JPopupMenu pop = null;
	/**
	 * Prefix built from recent keystrokes for type-ahead search in keyTyped; cleared when keys
	 * come more than THRESHOLD milliseconds apart.
	 */
	private String typed = "";
   
    /**
     * Times of the latest and previous type-ahead keystroke; an oldttime of zero measures the next
     * gap from zero, which normally restarts the prefix.
     */
    long ttime;
    long oldttime = 0;
    
	/**
	 * Base keyboard gap read from properties; setNode scales it up for large child counts.
	 */
	public long THRESHOLD = SlsProperties.getInt("sls.timer.keyboard");
    
    /**
     * Non-alphanumeric characters that keyTyped still accepts into the search prefix.
     */
    public static String allowed = "_$";


	/**
	 * Wires the table to this model and to listeners that removeListeners later detaches. The
	 * JScrollPane must be created before table.getParent() is used, since only then does the table
	 * sit in a viewport whose background can be set.
	 */
	public DetailsView() {
		children = null;
		table = new JTable( this );
		sorter = new TableSorter(this);
		sorter.addMouseListenerToHeaderInTable(table);
		table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		table.getSelectionModel().addListSelectionListener( this );
		table.addMouseListener( this );
		table.addKeyListener( this );
		/* 
		 * JTable sets default renderers for Objects, Numbers
		 * and Icons.  But we can change those renderers however
		 * we want.
		 */
		table.setDefaultRenderer( baseNodeClass != null
								 ? baseNodeClass : (baseNodeClass = classForName("com.sun.sls.internal.obj.BaseNode")),
								 new BaseNodeRenderer(this));
		table.setRowHeight(SlsProperties.getInt("sls.details.rowheight"));
		table.setShowHorizontalLines( false );
		table.setShowVerticalLines( false );
		table.getTableHeader().setReorderingAllowed(false);
		scroller = new JScrollPane( table );
		table.getParent().setBackground(SlsProperties.getColor("sls.color.white"));
		sorter.addSortListener(this);
	}
    
    /**
     * Saves column widths for scheduled-task and printer nodes while the table still exists, then
     * detaches every listener added in the constructor and drops table, sorter, scroller and
     * renderer; methods that touch the table fail after this, so it must be the last call on the
     * view.
     */
    public  void removeListeners () {
		if (node instanceof ScheduledTaskNode) 
			((ScheduledTaskNode)node).saveWidths(table);
		
		else if (node instanceof PrintersNode) 
			((PrintersNode)node).saveWidths(table);
		
		if (table != null) {
			sorter.removeMouseListenerFromHeaderInTable(table);
			sorter.removeSortListener(this);
			table.removeMouseListener( this );
			table.removeKeyListener( this );
			table.getSelectionModel().removeListSelectionListener( this );
		}
		if (scroller != null)
			scroller.setViewport(null);
		renderer = null;
		scroller = null;
		table = null;
		sorter = null;
    }
	public JTable getTable () { return table; }
	public int getSortColumn () { return sorter.getRealCurrentColumn(); }
	public boolean getAscending () { return sorter.getAscending(); }
	public void setSelectionManager( SelectionManager sm ) { this.sm = sm; }
	/*
	 * As part of the AccessibleView interface, we need a way to 
	 * be able to change the icons of one of the nodes that are
	 * being displayed.  This method assumes that the icon only
	 * exists in one place in the model, and thus
	 * when the table data changes, it will make sure the right icon
	 * gets changed.
	 */
	public void	changeIcon (BaseNode node, Icon icon) {
		// Matching uses equals, so each matching child gets the icon and its own data-change
		// event; with no match the table is left alone.
		for (int i=0;i < children.length; i++) {
			if (children[i].equals(node)) { //find the right child to change
				children[i].setSmallIcon(icon);
				fireTableDataChanged();
			}
		}
	}
	public void	sortView (int column, boolean ascending) {
		sorter.sortByColumn(column, ascending);
	}
	/**
	 * Order matters here: fireTableStructureChanged must rebuild the columns before saved widths
	 * are applied to them, and indexes must fit the new row count before the sorter re-reads
	 * columns and sorts.
	 */
	public void	setNode( BaseNode node ) {
		int factor;
		this.node = node;
		int length = node.getBaseNodeChildCount();
		// Integer division scales the type-ahead gap: 7500 children give 7500/3000 = 2,
		// incremented to 3, so THRESHOLD becomes three times the base; under 3000 children the
		// factor is 1.
		factor = length / 3000;
		if (++factor > 0)
			THRESHOLD = SlsProperties.getInt("sls.timer.keyboard") * factor;
		SlsDebug.debug("THRESHOLD: " + factor + " " + THRESHOLD);
		
		children = new BaseNode[length];
		
		for (int i = 0; i < length; i++)
			children[i] = node.getBaseNodeChildAt(i);
		fireTableStructureChanged();
		// Widths are applied by column index, so the node's width array must not be longer than
		// its header list.
		if (node.getWidths() != null) {
			int[] widths = node.getWidths();
			for (int i=0; i< widths.length; i++) {
				table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
			}
		}
		reallocateIndexes();
		sorter.changedColumns();
		int[] groups = node.getColumnGroups();
		if (groups != null)
			sorter.groupColumns(groups);
		// A saved sort is restored only when server info is found on the node or on its first
		// child.
		if (getServerInfo() != null) {
			String sortProperty = node.getSortProperty();
			int column = 0;
			boolean ascending = true;
			String propertyValue = null;
			if (sortProperty != null)
				 propertyValue = SlsProperties.getProperty(sortProperty);
			SlsDebug.debug("Sort Property found: " + propertyValue);
			// The property holds "column,ascending": "2,false" sorts column 2 descending, while
			// text without a comma or with a non-numeric column falls back to column 0 ascending.
			if (propertyValue != null) {
				int index = propertyValue.indexOf(",");
				if (index != -1) {
					try {
						column = Integer.parseInt(propertyValue.substring(0, index));
						ascending = (new Boolean (propertyValue.substring(index + 1))).booleanValue();
					}catch (NumberFormatException e) {
						column = 0;
						ascending = true;
					}
				}
			}
			sorter.sortByColumn(column, ascending);
		}
		// Wraps the current Object renderer, so columns reported as String, which fall back to
		// that renderer, get the node's alignments and tooltips.
		if (node.getDetailsAlignments() != null) {
			TableCellRenderer r = table.getDefaultRenderer(objectClass != null
														   ? objectClass : (objectClass = classForName("java.lang.Object")));
			renderer = new AlignmentCellRenderer(r, node.getDetailsAlignments(),
												 table.getColumnModel(), node.getDetailsTooltips(), table);
			table.setDefaultRenderer(objectClass != null
									 ? objectClass : (objectClass = classForName("java.lang.Object")), renderer);
		}
	}
    
    public void setIndexes (int[] list) {
		indexes = list;
	}
    
    /**
     * Builds the identity map over the non-rooted rows: 10 children with 2 rooted give indexes
     * 0..7, so display row 5 reads children[indexes[3] + 2] = children[5] until the order changes.
     */
    public void reallocateIndexes () {
		
		int length = getRowCount();
		int rooted = node.getRootedCount();
		
		// Subtracting only when rows exist keeps an empty node from asking for a negative array
		// size.
		if (length > 0)
			length -= rooted;
		
		indexes = new int[length];
		
		for (int i = 0; i < length; i++)
			indexes[i] = i;
	}
	public JComponent getDisplayComponent() {
		return scroller;
	}

	public void refresh() {
	}
	public void select( ViewIcon i ) {
		int row = rowFromIcon(i);
		table.setRowSelectionInterval(row, row);
	}
	
	/**
	 * Linear search comparing node identity (==) with column 0 of each display row; -1 when the
	 * node is not shown.
	 */
	private int rowFromIcon(ViewIcon i) {
		for (int x=0; x < getRowCount(); x++) 
			if (getValueAt(x, 0) == i.getNode())
				return x;
		
		return -1;
		
	}
	
	public void deselect( BaseNode node ) {
		// Under consideration.  node = null ; clear selections ?
	}
	/**
	 * The event argument is never read, so mouseClicked and tableSorted call this with null to
	 * work out selected again after a click or a reorder.
	 */
	public void valueChanged( ListSelectionEvent e ) {
		int row = table.getSelectedRow();
		if (row == -1)
			return;
		int rooted = getRootedCount();
		// Rooted rows map straight to children, later rows go through indexes offset by rooted:
		// with rooted 2 and indexes {3, 0, ...}, row 2 gives children[3 + 2].
		if (rooted != 0) {
			if (row < rooted)
				selected = children[row];
			else
				selected = children[indexes[row-rooted] + rooted];
		}
		else
			selected = children[indexes[row]];
		// Only a change of child is reported, and the SelectionManager must already have been set
		// through setSelectionManager.
		if (lastSelected != null) {
			if (!lastSelected.equals(selected)) {
				lastSelected = selected;
				sm.setSelectedNode( selected );
			}
		}
		else {
			lastSelected = selected;
			sm.setSelectedNode( selected );
		}
	}
	/*
	 * We also need to know when the user double click on an item in 
	 * a row so that we can invoke the default action of that object.
	 */
	public void mouseClicked( MouseEvent e ) {
		// A click that closes a popup is swallowed here, because popupMenuWillBecomeInvisible sets
		// the dispose flag.
		if (SlsUtilities.getDisposeNext()) // This event has been eaten
			return;
		// Refreshes selected first so that a double-click acts on the row just clicked.
		valueChanged(null);
		if (e.getClickCount() == 2 &&
			!SlsUtilities.isPopupTrigger(e) &&
			selected != null)
			
			selected.invokeDefaultAction();
		// A click outside any row shows the view pane's menu, otherwise the row's own menu; this
		// view listens to the menu so the click that dismisses it is ignored.
		if (SlsUtilities.isPopupTrigger( e )) {
			int row = table.rowAtPoint(new Point(e.getX(), e.getY()));
			if (row == -1)
				pop = node.constructViewPanePopupMenu();
			else {
				table.addRowSelectionInterval(row, row);
				pop = selected.constructPopupMenu();
			}
			if (pop != null) {
				pop.addPopupMenuListener(this);
				pop.show( table, e.getX(), e.getY() );
			}
		}
	}
    
	public void mouseEntered( MouseEvent e ) {}
	public void mouseExited( MouseEvent e ) {}
	public void mousePressed( MouseEvent e ) {}
	public void mouseReleased( MouseEvent e ) {}
	/**
	 * Enter runs the selected child's default action and is consumed so the table's own Enter
	 * binding does not also move the selection.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			openSelected();
			 e.consume();
		 }
	}
	public void keyReleased(KeyEvent e) {	}
	/**
	 * Letters, digits and the allowed characters extend the prefix, and the first row whose
	 * column-0 text starts with it, case-sensitive, is selected. With THRESHOLD 300, typing "a"
	 * then "b" 100 ms apart searches for "ab", while 500 ms apart searches for "b" alone.
	 */
	public void keyTyped(KeyEvent e) {
		if (Character.isLetterOrDigit(e.getKeyChar()) ||
			(allowed.indexOf(e.getKeyChar()) != -1)) {
			String keyInString = new Character(e.getKeyChar()).toString();
			if (ttime != 0)
				oldttime = ttime;
			ttime = System.currentTimeMillis();
			if ( (ttime - oldttime) > THRESHOLD) {
				typed = "";
				oldttime = 0;
			}
			typed = typed + keyInString;
			// Rows are read in display order, so after a sort the first match is the topmost
			// visible one.
			for (int x=0; x<getRowCount(); x++) {
				if (getValueAt(x, 0).toString().startsWith(typed)) {
					table.changeSelection(x,0,false,false);
					table.requestFocus();
					break;
				}
			}
			
		}
	}
	
	public void selectFirst() {
		// In single-selection mode adding an interval replaces the selection, so this moves it to
		// row 0.
		table.addRowSelectionInterval(0, 0);
		table.requestFocus();
	}
	
	public void selectLast() {
		table.addRowSelectionInterval(getRowCount()-1, getRowCount()-1);
		table.requestFocus();
	}
	
	public void selectNextUp() {
		
		table.addRowSelectionInterval(0, 0);
		table.requestFocus();
	}
	
	public void selectNextDown() {
		table.addRowSelectionInterval(0, 0);
		table.requestFocus();
	}
	
	public void selectNextLeft() {
	}
	
	public void selectNextRight() {
	}
	
	public void openSelected() {
		if (selected != null)
			selected.invokeDefaultAction();
	}
	/**
	 * Counts all children, rooted ones included; zero before setNode.
	 */
	public int getRowCount () {
		if (children == null)
			return 0;
		return children.length;
	}
	public int getColumnCount () {
		// A single unnamed column before any node is set.
		if (node == null)
			return 1;
		return node.getDetailsHeaders().size();
	}
	public Object getValueAt (int row, int column) {
		return getValueAt(row, column, false);
	}
	
	/**
	 * With force true the row skips indexes and counts from the first non-rooted child, which lets
	 * compareRowsByColumn compare rows by their unsorted positions: with rooted 2, forced row 0
	 * reads children[2] while unforced row 0 reads children[0].
	 */
	public Object getValueAt (int row, int column, boolean force) {
		
		Vector v;
		int column1;
		// Rows past the end, and columns past a child's value list, read as null.
		if (children.length <= row)
			return null;
		int rooted = node.getRootedCount();
		if (rooted > 0) {
			if (force)
				column1 = row + rooted;
			else
				if (row < rooted)
					column1 = row;
				else
					column1 = indexes[row-rooted] + rooted;
		}
		else if (force)
			column1 = row;
		else
			column1 = indexes[row];
		v = children[column1].getDetailsValues();
		if (v.size() <= column)
			return null;
		return v.elementAt(column);
	}
    
	public  String getColumnName (int column) {
		if (node == null)
			return "";
		if (node.getDetailsHeaders().size() <= column)
			return null;
		return (String)node.getDetailsHeaders().elementAt(column);
	}
    
	/**
	 * Decided from row 0 alone, so a column counts as BaseNode only if the first displayed row
	 * holds a BaseNode there; an empty table gives String.
	 */
	public Class getColumnClass (int column) {
		if (getValueAt(0, column) instanceof BaseNode)
			return baseNodeClass != null
				? baseNodeClass : (baseNodeClass = classForName("com.sun.sls.internal.obj.BaseNode"));
		return stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
	}
    
	/**
	 * Null values sort after all others; BaseNode columns compare by name and other columns as
	 * strings, both through TableSorter.realCollator.
	 */
	public int compareRowsByColumn (int a, int b, int column) {
		
		Class classType = getColumnClass(column);
		Object o1 = getValueAt(a, column, true);
		Object o2 = getValueAt(b, column, true);
		
		if ((o1 == null) && (o2 == null))
			return 0;
		if (o1 == null)
			return 1;
		if (o2 == null)
			return -1;
		String s1 = null;
		String s2 = null;
		
		if (classType == (baseNodeClass != null
						  ? baseNodeClass : (baseNodeClass = classForName("com.sun.sls.internal.obj.BaseNode")))) {
			s1 = ((BaseNode)o1).getName();
			s2 = ((BaseNode)o2).getName();
		}
		else {
			s1 = (String)getValueAt(a, column, true);
			s2 = (String)getValueAt(b, column, true);
		}
		return TableSorter.realCollator.compare(s1, s2);
	}
	public boolean isEmpty() {
		return false;
	}
	public int[] getIndexes() {
		return indexes;
	}
	public String getSortText () { return null; }
	public Window getWindow () { return null; }
	/**
	 * Falls back to the first child's server info; when the child lookup throws an out-of-range
	 * index exception, the result is null.
	 */
	public ValueProvider getServerInfo() {
		if (node.getServerInfo() != null)
			return node.getServerInfo();
		try {
			return ((BaseNode)node.getChildAt(0)).getServerInfo();
		}
		catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
		
	}
	public int getRootedCount() {
		return node.getRootedCount();
	}
	public void popupMenuCanceled(PopupMenuEvent e) { }
	/**
	 * Sets the dispose flag so mouseClicked ignores the click that closed the menu.
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		pop = null;
		SlsUtilities.setDisposeNext(true);//eat next event
	}
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
	
	/**
	 * Keyboard counterpart of the popup in mouseClicked, placing the menu at the top-left corner
	 * of the row's first cell.
	 */
	public void showPopup(ViewIcon icon) {
		int row = rowFromIcon(icon);
		if (row == -1)
			pop = node.constructViewPanePopupMenu();
		else {
			table.addRowSelectionInterval(row, row);
			pop = selected.constructPopupMenu();
		}
		if (pop != null) {
			pop.addPopupMenuListener(this);
			Rectangle rect= table.getCellRect(row, 0, true);
			pop.show( table, rect.x, rect.y);
		}
	}
	public void removePopup() {
		if (pop != null)
			pop.setVisible(false);
	}
	
	/**
	 * Works out selected again for the new order, syncs the SelectionManager's sort menu and saves
	 * "column,ascending" under the node's sort property, where setNode reads it back.
	 */
	public void tableSorted() {
		SlsDebug.debug("tablesorted");
		valueChanged(null);
		int column = sorter.getCurrentColumn();
		boolean ascending = sorter.getAscending();
		sm.setSortMenu(column, ascending);
		String buf = new String(column + "," + ascending);
		SlsProperties.setProperty(node.getSortProperty(), buf);
		SlsDebug.debug("tableSorted: " + buf);
		table.getTableHeader().repaint();
	}
	public AccessibleView getView() {
		return this;
	}
	
	/**
	 * Resolves a class by name for the cached fields below, rethrowing a missing class as
	 * NoClassDefFoundError.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Filled on first use and compared by identity in getColumnClass and compareRowsByColumn.
	 */
	private static Class baseNodeClass;
	private static Class objectClass;
	private static Class stringClass;
    

	/*inner classes */

	public static class BaseNodeRenderer extends DefaultTableCellRenderer {
        
		private final DetailsView detailsView;
        
		public BaseNodeRenderer(DetailsView detailsView) {
			this.detailsView = detailsView;
		}
        
		public Component getTableCellRendererComponent(JTable table, Object
													   value, boolean selected, boolean focus, int row, int
													   column) {
			// Column-0 BaseNode cells become a ViewIcon tied to this view and highlighted when the
			// row is selected; every other cell uses the default label filled by setValue.
			if (column == 0 && value instanceof BaseNode) {
				ViewIcon ret = new ViewIcon((BaseNode)value, 4,
											detailsView.getView());
				if (selected)
					ret.select();
				return ret;
			}
			return super.getTableCellRendererComponent(table, value, selected,
													   focus, row, column);
		}
        
		/**
		 * Shows the value as text; a BaseNode also gets its small icon.
		 * @param value The row/column value to be displayed
		 */
		protected void setValue(Object value) {
			if (value == null) {
				setText("");
			}
			else {
				setText(value.toString());
				if (value instanceof BaseNode)
					setIcon(((BaseNode)value).getSmallIcon());
			}
			
		}
	}
    
}

/*
 * Local Variables:
 * mode: java
 * fill-column: 70
 * End:
 */
