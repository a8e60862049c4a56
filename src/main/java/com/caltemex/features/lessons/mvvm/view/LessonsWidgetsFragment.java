package com.caltemex.features.lessons.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemLessonsWidgetsGridBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.lessons.adapter.LessonsWidgetsAdapter;
import com.caltemex.network.responses.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class LessonsWidgetsFragment extends BaseFragment{
    private final List<BaseItem> widgets = new ArrayList<>();
    private ItemLessonsWidgetsGridBinding binding;

    public LessonsWidgetsFragment() {
    }

    public LessonsWidgetsFragment(List<BaseItem> sublist) {
        this.widgets.addAll(sublist);
        Bundle args = new Bundle();
        args.putParcelableArrayList("widgets", new ArrayList<>(sublist));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes through the empty constructor, with its arguments.
        if (widgets.isEmpty() && getArguments() != null) {
            widgets.addAll(getArguments().<BaseItem>getParcelableArrayList("widgets"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil
                .inflate(inflater,R.layout.item_lessons_widgets_grid,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.widgetsGrid.setAdapter(new LessonsWidgetsAdapter(widgets, this));
    }


    /**
     * Abre el widget pulsado dentro del grid.
     * @param item
     */
    public void onGridItemClick(BaseItem item) {
        if (getActivity()!=null) {
            ((HomeActivity) getActivity()).onClickWidget(item, "list", false);
        }
    }

}
