/*
 * Reads and writes one agent's encoder, video/audio, IP output and system settings through OID
 * parameters, and keeps the values in four content beans registered with the agent's content
 * model. initBeans must run before anything else: it builds the channel model builder, the beans
 * and the helper objects, and hands each helper the same Vector instances so the input,
 * muxed-output, used and filter lists are shared by reference instead of copied. getData and
 * refreshMuxInfo pull values in a fixed order, because the encoder fields and the filter maps must
 * be loaded before the muxed output list is built from them. The sink methods validate input,
 * write it to the agent and only then update the beans; sinkMuxInfo also starts multiplexing on
 * output channel 1111, and sinkIpMoreOutInfo rewrites every IPTV channel table.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpMoreHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramHandle4Fill;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ValidateAgent3000ECMXValues;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.IpMoreHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ProgramHandle4FillIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump.Agent3000ECMXChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump.ECMX3000SiHandle;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

import lombok.SneakyThrows;

 /**
  * Holds the agent-side state for one agent: the content beans shown to the UI, the shared program
  * and mapping lists, and the encoder values cached from the last mux read. Every field below is
  * null or -1 until initBeans or getMuxInfoData sets it.
  */
 public class Agent3000ECMXContentBeanProducer extends AgentContentBeanProducer
  				implements ECMX3000ContentBeanProducerIF{
     
         /**
          * Caches encoder PIDs, service name, TS id, network id and the in/out program lists;
          * filled by getMuxInfoData and getMuxedProgramInfos, updated by sinkMuxInfo.
          */
         private ECMX3000MuxInfoBean muxInfoBean = null;
         private ECMX3000VAOutInfoBean vaOutInfoBean = null;
         private ECMX3000IpMoreInfoBean ipMoreInfoBean = null;
         private ECMX3000SystemInfoBean systemInfoBean = null;
         /**
          * Created in initBeans before every other helper, because the multiplex interface and the
          * channel model passed to ProgramChoose both come from it.
          */
         private Agent3000ECMXChnMdlBuilder ecmxChannelModelBuilder = null;
         /**
          * Target of startMultiplex in sinkMuxInfo; it is the builder's own multiplex interface,
          * not a separate object.
          */
         private ChnMdlMultiplexIF ecmxChannelModelMux = null;
         /**
          * Scratch slot reused by getIptvOutProgramInfos and sendMulticastInfo; after either runs
          * it holds whichever program bean was handled last, so nothing should read it as lasting
          * state.
          */
         private ECMX3000ProgramListBean ecmxProgramListBean = null;
         
         /**
          * Exposed through getProgramChooseIF; it is given the used PN/PID lists, the filter PID
          * list, the mux-out list and the channel model, all by reference.
          */
         private ProgramChooseInfoIF programChooseIF = null;
         
         /**
          * Scratch slot: getFilterInfos stores each new PN mapping here before adding it, and
          * getIptvOutProgramInfos overwrites it while matching service ids.
          */
         private AgentPNInfoMapping pnInfo = null;
         /**
          * Scratch slot holding the last PID mapping built in getFilterInfos.
          */
         private AgentPIDInfoMapping pidInfo = null;
         
         /**
          * Per-channel IPTV output settings; filled by getIpOutIptvInfos, read by
          * sendMulticastInfo, and re-pointed to the bean's object by updateReference.
          */
         private IpOutIptvInfo ipOutIptvInfo = null;
         
         /**
          * Builds the PAT bytes that sendMulticastInfo writes for channels whose filter switch is
          * 2.
          */
         private ECMX3000SiHandle siHandle = null;
         
         /**
          * Shares ipOutIptvInfo and the mux-out list with the UI listener; both references are set
          * in initBeans and the first is reset in updateReference.
          */
         private OkIpOutMulticastInfoIF okIpOutMulticastInfoIF = null;
         private ProgramHandle4FillIF programHandle4FillIF = null;
         /**
          * Converts between the agent's per-channel 4-byte slots and IP, MAC, integer and
          * program-id values, in both the read and write directions.
          */
         private IpMoreHandleIF ipMoreHandleIF = null;
         
         /**
          * Programs from input channel 1 and the encoder channel 0. ProgramHandle4Fill and the mux
          * bean hold this same instance, so it is only emptied with removeAllElements and never
          * reassigned.
          */
         private Vector<ProgramListBean> inProgramInfos;
         /**
          * Programs on the muxed output channel 1111. ProgramChoose, ProgramHandle4Fill,
          * OkIpOutMulticastInfo and the IP-more bean hold this same instance, and each IPTV
          * channel's program list is built from it.
          */
         private Vector<ProgramListBean> muxOutProgramInfos;
         
         /**
          * Service-number mappings already in use on the output; filled through ProgramHandle4Fill
          * and handed to the mux bean and to MuxOutChnProgramInfo.
          */
         private Vector<AgentPNInfoMapping> usedPns;
         /**
          * Service-number remappings read from the builder's PN filter; rebuilt in place by
          * getFilterInfos and trimmed by clearUpFilterPns.
          */
         private Vector<AgentPNInfoMapping> filterPns;
         
         /**
          * PID mappings already in use on the output, shared the same way as usedPns.
          */
         private Vector<AgentPIDInfoMapping> usedPids;
         /**
          * PID remappings from the builder's PID filter. getMuxedProgramInfos branches on whether
          * this list is empty.
          */
         private Vector<AgentPIDInfoMapping> filterPids;
         
          /**
           * Encoder service id, PMT, video and audio PIDs, cached by getMuxInfoData. They stay -1
           * until that read succeeds, and initInProgramList and refreshInProgramInfos pass them to
           * makeNewSi4Encoder to build the encoder program on channel 0.
           */
          private int encoderSid = -1;
          private int encoderPmtPid = -1;
          private int encoderVideoPid = -1;
          private int encoderAudioPid = -1;
          /**
           * Taken from ProgramHandle4Fill after the muxed list is built, then copied into the mux
           * bean.
           */
          private int originalNetworkId = -1;
          /**
           * Read by getMuxInfoData and replaced by sinkMuxInfo; sendMulticastInfo passes it to
           * getPatPackage for every channel with filter switch 2.
           */
          private int tsId = -1;
          /**
           * Hex-decoded and trimmed by handleEncoderServiceName before it is stored here and
           * passed to fillEncoderServiceName.
           */
          private String encoderServiceName = null;
        
        /**
         * Wires the whole object graph for one agent. The order matters: the builder must exist
         * before its multiplex interface and channel model are read; agentContentModel must be
         * assigned before the beans are added to it; and the six Vectors must exist before they
         * are passed to ProgramChoose, ProgramHandle4Fill and OkIpOutMulticastInfo. The inherited
         * snmpIF is cast to SnmpMgrIFImpl, so any other implementation fails here with a
         * ClassCastException.
         */
        public void initBeans(AgentDelegate agent) {
                
                ecmxChannelModelBuilder = new Agent3000ECMXChnMdlBuilder(this, 		
												agent, (SnmpMgrIFImpl) 					        
												snmpIF);
                        
                ecmxChannelModelMux = ecmxChannelModelBuilder.getChnMdlMultiplexIF();                
                // Set before the addBean calls below, which go through this field.
                this.agentContentModel = agent.getContentModel();
                
                
                // Each bean gets this producer as a back-reference.
                this.muxInfoBean = new ECMX3000MuxInfoBean(this);
                this.vaOutInfoBean = new ECMX3000VAOutInfoBean(this);
                this.ipMoreInfoBean = new ECMX3000IpMoreInfoBean(this);
                this.systemInfoBean = new ECMX3000SystemInfoBean(this);
                // The system bean takes the agent id up front; the rest of its values arrive in
                // getSystemInfo.
                this.systemInfoBean.setAgentId(agent.getId());
                
                agentContentModel.addBean(this.muxInfoBean);
                agentContentModel.addBean(this.vaOutInfoBean);
                agentContentModel.addBean(this.ipMoreInfoBean);
                agentContentModel.addBean(this.systemInfoBean);
                
                // The sink methods cast validatePara back to ValidateAgent3000ECMXValues, so it
                // must stay of this type.
                this.validatePara = new ValidateAgent3000ECMXValues();
                
                // The six lists are created once here. Every later clear empties them in place so
                // the helpers keep seeing the same instances.
                this.inProgramInfos = new Vector<ProgramListBean>();
                this.muxOutProgramInfos = new Vector<ProgramListBean>();
                this.usedPns = new Vector<AgentPNInfoMapping>();
                this.filterPns = new Vector<AgentPNInfoMapping>();
                this.usedPids = new Vector<AgentPIDInfoMapping>();
                this.filterPids = new Vector<AgentPIDInfoMapping>();
                
                // The setters below are called on the concrete ProgramChoose type; the choose
                // helper receives the used lists, the filter PIDs, the mux-out list and the
                // channel model, but not the filter PNs or the input list.
                this.programChooseIF = new ProgramChoose();
                ((ProgramChoose) this.programChooseIF).setUsedPns(this.usedPns);
                ((ProgramChoose) this.programChooseIF).setUsedPids(this.usedPids);
                ((ProgramChoose) this.programChooseIF).setFilterPids(this.filterPids);
                
                ((ProgramChoose) this.programChooseIF).setOutProgramInfos(this.muxOutProgramInfos);
                ((ProgramChoose) this.programChooseIF).setChannelModel(this.ecmxChannelModelBuilder.getChannelModel());
                
                // ProgramHandle4Fill does most of the list filling and mapping work, so it
                // receives all six shared lists.
                this.programHandle4FillIF = new ProgramHandle4Fill();
                ((ProgramHandle4Fill) this.programHandle4FillIF).setInProgramInfos(this.inProgramInfos);
                ((ProgramHandle4Fill) this.programHandle4FillIF).setMuxOutProgramInfos(this.muxOutProgramInfos);
                ((ProgramHandle4Fill) this.programHandle4FillIF).setUsedPns(this.usedPns);
                ((ProgramHandle4Fill) this.programHandle4FillIF).setUsedPids(this.usedPids);
                ((ProgramHandle4Fill) this.programHandle4FillIF).setFilterPns(this.filterPns);
                ((ProgramHandle4Fill) this.programHandle4FillIF).setFilterPids(this.filterPids);
                
                this.ipMoreHandleIF = new IpMoreHandle();
                
                // The multicast listener and this producer share one IpOutIptvInfo and the mux-out
                // list from the start; updateReference later swaps in the bean's copy.
                this.ipOutIptvInfo = new IpOutIptvInfo();
                this.okIpOutMulticastInfoIF = new OkIpOutMulticastInfo();
                ((OkIpOutMulticastInfo) this.okIpOutMulticastInfoIF).setIpOutIptvInfo(this.ipOutIptvInfo);
                ((OkIpOutMulticastInfo) this.okIpOutMulticastInfoIF).setIptvInProgramInfos(this.muxOutProgramInfos);
                
                // Used only when PAT bytes are built in sendMulticastInfo.
                this.siHandle = new ECMX3000SiHandle();
        }
        
        /**
         * Loads every section from the agent. setStep(1) is called before each of the eight stages
         * and setStep(2) once after the last. Order matters: getMuxInfoData fills the encoder
         * fields that initInProgramList uses; getFilterInfos fills the filter lists that
         * initOutProgramList checks; and initOutProgramList fills the mux-out list that
         * getIpMoreInfo copies into each IPTV channel.
         */
        public void getData() {
                logger.info("Get Data From 3000ECMX");
                this.getDataTask.setStep(1);
                // setTargetGet runs before any parameter read.
                this.setTargetGet();
                this.getDataTask.setStep(1);
                this.getMuxInfoData();
                this.getDataTask.setStep(1);
                this.initInProgramList();
                this.getDataTask.setStep(1);
                this.getFilterInfos();
                this.getDataTask.setStep(1);
                this.initOutProgramList();
                this.getDataTask.setStep(1);
                this.getVAOutInfo();
                this.getDataTask.setStep(1);
                this.getIpMoreInfo();
                this.getDataTask.setStep(1);
                this.getSystemInfo();
                this.getDataTask.setStep(2);
        }
        
        /**
         * Rebuilds the input program list from scratch. Channel 1 comes from the builder's SI for
         * that input, and channel 0 is built from the cached encoder ids. Both are appended to the
         * same inProgramInfos, and the result is handed to the mux bean.
         */
        private void initInProgramList() {
        	// Empties the shared list and the builder's input SI, so a repeated call does not add
        	// duplicates.
        	this.clearInInfos();
        	
            SIModel siModel = null;
            
            int channel = -1;
              
            	// Channel 1 is the only input channel read from the agent's SI here.
            	channel = 1;
    			siModel = this.ecmxChannelModelBuilder.initSiInModel(channel);
			
			// A null SI adds nothing for channel 1, and the encoder channel is still processed
			// below.
			if (siModel != null) {
				this.programHandle4FillIF.fillProgramInfos(channel, 
						siModel, this.inProgramInfos, "In");
			}
            
            
            // Channel 0 holds the encoder program. Its SI is built from the encoder fields, so
            // getMuxInfoData must have run first or the ids are still -1.
            channel = 0;
        	siModel = this.ecmxChannelModelBuilder.makeNewSi4Encoder(channel, 
        								this.encoderSid, this.encoderPmtPid, this.encoderVideoPid, 
        								this.encoderAudioPid);
        	if (siModel != null) {
        		this.programHandle4FillIF.fillProgramInfos(channel, siModel, this.inProgramInfos, "In");
        	}
        	// Called after both fills and whether or not either SI was null.
        	this.programHandle4FillIF.fillEncoderServiceName(this.encoderServiceName);
            
            logger.info("3000ECMX In ProgramInfos's size = " 
                                        + this.inProgramInfos.size());
            
            // Passes the same shared Vector to the bean again, so the bean sees later in-place
            // changes too.
            this.muxInfoBean.setInProgramInfos(this.inProgramInfos);
        }

        /**
         * Rebuilds filterPns and filterPids from the builder's PN and PID filters, one mapping per
         * entry, keeping each filter's channel, old number and new number. Returns 1 on success.
         * On any exception it prints the trace and returns -1, and the lists keep whatever was
         * added before the failure.
         */
        private int getFilterInfos() {
                try {
                        // Emptied in place, because ProgramHandle4Fill, ProgramChoose and the mux
                        // bean hold these same Vectors.
                        this.filterPns.removeAllElements();
                        this.filterPids.removeAllElements();
                        Vector<FilterInfoMapping> filters  = null;
                        FilterInfoMapping filterInfo = null;
                        // The filter getters below are read only after this call on the builder.
                        this.ecmxChannelModelBuilder.filterGeter(2);
                        
                        filters = this.ecmxChannelModelBuilder.getPnFilter();
                        int i = 0;
                        // One AgentPNInfoMapping per filter entry; with an empty filter vector
                        // filterPns stays empty.
                        for (i=0; i<filters.size(); i++) {
                                filterInfo = filters.get(i);
                                pnInfo = new AgentPNInfoMapping();
                                pnInfo.setChannel(filterInfo.getchannel());
                                pnInfo.setOld_pn(filterInfo.getold_num());
                                pnInfo.setNew_pn(filterInfo.getnew_num());
                                this.filterPns.addElement(pnInfo);
                        }
                        
                        filters = this.ecmxChannelModelBuilder.getPidFilter();
                        // The same conversion for PIDs. An empty result here later makes
                        // getMuxedProgramInfos derive the PIDs from the input programs instead.
                        for (i=0; i<filters.size(); i++) {
                                filterInfo = filters.get(i);
                                pidInfo = new AgentPIDInfoMapping();
                                pidInfo.setChannel(filterInfo.getchannel());
                                pidInfo.setOld_pid(filterInfo.getold_num());
                                pidInfo.setNew_pid(filterInfo.getnew_num());
                                this.filterPids.addElement(pidInfo);
                        }

						// Runs only after both lists are rebuilt, so it works on the fresh filter
						// PIDs.
						this.programHandle4FillIF.clearUpFilterPids();

                        return 1;
                } catch (Exception e) {
                        e.printStackTrace();
                        return -1;
                }
        }

        /**
         * Empties the mux-out list and the builder's model for output channel 1111, initialises
         * that model again and rebuilds the muxed list from it.
         */
        private void initOutProgramList() {
        	this.clearOutInfos();
        	
        	SIModel si = this.ecmxChannelModelBuilder.initSiSelectedModel(1111);

			this.getMuxedProgramInfos(si);

        }
        
        /**
         * Fills muxOutProgramInfos from the channel-1111 SI, then resolves old service ids and
         * PIDs, records used ids, writes the mappings back into the builder's output SI and
         * publishes everything to the mux bean. Returns 1 on success and -1 after printing any
         * exception; on failure the bean keeps its previous references.
         */
        private int getMuxedProgramInfos(SIModel si) {
            try {
            	
        		this.programHandle4FillIF.fillProgramInfos(
        						1111, 
        						si, this.muxOutProgramInfos, "Muxed");
            	               
                logger.info("outProgramInfos's size = " 
                                        + this.muxOutProgramInfos.size());
                logger.info("3000ECMX FilterPns's size = " 
                                        + this.filterPns.size());
                logger.info("3000ECMX filterPids's size = " + 
                                        this.filterPids.size());  

				// Must run after the filter lists are loaded and the muxed list is filled, since
				// it reads both.
				this.programHandle4FillIF.getOldServiceIdFromFilters();
				// No PID filter on the agent: PIDs and CA info are taken from the input programs
				// and then added as filter PIDs. Otherwise the old PIDs are looked up from the
				// existing filters.
				if (this.filterPids.size() == 0) {
					this.programHandle4FillIF.getPidsAndCaFromInProgramInfos();
					this.programHandle4FillIF.addFilterPids();
				} else {
					this.programHandle4FillIF.getOldPidFromFilters();
				}
				// PMT PIDs always come from the input list, whichever branch ran above.
				this.programHandle4FillIF.getOldPmtPidFromInProgramInfos();
				this.programHandle4FillIF.addUsedServiceIdsAndPids();

				this.ecmxChannelModelBuilder.fillMappingInfoInSiOut(
						-1, 
						this.muxOutProgramInfos);
						
				// sinkMuxInfo writes 1 or 0 to this same OID, depending on whether the encoder is
				// selected. When the agent reports 1, the encoder program built from the cached
				// ids is added to the muxed output.
				int encoderSelected = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.1.0");
				if (encoderSelected == 1) {
					this.programHandle4FillIF.fillEncoderProgramInfos(this.encoderSid,
							this.encoderPmtPid, this.encoderVideoPid, 
							this.encoderAudioPid);
				}
				
				// Trims filterPns against the final muxed list, so it runs after the encoder
				// program has been added.
				this.programHandle4FillIF.clearUpFilterPns(this.muxOutProgramInfos, this.filterPns);
				
				// The network id is read from the handler only after the list is complete, and the
				// bean is updated from it.
				this.originalNetworkId = this.programHandle4FillIF.getOriginalNetworkId();
				this.muxInfoBean.setOriginalNetworkId(this.originalNetworkId);
				
				// The bean receives the shared lists themselves, not snapshots.
				this.muxInfoBean.setOutProgramInfos(this.muxOutProgramInfos);
        		this.muxInfoBean.setUsedPns(this.usedPns);
        		this.muxInfoBean.setUsedPids(this.usedPids);
                this.muxInfoBean.setFilterPids(this.filterPids);
                return 1;
        } catch (Exception e) {
                e.printStackTrace();
                return -1;
        }
    }
        
        /**
         * Reads each video and audio setting by OID and stores it in the VA-out bean right away.
         * If one read throws, the trace is printed and the remaining fields keep their old values,
         * while those already set keep the new ones.
         */
        private void getVAOutInfo() {
            try {
                    logger.info("Get VAOut Info");
                    
                    // The fields under the .106.2 OIDs feed the video settings.
                    int videoSource = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
                    vaOutInfoBean.setVideoSource(videoSource);

                    int resolution = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
                    vaOutInfoBean.setResolution(resolution);

                    int gop = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
                    vaOutInfoBean.setGop(gop);

                    int mode = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
                    vaOutInfoBean.setMode(mode);

                    int encodingBitRate = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
                    vaOutInfoBean.setEncodingBitRate(encodingBitRate);

                    int saturationControl = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
                    vaOutInfoBean.setSaturationControl(saturationControl);

                    int hueControl = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
                    vaOutInfoBean.setHueControl(hueControl);

                    int brightnessControl = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
                    vaOutInfoBean.setBrightnessControl(brightnessControl);

                    int contrastControl = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
                    vaOutInfoBean.setContrastControl(contrastControl);

                    int gopSize = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
                    vaOutInfoBean.setGopSize(gopSize);

                    // The fields under the .106.3 OIDs feed the audio settings.
                    int audioSource = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
                    vaOutInfoBean.setAudioSource(audioSource);

                    int layer = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
                    vaOutInfoBean.setLayer(layer);

                    int audioBitRate = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
                    vaOutInfoBean.setAudioBitRate(audioBitRate);

                    int channel = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
                    vaOutInfoBean.setChannel(channel);

                    int sample = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
                    vaOutInfoBean.setSample(sample);

                    int audioLevel = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
                    vaOutInfoBean.setAudioLevel(audioLevel);
                    
                    int aesGroup = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
                    vaOutInfoBean.setAesGroup(aesGroup);

                    // Aspect ratio belongs to the .106.2 group but is read last.
                    int aspectRatio = getIntParameterBy(
                            "1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
                    vaOutInfoBean.setAspectRatio(aspectRatio);
                   
            } catch (Exception e) {
                    e.printStackTrace();
            }
        }
        
        /**
         * Reads the external board type and, only for type 1, the IPTV channel table and the IP
         * output settings. Any other type updates the board type alone and leaves the previous IP
         * values in the bean. An exception stops the reads where it happens and prints the trace.
         */
        private void getIpMoreInfo() {
            try {
                logger.info("get ip more infos");
                int externalBoardType = getIntParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.15.0");
                ipMoreInfoBean.setExternalBoardType(externalBoardType);
                
                switch(externalBoardType) {
                    case 1:
                        // The bean gets the shared mux-out list, the same one each IPTV channel's
                        // program list is built from.
                        ipMoreInfoBean.setIptvInProgramInfos(this.muxOutProgramInfos);
                        
                        // This channel count drives getIpOutIptvInfos; 0 yields an empty channel
                        // table.
                        int sMaxChannel = this.getIntParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.18.0");
                        
                        // Fills the contents of this.ipOutIptvInfo before the object is handed to
                        // the bean.
                        this.getIpOutIptvInfos(sMaxChannel);
                        ipMoreInfoBean.setIpOutIptvInfo(this.ipOutIptvInfo);
                        
                        String gatewayMac = this.getStringParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.20.0");
                        ipMoreInfoBean.setOutGatewayMac(gatewayMac);
                        
                        String outStreamIp = this.getStringParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.1.0");
                        ipMoreInfoBean.setOutStreamIp(outStreamIp);
                        
                        String outStreamNetMask = this.getStringParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
                        ipMoreInfoBean.setOutStreamNetMask(outStreamNetMask);
                        
                        String outStreamGateway = this.getStringParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
                        ipMoreInfoBean.setOutStreamGateway(outStreamGateway);
                        
                        String outStreamMac = this.getStringParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.4.0");
                        ipMoreInfoBean.setOutStreamMac(outStreamMac);
                        
                        int outProtocol = this.getIntParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
                        ipMoreInfoBean.setOutProtocol(outProtocol);
                        
                        int outTppu = this.getIntParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
                        ipMoreInfoBean.setOutTppu(outTppu);
                        
                        int outTtl = this.getIntParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
                        ipMoreInfoBean.setOutTtl(outTtl);
                        
                        int outTos = this.getIntParameterBy(
                                "1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
                        ipMoreInfoBean.setOutTos(outTos);
                        
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Builds one IptvChannelInfo per output channel from parallel agent tables. Each channel
         * takes its 4-entry slot at pos = 4 * i from every table. For example, with maxChannel 3
         * the third channel reads from pos 8 and is device channel 2224, while setChannel stores
         * the zero-based index 2. The result replaces the channel list in this.ipOutIptvInfo.
         */
        private void getIpOutIptvInfos(int maxChannel) {
            String oid_filterSwitch = "1.3.6.1.4.1.1070.3.1.1.106.4.13.0";
            int[] switchInts = this.getValueIntArray(oid_filterSwitch);
            String oid_multicastIp = "1.3.6.1.4.1.1070.3.1.1.106.4.6.0";
            int[] multicastIps = this.getValueIntArray(oid_multicastIp);
            String oid_multicastUp = "1.3.6.1.4.1.1070.3.1.1.106.4.7.0";
            int[] multicastUps = this.getValueIntArray(oid_multicastUp);
            
            String oid_targetMacHigh = "1.3.6.1.4.1.1070.3.1.1.106.4.21.0";
            // MAC tables go through getTargetMac, which returns null instead of letting a
            // NullPointerException out.
            int[] targetMacHighs = this.getTargetMac(oid_targetMacHigh);
            String oid_targetMacLow = "1.3.6.1.4.1.1070.3.1.1.106.4.22.0";
            int[] targetMacLows = this.getTargetMac(oid_targetMacLow);
            
            String oid_selEncode = "1.3.6.1.4.1.1070.3.1.1.106.4.19.0";
            int[] selEncodes = this.getValueIntArray(oid_selEncode);
            
            // IPTV output channels are numbered from 2222
            int channel = 2222;
            int i = 0;
            int pos = 0;
            
            int filterSwitch = 0;
            String multicastIp = null;
            int multicastUp = 0;
            String targetMac = null;
            int selEncode = 0;
            
            // The same Vector is passed to getIptvOutProgramInfos for every channel, and it is
            // only used when a channel's filter switch is neither 0 nor 1.
            Vector<AgentPNInfoMapping> pnsOfChannel = new Vector<AgentPNInfoMapping>();
            
            Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
            IptvChannelInfo iptvChannelInfo = null;
            
            Vector<ProgramListBean> iptvOutProgramInfos = null;
            
            for (i=0; i<maxChannel; i++) {
                filterSwitch = this.ipMoreHandleIF.getIntValue(switchInts, pos);
                multicastIp = this.ipMoreHandleIF.getIpValue(multicastIps, pos);
                multicastUp = this.ipMoreHandleIF.getIntValue(multicastUps, pos);
                
                targetMac = this.ipMoreHandleIF.getMacValue(
                        targetMacHighs, targetMacLows, pos);
                // selEncode only affects the program list built below; it is not stored in the
                // channel info.
                selEncode = this.ipMoreHandleIF.getIntValue(selEncodes, pos);
                
                // For filter switch values other than 0 and 1 this call writes the channel number
                // to the agent before reading its service ids, so each channel is processed in
                // turn.
                iptvOutProgramInfos = this.getIptvOutProgramInfos(
                        filterSwitch, channel, selEncode, pnsOfChannel);
                
                iptvChannelInfo = new IptvChannelInfo();
                iptvChannelInfo.setChannel(i);
                iptvChannelInfo.setFilterSwitch(filterSwitch);
                iptvChannelInfo.setMulticastIp(multicastIp);
                iptvChannelInfo.setMulticastUdpPort(multicastUp);
                iptvChannelInfo.setTargetMac(targetMac);
                iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
                
                iptvChannelInfos.addElement(iptvChannelInfo);
                channel++;
                pos += 4;
            }
            
            // The count is stored next to the list, and sendMulticastInfo sizes its buffers from
            // this count.
            this.ipOutIptvInfo.setSMaxChannel(maxChannel);
            this.ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
        }
        
        /**
         * Reads an int table by OID. A NullPointerException is printed and turned into null; any
         * other exception passes to the caller.
         */
        private int[] getTargetMac(String oid) {
            try {
                return this.getValueIntArray(oid);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                return null;
            }
        }
        
        /**
         * Fills the system bean. The device type comes from the agent object and the rest from
         * string OIDs. An exception stops at the failing read and prints the trace, leaving later
         * fields at their old values.
         */
        private void getSystemInfo() {
            try {
                logger.info("get system info");
                systemInfoBean.setDeviceType(agent.getDeviceType());
                String unitName = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.1.0");
                systemInfoBean.setUnitName(unitName);
                
                String fpgaVersion = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.3.0");
                systemInfoBean.setFpgaVersion(fpgaVersion);
                
                String mcuVersion = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.4.0");
                systemInfoBean.setMcuVersion(mcuVersion);
                
                String deviceIp = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.7.0");
                systemInfoBean.setDeviceIp(deviceIp);
                
                String subnetMask = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.8.0");
                systemInfoBean.setSubnetMask(subnetMask);
                
                String gateway = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.6.0");
                systemInfoBean.setGateway(gateway);
                
                String macAddress = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.5.0");
                systemInfoBean.setMacAddress(macAddress);
                
                String trapIp = this.getStringParameterBy(
                        "1.3.6.1.4.1.1070.3.1.1.9.0");
                systemInfoBean.setTrapIp(trapIp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Reads the encoder ids, service name, TS id, packet length and output bit rate. The
         * encoder ids and tsId are stored both in fields, for later list building, and in the mux
         * bean. A failure stops the reads where it happens, so later fields keep their previous
         * values.
         */
        private void getMuxInfoData() {
                try {
                        logger.info("Get MuxInfo Data");
                        
                        this.encoderSid = this.getIntParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
                        muxInfoBean.setEncoderPn(this.encoderSid);

                        this.encoderPmtPid = this.getIntParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
                        muxInfoBean.setEncoderPmtPid(this.encoderPmtPid);

                        this.encoderVideoPid = this.getIntParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
                        muxInfoBean.setEncoderVideoPid(this.encoderVideoPid);

                        this.encoderAudioPid = this.getIntParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
                        this.muxInfoBean.setEncoderAudioPid(this.encoderAudioPid);

                        // The agent returns the name as text, which is decoded as hex before use.
                        this.encoderServiceName = this.getStringParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
                        this.encoderServiceName = this.handleEncoderServiceName(this.encoderServiceName);
                        this.muxInfoBean.setEncoderServiceName(this.encoderServiceName);

                        // tsId is kept in a field because sendMulticastInfo needs it for PAT
                        // bytes.
                        this.tsId = this.getIntParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
                        muxInfoBean.setTsId(this.tsId);
                        
                        // The value read as package length is stored as the bean's packet size.
                        int packageLength = this.getIntParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
                        muxInfoBean.setPacketSize(packageLength);
                        
                        int outBitRate = this.getIntParameterBy(
                                        "1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
                        muxInfoBean.setOutBitRate(outBitRate);
                       
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
        
        /**
         * Converts the name through Translate.hexStringToByteArray, builds a String from the bytes
         * with the platform default charset, and trims it; String.trim drops leading and trailing
         * characters up to U+0020, NUL padding included. If the conversion throws, the trace is
         * printed and the input is returned unchanged.
         */
        private String handleEncoderServiceName(String serviceName) {
        	logger.info("Encoder Service Name = " + serviceName);
        	byte[] bytes = null;
        	try {
        		bytes = Translate.hexStringToByteArray(serviceName);
				String s = new String(bytes);
				logger.info("s = " + s);
				serviceName = s.trim();
				
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	
        	return serviceName;
        }

        /**
         * Applies new mux settings. It validates the input, writes each value to the agent,
         * updates the mux bean, rebuilds the encoder's input SI and its entry in the muxed list,
         * writes the encoder-selected flag, and restarts multiplexing on channel 1111. Returns the
         * validator's message when validation fails, null when a write inside the try fails or
         * startMultiplex returns -1, and "success" otherwise.
         */
        public String sinkMuxInfo(int encoderPn, int encoderPmtPid, 
                                        int encoderVideoPid, 
                                        int encoderAudioPid, 
                                        String encoderSn, int tsId, 
                                        int onId, int packetSize,
                                        int outBitRate) {
        	
        	ValidateAgent3000ECMXValues validateIF = (ValidateAgent3000ECMXValues) this.validatePara;
        	
			String s = validateIF.validateMuxInfo(encoderPn, encoderPmtPid,
						encoderVideoPid, encoderAudioPid, encoderSn, tsId,
						onId, outBitRate);
						
			// Any validator result other than "success" is returned as is, and nothing is written.
			if (!"success".equals(s)) {
				return s;
			}
        	
            logger.info("encoder Pn = " + encoderPn);
            logger.info("encoder Pmt Pid = " + encoderPmtPid);
            logger.info("encoder Video Pid = " + encoderVideoPid);
            logger.info("encoder Audio Pid = " + encoderAudioPid);
            logger.info("encoder Sn = " + encoderSn);
            logger.info("tsId = " + tsId);
            logger.info("original Network ID = " + onId);
            logger.info("packet Size = " + packetSize);
            logger.info("out BitRate = " + outBitRate);
            try {
            	
            	// The field is updated before the writes, so later PAT packages use the new TS id
            	// even if a write below fails.
            	this.tsId = tsId;
            	
                this.sendIntegerToAgent(encoderPn, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.2.0");

                this.sendIntegerToAgent(encoderPmtPid, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.3.0");

                this.sendIntegerToAgent(encoderVideoPid, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.4.0");

                this.sendIntegerToAgent(encoderAudioPid, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.5.0");

                // The name is written as raw bytes in the platform charset, while the read path in
                // handleEncoderServiceName decodes the agent's value from hex.
                byte[] serviceNameBytes = encoderSn.getBytes();
        
                this.sendByteArrayToAgent(serviceNameBytes, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.6.0");

                this.sendIntegerToAgent(tsId, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.7.0");

                this.sendIntegerToAgent(packetSize, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.10.0");

                this.sendIntegerToAgent(outBitRate, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
                                                
            } catch (Exception e) {
                    e.printStackTrace();
                    return null;
            }
            
            // The bean changes only after every write in the try has succeeded. onId is not
            // written to an OID; it only reaches the bean and the table header below.
            this.muxInfoBean.setEncoderPn(encoderPn);
            this.muxInfoBean.setEncoderPmtPid(encoderPmtPid);
            this.muxInfoBean.setEncoderVideoPid(encoderVideoPid);
            this.muxInfoBean.setEncoderAudioPid(encoderAudioPid);
            this.muxInfoBean.setEncoderServiceName(encoderSn);
            this.muxInfoBean.setTsId(tsId);
            this.muxInfoBean.setOriginalNetworkId(onId);
            this.muxInfoBean.setPacketSize(packetSize);
            this.muxInfoBean.setOutBitRate(outBitRate);
            
            // The encoder SI and the muxed entry are rebuilt with the new ids so the multiplex
            // started below includes them.
            this.ecmxChannelModelBuilder.updateEncodeSiIn(encoderPn, 
            	encoderPmtPid, encoderVideoPid, encoderAudioPid);
            this.programHandle4FillIF.fillEncoderProgramInfos2Mux(encoderPn, 
							encoderPmtPid, encoderVideoPid, 
						encoderAudioPid, encoderSn);
            
            // Written after fillEncoderProgramInfos2Mux so the flag matches the updated list;
            // getMuxedProgramInfos reads this OID on the next load. These writes and
            // startMultiplex are outside the try, so their exceptions reach the caller.
            boolean encoderHas = this.programHandle4FillIF.isEncoderSelected();
            String oid_encoderSelected = "1.3.6.1.4.1.1070.3.1.1.106.5.1.0";
            if (encoderHas) {
            	this.sendIntegerToAgent(1, oid_encoderSelected);
            } else {
            	this.sendIntegerToAgent(0, oid_encoderSelected);
            }
            
			// The shared lists are passed by reference, so the multiplexer works on the same
			// mux-out and mapping data the beans show.
			MuxOutChnProgramInfo muxOutChnProgramInfo = new MuxOutChnProgramInfo();
			muxOutChnProgramInfo.setOutProgramInfos(this.muxOutProgramInfos);
			muxOutChnProgramInfo.setFilterPns(this.filterPns);
			muxOutChnProgramInfo.setFilterPids(this.filterPids);
			muxOutChnProgramInfo.setUsedPns(this.usedPns);
			muxOutChnProgramInfo.setUsedPids(this.usedPids);
			
			// The header takes the new TS id and network id, not the cached fields.
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(1111);
							muxOutTableHeaderInfo.setTsId(tsId);
							muxOutTableHeaderInfo.setOriginalNetworkId(onId);

			int i = this.ecmxChannelModelMux.startMultiplex(
						1111, 
						muxOutChnProgramInfo, muxOutTableHeaderInfo);
			if (i != -1) {
				return "success";
			} else {
				return null;
			}
        }
        
        /**
         * Applies the video and audio settings. The validator checks the text fields plus audio
         * bit rate and channel. Integer arguments are written directly. Text fields are converted
         * with stringToInt and written only when not null, and a null field leaves -1 in the bean
         * (e.g. a null hueControl skips its OID and stores -1). audioLevel is converted with no
         * null check. Returns null if any write throws, otherwise the validator's "success".
         */
        public String sinkVAOutInfo(int videoSource, int resolution, int gop,
                        int mode, String encodingBitRate, 
                        String saturationControl, String hueControl, 
                        String brightnessControl, String contrastControl, 
                        String gopSize,	int audioSource, int layer, 
                        int audioBitRate, int channel, int sample, 
                        String audioLevel, int aesGroup, int aspectRatio) {

        	ValidateAgent3000ECMXValues validateIF = (ValidateAgent3000ECMXValues) this.validatePara;
        	
        	String s = validateIF.validateVaOutInfo(encodingBitRate, 
        								saturationControl, hueControl, 
									brightnessControl, contrastControl, 
									gopSize, audioBitRate, channel, audioLevel);
			if (!"success".equals(s)) {
				return s;
			}
                            
                        logger.info("video Source = " + videoSource);
                        logger.info("resolution = " + resolution);
                        logger.info("gop = " + gop);
                        logger.info("mode = " + mode);
                        logger.info("encoding BitRate = " + encodingBitRate);
                        logger.info("saturation Control = " + saturationControl);
                        logger.info("hue Control = " + hueControl);
                        logger.info("brightness Control = " + brightnessControl);
                        logger.info("contrast Control = " + contrastControl);
                        logger.info("gopSize = " + gopSize);
                        logger.info("audio Source = " + audioSource);
                        logger.info("layer = " + layer);
                        logger.info("audio BitRate = " + audioBitRate);
                        logger.info("channel = " + channel);
                        logger.info("sample = " + sample);
                        logger.info("audio Level = " + audioLevel);
                        logger.info("aspect ratio = " + aspectRatio);
            
                        // Stays -1 when the matching text argument is null, and that -1 is what
                        // the bean receives below.
                        int i_gopSize = -1;
                        int audio_level = -1;
                        int i_encodingBitRate = -1;
                        int i_saturationControl = -1;
                        int i_hueControl = -1;
                        int i_brightnessControl = -1;
                        int i_contrastControl = -1;
                        
                        try {
                                this.sendIntegerToAgent(videoSource, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
                                                
                                this.sendIntegerToAgent(resolution, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
                                
                                this.sendIntegerToAgent(gop, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
                                
                                this.sendIntegerToAgent(mode, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
                                                
                                if (encodingBitRate != null) {
                                        i_encodingBitRate = this.stringToInt(encodingBitRate);
                                        this.sendIntegerToAgent(i_encodingBitRate, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
                                }
                                
                                if (saturationControl != null) {
                                        i_saturationControl = this.stringToInt(saturationControl);
                                        this.sendIntegerToAgent(i_saturationControl, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
                                }
                                
                                if (hueControl != null) {
                                        i_hueControl = this.stringToInt(hueControl);
                                        this.sendIntegerToAgent(i_hueControl, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
                                }
                                
                                if (brightnessControl != null) {
                                        i_brightnessControl = this.stringToInt(brightnessControl);
                                        this.sendIntegerToAgent(i_brightnessControl, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
                                }
                                
                                if (contrastControl != null) {
                                        i_contrastControl = this.stringToInt(contrastControl);
                                        this.sendIntegerToAgent(i_contrastControl, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
                                }
                                
                                if (gopSize != null) {
                                        i_gopSize = this.stringToInt(gopSize);
                                        this.sendIntegerToAgent(i_gopSize, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
                                }
                                
                                this.sendIntegerToAgent(audioSource, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
                                
                                this.sendIntegerToAgent(layer, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
                                
                                this.sendIntegerToAgent(audioBitRate, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
                                
                                this.sendIntegerToAgent(channel, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
                                
                                this.sendIntegerToAgent(sample, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
                                
                                // Converted and written for every call, unlike the other text
                                // settings.
                                audio_level = this.stringToInt(audioLevel);
                                this.sendIntegerToAgent(audio_level, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
                                
                                this.sendIntegerToAgent(aesGroup, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
                                                
                                this.sendIntegerToAgent(aspectRatio, 
                                                "1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
                        } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                        }
                        
                        // Runs only after all writes succeed; on failure the method has already
                        // returned null and the bean is unchanged.
                        vaOutInfoBean.setVideoSource(videoSource);
                        vaOutInfoBean.setResolution(resolution);
                        vaOutInfoBean.setGop(gop);
                        vaOutInfoBean.setMode(mode);
                        vaOutInfoBean.setEncodingBitRate(i_encodingBitRate);
                        vaOutInfoBean.setSaturationControl(i_saturationControl);
                        vaOutInfoBean.setHueControl(i_hueControl);
                        vaOutInfoBean.setBrightnessControl(i_brightnessControl);
                        vaOutInfoBean.setContrastControl(i_contrastControl);
                        vaOutInfoBean.setGopSize(i_gopSize);
                        vaOutInfoBean.setAudioSource(audioSource);
                        vaOutInfoBean.setLayer(layer);
                        vaOutInfoBean.setAudioBitRate(audioBitRate);
                        vaOutInfoBean.setChannel(channel);
                        vaOutInfoBean.setSample(sample);
                        vaOutInfoBean.setAudioLevel(audio_level);
                        vaOutInfoBean.setAesGroup(aesGroup);
                        vaOutInfoBean.setAspectRatio(aspectRatio);
                        
                        return s;
            }
            

        /**
         * Only values that differ from the bean's last read are written. The bean's stream IP,
         * mask and gateway must already be non-null, since they
         * are compared with equals. The IPTV multicast tables are always rewritten.
         */
        public String sinkIpMoreOutInfo(int outProtocol, String outStreamIp,
                                        int outTppu, String outStreamNetMask,
                                        int outTtl, String outStreamGateway,
                                        int outTos, String outGatewayMac) {
                                        	
        	// Only the gateway MAC goes through the validator; the IP, mask and gateway strings go
        	// to sendIPVariableToAgent as given.
        	ValidateAgent3000ECMXValues validateIF = (ValidateAgent3000ECMXValues) this.validatePara;
        	
			String s = validateIF.validateIpMoreOutInfo(outGatewayMac);
			
			if (!"success".equals(s)) {
				return s;
			}
                                        	
                // Each comparison is against the bean's value from the last getIpMoreInfo or
                // previous sink.
                int mProtocol = this.ipMoreInfoBean.getOutProtocol();
                if (mProtocol != outProtocol) {
                    this.sendIntegerToAgent(outProtocol,
                            "1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
                }

                String mStreamIp = this.ipMoreInfoBean.getOutStreamIp();
                if (!mStreamIp.equals(outStreamIp)) {
                    this.sendIPVariableToAgent(outStreamIp,
                        "1.3.6.1.4.1.1070.3.1.1.106.4.1.0");
                }

                int mTppu = this.ipMoreInfoBean.getOutTppu();
                if (mTppu != outTppu) {
                    this.sendIntegerToAgent(outTppu,
                        "1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
                }

                String mStreamNetMask = this.ipMoreInfoBean.getOutStreamNetMask();
                if (!mStreamNetMask.equals(outStreamNetMask)) {
                    this.sendIPVariableToAgent(outStreamNetMask,
                        "1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
                }

                int mTtl = this.ipMoreInfoBean.getOutTtl();
                if (mTtl != outTtl) {
                    this.sendIntegerToAgent(outTtl,
                        "1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
                }

                String mStreamGateway = this.ipMoreInfoBean.getOutStreamGateway();
                if (!mStreamGateway.equals(outStreamGateway)) {
                    this.sendIPVariableToAgent(outStreamGateway,
                        "1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
                }

                int mTos = this.ipMoreInfoBean.getOutTos();
                if (mTos != outTos) {
                    this.sendIntegerToAgent(outTos,
                        "1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
                }
                
                // A null MAC skips the comparison and the write, but it is still stored in the
                // bean below.
                if (outGatewayMac != null) {
                        String mGatewayMac = this.ipMoreInfoBean.getOutGatewayMac();
                        if (!outGatewayMac.equals(mGatewayMac)) {
                            this.sendStringVariableToAgent(outGatewayMac,
                                "1.3.6.1.4.1.1070.3.1.1.106.4.20.0");
                        }
                }

                // Runs on every call, even when no single field changed, and takes its table from
                // this.ipOutIptvInfo.
                this.sendMulticastInfo();
                
                // The bean gets all arguments, including those that matched and were not written.
                this.ipMoreInfoBean.setOutProtocol(outProtocol);
                this.ipMoreInfoBean.setOutStreamIp(outStreamIp);
                this.ipMoreInfoBean.setOutTppu(outTppu);
                this.ipMoreInfoBean.setOutStreamNetMask(outStreamNetMask);
                this.ipMoreInfoBean.setOutTtl(outTtl);
                this.ipMoreInfoBean.setOutStreamGateway(outStreamGateway);
                this.ipMoreInfoBean.setOutTos(outTos);
                this.ipMoreInfoBean.setOutGatewayMac(outGatewayMac);
                
                return s;
            }
        
        /**
         * Writes the whole IPTV table to the agent. First pass: each channel fills its 4-byte slot
         * at pos = 4 * i in five buffers (switch, multicast IP, UDP port, MAC high, MAC low),
         * which are then sent. Second pass: each channel with filter switch 2 gets its service
         * ids, PIDs and PAT written after its number is selected, and every channel is flagged if
         * it carries an encoder program. Finally the encoder flags are sent and command 1 is
         * written. Returns 1; exceptions are not caught.
         */
        private int sendMulticastInfo() {
            int sMaxChn = this.ipOutIptvInfo.getSMaxChannel();
            
            Vector<IptvChannelInfo> iptvChnInfos = this.ipOutIptvInfo.getIptvChannelInfos();
            IptvChannelInfo iptvChnInfo = null;
            
            // For example, sMaxChn 3 gives 12-byte buffers, and channel index 1 occupies bytes 4
            // to 7.
            byte[] switchBuffers = new byte[sMaxChn * 4];
            byte[] multicastIpBuffers = new byte[sMaxChn * 4];
            byte[] multicastUpBuffers = new byte[sMaxChn * 4];
            byte[] highTargetMacBuffers = new byte[sMaxChn * 4];
            byte[] lowTargetMacBuffers = new byte[sMaxChn * 4];
            
            byte[] selEncodeBuffers = new byte[sMaxChn * 4];
            
            int pos = 0;
            byte[] buffer = null;
            
            // One 0/1 entry per channel, filled in the second pass and packed into
            // selEncodeBuffers afterwards.
            Vector<Integer> chnSelEncodes = new Vector<Integer>();
            
            Vector<Integer> chnPns = new Vector<Integer>();
            Vector<Integer> chnPids = new Vector<Integer>();
            
            int i = 0;
            int m = 0;
            int inChn = -1;
            
            for (i=0; i<sMaxChn; i++) {
                iptvChnInfo = iptvChnInfos.get(i);
                
                int filterSwitch = iptvChnInfo.getFilterSwitch();
                buffer = this.ipMoreHandleIF.getBufferBy(filterSwitch);
                
                System.arraycopy(buffer, 0, 
                        switchBuffers, pos, buffer.length);
                
                String multicastIp = iptvChnInfo.getMulticastIp();
                buffer = this.ipMoreHandleIF.getBufferBy(multicastIp);
                System.arraycopy(buffer, 0, 
                        multicastIpBuffers, pos, buffer.length);
                
                int multicastUp = iptvChnInfo.getMulticastUdpPort();
                buffer = this.ipMoreHandleIF.getBufferBy(multicastUp);
                System.arraycopy(buffer, 0, 
                        multicastUpBuffers, pos, buffer.length);
                
                String targetMac = iptvChnInfo.getTargetMac();
                // A null MAC leaves that channel's slots in both MAC buffers as zeros.
                if(targetMac != null) {
                  buffer = this.ipMoreHandleIF.getMacHighBuffer(targetMac);
                  System.arraycopy(buffer, 0, 
                          highTargetMacBuffers, pos, buffer.length);

                  buffer = this.ipMoreHandleIF.getMacLowBuffer(targetMac);
                  System.arraycopy(buffer, 0, 
                          lowTargetMacBuffers, pos, buffer.length);
                }
                pos += 4;
            }
            
            this.sendByteArrayToAgent(switchBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.13.0");
            this.sendByteArrayToAgent(multicastIpBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.6.0");
            this.sendByteArrayToAgent(multicastUpBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.7.0");
            this.sendByteArrayToAgent(highTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.21.0");
            this.sendByteArrayToAgent(lowTargetMacBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.22.0");
                        
            // The numbering matches getIpOutIptvInfos, so index i always maps to device channel
            // 2222 + i.
            int channel = 2222;
            for (i=0; i<sMaxChn; i++) {
                iptvChnInfo = iptvChnInfos.get(i);
                Vector<ProgramListBean> iptvOutProgramInfos = 
                                                iptvChnInfo.getIptvOutProgramInfos();
                
                int pnLength = iptvOutProgramInfos.size();
                
                int filterSwitch = iptvChnInfo.getFilterSwitch();
                // Only filter switch 2 writes per-channel program tables; switch 0 and 1 get none.
                if (filterSwitch == 2) {	
                        // These buffers are reused across channels and emptied first, so each
                        // channel's tables hold only its own programs.
                        chnPns.removeAllElements();
                        chnPids.removeAllElements();

                        for (m=0; m<pnLength; m++) {					
                                        this.ecmxProgramListBean = (ECMX3000ProgramListBean) 
                                                        iptvOutProgramInfos.get(m);

                                        this.ipMoreHandleIF.addChnServiceIds(chnPns, 
                                                        this.ecmxProgramListBean);
                                        this.ipMoreHandleIF.addChnPids(chnPids, 
                                                        this.ecmxProgramListBean);
                                
                        }
                        
                        // The table PID is added after all program PIDs are collected.
                        this.ipMoreHandleIF.addTablePidToChnPids(chnPids);

                        byte[] pns = this.ipMoreHandleIF.getProgramIdBuffer(chnPns);
                        byte[] pids = this.ipMoreHandleIF.getProgramIdBuffer(chnPids);
                        byte[] patPackage = this.siHandle.getPatPackage(this.tsId, iptvOutProgramInfos);

						// The channel number is written first; getIptvOutProgramInfos likewise
						// writes this OID before reading the service-id table, so the writes that
						// follow go to this channel.
						this.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.4.12.0");
                        this.sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.106.4.15.0");
                        this.sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.106.4.14.0");
                        this.sendByteArrayToAgent(patPackage, "1.3.6.1.4.1.1070.3.1.1.106.4.16.0");
                }
                
                // Any program from input channel 0, the encoder channel, marks the channel as
                // carrying the encoder; the first match ends the scan.
                boolean isSelEncode = false;
                for (m=0; m<pnLength; m++) {
                                this.ecmxProgramListBean = (ECMX3000ProgramListBean) 
                                                    iptvOutProgramInfos.get(m);
                                inChn = this.ecmxProgramListBean.getChannel();
                                if (inChn == 0) {
                                        isSelEncode = true;
                                        break;
                                }
                        
                }
                
                if (isSelEncode) {
                    chnSelEncodes.addElement(1);
                } else {
                    chnSelEncodes.addElement(0);
                }
                
                channel++;
            }
            
            // chnSelEncodes has one entry per channel, so this loop fills selEncodeBuffers in the
            // same 4-byte layout as the first pass.
            pos = 0;
            for (i=0; i<chnSelEncodes.size(); i++) {
                int selEncode = chnSelEncodes.get(i).intValue();
                buffer = this.ipMoreHandleIF.getBufferBy(selEncode);
                System.arraycopy(buffer, 0, selEncodeBuffers, pos, buffer.length);
                
                pos += 4;
            }
            
            this.sendByteArrayToAgent(selEncodeBuffers, "1.3.6.1.4.1.1070.3.1.1.106.4.19.0");
            
            // Written last, after all tables are in place.
            int command = 1;
            this.sendIntegerToAgent(command, "1.3.6.1.4.1.1070.3.1.1.106.4.17.0");
           
            return 1;
        }

        /**
         * Applies the system settings. Only the unit name is validated. The device IP is written
         * last, after the trap IP, mask and gateway. Returns the validator's message on failure,
         * null if a write throws, and "success" otherwise.
         */
        public String sinkSystemInfo(String unitName, String deviceIp,
                                                String deviceSubnetMask,
                                                String deviceGateway,
                                                String trapIp) {
                      
        	ValidateAgent3000ECMXValues validateIF = (ValidateAgent3000ECMXValues) this.validatePara;
        	
			  String s = validateIF.validateSystemInfo(unitName);
			
			if (!"success".equals(s)) {
			return s;
			}
                
                logger.info("unitName = " + unitName);
                logger.info("device IP = " + deviceIp);
                logger.info("device Subnet Mask = " + deviceSubnetMask);
                logger.info("device Gateway = " + deviceGateway);
                logger.info("trap IP = " + trapIp);
            
                try {
                        this.sendStringVariableToAgent(unitName, 
                                                "1.3.6.1.4.1.1070.3.1.1.1.0");

                        this.sendIPVariableToAgent(trapIp, 
                                                "1.3.6.1.4.1.1070.3.1.1.9.0");

                        this.sendIPVariableToAgent(deviceSubnetMask, 
                                                "1.3.6.1.4.1.1070.3.1.1.8.0");

                        this.sendIPVariableToAgent(deviceGateway, 
                                                "1.3.6.1.4.1.1070.3.1.1.6.0");

                        this.sendIPVariableToAgent(deviceIp, 
                                                "1.3.6.1.4.1.1070.3.1.1.7.0");
                } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                }
                
                // The bean changes only after all writes succeed; the unit name and device IP also
                // trigger their own update calls on the bean.
                this.systemInfoBean.setUnitName(unitName);
                systemInfoBean.updateUnitname();
                
                this.systemInfoBean.setDeviceIp(deviceIp);
                systemInfoBean.updateDeviceIP();
                this.systemInfoBean.setSubnetMask(deviceSubnetMask);
                this.systemInfoBean.setGateway(deviceGateway);
                this.systemInfoBean.setTrapIp(trapIp);
                
                return s;
        }


        /**
         * Reloads the mux section in the same order as getData (encoder values, inputs, filters,
         * outputs), but through the builder's refresh calls and without setTargetGet or step
         * updates.
         */
        public void refreshMuxInfo() {
                this.getMuxInfoData();
                this.refreshInProgramInfos();
                this.getFilterInfos();
                this.refreshOutProgramInfos();
        }

        /**
         * Like initOutProgramList, but refreshes the channel-1111 SI instead of initialising it.
         */
        private void refreshOutProgramInfos() {
            this.clearOutInfos();           
        	SIModel si = this.ecmxChannelModelBuilder.refreshSiSelectedModel(1111);
			
			this.getMuxedProgramInfos(si);
        }
        
        /**
         * Mirrors initInProgramList: channel 1 from the refreshed input SI, channel 0 from the
         * encoder fields, which refreshMuxInfo has just reloaded.
         */
        private void refreshInProgramInfos() {
        	this.clearInInfos();
        	
            int channel = -1;
            SIModel si = null;
        
            	channel = 1;
        		si = this.ecmxChannelModelBuilder.refreshSiInModel(channel);
			
			if (si != null) {
				this.programHandle4FillIF.fillProgramInfos(channel, 
						si, this.inProgramInfos, "In");
			}
        
        	// The encoder channel is rebuilt with makeNewSi4Encoder here too, since it has no
        	// refresh call.
        	channel = 0;
        	si = this.ecmxChannelModelBuilder.makeNewSi4Encoder(channel, 
        								this.encoderSid, this.encoderPmtPid, this.encoderVideoPid, 
        								this.encoderAudioPid);
        	if (si != null) {
        		this.programHandle4FillIF.fillProgramInfos(channel, si, this.inProgramInfos, "In");
        	}
        	this.programHandle4FillIF.fillEncoderServiceName(this.encoderServiceName);
            
            logger.info("3000ECMX In ProgramInfos's size = " 
                                        + this.inProgramInfos.size());
            
            this.muxInfoBean.setInProgramInfos(this.inProgramInfos);
        }

        public void refreshVaOutInfo() {
                logger.info("refresh VAOut Info");
                this.getVAOutInfo();
        }

        public void refreshIpMoreInfo() {
                logger.info("refresh ipMore Info");
                this.getIpMoreInfo();
        }
        
        /**
         * Always returns "success", because getSystemInfo catches its own exceptions.
         */
        public String refreshSystemInfo() {
            logger.info("refresh System Info");
            this.getSystemInfo();
            return "success";
        }
        
        /**
         * Passes the channel to the builder's channel model, the same model ProgramChoose was
         * given in initBeans.
         */
        public void addSiSelected(int channel) {
        	AgentChannelModel channelModel = this.ecmxChannelModelBuilder.getChannelModel();
			channelModel.addSiSelected(channel);
        }
        
        @SneakyThrows
        private Vector<ProgramListBean> getIptvOutProgramInfos(int filterSwitch, int channel, 
                                                                        int selEncode, 
                                                                        Vector<AgentPNInfoMapping> pnInfos) {
                Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
                int oldPn = 0;
                String oid_channel;
                String oid_serviceId;
                switch(filterSwitch) {
                    case 0:
                        logger.info(channel + " filterSwitch is off");
                        break;
                    case 1:
                        for (int i=0; i<this.muxOutProgramInfos.size(); i++) {
                                this.ecmxProgramListBean = (ECMX3000ProgramListBean) this.muxOutProgramInfos.get(i);
                                this.ecmxProgramListBean = (ECMX3000ProgramListBean) this.ecmxProgramListBean.clone();
                                iptvOutProgramInfos.addElement(this.ecmxProgramListBean);
                        }
                        break;
                    default:
                        oid_channel = "1.3.6.1.4.1.1070.3.1.1.106.4.12.0";
                        oid_serviceId = "1.3.6.1.4.1.1070.3.1.1.106.4.15.0";
                        
                        // The channel must be selected first, because the service-id table read
                        // next belongs to whichever channel was written here.
                        this.sendIntegerToAgent(channel, oid_channel);
                        int [] pns = this.getValueIntArray(oid_serviceId);
                        // pnInfos is the caller's Vector, reused across channels.
                        this.ipMoreHandleIF.disposeServiceIds(pnInfos, pns);
                        
                        int m1 = 0;
                        int m2 = 0;
                        int inChn = -1;
                        int inPn = -1;
                        boolean inHas = false;
                        
                        for (m1=0; m1<pnInfos.size(); m1++) {
                                inHas = false;
                                this.pnInfo = pnInfos.get(m1);
                                oldPn = this.pnInfo.getOld_pn();
                                
                                for (m2=0; m2<this.muxOutProgramInfos.size(); m2++) {
                                        this.ecmxProgramListBean = (ECMX3000ProgramListBean) this.muxOutProgramInfos.get(m2);
                                    inChn = this.ecmxProgramListBean.getChannel();
                                    // Only programs from input channel 1 are matched by old
                                    // program number, so the encoder program is added only through
                                    // the selEncode branch.
                                    if (inChn == 1) {
                                    	inPn = this.ecmxProgramListBean.getOld_programNumber();
                                    	
                                    	if (oldPn == inPn) {
                                    		this.ecmxProgramListBean = (ECMX3000ProgramListBean) this.ecmxProgramListBean.clone();
                                    		inHas = true;
                                    		break;
                                    	}
                                    }
                                }
                                
                                if (inHas) {
                                        iptvOutProgramInfos.addElement(this.ecmxProgramListBean);
                                }
                        }
                    
                        if (selEncode == 1) {
                                for (m1=0; m1<this.muxOutProgramInfos.size(); m1++) {
                                        this.ecmxProgramListBean = (ECMX3000ProgramListBean) this.muxOutProgramInfos.get(m1);
                                        inChn = this.ecmxProgramListBean.getChannel();
                                    if (inChn == 0) {
                                    	this.ecmxProgramListBean = (ECMX3000ProgramListBean) this.ecmxProgramListBean.clone();
                                    	iptvOutProgramInfos.addElement(this.ecmxProgramListBean);
                                    }
                                }
                        }

                }
                return iptvOutProgramInfos;
        }
        
        /**
         * Empties the shared input list in place and clears the builder's input SI, so both are
         * rebuilt together.
         */
        protected void clearInInfos() {
        	this.inProgramInfos.removeAllElements();
        	this.ecmxChannelModelBuilder.clearSiIns();
        }
        
        /**
         * Empties the shared mux-out list and the builder's channel-1111 model before either is
         * rebuilt.
         */
        private void clearOutInfos() {
        	this.muxOutProgramInfos.removeAllElements();
        	this.ecmxChannelModelBuilder.clearSiSelectedModel(1111);
        }
        
        public ProgramChooseInfoIF getProgramChooseIF() {
            return this.programChooseIF;
        }
        
        public ECMX3000MuxInfoBean getMuxInfoBean() {
                return this.muxInfoBean;
        }
        
        public ECMX3000SystemInfoBean getSystemInfoBean() {
            return this.systemInfoBean;
        }
        
        public ECMX3000VAOutInfoBean getVaOutInfoBean() {
                return this.vaOutInfoBean;
        }
        
        public OkIpOutMulticastInfoIF getOkIpOutMulticastInfoIF() {
            return this.okIpOutMulticastInfoIF;
        }
        
        public ECMX3000IpMoreInfoBean getIpMoreInfoBean() {
            return this.ipMoreInfoBean;
        }
        
        /**
         * Points this producer and the multicast listener at the IpOutIptvInfo the bean currently
         * holds, so sendMulticastInfo writes the table the bean shows. Any exception, including
         * from the cast, is only printed.
         */
        public void updateReference() {
            try {
                this.ipOutIptvInfo = this.ipMoreInfoBean.getIpOutIptvInfo();
                ((OkIpOutMulticastInfo) this.okIpOutMulticastInfoIF).setIpOutIptvInfo(this.ipOutIptvInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

}
