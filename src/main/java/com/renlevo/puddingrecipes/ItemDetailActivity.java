/*
 * Reads the list kind and recipe id from the launching intent, loads that row through
 * DataBaseHelper and fills the title, description and favourite box from it. Every later action
 * works on the item field. The checkbox writes its state under the item's id. Next and previous
 * ask the helper for the neighbouring id inside the same list, then reload through showItem. The
 * helper opened in onCreate is closed in onDestroy.
 */
package com.renlevo.puddingrecipes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlevo.puddingrecipes.helper.DataBaseHelper;
import com.renlevo.puddingrecipes.interfaces.Extras;
import com.renlevo.puddingrecipes.models.ItemModel;
import com.renlevo.puddingrecipes.utils.AdMobUtils;

/**
 * Shows one recipe, toggles its favourite flag, and walks to the next or previous recipe of the
 * list it was opened from. Next and previous stay disabled until the interstitial closes or fails.
 */
public class ItemDetailActivity extends Activity {
    /**
     * Static, so code with no reference to the activity, such as the tests, can reach the buttons;
     * each new instance overwrites both with its own views.
     */
    public static Button next;
    public static Button previous;

    private DataBaseHelper dataBaseHelper;
    private int selection;
    private ItemModel item;
    private TextView title;
    private TextView description;
    private CheckBox favourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        favourite = findViewById(R.id.favourite);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);

        dataBaseHelper = new DataBaseHelper(this);
        // With no SELECTION extra this is ALL_LIST, so stepping covers every recipe.
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        showItem(getIntent().getStringExtra(Extras.DATA));

        // Only the database gets the new state; item is not updated, so item.isFavorite() keeps
        // the value read when the recipe was shown.
        favourite.setOnClickListener(v -> dataBaseHelper.updateFavourite(item.getId(), favourite.isChecked()));
        // The model keeps the id as a string but the helper steps by number, so an id that is not
        // a whole number throws NumberFormatException here.
        next.setOnClickListener(v -> moveTo(dataBaseHelper.getNextItemId(selection, Integer.parseInt(item.getId()))));
        previous.setOnClickListener(v -> moveTo(dataBaseHelper.getPrevItemId(selection, Integer.parseInt(item.getId()))));

        AdMobUtils adMobUtils = new AdMobUtils(this);
        adMobUtils.loadBanner(R.id.adView);
        adMobUtils.setInterstitialVisible(false);
        adMobUtils.loadInterstitial();
    }

    private void showItem(String id) {
        item = dataBaseHelper.getRecordUsingId(id);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        favourite.setChecked(item.isFavorite());
    }

    /**
     * 0 means there is no such recipe: the screen stays where it is.
     */
    private void moveTo(int id) {
        if (id != 0) {
            showItem(String.valueOf(id));
        }
    }

    @Override
    protected void onDestroy() {
        dataBaseHelper.closeDataBase();
        super.onDestroy();
    }
}
