/*
 * Holds the IP input and output settings of one P4001 agent. Address-like values are Strings that
 * start null; numeric settings are ints that start at -1. It also stores DVB and IPTV output
 * detail objects and a list of programs. Setters for the in and out fields store the value and, if
 * ui is non-null, log it and pass it to P4001IpInfoPane; the board type, function, input type,
 * detail objects and program list are only stored. The producer is kept so that
 * getIpOutMulticastHandleIF can return the IpOutMulticastHandleIF object that producer supplies.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class P4001IpInfoBean extends AgentContentBean {

    /**
     * These three ints are only stored and returned; their setters never log or update ui.
     */
    private int externalBoardType;
    private int functionSelection;
    private int inputType;

    //the outbound
    private int outIpSource;
    /**
     * The out String fields start null and keep whatever String a setter passes, null included;
     * nothing here checks their format.
     */
    private String outStreamIp;
    private int outTppu;
    private String outStreamNetmask;
    private int outProtocol;
    private String outStreamGateway;
    private int outTtl;
    private String outStreamMac;
    private int outTos;
    private String outGatewayMac;
    private int outIpMode;

    //the inbound
    private String inStreamIp;
    private String inStreamNetmask;
    private String inStreamGateway;
    private String inStreamMac;
    private String inMulticastIp;
    /**
     * The in ints start at -1, like the out ints, and their setters follow the same
     * store-then-forward pattern.
     */
    private int inMulticastUp;
    private int inProtocol;
    private int inOutputSmoothing;
    private int inTsBitRate;

    /**
     * Both start null and are replaced whole by their setters, which never forward them to ui.
     */
    private IpOutDvbInfo ipOutDvbInfo;
    private IpOutIptvInfo ipOutIptvInfo;

    /**
     * The constructor does not set this field, so it keeps Java's default null until
     * setOutIpInProgramInfos runs. Callers of getOutIpInProgramInfos must allow for null.
     */
    private Vector<ProgramListBean> outIpInProgramInfos;

    /**
     * Gives every int field -1 and every other reference field null, so getters return -1 or null
     * until a setter runs. producer is assigned here even though it is declared below; the order
     * does not matter because that declaration has no initializer.
     */
    public P4001IpInfoBean() {

        this.externalBoardType = -1;
        this.functionSelection = -1;
        this.inputType = -1;

        this.outIpSource = -1;
        this.outStreamIp = null;
        this.outTppu = -1;
        this.outStreamNetmask = null;
        this.outProtocol = -1;
        this.outStreamGateway = null;
        this.outTtl = -1;
        this.outStreamMac = null;
        this.outTos = -1;
        this.outGatewayMac = null;
        this.outIpMode = -1;

        this.inStreamIp = null;
        this.inStreamNetmask = null;
        this.inStreamGateway = null;
        this.inStreamMac = null;
        this.inMulticastIp = null;
        this.inMulticastUp = -1;
        this.inProtocol = -1;
        this.inOutputSmoothing = -1;
        this.inTsBitRate = -1;

        this.ipOutDvbInfo = null;
        this.ipOutIptvInfo = null;

        this.producer = null;
    }


    /**
     * Read by getProducer and used by getIpOutMulticastHandleIF, the only member that calls a
     * method on it.
     */
    private P4001ContentBeanProducer producer;

    /**
     * this() runs first, so the defaults are in place before producer is stored. A null producer
     * leaves getIpOutMulticastHandleIF unusable.
     */
    public P4001IpInfoBean(P4001ContentBeanProducer producer) {
        this();
        this.producer = producer;
    }

    public int getExternalBoardType() {
        return externalBoardType;
    }

    public void setExternalBoardType(int externalBoardType) {
        this.externalBoardType = externalBoardType;
    }

    public int getFunctionSelection() {
        return functionSelection;
    }

    public void setFunctionSelection(int functionSelection) {
        this.functionSelection = functionSelection;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * This inputType is a separate field from the one in P4001InputInfoBean; nothing in either
     * bean keeps the two in step.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getInMulticastIp() {
        return inMulticastIp;
    }

    /**
     * Every in and out setter follows this pattern. It stores the field and then, only when ui is
     * non-null, logs the value and calls the P4001IpInfoPane setter of the same name. The cast
     * throws ClassCastException if ui is some other type, but by then the field has already
     * changed. String concatenation logs a null argument as the text null.
     */
    public void setInMulticastIp(String inMulticastIp) {
        this.inMulticastIp = inMulticastIp;
        if (this.ui != null) {
            this.logger.info("update in multicast ip = " + inMulticastIp);
            ((P4001IpInfoPane) this.ui).setInMulticastIp(inMulticastIp);
        }
    }

    public int getInMulticastUp() {
        return inMulticastUp;
    }

    public void setInMulticastUp(int inMulticastUp) {
        this.inMulticastUp = inMulticastUp;
        if (this.ui != null) {
            this.logger.info("update in multicast up = " + inMulticastUp);
            ((P4001IpInfoPane) this.ui).setInMulticastUp(inMulticastUp);
        }
    }

    public int getInOutputSmoothing() {
        return this.inOutputSmoothing;
    }

    public void setInOutputSmoothing(int inOutputSmoothing) {
        this.inOutputSmoothing = inOutputSmoothing;
        if (this.ui != null) {
            this.logger.info("update in output smoothing = " + inOutputSmoothing);
            ((P4001IpInfoPane) this.ui).setInOutputSmoothing(inOutputSmoothing);
        }
    }

    public int getInProtocol() {
        return inProtocol;
    }

    public void setInProtocol(int inProtocol) {
        this.inProtocol = inProtocol;
        if (this.ui != null) {
            this.logger.info("update in protocol = " + inProtocol);
            ((P4001IpInfoPane) this.ui).setInProtocol(inProtocol);
        }
    }

    public String getInStreamGateway() {
        return inStreamGateway;
    }

    public void setInStreamGateway(String inStreamGateway) {
        this.inStreamGateway = inStreamGateway;
        if (this.ui != null) {
            this.logger.info("update in stream gateway = " + inStreamGateway);
            ((P4001IpInfoPane) this.ui).setInStreamGateway(inStreamGateway);
        }
    }

    public String getInStreamIp() {
        return inStreamIp;
    }

    public void setInStreamIp(String inStreamIp) {
        this.inStreamIp = inStreamIp;
        if (this.ui != null) {
            this.logger.info("update in stream ip = " + inStreamIp);
            ((P4001IpInfoPane) this.ui).setInStreamIp(inStreamIp);
        }
    }

    public String getInStreamMac() {
        return inStreamMac;
    }

    public void setInStreamMac(String inStreamMac) {
        this.inStreamMac = inStreamMac;
        if (this.ui != null) {
            this.logger.info("update in stream mac = " + inStreamMac);
            ((P4001IpInfoPane) this.ui).setInStreamMac(inStreamMac);
        }
    }

    public String getInStreamNetmask() {
        return inStreamNetmask;
    }

    public void setInStreamNetmask(String inStreamNetmask) {
        this.inStreamNetmask = inStreamNetmask;
        if (this.ui != null) {
            this.logger.info("update in stream netmask = " + inStreamNetmask);
            ((P4001IpInfoPane) this.ui).setInStreamNetmask(inStreamNetmask);
        }
    }

    public int getInTsBitRate() {
        return inTsBitRate;
    }

    public void setInTsBitRate(int inTsBitRate) {
        this.inTsBitRate = inTsBitRate;
        if (this.ui != null) {
            this.logger.info("update in ts bitRate = " + inTsBitRate);
            ((P4001IpInfoPane) this.ui).setInTsBitRate(inTsBitRate);
        }
    }

    public IpOutDvbInfo getIpOutDvbInfo() {
        return ipOutDvbInfo;
    }

    /**
     * Stores the reference as given, with no copy and no ui update, so later changes made through
     * the caller's object show here as well.
     */
    public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
        this.ipOutDvbInfo = ipOutDvbInfo;
    }

    public IpOutIptvInfo getIpOutIptvInfo() {
        return ipOutIptvInfo;
    }

    public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
        this.ipOutIptvInfo = ipOutIptvInfo;
    }

    public Vector<ProgramListBean> getOutIpInProgramInfos() {
        return outIpInProgramInfos;
    }

    /**
     * The Vector is stored as passed, so the bean and the caller share it; adding to it elsewhere
     * changes what getOutIpInProgramInfos returns.
     */
    public void setOutIpInProgramInfos(Vector<ProgramListBean> outIpInProgramInfos) {
        this.outIpInProgramInfos = outIpInProgramInfos;
    }

    public int getOutIpMode() {
        return outIpMode;
    }

    /**
     * Output-side setters such as this one use the same store, log and forward steps as the
     * input-side ones above.
     */
    public void setOutIpMode(int outIpMode) {
        this.outIpMode = outIpMode;
        if (this.ui != null) {
            this.logger.info("update out ip mode = " + outIpMode);
            ((P4001IpInfoPane) this.ui).setOutIpMode(outIpMode);
        }
    }

    public int getOutIpSource() {
        return outIpSource;
    }

    public void setOutIpSource(int outIpSource) {
        this.outIpSource = outIpSource;
        if (this.ui != null) {
            this.logger.info("update out ip source = " + outIpSource);
            ((P4001IpInfoPane) this.ui).setOutIpSource(outIpSource);
        }
    }

    public int getOutProtocol() {
        return outProtocol;
    }

    public void setOutProtocol(int outProtocol) {
        this.outProtocol = outProtocol;
        if (this.ui != null) {
            this.logger.info("update out protocol = " + outProtocol);
            ((P4001IpInfoPane) this.ui).setOutProtocol(outProtocol);
        }
    }

    public String getOutStreamGateway() {
        return outStreamGateway;
    }

    public void setOutStreamGateway(String outStreamGateway) {
        this.outStreamGateway = outStreamGateway;
        if (this.ui != null) {
            this.logger.info("update out stream gateway = " + outStreamGateway);
            ((P4001IpInfoPane) this.ui).setOutStreamGateway(outStreamGateway);
        }
    }

    public String getOutStreamIp() {
        return outStreamIp;
    }

    public void setOutStreamIp(String outStreamIp) {
        this.outStreamIp = outStreamIp;
        if (this.ui != null) {
            this.logger.info("update out stream ip = " + outStreamIp);
            ((P4001IpInfoPane) this.ui).setOutStreamIp(outStreamIp);
        }
    }

    public String getOutStreamMac() {
        return outStreamMac;
    }

    public void setOutStreamMac(String outStreamMac) {
        this.outStreamMac = outStreamMac;
        if (this.ui != null) {
            this.logger.info("update out stream mac = " + outStreamMac);
            ((P4001IpInfoPane) this.ui).setOutStreamMac(outStreamMac);
        }
    }

    public String getOutStreamNetmask() {
        return outStreamNetmask;
    }

    public void setOutStreamNetmask(String outStreamNetmask) {
        this.outStreamNetmask = outStreamNetmask;
        if (this.ui != null) {
            this.logger.info("update out stream netmask = " + outStreamNetmask);
            ((P4001IpInfoPane) this.ui).setOutStreamNetmask(outStreamNetmask);
        }
    }

    public int getOutTos() {
        return outTos;
    }

    public void setOutTos(int outTos) {
        this.outTos = outTos;
        if (this.ui != null) {
            this.logger.info("update out tos = " + outTos);
            ((P4001IpInfoPane) this.ui).setOutTos(outTos);
        }
    }

    public int getOutTppu() {
        return outTppu;
    }

    public void setOutTppu(int outTppu) {
        this.outTppu = outTppu;
        if (this.ui != null) {
            this.logger.info("update out tppu = " + outTppu);
            ((P4001IpInfoPane) this.ui).setOutTppu(outTppu);
        }
    }

    public int getOutTtl() {
        return outTtl;
    }

    public void setOutTtl(int outTtl) {
        this.outTtl = outTtl;
        if (this.ui != null) {
            this.logger.info("update out ttl = " + outTtl);
            ((P4001IpInfoPane) this.ui).setOutTtl(outTtl);
        }
    }

    public String getOutGatewayMac() {
        return outGatewayMac;
    }

    public void setOutGatewayMac(String outGatewayMac) {
        this.outGatewayMac = outGatewayMac;
        if (this.ui != null) {
            this.logger.info("update out gateway mac = " + outGatewayMac);
            ((P4001IpInfoPane) this.ui).setOutGatewayMac(outGatewayMac);
        }
    }

    /**
     * Returns null for beans made with the no-argument constructor.
     */
    public P4001ContentBeanProducer getProducer() {
        return this.producer;
    }

    /**
     * Delegates straight to producer on each call rather than caching the result. It therefore
     * returns whatever the producer hands back at that moment, and throws NullPointerException
     * when producer is null.
     */
    public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
        return this.producer.getIpOutMulticastHandleIF();
    }

}
