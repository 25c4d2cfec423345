/*
 * Programs a device's output multiplex over SNMP. startMultiplex builds the output SI model from
 * the chosen programs and cleans its PMTs. It sends the PAT, the PMTs and the optional SDT, CAT
 * and NIT, and then sends the program-number and PID filter tables whether or not programs were
 * chosen. The filter step loops over eight channels and sends one SET per channel, carrying old
 * and new program numbers and PIDs as packed little-endian 16-bit values. createPidFilter fills
 * two shared arrays that sendFilterInfos reads right after, so for each channel it must run first.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class AgentMXChnMdlMultiplexer extends AgentChannelModelMultiplexer {

    /**
     * Rebuilt by createPidFilter for each channel; entry i of the old array pairs with entry i of
     * the new one, and both arrays have the same length.
     */
    private int[] channel_old_pids = null;
    private int[] channel_new_pids = null;
    private MX3000ContentBeanProducer producer;

    public AgentMXChnMdlMultiplexer(MX3000ContentBeanProducer producer,
            AgentChannelModel chnModel, TSdumpStack netStack) {
        super(chnModel, netStack);
        this.producer = producer;
    }

    @Override
    public int startMultiplex(int outChannel,
            MuxOutChnProgramInfo muxOutChnProgramInfo,
            MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa,
            boolean isInsertNIT, boolean isInsertSDT) {
        Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
                .getOutProgramInfos(); // 输出码流的节目信息，用于生成 si out model
        // An empty selection sends the null multiplex instead of tables, but the filter steps
        // below still run, so any channel with PID mappings then gets empty program-number lists.
        if (outProgramInfos.size() == 0) {
            startNullMultiplex();
        } else {
            int tsId = muxOutTableHeaderInfo.getTsId();
            SIModel si = generateSiOut(outChannel, outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns()); // 根据给出的节目信息和channelModel中的SI数据生成一个即将要输出的SI数据对象
            si.getSdta().setCurrent_next_indicator(1);

            // 清理每个 PMT 中的空包
            PmtAnalysis[] pmtAll = si.getAllPmts();
            for (int i = 0; i < pmtAll.length; i++) {
                deleteNullPackageInPmt(pmtAll[i]);
            }

            // 设置一些参数
            si.setDeleteFlag(delCa);
            // 传输 PAT
            transportPAT(outChannel);
            // 传输 PMT
            transportPMTs(outChannel);

            // 传输 SDT
            if (isInsertSDT) {
                transportSDT(outChannel, false);
            }
            // 传输 CAT
            if (!delCa) {
                // CAT is sent only when CA is kept; the same delCa flag was stored on the model
                // through setDeleteFlag.
                transportCAT(outChannel);
            }

            // 传输 NIT
            if (isInsertNIT) {
                transportNIT(outChannel);
            } else {
                // Without NIT insertion a null NIT is sent instead, so this branch always writes
                // one of the two.
                transportNullNIT();
            }
        }
        // 填写节目号过滤项
        fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
        Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
                .getFilterPids();
        // Eight is the number of channels whose filters are written; the result code is not
        // examined here, and startMultiplex returns 1 either way.
        sendFilterInfos(outProgramInfos, filterPids, 8);
        return 1;
    }

    /**
     * 按通道逐个发送节目号与PID的过滤映射，每个通道对应一次SET命令
     * 
     * @return 全部成功返回1，否则返回0
     */
    private int sendFilterInfos(Vector<ProgramListBean> plbs,
            Vector<AgentPIDInfoMapping> filterPids, int channelNumber) {
        int size = plbs.size();
        netStack.setTargetSet();
        int count = 0;
        netStack.filterSenderSetNull(channelNumber);// 给通道里所有需要的字段赋空值
        Variable channelVar = null;
        Variable oldProgramNumbersVar = null;
        Variable newProgramNumbersVar = null;
        Variable oldPidsVar = null;
        Variable newPidsVar = null;
        boolean addCombine = false;
        // 每个通道发送一次
        for (int channel = 0; channel < channelNumber; channel++) {
            ProgramListBean programListBean = null;
            try {
                // count first holds the number of programs on this channel, then is reset and
                // reused as the write index into byte arrays sized from that number.
                count = 0;
                channelVar = new Integer32(channel);

                // 通过老program值、新program值
                addCombine = false;
                for (int i = 0; i < size; i++) {
                    programListBean = plbs.get(i);
                    addCombine = false;

                    // Channel 200 marks a combined program. It counts once for a channel if any of
                    // its PMTs lies on that channel. addCombine is reset for each program, so
                    // every combined program counts once per channel.
                    if (programListBean.getChannel() == 200) {
                        ArrayList<Pmt> pmts = programListBean.getPmts();
                        for (int j = 0; j < pmts.size(); j++) {
                            if (pmts.get(j).getChannel() == channel
                                    && !addCombine) {
                                count++;
                                addCombine = true;
                            }
                        }
                    } else if (programListBean.getChannel() == channel) {
                        count++;
                    }
                }

                if (count != 0) {
                    // Two bytes per program, low byte at the even index and high byte at the odd
                    // one; program 4660 (0x1234) gives 52 then 18. Values above 65535 lose their
                    // high bits in the byte cast.
                    byte[] oldProgramBytes = new byte[count * 2];
                    byte[] newProgramBytes = new byte[count * 2];
                    count = 0;

                    addCombine = false;
                    for (int i = 0; i < size; i++) {
                        programListBean = plbs.get(i);
                        addCombine = false;
                        if (programListBean.getChannel() == 200) {
                            ArrayList<Pmt> pmts = programListBean.getPmts();
                            for (int j = 0; j < pmts.size(); j++) {
                                if (pmts.get(j).getChannel() == channel
                                        && !addCombine) {
                                    // This pass must pick exactly the programs the counting pass
                                    // counted; writing a combined program more than once per
                                    // channel would overrun the arrays.
                                    oldProgramBytes[2 * count + 1] = (byte) (programListBean
                                            .getOld_programNumber() / 256);
                                    oldProgramBytes[2 * count] = (byte) (programListBean
                                            .getOld_programNumber() % 256);

                                    newProgramBytes[2 * count + 1] = (byte) (programListBean
                                            .getNew_programNumber() / 256);
                                    newProgramBytes[2 * count] = (byte) (programListBean
                                            .getNew_programNumber() % 256);

                                    count++;
                                    addCombine = true;
                                }
                            }

                        } else if (programListBean.getChannel() == channel) {
                            oldProgramBytes[2 * count + 1] = (byte) (programListBean
                                    .getOld_programNumber() / 256);
                            oldProgramBytes[2 * count] = (byte) (programListBean
                                    .getOld_programNumber() % 256);

                            newProgramBytes[2 * count + 1] = (byte) (programListBean
                                    .getNew_programNumber() / 256);
                            newProgramBytes[2 * count] = (byte) (programListBean
                                    .getNew_programNumber() % 256);

                            count++;
                        }
                    }
                    oldProgramNumbersVar = new OctetString(oldProgramBytes);
                    newProgramNumbersVar = new OctetString(newProgramBytes);
                } else if (count == 0) {
                    // With no programs on the channel, empty octet strings are used, so the SET
                    // still carries every binding.
                    oldProgramNumbersVar = new OctetString();
                    newProgramNumbersVar = new OctetString();
                }

                // 通过老Pid值、新Pid值
                this.createPidFilter(filterPids, channel);
                // A channel without PID mappings is skipped entirely: no SET is sent, so the
                // program-number lists built above for it are not sent either.
                if (this.channel_old_pids.length == 0) {
                    continue;
                }

                byte[] oldPidBytes = new byte[this.channel_old_pids.length * 2];
                byte[] newPidBytes = new byte[this.channel_new_pids.length * 2];
                count = 0;
                // Same packing as the program numbers; the two arrays have equal length because
                // createPidFilter sizes both from one count.
                for (int i = 0; i < this.channel_new_pids.length; i++) {
                    oldPidBytes[2 * count + 1] = (byte) (this.channel_old_pids[i] / 256);
                    oldPidBytes[2 * count] = (byte) (this.channel_old_pids[i] % 256);

                    newPidBytes[2 * count + 1] = (byte) (this.channel_new_pids[i] / 256);
                    newPidBytes[2 * count] = (byte) (this.channel_new_pids[i] % 256);
                    count++;
                }
                oldPidsVar = new OctetString(oldPidBytes);
                newPidsVar = new OctetString(newPidBytes);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building values ends the whole send with 0, leaving the later
                // channels unsent.
                return 0;
            }

            // One SET per channel binds the channel index, the old and new program numbers and the
            // old and new PIDs, each under its own OID.
            PDU requestpdu = new PDU();
            requestpdu
                    .add(new VariableBinding(
                            new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
                            channelVar));
            requestpdu
                    .add(new VariableBinding(
                            new OID("1.3.6.1.4.1.1070.3.2.6.1.4.0"),
                            oldProgramNumbersVar));
            requestpdu
                    .add(new VariableBinding(
                            new OID("1.3.6.1.4.1.1070.3.2.6.1.5.0"),
                            newProgramNumbersVar));
            requestpdu.add(new VariableBinding(new OID(
                    "1.3.6.1.4.1.1070.3.2.6.1.2.0"), oldPidsVar));
            requestpdu.add(new VariableBinding(new OID(
                    "1.3.6.1.4.1.1070.3.2.6.1.3.0"), newPidsVar));
            requestpdu.setType(-93);
            try {
                ResponseEvent resp = netStack.invokeSet(requestpdu);
                PDU responsePDU = resp.getResponse();
                logger.info("send filter infos: SET RESULT:  "
                        + responsePDU);

                // A null response, which snmp4j returns on timeout, or a non-zero error index
                // stops the loop with 0; only a clean reply moves on to the next channel.
                if (responsePDU == null) {
                    return 0;
                } else if (responsePDU.getErrorIndex() == 0) {
                    continue;
                } else {
                    logger.debug("PMT SET RESULT:  "
                            + responsePDU.getErrorIndex());
                    return 0;
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 1;
    }

    private void createPidFilter(Vector<AgentPIDInfoMapping> filterPids,
            int channel) {
        // Two passes over the mappings: the first counts the entries for the channel to size both
        // arrays, and the second copies old and new PIDs in list order; with no match, both arrays
        // are empty.
        int count = 0;
        for (AgentPIDInfoMapping filterPid : filterPids) {
            int filterChannel = filterPid.getChannel();
            if (channel == filterChannel) {
                count++;
            }
        }
        this.channel_old_pids = new int[count];
        this.channel_new_pids = new int[count];
        int m = 0;
        for (AgentPIDInfoMapping filterPid : filterPids) {
            int filterChannel = filterPid.getChannel();
            if (channel == filterChannel) {
                this.channel_old_pids[m] = filterPid.getOld_pid();
                logger.info("channel_old_pids = " + this.channel_old_pids[m]);
                this.channel_new_pids[m] = filterPid.getNew_pid();
                logger.info("channel_new_pids = " + this.channel_new_pids[m]);
                m++;
            }
        }
    }

    private int getDeviceType() {
        return this.producer.getDeviceType();
    }

}
