/*
 * Downloads an XML news feed, converts it to JSON, and turns each article into a Live object. The
 * first article fills the banner; the rest feed a ListView through NewsListAdapter. Tapping the
 * banner or a row stores that Live in StaticData.selectedNews and pushes NewsDetailsFragment,
 * which reads it back. A progress dialog held in pd covers the request and is dismissed on
 * success, on a parse error and on failure. The activity's top title shows the news label only
 * while this fragment is resumed.
 */
package quanenia.dubaisportsapp.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.adapters.NewsListAdapter;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.StaticData;
import quanenia.dubaisportsapp.global.Utils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListFragment extends Fragment{
    Picasso picasso;
    /**
     * This list holds only the articles after the first, so list position p maps to article p+1 of
     * the feed.
     */
    ArrayList<Live> newsList = new ArrayList<Live>();
    @Bind(R.id.live_gv)
    ListView live_gv;
    @Bind(R.id.lin_top)
    LinearLayout lin_top;
    @Bind(R.id.banner_img)
    ImageView banner_img;

    ProgressDialog pd;
    TextView topTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        picasso = Picasso.with(getActivity());
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    void init() {

        // This view belongs to the activity layout; the details fragment also writes to it.
        topTitle = (TextView)getActivity().findViewById(R.id.top_title);

        getNewsList();

    }

    @Override
    public void onResume() {
        super.onResume();
        if(topTitle != null)topTitle.setText(getString(R.string.news));
    }

    @Override
    public void onPause() {
        super.onPause();
        if(topTitle != null)topTitle.setText("");
    }



    private void getNewsList() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.NEWS_TAB, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown when the request starts. Each outcome below dismisses it
                // only if it is still showing.
                pd = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                try{
                    // A fresh list is created on each response, so a repeated call does not append
                    // to earlier results.
                    newsList = new ArrayList<Live>();
                    XmlToJson jobj = new XmlToJson.Builder(response).build();
                    // The code expects a root articlelist element with an article array. Anything
                    // else throws and is caught below, which leaves the ListView without an
                    // adapter.
                    JSONArray jsonArray = jobj.toJson().getJSONObject("articlelist").getJSONArray("article");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A failing row is skipped without stopping the loop. If row 0 fails, no
                        // banner is set, and row 1 still goes into the list.
                        try {
                            JSONObject row = jsonArray.getJSONObject(i);
                            // The date text is read from the content key of the publish-date
                            // object and reformatted for display.
                            String createTime = newsDate(row.getJSONObject("publish-date").getString("content"));

                            Live live = new Live();
                            live.setTitle(row.getString("title"));
                            live.setHtml_content(row.getString("html-content"));
                            live.setThumbnail(row.getString("banner-image"));
                            live.setPublic_url(row.getString("public-url"));
                            live.setAuthor(row.getString("author"));
                            live.setCreateTime(createTime);

                            // The first article is shown as the banner, the rest go into the list
                            if (i == 0) {setupBanner(live);}
                            else {newsList.add(live);}
                        }catch (Exception e){e.printStackTrace();}

                    }
                    live_gv.setAdapter(new NewsListAdapter(newsList, getActivity()));
                    live_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                            // position indexes newsList, which already leaves out the banner
                            // article, so it matches the row the adapter shows.
                            StaticData.sharedInstance().selectedNews = newsList.get(position);
                            Bundle args = new Bundle();
                            // args is empty; the details fragment gets its article from StaticData
                            // instead.
                            Utils.pushFragment(getActivity(), "NewsDetailsFragment", R.id.main_fragment, true, args);
                        }
                    });
                }catch (Exception e){e.printStackTrace();
                if (pd != null && pd.isShowing()) {pd.dismiss();}}
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Nothing is retried and no message is shown, so the list stays empty.
                if (pd != null && pd.isShowing()) {pd.dismiss();}
            }
        });
    }

    /**
     * Parses the feed's yyyy-MM-dd'T'HH:mm:ss.SSS form and returns day, short month name and year.
     * For example, day 03 of month 03 gives "03, Mar" followed by the year. If parsing fails, the
     * input string is returned unchanged. Both formatters use the default locale, so the month
     * name follows the device language.
     */
    public static String newsDate(String sDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date date = formatter.parse(sDate);
            formatter = new SimpleDateFormat("dd, MMM yyyy");
            sDate = formatter.format(date);
        } catch (Exception e) {e.printStackTrace();}
        return sDate;
    }





    void setupBanner(final Live live) {
        Utils.setTransition(getActivity(), banner_img);

        String img_link = live.getThumbnail();
        if(img_link != null && !img_link.isEmpty())picasso.load(img_link).into(banner_img);

        ViewGroup.LayoutParams params = banner_img.getLayoutParams();
        // This banner is 200 pixels shorter than the details banner. It uses CENTER_CROP instead
        // of FIT_XY, so the image is cropped rather than stretched.
        int height = (int)Utils.getCellHeightFilm(getActivity()) - 200;
        params.height = height;
        banner_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner_img.requestLayout();
        banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this article directly, so it does not depend on newsList.
                StaticData.sharedInstance().selectedNews = live;
                Bundle args = new Bundle();
                Utils.pushFragment(getActivity(), "NewsDetailsFragment", R.id.main_fragment, true, args);
            }
        });

        {
            // The view is looked up through the activity rather than a stored fragment view, so
            // this works only once the fragment's views are part of the activity's view hierarchy.
            TextView banner_title = (TextView)getActivity().findViewById(R.id.banner_title);
            banner_title.setText(live.getTitle());
        }

        {
            TextView banner_date = (TextView)getActivity().findViewById(R.id.banner_date);
            banner_date.setText(live.getCreateTime());
        }

    }
}
