/*
 * Walks a list of FilterInfoMapping entries in order and calls getPmt on the AgentChannelModel
 * once per entry. It passes the entry's channel and its old number as decimal text; the new number
 * is only logged.
 */
package cn.com.cysavo.netmgr.app.tsdump;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;

import java.util.Vector;

import org.apache.log4j.Logger;

public class pmtMultiplexInit {

    private Logger logger = Logger.getLogger(pmtMultiplexInit.class);

    /**
     * Reused for each entry, so after a call it holds the last entry processed.
     */
    private FilterInfoMapping fim;

    public int initPmt(Vector<FilterInfoMapping> pnMapping,AgentChannelModel sectionAnalysis,ChnMdlMultiplexIF tranStrMultiplex) {

        // A null pnMapping throws NullPointerException here, and an empty one makes no getPmt
        // calls.
        logger.debug("$$$$$$$$$$%%%%%%%%%________pnMapping.size()" + pnMapping.size());
        for (int i = 0; i < pnMapping.size(); i++) {

            fim = pnMapping.get(i);
            int c = fim.getChannel();
            logger.debug("$$$$$$$$$$%%%%%%%%%________fim.getChannel()" + fim.getChannel());
            logger.debug("$$$$$$$$$$%%%%%%%%%________fim.getOld_num()" + fim.getOld_num());
            logger.debug("$$$$$$$$$$%%%%%%%%%________fim.getNew_num()" + fim.getNew_num());

            // String.valueOf turns an old number of 101 into "101".
            sectionAnalysis.getPmt(c, String.valueOf(fim.getOld_num()));
        }
        // Returns 1 whenever the loop completes.
        return 1;

    }
}
