/*
 * Extends the shared mux info bean with the 5000P content bean producer and an NIT actual string.
 * It passes through three program and CA tag interfaces from that producer, so program choice,
 * program editing and CA tag handling for a mux come from the same producer object.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class P5000MuxInfoBean  extends MuxInfoBean {
    private P5000ContentBeanProducer producer;
    private String nitActual;

    public P5000MuxInfoBean() {
        producer = null;
        // The NIT string starts empty rather than null. getNitActual returns a non-null value
        // unless setNitActual is later given null.
        nitActual = "";
    }

    public P5000MuxInfoBean(P5000ContentBeanProducer cntProducer) {
        producer = null;
        nitActual = "";
        producer = cntProducer;
    }

    /**
     * This getter and the other two delegating getters need a non-null producer. With the
     * no-argument constructor, each throws NullPointerException.
     */
    public ProgramChooseInfoIF getProgramChooseInfoIF(){
    	return producer.getProgramChooseInfoIF();
    }
    public ProgramDispose4EditIF getProgramDispose4EditIF(){
    	return producer.getProgramDispose4EditIF();
    }
	public P5000ContentBeanProducer getProducer() {
        return producer;
    }

	public CaTagDisposeIF getCaTagDisposeIF(){
    	return producer.getCaTagDisposeIF();
    }

    public String getNitActual() {
        return nitActual;
    }

    /**
     * The string is stored as passed, null included, with no trimming or check.
     */
    public void setNitActual(String s) {
        nitActual = s;
    }
}
