package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.CascadeThroughput;
import com.sun.sls.internal.common.CascadeThroughputSample;
import com.sun.sls.internal.common.InstanceManager;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the newest throughput samples for each instance slot and pushes a refresh to every
 * registered CascadeDataSource after each update. Data lives in one four-row array per slot (time,
 * service time, bytes sent, bytes received), with a running maximum service time kept beside it.
 * Update and registration share the object lock.
 */
class CascadeDataFactory{

	// array of cascade data.  Each instance holds four rows:
	// time
	// service time
	// bytes sent
	// bytes received
	private double cascade_data[][][] = 
		new double[InstanceManager.MAX_INSTANCES][][];
	/**
	 * Only ever grows: samples 5, 12, 8 leave 12, and a later update whose samples peak at 3 keeps
	 * 12.
	 */
	int [] max_service_time = new int[InstanceManager.MAX_INSTANCES];
	Vector sources = new Vector();

	synchronized void update(CascadeThroughput cascade_through){
		CascadeThroughput[] cascades = { cascade_through };

		update(cascades);
	} 

	synchronized void update(CascadeThroughput[] cascade_throughs){

		for(int i=0; i<cascade_throughs.length; i++){
			CascadeThroughputSample[] cascades = 
				cascade_throughs[i].getCascadeThroughputSamples();
			int[] times = cascade_throughs[i].getTimes();
			
			// Position i in the input array picks the slot, so input longer than MAX_INSTANCES
			// throws ArrayIndexOutOfBoundsException. The row array is reallocated only when the
			// sample count changes; otherwise it is overwritten in place.
			if (cascade_data[i] == null ||
				cascade_data[i][0].length != cascades.length)
				cascade_data[i] = new double[4][cascades.length];
			
			for(int j=0; j<cascades.length; j++){
			
				cascade_data[i][0][j] = times[j];
				int service_time = cascades[j].getServiceTime();
				cascade_data[i][1][j] = service_time;
				cascade_data[i][2][j] = cascades[j].getBytesSent();
				cascade_data[i][3][j] = cascades[j].getBytesReceived(); 

				if (service_time > max_service_time[i]){
					max_service_time[i] = service_time;
				}
			}
		}
		// Sources are refreshed while this object's lock is still held.
		Enumeration el = sources.elements();
		while(el.hasMoreElements()){
			((CascadeDataSource)el.nextElement()).update();
		}
	}
	int getMaxServiceTime(int instNum){
		return max_service_time[instNum];
    }

	/**
	 * Returns the live array that update overwrites, or null until the first update for that slot.
	 */
	double[][] getData(int instNum) {
        return cascade_data[instNum];
	}

	synchronized void registerSource(CascadeDataSource source){
		if(!sources.contains(source))
			sources.addElement(source);
	}
	synchronized void unregisterSource(CascadeDataSource source){
		if(sources.contains(source))
			sources.removeElement(source);
	}
}
