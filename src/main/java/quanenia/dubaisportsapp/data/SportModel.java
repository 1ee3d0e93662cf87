/*
 * Holds the thumbnail, title, public URL, HTML content, auther and date of one item in public
 * String fields.
 */
package quanenia.dubaisportsapp.data;

public class SportModel {

    public String thumbnail;
    public String title;
    public String publicUrl;
    public String htmlContent;
    public String auther;
    public String date;

}
