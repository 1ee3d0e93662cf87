/*
 * Holds one ad-roll string with its position and an integer id, using the no-argument constructor
 * or the two-argument constructor.
 */
package quanenia.dubaisportsapp.data;

public class GoogleADRoll {
    /**
     * The two-argument constructor never sets id, so it stays 0 until setId is called.
     */
    int id;

    String adroll;
    int position;

    public GoogleADRoll() {
    }

    public GoogleADRoll(String adroll, int position) {
        this.adroll = adroll;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdroll() {
        return adroll;
    }

    public void setAdroll(String adroll) {
        this.adroll = adroll;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
