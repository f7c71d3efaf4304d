/*
 * Binds the views of the property price layout to fields of a FragmentPostPropertyPrice, and later
 * clears them. The constructor finds each view in the given source by its resource id, casts it to
 * the declared widget type and writes it straight into the fragment's field. unbind sets those
 * same fields back to null. The constructor must run before unbind, and unbind can succeed only
 * once per binding object. A field added to one list needs a matching line in the other, or the
 * fragment keeps that view after unbind.
 */
package com.torrebex.addproperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.R;

/**
 * Implementing ButterKnife's Unbinder lets a caller keep this object and release the views through
 * unbind without knowing the fragment type.
 */
public class FragmentPostPropertyPrice_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of the first unbind, so a null value means the
   * binding is already spent.
   */
  private FragmentPostPropertyPrice target;

  /**
   * The views are looked up and assigned on the main thread. source must be the inflated root that
   * contains every id listed below.
   */
  @UiThread
  public FragmentPostPropertyPrice_ViewBinding(FragmentPostPropertyPrice target, View source) {
    // Stored before any lookup runs. If a lookup below throws, the fields assigned before it stay
    // set on the fragment.
    this.target = target;

    // Every lookup is required. ButterKnife's findRequiredViewAsType throws IllegalStateException
    // when the id is absent or the view has another type, and it puts the quoted field text in the
    // message. One missing view in the layout therefore aborts the whole binding.
    target.preBtn = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_preBtn, "field 'preBtn'", Button.class);
    target.postBtn = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_postBtn, "field 'postBtn'", Button.class);
    target.postPremiumBtn = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_postpremiumBtn, "field 'postPremiumBtn'", Button.class);
    target.monthParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_monthParent, "field 'monthParent'", RelativeLayout.class);
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_monthSpinner, "field 'monthSpinner'", Spinner.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_monthTv, "field 'monthTv'", TextView.class);
    target.pricetotalField = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_pricetotalField, "field 'pricetotalField'", EditText.class);
    target.detailField = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_detailField, "field 'detailField'", EditText.class);
    target.areaField = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_areaField, "field 'areaField'", EditText.class);
    // The field name and the resource id are spelled differently here, so match each one exactly
    // when editing the fragment or the layout.
    target.maintenaceField = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_maintenanceField, "field 'maintenaceField'", EditText.class);
    target.otherChargeField = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_otherchargesField, "field 'otherChargeField'", EditText.class);
    target.imageUploadParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageuploadParent, "field 'imageUploadParent'", LinearLayout.class);
    target.imageUploadPlusImg = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageuploadplusImg, "field 'imageUploadPlusImg'", ImageView.class);
    target.imageUploadPlusParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageuploadplusParent, "field 'imageUploadPlusParent'", RelativeLayout.class);
    // Image slots 1 to 4 each bind four views: an ImageView, its LinearLayout parent, a
    // RelativeLayout named removeimageN and a RadioButton. The slot number is the digit in the
    // resource id.
    target.firstImg = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload1Img, "field 'firstImg'", ImageView.class);
    target.firstImgParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload1Parent, "field 'firstImgParent'", LinearLayout.class);
    target.secondImg = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload2Img, "field 'secondImg'", ImageView.class);
    target.secondImgParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload2Parent, "field 'secondImgParent'", LinearLayout.class);
    target.thirdImg = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload3Img, "field 'thirdImg'", ImageView.class);
    target.thirdImgParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload3Parent, "field 'thirdImgParent'", LinearLayout.class);
    // The fourth image's id ends in Image rather than Img as in slots 1 to 3, so use it exactly as
    // written when touching the layout.
    target.fourthImg = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload4Image, "field 'fourthImg'", ImageView.class);
    target.fourthImgParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload4Parent, "field 'fourthImgParent'", LinearLayout.class);
    target.removeimage1 = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload1Remove, "field 'removeimage1'", RelativeLayout.class);
    target.removeimage2 = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload2Remove, "field 'removeimage2'", RelativeLayout.class);
    target.removeimage3 = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload3Remove, "field 'removeimage3'", RelativeLayout.class);
    target.removeimage4 = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload4Remove, "field 'removeimage4'", RelativeLayout.class);
    target.youtubeUploadParent = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_youtubeuploadParent, "field 'youtubeUploadParent'", LinearLayout.class);
    target.youtubeLinkField = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_youtubeuploadField, "field 'youtubeLinkField'", EditText.class);
    // These four radio fields take the resource id itself as their field name. A rename on either
    // side needs this line and its unbind line edited together.
    target.postpropertyprice_imageupload1Radio = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload1Radio, "field 'postpropertyprice_imageupload1Radio'", RadioButton.class);
    target.postpropertyprice_imageupload2Radio = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload2Radio, "field 'postpropertyprice_imageupload2Radio'", RadioButton.class);
    target.postpropertyprice_imageupload3Radio = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload3Radio, "field 'postpropertyprice_imageupload3Radio'", RadioButton.class);
    target.postpropertyprice_imageupload4Radio = Utils.findRequiredViewAsType(source, R.id.postpropertyprice_imageupload4Radio, "field 'postpropertyprice_imageupload4Radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPostPropertyPrice target = this.target;
    // Nulling this.target before clearing the views makes a second call fail with
    // IllegalStateException rather than clear an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here so the fragment no longer refers to
    // the views. A field left out of this list would keep its view reachable after unbind.
    target.preBtn = null;
    target.postBtn = null;
    target.postPremiumBtn = null;
    target.monthParent = null;
    target.monthSpinner = null;
    target.monthTv = null;
    target.pricetotalField = null;
    target.detailField = null;
    target.areaField = null;
    target.maintenaceField = null;
    target.otherChargeField = null;
    target.imageUploadParent = null;
    target.imageUploadPlusImg = null;
    target.imageUploadPlusParent = null;
    target.firstImg = null;
    target.firstImgParent = null;
    target.secondImg = null;
    target.secondImgParent = null;
    target.thirdImg = null;
    target.thirdImgParent = null;
    target.fourthImg = null;
    target.fourthImgParent = null;
    target.removeimage1 = null;
    target.removeimage2 = null;
    target.removeimage3 = null;
    target.removeimage4 = null;
    target.youtubeUploadParent = null;
    target.youtubeLinkField = null;
    target.postpropertyprice_imageupload1Radio = null;
    target.postpropertyprice_imageupload2Radio = null;
    target.postpropertyprice_imageupload3Radio = null;
    target.postpropertyprice_imageupload4Radio = null;
  }
}
