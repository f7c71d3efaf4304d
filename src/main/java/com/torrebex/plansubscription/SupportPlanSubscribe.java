/*
 * Shows a no-title dialog with one plan's name, price, duration and subscription dates, plus a
 * spinner of the user's properties. The spinner's selection listener records the chosen property's
 * id in a field, and the pay button reads that field. With an id set, the button dismisses the
 * dialog, opens ActivityPayment with the plan and property ids, and finishes the calling activity.
 * Without one, it only shows a toast.
 */
package com.torrebex.plansubscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torrebex.R;

import java.util.ArrayList;

public class SupportPlanSubscribe {
    /**
     * Holds the id of the selected property; it starts empty, and an empty value makes the pay
     * button refuse to continue. A fresh instance per dialog keeps one dialog's choice from
     * carrying into the next.
     */
    private String selectedPropertyId = "";

    public void showDialog(final Context context, RelativeLayout mainProgress, final ResponsePlanData responsePlanData, final ArrayList<ResponsePlanPropertyData> responsePlanPropertyData) {
        final Dialog subscribeDialog = new Dialog(context);
        subscribeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        subscribeDialog.setContentView(R.layout.dialog_plansubscribe);
        // The dialog is shown before its views are looked up; findViewById on a Dialog relies on
        // the content view set just above.
        subscribeDialog.show();

        //widget initialization
        TextView plansubscribe_plannameTv = (TextView) subscribeDialog.findViewById(R.id.plansubscribe_plannameTv);
        plansubscribe_plannameTv.setText(responsePlanData.getPlan_name());

        TextView plansubscribe_priceTv = (TextView) subscribeDialog.findViewById(R.id.plansubscribe_priceTv);
        // The price gets a " rs" suffix, so a price of "499" reads "499 rs".
        plansubscribe_priceTv.setText(responsePlanData.getPrice() + " rs");

        TextView plansubscribe_durationTv = (TextView) subscribeDialog.findViewById(R.id.plansubscribe_durationTv);
        // The duration gets a " days" suffix, so "30" reads "30 days".
        plansubscribe_durationTv.setText(responsePlanData.getDays_duration() + " days");

        TextView plansubscribe_submittionTv = (TextView) subscribeDialog.findViewById(R.id.plansubscribe_submittionTv);
        plansubscribe_submittionTv.setText(responsePlanData.getSubscription_date());

        TextView plansubscribe_expiryTv = (TextView) subscribeDialog.findViewById(R.id.plansubscribe_expiryTv);
        plansubscribe_expiryTv.setText(responsePlanData.getSubscription_expire());

        Button plansubscribe_paynowBtn = (Button) subscribeDialog.findViewById(R.id.plansubscribe_paynowBtn);

        final RelativeLayout plansubscribe_propertyParent = (RelativeLayout) subscribeDialog.findViewById(R.id.plansubscribe_propertyParent);
        final Spinner plansubscribe_propertySpinner = (Spinner) subscribeDialog.findViewById(R.id.plansubscribe_propertySpinner);
        final TextView plansubscribe_propertyTv = (TextView) subscribeDialog.findViewById(R.id.plansubscribe_propertyTv);

        // The adapter receives the same list that the selection listener indexes, so a spinner
        // position maps directly to a list entry.
        AdapterPropertySpinner adapterPropertySpinner = new AdapterPropertySpinner(context, R.layout.spinner_item, responsePlanPropertyData);
        plansubscribe_propertySpinner.setAdapter(adapterPropertySpinner);

        plansubscribe_propertyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes a tap anywhere on the surrounding row open the spinner's dropdown, not
                // only a tap on the spinner itself.
                plansubscribe_propertySpinner.performClick();
            }
        });
        plansubscribe_propertySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every position is one of the user's properties (the list has no placeholder).
                if (position >= 0) {
                    try {
                        // Stores the id that the pay button sends; the title goes into the
                        // separate label, which shows the current choice.
                        selectedPropertyId = responsePlanPropertyData.get(position).getProperty_id();

                        plansubscribe_propertyTv.setText(responsePlanPropertyData.get(position).getTitle());
                    } catch (Exception e) {

                    }
                } else {
                    // Clears both the stored id and the label, so the pay button blocks again.
                    selectedPropertyId = "";

                    plansubscribe_propertyTv.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        plansubscribe_paynowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the empty string, which is the field's starting value and the
                // cleared value set in the selection listener.
                if (selectedPropertyId.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please select property for subscription.", Toast.LENGTH_SHORT).show();
                } else {
                    subscribeDialog.dismiss();
                    // The extras "serviceid" (the plan id) and "propertyid" are the keys the
                    // payment screen receives.
                    Intent intent = new Intent(context, ActivityPayment.class);
                    intent.putExtra("serviceid", responsePlanData.getPlan_id());
                    intent.putExtra("propertyid", selectedPropertyId);
                    // The context must be an Activity, because the next two lines cast it to run
                    // the slide transition and to finish the screen that opened this dialog.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                    ((Activity) context).finish();
                }
            }
        });
    }
}
