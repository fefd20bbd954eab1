/*
 * Shows a three-column grid of fifteen field-form pictures for choosing the shape of the playing
 * field. It takes its sizes from the MainActivity it is attached to. The fragment builds the
 * picture list and adapter each time its view is made. onDestroy and onDetach then drop those
 * references.
 */
package com.valmelin.mahjong2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FragmentChoiseFormOfField extends Fragment {
    public AdapterFragment adapterFragment;
    public RecyclerView recyclerView;
    private MainActivity mainActivity;

    private ArrayList<Integer> arrayField = new ArrayList<>();
    public View v;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws. onCreateView relies on this field
        // being set here, since attaching comes before the view is made.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's data and detaches it from the list before the references are
        // dropped. This stops the list from keeping the adapter after the fragment is destroyed.
        adapterFragment.clearData();
        arrayField = null;
        recyclerView.setAdapter(null);
        recyclerView = null;
        adapterFragment = null;
        v = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set to null only after the fragment is detached, so it is not available to code that
        // runs after this point.
        mainActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_choise_form_of_field, container, false);

        recyclerView = v.findViewById(R.id.recyclerView);

        // The list is emptied first, so a view made again for the same fragment still holds
        // fifteen entries.
        arrayField.clear();
        arrayField.add(R.drawable.one);
        arrayField.add(R.drawable.two);
        arrayField.add(R.drawable.three);
        arrayField.add(R.drawable.four);
        arrayField.add(R.drawable.five);
        arrayField.add(R.drawable.six);
        arrayField.add(R.drawable.seven);
        arrayField.add(R.drawable.eight);
        arrayField.add(R.drawable.nine);
        arrayField.add(R.drawable.ten);
        arrayField.add(R.drawable.eleven);
        arrayField.add(R.drawable.twelve);
        arrayField.add(R.drawable.thriteen);
        arrayField.add(R.drawable.one);
        arrayField.add(R.drawable.fourteen);



        // Each cell gets a quarter of the width plus 50, and a seventh of the height. With
        // widthtDp 350 and heightDp 700, the adapter gets 100 and 100, in integer division.
        adapterFragment = new AdapterFragment(arrayField, (mainActivity.widthtDp+50)/4, mainActivity.heightDp/7,mainActivity);
        // Three columns at about a quarter width each leave room for the extra 50 and the margins.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, 3);
        // set layoutManager
        recyclerView.setLayoutManager(gridLayoutManager);
        // set adapter
        recyclerView.setAdapter(adapterFragment);


        return v;
    }
}
