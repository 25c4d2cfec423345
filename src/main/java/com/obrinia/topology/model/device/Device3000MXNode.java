package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice3000MXNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**
 * 3000MX  
 */
public class Device3000MXNode extends DeviceNode{
    private static final long serialVersionUID = 5100329981912129648L;
    /**
     * Eight ASI inputs and two ASI outputs, all null until initialize runs.
     */
    public AbstractPort ASI_IN1, ASI_IN2, ASI_IN3, ASI_IN4, ASI_IN5, ASI_IN6,
               ASI_IN7, ASI_IN8, ASI_OUT1, ASI_OUT2;

    public Device3000MXNode() {
        super();
        devname = "3000MX";
        ipaddress = "0.0.0.0";
    }
    public Device3000MXNode(String dev_name) {
        super();
        devname = dev_name;
        ipaddress = "0.0.0.0";
    }
    public Device3000MXNode(String dev_name, String address) {
        super();
        devname = dev_name;
        ipaddress = address;
    }
    
    /**
     * Ports are added in field order, inputs first and then outputs, and every port carries the
     * ASI property. Calling this twice adds a second set of ports.
     */
    @Override
    public void initialize(Hashtable table) {
        ASI_IN1  = new InputPort(this);
        ASI_IN2  = new InputPort(this);
        ASI_IN3  = new InputPort(this);
        ASI_IN4  = new InputPort(this);
        ASI_IN5  = new InputPort(this);
        ASI_IN6  = new InputPort(this);
        ASI_IN7  = new InputPort(this);
        ASI_IN8  = new InputPort(this);
        
        ASI_OUT1   = new OutputPort(this);
        ASI_OUT2   = new OutputPort(this);
        ASI_IN1.setPort_property(ASI);
        ASI_IN2.setPort_property(ASI);
        ASI_IN3.setPort_property(ASI);
        ASI_IN4.setPort_property(ASI);
        ASI_IN5.setPort_property(ASI);
        ASI_IN6.setPort_property(ASI);
        ASI_IN7.setPort_property(ASI);
        ASI_IN8.setPort_property(ASI);
        ASI_OUT1.setPort_property(ASI);
        ASI_OUT2.setPort_property(ASI);
        addPort(ASI_IN1);
        addPort(ASI_IN2);
        addPort(ASI_IN3);
        addPort(ASI_IN4);
        addPort(ASI_IN5);
        addPort(ASI_IN6);
        addPort(ASI_IN7);
        addPort(ASI_IN8);
        addPort(ASI_OUT1);
        addPort(ASI_OUT2);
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
     * Stores the new figure in fig, so the node only points to the figure made last; the status is
     * copied when the figure is made.
     */
    @Override
    public FigDeviceNode make(String name, String address) {
        FigDevice3000MXNode rv = new FigDevice3000MXNode();
        rv.setOwner(this);
        rv.setDevname(name);
        rv.setIpaddress(address);
        rv.setStatus(status);
        
        fig = rv;
        return rv;
    }
}
