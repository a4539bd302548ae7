/*
 * Holds netstat samples for one chart and serves them through the Chartable interface as two rows:
 * elapsed times and one chosen counter. update replaces all four series from a server array and
 * notifies observers so that attached charts redraw. getRow, getDataItem, getLastValue and getName
 * then read the stored vectors, picking packets, errors or collisions by the data_item code given
 * at construction. The vectors are null until update has run once.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

/*
* Implements the Chartable interface.
* Data collected from server goes in here.
*/
class NetstatDataSource extends Observable implements Chartable {

    /**
     * data_item is meant to be PACKETS, ERRORS or COLLISIONS; any other value reads as collisions
     * in getRow, getDataItem and getLastValue, but getName returns an empty string for it.
     */
    NetstatDataSource (int i) {
        data_item = i;
    }

    void update (double[][] vals) {

        // Row 0 of vals holds times and rows 1 to 3 hold packets, errors and collisions. The count
        // comes from row 0, so each other row needs at least that many entries. Fresh vectors are
        // built on each call, so a Vector returned earlier by getRow keeps the old samples.
        int sz = vals[0].length;

        time = new Vector(sz);
        packets = new Vector(sz);
        errors = new Vector(sz);
        collisions = new Vector(sz);
        int i;

        for (i = 0; i < sz; i++)
            time.addElement(new Double(vals[0][i]));
        for (i = 0; i < sz; i++)
            packets.addElement(new Double(vals[1][i]));
        for (i = 0; i < sz; i++)
            errors.addElement(new Double(vals[2][i]));
        for (i = 0; i < sz; i++)
            collisions.addElement(new Double(vals[3][i]));

        // Observable skips notifyObservers unless setChanged is called first.
        setChanged();
        notifyObservers(new ChartDataModelUpdate(14, 0, 0));
        return;
    }

    public String getLastValue() {
        String ret = "";

        // This reads the first sample of the series, so update must already have stored at least
        // one sample; firstElement throws on an empty Vector.
        if (data_item == PACKETS)
            ret += SlsMessages.getFormattedMessage("Packets: {0} ",packets.firstElement());
        else if (data_item == ERRORS)
            ret += SlsMessages.getFormattedMessage("Errors: {0} ",errors.firstElement());
        else
            ret += SlsMessages.getFormattedMessage("Collisions: {0} ",collisions.firstElement());

        return ret;
    }

    public int getDataInterpretation() {
        return 0;
    }

    public int getNumRows() {
        return 2;
    }

    /**
     * For example, with data_item ERRORS, getDataItem(1, 3) returns errors element 3. Any row
     * other than 0 or 1 returns 0.0.
     */
    public Object getDataItem(int row, int col) {
            Double retVal = new Double(0d);
            if(row == 0) {
                    retVal = (Double) time.elementAt(col);
            }
            else if(row == 1) {
                    if (data_item == PACKETS)
                        retVal = (Double)packets.elementAt(col);
                    else if (data_item == ERRORS)
                        retVal = (Double)errors.elementAt(col);
                    else
                        retVal = (Double)collisions.elementAt(col);
            }
            return retVal;
    }

    /**
     * Any row other than 0 returns the stored series vector for the chosen counter.
     */
    public Vector getRow(int row) {
            if(row == 0) {
                return time;
            }
            else {
                if (data_item == PACKETS)
                    return packets;
                else if (data_item == ERRORS)
                    return errors;
                else
                    return collisions;
            }
    }

    public String[] getPointLabels() {
        return null;
    }

    public String getSeriesName(int col) {
        return null;
    }

    public String getSeriesLabel(int col) {
        return null;
    }

    public String getName() {

        String retVal="";
        if(data_item == PACKETS) {
                retVal = SlsMessages.getMessage("packets");
        }
        else if(data_item == ERRORS) {
                retVal = SlsMessages.getMessage("errors");
        }
        else if(data_item == COLLISIONS) {
                retVal = SlsMessages.getMessage("collisions");
        }
        return retVal;
    }

    static int PACKETS = 1;
    static int ERRORS = 2;
    static int COLLISIONS = 3;

    private int data_item;
    private Vector time,packets,errors,collisions;
}
