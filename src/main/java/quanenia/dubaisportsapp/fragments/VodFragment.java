/*
 * Lists the published programs of one category in a grid. init sets the activity's shared top
 * title and calls getPrograms. getPrograms requests plus/category and, on success, builds a Live
 * item for each array entry and hands those marked published to a VodAdapter on gridView. The
 * progress dialog is created when the request starts and closed on success before parsing, or on
 * failure. onResume puts the title back and onStop clears it, because the top bar belongs to the
 * activity.
 */
package quanenia.dubaisportsapp.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.adapters.VodAdapter;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.Constants;

import java.util.ArrayList;

import org.json.JSONArray;

public class VodFragment extends Fragment {
    GridView gridView;
    TextView topTitle;
    ArrayList<Live> showsList = new ArrayList<>();
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vod, container, false);
        // Binding comes before init so gridView is set before any response uses it.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    void init() {
        topTitle = (TextView) getActivity().findViewById(R.id.top_title);
        topTitle.setText(getString(R.string.vod));
        getPrograms();
    }

    @Override
    public void onResume() {
        if (topTitle != null) {
            topTitle.setText(getString(R.string.vod));
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (topTitle != null) {
            topTitle.setText("");
        }
    }

    private void getPrograms() {
        RequestParams params = new RequestParams();
        params.put("key", Constants.key);
        params.put("user_id", Constants.user_id);
        // The o and id values are fixed, so every call fetches the same list.
        params.put("o", "channel");
        params.put("id", "23");

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.API_BASE_URL + "plus/category", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd = ProgressDialog.show(getActivity(), "", getString(R.string.loading));
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String responseString = new String(responseBody);
                    Log.d("TAG", "onSuccess: "+responseString);
                    // The dialog closes before parsing, so a malformed response still removes it;
                    // the catch below only logs.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    showsList = new ArrayList<>();
                    // The body must be a top-level JSON array; anything else throws and leaves the
                    // grid without a new adapter.
                    JSONArray mainArray = new JSONArray(responseString);
                    for (int i = 0; i < mainArray.length(); i++) {
                        Live show = new Live();
                        show.setId(mainArray.getJSONObject(i).getString("id"));
                        show.setIcon(mainArray.getJSONObject(i).getString("icon"));
                        show.setThumbnail(mainArray.getJSONObject(i).getString("thumbnail"));
                        show.setCover(mainArray.getJSONObject(i).getString("cover"));
                        // Each item is fully built before the publish check. Only publish equal to
                        // yes, in any letter case, is kept. A missing publish key throws and stops
                        // the whole list.
                        if (mainArray.getJSONObject(i).getString("publish")
                                .equalsIgnoreCase("yes")) {
                            showsList.add(show);
                        }
                    }
                    // The adapter is set once, after the loop, so a failure partway shows none of
                    // the parsed items.
                    gridView.setAdapter(new VodAdapter(showsList, getActivity()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }


}
