/*
 * Shows a match schedule with four tabs, plus a match-detail panel and a team-squad panel that
 * replace the list inside the same layout. A tab click colours that tab and calls ScheduleTabs,
 * which downloads XML, converts it to JSON and passes each match to setObjects; setObjects groups
 * the rows under one section per competition. Tapping a row stores that match's JSON in teamObject
 * and calls initMatch, whose ScheduleDetails request fills in the teams, score and events through
 * setTeamGoals. Tapping a team logo there passes teamObject to initTeam, which loads the squad
 * through PlayerDetails. The lifecycle callbacks restyle the host activity's top bar, and all
 * requests share the one pd progress dialog.
 */
package quanenia.dubaisportsapp.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.adapters.TeamDetailAdapter;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Also acts as the click listener for the tabs, the panel controls and the activity's back icon.
 * onClick tells them apart by view id.
 */
public class ScheduleFragment extends Fragment implements View.OnClickListener {


    TextView tv_schedule_now;
    TextView tv_schedule_result;
    TextView tv_schedule_today;
    TextView tv_schedule_tomorrow;
    LinearLayout sv_lin_parent;
    RelativeLayout parent_match_detail;
    RelativeLayout parent_team_detail;
    TableRow top_tr_menu;
    ScrollView sv_parent;
    ImageView img_details_close;
    ImageView img_details_away;
    ImageView img_details_home;
    TextView tv_details_away;
    TextView tv_details_home;
    TextView tv_details_score;
    TextView tv_match_not_started;
    TextView tv_details_date;
    LinearLayout lin_details_away;
    LinearLayout lin_details_home;
    LinearLayout layout_match_detail;
    ImageView td_back;
    ImageView td_team_icon;
    TextView td_title;
    ListView td_list;
    /**
     * Competition names in first-seen order. Index i matches child i of sv_lin_parent, because
     * setObjects appends to both at once and ScheduleTabs empties both together.
     */
    ArrayList<String> competitions = new ArrayList<>();
    Picasso picasso;
    /**
     * One dialog shared by every request. Each onStart replaces it, and the success, parse-failure
     * and failure paths dismiss it only if it is still showing.
     */
    ProgressDialog pd;
    /**
     * JSON text of the last match row tapped. The home and away logo clicks hand it to initTeam.
     */
    String teamObject;
    /**
     * Filled from each ScheduleDetails response. setTeamGoals compares event team names with
     * homeTeam to pick the goal column.
     */
    String homeTeam, awayTeam;
    String team;
    /**
     * These views belong to the host activity, not to this fragment's layout. init looks them up
     * through getActivity().
     */
    ImageView icBack;
    ImageView topLogo;
    RelativeLayout topBar, topLayout, bottomBar;
    TextView topTitle;

    /**
     * Fixed order of result, now, today, tomorrow, which sets the indexes 0 to 3 that setTextColor
     * and onClick use.
     */
    TextView[] tv_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picasso is created and the views bound before init runs, because init starts the first
        // request and the responses use both.
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        picasso = Picasso.with(getActivity());
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    List<Live> arrayList = new ArrayList<>();


    /**
     * Needs the host activity to contain top_bar, bottom_bar, top_title, top_logo, top_back and
     * top_layout, since their views are used without null checks. It opens on the results tab.
     */
    void init() {
        topBar = (RelativeLayout) getActivity().findViewById(R.id.top_bar);
        bottomBar = (RelativeLayout) getActivity().findViewById(R.id.bottom_bar);
        topTitle = (TextView) getActivity().findViewById(R.id.top_title);
        topLogo = (ImageView) getActivity().findViewById(R.id.top_logo);
        icBack = (ImageView) getActivity().findViewById(R.id.top_back);
        topLayout = (RelativeLayout) getActivity().findViewById(R.id.top_layout);
        icBack.setOnClickListener(this);
        tv_schedule_now.setOnClickListener(this);
        tv_schedule_result.setOnClickListener(this);
        tv_schedule_today.setOnClickListener(this);
        tv_schedule_tomorrow.setOnClickListener(this);
        tv_list = new TextView[]{tv_schedule_result, tv_schedule_now, tv_schedule_today, tv_schedule_tomorrow};
        // Index 0 is tv_schedule_result in tv_list, which matches the results request started on
        // the next line.
        setTextColor(0);
        ScheduleTabs(Constants.RESULTS_TAB, "results");
    }

    /**
     * Clears the previous match's names, logos, score, date and event views before loading the new
     * one. setTeamGoals only appends, so without removeAllViews the events of several matches
     * would pile up.
     */
    void initMatch(String id) {
        tv_details_home.setText("");
        img_details_home.setImageDrawable(null);
        img_details_away.setImageDrawable(null);
        tv_details_away.setText("");
        tv_details_score.setText("");
        tv_details_date.setText("");
        topBar.setVisibility(View.GONE);
        top_tr_menu.setVisibility(View.GONE);
        topTitle.setText("");
        sv_parent.setVisibility(View.GONE);
        parent_team_detail.setVisibility(View.GONE);
        parent_match_detail.setVisibility(View.VISIBLE);
        lin_details_away.removeAllViews();
        lin_details_home.removeAllViews();
        layout_match_detail.removeAllViews();
        tv_match_not_started.setVisibility(View.GONE);
        // For an id of 123, this requests Constants.SCHEDULE_DETAILS followed by "123.xml".
        ScheduleDetails(Constants.SCHEDULE_DETAILS + id + ".xml");
        img_details_close.setOnClickListener(this);
        img_details_home.setOnClickListener(this);
        img_details_away.setOnClickListener(this);
    }

    /**
     * team "home" reads the hometeam entry of the match JSON, and any other value reads awayteam.
     * teamObj is the text that setObjects captured for the tapped row. If parsing fails, the error
     * is printed and the title, logo and squad stay unchanged, but td_back still gets its
     * listener.
     */
    void initTeam(String team, String teamObj) {
        top_tr_menu.setVisibility(View.GONE);
        sv_parent.setVisibility(View.GONE);
        parent_team_detail.setVisibility(View.VISIBLE);
        parent_match_detail.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
        icBack.setVisibility(View.VISIBLE);
        // Empties the list while the new squad loads, so the previous team's players are not shown
        // under the new title.
        td_list.setAdapter(null);
        this.team = team;

        try {
            JSONObject object = new JSONObject(teamObj);
            if (this.team.equalsIgnoreCase("home")) {
                topTitle.setText(object.getJSONObject("hometeam").getString("content"));
                picasso.load(object.getJSONObject("hometeam").getString("logo")).into(topLogo);
                // The squad value is used as a URL for a second request, which fills td_list when
                // it completes.
                PlayerDetails(object.getJSONObject("hometeam").getString("squad"));
            } else {
                topTitle.setText(object.getJSONObject("awayteam").getString("content"));
                picasso.load(object.getJSONObject("awayteam").getString("logo")).into(topLogo);
                PlayerDetails(object.getJSONObject("awayteam").getString("squad"));
            }
            topTitle.setTextColor(getResources().getColor(R.color.colorBlack));
        } catch (Exception e) {
            e.printStackTrace();
        }

        td_back.setOnClickListener(this);
    }


    /**
     * Expects the response root dubaisports, then squad, then player. Each player's name becomes
     * the row title and its function becomes the description.
     */
    private void PlayerDetails(String url) {

        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                    JSONObject json = xmlToJson.toJson().getJSONObject("dubaisports").getJSONObject("squad");


                    // a single player arrives as an object, several as an array
                    String dataObj = json.getString("player");
                    // Re-parses the player value's text to see whether it is an object or an
                    // array. Any other kind of value leaves arrayList empty, so the adapter shows
                    // no rows.
                    Object json1 = new JSONTokener(dataObj).nextValue();
                    // A new list for each response, so a squad never mixes with the previous
                    // team's players.
                    arrayList = new ArrayList<>();

                    if (json1 instanceof JSONObject) {

                        JSONObject jsonObject = json.getJSONObject("player");
                        Live live = new Live();
                        live.setTitleAr(jsonObject.getString("name"));
                        live.setDescriptionAr(jsonObject.getString("function"));
                        arrayList.add(live);
                    } else if (json1 instanceof JSONArray) {
                        JSONArray jsonArray = json.getJSONArray("player");
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            Live live = new Live();
                            live.setTitleAr(jsonObject.getString("name"));
                            live.setDescriptionAr(jsonObject.getString("function"));
                            arrayList.add(live);
                        }
                    }
                    // Set only after the whole list is built. A parse error before this line
                    // leaves td_list with the null adapter that initTeam set.
                    td_list.setAdapter(new TeamDetailAdapter(arrayList, getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            }
        });

    }

    /**
     * Leaves the activity's bar as the other screens expect: the title is cleared, the bar is
     * shown, the back icon hidden and the logo removed.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (topTitle != null)
            topTitle.setText("");
        topBar.setVisibility(View.VISIBLE);
        icBack.setVisibility(View.GONE);
        topLogo.setImageDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Puts back a white title on the blue_theme background, undoing the colours that onResume
     * applied.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (topTitle != null) {
            topTitle.setText("");
            topTitle.setTextColor(Color.WHITE);
        }
        topLayout.setBackgroundColor(getResources().getColor(R.color.blue_theme));
        topLogo.setImageDrawable(null);
    }

    /**
     * Applies the schedule look each time the fragment comes to the front: a blue_theme title on a
     * grayDark bar, with no back icon and no logo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (topTitle != null) {
            topTitle.setText(getString(R.string.schedule));
            topTitle.setTextColor(getResources().getColor(R.color.blue_theme));
        }
        topLayout.setBackgroundColor(getResources().getColor(R.color.grayDark));
        icBack.setVisibility(View.GONE);
        topLogo.setImageDrawable(null);
    }


    /**
     * root names the element under dubaisports that holds the matches, for example "results" for
     * the results tab. The section container and competitions are emptied together and
     * synchronously, so they are both empty before any row of the new tab arrives.
     */
    private void ScheduleTabs(String url, final String root) {

        sv_lin_parent.removeAllViews();
        competitions = new ArrayList<>();
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                    // For root "live", this reads dubaisports.live and then its match entry.
                    JSONObject json = xmlToJson.toJson().getJSONObject("dubaisports").getJSONObject(root);


                    String dataObj = json.getString("match");
                    Object json1 = new JSONTokener(dataObj).nextValue();
                    // A single match arrives as an object and several as an array. The text is
                    // re-parsed to tell the two cases apart.
                    if (json1 instanceof JSONObject) {
                        JSONObject jsonObject = json.getJSONObject("match");
                        setObjects(jsonObject);
                    } else if (json1 instanceof JSONArray) {

                        JSONArray jsonArray = json.getJSONArray("match");
                        // Matches are handed over in document order, so competition sections
                        // appear in the order their first match appears.
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            setObjects(jsonObject);
                        }
                    }
                } catch (Exception e) {
                    // A parse error here stops the rest of the loop. Rows already added stay on
                    // screen.
                    e.printStackTrace();
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            }
        });
    }

    /**
     * The first match of a competition inflates a result_view section with the competition title
     * and this match's row. Later matches reuse that section. For matches in competitions A, B, A,
     * competitions becomes [A, B], and the third match finds A at index 0 and adds a second row to
     * child 0.
     */
    void setObjects(JSONObject object) {
        try {
            final String competition = object.getString("competition");
            // The match id is read from the content of its id element and captured for the row's
            // click handler.
            final String id = object.getJSONObject("id").getString("content");
            if (!competitions.contains(competition)) {
                competitions.add(competition);
                View view = getLayoutInflater().inflate(R.layout.result_view, null);
                TextView result_title = (TextView) view.findViewById(R.id.result_title);
                result_title.setText(competition);

                LinearLayout result_layout = (LinearLayout) view.findViewById(R.id.result_layout);
                result_layout.removeAllViews();
                View v = getLayoutInflater().inflate(R.layout.result_view_child, null);
                String home = object.getJSONObject("hometeam").getString("content");
                String away = object.getJSONObject("awayteam").getString("content");
                // Captures this match's full JSON as text, so each row opens its own match no
                // matter which row was built last.
                final String obj = object.toString();
                ((TextView) v.findViewById(R.id.tv_result_home)).setText(home);
                ((TextView) v.findViewById(R.id.tv_result_away)).setText(away);
                ((TextView) v.findViewById(R.id.tv_result_score)).setText(object.getString("score"));
                picasso.load(object.getJSONObject("hometeam").getString("logo")).into(((ImageView) v.findViewById(R.id.img_result_home)));
                picasso.load(object.getJSONObject("awayteam").getString("logo")).into(((ImageView) v.findViewById(R.id.img_result_away)));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // teamObject is set before initMatch so that the logo clicks in the detail
                        // panel read the match that was tapped.
                        teamObject = obj;
                        initMatch(id);
                    }
                });
                result_layout.addView(v);
                sv_lin_parent.addView(view);
            } else {
                // The section is found by its index in competitions, which holds only because
                // sections and names are always appended together.
                int id_pos = competitions.indexOf(competition);
                View view = sv_lin_parent.getChildAt(id_pos);
                // Relies on result_view placing the row container as the third child of its root
                // LinearLayout.
                LinearLayout result_layout = (LinearLayout) ((LinearLayout) view).getChildAt(2);
                View v = getLayoutInflater().inflate(R.layout.result_view_child, null);
                String home = object.getJSONObject("hometeam").getString("content");
                String away = object.getJSONObject("awayteam").getString("content");
                final String obj = object.toString();
                ((TextView) v.findViewById(R.id.tv_result_home)).setText(home);
                ((TextView) v.findViewById(R.id.tv_result_away)).setText(away);
                ((TextView) v.findViewById(R.id.tv_result_score)).setText(object.getString("score"));
                picasso.load(object.getJSONObject("hometeam").getString("logo")).into(((ImageView) v.findViewById(R.id.img_result_home)));
                picasso.load(object.getJSONObject("awayteam").getString("logo")).into(((ImageView) v.findViewById(R.id.img_result_away)));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        teamObject = obj;
                        initMatch(id);
                    }
                });
                result_layout.addView(v);
            }
        } catch (Exception e) {
            // A missing field skips only this match. The loop in ScheduleTabs goes on to the next
            // one.
            e.printStackTrace();
            if (pd != null && pd.isShowing())
                pd.dismiss();
        }
    }

    /**
     * Handles every view that registered this fragment: the tabs and back icon from init, the
     * panel controls from initMatch, and td_back from initTeam.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns from the squad panel to the match panel without another request, so the
            // match details loaded earlier are shown again.
            case R.id.td_back:
                sv_parent.setVisibility(View.GONE);
                parent_team_detail.setVisibility(View.GONE);
                parent_match_detail.setVisibility(View.VISIBLE);
                break;
            // Each tab passes its index in tv_list and its XML root: now is 1 with "live", result
            // is 0 with "results", today is 2 with "comingup", and tomorrow is 3 with "tomorrow".
            case R.id.tv_schedule_now:
                setTextColor(1);
                ScheduleTabs(Constants.NOW_TAB, "live");
                break;
            case R.id.tv_schedule_result:
                setTextColor(0);
                ScheduleTabs(Constants.RESULTS_TAB, "results");
                break;
            case R.id.tv_schedule_today:
                setTextColor(2);
                ScheduleTabs(Constants.TODAY_TAB, "comingup");
                break;
            case R.id.tv_schedule_tomorrow:
                setTextColor(3);
                ScheduleTabs(Constants.TOMORROW_TAB, "tomorrow");
                break;
            // Same panel switch as td_back, but also resets the activity bar to its schedule title
            // and hides it, as initMatch does.
            case R.id.top_back:
                sv_parent.setVisibility(View.GONE);
                parent_team_detail.setVisibility(View.GONE);
                parent_match_detail.setVisibility(View.VISIBLE);

                topTitle.setTextColor(getResources().getColor(R.color.blue_theme));
                topTitle.setText(getString(R.string.schedule));
                topLogo.setImageDrawable(null);
                topBar.setVisibility(View.GONE);
                icBack.setVisibility(View.GONE);

                break;
            // Returns to the match list and shows the tabs and top bar again. The list was not
            // cleared, so no reload is needed.
            case R.id.img_details_close:
                sv_parent.setVisibility(View.VISIBLE);
                parent_match_detail.setVisibility(View.GONE);
                topTitle.setText(getString(R.string.schedule));
                top_tr_menu.setVisibility(View.VISIBLE);
                topLogo.setImageDrawable(null);
                topBar.setVisibility(View.VISIBLE);
                break;
            // Both logos use the match JSON saved when the row was tapped.
            case R.id.img_details_home:
                initTeam("home", teamObject);
                break;
            case R.id.img_details_away:
                initTeam("away", teamObject);
                break;
        }
    }

    /**
     * Sets background colours, not text colours. The selected tab gets blue_theme and the rest get
     * themeColor, so index 2 highlights today. An index outside 0 to 3 leaves every tab
     * themeColor.
     */
    void setTextColor(int index) {
        for (int i = 0; i < tv_list.length; i++) {
            if (i == index)
                tv_list[i].setBackgroundColor(getActivity().getResources().getColor(R.color.blue_theme));
            else
                tv_list[i].setBackgroundColor(getActivity().getResources().getColor(R.color.themeColor));
        }
    }


    /**
     * Expects a dubaisports root with hometeam, awayteam, score and matchtime, plus an optional
     * actions element. Fields are read in order, so a missing field stops the steps after it.
     */
    private void ScheduleDetails(String url) {
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                    JSONObject json = xmlToJson.toJson().getJSONObject("dubaisports");
                    // homeTeam is set before any event is processed, because setTeamGoals compares
                    // against it.
                    homeTeam = json.getJSONObject("hometeam").getString("content");
                    awayTeam = json.getJSONObject("awayteam").getString("content");
                    tv_details_home.setText(homeTeam);
                    picasso.load(json.getJSONObject("hometeam").getString("logo")).into(img_details_home);
                    tv_details_away.setText(awayTeam);
                    picasso.load(json.getJSONObject("awayteam").getString("logo")).into(img_details_away);
                    tv_details_score.setText(json.getString("score"));
                    // Passes the matchtime text, the format given next to it in the response, and
                    // the target pattern MM/dd/yy to Utils.ConvertFormat.
                    tv_details_date.setText(Utils.ConvertFormat(json.getJSONObject("matchtime").getString("content"),
                            json.getJSONObject("matchtime").getString("format"), "MM/dd/yy"));
                    // When there is no actions element, the not-started label is shown instead of
                    // events.
                    if (json.has("actions")) {
                        JSONObject jsonObject = json.getJSONObject("actions");
                        String dataObj = jsonObject.getString("event");
                        Object json1 = new JSONTokener(dataObj).nextValue();
                        if (json1 instanceof JSONObject) {
                            JSONObject mainObject = json.getJSONObject("actions");
                            JSONObject object = mainObject.getJSONObject("event");
                            setTeamGoals(object);
                        } else if (json1 instanceof JSONArray) {

                            JSONObject mainObject = json.getJSONObject("actions");
                            JSONArray array = mainObject.getJSONArray("event");
                            // Walks the events from last to first, so events [e0, e1, e2] are
                            // added as e2, e1, e0 and the last event in the XML appears first.
                            for (int i = array.length() - 1; i >= 0; i--) {
                                JSONObject object = array.getJSONObject(i);
                                setTeamGoals(object);

                            }
                        }
                    } else
                        tv_match_not_started.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            }
        });
    }

    /**
     * Adds one event row to layout_match_detail. A goal event also adds a goal_view to the home or
     * away column. Any exception skips the event row, and if it comes before the goal view is
     * added, it skips that as well.
     */
    void setTeamGoals(JSONObject object) {
        try {
            View view = getLayoutInflater().inflate(R.layout.matches_detail_view, null);
            String type = object.getJSONObject("type").getString("content");
            picasso.load(object.getJSONObject("type").getString("font-icon")).into(((ImageView) view.findViewById(R.id.img_happen)));
            ((TextView) view.findViewById(R.id.md_type)).setText(type);
            // With both team and person present, the line reads "team, person". With only person,
            // it reads the person. With neither, the line and its icon stay as the layout defines
            // them.
            if (object.has("team")) {
                String team = object.getString("team");
                if (object.has("person")) {
                    team += ", " + object.getString("person");
                }
                ((TextView) view.findViewById(R.id.md_team_payer)).setText(team);
                view.findViewById(R.id.md_team_payer).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.img_details)).setImageResource(R.mipmap.football_details);
            } else if (object.has("person")) {
                view.findViewById(R.id.md_team_payer).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.img_details)).setImageResource(R.mipmap.football_details);
                ((TextView) view.findViewById(R.id.md_team_payer)).setText(object.getString("person"));
            }
            if (object.has("minute")) {
                ((TextView) view.findViewById(R.id.md_minute)).setText(object.getString("minute"));
            }
            // Compared without regard to case against a fixed Arabic type literal. Only events of
            // that type add a goal entry.
            if (type.equalsIgnoreCase("هدف")) {
                View v = getLayoutInflater().inflate(R.layout.goal_view, null);
                ((TextView) v.findViewById(R.id.gv_player)).setText(object.getString("person"));
                ((TextView) v.findViewById(R.id.gv_minute)).setText(object.getString("minute"));
                if (object.has("team")) {
                    // A team name equal to homeTeam, ignoring case, goes to the home column and
                    // any other name to the away column. A goal with no team goes to neither
                    // column.
                    if (object.getString("team").equalsIgnoreCase(homeTeam))
                        lin_details_home.addView(v);
                    else
                        lin_details_away.addView(v);
                }
            }

            // Added last, so a failure earlier in this method leaves out the event row.
            layout_match_detail.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
