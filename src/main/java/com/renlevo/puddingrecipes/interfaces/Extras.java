/*
 * Extra keys and the list-type codes for choosing all recipes or only favourites.
 */
package com.renlevo.puddingrecipes.interfaces;

public interface Extras {
    String SELECTION = "from";
    String DATA = "id";
    int ALL_LIST = 0;
    int FAVOURITE_LIST = 1;
}
