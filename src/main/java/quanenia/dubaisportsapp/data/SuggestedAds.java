/*
 * Groups ad entries into four lists, filled by Gson from the keys preroll, midroll, overlay and
 * postroll. Each list holds NewRollVideo items.
 */
package quanenia.dubaisportsapp.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedAds {

    /**
     * Starts as null, so a key missing from the JSON leaves the list null rather than empty.
     * Callers must null-check each list before they iterate it.
     */
    @SerializedName("preroll")
    @Expose
    private List<NewRollVideo> preroll = null;
    @SerializedName("midroll")
    @Expose
    private List<NewRollVideo> midroll = null;
    @SerializedName("overlay")
    @Expose
    private List<NewRollVideo> overlay = null;
    @SerializedName("postroll")
    @Expose
    private List<NewRollVideo> postroll = null;

    public List<NewRollVideo> getPreroll() {
        return preroll;
    }

    public void setPreroll(List<NewRollVideo> preroll) {
        this.preroll = preroll;
    }

    public List<NewRollVideo> getMidroll() {
        return midroll;
    }

    public void setMidroll(List<NewRollVideo> midroll) {
        this.midroll = midroll;
    }

    public List<NewRollVideo> getOverlay() {
        return overlay;
    }

    public void setOverlay(List<NewRollVideo> overlay) {
        this.overlay = overlay;
    }

    public List<NewRollVideo> getPostroll() {
        return postroll;
    }

    public void setPostroll(List<NewRollVideo> postroll) {
        this.postroll = postroll;
    }

}
