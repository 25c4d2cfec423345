package cn.com.cysavo.netmgr.app.content.agent3000MX.backup;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * Backup manager for MX3000 content: each table is selected, loaded into the base class's instance
 * map under its name key, then copied field by field into the producer's live beans.
 */
public class BackupMgr4Mx3000 extends AbstractManager implements BackupManagerIF {
	
	//WHEN ADD NEW TABLE INFO BEAN FOLLOW THIS STEP
	//1.DEFINE TABEL INFO BEAN NAME (AS FOLLOW)
	public static final String SYSTEM = "MX3000SystemInfoBean";
	/**
	 * These strings are the keys used both for table selection and for lookups in the loaded
	 * instances, so they must stay identical in initSelection and copyData.
	 */
	public static final String MUX_INFO = "MX3000MuxInfoBean";
	//2.WRITE YOUR COPY METHOD (AS FOLLOW)
	private void copySystemBean(MX3000SystemInfoBean source, 
			MX3000SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
		target.setSubnetMask(source.getSubnetMask());
	}
	private void copyMuxInfoBean(MX3000MuxInfoBean source,MX3000MuxInfoBean  target)
	{
		target.setMuxOutChnProgramInfos(source.getMuxOutChnProgramInfos());
		target.setDelCa(source.getDelCa());
		target.setTransNit(source.getTransNit());
		target.setOutBitRate(source.getOutBitRate());
		target.setTsId(source.getTsId());
		target.setPackageLength(source.getPackageLength());
	}

	//add Bean to Manager
	protected void addBean(AgentCntBeanProducerIF producer) {
		MX3000ContentBeanProducer p = (MX3000ContentBeanProducer) producer;
		manager.addBean(p.getSystemInfoBean());
		manager.addBean(p.getMuxInfoBean());
	}

	//copy data to a producer's table infoBean (which store current data on table).
	protected void copyData(AgentCntBeanProducerIF abProducer) {
		MX3000ContentBeanProducer producer = (MX3000ContentBeanProducer)abProducer;
		//getting the already loaded data, add: if(toCopy(tableName))...
		if (this.toCopy(SYSTEM)) {
			copySystemBean((MX3000SystemInfoBean) instances.get(SYSTEM), producer
					.getSystemInfoBean());
		}
		if(this.toCopy(MUX_INFO)){
			copyMuxInfoBean((MX3000MuxInfoBean) instances.get(MUX_INFO), producer
					.getMuxInfoBean());
			// The reference update runs only after the mux bean has been overwritten, so it sees
			// the restored values.
			producer.updateReference();
		}
		// "LoadNit" is a selection only, not a loaded bean; it still reads the MUX_INFO instance,
		// so it relies on that instance having been loaded.
		if (this.toCopy("LoadNit"))
		{
			producer.getMuxInfoBean().setNitActual(((MX3000MuxInfoBean) instances.get(MUX_INFO)).getNitActual());
			// The NIT is re-encoded from the restored value so the SI output matches the mux bean.
			producer.getSiOut().setNita(producer.encoderNitActual(producer.getMuxInfoBean().getNitActual()));
		}
		
	}

	

	//WHEN ADD NEW TABLE INFO BEAN FOLLOW THIS STEP
	//INIT TABLE SELECTION HERE
	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(SYSTEM);
		initSelection(MUX_INFO);
		initSelection("LoadNit");
	}

	@Override
	protected void setResourcePackage() {
		// The resource package is resolved from this class.
		this.c = this.getClass();
	}
	
	
}
