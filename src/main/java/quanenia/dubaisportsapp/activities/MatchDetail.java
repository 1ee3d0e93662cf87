/*
 * Shows one match's details. init fetches an XML document for the match id passed in the intent.
 * The response handler converts it to JSON, fills in the team names, logos, score and date, and
 * turns each event under actions into a row. setTeamGoals builds those rows and also places goal
 * events in the home or away column by comparing each event's team with homeTeam, so homeTeam must
 * be set before any event is handled. A progress dialog covers the request from its start until a
 * response or failure arrives.
 */
package quanenia.dubaisportsapp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.global.Constants;
import quanenia.dubaisportsapp.global.Utils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MatchDetail extends AppCompatActivity {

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

    ProgressDialog pd;
    /**
     * Set in onCreate, once the activity has a context.
     */
    Picasso picasso;

    /**
     * Team names taken from the response; homeTeam decides which column a goal goes into.
     */
    String homeTeam, awayTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        picasso = Picasso.with(this);

        ButterKnife.bind(this);
        init();
    }

    void init() {
        // The containers are emptied before the request, so only rows from this response appear in
        // them.
        lin_details_away.removeAllViews();
        lin_details_home.removeAllViews();
        layout_match_detail.removeAllViews();

        // The launching intent must carry extras with an "id" string. For id 42 the request goes
        // to Constants.SCHEDULE_DETAILS + "42.xml".
        ScheduleDetails(Constants.SCHEDULE_DETAILS + getIntent().getExtras().getString("id") + ".xml");

        img_details_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void ScheduleDetails(String url) {

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd = ProgressDialog.show(MatchDetail.this, "", getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The body is decoded with the platform's default charset.
                String str = new String(response);
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                try {
                    XmlToJson xmlToJson = new XmlToJson.Builder(str).build();

                    // The root element dubaisports becomes the top-level object. A missing key
                    // throws and skips the rest of the screen setup.
                    JSONObject json = xmlToJson.toJson().getJSONObject("dubaisports");

                    homeTeam = json.getJSONObject("hometeam").getString("content");
                    awayTeam = json.getJSONObject("awayteam").getString("content");

                    tv_details_home.setText(homeTeam);
                    picasso.load(json.getJSONObject("hometeam").getString("logo")).into(img_details_home);

                    tv_details_away.setText(awayTeam);
                    picasso.load(json.getJSONObject("awayteam").getString("logo")).into(img_details_away);

                    tv_details_score.setText(json.getString("score"));
                    // Utils.ConvertFormat receives the time text, the pattern given in the
                    // response's format field, and MM/dd/yy as the target pattern.
                    tv_details_date.setText(Utils.ConvertFormat(json.getJSONObject("matchtime").getString("content"),
                            json.getJSONObject("matchtime").getString("format"), "MM/dd/yy"));

                    // Without an actions element no event rows are built, and the not-started
                    // label is shown instead.
                    if (json.has("actions")) {
                        JSONObject jsonActions = json.getJSONObject("actions");
                        // A single event element converts to a JSON object and repeated ones
                        // convert to an array, so the parsed type of the value decides which
                        // branch reads it.
                        Object jsonEvent = new JSONTokener(jsonActions.getString("event")).nextValue();

                        if (jsonEvent instanceof JSONObject) {

                            JSONObject jsonObject = jsonActions.getJSONObject("event");

                            setTeamGoals(jsonObject);

                        } else if (jsonEvent instanceof JSONArray) {

                            JSONArray jsonArray = jsonActions.getJSONArray("event");

                            // Events are handled from last to first, so rows are added in the
                            // reverse of their order in the response.
                            for (int j = jsonArray.length() - 1; j >= 0; j--) {

                                JSONObject obj = jsonArray.getJSONObject(j);

                                setTeamGoals(obj);
                            }
                        }


                    } else
                        tv_match_not_started.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // On a failed request only the dialog is closed; the fields stay empty.
                if (pd != null && pd.isShowing())
                    pd.dismiss();

            }
        });
    }

    /**
     * Builds one event row from obj and appends it to layout_match_detail; goal events also get an
     * entry in a team column. Any missing key throws into the catch, and then the row is not
     * added.
     */
    void setTeamGoals(JSONObject obj) {

        String person = "";
        String team = "";


        try {
            View child = getLayoutInflater().inflate(R.layout.matches_detail_view, null);

            String type = obj.getJSONObject("type").getString("content");
            picasso.load(obj.getJSONObject("type").getString("font-icon")).
                    into((ImageView) child.findViewById(R.id.img_happen));
            ((TextView) child.findViewById(R.id.md_type)).setText(type);

            // The label reads "team, person" when both are present; for example, team A and person
            // B give "A, B". Otherwise it shows whichever one is present, and with neither it is
            // not set or made visible.
            if (obj.has("team")) {
                team = obj.getString("team");
                if (obj.has("person"))
                    person = team + ", " + obj.getString("person");
                else
                    person = team;
                ((TextView) child.findViewById(R.id.md_team_payer)).setText(person);
                child.findViewById(R.id.md_team_payer).setVisibility(View.VISIBLE);
                ((ImageView) child.findViewById(R.id.img_details)).setImageResource(R.mipmap.football_details);
            }
            else if (obj.has("person")) {
                person = obj.getString("person");
                child.findViewById(R.id.md_team_payer).setVisibility(View.VISIBLE);
                ((ImageView) child.findViewById(R.id.img_details)).setImageResource(R.mipmap.football_details);
                ((TextView) child.findViewById(R.id.md_team_payer)).setText(person);
            }

            if (obj.has("minute")) {
                String minute = obj.getString("minute");
                ((TextView) child.findViewById(R.id.md_minute)).setText(minute);
            }

            // Events whose type equals this literal also get a goal_view entry naming the player
            // and the minute. These keys are then required, so a goal without person or minute
            // throws and loses its main row as well.
            if (type.equalsIgnoreCase("هدف")) {

                View view = getLayoutInflater().inflate(R.layout.goal_view, null);
                ((TextView) view.findViewById(R.id.gv_player)).setText(obj.getString("person"));
                ((TextView) view.findViewById(R.id.gv_minute)).setText(obj.getString("minute"));

                if (obj.has("team")) {
                    // A team that does not equal homeTeam, ignoring case, goes to the away column.
                    // A goal without a team goes to neither column.
                    if (obj.getString("team").equalsIgnoreCase(homeTeam))
                        lin_details_home.addView(view);
                    else
                        lin_details_away.addView(view);
                }
            }

            layout_match_detail.addView(child);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
