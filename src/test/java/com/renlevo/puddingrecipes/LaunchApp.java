/*
 * One JUnit method is the entry point. It builds MainActivity through create, start and resume,
 * then prints the activity title and each listed title indented by two spaces. It reuses
 * MainActivityTest.titles to read the adapter.
 */
package com.renlevo.puddingrecipes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app, not a test: Robolectric builds the launcher activity as Android would, and this
 * prints the titles its screen lists. Run with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(main.getTitle());
        for (String title : MainActivityTest.titles(main)) {
            System.out.println("  " + title);
        }
    }
}
