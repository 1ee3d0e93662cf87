/*
 * Maps a channel's settings from JSON through Gson. These are background images for several
 * targets, logos, an about text, social links, a title, a views increment and a nested geo object.
 * Each key is linked by SerializedName except geo, which Gson matches by field name. Accessors
 * only read and write the fields, with nothing checked or derived.
 */
package quanenia.dubaisportsapp.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("ch_bg")
    @Expose
    private String chBg;
    /**
     * Separate from chBg and chBgMobile. Each background is read through its own accessor.
     */
    @SerializedName("ch_bg_app")
    @Expose
    private String chBgApp;
    @SerializedName("ch_bg_mobile")
    @Expose
    private String chBgMobile;
    @SerializedName("ch_logo")
    @Expose
    private String chLogo;
    @SerializedName("ch_fb")
    @Expose
    private String chFb;
    @SerializedName("ch_twitter")
    @Expose
    private String chTwitter;
    @SerializedName("ch_yt")
    @Expose
    private String chYt;
    /**
     * A boxed Integer, so it is null when the key is missing. Unboxing it to an int would then
     * throw a NullPointerException.
     */
    @SerializedName("views_increment")
    @Expose
    private Integer viewsIncrement;

    @SerializedName("ch_title")
    @Expose
    private String chTitle;

    /**
     * Gson builds this from the nested object under the key geo. It stays null if that key is
     * absent.
     */
    @Expose
    private Geo geo;



    public String getChBg() {
        return chBg;
    }

    public void setChBg(String chBg) {
        this.chBg = chBg;
    }

    public String getChBgMobile() {
        return chBgMobile;
    }

    public void setChBgMobile(String chBgMobile) {
        this.chBgMobile = chBgMobile;
    }

    public String getChLogo() {
        return chLogo;
    }

    public void setChLogo(String chLogo) {
        this.chLogo = chLogo;
    }

    public String getChFooterLogo() {
        return chFooterLogo;
    }

    public void setChFooterLogo(String chFooterLogo) {
        this.chFooterLogo = chFooterLogo;
    }

    public String getChAbout() {
        return chAbout;
    }

    public void setChAbout(String chAbout) {
        this.chAbout = chAbout;
    }

    /**
     * Declared after its accessors, which has no effect on Gson's mapping by key.
     */
    @SerializedName("ch_footer_logo")
    @Expose
    private String chFooterLogo;
    @SerializedName("ch_about")
    @Expose
    private String chAbout;

    public String getChFb() {
        return chFb;
    }

    public void setChFb(String chFb) {
        this.chFb = chFb;
    }

    public String getChTwitter() {
        return chTwitter;
    }

    public void setChTwitter(String chTwitter) {
        this.chTwitter = chTwitter;
    }

    public String getChYt() {
        return chYt;
    }

    public void setChYt(String chYt) {
        this.chYt = chYt;
    }

    public String getChTitle() {
        return chTitle;
    }

    public void setChTitle(String chTitle) {
        this.chTitle = chTitle;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public Integer getViewsIncrement() {
        return viewsIncrement;
    }

    public void setViewsIncrement(Integer viewsIncrement) {
        this.viewsIncrement = viewsIncrement;
    }

    public String getChBgApp() {
        return chBgApp;
    }

    public void setChBgApp(String chBgApp) {
        this.chBgApp = chBgApp;
    }
}
