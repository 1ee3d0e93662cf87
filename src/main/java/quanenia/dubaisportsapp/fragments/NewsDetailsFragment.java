/*
 * Shows one news article picked elsewhere: it reads the Live object stored in
 * StaticData.selectedNews and fills its own layout with a banner image, title, date, HTML body and
 * author. It also uses the activity's top title and back icon. It clears the title when created
 * and shows the back icon, tinted white, while resumed. On stop it hides the icon and restores a
 * black tint. The article must be stored in StaticData before this fragment is created.
 */
package quanenia.dubaisportsapp.fragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import quanenia.dubaisportsapp.R;
import quanenia.dubaisportsapp.data.Live;
import quanenia.dubaisportsapp.global.StaticData;
import quanenia.dubaisportsapp.global.Utils;

public class NewsDetailsFragment extends Fragment{
    Picasso picasso;
    TextView topTitle;
    ImageView icBack;
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_details, container, false);
        picasso = Picasso.with(getActivity());
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    void init(View view) {

        // top_title and top_back belong to the activity layout, not this fragment's view, so other
        // fragments such as the news list work with the same views.
        topTitle = (TextView)getActivity().findViewById(R.id.top_title);
        topTitle.setText("");

        icBack = (ImageView) getActivity().findViewById(R.id.top_back);
        icBack.setVisibility(View.VISIBLE);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is hidden here as well as in onStop, so it disappears as soon as it is
                // tapped.
                icBack.setVisibility(View.GONE);
                getActivity().onBackPressed();
            }
        });

        // This throws if selectedNews is null, so callers must set it before pushing this
        // fragment, as the list fragment does.
        setupBanner(StaticData.sharedInstance().selectedNews, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        icBack.setVisibility(View.VISIBLE);
        icBack.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
    }

    @Override
    public void onStop() {
        super.onStop();
        icBack.setVisibility(View.GONE);
        icBack.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorBlack));
        if(topTitle != null)topTitle.setText("");
    }

    void setupBanner(Live live, View view) {


        ImageView banner_img = (ImageView)view.findViewById(R.id.banner_img);
        Utils.setTransition(getActivity(), banner_img);
        // The image loads only for a non-empty URL. The braced block below is not part of the if,
        // so the height and FIT_XY scaling are applied either way.
        if (live.getThumbnail() != null && !live.getThumbnail().isEmpty()) picasso.load(live.getThumbnail()).into(banner_img);
        {
            ViewGroup.LayoutParams params = banner_img.getLayoutParams();
            // The list banner starts from the same Utils.getCellHeightFilm value but subtracts
            // 200, so this banner is taller.
            int height = (int)Utils.getCellHeightFilm(getActivity());
            params.height = height;
            banner_img.setScaleType(ImageView.ScaleType.FIT_XY);
            banner_img.requestLayout();
        }

        {
            TextView banner_title = (TextView)view.findViewById(R.id.banner_title);
            banner_title.setText(live.getTitle());
        }

        {
            TextView banner_date = (TextView)view.findViewById(R.id.banner_date);
            banner_date.setText(live.getCreateTime());
        }

        {

            Spannable spanned;
            // The flags argument of Html.fromHtml exists only from API 24 (N); older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = (Spannable)Html.fromHtml(live.getHtml_content(),Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = (Spannable)Html.fromHtml(live.getHtml_content());
            }
            TextView news_details = (TextView)view.findViewById(R.id.news_details);
            news_details.setText(spanned);
        }

        {
            TextView author = (TextView)view.findViewById(R.id.auther);
            author.setText(live.getAuthor());
        }

        WebView webview = (WebView)view.findViewById(R.id.webLoad);

    }

    private String removeHtml(String html_content) {
        return html_content.replaceAll("<(.*?)\\>", " ")
                .replaceAll("<(.*?)\\\n", " ")
                .replaceFirst("(.*?)\\>", " ")
                .replaceAll("&nbsp;"," ")
                .replaceAll("&amp;"," ");
    }
}
