/*
 * Connects a property-details fragment to its inflated layout through the ButterKnife Unbinder
 * contract. The constructor looks up each required view by resource id inside the given root view
 * and stores it in a field of the fragment, casting it to the expected widget type where a type is
 * given. The fragment's own code then reads these fields. unbind() reverses the work by dropping
 * the stored target and nulling the same fields, so the fragment stops referencing views that
 * belong to a destroyed layout. The two calls must happen in order, once each.
 */
package com.torrebex.addproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

/**
 * Holds the link between one fragment instance and one inflated view tree; a new instance is
 * needed for each layout that is inflated, because unbind() makes this one unusable.
 */
public class FragmentPostPropertyDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null value as its marker that the
   * bindings were already cleared.
   */
  private FragmentPostPropertyDetails target;

  /**
   * Must run on the main thread, because it touches views, and only after the layout that source
   * belongs to is inflated. Any id that is absent from source, or that maps to a view of another
   * class, makes construction fail, leaving the fragment only partly bound.
   */
  @UiThread
  public FragmentPostPropertyDetails_ViewBinding(FragmentPostPropertyDetails target, View source) {
    // The target is saved before any lookup, so the binder keeps its reference even if a later
    // lookup throws.
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id under source and casts the result. The quoted
    // text names the field in the exception message if the view is missing or of the wrong class.
    // For example, if postpropertydetail_preBtn were declared as a TextView in the layout, the
    // cast to Button fails and the error cites field 'preBtn'.
    target.preBtn = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_preBtn, "field 'preBtn'", Button.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_continueBtn, "field 'continueBtn'", Button.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_typeTv, "field 'typeTv'", TextView.class);
    target.subcatTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_subcatTv, "field 'subcatTv'", TextView.class);
    // Each dropdown on this screen is bound as a group: a RelativeLayout container, the Spinner
    // inside it and a TextView, with some groups adding a plain View. The fragment can then show,
    // hide or read each dropdown through these separate references.
    target.typeParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_typeParent, "field 'typeParent'", RelativeLayout.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_typeSpinner, "field 'typeSpinner'", Spinner.class);
    target.subcatParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_subcatParent, "field 'subcatParent'", RelativeLayout.class);
    target.subcatSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_subcatSpinner, "field 'subcatSpinner'", Spinner.class);
    target.featurecatParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_featureParent, "field 'featurecatParent'", RelativeLayout.class);
    target.featurecatSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_featureSpinner, "field 'featurecatSpinner'", Spinner.class);
    target.featurecatTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_featureTv, "field 'featurecatTv'", TextView.class);
    target.bedroomParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_bedroomParent, "field 'bedroomParent'", RelativeLayout.class);
    target.bedroomSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_bedroomSpinner, "field 'bedroomSpinner'", Spinner.class);
    target.bedroomTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_bedroomTv, "field 'bedroomTv'", TextView.class);
    // findRequiredView does no cast, so the field receives whatever View class the layout declares
    // at this id. Any widget type works here as long as the id is present.
    target.postpropertydetail_bedroomView = Utils.findRequiredView(source, R.id.postpropertydetail_bedroomView, "field 'postpropertydetail_bedroomView'");
    target.bathroomParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_bathroomParent, "field 'bathroomParent'", RelativeLayout.class);
    target.bathroomSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_bathroomSpinner, "field 'bathroomSpinner'", Spinner.class);
    target.bathroomTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_bathroomTv, "field 'bathroomTv'", TextView.class);
    target.postpropertydetail_bathroomView = Utils.findRequiredView(source, R.id.postpropertydetail_bathroomView, "field 'postpropertydetail_bathroomView'");
    target.balconyParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_balconyParent, "field 'balconyParent'", RelativeLayout.class);
    target.balconySpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_balconySpinner, "field 'balconySpinner'", Spinner.class);
    target.balconyTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_balconyTv, "field 'balconyTv'", TextView.class);
    target.postpropertydetail_balconyView = Utils.findRequiredView(source, R.id.postpropertydetail_balconyView, "field 'postpropertydetail_balconyView'");
    target.floorParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_floorParent, "field 'floorParent'", RelativeLayout.class);
    target.floorSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_floorSpinner, "field 'floorSpinner'", Spinner.class);
    target.floorTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_floorTv, "field 'floorTv'", TextView.class);
    target.postpropertydetail_floorView = Utils.findRequiredView(source, R.id.postpropertydetail_floorView, "field 'postpropertydetail_floorView'");
    // The floor-number and flooring groups are looked up under ids spelled
    // postpropertydetail_foornumber and postpropertydetail_fooring. These ids must match the
    // layout resource exactly, so renaming either side alone breaks the lookup at runtime.
    target.floornumberParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_foornumberParent, "field 'floornumberParent'", RelativeLayout.class);
    target.flooringParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_fooringParent, "field 'flooringParent'", RelativeLayout.class);
    target.floornumberSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_foornumberSpinner, "field 'floornumberSpinner'", Spinner.class);
    target.flooringSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_fooringSpinner, "field 'flooringSpinner'", Spinner.class);
    target.floornumberTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_foornumberTv, "field 'floornumberTv'", TextView.class);
    target.flooringTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_fooringTv, "field 'flooringTv'", TextView.class);
    target.postpropertydetail_foornumberView = Utils.findRequiredView(source, R.id.postpropertydetail_foornumberView, "field 'postpropertydetail_foornumberView'");
    // The road-facing width is bound as an EditText, so the fragment reads typed text here rather
    // than a spinner selection.
    target.postpropertydetail_roadfacewidthField = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_roadfacewidthField, "field 'postpropertydetail_roadfacewidthField'", EditText.class);
    target.postpropertydetail_roadfacewidthView = Utils.findRequiredView(source, R.id.postpropertydetail_roadfacewidthView, "field 'postpropertydetail_roadfacewidthView'");
    target.postpropertydetail_ownershipParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_ownershipParent, "field 'postpropertydetail_ownershipParent'", RelativeLayout.class);
    target.postpropertydetail_ownershipView = Utils.findRequiredView(source, R.id.postpropertydetail_ownershipView, "field 'postpropertydetail_ownershipView'");
    target.postpropertydetail_ownershipSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_ownershipSpinner, "field 'postpropertydetail_ownershipSpinner'", Spinner.class);
    target.postpropertydetail_ownershipTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_ownershipTv, "field 'postpropertydetail_ownershipTv'", TextView.class);
    target.postpropertydetail_floorallowParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_floorallowParent, "field 'postpropertydetail_floorallowParent'", RelativeLayout.class);
    target.postpropertydetail_floorallowView = Utils.findRequiredView(source, R.id.postpropertydetail_floorallowView, "field 'postpropertydetail_floorallowView'");
    target.postpropertydetail_floorallowSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_floorallowSpinner, "field 'postpropertydetail_floorallowSpinner'", Spinner.class);
    target.postpropertydetail_floorallowTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_floorallowTv, "field 'postpropertydetail_floorallowTv'", TextView.class);
    target.postpropertydetail_opensideParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_opensideParent, "field 'postpropertydetail_opensideParent'", RelativeLayout.class);
    target.postpropertydetail_opensideView = Utils.findRequiredView(source, R.id.postpropertydetail_opensideView, "field 'postpropertydetail_opensideView'");
    target.postpropertydetail_opensideSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_opensideSpinner, "field 'postpropertydetail_opensideSpinner'", Spinner.class);
    target.postpropertydetail_opensideTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_opensideTv, "field 'postpropertydetail_opensideTv'", TextView.class);
    // The possession section is bound as a LinearLayout, while the age block below uses a
    // RelativeLayout. Changing either container type in the layout XML requires the matching class
    // here, or the cast fails.
    target.postpropertydetail_possesionMainParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_possesionMainParent, "field 'postpropertydetail_possesionMainParent'", LinearLayout.class);
    target.postpropertydetail_ageParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_ageParent, "field 'postpropertydetail_ageParent'", RelativeLayout.class);
    target.postpropertydetail_ageSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_ageSpinner, "field 'postpropertydetail_ageSpinner'", Spinner.class);
    target.postpropertydetail_ageTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_ageTv, "field 'postpropertydetail_ageTv'", TextView.class);
    target.postpropertydetail_ageview = Utils.findRequiredView(source, R.id.postpropertydetail_ageview, "field 'postpropertydetail_ageview'");
    target.postpropertydetail_agedateView = Utils.findRequiredView(source, R.id.postpropertydetail_agedateView, "field 'postpropertydetail_agedateView'");
    // The measurement list is bound as a support-library RecyclerView. The layout must declare
    // that same class and not the AndroidX one, or the cast fails.
    target.measurementList = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_measurmentList, "field 'measurementList'", RecyclerView.class);
    target.housingParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_housingParent, "field 'housingParent'", LinearLayout.class);
    // The yes/no style choices on this screen are bound as RadioGroup fields, each paired with a
    // LinearLayout parent. This lets the fragment hide a whole question and read the checked
    // button id separately.
    target.housingGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_housingGroup, "field 'housingGroup'", RadioGroup.class);
    target.propertyforParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_propertyforParent, "field 'propertyforParent'", LinearLayout.class);
    target.propertyforGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_propertyforGroup, "field 'propertyforGroup'", RadioGroup.class);
    target.postpropertydetail_flooringView = Utils.findRequiredView(source, R.id.postpropertydetail_flooringView, "field 'postpropertydetail_flooringView'");
    target.possessiondetailField = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_possdetailField, "field 'possessiondetailField'", EditText.class);
    target.possessionParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_possesionParent, "field 'possessionParent'", LinearLayout.class);
    target.possessionGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_possesionGroup, "field 'possessionGroup'", RadioGroup.class);
    target.furnishedParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_furnishedParent, "field 'furnishedParent'", LinearLayout.class);
    target.furnishedGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_furnishedGroup, "field 'furnishedGroup'", RadioGroup.class);
    // The progress overlay is a RelativeLayout found at postpropertydetail_progressbarparent. The
    // fragment holds the container, not a ProgressBar, so showing or hiding the overlay goes
    // through this reference.
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_progressbarparent, "field 'mainProgress'", RelativeLayout.class);
    target.titleField = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_titleField, "field 'titleField'", EditText.class);
    target.postpropertydetail_agedateTv = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_agedateTv, "field 'postpropertydetail_agedateTv'", TextView.class);
    target.postpropertydetail_pantryParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_pantryParent, "field 'postpropertydetail_pantryParent'", LinearLayout.class);
    target.postpropertydetail_cornershopParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_cornershopParent, "field 'postpropertydetail_cornershopParent'", LinearLayout.class);
    target.postpropertydetail_roadfaceParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_roadfaceParent, "field 'postpropertydetail_roadfaceParent'", LinearLayout.class);
    target.postpropertydetail_anyconstructionParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_anyconstructionParent, "field 'postpropertydetail_anyconstructionParent'", LinearLayout.class);
    target.postpropertydetail_boundarywallParent = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_boundarywallParent, "field 'postpropertydetail_boundarywallParent'", LinearLayout.class);
    // The broker group is the only RadioGroup in this run that is bound without a matching
    // parent-container field.
    target.postpropertydetail_brokerGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_brokerGroup, "field 'postpropertydetail_brokerGroup'", RadioGroup.class);
    target.postpropertydetail_pantryGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_pantryGroup, "field 'postpropertydetail_pantryGroup'", RadioGroup.class);
    target.postpropertydetail_boundarywallGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_boundarywallGroup, "field 'postpropertydetail_boundarywallGroup'", RadioGroup.class);
    target.postpropertydetail_roadfaceGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_roadfaceGroup, "field 'postpropertydetail_roadfaceGroup'", RadioGroup.class);
    target.postpropertydetail_anyconstructionGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_anyconstructionGroup, "field 'postpropertydetail_anyconstructionGroup'", RadioGroup.class);
    target.postpropertydetail_cornershopGroup = Utils.findRequiredViewAsType(source, R.id.postpropertydetail_cornershopGroup, "field 'postpropertydetail_cornershopGroup'", RadioGroup.class);
    // These last three views use postpropertyprice_ ids, but they are still looked up inside the
    // same source tree. The layout given to this constructor must therefore include them, for
    // example through an included sub-layout.
    target.unitParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_unitParent, "field 'unitParent'", RelativeLayout.class);
    target.unitSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_unitSpinner, "field 'unitSpinner'", Spinner.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_unitTv, "field 'unitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling steps below
    // still have an object to work on.
    FragmentPostPropertyDetails target = this.target;
    // A second call finds the field already null and throws. For example, calling unbind() twice
    // fails with "Bindings already cleared." on the second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released. Once this line has run, any repeat call
    // is caught by the check above even though the nulling below has not started.
    this.target = null;

    // From here the fields are cleared in the same sequence in which the constructor assigned
    // them. After unbind() any fragment code that still reads these fields gets null, so view
    // access must stop at the point where the fragment calls this method.
    target.preBtn = null;
    target.continueBtn = null;
    target.typeTv = null;
    target.subcatTv = null;
    target.typeParent = null;
    target.typeSpinner = null;
    target.subcatParent = null;
    target.subcatSpinner = null;
    target.featurecatParent = null;
    target.featurecatSpinner = null;
    target.featurecatTv = null;
    target.bedroomParent = null;
    target.bedroomSpinner = null;
    target.bedroomTv = null;
    target.postpropertydetail_bedroomView = null;
    target.bathroomParent = null;
    target.bathroomSpinner = null;
    target.bathroomTv = null;
    target.postpropertydetail_bathroomView = null;
    target.balconyParent = null;
    target.balconySpinner = null;
    target.balconyTv = null;
    target.postpropertydetail_balconyView = null;
    target.floorParent = null;
    target.floorSpinner = null;
    target.floorTv = null;
    target.postpropertydetail_floorView = null;
    target.floornumberParent = null;
    target.flooringParent = null;
    target.floornumberSpinner = null;
    target.flooringSpinner = null;
    target.floornumberTv = null;
    target.flooringTv = null;
    target.postpropertydetail_foornumberView = null;
    target.postpropertydetail_roadfacewidthField = null;
    target.postpropertydetail_roadfacewidthView = null;
    target.postpropertydetail_ownershipParent = null;
    target.postpropertydetail_ownershipView = null;
    target.postpropertydetail_ownershipSpinner = null;
    target.postpropertydetail_ownershipTv = null;
    target.postpropertydetail_floorallowParent = null;
    target.postpropertydetail_floorallowView = null;
    target.postpropertydetail_floorallowSpinner = null;
    target.postpropertydetail_floorallowTv = null;
    target.postpropertydetail_opensideParent = null;
    target.postpropertydetail_opensideView = null;
    target.postpropertydetail_opensideSpinner = null;
    target.postpropertydetail_opensideTv = null;
    target.postpropertydetail_possesionMainParent = null;
    target.postpropertydetail_ageParent = null;
    target.postpropertydetail_ageSpinner = null;
    target.postpropertydetail_ageTv = null;
    target.postpropertydetail_ageview = null;
    target.postpropertydetail_agedateView = null;
    // Dropping the RecyclerView reference here removes only the fragment's hold on it. Any adapter
    // the fragment stored in its own fields is left alone by this method.
    target.measurementList = null;
    target.housingParent = null;
    target.housingGroup = null;
    target.propertyforParent = null;
    target.propertyforGroup = null;
    target.postpropertydetail_flooringView = null;
    target.possessiondetailField = null;
    target.possessionParent = null;
    target.possessionGroup = null;
    target.furnishedParent = null;
    target.furnishedGroup = null;
    // Once mainProgress is null, any code that shows or hides the progress overlay after unbind(),
    // such as a late network callback, gets null and must check before using it.
    target.mainProgress = null;
    target.titleField = null;
    target.postpropertydetail_agedateTv = null;
    target.postpropertydetail_pantryParent = null;
    target.postpropertydetail_cornershopParent = null;
    target.postpropertydetail_roadfaceParent = null;
    target.postpropertydetail_anyconstructionParent = null;
    target.postpropertydetail_boundarywallParent = null;
    // The RadioGroup fields are cleared here together with their parents above. Listeners
    // registered on these groups are not removed by this method, only the fragment's references to
    // them.
    target.postpropertydetail_brokerGroup = null;
    target.postpropertydetail_pantryGroup = null;
    target.postpropertydetail_boundarywallGroup = null;
    target.postpropertydetail_roadfaceGroup = null;
    target.postpropertydetail_anyconstructionGroup = null;
    target.postpropertydetail_cornershopGroup = null;
    // The price-unit views are released last, matching their position at the end of the
    // constructor. Any new binding added to the constructor needs a matching null assignment here,
    // so the fragment does not keep a view from a destroyed layout.
    target.unitParent = null;
    target.unitSpinner = null;
    target.unitTv = null;
  }
}
