/*
 * Groups a PID with a vector of subtitle language entries, each value set and read through plain
 * accessors.
 */
package com.obrinia.tsdump.program;

import java.util.Vector;

public class DVBSubTitleLangInfo {

    private int dvbPid;

    private Vector<DVBSubtitleLang> dvbVector;

    public int getDvbPid() {
        return dvbPid;
    }

    public void setDvbPid(int dvbPid) {
        this.dvbPid = dvbPid;
    }

    /**
     * Returns the stored vector itself, so a caller's edits to it show here; null until
     * setDvbVector runs.
     */
    public Vector<DVBSubtitleLang> getDvbVector() {
        return dvbVector;
    }

    public void setDvbVector(Vector<DVBSubtitleLang> dvbVector) {
        this.dvbVector = dvbVector;
    }

}
