/*
 * Turns an array of onboarding ids into ViewPager pages. The constructor looks up each id's title,
 * description and image by resource name and keeps the items that load in a map keyed by id. It
 * then keeps the ids in input order, dropping any that failed or repeat. getItem maps a position
 * to an id and then to its item, and getCount uses the map size, which equals the length of the
 * kept id array.
 */
package com.caltemex.features.onboarding.activities.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltemex.features.onboarding.OnBoardingItem;
import com.caltemex.features.onboarding.fragments.mvvm.view.OnBoardingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cyritro.libuniversiacore.ResourceUtils;

public class OnBoardingPagerAdapter extends FragmentPagerAdapter {

    private Integer[] resourceIds;
    private Context context;

    private HashMap<Integer,OnBoardingItem> items;

    public OnBoardingPagerAdapter(Context context, FragmentManager fm, Integer[] OnBoardingItems) {
        super(fm);
        // Must be set before buildOnBoardingItems runs, because the resource lookups read this
        // field.
        this.context=context;
        items = buildOnBoardingItems(OnBoardingItems);
        // Example: ids {1, 2, 2, 3} where id 2 fails to load give a map holding 1 and 3 and the
        // array [1, 3], so position 1 shows id 3.
        List<Integer> builtIds = new ArrayList<>();
        for (Integer id : OnBoardingItems) {
            if (items.containsKey(id) && !builtIds.contains(id)) builtIds.add(id);
        }
        resourceIds = builtIds.toArray(new Integer[0]);
    }

    private HashMap<Integer,OnBoardingItem> buildOnBoardingItems(Integer[] resourceIds){
        HashMap<Integer,OnBoardingItem> items = new HashMap<>();
        ResourceUtils resourceUtils = new ResourceUtils<>();
        for(int i = 0; i < resourceIds.length; i++){
            // Resource names are a fixed prefix plus the id, for example ON_BOARDING_TITLE_3 and
            // on_boarding_image_3.
            String titleResource = "ON_BOARDING_TITLE_"+resourceIds[i];
            String descriptionResource = "ON_BOARDING_DESCRIPTION_"+resourceIds[i];
            String imageResource = "on_boarding_image_"+resourceIds[i];
            try {
                OnBoardingItem item =
                        new OnBoardingItem
                                ((String) resourceUtils.getResourceByIdName(context, titleResource, String.class),
                                (String) resourceUtils.getResourceByIdName(context, descriptionResource, String.class),
                                (Drawable) resourceUtils.getResourceByIdName(context, imageResource, Drawable.class));
                items.put(resourceIds[i], item);
            }catch (Exception ex){
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }
        }
        return items;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the id array by position; it holds only ids that have a built item, once each.
        return OnBoardingFragment.newInstance(items.get(resourceIds[position]));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
