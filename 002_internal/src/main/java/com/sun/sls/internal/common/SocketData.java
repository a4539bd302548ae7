/*
 * A value object for one socket row: the two public constructors each fix the port type and hand
 * every field to the private constructor, and the getters only read back what was stored, with no
 * setters to change it afterwards.
 */
package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * One socket of the server: UDP (port type 0, addresses and state only) or TCP (port type 1,
 * with the send and receive window and queue sizes).
 */
public class SocketData implements Serializable {

    /**
     * Set only by the constructors, to 0 or 1, since the full constructor is private; it tells
     * which of the window and queue fields carry data.
     */
    private int port_type;
    private String local_address;
    private String remote_address;
    private int send_window;
    private int send_queue_size;
    private int receive_window;
    private int receive_queue_size;
    private String state;

    public SocketData( String local_address, String remote_address, String state ) {
        // The four window and queue sizes are stored as 0 here, so on a port type 0 socket a 0
        // from their getters means not given, not measured.
        this( 0, local_address, remote_address, 0, 0, 0, 0, state );
    }

    public SocketData( String local_address, String remote_address, int send_window, int send_queue_size,
                       int receive_window, int receive_queue_size, String state ) {
        this( 1, local_address, remote_address, send_window, send_queue_size, receive_window,
              receive_queue_size, state );
    }

    private SocketData( int port_type, String local_address, String remote_address, int send_window,
                        int send_queue_size, int receive_window, int receive_queue_size, String state ) {
        this.port_type = port_type;
        this.local_address = local_address;
        this.remote_address = remote_address;
        this.send_window = send_window;
        this.send_queue_size = send_queue_size;
        this.receive_window = receive_window;
        this.receive_queue_size = receive_queue_size;
        this.state = state;
    }

    public int getPortType() {
        return port_type;
    }

    public String getLocalAddress() {
        return local_address;
    }

    public String getRemoteAddress() {
        return remote_address;
    }

    public int getSendWindow() {
        return send_window;
    }

    public int getSendQueueSize() {
        return send_queue_size;
    }

    public int getReceiveWindow() {
        return receive_window;
    }

    public int getReceiveQueueSize() {
        return receive_queue_size;
    }

    public String getState() {
        return state;
    }
}
