package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice4000PNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**
 * 
 * 4000P  
 */
public class Device4000PNode extends DeviceNode {
    private static final long serialVersionUID = 8623017188068646098L;
    /**
     * IP_PORT is declared but never created here, so it stays null.
     */
    public AbstractPort ASI_IN, BLANK_IN, IP_PORT, ASI_OUT, AV_OUT;
    
    public Device4000PNode() {
        super();
        devname = "4000P";
        ipaddress = "0.0.0.0";
    }
    public Device4000PNode(String dev_name) {
        super();
        devname = dev_name;
        ipaddress = "0.0.0.0";
    }
    public Device4000PNode(String dev_name, String address) {
        super();
        devname = dev_name;
        ipaddress = address;
    }
    
    /**
     * BLANK_IN gets no setPort_property call, so it keeps whatever default the port class gives
     * it; the other three ports are ASI or AV.
     */
    @Override
    public void initialize(Hashtable table) {
        ASI_IN  = new InputPort(this);
        BLANK_IN  = new InputPort(this);
        
        ASI_OUT   = new OutputPort(this);
        AV_OUT   = new OutputPort(this);
        ASI_IN.setPort_property(ASI);
        ASI_OUT.setPort_property(ASI);
        AV_OUT.setPort_property(AV);
        addPort(ASI_IN);
        addPort(BLANK_IN);
        addPort(ASI_OUT);
        addPort(AV_OUT);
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
     * Figure takes this node's current status; later status changes are not pushed by this method.
     */
    @Override
    public FigDeviceNode make(String name, String address) {
        FigDevice4000PNode rv = new FigDevice4000PNode();
        rv.setOwner(this);
        rv.setDevname(name);
        rv.setIpaddress(address);
        rv.setStatus(status);
        
        fig = rv;
        return rv;
    }
    
}
