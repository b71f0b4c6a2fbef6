/*
 * Inflates fragment_item_list1 and, when its root is a RecyclerView, fills it from
 * ItemRepository.ITEMS through ItemAdapter. spanCount picks the layout: a linear list at 1 or
 * less, or a grid with that many columns above 1. It starts at 1 and nothing in the class changes
 * it.
 */
package com.braneria.ui.emotional_institution.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.ui.emotional_institution.ItemAdapter;
import com.braneria.ui.emotional_institution.ItemRepository;

public class ItemFragment1 extends Fragment {
    private static final String PARAMS_ID_KEY = "PARAMS_ID";

    private int spanCount = 1;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public ItemFragment1() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list1, container, false);

        // If the root is not a RecyclerView, the view is returned with no layout manager or
        // adapter.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // For example, a spanCount of 1 gives a LinearLayoutManager, and 3 gives a
            // GridLayoutManager with three columns.
            if (spanCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            }
            recyclerView.setAdapter(new ItemAdapter(ItemRepository.ITEMS));
        }
        return view;
    }


}
