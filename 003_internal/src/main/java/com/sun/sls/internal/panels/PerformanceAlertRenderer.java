package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.util.SlsImages;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Converts the value of Alert objects and coverts them
 * to a String and an Icon.
 *
 */
class PerformanceAlertRenderer extends DefaultTableCellRenderer {


	/**
	 * Method that does the converstion.  The Alert's TimeStamp
	 * will be set as the Cell's String and the alarm icon will be
	 * put in the cell if the alert is not obsolete
	 *
	 */
	protected void setValue (Object value)
	{
		// A null value leaves the cell blank with no icon.
		if (value == null) {
			setText("");
			setIcon((Icon)null);
		}
		else if (value instanceof Alert) {
			Alert a = (Alert)value;
			setText(a.getTimeStamp().toString());

			// Obsolete alerts get an empty icon, not none, so the text stays aligned with active
			// rows.
			if (!a.isObsolete())
				setIcon(SlsImages.alarm);
			else
				setIcon(SlsImages.emptyIcon16);
		}
		else {
			setText(value.toString());
			setIcon((Icon)null);
		}
	}

}  // eo class PerformanceAlertRenderer
