/*
 * Tests start ItemDetailActivity with a chosen list kind and id and check the shown recipe, the
 * favourite box, stepping and the ad-driven button state. Each test first copies the database
 * through open(). The buttons are read through the activity's static fields, so each check sees
 * the buttons of the most recently created screen. The data is expected to hold six recipes: ids 1
 * to 6 are Rice, Chocolate, Bread and Butter, Vanilla Custard, Sticky Toffee and Banana.
 */
package com.renlevo.puddingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renlevo.puddingrecipes.helper.DataBaseHelper;
import com.renlevo.puddingrecipes.interfaces.Extras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ItemDetailActivity open(int selection, String id) {
        // Copied first because the activity queries in onCreate and is started here without
        // MainActivity.
        new DataBaseHelper(context).createDatabase();
        Intent intent = new Intent(context, ItemDetailActivity.class)
                .putExtra(Extras.SELECTION, selection).putExtra(Extras.DATA, id);
        // setup() runs create, start and resume, so the intent's recipe is already shown.
        return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
    }

    private static String title(ItemDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.title)).getText().toString();
    }

    /**
     * The helper's handle is static and each test has its own data folder, as a new process would.
     */
    @After
    public void closeTheSharedHandle() {
        new DataBaseHelper(RuntimeEnvironment.getApplication()).closeDataBase();
    }

    @Test
    public void opensTheRecipeOfTheIntent() {
        ItemDetailActivity detail = open(Extras.ALL_LIST, "4");
        assertEquals("Vanilla Custard Pudding", title(detail));
        assertTrue(((TextView) detail.findViewById(R.id.description)).getText().toString().startsWith("Ingredients"));
    }

    @Test
    public void favouriteControlWritesTheFlagThatTheFavouritesListShows() {
        ItemDetailActivity detail = open(Extras.ALL_LIST, "2");
        detail.findViewById(R.id.favourite).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("Chocolate Pudding"), MainActivityTest.favourites(main));
    }

    @Test
    public void nextAndPreviousWalkTheirListAndStayAtEitherEnd() {
        ItemDetailActivity detail = open(Extras.ALL_LIST, "1");
        // Previous from id 1 finds nothing, so the title stays Rice Pudding.
        ItemDetailActivity.previous.performClick();
        assertEquals("Rice Pudding", title(detail));
        // Six clicks pass ids 2 to 6, and the sixth finds nothing, leaving Banana Pudding.
        for (int i = 0; i < 6; i++) {
            ItemDetailActivity.next.performClick();
        }
        assertEquals("Banana Pudding", title(detail));
        ItemDetailActivity.previous.performClick();
        assertEquals("Sticky Toffee Pudding", title(detail));

        DataBaseHelper helper = new DataBaseHelper(context);
        // Favourites 2 and 5 form a two-item list: next from 2 reaches 5, a second next stays, and
        // two previous clicks land back on 2.
        helper.updateFavourite("2", true);
        helper.updateFavourite("5", true);
        // The second activity reassigns the static buttons, so the clicks below drive this new
        // screen.
        detail = open(Extras.FAVOURITE_LIST, "2");
        ItemDetailActivity.next.performClick();
        assertEquals("Sticky Toffee Pudding", title(detail));
        ItemDetailActivity.next.performClick();
        assertEquals("Sticky Toffee Pudding", title(detail));
        ItemDetailActivity.previous.performClick();
        ItemDetailActivity.previous.performClick();
        assertEquals("Chocolate Pudding", title(detail));
    }

    @Test
    public void nextAndPreviousAreEnabledAgainOnceTheInterstitialCloses() {
        open(Extras.ALL_LIST, "1");
        assertFalse(ItemDetailActivity.next.isEnabled());
        // One second covers the ad stubs' posted load answer and the close the interstitial stub
        // posts one second after show().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ItemDetailActivity.next.isEnabled());
        assertTrue(ItemDetailActivity.previous.isEnabled());
    }

    @Test
    public void nextAndPreviousAreEnabledAgainWhenTheAdsFindNoNetwork() {
        // With no active network the ad stubs answer each load with ERROR_CODE_NETWORK_ERROR
        // instead of loading.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ItemDetailActivity detail = open(Extras.ALL_LIST, "1");
        assertTrue(ItemDetailActivity.next.isEnabled());
        assertTrue(ItemDetailActivity.previous.isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.adView).getVisibility());
    }
}
