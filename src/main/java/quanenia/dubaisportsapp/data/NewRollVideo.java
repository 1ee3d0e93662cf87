/*
 * Holds one ad entry from JSON: an m3u8 address, a google_doubleclick value, text fields for
 * channel type, positioning, media type and ad type, and integer duration and companion values.
 * SuggestedAds keeps lists of these entries, one list per placement.
 */
package quanenia.dubaisportsapp.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewRollVideo {

    @SerializedName("m3u8")
    @Expose
    private String m3u8;

    public String getGoogleDoubleclick() {
        return googleDoubleclick;
    }

    public void setGoogleDoubleclick(String googleDoubleclick) {
        this.googleDoubleclick = googleDoubleclick;
    }

    /**
     * Its accessors come before this field, but Gson maps it by its key, google_doubleclick.
     */
    @SerializedName("google_doubleclick")
    @Expose
    private String googleDoubleclick;

    @SerializedName("channel_type")
    @Expose
    private String channelType;
    @SerializedName("positioning")
    @Expose
    private String positioning;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    @SerializedName("ad_type")
    @Expose
    private String adType;
    /**
     * This is a boxed Integer, so it is null when the key is absent. Unboxing it into an int would
     * then throw a NullPointerException.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * Also boxed, with the same null rule as duration.
     */
    @SerializedName("companion")
    @Expose
    private Integer companion;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getPositioning() {
        return positioning;
    }

    public void setPositioning(String positioning) {
        this.positioning = positioning;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getCompanion() {
        return companion;
    }

    public void setCompanion(Integer companion) {
        this.companion = companion;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }
}
