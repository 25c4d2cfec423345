/*
 * Pairs a page number with a subtitle language string; nothing checks the number's range or the
 * string's form.
 */
package com.obrinia.tsdump.program;

public class EBUSubtitleLang {

    private int page_Number;

    private String subtitleLanguage;

    public int getPage_Number() {
        return page_Number;
    }

    /**
     * Stores any int, negatives included.
     */
    public void setPage_Number(int page_Number) {
        this.page_Number = page_Number;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

}
