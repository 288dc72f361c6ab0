/*
 * Drives the whole app under Robolectric, launching whatever activity the manifest's launcher
 * intent names and checking it through the support FragmentManager. The helpers find fragments by
 * tag, where "1" is the player, "2" the news page and "3" the contacts grid, and they click bottom
 * navigation items by menu id. Expected values are read from Configuration, so changing a
 * configured URL or colour does not break the assertions.
 */
package br.com.mimedex.emmanuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import br.com.mimedex.emmanuel.Controller.Configuration.Configuration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Kept so a test can recreate the activity, after which activity and fm must be reassigned
     * because the old ones belong to the destroyed instance.
     */
    private ActivityController<? extends Activity> controller;
    private FragmentActivity activity;
    private FragmentManager fm;

    /** Starts the app as a phone would: the manifest's launcher intent names the activity. */
    @Before
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Both lookups throw rather than return when the manifest has no launcher or names a class
        // that is not an Activity, so setup fails at once.
        Class<? extends Activity> type =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, launcher).setup();
        activity = (FragmentActivity) controller.get();
        fm = activity.getSupportFragmentManager();
    }

    private boolean shown(String tag) {
        // If no fragment has the tag, findFragmentByTag returns null and this throws, so a
        // fragment that was never added fails the test instead of reading as hidden.
        return fm.findFragmentByTag(tag).isVisible();
    }

    private void tap(int tab) {
        activity.findViewById(tab).performClick();
        // The tab click's fragment transaction is not applied at once, and idling the main looper
        // runs it before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private int labelColor(int tab) {
        TextView label = activity.findViewById(tab).findViewById(android.support.design.R.id.smallLabel);
        return label.getCurrentTextColor();
    }

    @Test
    public void startShowsPlayerAndColoursTheSelectedTab() {
        assertEquals("CustomAplication", activity.getApplication().getClass().getSimpleName());
        assertTrue(shown("1"));
        assertFalse(shown("2"));
        assertFalse(shown("3"));
        assertEquals(Color.parseColor(Configuration.primaryColor), labelColor(R.id.player));
        // The selected tab uses the parsed primaryColor, and an unselected tab uses light gray.
        assertEquals(Color.LTGRAY, labelColor(R.id.news));
    }

    @Test
    public void tabsHideTheActiveOneAndShowTheChosen() {
        tap(R.id.news);
        assertTrue(shown("2"));
        assertFalse(shown("1"));
        tap(R.id.contacts);
        assertTrue(shown("3"));
        assertFalse(shown("2"));
        tap(R.id.player);
        assertTrue(shown("1"));
        assertFalse(shown("3"));
        assertEquals(Color.parseColor(Configuration.primaryColor), labelColor(R.id.player));
        // Recreated from saved state, as after the process was killed in the background.
        tap(R.id.contacts);
        // recreate() saves state and builds a new activity. Exactly three fragments means the
        // restored ones were reused, because adding fresh ones as well would give six.
        activity = (FragmentActivity) controller.recreate().get();
        fm = activity.getSupportFragmentManager();
        assertEquals(3, fm.getFragments().size());
        assertTrue(shown("3"));
        // Tapping news must hide contacts, so the restored activity still knows which fragment is
        // active.
        tap(R.id.news);
        assertTrue(shown("2"));
        assertFalse(shown("3"));
    }

    @Test
    public void unknownItemIsRefused() {
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigation);
        bar.getMenu().add(0, 42, 0, "?");
        // Id 42 has no fragment behind it, and refusing it keeps the player selected and shown.
        bar.setSelectedItemId(42);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.player, bar.getSelectedItemId());
        assertTrue(shown("1"));
    }

    @Test
    public void playerPlaysTheStream() {
        VideoView video = (VideoView) fm.findFragmentByTag("1").getView();
        assertEquals(Configuration.urlStream, shadowOf(video).getVideoPath());
        // The video plays because Player.onCreateView calls start(), with no user action needed.
        assertTrue(video.isPlaying());
    }

    @Test
    public void newsTabLoadsTheSite() {
        tap(R.id.news);
        WebView web = (WebView) fm.findFragmentByTag("2").getView();
        assertEquals(Configuration.site, shadowOf(web).getLastLoadedUrl());
    }

    private RecyclerView contactsGrid() {
        tap(R.id.contacts);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // RecyclerView creates no child views until it is measured and laid out, so without this
        // step getChildCount would be zero.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void contactsShowsTheNonEmptyEntriesInOrder() {
        RecyclerView grid = contactsGrid();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] labels = {"Instagram", "Facebook", "Whatsapp", "YouTube", "E-mail", "Endereço"};
        assertEquals(labels.length, grid.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) grid.getChildAt(i)).getText().toString());
        }
    }

    private Intent tapRow(RecyclerView grid, int row) {
        grid.getChildAt(row).performClick();
        // getNextStartedActivity takes the oldest intent not yet read and returns null if none was
        // started, so each tap's intent is read once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void contactRowsStartWhatTheirKindNeeds() {
        RecyclerView grid = contactsGrid();
        // Row indexes follow the label order above: 0 is Instagram, 2 Whatsapp, 4 E-mail and 5
        // Endereço.
        Intent site = tapRow(grid, 0);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Configuration.instagram, site.getDataString());
        Intent whatsapp = tapRow(grid, 2);
        assertEquals("https://api.whatsapp.com/send?phone=" + Configuration.whatsapp, whatsapp.getDataString());
        Intent mail = tapRow(grid, 4);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(Configuration.email, mail.getData().getSchemeSpecificPart());
        Intent maps = tapRow(grid, 5);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The expected map search is built by appending the configured address and is compared
        // with the URI's full string.
        assertEquals("https://www.google.com/maps/search/" + Configuration.endereco, maps.getData().toString());
    }
}
