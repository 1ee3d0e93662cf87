/*
 * Drives the news tab of MainActivity under Robolectric against the test backend, checking the
 * banner, the list rows, the article screen a row or the banner opens, and the back arrow that
 * returns from it. news() opens the tab and waits for the list adapter. row() builds a row view
 * straight from that adapter. details() flushes fragment transactions and asserts that the article
 * fragment fills the main container before returning that container.
 */
package quanenia.dubaisportsapp;

import android.view.View;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quanenia.dubaisportsapp.activities.MainActivity;
import quanenia.dubaisportsapp.fragments.NewsDetailsFragment;
import quanenia.dubaisportsapp.fragments.NewsListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quanenia.dubaisportsapp.NavigationTest.text;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the whole class, so both tests share one backend.
        Backend.start();
    }

    private static MainActivity news() throws Exception {
        final MainActivity main = NavigationTest.start(null);
        main.findViewById(R.id.bot_lin_news).performClick();
        // The tab click only schedules the fragment transaction; flushing it here makes live_gv
        // exist before the wait reads it, otherwise findViewById would return null and the cast in
        // the lambda would fail.
        main.getSupportFragmentManager().executePendingTransactions();
        // The adapter is set only after the feed arrives, so a non-null adapter is the sign that
        // rows can be read.
        Backend.await(() -> ((ListView) main.findViewById(R.id.live_gv)).getAdapter() != null);
        return main;
    }

    private static View row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.live_gv);
        // A null convertView makes the adapter inflate a fresh row on every call, so each
        // row(main, 0) is a separate view, not the one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static View details(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        // Failing here pinpoints a click that did not navigate, rather than a later text mismatch
        // on the wrong screen.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof NewsDetailsFragment);
        return main.findViewById(R.id.main_fragment);
    }

    @Test
    public void theFirstArticleIsTheBannerAndARowOpensItsArticle() throws Exception {
        final MainActivity main = news();
        View screen = main.getWindow().getDecorView();
        // The first article fills the banner and not the list, so list row 0 holds the second
        // article.
        assertEquals(main.getString(R.string.news), text(screen, R.id.top_title));
        assertEquals("الوصل يتصدر الدوري", text(screen, R.id.banner_title));
        assertEquals("16, Dec 2026", text(screen, R.id.banner_date));
        assertEquals("العين إلى نصف النهائي", text(row(main, 0), R.id.title));
        assertEquals("15, Dec 2026", text(row(main, 0), R.id.date));

        ListView list = main.findViewById(R.id.live_gv);
        // Passes position 0 and id 0 to the item-click listener, which opens the article shown in
        // that row rather than the banner one.
        list.performItemClick(row(main, 0), 0, 0);
        View article = details(main);
        assertEquals("العين إلى نصف النهائي", text(article, R.id.banner_title));
        assertEquals("تأهل العين بهدف نظيف.", text(article, R.id.news_details).trim());
        assertEquals("قسم الكؤوس", text(article, R.id.auther));
        // The back arrow is shown only on the article screen and is hidden again once the list
        // returns (68).
        assertEquals(View.VISIBLE, main.findViewById(R.id.top_back).getVisibility());

        main.findViewById(R.id.top_back).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof NewsListFragment);
        assertEquals(View.GONE, main.findViewById(R.id.top_back).getVisibility());

        // The returning list fragment reloads its feed, so the banner is clicked only after its
        // title has text; clicking earlier could act on an empty banner.
        Backend.await(() -> text(main.getWindow().getDecorView(), R.id.banner_title).length() > 0);
        main.findViewById(R.id.banner_img).performClick();
        // The banner article has a different author from the row article, which proves that the
        // banner opened its own article.
        assertEquals("محرر الرياضة", text(details(main), R.id.auther));
    }

    @Test
    public void anArticleMissingAFieldIsSkippedAndOneWithoutAnImageOpens() throws Exception {
        MainActivity main = news();
        // Exactly two rows are expected from this feed.
        assertEquals(2, ((ListView) main.findViewById(R.id.live_gv)).getAdapter().getCount());
        assertEquals("موعد كأس الخليج", text(row(main, 1), R.id.title));
        assertEquals("14/12/2026", text(row(main, 1), R.id.date));

        ListView list = main.findViewById(R.id.live_gv);
        // Position and id 1 select the second row, whose article has no image, and it must still
        // reach the details screen.
        list.performItemClick(row(main, 1), 1, 1);
        assertEquals("محرر البطولات", text(details(main), R.id.auther));
    }
}
