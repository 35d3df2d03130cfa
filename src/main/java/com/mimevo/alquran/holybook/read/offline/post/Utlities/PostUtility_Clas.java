/*
 * A plain data holder for one chapter or verse record. It keeps chapter ids, a chapter title,
 * Arabic, Urdu and combined Arabic-Urdu text, surah name and number, verse number and count, and a
 * language. Each field is read and written through its own getter and setter, with no checks or
 * conversion.
 */
package com.mimevo.alquran.holybook.read.offline.post.Utlities;

public class PostUtility_Clas {
    /**
     * Protected, unlike the package-private fields below, so subclasses outside this package can
     * reach it directly.
     */
    protected int chapterId;
    /**
     * Values such as ayatNo, primaryId and noOfAyat are kept as strings, so any numeric comparison
     * needs parsing first.
     */
    String chapter_Title,arabicData,urduData,suraName,ayatNo,primaryId,noOfAyat,lang,arabicUrdu_data;
    String suraNo;
    /**
     * A second int chapter id next to chapterId; the two are set separately and nothing here keeps
     * them equal.
     */
    int bhcapterid;

    public int getBhcapterid() {
        return bhcapterid;
    }

    public void setBhcapterid(int bhcapterid) {
        this.bhcapterid = bhcapterid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSuraNo() {
        return suraNo;
    }

    /**
     * Setters assign directly, so null or empty strings are stored as given and returned unchanged
     * by the getters.
     */
    public void setSuraNo(String suraNo) {
        this.suraNo = suraNo;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getNoOfAyat() {
        return noOfAyat;
    }

    public void setNoOfAyat(String noOfAyat) {
        this.noOfAyat = noOfAyat;
    }

    public String getArabicUrdu_data() {
        return arabicUrdu_data;
    }

    public void setArabicUrdu_data(String arabicUrdu_data) {
        this.arabicUrdu_data = arabicUrdu_data;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapter_Title() {
        return chapter_Title;
    }

    public void setChapter_Title(String chapter_Title) {
        this.chapter_Title = chapter_Title;
    }

    public String getArabicData() {
        return arabicData;
    }

    public void setArabicData(String arabicData) {
        this.arabicData = arabicData;
    }

    public String getUrduData() {
        return urduData;
    }

    public void setUrduData(String urduData) {
        this.urduData = urduData;
    }

    public String getSuraName() {
        return suraName;
    }

    public void setSuraName(String suraName) {
        this.suraName = suraName;
    }

    public String getAyatNo() {
        return ayatNo;
    }

    public void setAyatNo(String ayatNo) {
        this.ayatNo = ayatNo;
    }
}
