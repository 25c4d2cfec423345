/*
 * Base for the device nodes in the topology graph, holding the name, address, status, descriptor,
 * highlight and last built figure. Subclasses override initialize to create their ports, and
 * override makePresentation and make to build their own figure type. The int constants are port
 * type codes that subclasses pass to setPort_property, and each one has a color constant with a
 * matching name.
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.util.HighLight;
import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;
import java.io.Serializable;
import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.presentation.FigNode;

public class DeviceNode extends NetNode implements Serializable{
    private static final long serialVersionUID = 3031057244033715152L;
    
    public final static int UNKNOW  = 0;
    public final static int ASI     = 1;
    public final static int AV      = 2;
    public final static int SPI     = 3;
    public final static int DS3     = 4;
    public final static int QPSK_s  = 5;
    public final static int QPSK_t  = 6;
    public final static int QPSK_c  = 7;
    public final static int IP      = 8;
    
    public final static Color UNKNOW_COLOR    = Color.WHITE;
    public final static Color ASI_COLOR       = Color.RED;
    public final static Color AV_COLOR        = Color.GREEN;
    public final static Color SPI_COLOR       = Color.BLUE;
    public final static Color DS3_COLOR       = Color.YELLOW;
    public final static Color QPSK_s_COLOR    = Color.BLACK;
    public final static Color QPSK_t_COLOR    = Color.ORANGE;
    public final static Color QPSK_c_COLOR    = Color.LIGHT_GRAY;
    public final static Color IP_COLOR        = Color.PINK;
    
    protected String devname = "unknow";
    protected String ipaddress = "";
    /**
     * Starts at 1; the subclasses copy it into the figure when make builds one.
     */
    protected int status = 1;
    protected FigDeviceNode fig;
    /**
     * Transient, so it is not written when the node is serialized and is null after a node is read
     * back.
     */
    protected transient HighLight high = null;
    protected String descriptor = "device online";
    
    public DeviceNode() {
        super();
    }
    
    public void initialize(Hashtable attributes) {
    }

    public FigNode makePresentation(Layer lay) {
        // The base make ignores both arguments, so this figure carries no name or address.
        return make("unknow", "0.0.0.0");
    }
    
    public String getId() {
        return null;
    }
    
    // 用来被被继承
    public FigDeviceNode make(String name, String address) {
        // Replaces fig on each call; unlike the subclass versions, it sets no name, address or
        // status on the figure.
        fig = new FigDeviceNode();
        fig.setOwner(this);
        
        return fig;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }
    
    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }
    
    /**
     * Null until make has run for this node.
     */
    public FigDeviceNode getFigDeviceNode() {
        return fig;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }

    public HighLight getHigh() {
        return high;
    }

    public void setHigh(HighLight high) {
        this.high = high;
    }
    
    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String des) {
        this.descriptor = des;
    }
    
}
