package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**
 * DeviceInputNode
 */
public class DeviceInputNode extends DeviceNode {
    private static final long serialVersionUID = 7269631355452466232L;
    /**
     * The single output port, null until initialize runs.
     */
    public AbstractPort BLANK_OUT;

    public DeviceInputNode() {
        super();
        devname = "SAT.RCV.";
        ipaddress = "";
    }
    public DeviceInputNode(String dev_name) {
        super();
        devname = dev_name;
        ipaddress = "";
    }
    public DeviceInputNode(String dev_name, String address) {
        super();
        devname = dev_name;
        ipaddress = address;
    }

    /**
     * Creates one output port with no property set, so this node can only be a link source.
     */
    @Override
    public void initialize(Hashtable table) {
        BLANK_OUT  = new OutputPort(this);
        
        addPort(BLANK_OUT);
    }

    @Override
    public FigNode makePresentation(Layer lay) {
        return make(devname, ipaddress);
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * Overwrites fig with the new figure, carrying the name, address and current status.
     */
    @Override
    public FigDeviceNode make(String name, String address) {
        FigDeviceInputNode rv = new FigDeviceInputNode();
        rv.setOwner(this);
        rv.setDevname(name);
        rv.setIpaddress(address);
        rv.setStatus(status);
        
        fig = rv;
        return rv;
    }

}
