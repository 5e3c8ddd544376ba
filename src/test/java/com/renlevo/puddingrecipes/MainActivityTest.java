/*
 * Tests of the launcher. The first start copies the database and lists six titles. A tap sends the
 * list kind and id to the recipe screen. Favourites are read again on resume and kept across a
 * restart. The static titles and favourites helpers are shared with ItemDetailActivityTest and
 * LaunchApp. favourites switches the radio group, so later reads on the same activity show the
 * favourites list.
 */
package com.renlevo.puddingrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renlevo.puddingrecipes.helper.DataBaseHelper;
import com.renlevo.puddingrecipes.interfaces.Extras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the strings straight from the adapter showList set, so the result reflects the last
     * showList call.
     */
    static List<String> titles(MainActivity main) {
        ListView list = main.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add((String) list.getAdapter().getItem(i));
        }
        return titles;
    }

    static List<String> favourites(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.favourites)).performClick();
        return titles(main);
    }

    /**
     * The helper's handle is static and each test has its own data folder, as a new process would.
     */
    @After
    public void closeTheSharedHandle() {
        new DataBaseHelper(RuntimeEnvironment.getApplication()).closeDataBase();
    }

    @Test
    public void startCopiesTheAssetAndListsItsTitles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Rice Pudding", "Chocolate Pudding", "Bread and Butter Pudding",
                "Vanilla Custard Pudding", "Sticky Toffee Pudding", "Banana Pudding"), titles(main));
    }

    @Test
    public void tapStartsTheRecipeScreenWithListAndId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list);
        // Position 2 is the third row, Bread and Butter Pudding, whose id is "3"; a null view is
        // accepted because the listener ignores it.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Extras.ALL_LIST, intent.getIntExtra(Extras.SELECTION, -1));
        assertEquals("3", intent.getStringExtra(Extras.DATA));
    }

    @Test
    public void favouritesListShowsOnlyFavouritesAndIsReadAgainOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of(), favourites(controller.get()));
        new DataBaseHelper(controller.get()).updateFavourite("5", true);
        // Pause then resume reruns onResume while the favourites selection is still set, so the
        // list now holds recipe 5.
        controller.pause().resume();
        assertEquals(List.of("Sticky Toffee Pudding"), titles(controller.get()));
    }

    @Test
    public void secondStartKeepsAStoredFavourite() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        new DataBaseHelper(first.get()).updateFavourite("3", true);
        // Destroying closes the helper. The assertion below expects createDatabase on the second
        // start to keep the copied file and its stored flag.
        first.pause().stop().destroy();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("Bread and Butter Pudding"), favourites(second));
    }
}
