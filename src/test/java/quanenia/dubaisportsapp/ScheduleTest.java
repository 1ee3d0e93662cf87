/*
 * Covers the schedule tab of MainActivity (competition sections of match rows, a match detail
 * panel shown in place of the scroll view, and a team squad panel), plus the standalone
 * MatchDetail and TeamDetailActivity screens. The helpers find views by their position in the
 * hierarchy: sv_lin_parent holds one child per competition, and child 2 of each holds that
 * competition's match rows. schedule() opens the tab and waits for the default feed. openMatch()
 * clicks a row, checks the synchronous panel swap, then waits for the match feed. The
 * tv_schedule_now and tv_schedule_today views switch the tab to feeds with one and two sections.
 */
package quanenia.dubaisportsapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanenia.dubaisportsapp.activities.MainActivity;
import quanenia.dubaisportsapp.activities.MatchDetail;
import quanenia.dubaisportsapp.activities.TeamDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quanenia.dubaisportsapp.NavigationTest.text;

/** The schedule tab with its match and squad panels, and the match and team screens. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once per class, so every test here shares one backend.
        Backend.start();
    }

    /**
     * Returns via the generic findViewById, so the id must name a ViewGroup or the implicit cast
     * throws ClassCastException; the Activity overload searches the decor view, which covers any
     * panel on screen.
     */
    private static ViewGroup group(View root, int id) {
        return root.findViewById(id);
    }

    private static ViewGroup group(Activity screen, int id) {
        return group(screen.getWindow().getDecorView(), id);
    }

    /** The rows of one competition's section. */
    private static ViewGroup rows(MainActivity main, int section) {
        // Example: rows(main, 0) is sv_lin_parent → child 0 (first competition) → child 2 (its row
        // container). A layout change that moves the rows container breaks every test here.
        return (ViewGroup) ((ViewGroup) group(main, R.id.sv_lin_parent).getChildAt(section)).getChildAt(2);
    }

    private static MainActivity schedule() throws Exception {
        final MainActivity main = NavigationTest.start(null);
        main.findViewById(R.id.bot_lin_schedule).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Checks both the section count and the first section's row count, because sections can
        // appear before their rows are added.
        Backend.await(() -> group(main, R.id.sv_lin_parent).getChildCount() == 2 && rows(main, 0).getChildCount() == 2);
        return main;
    }

    private static void openMatch(final MainActivity main, View row) throws Exception {
        row.performClick();
        // The panel swap happens on the click itself; only the detail fields arrive later from the
        // match feed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.parent_match_detail).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sv_parent).getVisibility());
        // The home team name is filled once the match feed is parsed, so the later detail
        // assertions read loaded data.
        Backend.await(() -> text(main, R.id.tv_details_home).length() > 0);
    }

    @Test
    public void resultsAreGroupedByCompetitionAndAMatchShowsItsDetail() throws Exception {
        final MainActivity main = schedule();
        assertEquals("دوري المحترفين", text(group(main, R.id.sv_lin_parent).getChildAt(0), R.id.result_title));
        assertEquals("كأس الدولة", text(group(main, R.id.sv_lin_parent).getChildAt(1), R.id.result_title));
        View first = rows(main, 0).getChildAt(0);
        assertEquals("الوصل", text(first, R.id.tv_result_home));
        assertEquals("النصر", text(first, R.id.tv_result_away));
        assertEquals("2 - 1", text(first, R.id.tv_result_score));
        assertEquals("الشارقة", text(rows(main, 0).getChildAt(1), R.id.tv_result_home));

        openMatch(main, first);
        // The top menu is hidden while the match panel is open and is shown again on close (265).
        assertEquals(View.GONE, main.findViewById(R.id.top_tr_menu).getVisibility());
        assertEquals("النصر", text(main, R.id.tv_details_away));
        assertEquals("2 - 1", text(main, R.id.tv_details_score));
        // The date is shown as month/day/two-digit year.
        assertEquals("12/16/26", text(main, R.id.tv_details_date));
        // The events arrive separately from the header, so the test waits for all four; child 0
        // holds minute 80, which shows the newest event is listed first.
        Backend.await(() -> group(main, R.id.layout_match_detail).getChildCount() == 4);
        View newest = group(main, R.id.layout_match_detail).getChildAt(0);
        assertEquals("80", text(newest, R.id.md_minute));
        assertEquals("هدف", text(newest, R.id.md_type));
        // This field shows the team and the player joined by a comma and a space.
        assertEquals("الوصل, سالم", text(newest, R.id.md_team_payer));
        // The home lineup panel has two players and the away panel one, each added as a child
        // view.
        assertEquals(2, group(main, R.id.lin_details_home).getChildCount());
        assertEquals(1, group(main, R.id.lin_details_away).getChildCount());
        assertEquals("ماجد", text(group(main, R.id.lin_details_away).getChildAt(0), R.id.gv_player));

        main.findViewById(R.id.img_details_close).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_parent).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.top_tr_menu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.parent_match_detail).getVisibility());
    }

    @Test
    public void aTeamLogoShowsItsSquadAndBackReturnsToTheMatch() throws Exception {
        final MainActivity main = schedule();
        openMatch(main, rows(main, 0).getChildAt(0));
        // The home logo opens the squad panel and puts the team name in the top title.
        main.findViewById(R.id.img_details_home).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.parent_team_detail).getVisibility());
        assertEquals("الوصل", text(main, R.id.top_title));
        final ListView squad = main.findViewById(R.id.td_list);
        // The squad adapter is set only after the squad feed loads.
        Backend.await(() -> squad.getAdapter() != null);
        assertEquals(3, squad.getAdapter().getCount());
        View keeper = squad.getAdapter().getView(0, null, squad);
        assertEquals("علي", text(keeper, R.id.player_name));
        assertEquals("حارس", text(keeper, R.id.player_function));

        // Both td_back here and top_back (289) return from the squad to the match panel.
        main.findViewById(R.id.td_back).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.parent_match_detail).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.parent_team_detail).getVisibility());

        main.findViewById(R.id.img_details_away).performClick();
        // The adapter is already non-null from the home squad, so the wait also requires the away
        // squad's count of 2 to know that it has replaced it.
        Backend.await(() -> squad.getAdapter() != null && squad.getAdapter().getCount() == 2);
        main.findViewById(R.id.top_back).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.parent_match_detail).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.parent_team_detail).getVisibility());
    }

    @Test
    public void aSingleMatchFeedAndASinglePlayerSquadAreRead() throws Exception {
        final MainActivity main = schedule();
        // The click clears the sections at once (298); the wait for exactly one section then
        // proves the new feed's single match was read.
        main.findViewById(R.id.tv_schedule_now).performClick();
        assertEquals(0, group(main, R.id.sv_lin_parent).getChildCount());
        Backend.await(() -> group(main, R.id.sv_lin_parent).getChildCount() == 1);
        assertEquals(1, rows(main, 0).getChildCount());

        openMatch(main, rows(main, 0).getChildAt(0));
        main.findViewById(R.id.img_details_away).performClick();
        final ListView squad = main.findViewById(R.id.td_list);
        Backend.await(() -> squad.getAdapter() != null);
        // A squad feed holding one player still gives a one-row list.
        assertEquals(1, squad.getAdapter().getCount());
        assertEquals("عمر", text(squad.getAdapter().getView(0, null, squad), R.id.player_name));
    }

    @Test
    public void aMatchWithoutEventsHasNotStarted() throws Exception {
        final MainActivity main = schedule();
        main.findViewById(R.id.tv_schedule_today).performClick();
        Backend.await(() -> group(main, R.id.sv_lin_parent).getChildCount() == 2);
        openMatch(main, rows(main, 0).getChildAt(0));
        // For a match with no events the not-started view appears and the events container stays
        // empty.
        Backend.await(() -> main.findViewById(R.id.tv_match_not_started).getVisibility() == View.VISIBLE);
        assertEquals(0, group(main, R.id.layout_match_detail).getChildCount());
    }

    @Test
    public void theMatchScreenShowsTheMatchOfItsId() throws Exception {
        // MatchDetail takes the match id from the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetail.class).putExtra("id", "5002");
        final Activity match = Robolectric.buildActivity(MatchDetail.class, intent).setup().get();
        // Waits for the exact home name, since the field is empty until the match loads.
        Backend.await(() -> text(match, R.id.tv_details_home).equals("العين"));
        View screen = match.getWindow().getDecorView();
        assertEquals("الجزيرة", text(screen, R.id.tv_details_away));
        assertEquals("12/15/26", text(screen, R.id.tv_details_date));
        Backend.await(() -> group(screen, R.id.layout_match_detail).getChildCount() == 1);
        assertEquals(1, group(screen, R.id.lin_details_home).getChildCount());

        match.findViewById(R.id.img_details_close).performClick();
        // In this activity close finishes the screen instead of hiding a panel.
        assertTrue(match.isFinishing());
    }

    @Test
    public void theTeamScreenShowsTheTeamOfTheMatchItIsGiven() throws Exception {
        // Base URL of the test backend; the logo and squad URLs in the JSON are built from it so
        // the activity fetches from the running backend.
        String backend = System.getProperty("backend.url");
        // The "object" extra is one match as JSON; the "away" title extra picks awayteam, so the
        // screen title and squad come from that team's content and squad URL.
        String object = "{\"competition\":\"كأس الدولة\",\"id\":{\"type\":\"match\",\"content\":\"5002\"},"
                + "\"hometeam\":{\"logo\":\"" + backend + "img/ain.png\",\"squad\":\"" + backend + "feeds/squad/ain.xml\",\"content\":\"العين\"},"
                + "\"awayteam\":{\"logo\":\"" + backend + "img/jazira.png\",\"squad\":\"" + backend + "feeds/squad/jazira.xml\",\"content\":\"الجزيرة\"},"
                + "\"score\":\"1 - 0\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
                .putExtra("title", "away").putExtra("object", object);
        final Activity team = Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
        // The title comes straight from the extras during setup, so it is asserted with no wait.
        assertEquals("الجزيرة", text(team, R.id.td_title));
        final ListView squad = team.findViewById(R.id.td_list);
        Backend.await(() -> squad.getAdapter() != null);
        assertEquals(2, squad.getAdapter().getCount());
        // Position 1 is the second squad member.
        assertEquals("يوسف", text(squad.getAdapter().getView(1, null, squad), R.id.player_name));

        team.findViewById(R.id.td_back).performClick();
        // As in MatchDetail, the back control finishes this activity.
        assertTrue(team.isFinishing());
    }
}
