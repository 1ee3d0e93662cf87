/*
 * Shows one side of a match. The team name and logo come from a JSON string passed in the
 * launching intent, and the squad is fetched over HTTP from an address stored in that JSON.
 * onCreate binds the views before init runs, because init writes to them. init picks the hometeam
 * or awayteam object, then PlayerDetails downloads XML, converts it to JSON and fills td_list
 * through TeamDetailAdapter. A progress dialog kept in pd opens when the request starts and is
 * dismissed on success, failure or a parse error.
 */
package quanenia.dubaisportsapp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.adapters.TeamDetailAdapter;
import quanenia.dubaisportsapp.data.Live;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TeamDetailActivity extends AppCompatActivity {

    // Bound by TeamDetailActivity$$ViewBinder
    ImageView td_back;
    ImageView td_team_icon;
    TextView td_title;
    ListView td_list;

    /**
     * Holds the "title" extra; "home", in any letter case, selects the home team, and any other
     * value selects the away team.
     */
    String team;
    ProgressDialog pd;
    /**
     * Replaced by a new list each time a squad response is parsed; the adapter is handed that
     * list.
     */
    List<Live> arrayList = new ArrayList<>();

    Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        picasso = Picasso.with(this);
        // Must run before init, which sets text and images on the bound views; without it those
        // fields are still null.
        ButterKnife.bind(this);
        init();

    }

    void init() {
        Bundle extras = getIntent().getExtras();
        team = extras.getString("title");
        // Any JSON error, such as a missing key, is only printed and stops filling the screen at
        // that point; the back button below is still wired.
        try {
            JSONObject object = new JSONObject(extras.getString("object"));

            if (team.equalsIgnoreCase("home")){
                td_title.setText(object.getJSONObject("hometeam").getString("content"));
                picasso.load(object.getJSONObject("hometeam").getString("logo")).into(td_team_icon);
                // The squad value is used directly as the URL of the request.
                PlayerDetails(object.getJSONObject("hometeam").getString("squad"));
            }else {
                td_title.setText(object.getJSONObject("awayteam").getString("content"));
                picasso.load(object.getJSONObject("awayteam").getString("logo")).into(td_team_icon);
                PlayerDetails(object.getJSONObject("awayteam").getString("squad"));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        td_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts a GET on uri and returns at once; the handler's callbacks run later, so the list is
     * filled after init has returned.
     */
    private void PlayerDetails(String uri) {
        AsyncHttpClient httpClient = new AsyncHttpClient();

        httpClient.get(uri, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

                super.onStart();
                // Stored in pd so the success and failure callbacks can close it.
                pd = ProgressDialog.show(TeamDetailActivity.this, "", getString(R.string.loading));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);

                // Closed before parsing, so the dialog goes away even when parsing fails; the
                // isShowing check skips a dialog that is already closed.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

                try {
                    XmlToJson document = new XmlToJson.Builder(response).build();
                    // Expects a root element dubaisports holding squad; if either is missing the
                    // catch runs and the list is not set.
                    JSONObject object = document.toJson().getJSONObject("dubaisports").getJSONObject("squad");

                    String players = object.getString("player");

                    // "player" is either a single object or an array of objects
                    Object json = new JSONTokener(players).nextValue();

                    // Starts fresh so a repeated response does not add to earlier rows.
                    arrayList = new ArrayList<>();

                    // One player element converts to a JSONObject, several to a JSONArray; for
                    // example, three player elements give an array of length 3 and three rows.
                    if (json instanceof JSONObject) {
                        JSONObject jsonObject = object.getJSONObject("player");

                        Live live = new Live();
                        // The name becomes the title and the function becomes the description, the
                        // two fields the adapter reads.
                        live.setTitleAr(jsonObject.getString("name"));
                        live.setDescriptionAr(jsonObject.getString("function"));

                        arrayList.add(live);
                    } else if (json instanceof JSONArray) {
                        JSONArray array = object.getJSONArray("player");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonObject = array.getJSONObject(j);

                            Live live = new Live();

                            live.setTitleAr(jsonObject.getString("name"));
                            live.setDescriptionAr(jsonObject.getString("function"));

                            arrayList.add(live);
                        }
                    }

                    // If player is neither an object nor an array, for example plain text, an
                    // empty list is shown.
                    td_list.setAdapter(new TeamDetailAdapter(arrayList, TeamDetailActivity.this));

                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On an HTTP failure only the dialog closes; the list keeps whatever it showed
                // before.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }
}
