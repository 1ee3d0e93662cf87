/*
 * Carries one channel or stream record as Gson reads it from JSON, with one field per key. Most
 * fields use SerializedName to map snake_case or hyphenated keys. The others are matched by their
 * own field name, which Gson uses by default. Every value is a String, including ids, flags, sort
 * order and times. Accessors only read and write fields, except getBackgroundImageURI, which
 * builds an image URI from thumbnail or icon. The class is Serializable and all its fields are
 * Strings, so the whole object can go through Java serialization.
 */
package quanenia.dubaisportsapp.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Field and accessor order is mixed, with some fields declared below their getters, but Gson maps
 * by name, so the order has no effect.
 */
public class  Live implements Serializable {

    /**
     * Gson reads a JSON number into a String field as text, so an id or sort sent as a number
     * still arrives here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A flag kept as raw text. Its accessors are getEnableLive and setEnableLive, not the field
     * name.
     */
    @SerializedName("enable_live")
    @Expose
    private String enable_live;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title_ar")
    @Expose
    private String titleAr;
    @SerializedName("title_en")
    @Expose
    private String titleEn;

    /**
     * A hyphen is not allowed in a Java identifier, so SerializedName links the key html-content
     * to this field. The same holds for banner-image and public-url below.
     */
    @SerializedName("html-content")
    @Expose
    private String html_content;

    @SerializedName("banner-image")
    @Expose
    private String banner_image;

    @SerializedName("public-url")
    @Expose
    private String public_url;

    @SerializedName("author")
    @Expose
    private String author;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setPublic_url(String public_url) {
        this.public_url = public_url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @SerializedName("description_ar")
    @Expose
    private String descriptionAr;
    @SerializedName("description_en")
    @Expose
    private String descriptionEn;
    /**
     * There is no SerializedName, so the JSON key is icon itself. getBackgroundImageURI falls back
     * to this value when thumbnail is empty.
     */
    @Expose
    private String icon;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getTitle() {
        return title;
    }


    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    @Expose
    private String cover;
    @Expose
    private String thumbnail;
    /**
     * The capitalized name is used as the JSON key AppName. The setter assigns it without this
     * because its parameter appName differs in case.
     */
    @Expose
    private String AppName;
    @Expose
    private String StreamName;
    /**
     * The accessors are named getNDVR and setNDVR, with a capital N.
     */
    @Expose
    private String nDVR;
    @Expose
    private String catchup;
    /**
     * The key is matched exactly as spelled, premuim.
     */
    @Expose
    private String premuim;
    @Expose
    private String sort;

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    @SerializedName("geo_status")
    @Expose
    private String geoStatus;



    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getStreamName() {
        return StreamName;
    }

    public void setStreamName(String streamName) {
        StreamName = streamName;
    }

    public String getNDVR() {
        return nDVR;
    }

    public void setNDVR(String nDVR) {
        this.nDVR = nDVR;
    }

    public String getCatchup() {
        return catchup;
    }

    public void setCatchup(String catchup) {
        this.catchup = catchup;
    }

    public String getPremuim() {
        return premuim;
    }

    public void setPremuim(String premuim) {
        this.premuim = premuim;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getGeoStatus() {
        return geoStatus;
    }

    public String getHtml_content() {
        return html_content;
    }

    public String getAuthor() {
        return author;
    }

    public void setGeoStatus(String geoStatus) {
        this.geoStatus = geoStatus;
    }

    public String getEnableLive() {
        return enable_live;
    }

    public void setEnableLive(String enable_live) {
        this.enable_live = enable_live;
    }

    public String getEnableCatchup() {
        return enable_catchup;
    }

    public void setEnableCatchup(String enable_catchup) {
        this.enable_catchup = enable_catchup;
    }

    /**
     * Read through getEnableCatchup and setEnableCatchup.
     */
    @SerializedName("enable_catchup")
    @Expose
    private String enable_catchup;
    @SerializedName("geo_countries")
    @Expose
    private String geoCountries;
    @SerializedName("create_time")
    @Expose
    private String createTime;

    public String getGeoCountries() {
        return geoCountries;
    }

    public void setGeoCountries(String geoCountries) {
        this.geoCountries = geoCountries;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    @SerializedName("update_time")
    @Expose
    private String updateTime;


    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * No SerializedName, so the key is activated. The value stays a string, and nothing here reads
     * it as a boolean.
     */
    @Expose
    private String activated;

    /**
     * Builds an image URI from thumbnail, falling back to icon. Either name is appended to the
     * same fixed prefix; with neither, there is no image and the answer is null.
     */
    public URI getBackgroundImageURI() {
        // Thumbnail wins over icon, and null or "" counts as missing. For example, thumbnail ""
        // and icon "a.png" give the prefix followed by a.png. If both are missing, the result is
        // null.
        try {
            if (thumbnail != null && !thumbnail.equals(""))
                return new URI("https://admin.video-backend.example/analytics/" + thumbnail);
            else if (icon != null && !icon.equals(""))
                return new URI("https://admin.video-backend.example/analytics/" + icon);
            else
                return null;
        } catch (URISyntaxException e) {
            // If the appended name makes an invalid URI, such as "my pic.png" with a space, the
            // exception is caught and null is returned. Callers then see the same result as having
            // no image.
            return null;
        }
    }


    public String getLive_icon() {
        return live_icon;
    }

    public void setLive_icon(String live_icon) {
        this.live_icon = live_icon;
    }

    public String getCatchup_icon() {
        return catchup_icon;
    }

    public void setCatchup_icon(String catchup_icon) {
        this.catchup_icon = catchup_icon;
    }

    @Expose
    private String live_icon;
    @Expose
    private String catchup_icon;

    /**
     * Stored and returned as received, with no other use in this class.
     */
    @Expose
    @SerializedName("apikey")
    private String apikey;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getTwitter_account() {
        return twitter_account;
    }

    public void setTwitter_account(String twitter_account) {
        this.twitter_account = twitter_account;
    }

    /**
     * Declared after its accessors. The key is twitter_account.
     */
    @Expose
    @SerializedName("twitter_account")
    private String twitter_account;

}
