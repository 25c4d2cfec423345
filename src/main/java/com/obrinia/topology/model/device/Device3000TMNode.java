package com.obrinia.topology.model.device;

import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice3000TMNode;
import com.obrinia.topology.view.FigDeviceNode;

import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

/**
 * 3000TM 
 */
public class Device3000TMNode extends DeviceNode{
    private static final long serialVersionUID = 7100392550941622473L;
    /**
     * Each port's property follows its name: ASI, QPSK_s, SPI and DS3 in; ASI, DS3 and QPSK_c out.
     */
    public AbstractPort ASI_IN, QPSK_S_IN, SPI_IN, DS3_IN, ASI_OUT, DS3_OUT, QPSK_C_OUT;

    public Device3000TMNode() {
        super();
        devname = "3000TM";
        ipaddress = "0.0.0.0";
    }
    public Device3000TMNode(String dev_name) {
        super();
        devname = dev_name;
        ipaddress = "0.0.0.0";
    }
    public Device3000TMNode(String dev_name, String address) {
        super();
        devname = dev_name;
        ipaddress = address;
    }
    
    /**
     * Port order is fixed as four inputs then three outputs, each with its own signal property set
     * before addPort.
     */
    @Override
    public void initialize(Hashtable table) {
        ASI_IN  = new InputPort(this);
        QPSK_S_IN  = new InputPort(this);
        SPI_IN  = new InputPort(this);
        DS3_IN  = new InputPort(this);
        
        ASI_OUT   = new OutputPort(this);
        DS3_OUT   = new OutputPort(this);
        QPSK_C_OUT   = new OutputPort(this);
        ASI_IN.setPort_property(ASI);
        QPSK_S_IN.setPort_property(QPSK_s);
        SPI_IN.setPort_property(SPI);
        DS3_IN.setPort_property(DS3);
        ASI_OUT.setPort_property(ASI);
        DS3_OUT.setPort_property(DS3);
        QPSK_C_OUT.setPort_property(QPSK_c);
        addPort(ASI_IN);
        addPort(QPSK_S_IN);
        addPort(SPI_IN);
        addPort(DS3_IN);
        addPort(ASI_OUT);
        addPort(DS3_OUT);
        addPort(QPSK_C_OUT);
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
     * Replaces fig with the new figure and copies the current status into it.
     */
    @Override
    public FigDeviceNode make(String name, String address) {
        FigDevice3000TMNode rv = new FigDevice3000TMNode();
        rv.setOwner(this);
        rv.setDevname(name);
        rv.setIpaddress(address);
        rv.setStatus(status);
        
        fig = rv;
        return rv;
    }
}
