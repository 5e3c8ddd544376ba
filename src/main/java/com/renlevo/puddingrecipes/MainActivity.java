/*
 * Rebuilds the title list from DataBaseHelper on every resume, choosing all rows or favourites by
 * the selection field that the radio group sets. The items field holds the models behind the
 * adapter in the same order, so a tapped position maps back to its recipe id. That id goes with
 * the selection to ItemDetailActivity.
 */
package com.renlevo.puddingrecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.renlevo.puddingrecipes.helper.DataBaseHelper;
import com.renlevo.puddingrecipes.interfaces.Extras;
import com.renlevo.puddingrecipes.models.ItemModel;
import com.renlevo.puddingrecipes.utils.AdMobUtils;

import java.util.ArrayList;

/**
 * The launcher: copies the prebuilt database on the first start and lists the recipe titles, all
 * of them or only the favourites. A tap opens that recipe in ItemDetailActivity.
 */
public class MainActivity extends Activity {
    private DataBaseHelper dataBaseHelper;
    private ListView listView;
    private ArrayList<ItemModel> items;
    private int selection = Extras.ALL_LIST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dataBaseHelper = new DataBaseHelper(this);
        // Runs before any query: the first showList comes from onResume, after onCreate returns.
        dataBaseHelper.createDatabase();

        listView = findViewById(R.id.list);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ItemDetailActivity.class);
            intent.putExtra(Extras.SELECTION, selection);
            // position indexes items, which showList replaced together with the adapter. For
            // example, position 2 of the full list gives id "3".
            intent.putExtra(Extras.DATA, items.get(position).getId());
            startActivity(intent);
        });
        ((RadioGroup) findViewById(R.id.listType)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked button other than favourites falls back to the full list.
            selection = checkedId == R.id.favourites ? Extras.FAVOURITE_LIST : Extras.ALL_LIST;
            showList();
        });
        new AdMobUtils(this).loadBanner(R.id.adView);
    }

    /**
     * Reads the list again, so a favourite changed on the recipe screen shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showList();
    }

    private void showList() {
        items = selection == Extras.FAVOURITE_LIST
                ? dataBaseHelper.getAllFavouritesRecords() : dataBaseHelper.getAllRecords();
        ArrayList<String> titles = new ArrayList<>();
        for (ItemModel item : items) {
            titles.add(item.getTitle());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
