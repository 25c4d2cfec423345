/*
 * Pairs a page number with a subtitle language string; the fields stay at Java defaults, zero and
 * null, until set.
 */
package com.obrinia.tsdump.program;

public class DVBSubtitleLang {

    private int page_Number;

    private String subtitleLanguage;

    public int getPage_Number() {
        return page_Number;
    }

    public void setPage_Number(int page_Number) {
        this.page_Number = page_Number;
    }

    /**
     * Returns whatever string was last set, without any check.
     */
    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

}
