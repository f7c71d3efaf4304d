/*
 * Shows search results in a two-column grid. onCreateView reads the result list from the
 * "searchdata" argument, falls back to an empty list, and hands it with the activity's progress
 * overlay to AdapterSearchViewGrid. The host activity, cast to CallbackOnSearchFragment in
 * onAttach, receives next-page requests relayed from the adapter and a call on each touch-down on
 * the grid. setGridData replaces the shown list after the view exists.
 */
package com.torrebex.searchproperty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;

import java.util.ArrayList;

public class FragmentSearchViewGrid extends Fragment implements CallbackOnSearchAdapter {


    private Context context;

    @BindView(R.id.searchgrid_recyclerView)
    RecyclerView searchlistGrid;
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;
    /**
     * Found in the host activity's layout, not the fragment's, so it is null if that activity has
     * no such view.
     */
    private RelativeLayout mainProgress;
    private AdapterSearchViewGrid adapterSearchViewGrid;
    private CallbackOnSearchFragment callbackOnSearchFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = getActivity();

        if (isAdded()) {
            mainProgress = (RelativeLayout) getActivity().findViewById(R.id.search_progressbarparent);
        }


        View view = inflater.inflate(R.layout.fragment_searchviewgrid, container, false);
        // Binding must come before manageView, which uses searchlistGrid.
        ButterKnife.bind(this, view);
        getData();
        manageView();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // CallbackOnSearchFragment.
        callbackOnSearchFragment= (CallbackOnSearchFragment) context;
    }

    private void getData() {
        try {
            // Any exception here, such as missing arguments, leaves the list null, and manageView
            // then replaces it with an empty one.
            responseSearchPropertyData = (ArrayList<ResponseSearchPropertyData>) getArguments().getSerializable("searchdata");

        } catch (Exception e) {

        }
    }

    private void manageView() {

        if (responseSearchPropertyData == null) {
            responseSearchPropertyData = new ArrayList<>();
        }
        // Two columns per row.
        searchlistGrid.setLayoutManager(new GridLayoutManager(context, 2));
        // The fragment keeps the same list object it gives the adapter, so both refer to one list.
        adapterSearchViewGrid = new AdapterSearchViewGrid(context, responseSearchPropertyData, mainProgress,this);
        searchlistGrid.setAdapter(adapterSearchViewGrid);

        searchlistGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN is reported to the host and marked as handled; every other
                // action returns false.
                if(event.getAction()==MotionEvent.ACTION_DOWN){

                    callbackOnSearchFragment.onOutSideTouch();

                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
    }

    /**
     * Needs onCreateView to have run first, since the adapter is created there; the fragment and
     * adapter then both hold the new list.
     */
    public void setGridData(ArrayList<ResponseSearchPropertyData> responseSearchPropertyData, boolean isnew) {
        this.responseSearchPropertyData=responseSearchPropertyData;
        adapterSearchViewGrid.refreshListNew(responseSearchPropertyData);
    }

    @Override
    public void onLoadNext() {
        callbackOnSearchFragment.onLoadNext();
    }
}
