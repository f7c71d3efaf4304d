/*
 * Shows search results as a vertical list. onCreateView reads the result list from the
 * "searchdata" argument, falls back to an empty list, and hands it with the activity's progress
 * overlay to AdapterSearchViewList. The host activity, cast to CallbackOnSearchFragment in
 * onAttach, receives next-page requests relayed from the adapter and a call on each touch-down on
 * the list. setListData replaces the shown list after the view exists.
 */
package com.torrebex.searchproperty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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

public class FragmentSearchViewList extends Fragment implements CallbackOnSearchAdapter {


    private Context context;

    @BindView(R.id.searchlist_recyclerView)
    RecyclerView searchlistList;
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;
    /**
     * Looked up in the host activity's layout, so it stays null if that activity lacks the view.
     */
    private RelativeLayout mainProgress;
    private AdapterSearchViewList adapterSearchViewList;
    private CallbackOnSearchFragment callbackOnSearchFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        context = getActivity();

        if (isAdded()) {
            mainProgress = (RelativeLayout) getActivity().findViewById(R.id.search_progressbarparent);
        }


        View view = inflater.inflate(R.layout.fragment_searchviewlist, container, false);
        // Binding must come before manageView, which uses searchlistList.
        ButterKnife.bind(this, view);
        getData();
        manageView();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements CallbackOnSearchFragment.
        callbackOnSearchFragment = (CallbackOnSearchFragment) context;
    }

    private void getData() {
        try {
            // Missing arguments or a failed cast leave the list null, which manageView then
            // replaces with an empty one.
            responseSearchPropertyData = (ArrayList<ResponseSearchPropertyData>) getArguments().getSerializable("searchdata");

        } catch (Exception e) {

        }
    }

    private void manageView() {

        if (responseSearchPropertyData == null) {
            responseSearchPropertyData = new ArrayList<>();
        }
        // A vertical linear layout, one card per row.
        searchlistList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the fragment's own list object, so appends made by the adapter show
        // up here too.
        adapterSearchViewList = new AdapterSearchViewList(context, responseSearchPropertyData, mainProgress,this);
        searchlistList.setAdapter(adapterSearchViewList);

        searchlistList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN is reported to the host and marked as handled; other actions
                // return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {


                    callbackOnSearchFragment.onOutSideTouch();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Needs onCreateView to have run first, because the adapter is created there; the fragment and
     * adapter then share the new list.
     */
    public void setListData(ArrayList<ResponseSearchPropertyData> responseSearchPropertyData, boolean isNew) {
        this.responseSearchPropertyData = responseSearchPropertyData;
        adapterSearchViewList.refreshListNew(responseSearchPropertyData);

    }

    @Override
    public void onLoadNext() {
        callbackOnSearchFragment.onLoadNext();
    }
}
