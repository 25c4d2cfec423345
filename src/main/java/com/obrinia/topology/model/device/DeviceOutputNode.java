/*
 * Models a sink device with one untyped input port and no outputs, drawn as a FigDeviceOutputNode.
 * The name defaults to "S. T. B" and the address to an empty string. make copies the name, address
 * and status into the new figure and keeps it in fig for getFigDeviceNode.
 */
package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**
 * DeviceOutputNode
 */
public class DeviceOutputNode extends DeviceNode{
    private static final long serialVersionUID = 2249642997204702162L;
    public AbstractPort BLANK_IN;

    public DeviceOutputNode() {
        super();
        devname = "S. T. B";
        ipaddress = "";
    }
    public DeviceOutputNode(String dev_name) {
        super();
        devname = dev_name;
        ipaddress = "";
    }
    public DeviceOutputNode(String dev_name, String address) {
        super();
        devname = dev_name;
        ipaddress = address;
    }

    @Override
    public void initialize(Hashtable table) {
        BLANK_IN  = new InputPort(this);
        
        addPort(BLANK_IN);
    }

    @Override
    public FigNode makePresentation(Layer lay) {
        return make(devname, ipaddress);
    }

    @Override
    public String getId() {
        // Returns null, like the other device nodes.
        return null;
    }

    @Override
    public FigDeviceNode make(String name, String address) {
        FigDeviceOutputNode rv = new FigDeviceOutputNode();
        rv.setOwner(this);
        rv.setDevname(name);
        rv.setIpaddress(address);
        rv.setStatus(status);
        
        fig = rv;
        return rv;
    }

}
