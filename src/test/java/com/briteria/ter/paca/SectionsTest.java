/*
 * Opens HomeActivity directly on a section by storing its number as the home page first, then
 * checks four sections. In section 1, each button starts one alert form. Section 4 lists news rows
 * that open their page through a view intent, and it reports a failed load with the error toast.
 * Section 5 shows quality items that expand and collapse their WebView, and section 6 loads the
 * timetable page with a progress view shown while a page loads.
 */
package com.briteria.ter.paca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.activity.AlertCancellationActivity;
import com.briteria.ter.paca.activity.AlertCleanlinessActivity;
import com.briteria.ter.paca.activity.AlertDelayActivity;
import com.briteria.ter.paca.activity.AlertSecurityActivity;
import com.briteria.ter.paca.activity.HomeActivity;
import com.briteria.ter.paca.model.PreferencesAccessor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The alert-type choice, the news, the service quality and the timetable sections. */
public class SectionsTest extends AppTestCase {

    /**
     * The section number is stored before start(), because HomeActivity picks its first section
     * from the home page setting when it is created.
     */
    private static HomeActivity open(int section) {
        PreferencesAccessor.getInstance(RuntimeEnvironment.getApplication()).setHomePage(section);
        return start(HomeActivity.class);
    }

    /**
     * Rows arrive only after the section's request is answered, so this polls until the list has
     * an adapter holding exactly the given count.
     */
    private static void waitForRows(HomeActivity home, int rows) {
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void alertChoiceOpensTheFourForms() {
        HomeActivity home = open(1);
        // Buttons and forms are paired by index: button i must start form i, compared by class
        // name on the intent that the click produced.
        int[] buttons = {R.id.btnDelay, R.id.btnCancellation, R.id.btnSecurity, R.id.btnCleanliness};
        Class<?>[] forms = {AlertDelayActivity.class, AlertCancellationActivity.class, AlertSecurityActivity.class,
                AlertCleanlinessActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home.findViewById(buttons[i]));
            assertEquals(forms[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void newsRowsShowPositionAndTitleAndOpenTheirPage() {
        HomeActivity home = open(4);
        waitForRows(home, 2);
        View second = row(home, 1);
        // Positions are shown 1-based: the row at index 1 reads "2 /".
        assertEquals("2 /", text(second, R.id.tv_position));
        assertEquals("Nouveaux horaires d'hiver", text(second, R.id.tv_title));
        second.performClick();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://usagers.region.example/actus/hiver", page.getDataString());
    }

    @Test
    public void newsFailureIsShown() {
        webService.failing = true;
        open(4);
        waitFor(() -> string(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void qualityItemsExpandAndCollapseWithTheirContent() {
        HomeActivity home = open(5);
        waitForRows(home, 2);
        View first = row(home, 0);
        assertEquals("Ponctualité", text(first, R.id.tv_article_header));
        WebView content = first.findViewById(R.id.wv);
        // The item body is the HTML last loaded into its WebView, prefixed with a style element
        // that sets the font and text colour.
        String html = shadowOf(content).getLastLoadData().data;
        assertEquals("<style>body { font-family: sans-serif; color: #333333; }</style><p>92 % des trains à l'heure ce mois-ci.</p>", html);
        // Items start collapsed. Clicking the header view with id toto opens the item and switches
        // the indicator to ic_minus, and a second click hides it again.
        assertEquals(View.GONE, content.getVisibility());

        first.findViewById(R.id.toto).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(R.drawable.ic_minus, shadowOf(((ImageView) first.findViewById(R.id.iv_collapse_indicator)).getDrawable()).getCreatedFromResId());
        first.findViewById(R.id.toto).performClick();
        // The hide is not applied at once: the main looper is advanced by 500 ms before GONE is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void timetableLoadsItsPageWithProgress() {
        HomeActivity home = open(6);
        WebView page = home.findViewById(R.id.webView);
        assertEquals("https://usagers.example/horaires-et-services/", shadowOf(page).getLastLoadedUrl());
        View progress = home.findViewById(R.id.progress);
        // The progress view follows the WebViewClient callbacks, which are invoked by hand here:
        // it is visible on page start and gone on page finish.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://usagers.example/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://usagers.example/");
        assertEquals(View.GONE, progress.getVisibility());
    }
}
