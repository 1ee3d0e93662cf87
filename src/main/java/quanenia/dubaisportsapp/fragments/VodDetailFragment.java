/*
 * Shows the detail page of one program: cover image, Arabic title in the activity's top bar,
 * description, season picker and episode list. init reads the program id, and optionally a season
 * id, from the arguments and calls getProgramDetail, whose response feeds inflateSpinner. With
 * more than one season, the spinner's selection calls getVideos for that season; otherwise the
 * response's own videos go straight to setVideoList, which builds the list adapter. The progress
 * dialog pd is created when the first request starts, reopened by getVideos, and closed by
 * setVideoList or a failure path. onResume and onStop show and hide the activity's shared back
 * icon and title.
 */
package quanenia.dubaisportsapp.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.adapters.VodDetailAdapter;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VodDetailFragment extends Fragment {
    /**
     * Empty until the detail response arrives, so onResume writes a title to the top bar only once
     * it is known.
     */
    String TITLE="";
    /**
     * Filled from the response and shown both in vod_desc and in the info popup; replaced by a
     * placeholder string when empty.
     */
    String description;
    String show_id;
    /**
     * Season to preselect; an argument value wins, otherwise inflateSpinner takes the response's
     * default_season.
     */
    String default_season;
    ImageView vod_back;
    ImageView vod_img_top;
    TextView vod_title;
    TextView vod_desc;
    ImageView vod_img_info;
    Spinner vod_spinner;
    ListView vod_gv;
    TextView topTitle;
    /**
     * titleList and spinerList are kept index-aligned: title i in the spinner belongs to the
     * season at spinerList.get(i).
     */
    ArrayList<String> titleList=new ArrayList<>();
    ArrayList<Live> spinerList=new ArrayList<>();
    ArrayList<Live> videoList=new ArrayList<>();
    Picasso picasso;
    JSONObject jsonObject=null;
    ProgressDialog pd;
    /**
     * Index of default_season within the seasons array; stays 0 when no season id matches.
     */
    int spin_index=0;
    ImageView icBack;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vod_detail, container, false);
        picasso = Picasso.with(getActivity());
        // Binding must come before init, which uses vod_back, vod_img_info and vod_img_top right
        // away.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    void init() {
        Utils.setTransition(getActivity(), vod_img_top);
        // top_title and top_back live in the hosting activity's layout, not in this fragment's
        // view, so other screens share them.
        topTitle = (TextView) getActivity().findViewById(R.id.top_title);
        vod_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        vod_img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty description, or the literal text null, is replaced with a placeholder
                // before the popup is sized.
                if (description == null || description.equals("")
                        || description.equalsIgnoreCase("null")) {
                    description = getString(R.string.no_description);
                }
                // The two numbers are derived from the description length; the first becomes the
                // popup height and the second its width.
                int size[] = Utils.textsize(description.length(), getActivity());
                showPopup(size[0], size[1]);
            }
        });

        Bundle b= getArguments();
        if(b!=null) {
            show_id = b.getString("id");
            if (b.containsKey("season")) {
                default_season = b.getString("season");
            }

        }
        // Runs even without arguments, with show_id then null.
        getProgramDetail(show_id);
        icBack=(ImageView)getActivity().findViewById(R.id.top_back);
        icBack.setVisibility(View.VISIBLE);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the icon before going back so the previous screen does not inherit it.
                icBack.setVisibility(View.GONE);
                getActivity().onBackPressed();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Restores the shared back icon in white each time the page becomes visible; onStop undoes
        // this with a black tint and hides it.
        icBack.setVisibility(View.VISIBLE);
        icBack.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        if(topTitle!=null&&TITLE.length()>0){
            topTitle.setText(TITLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        icBack.setVisibility(View.GONE);
        icBack.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorBlack));
        if(topTitle!=null){
            // Clears the shared title so the next screen does not show this program's name.
            topTitle.setText("");
        }
    }

    private void getProgramDetail(String program_id) {
        RequestParams params = new RequestParams();
        params.put("key", Constants.key);
        params.put("user_id", Constants.user_id);
        params.put("p", Constants.PAGE);
        params.put("limit", 1000);
        params.put("show_id",program_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.API_BASE_URL + "plus/show", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog created here is the one getVideos reopens and setVideoList dismisses.
                pd = ProgressDialog.show(getActivity(),"",getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A parse error or missing key jumps to the catch below, which only closes the
                // dialog; views keep whatever was set before the failing step.
                String responseString = new String(responseBody);
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    jsonObject=responseObject;
                    JSONObject catObject=responseObject.getJSONObject("cat");
                    TITLE=catObject.getString("title_ar");
                    topTitle.setText(TITLE);
                    String img=catObject.getString("thumbnail");
                    String icon=catObject.getString("icon");
                    String cover=catObject.getString("cover");
                    // Picks the first non-empty image in the order cover, thumbnail, icon; if all
                    // three are empty, no image is loaded.
                    if(cover != null && !cover.isEmpty()){
                        picasso.load("https://admango.cdn.mangomolo.com/analytics/" + cover ).into(vod_img_top);
                    }
                    else if(img!=null&&!img.isEmpty()){
                        picasso.load("https://admango.cdn.mangomolo.com/analytics/"+img).into(vod_img_top);
                    }else if(icon!=null&&!icon.isEmpty()){
                        picasso.load("https://admango.cdn.mangomolo.com/analytics/"+icon).into(vod_img_top);
                    }
                    // Header height is the film cell width minus 50 pixels; FIT_XY stretches the
                    // image to that box and requestLayout applies the new height.
                    vod_img_top.getLayoutParams().height = Utils.getCellWidthFilm(getActivity())-50;
                    vod_img_top.setScaleType(ImageView.ScaleType.FIT_XY);
                    vod_img_top.requestLayout();
                    // Seasons and episodes are set up before the description is read, so a missing
                    // description key still leaves the list in place.
                    inflateSpinner(responseObject);
                    description=catObject.getString("description_ar");
                    // Arabic description first, English if the Arabic one is empty, placeholder if
                    // the result is still empty or the literal text null.
                    if(description==null||description.isEmpty()){
                        description=catObject.getString("description_en");
                    }
                    if (description == null || description.equals("")
                            || description.equalsIgnoreCase("null")) {
                        description = getString(R.string.no_description);
                    }
                    // From Android N on, fromHtml takes a mode flag; FROM_HTML_MODE_LEGACY keeps
                    // the older parsing, and the one-argument form covers earlier releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vod_desc.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        vod_desc.setText(Html.fromHtml(description));
                    }
                    // Lets a long description scroll inside its TextView.
                    vod_desc.setMovementMethod(new ScrollingMovementMethod());

                }catch (Exception e){
                    e.printStackTrace();
                    if(pd!=null&&pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
                if(pd!=null&&pd.isShowing()) {
                    pd.dismiss();
                }
            }

        });
    }
    /**
     * Builds the season picker from the response and decides where episodes come from. Each entry
     * of a seasons array becomes a spinner item. Without that array, or when parsing throws, one
     * no-season entry with id 0 is added.
     */
    void inflateSpinner(JSONObject jsonObject){
        try {
            if(default_season==null) {
                default_season = jsonObject.getString("default_season");
            }
            spinerList=new ArrayList<>();
            titleList=new ArrayList<>();

            if(jsonObject.has("seasons")){
                JSONArray jsonArray=jsonObject.getJSONArray("seasons");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Live season=new Live();
                    season.setId(jsonArray.getJSONObject(i).getString("id"));
                    season.setTitleAr(jsonArray.getJSONObject(i).getString("title_ar"));
                    titleList.add(season.getTitleAr());
                    // Example: default_season 7 and seasons with ids 5, 7, 9 give spin_index 1.
                    if(default_season.equals(season.getId())) {
                        spin_index=i;
                    }
                    spinerList.add(season);
                }
            }else{
                Live season=new Live();
                season.setId("0");
                season.setTitleAr(getString(R.string.no_season));
                titleList.add(season.getTitleAr());
                spinerList.add(season);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Live season=new Live();
            season.setId("0");
            season.setTitleAr(getString(R.string.no_season));
            titleList.add(season.getTitleAr());
            spinerList.add(season);
        }
        // The same dropdown layout serves both the closed spinner and its dropdown rows.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item, titleList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        vod_spinner.setAdapter(spinnerArrayAdapter);
        vod_spinner.setSelection(spin_index);
        try {
            // Only with two or more entries is the spinner shown and wired to fetch each season
            // through getVideos; with one entry the videos array already in this response is
            // listed directly, and this method never hides the spinner.
            if(spinerList.size()>1) {
                vod_spinner.setVisibility(View.VISIBLE);
                vod_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes spinerList because it is aligned with the titleList the
                        // adapter shows.
                        getVideos(show_id, spinerList.get(position).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }else{
                setVideoList(jsonObject.getJSONArray("videos"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(pd!=null&&pd.isShowing()) {
                pd.dismiss();
            }
        }

    }

    /**
     * Calls the same endpoint as getProgramDetail with an added season id and lists only that
     * season's videos.
     */
    private void getVideos(String program_id, String season_id) {
        // Clearing the adapter first empties the list while the new season loads.
        vod_gv.setAdapter(null);
        RequestParams params = new RequestParams();
        params.put("key", Constants.key);
        params.put("user_id",Constants.user_id);
        params.put("p", Constants.PAGE);
        params.put("limit", 1000);
        params.put("show_id",program_id);
        params.put("season",season_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.API_BASE_URL + "plus/show", params ,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Reopens the dialog created in getProgramDetail rather than making a new one.
                if(!pd.isShowing()) {
                    pd.show();
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                Log.d("TAG","onSuccess: "+responseString );
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    JSONArray videoArray=responseObject.getJSONArray("videos");
                    setVideoList(videoArray);
                }catch (Exception e){
                    e.printStackTrace();
                    if(pd!=null&&pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
                if(pd!=null&&pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Turns a videos array into Live items, shows the episode count, sets the list adapter and
     * closes the dialog. A missing key aborts the loop and leaves the previous adapter, or none
     * after getVideos cleared it, but still closes the dialog.
     */
    void setVideoList(JSONArray videoArray){
        try {
            videoList=new ArrayList<>();
            for (int i = 0; i < videoArray.length(); i++) {
                Live video = new Live();
                video.setId(videoArray.getJSONObject(i).getString("id"));
                video.setTitleAr(videoArray.getJSONObject(i).getString("title_ar"));
                video.setThumbnail(videoArray.getJSONObject(i).getString("img"));
                // Reformats create_time from the yyyy-MM-dd HH:mm:ss pattern to the dd MMM yyyy |
                // HH:mm pattern for display.
                String taking_date=Utils.ConvertFormat(videoArray.getJSONObject(i).getString("create_time"),"yyyy-MM-dd HH:mm:ss","dd MMM yyyy | HH:mm");
                video.setCreateTime(taking_date);
                videoList.add(video);
            }
            // Example: 12 parsed videos give the episode label, a space, then 12.
            vod_title.setText(getString(R.string.number_episodes)+" "+videoList.size());
            vod_gv.setAdapter(new VodDetailAdapter(videoList,getActivity(),true));
            if(pd!=null&&pd.isShowing()) {
                pd.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(pd!=null&&pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
    /**
     * Shows the description in a popup anchored under the info icon, sized by the caller's height
     * and width.
     */
    private void showPopup(int height, int width) {
        try {
            int[] location = new int[2];
            // Screen coordinates of the icon; the popup's top-left goes at the icon's left edge
            // and at its top plus its height, just below it.
            vod_img_info.getLocationOnScreen(location);
            Point p = new Point();
            p.x = location[0];
            p.y = location[1];
            LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the custom layout/view
            final View customView = layoutInflater.inflate(R.layout.popup_info,
                    (ViewGroup) getActivity().findViewById(R.id.popup_1));
            final PopupWindow popupWindow = new PopupWindow(customView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(height);
            // 100 pixels are added to the computed width.
            popupWindow.setWidth(width + 100);
            popupWindow.setFocusable(true);
            // A background together with focusable and outside-touchable lets a back press or a
            // touch outside close the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(customView, Gravity.NO_GRAVITY,
                    p.x, p.y + vod_img_info.getHeight());
            ImageView close = (ImageView) customView.findViewById(R.id.close_popup);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                }
            });
            TextView popup_desc = (TextView) customView.findViewById(R.id.description);
            // Shows the description as plain text, whereas vod_desc renders it as HTML.
            popup_desc.setText(description);

        } catch (Exception e) {
            // A failure here is only logged, so the popup may not appear.
            e.printStackTrace();
        }
    }


}
