/*
 * Callback contract through which a search query and the selected category and type names are
 * delivered.
 */
package net.cyritro.dynsymposium.ui.fragments.events.interfaces;

import java.util.List;

public interface SymISearchListener {


    void onSearch(String query);

    void onChangeCategoriesSelected(List<String> categoriesSelected);

    void onChangeTypesSelected(List<String> typesSelected);

}
