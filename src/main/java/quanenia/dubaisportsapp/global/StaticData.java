package quanenia.dubaisportsapp.global;

import quanenia.dubaisportsapp.data.Live;

/**
 * Holds what one screen hands to the next, such as the article the news list opened.
 */
public class StaticData {

    private static StaticData instance;

    public Live selectedNews;

    public static synchronized StaticData sharedInstance() {
        if (instance == null) {
            instance = new StaticData();
        }
        return instance;
    }
}
